/*
 * Runs an Android screen that shows an OpenGL scene of stars, an earth model and a moon model
 * beneath an intro layout of seven radio buttons, each naming one stored activity record set.
 * After the user confirms a choice, it flies a missile toward the earth, plays a three-frame
 * explosion and opens the map activity for that choice. onCreate opens three SQLite adapters,
 * creates default rows when tables are empty, copies web pages from raw resources to external
 * storage and starts GameThread, which spins the earth and steps the missile on timers. The GL
 * renderer in TouchSurfaceView loads one asset step per frame until intInitState reaches 11, and
 * only then does continueApp react. The UI thread, the game thread and the GL thread talk through
 * plain fields: one sets flags, positions or angles that another polls on its next pass, and
 * SELACTIVITY indexes the seven-entry name arrays that pick each adapter's tables.
 */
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.view.GestureDetector;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;
import android.os.Environment;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.khronos.egl.EGLContext;
import android.opengl.GLU;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds all scene, camera, missile and database state as instance fields, so the nested Explosion,
 * Missile, Helicopter, TouchSurfaceView and GameThread classes read and write it directly; many
 * fields are sized or seeded in the constructor before onCreate runs.
 */
public class UFOObserverActivity extends Activity
{

    // An explosion shown in the game scene
    class Explosion
    {
        double dblHeading;
        /**
         * World position where onDrawFrame translates before drawing the explosion frame; the
         * missile handlers copy either the target point or the missile position here.
         */
        float fltXPos;
        float fltYPos;
        float fltZPos;
        /**
         * Frames still to show; handlers set it to intDISPLAYCOUNT, and onDrawFrame draws frame
         * intDISPLAYCOUNT minus this value and then decrements it, so a count of 3 shows frames 0,
         * 1 and 2.
         */
        int intDisplayCounter;
        int intEntityNumber;
        int intExplosionType;
        int intMode;
        int intState;
        public Polygon pBody;
        public int intGenericTypeIndex = 5;
        /**
         * Number of explosion frames, fixed at 3 by the constructor; it must not exceed the three
         * TExplosionBB1 frames the renderer creates, because the frame index into that array is
         * derived from it.
         */
        final int intDISPLAYCOUNT;
        /**
         * Once true, the next frames play the explosion and then end the missile flight; it stays
         * true until init() replaces the object, so the trigger in
         * Entity_Handle_Friendly_MissileFireNew fires once per flight.
         */
        boolean blnExplosionStarted;
        int intType;
        public String strTypeDesc;
        public String strGenericTypeDesc;

        /**
         * Stores the index as intType and starts every explosion unstarted with three frames;
         * position and counter are filled in only when a handler triggers it.
         */
        public Explosion(int intIndex, String strTypeDescription)
        {
            intDISPLAYCOUNT = 3;
            blnExplosionStarted = false;
            intType = 0;
            intType = intIndex;
            strTypeDesc = strTypeDescription;
            strGenericTypeDesc = "Explosion";
        }
    }

    // A missile in flight or ready to fire
    class Missile
    {
        /**
         * True from launch until the missile leaves the flight box or is reset; the fire methods
         * take only a missile whose flag is false, and onDrawFrame draws only a fired missile.
         */
        boolean blnMissileFired;
        /**
         * Bearing in degrees on the X/Z ground plane, recomputed toward the target on every step
         * by Entity_Point_To_TargetXZ; a bearing of 180 moves toward smaller Z.
         */
        double dblMissileHeading;
        /**
         * Elevation in degrees fed to the ballistic DX/DY helpers: 45 at launch, negated when the
         * missile first passes the target height, 0 once it flies level, and 90 after
         * Entity_Init_Friendly_Missiles.
         */
        double dblMissileXHeading;
        float fltMissileStartXPos;
        float fltMissileStartYPos;
        float fltMissileStartZPos;
        /**
         * Current world position, updated in place by the getNextPos methods on each step;
         * onDrawFrame draws the missile here and the camera methods trail it.
         */
        float fltMissileXPos;
        float fltMissileYPos;
        float fltMissileZPos;
        int intEntityNumber;
        /**
         * Set from intSkillLevel by Entity_Init_Friendly_Missiles: 1 for skill 1 or 2, 3 for skill
         * 3, 4 for skill 4.
         */
        int intMissileMode;
        /**
         * Flight phase: 0 is ballistic while at or below the target height, 1 is ballistic descent
         * after the elevation flip while at or above it, 2 is level flight at the target height;
         * any other value makes the handlers set blnAbortEntitySelected.
         */
        int intMissileStage;
        int intMissileState;
        int intMissileXPos;
        int intMissileYPos;
        int intMissileZPos;
        /**
         * Time of launch, stamped again after each ballistic step; the step size itself uses a
         * fixed 200 ms.
         */
        long lngStartTime;
        public Polygon pMissileBody;
        public int intGenericTypeIndex = 4;
        double dblMissileZHeading = 0.0;
        int intEntityMissileNumber = 0;
        int intType = 0;
        public String strTypeDesc;
        public String strGenericTypeDesc;

        /**
         * Every missile starts unfired, at the origin, in stage 0; intIndex is kept as intType.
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
	
    /**
     * Created in onCreate; its version name goes into the screen title.
     */
    public PackageAndSystemInfoClass packageAndSystemInfo;

	/**
	 * Read by doFps to fill _memoryInfo with the available memory.
	 */
	private ActivityManager _activityManager;
	private ActivityManager.MemoryInfo _memoryInfo;
	
	/* Debug inits */
	final static public int DEBUG_ON = 0;

	/* Activity request codes */
	static private final int AFTER_UPGRADE = 131;
	/**
	 * These request codes go to startActivityForResult, but onActivityResult switches on the
	 * result code, so a child activity that returns one of these numbers as its result decides the
	 * follow-up; BEFORE_UPGRADE and AFTER_UPGRADE appear there as the literals 130 and 131.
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
	private static final int MENU_2 = Menu.FIRST + 1;
    private static final int MENU_3 = Menu.FIRST + 2;
	private static final int MENU_4 = Menu.FIRST + 3;

	/**
	 * Parallel tables indexed by SELACTIVITY: entry 2, for example, names archive table
	 * activity3Arch, current table activity3Curr and folder suffix 3.
	 */
	public static final String ACTIVITYS_ARCHIVE_TABLE[] = {"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
	public static final String ACTIVITYS_CURR_TABLE[] =    {"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
	/**
	 * Suffixes for the per-activity folders that checkSDCARDfolders creates under external
	 * storage, and for the folder name that onCreate logs.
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
    /**
     * Scratch angle written by the CameraEyeXZ methods, which declare no local of this name; init
     * and initStreetViewZone reset it to 90.
     */
    public double dblHeadingAdj;
    /**
     * Camera eye used by setCamera on every frame; its Y is replaced there by kCameraEyeY_OFFSET,
     * so only X and Z are driven by the bearing methods.
     */
    public float mCameraEyeX;
    public float mCameraEyeY;
    public float mCameraEyeZ;
    /**
     * Look-at point placed 40 units ahead of the eye along the current bearing by the ViewXZ
     * methods; the TouchSurfaceView constructor seeds Z as eye Z minus 40.
     */
    public float mCameraCenterViewX;
    public float mCameraCenterViewY;
    public float mCameraCenterViewZ;
    /**
     * Point 10 units ahead of the eye, computed alongside the look-at point by the same methods.
     */
    public float mCameraCenterViewBgX;
    public float mCameraCenterViewBgY;
    public float mCameraCenterViewBgZ;
    public float mCamCenterViewZOFF;
    boolean blnControlsDisplayed;
	boolean blnFlashDisplay;
	public int intFlashCounter;
	public int intReadAbleAndroidVersion;
	public String strReadAbleAndroidVersion;
	
	/**
	 * While true, onDrawFrame returns before any GL call; it is set before the map activity is
	 * launched and cleared in onResume.
	 */
	public boolean blnDoNotDraw = false;
	/**
	 * Loaded from column 2 of the current DbAdapter3 row and true when that column holds 1; while
	 * true, loadTextures skips the earth and moon models, so blnGraphicsLoaded stays false and
	 * they are never drawn.
	 */
	public boolean blnGraphicsOff=false;
	/**
	 * Set when the moon model loads at loading step 2; onDrawFrame draws the earth and moon only
	 * after it is true.
	 */
	public boolean blnGraphicsLoaded=false;
	/**
	 * Reset to 0 in onResume and counted up per frame while the flight runs; GameThread spins the
	 * earth on its slow timer only while it is below 3.
	 */
	public int intFrameNumber = 0;
	public GLSurfaceView mGLSurfaceView;
	
    View theview;

	/**
	 * Set in onSurfaceChanged; continueApp uses it to choose between playing the flight and going
	 * straight to the map.
	 */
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
    
    /**
     * Set by a touch and by the missile code; onDrawFrame clears it and asks for one more frame,
     * which keeps RENDERMODE_WHEN_DIRTY drawing.
     */
    public boolean blnrequestRender=false;
    public float fltCamEyeINCR = 0.35f;

	public TextView editDeleteRow;
	public EditText editTextCost;
	
	public static int Tex = 1;
    public int intBlank;

	// CAMERA VIEW
	public float kCameraEyeY_OFFSET;
	final static float kCameraEyeY_OFFSET_MAX = 10.5f;
	final static float kCameraEyeY_OFFSET_MID = 2.5f;
	final static float kCameraEyeY_OFFSET_MIN = 1.0f;
	/**
	 * Eye height saved for the end of an automatic height change; getNextPosFHelicopterFrontXYZ
	 * copies it back into kCameraEyeY_OFFSET and clears blnCameraEyeYAutoMove.
	 */
	public float kCameraEyeY_OFFSET_PREV;
	final static float kCameraEyeY_OFFSET_INCR = 0.2f;
	final static float kCameraEyeY_OFFSET_HELICOPTER_MIN = 3.0f;
	public boolean blnCameraEyeYAutoMove;
	
    final static float kFHelicopterFrontZ_OFFSET = 4.5f;
    final static float kFHelicopterFrontZ_STARTOFFSET = 3.0f;
    final static float kFHelicopterFrontZ_LEVEL1STARTOFFSET = 24.0f;
	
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
	/**
	 * Derived in the constructor from the 480 by 300 layout: 480 - 60 - 0 = 420 wide and 300 - 60
	 * = 240 high; Entity_Point_To_TargetXZ subtracts Z from this height to flip the axis.
	 */
	public int intWIDTH;
	public int intHEIGHT;
    /**
     * Inner drawing area from the constructor, x 62 to 478 and y 2 to 190, which gives 416 by 188.
     */
    private int intINNERWIDTH;
    private int intINNERHEIGHT;
	
	/**
	 * Flight box for friendly missiles on the ground plane, X from -30 to 30 and Z from 13 to 90;
	 * the level-flight movers clear blnMissileFired once a missile is outside it, with the bounds
	 * themselves counting as outside.
	 */
	private float fltINNER1X;
	private float fltINNER1Z;
	private float fltINNER2X;
	private float fltINNER2Z;
	
	/**
	 * Ground limits per entity type, set in the constructor: X -10 to 10 and Z 22 to 51 for tanks;
	 * aircraft and helicopters both use X -10 to 10 and Z 15 to 95.
	 */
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
	
    /**
     * Side of a square on-screen control in layout pixels; the constructor derives the inner
     * rectangle and the game size from it.
     */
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
	/**
	 * Game phase code; init() sets it to 1, the value of kGAMENOTSTARTED.
	 */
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
     * Gap between the control column and the inner rectangle, used by the constructor on each side
     * of that rectangle.
     */
    private static int kINNERBORDER = 2; // inner border size
    
    /**
     * Scene reference points, assigned once in the constructor because they are final.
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
    /**
     * Set when the flight starts in continueApp, and cleared when it ends, by clearControls, or by
     * the older missile handler.
     */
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
	
	public Missile[] clsFriendlyMissiles;
	
    /**
     * Parallel per-missile arrays, all sized by intMaxNumFriendlyMissiles, which the constructor
     * sets to 1.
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
	private static final float fltPCTINCR = 5f;  // For pct incr on friendly missiles gauge
	
	int intEnemyFireMissileCounter;

	/* Explosions */
	int intMaxNumExplosions = 1;
	/**
	 * One-slot array; initPre and init fill it, and the handlers and onDrawFrame use only slot 0.
	 */
	public Explosion[] clsExplosions = new Explosion[intMaxNumExplosions];

	/* Friendly helicopter */
	public double dblFriendlyHelicopterHeading;
	public double dblFriendlyHelicopterHeadingZero;
	/**
	 * Receives the adjusted angle from the last ViewXZ call, for example 90 for a bearing of 180;
	 * it starts at 180.
	 */
	public double dblFriendlyHelicopterHeadingView;
	boolean blnFriendlyHelicopterInitialised;
	int intNumFriendlyHelicopterDestroyed;
	int intMaxNumFriendlyHelicopter;
	int intActNumFriendlyHelicopter;
	/**
	 * One slot, created by initPre and recreated by init; slot 0 must exist before
	 * Entity_Fire_Friendly_MissileNew runs, because it reads that helicopter's missile count.
	 */
	public Helicopter[] clsFriendlyHelicopter;
	int intFriendlyHelicopterShellSpeed;
	int intFriendlyHelicopterSpeed;
	int intFriendlyHelicopterRotateSpeed;
	boolean blnFHelicopterVertSelected;
	boolean blnFHelicopterLateralSelected;

    /**
     * When true, the FPS sample window is running; logFps resets the window each time it turns
     * logging on.
     */
    private boolean _logFps;
    private long lngInitTime;
    private long lngNow;
    private long lngLastTime;
    private long lngElapsedTime;
    public long lngRetVal;
    private long _timeLastSample;
    public long lngDrawTimeMs;
    private long _frameCount;
    private float _fps;
    
    /**
     * Asset loading step: it starts at 1, and onDrawFrame passes it to loadTextures and increments
     * it on each frame, so after ten frames it is 11 and the intro buttons start to respond.
     */
    public int intInitState;

    /* Game timing */
    private long lngGameTime;
    private long lngGameLevelTime;
    private long lngGameEndLevelTime;
    private long lngPrevGameTime;
    private long lngSavedGameTime;
    private boolean blnNewGame;

    public fltPolygon[] pFriendlyHelicopterP1;
    /**
     * Corners of the helicopter footprint, X ±0.75 and Z ±1, a 1.5 by 2 rectangle around the
     * origin; the collision area scales and moves a copy of it.
     */
    float fltFriendlyHelicopterArrayP1X[];
    float fltFriendlyHelicopterArrayP1Y[];
    float fltFriendlyHelicopterArrayP1Z[];

    /**
     * Footprint squares of side 1.2 around the origin for the helicopter missile.
     */
    public fltPolygon[] pFriendlyHelicopterMissileP1;
    float fltFriendlyHelicopterMissileArrayP1X[];
    float fltFriendlyHelicopterMissileArrayP1Z[];

    public fltPolygon[] pFriendlyHelicopterMissileP2;
    float fltFriendlyHelicopterMissileArrayP2X[];
    float fltFriendlyHelicopterMissileArrayP2Y[];

	/**
	 * Compares strings by US rules; initialise sets PRIMARY strength, so only base letters decide
	 * and case and accents are ignored.
	 */
	public final Collator usCollator;
	/**
	 * Capacity for activity rows and columns; the constructor sizes the activity arrays from these
	 * counts.
	 */
	public int NUM_ACTIVITY_RECORDS;
	public int NUM_ACTIVITY_ATTRIBUTES;

	int intFontSize;
	
	private static int GUNFIRE=1;
	private static int EXPLOSION=2;
	private static int MISSILEFIRE=3;
	private static int SMALL_GUNFIRE=4;
	private static int JET=5;
	private static int CHOPPER=6;
	private static int SUCCESS=7; 
	private static int CLUNK=8; 
	private static int ALARM=9; 

	/**
	 * Reference point the camera trails; getNextPosFHelicopterFrontXYZ moves it, and init places
	 * it at Z 79 for level 1.
	 */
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

	/**
	 * Missile part shapes, all created in the TouchSurfaceView constructor.
	 */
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

    static final int kMAXCLSENTRIES = 22; //max size for arrays

	/**
	 * Seven selection buttons from the intro layout; onCreate wires each one to a single
	 * SELACTIVITY value and labels it from CONFIGAttributes.
	 */
	private RadioButton radio_activity1;
	private RadioButton radio_activity2;
	private RadioButton radio_activity3;
	private RadioButton radio_activity4;
	private RadioButton radio_activity5;
	private RadioButton radio_activity6;
	private RadioButton radio_activity7; // LOWER THE HELICOPTER A BIT

  // ============================= ACTIVITY RECORDS ================================
  public int NUM_ACTIVDISP_ATTRIBUTES;
  public int NUM_ACTIVITY_COLUMNS;
  public int NUM_ACTIVDISP_COLUMNS;
  public int intNumActivityItems;
  public int intNumActivityDisplayItems;
  public String[] ACTIVITYS;
  public String[][] ACTIVITYAttributes;
  public String[][] ACTIVDISPAttributes;
  public int intActivityRowColor;
  public int intRemoveActivityRow;
  public int intActivArrayIndex;
  public long lngRecordId;
  public boolean blnEditing;
  /**
   * Rows of the current table for the selected activity, two rows of 27 columns: this one is
   * filled through DbAdapter, and the 3 and 5 variants through DbAdapter3 and DbAdapter5. In the
   * DbAdapter3 copy, row 0 column 1 holds the texture choice and column 2 the graphics-off flag.
   */
  public String[][] ACTIVITYCURRAttributes;
  public String[][] ACTIVITYCURR3Attributes;
  public String[][] ACTIVITYCURR5Attributes;
  public List<String> listStrDates;
  public SQLiteDatabase myDB;
  SQLiteDatabase.CursorFactory factory;
  /**
   * The database helpers are closed and set to null in onStop and on the back key; every user
   * checks for null and reopens a helper before using it.
   */
  private DbAdapter mDbHelper;
  private DbAdapter3 mDbHelper3;
  private DbAdapter5 mDbHelper5;
  public String strSelTab;
  public int NUM_CONFIG_RECORDS;
  public int NUM_CONFIG_ATTRIBUTES;
  /**
   * Seven configuration rows; column 4 of each row supplies the matching radio button's label.
   */
  public String[][] CONFIGAttributes;
  /**
   * Selected activity, 0 to 6; it indexes the table-name arrays and CONFIGAttributes and is passed
   * to every launched activity.
   */
  public int SELACTIVITY;
  /**
   * Selected-activity record: row 0 column 0 holds its record id and column 1 the stored
   * selection, which onActivityResult prefers over the value in the returned intent.
   */
  public String[][] SELECTEDACTIVTYAttributes;
  /**
   * Eight spaces that onStart puts before each radio label.
   */
  public String strPAD;
  public String STARTZOOMLEVEL;
  public double dblRotateAngle;

  // ============================= MODELS ================================
  public int intNumModelP1;
  public TShape[] tModelP1;
  public int intNumModelP2;
  public TShape[] tModelP2;
  public int intNumModelP3;
  public TShape[] tModelP3;

  public Canvas mCanvas;

  /**
   * Earth Z during the intro (49.55) and during the flight (40); the explosion triggers once a
   * missile's Z drops below the current value plus 1, which is 41 in flight.
   */
  public float fltEARTHZPOS1; // in front of lander
  public float fltEARTHZPOS2; // in front of lander
  public float fltEarthXAngle;
  public float fltEarthYAngle;
  public float fltEarthZAngle;
  public float fltEarthXPos;
  public float fltEarthYPos;
  public float fltEarthZPos;

  public float fltMOONZPOS1; // in front of lander
  public float fltMoonXAngle;
  public float fltMoonYAngle;
  public float fltMoonZAngle;
  public float fltMoonXPos;
  public float fltMoonYPos;
  public float fltMoonZPos;

  /**
   * Game-loop timers: the intro spin waits lngTIME_INTERVAL1 (100 ms) between steps, and the
   * flight step waits lngTIME_INTERVAL2 (10 ms).
   */
  public long lngTimeNow;
  public long lngUpdateTime1;
  public long lngUpdateTime2;
  public long lngTIME_INTERVAL1;
  public long lngTIME_INTERVAL2;
  public long lngTimeDiff;
  /**
   * Flight flags: running is set by the Yes answer on a normal screen and cleared when the
   * explosion ends; init is set once GameThread has run init() for the current flight and is
   * cleared together with running.
   */
  public boolean blnSVCometRunning;
  public boolean blnSVCometInit;
  public boolean blnSVReachedEarth;

  String strAppVerCode;
  String strAppVerName;
  boolean blnMenu1;
  boolean blnMenu2;
  boolean blnMenu3;
  boolean blnMenu4;

  /**
   * Texture selection 0, 1 or 2 waiting to be loaded on the GL thread; setTexture sets it to 30
   * after loading, and 30 means nothing is pending.
   */
  public int intEarthTextureSel;
  private GestureDetector gestureDetector;
  public int intAndroidVersionMIN;
  public String strTAG;
  public boolean blnTexFontON;

  /**
   * Seeds every field before onCreate; the arrays are sized from counts assigned a few lines
   * earlier, so a count must change before its allocation, not after.
   */
  public UFOObserverActivity() {
    MID_POINTZ = 55.0f;
    MID_POINTX = 0.0f;
    MID_POINTY = 1.0f;
    MID_POINTZ_START_OFFSET = 3.5f;
    intGLScreenWidth = 0;
    intScreenWidth = 0;
    intScreenHeight = 0;
    intScreenCenterX = 0;
    intScreenCenterY = 0;
    fltINNER1X = -30.0f;
    fltINNER1Z = 13.0f;
    fltINNER2X = 30.0f;
    fltINNER2Z = 90.0f;
    fltINNER1XTank = -10.0f;
    fltINNER1ZTank = 22.0f;
    fltINNER2XTank = 10.0f;
    fltINNER2ZTank = 51.0f;
    fltINNER1XAircraft = -10.0f;
    fltINNER1ZAircraft = 15.0f;
    fltINNER2XAircraft = 10.0f;
    fltINNER2ZAircraft = 95.0f;
    fltINNER1XHelicopter = -10.0f;
    fltINNER1ZHelicopter = 15.0f;
    fltINNER2XHelicopter = 10.0f;
    fltINNER2ZHelicopter = 95.0f;
    intLandAirType = 0;
    intOKCounter = 0;
    intBlank = 0;
    intCNTLWIDTH = 60;
    intCNTLHEIGHT = intCNTLWIDTH;
    intYTOPLIMIT = 0;
    intOUTER1X = 0;
    intOUTER1Y = 0;
    intOUTER2X = 480;
    intOUTER2Y = 300;
    // Inner rectangle derived from the control size: x1 = 60 + 2 = 62, y1 = 0 + 2 = 2, x2 = 480 -
    // 2 = 478, y2 = 300 - 120 + 12 - 2 = 190.
    intINNER1X = intCNTLWIDTH + kINNERBORDER;
    intINNER1Y = intYTOPLIMIT + kINNERBORDER;
    intINNER2X = intOUTER2X - kINNERBORDER;
    intINNER2Y = intOUTER2Y - intCNTLHEIGHT * 2 + 12 - kINNERBORDER;
    intINNERWIDTH = intINNER2X - intINNER1X;
    intINNERHEIGHT = intINNER2Y - intINNER1Y;
    intScore = 0;
    intLives = 3;
    blnAllEnemyTanksDestroyed = false;
    blnAllEnemyGunsDestroyed = false;
    blnAllEnemyAircraftDestroyed = false;
    blnAllEnemyHelicopterDestroyed = false;
    blnPackageRescued = false;
    blnPackageRescuedPlaced = false;
    blnGameWon = false;
    blnGameLost = false;
    intGameStatus = 1;
    intLevel = 1;
    blnInitLevel1 = false;
    blnUsePrevGame = false;
    blnFirstInit = false;
    intAllWIDTH = 480;
    intAllHEIGHT = 300;
    intOFFSET = 0;
    intWIDTH = intAllWIDTH - intCNTLWIDTH - intOFFSET;
    intHEIGHT = intAllHEIGHT - intCNTLWIDTH;
    blnPinged = false;
    blnAbortEntitySelected = false;
    blnGblInVisView = false;
    intGblEntityInVisViewNum = 0;
    intGblEntitySelectedNum = 0;
    intEnemyFireInterval = 60;
    intEnemyFireMissileInterval = 700;
    intEnemyFireMissileSelector = 0;
    intFlashInterval = 3;
    gblIntXScale = 3;
    glbIntYScale = 3;
    intSkillLevel = 1;
    strSkillLevel = "LOW";
    myTimer = null;
    kCameraEyeY_OFFSET = 2.5f;
    kCameraEyeY_OFFSET_PREV = kCameraEyeY_OFFSET;
    blnCameraEyeYAutoMove = false;
    mAngleX = 0;
    mAngleY = 0;
    mDistanceX = 0;
    mDistanceY = 0;
    mDistanceZ = 0;
    dblHeadingAdj = 90;
    mCameraEyeX = 0;
    mCameraEyeY = kCameraEyeY_OFFSET;
    mCameraEyeZ = 55.0f;
    mCameraCenterViewX = 0;
    mCameraCenterViewY = 0;
    mCameraCenterViewZ = 0;
    mCameraCenterViewBgX = 0;
    mCameraCenterViewBgY = 0;
    mCameraCenterViewBgZ = 40.0f;
    mCamCenterViewZOFF = 0.5f;
    mDistanceOurEyeX = 0;
    strBackgroundColor = "078F12";
    mSkyZOffSetZ = 5.5f;
    mFHelicopterFrontX = 0;
    mFHelicopterFrontY = 0;
    mFHelicopterFrontZ = 50;
    mFHelicopterEyeFrontDiffX = 0;
    mFHelicopterEyeFrontDiffZ = 0;
    mTankFrontX = 0;
    mTankFrontY = 0;
    mTankFrontZ = 50;
    mTankEyeFrontDiffX = 0;
    mTankEyeFrontDiffZ = 0;
    mFRIENDLYEXPLOSIONOFFSETZ = 1.7f;
    intFriendlySpeed = 4;
    intFriendlyRotateSpeed = 4;
    intTankTurretRotateSpeed = 1;
    intHelicopterRotateSpeed = 1;
    intEnemyTankSpeed = 2;
    fltEnemyTankSpeed = 0.5f;
    intEnemyTankShellSpeed = 12;
    intBoundryAngleIncr = 45;
    intObjectAngleIncr = 45;
    intMaxNumFriendlyMissiles = 1;
    // Each missile array below gets one slot per possible missile, so all of them share the same
    // index.
    intActNumFriendlyMissiles = intMaxNumFriendlyMissiles;
    clsFriendlyMissiles = new Missile[intMaxNumFriendlyMissiles];
    pFriendlyMissile = new Polygon[intMaxNumFriendlyMissiles];
    blnFriendlyMissileFired = new boolean[intMaxNumFriendlyMissiles];
    dblFriendlyMissileHeading = new double[intMaxNumFriendlyMissiles];
    dblFriendlyMissileXHeading = new double[intMaxNumFriendlyMissiles];
    fltFriendlyMissileNoseXPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileNoseYPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileNoseZPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileXPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileYPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileZPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileTailXPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileTailYPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileTailZPos = new float[intMaxNumFriendlyMissiles];
    fltFriendlyMissileXStartPos = 0; //SIT ON THE GROUND
    fltFriendlyMissileYStartPos = 0.7f; //SIT ON THE GROUND
    fltFriendlyMissileZStartPos = 61.0f;
    intFriendlyMissileState = new int[intMaxNumFriendlyMissiles]; //resting=0,boosting=1,stillincollisionwithexplodingdestroyed=2, 3 = veryFastNoSpcl
    intFriendlyMissileMode = new int[intMaxNumFriendlyMissiles]; //1,2,3

    //MISSILE HEIGHT BOOSTER AND GAUGE
    fltMissileINCR = 0.5f;
    intFriendlyMissileMax = 18;
    intGaugeHeightPix = 40;
    intFriendlyMissileStart = intFriendlyMissileMax;
    intFriendlyMissileScale = intFriendlyMissileMax / intGaugeHeightPix;
    intFriendlyMissileLevel = intFriendlyMissileStart; // MISSILE LEVEL (HEIGHT GAUGE)
    blnMoveCameraUp = false;
    blnMoveCameraDown = false;

    intTankFwdCounter = 0;
    intTankRevCounter = 0;
    intTankRotateLeftCounter = 0;
    intTankRotateRightCounter = 0;
    intTankTurretRotateLeftCounter = 0;
    intTankTurretRotateRightCounter = 0;
    blnTankTurretSelected = true;
    blnSlowFastSelected = true;

    // TANK GUN ELEVATION
    blnTankGunElevationUpPressed = false;
    blnTankGunElevationDownPressed = false;

    dblFriendlyHelicopterHeadingView = 180;

    // ==============================FRIENDLY HELICOPTER==================================
    intNumFriendlyHelicopterDestroyed = 0;
    intMaxNumFriendlyHelicopter = 1;
    intActNumFriendlyHelicopter = intMaxNumFriendlyHelicopter;
    clsFriendlyHelicopter = new Helicopter[intMaxNumFriendlyHelicopter];
    intFriendlyHelicopterShellSpeed = 12;
    intFriendlyHelicopterSpeed = 3;
    intFriendlyHelicopterRotateSpeed = 2;
    blnFHelicopterVertSelected = true; // Vert Lift or horizontal travel
    blnFHelicopterLateralSelected = true;

    intLowLevelLockDebounceCounter = 0;
    intTankTurretSelectedDebounceCounter = 0;
    intSlowFastSelectedDebounceCounter = 0;
    fltOfs = 5.0f;

    // HELICOPTER SHAPE
    pFriendlyHelicopterP1 = new fltPolygon[intMaxNumFriendlyHelicopter];
    fltFriendlyHelicopterArrayP1X = new float[]{
      -0.75f,
      -0.75f,
       0.75f,
       0.75f
    };
    fltFriendlyHelicopterArrayP1Y = new float[]{
       1.0f,
       1.0f,
       1.0f,
       1.0f
    };
    fltFriendlyHelicopterArrayP1Z = new float[]{
       1.0f,
      -1.0f,
      -1.0f,
       1.0f
    };

    // HELICOPTER MISSILE SHAPE
    pFriendlyHelicopterMissileP1 = new fltPolygon[intActNumFriendlyHelicopter];
    fltFriendlyHelicopterMissileArrayP1X = new float[]{
      -0.6f,
      -0.6f,
       0.6f,
       0.6f
    };
    fltFriendlyHelicopterMissileArrayP1Z = new float[]{
       0.6f,
      -0.6f,
      -0.6f,
       0.6f
    };
    pFriendlyHelicopterMissileP2 = new fltPolygon[intActNumFriendlyHelicopter];
    fltFriendlyHelicopterMissileArrayP2X = new float[]{
      -0.6f,
      -0.6f,
       0.6f,
       0.6f
    };
    fltFriendlyHelicopterMissileArrayP2Y = new float[]{
       0.6f,
      -0.6f,
      -0.6f,
       0.6f
    };

    // ============================= INITIALIZE ================================
    intInitState = 1;

    // ============================= PERFORMANCE MEASUREMENTS ================================
    lngDrawTimeMs = 0;
    _logFps = false;
    _frameCount = 0;
    _fps = 0.0f;

    // ================================= TIMED EVENTS ==========================
    lngGameTime = 0;
    lngGameLevelTime = 0;
    lngGameEndLevelTime = 0;
    lngPrevGameTime = 0; //Copy here on level
    lngSavedGameTime = 0; //Copy here on Game End

    //Game Start
    blnNewGame = false;

    // Collator for US ordering; its strength is set later, in initialise.
    usCollator = Collator.getInstance(Locale.US);

    NUM_ACTIVITY_RECORDS = 200;
    NUM_ACTIVITY_ATTRIBUTES = 21;
    NUM_ACTIVDISP_ATTRIBUTES = 6;
    // Column counts equal the attribute counts: 21 + 1 - 1 = 21 and 6 + 1 - 1 = 6.
    NUM_ACTIVITY_COLUMNS = NUM_ACTIVITY_ATTRIBUTES + 1 - 1;
    NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES + 1 - 1;
    intNumActivityItems = 0;
    intNumActivityDisplayItems = 0;
    ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    intActivityRowColor = 0;
    intRemoveActivityRow = 0;
    intActivArrayIndex = 0;
    lngRecordId = 1;
    blnEditing = false;
    // The current-row buffers have two rows of 21 + 1 + 3 + 2 = 27 columns.
    ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
    ACTIVITYCURR3Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
    ACTIVITYCURR5Attributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
    listStrDates = new ArrayList<>();
    myDB = null;
    factory = null;
    mDbHelper = null;
    mDbHelper3 = null;
    mDbHelper5 = null;
    strSelTab = "tab_test0";
    NUM_CONFIG_RECORDS = 7;
    NUM_CONFIG_ATTRIBUTES = 16;
    CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    SELACTIVITY = 0;
    SELECTEDACTIVTYAttributes = new String[2][2];
    strPAD = "        ";
    STARTZOOMLEVEL = "15";
    dblRotateAngle = 0;

    intNumModelP1 = 1;
    tModelP1 = new TShape[intNumModelP1];
    intNumModelP2 = 2;
    tModelP2 = new TShape[intNumModelP2];
    intNumModelP3 = 1;
    tModelP3 = new TShape[intNumModelP3];

    mCanvas = null;

    fltEARTHZPOS1 = 49.55f;
    fltEARTHZPOS2 = 40.0f;
    fltEarthXAngle = 113.5f;
    fltEarthYAngle = 0.0f;
    fltEarthZAngle = 0.0f;
    fltEarthXPos = 0.0f;
    fltEarthYPos = 3.3f;
    fltEarthZPos = fltEARTHZPOS1;

    fltMOONZPOS1 = 50.0f;
    fltMoonXAngle = 113.5f;
    fltMoonYAngle = 0.0f;
    fltMoonZAngle = 0.0f;
    fltMoonXPos = -3.0f;
    fltMoonYPos = 3.3f;
    fltMoonZPos = fltMOONZPOS1;

    lngTimeNow = 0;
    lngUpdateTime1 = 0;
    lngUpdateTime2 = 0;
    lngTIME_INTERVAL1 = 100;
    lngTIME_INTERVAL2 = 10;
    lngTimeDiff = 0;
    blnSVCometRunning = false;
    blnSVCometInit = false;
    blnSVReachedEarth = false;

    strAppVerCode = "";
    strAppVerName = "";
    blnMenu1 = true;
    blnMenu2 = false;
    blnMenu3 = false;
    blnMenu4 = false;

    intEarthTextureSel = 30;
    gestureDetector = null;
    intAndroidVersionMIN = 5;
    strTAG = "UFOObserverActivity()";
    blnTexFontON = false;
  }

	/** Return the current FPS value */
	public float fps() {
		// Last value computed by doFps; it stays 0 until a full one-second window has passed.
		return _fps;
	}

	/** Log FPS to console every second if argument is true */
	public void logFps(boolean on) {
		// Turning logging on restarts the window, so the first sample does not include time from
		// before the call.
		_logFps = on;

		if (_logFps) {
			_timeLastSample = System.currentTimeMillis();
			_frameCount = 0;
		}
	}

	/**
	 * Counts one frame per call; once at least 1000 ms have passed, it divides the count by the
	 * elapsed seconds (45 frames over 1500 ms gives 30 FPS), logs the result with available memory
	 * converted from bytes to megabytes, and starts a new window.
	 */
	private void doFps() {
		_frameCount++;
		long now = System.currentTimeMillis();
		long delta = now - _timeLastSample;
		if (delta >= 1000) {
			_fps = _frameCount / (delta / 1000.0f);

			_activityManager.getMemoryInfo(_memoryInfo);

			// print Frame Per Second (FPS)
			Log.e("Game3DTest", "lngDrawTimeMs=" + lngDrawTimeMs + "ms  FPS: "
					+ Math.round(_fps) + ", availMem: "
					+ Math.round(_memoryInfo.availMem / 1048576L) + "MB");

			_timeLastSample = now;
			_frameCount = 0;
		}
	}

	/**
	 * Returns a new array with every value grown by a tenth away from zero: 0.75 becomes 0.825 and
	 * -1.0 becomes -1.1; an empty array gives an empty array, and the input is left unchanged.
	 */
	public float[] fltRetResizededElementsInArray(float fltArray[]) {
		final float fltPct = 10; // to increase size by 10%
		float fltRetArray[] = new float[fltArray.length];
		for (int i = 0; i < fltArray.length; i++) {
			fltRetArray[i] = fltArray[i] + (fltArray[i] / fltPct);
		}
		return fltRetArray;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on each showing: clearing first keeps items from piling up, and only
		// the item matching the stored texture value in row 0 column 1 gets the ON label; any
		// other stored value leaves all three plain.
		super.onPrepareOptionsMenu(menu);
		menu.clear();

		if (ACTIVITYCURR3Attributes[0][1].equals("0")) {
			menu.add(0, 1, 0, "Clouds ON");
		} else {
			menu.add(0, 1, 0, "Clouds");
		}

		if (ACTIVITYCURR3Attributes[0][1].equals("1")) {
			menu.add(0, 2, 0, "Land ON");
		} else {
			menu.add(0, 2, 0, "Land");
		}

		if (ACTIVITYCURR3Attributes[0][1].equals("2")) {
			menu.add(0, 3, 0, "Night ON");
		} else {
			menu.add(0, 3, 0, "Night");
		}

		return true;
	}

	/**
	 * Resets the four menu flags; onOptionsItemSelected calls it before handling any choice.
	 */
	public void clear_menus() {
		blnMenu1 = false;
		blnMenu2 = false;
		blnMenu3 = false;
		blnMenu4 = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		clear_menus();

		// Items 1 to 3 store texture 0, 1 or 2 both in intEarthTextureSel, which the GL thread
		// loads on its next frame, and in row 1 of the current DbAdapter3 table, from which
		// onCreate restores it; other ids return false so the framework keeps handling them.
		switch (item.getItemId()) {
		case 1:
			intEarthTextureSel = 0;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);

			break;
		case 2:
			intEarthTextureSel = 1;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);

			break;
		case 3:
			intEarthTextureSel = 2;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);
			break;

		default:
			ret = false;
			break;
		}
		return ret;
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		// Setup order matters: the DbAdapter3 row must exist before its texture and graphics flags
		// are parsed, the GL view must be the content before the intro layout is added over it,
		// and the config rows must be read before the radio labels are set.
		super.onCreate(savedInstanceState);

		// Build.VERSION.SDK is the API level as a string; it is parsed to an int here.
		strReadAbleAndroidVersion = android.os.Build.VERSION.SDK;
		intReadAbleAndroidVersion = Integer
				.parseInt(strReadAbleAndroidVersion);
		Log.e(strTAG, strTAG + " onCreate() SDKreadAbleAndroidVersion="
				+ strReadAbleAndroidVersion);

		if (mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}

		// When started with extras, the caller's selection is saved in the selected-activity
		// record, found through the id in row 0 column 0; a missing key reads as 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.SELACTIVITY = extras
					.getInt("com.dev.activ.intselactivity");
			lngRetVal = mDbHelper
					.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);

			long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId,
					SELECTEDACTIVTYAttributes[0][1]);
		}
		// The name is only logged; checkSDCARDfolders builds its folder names with a DataCollector
		// prefix.
		String strFoldername = "UFOObserver" + ACTIVITYS_PIC_ID[SELACTIVITY];
		Log.e(strTAG, "onCreate() SELACTIVITY=" + SELACTIVITY
				+ " strFoldername=" + strFoldername);

		if (mDbHelper3 == null) {
			mDbHelper3 = new DbAdapter3(this);
			mDbHelper3.open();
		}

		lngRetVal = mDbHelper3.fetchCurrActivityTableToArray(
				ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR3Attributes);

		// With no row yet, one is created with every value "0" and read back, so the parses below
		// find numbers.
		if (lngRetVal < 1) {
			lngRetVal = mDbHelper3.createCurrActivityItem(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], "0", "0",
					"0", "0", "0",
					"0", "0", "0", "0", "0", "0", "0", "0",
					"0", "0", "0", "0", "0", "0", "0", "0",
					"0", "0", "0", "0", "0");

			lngRetVal = mDbHelper3.fetchCurrActivityTableToArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR3Attributes);
		}

		// Column 1 is the texture choice, handed to the GL thread through intEarthTextureSel;
		// column 2 equal to 1 turns the earth and moon models off.
		intEarthTextureSel = Integer.parseInt(ACTIVITYCURR3Attributes[0][1]);

		if (Integer.parseInt(ACTIVITYCURR3Attributes[0][2]) == 1) {
			blnGraphicsOff = true;

		} else {
			blnGraphicsOff = false;
		}

		if (mDbHelper5 == null) {
			mDbHelper5 = new DbAdapter5(this);
			mDbHelper5.open();
		}

		// The GL view becomes the content and takes focus, so onKeyDown in TouchSurfaceView
		// receives the back key.
		mGLSurfaceView = new TouchSurfaceView(this);

		this.setContentView(mGLSurfaceView);
		mGLSurfaceView.requestFocus();
		mGLSurfaceView.setFocusableInTouchMode(true);

		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		// The screen height sizes the intro table, leaving 150 px free: an 800 px screen gives a
		// 650 px table.
		int height = display.getHeight();

		LayoutInflater li = LayoutInflater.from(this);
		theview = li.inflate(R.layout.intro, null);

		// The intro layout is added over the GL view; continueApp hides it when the flight starts,
		// and initStreetViewZone shows it again.
		addContentView(theview, new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT));

		TableLayout t1 = (TableLayout) findViewById(R.id.tableview2);
		t1.setLayoutParams(new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT, height - 150));

		// The handler ignores every message.
		mGameThread = new GameThread(this, new Handler() {
			@Override
			public void handleMessage(Message m) {
			}

		});

		mGameThread.setRunning(true);
		// Thread.start throws IllegalThreadStateException when the thread was already started, in
		// which case resume is called instead.
		try {
			mGameThread.start();
		} catch (IllegalThreadStateException e) {
			mGameThread.resume();
		}

		packageAndSystemInfo = new PackageAndSystemInfoClass(this);

		if (mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}

		// Ensures the selected-activity record exists, creating it with selection 0 when the fetch
		// returns no row.
		lngRetVal = mDbHelper
				.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);

		if (lngRetVal < 1) {
			lngRetVal = mDbHelper.createSelectedActivityItem("0");
			lngRetVal = mDbHelper
					.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
		}

		// On a fresh install, seeds one configuration row per activity with its archive and
		// current table names, id, display name and field captions, then reads the rows back.
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

		if (lngRetVal < 1) {
			lngRetVal = mDbHelper.createConfActivityItem(
					"activity1Arch", "activity1Curr",
					"1", "UFOObserver 1", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity2Arch", "activity2Curr",
					"2", "UFOObserver 2", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity3Arch", "activity3Curr",
					"3", "UFOObserver 3", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity4Arch", "activity4Curr",
					"4", "UFOObserver 4", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity5Arch", "activity5Curr",
					"5", "UFOObserver 5", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity6Arch", "activity6Curr",
					"6", "UFOObserver 6", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity7Arch", "activity7Curr",
					"7", "UFOObserver 7", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper
					.fetchConfActivityTableToArray(CONFIGAttributes);

		}

		// Without writable external storage, the dialog's OK button finishes the activity;
		// otherwise the per-activity folders are created or refreshed.
		if (!checkSDCARDExists()) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("NOTE");
			alertDialog.setMessage("Sorry. This App requires an SD Card.");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					finish();
				}
			});

			alertDialog.show();

		} else {

			checkSDCARDfolders();

		}

		// Each radio button maps to one SELACTIVITY value, 0 for the first through 6 for the
		// seventh, shows a toast and then asks for confirmation through continueApp.
		radio_activity1 = (RadioButton) findViewById(R.id.radio_activity1);

		radio_activity1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity1.isChecked()) {
					SELACTIVITY = 0;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity1.getText() + " Selected",
							Toast.LENGTH_SHORT).show();

					continueApp();

				}

			}
		});
		radio_activity1.setText(CONFIGAttributes[0][4]);

		radio_activity2 = (RadioButton) findViewById(R.id.radio_activity2);

		radio_activity2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity2.isChecked()) {
					SELACTIVITY = 1;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity2.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity2.setText(CONFIGAttributes[1][4]);

		radio_activity3 = (RadioButton) findViewById(R.id.radio_activity3);

		radio_activity3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity3.isChecked()) {
					SELACTIVITY = 2;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity3.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity3.setText(CONFIGAttributes[2][4]);

		radio_activity4 = (RadioButton) findViewById(R.id.radio_activity4);

		radio_activity4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity4.isChecked()) {
					SELACTIVITY = 3;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity4.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity4.setText(CONFIGAttributes[3][4]);

		radio_activity5 = (RadioButton) findViewById(R.id.radio_activity5);

		radio_activity5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity5.isChecked()) {
					SELACTIVITY = 4;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity5.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity5.setText(CONFIGAttributes[4][4]);

		radio_activity6 = (RadioButton) findViewById(R.id.radio_activity6);

		radio_activity6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity6.isChecked()) {
					SELACTIVITY = 5;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity6.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity6.setText(CONFIGAttributes[5][4]);

		radio_activity7 = (RadioButton) findViewById(R.id.radio_activity7);

		radio_activity7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity7.isChecked()) {
					SELACTIVITY = 6;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity7.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity7.setText(CONFIGAttributes[6][4]);

		// Checks the button for the starting selection: the first button without extras, otherwise
		// the one matching SELACTIVITY, and none for a value outside 0 to 6. setChecked does not
		// fire the click listeners, so no dialog opens here.
		if (extras == null) {
			radio_activity1.setChecked(true);

		} else {

			switch (SELACTIVITY) {
			case 0:
				radio_activity1.setChecked(true);
				break;
			case 1:
				radio_activity2.setChecked(true);
				break;
			case 2:
				radio_activity3.setChecked(true);
				break;
			case 3:
				radio_activity4.setChecked(true);
				break;
			case 4:
				radio_activity5.setChecked(true);
				break;
			case 5:
				radio_activity6.setChecked(true);
				break;
			case 6:
				radio_activity7.setChecked(true);
				break;
			default:
				break;
			}

		}

		// The intents are built once against the application context and reused; the start methods
		// only add extras before launching.
		Context ctx = getApplicationContext();

		intentClearViewActivity = new Intent(ctx, ClearViewActivity.class);

		intentSensorCameraView = new Intent(ctx, SensorCameraView.class);
		intentSensorSurfaceViewActivity = new Intent(ctx,
				SensorSurfaceViewActivity.class);
		intentCamViewActivity = new Intent(ctx, CamView.class);
		intentMapViewActivity = new Intent(ctx, MapViewActivity.class);
		intentListViewActivity = new Intent(ctx, ListViewActivity.class);
		intentGridViewActivity = new Intent(ctx, GridViewActivity.class);
		intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
		intentRunWebViewActivity = new Intent(ctx,
				WebMapViewActivityHeight.class);
		intentRunWebMapViewActivity = new Intent(ctx,
				WebMapViewActivity1Height.class);
		intentRunWebViewActivity2 = new Intent(ctx, WebMapViewActivity2.class);
		intentRunWebViewActivity3 = new Intent(ctx, WebMapViewActivity3.class);
		intentWebSiteViewActivity = new Intent(ctx, WebSiteViewActivity.class);
		intentWebSiteViewActivity2 = new Intent(ctx,
				WebSiteViewActivity2.class);

		Button btnWebSite = (Button) findViewById(R.id.btnWebSite);
		btnWebSite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored until asset loading has finished, that is, until intInitState reaches
				// 11.
				if (intInitState >= 11) {
					startWebSiteViewActivity();
				}
			}
		});

		Button btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continueApp();

			}
		});

		strAppVerName = packageAndSystemInfo.getAppVersionName();
		/* set the text that will be the title of the screen */
		setTitle("UFO Observer" + "    (ver " + strAppVerName + ")");

	}

	/**
	 * Busy-waits the calling thread for Seconds seconds without sleeping; Seconds * 1000 is
	 * computed in int arithmetic, so values above 2147483 overflow.
	 */
	void DelayOrg(int Seconds) {
		long Time = System.currentTimeMillis();
		while (System.currentTimeMillis() < ((Seconds * 1000) + Time))
			;
	}

	/**
	 * Busy-waits the calling thread for the given number of milliseconds; 0 or a negative value
	 * returns at once.
	 */
	void Delay(int milliSeconds) {
		long Time = System.currentTimeMillis();
		while (System.currentTimeMillis() < ((milliSeconds * 1) + Time))
			;
	}

	public void continueApp() {
		// Ignored until loading reaches step 11, so the GL models exist before a flight can start.
		if (intInitState >= 11) {
			new AlertDialog.Builder(UFOObserverActivity.this)
					.setTitle("Question")
					.setMessage(
							"Use " + CONFIGAttributes[SELACTIVITY][4] + " ?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// A normal screen hides the intro layout and starts the
									// flight, which GameThread picks up on its next pass; a small
									// screen skips the flight, stops drawing, prepares the current
									// records and opens the map at once.
									if (!blnSmallScreen) {
										theview.setVisibility(View.GONE);
										blnSVCometRunning = true;
										blnFHelicopterLateralFwdPressed = true;

									} else {
										blnDoNotDraw = true;
										initialise();
										startMapViewActivity();
									}

								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).show();

		}
	}

	// This is the new missile firing function
	public void Entity_Fire_Friendly_MissileNew() {

		// Missile control variables
		boolean blnLoop;
		// Fires the first unfired missile from a fixed launch point toward a fixed target; with
		// the single missile slot, it does nothing while that missile is flying, which is why
		// GameThread can call it on every pass.
		int i;

		// Get current number of missiles for the helicopter
		intFriendlyMissileLevel = clsFriendlyHelicopter[0].intNumMissilesAct;

		// Initialise while loop to true
		blnLoop = true;

		// Find the first missile not yet fired and fire it
		for (i = 0; i < intMaxNumFriendlyMissiles && blnLoop == true; i++) {

			// A fired missile is skipped, and the loop ends after the first launch because blnLoop
			// turns false.
			if (clsFriendlyMissiles[i].blnMissileFired == false) {

				// Launch at 45 degrees of elevation from the point (-2, 5, 70).
				clsFriendlyMissiles[i].dblMissileXHeading = 45;
				clsFriendlyMissiles[i].fltMissileXPos = -2;
				clsFriendlyMissiles[i].fltMissileYPos = 5;
				clsFriendlyMissiles[i].fltMissileZPos = 70;

				// Target point (0, 4, 35); its Y of 4 is the height at which the missile levels
				// off in stage 2.
				fltSelEntityXPos = 0;
				fltSelEntityYPos = 4;
				fltSelEntityZPos = 35;

				// Bearing to the target: with intHEIGHT at 240 the points become (-2, 170) and (0,
				// 205), which falls in the SME branch and gives about 183.27 degrees, nearly
				// straight toward smaller Z.
				clsFriendlyMissiles[i].dblMissileHeading = Entity_Point_To_TargetXZ(
						fltSelEntityXPos, fltSelEntityZPos,
						clsFriendlyMissiles[i].fltMissileXPos,
						clsFriendlyMissiles[i].fltMissileZPos);

				clsFriendlyMissiles[i].blnMissileFired = true;

				clsFriendlyMissiles[i].lngStartTime = System.currentTimeMillis();

				blnLoop = false;

			}

		}

	}

	/**
	 * Advances every fired missile one step through its stage machine and triggers the explosion
	 * near the earth. Traced from a launch at Y 5 with target Y 4: stage 0 sees Y above 4 and
	 * flips to stage 1 at -45 degrees, two ballistic steps take Y to 4.097 and then 3.194, and
	 * stage 2 then pins Y at 4 and moves 0.5 per step.
	 */
	public void Entity_Handle_Friendly_MissileFireNew() {

		int i;

		for (i = 0; i < intMaxNumFriendlyMissiles; i++) {

			if (clsFriendlyMissiles[i].blnMissileFired) {

				// Keeps the renderer drawing while a missile is in flight.
				blnrequestRender = true;

				// Update the Missile Heading
				clsFriendlyMissiles[i].dblMissileHeading = Entity_Point_To_TargetXZ(
						fltSelEntityXPos, fltSelEntityZPos,
						clsFriendlyMissiles[i].fltMissileXPos,
						clsFriendlyMissiles[i].fltMissileZPos);

				// For low-flight modes we need to turn the missiles up and down
				// until they meet the object
				if (clsFriendlyMissiles[i].fltMissileYPos <= fltSelEntityYPos
						&& clsFriendlyMissiles[i].intMissileStage == 0) {
					// Increment Missile Position X, Y, Z
					getNextPosMissileXYZNew(
							clsFriendlyMissiles[i].dblMissileXHeading,
							clsFriendlyMissiles[i].dblMissileHeading, 1,
							clsFriendlyMissiles[i].intMissileMode,
							clsFriendlyMissiles[i].fltMissileZPos, i);

				} else if (clsFriendlyMissiles[i].intMissileStage == 0) {
					// On the first pass above the target height, switch to stage 1 and mirror the
					// elevation, 45 becoming -45, so the next steps descend.
					clsFriendlyMissiles[i].intMissileStage = 1;
					clsFriendlyMissiles[i].dblMissileXHeading = clsFriendlyMissiles[i].dblMissileXHeading * -1;
				} else if (clsFriendlyMissiles[i].intMissileStage == 1
						&& clsFriendlyMissiles[i].fltMissileYPos >= fltSelEntityYPos) {
					// Get Next coordinates for travelling to the enemy helicopter
					// along arc
					getNextPosMissileXYZNew(
							clsFriendlyMissiles[i].dblMissileXHeading,
							clsFriendlyMissiles[i].dblMissileHeading, 1,
							clsFriendlyMissiles[i].intMissileMode,
							clsFriendlyMissiles[i].fltMissileZPos, i);

				} else if (clsFriendlyMissiles[i].intMissileStage == 1
						&& clsFriendlyMissiles[i].fltMissileYPos < fltSelEntityYPos) {
					// Once below the target height, level off at exactly that height with zero
					// elevation.
					clsFriendlyMissiles[i].intMissileStage = 2;
					clsFriendlyMissiles[i].dblMissileXHeading = 0;
					clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
				} else if (clsFriendlyMissiles[i].intMissileStage == 2) {

					clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
					// Get Next coordinates for travelling to the enemy helicopter
					// along arc
					getNextPosMissileZXNew(
							clsFriendlyMissiles[i].dblMissileHeading, 1,
							clsFriendlyMissiles[i].intMissileMode,
							clsFriendlyMissiles[i].fltMissileZPos, i);

				} else {
					// Reached only for a stage value other than 0, 1 or 2.
					blnAbortEntitySelected = true;
				}

				// Explosion trigger: once the missile's Z is below the earth's Z plus 1 (41 during
				// the flight, with the earth at 40) and no explosion has started, the explosion is
				// placed at the target point with three frames; the started flag keeps it from
				// firing again in the same flight.
				if (clsFriendlyMissiles[i].fltMissileZPos < (fltEarthZPos + 1)
						&& clsExplosions[0].blnExplosionStarted == false) {
					clsExplosions[0].fltXPos = fltSelEntityXPos;
					clsExplosions[0].fltYPos = fltSelEntityYPos;
					clsExplosions[0].fltZPos = fltSelEntityZPos;
					clsExplosions[0].intDisplayCounter = clsExplosions[0].intDISPLAYCOUNT;
					clsExplosions[0].intExplosionType = 1;
					clsExplosions[0].blnExplosionStarted = true;

				}

			}

		}

	}

	/**
	 * Horizontal distance covered in the given time at speed 5 and the given elevation, v cos(e)
	 * t: at 45 degrees over 200 ms that is 5 x 0.707 x 0.2 = 0.707, and at 0 degrees it is 1.0.
	 */
	public double getNextPosMissileDXValueNew(double dblMissileXHeading,
			long lngFriendlyShellTime, int i) {
		double dblStartVelocity, dblElevation, dblElevationRads, dblX;

		// Add in increments of time (in seconds(s))
		double dblFriendlyShellTimeSecs;

		// Assign the Velocity
		dblStartVelocity = 5;

		// Assign to Local Variable
		dblElevation = dblMissileXHeading;

		// Get time in seconds
		dblFriendlyShellTimeSecs = (double) lngFriendlyShellTime / 1000;

		// Convert to radians
		dblElevationRads = Math.toRadians(dblElevation);

		// Get total X
		dblX = dblStartVelocity * Math.cos(dblElevationRads)
				* dblFriendlyShellTimeSecs;

		return dblX;

	}

	// Get the new Y Co-ordinate value. Missiles are affected by gravity.
	public double getNextPosMissileDYValueNew(double dblMissileXHeading,
			long lngFriendlyShellTime, int i) {

		// Vertical change under gravity, v sin(e) t - g t^2 / 2 with v 5 and g 9.8. Over 200 ms at
		// 45 degrees this is 0.707 - 0.196 = 0.511 upward; at -45 degrees it is -0.707 - 0.196 =
		// -0.903; at 0 degrees only the -0.196 gravity term remains.
		double dblStartVelocity, dblElevation, dblFriendlyShellTimeSecs, dblGravity, dblElevationRads, dblVsint, dblGt2, dblY;

		// Assign the Velocity
		dblStartVelocity = 5;

		// Get Missile Heading
		dblElevation = dblMissileXHeading;

		// Get time in seconds
		dblFriendlyShellTimeSecs = (double) lngFriendlyShellTime / 1000;

		// Assign the gravity
		dblGravity = 9.8;

		// Convert to radians
		dblElevationRads = Math.toRadians(dblElevation);

		// Get rate of change value
		dblVsint = dblStartVelocity * Math.sin(dblElevationRads)
				* dblFriendlyShellTimeSecs;

		// Get gravity term
		dblGt2 = dblGravity * dblFriendlyShellTimeSecs * dblFriendlyShellTimeSecs
				/ 2;

		// Calc the total Y value
		dblY = dblVsint - dblGt2;

		// Return Value
		return dblY;
	}

	/**
	 * Level-flight mover for stage 2: it first applies a straight step for headings of exactly 0,
	 * 90, 180, 270 or 360, then, if missile i is still inside the flight box, a trigonometric step
	 * of fltMissileINCR (0.5) for the heading followed by a camera update; outside the box the
	 * missile is marked unfired.
	 */
	public void getNextPosMissileZXNew(double dblHeading, int intDirection,
			float fltXPos, float fltZPos, int i) {

		float fltXMult, fltZMult;
		double dblH;

		dblH = fltMissileINCR;

		// Pass in current X, Z co-ordinates of missile
		fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
		fltZPos = clsFriendlyMissiles[i].fltMissileZPos;

		double dblHeadingAdj, dblHeadingRads, dblX, dblY;

		// Direction 1 moves forward along the heading; any other value reverses both axes.
		if (intDirection == 1) {
			fltZMult = 1;
			fltXMult = 1;
		} else {
			fltZMult = -1;
			fltXMult = -1;
		}

		// If flying west to east in a straight line
		if (dblHeading == 0) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Increment Z Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltMissileINCR * fltZMult);
			// If flying south to north in a straight line
		} else if (dblHeading == 90) {
			// Decrement X Pos
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					- (fltMissileINCR * fltXMult);
			// Z Pos does not change
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos;
			// If flying east to west in a straight line
		} else if (dblHeading == 180) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Decrement Z  Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					- (fltMissileINCR * fltZMult);
			// If flying north to south in a straight line
		} else if (dblHeading == 270) {
			// Increment X  Pos
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					+ (fltMissileINCR * fltXMult);
			// Z  Pos does not change
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos;
			// If flying west to east in a straight line
		} else if (dblHeading == 360) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Increment Z Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltMissileINCR * fltZMult);
		}

		// Check whether the missile is within the inner bounds
		if (clsFriendlyMissiles[i].fltMissileXPos < fltINNER2X
				&& clsFriendlyMissiles[i].fltMissileXPos > fltINNER1X
				&& clsFriendlyMissiles[i].fltMissileZPos < fltINNER2Z
				&& clsFriendlyMissiles[i].fltMissileZPos > fltINNER1Z) {

			// Check for bearing and calculate new co-ordinates
			// For angle of 0 to 90 degrees (mid)
			if (dblHeading > 0 && dblHeading < 90) {
				// Headings between 0 and 90 measure from the +Z side and step toward -X: heading
				// 45 gives an adjusted angle of 45, so X drops by 0.354 and Z rises by 0.354.
				dblHeadingAdj = 90 - dblHeading;

				dblHeadingRads = Math.toRadians(dblHeadingAdj);

				dblX = dblH * Math.cos(dblHeadingRads);
				dblY = dblH * Math.sin(dblHeadingRads);

				fltXPos = (float) dblX;
				fltZPos = (float) dblY;

				clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
						- (fltXPos * fltXMult);
				clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
						+ (fltZPos * fltZMult);
				// For angle of 90 to 180 degrees (mid)
			} else if (dblHeading > 90 && dblHeading < 180) {

				// Headings between 90 and 180 step toward -X and -Z; heading 135 gives an adjusted
				// angle of 45, so both drop by 0.354.
				dblHeadingAdj = dblHeading - 90;

				dblHeadingRads = Math.toRadians(dblHeadingAdj);

				dblX = dblH * Math.cos(dblHeadingRads);
				dblY = dblH * Math.sin(dblHeadingRads);

				fltXPos = (float) dblX;
				fltZPos = (float) dblY;

				clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
						- (fltXPos * fltXMult);
				clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
						- (fltZPos * fltZMult);
				// For angle of 180 to 270 degrees (mid)
			} else if (dblHeading > 180 && dblHeading < 270) {

				// Headings between 180 and 270 step toward +X and -Z; the launch bearing 183.27
				// gives an adjusted angle of 86.73, so X rises by 0.0285 and Z drops by 0.499,
				// nearly straight at the target.
				dblHeadingAdj = 270 - dblHeading;

				dblHeadingRads = Math.toRadians(dblHeadingAdj);

				dblX = dblH * Math.cos(dblHeadingRads);
				dblY = dblH * Math.sin(dblHeadingRads);

				fltXPos = (float) dblX;
				fltZPos = (float) dblY;

				clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
						+ (fltXPos * fltXMult);
				clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
						- (fltZPos * fltZMult);
				// For angle of 270 to 360 degrees (mid)
			} else {

				// Headings not caught above land here and use heading minus 270, stepping toward
				// +X and +Z: heading 300 gives 30, so X rises by 0.433 and Z by 0.25.
				dblHeadingAdj = (dblHeading - 270);

				dblHeadingRads = Math.toRadians(dblHeadingAdj);
				dblX = dblH * Math.cos(dblHeadingRads);
				dblY = dblH * Math.sin(dblHeadingRads);

				fltXPos = (float) dblX;
				fltZPos = (float) dblY;

				clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
						+ (fltXPos * fltXMult);
				clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
						+ (fltZPos * fltZMult);

			}

			// Check distance to camera
			mFHelicopterEyeFrontDiffX = Math
					.abs(clsFriendlyMissiles[i].fltMissileXPos - mCameraEyeX);
			// The missile-to-eye distances are stored in the helicopter eye-difference fields,
			// which the helicopter mover also writes.
			mFHelicopterEyeFrontDiffZ = Math
					.abs(clsFriendlyMissiles[i].fltMissileZPos - mCameraEyeZ);

			if (mFHelicopterEyeFrontDiffX > 1.5f
					|| mFHelicopterEyeFrontDiffZ > 1.5f
					|| mFHelicopterEyeFrontDiffZ < 4.5f) {
				// Rotate
				Entity_Rotate_To_Bearing_FMissile_CameraEyeXZ(clsFriendlyMissiles[i].dblMissileHeading);
				// The eye is placed first and the look-at point second, because the view method
				// places the look-at point relative to the eye just moved 4.5 units behind missile
				// 0.
				Entity_Rotate_To_Bearing_FMissile_ViewXZ(clsFriendlyMissiles[i].dblMissileHeading);
			}

			// Missile has gone outside the bounds so turn it off
		} else {
			// Leaving the box ends this missile's flight; while firing stays on,
			// Entity_Fire_Friendly_MissileNew can launch it again from the start point on the next
			// pass.
			clsFriendlyMissiles[i].blnMissileFired = false;
		}

	}

	/**
	 * Ballistic mover for stages 0 and 1: it applies the vertical change for one 200 ms step to Y,
	 * then moves along the bearing on the ground plane by the horizontal distance for that step,
	 * re-aims the camera and stamps the start time. Unlike the level mover, it has no flight-box
	 * check.
	 */
	public void getNextPosMissileXYZNew(double dblMissileXHeading,
			double dblHeading, int intDirection, float fltXPos, float fltZPos,
			int i) {

		float fltFriendlyShellINCR, fltXMult, fltZMult;
		double dblHeadingRads, dblX, dblH, dblY;
		float fltHX, fltHz;
		double dblHeadingAdj;
		long lngFriendlyShellTime;

		// Pass in current X, Z co-ordinates of missile
		fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
		fltZPos = clsFriendlyMissiles[i].fltMissileZPos;

		// Get total firing time
		lngFriendlyShellTime = System.currentTimeMillis()
				- clsFriendlyMissiles[i].lngStartTime;

		// Get time increment - 200 milliseconds
		lngFriendlyShellTime = 200;

		double dblDx, dblDy;

		// The step always uses 200 ms, so at ±45 degrees X and Z move 0.707 per call whatever the
		// interval between calls, and Y rises 0.511 at +45 or falls 0.903 at -45.
		dblDx = getNextPosMissileDXValue(dblMissileXHeading,
				lngFriendlyShellTime, i);
		dblDy = getNextPosMissileDYValue(dblMissileXHeading,
				lngFriendlyShellTime, i);

		// The horizontal distance serves both as the straight-step size and as the hypotenuse of
		// the trigonometric step.
		fltFriendlyShellINCR = (float) dblDx;
		dblH = dblDx;

		// Update the Y value. This also applies the gravity affect
		clsFriendlyMissiles[i].fltMissileYPos = clsFriendlyMissiles[i].fltMissileYPos
				+ (float) dblDy;

		if (intDirection == 1) {
			fltZMult = 1;
			fltXMult = 1;
		} else {
			fltZMult = -1;
			fltXMult = -1;
		}

		// If flying west to east in a straight line
		if (dblHeading == 0) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Increment Z Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltFriendlyShellINCR * fltZMult);
			// If flying south to north in a straight line
		} else if (dblHeading == 90) {
			// Decrement X Pos
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					- (fltFriendlyShellINCR * fltXMult);
			// Z Pos does not change
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos;
			// If flying east to west in a straight line
		} else if (dblHeading == 180) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Decrement Z  Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					- (fltFriendlyShellINCR * fltZMult);
			// If flying north to south in a straight line
		} else if (dblHeading == 270) {
			// Increment X  Pos
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					+ (fltFriendlyShellINCR * fltXMult);
			// Z  Pos does not change
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos;
			// If flying west to east in a straight line
		} else if (dblHeading == 360) {
			// X Pos does not change
			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos;
			// Increment Z Pos
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltFriendlyShellINCR * fltZMult);
		}

		// Check for bearing and calculate new co-ordinates
		// For angle of 0 to 90 degrees (mid)
		if (dblHeading > 0 && dblHeading < 90) {
			// Same quadrant split as the level mover, with a step length of 0.707 at ±45 degrees:
			// at bearing 183.27, X rises by 0.040 and Z drops by 0.706.
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);

			dblX = dblH * Math.cos(dblHeadingRads);
			dblY = dblH * Math.sin(dblHeadingRads);

			fltHX = (float) dblX;
			fltHz = (float) dblY;

			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					- (fltHX * fltXMult);
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltHz * fltZMult);
			// For angle of 90 to 180 degrees (mid)
		} else if (dblHeading > 90 && dblHeading < 180) {

			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);

			dblX = dblH * Math.cos(dblHeadingRads);
			dblY = dblH * Math.sin(dblHeadingRads);

			fltHX = (float) dblX;
			fltHz = (float) dblY;

			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					- (fltHX * fltXMult);
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					- (fltHz * fltZMult);
			// For angle of 180 to 270 degrees (mid)
		} else if (dblHeading > 180 && dblHeading < 270) {

			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);

			dblX = dblH * Math.cos(dblHeadingRads);
			dblY = dblH * Math.sin(dblHeadingRads);

			fltHX = (float) dblX;
			fltHz = (float) dblY;

			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					+ (fltHX * fltXMult);
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					- (fltHz * fltZMult);
			// For angle of 270 to 360 degrees (mid)
		} else if (dblHeading > 270 && dblHeading < 360) {

			// Unlike the level mover, the last quadrant here is bounded, so exact cardinal
			// headings get only the straight step above.
			dblHeadingAdj = (dblHeading - 270);

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblX = dblH * Math.cos(dblHeadingRads);
			dblY = dblH * Math.sin(dblHeadingRads);

			fltHX = (float) dblX;
			fltHz = (float) dblY;

			clsFriendlyMissiles[i].fltMissileXPos = clsFriendlyMissiles[i].fltMissileXPos
					+ (fltHX * fltXMult);
			clsFriendlyMissiles[i].fltMissileZPos = clsFriendlyMissiles[i].fltMissileZPos
					+ (fltHz * fltZMult);

		}

		// Check distance to camera
		mFHelicopterEyeFrontDiffX = Math
				.abs(clsFriendlyMissiles[i].fltMissileXPos - mCameraEyeX);
		mFHelicopterEyeFrontDiffZ = Math
				.abs(clsFriendlyMissiles[i].fltMissileZPos - mCameraEyeZ);

		if (mFHelicopterEyeFrontDiffX > 1.5f
				|| mFHelicopterEyeFrontDiffZ > 1.5f
				|| mFHelicopterEyeFrontDiffZ < 4.5f) {
			// Rotate
			Entity_Rotate_To_Bearing_FMissile_CameraEyeXZ(clsFriendlyMissiles[i].dblMissileHeading);
			Entity_Rotate_To_Bearing_FMissile_ViewXZ(clsFriendlyMissiles[i].dblMissileHeading);
		}

		// Reset start time
		clsFriendlyMissiles[i].lngStartTime = System.currentTimeMillis();
	}
	
	
/**
 * Level-flight mover used by Entity_Handle_Friendly_MissileFire: the same steps as
 * getNextPosMissileZXNew without the camera update; intSelCol picks the missile, and fltRMult of 1
 * leaves every step at its plain size.
 */
public void getNextPosMissileZX(double dblHeading, int intDirection, float intSelRank, float fltSelZPos, int intSelCol){
		
	 double dblH = fltMissileINCR;
	    
	    // HEADING    ROLLRANK   ZORX
	    // 0		  FORWARD    Z+ 
	    // 90         FORWARD    X-
	    // 180        FORWARD    Z-
	    // 270        FORWARD    X+
	    float fltZMult;
	    float fltXMult;
   
	    float fltRMult =1;
	 
		float fltMissileXPos, fltMissileZPos;

	 	fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
	 	fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;
		    
		// Direction 1 gives multipliers of 1, and any other value gives -1, which reverses both
		// axes.
		if (intDirection == 1)
		 {
			 fltZMult=fltXMult=fltRMult;
		 }
		  else
		  {
			  fltZMult=fltXMult=fltRMult*-1;
		  }

		if (dblHeading==0) 
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltMissileINCR*fltZMult);
		}
			
		else if (dblHeading==90)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltMissileINCR*fltXMult);
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;
		}
			
		else if (dblHeading==180)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltMissileINCR*fltZMult);
		}
		 
		else if (dblHeading==270)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltMissileINCR*fltXMult);
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;
		}
		else if (dblHeading==360)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltMissileINCR*fltZMult);
		}
		
		// Inside the flight box the trigonometric step follows; outside it, the missile is marked
		// unfired.
		if (clsFriendlyMissiles[intSelCol].fltMissileXPos < fltINNER2X 		// Extremity of missile flight
		 && clsFriendlyMissiles[intSelCol].fltMissileXPos > fltINNER1X
		 && clsFriendlyMissiles[intSelCol].fltMissileZPos < fltINNER2Z
		 && clsFriendlyMissiles[intSelCol].fltMissileZPos > fltINNER1Z)
		{
			 // Heading 60 gives an adjusted angle of 30, so X drops by 0.433 and Z rises by 0.25.
			 if (dblHeading > 0 && dblHeading < 90)
				{
					double dblHeadingAdj = 90 - dblHeading;
					double dblHeadingRads = Math.toRadians(dblHeadingAdj);
			   
					double dblx = dblH * Math.cos(dblHeadingRads);
					double dbly = dblH * Math.sin(dblHeadingRads);
			      
					float fltX = (float)dblx;
					float fltY = (float)dbly;
			      
					clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltX*fltXMult);
					clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltY*fltZMult);
				}
				else if (dblHeading>90 && dblHeading < 180)
				{
					double dblHeadingAdj = dblHeading - 90;
					double dblHeadingRads = Math.toRadians(dblHeadingAdj);
			      
					double dblx = dblH * Math.cos(dblHeadingRads);
					double dbly = dblH * Math.sin(dblHeadingRads);
			      
					float fltX = (float)dblx;
					float fltY = (float)dbly;
			      
					clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltX*fltXMult);
					clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltY*fltZMult);
				}
				else if (dblHeading>180 && dblHeading < 270)
				{
					double dblHeadingAdj = 270 - dblHeading;
					double dblHeadingRads = Math.toRadians(dblHeadingAdj);
			      
					double dblx = dblH * Math.cos(dblHeadingRads);
					double dbly = dblH * Math.sin(dblHeadingRads);
			      
					float fltX = (float)dblx;
					float fltY = (float)dbly;
			      
					clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltX*fltXMult);
					clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltY*fltZMult);
				}
				else
				{
					// Remaining headings use heading minus 270; for 270 to 360 this steps toward
					// +X and +Z.
					double dblHeadingAdj = dblHeading - 270;
					double dblHeadingRads = Math.toRadians(dblHeadingAdj);
			      
					double dblx = dblH * Math.cos(dblHeadingRads);
					double dbly = dblH * Math.sin(dblHeadingRads);
			      
					float fltX = (float)dblx;
					float fltY = (float)dbly;
			      
					clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltX*fltXMult);
					clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltY*fltZMult);
				}
		}
	    else
	    {
	       clsFriendlyMissiles[intSelCol].blnMissileFired = false;
	    }
}


/**
 * Same formula as getNextPosMissileDXValueNew, 5 cos(e) t, and the version both XYZ movers call; 0
 * degrees over 200 ms gives 1.0.
 */
public double getNextPosMissileDXValue(double dblMissileXHeading, long lngFriendlyShellTime, int intSelCol){
	       
		double dblStartVelocity = 5; // 5 INCRs per second
	     	       	       
	    double dblFriendlyShellTimeSecs = lngFriendlyShellTime / 1000.0;
	    	    	     	       
		// Missile xpos = starting xpos + [start velocity * time in secs * cos(elevation)]
		double dblElevation = dblMissileXHeading;
		double dblElevationRads = Math.toRadians(dblElevation); 

		// IMPORTANT - CHANGE dblDX BELOW FOR SHELL SPEED AND HORIZONTAL VELOCITY
		double dblX = (Math.cos(dblElevationRads) * dblStartVelocity * dblFriendlyShellTimeSecs);
	     
	    return dblX;
	    
}

/**
 * Same formula as getNextPosMissileDYValueNew, 5 sin(e) t - 9.8 t^2 / 2; at 90 degrees over 200 ms
 * it gives 1.0 - 0.196 = 0.804.
 */
public double getNextPosMissileDYValue(double dblMissileXHeading, long lngFriendlyShellTime, int intSelCol){
	     	       	       
		double dblStartVelocity = 5; // 5 INCRs per second
	       	       
		// IMPORTANT - CHANGE dblElevation BELOW FOR SHELL HEIGHT
		double dblElevation = dblMissileXHeading;

		
		double dblFriendlyShellTimeSecs = (double)lngFriendlyShellTime / 1000.0;
	    	    	     	       
		double dblGravity = 9.8;
	    	       	 
		double dblElevationRads = Math.toRadians(dblElevation); 

		double dblVsint = Math.sin(dblElevationRads) * dblStartVelocity * dblFriendlyShellTimeSecs;

		double dblGt2 = dblGravity * dblFriendlyShellTimeSecs * dblFriendlyShellTimeSecs / 2;
   	      	       
		// IMPORTANT - CHANGE dblDY BELOW FOR SHELL SPEED AND VERTICAL VELOCITY
		double dblY = dblVsint - dblGt2;
	    
	    
	    return dblY;
	    
}

/**
 * Ballistic mover used by Entity_Handle_Friendly_MissileFire; it matches getNextPosMissileXYZNew
 * except that it leaves the camera alone.
 */
public void getNextPosMissileXYZ(double dblMissileXHeading, double dblHeading, int intDirection, float intSelRank, float fltSelZPos, int intSelCol){
	       
	    
	    // HEADING    ROLLRANK   ZORX
	    // 0		  FORWARD    Z+ 
	    // 90         FORWARD    X-
	    // 180        FORWARD    Z-
	    // 270        FORWARD    X+
	    
	    float fltZMult;
	    float fltXMult;
	    
	    float fltRMult =1;
	  
	  
	    float fltMissileXPos, fltMissileZPos;
	    
		fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
		fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;
		
		long lngFriendlyShellTime = System.currentTimeMillis() - clsFriendlyMissiles[intSelCol].lngStartTime;
		// Fixed time step used for each flight path increment
		long lngFriendlyMissileTime = 200;
		
		// With a fixed 200 ms step the per-call move does not depend on real elapsed time, so the
		// missile's speed on screen follows how often the caller runs.
		double dblDx = getNextPosMissileDXValue(dblMissileXHeading, lngFriendlyMissileTime, intSelCol); 
		
		double dblDy = getNextPosMissileDYValue(dblMissileXHeading, lngFriendlyMissileTime, intSelCol); 
		
		float fltFriendlyShellINCR = (float)dblDx;
	    double dblH = dblDx;
	    
	    // Y changes first; the ground-plane moves below do not touch it.
	    clsFriendlyMissiles[intSelCol].fltMissileYPos = clsFriendlyMissiles[intSelCol].fltMissileYPos + (float)(fltRMult*dblDy);
		    
	    if (intDirection == 1)
	    {
	      	fltZMult=fltXMult=fltRMult;
	    }
	    else
	    {
	       fltZMult=fltXMult=fltRMult*-1;
	   	 }

		// Exact cardinal headings take a straight step along one axis only.
		if (dblHeading==0)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltFriendlyShellINCR*fltZMult);
		}
		else if (dblHeading==90)
		{
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltFriendlyShellINCR*fltXMult);
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;
	    }
		else if (dblHeading==180)
	    {
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltFriendlyShellINCR*fltZMult);
	    }
	    else if (dblHeading==270)
	    {
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltFriendlyShellINCR*fltXMult);
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos;	
	    }
	    else if (dblHeading==360)
	    {
			clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos;
			clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltFriendlyShellINCR*fltZMult);	
	    }
	     
	    // Bounded quadrant steps; exact cardinal headings enter none of them.
	    if (dblHeading > 0 && dblHeading < 90)
	    {
	    	double dblHeadingAdj = 90 - dblHeading;
	    	double dblHeadingRads = Math.toRadians(dblHeadingAdj);
	     
	    	double dblx = dblH * Math.cos(dblHeadingRads);
	    	double dbly = dblH * Math.sin(dblHeadingRads);
	      
	    	float fltX = (float)dblx;
	    	float fltY = (float)dbly;
	      
	    	clsFriendlyMissiles[intSelCol].fltMissileXPos =clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltX*fltXMult);
	    	clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltY*fltZMult);
	    }
	    else if (dblHeading > 90 && dblHeading < 180)
	    {
	    	double dblHeadingAdj = dblHeading - 90;
	    	double dblHeadingRads = Math.toRadians(dblHeadingAdj);
	      
	    	double dblx = dblH * Math.cos(dblHeadingRads);
	    	double dbly = dblH * Math.sin(dblHeadingRads);
	      
	    	float fltX = (float)dblx;
	    	float fltY = (float)dbly;
	      
	    	clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos - (fltRMult*fltX*fltXMult);
	    	clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltY*fltZMult);
	    }
	    else if (dblHeading > 180 && dblHeading < 270)
	    {
	    	double dblHeadingAdj = 270 - dblHeading;
	    	double dblHeadingRads = Math.toRadians(dblHeadingAdj);
	      
	    	double dblx = dblH * Math.cos(dblHeadingRads);
	    	double dbly = dblH * Math.sin(dblHeadingRads);
	      
	    	float fltX = (float)dblx;
	    	float fltY = (float)dbly;
	      
	    	clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltX*fltXMult);
	    	clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos - (fltRMult*fltY*fltZMult);
	    }
	    else if (dblHeading > 270 && dblHeading < 360)
	    {
	    	double dblHeadingAdj = dblHeading - 270;
	    	double dblHeadingRads = Math.toRadians(dblHeadingAdj);
	      
	    	double dblx = dblH * Math.cos(dblHeadingRads);
	    	double dbly = dblH * Math.sin(dblHeadingRads);
	      
	    	float fltX = (float)dblx;
	    	float fltY = (float)dbly;
	      
	    	clsFriendlyMissiles[intSelCol].fltMissileXPos = clsFriendlyMissiles[intSelCol].fltMissileXPos + (fltRMult*fltX*fltXMult);
	    	clsFriendlyMissiles[intSelCol].fltMissileZPos = clsFriendlyMissiles[intSelCol].fltMissileZPos + (fltRMult*fltY*fltZMult);
	    }
	       	
	     // RE-INITIALISE TIMER FOR NEXT FLIGHT PATH  
	    clsFriendlyMissiles[intSelCol].lngStartTime = System.currentTimeMillis();
		   	
}


/**
 * Returns the bearing in degrees from (intXPos, intYPos) to (intTargetXPos, intTargetYPos), where
 * the Y arguments are Z coordinates flipped through intHEIGHT (240). Equal coordinates on one axis
 * give 0, 90, 180 or 270; otherwise the arcsine of one leg over the distance, scaled by 57.3
 * degrees per radian, is added to the quadrant's base.
 */
public double Entity_Point_To_TargetXZ(float intTargetXPos, float intTargetYPos, float intXPos, float intYPos){
	 	       
		   
		   double dblNewHeading = 0;
		   
		   double x1 = (double)intXPos;
		   // Flipping makes a larger Z a smaller y: Z 70 becomes 170 and Z 35 becomes 205.
		   double y1 = (double)(intHEIGHT - intYPos);
		   
		   double x2 = (double)intTargetXPos;
		   double y2 = (double)(intHEIGHT - intTargetYPos);
		   
		   double x2_x1 = Math.abs(x2-x1);
		   double y2_y1 = Math.abs(y2-y1);
		   
		   // Straight-line distance; only the quadrant branches divide by it, and they require
		   // both legs to be non-zero, so it is never 0 there.
		   double Denominator = Math.sqrt( x2_x1*x2_x1 + y2_y1*y2_y1);
		   
		   // Axis-aligned targets: the same y with a larger x gives 90 and with a smaller x gives
		   // 270; the same x with a larger y gives 180 and with a smaller y gives 0.
		   if (y1 == y2 && x2 > x1) {  // DUE EAST
			   dblNewHeading = 90.0;
		   }
		   else if (y1 == y2 && x2 < x1) { // DUE WEST
			   dblNewHeading = 270.0;
		   }
		   else if (x1 == x2 && y2 > y1) { // DUE SOUTH
			   dblNewHeading = 180.0;
		   }
		   else if (x1 == x2 && y2 < y1) { // DUE NORTH
			   dblNewHeading = 0;
		   }
		   else if (y2 > y1 && x2 > x1) { // SME QUADRANT
			   
			   // SME branch, worked for the launch: legs 2 and 35, distance 35.057, sine 0.0571,
			   // angle 0.0571 rad, heading 180 + 3.27 = 183.27.
			   double SinTheta = x2_x1/Denominator;
			   
			   // atan(s / sqrt(1 - s^2)) equals asin(s), so this is the arcsine in radians; s
			   // stays below 1 because both legs are non-zero.
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0 ));
			      
			   dblNewHeading = 180.0 + (57.3 * ArcSinTheta); 
		   }
		   else if (y2 < y1 && x2 > x1) { // SMW QUADRANT
			   
			   // SMW branch: 270 plus the angle whose sine is the y leg over the distance; an x
			   // leg of 4 and a y leg of 3 give 270 + 36.9 = 306.9.
			   double SinTheta = y2_y1/Denominator;
			   
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0));
			   
			   dblNewHeading = 270.0 + (57.3 * ArcSinTheta); 
		   }
		   else if (y2 < y1 && x2 < x1) { // NMW QUADRANT
			   
			   // NMW branch: the angle alone, taken from the x leg; an x leg of 3 and a y leg of 4
			   // give asin(0.6) x 57.3 = 36.9.
			   double SinTheta = x2_x1/Denominator;
			   
			   dblNewHeading = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0))*57.3; 
		   }
		   else if (y2 > y1 && x2 < x1) { // NME QUADRANT
			   
			   // NME branch: 90 plus the angle taken from the y leg.
			   double SinTheta = y2_y1/Denominator;
			   
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0));
			   
			   dblNewHeading = 90.0 + (57.3 * ArcSinTheta);
		   }
	  
	   
	    // If both points coincide, no branch matches and the heading stays 0.
	    return dblNewHeading;
	    
}

/**
 * Older launch: the same as Entity_Fire_Friendly_MissileNew except that the start height is 3 and
 * the target height fltSelEntityYPos keeps whatever value it had; each launch is logged.
 */
public void Entity_Fire_Friendly_Missile(){
		    boolean blnLoop = true;
		    intFriendlyMissileLevel = clsFriendlyHelicopter[0].intNumMissilesAct;
		    for (int i=0; i< intMaxNumFriendlyMissiles && blnLoop; i++){
		       if (!clsFriendlyMissiles[i].blnMissileFired){
		       		 	 clsFriendlyMissiles[i].dblMissileXHeading = 45;
				         clsFriendlyMissiles[i].fltMissileXPos = -2;
				         clsFriendlyMissiles[i].fltMissileYPos = 3;
				         clsFriendlyMissiles[i].fltMissileZPos = 70;
				         fltSelEntityXPos = 0;
				         fltSelEntityZPos = 35;
				         clsFriendlyMissiles[i].dblMissileHeading = Entity_Point_To_TargetXZ
				                ( fltSelEntityXPos, fltSelEntityZPos,
				                  clsFriendlyMissiles[i].fltMissileXPos,clsFriendlyMissiles[i].fltMissileZPos);

				      	clsFriendlyMissiles[i].blnMissileFired = true;
				      	clsFriendlyMissiles[i].lngStartTime = System.currentTimeMillis();
				      	Log.d("Game3D()","Entity_Fire_Friendly_Missile() i= " + i + " clsFriendlyMissiles[i].dblMissileHeading= "+ clsFriendlyMissiles[i].dblMissileHeading + " clsFriendlyMissiles[i].blnMissileFired= " + clsFriendlyMissiles[i].blnMissileFired + " clsFriendlyMissiles[i].fltMissileXPos=" + clsFriendlyMissiles[i].fltMissileXPos + " clsFriendlyMissiles[i].fltMissileZPos=" + clsFriendlyMissiles[i].fltMissileZPos);
				      
				      	blnLoop=false;
		       }
		}

}
		    

/**
 * Older step handler: the same stage machine, built on the movers without camera updates, but it
 * ends the flight itself. Inside the box with an entity selected, it opens the map once Z is below
 * the earth's Z plus 3; otherwise it clears the selection, places a type-2 explosion at the
 * missile and resets the missiles.
 */
public void Entity_Handle_Friendly_MissileFire(){

       for (int i=0; i< intMaxNumFriendlyMissiles; i++){
       
        if (clsFriendlyMissiles[i].blnMissileFired){
	           blnrequestRender = true;
	           clsFriendlyMissiles[i].dblMissileHeading = Entity_Point_To_TargetXZ
	                ( fltSelEntityXPos, fltSelEntityZPos,
	                  clsFriendlyMissiles[i].fltMissileXPos,clsFriendlyMissiles[i].fltMissileZPos);
	      		 
	    	// HANDLE FRIENDLY MOVEMENT ALGORITHMS
	        	if (clsFriendlyMissiles[i].fltMissileYPos <= fltSelEntityYPos
		        	  && clsFriendlyMissiles[i].intMissileStage== 0 ){
	        		
				
				      getNextPosMissileXYZ(clsFriendlyMissiles[i].dblMissileXHeading,
				                     clsFriendlyMissiles[i].dblMissileHeading,
				                     1, clsFriendlyMissiles[i].intMissileMode,
				                     clsFriendlyMissiles[i].fltMissileZPos, i);
	        	}
	        	else if (clsFriendlyMissiles[i].intMissileStage== 0 ) {
	        		
	        		
	        		// Mirror the elevation to start descending, as the newer handler does.
	        		clsFriendlyMissiles[i].intMissileStage = 1;
	        		clsFriendlyMissiles[i].dblMissileXHeading = clsFriendlyMissiles[i].dblMissileXHeading * -1;
	        	}
	        	else if (clsFriendlyMissiles[i].intMissileStage== 1 && clsFriendlyMissiles[i].fltMissileYPos >= fltSelEntityYPos){
	        		getNextPosMissileXYZ(clsFriendlyMissiles[i].dblMissileXHeading,
	                        clsFriendlyMissiles[i].dblMissileHeading,
	                        1, clsFriendlyMissiles[i].intMissileMode,
	                        clsFriendlyMissiles[i].fltMissileZPos, i);
	        	}
	        	else if (clsFriendlyMissiles[i].intMissileStage== 1 && clsFriendlyMissiles[i].fltMissileYPos < fltSelEntityYPos){
	        		
	        		clsFriendlyMissiles[i].intMissileStage = 2;
	        		clsFriendlyMissiles[i].dblMissileXHeading = 0;
	        		clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
	        	}
	        	else if (clsFriendlyMissiles[i].intMissileStage== 2 ){
	        		clsFriendlyMissiles[i].fltMissileYPos =fltSelEntityYPos;
	        		getNextPosMissileZX(clsFriendlyMissiles[i].dblMissileHeading, 1,
	                        clsFriendlyMissiles[i].intMissileMode, clsFriendlyMissiles[i].fltMissileZPos, i);
	        	}
	        	else {
	        		blnAbortEntitySelected = true;
	        	}
           
           
           // Continues only while an entity is selected, nothing has aborted and the missile is
           // strictly inside the flight box.
           if (blnEntitySelected && !blnAbortEntitySelected &&
               (  clsFriendlyMissiles[i].fltMissileXPos < fltINNER2X 		// Extremity of missile flight
               && clsFriendlyMissiles[i].fltMissileXPos > fltINNER1X
               && clsFriendlyMissiles[i].fltMissileZPos < fltINNER2Z
               && clsFriendlyMissiles[i].fltMissileZPos > fltINNER1Z) )
           {
        	     // Close to the earth (Z below its Z plus 3, which is 43 with the earth at 40):
        	     // stop the flight and fire flags, prepare the current records and open the map.
        	     if (clsFriendlyMissiles[i].fltMissileZPos < fltEarthZPos + 3 ) {
        	    	 blnFHelicopterLateralFwdPressed = false;
        	    	 
        	    	 blnSVCometRunning = false; // CLOSE COMET PROCESS
        	    	 blnSVCometInit =false;
          	
        	    	 blnTankFire = false;  // stop firing
               	  initialise();
      	    		
      	    		startMapViewActivity();
      	    		
         	     }
           }
           else {
           	// Any other case ends the attempt: selection flags are cleared, the missile is marked
           	// unfired, the explosion is placed where the missile stopped with a fresh frame count,
           	// and the missile parameters are reset for the next launch.
           	blnAbortEntitySelected = false;
           	blnEntitySelected= false;
           	blnGblInVisView = false;
           	clsFriendlyMissiles[i].blnMissileFired = false;
            
            clsExplosions[0].fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
            clsExplosions[0].fltYPos = clsFriendlyMissiles[i].fltMissileYPos;
            clsExplosions[0].fltZPos = clsFriendlyMissiles[i].fltMissileZPos;
            clsExplosions[0].intDisplayCounter = clsExplosions[0].intDISPLAYCOUNT;
            clsExplosions[0].intExplosionType = 2;
            
            // Resets heading, elevation, state and stage, but not the position; the next launch
            // sets that.
            Entity_Init_Friendly_Missiles(intLevel, intSkillLevel);
           }          	
        } // end of blnMissileFired
        
     }    
      

}
		    
		    
/**
 * Handles a hit on missile i: places a type-1 explosion at its position with a full frame count,
 * marks the missile unfired and resets the missiles. It does not set blnExplosionStarted, which
 * onDrawFrame checks before drawing.
 */
public void Entity_Handle_Friendly_MissileCollision(int i){
                clsExplosions[0].fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
                clsExplosions[0].fltYPos = clsFriendlyMissiles[i].fltMissileYPos;
                clsExplosions[0].fltZPos = clsFriendlyMissiles[i].fltMissileZPos;
                clsExplosions[0].intDisplayCounter = clsExplosions[0].intDISPLAYCOUNT;
                clsExplosions[0].intExplosionType = 1;
                
                clsFriendlyMissiles[i].blnMissileFired = false;
                
                Entity_Init_Friendly_Missiles(intLevel, intSkillLevel);
                
}

    //*************************************************************************
    //end of generic entity classes
    //*************************************************************************

    public void initStreetViewZone()
    {
        // Restores the intro view after returning from another activity: eye height 2.5, intro
        // layout visible, the earth back at its intro Z of 49.55 with its starting angles, and the
        // camera at (0, 2.5, 55) looking at the origin.
        kCameraEyeY_OFFSET = 2.5f;
        theview.setVisibility(View.VISIBLE);
        fltEarthXAngle = 113.5f;
        fltEarthYAngle = 0;
        fltEarthZAngle = 0;
        fltEarthXPos = 0;
        fltEarthYPos = 3.3f;
        fltEarthZPos = fltEARTHZPOS1;

        // build the camera
        mAngleX = 0;
        mAngleY = 0;
        mDistanceX = 0;
        mDistanceY = 0;
        mDistanceZ = 0;

        dblHeadingAdj = 90;
        mCameraEyeX = 0.0f; mCameraEyeY = 2.5f; mCameraEyeZ = 55.0f;
        mCameraCenterViewX = 0.0f; mCameraCenterViewY = 0.0f; mCameraCenterViewZ = 0.0f;
        mCameraCenterViewBgX = 0.0f; mCameraCenterViewBgY = 0.0f; mCameraCenterViewBgZ = 40.0f;
        mCamCenterViewZOFF = 0.5f;
        mDistanceOurEyeX = 0;
    }

    public void initPre()
    {
        // Creates the entity objects GameThread needs before any flight; run() calls it on its
        // first pass, and onDrawFrame checks the slots for null because it may draw earlier.
        for (int i = 0; i < intMaxNumExplosions; i++)
            clsExplosions[i] = new Explosion(2, "Explosion");

        for (int i = 0; i < intMaxNumFriendlyMissiles; i++)
        {
            clsFriendlyMissiles[i] = new Missile(1, "Missile");
        }
        for (int i = 0; i < intMaxNumFriendlyHelicopter; i++)
        {
            clsFriendlyHelicopter[i] = new Helicopter(1, "Helicopter", "Heli Missile");
        }
    }

    public void init()
    {
        // Resets a run in order: game counters, camera and reference points, then fresh entity
        // objects, then their starting parameters. blnFirstInit is true only while this runs.
        blnFirstInit=true;
        fltEarthXPos = 0;
        fltEarthYPos = 3.3f;
        fltEarthZPos = fltEARTHZPOS1;

        // Drops every held control before the run starts.
        clearControls();
        blnTankTurretSelected=true;

        dblHeadingAdj=90;

        intScore=0;
        intLevel=1;
        intLives=3;
        blnGameWon=false;
        blnGameLost=false;
        blnPackageRescued=false;
        blnLevelComplete=false;

        blnAllEnemyTanksDestroyed=false;
        blnAllEnemyGunsDestroyed=false;
        blnAllEnemyAircraftDestroyed=false;
        blnAllEnemyHelicopterDestroyed=false;

        kCameraEyeY_OFFSET=2.5f;

        mTankFrontX=0;
        // intLevel was just set to 1, so the level-1 branches apply: the tank front goes to Z 79
        // and the eye to Z 82.5.
        if (intLevel==1)
        {
            mTankFrontZ=79;
        }else {
            mTankFrontZ=55;
        }

        //**********************eye position****************************************
        mCameraEyeX=0;
        mCameraEyeY= kCameraEyeY_OFFSET;
        mCameraEyeZ=mTankFrontZ+3.5f;
        mTankEyeFrontDiffX= Math.abs(mTankFrontX - mCameraEyeX);
        mTankEyeFrontDiffZ= Math.abs(mTankFrontZ - mCameraEyeZ);

        mCameraCenterViewX=0;
        mCameraCenterViewY=0;
        mCameraCenterViewZ=0;

        //**********************reference position****************************************
        mFHelicopterFrontX=0;
        if (intLevel==1)
        {
            mFHelicopterFrontZ = 79;
        }else {
            mFHelicopterFrontZ = 58;
        }

        // The eye is placed again from the helicopter front, at 79 + 4.5 = 83.5, and this is the
        // placement left when init returns.
        mCameraEyeX=0;
        mCameraEyeY= kCameraEyeY_OFFSET;
        mCameraEyeZ=mFHelicopterFrontZ+4.5f;
        mFHelicopterEyeFrontDiffX=Math.abs(mFHelicopterFrontX - mCameraEyeX);
        mFHelicopterEyeFrontDiffZ=Math.abs(mFHelicopterFrontZ - mCameraEyeZ);

        mCameraCenterViewX=0;
        mCameraCenterViewY=0;
        mCameraCenterViewZ=0;
        blnGblInVisView=false;
        blnEntitySelected=false;

        intGameStatus=1;
        // New objects replace those from initPre, clearing any started explosion or fired missile
        // from an earlier flight.
        for (int i=0;i<intMaxNumExplosions;i++)
            clsExplosions[i]=new Explosion(2,"Explosion");

        for (int i = 0; i < intMaxNumFriendlyMissiles; i++)
        {
            clsFriendlyMissiles[i] = new Missile(1, "Missile");
        }
        for (int i = 0; i < intMaxNumFriendlyHelicopter; i++)
        {
            clsFriendlyHelicopter[i] = new Helicopter(1, "Helicopter", "Heli Missile");
        }

        blnGameWon=false;
        blnGameLost=false;
        // Helicopter heading 180 points toward smaller Z, the same direction as the missile's
        // launch bearing.
        dblFriendlyHelicopterHeading = 180;
        dblFriendlyHelicopterHeadingZero = dblFriendlyHelicopterHeading;
        init_all_entities();
        blnInitNewLevel = true;
        blnFirstInit = false;
    }

    public void init_all_entities()
    {
        // Order matters: the collision polygon is built from the helicopter positions that the
        // first call sets.
        Entity_Init_Friendly_Helicopter(intLevel, intSkillLevel);
        Entity_Init_Friendly_Missiles(intLevel, intSkillLevel);
        Entity_Update_Friendly_Helicopter_2D_Collision_Area();
    }

    public void clearControls()
    {
        // Clears every camera and helicopter control flag, including the forward flag set when a
        // flight starts.
        blnMoveCameraUp=false;
        blnMoveCameraDown=false;
        blnLowLevelLockPressed = false;
        blnFHelicopterVertUpPressed = false;
        blnFHelicopterVertDownPressed = false;
        blnFHelicopterVertLeftPressed = false;
        blnFHelicopterVertRightPressed = false;
        blnFHelicopterLateralFwdPressed = false;
        blnFHelicopterLateralRevPressed = false;
        blnFHelicopterLateralLeftPressed = false;
        blnFHelicopterLateralRightPressed = false;
        blnFHelicopterAngleRightPressed = false;
        blnFHelicopterAngleUpPressed = false;
        blnFHelicopterAngleLeftPressed = false;
        blnFHelicopterAngleDownPressed = false;
        blnFHelicopterResetPressed = false;
    }

    public void Entity_Init_Friendly_Missiles(int intNewLevel, int intNewSkillLevel)
    {
        // Resets every missile's bearing to 0, elevation to 90, state to 1 and stage to 0, and
        // picks the mode from the field intSkillLevel: skill 1 or 2 gives 1, 3 gives 3, 4 gives 4,
        // and any other value keeps the old mode. Positions and fired flags are left as they are.
        intActNumFriendlyMissiles = intMaxNumFriendlyMissiles;
        for (int i = 0; i < intActNumFriendlyMissiles; i++)
        {
            clsFriendlyMissiles[i].dblMissileHeading = 0;
            clsFriendlyMissiles[i].dblMissileXHeading = 90;
            clsFriendlyMissiles[i].intMissileState = 1;
            clsFriendlyMissiles[i].intMissileStage = 0;
            if (intSkillLevel == 1)
            {
                clsFriendlyMissiles[i].intMissileMode = 1;
            } else if (intSkillLevel == 2)
            {
                clsFriendlyMissiles[i].intMissileMode = 1;
            } else if (intSkillLevel == 3)
            {
                clsFriendlyMissiles[i].intMissileMode = 3;
            } else if (intSkillLevel == 4)
            {
                clsFriendlyMissiles[i].intMissileMode = 4;
            }
        }
    }

    public void Entity_Init_Friendly_Helicopter(int intNewLevel, int intNewSkillLevel)
    {
        // Levels 1 to 3 all use one helicopter; any other level leaves intActNumFriendlyHelicopter
        // unchanged, and the count must not exceed the array size of 1.
        switch (intNewLevel)
        {
            case 1:
                intActNumFriendlyHelicopter = 1;
                break;
            case 2:
                intActNumFriendlyHelicopter = 1;
                break;
            case 3:
                intActNumFriendlyHelicopter = 1;
                break;
            default:
                //nothing
        }
        blnTankTurretSelected=true;

        for (int i = 0; i < intActNumFriendlyHelicopter; i++)
        {
            switch (i)
            {
                case 0:
                    // Level 1 starts higher (Y 2.2) than later levels (Y 1); both start with
                    // vertical mode off.
                    if (intLevel == 1) {
                        clsFriendlyHelicopter[i].fltHelicopterYPos = 2.2f;

                        blnFHelicopterVertSelected=false;
                    }else
                    {
                        clsFriendlyHelicopter[i].fltHelicopterYPos = 1f;
                        blnFHelicopterVertSelected=false;
                    }
                    // The helicopter sits at the reference front point, and its gun and missile
                    // start at the helicopter's position.
                    clsFriendlyHelicopter[i].fltHelicopterXPos = mFHelicopterFrontX;
                    clsFriendlyHelicopter[i].fltHelicopterZPos = mFHelicopterFrontZ;

                    //init gun position relative to helicopter
                    clsFriendlyHelicopter[i].fltHelicopterGunYPos = clsFriendlyHelicopter[i].fltHelicopterGunRelYPos;
                    clsFriendlyHelicopter[0].fltHelicopterGunZPos = clsFriendlyHelicopter[i].fltHelicopterZPos;
                    clsFriendlyHelicopter[0].fltHelicopterGunXPos = clsFriendlyHelicopter[0].fltHelicopterXPos;

                    // Heading 180 matches the dblFriendlyHelicopterHeading that init sets.
                    clsFriendlyHelicopter[i].dblHelicopterHeading = 180; //default 180

                    clsFriendlyHelicopter[i].dblHelicopterXHeading = 0; //default 0
                    clsFriendlyHelicopter[0].dblHelicopterZHeading = 0; //default 0
                    //*********************************************
                    clsFriendlyHelicopter[i].dblGunElevation = 2;
                    clsFriendlyHelicopter[i].dblGunHeading = 180;
                    clsFriendlyHelicopter[i].blnMissileFired = false;

                    clsFriendlyHelicopter[i].fltMissileXPos = clsFriendlyHelicopter[i].fltHelicopterXPos;
                    clsFriendlyHelicopter[i].fltMissileZPos = clsFriendlyHelicopter[i].fltHelicopterZPos;
                    clsFriendlyHelicopter[i].fltMissileYPos = clsFriendlyHelicopter[i].fltHelicopterYPos;

                    clsFriendlyHelicopter[i].dblMissileHeading = clsFriendlyHelicopter[i].dblHelicopterHeading;
                    clsFriendlyHelicopter[i].dblMissileXHeading = clsFriendlyHelicopter[i].dblHelicopterXHeading;

                    // Missile state 4, the value of kINACTIVE, in stage 0.
                    clsFriendlyHelicopter[i].intMissileState = 4;
                    clsFriendlyHelicopter[i].intMissileStage = 0;
                    break;

                default:
                    break;
            }

            // Every helicopter in the loop ends active in mode 1.
            clsFriendlyHelicopter[i].intHelicopterState = 1;
            clsFriendlyHelicopter[i].intHelicopterMode = 1;
        }
    }

    public void Entity_Update_Friendly_Helicopter()
    {
        // Copies the reference point and the shared heading into helicopter 0 and marks every
        // helicopter active in mode 1.
        for (int i = 0; i < intActNumFriendlyHelicopter; i++)
        {
            switch (i)
            {
                case 0:
                    clsFriendlyHelicopter[i].fltHelicopterXPos = mFHelicopterFrontX;
                    clsFriendlyHelicopter[i].fltHelicopterZPos = mFHelicopterFrontZ;
                    clsFriendlyHelicopter[i].dblHelicopterHeading = dblFriendlyHelicopterHeading;
                    clsFriendlyHelicopter[i].dblHelicopterXHeading = clsFriendlyHelicopter[i].dblHelicopterXHeading;
                    //*********************************************
                    break;

                default:
                    break;
            }

            clsFriendlyHelicopter[i].intHelicopterState = 1;
            clsFriendlyHelicopter[i].intHelicopterMode = 1;
        }
    }

    //moves the helicopter front by fltCamEyeINCR along dblHeading (backwards when intDirection is not 1)
    public void getNextPosFHelicopterFrontXYZ(double dblHeading, float fltCamEyeINCR, int intDirection)
    {
        // Exact cardinal headings take a straight step, and other headings a trigonometric split;
        // afterwards helicopter 0, the camera and the collision area follow the new point.
        double dblH=fltCamEyeINCR;
        float fltX, fltY, fltXMult, fltZMult;

        // Direction 1 keeps the heading; any other value walks backwards along it.
        if (intDirection==1) {
            fltZMult = 1;
            fltXMult= 1;
        }
        else {fltZMult = -1;
            fltXMult=-1;}

        if (dblHeading == 0) {
            mFHelicopterFrontX = mFHelicopterFrontX;
            mFHelicopterFrontZ = mFHelicopterFrontZ + (fltCamEyeINCR*fltZMult);

        } else if (dblHeading == 90) {
            mFHelicopterFrontX = mFHelicopterFrontX -(fltCamEyeINCR*fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ;

        } else if (dblHeading == 180) {
            mFHelicopterFrontX = mFHelicopterFrontX;
            mFHelicopterFrontZ = mFHelicopterFrontZ -(fltCamEyeINCR*fltZMult);

        } else if (dblHeading == 270) {
            mFHelicopterFrontX = mFHelicopterFrontX +(fltCamEyeINCR*fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ;

        } else if (dblHeading == 360) {
            mFHelicopterFrontX = mFHelicopterFrontX;
            mFHelicopterFrontZ = mFHelicopterFrontZ +(fltCamEyeINCR*fltZMult);

        } else if (dblHeading > 0 && dblHeading < 90) {
            // Heading 45 with the default step of 0.35: both legs are 0.247, so X drops and Z
            // rises by 0.247.
            double dblAdjHeading = 90 - dblHeading;  //set heading on a typical x axis with +x east -x west; +y north; -y south
            //convert heading to rad for trig handling
            double dblR = Math.toRadians(dblAdjHeading);

            double dblx, dbly;

            //x side
            dblx = dblH * Math.cos((dblR));
            //y side
            dbly = dblH * Math.sin((dblR));

            fltX = (float)dblx;
            fltY = (float)dbly;

            mFHelicopterFrontX = mFHelicopterFrontX - (fltX * fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ + (fltY * fltZMult);

        } else if (dblHeading > 90 && dblHeading < 180) {

            // Heading 135 with the same step: both legs are 0.247, and both X and Z drop.
            double dblAdjHeading = dblHeading -90;  //set heading on a typical x axis with +x east -x west; +y north; -y south
            //convert heading to rad for trig handling
            double dblR = Math.toRadians(dblAdjHeading);

            double dblx, dbly;

            //x side
            dblx = dblH * Math.cos((dblR));
            //y side
            dbly = dblH * Math.sin((dblR));

            fltX = (float)dblx;
            fltY = (float)dbly;

            mFHelicopterFrontX = mFHelicopterFrontX - (fltX * fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ - (fltY * fltZMult);

        } else if (dblHeading > 180 && dblHeading < 270) {
            double dblAdjHeading = 270 - dblHeading;  //set heading on a typical x axis with +x east -x west; +y north; -y south
            //convert heading to rad for trig handling
            double dblR = Math.toRadians(dblAdjHeading);

            double dblx, dbly;

            //x side
            dblx = dblH * Math.cos((dblR));
            //y side
            dbly = dblH * Math.sin((dblR));

            fltX = (float)dblx;
            fltY = (float)dbly;

            mFHelicopterFrontX = mFHelicopterFrontX + (fltX * fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ - (fltY * fltZMult);

        } else {
            // Remaining headings, 270 to 360 and any value outside 0 to 360, use heading minus 270
            // and step toward +X and +Z.
            double dblAdjHeading = dblHeading - 270;  //set heading on a typical x axis with +x east -x west; +y north; -y south
            //convert heading to rad for trig handling
            double dblR = Math.toRadians(dblAdjHeading);

            double dblx, dbly;

            //x side
            dblx = dblH * Math.cos((dblR));
            //y side
            dbly = dblH * Math.sin((dblR));

            fltX = (float)dblx;
            fltY = (float)dbly;

            mFHelicopterFrontX = mFHelicopterFrontX + (fltX * fltXMult);
            mFHelicopterFrontZ = mFHelicopterFrontZ + (fltY * fltZMult);
        }

        // Helicopter 0 follows the reference point, so its drawn position and collision area stay
        // in step with it.
        clsFriendlyHelicopter[0].fltHelicopterXPos = mFHelicopterFrontX;
        clsFriendlyHelicopter[0].fltHelicopterZPos = mFHelicopterFrontZ;


        // Distances from the new point to the eye are kept in the shared eye-difference fields
        // before the camera is re-aimed.
        mFHelicopterEyeFrontDiffX= Math.abs(mFHelicopterFrontX - mCameraEyeX);
        mFHelicopterEyeFrontDiffZ= Math.abs(mFHelicopterFrontZ - mCameraEyeZ);
        if ((mFHelicopterEyeFrontDiffX > 1.5f) || (mFHelicopterEyeFrontDiffZ > 1.5f)|| (mFHelicopterEyeFrontDiffZ < 4.5f))
        {
            Entity_Rotate_To_Bearing_FHelicopter_CameraEyeXZ(dblFriendlyHelicopterHeading);
            Entity_Rotate_To_Bearing_FHelicopter_ViewXZ(dblFriendlyHelicopterHeading);
        }

        // The collision polygon is rebuilt from the new position.
        Entity_Update_Friendly_Helicopter_2D_Collision_Area();
        // An automatic eye-height change ends with this move, and the saved height comes back.
        if (blnCameraEyeYAutoMove)
        {
            //restore original eyeY & free camera movement control
            kCameraEyeY_OFFSET=kCameraEyeY_OFFSET_PREV;
            blnCameraEyeYAutoMove=false;
        }
    }

	/******************************************************************************
	 * 
	 * CAMERA EYE
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FHelicopter_CameraEyeXZ(double dblHeading)
	{

		// Places the eye 4.5 units behind the helicopter front along the heading; the view method
		// then looks ahead from there. Heading 180 gives an adjusted angle of 90, so the eye sits
		// at the front's X and 4.5 further along +Z, for example Z 83.5 for a front at 79.
		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// eye position offset
		double dblH = 4.5;

		// Each quadrant here includes its lower bound, so 0, 90 and 180 fall into the branch they
		// start; 270 and above, and any value outside 0 to 360, take the last branch.
		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX + fltX;
			mCameraEyeZ = mFHelicopterFrontZ - fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX + fltX;
			mCameraEyeZ = mFHelicopterFrontZ + fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX - fltX;
			mCameraEyeZ = mFHelicopterFrontZ + fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX - fltX;
			mCameraEyeZ = mFHelicopterFrontZ - fltY;

		}

	}

	/******************************************************************************
	 * 
	 * Complete the Polygon
	 *
	 ******************************************************************************/
	public void Entity_Update_Friendly_Helicopter_2D_Collision_Area()
	{

		// Builds one 2D polygon per active helicopter on the X/Z plane from the footprint
		// template, enlarged by a fifth and moved to the helicopter's position.
		float[] fltX;
		float[] fltY;
		int intSize;

		// Polygon of friend helis
		for (int intCtrHeli = 0; intCtrHeli < intActNumFriendlyHelicopter; intCtrHeli++)
		{

			// Points to the helicopter skin (P)
			fltX = fltFriendlyHelicopterArrayP1X.clone();
			// Working on copies keeps the template arrays unchanged across calls.
			fltY = fltFriendlyHelicopterArrayP1Z.clone();

			intSize = fltX.length;

			for (int ictr = 0; ictr < intSize; ictr++)
			{

				// Corner X -0.75 becomes -0.75 - 0.15 = -0.9 plus the helicopter X; corner Z 1.0
				// becomes 1.2 plus the helicopter Z.
				fltX[ictr] = fltX[ictr] + (fltX[ictr] / 5)
						+ clsFriendlyHelicopter[intCtrHeli].fltHelicopterXPos;
				fltY[ictr] = fltY[ictr] + (fltY[ictr] / 5)
						+ clsFriendlyHelicopter[intCtrHeli].fltHelicopterZPos;

			}

			// A new polygon replaces the previous one on each call.
			pFriendlyHelicopterP1[intCtrHeli] = new fltPolygon(fltX, fltY,
					intSize);
		}

	}

	/******************************************************************************
	 * 
	 * CAMERA EYE
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FMissile_CameraEyeXZ(double dblHeading)
	{

		// Works like the helicopter eye method but is anchored on missile 0, whichever missile the
		// caller is moving, so the eye trails 4.5 units behind it. At bearing 183.27 the eye sits
		// 0.257 to the -X side and 4.49 to the +Z side of the missile.
		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// eye position offset
		double dblH = 4.5;

		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos + fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos - fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos + fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos + fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos - fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos + fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos - fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos - fltY;

		}

	}

	/******************************************************************************
	 * 
	 * CAMERA CENTER
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FMissile_ViewXZ(double dblHeading)
	{

		// Sets the look-at point 40 units and the background point 10 units ahead of the current
		// eye along the heading, then stores the quadrant-adjusted angle in
		// dblFriendlyHelicopterHeadingView.
		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// local heading, the field of the same name is left untouched
		double dblHeadingAdj;

		// view distance
		double dblH = 40;

		// background view distance
		double dblHBg = 10;

		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			// Heading 0 gives an adjusted angle of 90, so the look-at point lies straight along +Z
			// at eye Z + 40, with X unchanged.
			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			// Bearing 183.27 gives an adjusted angle of 86.73, so the look-at point is 2.28 to the
			// +X side and 39.94 toward -Z.
			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}

		// The stored angle is the adjusted one, not the heading: a heading of 183.27 stores 86.73.
		dblFriendlyHelicopterHeadingView = dblHeadingAdj;

	}

	/******************************************************************************
	 * 
	 * CAMERA CENTER
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FHelicopter_ViewXZ(double dblHeading)
	{

		// Same look-ahead placement for the helicopter, 40 units to the look-at point and 10 to
		// the background point. Heading 180 gives an adjusted angle of 90, so from an eye at Z
		// 83.5 the look-at point is at Z 43.5 and the background point at Z 73.5.
		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// local heading, the field of the same name is left untouched
		double dblHeadingAdj;

		// view distance
		double dblH = 40;

		// background view distance
		double dblHBg = 10;

		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}

		dblFriendlyHelicopterHeadingView = dblHeadingAdj;

	}

	/******************************************************************************
	 * 
	 * SD card
	 * 
	 * 
	 ******************************************************************************/
	public boolean checkSDCARDExists()
	{
		// check for SD card

		String state = Environment.getExternalStorageState();

		// Only a mounted, writable card counts; read-only or any other state returns false.
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			// We can read and write the media
			mExternalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			// We can only read the media
			mExternalStorageWriteable = false;
		}
		else
		{
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageWriteable = false;
		}
		return mExternalStorageWriteable;
	}

	/**
	 * For each of the seven activity ids, makes a folder under external storage: a new folder gets
	 * the full set of eleven pages, scripts and images, while an existing one has only its four
	 * view pages overwritten. A zip file is then copied to the storage root on every call.
	 */
	public void checkSDCARDfolders()
	{

		// copy the raw resources onto the SD card, one folder per activity
		for (int i = 0; i < ACTIVITYS_PIC_ID.length; i++)
		{

			String strFoldername = Environment.getExternalStorageDirectory()
					+ "/DataCollector" + ACTIVITYS_PIC_ID[i];

			boolean blnDirAlreadyExists = false;

			File sddir = new File(strFoldername);

			// mkdirs returns false both when the folder already exists and when it cannot be made,
			// and either case is treated as existing.
			if (!sddir.mkdirs())
			{
				blnDirAlreadyExists = true;
			}

			if (blnDirAlreadyExists == false)
			{

				InputStream fIn;

				// The trailing slash is needed because copyFileFromRawToSDCARD joins folder and
				// file name directly.
				strFoldername = strFoldername + "/";
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewv2_3);
				copyFileFromRawToSDCARD(fIn, strFoldername, "MAPVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"STREETVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV31.html");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetmenu);
				copyFileFromRawToSDCARD(fIn, strFoldername, "streetmenu.js");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.include);
				copyFileFromRawToSDCARD(fIn, strFoldername, "include.js");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.labels);
				copyFileFromRawToSDCARD(fIn, strFoldername, "labels.js");

				// html
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.help);
				copyFileFromRawToSDCARD(fIn, strFoldername, "help.html");

				// map position icon
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.icon2);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"mymappos.jpg");

				// Blank picture
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.blankpic);
				copyFileFromRawToSDCARD(fIn, strFoldername, "blankpic.png");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewdirectionsv3_1);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV3DIRECT.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapstreetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPSTREETVIEWV31.html");

			}
			else
			{

				InputStream fIn;

				// folder exists: only refresh the view pages
				strFoldername = strFoldername + "/";

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"STREETVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV31.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewdirectionsv3_1);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV3DIRECT.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapstreetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPSTREETVIEWV31.html");

			}
		}

		InputStream fIn;

		fIn = getBaseContext().getResources().openRawResource(R.raw.zfolder);
		String strFoldername = Environment.getExternalStorageDirectory() + "/";
		copyFileFromRawToSDCARD(fIn, strFoldername, "UFOOBSERVER.zip");

	}

	/**
	 * Copies one opened raw resource to folder plus name: it reads the resource into memory,
	 * closes the input, then writes, flushes and closes the output. Each step logs its own
	 * IOException and carries on, so a failed read still writes whatever the buffer holds.
	 */
	public void copyFileFromRawToSDCARD(InputStream fIn,
			String strFolderName, String strfilename)
	{

		// Read bytes into a buffer
		byte[] buffer = null;

		// get buffer size
		int size = 0;

		try
		{

			// available() sizes the buffer; if it throws, the size stays 0 and an empty file is
			// written.
			size = fIn.available();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): size: "
					+ e.getMessage());
		}

		// create buffer
		buffer = new byte[size];

		// One read call fills at most the buffer, and any bytes it does not return are not read
		// again.
		try
		{

			// read into buffer
			fIn.read(buffer);

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): read: "
					+ e.getMessage());
		}

		try
		{

			// close model buffer
			fIn.close();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): fIn.close: "
					+ e.getMessage());
		}

		// SD Card Variables
		File rtNew;
		FileOutputStream rtFOS = null;

		// send data to SD Card
		rtNew = new File(strFolderName + strfilename);

		// Opening the output creates the target file or truncates an existing one.
		try
		{

			// open SD card
			rtFOS = new FileOutputStream(rtNew);

		}
		catch (FileNotFoundException e)
		{
			Log.e(strTAG, strTAG
					+ " copyFileFromRawToSDCARD(): FileOutputStream: "
					+ e.getMessage());
		}

		// nothing to write to if the file could not be opened
		if (rtFOS == null)
		{
			return;
		}

		try
		{

			// write to FOS
			rtFOS.write(buffer);

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): write: "
					+ e.getMessage());
		}

		try
		{

			// flush
			rtFOS.flush();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): flush: "
					+ e.getMessage());
		}

		try
		{

			// close model buffer
			rtFOS.close();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): rtFOS.close: "
					+ e.getMessage());
		}

	}

	/**
	 * Passes the selection and launches the map view with request code MAP_ACTIVITY; this is
	 * called when the flight ends, on the small-screen path and when a child returns MAP_ACTIVITY
	 * as its result.
	 */
	public void startMapViewActivity()
	{
		intentMapViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentMapViewActivity, MAP_ACTIVITY);

	}

	/**
	 * The clear, sensor camera, sensor surface and cam views also launch with MAP_ACTIVITY as
	 * their request code.
	 */
	public void starClearViewActivity()
	{
		intentClearViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentClearViewActivity, MAP_ACTIVITY);

	}

	public void startSensorCameraView()
	{
		intentSensorCameraView.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentSensorCameraView, MAP_ACTIVITY);

	}

	public void startSensorSurfaceViewActivity()
	{
		intentSensorSurfaceViewActivity.putExtra(
				"com.dev.activ.intselactivity", SELACTIVITY);
		startActivityForResult(intentSensorSurfaceViewActivity, MAP_ACTIVITY);

	}

	public void startCamViewActivity()
	{
		intentCamViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentCamViewActivity, MAP_ACTIVITY);

	}

	/**
	 * The list view also gets the row to show.
	 */
	public void startListViewActivity(int intSelRow)
	{

		intentListViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		intentListViewActivity.putExtra("com.dev.activ.intselrow", intSelRow);

		startActivityForResult(intentListViewActivity, LIST_ACTIVITY);

	}

	/**
	 * The run-web views get the archive table name for the selection as Item0 and the selection
	 * index as Item1.
	 */
	public void startRunWebViewActivity()
	{

		intentRunWebViewActivity.putExtra("com.dev.activ.Item0",
				ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
		intentRunWebViewActivity.putExtra("com.dev.activ.Item1", SELACTIVITY);
		startActivityForResult(intentRunWebViewActivity, RUNWEB_ACTIVITY);
		
	}

	public void startRunWebMapViewActivity() 
	{
		
		intentRunWebMapViewActivity.putExtra("com.dev.activ.Item0",
				ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
		intentRunWebMapViewActivity.putExtra("com.dev.activ.Item1", SELACTIVITY);
		startActivityForResult(intentRunWebMapViewActivity, RUNWEBMAPVIEW_ACTIVITY);
		
	}

    public void startRunWebViewActivity2() {
        intentRunWebViewActivity2.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        intentRunWebViewActivity2.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intentRunWebViewActivity2, RUNWEB2_ACTIVITY);
    }

    /**
     * The web site views get only the selection index, as Item0.
     */
    public void startWebSiteViewActivity() {
        intentWebSiteViewActivity.putExtra("com.dev.activ.Item0", SELACTIVITY);
        startActivityForResult(intentWebSiteViewActivity, WEBSITE_ACTIVITY);
    }

    public void startWebSiteViewActivity2() {
        intentWebSiteViewActivity2.putExtra("com.dev.activ.Item0", SELACTIVITY);
        startActivityForResult(intentWebSiteViewActivity2, WEBSITE_ACTIVITY2);
    }

    public void startRunWebViewActivity3() {
        intentRunWebViewActivity3.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        intentRunWebViewActivity3.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intentRunWebViewActivity3, RUNWEB3_ACTIVITY);
    }

    public void startGridViewActivity() {
        intentGridViewActivity.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        startActivityForResult(intentGridViewActivity, GRID_ACTIVITY);
    }

    public void startCameraViewActivity() {
        intentCameraViewActivity.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        startActivityForResult(intentCameraViewActivity, CAMERA_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bundle extras;
        // Switches on the child's result code, not the request code. Most codes reopen DbAdapter
        // if onStop closed it, reload the stored selection and launch the same kind of activity
        // again. Result 0 and 130 only reopen the helper, and 131 also reloads the configuration
        // and relabels the radio buttons.
        switch (resultCode) {
            case 0: {
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
            }
                break;
            case MAP_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                // The stored selection takes precedence over the one just read from the extras.
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startMapViewActivity();
            }
                break;
            case LIST_ACTIVITY: {
                int intSelRow = 0;
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                    intSelRow = extras.getInt("com.dev.activ.intselrow");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startListViewActivity(intSelRow);
            }
                break;
            case GRID_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startGridViewActivity();
            }
                break;
            case CAMERA_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startCameraViewActivity();
            }
                break;
            case RUNWEB_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startRunWebViewActivity();
            }
                break;
            // A web site result reloads the selection but opens nothing.
            case WEBSITE_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
            }
                break;
            case 130: {
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
            }
                break;
            case 131: {
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
                // These labels have no strPAD prefix, unlike those set in onStart.
                radio_activity1.setText(CONFIGAttributes[0][4]);
                radio_activity2.setText(CONFIGAttributes[1][4]);
                radio_activity3.setText(CONFIGAttributes[2][4]);
                radio_activity4.setText(CONFIGAttributes[3][4]);
                radio_activity5.setText(CONFIGAttributes[4][4]);
                radio_activity6.setText(CONFIGAttributes[5][4]);
                radio_activity7.setText(CONFIGAttributes[6][4]);
            }
                break;
            case RUNWEB2_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startRunWebViewActivity2();
            }
                break;
            case RUNWEB3_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startRunWebViewActivity3();
            }
                break;
            case WEBSITE_ACTIVITY2: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startWebSiteViewActivity2();
            }
                break;
            case RUNWEBMAPVIEW_ACTIVITY: {
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startRunWebMapViewActivity();
            }
                break;
        }
    }

    /**
     * Makes sure the current-table rows exist for the selection in both DbAdapter and DbAdapter5,
     * creating each with default values when missing and reading it back into
     * ACTIVITYCURRAttributes and ACTIVITYCURR5Attributes; it is called right before the map opens
     * and requires mDbHelper to be open.
     */
    public void initialise() {
        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        Log.e(strTAG, strTAG + " onCreate() lngRetVal=" + lngRetVal);
        // With no row yet, one is created with the default picture, date, time, coordinates, zoom
        // level and label shown in the arguments, then read back.
        if (lngRetVal < 1) {
            lngRetVal = mDbHelper.createCurrActivityItem(ACTIVITYS_CURR_TABLE[SELACTIVITY], // name
                                                                                            // of
                                                                                            // activity
                    "mush1.png", // bitmap
                    "25/09/09", // datefield
                    "12:35:00", // timefield
                    "54109409", // latitude
                    "-1585952", // longitude
                    "", // field1
                    "", // field2
                    "", // field3
                    "", // field4
                    "", // field5
                    "", // field6
                    "1", // field7 level 10
                    "1", // field8 textSize
                    "2", // field9 font path
                    "1", // field10 drawText
                    STARTZOOMLEVEL, // field11 googlemaps zoom
                                    // level
                    "Here I Am", // field12
                    "", // field13 VIEW
                    "", // field14 INSTRUCTION1
                    "", // field15
                    "", // field16 X fp
                    "", // field17 Y fp
                    "", // field18 Z fp
                    "0", // field19 MODE PLAY
                    "0", // field20
                    "0"); // field21
            // fetch newly inserted record into array list
            lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        }
        // create sensor data table connections
        if (mDbHelper5 == null) {
            mDbHelper5 = new DbAdapter5(this);
            mDbHelper5.open();
        }
        // Same check for DbAdapter5, whose default row has every value "0".
        lngRetVal = mDbHelper5.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR5Attributes);
        Log.e(strTAG, strTAG + " onCreate() lngRetVal2=" + lngRetVal + " SELACTIVITY=" + SELACTIVITY);
        if (lngRetVal < 1) {
            lngRetVal = mDbHelper5.createCurrActivityItem(ACTIVITYS_CURR_TABLE[SELACTIVITY],
                    // name of table
                    "0", // int1
                    "0", // int2
                    "0", // int3
                    "0", // int4
                    "0", // int5
                    "0", // int6
                    "0", // int7
                    "0", // int8
                    "0", // dbl1
                    "0", // dbl2
                    "0", // dbl3
                    "0", // dbl4
                    "0", // dbl5
                    "0", // dbl6
                    "0", // dbl7
                    "0", // dbl8
                    "0", // txOne
                    "0", // txTwo
                    "0", // txThree
                    "0", // txFour
                    "0", // bnFive
                    "0", // bnSix
                    "0", // bnSeven
                    "0", // bnEight
                    "0", // bites
                    "0"); // fNine
            // fetch newly inserted record into array list
            lngRetVal = mDbHelper5.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR5Attributes);
        }
        // PRIMARY strength makes the collator compare base letters only.
        usCollator.setStrength(Collator.PRIMARY);
    }

    @Override
    public void onStart() {
        // Reopens any helper closed by onStop, reseeds the configuration rows if the table is
        // empty, and relabels the radio buttons with strPAD in front of each name.
        super.onStart();

        Log.d(strTAG, strTAG + " onStart()");

        if (mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
        if (mDbHelper3 == null) {
            mDbHelper3 = new DbAdapter3(this);
            mDbHelper3.open();
        }
        if (mDbHelper5 == null) {
            mDbHelper5 = new DbAdapter5(this);
            mDbHelper5.open();
        }

        lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
        if (lngRetVal < 1) {
            // Create Fresh CONFIG Table Archive Names and so on
            lngRetVal = mDbHelper.createConfActivityItem("activity1Arch", "activity1Curr", "1", "UFOObserver 1", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity2Arch", "activity2Curr", "2", "UFOObserver 2", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity3Arch", "activity3Curr", "3", "UFOObserver 3", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity4Arch", "activity4Curr", "4", "UFOObserver 4", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity5Arch", "activity5Curr", "5", "UFOObserver 5", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity6Arch", "activity6Curr", "6", "UFOObserver 6", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.createConfActivityItem("activity7Arch", "activity7Curr", "7", "UFOObserver 7", "Field1",
                    "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius",
                    "Mag.Field uT");
            lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
        }

        // Set activity names accordingly in Radio Buttons
        radio_activity1.setText(strPAD + CONFIGAttributes[0][4]);
        radio_activity2.setText(strPAD + CONFIGAttributes[1][4]);
        radio_activity3.setText(strPAD + CONFIGAttributes[2][4]);
        radio_activity4.setText(strPAD + CONFIGAttributes[3][4]);
        radio_activity5.setText(strPAD + CONFIGAttributes[4][4]);
        radio_activity6.setText(strPAD + CONFIGAttributes[5][4]);
        radio_activity7.setText(strPAD + CONFIGAttributes[6][4]);

    }

    @Override
    public void onStop() {
        // Closes and nulls all three helpers; onStart and the on-demand checks reopen them.
        super.onStop();
        Log.e(strTAG, strTAG + " OnStop()");
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
        if (mDbHelper3 != null) {
            mDbHelper3.close();
            mDbHelper3 = null;
        }
        if (mDbHelper5 != null) {
            mDbHelper5.close();
            mDbHelper5 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(strTAG, strTAG + " OnPause()");
    }

    @Override
    protected void onResume() {
        // On return from another activity, the intro is restored, drawing resumes, and
        // intFrameNumber at 0 lets GameThread spin the earth again.
        super.onResume();
        initStreetViewZone();
        blnDoNotDraw = false;
        intFrameNumber = 0;
        Log.e(strTAG, strTAG + " OnResume()");
    }

    @Override
    public void onDestroy() {
        // Asks the game loop to end after its current pass; the thread is not joined here, unlike
        // on the back key.
        super.onDestroy();
        if (mGameThread != null) {
            mGameThread.setRunning(false);
            mGameThread = null;
        }
        Log.e(strTAG, strTAG + " onDestroy()");
    }

    /**
     * GL view for the scene: it creates the models and renderer, draws only on request, turns
     * touches into render requests, and handles the back key by stopping the game thread and
     * finishing with result GAME3D_ACTIVITY.
     */
    class TouchSurfaceView extends GLSurfaceView {

        private static final int LEFT = 3;
        private static final int RIGHT = 2;
        private static final int BACK = 1;
        private static final int FRONT = 0;

        private static final int VIEW_ACTIVITY = 127;

        private GameThread thread;
        private Context _context;

        public Rect rVertUpCntrl;
        public Rect rVertDownCntrl;
        public Rect rAngleRightCntrl;
        public Rect rAngleLeftCntrl;
        public Rect rAngleUpCntrl;
        public Rect rAngleDownCntrl;
        public Rect rLateralLeftCntrl;
        public Rect rLateralRightCntrl;
        public Rect rLateralFwdCntrl;
        public Rect rLateralRevCntrl;
        public Rect rVoiceCntrl;
        public Rect rResetCntrl;

        boolean blnScreenWidth = false;

        private EGLContext GLContext;
        private float oldX;
        private float oldY;
        private float mPreviousX;
        private float mPreviousY;
        private float xrot;
        private float yrot;
        public int[] cVertUpCntrl = new int[2];
        public int[] cAngleRightCntrl = new int[2];
        public int[] cAngleUpCntrl = new int[2];
        public int[] cAngleLeftCntrl = new int[2];

        public int[] cAngleDownCntrl = new int[2];
        public int[] cVertDownCntrl = new int[2];
        public int[] cLateralRightCntrl = new int[2];
        public int[] cLateralRevCntrl = new int[2];
        public int[] cLateralLeftCntrl = new int[2];
        public int[] cLateralFwdCntrl = new int[2];
        public int[] cVoiceCntrl = new int[2];
        public int[] cResetCntrl = new int[2];

        public boolean blnTouched = false;

        public int[] intXl = new int[10];
        public int[] intYh = new int[7];


        private final float TOUCH_SCALE_FACTOR = 0.5625f;
        private final float TRACKBALL_SCALE_FACTOR = 36.0f;
        private float mPrevGetX = 0;
        private float mPrevGetY = 0;

        private int intQuadrant = 0;
        private float fltRatioXZ = 0.0f;

        public CubeRenderer mRenderer;
        private final float TOUCH_SCALE = 0.2f;

        private float z = -5.0f;

        public TouchSurfaceView(Context context) {
            super(context);
            // The renderer is created first; the models below must exist before setRenderer starts
            // the GL thread that draws them.
            mRenderer = new CubeRenderer(context);

            for (int i = 0; i < intNumModelP1; i++) {
                tModelP1[i] = new TShape(context);
            }

            for (int j = 0; j < intNumModelP2; j++) {
                tModelP2[j] = new TShape(context);
            }

            for (int k = 0; k < intNumModelP3; k++) {
                tModelP3[k] = new TShape(context);
            }

            tFMissile = new TShape(context);		    //Friendly missile objects
            tFMissileFinA = new TShape(context);
            tFMissileFinB = new TShape(context);
            tFMissileTail = new TShape(context);
            tFMissileNose = new TShape(context);

            tEMissile = new TShape(context);		    //Enemy missile objects.
            tEMissileFinA = new TShape(context);
            tEMissileFinB = new TShape(context);
            tEMissileTail = new TShape(context);
            tEMissileNose = new TShape(context);

            // setRenderer starts the GL thread, which calls onSurfaceCreated, then
            // onSurfaceChanged, then onDrawFrame.
            setRenderer(mRenderer);
            // Frames are drawn only when requestRender is called, by GameThread, by onDrawFrame
            // itself, or through the flag a touch sets.
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // The look-at Z starts 40 units in front of the eye: 55 - 40 = 15.
            mCameraCenterViewZ = mCameraEyeZ - 40.0f;
        }


        @Override public boolean onTouchEvent(MotionEvent event) {


            float x = event.getX();
            float y = event.getY();

            // Only a press has an effect: it asks onDrawFrame, on its next frame, to request one
            // more.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {


            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                blnrequestRender = true;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {


            }
            // The last touch position is kept for the deltas in checkControls2.
            oldX = x;
            oldY = y;
            return true;
        }

        /**
         * Standard override to get key-press events.
         */
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean handled = true;
            // Back stops the game loop and waits for it, then reports GAME3D_ACTIVITY to the
            // caller before finishing; other keys go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                blnBackKeyPressed = true;

                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }

                if (mGameThread != null) {
                    boolean retry = true;
                    mGameThread.setRunning(false);
                    // join is retried until it completes without interruption; setRunning(false)
                    // above lets run() leave its loop.
                    while (retry) {
                        try {
                            mGameThread.join();
                            retry = false;
                        } catch (InterruptedException e) {
                            // we will try it again and again...
                        }
                    }
                    mGameThread.setRunning(false);
                    mGameThread = null;
                }

                mGLSurfaceView = null;

                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }

                Bundle bundle = new Bundle();
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                // An empty bundle is returned with result code GAME3D_ACTIVITY (141).
                UFOObserverActivity.this.setResult(GAME3D_ACTIVITY, mIntent);
                UFOObserverActivity.this.finish();

            } else {
                handled = super.onKeyDown(keyCode, event);
            }
            return handled;
        }

        boolean doKeyDown(int keyCode, KeyEvent msg) {
            return false;
        }

        private boolean blnMoveXOk(float dX,
                                   float fltRadarCenterX,
                                   float fltRadarRadius,
                                   float fltDir) {
            return true;
        }

        private boolean blnMoveYOk(float dY,
                                   float fltRadarCenterY,
                                   float fltRadarRadius,
                                   float fltDir) {
            return true;
        }

        /**
         * checkControls2:
         *	Check which screen section was touched and set the camera move flags.
         *
         * @param x
         * @param y
         * @param intAction
         */
        public void checkControls2(float x,
                                   float y,
                                   int intAction,
                                   MotionEvent motionEvent) {
            // Splits the width into six equal columns and the height into bands at y 100, 150 and
            // 250; only the top band acts, with column 0 setting the camera-up flag and column 5
            // the camera-down flag. The old position is updated at the end.
            final int intNumXSects = 6;
            final int[] intSects = new int[intNumXSects];
            // Integer division: a 480 px view gives columns 80 px wide.
            final int intSectLen = this.getWidth() / intNumXSects;
            final int[] intSectY = new int[]{100, 150, 250};

            final float fltDx = x - oldX;
            final float fltDy = y - oldY;

            int intSectNum = 0;

            if (y < intSectY[0]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:
                        blnMoveCameraUp = true;

                        break;
                    case 5:
                        blnMoveCameraDown = true;

                        break;
                    default:
                }
            } else if (y < intSectY[1]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    default:
                }
            } else if (y < intSectY[2]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    default:
                }
            } else {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    case 2:

                        break;
                    case 3:

                        break;
                    default:
                }
            }

            oldX = x;
            oldY = y;
            return;
        }

        /**
         * Returns the last column whose closed range holds x, so a boundary belongs to the
         * right-hand column: with 80 px columns, x 80 gives 1, and an x outside every column gives
         * 0.
         */
        public int intGetSectNum(float fltXval, int intNumSects, int intSectLen) {
            float fltSectStart = 0.0f;
            int intSectNum = 0;

            for (int j = 0; j < intNumSects; j++) {
                if ((fltXval >= fltSectStart)
                        && (fltXval <= (fltSectStart + (float) intSectLen))) {
                    intSectNum = j;
                }
                fltSectStart += (float) intSectLen;
            }
            return intSectNum;
        }

        /**
         * Renders the scene on the GL thread: native-order light buffers built once, lights and
         * star textures set when the surface is created, assets loaded one step per frame, and
         * then on each frame the stars, earth, moon, missile and explosion.
         */
        private class CubeRenderer implements GLSurfaceView.Renderer {
            private Context mContext;


            private Button tButton;
            private String tStr;

            private int 	tex;
            private boolean light = false;

            private float 	lightAmbient[] =        new float[]{1f, 1f, 1f, 1f};
            private float 	lightDiffuse[] =        new float[]{1f, 0f, 0f, 1f};
            private float 	lightSpecular[] =       new float[]{0f, 0f, 0f, 1f};
            private float 	lightPosition[] =       new float[]{-0.5f, 2.5f, -6f, 1.0f};
            private float 	lightDirection[] =      new float[]{-1.0f, -1.0f, 0.0f};

            private float 	lightAmbient1[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse1[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular1[] =       new float[]{0f, 0f, 0f, 1f};
            public float 	lightPosition1[] =       new float[]{0.5f, 0.5f, -0.5f, 1.0f};

            private float 	lightAmbient2[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse2[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular2[] =       new float[]{0f, 0f, 0f, 1f};
            public float 	lightPosition2[] =       new float[]{0.5f, 0.5f, 1.5f, 1.0f};

            private float 	lightAmbient3[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse3[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular3[] =       new float[]{0f, 0f, 0f, 1f};
            private float 	lightPosition3[] =       new float[]{-0.5f, 2.5f, -6f, 1.0f};

            public FloatBuffer lightAmbientBuffer;
            public FloatBuffer lightDiffuseBuffer;
            public FloatBuffer lightSpecularBuffer;
            public FloatBuffer lightPositionBuffer;
            public FloatBuffer lightDirectionBuffer;

            public FloatBuffer lightAmbientBuffer1;
            public FloatBuffer lightDiffuseBuffer1;
            public FloatBuffer lightSpecularBuffer1;
            public FloatBuffer lightPositionBuffer1;

            public FloatBuffer lightAmbientBuffer2;
            public FloatBuffer lightDiffuseBuffer2;
            public FloatBuffer lightSpecularBuffer2;
            public FloatBuffer lightPositionBuffer2;

            public FloatBuffer lightAmbientBuffer3;
            public FloatBuffer lightDiffuseBuffer3;
            public FloatBuffer lightSpecularBuffer3;
            public FloatBuffer lightPositionBuffer3;

            /**
             * Four star layers, each loading its own texture in onSurfaceCreated; onDrawFrame
             * draws layer 0.
             */
            private TStarsP1[] tStarsP1 = new TStarsP1[4];

            private TExplosionP1 tExplosionP1;
            private TExplosionP2 tExplosionP2;

            /**
             * Three explosion frames, indexed through the explosion's frame count; a set of five
             * friendly frames is created as well.
             */
            private int intMaxNumEnemyExplosions = 3;
            private TExplosionBB1[] tExplosionBB1 = new TExplosionBB1[intMaxNumEnemyExplosions];

            private int intMaxNumFriendlyExplosions = 5;
            private TExplosionBB2[] tExplosionBB2 = new TExplosionBB2[intMaxNumFriendlyExplosions];

            private Quad qd = new Quad();

            public CubeRenderer(Context context) {
                _context = context;

                // GL reads light values from direct buffers in native byte order, four bytes per
                // float; each buffer is rewound to position 0 after filling so GL starts at the
                // first value.
                ByteBuffer byteBuf = ByteBuffer.allocateDirect(lightAmbient.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer = byteBuf.asFloatBuffer();
                lightAmbientBuffer.put(lightAmbient);
                lightAmbientBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer = byteBuf.asFloatBuffer();
                lightDiffuseBuffer.put(lightDiffuse);
                lightDiffuseBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer = byteBuf.asFloatBuffer();
                lightSpecularBuffer.put(lightSpecular);
                lightSpecularBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer = byteBuf.asFloatBuffer();
                lightPositionBuffer.put(lightPosition);
                lightPositionBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDirection.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDirectionBuffer = byteBuf.asFloatBuffer();
                lightDirectionBuffer.put(lightDirection);
                lightDirectionBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer1 = byteBuf.asFloatBuffer();
                lightAmbientBuffer1.put(lightAmbient1);
                lightAmbientBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer1 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer1.put(lightDiffuse1);
                lightDiffuseBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer1 = byteBuf.asFloatBuffer();
                lightSpecularBuffer1.put(lightSpecular1);
                lightSpecularBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer1 = byteBuf.asFloatBuffer();
                lightPositionBuffer1.put(lightPosition1);
                lightPositionBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer2 = byteBuf.asFloatBuffer();
                lightAmbientBuffer2.put(lightAmbient2);
                lightAmbientBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer2 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer2.put(lightDiffuse2);
                lightDiffuseBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer2 = byteBuf.asFloatBuffer();
                lightSpecularBuffer2.put(lightSpecular2);
                lightSpecularBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer2 = byteBuf.asFloatBuffer();
                lightPositionBuffer2.put(lightPosition2);
                lightPositionBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer3 = byteBuf.asFloatBuffer();
                lightAmbientBuffer3.put(lightAmbient3);
                lightAmbientBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer3 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer3.put(lightDiffuse3);
                lightDiffuseBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer3 = byteBuf.asFloatBuffer();
                lightSpecularBuffer3.put(lightSpecular3);
                lightSpecularBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer3 = byteBuf.asFloatBuffer();
                lightPositionBuffer3.put(lightPosition3);
                lightPositionBuffer3.position(0);

                tStarsP1[0] = new TStarsP1(0);
                tStarsP1[1] = new TStarsP1(1);
                tStarsP1[2] = new TStarsP1(2);
                tStarsP1[3] = new TStarsP1(3);

                tExplosionP1 = new TExplosionP1();
                tExplosionP2 = new TExplosionP2();

                for (int i = 0; i < intMaxNumEnemyExplosions; i++) {
                    tExplosionBB1[i] = new TExplosionBB1(i);
                }

                for (int j = 0; j < intMaxNumFriendlyExplosions; j++) {
                    tExplosionBB2[j] = new TExplosionBB2(j);
                }
            }

            /**
             * Loads one of three earth textures onto tModelP1[0] and sets intEarthTextureSel to 30
             * so onDrawFrame stops reloading; any other selection loads nothing and leaves the
             * value as it is, so the load is tried again on each frame.
             */
            public void setTexture(GL10 gl, int intSel) {
                switch (intSel) {
                    case 0:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_cloudsflip");
                        intEarthTextureSel = 30;
                        break;
                    case 1:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_landflip");
                        intEarthTextureSel = 30;
                        break;
                    case 2:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_lightsflip");
                        intEarthTextureSel = 30;
                        break;
                }
            }

            /**
             * Turns light 0 off and lights 1 to 3 on; it is called on every frame.
             */
            public void setDay(GL10 gl) {
                gl.glDisable(GL10.GL_LIGHT0);
                gl.glEnable(GL10.GL_LIGHT1);
                gl.glEnable(GL10.GL_LIGHT2);
                gl.glEnable(GL10.GL_LIGHT3);
            }

            /**
             * The eye height comes from kCameraEyeY_OFFSET on every frame, overriding any stored
             * eye Y; the up direction is +Y.
             */
            public void setCamera(GL10 gl) {
                mCameraEyeY = kCameraEyeY_OFFSET;
                GLU.gluLookAt(gl,
                        mCameraEyeX,
                        mCameraEyeY,
                        mCameraEyeZ,
                        mCameraCenterViewX,
                        mCameraCenterViewY,
                        mCameraCenterViewZ,
                        0f,
                        1.0f,
                        0.0f);
            }

            public void loadTextures1(GL10 gl, EGLConfig config) {
                tStarsP1[0].loadGLTexture(gl, _context);
                tStarsP1[1].loadGLTexture(gl, _context);
                tStarsP1[2].loadGLTexture(gl, _context);
                tStarsP1[3].loadGLTexture(gl, _context);
            }

            /**
             * Called once per loading step from 1 to 10: step 2 loads the moon model and marks
             * graphics loaded, step 4 loads the three explosion frames and the earth model with
             * the selected texture, and other steps load nothing. With graphics off, only the
             * explosion frames load.
             */
            public void loadTextures(GL10 gl, int intTextureNumber) {
                int intFrame;

                switch (intTextureNumber) {
                    case 2:
                        if (!blnGraphicsOff) {
                            tModelP3[0].loadObj("moon.obj");
                            tModelP3[0].loadGLTexture(gl, _context, "moon");
                            blnGraphicsLoaded = true;
                        }
                        break;
                    case 4:
                        tExplosionBB1[0].loadGLTexture(gl, _context, 0);
                        for (intFrame = 0; intFrame < intMaxNumEnemyExplosions; intFrame++) {
                            tExplosionBB1[intFrame].loadGLTexture(gl, _context, intFrame);
                        }

                        if (!blnGraphicsOff) {
                            tModelP1[0].loadObj("earth2.obj");
                            setTexture(gl, intEarthTextureSel);
                        }
                        break;
                }
            }

            /**
             * Sets one light's ambient, diffuse, specular and position values from the given
             * buffers.
             */
            private void setLight(GL10 gl, int intLight, FloatBuffer ambient, FloatBuffer diffuse,
                    FloatBuffer specular, FloatBuffer position) {
                gl.glLightfv(intLight, GL10.GL_AMBIENT, ambient);
                gl.glLightfv(intLight, GL10.GL_DIFFUSE, diffuse);
                gl.glLightfv(intLight, GL10.GL_SPECULAR, specular);
                gl.glLightfv(intLight, GL10.GL_POSITION, position);
            }

            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // Black clear colour, smooth shading, and a depth test with less-or-equal so that
                // equal depths still draw.
                gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                gl.glShadeModel(GL10.GL_SMOOTH);
                gl.glClearDepthf(1.0f);
                gl.glEnable(GL10.GL_DEPTH_TEST);
                gl.glDepthFunc(GL10.GL_LEQUAL);
                gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
                setLight(gl, GL10.GL_LIGHT0, lightAmbientBuffer, lightDiffuseBuffer, lightSpecularBuffer, lightPositionBuffer);
                // Light 0 also gets a spot direction.
                gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPOT_DIRECTION, lightDirectionBuffer);
                setLight(gl, GL10.GL_LIGHT1, lightAmbientBuffer1, lightDiffuseBuffer1, lightSpecularBuffer1, lightPositionBuffer1);
                setLight(gl, GL10.GL_LIGHT2, lightAmbientBuffer2, lightDiffuseBuffer2, lightSpecularBuffer2, lightPositionBuffer2);
                setLight(gl, GL10.GL_LIGHT3, lightAmbientBuffer3, lightDiffuseBuffer3, lightSpecularBuffer3, lightPositionBuffer3);
                gl.glEnable(GL10.GL_LIGHTING);
                // Star textures load here, before the stepped loading in onDrawFrame.
                loadTextures1(gl, config);
            }

            /**
             * A surface whose shorter side is under 320 px counts as a small screen, where the
             * continue question goes straight to the map without the comet.
             */
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                // For example, 480 by 800 gives the centre (240, 400) and a shorter side of 480,
                // so not small; 240 by 320 is small.
                intGLScreenWidth = width;
                intScreenWidth = width;
                intScreenHeight = height;
                intScreenCenterX = width / 2;
                intScreenCenterY = height / 2;
                blnSmallScreen = Math.min(width, height) < 320;
                gl.glViewport(0, 0, width, height);
                gl.glMatrixMode(GL10.GL_PROJECTION);
                gl.glLoadIdentity();
                // 45-degree vertical field of view, aspect ratio from the surface, and depth from
                // 0.1 to 200 units.
                GLU.gluPerspective(gl, 45.0f, (float) width / height, 0.1f, 200.0f);
                gl.glMatrixMode(GL10.GL_MODELVIEW);
                gl.glLoadIdentity();
            }

            /**
             * Draws a model at a position with rotations about X, then Y, then Z applied in the
             * model's own frame; push and pop keep the camera matrix intact for the next model.
             */
            private void drawModel(GL10 gl, TShape model, float x, float y, float z, float xAngle, float yAngle, float zAngle) {
                gl.glPushMatrix();
                gl.glTranslatef(x, y, z);
                gl.glRotatef(xAngle, 1.0f, 0.0f, 0.0f);
                gl.glRotatef(yAngle, 0.0f, 1.0f, 0.0f);
                gl.glRotatef(zAngle, 0.0f, 0.0f, 1.0f);
                model.draw(gl);
                gl.glPopMatrix();
            }

            /**
             * Until intInitState reaches 11 each frame loads one step of textures and models and
             * asks for the next frame. Then it draws the stars, the earth and the moon, and while
             * the comet runs the missile and its explosion, asking for the next frame until the
             * flight ends or a touch or the game thread asks for one; once the explosion has shown
             * its frames the chosen activity's map opens, as on a small screen.
             */
            public void onDrawFrame(GL10 gl) {
                // Returns before any GL call while blnDoNotDraw is set.
                if (blnDoNotDraw)
                    return;
                // The game thread asks for intro frames while intFrameNumber is below 3, which
                // keeps the earth turning until the comet flies; its frames then count.
                if (intInitState < 11) {
                    loadTextures(gl, intInitState);
                    intInitState++;
                    requestRender();
                } else if (blnSVCometRunning) {
                    intFrameNumber++;
                }
                // A texture chosen from the menu is loaded here, on the GL thread.
                if (intEarthTextureSel != 30)
                    setTexture(gl, intEarthTextureSel);

                // Order per frame: clear, camera, lights, stars without lighting, earth and moon
                // with lighting, then missile and explosion without lighting.
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                setCamera(gl);
                setDay(gl);
                gl.glDisable(GL10.GL_LIGHTING);
                tStarsP1[0].draw(gl);
                gl.glEnable(GL10.GL_LIGHTING);
                if (blnGraphicsLoaded) {
                    drawModel(gl, tModelP1[0], fltEarthXPos, fltEarthYPos, fltEarthZPos, fltEarthXAngle, fltEarthYAngle, fltEarthZAngle);
                    drawModel(gl, tModelP3[0], fltMoonXPos, fltMoonYPos, fltMoonZPos, fltMoonXAngle, fltMoonYAngle, fltMoonZAngle);
                }
                // The null checks guard frames drawn before GameThread has created the entities.
                if (blnSVCometRunning && clsFriendlyMissiles[0] != null && clsExplosions[0] != null) {
                    Missile clsMissile = clsFriendlyMissiles[0];
                    Explosion clsExplosion = clsExplosions[0];
                    gl.glDisable(GL10.GL_LIGHTING);
                    if (clsMissile.blnMissileFired) {
                        gl.glPushMatrix();
                        // The missile is drawn at its position with the Quad shape, pale yellow
                        // and untextured; the colour is reset to white afterwards.
                        gl.glTranslatef(clsMissile.fltMissileXPos, clsMissile.fltMissileYPos, clsMissile.fltMissileZPos);
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                        gl.glColor4f(1.0f, 1.0f, 0.8f, 1.0f);
                        qd.draw(gl);
                        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        gl.glPopMatrix();
                    }
                    if (clsExplosion.blnExplosionStarted && clsExplosion.intDisplayCounter > 0) {
                        gl.glPushMatrix();
                        gl.glTranslatef(clsExplosion.fltXPos, clsExplosion.fltYPos, clsExplosion.fltZPos);
                        // The frame index is intDISPLAYCOUNT minus the count left: 3 - 3 = 0 on
                        // the first frame, then 1, then 2.
                        tExplosionBB1[clsExplosion.intDISPLAYCOUNT - clsExplosion.intDisplayCounter].draw(gl);
                        gl.glPopMatrix();
                        clsExplosion.intDisplayCounter--;
                        // Keeps frames coming until the explosion has played.
                        requestRender();
                    } else if (clsExplosion.blnExplosionStarted) {
                        blnFHelicopterLateralFwdPressed = false;
                        blnSVCometRunning = false;
                        blnSVCometInit = false;
                        blnTankFire = false;
                        blnDoNotDraw = true;
                        // runOnUiThread moves the database work and the activity launch off the GL
                        // thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                initialise();
                                startMapViewActivity();
                            }
                        });
                    }
                    gl.glEnable(GL10.GL_LIGHTING);
                }
                // A pending request or a running flight asks for the next frame, so the flight
                // animates continuously.
                if (blnrequestRender || blnSVCometRunning) {
                    blnrequestRender = false;
                    requestRender();
                }
            }
        }
	}

    /**
     * Background loop that drives the scene without sleeping: on its first pass it creates the
     * entities; then it spins the earth every 100 ms while intFrameNumber is below 3; and about
     * every 10 ms during a flight it runs init() once, then launches and steps the missile.
     */
    class GameThread extends Thread {

        public static final int STATE_LOSE = 1;
        public static final int STATE_PAUSE = 2;
        public static final int STATE_READY = 3;
        public static final int STATE_RUNNING = 4;
        public static final int STATE_WIN = 5;

        public static final int DIFFICULTY_EASY = 0;
        public static final int DIFFICULTY_HARD = 1;
        public static final int DIFFICULTY_MEDIUM = 2;

        public static final int UI_BAR = 100;
        public static final int UI_BAR_HEIGHT = 10;

        private static final String KEY_DIFFICULTY = "mDifficulty";

        private int mDifficulty;
        private int mMode;

        /**
         * Volatile so that a setRunning(false) from the UI thread is seen by the loop.
         */
        private volatile boolean mRun = false;
        /**
         * True on the first pass of run(), which then creates the entities.
         */
        private boolean mInit = true;
        private Handler mHandler;

        private int mCanvasHeight = 1;
        private int mCanvasWidth = 1;

        private Context mContext;

        private double mHeading;

        public GameThread(Context context, Handler handler) {
            mHandler = handler;
            mContext = context;
        }

        @Override
        public void run() {

            mInit = true;
            lngUpdateTime1 = System.currentTimeMillis();
            // There is no sleep: the loop spins between timer checks until mRun turns false.
            while (mRun) {
                lngTimeNow = System.currentTimeMillis();
                if (mInit) {
                    mInit = false;
                    blnSVCometRunning = false;
                    blnSVCometInit = false;
                    initPre();
                }
                /** Set Pre-Init State */
                if ((intFrameNumber < 3) && (lngTimeNow > (lngUpdateTime1 + lngTIME_INTERVAL1))) {
                    // update earth angle for spin
                    fltEarthZAngle = fltUpdateAngle(fltEarthZAngle, -1.0f);
                    // trigger surface view render event
                    mGLSurfaceView.requestRender();
                    // update the system timer
                    lngUpdateTime1 = System.currentTimeMillis();
                }
                /** OK After Init Of System onto Continuous State */
                if (lngTimeNow > (lngUpdateTime2 + lngTIME_INTERVAL2)) {
                    // Flight step, taken about every 10 ms while the flight runs.
                    if (blnSVCometRunning) {
                        // First flight step: reset the run, move the earth to its flight Z of 40
                        // and turn firing on.
                        if (!blnSVCometInit) {
                            UFOObserverActivity.this.init();
                            blnSVCometInit = true;
                            fltEarthZPos = fltEARTHZPOS2;
                            // fires first missile
                            blnTankFire = true;
                        }
                        /** Fire Tank Missile */
                        if (blnTankFire) {
                            // The launch does nothing while the missile is in flight, so calling
                            // both methods on each pass just steps it.
                            Entity_Fire_Friendly_MissileNew();
                            Entity_Handle_Friendly_MissileFireNew();
                            blnrequestRender = true;
                        }
                        // Update Earth angle position
                        fltEarthZAngle = fltUpdateAngle(fltEarthZAngle, -1.0f);

                    }
                    // The 10 ms timer is stamped whenever its interval has passed, whether or not
                    // a flight runs.
                    lngUpdateTime2 = System.currentTimeMillis();
                }
            }
        }

        /**
         * Adds the increment and wraps once: 0 - 1 gives -1, which becomes 360, and 361 becomes 0;
         * an increment large enough to pass the range by more than one turn is not fully reduced.
         */
        public float fltUpdateAngle(float fltAngle, float fltIncrVal) {
            fltAngle = fltAngle + fltIncrVal;
            if (fltAngle > 360.0f)
                fltAngle = 0.0f;
            else
                if (fltAngle < 0.0f)
                    fltAngle = 360.0f;
            return fltAngle;
        }

        /**
         * Setting false ends run() after its current pass.
         */
        public void setRunning(boolean b) {
            mRun = b;
        }

        public void setInit(boolean b) {
            mInit = b;
        }

        public void startMe() {
            synchronized (mGLSurfaceView) {
            }
        }

        public void stopMe() {
            synchronized (mGLSurfaceView) {
            }
        }

        public void pauseMe() {
            synchronized (mGLSurfaceView) {
            }
        }

        public void unpauseMe() {
            synchronized (mGLSurfaceView) {
            }
        }
    }

    /**
     * Helicopter state built on Missile, so a helicopter also carries the missile fields. Fields
     * declared again here hide Missile's: through a Missile reference strGenericTypeDesc reads
     * "Missile", through a Helicopter reference it reads "Helicopter".
     */
    class Helicopter extends Missile {
        public Polygon pHelicopter;
        public Polygon pShell;
        boolean blnHelicopterFlying;
        boolean blnHelicopterShellFired;
        /**
         * Height limits for the helicopter, from 0.5 to 12.
         */
        float fltHelicopterYPosMAX = 12f;
        float fltHelicopterYPosMIN = 0.5f;
        public int intGenericTypeIndex = 3;
        public String strTypeDesc = "";
        double dblHelicopterXHeadingDown = -10;
        double dblHelicopterXHeading = 0.0;
        double dblHelicopterHeading = 0.0;
        double dblHelicopterZHeading = 0.0;
        double dblHelicopterBladeXHeading = 0.0;
        double dblHelicopterBladeHeading = 0.0;
        double dblHelicopterBladeHeadingOffset = 0.0;
        double dblHelicopterBladeZHeading = 0.0;
        float fltHelicopterBladeXPos = 0f;
        float fltHelicopterBladeYPos = 0f;
        float fltHelicopterBladeZPos = 0f;
        float fltHelicopterXPos = 0f;
        float fltHelicopterYPos = 0f;
        float fltHelicopterZPos = 0f;

        float fltHelicopterGunXPos = 0f;
        float fltHelicopterGunYPos = 0f;
        float fltHelicopterGunZPos = 0f;
        float fltHelicopterGunRelXPos = 0f;
        float fltHelicopterGunRelYPos = 0f;
        float fltHelicopterGunRelZPos = 0f;

        /**
         * Missile count; Entity_Fire_Friendly_MissileNew copies intNumMissilesAct, 4, into
         * intFriendlyMissileLevel.
         */
        int intNumMissilesMax = 4;
        int intNumMissilesAct = 4;

        double dblGunHeading = 0.0;
        double dblGunElevation = 0.0;
        double dblHelicopterShellHeading = 0.0;

        int intHelicopterState =0;
        int intHelicopterMode =0;
        int intEntityNumber = 0;

        public int intMissileGenericTypeIndex = 4;
        int intMissileType = 0;
        int intType = 0;
        public String strMissileTypeDesc;
        public String strGenericTypeDesc;
        public String strMissileGenericTypeDesc;

        /**
         * The super call stores the missile description in Missile's fields; this constructor then
         * sets its own hiding copies, and intType and intMissileType both take intIndex.
         */
        public Helicopter(int intIndex, String strTypeDescription, String strMissileTypeDescription) {
            super(intIndex, strMissileTypeDescription);
            intType = intIndex;
            intMissileType = intIndex;
            strTypeDesc = strTypeDescription;
            strMissileTypeDesc = strMissileTypeDescription;
            strGenericTypeDesc = "Helicopter";
            strMissileGenericTypeDesc="Missile";

        }

    }
}
