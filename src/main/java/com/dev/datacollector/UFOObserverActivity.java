package com.dev.datacollector;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.text.Collator;

/**
 * Activity that owns the game state as plain fields. Entity, control, camera, timing and menu
 * values all live here, so other code reads and writes them directly rather than through
 * accessors.
 */
public class UFOObserverActivity extends Activity
{

    // An explosion shown in the game scene
    class Explosion
    {
        double dblHeading;
        float fltXPos;
        float fltYPos;
        float fltZPos;
        int intDisplayCounter;
        int intEntityNumber;
        int intExplosionType;
        int intMode;
        int intState;
        public Polygon pBody;
        /**
         * Type index shared by every explosion. Missile uses 4, so the two kinds of entity can be
         * told apart by this value.
         */
        public int intGenericTypeIndex = 5;
        final int intDISPLAYCOUNT;
        boolean blnExplosionStarted;
        int intType;
        public String strTypeDesc;
        public String strGenericTypeDesc;

        public Explosion(int intIndex, String strTypeDescription)
        {
            // Blank final field, so it must be assigned exactly once here. Any other constructor
            // added later has to assign it as well, or the class will not compile.
            intDISPLAYCOUNT = 3;
            blnExplosionStarted = false;
            // This value is overwritten on the next line, so intType always ends up holding
            // intIndex.
            intType = 0;
            intType = intIndex;
            strTypeDesc = strTypeDescription;
            strGenericTypeDesc = "Explosion";
        }
    }

    // A missile in flight or ready to fire
    class Missile
    {
        boolean blnMissileFired;
        double dblMissileHeading;
        double dblMissileXHeading;
        float fltMissileStartXPos;
        float fltMissileStartYPos;
        float fltMissileStartZPos;
        float fltMissileXPos;
        float fltMissileYPos;
        float fltMissileZPos;
        int intEntityNumber;
        int intMissileMode;
        int intMissileStage;
        int intMissileState;
        int intMissileXPos;
        int intMissileYPos;
        int intMissileZPos;
        long lngStartTime;
        public Polygon pMissileBody;
        /**
         * Type index shared by every missile. Explosion uses 5, so the two kinds of entity can be
         * told apart by this value.
         */
        public int intGenericTypeIndex = 4;
        double dblMissileZHeading = 0.0;
        int intEntityMissileNumber = 0;
        int intType = 0;
        public String strTypeDesc;
        public String strGenericTypeDesc;

        /**
         * Only the type fields are set here. The numeric state, position and heading fields keep
         * Java defaults of zero, false or null until game code fills them in.
         */
        public Missile(int intIndex, String strTypeDescription)
        {
            intType = intIndex;
            strTypeDesc = strTypeDescription;
            strGenericTypeDesc = "Missile";
        }
    }

    /** Pointer to our Application Context */
	public static Context mContext;
	
	public static final String FOLDERPREF = "UFOObserver";
	public DateFormat dateFormatter;
	
    public PackageAndSystemInfoClass packageAndSystemInfo;

	private ActivityManager _activityManager;
	private ActivityManager.MemoryInfo _memoryInfo;
	
	/* Debug inits */
	final static public int DEBUG_ON = 0;

	/* Activity request codes */
	static private final int AFTER_UPGRADE = 131;
	/**
	 * Request codes only need to be distinct when results are matched. Note that 100 is also used
	 * below as UPDATE_CONTROLSTIME and related timings, so that value should not be reused for a
	 * request code.
	 */
	static private final int BEFORE_UPGRADE = 130;
	static private final int SENSORVIEW_ACTIVITY = 301;
	static private final int RUNWEBMAPVIEW_ACTIVITY = 300;
	private static final int GAME3D_ACTIVITY = 141;
	static private final int RUNWEB3_ACTIVITY = 161;
	static private final int RUNWEB2_ACTIVITY = 160;
	static private final int WEBSITE_ACTIVITY2 = 171;
	static private final int WEBSITE_ACTIVITY = 126;
	static private final int RUNWEB_ACTIVITY = 125;
	static private final int CAMERAPREVIEW_ACTIVITY = 124;
	static private final int CAMERA_ACTIVITY = 123;
	public static final int GRID_ACTIVITY = 122;
	public static final int LIST_ACTIVITY = 121;
	public static final int MAP_ACTIVITY = 120;

	/* Menu ID's  */
	private static final int MENU_1 = Menu.FIRST;
	/**
	 * Menu ids are consecutive offsets from Menu.FIRST. A new item should take the next offset so
	 * it does not collide with an existing id.
	 */
	private static final int MENU_2 = Menu.FIRST + 1;
    private static final int MENU_3 = Menu.FIRST + 2;
	private static final int MENU_4 = Menu.FIRST + 3;

	/**
	 * These three arrays are read in parallel by index. Entry i of each belongs to activity i+1,
	 * so all three must keep the same length and order.
	 */
	public static final String ACTIVITYS_ARCHIVE_TABLE[] = {"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
	public static final String ACTIVITYS_CURR_TABLE[] =    {"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
	/**
	 * Picture ids are held as strings, counting from 1 to line up with the table names above.
	 */
	public static final String ACTIVITYS_PIC_ID[] =    {"1", "2", "3", "4", "5", "6", "7"};
	
	static public File Fcache;

	/**
	 * The database that the provider uses as its underlying data store
	 */
	public static final String DATABASE_NAME = "activities";
	public static final int DATABASE_VERSION = 2;
    
	// Request codes and update intervals
	public static final int UPDATE_CONTROLSTIME = 100;
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;
	public static final int EDITSETTINGS_DATA = 107;
	public static final int UPDATE_ENEMYFIRETIME = 100;
	public static final int UPDATE_ENEMYTANKSTIME = 100;
	public static final int UPDATE_RADARSTIME = 200;
    
	public static final int FRAMERATE_SAMPLEINTERVAL_MS = 1000;

	// Tab reference numbers
	public static final int MAP_TAB = 0;
	public static final int NEW_TAB = 1;
	public static final int GALLERY_TAB = 2;
	public static final int CAMERA_TAB = 3;
	
	/*************************************
	 * Database Stuff
	 *************************************/

	/** Define an ArrayAdapter for use with the spinners */
	public ArrayAdapter<String> spdatesFromAdapter;
	public ArrayAdapter<String> spdatesToAdapter;

	public Spinner spDatesFrom;
	public Spinner spDatesTo;
	
	/** ListActivity */
	public Intent intentListViewActivity;
	
	/** MapActivity */
	public Intent intentMapViewActivity;
			
	/** GridActivity */
	public Intent intentGridViewActivity;
	
	/** ClearActivity */
	public Intent intentClearViewActivity;
	
	/** Website Activity */
	public Intent intentWebSiteViewActivity;
	
	/** Website2 Activity */
	public Intent intentWebSiteViewActivity2;

	/** RunWeb Activity */
	public Intent intentRunWebViewActivity;
	
	/** RunWeb2 Activity */
	public Intent intentRunWebViewActivity2;
	
	/** RunWeb3 Activity */
	public Intent intentRunWebViewActivity3;

	/** RunWebMap Activity */
	public Intent intentRunWebMapViewActivity;

	/** Camera Activity */
	public Intent intentCameraViewActivity;
	
	/** Camera Activity */
	public Intent intentCamViewActivity;
	
	/** Sensor Surface Camera Activity */
	public Intent intentSensorCameraView;
	
	/** Sensor Surface Activity */
	public Intent intentSensorSurfaceViewActivity;

	/**
	 * The three question strings are identical. Only the answer strings differ between tags.
	 */
	public static final String MAP_TAG_1 = "Here I Am";
	public static final String MAP_TAG_1_Q = "Where Am I?";
	public static final String MAP_TAG_2 = "Lets Go Here";
	public static final String MAP_TAG_2_Q = "Where Am I?";
	public static final String MAP_TAG_3 = "Here It Is";
	public static final String MAP_TAG_3_Q = "Where Am I?";
		
	public Menu myMenuHandle;

    private long lngUpdateControlsTime;
    private long lngUpdateEnemyFireTime;
    private long lngUpdateEnemyTanksTime;
    private long lngUpdateRadarsTime;
    
	public String strPath="";
	
	/* Camera */
	public float mAngleX;
	public float mAngleY;
    public float mDistanceX;
    public float mDistanceY;
    public float mDistanceZ;
    public double dblHeadingAdj;
    public float mCameraEyeX;
    public float mCameraEyeY;
    public float mCameraEyeZ;
    public float mCameraCenterViewX;
    public float mCameraCenterViewY;
    public float mCameraCenterViewZ;
    public float mCameraCenterViewBgX;
    public float mCameraCenterViewBgY;
    public float mCameraCenterViewBgZ;
    public float mCamCenterViewZOFF;
    boolean blnControlsDisplayed;
	boolean blnFlashDisplay;
	public int intFlashCounter;
	public int intReadAbleAndroidVersion;
	public String strReadAbleAndroidVersion;
	
	public boolean blnDoNotDraw = false;
	public boolean blnGraphicsOff=false;
	public boolean blnGraphicsLoaded=false;
	public int intFrameNumber = 0;
	public GLSurfaceView mGLSurfaceView;
	
    View theview;

	boolean blnSmallScreen=false;

    boolean blnEntitySelected;
    double dblGblEntityLen;
    double dblGblEntityTheta ;
    boolean blnAbortEntitySelected;
    boolean blnGblInVisView;
    int intGblEntityInVisViewNum;
    int intGblEntitySelectedNum;
    int intEnemyFireCounter;
    int intEnemyFireInterval;
    int intEnemyFireMissileInterval;
    int intEnemyFireMissileSelector;
    public boolean blnTankFire;

    int intFlashInterval;

    public boolean blnBackKeyPressed=false;
    public boolean blnNight=false;
    public boolean blnInitNewLevel=false;
    
    public boolean blnrequestRender=false;
    public float fltCamEyeINCR = 0.35f;

	public TextView editDeleteRow;
	public EditText editTextCost;
	
	/**
	 * Static and shared by every instance of this activity, starting at 1.
	 */
	public static int Tex = 1;
    public int intBlank;

	// CAMERA VIEW
	public float kCameraEyeY_OFFSET;
	/**
	 * Eye height limits. The current offset is expected to stay between MIN (1.0) and MAX (10.5),
	 * moving in steps of INCR, so going from MIN to MAX takes 47.5 steps of 0.2. HELICOPTER_MIN
	 * raises the floor to 3.0 when flying.
	 */
	final static float kCameraEyeY_OFFSET_MAX = 10.5f;
	final static float kCameraEyeY_OFFSET_MID = 2.5f;
	final static float kCameraEyeY_OFFSET_MIN = 1.0f;
	/**
	 * Holds the offset from before a change so the previous eye height can be restored.
	 */
	public float kCameraEyeY_OFFSET_PREV;
	final static float kCameraEyeY_OFFSET_INCR = 0.2f;
	final static float kCameraEyeY_OFFSET_HELICOPTER_MIN = 3.0f;
	public boolean blnCameraEyeYAutoMove;
	
    /**
     * The helicopter front sits 4.5 ahead of the eye. Level 1 starts 24.0 away, compared with 3.0
     * on other levels.
     */
    final static float kFHelicopterFrontZ_OFFSET = 4.5f;
    final static float kFHelicopterFrontZ_STARTOFFSET = 3.0f;
    final static float kFHelicopterFrontZ_LEVEL1STARTOFFSET = 24.0f;
	
    /**
     * Tank equivalents of the helicopter offsets: 3.5 ahead of the eye, with a start offset of 0.0
     * or 24.0 on level 1.
     */
    final static float kTankFrontZ_OFFSET = 3.5f;
    final static float kTankFrontZ_STARTOFFSET = 0.0f;
    final static float kTankFrontZ_LEVEL1STARTOFFSET = 24.0f;
	
	int intAppVerCode;
	
	float fltSelEntityXPos;
	float fltSelEntityYPos;
	float fltSelEntityZPos;
    float fltFriendlyXPos;
    float fltFriendlyYPos;
    float fltFriendlyZPos;
    int intFriendlyXPos;
    int intFriendlyYPos;
    int intSelEntityXPos;
    int intSelEntityYPos;
    int intFriendlyState;
    int intXGunEnd;
    int intYGunEnd;
    int intMouseXPos;
    int intMouseYPos;
    boolean blnEnemyTanksInitialised;
    
    int intCurrentEntity;
    int intActNumEnties;
	public int intAllWIDTH;
	public int intAllHEIGHT;
	int intOFFSET;
	public int intWIDTH;
	public int intHEIGHT;
    private int intINNERWIDTH;
    private int intINNERHEIGHT;
	
	private float fltINNER1X;
	private float fltINNER1Z;
	private float fltINNER2X;
	private float fltINNER2Z;
	
	private float fltINNER1XTank;
	private float fltINNER1ZTank;
	private float fltINNER2XTank;
	private float fltINNER2ZTank;

    int intLandAirType;

	private float fltINNER1XAircraft;
	private float fltINNER1ZAircraft;
	private float fltINNER2XAircraft;
	private float fltINNER2ZAircraft;
	
	private float fltINNER1XHelicopter;
	private float fltINNER1ZHelicopter;
	private float fltINNER2XHelicopter;
	private float fltINNER2ZHelicopter;

	private  int intOUTER1X;
	private  int intOUTER1Y;
	private  int intOUTER2X;
	private  int intOUTER2Y;
	private int intINNER1X;
	private int intINNER1Y;
	private int intINNER2X;
	private int intINNER2Y;
	
    int intCNTLWIDTH;
    int intCNTLHEIGHT;
    int intYTOPLIMIT;

	int intScore;
	int intLives;
	boolean blnAllEnemyTanksDestroyed;
	boolean blnAllEnemyGunsDestroyed;
	boolean blnAllEnemyAircraftDestroyed;
	boolean blnAllEnemyHelicopterDestroyed;
	boolean blnPackageRescued;
	boolean blnPackageRescuedPlaced;
	boolean blnGameWon;
	boolean blnGameLost;
	int intGameStatus;
	int intLevel;
	boolean blnInitLevel1;
	public boolean blnUsePrevGame; 
	public boolean blnFirstInit; 

    int gblIntXScale;
    int glbIntYScale;
    int intSkillLevel;
    String strSkillLevel;

    boolean blnLevelComplete;

    String strDesc;
    String strRank;
	
	/*************************************
	 * Define GL Surface
	 *************************************/
	 /* Reference to the GameThread object */
	 public GameThread mGameThread;

	 /* Frame layout and tabs holding the game */
	 FrameLayout mFrameLayout;
	 TabHost mTabHost;
	 
     /**
      * blnPinged and intOKCounter are plain fields with no synchronisation. If a timer thread
      * touches them, what it writes may not be seen by the UI thread.
      */
     boolean blnPinged;
     private int intOKCounter;

	 Thread myTimer;
     
	/*************************************
	 * 
	 * Entities Defines
	 * 
	 *************************************/   
    public static final int kENEMY = 0;
    public static final int kFRIENDLY = 1;
    public static final int kNEUTRAL = 2;
    
    static final String kstrTANK="Tank";
    static final String kstrAIRCRAFT="Aircraft";
    static final String kstrHELICOPTER="Helicopter";
    static final String kstrMISSILE="Missile";
    static final String kstrGUN="Gun";
    
    /**
     * Entity type codes are not contiguous, and 10 is unused. They must stay distinct because
     * entities are told apart by this code.
     */
    public static final int kENEMY_TANK = 6;
    public static final int kENEMY_SHELLDUMP = 2;
    public static final int kENEMY_FUELDUMP = 1;

    public static final int kFRIENDLY_TANK = 3;
    public static final int kAIRCRAFT = 7;
    public static final int kFRIENDLY_HELICOPTER = 11;
    public static final int kHELICOPTER = 8;
    public static final int kHOSTAGES = 4;
    public static final int kGUNS = 9;
    public static final int kPACKAGES = 5;
    
    static final int kLANDType=0;
    static final int kAIRType=1;
    
    static final int kTANKSEARCH=4;
    
    static final int kTURRETROTATE=2;
    static final int kTURRETSEARCH=3;
    
    static final int kHIGH=3;
    static final int kMEDIUM=2;
    static final int kNORMAL=1;
    
    // Movement Defines
    final static int kZERO_OFFSET_ANGLE = 55; // this is the viewing point for the tank axis
    final static int kZERO_OFFSET_HELICOPTER_ANGLE = 90; // this is the viewing point for the helicopter axis
    
    static final int kBEGINNER=1;
    
    // In Game Object defines
    static final int kHITAIRFIELD = 2;
    
    // Game status
    static final int kGAMENOTSTARTED = 1;
    static final int kGAMESTARTED = 2;
    static final int kGAMEOVER = 4;
    static final int kGAMELEVELSUCCESS = 3;
    static final int kGAMEPAUSED = 20;
    
    static final int kMAXLEVEL = 4; 
    static final int kCOMPLETELevel = 10; 
    static final int kMAXLIVES = 3; 
    static final int kCOMPLETEGame = 30; 
    
    // Finite State Machine Defines
    static final int kINACTIVE = 4;
    static final int kACTIVE = 1;
    static final int kDAMAGED = 2;
    static final int kDESTROYED = 3;
    static final int kLANDED = 5;
    
    // Tank Turret Defines
    static final int kHITTANKTURRET = 4;
    
    // Turret defines
    static final int kHITGUN = 4;
    
    // Explosion Defines
    static final int kHITFUELDUMP=2;
    static final int kHITSHELLDUMP=2;
    
    // Helicopter Defines
    static final int kHITHELICOPTER = 6;
    
    static final int kHITMISSILEONPAD = 8;
    static final int kHITHELIPAD = 2;
    
    static final int kHITMISSILE = 8;

    // Aircraft Defines
    static final int kHITAIRCRAFT = 6;
    
    // General Defines
    static final int kMAX = 4;
    static final int kDEBOUNCECOUNT = 10;
    static final int kSTARTMISSILEINTERVAL = 700;
    static final int kPICKARMOUR = 8;
    
    // Screen geometry
    public int intGLScreenWidth;
    public int intScreenWidth;
    public int intScreenHeight;
    public int intScreenCenterX ;
    public int intScreenCenterY ;
    /**
     * Border width in pixels between the outer and inner control rectangles.
     */
    private static int kINNERBORDER = 2; // inner border size
    
    /**
     * Blank finals with no initialiser here, so each constructor must assign all four exactly once
     * or compilation fails.
     */
    public final float MID_POINTZ;
    public final float MID_POINTX;
    public final float MID_POINTY;
    public final float MID_POINTZ_START_OFFSET;
    
    // Debounce counters
    int intTankFwdCounter;
    int intTankRevCounter;
    int intTankRotateLeftCounter;
    int intTankRotateRightCounter;
    int intTankTurretRotateLeftCounter;
    int intTankTurretRotateRightCounter;
    
    int intFriendlyMissileMax;
    int intGaugeHeightPix;
    
    int intFriendlyMissileStart;
    int intFriendlyMissileScale;
    int intFriendlyMissileLevel;

 	// Missile movement increment
	public float fltMissileINCR;
	
    boolean blnMoveCameraUp;
    boolean blnMoveCameraDown;
    boolean blnTankMoving;
    boolean blnFrienlyHelicopterMoving;
    boolean blnTankFwdPressed;
    boolean blnTankRevPressed;

    boolean blnTankRotateLeftPressed;
    boolean blnTankRotateRightPressed;

    boolean blnTankTurretRotateLeftPressed;
    boolean blnTankTurretRotateRightPressed;

    boolean blnTankTurretRotateZeroPressed;
	
    boolean blnTankTurretSelected;
    boolean blnSlowFastSelected;

    boolean blnLowLevelLockPressed;

    boolean blnFHelicopterAngleDownPressed;
    boolean blnFHelicopterAngleLeftPressed;
    boolean blnFHelicopterAngleRightPressed;
    boolean blnFHelicopterAngleUpPressed;
    boolean blnFHelicopterLateralFwdPressed;
    boolean blnFHelicopterLateralLeftPressed;
    boolean blnFHelicopterLateralRevPressed;
    boolean blnFHelicopterLateralRightPressed;
    boolean blnFHelicopterResetPressed;
    boolean blnFHelicopterVertDownPressed;
    boolean blnFHelicopterVertLeftPressed;
    boolean blnFHelicopterVertRightPressed;
    boolean blnFHelicopterVertUpPressed;
    
    // Touch areas of the controls
    public Rect pTankFwd;
    public Rect pTankRev;
    public Rect pTankRotateLeft;
    public Rect pTankRotateRight;
    public Rect pTankFire;

    boolean blnTankGunElevationUpPressed;
    boolean blnTankGunElevationDownPressed;
    
    public Rect pTankLock;
    
    public Polygon pTankTurretRotateLeft;
    public Polygon pTankTurretRotateRight;
    public Polygon pTankTurretRotateZero;
	
    public float mDistanceOurEyeX;
    public float mSkyZOffSetZ;

    String strBackgroundColor;

	final static float kFHelicopterFront_OFFSETX = 0.0f;
	final static float kEyeFront_DIFFX = 1.5f;
	final static float kEyeFront_DIFFZ = 1.5f;
	
	final static float kTankFront_OFFSETX = 0.0f;
        
    int intFriendlySpeed;
    int intFriendlyRotateSpeed;
    int intTankTurretRotateSpeed;
    int intHelicopterRotateSpeed;
    int intEnemyTankSpeed;
    float fltEnemyTankSpeed;
    int intEnemyTankShellSpeed;
    
	int intBoundryAngleIncr;
	int intObjectAngleIncr;
    
	/* Missile configuration */
	int intMaxNumFriendlyMissiles;
	int intActNumFriendlyMissiles;
	
	/**
	 * The active missile count must never exceed this array's length.
	 */
	public Missile[] clsFriendlyMissiles;
	
    /**
     * These arrays are parallel and indexed by friendly missile number. All of them need the
     * length of intMaxNumFriendlyMissiles, with the active count kept at or below it.
     */
    public Polygon[] pFriendlyMissile;
    boolean[] blnFriendlyMissileFired;
    double[] dblFriendlyMissileHeading;
    double[] dblFriendlyMissileXHeading;
    float[] fltFriendlyMissileNoseXPos;
    float[] fltFriendlyMissileNoseYPos;
    float[] fltFriendlyMissileNoseZPos;
    float[] fltFriendlyMissileXPos;
    float[] fltFriendlyMissileYPos;
    float[] fltFriendlyMissileZPos;
    float[] fltFriendlyMissileTailXPos;
    float[] fltFriendlyMissileTailYPos;
    float[] fltFriendlyMissileTailZPos;
    float fltFriendlyMissileXStartPos;
    float fltFriendlyMissileYStartPos;
    float fltFriendlyMissileZStartPos;
    
	int[] intFriendlyMissileState;
	int[] intFriendlyMissileMode;
	
	/* Missile configuration */
	float fltOfs;
	/**
	 * Each step on the friendly missile gauge changes it by 5 percent, so a full gauge is 20
	 * steps.
	 */
	private static final float fltPCTINCR = 5f;  // For pct incr on friendly missiles gauge
	
	int intEnemyFireMissileCounter;

	/* Explosions */
	int intMaxNumExplosions = 1;
	/**
	 * The array length is fixed when the field is initialised, while intMaxNumExplosions is 1.
	 * Raising intMaxNumExplosions later does not resize clsExplosions, so the array has to be
	 * recreated whenever that maximum changes.
	 */
	public Explosion[] clsExplosions = new Explosion[intMaxNumExplosions];

	/* Friendly helicopter */
	public double dblFriendlyHelicopterHeading;
	public double dblFriendlyHelicopterHeadingZero;
	public double dblFriendlyHelicopterHeadingView;
	boolean blnFriendlyHelicopterInitialised;
	int intNumFriendlyHelicopterDestroyed;
	int intMaxNumFriendlyHelicopter;
	int intActNumFriendlyHelicopter;
	/**
	 * Only indexes below intActNumFriendlyHelicopter are treated as live. The array itself is
	 * sized by intMaxNumFriendlyHelicopter.
	 */
	public Helicopter[] clsFriendlyHelicopter;
	int intFriendlyHelicopterShellSpeed;
	int intFriendlyHelicopterSpeed;
	int intFriendlyHelicopterRotateSpeed;
	boolean blnFHelicopterVertSelected;
	boolean blnFHelicopterLateralSelected;

    private boolean _logFps;
    private long lngInitTime;
    private long lngNow;
    private long lngLastTime;
    private long lngElapsedTime;
    public long lngRetVal;
    /**
     * Frames are counted over each sample window, and the frame rate is recomputed once
     * FRAMERATE_SAMPLEINTERVAL_MS (1000 ms) has passed. For example, 30 frames in 1000 ms gives 30
     * fps.
     */
    private long _timeLastSample;
    public long lngDrawTimeMs;
    private long _frameCount;
    private float _fps;
    
    public int intInitState;

    /* Game timing */
    private long lngGameTime;
    private long lngGameLevelTime;
    private long lngGameEndLevelTime;
    private long lngPrevGameTime;
    private long lngSavedGameTime;
    private boolean blnNewGame;

    /**
     * The X, Y and Z float arrays are read in parallel with the polygon array, so all of them need
     * equal length.
     */
    public fltPolygon[] pFriendlyHelicopterP1;
    float fltFriendlyHelicopterArrayP1X[];
    float fltFriendlyHelicopterArrayP1Y[];
    float fltFriendlyHelicopterArrayP1Z[];

    public fltPolygon[] pFriendlyHelicopterMissileP1;
    float fltFriendlyHelicopterMissileArrayP1X[];
    float fltFriendlyHelicopterMissileArrayP1Z[];

    public fltPolygon[] pFriendlyHelicopterMissileP2;
    float fltFriendlyHelicopterMissileArrayP2X[];
    float fltFriendlyHelicopterMissileArrayP2Y[];

	/**
	 * Blank final, so it must be assigned in every constructor.
	 */
	public final Collator usCollator;
	public int NUM_ACTIVITY_RECORDS;
	public int NUM_ACTIVITY_ATTRIBUTES;

	int intFontSize;
	
	/**
	 * Sound ids run from 1 to 9 and must stay distinct.
	 */
	private static int GUNFIRE=1;
	private static int EXPLOSION=2;
	private static int MISSILEFIRE=3;
	private static int SMALL_GUNFIRE=4;
	private static int JET=5;
	private static int CHOPPER=6;
	private static int SUCCESS=7; 
	private static int CLUNK=8; 
	private static int ALARM=9; 

	public float mFHelicopterFrontX;

    public float mFHelicopterFrontY;
    public float mFHelicopterFrontZ;
    public float mFHelicopterEyeFrontDiffX;
    public float mFHelicopterEyeFrontDiffZ;
	
    public float mTankFrontX;
    public float mTankFrontY;
    public float mTankFrontZ;
    public float mTankEyeFrontDiffX;
    public float mTankEyeFrontDiffZ;

    public float mFRIENDLYEXPLOSIONOFFSETZ;

	int intLowLevelLockDebounceCounter;
	int intTankTurretSelectedDebounceCounter;
	int intSlowFastSelectedDebounceCounter;

	public TShape tFMissile; 
    public TShape tEMissile; 
    public TShape tFMissileNose; 
    public TShape tFMissileTail; 
    public TShape tEMissileNose; 
    public TShape tEMissileTail; 
    public TShape tFMissileFinA; 
    public TShape tFMissileFinB; 
    public TShape tEMissileFinA; 
    public TShape tEMissileFinB; 

    /**
     * Upper bound on entity array sizes. An actual count such as intActNumEnties must not exceed
     * 22, or indexing past the end throws.
     */
    static final int kMAXCLSENTRIES = 22; //max size for arrays

	private RadioButton radio_activity1;
	private RadioButton radio_activity2;
	private RadioButton radio_activity3;
	private RadioButton radio_activity4;
	private RadioButton radio_activity5;
	private RadioButton radio_activity6;
	private RadioButton radio_activity7;

}
