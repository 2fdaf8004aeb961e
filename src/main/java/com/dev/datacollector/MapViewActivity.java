package com.dev.datacollector;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MapViewActivity extends MapActivity {

	/** For showing and hiding our viewzoom controls **/
	ZoomControls mZoom;
	View zoomView;
	
	/** Data Declarations **/

	public static final String MAP_TAG_1_Q = "Where Am I?";
	public static final String MAP_TAG_2_Q = "Where Am I?";
	public static final String MAP_TAG_3_Q = "Where Am I?";
	public static final String MAP_TAG_1 = "Here I Am";
	public static final String MAP_TAG_2 = "Lets Go Here";
	public static final String MAP_TAG_3 = "Here It Is";

	// Request code for Activitys
	public static final int MAP_ACTIVITY = 120;
	public static final int LIST_ACTIVITY = 121;
	public static final int GRID_ACTIVITY = 122;
	private static final int CAMERA_ACTIVITY = 123;
	private static final int CAMERAPREVIEW_ACTIVITY = 124;
	private static final int RUNWEB_ACTIVITY = 125;
	private static final int WEBSITE_ACTIVITY = 126;
    private static final int WEBSITE_ACTIVITY2 = 171;
	private static final int SEARCH_ACTIVITY = 151;
	private static final int OTHERTWITTER_ACTIVITY = 153;
	private static final int OTHERFACEBOOK_ACTIVITY = 152;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 210;
	private static final int RUNWEB2_ACTIVITY = 160; 
	private static final int RUNWEB3_ACTIVITY = 161;
	private static final int RUNWEBMAPVIEW_ACTIVITY = 300;
	private static final int SENSORVIEW_ACTIVITY = 301;
	private static final int SENSORVIEW_CAMERA_ACTIVITY = 302;
	private static final int SENSORVIEW_VIDEO_ACTIVITY = 303;

	// Request code for SubActivities
	public static final int SAVE_DATA = 101;

	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;
	public static final int EDITSETTINGS_DATA = 107;
	public static final int ADD_DATA = 108;
	public static final int EXPORT_DATA = 109;
	public static final int EDIT_DATA_MAPTAG = 133;

	public static final int SMSEMAIL_DATA = 111;

	public static final int DISP_INTERVALCOUNT = 10;
	/**
	 * Any nonzero value turns debug output on.
	 */
	public static final int DEBUG_ON = 0; // 0 means NO Debug

	public static final int EDIT_DATA_MSG = 131;
	public static final int TAKE_PICTURE = 132;

	public static final String strGPSBUTTON = "gps";
	public static final String strNETWORKBUTTON = "other";

	private ProgressDialog pd;
	private ProgressDialog pd1;

	public static final int WEBFACEBOOK_ACTIVITY = 150;

	public static final String FOLDERPREF = "DataCollector";
	protected static final int DISPLAY_URI_ALBUM = 155;
	protected static final int DISPLAY_URI_PICTURE = 156;
	protected static final int SELECTED_URI_PICTURE = 157;
	protected static final int EXIT_URI_PICTURE = 158;

	// ///// Constants ///////
	// Stuff for Database Info
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = new String[] {
			"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch",
			"activity5Arch", "activity6Arch", "activity7Arch" };

	public static final String[] ACTIVITYS_CURR_TABLE = new String[] {
			"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr",
			"activity5Curr", "activity6Curr", "activity7Curr" };
	
	/**
	 * The three per-activity arrays run in parallel: entry i of each belongs to the same one of
	 * the seven activities, matching NUM_CONFIG_RECORDS = 7.
	 */
	public static final String[] ACTIVITYS_PIC_ID = new String[] {
			"1", "2", "3", "4", "5", "6", "7" };


 
	public MapController mapController;
 

	private TextView txtGpsAccuracy;
	
	private AdView mAdView;
   
    private ImageButton mGpsOtherImage;
	private ImageButton mSearch;
	private ImageButton mWhereAmI;
	private ImageButton btnTag;

	private ImageButton btnDirectionsImage;

	private ImageButton btnMapsImage;
 
	private ImageButton btnquestionmarkImage;
 
	private ImageButton btnSensorViewImage;

	private Button btnMenuButton;

	private ImageButton btnOutAboutImage;
	private Button btnDirectionsText;
 
	private Button btnHelpButton;

	private Button mGps;
	private Button mGpsOnOff;
	private Button mGpsOther;
 
	private Button mPanN;
	private Button mPanE;
	private Button mPanS;
	private Button mPanW;
 
private Button mSat;
	private Button mZin;
	private Button mZout;
	private Button mTraffic;
 
	private Button mPicOrPin;

	private ImageButton btnCaptureMap;

	private ImageButton btnHelpImage;
	
	public float gpsAccuracy = 0.0f;
	private long lngGpsTimeMsecs = 3000;
	private float fltGpsDistMeters = 1;  // 1 Met
	private long lngOtherTimeMsecs = 3000;
	private float fltOtherDistMeters = 1;  // 1 Met
	
	public int intActivArrayIndex;
	public int intNumActivityItems;

	private int intMapViewCount;
	public int intPictureSaved = 0;
	public int intTakingPicture = 0;

	LinearLayout linearLayout;

 
	public OverlayItem overlayitemDB;
	public GeoPoint p;
	public GeoPoint pointDB;
	public MapPicsOverlay positionOverlay;
	MapView mapView;

	Drawable drawable;
 


	Location location = null;

	public static final int LATidx_c = 4;
	public static final int LONGidx_c = 5;
	public static final int SENSOR30idx_c = 24;

	private SensorManager mSensorManager;

	public Sensor PressureSensor;
	public Sensor AmbientTempSensor;

	public float fltPressureValue;
	public float fltTemperatureValue;

	public int intPressureValue;
	public int intTemperatureValue;

	public Geocoder geoCoder;

	public Criteria criteria;
	public Criteria criteriaN;
	public LocationManager locationManager;

	List<Overlay> mapOverlays;

	private double lat;
	private double lon;
	private String strLatitude;
	private String strLongitude;

	int intSampleSize;

	// For Sensors
	int intMagXvalue = 0;
	int intMagYvalue = 0;
	int intMagZvalue = 0;
	double dblMagPowerValue = 0;
	
 


	// compass stuff

	private float fltDegNorth = 0f;
	private float fltDegPitch = 0f;
	private float fltDegRoll = 0f;

	private int intDegNorth = (int) 0.0;
	private int intDegPitch = (int) 0.0;
	private int intDegRoll = (int) 0.0;

	private String strFoldername = "";
	private TextView mInputData;
	private float fltInputData = 0.0f;

	private String strXval = "0";
	private String strYval = "0";
	private String strZval = "0";

	public int intIntervalCount = 0;

	public int NUM_ACTIVITY_RECORDS = 200;
	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];

	// Database DATA ARRAY LOAD DATA
	public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];

	/**
	 * Row width is 21 attributes plus 1 + 3 + 2 extra columns, 27 in all, so sensor indexes such
	 * as SENSOR30idx_c = 24 fit inside it.
	 */
	public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	public int intNumROws = 0;
	private DbAdapter mDbHelper = null;

 
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

 
	public int SELACTIVITY = 0;

	private DbAdapter2 mDbHelper2 = null;
	public String[][] ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];

 
	public int NUM_ACTIVITY_RECORDS4 = 1;
	public String[] ACTIVITYS4 = new String[NUM_ACTIVITY_RECORDS4];
	public String[][] ACTIVITY4Attributes = new String[NUM_ACTIVITY_RECORDS4][NUM_ACTIVITY_ATTRIBUTES];
	public String[][] ACTIVITYCURR4Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	public int intNumROws4 = 0;
	private DbAdapter4 mDbHelper4 = null;
	public final Collator usCollator = Collator.getInstance(Locale.US);
	public boolean blnOverlay = false;
	public String strSelTab = "";
	public String STARTZOOMLEVEL = "15";
	/**
	 * Upper limit for the starting zoom level; STARTZOOMLEVEL is kept as a string, "15", matching
	 * intZoomlevel.
	 */
	public int intMAXSTARTZOOMLEVEL = 21;
	private int intZoomlevel = 15;

 
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public Intent intentCameraViewActivity;
	public Intent intentGridViewActivity;
	public Intent intentMapViewActivity;
	public Intent intentWebFaceBookViewActivity;
	private static final String APP_TAG = "DataCollector";
	private static final String FILE_TAG = " MapViewActivity() ";
	public Uri cameraAppfileUri;
  
 
	public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
	public int intMapRunning = 0;
	public int intManualMode = 0;
	public long lngRecordId = 1;
	public long lngRetVal;

	private boolean blnLockedOut = false;

	public static final String GPRS_ON = "1";
	public static final String GPRS_OFF = "2";

 
	private Point selPoint = null;
	public int intSelPinNum = 0;

	/**
	 * The pattern gives a 14-character stamp: day, month, 2-digit year, hour, minute, second, then
	 * milliseconds, which Java formats with at least two digits.
	 */
	private SimpleDateFormat timeStampFormat = new SimpleDateFormat(
			"ddMMyyHHmmssSS");
	private String strFilenameBase = "";
	private String strFilename = "";
	private String strFilenameThumb = "";

	public boolean blnAddressExists = false;
	public String strSearch = "";
	public boolean blnSearching = false;
	public int intSearchIndex;
	public int intSearchMax;
	public int intSearch;

	private volatile Thread uiThread2 = null;
	UIHandler uiHandler = null;
	UIHandler2 uiHandler2 = null;

	public boolean blnOnStartUpRoutineDone = false;
	public boolean blnThreadRunning = false;

	double dblLat = 0;
	double dblLong = 0;

	String strManual = "M";
	String strAuto = "A";

	private GestureDetector gestureDetector = null;
	
	boolean installed;
	boolean installed2;
	boolean blnExitForListActivitySelRow = false;
	boolean blnExitForListActivitySelRowCalled = false;
	boolean blnExitForListActivitySelRowOnTapNew = false;
  

	String strIsSmall = "";
 
	public int intwhichButton = 0;

 
	int screenWidth = 0;
	int screenHeight = 0;
 
	// Handles various messages events
	private final class UIHandler2 extends Handler {

		public static final int DISPLAY_PROGRESSDIALOG = 0;
		public static final int DISMISS_PROGRESSDIALOG = 1;

		/**
		 * Messages are handled on the given looper's thread; dialogs and toasts need that to be
		 * the main looper.
		 */
		public UIHandler2(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case DISPLAY_PROGRESSDIALOG:
				Context context = getApplicationContext();
				// Shown with an activity context, because a dialog needs a window token. It is
				// indeterminate and not cancelable, so it stays until DISMISS_PROGRESSDIALOG
				// arrives. msg.obj is cast to String and used as the title.
				pd1 = ProgressDialog.show(MapViewActivity.this,
						(String) msg.obj, "Please Wait....", true, false);

				break;

			case DISMISS_PROGRESSDIALOG:
				context = getApplicationContext();
				CharSequence text = "Please Wait ... ";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(MapViewActivity.this, text,
						duration);
				toast.show();

				// The null check lets a dismiss message arrive before any show, or arrive twice,
				// without failing; clearing pd1 afterwards keeps a repeat dismiss harmless.
				if (pd1 != null) {
					pd1.dismiss();
					pd1 = null;
				}
				break;

			}
		}
	}

	public boolean blnTYPE_MAGNETIC_FIELD = false;
	public boolean blnTYPE_AMBIENT_TEMPERATURE = false;
	public boolean blnTYPE_PRESSURE = false;

	// Ambient temperature readings
	public SensorEventListener mySensorEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			// The reading is truncated toward zero before storage, so the float field only ever
			// holds whole values, e.g. 21.8 is stored as 21.0 and 21.
			fltTemperatureValue = (int) event.values[0];
			intTemperatureValue = (int) fltTemperatureValue;
		}
	};

	// Pressure readings
	public SensorEventListener mySensorPressureEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			// Truncated the same way as temperature, e.g. 1013.7 is stored as 1013.0 and 1013.
			fltPressureValue = (int) event.values[0];
			intPressureValue = (int) fltPressureValue;
		}
	};
  
	// Compass readings, handled only every DISP_INTERVALCOUNT updates
	private final SensorListener mListener = new SensorListener() {
		public void onSensorChanged(int sensor, float[] values) {

			// The sensor array is kept by reference, and indexes 0 to 2 are read below, so values
			// must hold at least three entries.
			mValues = values;

			intIntervalCount = intIntervalCount + 1;

			// Counter is reset to 0 after passing DISP_INTERVALCOUNT, so the block runs on every
			// 11th reading (counts 11, 22, ...), not every 10th; this throttles string formatting
			// and map redraws.
			if (intIntervalCount > DISP_INTERVALCOUNT) {

				intIntervalCount = 0;

				strXval = String.format("%3.0f", mValues[0]);
 
				// "%3.0f" pads to width 3, so 5.4 becomes "  5"; spaces are stripped so the stored
				// heading is "5" rather than a padded value.
				String strNoSpaces = strXval.replace(" ", "");
 
				// The heading is written into row 0 of the current-activity record at
				// SENSOR30idx_c (24), which must stay below the row width NUM_ACTIVITY_ATTRIBUTES
				// + 1 + 3 + 2 = 27.
				ACTIVITYCURRAttributes[0][SENSOR30idx_c] = strNoSpaces;
 
				fltDegNorth = mValues[0];
				fltDegPitch = mValues[1];
				fltDegRoll = mValues[2];

 
				// positionOverlay and mapView must be set before this listener is registered, or
				// the throttled branch throws on its first pass.
				positionOverlay.setCompassVal(mValues[0], mValues[1],
						mValues[2]);
				 
				mapView.invalidate();

				// The called flag makes exitForListActivitySelRow run once per request even though
				// this block keeps firing every 11 readings.
				if (blnExitForListActivitySelRow == true) {
					if (blnExitForListActivitySelRowCalled == false) {
						blnExitForListActivitySelRowCalled = true;
						exitForListActivitySelRow();
					}
				}

			}

		}

 
		public void onAccuracyChanged(int sensor, int accuracy) {

		}
	};

	private float[] mValues = {0,0,0};

	private final SensorListener mListener2 = new SensorListener() {
		public void onSensorChanged(int sensor, float[] values) {
			getMagnetrometer(values);

			// As above, positionOverlay and mapView must exist before this listener is registered;
			// this one redraws the map on every reading, with no throttling.
			positionOverlay.setMagnetometerVal(dblMagPowerValue);

			mapView.invalidate();

		}

 
		public void onAccuracyChanged(int sensor, int accuracy) {
		}
	};

	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			if (location != null) {
				gpsAccuracy = location.getAccuracy();

				// Location updates move the map only when column 15 of the current record equals
				// GPRS_ON ("1") and intMapRunning is 1; accuracy is recorded either way. Column 15
				// must be non-null here, or contentEquals throws.
				if (ACTIVITYCURRAttributes[0][15]
						.contentEquals(GPRS_ON)) {
					if (intMapRunning == 1) {
						updateWithNewLocation(location);
					}
  
				}

			}
		}

		public void onProviderDisabled(String provider) {
 
		}

		public void onProviderEnabled(String provider) {
 
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
 
		}

	};
 

 

	/** Handles various messages events */
	private final class UIHandler extends Handler {

		public static final int DISPLAY_UI_TOAST = 0;
		public static final int DISPLAY_UI_DIALOG = 1;

		/**
		 * As with UIHandler2, this should be built on the main looper, because it shows toasts and
		 * dialogs.
		 */
		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case DISPLAY_UI_TOAST:

				Context context = getApplicationContext();
				// msg.obj must be a String for this cast to succeed.
				Toast t = Toast.makeText(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				t.show();

				break;
			case DISPLAY_UI_DIALOG:

				// pd is a class level variable
				if (msg.obj.toString().equals("1")) {
					// pd keeps the open dialog so that other code can dismiss it later; a second
					// "1" replaces the reference without closing the first dialog.
					pd = ProgressDialog.show(MapViewActivity.this,
							"Search", "Searching for "
									+ strSearch, true, false);
				}

				break;

			}

		}
	}

}
