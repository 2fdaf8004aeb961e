/*
 * Shows one picture from external storage full screen with pan and zoom. onCreate reads the
 * thumbnail name, folder, date, time and item number from the intent extras, derives the full
 * image name and caption, then getPicture decodes that file into a PinchImageView placed in a new
 * table row, or shows a small placeholder drawable when the file cannot be opened. onTouchEvent
 * sends single-pointer events first to a GestureDetector, whose listener pans the zoomed image,
 * and passes the rest, including those whose second pointer moved, to the image view.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayPictureActivity extends Activity {
	public static final int DEBUG_ON = 0;
	// Setup global Constants
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;

	public static final String FOLDERPREF = "DataCollector";
	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5",
			"6", "7" };
	private String strFoldername = "";

	public String strFileNameThumbnail = "";
	public String strFileName = "";
	public String strDate;
	public String strTime;
	public String strItemNumber;

	public TextView txtViewT2PicName;

	/**
	 * onCreate sets this to primary strength, so comparisons ignore case and accent differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);

	String Item0 = "";
	/**
	 * Last rounded second-pointer coordinates; x starts at 0 and y at -1, so a first second touch
	 * at x=0 does not count as an x change.
	 */
	float xSecPrev;
	float ySecPrev = -1;

	PinchImageView imgView;
	boolean blnInitialised = false;
	GestureDetector mGestureDetector;
	/**
	 * Counts scroll callbacks; the first ten are consumed without panning and the count is never
	 * reset.
	 */
	int intInitialised = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.displaypicture);
		Log.d("DisplayPictureActivity()",
				"DisplayPictureActivity() onCreate()");
		usCollator.setStrength(Collator.PRIMARY);
		txtViewT2PicName = (TextView) findViewById(R.id.editPicName);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			strFileNameThumbnail = extras
					.getString("com.dev.activities.Item0");
			strFoldername = extras.getString("com.dev.activities.Item1");
			strDate = extras.getString("com.dev.activities.Item2");
			strTime = extras.getString("com.dev.activities.Item3");
			strItemNumber = extras.getString("com.dev.activities.Item4");
			// Assumes a four-character extension: "IMG_01.thm" has length 10, cut at 6, giving
			// "IMG_01.jpg"; a name shorter than four characters throws
			// StringIndexOutOfBoundsException.
			int intLen = strFileNameThumbnail.length();
			int intDotPos = intLen - 4;
			strFileName = strFileNameThumbnail.substring(0, intDotPos) + ".jpg";
			String strDisplay = strItemNumber + ":" + strFileName + " "
					+ strDate + " " + strTime;
			txtViewT2PicName.setText(strDisplay);
		}

		// Runs even without extras; strFileName is then empty, the path names the folder itself,
		// opening it fails and the placeholder is shown.
		getPicture(strFileName);
		populateWidgets();
		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}

		});

	}

	public void getPicture(String strFileName) {
		TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);
		TableRow tblRow = new TableRow(this);
		tblRow.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		imgView = new PinchImageView(tblRow.getContext());
		imgView.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		// The detector is only created here, so onTouchEvent depends on getPicture having run
		// first.
		mGestureDetector = new GestureDetector(tblRow.getContext(),
				new LearnGestureListener());

		// Attempt to open the file and read it
		boolean blnFileExits = true;
		FileInputStream fstream = null;
		try {
			fstream = new FileInputStream(Environment
					.getExternalStorageDirectory() + "/" + strFoldername + "/"
					+ strFileName);
		} catch (FileNotFoundException e) {
			Log.d("DisplayPictureActivity()",
					"DisplayPictureActivity() getPicture() Picture Not Found: "
							+ strFileName);
			blnFileExits = false;
		}

		int intWidth;
		int intHeight;
		if (blnFileExits) {
			// File exists so do this
			intWidth = 310;
			intHeight = 360;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and height, a quarter of the pixels; a 2000x1500 photo becomes
			// 1000x750.
			options.inSampleSize = 2;

			Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);
			imgView.setImageBitmap(bmp);
		} else {
			// File does not exist so show the default image
			intWidth = 50;
			intHeight = 50;
			imgView.setImageResource(R.drawable.pin);
		}
		imgView.setAdjustViewBounds(true);
		imgView.setMinimumWidth(intWidth);
		imgView.setMinimumHeight(intHeight);
		imgView.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		// These explicit sizes, 310x360 for a photo or 50x50 for the placeholder, override the
		// wrap-content params set above.
		tblRow.addView(imgView, intWidth, intHeight);
		tblLayout.addView(tblRow);
		imgView.zoomTo(2);

		// Only an opened stream is closed; on the missing-file path fstream is still null.
		if (blnFileExits) {
			try {
				fstream.close();
			} catch (IOException e) {
				Log.d("DisplayPictureActivity()",
						"DisplayPictureActivity() getPicture() fstream.close(): "
								+ e.getMessage());
			}
		}
		if (!blnFileExits) {
			txtViewT2PicName.setText(strFileName + " does not exist!");
		}
	}

	private void populateWidgets() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Null means there is only one pointer or the second pointer did not move on both axes.
		Point point2ndTouch = this.getMultiTouchSecondPosition(event);

		if (point2ndTouch == null) {
			// Single-pointer events go to the image view only when the detector does not consume
			// them.
			if (mGestureDetector.onTouchEvent(event)) {
				return true;
			}
			return imgView.onTouchEventss(event);
		} else { 
			return imgView.onTouchEventss(event);
		}

	}

	// Reads the second pointer position from a text form built from the pointer API; returns
	// null unless both coordinates changed since the last call
	private Point getMultiTouchSecondPosition(MotionEvent event) {
		// Counts how many of the two coordinates changed; both must change for a point to be
		// returned.
		int intNotNull = 0;
		String eventString = event.getPointerCount() > 1 ? "x2=" + event.getX(1) + " y2=" + event.getY(1) : "";
		Point point2 = new Point(0, 0);
		// Parses the second pointer out of that text. Only digits and dots match, so a sign or
		// exponent in the text is not captured.
		Pattern pattern = Pattern.compile("x2=([0-9.]+)");
		Matcher matcher = pattern.matcher(eventString);
		if (matcher.find()) {
			// For example x2=123.6 rounds to 124, which counts as a change unless xSecPrev already
			// holds 124.
			point2.x = Math.round(Float.parseFloat(matcher.group(1)));
			if (xSecPrev != point2.x) {
				intNotNull++;
			}
			xSecPrev = point2.x;
		}
		pattern = Pattern.compile("y2=([0-9.]+)");
		matcher = pattern.matcher(eventString);
		if (matcher.find()) {
			point2.y = Math.round(Float.parseFloat(matcher.group(1)));
			if (ySecPrev != point2.y) {
				intNotNull++;
			}
			ySecPrev = point2.y;
		}
		// A finger moving only sideways changes x but not y, so the count is 1 and null is
		// returned.
		if (intNotNull < 2) {
			point2 = null;
		}
		return point2;

	}

	// Called after onCreate has finished
	@Override
	public void onStart() {
		super.onStart();
		Log.d("DisplayPictureActivity()",
				"DisplayPictureActivity() onStart()");
		// Each lifecycle callback logs and only requests a collection; the runtime may ignore it.
		System.gc();
	}// End onStart()

	// Called when you click the home button on the device but doesn't destroy
	// activity
	@Override
	public void onStop() {
		super.onStop();
		Log.d("DisplayPictureActivity()", "DisplayPictureActivity() OnStop()");
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("DisplayPictureActivity()",
				"DisplayPictureActivity() onDestroy()");
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("DisplayPictureActivity()", "DisplayPictureActivity() OnPause()");
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("DisplayPictureActivity()", "DisplayPictureActivity() OnResume()");
		System.gc();
	}

	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent ev) {
			// True for any non-null event, so taps count as handled.
			return ev != null;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// While the counter is below ten the scroll is swallowed and the image stays put.
			if (intInitialised < 10) {
				intInitialised++;
			} else {
				if (imgView.getScale() > 1) {
					// Scroll distances are previous minus current position, so negating them moves
					// the image with the finger.
					imgView.postTranslate(-distanceX, -distanceY);
					return true;
				} else {
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent ev) {
			// Returning true on down lets the detector go on to report scroll and fling for the
			// same gesture.
			return ev != null;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Flings are consumed with no motion.
			return true;
		}
	}
}
