/*
 * Shows one picture, named by a content URI string passed in the launching intent, inside a
 * zoomable view, and lets the user return that URI, go back to the album list or cancel. onCreate
 * stores the URI in uriSelectedImage, then getPictureUri opens and decodes it at half resolution
 * into a PinchImageView that it adds to the table layout. Each touch reaches onTouchEvent, which
 * uses getMultiTouchSecondPosition to decide whether a second finger moved. A moving second finger
 * goes straight to the view; otherwise the GestureDetector and its LearnGestureListener see the
 * event first, and the listener pans only while the view's scale is above 1.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.Collator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayPictureUriActivity extends Activity {
	
	// Debug mechanisms
	// 1 = On; 0 = Off
	public static final int DEBUG_ON					= 0;

	// Request and result codes
	public static final int SAVE_DATA					= 101;
	public static final int EDIT_DATA					= 102;
	public static final int GETPICTURE_NAME				= 103;
	public static final int UTIL_DATA					= 104;
	public static final int DELETE_VIEWDATA			= 105;
	public static final int EDITCONF_DATA			= 106;

		  // Result codes returned to the caller
	  protected static final int DISPLAY_URI_ALBUM = 155;
	  protected static final int DISPLAY_URI_PICTURE = 156;
	  protected static final int SELECTED_URI_PICTURE = 157;
	  protected static final int EXIT_URI_PICTURE = 158;

	    public static final String[] ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};
	  
	  /*                             Attributes                              */

		public TextView txtViewT2PicName;
		  public String strItemNumber;

		  public String strDate;
		  public String strTime;
		  public static final String FOLDERPREF				= "DataCollector";
		  PinchImageView imgView;
		  GestureDetector mGestureDetector;
		  private String strSelectedImage;
		  private Uri uriSelectedImage; 
		  private String strFoldername = "";
		  
		public String strFileNameThumbnail = "";
		public String strFileName = "";

	  public final Collator usCollator = Collator.getInstance(Locale.US);	  
	    String Item0 = "";


	    /**
	     * Last rounded coordinates of the second pointer, compared on each multi-touch event;
	     * ySecPrev starts at -1, so the first y read always counts as a change, while xSecPrev
	     * starts at 0, so a first x of 0 does not.
	     */
	    float xSecPrev;
	    float ySecPrev = -1;
	    boolean blnInitialised = false;
	    /**
	     * Counts the scroll callbacks swallowed by onScroll; it is never reset, so only the first
	     * 10 scrolls over the screen's life are ignored.
	     */
	    int intInitialised = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.displaypictureuri);        
        
				Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() onCreate()");

		  usCollator.setStrength(Collator.PRIMARY);
	   
			txtViewT2PicName = (TextView)this.findViewById(R.id.editPicName);	

			Bundle b = this.getIntent().getExtras();
			 if (b != null) {
			 strSelectedImage = b.getString("com.dev.activities.Item0");
			
			 uriSelectedImage = Uri.parse(strSelectedImage);
			 
			 txtViewT2PicName.setText(strSelectedImage);
			 Log.e("DisplayPictureUriActivity()", "DisplayPictureUriActivity() strSelectedImage="+strSelectedImage+ "  uriSelectedImage="+uriSelectedImage);
			 }
			 
			// Must run after the URI is stored, because getPictureUri opens the field
			// uriSelectedImage and does not use its argument.
			getPictureUri(strSelectedImage);
			 
			 
				populateWidgets();

			Button btnSelect = (Button) findViewById(R.id.btnSelect);
		    // Returns the same URI string the screen was opened with, under the key
		    // "com.dev.activ.Item0a", with result code SELECTED_URI_PICTURE (157).
		    btnSelect.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
			    	  Bundle b = new Bundle();
			    		b.putString("com.dev.activ.Item0a",strSelectedImage);
					    Intent mIntent = new Intent();
					    mIntent.putExtras(b);
					    setResult(SELECTED_URI_PICTURE, mIntent);
			    	  // Close screen
						finish();
		    	}
		    });  
		    	    
			Button btnAlbums = (Button) findViewById(R.id.btnAlbum);
		    btnAlbums.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
// Go Back
		    		setResult(DISPLAY_URI_ALBUM);
					finish();
		    	}
		    });  	
		    
			Button btnExit = (Button) findViewById(R.id.btnExit);
		    btnExit.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
		    		// Exit reports RESULT_CANCELED with no data, while the Album button reports
		    		// DISPLAY_URI_ALBUM (155), also with no data.
		    		setResult(RESULT_CANCELED);
		    		finish();
		    	}
		    });

    }

	/** *************************************************************************** **/
	/** *************************************************************************** **/
	public void getPictureUri(String strUri){
		InputStream inStream = null; 
		 
		 TableLayout tblLayout = (TableLayout) this.findViewById(R.id.tableview2);
					
		 // Each call appends a new row to the table, so a second call would place a second picture
		 // below the first.
		 TableRow tblRow = new TableRow(this);

		 tblRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		 		 		
		 // The view and the detector are kept in fields because onTouchEvent and the listener use
		 // them after this method returns.
		 imgView = new PinchImageView(tblRow.getContext());
		 
		 imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								 
		 mGestureDetector = new GestureDetector(tblRow.getContext(), 
				 new LearnGestureListener());
		 
		 boolean blnFileExits = true;
		try {
			inStream = getContentResolver().openInputStream(uriSelectedImage);
			 
		} catch (FileNotFoundException e) {
			Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() getPictureUri() Picture Not Found: "+ uriSelectedImage);			
			blnFileExits = false;
		}
		 
		int intWidth;
		int intHeight;
		if (blnFileExits) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		 // inSampleSize 2 halves each side, so a 2000x1500 picture is decoded as 1000x750, a
		 // quarter of the pixels.
		 options.inSampleSize = 2;

		 Bitmap bmp= BitmapFactory.decodeStream(inStream,null, options);
		 // A null bitmap is only logged; the view is then given null and shows nothing, yet still
		 // gets the 310x360 cell.
		 if (bmp == null){
			 Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() getPictureUri() bmp="+ bmp);	
		 }

		 imgView.setImageBitmap(bmp);
		 intWidth = 310;
		 intHeight = 360;
		 
		 
		} else {
			 // When the URI cannot be opened, the pin drawable is shown in a 50x50 cell instead.
			 intWidth = 50;
			 intHeight = 50;
			imgView.setImageResource(R.drawable.pin); 		
		}
		
		imgView.setAdjustViewBounds(true);
		 imgView.setMinimumWidth(intWidth);
		 imgView.setMinimumHeight(intHeight);
		 imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	
		 
		 tblRow.addView(imgView, intWidth, intHeight);
		 
		 tblLayout.addView(tblRow);
		 //Resets to original scale factor
		 imgView.zoomTo(1f);  
		 if (!blnFileExits) {
				// The label that showed the URI is replaced by a "does not exist" message built
				// from strFileName.
				txtViewT2PicName.setText(strFileName + " does not exist!");
		 }
	}	
	
	private void populateWidgets() {
		
	}	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point point2ndTouch = null;
	    point2ndTouch = getMultiTouchSecondPosition(event);
	        
	    // A null second point means one finger, or a second finger that did not move on both axes;
	    // the gesture detector then tries first, and if it does not consume the event, the view's
	    // onTouchEventss gets it.
	    if (point2ndTouch == null) {
	    	if (mGestureDetector.onTouchEvent(event)) {
		    	return true;
	    	}else {
	    		return imgView.onTouchEventss(event);
	    	}
	    } else {
	    	return imgView.onTouchEventss(event);
	    }
	}

	
	/* 
	 * Extracts :  x2="..." y2="..."
	 * from MotionEvent so that we can get the 2nd point in a multi-touch 
	 * motion event.
	 */
	private Point getMultiTouchSecondPosition(MotionEvent event)
	{
		int intNotNull = 0;
		// The second pointer's coordinates are written into a string and read back with regular
		// expressions; with one pointer the string is empty, nothing matches and the method
		// returns null.
		String eventString = event.getPointerCount() > 1 ? "x2=" + event.getX(1) + " y2=" + event.getY(1) : "";
		
		Point point2 = new Point(0,0);
		
		// Extract x2 value
		Pattern pattern = Pattern.compile("x2=([0-9.]+)");
		// The pattern accepts only digits and dots, so a negative coordinate does not match and
		// that axis stays 0 and is not counted.
		Matcher matcher = pattern.matcher(eventString);
		if (matcher.find()) {
			// Example: x2=123.6 rounds to 124; if the previous x was 120, the change counter rises
			// by one.
			point2.x = Math.round(Float.parseFloat(matcher.group(1)));
			if (this.xSecPrev != point2.x)
				intNotNull += 1;
			this.xSecPrev = point2.x;

		}

		// Extract y2 value
		pattern = Pattern.compile("y2=([0-9.]+)");
		matcher = pattern.matcher(eventString);
		if (matcher.find()) {
			point2.y = Math.round(Float.parseFloat(matcher.group(1)));
			if (this.ySecPrev != point2.y)
				intNotNull += 1;
			this.ySecPrev = point2.y;
		}
		// Both axes must differ from the previous reading, so a second finger that moved only
		// sideways, e.g. to (124,80) after (120,80), gives null and the event is handled as a
		// single touch.
		if (intNotNull < 2)
		{
			point2 = null;
		}
		return point2;
	}	
	
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		 @Override
		 public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Ignore the first scroll events
			if (intInitialised < 10) {
				intInitialised++;
				return true;
			}			 
			// At scale 1 or below the scroll is declined with false, so onTouchEvent passes that
			// event on to the view.
			if (imgView.getScale() > 1f) {
			// Pan the zoomed image
				imgView.postTranslate(-distanceX, -distanceY);
			} else {
				return false;
			}
		return true;
         }		
		 @Override
		 public boolean onDown(MotionEvent e) {	
		 // Claims every down event, so onTouchEvent returns true for it without passing it to the
		 // view.
		 return e != null;
		 }
		 @Override
		 public boolean onSingleTapUp(MotionEvent e) {
			 		 
		  return e != null;
		 }
			 		
		 @Override
		 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		       // Flings are consumed and do nothing, so they never reach the view.
		       return true;
		 }
		}
	
	/** ************************************************************************ */
	/** ************************************************************************ */
	/** ************************************************************************ */
	/** ************************************************************************ */
	@Override
	public void onStart () {
		// Each lifecycle callback calls super first, logs, then asks for a garbage collection.
		super.onStart();
		Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() onStart()");
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	public void onStop () {
		super.onStop();
		Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() OnStop()");
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	public void onDestroy (){
		super.onDestroy();
		Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() onDestroy()");
		System.gc();
	}	
	/** ************************************************************************ */
	@Override
	protected void onPause (){
		super.onPause();
		Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() OnPause()");
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	protected void onResume (){
		super.onResume();
		Log.d("DisplayPictureUriActivity()", "DisplayPictureUriActivity() OnResume()");
		System.gc();
	}	

	
}
