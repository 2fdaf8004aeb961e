package com.dev.datacollector;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

public class MapViewActivity extends MapActivity {
    
    private ProgressDialog pd;
    
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr","activity3Curr", "activity4Curr","activity5Curr", "activity6Curr","activity7Curr"};
	    	
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch","activity3Arch", "activity4Arch","activity5Arch", "activity6Arch","activity7Arch"};
		    	
    public static final String[] ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};

    public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public String[][] ACTIVITYAttributes;
    public String[][] ACTIVITYCURRAttributes;
    public int intNumROws;
    private DbAdapter mDbHelper;
    public String[][] CONFIGAttributes;
    public int SELACTIVITY;
    private DbAdapter2 mDbHelper2;
    // ACTIVITY CURR TABLE array
    public String[][] ACTIVITYCURR2Attributes;
    
    public int intActivArrayIndex;
    public long lngRetVal;
    public long lngRecordId;
    
    private boolean blnLockedOut;
    
    Location location;

    public Uri cameraAppfileUri;
    
    public MapPicsOverlay positionOverlay;
    
    public boolean blnSearching;
    
    public boolean blnAddressExists;
     
    // intSearch Defines state of searching Map
    public String strSearch;
    public int intSearch;
    
    // intSearchIndex keeps track of which component of the search array we have searched to
    public int intSearchIndex;
    public int intSearchMax;
    
    MapView mapView;
    
    UIHandler uiHandler;

    private final class UIHandler
		extends Handler
	{

		public static final int	DISPLAY_UI_TOAST		= 0;

		public static final int	DISPLAY_UI_DIALOG		= 1;

		public UIHandler(Looper looper){
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			Context	context	= null;
			Toast	t		= null;
			switch (msg.what) {
			   
			case DISPLAY_UI_TOAST:
				context	= getApplicationContext();
				t		= Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT);
				t.show();
				break;

			case DISPLAY_UI_DIALOG:
				if (msg.obj.toString().equals("1")) {
     				pd = ProgressDialog.show(MapViewActivity.this, "Search", "Searching for " + strSearch, true, false);
				}
				break;
		    }
		}
	}
    
    //----------------------------------------------------------------------------------
    // ON Activity Result 
    //----------------------------------------------------------------------------------
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		// Cleared on every result, so an address found by an earlier search does not carry over to
		// later results.
		blnAddressExists = false;
		if (requestCode == 200) { 
			if (resultCode == RESULT_OK) {  
				// Image captured and saved to fileUri specified in the Intent
				Toast.makeText(this, "Image saved to:\n" +
					cameraAppfileUri, Toast.LENGTH_LONG).show();
				getCamAppJPEGCreatePNGWithNewRecord();
				Log.e("DataCollector", " MapViewActivity() onActivityResult()" + 
							                               "CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE" + 
							                               " intNumROws=" + intNumROws);
				
				// Lets put the Picture on the Map
				mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
				// This reads row intNumROws of the archive table just fetched, so intNumROws must
				// already index the new record, or the marker lands on another record or the index
				// runs out of bounds.
				Double latitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][3]);
    		    Double longitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][4]);
    		    // GeoPoint takes whole microdegrees, so the stored strings must already be in that
    		    // unit; intValue() drops any fraction rather than rounding it.
    		    GeoPoint geopoint = new GeoPoint(latitude.intValue(), longitude.intValue());
    		    positionOverlay.setOnTapPoint(geopoint);
    		    mapView.invalidate();
            } else if (resultCode == RESULT_CANCELED) { 
               // User cancelled the image capture 
                Toast.makeText(this, "User Cancelled Image to:\n" +
					                   cameraAppfileUri, Toast.LENGTH_LONG).show();

            } else {  
                // Image capture failed, advise user  
                Toast.makeText(this, "Image capture failed to:\n" +
    					                  cameraAppfileUri, Toast.LENGTH_LONG).show();

            } 
         } 
		else if (requestCode == 210) { 
            if (resultCode == RESULT_OK) { 
				Uri mVideoUri = intent.getData();
				Log.e("DataCollector", " MapViewActivity() onActivityResult()" + " mVideoUri=" + mVideoUri +
			            " requestCode=" + requestCode + "  resultCode=" + resultCode);
                
				// Copy the video into a new record, then remove it from the Gallery
		        getCamAppVideoCopyToWithNewRecord(mVideoUri);
		            
		        try{
		             // The copy is made before the delete, so the video survives even when the
		             // delete fails; a failure is only logged and the map update still runs.
		             getContentResolver().delete(mVideoUri, null, null);
		        }
		        catch(Exception e1){
		        	Log.e("DataCollector", " MapViewActivity() onActivityResult()" + 
                                         " Exception Error Deleting video from Gallery" + 
                                         " mVideoUri=" + mVideoUri +
   		                                 " e.getMessage()=" + e1.getMessage());
		        }				 
				
	            Log.e("DataCollector", " MapViewActivity() onActivityResult()" + 
	                            	   "CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE" + 
	      	                           " intNumROws=" + intNumROws);
	            
	            // Lets put the Picture on the Map
	            mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
	            // The same record lookup as the photo branch, and it relies on intNumROws in the
	            // same way.
	            Double latitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][3]);
	    		Double longitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][4]);
	    		GeoPoint geopoint = new GeoPoint(latitude.intValue(), longitude.intValue());
	    		positionOverlay.setOnTapPoint(geopoint);
	    		mapView.invalidate();
	    		
             } else if (resultCode == RESULT_CANCELED) { 
               // User cancelled the video capture 
                Toast.makeText(this, "User Cancelled video capture",
                                     Toast.LENGTH_LONG).show();

             } else {  
             // Video capture failed, advise user  
                Toast.makeText(this, "Video capture failed",  
                                     Toast.LENGTH_LONG).show();
             
             } 
          }
         
         else if (requestCode == 155 && resultCode == RESULT_OK) {	
     		 // Show the picked image
             String strUri = String.valueOf(intent.getData());
             
             Intent isIntent = new Intent(this, DisplayPictureUriActivity.class);
	    	 isIntent.putExtra("com.dev.activities.Item0", strUri);
	    	 // The picked image goes to the viewer with request 156, which has no case of its own
	    	 // and falls into the result-code switch when the viewer returns.
	    	 startActivityForResult(isIntent, 156);
     		
     	 }
         else { 
			// Each case below reopens mDbHelper if it was closed, because cases 120 to 122 close
			// it and set it to null before finishing.
			switch (resultCode) {
				case RESULT_CANCELED:
					if (mDbHelper == null) {
                		mDbHelper = new DbAdapter(this);
                		mDbHelper.open();
                	}
					// Returning from a child screen, by cancel here or by results 111 and 150,
					// clears the lock that result 131 sets.
					blnLockedOut = false;
					break;

				case 102:
					Bundle gTitle = intent.getExtras();
					// The extras are copied into the current archive row by index; slot 11 is not
					// set from the intent, so its old value is written back by the update below.
					ACTIVITYAttributes[intActivArrayIndex][0] = gTitle.getString("com.dev.activ.Item0");
					ACTIVITYAttributes[intActivArrayIndex][1] = gTitle.getString("com.dev.activ.Item1");
					ACTIVITYAttributes[intActivArrayIndex][2] = gTitle.getString("com.dev.activ.Item2");
					ACTIVITYAttributes[intActivArrayIndex][3] = gTitle.getString("com.dev.activ.Item3");
					ACTIVITYAttributes[intActivArrayIndex][4] = gTitle.getString("com.dev.activ.Item4");
					ACTIVITYAttributes[intActivArrayIndex][6] = gTitle.getString("com.dev.activ.Item6");
					ACTIVITYAttributes[intActivArrayIndex][7] = gTitle.getString("com.dev.activ.Item7");
					ACTIVITYAttributes[intActivArrayIndex][8] = gTitle.getString("com.dev.activ.Item8");
					ACTIVITYAttributes[intActivArrayIndex][9] = gTitle.getString("com.dev.activ.Item9");
					ACTIVITYAttributes[intActivArrayIndex][5] = gTitle.getString("com.dev.activ.Item5");
					ACTIVITYAttributes[intActivArrayIndex][10] = gTitle.getString("com.dev.activ.Item10");
					ACTIVITYAttributes[intActivArrayIndex][12] = gTitle.getString("com.dev.activ.Item12");
					ACTIVITYAttributes[intActivArrayIndex][13] = gTitle.getString("com.dev.activ.Item13");
					ACTIVITYAttributes[intActivArrayIndex][14] = gTitle.getString("com.dev.activ.Item14");
					ACTIVITYAttributes[intActivArrayIndex][15] = gTitle.getString("com.dev.activ.Item15");
					ACTIVITYAttributes[intActivArrayIndex][16] = gTitle.getString("com.dev.activ.Item16");
					ACTIVITYAttributes[intActivArrayIndex][17] = gTitle.getString("com.dev.activ.Item17");
					ACTIVITYAttributes[intActivArrayIndex][18] = gTitle.getString("com.dev.activ.Item18");
					ACTIVITYAttributes[intActivArrayIndex][19] = gTitle.getString("com.dev.activ.Item19");
					ACTIVITYAttributes[intActivArrayIndex][20] = gTitle.getString("com.dev.activ.Item20a");

					// Only part of the row is mirrored into the single current-table row, and the
					// offsets differ: archive slots 6 to 10 go to current slots 7 to 11, and slots
					// 12 to 20 go to 18 to 26.
					ACTIVITYCURRAttributes[0][7] = ACTIVITYAttributes[intActivArrayIndex][6];
			    	ACTIVITYCURRAttributes[0][8] = ACTIVITYAttributes[intActivArrayIndex][7];
			    	ACTIVITYCURRAttributes[0][9] = ACTIVITYAttributes[intActivArrayIndex][8];
			    	ACTIVITYCURRAttributes[0][10] = ACTIVITYAttributes[intActivArrayIndex][9];
			    	ACTIVITYCURRAttributes[0][11] = ACTIVITYAttributes[intActivArrayIndex][10];
			    	ACTIVITYCURRAttributes[0][18] = ACTIVITYAttributes[intActivArrayIndex][12];
			    	ACTIVITYCURRAttributes[0][19] = ACTIVITYAttributes[intActivArrayIndex][13];
			    	ACTIVITYCURRAttributes[0][20] = ACTIVITYAttributes[intActivArrayIndex][14];
			    	ACTIVITYCURRAttributes[0][21] = ACTIVITYAttributes[intActivArrayIndex][15];
			    	ACTIVITYCURRAttributes[0][22] = ACTIVITYAttributes[intActivArrayIndex][16];
			    	ACTIVITYCURRAttributes[0][23] = ACTIVITYAttributes[intActivArrayIndex][17];
			    	ACTIVITYCURRAttributes[0][24] = ACTIVITYAttributes[intActivArrayIndex][18];
			    	ACTIVITYCURRAttributes[0][25] = ACTIVITYAttributes[intActivArrayIndex][19];
			    	ACTIVITYCURRAttributes[0][26] = ACTIVITYAttributes[intActivArrayIndex][20];

			    	if (mDbHelper == null) {
			    		mDbHelper = new DbAdapter(this);
                    	mDbHelper.open();
			    	}
					// The current table always holds its state in row 1.
					mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
			        // Writes back to lngRecordId, not to a row found from intActivArrayIndex, so
			        // both must refer to the same record.
			        mDbHelper.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], lngRecordId, ACTIVITYAttributes[intActivArrayIndex][0],ACTIVITYAttributes[intActivArrayIndex][1],ACTIVITYAttributes[intActivArrayIndex][2],ACTIVITYAttributes[intActivArrayIndex][3],ACTIVITYAttributes[intActivArrayIndex][4],ACTIVITYAttributes[intActivArrayIndex][5],ACTIVITYAttributes[intActivArrayIndex][6],ACTIVITYAttributes[intActivArrayIndex][7],ACTIVITYAttributes[intActivArrayIndex][8],ACTIVITYAttributes[intActivArrayIndex][9],ACTIVITYAttributes[intActivArrayIndex][10],ACTIVITYAttributes[intActivArrayIndex][11],ACTIVITYAttributes[intActivArrayIndex][12],ACTIVITYAttributes[intActivArrayIndex][13],ACTIVITYAttributes[intActivArrayIndex][14],ACTIVITYAttributes[intActivArrayIndex][15],ACTIVITYAttributes[intActivArrayIndex][16],ACTIVITYAttributes[intActivArrayIndex][17],ACTIVITYAttributes[intActivArrayIndex][18],ACTIVITYAttributes[intActivArrayIndex][19],ACTIVITYAttributes[intActivArrayIndex][20]);
			        break;

               case 104:
            	   if (mDbHelper == null) {
                		mDbHelper = new DbAdapter(this);
                		mDbHelper.open();
                	}
                    break;

               case 106:
                  	  Bundle b2 = intent.getExtras();
                  	  // Config slots 4 to 15 take Item0 to Item11 in order; slots 0 to 3 are kept,
                  	  // and slot 0 must hold a numeric record id for the parse below.
                  	  CONFIGAttributes[SELACTIVITY][4] = b2.getString("com.dev.activ.Item0");
                  	  CONFIGAttributes[SELACTIVITY][5] = b2.getString("com.dev.activ.Item1");
                  	  CONFIGAttributes[SELACTIVITY][6] = b2.getString("com.dev.activ.Item2");
                  	  CONFIGAttributes[SELACTIVITY][7] = b2.getString("com.dev.activ.Item3");
                  	  CONFIGAttributes[SELACTIVITY][8] = b2.getString("com.dev.activ.Item4");
                  	  CONFIGAttributes[SELACTIVITY][9] = b2.getString("com.dev.activ.Item5");
                  	  CONFIGAttributes[SELACTIVITY][10] = b2.getString("com.dev.activ.Item6");
                  	  CONFIGAttributes[SELACTIVITY][11] = b2.getString("com.dev.activ.Item7");
                  	  CONFIGAttributes[SELACTIVITY][12] = b2.getString("com.dev.activ.Item8");
                  	  CONFIGAttributes[SELACTIVITY][13] = b2.getString("com.dev.activ.Item9");
                  	  CONFIGAttributes[SELACTIVITY][14] = b2.getString("com.dev.activ.Item10");
                  	  CONFIGAttributes[SELACTIVITY][15] = b2.getString("com.dev.activ.Item11");
                  	  if (mDbHelper == null) {
                  		  mDbHelper = new DbAdapter(this);
                  		  mDbHelper.open();
                  	  }
                  	  // This throws NumberFormatException if slot 0 is null or not a number, and
                  	  // that happens before anything is written.
                  	  long lngRecId = Long.parseLong(CONFIGAttributes[SELACTIVITY][0]);
                  	  mDbHelper.updateConfActivityItem(lngRecId, CONFIGAttributes[SELACTIVITY][1], CONFIGAttributes[SELACTIVITY][2], CONFIGAttributes[SELACTIVITY][3], CONFIGAttributes[SELACTIVITY][4], CONFIGAttributes[SELACTIVITY][5], CONFIGAttributes[SELACTIVITY][6], CONFIGAttributes[SELACTIVITY][7], CONFIGAttributes[SELACTIVITY][8], CONFIGAttributes[SELACTIVITY][9], CONFIGAttributes[SELACTIVITY][10], CONFIGAttributes[SELACTIVITY][11], CONFIGAttributes[SELACTIVITY][12], CONFIGAttributes[SELACTIVITY][13], CONFIGAttributes[SELACTIVITY][14], CONFIGAttributes[SELACTIVITY][15]);
                  	  // Slot 4 also acts as the screen title, so the title follows the edited
                  	  // config at once.
                  	  setTitle(CONFIGAttributes[SELACTIVITY][4]);
                      break;

               case 109:
               		 if (mDbHelper == null) {
                 		 mDbHelper = new DbAdapter(this);
                 		 mDbHelper.open();
                 	 }
                     break;

               case 111:
           	 		  if (mDbHelper == null) {
                		  mDbHelper = new DbAdapter(this);
                		  mDbHelper.open();
            	   	  }
            	   	  blnLockedOut = false;
                      break;

			    	case 120:
			    		 if (mDbHelper != null) {
		 	                   // The database is closed before finishing, so cases 120 to 122
		 	                   // never leave an open adapter behind.
		 	                   mDbHelper.close();
		     				   mDbHelper = null;
		     			  }
			    	      Bundle b3a = new Bundle();
					      b3a.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      Intent mIntent3a = new Intent();
					      mIntent3a.putExtras(b3a);
					      // The result code is passed up unchanged, with the selected activity
					      // index, so the parent screen can act on the same code.
					      setResult(120, mIntent3a);
					      finish();
			    		  break;
			    	case 121:
			    		  if (mDbHelper != null) {
		 	                  mDbHelper.close();
				    		  mDbHelper = null;
		 		          }
			    		  Toast.makeText(this, "Preparing List", Toast.LENGTH_SHORT).show();
			    		  Bundle b3b = new Bundle();
					      b3b.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      // Selects row 0 for the list that the parent screen shows.
					      b3b.putInt("com.dev.activ.intselrow", 0);

					      Intent mIntent3b = new Intent();
					      mIntent3b.putExtras(b3b);
					      setResult(121, mIntent3b);
					      finish();
					      break;
			    	case 122:
			    		  if (mDbHelper != null) {
		 	                  mDbHelper.close();
				    		  mDbHelper = null;
		 		          }
			    		  Bundle b3 = new Bundle();
					      b3.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      Intent mIntent3 = new Intent();
					      mIntent3.putExtras(b3);
					      setResult(122, mIntent3);
					      finish();
					      break;
			         				      
				    case 131:
				    	// Locks out other actions until a later result of 111, 150 or a cancel
				    	// clears the lock.
				    	blnLockedOut = true;
				    	if (mDbHelper == null) {
				    		mDbHelper = new DbAdapter(this);
	                    	mDbHelper.open();
				    	}
      	                // Both tables are reloaded before the single field is changed, so the
      	                // full-row writes below do not overwrite newer stored values with stale
      	                // array contents.
      	                mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
      	                lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes); 
	   	                Bundle gCurrActivity = intent.getExtras();
						ACTIVITYAttributes[intActivArrayIndex][6] = gCurrActivity.getString("com.dev.activ.Item6");
	        				
						ACTIVITYCURRAttributes[0][7] = ACTIVITYAttributes[intActivArrayIndex][6];
						
						mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
				        mDbHelper.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], lngRecordId, ACTIVITYAttributes[intActivArrayIndex][0],ACTIVITYAttributes[intActivArrayIndex][1],ACTIVITYAttributes[intActivArrayIndex][2],ACTIVITYAttributes[intActivArrayIndex][3],ACTIVITYAttributes[intActivArrayIndex][4],ACTIVITYAttributes[intActivArrayIndex][5],ACTIVITYAttributes[intActivArrayIndex][6],ACTIVITYAttributes[intActivArrayIndex][7],ACTIVITYAttributes[intActivArrayIndex][8],ACTIVITYAttributes[intActivArrayIndex][9],ACTIVITYAttributes[intActivArrayIndex][10],ACTIVITYAttributes[intActivArrayIndex][11],ACTIVITYAttributes[intActivArrayIndex][12],ACTIVITYAttributes[intActivArrayIndex][13],ACTIVITYAttributes[intActivArrayIndex][14],ACTIVITYAttributes[intActivArrayIndex][15],ACTIVITYAttributes[intActivArrayIndex][16],ACTIVITYAttributes[intActivArrayIndex][17],ACTIVITYAttributes[intActivArrayIndex][18],ACTIVITYAttributes[intActivArrayIndex][19],ACTIVITYAttributes[intActivArrayIndex][20]);
				        
						// Runs only after the new value is stored in both tables.
						captureMap();
					    break;

               case 132:
            	   	  if (mDbHelper == null) {
              		      mDbHelper = new DbAdapter(this);
                		  mDbHelper.open();
             	      }
           	   	   	  // RESORT ACTIVITY TABLE AFTER UPDATES   
           	   	   	  mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);   	    
           	   	   	  Bundle gA1 = intent.getExtras();
           	   	   	  // The returned count is read but not used; this case only re-sorts the
           	   	   	  // archive array.
           	   	   	  gA1.getInt("com.dev.activ.intNumActivityItems");
                      break;

               case 133:
                  if (mDbHelper == null) {
                 		 mDbHelper = new DbAdapter(this);
                  		 mDbHelper.open();
                  }
                  mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
                  lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
                      
                  Bundle gA09 = intent.getExtras();
         		  // Current slot 17 holds the map tag; it goes to the overlay before it is saved,
         		  // so the map shows it even if the write fails.
         		  ACTIVITYCURRAttributes[0][17] = gA09.getString("com.dev.activ.Item0");
           	    	  
         		  positionOverlay.setMapTag(ACTIVITYCURRAttributes[0][17]);
         		  mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
         		  
                  break;
	   
		       case 150:
	       	   		  if (mDbHelper == null) {
	               		   mDbHelper = new DbAdapter(this);
	                	   mDbHelper.open();
               	      }
		       	  	  blnLockedOut = false;
	           	   	  break;
               
               case 151:       
                      if (mDbHelper == null) {
                    	  mDbHelper = new DbAdapter(this);
                    	  mDbHelper.open();
                      }
                      if (mDbHelper2 == null) {
                    	  mDbHelper2 = new DbAdapter2(this);
                    	  mDbHelper2.open();
                      }
                      // The returned count gates the history update below: when nothing was
                      // fetched, the search runs but is not stored.
                      lngRetVal = mDbHelper2.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR2Attributes); 
                      
          		      Bundle b = intent.getExtras();
           		      strSearch = b.getString("com.dev.activ.Item0");
           		      intSearch = b.getInt("com.dev.activ.Item1");
         		      intSearchIndex = b.getInt("com.dev.activ.Item2");
         		      intSearchMax = b.getInt("com.dev.activ.Item3");
         		      
         		      // Launch UI for Dialog
         		      Thread	uiThread	= new HandlerThread("UIHandler");
         		      ((HandlerThread) uiThread).start();
         		      // Messages run on this background looper, not the main one, and the progress
         		      // dialog is shown from there.
         		      uiHandler	= new UIHandler(((HandlerThread) uiThread).getLooper());
         		      // The dialog is created on another thread, so pd may still be null when
         		      // dismiss() runs at the end of this case.
         		      handleUIRequestDialog("1");
         		      
        		      blnSearching = true;
        		      // This runs on the main thread while the dialog is up.
        		      blnAddressExists = searchForAddress(strSearch);
        		      Toast.makeText(this, "Search=" + strSearch, Toast.LENGTH_SHORT).show();
        		      // Reused as a flag: 1 means store the text, and the loop sets 0 on a match.
        		      intSearch = 1;
        		      // Only store the search text if it is not already in the stored list
        		      for (int i=0; i<intSearchMax; i++){
        		    	  // The match is by substring, so a text that is part of an earlier entry,
        		    	  // such as "Main" with "Main St" stored, is not added; a null slot below
        		    	  // intSearchMax throws.
        		    	  if (ACTIVITYCURR2Attributes[0][i].contains(strSearch)){
        		    		  intSearch = 0;
        		    	  }
        		      }
        		      if (intSearch == 1 && lngRetVal > 0){
        		    	   // When the history is full it shifts down by one. Slot 0 is never
        		    	   // moved, slot 1 is dropped, and the new text goes last. With
        		    	   // intSearchMax = 5, slots 2 to 4 move to 1 to 3 and the text goes to
        		    	   // slot 4.
        		    	   if (intSearchIndex == intSearchMax - 1){
        		    		   // Rotate the Search Items
        		    		   for (int i=1; i<intSearchMax-1; i++){
        		    			   ACTIVITYCURR2Attributes[0][i] = ACTIVITYCURR2Attributes[0][i+1];
        		    		   }
        		    		   ACTIVITYCURR2Attributes[0][intSearchMax-1] = strSearch;
        		    	   }
        		    	   else{
        		    		   // Add the Search Item
        		    		   ACTIVITYCURR2Attributes[0][intSearchIndex+1] = strSearch;
        		    	   }
        		    	   mDbHelper2.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURR2Attributes);
        		      }
        		      // The second adapter is used only in this case and is always closed before
        		      // it ends.
        		      if (mDbHelper2 != null) {
                		  mDbHelper2.close();
            	    	  mDbHelper2 = null;
	          		  }     		      
        		      pd.dismiss();
        		      break;
               	   
               case 155:	
          	 		  // Request code 155 brings the picked image back to the branch above and not
          	 		  // to this switch.
          	 		  startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI), 155);  
                      break;
               
               case 157:
           	    	   Bundle gA = intent.getExtras();
          	    	   String strUri = gA.getString("com.dev.activ.Item0a");
          	    	   
          	    	   Intent isIntent1 = new Intent(this, OtherFaceBookActivity.class);
			    	   isIntent1.putExtra("com.dev.activ.Item0", SELACTIVITY);
			    	   isIntent1.putExtra("com.dev.activ.Item1", strUri);
			    	   // Request 111 lets the cancel-like 111 result clear the lock when that
			    	   // screen returns.
			    	   startActivityForResult(isIntent1, 111);
               	  
               	   break;

				case 301:
					  Log.e("MapViewActivity()","MapViewActivity() SENSORVIEW_ACTIVITY");
		                if (mDbHelper == null) {
		                	mDbHelper = new DbAdapter(this);
	                    	mDbHelper.open();
		                }
				        int intRetVal = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
					    if (intRetVal > 0){
					    	// intRetVal is the row count, so intRetVal - 1 is the last and newest
					    	// archive row.
					    	Double dblLatitude = Double.parseDouble(ACTIVITYAttributes[intRetVal-1][3]);
					    	Double dblLongitude = Double.parseDouble(ACTIVITYAttributes[intRetVal-1][4]);
					    	// Add this as last Location to UpdateLocation
					    	Location location = new Location("reverseGeocoded");
					    	// Stored coordinates are microdegrees; dividing by 1E6 turns them into
					    	// the degrees Location expects, so 45123456 becomes 45.123456.
					    	location.setLongitude(dblLongitude/1E6);
					    	location.setLatitude(dblLatitude/1E6);
					    	updateWithNewLocation(location);
					    	
					    	// The marker uses the raw microdegree values, not the converted ones.
					    	GeoPoint geopoint = new GeoPoint(dblLatitude.intValue(), dblLongitude.intValue());
		        		    positionOverlay.setOnTapPoint(geopoint);
		        		    mapView.invalidate();
		        		}
					    // The folder number is taken from ACTIVITYS_PIC_ID at the selected index,
					    // so SELACTIVITY must be in the range 0 to 6; this toast shows even when
					    // the table is empty.
					    Toast.makeText(this, "Image saved to Folder DataCollector" + ACTIVITYS_PIC_ID[SELACTIVITY],
			                    Toast.LENGTH_LONG).show();
					    break;

               case 302:
					  Log.e("MapViewActivity()","MapViewActivity() SENSORVIEW_CAMERA_ACTIVITY");
            	      if (mDbHelper == null) {
            	    	  mDbHelper = new DbAdapter(this);
		                  mDbHelper.open();
            	      }     	    
         	   	   	  // Prepare to call Camera  
                      CameraOrVideoExternalCall(0);
                      break;
                    
               case 303:
					  Log.e("MapViewActivity()","MapViewActivity() SENSORVIEW_VIDEO_ACTIVITY");
            	      if (mDbHelper == null) {
            	    	  mDbHelper = new DbAdapter(this);
		                  mDbHelper.open();
            	      }
         	   	   	  // Prepare to call Video  
                      CameraOrVideoExternalCall(1);
                      break;

               default:
                      break;
           }	
		}
	}
    
}
