/*
 * Shows the still picture of one recorded video with its item number, name, date and time, and
 * lets the user play the video, share it along with its stored readings, or leave. onCreate reads
 * the extras into fields, derives the .png and .jpg names from the video name, and calls
 * getPicture3 to put the .jpg into the single row of the table view. getPicture4 and
 * getPicture3AndSave work on the shared bitmapOrg and resizedBitmap fields: the first rotates an
 * already decoded picture for display, and the second rewrites the file and its thumbnail. The
 * share screen's result comes back through onActivityResult, where a cancel closes this screen
 * too.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class EditItemDispPicPlayActivity2 extends Activity {

    public static final int DEBUG_ON = 0;

    public static final String FOLDERPREF = "DataCollector";

    public static final int SAVE_DATA = 101 ;
    public static final int EDIT_DATA = 102 ;
	public static final int GETPICTURE_NAME = 103 ;
	public static final int UTIL_DATA = 104 ;
	public static final int DELETE_VIEWDATA = 105 ;
	public static final int EDITCONF_DATA = 106 ;

	public static final String[]  ACTIVITYS_PIC_ID = {"1","2","3","4", "5","6","7"};

	private String strFoldername = "";
	/**
	 * strFileName is the video's name inside the folder; the thumbnail and JPEG names are derived
	 * from it in onCreate and share its stem.
	 */
	public String strFileNameThumbnail = "";
	public String strFileNameJPG = "";
	public String strFileName = "";
	public TextView txtViewT2PicName;

	ImageView imgView;
	/**
	 * bitmapOrg holds the last decoded picture and is the input that getPicture4 rotates;
	 * resizedBitmap holds the rotated copy until it is shown or written.
	 */
	Bitmap bitmapOrg, resizedBitmap;
	LinearLayout linLayout;


	public String strItemNumber;
	public String strDate;
	public String strTime;

	/**
	 * True when the file name starts with A, B or C; such pictures are decoded at full size, and
	 * all others at one eighth per side.
	 */
	public boolean blnIsSmall;

    GestureDetector mGestureDetector;

	float xSecPrev ;
    float ySecPrev = -1;
    boolean blnInitialised = false;

    public final Collator usCollator = Collator.getInstance(Locale.US);
    String Item0 = "";

    int intInitialised = 0;
    int intDegrees = 0;
    float fltDegrees = 0;

    public int SELACTIVITY = 0;

    ProgressDialog pd;

    /**
     * Runs on the looper it is built with, so messages posted from another thread show their toast
     * or dialog on that looper's thread.
     */
    private final class UIHandler extends Handler {
        public static final int DISPLAY_UI_TOAST = 0;
        public static final int DISPLAY_UI_DIALOG = 1;

        public UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
	            case DISPLAY_UI_TOAST:
	                Context context = getApplicationContext();
	                Toast t = Toast.makeText(context, (String)msg.obj, Toast.LENGTH_LONG);
	                t.show();
	                break;
	            case DISPLAY_UI_DIALOG:
	            	// A dialog appears only when the message text is exactly "1", and any other
	            	// text is ignored; the dialog is kept in pd and the user cannot cancel it.
	            	if (msg.obj.toString().equals("1"))
	            		pd = ProgressDialog.show(EditItemDispPicPlayActivity2.this, "Header", "Text", true, false);
	            	break;	
            }
        }
    }
    UIHandler uiHandler = null;

    public String strLatitude = "";
	public String strLongitude = "";

	/**
	 * Set after the first share tap, so the micro-degree conversion is applied to the coordinate
	 * fields only once for the life of this screen.
	 */
	public boolean blnShareAlreadyClicked = false;

    public String strPressure = "";
	public String strTemperature = "";
	public String strMagField = "";
	public String strDegNorth = "";
	public String strPitch = "";
	public String strRoll = "";


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Title removal has to be requested before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.displaypictureplay2);


    	Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() onCreate()" ) ;

		// PRIMARY strength makes the collator treat letters that differ only by case or accent as
		// equal, e.g. "a" and "Á".
		usCollator.setStrength( Collator.PRIMARY ) ;

        txtViewT2PicName = (TextView) findViewById(R.id.editPicName);


        // Without extras every name stays empty and no title text is set, but the picture lookup
        // below still runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	strFileName = extras.getString("com.dev.activities.Item0");
        	strFoldername = extras.getString("com.dev.activities.Item1");
            strDate = extras.getString("com.dev.activities.Item2");
            strTime = extras.getString("com.dev.activities.Item3");
            strItemNumber = extras.getString("com.dev.activities.Item4") ;

            // The only numeric extra; it is passed on unchanged as Item1 when sharing.
            SELACTIVITY = extras.getInt("com.dev.activities.Item5") ;

            strLatitude = extras.getString("com.dev.activities.Item6");
            strLongitude = extras.getString("com.dev.activities.Item7");

            strTemperature = extras.getString("com.dev.activities.Item8");
            strMagField = extras.getString("com.dev.activities.Item9");
            strDegNorth = extras.getString("com.dev.activities.Item10");
            strPitch = extras.getString("com.dev.activities.Item11");
            strRoll = extras.getString("com.dev.activities.Item12");
            strPressure = extras.getString("com.dev.activities.Item13");


			// Assumes a four-character extension such as .mp4, so the name needs at least four
			// characters; e.g. "B_walk.mp4" gives the stem "B_walk", hence "B_walk.png" and
			// "B_walk.jpg".
			int intLen = strFileName.length();
            int intDotPos = intLen - 4;
            strFileNameThumbnail = strFileName.substring(0, intDotPos) + ".png" ;
            strFileNameJPG = strFileName.substring(0, intDotPos) + ".jpg" ;

            String strDisplay = strItemNumber + ":"  +strFileName + " " + strDate + " " + strTime;
            txtViewT2PicName.setText(strDisplay);

            blnIsSmall = blnIsSmallRet2(strFileName) ;

        }



        // Loads the .jpg still, not the video; the 310 and 360 passed here are replaced inside
        // getPicture3.
        getPicture3( strFileNameJPG, fltDegrees, linLayout,  310, 360);

            Button btnPlay = (Button) findViewById(R.id.btnPlay);
            btnPlay.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {

                    String movieurl = Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName ;
                    Log.e("EditItemDispPicPlayActivity2.java" ,"play movieurl="+movieurl);


                    Intent intentToPlayVideo = new Intent(Intent.ACTION_VIEW);
                    String strFileType = "video/*";
                    intentToPlayVideo.setDataAndType(Uri.fromFile(new File(movieurl)), strFileType);
                    startActivity(intentToPlayVideo) ;

                }
            } ) ;


            Button btnExit = (Button) findViewById(R.id.btnExit);
            btnExit.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            } ) ;


            final ImageButton btnShare = (ImageButton) findViewById(R.id.btnShare);

            btnShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // coordinates are stored as micro-degrees; convert once
                    if (!blnShareAlreadyClicked) {

                        // Both strings must hold numbers; e.g. "51500000" becomes 51.5 after
                        // dividing by 1E6, and without the flag a second tap would divide again
                        // and give 0.0000515.
                        Double dblLatitude = Double.parseDouble(strLatitude) ;
                        Double dblLongitude = Double.parseDouble(strLongitude);

                        dblLatitude =  dblLatitude/1E6 ;
                        dblLongitude = dblLongitude/1E6 ;

                        strLatitude =  Double.toString(dblLatitude);
                        strLongitude = Double.toString(dblLongitude) ;

                        blnShareAlreadyClicked = true;
                    }


                    // Extras use the com.dev.activ prefix rather than this screen's
                    // com.dev.activities prefix; Item0 and Item5 are sent empty, and the rest
                    // carry the name, the converted coordinates and the sensor readings.
                    Intent intentOtherEmailPlayActivity = new Intent(EditItemDispPicPlayActivity2.this , OtherEmailPlayActivity.class);

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item0","");

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item1", SELACTIVITY);

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item2",strFileName);

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item3",strLatitude);
                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item4",strLongitude);

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item5","");

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item6", strTemperature);
                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item7", strMagField);
                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item8", strDegNorth);
                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item9", strPitch);
                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item10",strRoll);

                    intentOtherEmailPlayActivity.putExtra("com.dev.activ.Item11",strPressure);


                    // Request code 0; onActivityResult looks only at the result code.
                    startActivityForResult ( intentOtherEmailPlayActivity, 0) ;


                }
            });

    }




	/**
	 * Grades a picture by its longer side, e.g. 250x180 gives "A", 800x450 gives "C", 1600x1200
	 * gives "D" and 3000x2000 gives "E".
	 */
	public String strPicSizeRet( int intWidth , int intHeight)	{

	  	int intLength ;
	  	if (intWidth > intHeight) intLength = intWidth ;
	  	else intLength = intHeight ;
	  	String strRetVal = "A";

	  	if (intLength < 300) strRetVal = "A";
	  	else if (intLength > 300 && intLength < 600) strRetVal = "B";
        else if (intLength > 600  && intLength < 1100 ) strRetVal = "C";
        else if (intLength > 1100 && intLength < 2500)  strRetVal = "D";
        else                                            strRetVal = "E";

		return strRetVal ;
	}          
    /**
     * Returns the first character of the name, so the name must not be empty; the initial "C" is
     * always overwritten.
     */
    public String strIsSmallRet(String strFileName)  {
		String strRetVal = "C";
		strRetVal = strFileName.substring(0, 1);
		return strRetVal;
	}  
	/**
	 * Checks only the first character, case-sensitively: "Bclip.mp4" counts as small, while
	 * "bclip.mp4" and "Dclip.mp4" do not.
	 */
	public boolean blnIsSmallRet2(String strFileName)  {
		boolean blnRetVal = false;
		String strIsSmall = strFileName.substring(0, 1);
        if ( strIsSmall.contentEquals("A") || strIsSmall.contentEquals("B") || strIsSmall.contentEquals("C"))   {
            blnRetVal = true;
        }

		return blnRetVal;
	}
	/**
	 * True only for names whose first character is the digit 0; the name must not be empty.
	 */
	public boolean blnIsSmallRet(String strFileName)  {
		String strRetVal = "B";
		strRetVal = strFileName.substring(0, 1);

		if (strRetVal.contentEquals("0") ) return true;
		else                               return false;
	}  
    /**
     * Replaces the table's row with one ImageView showing the file from the picture folder, or
     * with a pin icon and a "does not exist!" title when the file cannot be opened. The width and
     * height arguments are overwritten (310x360 for a found file, 50x50 for the pin) and
     * fltDegrees is not applied.
     */
    public void getPicture3(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight ) {

        TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2) ;
        try
        {
        	// Any exception from the removal is only logged, so the new row is still added below.
        	tblLayout.removeViewAt(0);   // ensures only one row (only one row held)  	
        }
        catch (Exception e) {
            Log.e("EditItemDispPicPlayActivity2()","getPicture3() Exception e="+e.getMessage()) ;
        }        
        TableRow tblRow= new TableRow(this);
        tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
        		TableRow.LayoutParams.FILL_PARENT)  );

        imgView = new ImageView(tblRow.getContext());
    	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
		        TableRow.LayoutParams.WRAP_CONTENT));

		boolean blnFileExits = true;
		FileInputStream fstream = null;
        try {
        	fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
        } catch (FileNotFoundException e) {
        	Log.e("EditItemDispPicPlayActivity2()","EditItemDispPicPlayActivity2() getPicture() Picture Not Found: " + strFileName );
        	blnFileExits = false;
        } 

        if (blnFileExits) {
	        BitmapFactory.Options options = new BitmapFactory.Options();
            // Small pictures are decoded at full size; for the others, inSampleSize 8 turns e.g. a
            // 4000x3000 photo into a 500x375 bitmap.
            if (blnIsSmall) {
            	bitmapOrg = BitmapFactory.decodeStream(fstream,null,null);
            }
            else {
                options.inSampleSize = 8;	// decode at 1/8 size
	        	bitmapOrg = BitmapFactory.decodeStream(fstream,null,options);
            }

	        imgView.setImageBitmap(bitmapOrg);

            intWidth = 310;
            intHeight = 360;
        }
        else {
            intWidth = 50;
            intHeight = 50;
            imgView.setImageResource(R.drawable.pin);
        }

        imgView.setAdjustViewBounds(true);
        imgView.setMinimumWidth(intWidth);
        imgView.setMinimumHeight(intHeight);

        imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
            TableRow.LayoutParams.WRAP_CONTENT)  );

            
        tblRow.addView(imgView, intWidth, intHeight);	// width, height
        tblLayout.addView(tblRow);

		// The stream is closed only after the decode has consumed it, and only if it was opened.
		if (blnFileExits)  {
            try {
                fstream.close();
            } catch (IOException e) {
            	Log.e("EditItemDispPicPlayActivity2()","EditItemDispPicPlayActivity2() getPicture() fstream.close(): " + e.getMessage());
            }               
		}


        if (!blnFileExits) {
        	txtViewT2PicName.setText(strFileName + " does not exist!" );
        }


        // After this the view is held only by the table row.
        imgView = null;

    }
    
    
    
    
    /**
     * Shows the picture already held in bitmapOrg, rotated by fltDegrees, without reading the
     * file, so a decode by getPicture3 or getPicture3AndSave must come first. The file name is
     * used only in the error text.
     */
    public void getPicture4(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight  ) {

        TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2) ;

        try
        {
        	tblLayout.removeViewAt(0);   // ensures only one row (only one row held)  	
        }
        catch (Exception e) {
            Log.e("EditItemDispPicPlayActivity2()","getPicture4() Exception e="+e.getMessage()) ;
        }        
        TableRow tblRow= new TableRow(this);
        tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
        		TableRow.LayoutParams.FILL_PARENT)  );

        imgView = new ImageView(tblRow.getContext());
    	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT)  );

		boolean blnFileExits = true;


        if (blnFileExits) {

	        int width = bitmapOrg.getWidth();
	        int height = bitmapOrg.getHeight();
	        int newWidth = 200;
	        int newHeight = 200;
	 
	        // calculate the scale
	        float scaleWidth = ((float) newWidth) / width;
	        float scaleHeight = ((float) newHeight) / height;
	 
	        // createa matrix for the manipulation
	        Matrix matrix = new Matrix();
	        // Scaling by 1 keeps the pixel size, so only the rotation changes the shape: a 400x300
	        // bitmap turned 90 degrees becomes 300x400.
	        matrix.postScale( 1f, 1f);

	        // rotate the Bitmap
	        matrix.postRotate(fltDegrees);

	        resizedBitmap = null;
	        // The final true filters the rotated pixels, which smooths angles that are not
	        // multiples of 90.
	        resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
	      
	        imgView.setImageBitmap(resizedBitmap);
            
            intWidth = 310;
            intHeight = 360;
            
        }
        else {
            intWidth = 50;
            intHeight = 50;
            imgView.setImageResource(R.drawable.pin);
        }


            
        imgView.setAdjustViewBounds(true);
        imgView.setMinimumWidth(intWidth);
        imgView.setMinimumHeight(intHeight);
        imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT)  );
        
        tblRow.addView(imgView, intWidth, intHeight);	// width, height
        tblLayout.addView(tblRow);


        if (!blnFileExits) {
        	txtViewT2PicName.setText(strFileName + " does not exist!" );
        }
        


        imgView = null;
        // bitmapOrg is kept so that the next call can rotate the same source again; the rotated
        // copy stays referenced only by the ImageView.
        resizedBitmap = null;

    	System.gc();


    }
    

    /**
     * Rewrites the picture in place, rotated by fltDegrees. The steps run in a fixed order:
     * decode, rotate, close the input, write the JPEG through DisplayPictureActivity2.saveJpegInPlace,
     * then re-read it and write the down-sampled PNG thumbnail. If the decode or rotation
     * runs out of memory, none of the later steps run and the file on disk is left as it was.
     */
    public void getPicture3AndSave(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight  ) {

		boolean blnFileExits = true;
		FileInputStream fstream = null;
        try {
        	fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
        } catch (FileNotFoundException e) {
        	Log.e("EditItemDispPicPlayActivity2()" , "getPicture3AndSave() Picture Not Found: " + strFileName );
        	blnFileExits = false;
        } 


        if (blnFileExits) {
	        resizedBitmap = null;
	 
	        // createa matrix for the manipulation
	        Matrix matrix = new Matrix();
	        // rotate the Bitmap
	        matrix.postRotate(fltDegrees);
		        
		    try { 
	        	// Decodes at full size, unlike getPicture3, because the rotated picture replaces
	        	// the original at the same resolution.
	        	bitmapOrg = BitmapFactory.decodeStream(fstream,null,null);
		        int width = bitmapOrg.getWidth();
		        int height = bitmapOrg.getHeight();
		        // createBitmap shifts the rotated result so it starts at (0,0); a turn of 90 or
		        // 270 degrees swaps the width and height.
		        resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,  matrix, true);
		    } catch (OutOfMemoryError e) {
		        // Reusing the flag as the failure marker also makes the title end with "does not
		        // exist!" after a memory failure.
		        blnFileExits = false;
		        Toast.makeText(this, "Sorry. Not Enough Memory To Save New Picture", Toast.LENGTH_LONG).show();
	        	Log.e("EditItemDispPicPlayActivity2()","EditItemDispPicPlayActivity2() getPicture3() resizedBitmap problem: " + e.getMessage());

		    }
	        
            if (blnFileExits) {            
	            try {
	            	fstream.close();
	            	} catch (IOException e) {
	            		Log.e("EditItemDispPicPlayActivity2()","EditItemDispPicPlayActivity2() getPicture3() fstream.close(): " + e.getMessage());
	            }       	

                // Now save - larger bitmaps, as a quality 93 JPEG that replaces the original only
                // once written, so a failed write keeps the original
            	try	{
                    DisplayPictureActivity2.saveJpegInPlace(resizedBitmap, Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
                    // Releasing the rotated bitmap before the thumbnail is decoded lowers peak
                    // memory; this runs only when the write succeeds.
                    resizedBitmap= null;
            	} catch (IOException e) {
            		Log.e("EditItemDispPicPlayActivity2()", " getPicture3AndSave() Exception in .JPG save", e);
            	}                        

                // Save - .png thumbnail
		        blnFileExits = true;
		        fstream = null;

                try {
                    fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
                } catch (FileNotFoundException e) {
                    Log.d("EditItemDispPicPlayActivity2()" , " getPicture3AndSave()  Picture Not Found: "
                        + Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileNameThumbnail );
                    blnFileExits = false;
                }




                if (blnFileExits) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // One eighth per side, e.g. a 3000x4000 picture gives a 375x500 PNG; PNG is
                    // lossless, so the quality value of 100 does not change the output.
                    options.inSampleSize = 8;

                    bitmapOrg = BitmapFactory.decodeStream(fstream,null, options);

                    try	{
                        FileOutputStream fosThumbnail = new FileOutputStream(
                                Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameThumbnail);
                        bitmapOrg.compress(Bitmap.CompressFormat.PNG, 100, fosThumbnail); 	// second parameter is quality
                        fosThumbnail.flush();
                        fosThumbnail.close();

                        bitmapOrg = null;

                    } catch (IOException e) {
                        Log.e("EditItemDispPicPlayActivity2()", " getPicture3AndSave() Exception in .PNG save", e);
                    }

                    if (blnFileExits) {
                        try {
                           fstream.close();
                        } catch (IOException e)  {
                            Log.e("EditItemDispPicPlayActivity2()","EditItemDispPicPlayActivity2() getPicture3() fstream2.close(): " + e.getMessage());
                        }
                    }
                }


            }
        }


        // Reached after any open failure or memory failure above; the item title is replaced by
        // the error text.
        if (!blnFileExits) {
        	txtViewT2PicName.setText(strFileName + " does not exist!" );
        }
        
		
        // After this, bitmapOrg is null, so getPicture4 needs a fresh decode before it can be used
        // again.
        imgView = null;
        bitmapOrg = null;      
        resizedBitmap = null;
        

    }
    
    
	/**
	 * Posts code 1, which is handled as DISPLAY_UI_DIALOG on uiHandler's looper; uiHandler must be
	 * non-null before this is called.
	 */
	protected void handleUIRequestDialog(String message) {
        Message msg = uiHandler.obtainMessage(1);
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }
    /**
     * Posts code 0, which is handled as DISPLAY_UI_TOAST; the message text becomes a long toast.
     */
    protected void handleUIRequestToast(String message) {
        Message msg = uiHandler.obtainMessage(0);
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
            
            // Switches on the result code, not the request code, so a cancel from the share screen
            // closes this screen as well, and any other result leaves it open.
            switch (resultCode) {
	            
	            
	            case Activity.RESULT_CANCELED:
	    			Log.e( "EditItemDispPicPlayActivity2()" , "EditItemDispPicPlayActivity2() RESULT_CANCELED" ) ;
	    			finish();	
	            	break;
            }
            
	}


	@Override  
	public void onStart() {  
	   super.onStart();  
	 
	   Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() onStart()" ) ;

	   // Each lifecycle callback logs and calls System.gc(), which is only a hint that the runtime
	   // may ignore.
	   System.gc();
	 
	}  
	@Override  
	public void onStop() {  
		super.onStop();  
	  
		Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() OnStop()" ) ;
 
		System.gc();

	}  
	@Override
	  public void onDestroy() {
		super.onDestroy();

		Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() onDestroy()" ) ;


		System.gc();


	  }

	@Override
	protected void onPause() {
		super.onPause();
		   
		Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() OnPause()" ) ;
		System.gc();

	}  
	  
	@Override  
	protected void onResume() {  
	   super.onResume();  

	   Log.d( "EditItemDispPicPlayActivity2()" ,  "EditItemDispPicPlayActivity2() OnResume()" ) ; 
	   System.gc();

	}


}
