/*
 * Shows one picture from a folder on external storage, chosen by intent extras, in a zoomable
 * view. The user can then pass the selection on to FaceBookActivity or leave. onCreate reads the
 * extras and derives the full-size .jpg name from the thumbnail name. It then calls getPicture3,
 * which decodes, shrinks and rotates the picture into a fresh table row, or shows a pin
 * placeholder when the file is missing. Touches reach onTouchEvent, which uses
 * getMultiTouchSecondPosition to send single-finger gestures to LearnGestureListener for panning
 * and multi-finger moves to the image view for pinch zoom. getPicture3AndSave rotates the large
 * JPEG in place and rebuilds its PNG thumbnail. All loaders build paths from the shared
 * strFoldername field.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A cancelled result from the activity it starts also finishes this one, so the user returns past
 * both screens.
 */
public class DisplayPictureActivity3 extends android.app.Activity {
	public static final int DEBUG_ON = 0;	
	
	public static final String FOLDERPREF = "DataCollector";
	/**
	 * Holds the folder from extra Item1; every load and save opens the path storage root + "/" +
	 * this folder + "/" + file name.
	 */
	private String strFoldername = "";
	/**
	 * Holds the thumbnail name from extra Item0; it is forwarded unchanged to FaceBookActivity and
	 * overwritten when the thumbnail is rebuilt.
	 */
	public String strFileNameThumbnail = "";
	public String strFileName = "";
	/**
	 * Set to PRIMARY strength in onCreate, so comparisons through it ignore case and accent
	 * differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);
	public static final String[] ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};
	public String strDate;
	public String strTime;
	public String strItemNumber;
	
	public TextView  txtViewT2PicName;
	LinearLayout linLayout;
	
	String Item0 = "";
	/**
	 * Replaced by a new view on every getPicture3 or getPicture call; the touch handlers always
	 * act on the latest one.
	 */
	PinchImageView imgView;
	GestureDetector mGestureDetector;
    /**
     * Last seen second-pointer coordinates, kept across events so getMultiTouchSecondPosition can
     * tell whether they changed; x starts at 0 and y at -1.
     */
    float xSecPrev; 
    float ySecPrev = -1;
    boolean blnInitialised = false;
    /**
     * Counts scroll callbacks; nothing in this class resets it, so only the first ten scrolls of
     * the activity are swallowed before panning can start.
     */
    int intInitialised = 0;
    
    int intDegrees = 0;
    /**
     * Nothing here assigns this field, so onCreate always passes 0 and the picture is shown
     * unrotated.
     */
    float fltDegrees = 0;
    
	ProgressDialog pd;
	 
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;
	
	/**
	 * Comes from extra Item5 and is forwarded to FaceBookActivity as its Item0 extra.
	 */
	public int SELACTIVITY = 0;
	private static final int RESULT_FINISHED = 200;
		
	public String strLatitude = "";
	public String strLongitude = "";
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must run before setContentView; Android rejects window features requested after content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		
		setContentView(R.layout.displaypicture3);
		
		Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() onCreate()");
		
		usCollator.setStrength(Collator.PRIMARY);
		
		txtViewT2PicName = (TextView)findViewById(R.id.editPicName);
		Bundle extras = getIntent().getExtras(); 
								
		// Without extras both names stay empty, the path names no readable file, and getPicture3
		// falls back to the placeholder.
		if (extras != null) {
			strFileNameThumbnail = extras.getString("com.dev.activities.Item0");
			strFoldername=  extras.getString("com.dev.activities.Item1");
			
			strDate = extras.getString("com.dev.activities.Item2");
			strTime = extras.getString("com.dev.activities.Item3");
			strItemNumber = extras.getString("com.dev.activities.Item4");
			SELACTIVITY = extras.getInt("com.dev.activities.Item5");
			strLatitude = extras.getString("com.dev.activities.Item6");
			strLongitude = extras.getString("com.dev.activities.Item7");
			
			// Replaces the last four characters with ".jpg", so a name shorter than four
			// characters throws here. For example, "IMG_1.png" has length 9, giving 5 and then
			// "IMG_1.jpg".
			int intLen = strFileNameThumbnail.length();
			int intDotPos = intLen - 4;
			strFileName = strFileNameThumbnail.substring(0, intDotPos) + ".jpg";
			
			// For example, item "3", file "IMG_1.jpg", date "d" and time "t" display as
			// "3:IMG_1.jpg d t".
			String strDisplay= strItemNumber + ":" + strFileName + " " + strDate + " " + strTime;
			txtViewT2PicName.setText(strDisplay);
		}
		
		// linLayout is still unassigned here, and getPicture3 never reads it; the 310x360 size is
		// replaced inside according to whether the file loads.
		getPicture3(strFileName,fltDegrees, linLayout,310,360);
		
		Button btnOk = (Button)findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View arg0) {  
			// Forwards the selection, thumbnail name and coordinates, plus an empty fifth extra.
			// onActivityResult finishes this activity if that screen reports RESULT_CANCELED.
			Intent intentEditConfData = new Intent(DisplayPictureActivity3.this, FaceBookActivity.class);
			intentEditConfData.putExtra("com.dev.activ.Item0", SELACTIVITY);
			intentEditConfData.putExtra("com.dev.activ.Item1", strFileNameThumbnail);
			
			intentEditConfData.putExtra("com.dev.activ.Item2", strLatitude);
			intentEditConfData.putExtra("com.dev.activ.Item3", strLongitude);
			intentEditConfData.putExtra("com.dev.activ.Item4", "");
						
			startActivityForResult(intentEditConfData,0);
				                         	
             }
      });
/* Exit Result */			
		Button btnExit = (Button)findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View arg0) {  
					// Reports cancellation, so a caller that finishes on RESULT_CANCELED unwinds
					// as well.
					setResult(RESULT_CANCELED);
					finish();                      			
                 }
         });
	
	} // End OnCreate
//*************************//	
public void getPicture3AndSave(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight) {
	// Any failure along the way (open, out of memory, or reopening) clears this flag, and the end
	// of the method then shows the "does not exist" text.
	boolean blnFileExits=true;
	FileInputStream fstream = null;
	
	try {
		fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
	} catch (FileNotFoundException e) {
		Log.e("DisplayPictureActivity3()","getPicture3AndSave() Picture Not Found: " + strFileName );
		blnFileExits = false;
	} 
	
	if(blnFileExits==true) {
	
	/* Rotate Bitmap */
		Bitmap resizedBitmap=null;
		// Decodes at full resolution with no sampling, so the rotated copy below may not fit in
		// memory; that case is caught instead of crashing.
		Bitmap bitmapOrg = BitmapFactory.decodeStream(fstream, null, null);
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        Matrix matrix = new Matrix();
        // Rotation happens about the origin. createBitmap then sizes the result to the rotated
        // bounds, so 90 degrees turns an 800x600 picture into 600x800.
        matrix.postRotate(fltDegrees);

        try {
	         resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
		} 
		catch (OutOfMemoryError e) {
			blnFileExits= false;
			Toast.makeText(this, "Sorry. Not Enough Memory To Save New Picture", Toast.LENGTH_LONG).show();
			Log.e("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture3() resizedBitmap problem: " + e.getMessage());
		}
		
		if(blnFileExits==true) {
	/* End: Rotate Bitmap */
			try {
				// The input is closed before the same path is overwritten by the save below.
				fstream.close();
			} catch (IOException e) {
				Log.e("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture3() fstream.close(): " + e.getMessage());
			}
	
		/* Save New Large Picture */
				try {
		    		// Saved as JPEG at quality 93, so each rotate-and-save pass recompresses the
		    		// picture. A failed write leaves the old file in place.
		    		DisplayPictureActivity2.saveJpegInPlace(resizedBitmap, Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
		    	} catch (IOException e) {
		    		Log.e("DisplayPictureActivity3()"," getPicture3AndSave() Exception in .JPG save", e);
		    	}
		/* End: Save New Large Picture */
		/* Save New Thumbnail Picture */
				blnFileExits=true;
				FileInputStream fstream2 = null;
	
				try {
					fstream2 = new FileInputStream(Environment.getExternalStorageDirectory()  + "/" + strFoldername + "/" + strFileName);
				} catch (FileNotFoundException e) {
					Log.d("DisplayPictureActivity3()"," getPicture3AndSave()  Picture Not Found: " + Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameThumbnail);
					blnFileExits = false;
				} 
	
				if(blnFileExits == true) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Sampling by 8 keeps one pixel in eight along each side; for example, 600x800
					// gives a 75x100 thumbnail.
					options.inSampleSize = 8;     
					Bitmap bmp = BitmapFactory.decodeStream(fstream2,null,options);
					
					FileOutputStream fosThumbnail;
					try {
						fosThumbnail = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileNameThumbnail);
			    		// PNG is lossless, so the quality argument has no effect on the thumbnail.
			    		bmp.compress(Bitmap.CompressFormat.PNG, 100, fosThumbnail);
			    		fosThumbnail.flush();
			    		fosThumbnail.close();
	            	} catch (IOException e) {
						Log.e("DisplayPictureActivity3()"," getPicture3AndSave() Exception in .PNG save", e);
					}
					
					if(blnFileExits==true) {
						try {
							fstream2.close();
						} catch (IOException e) {
							Log.e("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture3() fstream2.close(): " + e.getMessage());
						}
					}
				} // if (blnFileExits == true) {
			} // if (blnFileExits==true) {
		} // End OF : if (blnFileExits==true) {
		
		if (blnFileExits==false) {
			txtViewT2PicName.setText(strFileName + " does not exist!");
		}
	}	

//*************************//
public void getPicture3(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight) {
	// Swaps the table's first row for a new one. On an empty table the removal throws, and the
	// catch only logs it, so the first load still proceeds.
	TableLayout tblLayout = (TableLayout)findViewById(R.id.tableview2);
	
	try {
	tblLayout.removeViewAt(0);
	} catch(Exception e) {Log.e("DisplayPictureActivity3()","getPicture3() Exception e=" + e.getMessage());}

	
	TableRow tblRow = new TableRow(this);
	
	tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));    
	
	imgView = new PinchImageView(tblRow.getContext()); 
	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));   			
    		        		
	// A new detector is made per load, but LearnGestureListener keeps its state in the activity's
	// fields, so counters survive reloads.
	mGestureDetector = new GestureDetector(tblRow.getContext(), new LearnGestureListener()); 
	/* Display Picture */
	boolean blnFileExits=true;
	FileInputStream fstream = null;
	
	try {
		fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
	} catch (FileNotFoundException e) {
		Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture() Picture Not Found: " + strFileName );
		blnFileExits = false;
	} 
	
	/* Convert Bitmap to new small size */
	Bitmap bitmapOrg = null;
	if (blnFileExits == true) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Halving here and scaling by .25 below gives one eighth of each side; for example,
		// 1600x1200 becomes 800x600 and then 200x150.
		options.inSampleSize = 2;     
		bitmapOrg = BitmapFactory.decodeStream(fstream,null,options);
		// A file that cannot be decoded is shown like a missing one.
		blnFileExits = (bitmapOrg != null);
	}
	if (blnFileExits == true) {
	       
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        int newWidth = 200;
        int newHeight = 200;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        // postScale then postRotate means the shrink is applied first and the rotation second.
        matrix.postScale(.25f, .25f);
        matrix.postRotate(fltDegrees);
        
        final Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
   			
		imgView.setImageBitmap(resizedBitmap);
		// The caller's size is ignored: a loaded picture gets a 310x360 cell and the placeholder
		// gets 50x50.
		intWidth = 310;
		intHeight = 360;
	}	/* End:  Convert Bitmap to new small size */
	else {
		intWidth = 50;
		intHeight = 50;
		imgView.setImageResource(R.drawable.pin);
	}
	imgView.setAdjustViewBounds(true);
	imgView.setMinimumWidth(intWidth);
	imgView.setMinimumHeight(intHeight);   
	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));    
	tblRow.addView(imgView, intWidth, intHeight);   
	
	tblLayout.addView(tblRow);
	
	
	// set the initial zoom level
	imgView.zoomTo(1f);	
		
	// fstream is null when the open failed, and still open when decoding failed, so it is closed
	// whenever it exists.
	if(fstream != null) {
		try {
			fstream.close();
		} catch (IOException e) {
			Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture() fstream.close(): " + e.getMessage());
		}
	}
	
	if (blnFileExits==false) {
		txtViewT2PicName.setText(strFileName + " does not exist!");
	}	
}
//*************************//		
public void getPicture2(String strFileName, float fltDegrees, LinearLayout linLayout) {
        // Unlike getPicture3, this adds an ImageView to the given linLayout and makes that layout
        // the whole content view, so linLayout must be non-null. The view loses the buttons and
        // table from displaypicture3.
        boolean blnFileExits=true;
		FileInputStream fstream = null;
		
		try {
        	fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
        } catch (FileNotFoundException e) {
        	Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture() Picture Not Found: " + strFileName );
        	blnFileExits = false;
        } 
        if (blnFileExits == true) {
    	/* Convert Bitmap to new small size */
        	BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;     
            Bitmap bitmapOrg = BitmapFactory.decodeStream(fstream,null,options);
        	
            int width = bitmapOrg.getWidth();
            int height = bitmapOrg.getHeight();
            int newWidth = 200;
            int newHeight = 200;
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            // Same one-eighth result as getPicture3: half from sampling, then a quarter from the
            // matrix, then rotation.
            matrix.postScale(.25f, .25f);
            matrix.postRotate(fltDegrees);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0,0, width, height, matrix, true);
          
       		BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
       		ImageView imageView = new ImageView(this);
       		
       		imageView.setImageDrawable(bmd);
       		// CENTER draws the bitmap at its own size with no scaling, cropping it if it is larger
       		// than the view.
       		imageView.setScaleType(ImageView.ScaleType.CENTER);
       		linLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));			
  
            setContentView(linLayout);
        }
        
        if(blnFileExits==true) {
 			try {
 				fstream.close();
 			} catch (IOException e) {
 				Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture() fstream.close(): " + e.getMessage());
 			}
        }
 		
}
//*************************//		
public void getPicture(String strFileName) {
	// Appends a row without removing the existing one. It shows the half-size decode with no
	// scaling or rotation and starts at zoom level 2.
	TableLayout tblLayout = (TableLayout)findViewById(R.id.tableview2);
	
	TableRow tblRow = new TableRow(this);
	tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));    
	imgView = new PinchImageView(tblRow.getContext()); 
	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));   			
    		        		
	/* Display Picture */
	boolean blnFileExits=true;
	FileInputStream fstream = null;
	
	try {
		fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFileName);
	} catch (FileNotFoundException e) {
		Log.e("DisplayPictureActivity3()","DisplayPictureActivity3() getPicture() Picture Not Found: " + strFileName );
		blnFileExits = false;
	} 
	int intWidth;
	int intHeight;
	if (blnFileExits == true) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;     
		Bitmap bmp = BitmapFactory.decodeStream(fstream,null,options);
		imgView.setImageBitmap(bmp);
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
	imgView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));    
	tblRow.addView(imgView, intWidth, intHeight);   
	tblLayout.addView(tblRow);
	
	// Starting above 1 means onScroll pans this view as soon as the first ten scrolls have been
	// counted.
	imgView.zoomTo(2f);	
		
	if(blnFileExits==true) {
		try {
			fstream.close();
		} catch (IOException e) {
			Log.e("DisplayPictureActivity()","DisplayPictureActivity3() getPicture() fstream.close(): " + e.getMessage());
		}
	}
		
	if (blnFileExits==false) {
		txtViewT2PicName.setText(strFileName + " does not exist!");
	}	
}
//*************************//
// Handler that performs the updates to the UI.
private final class UIHandler extends Handler {
	
	/**
	 * Message codes read from msg.what; any other value is ignored by the default branch.
	 */
	public static final int DISPLAY_UI_TOAST = 0; 
	public static final int DISPLAY_UI_DIALOG = 1; 

	public UIHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DISPLAY_UI_TOAST:
			// Toasts here use the application context, so they do not depend on this activity's
			// window.
			Context context = getApplicationContext();
			Toast t = Toast.makeText(context, (String)msg.obj, Toast.LENGTH_LONG);
	    	t.show();
			break;
			
		case DISPLAY_UI_DIALOG:
			// Only the string "1" opens the dialog, which is indeterminate and not cancelable; it
			// is stored in pd.
			if(msg.obj.toString().equals("1")) {
						pd = ProgressDialog.show(DisplayPictureActivity3.this, "Header", "Text", true, false);
			}
			break;
					
		default:
			break;
		}
	}
}
//*************************//
    protected void handleUIRequestDialog(String input) {

        // request UI update
        Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);            
        // Sending through the handler runs handleMessage on the handler's looper thread, so
        // callers on other threads can request UI work.
        msg.obj = input;
    	uiHandler.sendMessage(msg);
    	
    }
//*************************//
    protected void handleUIRequestToast(String input) {

        // request UI update
        Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);            
        // Same route as the dialog request, but the message text is shown as a long toast.
        msg.obj = input;
    	uiHandler.sendMessage(msg);
    	
    }
//*************************//
    private void populateWidgets( ) {

    } // End of populateWidgets()
//*************************//
	
	UIHandler uiHandler = null;

	/** called when the picture is touched */
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent gets only touches that no view consumed.
		boolean ret = false;

			
		// A null result means there is no second pointer, or it did not move on both axes since
		// the last event.
		Point point2ndTouch = getMultiTouchSecondPosition(event);
		
		if (point2ndTouch == null)	// if there is no second touch
		{
			// gesture detector used with single touch events
			// returns true if handled by gesture detector - e.g. drag events
			// otherwise returns answer from the image view touch handler - e.g. pinch / zoom
			if (mGestureDetector.onTouchEvent(event) == true)
				ret = true;
			else
				ret = imgView.onTouchEventss(event);
		}
		else
		{
			// process multi touch events - pinch, zoom, etc
			ret = imgView.onTouchEventss(event);
		}		
		return ret;
	}	

	
	/** determine if second touch point coordinates exist in the event string
	 *  return null if they do not exist or did not both change.
	 *  otherwise return second touch coordinates
	 *  used to manage multi touch and single touch events	 
	 */
	private Point getMultiTouchSecondPosition(MotionEvent event)
	{
		// Counts how many of the two coordinates were found and differ from the stored values;
		// both must change for a point to be returned.
		int intNotNull = 0;
		
	    // With a single pointer the string is empty, so neither pattern matches and null is
	    // returned.
	    String eventString = event.getPointerCount() > 1 ? "x2=" + event.getX(1) + " y2=" + event.getY(1) : "";
	    Point point2 = new Point(0,0);
	    
	    // Reads the second pointer's position from "x2=" and "y2=" fields built from the pointer API.
	    Pattern pattern = Pattern.compile("x2=([0-9.]+)");
	    Matcher matcher = pattern.matcher(eventString);
	    
	    if (matcher.find())	{		
	    	point2.x = Math.round(Float.parseFloat(matcher.group(1)));
	    	if (xSecPrev != point2.x)
	    		intNotNull++;
			xSecPrev = point2.x;
	    }  	
	    
	    pattern = Pattern.compile("y2=([0-9.]+)");
	    matcher = pattern.matcher(eventString);
	    
	    if (matcher.find())	{		
	    	point2.y = Math.round(Float.parseFloat(matcher.group(1)));
	    	if (ySecPrev != point2.y)
	    		intNotNull++;
		    ySecPrev = point2.y;
	    }

		// For example, if the second finger moves only sideways, y matches the stored value, the
		// count is 1, and the event takes the single-touch path.
		if (intNotNull < 2)	// if both coordinates were not found and changed
			point2 = null;
		
	    return point2;
	}
	// * End of method
	
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener  {		
		
		/**
		 * Any real tap is reported as consumed, so onTouchEvent does not also pass it to the image
		 * view.
		 */
		public boolean onSingleTapUp(MotionEvent ev) 	{
			return (ev != null);		
		}
		
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)	{
			boolean ret = true;
				
		// The early scrolls return true without moving anything, which still keeps them from the
		// image view's own handler.
		if (intInitialised < 10)
			intInitialised ++;
		else
			if (imgView.getScale() > 1.0f) {
				// The distances are the previous position minus the current one, so negating them
				// moves the image with the finger.
				imgView.postTranslate(-distanceX, -distanceY);
			}	
			else
				ret = false;
				
			return ret;
		}
		
		/**
		 * Consuming onDown is what lets the detector go on to report scrolls for the same gesture.
		 */
		public boolean onDown(MotionEvent ev)		{
			return (ev != null);		
		}
		
		/**
		 * Flings are consumed and do nothing.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)		{
			return true;
		}
	}
	
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);

     // The switch is on resultCode, not requestCode, so a cancel from any activity started here
     // finishes this one.
     switch (resultCode) {
     case RESULT_CANCELED: {
    		Log.e("DisplayPictureActivity3()","DisplayPictureActivity3() RESULT_CANCELED");
 			setResult(RESULT_CANCELED);
 			finish();
 			break;
     }
     default:
 			break;
 	}/* End: switch (resultCode)  */
 }/* End: protected void onActivityResult(int requestCode, int resultCode, Intent data) {	 */ 
//*************************//
	  @Override
	  public void onStart()   {
		super.onStart();
		Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() onStart()");
		// System.gc only hints to the runtime; it does not guarantee that bitmaps are freed.
		System.gc();
	  }
	  @Override
	  public void onStop() {
		  super.onStop();
		  Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() OnStop()");
		  System.gc();
	  }
	  @Override
	  public void onDestroy() {
		super.onDestroy();
		Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() onDestroy()");
		System.gc();
	  }
	  /** Handle "pause" events for the Activity class. */
	  @Override
	  protected void onPause() {
		
		    super.onPause();		

		    Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() OnPause()");
		    System.gc();
	  }

      /* Handle "resume" events for the Activity class. */
	  @Override
	  protected void onResume() {
		    super.onResume();

		    Log.d("DisplayPictureActivity3()","DisplayPictureActivity3() OnResume()");
		    System.gc();
	  }
  
}/* End: public class DisplayPictureActivity3 extends android.app.Activity {  */
