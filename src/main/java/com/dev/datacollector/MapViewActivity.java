/*
 * Runs the map screen of a data collector. It shows the user's position, numbered pins for saved
 * records and a compass and magnetic-field panel on a Google Maps MapView, and it lets the user
 * add pins, photos and videos tied to the current position. Nearly all state lives in string
 * arrays loaded through the database adapters: row 0 of ACTIVITYCURRAttributes holds position,
 * mode flags, zoom and map tag, and ACTIVITYAttributes holds the archive rows; most writes re-read
 * them first and save them back after. Location readings, taps and dialogs all funnel into
 * updateWithNewLocation, while the inner MapPicsOverlay reads the same arrays to draw and writes
 * activity fields when tapped. Child screens return through onActivityResult, which matches a few
 * request codes and otherwise switches on the result code, often relaying it to this screen's own
 * caller.
 */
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import java.io.File;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.WindowManager;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Formatter;
import android.os.HandlerThread;
import android.view.Menu;
import android.view.MenuItem;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import com.google.android.maps.Projection;

/**
 * A MapActivity subclass, which the Google Maps library needs in order to host a MapView; that
 * base class also requires isRouteDisplayed further down. Most fields below are shared by the
 * activity, its sensor and location listeners and the inner MapPicsOverlay, which reads and writes
 * them directly instead of receiving them as parameters.
 */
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
	/**
	 * MAP_ACTIVITY, LIST_ACTIVITY and GRID_ACTIVITY work two ways. This screen finishes with them
	 * as its own result code so its caller can open the matching screen. When a child screen
	 * returns one of them as its result code, onActivityResult closes the database and passes the
	 * same code upward.
	 */
	public static final int LIST_ACTIVITY = 121;
	public static final int GRID_ACTIVITY = 122;
	private static final int CAMERA_ACTIVITY = 123;
	private static final int CAMERAPREVIEW_ACTIVITY = 124;
	private static final int RUNWEB_ACTIVITY = 125;
	private static final int WEBSITE_ACTIVITY = 126;
    private static final int WEBSITE_ACTIVITY2 = 171;
	/**
	 * Request codes for external apps and child screens. The image, video and album codes are
	 * matched in onActivityResult by request code, while SEARCH_ACTIVITY and the sensor view codes
	 * are expected back as result codes and go through the result-code switch.
	 */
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

	/**
	 * EDIT_DATA through SMSEMAIL_DATA are read in onActivityResult as result codes, not request
	 * codes, so a child screen must finish with the matching value for its extras to be copied
	 * back. EDIT_DATA, for example, makes the 20 returned fields overwrite ACTIVITYAttributes at
	 * intActivArrayIndex.
	 */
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

	/**
	 * The compass listener counts readings and handles one only when the counter exceeds this
	 * value, then resets it to 0. Counts 1 to 10 are skipped and count 11 is handled, so one
	 * reading in every 11 reaches the overlay.
	 */
	public static final int DISP_INTERVALCOUNT = 10;
	public static final int DEBUG_ON = 0; // 0 means NO Debug

	public static final int EDIT_DATA_MSG = 131;
	public static final int TAKE_PICTURE = 132;

	public static final String strGPSBUTTON = "gps";
	public static final String strNETWORKBUTTON = "other";

	private ProgressDialog pd;
	private ProgressDialog pd1;

	public static final int WEBFACEBOOK_ACTIVITY = 150;

	public static final String FOLDERPREF = "DataCollector";
	/**
	 * DISPLAY_URI_ALBUM is used both ways. As a result code it starts an image picker with the
	 * literal request code 155, which equals this constant. The picked image then comes back
	 * through the request-code branch that opens DisplayPictureUriActivity.
	 */
	protected static final int DISPLAY_URI_ALBUM = 155;
	protected static final int DISPLAY_URI_PICTURE = 156;
	protected static final int SELECTED_URI_PICTURE = 157;
	protected static final int EXIT_URI_PICTURE = 158;

	// ///// Constants ///////
	// Stuff for Database Info
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = new String[] {
			"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch",
			"activity5Arch", "activity6Arch", "activity7Arch" };

	/**
	 * ACTIVITYS_ARCHIVE_TABLE, ACTIVITYS_CURR_TABLE and ACTIVITYS_PIC_ID are parallel arrays
	 * indexed by SELACTIVITY from 0 to 6. SELACTIVITY 2, for example, selects tables
	 * "activity3Arch" and "activity3Curr", picture id "3", media folder "DataCollector3" and media
	 * file names beginning with "3".
	 */
	public static final String[] ACTIVITYS_CURR_TABLE = new String[] {
			"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr",
			"activity5Curr", "activity6Curr", "activity7Curr" };
	
	public static final String[] ACTIVITYS_PIC_ID = new String[] {
			"1", "2", "3", "4", "5", "6", "7" };


 
	/**
	 * Controller of mapView. It sets the zoom at startup and animates to each new position in
	 * updateWithNewLocation.
	 */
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
	
	/**
	 * Accuracy in meters of the latest provider reading, set by the location listener,
	 * gpsOtherSelection and onStartUpRoutine. Every position text appends it with "%3.0f", so 12.6
	 * prints as " 13", even when the text describes a typed-in position rather than that reading.
	 */
	public float gpsAccuracy = 0.0f;
	/**
	 * Minimum time and distance passed to requestLocationUpdates: 3000 ms and 1 m for GPS, and the
	 * same values for the network provider through the two "Other" fields.
	 */
	private long lngGpsTimeMsecs = 3000;
	private float fltGpsDistMeters = 1;  // 1 Met
	private long lngOtherTimeMsecs = 3000;
	private float fltOtherDistMeters = 1;  // 1 Met
	
	/**
	 * Zero-based archive row being edited, set to the selected pin number minus one by
	 * editItemData and editItemMsgData. It is read again when EDIT_DATA or EDIT_DATA_MSG comes
	 * back, so it must not change while an editor is open.
	 */
	public int intActivArrayIndex;
	public int intNumActivityItems;

	/**
	 * Copy of the application-wide counter kept in GlobalClass; onCreate adds one to it on each
	 * creation and stores it back.
	 */
	private int intMapViewCount;
	public int intPictureSaved = 0;
	public int intTakingPicture = 0;

	LinearLayout linearLayout;

 
	public OverlayItem overlayitemDB;
	public GeoPoint p;
	public GeoPoint pointDB;
	public MapPicsOverlay positionOverlay;
	/**
	 * The MapView from R.id.mapview. The overlay's draw and the navigation methods receive it as a
	 * parameter of the same name, which hides this field inside them.
	 */
	MapView mapView;

	Drawable drawable;
 


	/**
	 * Last reading from getLastKnownLocation, taken by newPin, storeCurrPosInArchive4test and the
	 * media record methods. It is null when the chosen provider has none, and they then fall back
	 * to the position stored in columns 4 and 5.
	 */
	Location location = null;

	/**
	 * Column positions in row 0 of ACTIVITYCURRAttributes. Columns 4 and 5 hold latitude and
	 * longitude in millionths of a degree as text, and column 24 holds the heading text written by
	 * the compass listener.
	 */
	public static final int LATidx_c = 4;
	public static final int LONGidx_c = 5;
	public static final int SENSOR30idx_c = 24;

	private SensorManager mSensorManager;

	/**
	 * Null when the device lacks the sensor. onCreate registers a listener only for a non-null
	 * sensor, and onDestroy checks the same fields before unregistering.
	 */
	public Sensor PressureSensor;
	public Sensor AmbientTempSensor;

	/**
	 * Latest pressure and temperature readings. The listeners truncate before storing, so the
	 * float holds a whole number and the int copy equals it; the ints are written as text into new
	 * records.
	 */
	public float fltPressureValue;
	public float fltTemperatureValue;

	public int intPressureValue;
	public int intTemperatureValue;

	/**
	 * Geocoder used by the search code. The address text methods build their own Geocoder with the
	 * default locale.
	 */
	public Geocoder geoCoder;

	/**
	 * onStartUpRoutine rebuilds both objects, and only criteria is passed to getBestProvider to
	 * learn whether any provider is enabled; criteriaN is built the same way without an accuracy
	 * requirement.
	 */
	public Criteria criteria;
	public Criteria criteriaN;
	public LocationManager locationManager;

	List<Overlay> mapOverlays;

	/**
	 * Degrees of the last geocoded address, set by the search code and passed on multiplied by
	 * 1E6.
	 */
	private double lat;
	private double lon;
	/**
	 * Position text for new records in whole millionths of a degree, set by newPin and the media
	 * record methods just before the record is created.
	 */
	private String strLatitude;
	private String strLongitude;

	/**
	 * Written by the overlay's draw, from intSampleSizeRet or as 2 for videos, before a tapped
	 * pin's thumbnail is decoded.
	 */
	int intSampleSize;

	// For Sensors
	int intMagXvalue = 0;
	int intMagYvalue = 0;
	int intMagZvalue = 0;
	/**
	 * Magnitude of the last magnetic field vector, set by getMagnetrometer on every magnetometer
	 * reading and truncated to an int when written into a record.
	 */
	double dblMagPowerValue = 0;
	
 


	// compass stuff

	private float fltDegNorth = 0f;
	private float fltDegPitch = 0f;
	private float fltDegRoll = 0f;

	/**
	 * The float angles hold heading, pitch and roll from the compass listener and are refreshed on
	 * each handled reading. The int copies are truncated from them only when a record is created,
	 * so 45.9 degrees is stored as 45.
	 */
	private int intDegNorth = (int) 0.0;
	private int intDegPitch = (int) 0.0;
	private int intDegRoll = (int) 0.0;

	/**
	 * Folder name under external storage for the selected activity's media, "DataCollector" plus
	 * its picture id. onCreate sets it only when extras are present and passes it to the overlay,
	 * whose constructor assigns it again.
	 */
	private String strFoldername = "";
	private TextView mInputData;
	private float fltInputData = 0.0f;

	/**
	 * Heading, pitch and roll as text for the next record's x, y and z fields. The compass
	 * listener keeps strXval as the formatted heading, which the gallery copy and
	 * storeCurrPosInArchive4test reuse with the spaces removed.
	 */
	private String strXval = "0";
	private String strYval = "0";
	private String strZval = "0";

	/**
	 * Compass readings counted since the last handled one; see DISP_INTERVALCOUNT.
	 */
	public int intIntervalCount = 0;

	/**
	 * Capacity of the archive buffers. ACTIVITYS and ACTIVITYAttributes hold up to 200 rows, and
	 * the camera button refuses new media once intNumROws reaches this value.
	 */
	public int NUM_ACTIVITY_RECORDS = 200;
	/**
	 * Columns in an archive row. By the overlay's index constants, 0 is the file name, 1 date, 2
	 * time, 3 and 4 position in millionths of a degree, 6 the note, 11 the show-on-map flag "1",
	 * 15 to 17 pressure, temperature and field strength, and 18 to 20 heading, pitch and roll.
	 */
	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];

	// Database DATA ARRAY LOAD DATA
	public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];

	/**
	 * Current state of the selected activity: two rows of 21 + 1 + 3 + 2 = 27 columns, indices 0
	 * to 26, of which only row 0 is used. Column 13 is the provider ("1" GPS, "2" network), 14 the
	 * view ("1" map, "2" satellite), 15 the mode ("1" auto, "2" manual), 16 the zoom level and 17
	 * the map tag. Columns 7 to 11 and 18 to 26 mirror fields of the last edited archive row.
	 */
	public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	/**
	 * Number of archive rows in the buffers after the last fetch. The overlay's draw loops over
	 * exactly this many rows, so it must be refreshed whenever rows are added.
	 */
	public int intNumROws = 0;
	private DbAdapter mDbHelper = null;

 
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	/**
	 * One row per activity, indexed by SELACTIVITY. Column 0 is the record id used for updates and
	 * column 4 the screen title; columns 4 to 15 travel to ConfigActivity as Item0 to Item11 and
	 * come back under the same keys.
	 */
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

 
	/**
	 * Index of the selected activity, 0 to 6, taken from the starting intent. It picks the tables,
	 * folder and config row for nearly every database call.
	 */
	public int SELACTIVITY = 0;

	private DbAdapter2 mDbHelper2 = null;
	/**
	 * Search history row of the current table, read through DbAdapter2; the SEARCH_ACTIVITY result
	 * adds new search text to it.
	 */
	public String[][] ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];

 
	public int NUM_ACTIVITY_RECORDS4 = 1;
	public String[] ACTIVITYS4 = new String[NUM_ACTIVITY_RECORDS4];
	/**
	 * One-row buffer for storeCurrPosInArchive4, which keeps a single position row through
	 * DbAdapter4.
	 */
	public String[][] ACTIVITY4Attributes = new String[NUM_ACTIVITY_RECORDS4][NUM_ACTIVITY_ATTRIBUTES];
	public String[][] ACTIVITYCURR4Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	public int intNumROws4 = 0;
	private DbAdapter4 mDbHelper4 = null;
	public final Collator usCollator = Collator.getInstance(Locale.US);
	public boolean blnOverlay = false;
	public String strSelTab = "";
	public String STARTZOOMLEVEL = "15";
	/**
	 * Upper bound for the stored zoom at startup: a stored "25" becomes 21, while a stored "12" is
	 * used as it is.
	 */
	public int intMAXSTARTZOOMLEVEL = 21;
	/**
	 * Zoom level kept in step with the map by the zoom methods, navigation and onStop, and copied
	 * into column 16 before the current row is saved.
	 */
	private int intZoomlevel = 15;

 
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public Intent intentCameraViewActivity;
	public Intent intentGridViewActivity;
	public Intent intentMapViewActivity;
	public Intent intentWebFaceBookViewActivity;
	private static final String APP_TAG = "DataCollector";
	private static final String FILE_TAG = " MapViewActivity() ";
	/**
	 * File Uri handed to the camera app by startCameraApp. When RESULT_OK comes back, the JPEG at
	 * its path becomes the new record's picture and the source of its thumbnail.
	 */
	public Uri cameraAppfileUri;
  
 
	/**
	 * Row of the selected-activity table: column 0 holds its record id and column 1 the selected
	 * activity index that onCreate writes back.
	 */
	public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
	/**
	 * Set to 1 by onResume and at the end of onStartUpRoutine, and to 0 by onStop. The location
	 * listener applies readings only while it is 1.
	 */
	public int intMapRunning = 0;
	/**
	 * Set to 1 when startup finds no enabled provider or no last reading. The Auto/Manual button
	 * then only shows a note and stays in manual mode.
	 */
	public int intManualMode = 0;
	public long lngRecordId = 1;
	public long lngRetVal;

	/**
	 * While true, the menu, help, search, Auto/Manual, provider, where-am-I, list, camera, capture
	 * and tag buttons do nothing. EDIT_DATA_MSG sets it before sharing a map capture. A return of
	 * RESULT_CANCELED, SMSEMAIL_DATA or WEBFACEBOOK_ACTIVITY clears it, as do onStop and
	 * onStartUpRoutine.
	 */
	private boolean blnLockedOut = false;

	/**
	 * Text values of column 15: "1" is auto tracking and "2" is manual placement.
	 */
	public static final String GPRS_ON = "1";
	public static final String GPRS_OFF = "2";

 
	private Point selPoint = null;
	/**
	 * Choice in the pin dialog. The street view dialog uses the same field, so its preselected
	 * entry carries over from the last pin chosen.
	 */
	public int intSelPinNum = 0;

	/**
	 * Timestamp layout: characters 0-1 day, 2-3 month, 4-5 two-digit year, 6-7 hour, 8-9 minute,
	 * 10-11 second, then milliseconds. The substrings taken elsewhere turn it into "dd/MM/yy" and
	 * "HH:mm:ss", and whole timestamps form the media file names.
	 */
	private SimpleDateFormat timeStampFormat = new SimpleDateFormat(
			"ddMMyyHHmmssSS");
	private String strFilenameBase = "";
	private String strFilename = "";
	private String strFilenameThumb = "";

	/**
	 * Set by searchForAddress and stored from its return value; onActivityResult clears it at the
	 * start of every result.
	 */
	public boolean blnAddressExists = false;
	/**
	 * Search text and history positions returned by SearchActivity. intSearchMax is the number of
	 * history columns checked, and intSearchIndex is the column holding the latest stored entry.
	 */
	public String strSearch = "";
	public boolean blnSearching = false;
	public int intSearchIndex;
	public int intSearchMax;
	public int intSearch;

	/**
	 * HandlerThread behind the progress dialog of startThread. It is non-null while a dialog is
	 * up, and that makes a second startThread do nothing until stopThread.
	 */
	private volatile Thread uiThread2 = null;
	/**
	 * uiHandler is created only in the SEARCH_ACTIVITY result, so handleUIRequestDialog and
	 * handleUIRequestToast need a search result first; uiHandler2 is created by startThread.
	 */
	UIHandler uiHandler = null;
	UIHandler2 uiHandler2 = null;

	/**
	 * When true, the next onStart skips onStartUpRoutine once and clears the flag.
	 */
	public boolean blnOnStartUpRoutineDone = false;
	public boolean blnThreadRunning = false;

	/**
	 * Degrees typed into the Goto Lat/Long dialog; they are multiplied by 1E6 before navigation.
	 */
	double dblLat = 0;
	double dblLong = 0;

	/**
	 * Labels of the Auto/Manual button, matching column 15 values "2" and "1".
	 */
	String strManual = "M";
	String strAuto = "A";

	private GestureDetector gestureDetector = null;
	
	/**
	 * Results of the two package checks in onCreate. False makes the street view or maps button
	 * show an install note instead of launching.
	 */
	boolean installed;
	boolean installed2;
	/**
	 * Handshake for opening the editor from a tapped info window. onTap sets the OnTapNew flag,
	 * and the overlay's draw turns a tap inside the selected pin's window into
	 * blnExitForListActivitySelRow. The compass listener then calls exitForListActivitySelRow once
	 * and sets the Called flag, and onStart or onResume clear both.
	 */
	boolean blnExitForListActivitySelRow = false;
	boolean blnExitForListActivitySelRowCalled = false;
	boolean blnExitForListActivitySelRowOnTapNew = false;
  

	String strIsSmall = "";
 
	/**
	 * Last choice in the Image/Video dialog, 0 for image and 1 for video. It stays set, so the
	 * dialog reopens with that entry checked.
	 */
	public int intwhichButton = 0;

 
	/**
	 * Screen size read in onCreate. The overlay places the compass dial 60 pixels in from the
	 * right edge given by screenWidth.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
 
	// Handles various messages events
	private final class UIHandler2 extends Handler {

		/**
		 * Message codes for this handler: 0 shows a progress dialog titled with msg.obj, and 1
		 * shows a toast and dismisses the dialog. startThread and stopThread send them through
		 * handleUIRequest.
		 */
		public static final int DISPLAY_PROGRESSDIALOG = 0;
		public static final int DISMISS_PROGRESSDIALOG = 1;

		/**
		 * handleMessage runs on the given looper, which is the one of the HandlerThread created by
		 * startThread.
		 */
		public UIHandler2(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case DISPLAY_PROGRESSDIALOG:
				Context context = getApplicationContext();
				// The dialog is indeterminate and cannot be cancelled, so it stays until message 1
				// arrives; pd1 keeps it for that dismissal.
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

				// pd1 is set to null after dismissal, so a second dismiss message finds null and
				// only shows the toast.
				if (pd1 != null) {
					pd1.dismiss();
					pd1 = null;
				}
				break;

			}
		}
	}

	/**
	 * Sensor presence flags set in onCreate from getDefaultSensor and written to the log there.
	 */
	public boolean blnTYPE_MAGNETIC_FIELD = false;
	public boolean blnTYPE_AMBIENT_TEMPERATURE = false;
	public boolean blnTYPE_PRESSURE = false;

	// Ambient temperature readings
	public SensorEventListener mySensorEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		// The reading is cast to int before it is stored, so 21.7 degrees is kept as 21.0 and
		// intTemperatureValue becomes 21.
		public void onSensorChanged(SensorEvent event) {
			fltTemperatureValue = (int) event.values[0];
			intTemperatureValue = (int) fltTemperatureValue;
		}
	};

	// Pressure readings
	public SensorEventListener mySensorPressureEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		// Same truncation as the temperature listener: a reading of 1013.6 is kept as 1013.
		public void onSensorChanged(SensorEvent event) {
			fltPressureValue = (int) event.values[0];
			intPressureValue = (int) fltPressureValue;
		}
	};
  
	// Compass readings, handled only every DISP_INTERVALCOUNT updates
	private final SensorListener mListener = new SensorListener() {
		// values holds heading, pitch and roll in degrees from the orientation sensor registered
		// in onResume. Every reading goes into mValues, but the angle fields, the overlay and the
		// current row change only on the handled ones.
		public void onSensorChanged(int sensor, float[] values) {

			mValues = values;

			intIntervalCount = intIntervalCount + 1;

			// With DISP_INTERVALCOUNT at 10, the counter reaches 11 on the eleventh reading, which
			// is handled and resets it to 0.
			if (intIntervalCount > DISP_INTERVALCOUNT) {

				intIntervalCount = 0;

				// The heading is formatted without decimals in a width of 3, so 7.4 becomes "  7"
				// and, after the spaces are removed, "7" in column 24. The row is changed only in
				// memory here.
				strXval = String.format("%3.0f", mValues[0]);
 
				String strNoSpaces = strXval.replace(" ", "");
 
				ACTIVITYCURRAttributes[0][SENSOR30idx_c] = strNoSpaces;
 
				fltDegNorth = mValues[0];
				fltDegPitch = mValues[1];
				fltDegRoll = mValues[2];

 
				// The overlay keeps its own copies of the angles for drawing, and invalidate makes
				// the map redraw with the new needle.
				positionOverlay.setCompassVal(mValues[0], mValues[1],
						mValues[2]);
				 
				mapView.invalidate();

				// The overlay sets blnExitForListActivitySelRow when an info window is tapped. The
				// Called flag makes exitForListActivitySelRow run once per such tap, until onStart
				// or onResume clear both flags.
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

	/**
	 * Magnetometer listener. Every reading, without the thinning used for the compass, recomputes
	 * the field strength, hands it to the overlay and redraws the map.
	 */
	private final SensorListener mListener2 = new SensorListener() {
		public void onSensorChanged(int sensor, float[] values) {
			getMagnetrometer(values);

			positionOverlay.setMagnetometerVal(dblMagPowerValue);

			mapView.invalidate();

		}

 
		public void onAccuracyChanged(int sensor, int accuracy) {
		}
	};

	private final LocationListener locationListener = new LocationListener() {
		// A reading always updates gpsAccuracy. It moves the map and the stored position only in
		// auto mode (column 15 is "1") and while intMapRunning is 1, that is, between onResume or
		// startup and onStop.
		public void onLocationChanged(Location location) {
			if (location != null) {
				gpsAccuracy = location.getAccuracy();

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

		/**
		 * Message codes: 0 shows msg.obj as a short toast, and 1 shows the search progress dialog
		 * when msg.obj is "1". The handler runs on the looper of the HandlerThread started in the
		 * SEARCH_ACTIVITY result.
		 */
		public static final int DISPLAY_UI_TOAST = 0;
		public static final int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// The toast uses the application context rather than the activity.
			case DISPLAY_UI_TOAST:

				Context context = getApplicationContext();
				Toast t = Toast.makeText(context, (String) msg.obj,
						Toast.LENGTH_SHORT);
				t.show();

				break;
			case DISPLAY_UI_DIALOG:

				// pd is a class level variable
				if (msg.obj.toString().equals("1")) {
					// The message text is built when the message is handled, so it shows strSearch
					// as it is by then. pd is dismissed by the Runnable posted at the end of the
					// SEARCH_ACTIVITY case, which runs after this on the same thread.
					pd = ProgressDialog.show(MapViewActivity.this,
							"Search", "Searching for "
									+ strSearch, true, false);
				}

				break;

			}

		}
	}
	

    /** Called when the activity is first created. */


    @SuppressWarnings("static-access")
	@Override
    protected void onCreate(Bundle icicle) {
        // Startup order matters. The database and intent extras come first because SELACTIVITY
        // picks the tables and folder; then the config and current rows are loaded, and only after
        // that are the map, overlay and buttons set up from their columns. Position handling
        // happens later, in onStartUpRoutine from onStart. The method ends by starting the sensor
        // view for a result, so that screen opens on top straight away.
        super.onCreate(icicle);
        setContentView(R.layout.mapview);
        
        Log.e("MapViewActivity()", "MapViewActivity() onCreate()");
 
   		// The application object counts map screens; each creation adds one to its stored count.
   		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    intMapViewCount = globalVariable.getIntCount();
	    intMapViewCount ++;//keep count
	    globalVariable.setIntCount(intMapViewCount);
        
        Display display = getWindowManager().getDefaultDisplay(); 
        new Point();
        
    	display.getWidth();
    	int height = display.getHeight();
		
		// The main adapter stays open until onStop or a relayed result closes it; the many null
		// checks elsewhere reopen it when needed.
		if(mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
		
		//Street View & Maps
    	installed = appInstalledOrNot("com.google.android.street");
  	  	// The two package lookups decide whether the street view and maps buttons launch outside
  	  	// apps or only show an install note.
  	  	installed2 = appInstalledOrNot("com.google.android.apps.maps");
  	  
		Bundle extras = getIntent().getExtras();
		// Without extras, SELACTIVITY stays 0 and strFoldername is not set. With extras, the
		// chosen index is written into the selected-activity table, whose column 0 holds the
		// record id as text.
		if (extras != null) {
			SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
			
			lngRetVal =  mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			
			SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
			long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
			
			// Index 0 gives "DataCollector1" and index 6 gives "DataCollector7".
			strFoldername = "DataCollector" +  ACTIVITYS_PIC_ID[SELACTIVITY];
        }
		
		
		Display display2 = getWindowManager().getDefaultDisplay(); 
		screenWidth = display2.getWidth();
	    screenHeight = display2.getHeight();
        
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        
		
		Context ctx = getApplicationContext();
		intentGridViewActivity = new Intent(ctx, GridViewActivity.class);	//camera list
		intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
		intentWebFaceBookViewActivity = new Intent(ctx, WebFaceBookViewActivity.class);		
	
		
		 usCollator.setStrength(Collator.PRIMARY);
		
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

		// Config column 4 becomes the screen title here and again after EDITCONF_DATA returns.
		setTitle(CONFIGAttributes[SELACTIVITY][4]);

		// Loads row 0 of the current table. The map type, provider, mode, zoom and tag read below
		// all come from it, so this fetch must come before them.
		long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        mapView = (MapView) findViewById(R.id.mapview);
        // The map view is made 188 pixels shorter than the screen, so on a screen 1280 pixels high
        // it is 1092 pixels high.
        mapView.getLayoutParams().height = (height - 188);
        
        mapController = mapView.getController();
        mapView.setStreetView(false);
        
        // Column 16 holds the saved zoom as text; a value that is not a number would make parseInt
        // throw here.
        intZoomlevel = Integer.parseInt(ACTIVITYCURRAttributes[0][16]);
        
        if(intZoomlevel > intMAXSTARTZOOMLEVEL){
	    	intZoomlevel = intMAXSTARTZOOMLEVEL;
	    }  
        
        
        mapController.setZoom(intZoomlevel);     
        
      //controls
        
        mapView.setBuiltInZoomControls(true);
        
        
        // Move the built-in zoom controls to the bottom centre
        ViewGroup container = mapView.getZoomButtonsController().getContainer();
        
        for(int i = 0; i < container.getChildCount(); i++){
            View child  = container.getChildAt(i);
            // Only the first ZoomControls child is moved, because the loop stops there.
            if(child instanceof ZoomControls){
               FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)child.getLayoutParams();
               lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
               child.requestLayout();
               break;
           }
        }
        
        
        mapOverlays = mapView.getOverlays();        
		
		// The overlay is added once and kept for the activity's life; it reads the shared buffers
		// on every draw.
		positionOverlay = new MapPicsOverlay(this, strFoldername);
		mapOverlays.add(positionOverlay);
		
		// A tag of "1" is replaced by the default text and saved, so later starts show that text.
		if(ACTIVITYCURRAttributes[0][17].contentEquals("1")){//MapTag
			ACTIVITYCURRAttributes[0][17] = "Here I Am";
			//update
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		}		
		positionOverlay.setMapTag(ACTIVITYCURRAttributes[0][17]);

		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		//
		criteriaN = new Criteria();
		criteriaN.setAccuracy(Criteria.NO_REQUIREMENT);
		criteriaN.setAltitudeRequired(false);
		criteriaN.setBearingRequired(false);
		criteriaN.setCostAllowed(true);
		criteriaN.setPowerRequirement(Criteria.POWER_LOW);
		
		// For Address Lookups
		geoCoder = new Geocoder(this);			
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		
		// The magnetic field sensor's presence is only recorded here; its listener is registered
		// in onResume.
		if(mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null){
			blnTYPE_MAGNETIC_FIELD = true;
		}
		else{
			blnTYPE_MAGNETIC_FIELD = false;
		}
		
		Log.e("DataCollector", "onCreate() blnTYPE_MAGNETIC_FIELD: " + blnTYPE_MAGNETIC_FIELD);
		
			
		AmbientTempSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		if (AmbientTempSensor != null) {
			blnTYPE_AMBIENT_TEMPERATURE = true;
			// Temperature and pressure listeners are registered once here and removed only in
			// onDestroy. The orientation and magnetometer listeners instead follow onResume,
			// onPause and onStop.
			mSensorManager.registerListener(mySensorEventListener, AmbientTempSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		else{
			blnTYPE_AMBIENT_TEMPERATURE = false;
		}

		Log.e("DataCollector", "onCreate() blnTYPE_AMBIENT_TEMPERATURE: " + blnTYPE_AMBIENT_TEMPERATURE);
		
	
		PressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		
		if (PressureSensor != null) {
			blnTYPE_PRESSURE = true;
			mSensorManager.registerListener(mySensorPressureEventListener,
		 		 PressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		else{
			blnTYPE_PRESSURE = false;
		}
		
		Log.e("DataCollector", "onCreate() blnTYPE_PRESSURE: " + blnTYPE_PRESSURE);
		
		
		// Menu
        btnMenuButton = (Button)findViewById(R.id.btnMenuButton);
        btnMenuButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		// Each button below first checks blnLockedOut and ignores the click while it is
        		// set.
        		if(!blnLockedOut)
        			menuDialogDisplay();        				
		}
    	});  
        
        // Help
        btnHelpButton = (Button)findViewById(R.id.btnHelpButton);
        btnHelpButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut)
        			HelpMapMenu();        				
		}
    	});
        
        
     // Search Button
        mSearch = (ImageButton)findViewById(R.id.search);
        mSearch.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// Column 15 containing "1" means auto mode, where the search is refused with a
        			// note. In manual mode SearchActivity is started, and its text comes back
        			// through the SEARCH_ACTIVITY result.
        			if(ACTIVITYCURRAttributes[0][15].contains("1")){ //it's Auto
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setIcon(R.drawable.alert_dialog_icon);
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("In Auto. Select Manual to use Search Function");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        				
        			}
        			else{//In Manual
        				boolean blnTmp = true;
        				search();
        				
    					if(!blnTmp){
	                		AlertDialog.Builder alert = new AlertDialog.Builder(MapViewActivity.this);
	                	      alert.setTitle("Search");  	
	                	      alert.setMessage("Enter Address :");
	
	                	      // Set an EditText view to get user input 
	                	      final EditText input = new EditText(MapViewActivity.this);
	                	      alert.setView(input);
	
	                	      alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                	      public void onClick(DialogInterface dialog, int whichButton) {
	                	       String value = input.getText().toString();
	
	                	       try {
	            				   List<Address> foundAdresses = geoCoder.getFromLocationName(value, 5);
	
	                	           if (foundAdresses.size() == 0) {
	                	        	   AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
	                	   		       locationError.setTitle("Error");
	                	   		       locationError.setPositiveButton("ok", null);
	                	   		       locationError.setMessage("Sorry, your address doesn't exist.");
	                	   		       locationError.create();
	                	   		       locationError.show();
	                	           } 
	            				   else {
	            		                for (int i = 0; i < foundAdresses.size(); ++i) {
	
	            		                    Address x = foundAdresses.get(i);
	            		                    lat = x.getLatitude();
	            		                    lon = x.getLongitude();
	
	            		                }
	
	            		                navigateToLocation((lat * 1E6), (lon * 1E6), mapView);
	
	            		            }
	            		        } catch (Exception e) {
	            		        }
	                		   }
	                	   });
	
	                	   alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                		   public void onClick(DialogInterface dialog, int which) {
	                		   }});
	                		   alert.show();
	            		} 
        			} 	
				} 
		}
    	});  

        // Map or Satellite
		
		String strMapOrSat = ACTIVITYCURRAttributes[0][14];
		// Column 14 "1" selects the map view and anything else the satellite view; the menu
		// toggles it between "1" and "2".
		if(strMapOrSat.contains("1")){//Map
			mapView.setSatellite(false);
		}
		else{//Satellite
			mapView.setSatellite(true);	
		}

        // GPS Button
        mGpsOnOff = (Button)findViewById(R.id.gpson_off);
		String strGpsOnOff = ACTIVITYCURRAttributes[0][15];
        // The button label follows column 15: "A" when it contains "1", "M" otherwise.
        if(strGpsOnOff.contains("1")){
        	mGpsOnOff.setText(strAuto);
        }
        else{
        	mGpsOnOff.setText(strManual);
        }
        mGpsOnOff.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// intManualMode is set by onStartUpRoutine when no enabled provider or no last
        			// reading was found; the button then stays in manual mode.
        			if(intManualMode == 1){
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("No Location Sources have been set. Please set a LOCATION SOURCE in SETTINGS for this phone and ensure you have access to Internet,Wi-Fi or GPS satellite. Will continue in Manual mode.");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
				
        			}        						    				
        			else{
        				// Switching from auto to manual only flips column 15 to "2". Location
        				// updates stay registered, but the listener ignores them while the column
        				// is not "1".
        				if(ACTIVITYCURRAttributes[0][15].contains("1")){//It's Auto
        					ACTIVITYCURRAttributes[0][15] = "2";
        					mGpsOnOff.setText(strManual);	
        					
							AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
							alertDialog.setTitle("NOTE");
							alertDialog.setMessage("Manual is selected.To place the blue dot,tap the map OR press the Search Button OR select Goto LatLong from the Menu");
							alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
							    
							    }

							});                										
							alertDialog.show();  	
							        				        					
        				}
        				else{// it is Manual. Now Auto
        					// Switching from manual to auto: checkGpsOther registers updates for
        					// the preferred provider, or for the other one if the preferred is
        					// disabled. gpsOtherSelection then takes a last reading, or the stored
        					// position when there is none, moves the map and registers updates
        					// again. strGpsOther is read before checkGpsOther can change column
        					// 13, so the stored preference, not the fallback, picks the provider
        					// for gpsOtherSelection.
        					String strGpsOther = ACTIVITYCURRAttributes[0][13];
        					
        					checkGpsOther(strGpsOther);
        					
        					if(strGpsOther.contains("1")){//it is GPS
        						gpsOtherSelection("GPS_PROVIDER");
        					}
        					else{//Network
        						gpsOtherSelection("NETWORK_PROVIDER");
        					}
        					
        					ACTIVITYCURRAttributes[0][15] = "1";
        					mGpsOnOff.setText(strAuto);


        				}

        				// The zoom is copied into column 16 so that saving the whole row does not
        				// write back an older zoom value.
        				ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
        				
        				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
        				
        				
        				mapView.invalidate();
        			}
        				

        		}
            }	
        });
        
        // GPS other Button   
        
        mGpsOtherImage = (ImageButton)findViewById(R.id.gpsotherimage);
        mGpsOther = (Button)findViewById(R.id.gpsother);
        
        
       // Neither GPS nor network is enabled: default the selection to GPS
       String s = ACTIVITYCURRAttributes[0][13];
       if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {
    	   mGpsOther.setText("gps");
           mGpsOtherImage.setImageResource(R.drawable.gpson20a);
           
           ACTIVITYCURRAttributes[0][13] = "1";
      }
        
        
        // Switching between GPS and network is allowed only in auto mode, and only to a provider
        // enabled in the system settings. The current choice is read from the button label, not
        // from column 13.
        mGpsOtherImage.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			if(ACTIVITYCURRAttributes[0][15].contains("2")){ //it's Manual
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setIcon(R.drawable.alert_dialog_icon);
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("In Manual. Select Auto for Gps/Other selection");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        				
        			}
        			else{//In Auto
                        String strGpsOther = mGpsOther.getText().toString();
                        if(strGpsOther.contains("gps")){//switch to NETWORK_PROVIDER if it is switch on in settings
            		       if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ){
            					AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            					alertDialog.setTitle("NOTE");
            					alertDialog.setMessage("Network is not set as a Location source in System Settings");					
            					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            					    public void onClick(DialogInterface dialog, int which) {
            				
            					    }
            				
            					});								
            					
            					alertDialog.show();

		      						
		           			}           					
		           			else{

		           				// Switching to network updates the label, the icon and column 13
		           				// to "2", saves the row, and replaces the GPS updates with network
		           				// updates at the "Other" interval and distance.
		           				mGpsOther.setText("other");
		           				mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
		           				        					
		           				ACTIVITYCURRAttributes[0][13] = "2";		        					     				
		           				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		           			               				
		           				// removeUpdates comes first so that the listener is never
		           				// registered with both providers at once.
		           				locationManager.removeUpdates(locationListener);	       				
		           				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters, locationListener);            					
            		           }
                        }
                        else if(strGpsOther.contains("other")){//switch to GPS_PROVIDER if it is switch on in settings
        		           if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ){
           					AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
           					alertDialog.setTitle("NOTE");
           					alertDialog.setMessage("GPS is not set as a Location source in System Settings");					
           					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
           					    public void onClick(DialogInterface dialog, int which) {
           				
           					    }
           				
           					});								
           					
           					alertDialog.show();   					        			   					
		           			} 
		           			else{
		           				mGpsOther.setText("gps");
		           				mGpsOtherImage.setImageResource(R.drawable.gpson20a);
		           				
		           				ACTIVITYCURRAttributes[0][13] = "1";
		           				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		           				
		           				locationManager.removeUpdates(locationListener);
		           				// gpsOtherSelection moves the map to GPS's last reading, or to the
		           				// stored position, and registers the GPS updates.
		           				gpsOtherSelection("GPS_PROVIDER");
		           			}
                        }
        			}

        		}
            }	
        });
        

        // Saving here stores the startup zoom and any provider default chosen above before the
        // user changes anything.
        ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
        
     // whereami Button
        mWhereAmI = (ImageButton)findViewById(R.id.whereami);
        mWhereAmI.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			intSelPinNum = 0;
                	// The archive is reloaded to count pins. The dialog lists them as "Pin 1" to
                	// "Pin n" in row order, so "Pin 3" is row index 2.
                	intNumROws = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
                    if(intNumROws > 0){
                	CharSequence[] PinList = new CharSequence[intNumROws];
					for (int i = 0; i < intNumROws; i++) {
						int j = i + 1;
						PinList[i] = "Pin " + j;
					}

                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this)
                	.setIcon(R.drawable.alert_dialog_icon)
                    .setTitle("Select Pin")
                    .setSingleChoiceItems(PinList, intSelPinNum, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        	// Only records the checked index; the map moves when OK is pressed.
                        	intSelPinNum = whichButton;						

                        /* User clicked on a radio button do some stuff */
                        }
                    })
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                    		// The reload makes the index refer to current data. Columns 3 and 4
                    		// are millionths of a degree, so "12345678" is passed on as 12.345678
                    		// in a new Location that updateWithNewLocation stores and shows.
                    		mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
						    Double dblLatitude = Double.parseDouble(ACTIVITYAttributes[intSelPinNum][3]);
						    Double dblLongitude = Double.parseDouble(ACTIVITYAttributes[intSelPinNum][4]);
		            		Location location = new Location("reverseGeocoded");
		            		location.setLongitude(dblLongitude/1E6);
		            		location.setLatitude(dblLatitude/1E6);		            		
		            		updateWithNewLocation(location);
                            
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                    /* User clicked Cancel */
                       }
                    })
                    .create();
                    
				    alertDialog.show();
				
                }
                    else{
                    	AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                    	alertDialog.setIcon(R.drawable.alert_dialog_icon);
                    	alertDialog.setTitle("NOTE");
                    	alertDialog.setMessage("No Pins !");
                    
                    	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    		public void onClick(DialogInterface dialog, int which) {  	

                    		}

                    	});								

                    	alertDialog.show();

                    }
        			}
        				

            	}
            }); 
        
        
        ImageButton btnStreetView = (ImageButton) findViewById(R.id.btnStreetView);
    	btnStreetView.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			 	// Needs at least one archive row. The chosen view is not opened here: the
    			 	// start methods report it to the caller as a result code and finish this
    			 	// screen.
    			 	intNumROws = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
    				if(intNumROws < 1){
    					Toast.makeText(MapViewActivity.this, "No Pins! Please take a Picture/Video using the Camera OR press Red Pin for new Pin.", Toast.LENGTH_LONG).show();			
    				}
    				else{
    				   CharSequence[] PinList = { "StreetView with Pin List", "MapView with Pin List" } ;
    					
                      AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this)
                  	.setIcon(R.drawable.alert_dialog_icon)
                      .setTitle("Select")
                      .setSingleChoiceItems(PinList, intSelPinNum, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                          	intSelPinNum = whichButton;						

                          /* User clicked on a radio button do some stuff */
                          }
                      })
                      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                          	// Entry 0 reports RUNWEB_ACTIVITY. Any other value of intSelPinNum,
                          	// including one carried over from the pin dialog, reports
                          	// RUNWEBMAPVIEW_ACTIVITY.
                          	if(intSelPinNum==0){
                          		startStreetViewWithPinList();	                          		
                          	}
                          	else{
                          		startMapStreetViewWithPinList();
                          	}

                          }
                      })
                      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                      /* User clicked Cancel */
                         }
                      })
                      .create();
                      
  				    alertDialog.show();
    				}
    		}
    		});  

        ImageButton btnStreetView2 = (ImageButton) findViewById(R.id.btnStreetView2);
        btnStreetView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	int intA = 1;

            	// installed comes from the package check in onCreate; when it is false only an
            	// install note is shown.
            	if(installed == false) {
            		        AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            				alertDialog.setTitle("NOTE");
            				alertDialog.setMessage("Sorry - This Feature Requires Google Street View To Be Installed\nThis Can Be Downloaded Free Of Charge Fom Google Play");					
            				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				    public void onClick(DialogInterface dialog, int which) {

            				    }

            				});								

            				alertDialog.show();
            		}

            		else {
            		
            			AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            			alertDialog.setTitle("NOTE");
            			alertDialog.setMessage("If the Street View for this Location does NOT exist then a BLANK screen will appear\nTo Return to Map press BACK");					
            			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				public void onClick(DialogInterface dialog, int which) {
            					Toast.makeText(MapViewActivity.this, "Please Wait For Street View To Load", Toast.LENGTH_SHORT).show();
            					Toast.makeText(MapViewActivity.this, "If the Screen remains BLANK then there is NO Street View for this Location\nTo Return to Map press BACK", Toast.LENGTH_LONG).show();
            					// The current row is reloaded so the latest stored position is
            					// used. Columns 4 and 5 may hold integer text or Double text such
            					// as "1.2345678E7", and parseDouble accepts both; dividing by 1E6
            					// gives degrees, here 12.345678.
            					long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
						    	Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
						    	Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
						    	Double dblLatitudeDiv1E6 = (Double)(dblLatitude/1E6);
						    	Double dblLongitudeDiv1E6 = (Double)(dblLongitude/1E6);
						    	
						    	String strLatitudeDiv1E6 = Double.toString(dblLatitudeDiv1E6);
						    	String strLongitudeDiv1E6 = Double.toString(dblLongitudeDiv1E6);
						    	
            	          		 // The URI carries the position as "cbll=latitude,longitude"
            	          		 // together with the "mz=21" parameter.
            	          		 String uri = "google.streetview:cbll=" + strLatitudeDiv1E6
            	          				 + "," + strLongitudeDiv1E6 + "&mz=21";						    	

            	          		 Intent streetView = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));								    	 

            	          		 startActivity(streetView);

            				}
            			});								

            			alertDialog.show();

            		}

            	}

            }); 
        
        btnSensorViewImage = (ImageButton) findViewById(R.id.btnSensorViewImage);
        btnSensorViewImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

 	   	        // Opens the sensor view for the selected activity's archive table. Its result
 	   	        // comes back as SENSORVIEW_ACTIVITY, SENSORVIEW_CAMERA_ACTIVITY or
 	   	        // SENSORVIEW_VIDEO_ACTIVITY in the result-code switch.
 	   	        Intent intent = new Intent(MapViewActivity.this, 
	   	   				SensorSurfaceViewActivity.class);
	   	   		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
	   	   		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
                startActivityForResult(intent, SENSORVIEW_ACTIVITY);

            }

        });        
        
        
        btnMapsImage = (ImageButton) findViewById(R.id.btnMapsImage);
        btnMapsImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	int intA = 1;
            	
            	if(installed2==false){
            		        AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            				alertDialog.setTitle("NOTE");
            				alertDialog.setMessage("Sorry - This Feature Requires Google Maps To Be Installed\nThis Can Be Downloaded Free Of Charge From Google Play");					
            				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				    public void onClick(DialogInterface dialog, int which) {

            				    }

            				});								
            				
            				alertDialog.show();
            			} 
            			else{

            		AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            		alertDialog.setTitle("NOTE");
            		alertDialog.setMessage("When Map Has Loaded.\nFor LOCAL restaurants, pubs and more, press the top left Search icon.\nFor DIRECTIONS,press the top right Directions icon");					
            		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {

            				Toast.makeText(MapViewActivity.this, "Please Wait For Map View To Load", Toast.LENGTH_SHORT).show();
            				Toast.makeText(MapViewActivity.this, "To Return press BACK", Toast.LENGTH_SHORT).show();

            				long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
					    	Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
					    	Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
					    	Double dblLatitudeDiv1E6 = (Double)(dblLatitude/1E6);
					    	Double dblLongitudeDiv1E6 = (Double)(dblLongitude/1E6);
					    	
					    	String strLatitudeDiv1E6 = Double.toString(dblLatitudeDiv1E6);
					    	String strLongitudeDiv1E6 = Double.toString(dblLongitudeDiv1E6);
            				
            		          // geo URI with the current position in degrees and zoom 19, opened
            		          // with ACTION_VIEW.
            		          String uri = "geo:" + strLatitudeDiv1E6 + "," + strLongitudeDiv1E6 + "?z=19";

            		          
            		         Intent google = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));						        	  

            		         startActivity(google);


            			}

            		});								

            		alertDialog.show();

            	}


            }
        });         
        
        ImageButton btnNewPin = (ImageButton) findViewById(R.id.btnPin);
        btnNewPin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// newPin stores a record at the current position and finishes this screen.
            	newPin();
            }
        });

        ImageButton btnTwitter = (ImageButton) findViewById(R.id.btnTwitter);
        btnTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

        		// Opens a fixed web address with request code 0. None of the request-code branches
        		// in onActivityResult match 0, so whatever comes back goes through the result-code
        		// switch.
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com"));
                startActivityForResult(intent, 0);
            }
        });

        
        ImageButton btnFaceBook = (ImageButton) findViewById(R.id.btnFaceBook);
        btnFaceBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
                startActivityForResult(intent, 0);
            }
        });
        
        ImageButton btnGallery = (ImageButton) findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hands the grid view over to the caller by finishing with GRID_ACTIVITY and the
                // selected activity index.
                Bundle bundle = new Bundle();
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(GRID_ACTIVITY, mIntent);
                finish();
                
            }
        });
        
        ImageButton btnList = (ImageButton) findViewById(R.id.btnList);
        btnList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!blnLockedOut){
                    Toast.makeText(MapViewActivity.this, "Preparing List/Edit", Toast.LENGTH_SHORT).show();
            		// exitForListActivity finishes this screen with LIST_ACTIVITY.
            		exitForListActivity();
            	}

            }
        });

        ImageButton btnCamera = (ImageButton) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// New media are refused once the loaded row count reaches
        			// NUM_ACTIVITY_RECORDS, 200, the size of the archive buffers. The count is the
        			// one from the last archive fetch.
        			if (intNumROws >= NUM_ACTIVITY_RECORDS) {
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("The limit of  " + intNumROws + " pictures for this Activity has been reached !! To take further pictures for this Activity delete some rows in the List screen. You could also start a new Activity with a similar theme to this one to continue.");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        			} 
				    else{
				    	boolean blnRunCameraApp = true;
				    	if(!blnRunCameraApp){
                		Bundle bundle = new Bundle();
                		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
            		    Intent mIntent = new Intent();
            		    mIntent.putExtras(bundle);
            		    setResult(CAMERA_ACTIVITY, mIntent);
            		    finish();
				    	}
				    	else{
				    		// Shows the Image/Video chooser.
				    		CameraOrVideo();
				    	} 

        		} 
            } 
        	}
        });
        
        btnCaptureMap = (ImageButton) findViewById(R.id.btnCaptureMap);
        btnCaptureMap.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			positionOverlay.getSelectedRow();
        			int intSelRow = 0;
    				if(intSelRow == 0){
    					// startThread shows a progress dialog on its handler thread while
    					// captureMap writes the image and opens the sharing screen; stopThread
    					// then dismisses it.
    					startThread("Starting Share");
    					captureMap();
    					stopThread();
    				}
    				else{
    					editItemMsgData(intSelRow);
    				}
            }

        		} 
        });
        
        btnTag = (ImageButton) findViewById(R.id.btnTag);
        btnTag.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
    				// updateWithNewLocation first stores the overlay's position. The tag editor
    				// then receives the current tag and that position's address, and the edited
    				// tag returns through the EDIT_DATA_MAPTAG result.
    				startThread("Edit Location Tag");
    				
    				Location location = positionOverlay.getLocation();
			    	updateWithNewLocation(location);
		    		String strMsg = getAddress(location);
    		        Intent intent = new Intent(MapViewActivity.this, 
    		   				EditMapTagActivity.class);
    		        intent.putExtra("com.dev.activ.Item0", ACTIVITYCURRAttributes[0][17]);
    		        intent.putExtra("com.dev.activ.Item1", strMsg);
     		        startActivityForResult(intent, EDIT_DATA_MAPTAG);
     		        
     		        stopThread();
         } 
        	}
        });

		// Started as the last step of onCreate, so the sensor view opens on top of the map each
		// time this activity is created.
		Intent intent = new Intent(MapViewActivity.this, 
   				SensorSurfaceViewActivity.class);
   		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
   		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intent, SENSORVIEW_ACTIVITY);
        
}

    /**
     * The list index maps one to one onto the seven menu actions, so reordering the items requires
     * reordering the cases too.
     */
    public void menuDialogDisplay() {
        final CharSequence[] items = {"Goto Lat/Long", "Me/Accuracy", "Config", "Help", "Sat/Map Select",
                "Sensors On/Off", "Export DB To Csv/Xml"};
        AlertDialog.Builder builder = new AlertDialog.Builder(MapViewActivity.this);
        builder.setTitle("Menu");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        GotoLatLongMapMenu();
                        break;
                    case 1:
                        MeAccuracyMapMenu();
                        break;
                    case 2:
                        ConfigMapMenu();
                        break;
                    case 3:
                        HelpMapMenu();
                        break;
                    case 4:
                        SatMapMapMenu();
                        break;
                    case 5:
                        SensorsMapMenu();
                        break;
                    case 6:
                        ExportMapMenu();
                        break;
                }
            }
        });
        AlertDialog alertMenuDialog = builder.create();
        alertMenuDialog.show();

    }


    /**
     * 0 starts the still camera and any other value the video recorder; used when the sensor view
     * asks for either.
     */
    public void CameraOrVideoExternalCall(int intCamOrVid) {
        if (intCamOrVid == 0) {
            startCameraApp();
        } else {
            startCameraVideoApp();
        }
    }

    /**
     * The checked item starts at intwhichButton, and OK acts on it even if the user made no new
     * click.
     */
    public void CameraOrVideo() {
        final CharSequence[] PinList = {"Image", "Video"};

        AlertDialog alertDialog = new AlertDialog.Builder(
                MapViewActivity.this)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle("Select")
                .setSingleChoiceItems(PinList, intwhichButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        intwhichButton = whichButton;
                    }
                })

                        /* Positive Button */
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (intwhichButton == 0) {
                            startCameraApp();
                        } else {
                            startCameraVideoApp();
                        }
                    }
                })

                        /* Negative Button */
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked Cancel */
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Chooser built on an ArrayAdapter. Tapping a row acts at once, 0 for image and anything else
     * for video, with no OK step.
     */
    public void CameraOrVideoORG() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                MapViewActivity.this);
        final EditText edittext = new EditText(this);

        builderSingle.setIcon(R.drawable.ic_launcher);
        builderSingle.setTitle("Image or Video");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

        arrayAdapter.add("Image");
        arrayAdapter.add("Video");

        builderSingle.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                int intChoice = which;
                if (intChoice == 0) {
                    startCameraApp();
                } else {
                    startCameraVideoApp();
                }

            }
        });
        builderSingle.show();
    }


    /**
     * No EXTRA_OUTPUT is given, so the recorder stores the video itself and returns its content
     * Uri in the result's data. onActivityResult copies that video into the activity folder and
     * then deletes it.
     */
    public void startCameraVideoApp() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }

    private Uri getOutputMediaFileVideoUri(int type, int intSELACTIVITY) {
        return Uri.fromFile(getOutputMediaFileVideo(type,intSELACTIVITY));
    }

    /** Create a File for saving an image or video */
    private File getOutputMediaFileVideo(int type, int intSELACTIVITY ){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/DataCollector" + ACTIVITYS_PIC_ID[intSELACTIVITY]);

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            // Returns null when the folder cannot be created, leaving no file to write.
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyHHmmssSS").format(new Date());
        String strFilenameBase = timeStamp;
        File mediaFile;
        // Sets the strFilename field as a side effect. Types 1 and 2 both give "VID_" plus the
        // picture id plus the timestamp plus ".mp4", so SELACTIVITY 2 gives a name starting
        // "VID_3"; any other type returns null.
        strFilename = "VID_" + ACTIVITYS_PIC_ID[intSELACTIVITY] + strFilenameBase + ".mp4";
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * The picture's file name is fixed before the camera starts. getOutputMediaFile sets
     * strFilename, and getCamAppJPEGCreatePNGWithNewRecord stores that same name in the new record
     * when the result returns, so no other file-name method may run in between.
     */
    public void startCameraApp() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraAppfileUri = getOutputMediaFileUri(1, SELACTIVITY);
        Log.e("MapViewActivity()", "startCameraApp() cameraAppfileUri= " + cameraAppfileUri + " strFilename="+strFilename);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraAppfileUri);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private Uri getOutputMediaFileUri(int type, int intSELACTIVITY) {
        return Uri.fromFile(getOutputMediaFile(type, intSELACTIVITY));
    }

    /**
     * The folder is external storage plus "/DataCollector" plus the picture id. Only type 1 gives
     * a file, named picture id plus timestamp plus ".jpg", and that name also lands in
     * strFilename.
     */
    private File getOutputMediaFile(int type, int intSELACTIVITY) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/DataCollector" + ACTIVITYS_PIC_ID[intSELACTIVITY]);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyHHmmssSS").format(new Date());
        String strFilenameBase = timeStamp;
        File mediaFile;
        strFilename = ACTIVITYS_PIC_ID[intSELACTIVITY] + strFilenameBase + ".jpg";
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Starts the camera with whatever cameraAppfileUri already holds, without creating a new file
     * name.
     */
    public void startCameraAppOrg() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.e("MapViewActivity()", "startCameraApp() cameraAppfileUri= " + cameraAppfileUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraAppfileUri);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /** Create a file Uri for saving an image or video */
    private static Uri getOutputMediaFileUriOrg(int type){
        // Static variant that writes into a "MyCameraApp" folder in the public pictures directory.
        return Uri.fromFile(getOutputMediaFileOrg(type));
    }

    /** Create a File for saving an image or video */
    private static File getOutputMediaFileOrg(int type){
        // Type 1 gives an "IMG_" name and type 2 a "VID_" name, with a yyyyMMdd_HHmmss timestamp;
        // other types and a failed mkdirs return null.
        File mediaFile = null;
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Maps a file name's first letter, the size class from strPicSizeRet, to a decode sample size:
     * A 1, B 2, C 4, D 8, anything else 16. Names created in this screen start with a picture id
     * digit or with "blankpic", so a name such as "3..." gives 16.
     */
    public int intSampleSizeRet(String strFileName) {
        int intRetVal;

        String strIsSmall = strIsSmallRet(strFileName);

        if (strIsSmall.contentEquals("A")) {
            intRetVal = 1;
        } else if (strIsSmall.contentEquals("B")) {
            intRetVal = 2;
        } else if (strIsSmall.contentEquals("C")) {
            intRetVal = 4;
        } else if (strIsSmall.contentEquals("D")) {
            intRetVal = 8;
        } else {
            intRetVal = 16;
        }
        return intRetVal;
    }

    /**
     * Classifies a picture by its longer side: under 300 is A, under 600 B, under 1100 C, under
     * 2500 D, otherwise E. An 800 by 1200 picture has a longer side of 1200 and gives D.
     */
    public String strPicSizeRet(int intWidth, int intHeight) {
        String strRetVal;
        int intLength;

        if (intWidth > intHeight) {
            intLength = intWidth;
        } else {
            intLength = intHeight;
        }

        if (intLength < 300) {
            strRetVal = "A";
        } else if (intLength >= 300 && intLength < 600) {
            strRetVal = "B";
        } else if (intLength >= 600 && intLength < 1100) {
            strRetVal = "C";
        } else if (intLength >= 1100 && intLength < 2500) {
            strRetVal = "D";
        } else {
            strRetVal = "E";
        }

        return strRetVal;
    }

    /**
     * Returns the first character of the name; substring(0, 1) throws for an empty name.
     */
    public String strIsSmallRet(String strFileName) {
        String strRetVal;

        strRetVal = strFileName.substring(0, 1);

        return strRetVal;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The search text is entered in SearchActivity. Its result arrives as SEARCH_ACTIVITY in the
     * result-code switch, which runs searchForAddress.
     */
    public void search() {

        Intent intent = new Intent(this,
                SearchActivity.class);

        intent.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        startActivityForResult(intent, SEARCH_ACTIVITY);  //SearchActivity

    }


    /**
     * Geocodes the text, asking for at most one result, and allows two attempts that are counted
     * only when the geocoder throws. No match shows an error and returns false at once. A match
     * moves the map through navigateToLocation and returns true. Two exceptions in a row show a
     * server message and return false.
     */
    public boolean searchForAddress(String strAddress) {

        blnAddressExists = true;
        int intCounter = 0;
        int intCountMax = 2;
        boolean blnAddressNotExist = false;
        int intOK = 0;

        // Example: the first call throws and the counter becomes 1; the second throws and it
        // becomes 2, the server message is shown, and the next loop check breaks out.
        while (intOK == 0) {
            if (intCounter >= intCountMax) {
                break;
            }

            try {
                List<Address> foundAdresses = geoCoder.getFromLocationName(strAddress, 1);

                if (foundAdresses.size() == 0) {
                    //Dialog not provided by google do your self
                    AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
                    locationError.setTitle("Error");
                    locationError.setPositiveButton("ok", null);
                    locationError.setMessage("Sorry, your address doesn't exist.");
                    locationError.create();
                    locationError.show();
                    intOK = 1;
                    intCounter = intCountMax;
                    blnAddressExists = false;
                    blnAddressNotExist = true;
                } else {

                    // With one result requested the loop runs once; if several came back, the last
                    // address would win.
                    for (int i = 0; i < foundAdresses.size(); ++i) {

                        Address x = foundAdresses.get(i);

                        lat = x.getLatitude();
                        lon = x.getLongitude();

                    }
                    intOK = 1;
                    intCounter = intCountMax;
                    navigateToLocation(lat * 1E6, lon * 1E6, mapView);
                }

            } catch (Exception e) {

                if (intOK == 0) {
                    intCounter++;
                    blnAddressExists = false;
                    intOK = 0;
                }

            }
            if (blnAddressExists == false && intCounter >= intCountMax && blnAddressNotExist == false) {
                //Dialog not provided by google do your self
                AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
                locationError.setTitle("Search");
                locationError.setPositiveButton("ok", null);
                locationError.setMessage("Sorry, Server not responding. Try Later");

                locationError.create();
                locationError.show();
            }
        }
        return blnAddressExists;
    }


    /**
     * Reloads the current row before writing, so only latitude and longitude change. They are
     * stored as integer millionths of a degree before the whole row is saved as record 1.
     */
    public void onTapCall(GeoPoint pointpos, MapView mapView) {

        long lngRecordNumber = 1;

        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        ACTIVITYCURRAttributes[0][4] = String.valueOf(pointpos.getLatitudeE6());
        ACTIVITYCURRAttributes[0][5] = String.valueOf(pointpos.getLongitudeE6());

        mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], lngRecordNumber, ACTIVITYCURRAttributes);


    }

    /**
     * Takes millionths of a degree as doubles and truncates them to ints for the GeoPoint, so
     * 12345678.9 becomes 12345678. Zooms to three below the map's maximum and saves that level,
     * then moves the overlay's Location object, shared by reference, before onTapCall,
     * updateWithNewLocation and setLocationPoint store and show the point. The overlay must
     * already hold a Location, which onStartUpRoutine provides.
     */
    public void navigateToLocation(double latitude, double longitude, MapView mv) {
        //navigate to the given location on the map
        GeoPoint p = new GeoPoint((int) latitude, (int) longitude);
        mv.displayZoomControls(true);
        MapController mc = mv.getController();
        int zoomlevel = mv.getMaxZoomLevel();
        mc.setZoom(zoomlevel - 3);
        intZoomlevel = mapView.getZoomLevel();
        ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
        mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

        Location location = positionOverlay.getLocation();
        location.setLatitude(p.getLatitudeE6() / 1e6);
        location.setLongitude(p.getLongitudeE6() / 1e6);
        onTapCall(p, mv);

        updateWithNewLocation(location);

        positionOverlay.setLocationPoint(p);
        mv.invalidate();

    }


    /**
     * Adds an archive row for the current position with the placeholder picture "blankpic.jpg",
     * then finishes with MAP_ACTIVITY. In auto mode the chosen provider's last reading is used,
     * converted to whole millionths of a degree; without one, or in manual mode, the stored
     * columns 4 and 5 are used.
     */
    public void newPin() {

        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        String strGpsMode = ACTIVITYCURRAttributes[0][15]; //currentactivity gpsmode
        if (strGpsMode.contentEquals("1")) {
            if (ACTIVITYCURRAttributes[0][13].contains("1")) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
                strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
            } else {
                // Degrees times 1E6 are truncated to long, so 12.3456789 becomes "12345678".
                Double geoLat = location.getLatitude() * 1E6;
                long lnggeoLat = geoLat.longValue();
                Double geoLng = location.getLongitude() * 1E6;
                long lnggeoLng = geoLng.longValue();
                strLatitude = String.valueOf(lnggeoLat);
                strLongitude = String.valueOf(lnggeoLng);
            }
        } else {
            strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
            strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
        }

        // Date and time are cut from the timestamp layout, giving "dd/MM/yy" and "HH:mm:ss".
        String strDateTime = timeStampFormat.format(new Date());
        strFilenameBase = "blankpic";
        strFilename = strFilenameBase + ".jpg";
        strFilenameThumb = strFilenameBase + ".png";


        String strDate = strDateTime.substring(0, 2) + "/" + strDateTime.substring(2, 4) + "/" + strDateTime.substring(4, 6);
        String strTime = strDateTime.substring(6, 8) + ":" + strDateTime.substring(8, 10) + ":" + strDateTime.substring(10, 12);
        intDegNorth = (int) fltDegNorth;
        intDegPitch = (int) fltDegPitch;
        intDegRoll = (int) fltDegRoll;
        String strMagFieldStrength = String.valueOf((int)dblMagPowerValue);
        String strTemperature = String.valueOf(intTemperatureValue);
        String strPressure = String.valueOf(intPressureValue);
        strXval = String.valueOf(intDegNorth);
        strYval = String.valueOf(intDegPitch);
        strZval = String.valueOf(intDegRoll);


        // Arguments follow the archive columns: file, date, time, latitude, longitude, six empty
        // text fields, the display flag "1" so the pin shows on the map, three empty fields,
        // pressure, temperature, field strength, then heading, pitch and roll.
        lngRetVal = mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
                strFilename, strDate, strTime, strLatitude, strLongitude, "", "", "", "", "", "", "1", "", "", "", strPressure, strTemperature, strMagFieldStrength, strXval, strYval, strZval);
        intNumActivityItems++;


        Bundle bundle = new Bundle();
        bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        setResult(MAP_ACTIVITY, mIntent);
        finish();
    }

    /**
     * Variant that empties the archive table behind mDbHelper4 when it has rows and inserts a
     * single position row there, then finishes with MAP_ACTIVITY. mDbHelper4 must be open when
     * this is called, since it is used without a null check.
     */
    public void storeCurrPosInArchive4test() {


        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        String strGpsMode = ACTIVITYCURRAttributes[0][15]; //currentactivity gpsmode
        if (strGpsMode.contentEquals("1")) {
            if (ACTIVITYCURRAttributes[0][13].contains("1")) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
                strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
            } else {
                Double geoLat = location.getLatitude() * 1E6;
                long lnggeoLat = geoLat.longValue();
                Double geoLng = location.getLongitude() * 1E6;
                long lnggeoLng = geoLng.longValue();
                strLatitude = String.valueOf(lnggeoLat);
                strLongitude = String.valueOf(lnggeoLng);
            }
        } else {
            strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
            strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
        }

        intNumROws4 = mDbHelper4.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITY4Attributes);

        if (intNumROws4 > 0) {
            mDbHelper4.deleteAllArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 0L);
        }
        String strDateTime = timeStampFormat.format(new Date());
        strFilenameBase = "blankpic";
        strFilename = strFilenameBase + ".jpg";
        strFilenameThumb = strFilenameBase + ".png";


        String strDate = strDateTime.substring(0, 2) + "/" + strDateTime.substring(2, 4) + "/" + strDateTime.substring(4, 6);
        String strTime = strDateTime.substring(6, 8) + ":" + strDateTime.substring(8, 10) + ":" + strDateTime.substring(10, 12);
        strYval = "0";
        strZval = "0";
        strXval = strXval.replace(" ", "");
        lngRetVal = mDbHelper4.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
                strFilename, strDate, strTime, strLatitude, strLongitude, "", "", "", "", "", "", "1", "", "", "", "", "", "", strXval, strYval, strZval);
        intNumActivityItems++;


        Bundle bundle = new Bundle();
        bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        setResult(MAP_ACTIVITY, mIntent);
        finish();


    }

    /**
     * Opens the note editor for a pin numbered from 1, so pin 3 becomes index 2. lngRecordId is
     * parsed from ACTIVITYS before the reload, so it comes from the buffers as they were last
     * fetched.
     */
    public void editItemMsgData(int intSelectedRow) {
        intActivArrayIndex = intSelectedRow - 1;
        lngRecordId = Integer.parseInt(ACTIVITYS[intActivArrayIndex]);
        mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);


        Intent intent = new Intent(this, EditItemMsgActivity.class);
        intent.putExtra("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
        intent.putExtra("com.dev.activ.lngRecordId", lngRecordId);
        intent.putExtra("com.dev.activ.ItemX", strFoldername);
        intent.putExtra("com.dev.activ.Item6", ACTIVITYAttributes[intActivArrayIndex][6]);
        intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
        intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);

        intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);

        startActivityForResult(intent, EDIT_DATA_MSG);
    }

	// save the map view as a jpg and open the email screen with the current position
	public void captureMap() {
		// The bitmap matches the map view's size and is filled by drawing the view itself,
		// overlays included, in RGB_565. Each call overwrites the same "mymappos.jpg" in the
		// activity folder at JPEG quality 100.
		Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.RGB_565);
		mapView.draw(new Canvas(bitmap));
		String url = "";
		String strShortFileName = "mymappos.jpg";
		String strFileName = Environment.getExternalStorageDirectory() + "/"
				+ strFoldername + "/" + strShortFileName;
		File myFile = new File(strFileName);
		try {
			myFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(myFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			fo.close();
		} catch (FileNotFoundException e) {
			Log.d("MapViewActivity()", "captureMap() FileNotFoundException error =" + e.getMessage());
		} catch (IOException e) {
			Log.d("MapViewActivity()", "captureMap() IOException error =" + e.getMessage());
		}
		// The toast appears even when writing failed, because both exceptions are only logged.
		Toast.makeText(this, " Screen saved to " + strFileName, Toast.LENGTH_SHORT).show();
		Double.valueOf(0.0);
		Double.valueOf(0.0);
		String strLat = "";
		String strLon = "";
		String strMsg = "";
		// The overlay's position is stored first and then described by getAddress2 as
		// comma-separated text.
		Location location = positionOverlay.getLocation();
		if (location != null) {
			updateWithNewLocation(location);
			strMsg = getAddress2(location);
			strLat = String.valueOf(location.getLatitude());
			strLon = String.valueOf(location.getLongitude());

			// keep at most 6 decimal places
			if (strLat.contains(".")) {
				// The coordinate is cut, not rounded: "12.3456789" keeps the integer part and six
				// digits, giving "12.345678", while shorter fractions stay as they are.
				try {
					int intLat = strLat.indexOf(".");
					String strLat1 = strLat.substring(0, intLat + 1);
					String strLat2 = strLat.substring(intLat + 1, strLat.length());
					if (strLat2.length() > 6) {
						strLat2 = strLat2.substring(0, 6);
					}
					strLat = strLat1 + strLat2;
				} catch (IndexOutOfBoundsException e) {
					Log.e("MapViewActivity()", "captureMap()  strLat IndexOutOfBoundsException e =" + e.getMessage());
					strLat = String.valueOf(location.getLatitude());
				}
			}
			if (strLon.contains(".")) {
				try {
					int intLon = strLon.indexOf(".");
					String strLon1 = strLon.substring(0, intLon + 1);
					String strLon2 = strLon.substring(intLon + 1, strLon.length());
					if (strLon2.length() > 6) {
						strLon2 = strLon2.substring(0, 6);
					}
					strLon = strLon1 + strLon2;
				} catch (IndexOutOfBoundsException e) {
					Log.e("MapViewActivity()", "captureMap()  strLon IndexOutOfBoundsException e =" + e.getMessage());
					strLon = String.valueOf(location.getLongitude());
				}
			}
		}
		// The sharing screen gets the short file name, the cut coordinates and the address; its
		// return as SMSEMAIL_DATA clears blnLockedOut.
		Intent intent = new Intent(this, OtherEmailActivityMap.class);
		intent.putExtra("com.dev.activ.Item0", url);
		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		intent.putExtra("com.dev.activ.Item2", strShortFileName);
		intent.putExtra("com.dev.activ.Item3", strLat);
		intent.putExtra("com.dev.activ.Item4", strLon);
		intent.putExtra("com.dev.activ.Item5", strMsg);
		startActivityForResult(intent, SMSEMAIL_DATA);
	}

	// return to the list screen
	public void exitForListActivity() {
		positionOverlay.getSelectedRow();
		int intSelRow = 0;
		if (intSelRow == 0) {
			// Finishes with LIST_ACTIVITY, with the selected activity and row 0 in the extras, so
			// the caller can open its list screen.
			Bundle bundle = new Bundle();
			bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
			bundle.putInt("com.dev.activ.intselrow", intSelRow);
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			setResult(LIST_ACTIVITY, mIntent);
			finish();
		} else {
			editItemData(intSelRow);
		}
	}

	// edit the item selected on the map, if any
	public void exitForListActivitySelRow() {
		// Called from the compass listener once the overlay flags a tapped info window; intSelRow
		// is 1-based and 0 means nothing is selected.
		int intSelRow = positionOverlay.getSelectedRow();
		if (intSelRow != 0) {
			editItemData(intSelRow);
		}
	}

	// open the edit screen for the given row (1 based)
	public void editItemData(int intSelectedRow) {
		// Reloads the archive, then sends every column of the chosen row except 11, config columns
		// 4 to 15 and mirrored fields of the current row to EditItemActivity2Mod. The key "Item20"
		// carries config column 4 while "Item20a" carries archive column 20; the EDIT_DATA result
		// reads the same keys back into the same row.
		mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
		intActivArrayIndex = intSelectedRow - 1;
		lngRecordId = Integer.parseInt(ACTIVITYS[intActivArrayIndex]);
		Intent intent = new Intent(this, EditItemActivity2Mod.class);
		intent.putExtra("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
		intent.putExtra("com.dev.activ.lngRecordId", lngRecordId);
		intent.putExtra("com.dev.activ.ItemX", strFoldername);
		intent.putExtra("com.dev.activ.Item0", ACTIVITYAttributes[intActivArrayIndex][0]);
		intent.putExtra("com.dev.activ.Item1", ACTIVITYAttributes[intActivArrayIndex][1]);
		intent.putExtra("com.dev.activ.Item2", ACTIVITYAttributes[intActivArrayIndex][2]);
		intent.putExtra("com.dev.activ.Item3", ACTIVITYAttributes[intActivArrayIndex][3]);
		intent.putExtra("com.dev.activ.Item4", ACTIVITYAttributes[intActivArrayIndex][4]);
		intent.putExtra("com.dev.activ.Item6", ACTIVITYAttributes[intActivArrayIndex][6]);
		intent.putExtra("com.dev.activ.Item7", ACTIVITYAttributes[intActivArrayIndex][7]);
		intent.putExtra("com.dev.activ.Item8", ACTIVITYAttributes[intActivArrayIndex][8]);
		intent.putExtra("com.dev.activ.Item9", ACTIVITYAttributes[intActivArrayIndex][9]);
		intent.putExtra("com.dev.activ.Item5", ACTIVITYAttributes[intActivArrayIndex][5]);
		intent.putExtra("com.dev.activ.Item10", ACTIVITYAttributes[intActivArrayIndex][10]);
		intent.putExtra("com.dev.activ.Item12", ACTIVITYAttributes[intActivArrayIndex][12]);
		intent.putExtra("com.dev.activ.Item13", ACTIVITYAttributes[intActivArrayIndex][13]);
		intent.putExtra("com.dev.activ.Item14", ACTIVITYAttributes[intActivArrayIndex][14]);
		intent.putExtra("com.dev.activ.Item15", ACTIVITYAttributes[intActivArrayIndex][15]);
		intent.putExtra("com.dev.activ.Item16", ACTIVITYAttributes[intActivArrayIndex][16]);
		intent.putExtra("com.dev.activ.Item17", ACTIVITYAttributes[intActivArrayIndex][17]);
		intent.putExtra("com.dev.activ.Item18", ACTIVITYAttributes[intActivArrayIndex][18]);
		intent.putExtra("com.dev.activ.Item19", ACTIVITYAttributes[intActivArrayIndex][19]);
		intent.putExtra("com.dev.activ.Item20a", ACTIVITYAttributes[intActivArrayIndex][20]);
		intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
		intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);
		intent.putExtra("com.dev.activ.Item22", CONFIGAttributes[SELACTIVITY][6]);
		intent.putExtra("com.dev.activ.Item23", CONFIGAttributes[SELACTIVITY][7]);
		intent.putExtra("com.dev.activ.Item24", CONFIGAttributes[SELACTIVITY][8]);
		intent.putExtra("com.dev.activ.Item25", CONFIGAttributes[SELACTIVITY][9]);
		intent.putExtra("com.dev.activ.Item26", CONFIGAttributes[SELACTIVITY][10]);
		intent.putExtra("com.dev.activ.Item27", CONFIGAttributes[SELACTIVITY][11]);
		intent.putExtra("com.dev.activ.Item28", CONFIGAttributes[SELACTIVITY][12]);
		intent.putExtra("com.dev.activ.Item29", CONFIGAttributes[SELACTIVITY][13]);
		intent.putExtra("com.dev.activ.Item30", CONFIGAttributes[SELACTIVITY][14]);
		intent.putExtra("com.dev.activ.Item31", CONFIGAttributes[SELACTIVITY][15]);
		intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);
		intent.putExtra("com.dev.activ.Item33", ACTIVITYCURRAttributes[0][8]);
		intent.putExtra("com.dev.activ.Item34", ACTIVITYCURRAttributes[0][9]);
		intent.putExtra("com.dev.activ.Item35", ACTIVITYCURRAttributes[0][10]);
		intent.putExtra("com.dev.activ.Item36", ACTIVITYCURRAttributes[0][11]);
		intent.putExtra("com.dev.activ.Item37", ACTIVITYCURRAttributes[0][18]);
		intent.putExtra("com.dev.activ.Item38", ACTIVITYCURRAttributes[0][19]);
		intent.putExtra("com.dev.activ.Item39", ACTIVITYCURRAttributes[0][20]);
		intent.putExtra("com.dev.activ.Item40", ACTIVITYCURRAttributes[0][21]);
		intent.putExtra("com.dev.activ.Item41", ACTIVITYCURRAttributes[0][22]);
		intent.putExtra("com.dev.activ.Item42", ACTIVITYCURRAttributes[0][23]);
		intent.putExtra("com.dev.activ.Item43", ACTIVITYCURRAttributes[0][4]);
		intent.putExtra("com.dev.activ.Item44", ACTIVITYCURRAttributes[0][5]);
		intent.putExtra("com.dev.activ.Item45", SELACTIVITY);
		startActivityForResult(intent, EDIT_DATA);
	}

	/**
	 * The field strength is the length of the x, y, z vector: for (30, 40, 0) it is sqrt(900 +
	 * 1600) = 50. The per-axis values are truncated to ints, and the magnitude is kept as a
	 * double.
	 */
	private void getMagnetrometer(float[] valuesIn) {
		Formatter fmt = new Formatter();
		float[] values = valuesIn;
		float x, y, z;
		x = values[0];
		y = values[1];
		z = values[2];
		int xI = (int) values[0];
		int yI = (int) values[1];
		int zI = (int) values[2];

		// magnitude of the field vector
		@SuppressWarnings("unused")
		int i = (int) Math.sqrt((x * x) + (y * y) + (z * z));
		double dblPower = Math.sqrt((x * x) + (y * y) + (z * z));
		fmt.format("%1.3f", (dblPower / 1000));
		intMagXvalue = xI;
		intMagYvalue = yI;
		intMagZvalue = zI;
		dblMagPowerValue = dblPower;

	}

	/**
	 * Every new position passes through here. Both buffers are reloaded first, so intNumROws and
	 * the overlay's rows are current and the later save writes fresh data. Then the overlay moves,
	 * columns 4 and 5 get the position as Double text (12.345678 degrees becomes "1.2345678E7"),
	 * the row is saved, the single-row position table is updated and the map animates there. A
	 * null location changes nothing.
	 */
	public void updateWithNewLocation(Location location) {

		if (location != null) {
			// load arch activity database items
			intNumROws = mDbHelper.fetchArchActivityTableToArray(
					ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS,
					ACTIVITYAttributes);

			// load the current activity
			mDbHelper.fetchCurrActivityTableToArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
			positionOverlay.setLocation(location);
			mapView.invalidate();

			// save the current location to the current activity table
			Double dblLatitude = location.getLatitude() * 1E6;
			Double dblLongitude = location.getLongitude() * 1E6;
			ACTIVITYCURRAttributes[0][4] = String.valueOf(dblLatitude);
			ACTIVITYCURRAttributes[0][5] = String.valueOf(dblLongitude);
			mDbHelper.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

			// store the current position in the archive
			storeCurrPosInArchive4();

			// get these location parameters
			Double geoLat = location.getLatitude() * 1E6;
			Double geoLng = location.getLongitude() * 1E6;
			// intValue truncates the millionths, which is how GeoPoint stores them.
			GeoPoint point = new GeoPoint(geoLat.intValue(), geoLng.intValue());
			mapController.animateTo(point);
		}

	}

	/**
	 * Goto Lat/Long is refused in auto mode. In manual mode a dialog checks the typed values
	 * before navigating. The method returns true in every case.
	 */
	public boolean GotoLatLongMapMenu() {
		if (blnLockedOut == false) {
			if (ACTIVITYCURRAttributes[0][15].contains("1")) {
				AlertDialog alertDialog;
				alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setIcon(R.drawable.alert_dialog_icon);
				alertDialog.setTitle("NOTE");
				alertDialog
						.setMessage("In Auto. Select Manual to use Goto LatLong Function");
				DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};
				alertDialog.setButton("OK", actionListener1);
				alertDialog.show();
			}

			else {

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				View inflatedView = android.view.View.inflate(this,
						R.layout.gotolatlong, null);
				alert.setView(inflatedView);

				final AlertDialog alertDialog1 = alert.create();
				alertDialog1.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

				final EditText txtLat = (EditText) inflatedView
						.findViewById(R.id.editLat);
				final EditText txtLong = (EditText) inflatedView
						.findViewById(R.id.editLong);

				// Set Button event handlers
				Button btnOk = (Button) inflatedView.findViewById(R.id.btnT2Save);
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					// ok button
					public void onClick(View arg0) { 
						// Checks run in order: latitude present, latitude numeric and within -90
						// to 90, longitude present, longitude numeric and within -180 to 180. The
						// first failure shows a note and leaves the entry dialog open. "91" fails
						// the second check; "abc" fails it through blnOk, because dblLat1 stays 0
						// after the exception.
						String strLat = txtLat.getText().toString().trim();
						String strLong = txtLong.getText().toString().trim();

						if (strLat.contentEquals("")) {
							AlertDialog alertDialog;
							alertDialog = new AlertDialog.Builder(
									MapViewActivity.this).create();
							alertDialog.setTitle("NOTE");
							alertDialog.setMessage("Enter Latitude ");
							DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							};

							alertDialog.setButton("OK", actionListener1);
							alertDialog.show();

						} else {
							// check if value is numeric
							boolean blnOk = true;
							double dblLat1 = 0;
							try {
								dblLat1 = Double.valueOf(strLat);
							}
							catch (Exception e) {
								blnOk = false;
							}
							
							if ((dblLat1 < -90) || (dblLat1 > 90) || (blnOk == false)) {
							AlertDialog alertDialog;
								alertDialog = new AlertDialog.Builder(
										MapViewActivity.this).create();
								alertDialog.setTitle("NOTE");
								alertDialog
										.setMessage("Latitude must be within -90 and 90");
								DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								};
								alertDialog.setButton("OK", actionListener1);
								alertDialog.show();

							} else

								if (strLong.contentEquals("")) {
									AlertDialog alertDialog;
									alertDialog = new AlertDialog.Builder(MapViewActivity.this)
											.create();
									alertDialog.setTitle("NOTE");
									alertDialog.setMessage("Enter Longitude ");
									DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									};
									alertDialog.setButton("OK", actionListener1);
									alertDialog.show();

								} else {
									// check if value is numeric
									blnOk = true;
									double dblLong1 = 0;
									try {
										dblLong1 = Double.valueOf(strLong);
									}
									catch (Exception e) {
										blnOk = false;
									}

									if ((dblLong1 < -180) || (dblLong1 > 180) || (blnOk == false)) {
										AlertDialog alertDialog;
										alertDialog = new AlertDialog.Builder(
												MapViewActivity.this).create();
										alertDialog.setTitle("NOTE");
										alertDialog
												.setMessage("Longitude must be within -180 and 180");
										DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										};
										alertDialog.setButton("OK",
												actionListener1);
										alertDialog.show();

									} else {
										// do the goto latlong now
										alertDialog1.dismiss();
										// The values are parsed again after the checks. The entry
										// dialog is dismissed, then the progress dialog, the
										// address note and the navigation follow, with the map
										// moved using millionths of a degree.
										dblLat = Double.valueOf(strLat);
										dblLong = Double.valueOf(strLong);

										// start thread
										startThread("Goto LatLong");

										// show the address, then navigate to the position

										AlertDialog alertDialog;
										alertDialog = new AlertDialog.Builder(
												MapViewActivity.this).create();
										alertDialog.setTitle("NOTE");
										alertDialog
												.setMessage(getAddressLineFromLatLong(
														dblLat, dblLong));
										DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										};
										alertDialog.setButton("OK",
												actionListener1);
										alertDialog.show();

										navigateToLocation(dblLat * 1E6, dblLong * 1E6,
												mapView);
										stopThread();

										if (mDbHelper == null)
										{
											mDbHelper = new DbAdapter(MapViewActivity.this);
											mDbHelper.open();
										}

									}
								}
						}
					} // end onclick
				});

				// Set Button event handlers
				final Button btnCancel = (Button) inflatedView
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					// cancel button
					public void onClick(View arg0) {
						alertDialog1.dismiss();
					}
				});

				alertDialog1.show();

			}
		}
		return (true);

	}

	// accuracy
	public boolean MeAccuracyMapMenu() {
		// Stores the overlay's current position and shows it with the first two address lines and
		// the reading accuracy.
		Location location = positionOverlay.getLocation();
		updateWithNewLocation(location);

		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
		alertDialog.setTitle("NOTE");
		alertDialog.setMessage(getAddressLine(location));
		DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		alertDialog.setButton("OK", actionListener1);
		alertDialog.show();
		return true;
	}

	// config data
	public boolean ConfigMapMenu() {
		// Config columns 4 to 15 go out as Item0 to Item11; EDITCONF_DATA reads the same keys back
		// into the same columns.
		Intent intent4 = new Intent(MapViewActivity.this, ConfigActivity.class);

		intent4.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
		intent4.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
		intent4.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
		intent4.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
		intent4.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
		intent4.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
		intent4.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
		intent4.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
		intent4.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
		intent4.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
		intent4.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
		intent4.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
		startActivityForResult(intent4, EDITCONF_DATA);

		return true;
	}

	// help
	public void HelpMapMenu() {
		// Opens a fixed help page with request code 0, so its return goes through the result-code
		// switch.
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.docs.example/datacollector/help.aspx"));
		startActivityForResult(i, 0);
	}

	// sat
	public boolean SatMapMapMenu() {
		// Toggles column 14 between "1" (map) and "2" (satellite) and saves the row together with
		// the current zoom.
		if (blnLockedOut == false) {
			if (ACTIVITYCURRAttributes[0][14].contains("1")) {
				// change to "sat"view
				ACTIVITYCURRAttributes[0][14] = "2";
				mapView.setSatellite(true);
			} else {
				// change to "map" view
				ACTIVITYCURRAttributes[0][14] = "1";
				mapView.setSatellite(false);
			}

			// save the activity data in the current activity table
			ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
			mapView.invalidate();
			mDbHelper.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		}
		return true;
	}

	// sensors
	public boolean SensorsMapMenu() {
		// Shows or hides the compass and field panel drawn by the overlay.
		positionOverlay.setCompassDisp();
		mapView.invalidate();
		return true;
	}

    /**
     * Starts the export screen for the selected activity's archive table; the EXPORT_DATA result
     * only reopens the database.
     */
    public boolean ExportMapMenu() {

        Intent mainIntent1 = new Intent(MapViewActivity.this, ExportActivity.class);
        mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(mainIntent1, EXPORT_DATA);
        return true;
    }


    /**
     * Starts UtilitiesActivity2ListSel for the archive table; the UTIL_DATA result only reopens
     * the database.
     */
    public boolean EMailDatabaseMapMenu() {

        Intent mainIntent1 = new Intent(MapViewActivity.this, UtilitiesActivity2ListSel.class);
        mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(mainIntent1, UTIL_DATA);
        return true;
    }

	/**
     *   Create the menu
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added unless strSelTab is "tab_test0". onOptionsItemSelected matches them by
        // title, not by these ids.
        if (!strSelTab.contentEquals("tab_test0")) {
            menu.add(0, 3, 0, "Goto LatLong");
            menu.add(0, 4, 0, "Me/Accuracy");
            menu.add(0, 5, 0, "Config");
            menu.add(0, 7, 0, "Help");
            menu.add(0, 8, 0, "Sat/Map");
            menu.add(0, 9, 0, "Sensors");
            return super.onCreateOptionsMenu(menu);
        }

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Called when a menu item is selected
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their title text, so renaming an item in onCreateOptionsMenu
        // requires the same change here.
        if (item.getTitle().equals("Config")) {
            Intent mainIntent1 = new Intent(MapViewActivity.this, ConfigActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
            mainIntent1.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
            mainIntent1.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
            mainIntent1.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
            mainIntent1.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
            mainIntent1.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
            mainIntent1.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
            mainIntent1.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
            mainIntent1.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
            mainIntent1.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
            mainIntent1.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
            mainIntent1.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
            startActivityForResult(mainIntent1, EDITCONF_DATA);
            return true;

        } else if (item.getTitle().equals("Main")) {
            setResult(RESULT_CANCELED);
            finish();
            return true;

        } else if (item.getTitle().equals("Tag")) {

            Intent mainIntent2 = new Intent(MapViewActivity.this, EditMapTagActivity.class);
            mainIntent2.putExtra("com.dev.activ.Item0", ACTIVITYCURRAttributes[0][17]);
            startActivityForResult(mainIntent2, EDIT_DATA_MAPTAG);
            return true;

        } else if (item.getTitle().equals("Help")) {

            // The Help item finishes with WEBSITE_ACTIVITY2 and the selected activity so the
            // caller can handle it. This branch has no return, so the checks below still run and
            // the method ends by returning false.
            Bundle extras = new Bundle();
            
            // Pass the selected activity back with the Help result
            extras.putInt("com.dev.activ.intselactivity", SELACTIVITY);
            
            Intent mIntent = new Intent();
            /* Pass the data using extras to the caller */
            mIntent.putExtras(extras);
            setResult(WEBSITE_ACTIVITY2, mIntent);
            finish();
        }

        if (item.getTitle().equals("E-Mail")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, UtilitiesActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(mainIntent1, UTIL_DATA);
            return true;

        } else if (item.getTitle().equals("Export")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, ExportActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(mainIntent1, EXPORT_DATA);
            return true;

        } else if (item.getTitle().equals("SensorView")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, SensorSurfaceViewActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(mainIntent1, SENSORVIEW_ACTIVITY);
            return true;

        } else if (item.getTitle().equals("Config")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, ConfigActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
            mainIntent1.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
            mainIntent1.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
            mainIntent1.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
            mainIntent1.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
            mainIntent1.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
            mainIntent1.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
            mainIntent1.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
            mainIntent1.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
            mainIntent1.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
            mainIntent1.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
            mainIntent1.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
            startActivityForResult(mainIntent1, EDITCONF_DATA);
            return true;
        } else if (item.getTitle().equals("Me/Accuracy")) {

            /*
             * Get location information from the arrow overlay
             */
            Location location = positionOverlay.getLocation();
            updateWithNewLocation(location);
            /*
             * Show the address of the current location
             */
            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            alertDialog.setTitle("NOTE");
            alertDialog.setMessage(getAddressLine(location));
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();

            return true;

        } else if (item.getTitle().equals("Goto LatLong")) {

            if (blnLockedOut)return true;
            /*
             * Manual entry is only allowed when automatic tracking is off
             */
            String strGpsOnOff = ACTIVITYCURRAttributes[0][15];

            if (strGpsOnOff.contains("1")) {

                AlertDialog alertDialog3 = new AlertDialog.Builder(MapViewActivity.this).create();
                alertDialog3.setIcon(R.drawable.alert_dialog_icon);
                alertDialog3.setTitle("NOTE");
                alertDialog3.setMessage("In Auto. Select Manual to use Goto LatLong Function");
                alertDialog3.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog3.show();

            } else {
                /*
                 * Create layout for latitude/longitude entry
                 */
                AlertDialog.Builder alert = new AlertDialog.Builder(MapViewActivity.this);
                final View Viewlayout = View.inflate(MapViewActivity.this, R.layout.gotolatlong, null);
                alert.setView(Viewlayout);
                final AlertDialog alertDialog2 = alert.create();
                alertDialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                final EditText txtLat = (EditText) Viewlayout.findViewById(R.id.editLat);
                final EditText txtLong = (EditText) Viewlayout.findViewById(R.id.editLong);

                Button btnOk = (Button) Viewlayout.findViewById(R.id.btnT2Save);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        /*
                         * Get the Latitude and Longitude entered
                         */
                        String strLat = txtLat.getText().toString().trim();
                        String strLong = txtLong.getText().toString().trim();

                        // Same checks as GotoLatLongMapMenu, except that an empty latitude returns
                        // early instead of falling through.
                        if (strLat.contentEquals("")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                            alertDialog.setTitle("NOTE");
                            alertDialog.setMessage("Enter Latitude ");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                            return;
                        }

                        boolean blnOk = true;
                        double dblLat1 = 0;
                        try {
                            dblLat1 = Double.valueOf(strLat);

                        } catch (Exception e) {
                            blnOk = false;
                        }
                        if (dblLat1 < -90 || dblLat1 > 90 || blnOk == false) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                            alertDialog.setTitle("NOTE");
                            alertDialog.setMessage("Latitude must be within -90 and 90");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();

                        } else {
                            if (strLong.contentEquals("")) {
                                AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                alertDialog.setTitle("NOTE");
                                alertDialog.setMessage("Enter Longitude ");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.show();

                            } else {
                                blnOk = true;

                                double dblLong1 = 0;
                                try {
                                    dblLong1 = Double.valueOf(strLong);

                                } catch (Exception e) {
                                    blnOk = false;
                                }
                                if (dblLong1 < -180 || dblLong1 > 180 || blnOk == false) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                    alertDialog.setTitle("NOTE");
                                    alertDialog.setMessage("Longitude must be within -180 and 180");
                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();

                                } else {
                                    alertDialog2.dismiss();
                                    dblLat = Double.valueOf(strLat);
                                    dblLong = Double.valueOf(strLong);
                                    startThread("Goto LatLong");

                                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                    alertDialog.setTitle("NOTE");
                                    alertDialog.setMessage(getAddressLineFromLatLong(dblLat, dblLong));
                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();
                                    /* Set the Map to the desired LatLong */
                                    navigateToLocation(dblLat * 1E06, dblLong * 1E06, mapView);
                                    stopThread();
                                    /* Make sure the database is open */
                                    if (mDbHelper == null) {
                                        mDbHelper = new DbAdapter(MapViewActivity.this);
                                        mDbHelper.open();
                                    }
                                }
                            }
                        }
                    }
                });

                /*
                 * Cancel entry of latitude and longitude
                 */
                Button btnCancel = (Button) Viewlayout.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        alertDialog2.dismiss();
                    }
                });

                alertDialog2.show();

            }

            return true;

        } else if (item.getTitle().equals("Sat/Map")) {

            // Same toggle and save as SatMapMapMenu.
            if (blnLockedOut)return true;
            String strMapOrSat = ACTIVITYCURRAttributes[0][14];

            if (strMapOrSat.contains("1")) {
                ACTIVITYCURRAttributes[0][14] = "2";
                mapView.setSatellite(true);

            } else {
                ACTIVITYCURRAttributes[0][14] = "1";
                mapView.setSatellite(false);
            }

            /*
             * Store the current zoom level
             */
            ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);

            mapView.invalidate();
            mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

            return true;
        } else if (item.getTitle().equals("Sensors")) {

            /*
             * Toggle the compass display
             */
            positionOverlay.setCompassDisp();
            mapView.invalidate();

            return true;
        }

        return false;
    }
    
	/** 
	 * Posts a message to UIHandler2 to show or dismiss the progress dialog.
     */
    protected void handleUIRequest(int intWhat, String strMessage) {
        // UIHandler2 reads the message code and text; this needs uiHandler2, which startThread
        // creates.
        Message msg = uiHandler2.obtainMessage(intWhat);
        msg.obj = strMessage;
        uiHandler2.sendMessage(msg);
    }
    /*
     * Uses handleUIRequest(int intWhat, String strMessage)
     * and UIHandler2 to send messages to a handler thread via the Android Handler mechanism. 
     *
     * startThread starts the handler thread and displays the message in a progress dialog 
     * stopThread dismisses the dialog and stops the thread 
     */
    public synchronized void startThread(String strMessage) {
	    // Only one helper thread runs at a time: while uiThread2 is set, a new request shows
	    // nothing. The thread's looper runs UIHandler2, so the progress dialog is created on that
	    // thread.
	    if (uiThread2 == null) {	    	
	    	uiThread2 = new HandlerThread("UIHandler");
	        uiThread2.setDaemon(true);
	        uiThread2.start();
		    uiHandler2 = new UIHandler2(((HandlerThread) uiThread2).getLooper());
            handleUIRequest(0, strMessage);
        }
    }

    /**
     * Queues the dismissal, then clears uiThread2 so that the next startThread creates a new
     * thread. The dismiss message is already queued on the old handler when the thread is
     * interrupted.
     */
    public synchronized void stopThread() {
        if (uiThread2 != null) {
            handleUIRequest(1, "1");
            Thread moribund = uiThread2;
            uiThread2 = null;
            moribund.interrupt();
        }
    }

	 /**
	 * Handles strPopMessage to be shown in a dialog.
	 * Uses UIHandler to send messages from the processing thread to the main user interface
	 *  thread via the Android Handler mechanism.
	 */
	 protected void handleUIRequestDialog(String strPopMessage) {
       // Code 1 asks UIHandler for the search progress dialog; uiHandler exists only after a
       // SEARCH_ACTIVITY result.
       Message msg = uiHandler.obtainMessage(1);
       msg.obj = strPopMessage;
       uiHandler.sendMessage(msg);
	}

	/**
	 * Handles strPopMessage to be shown as a Toast. 
	 * @param strPopMessage
	 * Uses UIHandler to send messages from the processing thread to the main user interface
	 *  thread via the Android Handler mechanism.
	 */
	 protected void handleUIRequestToast(String strPopMessage) {
       // Code 0 shows the text as a toast through uiHandler.
       Message msg = uiHandler.obtainMessage(0);
       msg.obj = strPopMessage;
       uiHandler.sendMessage(msg);
	 }		// file url to store image
	

	
	/**
	 * Runs when the camera returns RESULT_OK and relies on startCameraApp having set
	 * cameraAppfileUri and strFilename. It picks the position the way newPin does, adds an archive
	 * row with the sensor values, and writes a PNG thumbnail next to the JPEG.
	 */
	public void getCamAppJPEGCreatePNGWithNewRecord(){
				
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}
		
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}

		String strPhotoJPEG=cameraAppfileUri.getPath();
		// The thumbnail path is the JPEG path with its last four characters replaced, so
		// ".../3123.jpg" becomes ".../3123.png".
		String strPhotoThumb=strPhotoJPEG.substring(0, strPhotoJPEG.length()-4)+".png";
		Log.e("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord() strPhotoJPEG="+strPhotoJPEG+" strPhotoThumb="+strPhotoThumb);
		Log.e("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord() strFilename="+strFilename);
		
		String strDateTime=timeStampFormat.format(new java.util.Date());
		String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
		String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
		
		// get all of the sensor data from the sensors
		intDegNorth = (int) fltDegNorth;
		intDegPitch = (int) fltDegPitch;
		intDegRoll = (int) fltDegRoll;
		String strMagFieldStrength = String.valueOf((int) dblMagPowerValue);
		// temperature and pressure as text
		String strTemperature=String.valueOf(intTemperatureValue);
		String strPressure=String.valueOf(intPressureValue);
		strXval=String.valueOf(intDegNorth);
		strYval=String.valueOf(intDegPitch);
		strZval=String.valueOf(intDegRoll);
		// create new activity row for the check list item that is non-check list item data
		lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
				strFilename,strDate,strTime,
     			strLatitude,strLongitude,"",
    			"","",
    			"","","",
    			"1","","","",strPressure,strTemperature,strMagFieldStrength,strXval,strYval,strZval);
		
		intNumActivityItems++;
		
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		try {
			fstream = new FileInputStream(cameraAppfileUri.getPath());
		} 	catch (FileNotFoundException e) {
	    	Log.d("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord()  Picture Not Found: "+cameraAppfileUri.getPath());
	    	blnFileExits=false;}
		
		if(blnFileExits){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 8 keeps every eighth pixel in each direction, so a 4000 by 3000 photo
			// becomes a 500 by 375 thumbnail.
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);
			try {
			    FileOutputStream fos = new FileOutputStream(strPhotoThumb);
			    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			    fos.close();
			}
			catch (java.io.IOException e) {
			    Log.e("CameraViewActivity()", "Exception in photoCallback", e);
			}
			try {
				fstream.close();
			} catch (IOException e) {
				Log.d("CameraViewActivity()", "CameraViewActivity() SavePhotoTask() fstream.close(): "+e.getMessage());
			}
		   }
	}

	/**
	 * Copies a picked gallery image into the activity folder under a new timestamp name and adds
	 * an archive row without sensor values, then creates the PNG thumbnail from the copy. The row
	 * is added only when the source opened and the copy succeeded; the thumbnail step runs either
	 * way and logs when the copy is absent.
	 */
	public void getCamAppGalleryJPEGCreatePNGWithNewRecord(Uri mImageUri){
				
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}
		
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}
		
		// copy the gallery image to the activity folder and create the .png thumbnail image for the row
		
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		// This local strFoldername is a full path and hides the field, which holds only the folder
		// name.
		String strFoldername=Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY];
		String strDateTime=timeStampFormat.format(new java.util.Date());
		strFilenameBase=strDateTime;
		strFilename=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".jpg";
		strFilenameThumb=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".png";
		
		// The content Uri is turned into a file path through the media store's DATA column.
		String JPGPath = getRealPathFromURI(mImageUri);
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM mVideoUri=: "+mImageUri.toString());
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM mVideoUri.getPath()=: "+mImageUri.getPath());
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM videoPath=: "+JPGPath);
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() TO   strFoldername=: "+strFoldername+" strFilename="+strFilename);

		try { fstream = new FileInputStream (JPGPath);}
	   	catch (FileNotFoundException e) {
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM videoPath=: "+JPGPath);
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.toString());
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.getPath());
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.getEncodedPath());
	    	blnFileExits=false;
	    }
		if (blnFileExits){
			blnFileExits=copyFileFromTo(fstream, strFoldername, strFilename);
			if(blnFileExits){
				// Add row to Activity table for image
					String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
					String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
					
					// Pitch and roll are stored as "0" and the heading as the last formatted
					// compass text, instead of the integer copies used for camera records.
					strYval="0";
 					strZval="0";
					strXval=strXval.replace(" ", "");
 					
					lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
							strFilename,strDate,strTime,
			     			strLatitude,strLongitude,"",
			    			"","",
			    			"","","",
			    			"1","","","",
			    			"","","",strXval,strYval,strZval);
					
					intNumActivityItems++; 
			}
		}
		
		// create the .png thumbnail from the copied image
		blnFileExits=true;
	   	FileInputStream fstream1 = null;
		try {
			fstream1 = new FileInputStream(Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilename);
		} 	catch (FileNotFoundException e) {
	    	Log.d("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilename);
	    	blnFileExits=false;}
		
		if(blnFileExits){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(fstream1, null, options);
			try {
			    FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilenameThumb);
			    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			    fos.close();
			}
			catch (java.io.IOException e) {
			    Log.e("getCamAppGalleryJPEGCreatePNGWithNewRecord()", "Exception in photoCallback", e);
			}
			try {
				fstream1.close();
			} catch (IOException e) {
				Log.d("getCamAppGalleryJPEGCreatePNGWithNewRecord()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() fstream1.close(): "+e.getMessage());
			}
		   }
	}
	
	/**
	 * Copies a recorded video into the activity folder as picture id plus timestamp plus ".mp4"
	 * and adds an archive row with sensor values. It then writes two thumbnails with a play symbol
	 * in the middle, a small PNG and a larger JPEG. The overlay looks for that JPEG when a video
	 * pin is tapped.
	 */
	public void getCamAppVideoCopyToWithNewRecord(Uri mVideoUri){
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();}
		
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}
		
		// copy the video to the activity folder, then create its .png and .jpg thumbnail images
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		String strFoldername=Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY];
		String strDateTime=timeStampFormat.format(new java.util.Date());
		strFilenameBase=strDateTime;
		strFilename=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".mp4";
		String strFilenameThumbJpg=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".jpg";
		strFilenameThumb=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".png";
		// The toast names the target before the copy runs, so it appears even if the copy fails.
		Toast.makeText(this, "Video saved to:\n" +strFoldername+"/"+strFilename, Toast.LENGTH_LONG).show();
		
		String videoPath = getRealPathFromURI(mVideoUri);
		try { fstream = new FileInputStream (videoPath);}
	   	catch (FileNotFoundException e) {
	    	Log.e("MapViewActivity()", "getCamAppVideoCopyToWithNewRecord() FROM videoPath=: "+videoPath);
	    	blnFileExits=false;
	    }
		if (blnFileExits){
			blnFileExits=copyFileFromTo(fstream, strFoldername, strFilename);
			if(blnFileExits){
				// Add row to Activity table for video
					String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
					String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
					
					intDegNorth = (int) fltDegNorth;
					intDegPitch = (int) fltDegPitch;
					intDegRoll = (int) fltDegRoll;
					String strMagFieldStrength = String.valueOf((int) dblMagPowerValue);
					String strTemperature=String.valueOf(intTemperatureValue);
					String strPressure=String.valueOf(intPressureValue);
					strXval=String.valueOf(intDegNorth);
					strYval=String.valueOf(intDegPitch);
					strZval=String.valueOf(intDegRoll);
					
					lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
							strFilename,strDate,strTime,
			     			strLatitude,strLongitude,"",
			    			"","",
			    			"","","",
			    			"1","","","",strPressure,strTemperature,strMagFieldStrength,strXval,strYval,strZval);
					
					intNumActivityItems++; 
			}
		}
		
		// Each thumbnail has its own try block, so a failure writing the PNG does not stop the
		// JPEG.
		try{
			String mUFOPathMP4=strFoldername+"/"+strFilename;
			String mUFOPathTHUMB=strFoldername+"/"+strFilenameThumb;
			Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
			 File land=new File(strFoldername+"/"+strFilenameThumb);
			 
			 // MICRO_KIND gives the small square frame for the PNG; MINI_KIND below gives the
			 // larger frame for the JPEG.
			 Bitmap bmp2=BitmapFactory.decodeResource(this.getResources(),R.drawable.av_play_over_video);
		     // createVideoThumbnail returns null when the frame cannot be read; that case is
		     // reported as an IOException so the catch clause below logs it.
		     Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Video.Thumbnails.MICRO_KIND);
		     if (bitmap == null) throw new IOException("no video thumbnail: " + mUFOPathMP4);
		     Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		     Bitmap cs = combineImages(bitmap,bmp2);
			 OutputStream os = new FileOutputStream(land.getPath());
  			 cs.compress(Bitmap.CompressFormat.PNG,100,os);
  			 os.close();
		}catch (FileNotFoundException  e) {
		    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images FileNotFoundException="
		    			+e.getMessage());}
		    catch (IOException e){
		    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images IOException="
		    			+e.getMessage());}
		
		
		
		 try{
				String mUFOPathMP4=strFoldername+"/"+strFilename;
				String mUFOPathTHUMB=strFoldername+"/"+strFilenameThumb;
				String mUFOPathTHUMBjpg=strFoldername+"/"+strFilenameThumbJpg;
				Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
				 File land=new File(strFoldername+"/"+strFilenameThumbJpg);
				 
				 Bitmap bmp2=BitmapFactory.decodeResource(this.getResources(),R.drawable.avplay2);
			     
				 Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Video.Thumbnails.MINI_KIND);
				 if (bitmap == null) throw new IOException("no video thumbnail: " + mUFOPathMP4);
			     Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			     Bitmap cs = combineImages(bitmap,bmp2);
			     
			     // The JPEG is compressed into memory first and then written to the file in one
			     // call.
			     ByteArrayOutputStream stream = new ByteArrayOutputStream();
			     cs.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			     byte[] byteArray = stream.toByteArray();
			     FileOutputStream out = new FileOutputStream(land.getPath());
			     out.write(byteArray);
			     out.close();
			}catch (FileNotFoundException  e) {
			    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images FileNotFoundException="
			    			+e.getMessage());}
			    catch (IOException e){
			    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images IOException="
			    			+e.getMessage());}

	}	
	
	/**
	 * The canvas takes its size from whichever bitmap is wider, c is drawn at the origin and s is
	 * centred on c. A 96 by 96 frame c with a 32 by 32 symbol s puts s at (48 - 16, 48 - 16) =
	 * (32, 32).
	 */
	public Bitmap combineImages(Bitmap c, Bitmap s) { 
		 Bitmap cs = null; 
		 int width,height = 0; 
		 if(c.getWidth() > s.getWidth()) { 
		 width = c.getWidth(); 
		 height = c.getHeight(); 
		 } else { 
		 width = s.getWidth(); 
		 height = s.getHeight(); 
		 } 
		 cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		 Log.e(" MapViewActivity() ", "combineImages() c.getWidth()="+c.getWidth()+" c.getHeight()="+
		 c.getHeight()+" s.getWidth()="+s.getWidth()+" s.getHeight()="+s.getHeight());
		 Canvas comboImage = new Canvas(cs); 
		 
		 // draw s centred over c
		 comboImage.drawBitmap(c, 0f, 0f, null); 
		 comboImage.drawBitmap(s, (c.getWidth()/2)-s.getWidth()/2, (c.getHeight()/2)-s.getHeight()/2, null); 
		
		 return cs; 
		} 
	/**
	 * Queries the DATA column for the Uri and returns the value in the first row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
	}
	/**
	 * Copies the stream in chunks to strFolderName/strfilename, closing the
	 * input in every case. Returns false if any step fails, but returns early only when the output
	 * file cannot be opened.
	 */
	public boolean copyFileFromTo(FileInputStream fIn, String strFolderName, String strfilename){
		// The stream is copied in 8192-byte chunks until read returns -1.
		boolean blnOK=true;// copy the whole stream to a file in the folder
    	int size = 0;
		byte[] buffer = new byte[8192];

		File rtNew = new File (strFolderName+"/"+strfilename);
		FileOutputStream rtFOS = null;
		try {
			rtFOS = new FileOutputStream(rtNew);
		} catch (FileNotFoundException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): FileOutputStream: " +e.getMessage());
			try {fIn.close();} catch (IOException e2) {}
			return blnOK;}
		try {while ((size = fIn.read(buffer)) != -1) rtFOS.write(buffer, 0, size);
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): read/write: " +e.getMessage());}
		try {fIn.close();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): fIn.close: " +e.getMessage());}
		try {rtFOS.flush();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): flush: " +e.getMessage());}
		try {rtFOS.close();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): rtFOS.close: " +e.getMessage());}
		
		return blnOK;
	}
    
    //----------------------------------------------------------------------------------
    // ON Activity Result 
    //----------------------------------------------------------------------------------
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent){
		// Dispatch order: the image and video request codes and the album pick are matched by
		// request code first, and every other return is handled by switching on the result code
		// the child screen set. blnAddressExists is reset on every return.
		super.onActivityResult(requestCode, resultCode, intent);
		blnAddressExists = false;
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) { 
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
				// intNumROws still holds the count from the fetch before the new record was added,
				// so with rows 0 to n-1 loaded earlier it indexes row n, the new record when rows
				// come back in insertion order. Its position becomes the overlay's tap point,
				// which selects that pin and opens its info window on the next draw.
				Double latitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][3]);
    		    Double longitude = Double.parseDouble(ACTIVITYAttributes[intNumROws][4]);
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
		else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) { 
            if (resultCode == RESULT_OK) { 
				// The recorder's content Uri. After the copy, the entry is deleted through the
				// content resolver so that only the activity-folder copy remains; a failed delete
				// is only logged.
				Uri mVideoUri = intent.getData();
				Log.e("DataCollector", " MapViewActivity() onActivityResult()" + " mVideoUri=" + mVideoUri +
			            " requestCode=" + requestCode + "  resultCode=" + resultCode);
                
				// Copy the video into a new record, then remove it from the Gallery
		        getCamAppVideoCopyToWithNewRecord(mVideoUri);
		            
		        try{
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
         
         else if (requestCode == DISPLAY_URI_ALBUM && resultCode == RESULT_OK) {	
     		 // Show the picked image
             String strUri = String.valueOf(intent.getData());
             
             // A picture picked from the album is passed to DisplayPictureUriActivity as Uri text.
             Intent isIntent = new Intent(this, DisplayPictureUriActivity.class);
	    	 isIntent.putExtra("com.dev.activities.Item0", strUri);
	    	 startActivityForResult(isIntent, DISPLAY_URI_PICTURE);
     		
     	 }
         else { 
			// Result codes from child screens. Many cases only reopen the database, because onStop
			// closes it while a child screen is in front.
			switch (resultCode) {
				case RESULT_CANCELED:
					if (mDbHelper == null) {
                		mDbHelper = new DbAdapter(this);
                		mDbHelper.open();
                	}
					// RESULT_CANCELED, which a plain back press returns, also releases the lock
					// set in EDIT_DATA_MSG.
					blnLockedOut = false;
					break;

				case EDIT_DATA:
					Bundle gTitle = intent.getExtras();
					// The edited values go back into the row index the editor was opened for.
					// Column 11, the map flag, is not returned and keeps its old value.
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

					// Current-row columns 7 to 11 and 18 to 26 take archive columns 6 to 10 and 12
					// to 20, so current column 7 gets the note from archive column 6 and current
					// column 26 gets archive column 20.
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
					// Both tables are written: the current row as record 1, and the archive row
					// under the lngRecordId saved when the editor opened.
					mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
			        mDbHelper.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], lngRecordId, ACTIVITYAttributes[intActivArrayIndex][0],ACTIVITYAttributes[intActivArrayIndex][1],ACTIVITYAttributes[intActivArrayIndex][2],ACTIVITYAttributes[intActivArrayIndex][3],ACTIVITYAttributes[intActivArrayIndex][4],ACTIVITYAttributes[intActivArrayIndex][5],ACTIVITYAttributes[intActivArrayIndex][6],ACTIVITYAttributes[intActivArrayIndex][7],ACTIVITYAttributes[intActivArrayIndex][8],ACTIVITYAttributes[intActivArrayIndex][9],ACTIVITYAttributes[intActivArrayIndex][10],ACTIVITYAttributes[intActivArrayIndex][11],ACTIVITYAttributes[intActivArrayIndex][12],ACTIVITYAttributes[intActivArrayIndex][13],ACTIVITYAttributes[intActivArrayIndex][14],ACTIVITYAttributes[intActivArrayIndex][15],ACTIVITYAttributes[intActivArrayIndex][16],ACTIVITYAttributes[intActivArrayIndex][17],ACTIVITYAttributes[intActivArrayIndex][18],ACTIVITYAttributes[intActivArrayIndex][19],ACTIVITYAttributes[intActivArrayIndex][20]);
			        break;

               case UTIL_DATA:
            	   if (mDbHelper == null) {
                		mDbHelper = new DbAdapter(this);
                		mDbHelper.open();
                	}
                    break;

               case EDITCONF_DATA:
                  	  Bundle b2 = intent.getExtras();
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
                  	  // Column 0 of the config row holds its record id as text.
                  	  long lngRecId = Long.parseLong(CONFIGAttributes[SELACTIVITY][0]);
                  	  mDbHelper.updateConfActivityItem(lngRecId, CONFIGAttributes[SELACTIVITY][1], CONFIGAttributes[SELACTIVITY][2], CONFIGAttributes[SELACTIVITY][3], CONFIGAttributes[SELACTIVITY][4], CONFIGAttributes[SELACTIVITY][5], CONFIGAttributes[SELACTIVITY][6], CONFIGAttributes[SELACTIVITY][7], CONFIGAttributes[SELACTIVITY][8], CONFIGAttributes[SELACTIVITY][9], CONFIGAttributes[SELACTIVITY][10], CONFIGAttributes[SELACTIVITY][11], CONFIGAttributes[SELACTIVITY][12], CONFIGAttributes[SELACTIVITY][13], CONFIGAttributes[SELACTIVITY][14], CONFIGAttributes[SELACTIVITY][15]);
                  	  setTitle(CONFIGAttributes[SELACTIVITY][4]);
                      break;

               case EXPORT_DATA:
               		 if (mDbHelper == null) {
                 		 mDbHelper = new DbAdapter(this);
                 		 mDbHelper.open();
                 	 }
                     break;

               case SMSEMAIL_DATA:
           	 		  if (mDbHelper == null) {
                		  mDbHelper = new DbAdapter(this);
                		  mDbHelper.open();
            	   	  }
            	   	  blnLockedOut = false;
                      break;

			    	// MAP_ACTIVITY, LIST_ACTIVITY and GRID_ACTIVITY from a child are passed on.
			    	// The database is closed before finishing, and the same code with the selected
			    	// activity goes to this screen's caller; LIST_ACTIVITY also passes row 0.
			    	case MAP_ACTIVITY:
			    		 if (mDbHelper != null) {
		 	                   mDbHelper.close();
		     				   mDbHelper = null;
		     			  }
			    	      Bundle b3a = new Bundle();
					      b3a.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      Intent mIntent3a = new Intent();
					      mIntent3a.putExtras(b3a);
					      setResult(MAP_ACTIVITY, mIntent3a);
					      finish();
			    		  break;
			    	case LIST_ACTIVITY:
			    		  if (mDbHelper != null) {
		 	                  mDbHelper.close();
				    		  mDbHelper = null;
		 		          }
			    		  Toast.makeText(this, "Preparing List", Toast.LENGTH_SHORT).show();
			    		  Bundle b3b = new Bundle();
					      b3b.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      b3b.putInt("com.dev.activ.intselrow", 0);

					      Intent mIntent3b = new Intent();
					      mIntent3b.putExtras(b3b);
					      setResult(LIST_ACTIVITY, mIntent3b);
					      finish();
					      break;
			    	case GRID_ACTIVITY:
			    		  if (mDbHelper != null) {
		 	                  mDbHelper.close();
				    		  mDbHelper = null;
		 		          }
			    		  Bundle b3 = new Bundle();
					      b3.putInt("com.dev.activ.intselactivity", SELACTIVITY);
					      Intent mIntent3 = new Intent();
					      mIntent3.putExtras(b3);
					      setResult(GRID_ACTIVITY, mIntent3);
					      finish();
					      break;
			         				      
				    case EDIT_DATA_MSG:
				    	// After a note edit the screen is locked, the new note goes into archive
				    	// column 6 and current column 7, both tables are saved, and captureMap
				    	// opens the sharing screen. Its SMSEMAIL_DATA return or a cancelled return
				    	// unlocks the screen.
				    	blnLockedOut = true;
				    	if (mDbHelper == null) {
				    		mDbHelper = new DbAdapter(this);
	                    	mDbHelper.open();
				    	}
      	                mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
      	                lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes); 
	   	                Bundle gCurrActivity = intent.getExtras();
						ACTIVITYAttributes[intActivArrayIndex][6] = gCurrActivity.getString("com.dev.activ.Item6");
	        				
						ACTIVITYCURRAttributes[0][7] = ACTIVITYAttributes[intActivArrayIndex][6];
						
						mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
				        mDbHelper.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], lngRecordId, ACTIVITYAttributes[intActivArrayIndex][0],ACTIVITYAttributes[intActivArrayIndex][1],ACTIVITYAttributes[intActivArrayIndex][2],ACTIVITYAttributes[intActivArrayIndex][3],ACTIVITYAttributes[intActivArrayIndex][4],ACTIVITYAttributes[intActivArrayIndex][5],ACTIVITYAttributes[intActivArrayIndex][6],ACTIVITYAttributes[intActivArrayIndex][7],ACTIVITYAttributes[intActivArrayIndex][8],ACTIVITYAttributes[intActivArrayIndex][9],ACTIVITYAttributes[intActivArrayIndex][10],ACTIVITYAttributes[intActivArrayIndex][11],ACTIVITYAttributes[intActivArrayIndex][12],ACTIVITYAttributes[intActivArrayIndex][13],ACTIVITYAttributes[intActivArrayIndex][14],ACTIVITYAttributes[intActivArrayIndex][15],ACTIVITYAttributes[intActivArrayIndex][16],ACTIVITYAttributes[intActivArrayIndex][17],ACTIVITYAttributes[intActivArrayIndex][18],ACTIVITYAttributes[intActivArrayIndex][19],ACTIVITYAttributes[intActivArrayIndex][20]);
				        
						captureMap();
					    break;

               case TAKE_PICTURE:
            	   	  if (mDbHelper == null) {
              		      mDbHelper = new DbAdapter(this);
                		  mDbHelper.open();
             	      }
           	   	   	  // RESORT ACTIVITY TABLE AFTER UPDATES   
           	   	   	  mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);   	    
           	   	   	  Bundle gA1 = intent.getExtras();
           	   	   	  gA1.getInt("com.dev.activ.intNumActivityItems");
                      break;

               // The edited tag goes into column 17, the overlay and the database.
               case EDIT_DATA_MAPTAG:
                  if (mDbHelper == null) {
                 		 mDbHelper = new DbAdapter(this);
                  		 mDbHelper.open();
                  }
                  mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
                  lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
                      
                  Bundle gA09 = intent.getExtras();
         		  ACTIVITYCURRAttributes[0][17] = gA09.getString("com.dev.activ.Item0");
           	    	  
         		  positionOverlay.setMapTag(ACTIVITYCURRAttributes[0][17]);
         		  mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
         		  
                  break;
	   
		       case WEBFACEBOOK_ACTIVITY:
	       	   		  if (mDbHelper == null) {
	               		   mDbHelper = new DbAdapter(this);
	                	   mDbHelper.open();
               	      }
		       	  	  blnLockedOut = false;
	           	   	  break;
               
               // Search result: the text and history positions arrive as extras. A HandlerThread
               // shows the progress dialog, searchForAddress moves the map, and the text is added
               // to the history row unless it is already there.
               case SEARCH_ACTIVITY:       
                      if (mDbHelper == null) {
                    	  mDbHelper = new DbAdapter(this);
                    	  mDbHelper.open();
                      }
                      if (mDbHelper2 == null) {
                    	  mDbHelper2 = new DbAdapter2(this);
                    	  mDbHelper2.open();
                      }
                      // The history row is read through a separate adapter; lngRetVal from this
                      // fetch decides below whether the history is saved.
                      lngRetVal = mDbHelper2.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR2Attributes); 
                      
          		      Bundle b = intent.getExtras();
           		      strSearch = b.getString("com.dev.activ.Item0");
           		      intSearch = b.getInt("com.dev.activ.Item1");
         		      intSearchIndex = b.getInt("com.dev.activ.Item2");
         		      intSearchMax = b.getInt("com.dev.activ.Item3");
         		      
         		      // Launch UI for Dialog
         		      Thread	uiThread	= new HandlerThread("UIHandler");
         		      ((HandlerThread) uiThread).start();
         		      // A new HandlerThread and UIHandler are created for each search result.
         		      uiHandler	= new UIHandler(((HandlerThread) uiThread).getLooper());
         		      // The dialog is created on that thread; the dismissal at the end of this case is
         		      // queued there after it.
         		      handleUIRequestDialog("1");
         		      
        		      blnSearching = true;
        		      blnAddressExists = searchForAddress(strSearch);
        		      Toast.makeText(this, "Search=" + strSearch, Toast.LENGTH_SHORT).show();
        		      intSearch = 1;
        		      // Only store the search text if it is not already in the stored list
        		      for (int i=0; i<intSearchMax; i++){
        		    	  // The duplicate test is a substring match: if a stored entry "North
        		    	  // Road" exists, searching "North" is not stored again.
        		    	  if (ACTIVITYCURR2Attributes[0][i].contains(strSearch)){
        		    		  intSearch = 0;
        		    	  }
        		      }
        		      if (intSearch == 1 && lngRetVal > 0){
        		    	   // When the latest entry sits in the last history column the list
        		    	   // rotates. With intSearchMax 5, columns 1 to 3 take the values of
        		    	   // columns 2 to 4 and the new text goes into column 4, dropping the old
        		    	   // column 1; column 0 never shifts. Otherwise the text goes into the
        		    	   // column after intSearchIndex.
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
        		      // The history adapter is closed right after use.
        		      if (mDbHelper2 != null) {
                		  mDbHelper2.close();
            	    	  mDbHelper2 = null;
	          		  }     		      
        		      // The progress dialog is shown by uiHandler's thread, so it is dismissed there too,
        		      // after the show queued before the search.
        		      uiHandler.post(new Runnable() { public void run() { pd.dismiss(); } });
        		      break;
               	   
               // Result code DISPLAY_URI_ALBUM opens the system picker for internal images. 155
               // equals DISPLAY_URI_ALBUM, so the pick returns through the request-code branch
               // above.
               case DISPLAY_URI_ALBUM:	
          	 		  startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI), 155);  
                      break;
               
               // A picture Uri chosen in another screen goes on to OtherFaceBookActivity, which is
               // started with request code SMSEMAIL_DATA.
               case SELECTED_URI_PICTURE:
           	    	   Bundle gA = intent.getExtras();
          	    	   String strUri = gA.getString("com.dev.activ.Item0a");
          	    	   
          	    	   Intent isIntent1 = new Intent(this, OtherFaceBookActivity.class);
			    	   isIntent1.putExtra("com.dev.activ.Item0", SELACTIVITY);
			    	   isIntent1.putExtra("com.dev.activ.Item1", strUri);
			    	   startActivityForResult(isIntent1, SMSEMAIL_DATA);
               	  
               	   break;

				// Back from the sensor view, the last loaded row, index count - 1 (index 4 when
				// there are 5 rows), becomes the current position and the selected pin. With no
				// rows only the toast appears.
				case SENSORVIEW_ACTIVITY:
					  Log.e("MapViewActivity()","MapViewActivity() SENSORVIEW_ACTIVITY");
		                if (mDbHelper == null) {
		                	mDbHelper = new DbAdapter(this);
	                    	mDbHelper.open();
		                }
				        int intRetVal = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
					    if (intRetVal > 0){
					    	Double dblLatitude = Double.parseDouble(ACTIVITYAttributes[intRetVal-1][3]);
					    	Double dblLongitude = Double.parseDouble(ACTIVITYAttributes[intRetVal-1][4]);
					    	// Add this as last Location to UpdateLocation
					    	Location location = new Location("reverseGeocoded");
					    	location.setLongitude(dblLongitude/1E6);
					    	location.setLatitude(dblLatitude/1E6);
					    	updateWithNewLocation(location);
					    	
					    	GeoPoint geopoint = new GeoPoint(dblLatitude.intValue(), dblLongitude.intValue());
		        		    positionOverlay.setOnTapPoint(geopoint);
		        		    mapView.invalidate();
		        		}
					    Toast.makeText(this, "Image saved to Folder DataCollector" + ACTIVITYS_PIC_ID[SELACTIVITY],
			                    Toast.LENGTH_LONG).show();
					    break;

               // The sensor view can ask for the camera or the recorder through its result code.
               // The database is reopened first because the resulting record is written through
               // it.
               case SENSORVIEW_CAMERA_ACTIVITY:
					  Log.e("MapViewActivity()","MapViewActivity() SENSORVIEW_CAMERA_ACTIVITY");
            	      if (mDbHelper == null) {
            	    	  mDbHelper = new DbAdapter(this);
		                  mDbHelper.open();
            	      }     	    
         	   	   	  // Prepare to call Camera  
                      CameraOrVideoExternalCall(0);
                      break;
                    
               case SENSORVIEW_VIDEO_ACTIVITY:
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
	
	/**
	 * Builds multi-line position text: degrees, then street, locality, sub-admin area unless it
	 * equals the locality, admin area unless it equals the sub-admin area, postal code and country
	 * code, all from the first geocoder result. If the geocoder throws, "No address found" stays;
	 * if it returns nothing, the address part is empty. The accuracy follows with "%3.0f".
	 */
	private String getAddress(Location location) {
		   String addressString = "No address found";
		   String latLongString = "No location found";
		   
		   if (location!=null) { 
		     double lat=location.getLatitude();
		     double lng= location.getLongitude();
		     
		     latLongString = "Lat:" + lat +"\nLong:"+ lng;
		 
		     Geocoder gc=new Geocoder(this,Locale.getDefault());
		     try {
		       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
		       StringBuilder sb=new StringBuilder();
		       if (addresses.size() > 0) {
		         Address address=addresses.get(0);
				if (address.getThoroughfare() != null) {
					sb.append(address.getThoroughfare())
							.append("\n");
				}

				if (address.getLocality() != null) {
					sb.append(address.getLocality()).append("\n");
				}
				// Repeats are dropped by comparing with the previous level only, so a locality
				// "Town" and a sub-admin area "Town" print once.
				if (address.getSubAdminArea() != null) {
					if (!address.getSubAdminArea().equals(
							address.getLocality())) {
						sb.append(address.getSubAdminArea()).append(
								"\n");
					}
				}
				if (address.getAdminArea() != null) {
					if (!address.getAdminArea().equals(
							address.getSubAdminArea())) {
						sb.append(address.getAdminArea()).append("\n");
					}

				}
				if (address.getPostalCode() != null) {
					sb.append(address.getPostalCode()).append("\n");
				}

				sb.append(address.getCountryCode());
		       }
		       addressString=sb.toString();
		    } 
		     
		    catch (IOException e) { }
		    } 
		   
		    String strGetAddress = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
		    strGetAddress = strGetAddress +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
		   
		   return strGetAddress;
	 }   
	
	/**
	 * Same fields as getAddress, joined by commas with the country code last and with no
	 * coordinates or accuracy; it gives the address text for the shared map capture. A null
	 * location gives "No address found".
	 */
	private String getAddress2(Location location) {
		String addressString = "No address found";

		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();

			String latLongString = "Lat:" + lat + "\nLong:" + lng;

			Geocoder gc = new Geocoder(this, Locale.getDefault());
			try {
				List<Address> addresses = gc.getFromLocation(lat, lng, 1);
				StringBuilder sb = new StringBuilder();
				if (addresses.size() > 0) {
					Address address = addresses.get(0);
					if (address.getThoroughfare() != null) {
						sb.append(address.getThoroughfare()).append(",");
					}

					if (address.getLocality() != null) {
						sb.append(address.getLocality()).append(",");
					}
					if (address.getSubAdminArea() != null) {
						if (!address.getSubAdminArea().equals(
								address.getLocality())) {
							sb.append(address.getSubAdminArea()).append(",");
						}
					}
					if (address.getAdminArea() != null) {
						if (!address.getAdminArea().equals(
								address.getSubAdminArea())) {
							sb.append(address.getAdminArea()).append(",");
						}

					}
					if (address.getPostalCode() != null) {
						sb.append(address.getPostalCode()).append(",");
					}

					sb.append(address.getCountryCode());
				}
				addressString = sb.toString();
			}

			catch (IOException e) {
			}
		}

		String strGetAddress = addressString;

		return strGetAddress;
	}
	
	/**
	 * Position text that uses the geocoder's first two address lines instead of separate fields;
	 * the accuracy shown is that of the last provider reading.
	 */
	private String getAddressLine(Location location) {
		   String addressString = "No address found";
		   String latLongString = "No location found";
		   
		   if (location!=null) { 
		     double lat=location.getLatitude();
		     double lng= location.getLongitude();
		     
		     latLongString = "Lat:" + lat +"\nLong:"+ lng;
		 
		     Geocoder gc=new Geocoder(this,Locale.getDefault());
		     try {
		       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
		       StringBuilder sb=new StringBuilder();
		       if (addresses.size() > 0) {
		         Address address=addresses.get(0);

					if (address.getAddressLine(0) != null) {
						sb.append(address.getAddressLine(0)).append("\n");
					}
					if (address.getAddressLine(1) != null) {
						sb.append(address.getAddressLine(1)).append("\n");
					}
		       }
		       addressString=sb.toString();
		    } 
		     
		    catch (IOException e) { }
		    } 
		   
		    String strGetAddressLine = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
		    strGetAddressLine = strGetAddressLine +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
		   
		   return strGetAddressLine;
	 }   
	
	/**
	 * Describes typed coordinates rather than a Location. The appended accuracy is still
	 * gpsAccuracy from the last provider reading, not anything about these coordinates.
	 */
	private String getAddressLineFromLatLong(double lat,double lng) {
		String addressString = "No address found";
		
		String latLongString = "Lat:" + lat +"\nLong:"+ lng;
				 
				     Geocoder gc=new Geocoder(this,Locale.getDefault());
				     try {
				       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
				       StringBuilder sb=new StringBuilder();
				       if (addresses.size() > 0) {
				         Address address=addresses.get(0);

							if (address.getAddressLine(0) != null) {
								sb.append(address.getAddressLine(0)).append("\n");
							}
							if (address.getAddressLine(1) != null) {
								sb.append(address.getAddressLine(1)).append("\n");
							}
				       }
				       addressString=sb.toString();
				    } 
				     
				    catch (IOException e) { }
				    
				   
				    String strgetAddressLineFromLatLong = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
				    strgetAddressLineFromLatLong = strgetAddressLineFromLatLong +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
				   
				   return strgetAddressLineFromLatLong;
			 }   
	 
	/**
	 * Example: with a visible longitude span of 40000 millionths, the centre moves 10000, which is
	 * 0.01 degree.
	 */
	public void panWest() {
		
		// Shift the current center west by a quarter of the visible span
		GeoPoint pt = new GeoPoint(mapView.getMapCenter().getLatitudeE6(),
				mapView.getMapCenter().getLongitudeE6()
						- (mapView.getLongitudeSpan() / 4));
		mapView.getController().animateTo(pt);
	}

	/**
	 * Same step as panWest in the opposite direction.
	 */
	public void panEast() {

		// Shift the current center east by a quarter of the visible span
		GeoPoint pt = new GeoPoint(mapView.getMapCenter().getLatitudeE6(),
				mapView.getMapCenter().getLongitudeE6()
						+ (mapView.getLongitudeSpan() / 4));
		mapView.getController().animateTo(pt);

	}

	/**
	 * Uses the latitude span, so a span of 20000 millionths moves the centre 5000 north.
	 */
	public void panNorth() {

		// Shift the current center north by a quarter of the visible span
		GeoPoint pt = new GeoPoint((mapView.getMapCenter().getLatitudeE6())
				+ (mapView.getLatitudeSpan() / 4), mapView.getMapCenter()
				.getLongitudeE6());
		mapView.getController().animateTo(pt);

	}

	/**
	 * Same step as panNorth in the opposite direction.
	 */
	public void panSouth() {

		// Shift the current center south by a quarter of the visible span
		GeoPoint pt = new GeoPoint((mapView.getMapCenter().getLatitudeE6())
				- (mapView.getLatitudeSpan() / 4), mapView.getMapCenter()
				.getLongitudeE6());
		mapView.getController().animateTo(pt);

	}

	/**
	 * intZoomlevel follows the map so that the next row save stores the new level.
	 */
	public void zoomIn() {
		mapView.getController().zoomIn();
		intZoomlevel = mapView.getZoomLevel();

	}

	/**
	 * Same as zoomIn for the opposite direction.
	 */
	public void zoomOut() {
		mapView.getController().zoomOut();
		intZoomlevel = mapView.getZoomLevel();
	}

	/**
	 * Changes only the view; column 14 is left as it is, unlike the menu toggles, which save it.
	 */
	public void toggleSatellite() {

		if (mapView.isSatellite()) {
			mapView.setSatellite(false);
			
		} else {
			mapView.setSatellite(true);
			
		}
	}

	public void toggleTraffic() {

		if (mapView.isTraffic()) {
			mapView.setTraffic(false);
		} else {
			mapView.setTraffic(true);
		}
	}

	/**
	 * Centres on GPS's last known reading and does nothing when there is none.
	 */
	private void centerOnGPSPosition() {
		String provider = LocationManager.GPS_PROVIDER;
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		
		Location loc = lm.getLastKnownLocation(provider);
		if (loc == null) {
			return;
		}

		GeoPoint mDefPoint = new GeoPoint(
				(int) (loc.getLatitude() * 1E6),
				(int) (loc.getLongitude() * 1E6));
		mapView.getController().animateTo(mDefPoint);
	}

	 

	/**
	 * Required by MapActivity; this map shows no route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * provider is matched by the text "GPS_PROVIDER", and any other text selects the network.
	 * Without a last reading, the stored columns 4 and 5 in millionths of a degree become the
	 * position. After updateWithNewLocation, updates are requested at 3000 ms and 1 m.
	 */
	void gpsOtherSelection(String provider) {
		Location location;
		if (provider.contains("GPS_PROVIDER")) {
			location = locationManager
			.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		else {
			location = locationManager
			.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		
		if (location == null) 
		{
			// Initialize with default for Manual mode if no location found
			Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
			Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
			
			location = new Location("reverseGeocoded");
			location.setLongitude(dblLongitude / 1E6);
			location.setLatitude(dblLatitude / 1E6); 
		} 
			else
	
		{		// Use the current position
				// Accuracy is taken only from a real reading; the stored fallback keeps the
				// previous value.
				gpsAccuracy = location.getAccuracy();
				
					} 
		
		updateWithNewLocation(location);
		if (provider.contains("GPS_PROVIDER")) {
			locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, // Name of provider
				lngGpsTimeMsecs, 										// Minimum time (ms) update
				fltGpsDistMeters,												// Minimum distance(m) update
				locationListener);
		} else {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, // Name of provider
					lngOtherTimeMsecs, 										// Minimum time (ms) update
					fltOtherDistMeters,												// Minimum distance(m) update
					locationListener);
		}
	}
	
	/**
	 * Chooses and registers a provider from column 13: "1" tries GPS and then network, anything
	 * else network and then GPS, each only if it is enabled in settings. The label, icon and
	 * updates follow the choice, and if neither provider is enabled nothing changes.
	 */
	public void checkGpsOther(String strGpsOther) {
		if (strGpsOther.contains("1")) {
		
				// Check for GPS first
				String provider = LocationManager.GPS_PROVIDER;
				if (locationManager.isProviderEnabled(provider)) {
						
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
					
				} else {
					// Check Network provider a 2nd choice
					provider = LocationManager.NETWORK_PROVIDER;
					if (locationManager.isProviderEnabled(provider)) {
				
						mGpsOther.setText("other");
						mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
						locationManager.removeUpdates(locationListener);
						locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);	
						ACTIVITYCURRAttributes[0][13] = "2";
					}
				}
			} else 
			{		// Check the Network 'Other' provider first
				// When network is preferred and enabled, column 13 is left as it is; it is set to
				// "1" only when GPS is taken as the fallback.
				String provider = LocationManager.NETWORK_PROVIDER;
				if (locationManager.isProviderEnabled(provider)) 
				// Network provider
				{
					mGpsOther.setText("other");
					mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
					locationManager.removeUpdates(locationListener);
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);
				

				} else 
				{
						// GPS provider 2nd choice
						provider = LocationManager.GPS_PROVIDER;
						if (locationManager.isProviderEnabled(provider))
						{
						
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
						}
				}  
			 
				}
			
	} 
	
	/**
	 * Startup version of checkGpsOther: the preferred provider must also have a last known
	 * reading, or else the other one is tried, and that one only needs to be enabled. With GPS
	 * preferred but no GPS reading, for example, network is registered and column 13 becomes "2".
	 */
	public void checkGpsOtherInit(String strGpsOther) {
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		Location locationN = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		
		if (strGpsOther.contains("1")) {
		
				// Check for GPS first, it must also have a last known position
				String provider = LocationManager.GPS_PROVIDER;
				if (locationManager.isProviderEnabled(provider) && location != null) {
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
				} else {
					// Check Network provider a 2nd choice
					provider = LocationManager.NETWORK_PROVIDER;
					if (locationManager.isProviderEnabled(provider)) {
						mGpsOther.setText("other");
						mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
						locationManager.removeUpdates(locationListener);
						locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);	
						ACTIVITYCURRAttributes[0][13] = "2";
					}
				}
			} else 
			{		// Check the Network 'Other' provider first, it must also have a last known position
				String provider = LocationManager.NETWORK_PROVIDER;
				if (locationManager.isProviderEnabled(provider) && locationN != null) 
				// Network provider
				{
					mGpsOther.setText("other");
					mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
					locationManager.removeUpdates(locationListener);
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);

				} else 
				{
						// GPS provider 2nd choice
						provider = LocationManager.GPS_PROVIDER;
						if (locationManager.isProviderEnabled(provider))
						{
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
						}
				}  
			 
				}
			
	}
	/**
	 * Runs from onStart. It reloads the current row, caps the zoom and checks for any enabled
	 * provider; with none, manual mode is forced and saved. In auto mode the preferred provider's
	 * last reading is used, and without one manual mode is forced as well; in manual mode the
	 * stored position is used. The result goes through updateWithNewLocation, then the zoom is
	 * applied and intMapRunning and blnLockedOut are reset.
	 */
	public void onStartUpRoutine(String strSource) {
		 
		if(mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}

        long l = 1;
		l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		
		intZoomlevel = Integer
				.parseInt(ACTIVITYCURRAttributes[0][16]);

		if (intZoomlevel > intMAXSTARTZOOMLEVEL) {
			intZoomlevel = intMAXSTARTZOOMLEVEL;
		}
		
		// Acquire a reference to the system Location Manager
						locationManager = (LocationManager) this
								.getSystemService(LOCATION_SERVICE);
		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		criteriaN = new Criteria();
		criteriaN.setAccuracy(Criteria.NO_REQUIREMENT);
		criteriaN.setAltitudeRequired(false);
		criteriaN.setBearingRequired(false);
		criteriaN.setCostAllowed(true);
		criteriaN.setPowerRequirement(Criteria.POWER_LOW);

		// getBestProvider with enabledOnly true returns null when no provider is enabled, and that
		// is how this method detects that no location source is on.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider != null) {
		
		String strGpsOther = ACTIVITYCURRAttributes[0][13];
		checkGpsOtherInit(strGpsOther);
		}
		else 
		{
			// No Location sources found
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("NOTE");
			alertDialog.setMessage("No Location Sources have been set. Please set a LOCATION SOURCE " +
					"in SETTINGS for this phone and ensure you have access to Internet,Wi-Fi or GPS " +
					"satellite. Will continue in Manual mode.");
			alertDialog.setButton("OK",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}});
			
			alertDialog.show();
			// Set the GPS status to MANUAL
			// 1 = Mobile_GSM  2= Manual
			ACTIVITYCURRAttributes[0][15] = "2";
			// The button labels change along with the columns, so the display matches manual mode
			// with GPS preferred.
			mGpsOnOff.setText(strManual);
			// Start in MANUAL GPS gpsInit
			mGpsOther.setText("gps");
			mGpsOtherImage.setImageResource(R.drawable.gpson20a);
			ACTIVITYCURRAttributes[0][13] = "1";
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
					ACTIVITYCURRAttributes);
			intManualMode=1;
		}
		
		
		Location location;
		
		if (ACTIVITYCURRAttributes[0][15].contentEquals("1")) {
		// Mobile Gsm

				if (ACTIVITYCURRAttributes[0][13].contains("1")) {
					location = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} else {
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				// Auto mode without any last reading falls back to manual mode and to the stored
				// position, so the map still opens on a position.
				if (location == null) 
				{
					// No gps position available
					//display error and set to MANUAL GPS gpsInit
			
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle("NOTE");
					alertDialog.setMessage("No Data Available. Will continue in Manual mode.");
					alertDialog.setButton("OK",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}});
					
					alertDialog.show();
					// Set the GPS status to MANUAL
					 
					ACTIVITYCURRAttributes[0][15] = "2";
					mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
							ACTIVITYCURRAttributes);
					// Set the toggle button to Manual
					mGpsOnOff.setText(strManual);
					intManualMode=1;
					Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
					Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
					
					location = new Location("reverseGeocoded");
					location.setLongitude(dblLongitude / 1E6);
					location.setLatitude(dblLatitude / 1E6); 
					
					
				} else {
					// Use the current position
					gpsAccuracy = location.getAccuracy();
					
				}

			}
			else 
			{
				Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
				Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
				
				location = new Location("reverseGeocoded");
				location.setLongitude(dblLongitude / 1E6);
				location.setLatitude(dblLatitude / 1E6);
				
			}
		
		// The row is saved once more so that any mode change made above is stored.
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
				ACTIVITYCURRAttributes);
		
		updateWithNewLocation(location);
		mapController.setZoom(intZoomlevel);
		
		
		// From here on the location listener may apply readings.
		intMapRunning = 1;
		
		blnLockedOut =false;
		
    	
	}
     
	/**
	 * These four methods each finish with their own result code and the selected activity, leaving
	 * the follow-up screen to the caller.
	 */
	public void startStreetViewDirectionsWithCurrPos() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RUNWEB3_ACTIVITY, mIntent);
		finish();
	}
	
	public void startStreetViewWithCurrPos() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RUNWEB2_ACTIVITY, mIntent);
		finish();
	}

	public void startStreetViewWithPinList() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RUNWEB_ACTIVITY, mIntent);
		finish();
	}

	public void startMapStreetViewWithPinList() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RUNWEBMAPVIEW_ACTIVITY, mIntent);
		finish();
	}
	      
	/**
	 * Keeps exactly one row in the archive table behind DbAdapter4, holding the current position
	 * from columns 4 and 5 with the placeholder picture and zero angles. It inserts when that
	 * table is empty and otherwise updates record 1. The adapter is opened and closed within each
	 * call.
	 */
	public void storeCurrPosInArchive4() {
		// Insert/update the current position in the archive table
		if(mDbHelper4 == null) {
			mDbHelper4 = new DbAdapter4(this);
			mDbHelper4.open();
		}
		
		String strLatitude = ACTIVITYCURRAttributes[0][4];
		String strLongitude = ACTIVITYCURRAttributes[0][5];
		
		
		String strTimeStamp = (timeStampFormat.format(new Date()));
		
		String strPict = "blankpic";

		String strPictFNm =  strPict + ".jpg";
		String strBlankPict = strPict + ".png";
		String strDate = strTimeStamp.substring(0,2)+"/"+  strTimeStamp.substring(2,4)+"/"+strTimeStamp.substring(4,6);
		String strTime = strTimeStamp.substring(6,8)+":"+strTimeStamp.substring(8,10)+":"+strTimeStamp.substring(10,12);
		String strDescription = "";
		String strStatus = "1";
		String strEnterComment = "";
		String strMake = "";
		String strModel = "";
		String strRoles = "";
		String strImageVideo= "";
		String strProgRef = "";  
		String strMileage = "";
		String strDtMaintest = ""; 
		
		String strTextNumZval = "0";
		String strTextNumYval = "0";
		String strTextNumXval ="0";
		
		// Only the row count matters here; the buffer has room for one row.
		intNumROws4 = mDbHelper4.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],ACTIVITYS, ACTIVITY4Attributes);
		// If no row in 4th Activity archive table, then INSERT
		if(intNumROws4 < 1) {
			// Insert Current Position into activity Archive table
			mDbHelper4.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], strPictFNm,  strDate,strTime,
					strLatitude,strLongitude,strMake,
					strModel,strRoles,strProgRef,
					strDescription,strMileage,
					strStatus,strDtMaintest,strEnterComment,
					strImageVideo,"","","",
					strTextNumXval,strTextNumYval,
					strTextNumZval);
		}	
		// Row pre-exists, so update the 1st row in table
		else {
			
			mDbHelper4.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
				1, strPictFNm,strDate,strTime,
					strLatitude,strLongitude,strMake, strModel,strRoles,strProgRef,strDescription,
					strMileage,strStatus,strDtMaintest,strEnterComment,strImageVideo,
					"","","",
					strTextNumXval,strTextNumYval,strTextNumZval);
		}
	
		if(mDbHelper4 != null) {
			mDbHelper4.close();
			mDbHelper4=null;
		}
	}
	
	/**
	 * onStart runs after onCreate and again whenever the screen returns to the front, so
	 * onStartUpRoutine rereads the position each time unless blnOnStartUpRoutineDone asks to skip
	 * it once.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.e("MapViewActivity()", "MapViewActivity() onStart()");
		if(!blnOnStartUpRoutineDone)
		{ 
			onStartUpRoutine("onStart()");
		}
		else {
			blnOnStartUpRoutineDone = false;    
		} 
			
		// Clears the editor handshake so that a new info-window tap can open the editor again.
		if(blnExitForListActivitySelRow) {
			blnExitForListActivitySelRow=false;
			blnExitForListActivitySelRowCalled = false; 
			
		}
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("MapViewActivity()","MapViewActivity() onDestroy()");
		
		// The temperature and pressure listeners last for the activity's whole life, so they are
		// removed only here.
		if (AmbientTempSensor != null) {
			mSensorManager.unregisterListener(mySensorEventListener);

		}

		if (PressureSensor != null)
			mSensorManager.unregisterListener(mySensorPressureEventListener);

	}
	
	
	

	@Override
	public void onStop() {
		super.onStop();
		
		// Clearing intMapRunning stops the location listener from applying readings; the zoom is
		// then stored in column 16.
		intMapRunning = 0;
		Log.e("MapViewActivity()","MapViewActivity() OnStop() intMapRunning="+intMapRunning);

			
		intZoomlevel = mapView.getZoomLevel();
		
		ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
		// The save is skipped when mDbHelper was already closed, as results 120 to 122 do.
		if (mDbHelper != null)
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);


		// Updates are requested again only through checkGpsOther, checkGpsOtherInit or
		// gpsOtherSelection; the next onStart reaches checkGpsOtherInit whenever a provider is
		// enabled.
		locationManager.removeUpdates(locationListener);
		
		mSensorManager.unregisterListener(mListener);
		mSensorManager.unregisterListener(mListener2);
		
		
		// Closing the adapter here is why so many later paths reopen mDbHelper when they find it
		// null.
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
		blnLockedOut = false;
		
	
	}	
	

	

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("MapViewActivity()","MapViewActivity() OnPause()");

		// Only the orientation listener is removed here; the magnetometer listener is removed in
		// onStop.
		mSensorManager.unregisterListener(mListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("MapViewActivity()","MapViewActivity() OnResume()");
		
		
		if (blnExitForListActivitySelRow) {
		
			blnExitForListActivitySelRow = false;
			blnExitForListActivitySelRowCalled = false;
		}

		// SensorListener registration with the orientation and magnetic field constants at game
		// rate; both listeners are registered again on every resume.
		mSensorManager.registerListener(mListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_GAME);
	    mSensorManager.registerListener(mListener2, SensorManager.SENSOR_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME);
	    
	    intMapRunning = 1;
	    
		
	}



		
	/**
	 * Draws the compass and field panel, the user's position with its tag, and a numbered pin with
	 * a heading arrow for each row flagged for the map; it also handles taps. It reads the
	 * activity's buffers directly, and several names used inside, such as strFoldername,
	 * strFilenameThumb, intSampleSize and the selection flags, are the activity's fields, so draw
	 * and the constructor change activity state.
	 */
	class MapPicsOverlay extends com.google.android.maps.Overlay {

		// Main Activity Data
		public static final int PICNAMEidx_a = 0;
		/**
		 * Column positions in an archive row: 0 file name, 1 and 2 date and time, 3 and 4 position
		 * in millionths of a degree, 11 the map flag, 15 to 17 pressure, temperature and field
		 * strength, and 18 the heading used to rotate the pin's arrow.
		 */
		public static final int DATEidx_a = 1;
		public static final int TIMEidx_a = 2;
		public static final int LATidx_a = 3;
		public static final int LONGidx_a = 4;
		public static final int LOCidx_a = 5;
		public static final int DESCR1idx_a = 6;
		public static final int DESCR2idx_a = 7;
		public static final int DESCR3idx_a = 8;
		public static final int DESCR4idx_a = 9;
		public static final int DESCR5idx_a = 10;
		public static final int DISPPICidx_a = 11;
		public static final int SENPRESSidx_a = 15;
		public static final int SENTEMPidx_a = 16;
		public static final int SENMAGFidx_a = 17;
		public static final int SENSOR30idx_a = 18;	
		/**
		 * Width of one line of wrapped note text; drawInfoWindow uses the literal 23, which has
		 * the same value.
		 */
		public static final int TXTLINELEN = 23;
		
		// Current Details
		public static final int PICORPINidx_c = 13;
		public static final int LATidx_c = 4;
		public static final int LONGidx_c = 5;
		public static final int INFOidx_c = 17;
		public static final int GPSidx_c = 15;
		public static final int SENSOR30idx_c = 24;

		public static final String PICORPIN_PIC_c = "1";
		public static final String PICORPIN_PIN_c = "2";


		public static final String NO = "0";
		public static final String YES = "1";
		public static final String GPS_ON_c = "1";

	
		public static final String INFO_ON_c = "2";
		public static final String INFO_OFF_c = "0";
		public static final String INFO_REQ_c = "1";
	

		public static final String GPS_OFF_c = "2";
		
		public static final int EDIT_DATA = 102;
		
		/**
		 * Height of the info window above any picture; the window methods use the literal 75,
		 * which has the same value.
		 */
		public static final int INFO_WINDOW_HEIGHT = 75;

		
		
		private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");

		/**
		 * getLocation hands this Location out by reference, and navigateToLocation and onTap
		 * change it in place.
		 */
		private Location location;
		/**
		 * Position of the user's marker in millionths of a degree.
		 */
		private GeoPoint locationPoint;
		/**
		 * onTapPoint is the last tap, or a pin position set through setOnTapPoint. onTapPointPrev
		 * keeps it across redraws while the editor is opening.
		 */
		private GeoPoint onTapPoint;
		private GeoPoint onTapPointPrev;
		private GeoPoint onTapPointOrg;

		public int intNumActivityItems;
		
		public String strMapTag = "";
		/**
		 * Copies for drawing, set through setMagnetometerVal and setCompassVal; they hide the
		 * activity's fields of the same names.
		 */
		private double dblMagPowerValue;
		private float fltDegNorth;
		private float fltDegPitch;
		private float fltDegRoll;
		
		/**
		 * The info window is 145 pixels wide unless the picture needs more.
		 */
		public int INFO_WINDOW_WIDTH_MAX = 145;
		public int INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
		
		/**
		 * Full-size picture size of the selected pin, divided by 3 for videos, used to size its
		 * info window on later taps; 0 when nothing is selected.
		 */
		public int widthPic, heightPic;


		
		private Paint mPaint = new Paint();
		private Paint mPaintCircle = new Paint();
		private Paint degNPaint = new Paint();
		private Paint mPaintCompass = new Paint();
		private Paint mPaintCompassT = new Paint();
		private Path mPath = new Path();
		private Path dPath = new Path();

		private Matrix matrix = null;
		private Bitmap bitmapOrg = null;
		private Bitmap resizedBitmap = null;
		private Bitmap bitmapOrgPic = null;
		private Bitmap resizedBitmapPic = null;
		private Point point = null;
		private Point lPoint = null;
		
		

		private int markerRadius = 7;
		public boolean blnMeFlashToggle = false;

		public final Collator usCollator = Collator.getInstance(Locale.US);
		public boolean blnOverlay = false;
		
		private float fltData30 = 0;
    	
		private boolean mAnimate;

		private int intDegNorthPrev, intDegNorth, intDegNorthDiff, intDegPitch, intDegRoll;
		
		public GeoPoint pointDB;
		public OverlayItem overlayitemDB;
		private boolean blnDegNorth1st = false; 
		/**
		 * Whether the compass panel is drawn; it starts as true.
		 */
		private boolean blnDispComp = true;
		/**
		 * 1-based number of the selected pin, or 0 for none.
		 */
		private int intSelRow = 0;
		
		public boolean blnFileExits = true;
		public FileInputStream fstream = null;
		public int intRow = 0;
		
		public boolean blnInfoDisplayed = false;
		
		/**
		 * The dial radius is 30, and the needle is drawn 10 pixels longer, so intR is 40.
		 */
		int radius = 30;int intR = (radius+10);
		
		public float gpsAccuracy = 0;
		
		/**
		 * Needle angle intB in degrees and the resulting offsets intX and intY from getXY123 or
		 * getXY4.
		 */
		int intX, intY, intB;		


		public Context thisContext;

		private Context context;
		private Paint backPaint;
		private Paint paint;
		private Paint detailsPaint;
		private Paint mePaint;
		private Paint hereiamPaint;
		private Paint mePaintFlash;
		private Paint innerPaint;
		private Paint borderPaint;
		private Paint textPaintWhite;
		private Paint textPaint;
		private Paint textPaintBlack;
		private Paint textPaintRed;
		private Paint textPaintGreen;
		private Paint textPaintBlue;
		private Paint textBoldPaint;
		
		public void setGpsAccuracy(float gpsAccuracy) {
			this.gpsAccuracy = gpsAccuracy;
		}
		
		/**
		 * Returns the selected pin number, 1-based, or 0.
		 */
		public int getSelectedRow() {
			return intSelRow;
		}
		





		// we set a new location
		public void setLocationPoint(GeoPoint locationpoint) {
			// The activity's adapter is reopened if onStop had closed it, and stays open for the
			// activity's later writes.
			if (mDbHelper == null) {
				mDbHelper = new DbAdapter(context);
				mDbHelper.open();
			}
				
			// Both the marker and the tap point move, and columns 4 and 5 are saved as integer
			// millionths.
			locationPoint = locationpoint;	
			
		    onTapPoint = locationpoint;

			
	    	ACTIVITYCURRAttributes[0][4] = String.valueOf(locationPoint.getLatitudeE6());
	    	ACTIVITYCURRAttributes[0][5] = String.valueOf(locationPoint.getLongitudeE6());
		   
	    	mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		}

	

		/**
		 * Keeps the Location and derives the marker point: 12.345678 degrees becomes GeoPoint
		 * latitude 12345678, truncated by intValue.
		 */
		public void setLocation(Location location) {

			this.location = location;

			Double latitude = location.getLatitude() * 1E6;
			Double longitude = location.getLongitude() * 1E6;

			locationPoint = new GeoPoint(latitude.intValue(), longitude.intValue());

		}
		public Location getLocation() {
			return location;
		}
		
		/**
		 * Setting a tap point clears the selection, the window and the picture size, so the next
		 * draw finds the pin under it afresh.
		 */
		public void setOnTapPoint(GeoPoint TapPoint) {
			onTapPoint = TapPoint;
			intSelRow = 0;
			blnInfoDisplayed = false;
			heightPic = 0;
			widthPic = 0;
			
			
		}

		public void setMapTag(String strMapTag) {
		
			this.strMapTag = strMapTag;
			
			
			
		}
		
		/**
		 * Values come from the activity's listeners and are used only by draw.
		 */
		public void setMagnetometerVal(double dblMagnetometerValue) {
			dblMagPowerValue=dblMagnetometerValue;
	    }
		
		
		public void setCompassVal(float fltDegNorthVal,float fltDegPitchVal,float fltDegRollVal) {
			fltDegNorth=fltDegNorthVal;
			fltDegPitch=fltDegPitchVal;
			fltDegRoll=fltDegRollVal;					
	    }
		
		/**
		 * Toggles the panel; the next map redraw shows the change.
		 */
		public void setCompassDisp() {
			if (blnDispComp)
				blnDispComp = false;
			else
				blnDispComp = true;
				
	    }

		
		/**
		 * Builds all paints once. The assignment to strFoldername sets the activity's field,
		 * because the overlay declares none of its own.
		 */
		public MapPicsOverlay(Context _context, String _strFoldername)
		{

			context = _context;
			strFoldername = _strFoldername;

			Log.e("MapPicsOverlay()","MapPicsOverlay(_context)");
		
			backPaint = new Paint();
			backPaint.setARGB(200, 200, 200, 200);
			backPaint.setAntiAlias(true);

			paint = new Paint();
			paint.setARGB(255, 10, 10, 255);
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);
		
			detailsPaint = new Paint();
			detailsPaint.setARGB(255, 170, 0, 0);
			detailsPaint.setAntiAlias(true);
			detailsPaint.setFakeBoldText(true);

			mePaint = new Paint();
			mePaint.setARGB(255, 0, 0, 255);
			mePaint.setAntiAlias(true);
			mePaint.setFakeBoldText(true);
			mePaint.setTextSize(80);
			
			
			hereiamPaint = new Paint();
			hereiamPaint.setARGB(255, 0, 0, 255);
			hereiamPaint.setAntiAlias(true);
			hereiamPaint.setFakeBoldText(true);
			
			mePaintFlash = new Paint();
			mePaintFlash.setARGB(255, 0, 128, 255);
			mePaintFlash.setAntiAlias(true);
			mePaintFlash.setFakeBoldText(true);
			mePaintFlash.setTextSize(80);
			
			innerPaint = new Paint();
			innerPaint.setARGB(255, 255, 255, 255);
			innerPaint.setAntiAlias(true);

			borderPaint = new Paint();
			borderPaint.setARGB(255, 255, 255, 255);
			borderPaint.setAntiAlias(true);
		

			textPaintWhite = new Paint();
			textPaintWhite.setARGB(255, 255, 255, 255);
			textPaintWhite.setAntiAlias(true);
			textPaint = new Paint();
			textPaint.setARGB(255, 0, 0, 0);
			textPaint.setAntiAlias(true);

			textPaintBlack = new Paint();
			textPaintBlack.setARGB(255, 0, 0, 0);
			textPaintBlack.setAntiAlias(true);
			
			textPaintRed = new Paint();
			textPaintRed.setARGB(255, 255, 0, 0);
			textPaintRed.setAntiAlias(true);
			
			textPaintGreen = new Paint();
			textPaintGreen.setARGB(255, 0, 255, 0);
			textPaintGreen.setAntiAlias(true);
			
			textPaintBlue = new Paint();
			textPaintBlue.setARGB(255, 0, 0, 255);
			textPaintBlue.setAntiAlias(true);

			textBoldPaint = new Paint();
			textBoldPaint.setARGB(255, 0, 0, 0);
			textBoldPaint.setAntiAlias(true);
			textBoldPaint.setFakeBoldText(true);
			

			mPaintCircle.setAntiAlias(true);
			mPaintCircle.setColor(Color.WHITE);
			mPaintCircle.setStyle(Style.STROKE);
			mPaintCircle.setStrokeWidth(6);
		
			degNPaint = new Paint();
		    degNPaint.setColor(Color.BLACK);
		    degNPaint.setAntiAlias(true);
		    degNPaint.setFakeBoldText(true);

			
		    Paint textPaintBack = new Paint();
			textPaintBack.setARGB(255, 0, 0, 0);
			textPaintBack.setAntiAlias(true);
			textPaintBack.setFakeBoldText(true);
			textPaintBack.setStyle(Style.FILL_AND_STROKE);
			
			mPaintCompass.setAntiAlias(true);
			mPaintCompass.setColor(Color.RED);
			mPaintCompass.setStyle(Style.STROKE);
			mPaintCompass.setStrokeWidth(8);
			
			mPaintCompassT.setAntiAlias(true);
			mPaintCompassT.setColor(Color.TRANSPARENT);
			mPaintCompassT.setStyle(Style.STROKE);
			mPaintCompassT.setStrokeWidth(6);
	
			
		}
			
        @Override
        public void draw(Canvas canvas, MapView mapView, boolean shadow) 
        {
        	
            // Each redraw paints, in order, the compass panel when enabled, the position marker
            // with its tag, and the pins. A tap is resolved during this pass by comparing
            // onTapPoint with each pin's screen area.
            Projection projection = mapView.getProjection();
                if (blnDispComp)
                {
	            	int x0=canvas.getWidth()-5;
	            	int y0=canvas.getHeight()-5;
	            	x0=0;
	            	y0=0;
		    		int intOs=0;
		           	
		    		int cxC,cyC,cxTxt,cyTxt;
		    		
		    		// The dial centre sits 60 pixels left of screenWidth and 45 pixels down; x0
		    		// and y0 end up 0, so they add nothing.
		    		cxC=screenWidth-radius-30;
		            cyC=45;
		    		int x,y;
		    		int intTagLen;
		    		
		    		cxTxt=cxC-11;
		    		cyTxt=51+5-6;

					intDegNorth=(int) fltDegNorth;
					intDegPitch=(int) fltDegPitch;
					intDegRoll=(int) fltDegRoll;

		    		mPath.moveTo(cxC+x0, 20);
    		        mPath.lineTo(cxC+x0, 70);
    		        mPath.close();
    		        
    		        String strDegNorth=String.valueOf(intDegNorth);
    		        String strDegPitch=String.valueOf(intDegPitch);
    		        String strDegRoll=String.valueOf(intDegRoll);
    		        
    			    Rect r=new Rect();
    		        degNPaint.getTextBounds(strDegNorth, 0, strDegNorth.length(), r);
    		        intTagLen=r.width();
    		        
    		        // Comp
                    canvas.drawCircle(cxC+x0, cyC, radius+10, mPaintCircle);
    		        // The letters N, E, S and W sit on white boxes at the dial edges, with lines
    		        // crossing through the centre.
    		        canvas.drawRect(cxC+x0-4, y0+cyC-radius-intOs-10, cxC+x0-4+10, y0+cyC-radius-intOs, innerPaint);
                    canvas.drawText("N", cxC+x0-4, y0+cyC-radius-intOs, textPaint);
                    canvas.drawRect(radius+cxC+x0+intOs, 39, radius+cxC+x0+intOs+7, 49, innerPaint);
                    canvas.drawText("E", radius+cxC+x0+intOs,49, textPaint);
                    canvas.drawRect(cxC+x0-4, y0+cyC+radius+10+intOs-10, cxC+x0-4+8, y0+cyC+radius+10+intOs, innerPaint);
                    canvas.drawText("S", cxC+x0-4, y0+cyC+radius+10+intOs, textPaint);
                    canvas.drawRect(cxC+x0-radius-10-intOs, 39, cxC+x0-radius-10-intOs+11, 49, innerPaint);
                    canvas.drawText("W", cxC+x0-radius-10-intOs, 49, textPaint);
                    canvas.drawLine(cxC+x0, cyC-radius-intOs, cxC+x0, y0+cyC+radius+10+intOs-10, textPaint);
    		        canvas.drawLine(cxC+x0-radius-10-intOs+10, cyC, radius+cxC+x0+intOs, cyC, textPaint);
    		        
    		        // The heading is split by quadrant into an angle intB from an axis. At 30
    		        // degrees intB is 60, getXY123 gives x = 40·cos 60 = 20 and y = 40·sin 60 =
    		        // 34, and the needle ends 20 right and 34 up. At 300 degrees intB is 60 and
    		        // getXY4 swaps sine and cosine, so the needle ends 34 left and 20 up. Headings
    		        // of exactly 0, 90, 180 or 270 match no range, so no needle is drawn for them.
    		        if (intDegNorth>0 && intDegNorth<90) 
    		        {
    		        	intB=90-intDegNorth;
    		        	getXY123();
    		            x=cxC+intX;y=cyC-intY;
    		        	canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
    		        }
    		        else
    		        {
    		        	if (intDegNorth>90 && intDegNorth<180) 
    		            {
    		        		intB=intDegNorth-90;
    		        		getXY123();
    		            	x=cxC+intX;y=intY+cyC;
        		        	canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
    		            }
    		        	else
    		        	{
		        			if (intDegNorth>180 && intDegNorth<270)
		        			{
		        				intB=270-intDegNorth;
		        				getXY123();
		        				x=cxC-intX;y=intY+cyC;
		        				canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
		        			}
		        			else
		        			{	
			        			if (intDegNorth>270 && intDegNorth<360)
			        			{	
			        				intB=360-intDegNorth;
			        				getXY4();
			        				x=cxC-intX;y=cyC-intY;
			        				canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
			        			}
		        			}	
    		        	}
    		        }	
    		        			
    		        // Heading, pitch and roll are printed as whole degrees on white boxes: the
    		        // heading near the centre, pitch to the left below the dial and roll to the
    		        // right.
    		        degNPaint.setColor(Color.BLACK);
    		        canvas.drawRect(cxTxt-2, 50-r.height()-2, cxTxt+intTagLen+3, 53, innerPaint);
    		        canvas.drawText(strDegNorth, cxTxt, cyTxt, degNPaint);
    		        
    		        degNPaint.setColor(Color.BLACK);
    		        canvas.drawRect(cxTxt-radius-10,radius+50,cxTxt-radius+16,radius+50+20, innerPaint);
    		        canvas.drawText(strDegPitch, cxTxt-radius-10, radius+50+10, degNPaint);
    		        canvas.drawText("Pitch", cxTxt-radius-10, radius+50+20, degNPaint);
    		        
    		        canvas.drawRect(radius+cxTxt+15,radius+50,radius+cxTxt+37,radius+50+20, innerPaint);
    		        canvas.drawText(strDegRoll, radius+cxTxt+15, radius+50+10, degNPaint);
    		        canvas.drawText("Roll", radius+cxTxt+15, radius+50+20, degNPaint);
    		        
    		        //Mag Strength: yellow up to level 1, blue up to level 2, red above
    		        Paint paintBar = new Paint();
    		        paintBar.setStyle(Paint.Style.STROKE);
    	            paintBar.setStrokeWidth(1);
    	            
    	            paintBar.setColor(Color.WHITE);
    	            int intMagPowerValue=(int)dblMagPowerValue;
    	            String strMagPowerValue=String.valueOf(intMagPowerValue);
    	            int intLevel1=70;
    	            int intLevel2=130;
    	            int intBarHeight=200;
    	            int intBarWidth=14;
    	            
    	            
    	            int intBarStartX=cxC-7;
    	            // The bar's bottom is 30 + 45 + 30 + 200 = 305 pixels down and it grows upward
    	            // one pixel per microtesla, capped at 200. A strength of 50 fills rows 305
    	            // down to 256 in yellow; 250 fills all 200 rows in red.
    	            int intStart=radius+cyC+30+intBarHeight,intHeight,intHeightMax;
    	            intHeight=(intStart-(int)dblMagPowerValue);
    	            intHeightMax=intStart-intBarHeight;
    	            int i1,i2;
    	            i1=(intStart-intLevel1);
    	            i2=(intStart-intLevel2);
    	            
    	            Rect rBar=new Rect(intBarStartX, intHeightMax,intBarStartX+intBarWidth , intStart);

    	            
    	            if (dblMagPowerValue>intLevel2)
    	            	paintBar.setColor(Color.RED);
    	            else
    	            {	
    	            	if (dblMagPowerValue>intLevel1)
    	            		paintBar.setColor(Color.BLUE);
    	            	else 
    	            		paintBar.setColor(Color.YELLOW);
    	            }	
    	            
    	            if (dblMagPowerValue>intBarHeight) intHeight=intHeightMax;
        			for (int i=intStart;i>intHeight;i--) canvas.drawLine(intBarStartX, i, intBarStartX+intBarWidth, i, paintBar);
        			
        			paintBar.setColor(Color.WHITE);
        			canvas.drawRect(cxTxt-20, y0+intStart+10, cxTxt+55, y0+intStart+20, innerPaint);
            		canvas.drawText("Mag. Field uT", cxTxt-20, y0+intStart+20, degNPaint);
            		
        			canvas.drawRect(intBarStartX, intHeight-15, intBarStartX+32, intHeight-5, innerPaint);
        			canvas.drawText(strMagPowerValue+"uT", intBarStartX, intHeight-5, degNPaint);
    	            
    	            canvas.drawRect(rBar, paintBar);
                 	
                } // disp comp
                
                // The position marker is a large "." at text size 80 on the overlay's point, with
                // the map tag centred 20 pixels below it on a white box.
                lPoint = new Point();
                projection.toPixels(locationPoint, lPoint);
                canvas.drawText(".",lPoint.x-11, lPoint.y+3, mePaint);
                Rect r=new Rect();
                hereiamPaint.getTextBounds(strMapTag, 0, strMapTag.length(), r);
                int intTagLen=r.width();
                canvas.drawRect(lPoint.x-intTagLen/2-1, lPoint.y+20-r.height(), lPoint.x+intTagLen/2+2,lPoint.y+20+2, innerPaint);
                canvas.drawText(strMapTag,lPoint.x-intTagLen/2, lPoint.y+20, hereiamPaint);
            	lPoint=null;
            
            
            // An empty heading column is set to "0" in memory only.
            if (ACTIVITYCURRAttributes[0][24].equals("")) ACTIVITYCURRAttributes[0][24]="0";
            
        	intRow=0;

            // Rows come from the activity's buffers, and intRow is the row index plus one, so pin
            // numbers match list positions even when rows without the map flag are skipped.
            for (int i=0;i<intNumROws;i++)
            {
            	if (ACTIVITYAttributes[i][11].equals("1")) // marked for display in Maps
            	{
	            	intRow=i+1;
	            	
	                Double latitude = Double.parseDouble(ACTIVITYAttributes[i][3]);
	        	    Double longitude = Double.parseDouble(ACTIVITYAttributes[i][4]);
	        	    GeoPoint geopoint = new GeoPoint(latitude.intValue(), longitude.intValue());
	                point = new Point();
	                projection.toPixels(geopoint, point);
                    
	                // A pin is hit when the tap lies within 20 pixels left or right of its point
	                // and between 30 pixels above and 20 below it.
	                if (onTapPoint!=null)
	                {	
		                Point clickedPoint = new Point();
		                projection.toPixels(onTapPoint, clickedPoint);
		                
		        	    int intRad=20;
		                Rect rectArea = new Rect(point.x-intRad,point.y-intRad-10,point.x+intRad,point.y+intRad);
		                
		                if (rectArea.contains(clickedPoint.x, clickedPoint.y))
		                {
		                	intSelRow=intRow;
		                	blnInfoDisplayed=true;
		                	
		                	String strNewFileName=ACTIVITYAttributes[i][0];
		                	boolean blnMP4=false;
		                	// The thumbnail shown is always the ".jpg" with the same base name,
		                	// which for a video is the JPEG written when the video was copied.
		                	String strFileType=strNewFileName.substring(strNewFileName.length()-4, strNewFileName.length());
		                	if (strFileType.equalsIgnoreCase(".mp4")) blnMP4=true;
		                	
		                	String strNewFileNameJPG=strNewFileName.substring(0, strNewFileName.length()-4)+".jpg";
		                	int i1=(strNewFileName.length())-4;
		                	
		                	boolean blnFileExits=true;
		                	// This writes the activity's strFilenameThumb field.
		                	strFilenameThumb=strNewFileNameJPG;
		        			fstream =null;
		        			try
		        			{
		        				fstream =new FileInputStream(Environment.getExternalStorageDirectory() + "/"+strFoldername+"/"+strFilenameThumb);
		        			}
		        			catch (FileNotFoundException e) 
		                    { blnFileExits=false; } 
		        			if (blnFileExits)
		        			{
		        				
		    	            	//Cal Sample Size based on pic
		        				BitmapFactory.Options BMOptions = new BitmapFactory.Options();
		    					// Only a sample size of 16 is applied; any other value, including
		    					// the 2 set for videos, decodes at full size.
		    					if (blnMP4)
		    						intSampleSize=2;
		    					else
		    						intSampleSize=intSampleSizeRet(ACTIVITYAttributes[i][0]);
		    					
		    					if (intSampleSize==16)
		    					{
		    						BMOptions.inSampleSize=intSampleSize;
		    						bitmapOrgPic = BitmapFactory.decodeStream(fstream, null, BMOptions);
		    					}
		    					else
		    						bitmapOrgPic = BitmapFactory.decodeStream(fstream , null, null);
		    					
		    					
		    					
		    					// A file that cannot be decoded has its stream closed here, and
		    					// the window is drawn without a picture.
		    					if (bitmapOrgPic==null)
		    					{
		    						if (blnFileExits)
		    		        		{
		    		        			try
		    		        			{
		    		        				fstream.close();
		    		        			}
		    		        			catch (IOException ioe)
		    		        			{
		    		        				Log.e("MapPicsOverlay()","MapPicsOverlay() draw() fstream.close(): "+ioe.getMessage());
		    		        			}
		    		        		}	
		    						blnFileExits=false;
		    						Log.e("MapPicsOverlay()","MapPicsOverlay() draw() Picture Has Zero Size: ");
		    						drawInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		    					}	
		    					else
		    					{
			    	            	// The picture is scaled so that its longer side is 200 pixels:
			    	            	// 400 by 300 gives scale 0.5 and a size of 200 by 150.
			    	            	int intMaxSize=200;
			    	    			widthPic=bitmapOrgPic.getWidth();
			    	            	heightPic=bitmapOrgPic.getHeight();
			    	            	
			    	            	float scale;
			    	            	if (widthPic>heightPic)
			    	            		scale=((float)intMaxSize)/widthPic;		    	            	
			    	    			else
			    	    				scale=((float)intMaxSize)/heightPic;
		    					
		    	            	Matrix matrix3 = new Matrix();// resize the bit map
		    	            	matrix3.postScale(scale, scale);
			            		resizedBitmap=null;
		    	            	resizedBitmap = Bitmap.createBitmap(bitmapOrgPic, 0, 0, widthPic, heightPic, matrix3, true);
			            		int newWidth = resizedBitmap.getWidth();
		        				int newHeight = resizedBitmap.getHeight();
		        				drawInfoWindow(canvas, mapView, shadow, point,intRow,i,newHeight,newWidth);
			                    
		    					// The picture is drawn 12 pixels right of the pin and 70 pixels
		    					// above its scaled height, inside the info window drawn just
		    					// before.
		    					canvas.drawBitmap(resizedBitmap, point.x+2+5+5, point.y-newHeight-70, paint);
		    					
			        			// For videos the stored size is divided by 3 after drawing, which
			        			// makes the window used by later hit tests smaller.
			        			if (blnMP4)
			        			{	
			            			widthPic=widthPic/3;
			            			heightPic=heightPic/3;
			        			}	
		    	        	}	
		        		}
		        		else
		        		{
		        			drawInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		        		}	
		        		
		        		if (blnFileExits)
		        		{
		        			try
		        			{
		        				fstream.close();
		        			}
		        			catch (IOException ioe)
		        			{
		        				Log.d("MapPicsOverlay()","MapPicsOverlay() draw() fstream.close(): "+ioe.getMessage());
		        			}
		        		}	
	                }// select row
	                else
	                {
	                	// A tap outside this pin's area while this pin is selected. Inside its
	                	// info window the tap arms the editor handshake once per new tap; outside
	                	// the window it clears the selection.
	                	if (intSelRow==intRow)
	                	{
	                		Rect r2;
		                	if (blnFileExits)
		                	{
		                		r2=getRectInfoWindow(canvas, mapView, shadow, point,intRow,i,heightPic,widthPic);
		                		if (r2.contains(clickedPoint.x, clickedPoint.y))
			                	{
		                			if (!blnExitForListActivitySelRow)
		                    		{
		                    			if (blnExitForListActivitySelRowOnTapNew)
		                    			{
		                            		Toast.makeText(context, "Please wait.Loading EDITOR for Pin "+intRow+" ....", Toast.LENGTH_SHORT).show();
		                    				blnExitForListActivitySelRowOnTapNew=false;
		                    				blnExitForListActivitySelRow=true;
		                    			}	
		                    		}
			                	}	
		                		else
		                		{
		                			intSelRow=0;
		                			blnInfoDisplayed=false;
			                		heightPic=0;widthPic=0;
		                		}	
		                	}	
		                	else
		                	{
		                		r2=getRectInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		                		if (r2.contains(clickedPoint.x, clickedPoint.y))
			                	{
		                			if (!blnExitForListActivitySelRow)
		                    		{
		                    			if (blnExitForListActivitySelRowOnTapNew)
		                    			{
		                            		Toast.makeText(context, "Please wait.Loading EDITOR for Pin "+intRow+" ....", Toast.LENGTH_SHORT).show();
		                    				blnExitForListActivitySelRowOnTapNew=false;
		                    				blnExitForListActivitySelRow=true;
		                    			}	
		                    		}
			                	}	
		                		else
		                		{
		                			intSelRow=0;
		                			blnInfoDisplayed=false;
			                		heightPic=0;widthPic=0;
		                		}	
		                	}	
		                		 	
	                	}	
	                	
	                	
	                }
	                }
	            	
	            	// pin and direction arrow
	                Bitmap bitmapPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin4);
	                
	                // The pin and arrow images are decoded from resources for every drawn row on
	                // every redraw.
	                int intPinWidth = bitmapPin.getWidth();
			        int intPinHeight = bitmapPin.getHeight();
			        
	                bitmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow2);
	                
					int width = bitmapOrg.getWidth();
			        int height = bitmapOrg.getHeight();
			        
			    	// The new size equals the old one, so the scale is 1 and only the rotation by
			    	// the row's heading in column 18 changes the arrow.
			    	int newWidth=width;
			        int newHeight=height;
			        float scaleWidth = ((float) newWidth) / width;
			        float scaleHeight = ((float) newHeight) / height;
			        matrix=new Matrix();
				    matrix.preScale(scaleWidth, scaleWidth);
					
					// rotate the arrow by the stored bearing
					fltData30=Float.parseFloat(ACTIVITYAttributes[i][18]);
					// The arrow rotates about its centre; on screen a heading of 90 turns it a
					// quarter turn clockwise.
					matrix.preRotate(fltData30, width / 2, height / 2);
			        resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
			        
			        matrix=null;
			        String strRowNum=String.valueOf(intRow);
			        
	        		// The pin's bottom centre sits on the point and the arrow is centred on it.
	        		// The number is drawn in white, shifted 4 pixels left for one digit and 8 for
	        		// two.
	        		canvas.drawBitmap(bitmapPin, point.x - intPinWidth / 2, point.y - intPinHeight, paint);
	        		canvas.drawBitmap(resizedBitmap, point.x - width / 2, point.y - height / 2, paint);
	        		
	        		// Number for each pin
	        		if (intRow<10)
	        			canvas.drawText(strRowNum, point.x-4,point.y-height/3-3, textPaintWhite);
	        		else
	        			canvas.drawText(strRowNum, point.x-8,point.y-height/3-3, textPaintWhite);
	                
	                // References are dropped after each row.
	                bitmapOrgPic=null;
	                bitmapOrg=null;
        	    	resizedBitmap=null;
        	    	
        	    	point=null;
            	}
        	}
        
            
    		
            // While the editor is opening, the previous tap point is restored so that the selected
            // pin stays selected across redraws; otherwise the current tap is remembered for next
            // time.
            if (blnExitForListActivitySelRow)
            	onTapPoint=onTapPointPrev;
            else
            	onTapPointPrev=onTapPoint;
            	
            super.draw(canvas, mapView, shadow);
        	
        }

	    /**
	     * Same rectangle as drawInfoWindow, used for hit tests: left at the point's x + 7, right
	     * at x + width, top 75 + picHeight above the point, bottom 15 above it. The width is 145
	     * unless picWidth is at least 131, in which case it is picWidth + 15, so a picture 200
	     * wide gives 215.
	     */
	    private Rect getRectInfoWindow(Canvas canvas, MapView mapView,boolean shadow, Point selDestinationOffset,int intRow, int i,int picHeight,int picWidth)
		{
	    	INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
	    	
        	if (picWidth<INFO_WINDOW_WIDTH-14)
        		INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
        	else
        		INFO_WINDOW_WIDTH=picWidth+15;
        	Integer intINFO_WINDOW_HEIGHT=75;
    		Rect r = new Rect();
		    r.left =selDestinationOffset.x+2+5;
		    r.top = selDestinationOffset.y-intINFO_WINDOW_HEIGHT-picHeight;
		    r.right = selDestinationOffset.x+INFO_WINDOW_WIDTH;
		    r.bottom = selDestinationOffset.y-15;
		       
			return r;
        } 

	    /**
	     * RectF version of getRectInfoWindow with the same geometry.
	     */
	    private RectF getRectFInfoWindow(Canvas canvas, MapView mapView,boolean shadow, Point selDestinationOffset,int intRow, int i,int picHeight,int picWidth)
		{
	    	INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
	    	
        	if (picWidth<INFO_WINDOW_WIDTH-14)
        		INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
        	else
        		INFO_WINDOW_WIDTH=picWidth+15;
        	Integer intINFO_WINDOW_HEIGHT=75;
    		RectF r = new RectF();
		    r.left =selDestinationOffset.x+2+5;
		    r.top = selDestinationOffset.y-intINFO_WINDOW_HEIGHT-picHeight;
		    r.right = selDestinationOffset.x+INFO_WINDOW_WIDTH;
		    r.bottom = selDestinationOffset.y-15;
		       
			return r;
        }

		
		/**
		 * Draws the rounded window and five text lines at fixed offsets above the point: date and
		 * time, sensor values, and up to three lines of the note from column 6. The window grows
		 * upward by picHeight so that the picture fits above the text. It always returns false.
		 */
		private boolean drawInfoWindow(Canvas canvas, MapView mapView,
	            boolean shadow, Point selDestinationOffset,int intRow,int rowIndex,int picHeight,int picWidth  ) {
			
			INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
			
			if (picWidth < (INFO_WINDOW_WIDTH - 14)){
				INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
			} else {
				INFO_WINDOW_WIDTH = (picWidth + 15);
			}
			
			java.lang.Integer INFO_WINDOW_HEIGHT = 75;
			
			String text1, text1a, text3, text4, text5 = "", text6 = "";
			
			// text3 ends up as the note from column 6; the assignments before it are overwritten.
			text3 = ACTIVITYAttributes[rowIndex][6];
			
			text3 = String.valueOf(intRow);
			
			text3 = ACTIVITYAttributes[rowIndex][6];  
			
			// The note is wrapped onto up to three lines of 23 characters each
			if (text3.length() > 23) {		
					// Notes wrap every 23 characters into at most three lines, and past 69
					// characters the third line gets "...". A 50-character note gives characters
					// 0-22, 23-45 and 46-49.
					text4 = text3.substring(0, 23);
					if (text3.length() > 46) {
						text5 = text3.substring(23, 46);
						if (text3.length() > 69) {
							text6 = text3.substring(46, 69);
							text6 = text6 + "...";
						} else {
							text6 = text3.substring(46, text3.length());
						}
					} else {
						text5 = text3.substring(23, text3.length());					
					}	
			} else {
				text4 = text3;
			}
			RectF infoWindowRect = new RectF(selDestinationOffset.x+2+5, selDestinationOffset.y - INFO_WINDOW_HEIGHT - picHeight, selDestinationOffset.x + INFO_WINDOW_WIDTH, selDestinationOffset.y - 15);
			canvas.drawRoundRect(infoWindowRect, 5, 5, getInnerPaint());
			canvas.drawRoundRect(infoWindowRect, 5, 5, getBorderPaint());
			text1 = ACTIVITYAttributes[rowIndex][1]
				    + "    " 
				    + ACTIVITYAttributes[rowIndex][2];
			

			
			// Each value is followed by its unit label, giving "1013mB:21degC:50uT" for pressure
			// 1013, temperature 21 and field strength 50.
			text1a = ACTIVITYAttributes[rowIndex][15] 
							+ "mB:" + ACTIVITYAttributes[rowIndex][16] + "degC:" + ACTIVITYAttributes[rowIndex][17] + "uT";
			
			canvas.drawText(text1, selDestinationOffset.x+10, selDestinationOffset.y - 60, getTextPaintColourBlack());
			canvas.drawText(text1a, selDestinationOffset.x+10, selDestinationOffset.y - 50, getTextPaintColourBlue());
			canvas.drawText(text4, selDestinationOffset.x+10, selDestinationOffset.y - 40, getTextPaintColourRed());
			canvas.drawText(text5, selDestinationOffset.x+10, selDestinationOffset.y - 30, getTextPaintColourRed());
			canvas.drawText(text6, selDestinationOffset.x+10, selDestinationOffset.y - 20, getTextPaintColourRed());

			return false;
		 }
			
		 private Paint getInnerPaint() {
			return innerPaint;
		 }
		 
		 private Paint getTextPaint() {
			return textPaint;
		 }
		 
		 private Paint getTextPaintColour() {
				return textPaintRed;
		}
		 private Paint getTextPaintColourBlack() {
				return textPaintBlack;
			}
		 
		 private Paint getTextPaintColourRed() {
				return textPaintRed;
			}
		 private Paint getTextPaintColourGreen() {
				return textPaintGreen;
			}
		 private Paint getTextPaintColourBlue() {
				return textPaintBlue;
			}
		 private Paint getBorderPaint() {
			return borderPaint;
		 }
		
		 /**
		  * Needle offsets for the first three quadrants from intB and length intR: x = 40·cos B
		  * and y = 40·sin B, truncated, so B = 60 gives 20 and 34.
		  */
		 private void getXY123() {
			 double dblY;
			 double dblX;
			 double dblC = Math.toRadians(intB);
			 dblY = intR * Math.sin(dblC);
			 dblX = intR * Math.cos(dblC);
			 intX = (int) dblX;
			 intY = (int) dblY;			 
		 }

		 /**
		  * Fourth-quadrant version with sine and cosine swapped: B = 60 gives x 34 and y 20.
		  */
		 private void getXY4() {
			 double dblY;
			 double dblX;
			 double dblC = Math.toRadians(intB);
			 dblY = intR * Math.cos(dblC);
			 dblX = intR * Math.sin(dblC);
			 intX = (int) dblX;
			 intY = (int) dblY;			 
		 }

		/**
		 * Every tap is stored and arms the editor handshake. In manual mode (column 15 "2") the
		 * tap also becomes the user's position: columns 4 and 5 are saved, the marker and the
		 * shared Location move, and the single-row position table is updated. The tap is always
		 * reported as handled.
		 */
		public boolean onTap(GeoPoint p, MapView mapView) {
			onTapPoint = p;
			
		
			blnExitForListActivitySelRowOnTapNew = true;			
			
			if (ACTIVITYCURRAttributes[0][15].contentEquals("2")){
			
			if (mDbHelper == null) {
				mDbHelper = new DbAdapter(context);
				mDbHelper.open();
			}
			
			
				
			ACTIVITYCURRAttributes[0][4] = String.valueOf(onTapPoint.getLatitudeE6());
			ACTIVITYCURRAttributes[0][5] = String.valueOf(onTapPoint.getLongitudeE6());
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L,
						ACTIVITYCURRAttributes);
			
			
			locationPoint = onTapPoint;
			location.setLatitude(p.getLatitudeE6() / 1E6);
			location.setLongitude(p.getLongitudeE6() / 1E6);
			storeCurrPosInArchive4();
			}
			
			return true;
		}
	}

		
	/**
	 * Overlay that draws the "pin" image with its top-left corner at the activity's GeoPoint p,
	 * shifted 32 pixels up.
	 */
	class MapOverlay extends Overlay
	{
		 
	    @Override
	    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) 
	    {
	        super.draw(canvas, mapView, shadow);                   
	 
	        //---translate the GeoPoint to screen pixels---
	         Point screenPts = new Point();
	         mapView.getProjection().toPixels(p, screenPts);
	       
	         //---add the marker---
	         Bitmap bmp = BitmapFactory.decodeResource(
	           getResources(), R.drawable.pin);            
	         canvas.drawBitmap(bmp, screenPts.x, screenPts.y-32, null);         
	         return true;
	    }
	    
	  
	}
}
