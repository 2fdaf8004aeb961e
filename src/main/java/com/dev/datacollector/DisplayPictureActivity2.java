/*
 * Shows one picture from a folder on external storage and lets the user rotate it, save the
 * rotation or share it with the sensor readings it came with. onCreate reads the file name, folder
 * and readings from the intent extras, derives the .jpg name from the thumbnail name and loads it
 * through getPicture3 into bitmapOrg. Rotate clicks step the shared angle by 90 degrees and
 * getPicture4 redraws the cached bitmapOrg at that angle. Save calls getPicture3AndSave, which
 * decodes the full-size file again, rotates it, rewrites it through saveJpegInPlace and
 * regenerates the PNG thumbnail from the saved file. Share converts the coordinates and passes
 * everything on to OtherEmailActivity.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

// One ImageView
public class DisplayPictureActivity2 extends Activity 
{
    static final public int DEBUG_ON = 0;  // 0 = off  1 = on

    ProgressDialog pd;  // for progress bar
	
    // Prefix all pictures with this folder name  DataCollector/xxxx.jpg
	static final public String FOLDERPREF = "DataCollector";
	
	LinearLayout linLayout;
	GestureDetector mGestureDetector;
	
	// Idendifer to return info from other activities back to here
	static final public int SAVE_DATA            = 101;
	static final public int EDIT_DATA            = 102;
	static final public int GETPICTURE_NAME      = 103;
	static final public int UTIL_DATA            = 104;
	static final public int DELETE_VIEWDATA      = 105;
	static final public int EDITCONF_DATA        = 106;
	
	// Activities identifiers
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};
	
	ImageView imgView;
	/**
	 * Last decoded picture; getPicture4 rotates this cached copy rather than reading the file
	 * again, so a missing or undecodable file leaves it null and rotation shows the pin.
	 */
	Bitmap bitmapOrg;
	/**
	 * Rotated output of bitmapOrg; it is set back to null after use so the large bitmap is not
	 * held between calls.
	 */
	Bitmap resizedBitmap;
	
	private String strFoldername = "";    // storage: ViewData
	
	public final Collator usCollator = Collator.getInstance(Locale.US);
	String Item0      ="";   	
	float xSecPrev, ySecPrev; 
	boolean blnInitialised;     
	int intInitialised; 
	/**
	 * intDegrees drives the rotate switch through 0, 90, 180, 270 and back to 0; fltDegrees always
	 * holds the same angle as a float for Matrix.postRotate and for the save.
	 */
	int intDegrees;
	float fltDegrees; 
	
	public String strDate;
    public String strTime;
    public String strItemNumber;
    public String strFileNameThumbnail="";   // xxxx_t.png
    public String strFileName="";            // xxxx.jpg
    public boolean blnIsSmall;               // is false if this is a full size picture
	public TextView txtViewT2PicName;
	
	public int SELACTIVITY = 0;
	public String strLatitude = "";
	public String strLongitude = "";
	public boolean blnShareAlreadyClicked = false;   // coordinates already converted to degrees
	public String strPressure = "";
	public String strTemperature = "";
	public String strMagField = "";
	public String strDegNorth = "";
	public String strPitch = "";
	public String strRoll = "";
		
	/**
	 * Stays null until the Save button is clicked, so handleUIRequestToast and
	 * handleUIRequestDialog must not be called before that.
	 */
	UIHandler uiHandler       = null;

	
 	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		
  		requestWindowFeature(Window.FEATURE_NO_TITLE) ;  // remove title bar
  		setContentView(R.layout.displaypicture2);

 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() onCreate()");
        usCollator.setStrength(Collator.PRIMARY);
        
		xSecPrev                   = 0; 
		ySecPrev                   = -1;
		blnInitialised             = false; 
		intInitialised             = 0; 
		intDegrees                 = 0;
		fltDegrees                 = 0;   // pictures start unrotated

		txtViewT2PicName    = (TextView)findViewById(R.id.editPicName);
				           	
  		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			// getString returns null for any key that is absent, and getInt returns 0 for a
			// missing Item5.
			strFileNameThumbnail = extras.getString("com.dev.activities.Item0");
			strFoldername        = extras.getString("com.dev.activities.Item1");
			strDate              = extras.getString("com.dev.activities.Item2");
			strTime              = extras.getString("com.dev.activities.Item3");
			strItemNumber        = extras.getString("com.dev.activities.Item4");
			SELACTIVITY          = extras.getInt("com.dev.activities.Item5");
			strLatitude          = extras.getString("com.dev.activities.Item6");
			strLongitude         = extras.getString("com.dev.activities.Item7");
			strTemperature       = extras.getString("com.dev.activities.Item8");
			strMagField          = extras.getString("com.dev.activities.Item9");
			strDegNorth          = extras.getString("com.dev.activities.Item10");
			strPitch             = extras.getString("com.dev.activities.Item11");
			strRoll              = extras.getString("com.dev.activities.Item12");
			strPressure          = extras.getString("com.dev.activities.Item13");
			
			// Fix the thunbnail filenames
        	int intLen              = strFileNameThumbnail.length();
        	// Assumes a three-letter extension and its dot, e.g. "B17.png" (7 chars) cuts at 3 and
        	// gives "B17.jpg"; a name shorter than 4 characters makes substring throw.
        	int intDotPos           = intLen-4;
      	    strFileName             = strFileNameThumbnail.substring(0, intDotPos)  + ".jpg";
        	
			String strDisplay         = strItemNumber + ":" + strFileName + " " + strDate + " " +  strTime;
			txtViewT2PicName.setText(strDisplay);
			// The first letter of the picture name decides whether getPicture3 decodes it at full
			// size or sampled down.
			blnIsSmall=blnIsSmallRet2(strFileName);   // is this to be a small or large picture?
 		}  // if extras
 		
 		// The 310 and 360 passed here are overwritten inside getPicture3, so they do not set the
 		// size.
 		getPicture3(strFileName, fltDegrees, linLayout, 310,  360);  
 		
 		
 		
 		//  All the Listners are defined here 
		
		// ROTATE
		Button btnRotate = (Button) findViewById(R.id.btnRotate);
		btnRotate.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				switch (intDegrees)
 		        {
 		        	case 0:
 		        		intDegrees          = 90;
 		        		fltDegrees          = 90F;
 		        		// The angle is absolute, not a step: getPicture4 always rotates the
 		        		// unrotated bitmapOrg, so four clicks return exactly to the original view.
 		        		getPicture4(strFileName, fltDegrees, linLayout, 310,  360); 
 		        		break; 		
 		        	case 90:
 		        		intDegrees          = 180;
 		        		fltDegrees          = 180F;
 		        		getPicture4(strFileName, fltDegrees, linLayout, 310,  360); 
 		        		break; 	
 		        	case 180:
 		        		intDegrees          = 270;
 		        		fltDegrees          = 270F;
 		        		getPicture4(strFileName, fltDegrees, linLayout, 310,  360); 
 		        		break; 	
 		        	case 270:
 		        		intDegrees          = 0;
 		        		fltDegrees          = 0F;
 		        		getPicture4(strFileName, fltDegrees, linLayout, 310,  360); 
 		        		break; 	
 		        	default: break;		        			        			        			        			        			        			        			        
 		        }						
			}
		});
		
		// SAVE
		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				// Start U/I message handler
				Thread thread = new HandlerThread("UIHandler");
		        thread.start();	        
		        uiHandler = new UIHandler(((HandlerThread) thread).getLooper());
				handleUIRequestToast("Please Wait ....");
				
 				// Saves at the angle currently shown, then closes the activity whether or not the
 				// save succeeded.
 				getPicture3AndSave(strFileName, fltDegrees, linLayout, 310,  360); 
 				finish();
			}
		});
		
		// EXIT
		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				finish();
			}
		});
		
		// SHARE
		ImageButton btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				// Coordinates are stored as microdegrees - convert only once
				if (!blnShareAlreadyClicked)
				{
					// parseDouble throws on a null or non-numeric coordinate; the
					// blnShareAlreadyClicked flag stops a second click from dividing again, e.g.
					// "51500000" becomes "51.5" once, not "0.0000515".
					Double dblLatitude  = Double.parseDouble(strLatitude);
					Double dblLongitude = Double.parseDouble(strLongitude);
					dblLatitude         = dblLatitude / 1E06;
					dblLongitude        = dblLongitude / 1E06;
					strLatitude         = Double.toString(dblLatitude.doubleValue());
					strLongitude        = Double.toString(dblLongitude.doubleValue());
					blnShareAlreadyClicked = true;
				}
				Intent intent = new Intent(DisplayPictureActivity2.this, OtherEmailActivity.class);
				intent.putExtra("com.dev.activ.Item0", "");
				intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
				intent.putExtra("com.dev.activ.Item2", strFileNameThumbnail);
				intent.putExtra("com.dev.activ.Item3", strLatitude);
				intent.putExtra("com.dev.activ.Item4", strLongitude);
				intent.putExtra("com.dev.activ.Item5", "");
				intent.putExtra("com.dev.activ.Item6", strTemperature);
				intent.putExtra("com.dev.activ.Item7", strMagField);
				intent.putExtra("com.dev.activ.Item8", strDegNorth);
				intent.putExtra("com.dev.activ.Item9", strPitch);
				intent.putExtra("com.dev.activ.Item10", strRoll);
				intent.putExtra("com.dev.activ.Item11", strPressure);
				// The result comes back in onActivityResult, where RESULT_CANCELED closes this
				// activity as well.
				startActivityForResult(intent, 0);
			}
		});
 		
    }  // end of onCreate
 	
 	
 
 	// Function returns the size of the picture (A-E)
	 // <300, 300 to 600, 600 to 1100 , 1100 to 2500, larger
	public String strPicSizeRet(int intWidth, int intHeight)
	{
		// Classifies by the longer side, e.g. 800x1200 gives 1200 and so "D"; boundaries go to the
		// upper class, so exactly 300 is "B" and exactly 2500 is "E".
		String strRetVal;
		int intLength;
		
	 	if (intWidth > intHeight)
	 	{
	 		intLength=intWidth;
	 	}
	 	else
	 	{
	 		intLength=intHeight;
	 	}
	 	
		if (intLength < 300)
		{
			strRetVal="A";
		}
		else if (intLength >= 300 && intLength < 600)
		{
			strRetVal="B";
		}
	 	else if (intLength >= 600 && intLength < 1100)
	 	{
	 		strRetVal="C";
	 	}
	 	else if (intLength >= 1100 && intLength < 2500)
	 	{
	 		strRetVal="D";
	 	}
	 	else
	 	{
	 		strRetVal="E";
	 	}
	 	
	 	return strRetVal;
	 }  // end of strPicSizeRet
	
 	
	
 //  This function is common to all layouts and returns the first letter of the filename
 //  For example to determine if a full size or reduced size PNG or JPEG should be displayed
 public String strIsSmallRet (String strFileName) 
 {
 	// Throws if strFileName is empty.
 	return strFileName.substring(0,1);
 }
 
 //  This function is common to all layouts
 //  "A", "B" and "C" identify a small picture
 public boolean blnIsSmallRet2 (String strFileName) 
 {
 	boolean blnRetVal;
 	// A, B and C are the letters strPicSizeRet gives to pictures whose longer side is under 1100,
 	// so only those count as small here; D, E and any other first letter give false.
 	String strIsSmall = strFileName.substring(0,1);
 	if (strIsSmall.contentEquals("A") || strIsSmall.contentEquals("B")|| strIsSmall.contentEquals("C"))
 	{
 		blnRetVal=true;
 	}
 	else
 	{
 		blnRetVal=false;
 	}
 	return blnRetVal;
 }
 
//  This function is common to all layouts
//  "0" identifies a full size picture
public boolean blnIsSmallRet (String strFileName) 
{
	boolean blnRetVal;
	String strIsSmall = strFileName.substring(0,1);
	// Returns true only when the name starts with the digit "0".
	if (strIsSmall.contentEquals("0"))
	{
		blnRetVal=true;
	}
	else
	{
		blnRetVal=false;
	}
	return blnRetVal;
}
	   	
 		//  this one handles bigger images - still not bitmapdrawable
 		public void getPicture3(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
 		{
 			TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);
 			try 
 			{
 				// Keeps a single row in the table by dropping the first child before adding a new
 				// one; when there is no child the exception is only logged and the method carries
 				// on.
 				tblLayout.removeViewAt(0);          // remove pervious image
 		    } 
 		    catch (Exception e) 
 		    { 
 		        Log.e("DisplayPictureActivity2()","getPicture3() Exception e=" + e.getMessage() );
 		    }
			TableRow tblRow = new TableRow(this);
 			tblRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
 			imgView = new ImageView(tblRow.getContext());
	 		imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	 		FileInputStream fstream = null;
	 		boolean blnFileExits=true;             // assume that a file will be found
	 		try 
	         {             
	             // Path is external storage root, then folder, then file name, joined with "/".
	             fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);                
	         } 
	         catch (FileNotFoundException e) 
	         {
	        	 Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture() Picture Not Found: " + strFileName);
	        	 blnFileExits=false;
	         }
	       
	        
			if(blnFileExits==true)   
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
	           
	          
	            // Small pictures decode at full size; others use inSampleSize 8, so each side is
	            // divided by 8, e.g. 3200x2400 decodes as 400x300.
	            if (blnIsSmall==true)
	            {
	            	bitmapOrg = BitmapFactory.decodeStream(fstream, null, null);   // small picture
	            }
	            else
	            {
	            	options.inSampleSize = 8;
	            	bitmapOrg = BitmapFactory.decodeStream(fstream, null, options);   // larger picture
	            }
	              
	            // A null from decodeStream, for an undecodable file, leaves the view without an
	            // image and bitmapOrg null for later rotation.
	            imgView.setImageBitmap(bitmapOrg);
	            
	            // These overwrite the parameters, so a found picture always gets a 310x360 cell
	            // whatever the caller passed.
	            intWidth = 310;
	     		intHeight = 360;
			}
			else    // image is missing - display pin instead
			{
				// A missing picture shows the pin drawable in a 50x50 cell instead.
				intWidth = 50;
				intHeight = 50;
				imgView.setImageResource(R.drawable.pin);
		
			}
			
			 imgView.setAdjustViewBounds(true);
			 imgView.setMinimumWidth(intWidth);
			 imgView.setMinimumHeight(intHeight);
           
         	
         	imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
         	tblRow.addView(imgView,intWidth,intHeight);
			tblLayout.addView(tblRow);
			// The stream only exists when the file opened, so closing is limited to that case.
			if (blnFileExits == true)
			{
				try 
		        {
		            fstream.close();
		        } 
		        catch (IOException e) {Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture() fstream.close(): " + e.getMessage());}
			}
			if(blnFileExits==false)
			{
				txtViewT2PicName.setText(strFileName + " does not exist!");
			}

			// Only the view reference is dropped; bitmapOrg is kept so getPicture4 can rotate it
			// without reading the file again.
			imgView=null;
 		}  //  End of getPicture3
 		
	   	public void getPicture4(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
 		{
 			TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);
 			try 
 			{
 				tblLayout.removeViewAt(0);          // remove pervious image
 		    } 
 		    catch (Exception e) { Log.e("DisplayPictureActivity2()","getPicture4() Exception e=" + e.getMessage() );}
			TableRow tblRow = new TableRow(this);
 			tblRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
 			imgView = new ImageView(tblRow.getContext());
	 		imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	 		// bitmapOrg is null when getPicture3 found no file or could not decode it, so the pin
	 		// path is taken.
	 		boolean blnFileExits = (bitmapOrg != null);   // only rotate if a picture was loaded
			if(blnFileExits==true)   
			{
			    int width        = bitmapOrg.getWidth();
			    int height       = bitmapOrg.getHeight();
			   
			    int newWidth=200;
			    int newHeight=200;

	    	    float scaleWidth     = ((float) newWidth) / width;
	    	    float scaleHeight    = ((float) newHeight) / height; 

	    	    // Create matrix for the manipulation
	    	    Matrix matrix = new Matrix();               // only need rotation
	    	    matrix.postScale(1F,1F);
	    	    matrix.postRotate(fltDegrees);
	    	    resizedBitmap = null;
	    	    // A 90 or 270 degree matrix swaps the sides, e.g. 400x300 becomes 300x400; the
	    	    // true flag filters the result while it is transformed.
	    	    resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,width, height, matrix, true);
	    	    imgView.setImageBitmap(resizedBitmap);
	            intWidth = 310;
	     		intHeight = 360;
			}
			else    // image is missing - display pin instead
			{
				intWidth = 50;
				intHeight = 50;
				imgView.setImageResource(R.drawable.pin);
		
			}
			
			 imgView.setAdjustViewBounds(true);
	   		 imgView.setMinimumWidth(intWidth);
			 imgView.setMinimumHeight(intHeight);  
         	
         	imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
         	tblRow.addView(imgView,intWidth,intHeight);
			tblLayout.addView(tblRow);

			if(blnFileExits==false)
			{
				txtViewT2PicName.setText(strFileName + " does not exist!");
			}

			imgView=null;
			resizedBitmap = null;
			// Asks the runtime to collect the discarded rotated bitmap.
			System.gc();
 		}  //  End of getPicture4

   
	   	/**
	   	 * Writes bmp as a quality 93 JPEG to a temporary file beside strPath, which then replaces
	   	 * strPath, so a failed write leaves the picture as it was and throws. The other picture
	   	 * viewers save their rotated pictures through this too.
	   	 */
	   	static void saveJpegInPlace(Bitmap bmp, String strPath) throws IOException
	   	{
	   		// Temporary name is the target path plus ".tmp" in the same folder, so the rename
	   		// stays within one directory.
	   		File fileTmp = new File(strPath + ".tmp");
	   		try
	   		{
	   			FileOutputStream fos = new FileOutputStream(fileTmp);
	   			boolean blnWritten = bmp.compress(Bitmap.CompressFormat.JPEG, 93, fos);
	   			// Closed before the rename so all written bytes are in the temporary file when it
	   			// takes the real name.
	   			fos.close();
	   			// compress returns false when encoding fails and renameTo returns false when the
	   			// move fails; either turns into an IOException.
	   			if (!blnWritten || !fileTmp.renameTo(new File(strPath))) throw new IOException("JPEG not saved: " + strPath);
	   		}
	   		catch (IOException e)
	   		{
	   			// Removes the partial temporary file so a failed save leaves no .tmp behind, then
	   			// rethrows for the caller to log.
	   			fileTmp.delete();
	   			throw e;
	   		}
	   	}

	   	public void getPicture3AndSave(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
 		{
	   	
	 		FileInputStream fstream = null;
	 		boolean blnFileExits=true;             // assume that a file will be found
	 		try 
	         {             
	             // Reads the file again instead of using bitmapOrg, because bitmapOrg may be
	             // sampled down by 8 and the saved picture must keep full resolution.
	             fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
	             
	         } 
	         catch (FileNotFoundException e) 
	         {
	        	 Log.e("DisplayPictureActivity2()", "getPicture3AndSave() Picture Not Found: " + strFileName);
	        	 blnFileExits=false;
	         }
	       
	        
			if(blnFileExits==true)
			{
				
				resizedBitmap = null;
	            // Decoded with no options, so the whole picture at full size is in memory together
	            // with its rotated copy.
	            bitmapOrg = BitmapFactory.decodeStream(fstream, null, null);
				
	            int width        = bitmapOrg.getWidth();
	            int height       = bitmapOrg.getHeight();
	    	       	
	    	    Matrix matrix = new Matrix();
	    	    // Rotation only, by the absolute angle shown, so a save at 0 degrees still
	    	    // re-encodes the picture.
	    	    matrix.postRotate(fltDegrees);
	    	    try
	    	    {
	    	    	resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,width, height, matrix, true);
	    	    } 
	    	    catch (OutOfMemoryError e)
	    	    {
	    	    	
	                 // Reusing the found flag makes an out-of-memory failure skip the save and
	                 // show the same "does not exist" text as a missing file.
	                 blnFileExits=false;   // flag as failed
	                 Toast.makeText(this, "Sorry. Not Enough Memory To Save New Picture", Toast.LENGTH_LONG).show();
	                 Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture3() resizedBitmap problem: " + e.getMessage());
	 	     	 }
	    	   
	    	    // Only do the SAVE if the picture has loaded
	    	    if (blnFileExits==true)
	    	    {
	    	    	try 
		            {
		                fstream.close();
		            } 
		            catch (IOException e) {Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture3() fstream.close(): " + e.getMessage());}
		    	
					try
					{
						// Save the rotated bitmap. Re-encoding as JPEG at quality 93 loses some
						// detail on every save, even at 0 degrees.
				    	saveJpegInPlace(resizedBitmap, Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
				    	resizedBitmap = null;
					}
					catch (IOException e) 
					{
					    // Failure is only logged; saveJpegInPlace has left the old JPEG in place,
					    // so the thumbnail below is built from the unrotated picture.
					    Log.e("DisplayPictureActivity2()"," getPicture3AndSave() Exception in .JPG save", e);
					}
	              	
	               	// load again as a smaller bitmap
	    		 	FileInputStream fstream2 = null;
	    			blnFileExits=true;             // assume that a file will be found
	    			
	    	 		try 
	    	        {             
	    	            // Opened after the save so the thumbnail reflects what was actually
	    	            // written.
	    	            fstream2 = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
	    	        } 
	    	        catch (FileNotFoundException e) 
	    	        {
	    	       	 // The log shows the thumbnail path, though the stream opened was the .jpg.
	    	       	 Log.d("DisplayPictureActivity2()", " getPicture3AndSave()  Picture Not Found: " + Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameThumbnail);
	    	       	 blnFileExits=false;
	    	        }
	    			
	    			// Create smaller version in same storage ID
	    			if(blnFileExits==true)  
	    			{
	    					
	    			BitmapFactory.Options options = new BitmapFactory.Options();
	    			// Samples the saved picture down by 8 per side for the thumbnail.
	    			options.inSampleSize = 8;
	    			
	    			Bitmap bmp = BitmapFactory.decodeStream(fstream2, null, options);
	    				
	    	      	// write out filename_t.png with fixed quality Bitmap.CompressFormat.PNG
	    			// quality can range from 1 to 100 
	    			try
	    			{
	    				// Save the bitmap as a thumbnail
	    		    	FileOutputStream fosThumbnail = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameThumbnail);
	    		    	// PNG is lossless, so the quality value 100 has no effect on the output.
	    		    	bmp.compress(Bitmap.CompressFormat.PNG, 100, fosThumbnail);
	    		    	fosThumbnail.flush();
	    		    	fosThumbnail.close();
	    			}
	    			catch (IOException e) 
	    			{
	    			    Log.e("DisplayPictureActivity2()"," getPicture3AndSave() Exception in .PNG save", e);
	    			}
	    			
	            	if (blnFileExits == true)
	    			{
	    				try 
	    		        {
	    		            fstream2.close();
	    		        } 
	    		        catch (IOException e) {Log.e("DisplayPictureActivity2()", "DisplayPictureActivity2() getPicture3() fstream2.close(): " + e.getMessage());}
	    			}
	    			
	    	    	
	             }  // end of if thumbnail source found

	    	    }  // end of if picture rotated

		}  // end of if blnFileExits==true
			
			// If the picture failed to load or save then report it
	    	if (blnFileExits == false)
	    	{
	    		// Also shown after an out-of-memory failure, not only for a missing file.
	    		txtViewT2PicName.setText(strFileName + " does not exist!");
	    	}
		
			// Ensure that all objects of this type are released so they can be used again
			imgView=null;
			// Drops all bitmap references so the large bitmaps can be collected once the activity
			// finishes.
			bitmapOrg =  null;
			resizedBitmap = null;
 		}   // end of getPicture3AndSave
	   	
 
	   	
 // Display a dialog using the U/I handler
 protected void handleUIRequestDialog(String message)
    {
		// Message what selects the handler case and obj carries the text; "1" shows a progress
		// dialog, any other text does nothing.
		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }
	
	
	
// Display a Toast using the U/I handler
protected void handleUIRequestToast(String message)
    {
		// The text is shown as a long toast on the handler thread's looper.
		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }
	   	
	//Handling messages, the handleMessage receives actual Message
    private final class UIHandler extends Handler 
    {
        /**
         * Message codes that handleMessage switches on; any other code is ignored.
         */
        public static final int DISPLAY_UI_DIALOG = 1;
        public static final int DISPLAY_UI_TOAST  = 0;

        public UIHandler(Looper looper) 
        {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) 
        {
            switch(msg.what) 
            {
                case DISPLAY_UI_TOAST:  // displays Toast
                	// The application context is used for the toast so it does not depend on this
                	// activity's window.
                	Context context = getApplicationContext();
                	int duration = Toast.LENGTH_LONG;

                	Toast t = Toast.makeText(context, (String)msg.obj, duration);
                	t.show();
                    break;
                    
                case DISPLAY_UI_DIALOG:  // displays dialog 1 = show 2= hide
                	// Only "1" is handled; the progress dialog is stored in pd.
                	if(msg.obj.toString().equals("1"))
                	{
                		pd = ProgressDialog.show(DisplayPictureActivity2.this, "Header", "Text", true, false);
                	}
                    break; 
            }
        }
    }	
	    	
	    	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Only resultCode is checked, so the request code is ignored; a cancelled share closes
		// this activity, while any other result leaves it open.
		switch (resultCode) 
		{
   	 	case RESULT_CANCELED:
   	 		finish();
   	 		break;
   	 	}
   	}    // end of on ActivityResult 	
	    	 
    @Override
 	public void onStart() 
 	{
 		super.onStart();
 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() onStart()");
 		// Each lifecycle callback logs its name and asks for garbage collection to free the large
 		// bitmaps sooner.
 		System.gc();
 	}
    
    @Override
 	public void onStop() 
 	{
 		super.onStop();
 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() OnStop()");
 		System.gc();
 	}
    
    
    @Override
 	public void onDestroy() 
 	{
 		super.onDestroy();
 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() onDestroy()");
 		System.gc();
 	}

  	@Override
 	protected void onPause() 
 	{
 		super.onPause();
 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() OnPause()");
 		System.gc();
 	}  
 	
    @Override
 	protected void onResume() 
 	{
    	
 		super.onResume();
 		Log.d("DisplayPictureActivity2()","DisplayPictureActivity2() OnResume()");
 		System.gc();
 	}  
}
