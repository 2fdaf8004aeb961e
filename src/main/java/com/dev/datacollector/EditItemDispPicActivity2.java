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

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class EditItemDispPicActivity2 extends Activity {
	
	// Set the debug constant
    public static final int DEBUG_ON 					= 0;
	// Constants
	//Result codes
	public static final int SAVE_DATA 					= 101;
	public static final int EDIT_DATA 					= 102;
	public static final int GETPICTURE_NAME 	 		= 103;
	public static final int UTIL_DATA 		     		= 104;
	public static final int DELETE_VIEWDATA 	 		= 105;
	public static final int EDITCONF_DATA 	    		= 106;
	// Constant containing IDs and titles of the activities
	public static final String[] ACTIVITYS_PIC_ID 		= {"1", "2", "3", "4", "5", "6", "7"};
	
	// Global values
	public static final String FOLDERPREF 				= "DataCollector";

 // Globals
    Bitmap bitmapOrg;
    Bitmap resizedBitmap;
	ImageView imgView ;
	LinearLayout linLayout ;
	GestureDetector mGestureDetector;
	// In case we want to rotate
	float xSecPrev;
	float ySecPrev = -1.0F;
	boolean blnInitialised = false;
	int intInitialised = 0;
	// Current rotation of the picture
	int intDegrees = 0;
	float fltDegrees = 0.0F;
	// For the picture to be read from the main page
    private String strFoldername 						= "";
    public String strFileNameThumbnail 					= "";
    public String strFileName 							= "";
    public TextView txtViewT2PicName;
    public String strItemNumber;
    public String strDate;
    public String strTime;
    public String strLatitude = "";
    public String strLongitude = "";
    public String strPressure = "";
    public String strTemperature = "";
	public String strMagField = "";
	public String strDegNorth = "";
	public String strPitch = "";
	public String strRoll = "";
    
    // To check small or large file
    public boolean blnIsSmall = false;
    
    // For sharing
    public boolean blnShareAlreadyClicked = false;
    public int SELACTIVITY 				= 0;

    public final Collator 				usCollator 	= Collator.getInstance(Locale.US);
    
    String Item0 										= "";
    ProgressDialog pd ;
    
    /* Handler that can be used to send messages to Handler object.  */
    UIHandler uiHandler = null;
    
	/** Called when the activity is first created. */
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.displaypicture2);
        Log.d("EditItemDispPicActivity2()","EditItemDispPicActivity2() onCreate()");
        // PRIMARY strength makes comparisons with this collator ignore case and accents.
        usCollator.setStrength(Collator.PRIMARY);
        
        txtViewT2PicName = (TextView)findViewById(R.id.editPicName);
               
        // Read the extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	strFileName = extras.getString("com.dev.activities.Item0");
        	strFoldername = extras.getString("com.dev.activities.Item1");
        	strDate = extras.getString("com.dev.activities.Item2");
        	strTime = extras.getString("com.dev.activities.Item3");
       	 	strItemNumber = extras.getString("com.dev.activities.Item4");
       	 	// getInt returns 0 when the extra is missing, so SELACTIVITY then stays 0.
       	 	SELACTIVITY = extras.getInt("com.dev.activities.Item5");
       	 	strLatitude = extras.getString("com.dev.activities.Item6");
       	 	strLongitude = extras.getString("com.dev.activities.Item7");        	 	
       	 	strTemperature = extras.getString("com.dev.activities.Item8");
       	 	strMagField = extras.getString("com.dev.activities.Item9");
       	 	strDegNorth = extras.getString("com.dev.activities.Item10");
       	 	strPitch = extras.getString("com.dev.activities.Item11");
       	 	strRoll = extras.getString("com.dev.activities.Item12");
       	 	strPressure = extras.getString("com.dev.activities.Item13");
        	
        	// Recalculating thumbnail name
            int intLen = strFileName.length();
            // Assumes the name ends in a four-character extension such as ".jpg", so "B123.jpg"
            // becomes "B123.png". A name shorter than four characters throws here.
            int intDotPos = intLen - 4;
            strFileNameThumbnail = strFileName.substring(0, intDotPos)  + ".png";
        	
            String strDisplay = strItemNumber+ ":" + strFileName + " " + strDate + " " + strTime ;
        	txtViewT2PicName.setText(strDisplay);
        	// Figure out if it is a small or large file
        	blnIsSmall = blnIsSmallRet2(strFileName);
	    }
        // In our case use a single file 
        getPicture3(strFileName, fltDegrees, linLayout, 310, 360) ;
        Button btnRotate = (Button) findViewById(R.id.btnRotate);
        btnRotate.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// Each click moves the angle one step through 0, 90, 180, 270 and back to 0. Any
        		// other value of intDegrees leaves the click doing nothing. The angle is always
        		// applied to the unrotated bitmapOrg, so rotations do not add up.
        		switch(intDegrees){
        		//May as well use something simple
			        case 0:
			        	intDegrees = 90;
			        	fltDegrees = 90;
			        	getPicture4(strFileName, fltDegrees, linLayout, 310, 360) ;
			        	break;
			        case 90:
			        	intDegrees = 180;
			        	fltDegrees = 180;
			        	getPicture4(strFileName, fltDegrees, linLayout, 310, 360) ;
			        	break;
			        case 180:
			        	intDegrees = 270;
			        	fltDegrees = 270;
			        	getPicture4(strFileName, fltDegrees, linLayout, 310, 360) ;
			        	break;
			        case 270:
			        	intDegrees = 0;
			        	fltDegrees = 0;
			        	getPicture4(strFileName, fltDegrees, linLayout, 310, 360) ;
			        	break;
        		}
	        }
	    });
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				 /*
				  * Create a separate thread with its own handler
				  * to display the toast, so that Android does not complain.
				  */
		    	Thread uiThread = new HandlerThread("UIHandler");  
		        uiThread.start();  
		        // The toast is posted to the looper of the new HandlerThread rather than the main
		        // thread. A new thread is started on every save click.
		        uiHandler = new UIHandler(((HandlerThread)uiThread).getLooper());
		        handleUIRequestToast("Please Wait ....");
		        // The save runs synchronously on the main thread, so the screen stays blocked
		        // until the JPEG and PNG are written.
		        getPicture3AndSave(strFileName, fltDegrees, linLayout, 310, 360) ;
		        // The activity closes straight after saving, so the caller sees the rotated file
		        // on its return.
		        finish();
		    }
	    });
        
        // Exit from current activity (ie go back to calling activity) 
        Button btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
        ImageButton btnShare = (ImageButton) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        	// Sharing code
        	//Check if I have already clicked	
        	if (!blnShareAlreadyClicked){
        		// Latitude and longitude arrive as whole numbers in millionths of a degree, so
        		// 51500000 becomes 51.5. A non-numeric or null string throws here.
        		Double dblLatitude = Double.parseDouble(strLatitude);
        		Double dblLongitude = Double.parseDouble(strLongitude);
        		dblLatitude 	= dblLatitude / 1000000;
        		dblLongitude 	= dblLongitude / 1000000;
        		strLatitude 	= Double.toString(dblLatitude);
        		strLongitude 	= Double.toString(dblLongitude);
        		// The flag makes sure the conversion runs only once. A second share click reuses
        		// the converted strings instead of dividing by a million again.
        		blnShareAlreadyClicked = true;
        	}
        	Intent in0 = new Intent(EditItemDispPicActivity2.this, OtherEmailActivity.class);
			in0.putExtra("com.dev.activ.Item0", ""); // Used by status bar
			in0.putExtra("com.dev.activ.Item1", SELACTIVITY); // Used to work out the page to return to
			in0.putExtra("com.dev.activ.Item2", strFileNameThumbnail); // Attachment file of thumbnail
			in0.putExtra("com.dev.activ.Item3", strLatitude); // Latitude
			in0.putExtra("com.dev.activ.Item4", strLongitude); // Longitude
			in0.putExtra("com.dev.activ.Item5", ""); // Spare
			in0.putExtra("com.dev.activ.Item6", strTemperature); // Temperature
			in0.putExtra("com.dev.activ.Item7", strMagField); // Mag Field
			in0.putExtra("com.dev.activ.Item8", strDegNorth); // Degrees North
			in0.putExtra("com.dev.activ.Item9", strPitch); // Pitch
			in0.putExtra("com.dev.activ.Item10", strRoll); // Roll
			in0.putExtra("com.dev.activ.Item11", strPressure); // Pressure
			startActivityForResult(in0, 0);
        	}
        });

    }
    // Returns a size class letter from the longest side of the picture
    public String strPicSizeRet(int intWidth, int intHeight){
    	String strRetVal = "";
    	int intLength = 0;
    	if (intWidth > intHeight){
    		intLength = intWidth;
    	} else {
    		intLength = intHeight;
    	}
    	// The longest side picks the class: under 300 is A, 300 to 599 is B, 600 to 1099 is C,
    	// 1100 to 2499 is D, and 2500 or more is E. For example, 1200x800 gives D.
    	if (intLength < 300){
    		strRetVal = "A";
    	} else if (intLength >= 300 && intLength < 600){
    		strRetVal = "B";
    	} else if (intLength >= 600 && intLength < 1100 ) {
    		strRetVal = "C";
    	} else if (intLength >= 1100 && intLength < 2500 ) {
    		strRetVal = "D";
    	} else {
    		strRetVal = "E";
    	}
    	return strRetVal;
    }
    
    /*
     * Returns the size class letter at the start of the file name
     */
    public String strIsSmallRet(String strFileName){

    	// Throws for an empty name, since the substring needs at least one character.
    	return strFileName.substring(0, 1);
    	
    	
    }
    /*
     * A file is small if its name starts with size class A, B or C
     */
    public boolean blnIsSmallRet2(String strFileName){
    	// An empty file name throws here instead of returning false.
    	String strIsSmall = strFileName.substring(0, 1);
    	if (strIsSmall.contentEquals("A") || strIsSmall.contentEquals("B") || strIsSmall.contentEquals("C")){
    		return true;
    	} else {
    		return false;
    	}
    }

    /*
     * True if the file name starts with "0"
     */
    public boolean blnIsSmallRet(String strFileName){
    	// Only a leading "0" counts. Size-class letters never match this test.
    	return strFileName.substring(0, 1).contentEquals("0");
    }

    /*
     * Loads the picture (down-sampled if large) and shows it in the table view
     */
    public void getPicture3(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight){

    	TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);

		// Remove the previous view before a new image is drawn
		try {
			// The table holds at most one row. On the first draw there is nothing to remove, so
			// the exception is caught and only logged.
			tblLayout.removeViewAt(0);
		} catch (Exception e){
			Log.e("EditItemDispPicActivity2()", "getPicture3() Exception e=" + e.getMessage());
		}
		TableRow tblRow = new TableRow(this);
		tblRow.setLayoutParams(new LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); // end
		imgView = new ImageView(tblRow.getContext());
		imgView.setLayoutParams(new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		boolean blnFileExits = true;
		FileInputStream fstream = null;
	    try {
				fstream = new FileInputStream(
						Environment.getExternalStorageDirectory() + "/"
						+ strFoldername
						+ "/"
						+ strFileName);
			} catch (FileNotFoundException e) {
				Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() getPicture() Picture Not Found: "
						+ strFileName);
			    blnFileExits = false;
			}
	    // Only if the file exists, do we want to do this next bit.
	    int viewWidth, viewHeight; 
	    if (blnFileExits){
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	    	// The bitmap is kept in the instance field
	    	
	    	// Scale if the file is large
	    	if (blnIsSmall){
	    		// Passing null options decodes at full size, which is acceptable only for the
	    		// small classes A to C.
	    		bitmapOrg = BitmapFactory.decodeStream(fstream, null, null);
	    	} else {
	    		// Large files are decoded with a sample size of 8, one eighth of each side, so a
	    		// 2592x1944 picture is held as 324x243. This keeps the bitmap small enough for the
	    		// heap.
	    		options.inSampleSize = 8; // 8 Seems to give what is small enough
	    		bitmapOrg = BitmapFactory.decodeStream(fstream, null, options);
	    	}
			imgView.setImageBitmap(bitmapOrg);
			// A loaded picture gets a fixed 310x360 cell. The width and height parameters are not
			// used.
			viewWidth = 310;
			viewHeight = 360;
	    } else {
	    	//Set dimensions of default icon so that it just fills the screen
	    	viewWidth = 50;
			viewHeight = 50;
			imgView.setImageResource(R.drawable.pin);
	    }
	    
		imgView.setAdjustViewBounds(true);
		imgView.setMinimumWidth(viewWidth);
		imgView.setMinimumHeight(viewHeight);
		imgView.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tblRow.addView(imgView, viewWidth, viewHeight);
		tblLayout.addView(tblRow);
		if (blnFileExits){
			try {
				// The stream is closed only when it was opened, because it is null after
				// FileNotFoundException.
				fstream.close();
			} catch (IOException e) {
				Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() getPicture() fstream.close(): "
						+ e.getMessage());
			}
	
		}
		// The file name label is replaced with a notice so the user sees which file is missing.
		if(blnFileExits == false){
			txtViewT2PicName.setText(strFileName + " does not exist!");        		
		}
		
        imgView = null;
    }
    
    /*
     * Shows the loaded picture rotated by fltDegrees
     */
    public void getPicture4(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight){

    	TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);

		// Remove the previous view before a new image is drawn
		try {
			tblLayout.removeViewAt(0);
		} catch (Exception e){
			Log.e("EditItemDispPicActivity2()", "getPicture4() Exception e=" + e.getMessage());
		}
		TableRow tblRow = new TableRow(this);
		tblRow.setLayoutParams(new LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); // end
		imgView = new ImageView(tblRow.getContext());
		imgView.setLayoutParams(new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// getPicture4 reads no file. It relies on bitmapOrg having been decoded by getPicture3 in
		// onCreate, and shows the pin icon when that decode left it null.
		boolean blnFileExits = bitmapOrg != null;
		// Only if the picture was loaded, do we want to do this next bit
		int viewWidth, viewHeight;
		if (blnFileExits){

			int width = bitmapOrg.getWidth();
			int height = bitmapOrg.getHeight();
			int maxHeight = 200 ;
			int maxWidth = 200 ;

			// calculate the scale
			float scaleWidth = ((float) maxWidth) / width;
			float scaleHeight = ((float) maxHeight) / height;

			// create a matrix for the manipulation
			Matrix matrix = new Matrix();
			// A scale of 1 keeps the source size. The scaleWidth and scaleHeight values above do
			// not feed into the matrix.
			matrix.postScale(1, 1); // Experiment with a scale.
			// With a 90 or 270 degree rotation, createBitmap returns a bitmap whose width and
			// height are swapped relative to the source.
			matrix.postRotate(fltDegrees); // Degrees of rotation
			resizedBitmap = null;

	        // rotate the Bitmap
			resizedBitmap = Bitmap.createBitmap (bitmapOrg , 0, 0, width, height, matrix, true);
			imgView.setImageBitmap(resizedBitmap);

			viewWidth = 310;
			viewHeight = 360;
	    } else {
	    	//Set dimensions of default icon so that it just fills the screen
	    	viewWidth = 50;
			viewHeight = 50;
			imgView.setImageResource(R.drawable.pin);
	    }
	    
		imgView.setAdjustViewBounds(true);
		imgView.setMinimumWidth(viewWidth);
		imgView.setMinimumHeight(viewHeight);

		imgView.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		tblRow.addView(imgView, viewWidth, viewHeight);
		tblLayout.addView(tblRow);
		if(blnFileExits == false){
			txtViewT2PicName.setText(strFileName + " does not exist!");        		
		}
		
        imgView = null;
        // Dropping the references lets the rotated bitmap be collected once the view no longer
        // holds it.
        resizedBitmap = null;
        System.gc();
    }
    
    
    /* 
     * Reads the full picture, rotates it by fltDegrees, saves it over the
     * original file as a JPEG and writes a down-sampled PNG thumbnail.
     */   
    public void getPicture3AndSave(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight){
    	boolean blnFileExits = true;
    	FileInputStream fstream = null;
	    try { 
				fstream = new FileInputStream(
						Environment.getExternalStorageDirectory() + "/"
						+ strFoldername
						+ "/"
						+ strFileName);
			} catch (FileNotFoundException e) {
				Log.e("EditItemDispPicActivity2()", "getPicture3AndSave() Picture Not Found: "
						+ strFileName);
			    blnFileExits = false;
			}
		// Only if the file exists, do we want to do this next bit
		if (blnFileExits){
			resizedBitmap = null;
	
	        // rotate the Bitmap
	        Matrix matrix = new Matrix();
	        matrix.postRotate(fltDegrees); // Degrees of rotation
	        // Wrap in a Try Catch
	        try {
	        	// For saving, the picture is always decoded at full resolution, whatever blnIsSmall
	        	// says. This keeps the saved file at its original size.
	        	bitmapOrg = BitmapFactory.decodeStream(fstream, null, null);
	        	int width = bitmapOrg.getWidth();
	        	int height = bitmapOrg.getHeight();
	        	// Decoding a full-size picture and rotating it into a second full-size bitmap is
	        	// where memory can run out. On that error nothing is deleted or written, and the
	        	// original file stays as it was.
	        	resizedBitmap = Bitmap.createBitmap (bitmapOrg , 0, 0, width, height, matrix, true);
	        } catch (java.lang.OutOfMemoryError e) {
		    	blnFileExits = false;
	    		Toast.makeText(EditItemDispPicActivity2.this, "Sorry. Not Enough Memory To Save New Picture", 
						Toast.LENGTH_LONG).show();
	    		Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() getPicture3() resizedBitmap problem: "
						+ e.getMessage());
			}
	        if (blnFileExits){
				try {
					fstream.close();
				} catch (IOException e) {
					Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() getPicture3() fstream.close(): "
							+ e.getMessage());
				}
	        try {
	            // The rotated picture is written as a JPEG at quality 93, whatever the original
	            // format was. It replaces the original only once written.
	            DisplayPictureActivity2.saveJpegInPlace(resizedBitmap, Environment.getExternalStorageDirectory() + "/"
	                     + strFoldername + "/"
	                     + strFileName);
	            resizedBitmap = null; // properly dispose
	        } catch (IOException e) {
                Log.e("EditItemDispPicActivity2()", " getPicture3AndSave() Exception in .JPG save", e);
                Toast.makeText(EditItemDispPicActivity2.this, "Sorry. Could Not Save New Picture",
                        Toast.LENGTH_LONG).show();
	        }
        		// Create a thumbnail from the saved picture
        		blnFileExits = true;
    	    	FileInputStream fstream2 = null;
  
    		    try {	    	    
    	    		fstream2 = new FileInputStream(Environment.getExternalStorageDirectory() + "/"
    								+ strFoldername
    								+ "/"
    								+ strFileName);
    			} catch (FileNotFoundException e) {
    			    Log.d("EditItemDispPicActivity2()", " getPicture3AndSave()  Picture Not Found: " 
    			    		+	Environment.getExternalStorageDirectory() + "/"
    							+ strFoldername
    							+ "/"
    							+ strFileNameThumbnail
    						);
    			    blnFileExits = false;
    			}
    		    if (blnFileExits){
	    		BitmapFactory.Options options = new BitmapFactory.Options();
	    		// A sample size of 8 gives one eighth of each side, so a 3200x2400 picture yields
	    		// a 400x300 thumbnail.
	    		options.inSampleSize = 8; // 8 Seems to give what is small enough for a thumbnail
	    		Bitmap bmp = BitmapFactory.decodeStream(fstream2, null, options);

	          try {
	                FileOutputStream fos =
	                 new FileOutputStream(Environment.getExternalStorageDirectory() + "/"
	                         + strFoldername + "/"
	                         + strFileNameThumbnail);
	                // PNG to keep the alpha channel
	                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	                fos.flush();
	                fos.close();
	            } catch (IOException e) {
	                Log.e("EditItemDispPicActivity2()", " getPicture3AndSave() Exception in .PNG save", e);
	            }

	    		// fstream2 is closed only after the thumbnail has been written from it.
	    		if (blnFileExits){
		    		try {
						fstream2.close();
					} catch (IOException e) {
						Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() getPicture3() fstream2.close(): "
								+ e.getMessage());
					}
		    	}
    		    }

	        } // end of if blnFileExits
		}
	    if(blnFileExits == false){
			txtViewT2PicName.setText(strFileName + " does not exist!");        		
		}
        imgView = null;
        bitmapOrg = null;
        resizedBitmap = null;

	}
    
    /*
     * Handle a dialog request by posting a message to the ui handler thread.
     */
   protected void handleUIRequestDialog(String str) {
			// uiHandler is set only by the save button, so calling this before a save throws on
			// the null handler.
			Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
			msg.obj = str;
	        uiHandler.sendMessage(msg);  
   } 
   
   /*
    * Handle a toast request by posting a message to the ui handler thread.
    */
   protected void handleUIRequestToast(String str) {
				Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);
				msg.obj = str;
		        uiHandler.sendMessage(msg); 
   } 
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
	    // Result code 0 is RESULT_CANCELED, so cancelling out of the e-mail screen also closes
	    // this screen. Other result codes keep it open.
	    switch (resultCode) {
		    case 0:
		    	Log.e("EditItemDispPicActivity2()", "EditItemDispPicActivity2() RESULT_CANCELED");
		    	finish();
    			break;
    	}
    	
    }
    @Override
    public void onStart() {
    	super.onStart();
    	Log.d("EditItemDispPicActivity2()", "EditItemDispPicActivity2() onStart()");
    	System.gc();
    }

    @Override
    public void onStop() {
    	super.onStop();
    	Log.d("EditItemDispPicActivity2()", "EditItemDispPicActivity2() OnStop()");
    	System.gc(); // try to reduce heap
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.d("EditItemDispPicActivity2()", "EditItemDispPicActivity2() onDestroy()");
    	System.gc(); // try to reduce heap
    }
   
    @Override
	protected void onPause() {
		super.onPause();
	    Log.d("EditItemDispPicActivity2()", "EditItemDispPicActivity2() OnPause()");
	    System.gc();
	} // end onPause()
    @Override
	protected void onResume() {
	    super.onResume();
	    Log.d("EditItemDispPicActivity2()", "EditItemDispPicActivity2() OnResume()");
	    System.gc(); // trying to reduce memory

	} // end onResume()
	

    //Inner class to handle the toast into a separate thread
    private final class UIHandler extends Handler {
    	/** Request type to display UI Toast without access from UI thread. */
    	public static final int DISPLAY_UI_TOAST 	= 0;
    	/** Request type to handle Dialog without access  from UI thread. */
    	public static final int DISPLAY_UI_DIALOG 	= 1;
    	
    	public UIHandler(Looper looper) {
    		super(looper);
    	}

    	@Override
    	public void handleMessage(Message msg) {
    		// The case values 0 and 1 must stay equal to DISPLAY_UI_TOAST and DISPLAY_UI_DIALOG.
    		switch (msg.what) {
    		case 0:
    			uiToast(msg);
    			break;
    		case 1:
    			uiDialog(msg);
    			break;
    		
        	}
    	}
    	private void uiDialog(Message msg) {
    		// A progress dialog is shown only when the message text is exactly "1". Any other text
    		// does nothing.
    		if (msg.obj.toString().equals("1")) {
    			pd = ProgressDialog.show(EditItemDispPicActivity2.this, "Header", "Text", true, false); 	
    		} 		
    	} //End uiDialog
    			
    	/**
    	* Handles Display UI Toast requests from non UI threads.
    	* 
    	* @param msg
    	*            the message holding the toast text.
    	*/
    	private void uiToast(Message msg) {   
    		// The application context is used because the toast is shown from the handler thread,
    		// not from this activity's window.
    		Context context = getApplicationContext();
            int duration = Toast.LENGTH_LONG;

            Toast t = Toast.makeText(context, (String) msg.obj, duration);
            t.show();
    	}
    		
    } // End Handler Inner Class
}
