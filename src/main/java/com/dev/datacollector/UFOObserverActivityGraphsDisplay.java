/*
 * Loads the archived sensor rows of one activity from the local database and plots them on a
 * full-screen custom view. The plot is either three overlaid series (magnetic field, temperature
 * and pressure) or one chosen series with a details box. onCreate reads the activity number and
 * graph choice from the launching Intent and writes the selection back through DbAdapter. It then
 * copies the archive rows into the shared ACTIVITYAttributes and ACTIVDISPAttributes arrays and
 * attaches a DrawOnTop view. The view's onDraw reads those arrays and the screen size fields and
 * stores each plotted point's pixel position; onTouchEvent hit-tests touches against those
 * positions to choose the row the box shows. The database handle is opened in onCreate, onStart or
 * onResume when it is null and closed in onStop, and onResume swaps in a fresh view, so touch
 * state starts over after each resume.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Displays the archived magnetic field, temperature and pressure readings
 * of the selected activity as graphs. Touching a plotted point shows its details.
 */
public class UFOObserverActivityGraphsDisplay extends Activity {

    /**
     * Tag passed to every Log.e call in the lifecycle handlers, the row loader and the drawing
     * loops, so all of this class's log lines can be filtered together.
     */
    private static final String TAG = "UFOObserverActivityGraphsDisplay";
	private static final String FILE_TAG = " UFOObserverActivityGraphsDisplay() ";
	/**
	 * Joined in onCreate with the ACTIVITYS_PIC_ID entry for the selected activity to form
	 * strFoldername; for example SELACTIVITY 2 picks "3" and gives "UFOObservr3".
	 */
	public static final String FOLDERPREF = "UFOObservr";
	private static final String APP_TAG = "UFOObservr";  


	/**
	 * Set only inside the extras branch of onCreate, so it stays empty when the activity is
	 * started without extras.
	 */
	private String strFoldername = "";

	private static final int FLASH_ON = 1;
	private static final int FLASH_ONAverage = 1;


	public static final int MAP_ACTIVITY = 120;
	public static final int LIST_ACTIVITY = 121;
	public static final int GRID_ACTIVITY = 122;
	private static final int CAMERA_ACTIVITY = 123;
	private static final int CAMERAPREVIEW_ACTIVITY = 124;
	private static final int RUNWEB_ACTIVITY = 125;
	private static final int WEBSITE_ACTIVITY = 126;
	private static final int RUNWEB2_ACTIVITY = 160;
	private static final int RUNWEB3_ACTIVITY = 161;
	private static final int WEBSITE_ACTIVITY2 = 171;
	private static final int SEARCH_ACTIVITY = 151;
	public static final int WEBFACEBOOK_ACTIVITY = 150;
	private static final int OTHERFACEBOOK_ACTIVITY = 152;
	private static final int OTHERTWITTER_ACTIVITY = 153;

	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;
	public static final int EDITSETTINGS_DATA = 107;
	public static final int ADD_DATA = 108;
	public static final int EXPORT_DATA = 109;
	public static final int SMSEMAIL_DATA = 111;
	public static final int EDIT_DATA_MSG = 131;
	public static final int TAKE_PICTURE = 132;
	public static final int EDIT_DATA_MAPTAG = 133;
	protected static final int DISPLAY_URI_ALBUM = 155;
	protected static final int DISPLAY_URI_PICTURE = 156;
	protected static final int SELECTED_URI_PICTURE = 157;
	protected static final int EXIT_URI_PICTURE = 158;

	public static final int DEBUG_ON = 0;
	public static final int DISP_INTERVALCOUNT = 10;
	public static final int LATidx_c = 4;
	public static final int LONGidx_c = 5;
	public static final int SENSOR30idx_c = 24;
	public static final String GPRS_ON = "1";
	public static final String GPRS_OFF = "2";
	public static final String strGPSBUTTON = "gps";
	public static final String strNETWORKBUTTON = "other";

    /**
     * Each of these three tables has seven entries and is indexed by SELACTIVITY, so the selected
     * activity number must lie between 0 and 6; ACTIVITYS_ARCHIVE_TABLE supplies the table name
     * that InitGetActivityList reads.
     */
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch", 
    							"activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};       
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr", 
    	"activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};   
    public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};   
    
    public int intIntervalCount = 0;
    /**
     * Fixes the row capacity of ACTIVITYS, ACTIVITYAttributes, ACTIVDISPAttributes and the three
     * coordinate arrays; InitGetActivityList writes one slot per cursor row, so the archive table
     * it reads must hold at most 200 rows.
     */
    public int NUM_ACTIVITY_RECORDS = 200;                      //Max number of saves 
	/**
	 * Gives 21 slots, indices 0 to 20, which InitGetActivityList fills as 0 image, 1 date, 2 time,
	 * 3 latitude, 4 longitude, 5 location, 6 to 10 cat1 to cat5, 11 map display flag and 12 to 20
	 * the nine sensor columns.
	 */
	public int NUM_ACTIVITY_ATTRIBUTES = 21;					//0 index
	/**
	 * Gives the six slots InitGetActivityList fills in ACTIVDISPAttributes: 0 image, 1 date, 2
	 * latitude, 3 longitude, 4 cat1 and 5 map display flag.
	 */
	public int NUM_ACTIVDISP_ATTRIBUTES =  6;					//0 index
	/**
	 * Both expressions add and remove one, so the column counts equal the attribute counts, 21 and
	 * 6; field initializers run in declaration order, so these read the values assigned just
	 * above.
	 */
	public int NUM_ACTIVITY_COLUMNS = NUM_ACTIVITY_ATTRIBUTES + 1 - 1;
	public int NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES + 1 - 1;
	/**
	 * InitGetActivityList sets both counters to the number of rows read; onDraw bounds its plot
	 * loops by intNumActivityItems and uses intNumActivityDisplayItems to size the x step, clear
	 * coordinates and bound the touch search.
	 */
	public int intNumActivityItems = 0;    			       //newly created activities items (subset of ACTIVITY array)
	public int intNumActivityDisplayItems = 0;				// as above before cut down
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    public String[][] ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    /**
     * Hold the pixel position of each row's most recently plotted point, indexed by row; onDraw
     * zeroes them for every loaded row at the start of a frame, and a y of 0 marks a row with no
     * point, which onTouchEvent skips.
     */
    public int[] ACTIVDISPAttributesXCoordInt = new int[NUM_ACTIVITY_RECORDS];
    public int[] ACTIVDISPAttributesYCoordInt = new int[NUM_ACTIVITY_RECORDS];
    /**
     * Indexed by plot order rather than by row: entry k holds the row number of the k-th point
     * drawn in the latest series, so it differs from the row index whenever earlier rows had empty
     * values.
     */
    public int[] ACTIVDISPAttributesYCatPosInt = new int[NUM_ACTIVITY_RECORDS];
    public int intActivityRowColor = 0;					//remove activity row from table to make editing easier
    public int intRemoveActivityRow = 0;
    public int intActivArrayIndex = 0;					//set in search routine to index into ACTIVITYAttributes
    public long lngRecordId = 1;						//record id of found activity
    public boolean blnEditing = false;				//editing existing activity
    

    /**
     * Sized 2 by 27, since 21 + 1 + 3 + 2 adds six slots to the 21 attribute columns.
     */
    public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2 ];
	public int intNumROws = 0;
	
	private DbAdapter mDbHelper = null;
	
    public int NUM_CONFIG_RECORDS = 7;                     //Max number of saves 
	/**
	 * Evaluates to 16 slots per configuration record, so fetchConfActivityTableToArray in onCreate
	 * fills a 7 by 16 array.
	 */
	public int NUM_CONFIG_ATTRIBUTES = 15 + 1;					//0 index
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
	
	private DbAdapter2 mDbHelper2 = null;
	/**
	 * Comes from the Intent extra "com.dev.activ.intselactivity" and stays 0 without extras; it
	 * selects the archive table and picture id, is written back to the selection table, and the
	 * single-graph titles show it plus one.
	 */
	public int SELACTIVITY = 0;
	
    public int NUM_ACTIVITY_RECORDS4 = 1;                      //Max number of saves 
    public String[] ACTIVITYS4 = new String[NUM_ACTIVITY_RECORDS4];
    public String[][] ACTIVITY4Attributes = new String[NUM_ACTIVITY_RECORDS4][NUM_ACTIVITY_ATTRIBUTES];
    public String[][] ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
    public String[][] ACTIVITYCURR4Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	public int intNumROws4 = 0;
	
	
	private DbAdapter4 mDbHelper4 = null;
	
    public static final String MAP_TAG_1 = "Here I Am";
    public static final String MAP_TAG_1_Q = "Where Am I?";
    public static final String MAP_TAG_2 = "Lets Go Here";
    public static final String MAP_TAG_2_Q = "Where Am I?";
    public static final String MAP_TAG_3 = "Here It Is";
    public static final String MAP_TAG_3_Q = "Where Am I?";

    private double lat, lon;
    
	final public Collator usCollator = Collator.getInstance(Locale.US);
	
	
	public android.location.Criteria criteria;
	public Criteria criteriaN;
	public LocationManager locationManager;
	public Geocoder geoCoder;

	
	List<Overlay> mapOverlays;
	MapView mapView;
	View zoomView;
	ZoomControls mZoom;
	public MapController mapController;
	public OverlayItem overlayitemDB;
	public GeoPoint p;
	public GeoPoint pointDB;
	
	private ImageButton btnCaptureMap;
	private ImageButton btnDirectionsImage;
	private Button btnDirectionsText;
	private ImageButton btnHelpImage;
	private ImageButton btnOutAboutImage;
	private ImageButton btnTag;
	private ImageButton btnquestionmarkImage;
	private Button mGps;
	private Button mGpsOnOff;
	private Button mGpsOther;
	private ImageButton mGpsOtherImage;
	private TextView mInputData;
	private Button mPanE;
	private Button mPanN;
	private Button mPanS;
	private Button mPanW;
	private Button mPicOrPin;
	private Button mSat;
	private ImageButton mSearch;
	private SensorManager mSensorManager;
	private Button mTraffic;
	private ImageButton mWhereAmI;
	private Button mZin;
	private Button mZout;
	private TextView txtGpsAccuracy;
	private ProgressDialog pd;
	private ProgressDialog pd1;
	Drawable drawable;
	LinearLayout linearLayout;
	public EditText editDeleteRow;
	public EditText editTextCost;
	
	public Intent intentCameraViewActivity;
	public Intent intentGridViewActivity;
	public Intent intentListViewActivity;
	public Intent intentMapViewActivity;
	public Intent intentWebFaceBookViewActivity;
	
	public DrawOnTop mDraw;
	private DrawOnTop mDrawOnTop;
	public View mDrawOnTopview;
	
	public long lngRetVal;
	boolean installed;
	boolean installed2;
	int intSampleSize;
	public int intSearch;
	public int intSearchIndex;
	public int intSearchMax;
	int int_ButtonWidth;
	int int_DisplayX;
	int int_DisplayY;
	int int_SaveX;
	int int_SaveY;
	int int_StartX;
	int int_StartY;
	
	public boolean blnRawDataHasTriggeredStatus;
	public boolean blnRawDataHasTriggeredStatusAverage;
	public boolean blnRawDataHasTriggeredStatusLock;
	public boolean blnRawDataHasTriggeredStatusLockAverage;
	public float[] fltRawDataArray;
	public float[] fltRawDataArrayAverage;
	public float[] fltRawDataArrayPlot;
	public float[] fltRawDataAvgArray;
	public float[] fltRawDataAvgArrayAverage;
	public float[] fltRawDataAvgArrayPlot;
	public float[] fltRawDataRevArray;
	public float[] fltRawDataRevArrayAverage;
	public float[] fltRawDataSampleArray;
	public float[] fltRawDataSampleArrayAverage;
	
	public boolean blnOverlay = false;
	public String strSelTab = "";
	public String STARTZOOMLEVEL = "15";
	public int intMAXSTARTZOOMLEVEL = 21;
	private int intZoomlevel = 15;
	private float fltInputData = (float) 0.0;
    private float[] mValues = { 0.0F,0.0F,0.0F };

	private String strXval = "0";
	private String strYval = "0";
	private String strZval = "0";
	
	public float gpsAccuracy = 0.0F;
	private long lngGpsTimeMsecs = 3000;
	private float fltGpsDistMeters = 1.0F;
	private long lngOtherTimeMsecs = 3000;
	private float fltOtherDistMeters = 1.0F;
	
	/**
	 * onCreate fills this 2 by 2 array from the selection table, then treats [0][0] as the record
	 * id and overwrites [0][1] with the selected activity number before saving it back.
	 */
	public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
	public int intMapRunning = 0;
	public int intManualMode = 0;
	private boolean blnLockedOut = false;
	private Point selPoint = null;
	public int intSelPinNum = 0;
	Location location = null;
	public int intPictureSaved = 0;
	public int intTakingPicture = 0;
	private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");
	private String strFilenameBase = "";
	private String strFilename = "";
	private String strFilenameThumb = "";
	public boolean blnAddressExists = false;
	public String strSearch = "";
	public boolean blnSearching = false;
	private volatile Thread uiThread2 = null;
	public boolean blnOnStartUpRoutineDone = false;
	public boolean blnThreadRunning = false;
	double dblLat = 0.0;
	double dblLong = 0.0;
	String strManual = "M";
	String strAuto = "A";
	private GestureDetector gestureDetector = null;
	boolean blnExitForListActivitySelRow = false;
	boolean blnExitForListActivitySelRowCalled = false;
	boolean blnExitForListActivitySelRowOnTapNew = false;
	String strIsSmall = "";
	
	public Canvas mCanvas = null;
	public long lngDrawTimeMs = 0;
	public int intGLScreenWidth = 0;
	public int intScreenWidth = 0;
	public int intScreenHeight = 0;
	public int intScreenCenterX = 0;
	public int intScreenCenterY = 0;
	private boolean blnRawEnabledDone = false;
	private String deviceAddress = "";
	private String _DEVICEADDRESS = "00:00:5E:00:53:01";
	private boolean blnDoneWaiting = false;
	private boolean blnFilterON = false;
	private boolean blnRecordON = false;
	private boolean blnPlayBackON = false;
	private boolean blnRecording = false;
	private boolean blnPlayingBack = false;
	public int intRawDataPtr = 0;
	public int intRawDataXVal = 0;
	public int intRawDataYVal = 0;
	public int intRawDataBLINKThreshold = 500;
	public int intRawDataBLINKCounter = 0;
	public int intRawDataHEARTLowThreshold = 119;
	public int intRawDataHEARTHighThreshold = 130;
	public int intRawDataHEARTCounter = 0;
	public int intRawDataHEARTBeat = 0;
	public int intRawDataHEARTBeatDisplay = 0;
	public int intRawDataHEARTPeriodCounter = 0;
	public int intRawDataNONBRAINCounter = 0;
	public float fltRawDataPtr = 0.0F;
	public float fltRawDataXVal = 0.0F;
	public float fltRawDataYVal = 0.0F;
	public float fltRawDataYValOrg = 0.0F;
	public String strRawDataYValOrg = "0";
	public float fltPrevRawDataYVal = 0.0F;
	public float fltRawDataYValLocked = 0.0F;
	public float fltRawDataScrYVal = 0.0F;
	public int intProgressStage = 0;
	public int intProgressCount = 0;
	public int intProgressEnd = 5;
	public boolean blnStartMeasure = false;
	public float fltRawYTouchPosTrigLevel = 200.0F;
	public float fltRawYTouchPosTrigLevelMag = 200.0F;
	public float fltRawScrPosNegTrigLevel = 117.0F;
	public float fltRawActTrigLevel = 1500.0F;
	public int intRawActTrigLevelCounter = 0;
	public float fltRawScrYValRatio = 11.216F;
	int intMagMax = 10;
	int intMagMin = 1;
	/**
	 * Starts at intMagMin's value of 1; this initializer may read intMagMin only because that
	 * field is declared above it, and moving intMagMin lower would be an illegal forward reference
	 * that does not compile.
	 */
	int intMagVal = intMagMin;
	int intMagYVal = 1;
	boolean blnScreenWidth = false;
	int intNumInputFSamples = 128;
	boolean blnTorchONHB = false;
	boolean blnInitHB = false;
	boolean blnOKHB = false;
	boolean blnReadingInvalidHB = false;
	boolean blnReadingFINISHEDHB = false;
	long lngTimeStartmsHB = 0;
	long lngTimeEndmsHB = 0;
	long lngTimeDiffmsHB = 0;
	int intHeartRateHB = 0;
	int intHeartRatePreviousHB = 0;
	int intHeartRateNumCyclesDoneHB = 0;
	int intMaximaCountHB = 0;
	int intMaximaCountSuccessiveHB = 0;
	int intMaximaCountSampleNumHB = 10;
	float fltMaximaValue = 0.0F;
	float fltMinimaValue = 0.0F;
	float fltMaxMinDiffValueSMALLER = 0.0F;
	float fltMaxMinDiffValueLARGER = 0.0F;
	float fltMaxMinDiffValue = 0.0F;
	float fltMaxMinDiffAccValue = 0.0F;
	float fltMaxMinDiffAccValueSMALLER = 0.0F;
	float fltMaxMinDiffAccValueLARGER = 0.0F;
	float fltMaxMinDiffMeanValue = 0.0F;
	float fltAverageValue = 0.0F;
	int intInvalidLargerCountHB = 0;
	int intInvalidSmallerCountHB = 0;
	String strHereHB = "";
	float brightness = 1.0F;
	public boolean blnFlashOn = false;
	int intIsChecked1 = 0;
	
	public long lngDrawTimeMsAverage = 0;
	public int intGLScreenWidthAverage = 0;
	public int intScreenWidthAverage = 0;
	public int intScreenHeightAverage = 0;
	public int intScreenCenterXAverage = 0;
	public int intScreenCenterYAverage = 0;
	private boolean blnRawEnabledDoneAverage = false;
	private String deviceAddressAverage = "";
	private String _DEVICEADDRESSAverage = "00:00:5E:00:53:01";
	private boolean blnDoneWaitingAverage = false;
	private boolean blnFilterONAverage = false;
	private boolean blnRecordONAverage = false;
	private boolean blnPlayBackONAverage = false;
	private boolean blnRecordingAverage = false;
	private boolean blnPlayingBackAverage = false;
	public int intRawDataPtrAverage = 0;
	public int intRawDataXValAverage = 0;
	public int intRawDataYValAverage = 0;
	public int intRawDataBLINKThresholdAverage = 500;
	public int intRawDataBLINKCounterAverage = 0;
	public int intRawDataHEARTLowThresholdAverage = 119;
	public int intRawDataHEARTHighThresholdAverage = 130;
	public int intRawDataHEARTCounterAverage = 0;
	public int intRawDataHEARTBeatAverage = 0;
	public int intRawDataHEARTBeatDisplayAverage = 0;
	public int intRawDataHEARTPeriodCounterAverage = 0;
	public int intRawDataNONBRAINCounterAverage = 0;
	public float fltRawDataPtrAverage = 0.0F;
	public float fltRawDataXValAverage = 0.0F;
	public float fltRawDataYValAverage = 0.0F;
	public float fltRawDataYValOrgAverage = 0.0F;
	public String strRawDataYValOrgAverage = "0";
	public float fltPrevRawDataYValAverage = 0.0F;
	public float fltRawDataYValLockedAverage = 0.0F;
	public float fltRawDataScrYValAverage = 0.0F;
	public float fltRawYTouchPosTrigLevelAverage = 200.0F;
	public float fltRawYTouchPosTrigLevelMagAverage = 200.0F;
	public float fltRawScrPosNegTrigLevelAverage = 117.0F;
	public float fltRawActTrigLevelAverage = 1500.0F;
	public int intRawActTrigLevelCounterAverage = 0;
	public float fltRawScrYValRatioAverage = 11.216F;
	int intMagMaxAverage = 10;
	int intMagMinAverage = 1;
	/**
	 * Copies intMagMinAverage, declared just above, so it starts at 1 by the same
	 * declaration-order rule as intMagVal.
	 */
	int intMagValAverage = intMagMinAverage;
	int intMagYValAverage = 1;
	boolean blnScreenWidthAverage = false;
	int intNumInputFSamplesAverage = 128;
	boolean blnTorchONHBAverage = false;
	boolean blnInitHBAverage = false;
	boolean blnOKHBAverage = false;
	boolean blnReadingInvalidHBAverage = false;
	boolean blnReadingFINISHEDHBAverage = false;
	long lngTimeStartmsHBAverage = 0;
	long lngTimeEndmsHBAverage = 0;
	long lngTimeDiffmsHBAverage = 0;
	int intHeartRateHBAverage = 0;
	int intHeartRatePreviousHBAverage = 0;
	int intHeartRateNumCyclesDoneHBAverage = 0;
	int intMaximaCountHBAverage = 0;
	int intMaximaCountSuccessiveHBAverage = 0;
	int intMaximaCountSampleNumHBAverage = 10;
	float fltMaximaValueAverage = 0.0F;
	float fltMinimaValueAverage = 0.0F;
	float fltMaxMinDiffValueSMALLERAverage = 0.0F;
	float fltMaxMinDiffValueLARGERAverage = 0.0F;
	float fltMaxMinDiffValueAverage = 0.0F;
	float fltMaxMinDiffAccValueAverage = 0.0F;
	float fltMaxMinDiffAccValueSMALLERAverage = 0.0F;
	float fltMaxMinDiffAccValueLARGERAverage = 0.0F;
	float fltMaxMinDiffMeanValueAverage = 0.0F;
	float fltAverageValueAverage = 0.0F;
	int intInvalidLargerCountHBAverage = 0;
	int intInvalidSmallerCountHBAverage = 0;
	String strHereHBAverage = "";
	float brightnessAverage = 1.0F;
	public boolean blnFlashOnAverage = false;
	int intIsChecked1Average = 0;
	
	boolean blnStartEnabled = true;
	boolean blnSaveEnabled = false;
	boolean blnDisplayEnabled = false;
	boolean blnFirstTime = true;
	public boolean blnStartButtonPressed = false;
	public boolean blnSaveButtonPressed = false;
	public boolean blnDisplayButtonPressed = false;
	public String strChoice = "";
	public int intChoice = 0;
	public int intNumHeartRateCategory0 = 0;
	public int intNumHeartRateCategory1 = 0;
	public int intNumHeartRateCategory2 = 0;
	public int intNumHeartRateCategory3 = 0;
	public boolean blnAltColourInfoText = false;   //toggles the colour of the info box values on each touch
	/**
	 * Captured from the default Display in onCreate; onDraw uses these as the drawing width and
	 * height instead of the view's measured size, so every axis and point position is relative to
	 * the display size.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	
	private String strLatitude;
	private String strLongitude;
	public String strComment = "";
	
	/**
	 * Plays a system sound effect through the current DrawOnTop view; View.playSoundEffect is
	 * silent unless sound effects are enabled on that view, which is why the view is enabled
	 * first.
	 */
	public void playAndroidSoundEffect(int intAndoidSoundEffectConstant) {
		
		// Repointed on every call so the sound comes from the view onResume installed last, not
		// from the one created in onCreate and later removed.
		mDrawOnTopview = mDrawOnTop;
		mDrawOnTopview.setSoundEffectsEnabled(true);
		mDrawOnTopview.playSoundEffect(intAndoidSoundEffectConstant);

	    return;
	}
	
	/**
	 * Comes from the Intent extra "com.dev.activ.intselrow": 0 draws the combined three-series
	 * chart, 1 magnetic field, 2 temperature and 3 pressure; any other value draws only the axes
	 * plus an info box with a blank category label.
	 */
	public int intSelGraph = 0;

	/**
	 * Order matters here: the database must be open before the selection update and config load,
	 * SELACTIVITY must be known before InitGetActivityList picks a table, and window features must
	 * be requested before addContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Log.e(TAG, "onCreate()");
        
   		// mDbHelper is null on a fresh instance; the check keeps a second connection from being
   		// opened if the field is already set.
   		if (mDbHelper == null) {    //instantiate database as required
   		mDbHelper = new DbAdapter(this);  //instantiate new dbAdapter connection class
           mDbHelper.open();
		}
		
		// Without extras the activity keeps SELACTIVITY 0 and intSelGraph 0, skips writing the
		// selection back and leaves strFoldername empty.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
			intSelGraph = extras.getInt("com.dev.activ.intselrow");

			// Loads the stored selection row into SELECTEDACTIVTYAttributes so its record id is
			// available for the update below.
			lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);

			//update any changes to selected activity table in to selected activity field of configure options table
	        SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
	        // Long.parseLong throws NumberFormatException when [0][0] is null or not numeric, so
	        // the selection table must already hold a row with a numeric id.
	        long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
	        mDbHelper.updateSelectedActivityItem(lngRecId,SELECTEDACTIVTYAttributes[0][1]);
	        
			
	        // Example: SELACTIVITY 0 picks picture id "1", giving "UFOObservr1".
	        strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		}

		
	        Log.e(TAG, "onCreate() SELACTIVITY=" + SELACTIVITY + " strFoldername=" + strFoldername);
		
		// Sets the full-screen window flag and then removes the title bar; requestWindowFeature
		// must run before any content view is added, and addContentView only comes later, so this
		// order must be kept.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  //set full screen
		
		
        //remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Display.getWidth and getHeight report the display size in pixels; on a 480 by 800
        // display the graph's bottom axis lies at y 800 and ticks climb from there.
        Display display = getWindowManager().getDefaultDisplay();


        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        
        //load configuration values
	    lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
	    
	    // Creates the plotting view and adds it over the window at top left with WRAP_CONTENT
	    // sizing; its drawing extent comes from screenWidth and screenHeight set above, not from
	    // the layout.
	    mDrawOnTop = new DrawOnTop(this, getResources());
        addContentView(mDrawOnTop, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

	    Context ctx = getApplicationContext();
	    // Builds an explicit Intent for ListViewActivity from the application context and keeps it
	    // in a field.
	    intentListViewActivity = new Intent(ctx,ListViewActivity.class);
	    
	    //DrawOntop Class events
				mDrawOnTopview = mDrawOnTop; //can call to play sound effects as draw ontop derived from view
				// Enables sound effects on the view so playSoundEffect calls made through
				// mDrawOnTopview are heard.
				mDrawOnTopview.setSoundEffectsEnabled(true); 

   		// Must run after the extras branch because the table read depends on SELACTIVITY; the
   		// arrays it fills are what onDraw plots.
   		InitGetActivityList();

		// Only schedules a redraw; onDraw runs later on the UI thread, once the view is attached
		// and laid out.
		mDrawOnTop.invalidate();   //calls ondraw

        return;
        
	}
	

    
    /**
     * Resets both row counters, reads every row of the selected activity's archive table into
     * ACTIVITYS, ACTIVITYAttributes and ACTIVDISPAttributes in cursor order, and leaves the
     * counters equal to the number of rows read; earlier contents of higher slots are not cleared.
     */
    public void InitGetActivityList() {
    	
        intNumActivityItems = 0;	
        intNumActivityDisplayItems = 0;
        
		// The table name is ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], so SELACTIVITY 0 reads
		// "activity1Arch".
		Cursor c = mDbHelper.fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);  //get data from selected activity
		if (c != null){ //cursor is not null - so process it
			// On an empty cursor moveToFirst finds no row and leaves the position before the first
			// row, so the isFirst test below is false and the loop is skipped.
			c.moveToFirst();  //reset first in case this is a refresh list
			// getColumnIndex returns -1 for a column the table lacks, and getString(-1) then
			// fails, so the archive table must provide every column named here.
			int _id_column = c.getColumnIndex("_id_ArchActivitys");
			int _image_column = c.getColumnIndex("activImage");
			int _activ_date_column = c.getColumnIndex("activDate");
			int _activ_time_column = c.getColumnIndex("activTime");
			int _latpos_column = c.getColumnIndex("activLatitude");
			int _longpos_column = c.getColumnIndex("activLongitude");
			int _activ_location_column = c.getColumnIndex("activLocation");		
			int _activ_cat1_column = c.getColumnIndex("activCat1");
			int _activ_cat2_column = c.getColumnIndex("activCat2");
			int _activ_cat3_column = c.getColumnIndex("activCat3");
			int _activ_cat4_column = c.getColumnIndex("activCat4");
			int _activ_cat5_column = c.getColumnIndex("activCat5");
			int _activ_ismapdisplay_column = c.getColumnIndex("activMapDisplay");
			int _sensor10_column = c.getColumnIndex("activSensor10");
			int _sensor11_column = c.getColumnIndex("activSensor11");
			int _sensor12_column = c.getColumnIndex("activSensor12");
			int _sensor20_column = c.getColumnIndex("activSensor20");
			int _sensor21_column = c.getColumnIndex("activSensor21");
			int _sensor22_column = c.getColumnIndex("activSensor22");
			int _sensor30_column = c.getColumnIndex("activSensor30");
			int _sensor31_column = c.getColumnIndex("activSensor31");
			int _sensor32_column = c.getColumnIndex("activSensor32");
			// True only when moveToFirst landed on a row, which makes the do-while safe: its body
			// reads the current row before moveToNext is first called.
			if (c.isFirst()){  //next not allowed on empty cursor
				int i = 0;
				do {   //read in the data
					// Row i of every array describes the same record; ACTIVITYS keeps the record
					// id, and the same cursor values are copied into both the full and the display
					// arrays where they overlap.
					ACTIVITYS[i] =  c.getString(_id_column);
					ACTIVITYAttributes[i][0] = c.getString(_image_column);
					ACTIVDISPAttributes[i][0] = c.getString(_image_column);
					ACTIVITYAttributes[i][1] = c.getString(_activ_date_column);
					ACTIVDISPAttributes[i][1] = c.getString(_activ_date_column);
					ACTIVITYAttributes[i][2] = c.getString(_activ_time_column);
					ACTIVITYAttributes[i][3] = c.getString(_latpos_column);
					ACTIVDISPAttributes[i][2] = c.getString(_latpos_column);
					ACTIVITYAttributes[i][4] = c.getString(_longpos_column);
					ACTIVDISPAttributes[i][3] = c.getString(_longpos_column);
					ACTIVITYAttributes[i][5] = c.getString(_activ_location_column);
					ACTIVITYAttributes[i][6] = c.getString(_activ_cat1_column);
					ACTIVDISPAttributes[i][4] = c.getString(_activ_cat1_column);
					ACTIVITYAttributes[i][7] = c.getString(_activ_cat2_column);
					ACTIVITYAttributes[i][8] = c.getString(_activ_cat3_column);
					ACTIVITYAttributes[i][9] = c.getString(_activ_cat4_column);
					ACTIVITYAttributes[i][10] = c.getString(_activ_cat5_column);
					ACTIVITYAttributes[i][11] = c.getString(_activ_ismapdisplay_column);
					ACTIVDISPAttributes[i][5] = c.getString(_activ_ismapdisplay_column);
					// Slots 12 to 20 take sensor columns 10 through 32 in order; onDraw plots slot
					// 15 (activSensor20) as pressure, 16 (activSensor21) as temperature and 17
					// (activSensor22) as magnetic field.
					ACTIVITYAttributes[i][12] = c.getString(_sensor10_column);
					ACTIVITYAttributes[i][13] = c.getString(_sensor11_column);
					ACTIVITYAttributes[i][14] = c.getString(_sensor12_column);
					ACTIVITYAttributes[i][15] = c.getString(_sensor20_column);
					ACTIVITYAttributes[i][16] = c.getString(_sensor21_column);
					ACTIVITYAttributes[i][17] = c.getString(_sensor22_column);
					ACTIVITYAttributes[i][18] = c.getString(_sensor30_column);
					ACTIVITYAttributes[i][19] = c.getString(_sensor31_column);
					ACTIVITYAttributes[i][20] = c.getString(_sensor32_column);

					i++;
					
					// Assigned every pass, so after the last row both counters equal the number of
					// rows read; for three rows they end at 3.
					intNumActivityItems = i;
					intNumActivityDisplayItems = i;
		            
					
		        } 
				while (c.moveToNext());
				
			}
		}
		// Releases the cursor once all rows are copied into the arrays; nothing later reads from
		// it.
		c.close();  //tidy up as finished   
		
		return;
    	
    	
    }


	/*************************************************************************************************************/
	/*                                                                                                           */
	/*  Routine         : onStart                                                                                */
	/*                                                                                                           */
	/*  Description     : Reopens the database if it was closed                                                  */
	/*                                                                                                           */
	/*************************************************************************************************************/
	@Override
	public void onStart(){
		// onStop closes and nulls the handle, so returning from the background reaches this check
		// with null and reopens it; onResume follows and then finds it already open.
		super.onStart();
        Log.e(TAG, "onStart()");
		
        if (mDbHelper == null) {      //instantiate database as required
			mDbHelper = new DbAdapter(this);  //instantiate new dbAdapter connection class
				mDbHelper.open();
		}

	}

    /*************************************************************************************************************/
    /*                                                                                                           */
    /*  Routine         : OnStop / onPause / onResume / OnDestroy                                                */
    /*                                                                                                           */
    /*  Description     : Lifecycle handlers - database close/reopen and graph view recreation                    */
    /*                                                                                                           */
    /*                                                                                                           */
    /*************************************************************************************************************/
    @Override
    public void onStop() {
    	// Closing here pairs with the reopen checks in onStart and onResume.
    	super.onStop();   //call base handler

        Log.e(TAG, " OnStop()");
	
        
        // Nulling after close is what makes those null checks reopen the database instead of
        // reusing a closed handle.
        if (mDbHelper != null) {
    		mDbHelper.close();   //close database class
    		mDbHelper = null;   //force close
        }
        
        return;
    }
    
    @Override
    protected void onPause() {
    	// Only logs; the database stays open until onStop.
    	super.onPause(); 

        Log.e(TAG, " OnPause()");

    	return;
    }
    
    
    /**
     * Reopens the database if needed and puts a new DrawOnTop view in place of the earlier one.
     * From here on mDrawOnTop, and the touch and sound code that uses it, refer to this view.
     */
    @Override
    protected void onResume() {
    	super.onResume();

        Log.e(TAG, " OnResume()");


        // Reopens if onStop closed the handle and onStart did not already reopen it.
        if (mDbHelper == null) {    //instantiate database as required
    		mDbHelper = new DbAdapter(this);  //instantiate new dbAdapter connection class
            mDbHelper.open();
    		}
        
        		// Removes the earlier view so only one DrawOnTop sits in the content; on first
        		// launch onResume follows onCreate, so the view added there is removed here.
        		if (mDrawOnTop != null && mDrawOnTop.getParent() != null) {
        			((ViewGroup) mDrawOnTop.getParent()).removeView(mDrawOnTop);
        		}
        		// The fresh view starts with blnTouched and blnFirstValue false and
        		// intInfoRowNumber 0, so the info box returns to the first row with a value and
        		// the previous selection is lost.
        		mDrawOnTop = new DrawOnTop(this, getResources());
        		addContentView(mDrawOnTop, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
    	return;
    }
    
    @Override
    public void onDestroy() {
    	// Only logs; the database handle was already closed in onStop.
    	super.onDestroy();   //call base handler
    		
    		
        Log.e(TAG, " onDestroy()");
        

    }
    
    //View that draws the graphs and the information box
    class DrawOnTop extends View {
        
    	/**
    	 * Row shown in the info box; onDraw sets it to the first row holding a value until a touch
    	 * sets blnTouched, after which onTouchEvent alone chooses it.
    	 */
    	int intInfoRowNumber = 0;
    	String strInfoRowNumber = "";
    	String strInfoHeartRate = "";
    	String strInfoDescription = "";
    	String strInfoComment = "";
    	int intInfoRowNumberX = 0;
    	int intInfoRowNumberY = 0;
    	int intInfoHeartRateX = 0;
    	int intInfoHeartRateY = 0;
    	int intInfoDescriptionX = 0;
    	int intInfoDescriptionY = 0;
    	int intInfoCommentX = 0;
    	int intInfoCommentY = 0;
    	/**
    	 * blnTouched stops onDraw overriding a touched row; blnFirstValue is set on the first
    	 * value seen and never reset on this view, so the first-row default is chosen during the
    	 * first draw only.
    	 */
    	boolean blnTouched = false;
    	boolean blnFirstValue = false;
    	
        /**
         * Text paints from size 14 to 60 in white, black, yellow, red, green and blue, all set up
         * in the constructor.
         */
        Paint mPaintWhite0 = new Paint();
        Paint mPaintWhite;
        Paint mPaintWhite2;
        Paint mPaintBlack;
        Paint mPaintYellow;
        Paint mPaintYellow2;
        Paint mPaintRed;
        Paint mPaintRed2;
        Paint mPaintGreen;
        Paint mPaintGreen2;
        Paint mPaintBlue;

        Bitmap mBitmap = null;
        byte[] mYUVData = null;
        int mImageHeight;
        int mImageWidth;
        
        int[] mRGBData = null;
        /**
         * One 256-bin count array per colour channel, one bin per 8-bit intensity level.
         */
        int[] mRedHistogram = new int[256];
        int[] mGreenHistogram = new int[256];
        int[] mBlueHistogram = new int[256];
        /**
         * Holds the square of each bin index, filled once in the constructor so squares are looked
         * up rather than recomputed.
         */
        double[] mBinSquared = new double[256];
        
        double mRedAverage;
        double mGreenAverage;
        double mBlueAverage;
        private Bitmap _StartDisabled;
        private Bitmap _StartEnabled;
        private Bitmap _SaveDisabled;
        private Bitmap _SaveEnabled;
        private Bitmap _DisplayDisabled;
        private Bitmap _DisplayEnabled;
        
        
       	
        /**
         * Configures the paints, leaves the image buffers null and fills the table of squares; the
         * outer activity's fields are reached through the implicit outer instance, so this view
         * can only exist inside a live activity.
         */
        public DrawOnTop(Context context, Resources res) {
                super(context);
                
                
                mPaintWhite0.setStyle(Paint.Style.FILL);
                mPaintWhite0.setColor(Color.WHITE);
                mPaintWhite0.setTextSize(14);
                mPaintWhite = new Paint();
                mPaintWhite.setStyle(Paint.Style.FILL);
                mPaintWhite.setColor(Color.WHITE);
                mPaintWhite.setTextSize(18);
                mPaintWhite2 = new Paint();
                mPaintWhite2.setStyle(Paint.Style.FILL);
                mPaintWhite2.setColor(Color.WHITE);
                mPaintWhite2.setTextSize(25);
                mPaintBlack = new Paint();
                mPaintBlack.setStyle(Paint.Style.FILL);
                mPaintBlack.setColor(Color.BLACK);
                mPaintBlack.setTextSize(25);
                mPaintYellow = new Paint();
                mPaintYellow.setStyle(Paint.Style.FILL);
                mPaintYellow.setColor(Color.YELLOW);
                mPaintYellow.setTextSize(25);
                mPaintRed = new Paint();
                mPaintRed.setStyle(Paint.Style.FILL);
                mPaintRed.setColor(Color.RED);
                mPaintRed.setTextSize(25);
                mPaintRed2 = new Paint();
                mPaintRed2.setStyle(Paint.Style.FILL);
                mPaintRed2.setColor(Color.RED);
                mPaintRed2.setTextSize(60);
                mPaintGreen = new Paint();
                mPaintGreen.setStyle(Paint.Style.FILL);
                mPaintGreen.setColor(Color.GREEN);
                mPaintGreen.setTextSize(25);
                mPaintGreen2 = new Paint();
                mPaintGreen2.setStyle(Paint.Style.FILL);
                mPaintGreen2.setColor(Color.GREEN);
                mPaintGreen2.setTextSize(60);
                mPaintBlue = new Paint();
                mPaintBlue.setStyle(Paint.Style.FILL);
                mPaintBlue.setColor(Color.BLUE);
                mPaintBlue.setTextSize(25);
                
                //leave null as not using image
                mBitmap = null;
                mYUVData = null;
                mRGBData = null;
                
                // Example: mBinSquared[12] holds 144.0 and mBinSquared[255] holds 65025.0.
                for(int x = 0; x < 256; x++)   // fill bin squared
                	mBinSquared[x] = (double) x * (double) x;

        }
        
        
        /**
         * Clears the screen, draws the axes, plots the series chosen by intSelGraph and, for
         * single graphs, the info box; each pass rewrites the coordinate arrays that onTouchEvent
         * reads.
         */
        @Override
        protected void onDraw(Canvas canvas) {

            // Uses the display size captured in onCreate instead of canvas.getWidth, so positions
            // match the touch coordinates only while the view covers the display from its top
            // left.
            int canvasWidth = screenWidth;
            int canvasHeight = screenHeight;

        	int x;
        	int y;
            
            int xPrev = 0;
            int yPrev = 0;

            int intCat0 = 0;   //Category number
            int intStepCategory0 = 0;
            int intStepCategory1 = 0;
            int intStepCategory2 = 0;
            int intStepCategory3 = 0;

            int newImageWidth = canvasWidth;

    		int intLeft = (canvasWidth - newImageWidth) / 2;
            
            Paint paint = new Paint();
        	Rect rAll = new Rect(0,0,canvasWidth, canvasHeight);
            Rect rLeft = new Rect(1,1,canvasWidth - 1, 200);
            Rect rRight = new Rect(1, 300, canvasWidth - 1, canvasHeight - 1);
            // Box 330 px wide ending 4 px from the right edge and spanning y 2 to 110; on an 800
            // px wide screen it runs from x 466 to 796.
            Rect rInfo = new Rect(canvasWidth - 274 - 60,2,canvasWidth - 4, 110);
    		Rect rProgress = new Rect((canvasWidth - 200)/2, 140, (canvasWidth - 200)/2 + 200, 190);

            // Written every frame so the outer fields always hold the size the last frame used.
            intScreenWidth = canvasWidth;
            intScreenHeight = canvasHeight;

			// Zeroing first means rows not plotted in this frame keep y 0, which onTouchEvent
			// treats as having no point.
			for (int i = 0; i < intNumActivityDisplayItems; i++){
    			ACTIVDISPAttributesXCoordInt[i] = 0;
    			ACTIVDISPAttributesYCoordInt[i] = 0;
    			ACTIVDISPAttributesYCatPosInt[i] = 0;
			}
            
			// With n loaded rows the step is width / (n - 1), for example 800 / 4 = 200 for five
			// rows; with one or none it is the full width, and only intStepCategory0 feeds the x
			// positions below.
			if (intNumActivityDisplayItems > 1) {   
   				 intStepCategory0 = (intScreenWidth) / (intNumActivityDisplayItems - 1);
   			}else{
   				 intStepCategory0 = (intScreenWidth);
   			}
			if (intNumActivityDisplayItems > 1) {   
   				 intStepCategory1 = (intScreenWidth) / (intNumActivityDisplayItems - 1);
   			}else{
   				 intStepCategory1 = (intScreenWidth);
   			}   
			if (intNumActivityDisplayItems > 1) {   
   				 intStepCategory2 = (intScreenWidth) / (intNumActivityDisplayItems - 1);
   			}else{
   				 intStepCategory2 = (intScreenWidth);
   			}
			if (intNumActivityDisplayItems > 1) {   
   				 intStepCategory3 = (intScreenWidth) / (intNumActivityDisplayItems - 1);
   			}else{
   				 intStepCategory3 = (intScreenWidth);
   			}

			
			
        	paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
           
			
            // Filling the whole area black erases the previous frame before anything is drawn.
            canvas.drawRect(rAll, paint);   


            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);            
            paint.setColor(Color.YELLOW);
            paint.setTextSize(15);  
            
            // Yellow y axis along the left edge and x axis along the bottom at y intScreenHeight,
            // from which all plotted heights are measured.
            canvas.drawLine(0, 0, 0, intScreenHeight, paint);
            canvas.drawLine(0, intScreenHeight, intScreenWidth, intScreenHeight, paint);
    

            
            // The combined graph's axis labels read row 0 and the last loaded row, so they are
            // drawn only when rows are loaded.
            if (intSelGraph == 0) {
            
	            //x-axis labels
	            if (intNumActivityDisplayItems > 0) {
	            // Labels the x axis with the date of the first loaded row at the left and the last
	            // loaded row 60 px from the right; the count check keeps the index
	            // intNumActivityDisplayItems - 1 from being -1.
	            canvas.drawText(ACTIVDISPAttributes[0][1], 0, intScreenHeight - 5, paint);
	            canvas.drawText(ACTIVDISPAttributes[intNumActivityDisplayItems - 1][1], intScreenWidth - 60, intScreenHeight - 5, paint);
	            }
	
	        	// The legend sits 150 px from the right edge, each entry a 30 px coloured line
	        	// with its name 2 px after it.
	        	int intxSt = 150;
            	int intySt = 20;
        	
	           paint.setColor(Color.RED);
	           paint.setStrokeWidth(2);  //set wide for plot lines
	           canvas.drawLine(intScreenWidth - intxSt, 15, intScreenWidth - intxSt + 30, 15, paint);    
	        		 
	           paint.setColor(Color.YELLOW);
	           canvas.drawText("Magnetic Field.",intScreenWidth - intxSt + 30 + 2, intySt, paint); 
	    
	    
	           paint.setColor(Color.GREEN);
	           canvas.drawLine(intScreenWidth - intxSt, 40, intScreenWidth - intxSt + 30, 40, paint);    
	        		 
	           paint.setColor(Color.YELLOW);
	           canvas.drawText("Temperature",intScreenWidth - intxSt + 30 + 2, 45, paint); 
	      
	           paint.setColor(Color.WHITE);
	           canvas.drawLine(intScreenWidth - intxSt, 65, intScreenWidth - intxSt + 30, 65, paint);    
	        		 
	           paint.setColor(Color.YELLOW);
	           canvas.drawText("Pressure",intScreenWidth - intxSt + 30 + 2, 70, paint); 
	      
	           
	           //label y axis of each attribute
	           
	           paint.setStyle(Paint.Style.FILL);
	           paint.setStrokeWidth(2);  //set wide for plot lines
	           paint.setColor(Color.RED);
	           // Subtracting -6 moves each label's baseline 6 px below its tick; the tick at
	           // height minus 25 gets its text baseline at height minus 19.
	           int intyOS = -6;         //offset to line label text up with its tick
	           
	           // Ticks every 25 px up to 300; magnetic values map one unit per pixel, so the tick
	           // 100 px up reads 100.
	           canvas.drawText("25", 11, intScreenHeight - 25 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 25, 10, intScreenHeight - 25, paint);
	           canvas.drawText("50", 11, intScreenHeight - 50 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 50, 10, intScreenHeight - 50, paint);
	           canvas.drawText("75", 11, intScreenHeight - 75 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 75, 10, intScreenHeight - 75, paint);
	           canvas.drawText("100", 11, intScreenHeight - 100 - intyOS, paint); 
	           canvas.drawLine(0, intScreenHeight - 100, 10, intScreenHeight - 100, paint);      
	           canvas.drawText("125", 11, intScreenHeight - 125 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 125, 10, intScreenHeight - 125, paint);
	           canvas.drawText("150", 11, intScreenHeight - 150 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 150, 10, intScreenHeight - 150, paint);
	           canvas.drawText("175", 11, intScreenHeight - 175 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 175, 10, intScreenHeight - 175, paint);
	           canvas.drawText("200", 11, intScreenHeight - 200 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 200, 10, intScreenHeight - 200, paint);
	           canvas.drawText("225", 11, intScreenHeight - 225 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 225, 10, intScreenHeight - 225, paint);
	           canvas.drawText("250", 11, intScreenHeight - 250 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 250, 10, intScreenHeight - 250, paint);
	           canvas.drawText("275", 11, intScreenHeight - 275 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 275, 10, intScreenHeight - 275, paint);
	           canvas.drawText(">300", 11, intScreenHeight - 300 - intyOS, paint);
	           canvas.drawLine(0, intScreenHeight - 300, 10, intScreenHeight - 300, paint);
	  
	           paint.setStyle(Paint.Style.FILL);
	           paint.setStrokeWidth(2);  //set wide for plot lines
	          
	           
	           
		       // Plots the magnetic series; rows whose slot 17 is null or empty are skipped
		       // entirely, taking no x position and drawing nothing.
		       for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
		    	   
		    	   paint.setColor(Color.RED);
		    	    
                  Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[i][16] 
                    		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);

                  //do Magnetic Values
			      if (ACTIVITYAttributes[i][17] != null && !ACTIVITYAttributes[i][17].isEmpty()) {   //not empty or null

			    	  // The first row with any value, in any series, becomes the info-box default
			    	  // unless a touch has already chosen a row.
			    	  if (!blnFirstValue){
			    		  blnFirstValue = true;
			    		  if (!blnTouched) {
			    			  intInfoRowNumber = i;  //first value of graph that has a real value
			    		  }
			    	  }
			    	  
		    		  // x comes from the count of points already plotted, not from the row index,
		    		  // so skipped rows leave no horizontal gap.
		    		  x = intCat0 * intStepCategory0;   //x position of this point
			    	  
			    	  // The stored text must be a whole number, since Integer.valueOf throws
			    	  // NumberFormatException otherwise; a reading of 120 lands at height minus
			    	  // 120, and 450 is clamped to height minus 300, level with the ">300" tick.
			    	  if (Integer.valueOf(ACTIVITYAttributes[i][17]) > 300){
	    				   y =  intScreenHeight  - 300;
		    	       }else{
	    				   y =  intScreenHeight - Integer.valueOf(ACTIVITYAttributes[i][17]);
		    	       }
			    	  
			    	  // The first point draws a zero-length line, then only its circle; later
			    	  // points are shifted 15 px left and joined to the previous point. With five
			    	  // points on an 800 px screen x becomes 0, 185, 385, 585, 785, keeping the
			    	  // last circle on screen.
			    	  if (intCat0 == 0) {

			    		  canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
			    		  
			    	  }else {
			    		  x -= 15;
			    		  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
			    	  }
			    	  
			    	  
			    	  canvas.drawCircle(x, y, 5, paint);
			    	  paint.setColor(Color.YELLOW);
 
					  // The label is the row number i + 1, not the plot position, so rows skipped
					  // for empty values show as missing numbers.
					  canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);

		    		  // Stored at row index i; in the combined chart the temperature and pressure
		    		  // loops later overwrite the same rows, so after a frame these hold pressure
		    		  // positions, which does not matter because touch is handled only for single
		    		  // graphs.
		    		  ACTIVDISPAttributesXCoordInt[i] = x;
		    		  ACTIVDISPAttributesYCoordInt[i] = y;  
		    		  // Maps plot position to row: with rows 0 and 2 holding values, entry 0 holds
		    		  // 0 and entry 1 holds 2.
		    		  ACTIVDISPAttributesYCatPosInt[intCat0] = i;
			    	  xPrev = x;      //set for next draw
			    	  yPrev = y;  
			    	  intCat0++;  //increment category for next point
			    	  
			      }
		       }
		       

         	   // Green labels at x 51 reuse the same 25 px ticks; each temperature unit is 5 px,
         	   // so every tick is 5 degrees.
         	   paint.setColor(Color.GREEN);
         	   
		           canvas.drawText("5", 51, intScreenHeight - 25 - intyOS, paint);
		           canvas.drawText("10", 51, intScreenHeight - 50 - intyOS, paint);
		           canvas.drawText("15", 51, intScreenHeight - 75 - intyOS, paint);
		           canvas.drawText("20", 51, intScreenHeight - 100 - intyOS, paint); 
		           canvas.drawText("25", 51, intScreenHeight - 125 - intyOS, paint);
		           canvas.drawText("30", 51, intScreenHeight - 150 - intyOS, paint);
		           canvas.drawText("35", 51, intScreenHeight - 175 - intyOS, paint);
		           canvas.drawText("40", 51, intScreenHeight - 200 - intyOS, paint);
		           canvas.drawText("45", 51, intScreenHeight - 225 - intyOS, paint);
		           canvas.drawText("50", 51, intScreenHeight - 250 - intyOS, paint);
		           canvas.drawText("55", 51, intScreenHeight - 275 - intyOS, paint);
		           canvas.drawText(">60", 51, intScreenHeight - 300 - intyOS, paint);
		  
		           paint.setStyle(Paint.Style.FILL);
		           paint.setStrokeWidth(2);  //set wide for plot lines
		          
			       // Restarting the plot count puts the temperature series back at the left edge;
			       // xPrev and yPrev still hold the last magnetic point, but the first point of
			       // this series draws only a dot, so no line joins the two series.
			       intCat0 = 0;
			       
			       for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
			    	   
			    	   paint.setColor(Color.GREEN);
			    	    
	                  Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[i][16] 
	                    		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);
	                //do Temperature Values
				    if (ACTIVITYAttributes[i][16] != null && !ACTIVITYAttributes[i][16].isEmpty()) {   //not empty or null
				    	
				    	    if (!blnFirstValue){
				    		  blnFirstValue = true;
				    		  if (!blnTouched) {
				    			  intInfoRowNumber = i;  //first value of graph that has a real value
				    		  }
				    	  }
			    		   
			    		   x = intCat0 * intStepCategory0;   //x position of this point
			    		   
				    		   // A reading of 20 maps to height minus 100, on the "20" tick; above
				    		   // 60 is clamped to height minus 300, and a negative reading gives a
				    		   // y below the bottom axis.
				    		   if (Integer.valueOf(ACTIVITYAttributes[i][16]) > 60){
				    			   y =  intScreenHeight  - 300;
				    		   }else{
				    			   y =  intScreenHeight - Integer.valueOf(ACTIVITYAttributes[i][16]) * 5;
				    		   }
                          					    		   
				    	  if (intCat0 == 0) {
				    		  canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
				    	  }else {
				    		  x -= 15;
				    		  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
				    	  }
				    	  
				    	  canvas.drawCircle(x, y, 5, paint);
					          
			    	  	  paint.setColor(Color.YELLOW);
			    	  
						  canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);

				    	  ACTIVDISPAttributesXCoordInt[i] = x;
				    	  ACTIVDISPAttributesYCoordInt[i] = y;
				    	  ACTIVDISPAttributesYCatPosInt[intCat0] = i;
				    	  xPrev = x;      //set for next draw
				    	  yPrev = y;  
				    	  intCat0++;  //increment category for next point
				    	  
				      }
			       }

	    	
	        	   paint.setColor(Color.WHITE);
	        	   
		           // White labels at x 81: pressure is offset by 800 and mapped one millibar per
		           // pixel, so the tick 25 px up reads 825.
		           canvas.drawText("825", 81, intScreenHeight - 25 - intyOS, paint);
		           canvas.drawText("850", 81, intScreenHeight - 50 - intyOS, paint);
		           canvas.drawText("875", 81, intScreenHeight - 75 - intyOS, paint);
		           canvas.drawText("900", 81, intScreenHeight - 100 - intyOS, paint); 
		           canvas.drawText("925", 81, intScreenHeight - 125 - intyOS, paint);
		           canvas.drawText("950", 81, intScreenHeight - 150 - intyOS, paint);
		           canvas.drawText("975", 81, intScreenHeight - 175 - intyOS, paint);
		           canvas.drawText("1000", 81, intScreenHeight - 200 - intyOS, paint);
		           canvas.drawText("1025", 81, intScreenHeight - 225 - intyOS, paint);
		           canvas.drawText("1050", 81, intScreenHeight - 250 - intyOS, paint);
		           canvas.drawText("1075", 81, intScreenHeight - 275 - intyOS, paint);
		           canvas.drawText(">1100", 81, intScreenHeight - 300 - intyOS, paint);
        
				   paint.setStyle(Paint.Style.FILL);
				   paint.setStrokeWidth(2);  //set wide for plot lines
				          
               
				   // Restarts the plot count so the pressure series also begins at the left edge.
				   intCat0 = 0;
				       
				   for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
				    	   
			    	   paint.setColor(Color.WHITE);
	                  Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][15]= " + ACTIVITYAttributes[i][15] 
	                    		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);
		             //do Pressure Values
				    if (ACTIVITYAttributes[i][15] != null && !ACTIVITYAttributes[i][15].isEmpty()) {   //not empty or null


			    	    if (!blnFirstValue){
			    		  blnFirstValue = true;
			    		  if (!blnTouched) {
			    			  intInfoRowNumber = i;  //first value of graph that has a real value
			    		  }
			    	    }
			    	    					    		   
				    	x = intCat0 * intStepCategory0;   //x position of this point
				    		   
				    	// A reading of 1013 maps to height minus 213; 1200 is clamped to height
				    	// minus 300; below 800 the point would drop under the axis.
				    	if (Integer.valueOf(ACTIVITYAttributes[i][15]) > 1100){
				    			 y =  intScreenHeight  - 300;
				    	}else{
				    			 y =  intScreenHeight - (Integer.valueOf(ACTIVITYAttributes[i][15]) - 800);
				    	}
	                    
				    	// Checked after the mapping so it replaces the height plus 800 position a
				    	// zero reading would get, putting it 10 px above the axis instead.
				    	if (Integer.valueOf(ACTIVITYAttributes[i][15]) == 0){
			    			 y =  intScreenHeight - 10;   //draw at botttom of screen to denote no measurement
				    	}
					            					    		   
				    	if (intCat0 == 0) {
				    			  canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
				    	}else {
				    			  x -= 15;
				    			  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
				    	}
				    	  
					    	  
				    	canvas.drawCircle(x, y, 5, paint);
						  
						paint.setColor(Color.YELLOW);
						  
						canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);

				    	ACTIVDISPAttributesXCoordInt[i] = x;
				    	ACTIVDISPAttributesYCoordInt[i] = y;
				    	ACTIVDISPAttributesYCatPosInt[intCat0] = i;
					    xPrev = x;      //set for next draw
					    yPrev = y;  
					    intCat0++;  //increment category for next point
					    	  
				    }
				 }
 

            }else if (intSelGraph == 1){

            // Shows the activity number counting from 1, so SELACTIVITY 0 titles the graph "...
            // 1"; the title uses the paint left yellow at size 15 by the axis setup.
            int intHeartRateSel = (SELACTIVITY + 1);
        	int intyOS1 = -6;
           canvas.drawText("Magnetic Field Strength uT " + intHeartRateSel, 0, 10, paint);
           canvas.drawText("25", 11, intScreenHeight - 25 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 25, 10, intScreenHeight - 25, paint);
           canvas.drawText("50", 11, intScreenHeight - 50 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 50, 10, intScreenHeight - 50, paint);
           canvas.drawText("75", 11, intScreenHeight - 75 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 75, 10, intScreenHeight - 75, paint);
           canvas.drawText("100", 11, intScreenHeight - 100 - intyOS1, paint); 
           canvas.drawLine(0, intScreenHeight - 100, 10, intScreenHeight - 100, paint);      
           canvas.drawText("125", 11, intScreenHeight - 125 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 125, 10, intScreenHeight - 125, paint);
           canvas.drawText("150", 11, intScreenHeight - 150 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 150, 10, intScreenHeight - 150, paint);
           canvas.drawText("175", 11, intScreenHeight - 175 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 175, 10, intScreenHeight - 175, paint);
           canvas.drawText("200", 11, intScreenHeight - 200 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 200, 10, intScreenHeight - 200, paint);
           canvas.drawText("225", 11, intScreenHeight - 225 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 225, 10, intScreenHeight - 225, paint);
           canvas.drawText("250", 11, intScreenHeight - 250 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 250, 10, intScreenHeight - 250, paint);
           canvas.drawText("275", 11, intScreenHeight - 275 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 275, 10, intScreenHeight - 275, paint);
           canvas.drawText(">300", 11, intScreenHeight - 300 - intyOS1, paint);
           canvas.drawLine(0, intScreenHeight - 300, 10, intScreenHeight - 300, paint);
            

           paint.setStyle(Paint.Style.FILL);
           paint.setStrokeWidth(2);  //set wide for plot lines
          
	       // Magnetic-only graph: same mapping and spacing as the combined chart, drawn in blue.
	       intCat0 = 0;
	       
	       for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
	    	   
	    	   // Reset every pass because each plotted point switches the paint to yellow for its
	    	   // row label.
	    	   paint.setColor(Color.BLUE);
	    	    
             //do Magnetic Values
             Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[i][16] 
                		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);
           
			      // Same null-or-empty rule as the combined chart, so only rows with a magnetic
			      // reading get a point and a touchable position.
			      if (ACTIVITYAttributes[i][17] != null && !ACTIVITYAttributes[i][17].isEmpty()) {   //not empty or null

     			   if (!blnFirstValue){
   			    		  blnFirstValue = true;
   			    		  if (!blnTouched) {
   			    			  intInfoRowNumber = i;  //first value of graph that has a real value
   			    		  }
   			    	  }
			    		   
			    		   x = intCat0 * intStepCategory0;   //x position of this point
			    		   
			    		   if (Integer.valueOf(ACTIVITYAttributes[i][17]) > 300){
			    			   y =  intScreenHeight  - 300;
			    		   }else{
			    			   y =  intScreenHeight - Integer.valueOf(ACTIVITYAttributes[i][17]);
			    		   }
			                  
			    		   if (intCat0 == 0) {
				    		   canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
					    	  }else {
					    		  x -= 15;
					    		  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
					    	  }

			    		   			    		   
				    	  canvas.drawCircle(x, y, 5, paint);
				          paint.setColor(Color.YELLOW);
	   			    		   
						  canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);
	                        
				    	// These positions are the ones onTouchEvent matches, since this single
				    	// series is the only one written in this frame.
				    	ACTIVDISPAttributesXCoordInt[i] = x;
				    	ACTIVDISPAttributesYCoordInt[i] = y;
				    	ACTIVDISPAttributesYCatPosInt[intCat0] = i;
					    xPrev = x;      //set for next draw
					    yPrev = y;  
					    intCat0++;  //increment category for next point
					    	  
				      }
			       }


			    	  
		}else if (intSelGraph == 2) {

            // Temperature-only graph: ticks every 25 px labelled in 5-degree steps, matching the
            // value times 5 mapping below.
            int intHeartRateSel = (SELACTIVITY + 1);
        	int intyOS = -6;
           canvas.drawText("Temperature Deg Celcius " + intHeartRateSel, 0, 10, paint);
           canvas.drawText("5", 11, intScreenHeight - 25 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 25, 10, intScreenHeight - 25, paint);
           canvas.drawText("10", 11, intScreenHeight - 50 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 50, 10, intScreenHeight - 50, paint);
           canvas.drawText("15", 11, intScreenHeight - 75 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 75, 10, intScreenHeight - 75, paint);
           canvas.drawText("20", 11, intScreenHeight - 100 - intyOS, paint); 
           canvas.drawLine(0, intScreenHeight - 100, 10, intScreenHeight - 100, paint);      
           canvas.drawText("25", 11, intScreenHeight - 125 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 125, 10, intScreenHeight - 125, paint);
           canvas.drawText("30", 11, intScreenHeight - 150 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 150, 10, intScreenHeight - 150, paint);
           canvas.drawText("35", 11, intScreenHeight - 175 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 175, 10, intScreenHeight - 175, paint);
           canvas.drawText("40", 11, intScreenHeight - 200 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 200, 10, intScreenHeight - 200, paint);
           canvas.drawText("45", 11, intScreenHeight - 225 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 225, 10, intScreenHeight - 225, paint);
           canvas.drawText("50", 11, intScreenHeight - 250 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 250, 10, intScreenHeight - 250, paint);
           canvas.drawText("55", 11, intScreenHeight - 275 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 275, 10, intScreenHeight - 275, paint);
           canvas.drawText(">60", 11, intScreenHeight - 300 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 300, 10, intScreenHeight - 300, paint);
            

           paint.setStyle(Paint.Style.FILL);
           paint.setStrokeWidth(2);  //set wide for plot lines
          
	       intCat0 = 0;
	       
	       // Same spacing and clamping as the combined temperature series; for example 35 maps to
	       // height minus 175, on the "35" tick.
	       for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
	    	   
	    	   paint.setColor(Color.BLUE);
	    	    
             //do Temperature Values
             Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[i][16] 
                		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);
           
		    if (ACTIVITYAttributes[i][16] != null && !ACTIVITYAttributes[i][16].isEmpty()) {   //not empty or null

		    	if (!blnFirstValue){
   			    		  blnFirstValue = true;
   			    		  if (!blnTouched) {
   			    			  intInfoRowNumber = i;  //first value of graph that has a real value
   			    		  }
   			    	  }
		    	   
			    		   x = intCat0 * intStepCategory0;   //x position of this point
			    		   
			    		   if (Integer.valueOf(ACTIVITYAttributes[i][16]) > 60){
			    			   y =  intScreenHeight  - 300;
			    		   }else{
			    			   y =  intScreenHeight - Integer.valueOf(ACTIVITYAttributes[i][16]) * 5;
			    		   }
			                  
			    		   if (intCat0 == 0) {
				    		   canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
					    	  }else {
					    		  x -= 15;
					    		  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
					    	  }

			    		   			    		   
				    	  canvas.drawCircle(x, y, 5, paint);
				          paint.setColor(Color.YELLOW);
	   			    		   
						  canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);
	                        
				    	ACTIVDISPAttributesXCoordInt[i] = x;
				    	ACTIVDISPAttributesYCoordInt[i] = y;
				    	ACTIVDISPAttributesYCatPosInt[intCat0] = i;
					    xPrev = x;      //set for next draw
					    yPrev = y;  
					    intCat0++;  //increment category for next point
					    	  
		    }
	       }


       }else if (intSelGraph == 3) {

            // Pressure-only graph: ticks labelled from 825 to ">1100", matching the value minus
            // 800 mapping below.
            int intHeartRateSel = (SELACTIVITY + 1);
        	int intyOS = -6;
           canvas.drawText("Atmospheric Pressue mB  " + intHeartRateSel, 0, 10, paint);
           canvas.drawText("825", 11, intScreenHeight - 25 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 25, 10, intScreenHeight - 25, paint);
           canvas.drawText("850", 11, intScreenHeight - 50 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 50, 10, intScreenHeight - 50, paint);
           canvas.drawText("875", 11, intScreenHeight - 75 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 75, 10, intScreenHeight - 75, paint);
           canvas.drawText("900", 11, intScreenHeight - 100 - intyOS, paint); 
           canvas.drawLine(0, intScreenHeight - 100, 10, intScreenHeight - 100, paint);      
           canvas.drawText("925", 11, intScreenHeight - 125 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 125, 10, intScreenHeight - 125, paint);
           canvas.drawText("950", 11, intScreenHeight - 150 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 150, 10, intScreenHeight - 150, paint);
           canvas.drawText("975", 11, intScreenHeight - 175 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 175, 10, intScreenHeight - 175, paint);
           canvas.drawText("1000", 11, intScreenHeight - 200 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 200, 10, intScreenHeight - 200, paint);
           canvas.drawText("1025", 11, intScreenHeight - 225 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 225, 10, intScreenHeight - 225, paint);
           canvas.drawText("1050", 11, intScreenHeight - 250 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 250, 10, intScreenHeight - 250, paint);
           canvas.drawText("1075", 11, intScreenHeight - 275 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 275, 10, intScreenHeight - 275, paint);
           canvas.drawText(">1100", 11, intScreenHeight - 300 - intyOS, paint);
           canvas.drawLine(0, intScreenHeight - 300, 10, intScreenHeight - 300, paint);
            

           paint.setStyle(Paint.Style.FILL);
           paint.setStrokeWidth(2);  //set wide for plot lines
          
	       intCat0 = 0;
	       
	       // Same mapping and zero rule as the combined pressure series; for example 950 maps to
	       // height minus 150, on the "950" tick.
	       for (int i = 0; i < intNumActivityItems; i++){  //number of points to plot
	    	   
	    	   paint.setColor(Color.BLUE);
	    	    
             //do Pressure Values
             Log.e(TAG,"onDraw()a " + " i=" + i + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][15]= " + ACTIVITYAttributes[i][15] 
                		  +  " ACTIVITYAttributes[i][17]= "+ ACTIVITYAttributes[i][17]);
           
			      if (ACTIVITYAttributes[i][15] != null && !ACTIVITYAttributes[i][15].isEmpty()) {   //not empty or null

		    	   if (!blnFirstValue){
  			    		  blnFirstValue = true;
  			    		  if (!blnTouched) {
  			    			  intInfoRowNumber = i;  //first value of graph that has a real value
  			    		  }
  			    	  }
			    		   
			    		   x = intCat0 * intStepCategory0;   //x position of this point
			    		   
			    		   if (Integer.valueOf(ACTIVITYAttributes[i][15]) > 1100){
			    			   y =  intScreenHeight  - 300;
			    		   }else{
			    			   y =  intScreenHeight - (Integer.valueOf(ACTIVITYAttributes[i][15]) - 800);
			    		   }
				    	  

			    		   // A stored 0 is drawn 10 px above the axis, apart from the real
			    		   // readings.
			    		   if (Integer.valueOf(ACTIVITYAttributes[i][15])  == 0){
			    			   y =  intScreenHeight - 10;   //draw at botttom of screen to denote no measurement
				    	   }
			                  
			    		   if (intCat0 == 0) {
				    		   canvas.drawLine(x, y, x, y, paint);  //draw from start point to end point
					    	  }else {
					    		  x -= 15;
					    		  canvas.drawLine(xPrev, yPrev, x, y, paint);  //draw from start point to end point
					    	  }

			    		   			    		   
				    	  canvas.drawCircle(x, y, 5, paint);
				          paint.setColor(Color.YELLOW);
	   			    		   
						  canvas.drawText("" + (i + 1), x, intScreenHeight - 5, paint);
	                        
				    	ACTIVDISPAttributesXCoordInt[i] = x;
				    	ACTIVDISPAttributesYCoordInt[i] = y;
				    	ACTIVDISPAttributesYCatPosInt[intCat0] = i;
					    xPrev = x;      //set for next draw
					    yPrev = y;  
					    intCat0++;  //increment category for next point
					    	  
				      }
			       }


        }
	     
            
            // Drawn for every graph but the combined one; it describes the row in intInfoRowNumber
            // and relies on that row index being inside the 200-row arrays.
            if (intSelGraph != 0) {  //show information on graph
        	
			    paint.setStyle(Paint.Style.STROKE);
		        paint.setColor(Color.YELLOW);
            
		        canvas.drawRect(rInfo, paint);   

		        paint.setStyle(Paint.Style.FILL);
	            paint.setStrokeWidth(1);            
	            paint.setColor(Color.YELLOW);
	            paint.setTextSize(15);  
	            
			    // Picks the label for the value line from intSelGraph; any value other than 1 to 3
			    // leaves it blank.
			    String strCategoryName = "";
	    		if (intSelGraph == 1) {
	    			strCategoryName = "Mag. uT=";
	    		}
    			if (intSelGraph == 2) {
	    			strCategoryName = "Temp. Celsius=";
	    		}
	    		if (intSelGraph == 3) {
	    			strCategoryName = "Press. mB=";
	    		}	    			
			    	
	           // All box text is placed relative to the box's left edge, intScreenWidth - 334, so
	           // the box and its text move together with screen width.
	           canvas.drawText("Row No.= ", intScreenWidth - 274 - 60 + 100 + 30, 22, paint);
		       paint.setTextSize(20);  
		       canvas.drawText(strCategoryName, intScreenWidth - 274 - 60+ 10, 42, paint);
	           paint.setTextSize(15);  
		       canvas.drawText("Descr1= ", intScreenWidth - 274 - 60+ 10, 62, paint);
		       
		       // Both branches draw the same label, so "Descr2= " appears whatever slot 6 holds.
		       if (ACTIVITYAttributes[intInfoRowNumber][6] != null) {
		    	   canvas.drawText("Descr2= ", intScreenWidth - 274 - 60+ 10, 82, paint);
		       }else{
		    	   canvas.drawText("Descr2= ", intScreenWidth - 274 - 60+ 10, 82, paint);
		       }
		       
		       canvas.drawText("Date= ", intScreenWidth - 274 - 60+ 10, 102, paint);
		       canvas.drawText("Time= ", intScreenWidth - 274 - 60+ 10 + 40 + 75, 102, paint);

		       
		        paint.setStyle(Paint.Style.FILL);
	            paint.setStrokeWidth(1);            
	            paint.setColor(Color.YELLOW);
	            paint.setTextSize(15);  
	            
	            // Touches flip blnAltColourInfoText, so the values switch between red and green on
	            // each hit, showing the box updated even when the same point is touched again.
	            if (blnAltColourInfoText){
	            	paint.setColor(Color.RED);
	            }else {
	            	paint.setColor(Color.GREEN);
	            }
	            
	        	// Shows the row counting from 1, matching the number printed under the point.
	        	canvas.drawText("" + (intInfoRowNumber + 1), intScreenWidth - 274 - 60 + 100 + 30 + 65, 22, paint);
	            paint.setTextSize(20);  

	            // Shows the value from the slot plotted by the current graph (17, 16 or 15); the
	            // temperature and pressure values sit 30 px further right than the magnetic value.
	            if (intSelGraph == 1 && ACTIVITYAttributes[intInfoRowNumber][17] != null) {
		    	   canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][17], intScreenWidth - 274 - 60+ 10 + 85 + 25, 42, paint);
		     	}
	    		if (intSelGraph == 2 && ACTIVITYAttributes[intInfoRowNumber][16] != null) {
		     	   canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][16], intScreenWidth - 274 - 60+ 10 + 85 + 25 + 30, 42, paint);
		     	}
	    		if (intSelGraph == 3 && ACTIVITYAttributes[intInfoRowNumber][15] != null) {
		     	   canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][15], intScreenWidth - 274 - 60+ 10 + 85 + 25 + 30, 42, paint);
		     	}	    		
	            paint.setTextSize(15);  
		        
	            
		        // Descr1 comes from cat1 (slot 6), Descr2 from cat2 (slot 7), then date (slot 1)
		        // and time (slot 2); the null checks leave a blank for any empty field, including
		        // row 0 when no rows were loaded.
		        if (ACTIVITYAttributes[intInfoRowNumber][6] != null) {
		        	canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][6], intScreenWidth - 274 - 60+ 20 + 50, 62, paint);
		        }

		        if (ACTIVITYAttributes[intInfoRowNumber][7] != null) {
		        	canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][7], intScreenWidth - 274 - 60+ 25 + 45, 82, paint);
		        }
		        
		        if (ACTIVITYAttributes[intInfoRowNumber][1] != null) {
		        	canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][1], intScreenWidth - 274 - 60+ 10 + 40, 102, paint);
		        }
		        if (ACTIVITYAttributes[intInfoRowNumber][2] != null) {
		        	canvas.drawText(ACTIVITYAttributes[intInfoRowNumber][2], intScreenWidth - 274 - 60+ 10 + 45 + 75 + 40, 102, paint);
		        }
            }
        
 
            // Hands the canvas to the base View after the custom drawing.
            super.onDraw(canvas);

        }
        
		  /**
		   * Selects the row whose plotted point lies within 15 px of a touch-down and redraws so
		   * the info box shows it; moves and other actions change nothing.
		   */
		  public boolean onTouchEvent(MotionEvent event) {         
			    float x = event.getX();
			    float y = event.getY();
			    int intXTol = 15;
			    int intYTol = 15;
			    
			    
			    if(event.getAction() == MotionEvent.ACTION_MOVE){
			    } else if (event.getAction() == MotionEvent.ACTION_DOWN){
			    
		    	    // Only single graphs are hit-tested, since in the combined chart the
		    	    // coordinate arrays hold only the pressure positions.
		    	    if (intSelGraph > 0) { 
					    for (int i= 0;i < intNumActivityDisplayItems;i++){ //look through number currently loaded
					    	// A y of 0 marks a row with no point this frame, set by the clearing
					    	// step in onDraw.
					    	if (ACTIVDISPAttributesYCoordInt[i] != 0){
		                         //data point on graph
		                         if (ACTIVDISPAttributesXCoordInt[i] > x - intXTol && ACTIVDISPAttributesXCoordInt[i] < x + intXTol) {
		                        	 if (ACTIVDISPAttributesYCoordInt[i] > y - intYTol && ACTIVDISPAttributesYCoordInt[i] < y + intYTol) {
		                        	 
		                        		 // The loop does not stop at the first hit; if several
		                        		 // points fall inside the box, each one toggles the colour
		                        		 // and sets the row, so the last matching row is shown.
		                        		 if (blnAltColourInfoText){
		                        			 blnAltColourInfoText = false;
		                        		 }else {
		                        			 blnAltColourInfoText = true;
		                        		 }
				                        	 
		                        		 blnTouched = true;
		                        		 
		                        		 // Stores the row index itself, the same index the info
		                        		 // box uses for ACTIVITYAttributes, so no plot-order
		                        		 // translation is needed.
		                        		 intInfoRowNumber =  i;   //on screen row touched
		                        		 playAndroidSoundEffect(AudioManager.FX_KEY_CLICK);
				                         // Reaches this view through the outer activity's field,
				                         // which onResume points at the view currently attached.
				                         mDrawOnTop.invalidate();     
		                        	 }  
		                         }
					    	}
					    }
					    
		    	    }
			    }
		    			    
			    // Returns true for every action, including those ignored, so the rest of each
			    // gesture keeps coming to this view.
			    return true; //event handled
			  }
        
        
    }


    
  
}
