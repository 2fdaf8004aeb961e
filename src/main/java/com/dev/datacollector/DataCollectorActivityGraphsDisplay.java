/*
 * Shows the stored readings of one chosen activity as line graphs on a full-screen custom view.
 * onCreate opens DbAdapter, reads the activity index and graph choice from the intent extras, and
 * writes the choice back to the selected-activity table. It then calls InitGetActivityList, which
 * copies that activity's archive table into the activity's row arrays. The inner DrawOnTop view
 * reads those arrays in onDraw, plots magnetic field, temperature and pressure values, and writes
 * each plotted point's screen position into coordinate arrays that its onTouchEvent searches to
 * pick the row shown in the info box. The database helper is closed in onStop and reopened in
 * onStart and onResume, and each resume replaces the drawing view with a fresh one.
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
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds both the screen state and the row arrays that the inner DrawOnTop class reads directly.
 * InitGetActivityList, called from onCreate, fills the arrays, and drawing then reads them.
 */
public class DataCollectorActivityGraphsDisplay extends Activity 
{
private static final String APP_TAG = "DataCollector";
private static final String FILE_TAG = " DataCollectorActivityGraphsDisplay() ";

/**
 * Tag passed to every Log.e call in this class.
 */
private static final String TAG = "DataCollectorActivityGraphsDisplay";     

	public static final int DEBUG_ON = 0;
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
	public static final int SENSOR30idx_c = 24;
	public static final String GPRS_ON = "1";
	public static final String GPRS_OFF = "2";
	public static final int DISP_INTERVALCOUNT = 10;
	private static final int FLASH_ON = 1;
	
	private ProgressDialog pd1;
	private ProgressDialog pd;
	
	private String strFoldername = "";
	
	/**
	 * Indexed by SELACTIVITY, so that value must stay in 0..6. The table named at that index is
	 * the one InitGetActivityList reads.
	 */
	public static final String ACTIVITYS_ARCHIVE_TABLE[] = {"activity1Arch","activity2Arch","activity3Arch","activity4Arch","activity5Arch","activity6Arch","activity7Arch"};
	public static final String ACTIVITYS_CURR_TABLE[] = {"activity1Curr","activity2Curr","activity3Curr","activity4Curr","activity5Curr","activity6Curr","activity7Curr"};
	/**
	 * Entry SELACTIVITY is appended to FOLDERPREF in onCreate. For SELACTIVITY 2 the folder name
	 * becomes UFOObservr3.
	 */
	public static final String ACTIVITYS_PIC_ID[] = {"1","2","3","4","5","6","7"};
	
	public static final int LATidx_c = 4;
	public static final  int LONGidx_c = 5;
	
	public static final String MAP_TAG_1 = "Here I Am";						
	public static final String MAP_TAG_1_Q = "Where Am I?";						
	public static final String MAP_TAG_2 = "Lets Go Here";						
	public static final String MAP_TAG_2_Q = "Where Am I?";						
	public static final String MAP_TAG_3 = "Here It Is";						
	public static final String MAP_TAG_3_Q = "Where Am I?";						
	public static final String FOLDERPREF = "UFOObservr";							// Preface of folder where pictures stored

	public static final String strGPSBUTTON = "gps";
	public static final String strNETWORKBUTTON = "other";    
	
	public boolean blnRawDataHasTriggeredStatus;
	public boolean blnRawDataHasTriggeredStatusAverage;
	public boolean blnRawDataHasTriggeredStatusLock;
	public boolean blnRawDataHasTriggeredStatusLockAverage;
	
	LinearLayout linearLayout;
	MapView mapView;  
	List<Overlay> mapOverlays;
	public MapController mapController;
	public OverlayItem overlayitemDB;
	public GeoPoint p;
	public GeoPoint pointDB;
	Drawable drawable;
	public Criteria criteria;
	public Criteria criteriaN;
	public Geocoder geoCoder;
	public LocationManager locationManager;
	private double lat;
	private double lon;
	boolean installed;
	boolean installed2;
	int intSampleSize;
	public int intSearch;
	public int intSearchIndex;
	public int intSearchMax;
	public long lngRetVal;
	private ImageButton btnHelpImage;
	private ImageButton btnDirectionsImage;
	private Button btnDirectionsText;
	private ImageButton btnTag;
    private ImageButton btnOutAboutImage;
    private ImageButton btnquestionmarkImage;
    private ImageButton mSearch;    
    private Button mZin, mZout, mSat, mPanN, mPanE, mPanW, mPanS, mTraffic, mPicOrPin, mGps, mGpsOther, mGpsOnOff;
    private ImageButton btnCaptureMap;
    private ImageButton mWhereAmI; 
    private ImageButton mGpsOtherImage;

	View zoomView;
	ZoomControls mZoom;
	private String strLatitude;							// Save latitude
	private String strLongitude;						// Save longitude
	private int intZoomlevel = 15;
	private float fltInputData = 0;
	private TextView txtGpsAccuracy;
	private TextView mInputData;
	private float[] mValues = {0,0,0};
	private SensorManager mSensorManager;
	private String strXval = "0";
	private String strYval = "0";
	private String strZval = "0";
	public float gpsAccuracy = 0;
	private long lngGpsTimeMsecs = 3000; 
	private float fltGpsDistMeters = 1;
	private long lngOtherTimeMsecs = 3000; 
	private float fltOtherDistMeters = 1;
	
	public int intIntervalCount = 0;
	/**
	 * Capacity of the row arrays allocated in the constructor. InitGetActivityList writes one
	 * entry per cursor row with no bound check, so the archive table must hold at most this many
	 * rows (200).
	 */
	public int NUM_ACTIVITY_RECORDS = 200;
	/**
	 * Width of each ACTIVITYAttributes row. Slots 0 to 20 take the 21 columns InitGetActivityList
	 * copies, and slots 15 to 17 are the ones onDraw plots.
	 */
	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	/**
	 * Width of each ACTIVDISPAttributes row, which keeps six columns: image, date, latitude,
	 * longitude, activCat1 and activMapDisplay.
	 */
	public int NUM_ACTIVDISP_ATTRIBUTES = 6;
	/**
	 * (21 + 1) - 1 evaluates to 21, equal to NUM_ACTIVITY_ATTRIBUTES. The next line gives 6 the
	 * same way.
	 */
	public int NUM_ACTIVITY_COLUMNS = (NUM_ACTIVITY_ATTRIBUTES + 1) - 1;
	public int NUM_ACTIVDISP_COLUMNS = (NUM_ACTIVDISP_ATTRIBUTES + 1) - 1;
	/**
	 * InitGetActivityList resets both counts and sets them to the number of loaded rows. onDraw
	 * uses the display count for the x step and the other count in its plotting loops.
	 */
	public int intNumActivityItems = 0;
	public int intNumActivityDisplayItems = 0;
	/**
	 * Field initializers run in declaration order, so NUM_ACTIVITY_RECORDS already holds 200 here.
	 * Declaring this array above that field would size it with the default 0.
	 */
	public String ACTIVITYS[] = new String[NUM_ACTIVITY_RECORDS];
	public String ACTIVITYAttributes[][];
	public String ACTIVDISPAttributes[][];
	/**
	 * Screen position of each row's last plotted point, rewritten on every draw. A Y of 0 marks a
	 * row that was not plotted, and onTouchEvent skips it.
	 */
	public int[] ACTIVDISPAttributesXCoordInt;
	public int[] ACTIVDISPAttributesYCoordInt;
	/**
	 * Maps a plotted position back to its row index, where position 0 is the first row that had a
	 * value. onDraw fills it.
	 */
	public int[] ACTIVDISPAttributesYCatPosInt;
	public int intActivityRowColor;	
	public int intRemoveActivityRow;	
	public int intActivArrayIndex;

	public static final int LIST_ACTIVITY = 121;
	public static final int MAP_ACTIVITY = 120;
	public static final int GRID_ACTIVITY = 122;
	// Camera			
	private static final int CAMERA_ACTIVITY = 123;
	private static final int CAMERAPREVIEW_ACTIVITY = 124;
	private static final int RUNWEB_ACTIVITY = 125;
	private static final int WEBSITE_ACTIVITY = 126;
	private static final int WEBSITE_ACTIVITY2 = 171;    
	public static final int WEBFACEBOOK_ACTIVITY = 150;
    private static final int SEARCH_ACTIVITY = 151;
    private static final int OTHERFACEBOOK_ACTIVITY = 152;
    private static final int OTHERTWITTER_ACTIVITY = 153;
	private static final int RUNWEB2_ACTIVITY = 160;
    private static final int RUNWEB3_ACTIVITY = 161;
	
	public EditText editDeleteRow;
	public EditText editTextCost;	
	public long lngRecordId;
	public boolean blnEditing;	
	private DbAdapter mDbHelper = null;
	public Intent intentListViewActivity;
	public Intent intentMapViewActivity;
	public Intent intentGridViewActivity;
	public Intent intentCameraViewActivity;
	public Intent intentWebFaceBookViewActivity;
	public String ACTIVITYCURRAttributes[][];
	
	public int intNumROws;
	/**
	 * The constructor sizes CONFIGAttributes as 7 by 16 from these two values, and onCreate fills
	 * it from the configuration table.
	 */
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	public String CONFIGAttributes[][];
	/**
	 * Index of the chosen activity: 0 from the constructor, then replaced from the intent extras.
	 * It picks the archive table name and the picture id, and graph titles show it one-based.
	 */
	public int SELACTIVITY;
	private DbAdapter2 mDbHelper2;
	
	public String ACTIVITYCURR2Attributes[][];
	
	public int NUM_ACTIVITY_RECORDS4;
	public String ACTIVITYS4[];
	public String ACTIVITY4Attributes[][];
	public String ACTIVITYCURR4Attributes[][];
	public int intNumROws4;
	private DbAdapter4 mDbHelper4;

	private DrawOnTop mDrawOnTop;
	public DrawOnTop mDraw;
	public View mDrawOnTopview;

	int int_DisplayX;
	int int_DisplayY;
	int int_StartX;
	int int_StartY;
	int int_SaveX;
	int int_SaveY;
	int int_ButtonWidth;

	/**
	 * Collator bound to US locale rules, so string comparisons do not depend on the device locale.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);

	public boolean blnOverlay = false;		
	public String strSelTab = "";
	public String STARTZOOMLEVEL = "15";
	public int intMAXSTARTZOOMLEVEL = 21;

	/**
	 * Row 0 holds the selected-activity record. Column 0 is its record id, parsed as a long in
	 * onCreate, and column 1 is the activity index written back as text.
	 */
	public String SELECTEDACTIVTYAttributes[][] = new String[2][2];
	
	public int intMapRunning = 0;
	public int intManualMode = 0;
	private boolean blnLockedOut = false;
                                    
	private static final int FLASH_ONAverage = 1;
	
	private Point selPoint = null;
	public int intSelPinNum = 0;
	Location location = null;   
	public int intPictureSaved = 0;
	public int intTakingPicture = 0;
	/**
	 * Pattern yields day, month, two-digit year, hours, minutes, seconds and milliseconds run
	 * together with no separators.
	 */
	private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");
	private String strFilenameBase = "";
	private String strFilename = "";
	private String strFilenameThumb = "";
	
	public boolean blnAddressExists = false;	
	public String strSearch ="";
	public boolean blnSearching = false;
    
	private volatile Thread uiThread2 = null;
	public boolean blnOnStartUpRoutineDone = false;
	public boolean blnThreadRunning = false;
	double dblLat = 0;
	double dblLong = 0;
    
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
   
   /**********************************************************

   BT Connection and Processing Declarations
   
**********************************************************/         
      
private boolean blnRawEnabledDone = false;
private String deviceAddress = "";

private String _DEVICEADDRESS = "00:13:EF:00:41:C4";
  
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

public float fltRawDataPtr = 0;
public float fltRawDataXVal = 0;
public float fltRawDataYVal = 0;
public float fltRawDataYValOrg = 0;
public String strRawDataYValOrg = "0";
public float fltPrevRawDataYVal = 0;
public float fltRawDataYValLocked = 0;
public float fltRawDataScrYVal = 0;

public float[] fltRawDataArray;
public float[] fltRawDataRevArray;
public float[] fltRawDataAvgArray;
public float[] fltRawDataArrayPlot;
public float[] fltRawDataAvgArrayPlot;

public float[] fltRawDataSampleArray;
public float[] fltRawDataAvgArrayAverage;
public float[] fltRawDataArrayAverage;
public float[] fltRawDataSampleArrayAverage;
public float[] fltRawDataRevArrayAverage;

public int intProgressStage = 0;
public int intProgressCount = 0;
public int intProgressEnd = 5;

public boolean blnStartMeasure = false;

public float fltRawYTouchPosTrigLevel = 200;
public float fltRawYTouchPosTrigLevelMag = 200;
public float fltRawScrPosNegTrigLevel = 117;
public float fltRawActTrigLevel = 1500;
public int intRawActTrigLevelCounter = 0;
public float fltRawScrYValRatio = 11.216f;

/**
 * intMagVal and intMagYVal below copy intMagMin, which works only because intMagMin is declared
 * first. Both start at 1.
 */
int intMagMax = 10;
int intMagMin = 1;
int intMagVal = intMagMin;
int intMagYVal = intMagMin;
boolean blnScreenWidth = false;
int intNumInputFSamples = 128;

// Heart Beat Variables
boolean blnTorchONHB = false;
boolean blnInitHB = false;
boolean blnOKHB= false;
boolean blnReadingInvalidHB = false;
boolean blnReadingFINISHEDHB = false;
long lngTimeStartmsHB = 0;
long lngTimeEndmsHB= 0;
long lngTimeDiffmsHB= 0;
int intHeartRateHB = 0;
int intHeartRatePreviousHB = 0;
int intHeartRateNumCyclesDoneHB = 0;
int intMaximaCountHB = 0;
int intMaximaCountSuccessiveHB = 0;
int intMaximaCountSampleNumHB = 10;  
float fltMaximaValue = 0;
float fltMinimaValue = 0;

float fltMaxMinDiffValueSMALLER = 0;
float fltMaxMinDiffValueLARGER = 0;
float fltMaxMinDiffValue = 0;
float fltMaxMinDiffAccValue = 0;
float fltMaxMinDiffAccValueSMALLER = 0;
float fltMaxMinDiffAccValueLARGER = 0;
float fltMaxMinDiffMeanValue = 0;
float fltAverageValue = 0;

int intInvalidLargerCountHB = 0;
int intInvalidSmallerCountHB = 0;

String strHereHB = "";		

float brightness = 1;  
public boolean blnFlashOn = false; 
int intIsChecked1 = 0;      
/**********************************************************
	   
	   BT Connection and Processing Declarations Average 
	   
	**********************************************************/         
	
	public long lngDrawTimeMsAverage = 0;

    public int intGLScreenWidthAverage = 0;
    public int intScreenWidthAverage = 0;
    public int intScreenHeightAverage = 0;
    
    public int intScreenCenterXAverage = 0;
    public int intScreenCenterYAverage = 0;	
	   
	private boolean blnRawEnabledDoneAverage = false;
	private String deviceAddressAverage = "";

	private String _DEVICEADDRESSAverage = "00:13:EF:00:41:C4";
	  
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

	public float fltRawDataPtrAverage = 0;
	public float fltRawDataXValAverage = 0;
	public float fltRawDataYValAverage = 0;
	public float fltRawDataYValOrgAverage = 0;
	public String strRawDataYValOrgAverage = "0";
	public float fltPrevRawDataYValAverage = 0;
	public float fltRawDataYValLockedAverage = 0;
	public float fltRawDataScrYValAverage = 0;

	public float fltRawYTouchPosTrigLevelAverage = 200;
	public float fltRawYTouchPosTrigLevelMagAverage = 200;
	public float fltRawScrPosNegTrigLevelAverage = 117;
	public float fltRawActTrigLevelAverage = 1500;
	public int intRawActTrigLevelCounterAverage = 0;
	public float fltRawScrYValRatioAverage = 11.216f;

	int intMagMaxAverage = 10;
	int intMagMinAverage = 1;
	int intMagValAverage = intMagMinAverage;
	int intMagYValAverage = intMagMinAverage;
	boolean blnScreenWidthAverage = false;
	int intNumInputFSamplesAverage = 128;

	// Heart Beat Variables
	boolean blnTorchONHBAverage = false;
	boolean blnInitHBAverage = false;
	boolean blnOKHBAverage= false;
	boolean blnReadingInvalidHBAverage = false;
	boolean blnReadingFINISHEDHBAverage = false;
	long lngTimeStartmsHBAverage = 0;
	long lngTimeEndmsHBAverage= 0;
	long lngTimeDiffmsHBAverage= 0;
	int intHeartRateHBAverage = 0;
	int intHeartRatePreviousHBAverage = 0;
	int intHeartRateNumCyclesDoneHBAverage = 0;
	int intMaximaCountHBAverage = 0;
	int intMaximaCountSuccessiveHBAverage = 0;
	int intMaximaCountSampleNumHBAverage = 10;
	float fltMaximaValueAverage = 0;
	float fltMinimaValueAverage = 0;

	float fltMaxMinDiffValueSMALLERAverage = 0;
	float fltMaxMinDiffValueLARGERAverage = 0;
	float fltMaxMinDiffValueAverage = 0;
	float fltMaxMinDiffAccValueAverage = 0;
	float fltMaxMinDiffAccValueSMALLERAverage = 0;
	float fltMaxMinDiffAccValueLARGERAverage = 0;
	float fltMaxMinDiffMeanValueAverage = 0;
	float fltAverageValueAverage = 0;

	int intInvalidLargerCountHBAverage = 0;
	int intInvalidSmallerCountHBAverage = 0;

	String strHereHBAverage = "";		

	float brightnessAverage = 1;  
	public boolean blnFlashOnAverage = false; 
	int intIsChecked1Average = 0;      
	    
    boolean blnStartEnabled = true;
    boolean blnSaveEnabled = false;
    boolean blnDisplayEnabled = false;
    boolean blnFirstTime = true;
	public boolean blnStartButtonPressed = false;
	public boolean blnSaveButtonPressed = false;
	public boolean blnDisplayButtonPressed = false;        	
	
	public String strComment = "";	

	public String strChoice = "";
	public int intChoice = 0;
	/**
	 * Graph selector from the intent extras. 0 overlays magnetic field, temperature and pressure;
	 * 1, 2 and 3 draw one of them alone; any other value draws no series.
	 */
	public int intSelGraph = 0;
		
	public int intNumHeartRateCategory0 = 0;
	public int intNumHeartRateCategory1 = 0;
	public int intNumHeartRateCategory2 = 0;
	public int intNumHeartRateCategory3 = 0;
	
	/**
	 * Flipped by every touch that hits a point, switching the info box values between red and
	 * green, so tapping the same row again still changes the display.
	 */
	public boolean blnAltColourInfoText = false;

	/**
	 * Set from the default display in onCreate. onDraw uses these as the canvas size instead of
	 * the canvas's own dimensions.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
		
	/**
	 * Allocates the row and coordinate arrays from the size fields, which already hold their
	 * initial values because field initializers run before this body. ACTIVITYCURRAttributes and
	 * its two siblings get 2 rows of 21+1+3+2 = 27 columns, while ACTIVITY4Attributes gets a
	 * single row because NUM_ACTIVITY_RECORDS4 is set to 1 first.
	 */
	public DataCollectorActivityGraphsDisplay()
	 {
		super();
		
		ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
		
		ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
		
		ACTIVDISPAttributesXCoordInt = new int[NUM_ACTIVITY_RECORDS];
		ACTIVDISPAttributesYCoordInt = new int[NUM_ACTIVITY_RECORDS];
		ACTIVDISPAttributesYCatPosInt = new int[NUM_ACTIVITY_RECORDS];
				
		intActivityRowColor = 0;
		intRemoveActivityRow = 0;
		intActivArrayIndex = 0;
		
		lngRecordId = 1;
		blnEditing = false;	
	
		ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES+1+3+2];
		intNumROws = 0;	

		CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
		
		SELACTIVITY = 0;
		mDbHelper2 = null;

		ACTIVITYCURR2Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES+1+3+2];
	
		NUM_ACTIVITY_RECORDS4 = 1;    	
		ACTIVITYS4 = new String[NUM_ACTIVITY_RECORDS4];
		ACTIVITY4Attributes = new String[NUM_ACTIVITY_RECORDS4][NUM_ACTIVITY_ATTRIBUTES];
        ACTIVITYCURR4Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES+1+3+2];
		intNumROws4 = 0;
		mDbHelper4 = null;
	}
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		Log.e(TAG, "onCreate()");

		// The helper must be open before the extras branch and InitGetActivityList query it.
		if (mDbHelper == null)
		{            
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();         		
		}	
		
		Bundle extras = getIntent().getExtras(); 
		// With no extras, SELACTIVITY and intSelGraph both stay 0. The first archive table is then
		// drawn as the combined graph, and strFoldername stays empty.
		if (extras != null) {
			SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");		
			intSelGraph = extras.getInt("com.dev.activ.intselrow");    

 		// Loads the selected-activity record into SELECTEDACTIVTYAttributes. Its record id in
 		// [0][0] must parse as a long, or Long.parseLong below throws.
 		lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
 		SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);    		
 		// Update the Selected table with the chosen activity
		long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
		// Stores the chosen index as text under the same record id, so the selection is kept in
		// the database.
		mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
    		
		// For SELACTIVITY 0 this gives FOLDERPREF followed by 1. An index outside 0..6 throws here
		// before anything is drawn.
		strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY]; 
    		
		}

		Log.e(TAG, "onCreate()" + " SELACTIVITY=" + SELACTIVITY + " strFoldername=" + strFoldername);

		// remove title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before any content view is added, so it stays ahead of the
        // addContentView call below. FLAG_FULLSCREEN hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Width and height come from the default display, not from the view. onDraw takes its axis
        // lengths and x step from these two fields.
        Display display = getWindowManager().getDefaultDisplay(); 
        screenWidth = display.getWidth();  // deprecated
        screenHeight = display.getHeight();  // deprecated

        lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);	        	        	        
    
        // The drawing view is added over the window with WRAP_CONTENT. mDrawOnTop is the field
        // that onTouchEvent, playAndroidSoundEffect and onResume refer to.
        mDrawOnTop = new DrawOnTop(this, getResources( ));
        addContentView(mDrawOnTop,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
		final Context ctx = getApplicationContext();
		
		intentListViewActivity = new Intent(ctx, ListViewActivity.class);

		// enable sound effects on the drawing view
		mDrawOnTopview = mDrawOnTop; 	
		// playSoundEffect on this view sounds only while sound effects are enabled on it, so this
		// is set before any touch can play the click.
		mDrawOnTopview.setSoundEffectsEnabled(true);	    	

	    // Rows must be loaded before the first draw. invalidate then schedules onDraw with the
	    // filled arrays.
	    InitGetActivityList();    	
	    
	    mDrawOnTop.invalidate();
	}

    
    /**
     * Play an Android sound effect on the drawing view
     * 
     * @param intAndoidSoundEffectConstant - a SoundEffectConstants value
     */
    public void playAndroidSoundEffect (int intAndoidSoundEffectConstant) {
    	// Re-reads mDrawOnTop on each call because onResume swaps in a new view; without this, the
    	// sound would go to the removed view.
    	mDrawOnTopview = mDrawOnTop;
    	
    	mDrawOnTopview.setSoundEffectsEnabled(true);
    	// The click is also subject to the system touch-sound setting, so it can stay silent even
    	// with sound effects enabled here.
    	mDrawOnTopview.playSoundEffect(intAndoidSoundEffectConstant);   
    	
    }
	
    /**
     * Reloads the row arrays from the archive table named by SELACTIVITY. mDbHelper must be open
     * when this is called. Rows are copied in cursor order into ACTIVITYS, ACTIVITYAttributes and
     * ACTIVDISPAttributes at the same index.
     */
    public void InitGetActivityList()
	{
    	// Counts restart at 0, so a repeat call overwrites rows from the start. Entries past the
    	// new count keep their old values but fall outside every loop.
    	intNumActivityItems = 0;	
		intNumActivityDisplayItems = 0;	

	   	// The table name comes from ACTIVITYS_ARCHIVE_TABLE, so SELACTIVITY 3 reads activity4Arch.
	   	Cursor c = mDbHelper.fetchAllArchActivityItems(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
    	
   		if (c != null) {
    		
			// On an empty result moveToFirst fails and isFirst below is false. No row is copied
			// and both counts stay 0, so onDraw draws only axes and legend.
			c.moveToFirst();			    	
			        	
			// getColumnIndex returns -1 for a name the result lacks, and getString with -1 fails,
			// so these names must match the table's columns.
			int intId = c.getColumnIndex("_id_ArchActivitys"); 
			int intImage = c.getColumnIndex("activImage");
	        int intDate = c.getColumnIndex("activDate");
	        int intTime = c.getColumnIndex("activTime");
	        int intLatitude = c.getColumnIndex("activLatitude");
			int intLongitude = c.getColumnIndex("activLongitude");
	        int intLocation = c.getColumnIndex("activLocation");
	        int intLatinName = c.getColumnIndex("activCat1");
			int intLocalName = c.getColumnIndex("activCat2");
	        int intCategory = c.getColumnIndex("activCat3");
			int intSubCat3 = c.getColumnIndex("activCat4");
	        int intComments = c.getColumnIndex("activCat5");
			int intMapDisplay = c.getColumnIndex("activMapDisplay");
	        int intSensor10 = c.getColumnIndex("activSensor10");
			int intSensor11 = c.getColumnIndex("activSensor11");
	        int intSensor12 = c.getColumnIndex("activSensor12");
	        int intSensor20 = c.getColumnIndex("activSensor20");
			int intSensor21 = c.getColumnIndex("activSensor21"); 
	        int intSensor22 = c.getColumnIndex("activSensor22");
			int intSensor30 = c.getColumnIndex("activSensor30"); 
	        int intSensor31 = c.getColumnIndex("activSensor31");
			int intSensor32 = c.getColumnIndex("activSensor32");   			
			        	
			if (c.isFirst()) {
				do {
					// The id goes into ACTIVITYS and each column into the same row of the
					// attribute arrays. A 201st row would index past the 200-row arrays.
					ACTIVITYS[intNumActivityItems] = c.getString(intId);
					ACTIVITYAttributes[intNumActivityItems][0] = c.getString(intImage); 
					// ACTIVDISPAttributes keeps a subset in its own order: 0 image, 1 date, 2
					// latitude, 3 longitude, 4 activCat1, 5 activMapDisplay. onDraw prints slot 1
					// under the x axis.
					ACTIVDISPAttributes[intNumActivityItems][0] = c.getString(intImage); 
					ACTIVITYAttributes[intNumActivityItems][1] = c.getString(intDate); 								
					ACTIVDISPAttributes[intNumActivityItems][1] = c.getString(intDate); 								
					ACTIVITYAttributes[intNumActivityItems][2] = c.getString(intTime); 								
					ACTIVITYAttributes[intNumActivityItems][3] = c.getString(intLatitude); 								
					ACTIVDISPAttributes[intNumActivityItems][2] = c.getString(intLatitude); 								
					ACTIVITYAttributes[intNumActivityItems][4] = c.getString(intLongitude); 								
					ACTIVDISPAttributes[intNumActivityItems][3] = c.getString(intLongitude); 								
					ACTIVITYAttributes[intNumActivityItems][5] = c.getString(intLocation); 								
					ACTIVITYAttributes[intNumActivityItems][6] = c.getString(intLatinName); 
					ACTIVDISPAttributes[intNumActivityItems][4] = c.getString(intLatinName); 
					ACTIVITYAttributes[intNumActivityItems][7] = c.getString(intLocalName); 
					ACTIVITYAttributes[intNumActivityItems][8] = c.getString(intCategory); 
					ACTIVITYAttributes[intNumActivityItems][9] = c.getString(intSubCat3); 														
					ACTIVITYAttributes[intNumActivityItems][10] = c.getString(intComments); 
					ACTIVITYAttributes[intNumActivityItems][11] = c.getString(intMapDisplay); 
					ACTIVDISPAttributes[intNumActivityItems][5] = c.getString(intMapDisplay); 

					// The nine sensor columns fill slots 12 to 20 in order. onDraw plots slot 17
					// as magnetic field, slot 16 as temperature and slot 15 as pressure.
					ACTIVITYAttributes[intNumActivityItems][12] = c.getString(intSensor10); 	        			
					ACTIVITYAttributes[intNumActivityItems][13] = c.getString(intSensor11); 	        			
					ACTIVITYAttributes[intNumActivityItems][14] = c.getString(intSensor12); 	        			
					ACTIVITYAttributes[intNumActivityItems][15] = c.getString(intSensor20); 	        			
					ACTIVITYAttributes[intNumActivityItems][16] = c.getString(intSensor21); 	        			
					ACTIVITYAttributes[intNumActivityItems][17] = c.getString(intSensor22); 	        			
        			ACTIVITYAttributes[intNumActivityItems][18] = c.getString(intSensor30); 	        			
        			ACTIVITYAttributes[intNumActivityItems][19] = c.getString(intSensor31); 	        			
					ACTIVITYAttributes[intNumActivityItems][20] = c.getString(intSensor32);
					
					intNumActivityItems++;
					// Kept equal to the row count, so onDraw's step and onTouchEvent's search
					// cover exactly the loaded rows.
					intNumActivityDisplayItems = intNumActivityItems;        			
				} while (c.moveToNext());	
				        	    				
			}
				
		}
		
		// Releases the cursor once all rows are copied; the arrays hold plain strings and no
		// longer need it.
		c.close();        	
	
	} // end InitGetActivityList()

    @Override
	public void onStart() 
	{
		// Reopens the helper after onStop closed it and set it to null. The null check keeps an
		// open helper from being replaced on the first start after onCreate.
		super.onStart();

		Log.e(TAG, "onStart()");

		if (mDbHelper == null)
		{            
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();         		
		}	    
		
    }
	
	@Override
	public void onStop() {
		super.onStop();
		
		Log.e(TAG, " OnStop()");	
		
		// Nulling the field after close is what tells onStart and onResume that a new helper is
		// needed.
		if (mDbHelper != null)
		{
			mDbHelper.close();	
			mDbHelper = null;
		}
    }
    
    /** Called when the activity enters pause mode */
    @Override
    protected void onPause() {
    	super.onPause();
    	
		Log.e(TAG, " OnPause()");	
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
		Log.e(TAG, " OnResume()");	

		// Same reopen rule as onStart, for the path where the activity resumes.
		if (mDbHelper == null)
		{            
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();         		
		}	    
		
		// Each resume removes the earlier DrawOnTop and adds a new one in its place, so the
		// field points at the only view shown.
		if (mDrawOnTop != null && mDrawOnTop.getParent() != null) {
			((ViewGroup) mDrawOnTop.getParent()).removeView(mDrawOnTop);
		}
		// The new view starts with blnTouched and blnFirstValue false and intInfoRowNumber 0, so
		// the info box row is chosen afresh after each resume. The row arrays live in the activity
		// and are kept.
		mDrawOnTop = new DrawOnTop(this, getResources( ));
	    addContentView(mDrawOnTop,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
    }
    
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        super.onDestroy();

		Log.e(TAG, " onDestroy()");	
        
    }
    
    /**
     * Full-screen view that reads the activity's row and coordinate arrays directly as an inner
     * class. onDraw plots the series and records point positions, and onTouchEvent matches a touch
     * against those positions, sets intInfoRowNumber and triggers a redraw.
     */
    class DrawOnTop extends View {  
    	private Bitmap _SaveEnabled;
    	private Bitmap _SaveDisabled;
    	private Bitmap _StartEnabled;
    	private Bitmap _StartDisabled;
    	private Bitmap _DisplayEnabled;
    	private Bitmap _DisplayDisabled;
  /**
   * Row whose details fill the info box. It starts at 0, takes the first row with a value during
   * drawing, and after a touch holds the touched row.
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
   * Set by the first touch that hits a point. From then on drawing no longer changes the info box
   * row.
   */
  boolean blnTouched = false;
  /**
   * Set when the first value is drawn. Nothing in this class clears it, so later draws of the same
   * view leave intInfoRowNumber alone.
   */
  boolean blnFirstValue = false;

  Paint mPaintYellow2;    
  Paint mPaintWhite0 = new Paint();
  Paint mPaintWhite;
  Paint mPaintWhite2;
  Paint mPaintBlack;
  Paint mPaintYellow;
  Paint mPaintRed;
  Paint mPaintRed2;    
  Paint mPaintGreen;
  Paint mPaintGreen2;
  Paint mPaintBlue;

    Bitmap mBitmap = null;
    
    byte[] mYUVData = null;
    int[] mRGBData = null;
    int mImageWidth, mImageHeight;
    int[] mRedHistogram = new int[256];
    int[] mGreenHistogram = new int[256];
    int[] mBlueHistogram = new int[256];
    double mRedAverage, mGreenAverage, mBlueAverage;
    double[] mBinSquared = new double[256];
    
    public DrawOnTop(Context context, Resources res) {
        super(context);

	// Smaller 14-size white text paint. The other white paints use 18 and 25.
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
    // The 60-size red and green paints are large-text versions of the 25-size ones above.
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

    mBitmap = null;
            
    mYUVData = null;
    mRGBData = null;
            
    mRedHistogram = new int[256];
    mGreenHistogram = new int[256];
    mBlueHistogram = new int[256];
    mBinSquared = new double[256];
    // Table of squares of 0..255, filled once per view; for example, entry 12 holds 144.
    for (int bin = 0; bin < 256; bin++)
    	mBinSquared[bin] = bin * bin;
    }
    
   @Override
	    protected void onDraw(Canvas canvas)  {
    
		// Sizes come from the display metrics read in onCreate, so every coordinate below is in
		// full-screen pixels.
		int canvasWidth = screenWidth;
		int canvasHeight = screenHeight;

        int x1=0;
        int y1=0;        
	    Paint paint = new Paint();	    
		
		Rect rAll = new Rect(0,0,canvasWidth,canvasHeight);
		Rect rUpperHalf = new Rect(1,1,canvasWidth-1,200);
		Rect rLowerHalf = new Rect(1,300,canvasWidth-1,canvasHeight-1);
		
		// Info box spans from 334 pixels left of the right edge to 4 pixels inside it. For a width
		// of 480 that is x 146 to 476, y 2 to 110.
		int intInfoX1 = canvasWidth-274-60;
		int intInfoY1 = 2;
		int intInfoX2 = canvasWidth-4;
		int intInfoY2 = 110;
		Rect rInfo = new Rect(intInfoX1,intInfoY1,intInfoX2,intInfoY2);
		
		// Centres a 200-pixel-wide box. For a width of 480 it spans x 140 to 340, y 140 to 190.
		int xProg1 = (canvasWidth - 200) / 2;
		int xProg2 = xProg1 + 200;
		int yProg1 = 140;
		int yProg2 = 190;
		Rect rProg = new Rect(xProg1,yProg1,xProg2,yProg2);
		
		int xPrev = 0;
		int yPrev = 0;   
		int intCat0 = 0;
			
		// Stored on the activity so the width drives the x step below.
		intScreenWidth = canvasWidth;
		intScreenHeight = canvasHeight;

		int intStepCategory0 = 0, intStepCategory1 = 0, intStepCategory2 = 0, intStepCategory3 = 0;
        int intyOS = 0;
        
        // Clears the positions from the previous draw, so a row without a value this time keeps Y
        // 0 and onTouchEvent cannot select it.
        int index = 0;
        for (index = 0; index < intNumActivityDisplayItems; index++) {
			ACTIVDISPAttributesXCoordInt[index]=0;
			ACTIVDISPAttributesYCoordInt[index]=0;
			ACTIVDISPAttributesYCatPosInt[index]=0;
        } 

        // Spreads the rows across the width. For a width of 480 and 5 rows the step is 480 / 4 =
        // 120. With 1 row, or none, the step is the full width, which also avoids dividing by
        // zero.
        if (intNumActivityDisplayItems > 1) {
        	intStepCategory0 = intScreenWidth/(intNumActivityDisplayItems-1);
        }
        else {
        	intStepCategory0 = intScreenWidth;
        }
        
        if (intNumActivityDisplayItems > 1) {
	        intStepCategory1 = intScreenWidth/(intNumActivityDisplayItems-1);
        }
        else {
        	intStepCategory1 = intScreenWidth;
        }
        if (intNumActivityDisplayItems > 1) {
	        intStepCategory2 = intScreenWidth/(intNumActivityDisplayItems-1);
        }
        else {
        	intStepCategory2 = intScreenWidth;
        }
        if (intNumActivityDisplayItems > 1) {
	        intStepCategory3 = intScreenWidth/(intNumActivityDisplayItems-1);
        }
        else {
        	intStepCategory3 = intScreenWidth;
        }
			
        // clear screen black
        paint.setStyle(Paint.Style.FILL);
        // Fills the whole screen black, so nothing from the previous frame shows through.
        paint.setColor(Color.BLACK);
        canvas.drawRect(rAll, paint);
        
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(15);
        // Draw x & y axes
          canvas.drawLine(0,0,0, canvasHeight, paint);
          canvas.drawLine(0, canvasHeight, canvasWidth , canvasHeight, paint);
          
          // Combined graph: all three series are overlaid with their own scale labels at x 11, 51
          // and 81 and a colour legend at the top right.
          if (intSelGraph == 0)
          {
	          // Prints the first and last row's date at the bottom corners. The guard avoids
	          // indexing row -1 when nothing is loaded.
	          if (intNumActivityDisplayItems > 0) {
	          canvas.drawText(ACTIVDISPAttributes[0][1], 0, intScreenHeight-5, paint);
	          canvas.drawText(ACTIVDISPAttributes[intNumActivityDisplayItems-1][1], intScreenWidth-60, intScreenHeight-5, paint);
	          }
	          
	          // Legend sits 150 pixels left of the right edge. Each entry is a 30-pixel colour
	          // line followed by its name, 25 pixels apart vertically.
	          int intxSt = 150;
	          int intySt = 20;
	          
	          // legend
	          paint.setColor(Color.RED);
	          paint.setStrokeWidth(2);
	  		  canvas.drawLine(intScreenWidth-intxSt, 15, intScreenWidth-intxSt+30, 15, paint);
	          paint.setColor(Color.YELLOW);
	          canvas.drawText("Magnetic Field.", intScreenWidth-intxSt+30+2, intySt, paint);
	          paint.setColor(Color.GREEN);
	          canvas.drawLine(intScreenWidth-intxSt, 40, intScreenWidth-intxSt+30, 40, paint);
	          paint.setColor(Color.YELLOW);
	          canvas.drawText("Temperature", intScreenWidth-intxSt+30+2, 45, paint);
	          paint.setColor(Color.WHITE);
	          canvas.drawLine(intScreenWidth-intxSt, 65, intScreenWidth-intxSt+30, 65, paint);
	          paint.setColor(Color.YELLOW);
	          canvas.drawText("Pressure", intScreenWidth-intxSt+30+2, 70, paint);
	          
	          // magnetic field series
	        paint.setStyle(Paint.Style.FILL);
	        paint.setStrokeWidth(2);
	        paint.setColor(Color.RED);
	    	// One-based activity number used in the titles; SELACTIVITY 0 gives 1.
	    	int intHeartRateSel = SELACTIVITY + 1;
	        // Label baselines are offset 6 pixels below their tick. With a height of 800, the tick
	        // for 25 is at y 775 and its label at 781.
	        intyOS = -6;
	        intCat0 = 0;
	        // Ticks every 25 pixels from the bottom. For magnetic field one pixel is one unit, so
	        // label 100 sits 100 pixels up.
	        canvas.drawText("25", 11, intScreenHeight-25-intyOS, paint);canvas.drawLine(0,intScreenHeight-25, 10,intScreenHeight-25, paint);
	    	canvas.drawText("50", 11, intScreenHeight-50-intyOS, paint);canvas.drawLine(0,intScreenHeight-50, 10,intScreenHeight-50, paint);
	    	canvas.drawText("75", 11, intScreenHeight-75-intyOS, paint);canvas.drawLine(0,intScreenHeight-75, 10,intScreenHeight-75, paint);
	    	canvas.drawText("100", 11, intScreenHeight-100-intyOS, paint);canvas.drawLine(0,intScreenHeight-100, 10,intScreenHeight-100, paint);
	    	canvas.drawText("125", 11, intScreenHeight-125-intyOS, paint);canvas.drawLine(0,intScreenHeight-125, 10,intScreenHeight-125, paint);
	    	canvas.drawText("150", 11, intScreenHeight-150-intyOS, paint);canvas.drawLine(0,intScreenHeight-150, 10,intScreenHeight-150, paint);
	    	canvas.drawText("175", 11, intScreenHeight-175-intyOS, paint);canvas.drawLine(0,intScreenHeight-175, 10,intScreenHeight-175, paint);
	    	canvas.drawText("200", 11, intScreenHeight-200-intyOS, paint);canvas.drawLine(0,intScreenHeight-200, 10,intScreenHeight-200, paint);
	    	canvas.drawText("225", 11, intScreenHeight-225-intyOS, paint);canvas.drawLine(0,intScreenHeight-225, 10,intScreenHeight-225, paint);
	    	canvas.drawText("250", 11, intScreenHeight-250-intyOS, paint);canvas.drawLine(0,intScreenHeight-250, 10,intScreenHeight-250, paint);
	    	canvas.drawText("275", 11, intScreenHeight-275-intyOS, paint);canvas.drawLine(0,intScreenHeight-275, 10,intScreenHeight-275, paint);
	    	canvas.drawText(">300", 11, intScreenHeight-300-intyOS, paint);canvas.drawLine(0,intScreenHeight-300, 10,intScreenHeight-300, paint);

	    paint.setStyle(Paint.Style.FILL);
	    paint.setStrokeWidth(2);
	    // Magnetic field series in red, using slot 17 of each row.
	    for (index = 0; index < intNumActivityItems; index++) {
	    	paint.setColor(Color.RED);  
	    	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[index][16] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
	    	// Rows with a null or empty slot are skipped without advancing intCat0. A stored value
	    	// that is not a whole number makes Integer.valueOf throw and ends the draw.
	    	if (!(ACTIVITYAttributes[index][17] == null) && !ACTIVITYAttributes[index][17].isEmpty()) {
	        	// Picks the first row with a value as the info box row, unless a touch has already
	        	// chosen one.
	        	if (!blnFirstValue) { 
	        		blnFirstValue = true;
	        		if (!blnTouched) {
	        			intInfoRowNumber = index;
	        		}        		
	        	}            	
	    		// intCat0 counts only plotted rows, while the step comes from all rows. With a
	    		// step of 120 the third plotted point starts at x 240.
	    		x1 = intCat0*intStepCategory0;
	    		// Values above 300 are drawn at the 300 mark. With a height of 800, 350 gives y
	    		// 500 and 120 gives y 680.
	    		if (Integer.valueOf(ACTIVITYAttributes[index][17]) > 300) {
	        		y1 = intScreenHeight-300;
	    		}
	    		else {
	    			y1 = intScreenHeight-(Integer.valueOf(ACTIVITYAttributes[index][17]));
	    		}
	    		// The first point has no predecessor, so only a zero-length line is drawn there
	    		// before its circle.
	    		if (intCat0 == 0) {
	    			canvas.drawLine(x1, y1, x1, y1, paint);
	        	}
	        	else {    	  
	        		// Every point after the first moves 15 pixels left. With a step of 120 the x
	        		// positions are 0, 105, 225, 345, 465, keeping the last one inside a 480-pixel
	        		// width.
	        		x1 = x1 - 15;
	        		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
	        	}
	    		canvas.drawCircle(x1, y1, 5, paint);
	    		paint.setColor(Color.YELLOW);
	    		// Row numbers are printed one-based under each point, so row index 0 shows as 1.
	    		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
	    		
	    		// Saves where this row's point landed, for the hit test in onTouchEvent.
	    		ACTIVDISPAttributesXCoordInt[index] = x1;
	    		ACTIVDISPAttributesYCoordInt[index] = y1;
	    		// Entry intCat0 maps this plotted position back to the row index.
	    		ACTIVDISPAttributesYCatPosInt[intCat0] = index;    			
	        	
	        	// Set prev points for drawing line    			
	        	xPrev = x1;
	        	yPrev = y1;  
	            intCat0++;
	    	}
	    }

	          // temperature series
	        paint.setColor(Color.GREEN);
	        intHeartRateSel = SELACTIVITY + 1;
	        intyOS = -6;
	        // Restarting intCat0 makes the first temperature point take the single-point branch,
	        // so no line joins it to the last magnetic point still held in xPrev and yPrev.
	        intCat0 = 0;
	        // Temperature is scaled 5 pixels per degree, so the tick 25 pixels up is labelled 5.
	        int intMult = 5;
	        // Temperature labels at x 51 share the tick lines drawn for magnetic field, so no new
	        // ticks are drawn.
	        canvas.drawText("5", 51, intScreenHeight-25-intyOS, paint);
	        canvas.drawText("10", 51, intScreenHeight-50-intyOS, paint);
	        canvas.drawText("15", 51, intScreenHeight-75-intyOS, paint);
	        canvas.drawText("20", 51, intScreenHeight-100-intyOS, paint);
	        canvas.drawText("25", 51, intScreenHeight-125-intyOS, paint);
	        canvas.drawText("30", 51, intScreenHeight-150-intyOS, paint);
	        canvas.drawText("35", 51, intScreenHeight-175-intyOS, paint);
	        canvas.drawText("40", 51, intScreenHeight-200-intyOS, paint);
	        canvas.drawText("45", 51, intScreenHeight-225-intyOS, paint);
	        canvas.drawText("50", 51, intScreenHeight-250-intyOS, paint);
	        canvas.drawText("55", 51, intScreenHeight-275-intyOS, paint);
	        canvas.drawText(">60", 51, intScreenHeight-300-intyOS, paint);

	    paint.setStyle(Paint.Style.FILL);
	    paint.setStrokeWidth(2);
	    // Temperature series in green, using slot 16 of each row. Rows without it are skipped.
	    for (index = 0; index < intNumActivityItems; index++) {
	    	paint.setColor(Color.GREEN);  
	    	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[index][16] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
	    	if (!(ACTIVITYAttributes[index][16] == null) && !ACTIVITYAttributes[index][16].isEmpty()) {
	        	if (!blnFirstValue) { 
	        		blnFirstValue = true;
	        		if (!blnTouched) {
	        			intInfoRowNumber = index;
	        		}        		
	        	}            	
	    		x1 = intCat0*intStepCategory0;
	    		// Above 60 degrees the point is drawn at the 300-pixel mark, the same height as
	    		// exactly 60.
	    		if (Integer.valueOf(ACTIVITYAttributes[index][16]) > 60) {
	        		y1 = intScreenHeight-300;
	    		}
	    		else {
	    			// With a height of 800, 22 degrees gives y 800 - 110 = 690.
	    			y1 = intScreenHeight-((Integer.valueOf(ACTIVITYAttributes[index][16]))*intMult);
	    		}
	    		if (intCat0 == 0) {
	    			canvas.drawLine(x1, y1, x1, y1, paint);
	        	}
	        	else {    	  
	        		x1 = x1 - 15;
	        		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
	        	}
	    		canvas.drawCircle(x1, y1, 5, paint);
	    		paint.setColor(Color.YELLOW);
	    		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
	    		
	    		// Overwrites the magnetic coordinates stored for the same row. This does not
	    		// matter for touch, since onTouchEvent searches only graphs 1 to 3.
	    		ACTIVDISPAttributesXCoordInt[index] = x1;
	    		ACTIVDISPAttributesYCoordInt[index] = y1;
	    		ACTIVDISPAttributesYCatPosInt[intCat0] = index;    			
	        	
	        	// Set prev points for drawing line    			
	        	xPrev = x1;
	        	yPrev = y1;  
	            intCat0++;
	    	}
	    }

	          // pressure series
	        paint.setColor(Color.WHITE);
	        intHeartRateSel = SELACTIVITY + 1;
	        intyOS = -6;
	        intCat0 = 0;
	        // Pressure labels at x 81 start at 825 for the first tick, matching the 800 offset
	        // used below.
	        canvas.drawText("825", 81, intScreenHeight-25-intyOS, paint);
	        canvas.drawText("850", 81, intScreenHeight-50-intyOS, paint);
	        canvas.drawText("875", 81, intScreenHeight-75-intyOS, paint);
	        canvas.drawText("900", 81, intScreenHeight-100-intyOS, paint);
	        canvas.drawText("925", 81, intScreenHeight-125-intyOS, paint);
	        canvas.drawText("950", 81, intScreenHeight-150-intyOS, paint);
	        canvas.drawText("975", 81, intScreenHeight-175-intyOS, paint);
	        canvas.drawText("1000", 81, intScreenHeight-200-intyOS, paint);
	        canvas.drawText("1025", 81, intScreenHeight-225-intyOS, paint);
	        canvas.drawText("1050", 81, intScreenHeight-250-intyOS, paint);
	        canvas.drawText("1075", 81, intScreenHeight-275-intyOS, paint);
	        canvas.drawText(">1100", 81, intScreenHeight-300-intyOS, paint);

	    paint.setStyle(Paint.Style.FILL);
	    paint.setStrokeWidth(2);
	    // Pressure series in white, using slot 15 of each row. Rows without it are skipped.
	    for (index = 0; index < intNumActivityItems; index++) {
	    	paint.setColor(Color.WHITE);  
	    	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][15]= " + ACTIVITYAttributes[index][15] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
	    	if (!(ACTIVITYAttributes[index][15] == null) && !ACTIVITYAttributes[index][15].isEmpty()) {
	        	if (!blnFirstValue) { 
	        		blnFirstValue = true;
	        		if (!blnTouched) {
	        			intInfoRowNumber = index;
	        		}        		
	        	}            	
	    		x1 = intCat0*intStepCategory0;
	    		// Readings above 1100 are drawn at the 300-pixel mark.
	    		if (Integer.valueOf(ACTIVITYAttributes[index][15]) > 1100) {
	        		y1 = intScreenHeight-300;
	    		}
	    		else {
	    			// One pixel per unit above 800. With a height of 800, a reading of 1013 gives
	    			// y 800 - 213 = 587.
	    			y1 = intScreenHeight-((Integer.valueOf(ACTIVITYAttributes[index][15]))-800);
	    		}
	    		// A reading of 0 overrides the mapping above, which would give y 1600 for a height
	    		// of 800, and places the point 10 pixels above the bottom axis.
	    		if (Integer.valueOf(ACTIVITYAttributes[index][15]) == 0) {
	        		y1 = intScreenHeight-10;
	        	}
	    		if (intCat0 == 0) {
	    			canvas.drawLine(x1, y1, x1, y1, paint);
	        	}
	        	else {    	  
	        		x1 = x1 - 15;
	        		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
	        	}
	    		canvas.drawCircle(x1, y1, 5, paint);
	    		paint.setColor(Color.YELLOW);
	    		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
	    		
	    		ACTIVDISPAttributesXCoordInt[index] = x1;
	    		ACTIVDISPAttributesYCoordInt[index] = y1;
	    		ACTIVDISPAttributesYCatPosInt[intCat0] = index;    			
	        	
	        	// Set prev points for drawing line    			
	        	xPrev = x1;
	        	yPrev = y1;  
	            intCat0++;
	    	}
	    }
          }
    	
        // Magnetic field alone, in blue. It uses the same scale and clamp as the combined graph,
        // with a title showing the one-based activity number.
        if (intSelGraph == 1)
        {
    	  int intHeartRateSel = SELACTIVITY + 1;
        intyOS = -6;
        // Title goes at the top left. With SELACTIVITY 0 it ends in 1.
        canvas.drawText("Magnetic Field Strength uT " + intHeartRateSel, 0, 10, paint);
        canvas.drawText("25", 11, intScreenHeight-25-intyOS, paint);canvas.drawLine(0,intScreenHeight-25, 10,intScreenHeight-25, paint);
    	canvas.drawText("50", 11, intScreenHeight-50-intyOS, paint);canvas.drawLine(0,intScreenHeight-50, 10,intScreenHeight-50, paint);
    	canvas.drawText("75", 11, intScreenHeight-75-intyOS, paint);canvas.drawLine(0,intScreenHeight-75, 10,intScreenHeight-75, paint);
    	canvas.drawText("100", 11, intScreenHeight-100-intyOS, paint);canvas.drawLine(0,intScreenHeight-100, 10,intScreenHeight-100, paint);
    	canvas.drawText("125", 11, intScreenHeight-125-intyOS, paint);canvas.drawLine(0,intScreenHeight-125, 10,intScreenHeight-125, paint);
    	canvas.drawText("150", 11, intScreenHeight-150-intyOS, paint);canvas.drawLine(0,intScreenHeight-150, 10,intScreenHeight-150, paint);
    	canvas.drawText("175", 11, intScreenHeight-175-intyOS, paint);canvas.drawLine(0,intScreenHeight-175, 10,intScreenHeight-175, paint);
    	canvas.drawText("200", 11, intScreenHeight-200-intyOS, paint);canvas.drawLine(0,intScreenHeight-200, 10,intScreenHeight-200, paint);
    	canvas.drawText("225", 11, intScreenHeight-225-intyOS, paint);canvas.drawLine(0,intScreenHeight-225, 10,intScreenHeight-225, paint);
    	canvas.drawText("250", 11, intScreenHeight-250-intyOS, paint);canvas.drawLine(0,intScreenHeight-250, 10,intScreenHeight-250, paint);
    	canvas.drawText("275", 11, intScreenHeight-275-intyOS, paint);canvas.drawLine(0,intScreenHeight-275, 10,intScreenHeight-275, paint);
    	canvas.drawText(">300", 11, intScreenHeight-300-intyOS, paint);canvas.drawLine(0,intScreenHeight-300, 10,intScreenHeight-300, paint);
        
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(2);
    // intCat0 still holds its initial 0 here, so the first plotted row takes the single-point
    // branch.
    for (index = 0; index < intNumActivityItems; index++) {
    	    	
    	paint.setColor(Color.BLUE);  
    	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[index][16] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
    	
    	// Same slot-17 filter as the combined graph. Empty rows leave their coordinates at 0 and
    	// cannot be touched.
    	if (!(ACTIVITYAttributes[index][17] == null) && !ACTIVITYAttributes[index][17].isEmpty()) {    	    	    	    	  
        	if (!blnFirstValue) { 
        		blnFirstValue = true;
        		if (!blnTouched) {
        			intInfoRowNumber = index;
        		}        		
        	}            	
        	           	    
    		// Same x rule as above: plotted position times the step, minus 15 for every point
    		// after the first.
    		x1 = intCat0*intStepCategory0;
    		// Same 300 clamp; a value of 45 with a height of 800 gives y 755.
    		if (Integer.valueOf(ACTIVITYAttributes[index][17]) > 300) {
        		y1 = intScreenHeight-300;
    		}
    		else {
    			y1 = intScreenHeight-(Integer.valueOf(ACTIVITYAttributes[index][17]));
    		}
    		
    		if (intCat0 == 0) {
    			canvas.drawLine(x1, y1, x1, y1, paint);
        	}
        	else {    	  
        		x1 = x1 - 15;
        		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
        	}
    		canvas.drawCircle(x1, y1, 5, paint);
    		paint.setColor(Color.YELLOW);
    		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
    		
    			// These are the positions onTouchEvent compares touches against in this graph.
    			ACTIVDISPAttributesXCoordInt[index] = x1;
    			ACTIVDISPAttributesYCoordInt[index] = y1;
    			ACTIVDISPAttributesYCatPosInt[intCat0] = index;    			
        	
        		// Set prev points for drawing line    			
        		xPrev = x1;
        		yPrev = y1;  

            	intCat0++;
		}
    }
        }

        // Temperature alone, in blue, with labels at x 11 and 5 degrees per 25-pixel tick.
        if (intSelGraph == 2)
        {      	    	
  	  int intHeartRateSel = SELACTIVITY + 1;
      intyOS = -6;
      // Title at the top left with the one-based activity number.
      canvas.drawText("Temperature Deg Celcius " + intHeartRateSel, 0, 10, paint);
      canvas.drawText("5", 11, intScreenHeight-25-intyOS, paint);canvas.drawLine(0,intScreenHeight-25, 10,intScreenHeight-25, paint);
  	canvas.drawText("10", 11, intScreenHeight-50-intyOS, paint);canvas.drawLine(0,intScreenHeight-50, 10,intScreenHeight-50, paint);
  	canvas.drawText("15", 11, intScreenHeight-75-intyOS, paint);canvas.drawLine(0,intScreenHeight-75, 10,intScreenHeight-75, paint);
  	canvas.drawText("20", 11, intScreenHeight-100-intyOS, paint);canvas.drawLine(0,intScreenHeight-100, 10,intScreenHeight-100, paint);
  	canvas.drawText("25", 11, intScreenHeight-125-intyOS, paint);canvas.drawLine(0,intScreenHeight-125, 10,intScreenHeight-125, paint);
  	canvas.drawText("30", 11, intScreenHeight-150-intyOS, paint);canvas.drawLine(0,intScreenHeight-150, 10,intScreenHeight-150, paint);
  	canvas.drawText("35", 11, intScreenHeight-175-intyOS, paint);canvas.drawLine(0,intScreenHeight-175, 10,intScreenHeight-175, paint);
  	canvas.drawText("40", 11, intScreenHeight-200-intyOS, paint);canvas.drawLine(0,intScreenHeight-200, 10,intScreenHeight-200, paint);
  	canvas.drawText("45", 11, intScreenHeight-225-intyOS, paint);canvas.drawLine(0,intScreenHeight-225, 10,intScreenHeight-225, paint);
  	canvas.drawText("50", 11, intScreenHeight-250-intyOS, paint);canvas.drawLine(0,intScreenHeight-250, 10,intScreenHeight-250, paint);
  	canvas.drawText("55", 11, intScreenHeight-275-intyOS, paint);canvas.drawLine(0,intScreenHeight-275, 10,intScreenHeight-275, paint);
  	canvas.drawText(">60", 11, intScreenHeight-300-intyOS, paint);canvas.drawLine(0,intScreenHeight-300, 10,intScreenHeight-300, paint);
    
paint.setStyle(Paint.Style.FILL);
paint.setStrokeWidth(2);
for (index = 0; index < intNumActivityItems; index++) {

	paint.setColor(Color.BLUE);    	
	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][16]= " + ACTIVITYAttributes[index][16] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
	// Only rows with a non-empty slot 16 are plotted. A non-numeric value makes Integer.valueOf
	// throw.
	if (!(ACTIVITYAttributes[index][16] == null) && !ACTIVITYAttributes[index][16].isEmpty()) {

		if (!blnFirstValue) {
			blnFirstValue = true;
			if (!blnTouched) {
				intInfoRowNumber = index;
			}        		
		}            	                    	

		x1 = intCat0*intStepCategory0;
		
		if (Integer.valueOf(ACTIVITYAttributes[index][16]) > 60) {
    		y1 = intScreenHeight-300;
		}
		else {
			// Same 5-pixels-per-degree scale as the combined graph; 30 degrees gives y H - 150.
			y1 = intScreenHeight-((Integer.valueOf(ACTIVITYAttributes[index][16]))*5);
		}
		
		if (intCat0 == 0) {
			canvas.drawLine(x1, y1, x1, y1, paint);
    	}
    	else {    	  
    		x1 = x1 - 15;
    		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
    	}
		canvas.drawCircle(x1, y1, 5, paint);
		paint.setColor(Color.YELLOW);
		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
		
		ACTIVDISPAttributesXCoordInt[index] = x1;
		ACTIVDISPAttributesYCoordInt[index] = y1;
		ACTIVDISPAttributesYCatPosInt[intCat0] = index;
		
		// Set prev points for drawing line    			
		xPrev = x1;
		yPrev = y1;
		intCat0++;

	}
} 
  }

        // Pressure alone, in blue, with labels at x 11 starting from 825.
        if (intSelGraph == 3)
        {
          	int intHeartRateSel = SELACTIVITY + 1;
            intyOS = -6;
            // Title at the top left with the one-based activity number.
            canvas.drawText("Atmospheric Pressue mB  " + intHeartRateSel, 0, 10, paint);
            canvas.drawText("825", 11, intScreenHeight-25-intyOS, paint);canvas.drawLine(0,intScreenHeight-25, 10,intScreenHeight-25, paint);
        	canvas.drawText("850", 11, intScreenHeight-50-intyOS, paint);canvas.drawLine(0,intScreenHeight-50, 10,intScreenHeight-50, paint);
        	canvas.drawText("875", 11, intScreenHeight-75-intyOS, paint);canvas.drawLine(0,intScreenHeight-75, 10,intScreenHeight-75, paint);
        	canvas.drawText("900", 11, intScreenHeight-100-intyOS, paint);canvas.drawLine(0,intScreenHeight-100, 10,intScreenHeight-100, paint);
        	canvas.drawText("925", 11, intScreenHeight-125-intyOS, paint);canvas.drawLine(0,intScreenHeight-125, 10,intScreenHeight-125, paint);
        	canvas.drawText("950", 11, intScreenHeight-150-intyOS, paint);canvas.drawLine(0,intScreenHeight-150, 10,intScreenHeight-150, paint);
        	canvas.drawText("975", 11, intScreenHeight-175-intyOS, paint);canvas.drawLine(0,intScreenHeight-175, 10,intScreenHeight-175, paint);
        	canvas.drawText("1000", 11, intScreenHeight-200-intyOS, paint);canvas.drawLine(0,intScreenHeight-200, 10,intScreenHeight-200, paint);
        	canvas.drawText("1025", 11, intScreenHeight-225-intyOS, paint);canvas.drawLine(0,intScreenHeight-225, 10,intScreenHeight-225, paint);
        	canvas.drawText("1050", 11, intScreenHeight-250-intyOS, paint);canvas.drawLine(0,intScreenHeight-250, 10,intScreenHeight-250, paint);
        	canvas.drawText("1075", 11, intScreenHeight-275-intyOS, paint);canvas.drawLine(0,intScreenHeight-275, 10,intScreenHeight-275, paint);
        	canvas.drawText(">1100", 11, intScreenHeight-300-intyOS, paint);canvas.drawLine(0,intScreenHeight-300, 10,intScreenHeight-300, paint);
            
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        for (index = 0; index < intNumActivityItems; index++) {

        	paint.setColor(Color.BLUE);    	
        	Log.e(TAG,  "onDraw()a  i=" + index + " intScreenHeight" + intScreenHeight + " ACTIVITYAttributes[i][15]= " + ACTIVITYAttributes[index][15] + " ACTIVITYAttributes[i][17]= " + ACTIVITYAttributes[index][17]);
        	// Only rows with a non-empty slot 15 are plotted.
        	if (!(ACTIVITYAttributes[index][15] == null) && !ACTIVITYAttributes[index][15].isEmpty()) {

        		if (!blnFirstValue) {
        			blnFirstValue = true;
        			if (!blnTouched) {
        				intInfoRowNumber = index;
        			}        		
        		}            	                    	

        		x1 = intCat0*intStepCategory0;
        		
        		if (Integer.valueOf(ACTIVITYAttributes[index][15]) > 1100) {
            		y1 = intScreenHeight-300;
        		}
        		else {
        			// Same 800 offset as the combined graph; 950 gives y H - 150.
        			y1 = intScreenHeight-((Integer.valueOf(ACTIVITYAttributes[index][15]))-800);
        		}

        		// A zero reading is redrawn 10 pixels above the axis, after the clamp, so it is
        		// not pushed off the bottom.
        		if (Integer.valueOf(ACTIVITYAttributes[index][15]) == 0) {
            		y1 = intScreenHeight-10;
            	}
        		
        		if (intCat0 == 0) {
        			canvas.drawLine(x1, y1, x1, y1, paint);
            	}
            	else {    	  
            		x1 = x1 - 15;
            		canvas.drawLine(xPrev, yPrev, x1, y1, paint);
            	}
        		canvas.drawCircle(x1, y1, 5, paint);
        		paint.setColor(Color.YELLOW);
        		canvas.drawText(String.valueOf(index+1), x1, intScreenHeight-5, paint);
        		
        			ACTIVDISPAttributesXCoordInt[index] = x1;
        			ACTIVDISPAttributesYCoordInt[index] = y1;
        			ACTIVDISPAttributesYCatPosInt[intCat0] = index;
        		
        		// Set prev points for drawing line    			
        		xPrev = x1;
        		yPrev = y1;
        		intCat0++;

        	}
        } 
        }
        
        // The info box is drawn only for single-series graphs with loaded rows. intInfoRowNumber
        // must be a loaded row; it starts at 0.
        if (intSelGraph != 0 && intNumActivityItems > 0)
        {
          // Label before the selected value. It stays empty for an intSelGraph outside 1 to 3.
          String strCategoryName = "";

          // info box for the selected row
          paint.setStyle(Paint.Style.STROKE);
          paint.setColor(Color.YELLOW);
          // Outline only, drawn in stroke style so the graph underneath stays visible inside the
          // box.
          canvas.drawRect(rInfo, paint);
          
          paint.setStyle(Paint.Style.FILL);
          paint.setStrokeWidth(1);
          paint.setColor(Color.YELLOW);
          paint.setTextSize(15);
                  
          if (intSelGraph == 1) {		            	  
        	  strCategoryName = "Mag. uT=";
          }          
          if (intSelGraph == 2) {		            	  
        	  strCategoryName = "Temp. Celsius=";
          }          
          if (intSelGraph == 3) {		            	  
        	  strCategoryName = "Press. mB=";
          }
          
          // Fixed labels sit at offsets from intInfoX1. For a width of 480 the Row No. label
          // starts at x 276 and its value at 341.
          canvas.drawText("Row No.= ", intInfoX1+100+30, 22, paint);
          paint.setTextSize(20);
          canvas.drawText(strCategoryName, intInfoX1+10, 42, paint);
          paint.setTextSize(15);
          canvas.drawText("Descr1= ", intInfoX1+10, 62, paint);
          // The Descr2 label is drawn in either branch; only the value under it depends on slot 6
          // or 7 being present.
          if (ACTIVITYAttributes[intInfoRowNumber][6] != null) {
              canvas.drawText("Descr2= ", intInfoX1+10, 82, paint);
          }
          else 
          {
              canvas.drawText("Descr2= ", intInfoX1+10, 82, paint);
          }
          canvas.drawText("Date= ", intInfoX1+10, 102, paint);
          canvas.drawText("Time= ", intInfoX1+10+40+75, 102, paint);

      	  paint.setStyle(Paint.Style.FILL);
          paint.setStrokeWidth(1);
          paint.setColor(Color.YELLOW);
          paint.setTextSize(15);            
		
    // Toggled by each hit in onTouchEvent. Values are red in one state and green in the other,
    // with the same positions.
    if (blnAltColourInfoText) { 
          paint.setColor(Color.RED);
          // Shown one-based, so intInfoRowNumber 0 reads 1.
          canvas.drawText(String.valueOf(intInfoRowNumber+1), intInfoX1+100+30+65, 22, paint);
          paint.setTextSize(20);
          if (intSelGraph == 1) {		            	  
              // Shows the raw stored string of the selected row for the current graph: slot 17, 16
              // or 15 for graphs 1, 2 and 3. Temperature and pressure values sit 30 pixels further
              // right.
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][17]), intInfoX1+10+85+25, 42, paint);
          }                      
          if (intSelGraph == 2) {		            	  
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][16]), intInfoX1+10+85+25 + 30, 42, paint);
          }                    
          if (intSelGraph == 3) {		            	  
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][15]), intInfoX1+10+85+25 + 30, 42, paint);
          }           
          paint.setTextSize(15);
          // Slot 6 is drawn only when present, like slot 7 below it.
          if (ACTIVITYAttributes[intInfoRowNumber][6] != null) {
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][6]), intInfoX1+20+50, 62, paint);
          }
          if (ACTIVITYAttributes[intInfoRowNumber][7] != null) {
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][7]), intInfoX1+25+45, 82, paint);
          }                      
          // Slot 1 is the date and slot 2 the time, copied from activDate and activTime.
          canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][1]), intInfoX1+10+40, 102, paint);
          canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][2]), intInfoX1+10+45+75+40, 102, paint);	            	  
	}
   else {     	   
          // Same layout as the red branch, in green.
          paint.setColor(Color.GREEN);
          canvas.drawText(String.valueOf(intInfoRowNumber+1), intInfoX1+100+30+65, 22, paint);
          paint.setTextSize(20);
          if (intSelGraph == 1) {		            	  
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][17]), intInfoX1+10+85+25, 42, paint);
          }                      
          if (intSelGraph == 2) {		            	  
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][16]), intInfoX1+10+85+25 + 30, 42, paint);
          }                    
          if (intSelGraph == 3) {		            	  
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][15]), intInfoX1+10+85+25 + 30, 42, paint);
          }           
          paint.setTextSize(15);
          // Descriptions come from slots 6 and 7, activCat1 and activCat2, and are skipped when
          // null.
          if (ACTIVITYAttributes[intInfoRowNumber][6] != null) {
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][6]), intInfoX1+20+50, 62, paint);
          }
          if (ACTIVITYAttributes[intInfoRowNumber][7] != null) {
              canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][7]), intInfoX1+25+45, 82, paint);
          }                      
          canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][1]), intInfoX1+10+40, 102, paint);
          canvas.drawText((ACTIVITYAttributes[intInfoRowNumber][2]), intInfoX1+10+45+75+40, 102, paint);	            	  
	}
   	  }

        // The base View draw adds nothing over the full-screen fill, but it keeps standard View
        // behaviour.
        super.onDraw(canvas);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Touch coordinates are in this view's pixels, the same space as the positions saved by
    	// onDraw.
    	float x = event.getX();
        float y = event.getY();
        // Hit box is 15 pixels each way. A point at (105, 700) is hit by a touch at (118, 690) but
        // not at (120, 690), since the bounds are strict.
        int intTol = 15;
        int intXTol = intTol;
        int intYTol = intTol;

        // Only the initial press selects. Move and release events are consumed without effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	// In the combined graph the three series share coordinates, so touches there select
        	// nothing.
        	if (intSelGraph > 0)
        	{
        		// select the plotted point under the touch
        		for (int i = 0; i < intNumActivityDisplayItems; i++) {
        			// Rows with Y 0 were not plotted on the last draw and are skipped.
        			if (ACTIVDISPAttributesYCoordInt[i] != 0
        					&& ACTIVDISPAttributesXCoordInt[i] > x - intXTol
        					&& ACTIVDISPAttributesXCoordInt[i] < intXTol + x
        					&& ACTIVDISPAttributesYCoordInt[i] > y - intYTol
        					&& ACTIVDISPAttributesYCoordInt[i] < intYTol + y) {
        				// When several points lie within range, each hit toggles the colour, and
        				// the last one found becomes the selection.
        				if (blnAltColourInfoText) {
        					blnAltColourInfoText = false;
        				}
        				else {
        					blnAltColourInfoText = true;
        				}
        				blnTouched = true;
        				// Selecting a row sets blnTouched, so onDraw no longer moves the info box
        				// to the first plotted row.
        				intInfoRowNumber = i;
        				playAndroidSoundEffect(SoundEffectConstants.CLICK);
        				// Redraws through the activity's current view field, which is this view
        				// unless onResume has replaced it.
        				mDrawOnTop.invalidate();
        			}
        		}
      	} // SELGRAPH > 0
        } // Action down
    
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    } 
    
    }  // CLASS DrawOnTop
	
}
