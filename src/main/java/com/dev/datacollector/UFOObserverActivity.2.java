package com.dev.datacollector;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.view.GestureDetector;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the screen-layout and game state for one activity instance. Every field gets its starting
 * value in the constructor. Several values are derived from others set earlier in it, so the order
 * of assignments there matters.
 */
public class UFOObserverActivity extends Activity {
  /**
   * Shared by every instance because it is static. The inner-border values are computed from it
   * when each instance is constructed, so changing it afterwards does not move existing borders.
   */
  private static int kINNERBORDER = 2;
  public final float MID_POINTZ;
  public final float MID_POINTX;
  public final float MID_POINTY;
  public final float MID_POINTZ_START_OFFSET;
  public int intGLScreenWidth;
  public int intScreenWidth;
  public int intScreenHeight;
  public int intScreenCenterX;
  public int intScreenCenterY;

  // INNER PLAYING AREA LIMITS (WORLD COORDINATES)
  private float fltINNER1X;
  private float fltINNER1Z;
  private float fltINNER2X;
  private float fltINNER2Z;
  private float fltINNER1XTank;
  private float fltINNER1ZTank;
  private float fltINNER2XTank;
  private float fltINNER2ZTank;
  private float fltINNER1XAircraft;
  private float fltINNER1ZAircraft;
  private float fltINNER2XAircraft;
  private float fltINNER2ZAircraft;
  private float fltINNER1XHelicopter;
  private float fltINNER1ZHelicopter;
  private float fltINNER2XHelicopter;
  private float fltINNER2ZHelicopter;
  int intLandAirType;

  private int intOKCounter;
  public int intBlank;
  int intCNTLWIDTH;
  int intCNTLHEIGHT;
  int intYTOPLIMIT;
  // OUTER BORDER
  private int intOUTER1X;
  private int intOUTER1Y;
  private int intOUTER2X;
  private int intOUTER2Y;
  // INNER BORDER
  private int intINNER1X;
  private int intINNER1Y;
  private int intINNER2X;
  private int intINNER2Y;
  private int intINNERWIDTH;
  private int intINNERHEIGHT;

  // ===================== Game Load Parameters ======================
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

  // ===================== Radar display Dimensions ==================
  public int intAllWIDTH;
  public int intAllHEIGHT;
  int intOFFSET;
  public int intWIDTH;
  public int intHEIGHT;

  boolean blnPinged;
  boolean blnAbortEntitySelected;
  boolean blnGblInVisView;
  int intGblEntityInVisViewNum;
  int intGblEntitySelectedNum;

  int intEnemyFireInterval;
  int intEnemyFireMissileInterval;
  int intEnemyFireMissileSelector;
  int intFlashInterval;
  int gblIntXScale;
  int glbIntYScale;

  int intSkillLevel;
  String strSkillLevel;

  Thread myTimer;

  public float kCameraEyeY_OFFSET;
  public float kCameraEyeY_OFFSET_PREV;
  public boolean blnCameraEyeYAutoMove;

  // ************************************************************************************
  // CAMERA ROTATION DATA (LEFT/RIGHT)
  // ************************************************************************************
  public float mAngleX;
  public float mAngleY;

  public float mDistanceX;
  public float mDistanceY;
  public float mDistanceZ;

  public double dblHeadingAdj; //MANUALLY POSITION ZERO DEPENDING ON START/SIDE VIEW
  public float mCameraEyeX;
  public float mCameraEyeY;
  public float mCameraEyeZ;

  public float mCameraCenterViewX;
  public float mCameraCenterViewY;
  public float mCameraCenterViewZ;

  //Fiddle factors, line of sight to 3D viewable screen area.
  public float mCameraCenterViewBgX;
  public float mCameraCenterViewBgY;
  public float mCameraCenterViewBgZ;

  public float mCamCenterViewZOFF; //OFFSET LINE OF SIGHT

  public float mDistanceOurEyeX;

  String strBackgroundColor;

  public float mSkyZOffSetZ;

  // FRIENDLY HELICOPTER START VIEW
  public float mFHelicopterFrontX;
  public float mFHelicopterFrontY;
  public float mFHelicopterFrontZ;
  //LINE OF SIGHT BACK ON OTHER SIDE OF THE HELICOPTER
  public float mFHelicopterEyeFrontDiffX;
  public float mFHelicopterEyeFrontDiffZ;

  // TANK START VIEW
  public float mTankFrontX;
  public float mTankFrontY;
  public float mTankFrontZ;
  //LINE OF SIGHT BACK ON OTHER SIDE OF THE TANK
  public float mTankEyeFrontDiffX;
  public float mTankEyeFrontDiffZ;

  public float mFRIENDLYEXPLOSIONOFFSETZ;

  // ============================= ANIMATION ================================
  // MISSILES ***********************************************************************************
  int intFriendlySpeed;
  int intFriendlyRotateSpeed;
  int intTankTurretRotateSpeed;
  int intHelicopterRotateSpeed;
  // ENEMY TANKS
  int intEnemyTankSpeed;
  float fltEnemyTankSpeed;
  int intEnemyTankShellSpeed;

  int intBoundryAngleIncr;
  int intObjectAngleIncr;

  int intMaxNumFriendlyMissiles;
  int intActNumFriendlyMissiles;
  public Missile[] clsFriendlyMissiles;
  public Polygon[] pFriendlyMissile;

  boolean blnFriendlyMissileFired[];
  double dblFriendlyMissileHeading[];
  double dblFriendlyMissileXHeading[];

  float fltFriendlyMissileNoseXPos[];
  float fltFriendlyMissileNoseYPos[];
  float fltFriendlyMissileNoseZPos[];

  float fltFriendlyMissileXPos[];
  float fltFriendlyMissileYPos[];
  float fltFriendlyMissileZPos[];

  float fltOfs; // LOWER THE HELICOPTER A BIT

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
  public String[][] ACTIVITYCURRAttributes;
  public String[][] ACTIVITYCURR3Attributes;
  public String[][] ACTIVITYCURR5Attributes;
  public List<String> listStrDates;
  public SQLiteDatabase myDB;
  SQLiteDatabase.CursorFactory factory;
  private DbAdapter mDbHelper;
  private DbAdapter3 mDbHelper3;
  private DbAdapter5 mDbHelper5;
  public String strSelTab;
  public int NUM_CONFIG_RECORDS;
  public int NUM_CONFIG_ATTRIBUTES;
  public String[][] CONFIGAttributes;
  public int SELACTIVITY;
  public String[][] SELECTEDACTIVTYAttributes;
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

  public long lngTimeNow;
  public long lngUpdateTime1;
  public long lngUpdateTime2;
  public long lngTIME_INTERVAL1;
  public long lngTIME_INTERVAL2;
  public long lngTimeDiff;
  public boolean blnSVCometRunning;
  public boolean blnSVCometInit;
  public boolean blnSVReachedEarth;

  String strAppVerCode;
  String strAppVerName;
  boolean blnMenu1;
  boolean blnMenu2;
  boolean blnMenu3;
  boolean blnMenu4;

  public int intEarthTextureSel;
  private GestureDetector gestureDetector;
  public int intAndroidVersionMIN;
  public String strTAG;
  public boolean blnTexFontON;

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
    // World-coordinate playing area spans X from -30 to 30 and Z from 13 to 90. The tank, aircraft
    // and helicopter limits below are separate, narrower X ranges of -10 to 10 with their own Z
    // ranges.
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
    // Controls are square. The height is copied from the width, so it must be assigned after the
    // width.
    intCNTLHEIGHT = intCNTLWIDTH;
    intYTOPLIMIT = 0;
    intOUTER1X = 0;
    intOUTER1Y = 0;
    intOUTER2X = 480;
    intOUTER2Y = 300;
    // Inner border in screen pixels, worked from the values above. INNER1X = 60 + 2 = 62, INNER1Y
    // = 0 + 2 = 2, INNER2X = 480 - 2 = 478. These must run after intCNTLWIDTH, intCNTLHEIGHT and
    // the outer border are set, or they pick up zeros.
    intINNER1X = intCNTLWIDTH + kINNERBORDER;
    intINNER1Y = intYTOPLIMIT + kINNERBORDER;
    intINNER2X = intOUTER2X - kINNERBORDER;
    // Two control rows are removed from the bottom. With height 60 this gives 300 - 120 + 12 - 2 =
    // 190.
    intINNER2Y = intOUTER2Y - intCNTLHEIGHT * 2 + 12 - kINNERBORDER;
    // Derived once here and not kept in step. If any border value changes later, width and height
    // must be recomputed. Here width = 478 - 62 = 416 and height = 190 - 2 = 188.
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
    // The game starts at level 1 with 3 lives and a score of 0. Both the win flag and the lose
    // flag start false.
    intGameStatus = 1;
    intLevel = 1;
    blnInitLevel1 = false;
    blnUsePrevGame = false;
    blnFirstInit = false;
    intAllWIDTH = 480;
    intAllHEIGHT = 300;
    intOFFSET = 0;
    // Radar area after removing the control strip. Width = 480 - 60 - 0 = 420. Height = 300 - 60 =
    // 240, which subtracts the control width and relies on controls being square.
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
    // Skill level is held both as a number and as text. The two fields are set together here and
    // should be changed together.
    strSkillLevel = "LOW";
    myTimer = null;
    kCameraEyeY_OFFSET = 2.5f;
    // Must follow the kCameraEyeY_OFFSET assignment, so that the previous offset starts equal to
    // the current one at 2.5.
    kCameraEyeY_OFFSET_PREV = kCameraEyeY_OFFSET;
    blnCameraEyeYAutoMove = false;
    mAngleX = 0;
    mAngleY = 0;
    mDistanceX = 0;
    mDistanceY = 0;
    mDistanceZ = 0;
    // Heading zero is offset by 90 degrees to match the starting view.
    dblHeadingAdj = 90;
    mCameraEyeX = 0;
    // The camera eye starts at the configured height offset of 2.5 and at Z = 55, the same value
    // as MID_POINTZ.
    mCameraEyeY = kCameraEyeY_OFFSET;
    mCameraEyeZ = 55.0f;
    mCameraCenterViewX = 0;
    mCameraCenterViewY = 0;
    mCameraCenterViewZ = 0;
    mCameraCenterViewBgX = 0;
    mCameraCenterViewBgY = 0;
    // Background line of sight is aimed at Z = 40, short of the camera eye at Z = 55.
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
    // Every per-missile array below is sized by intMaxNumFriendlyMissiles, so that count must be
    // set first. An index i refers to the same missile in every array. With a maximum of 1, only
    // index 0 exists.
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
    // State codes per missile are 0 resting, 1 boosting, 2 still colliding while exploding, and 3
    // very fast.
    intFriendlyMissileState = new int[intMaxNumFriendlyMissiles]; //resting=0,boosting=1,stillincollisionwithexplodingdestroyed=2, 3 = veryFastNoSpcl
    intFriendlyMissileMode = new int[intMaxNumFriendlyMissiles]; //1,2,3

    //MISSILE HEIGHT BOOSTER AND GAUGE
    fltMissileINCR = 0.5f;
    intFriendlyMissileMax = 18;
    intGaugeHeightPix = 40;
    // The gauge starts full, at the maximum level of 18.
    intFriendlyMissileStart = intFriendlyMissileMax;
    // This is integer division. With the values here, 18 / 40 yields 0.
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
    // Helicopter arrays here are sized by the actual or maximum helicopter count, which are both
    // 1. Index 0 is the only valid slot.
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
    // The helicopter is lowered by this amount.
    fltOfs = 5.0f;

    // HELICOPTER SHAPE
    pFriendlyHelicopterP1 = new fltPolygon[intMaxNumFriendlyHelicopter];
    // Outline corners of the helicopter shape. The X, Y and Z arrays are read by index together,
    // so all three must keep the same length of 4.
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
    // Corner sets for the helicopter missile shapes. Each shape's coordinate arrays must stay the
    // same length, 4 entries each.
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

    // Uses a fixed US collator, so string ordering does not change with the device locale.
    usCollator = Collator.getInstance(Locale.US);

    NUM_ACTIVITY_RECORDS = 200;
    NUM_ACTIVITY_ATTRIBUTES = 21;
    NUM_ACTIVDISP_ATTRIBUTES = 6;
    // The added 1 and the subtracted 1 cancel out, so the column count equals the attribute count,
    // 21 here. The display column count likewise equals 6.
    NUM_ACTIVITY_COLUMNS = NUM_ACTIVITY_ATTRIBUTES + 1 - 1;
    NUM_ACTIVDISP_COLUMNS = NUM_ACTIVDISP_ATTRIBUTES + 1 - 1;
    intNumActivityItems = 0;
    intNumActivityDisplayItems = 0;
    // Holds at most NUM_ACTIVITY_RECORDS (200) rows. Any row index must stay below 200, or the
    // array access throws ArrayIndexOutOfBoundsException.
    ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    ACTIVDISPAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVDISP_ATTRIBUTES];
    intActivityRowColor = 0;
    intRemoveActivityRow = 0;
    intActivArrayIndex = 0;
    lngRecordId = 1;
    blnEditing = false;
    // Each of these arrays has two rows of 21 + 1 + 3 + 2 = 27 slots. That is wider than the 21
    // activity attributes, leaving room for extra fields after them.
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
    // Fixed table of 7 configuration rows, each with 16 attributes.
    CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    SELACTIVITY = 0;
    SELECTEDACTIVTYAttributes = new String[2][2];
    // Eight spaces are used as padding text.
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
    // Earth starts at its first Z position, 49.55. fltEARTHZPOS2 (40.0) is the other stored Z
    // position.
    fltEarthZPos = fltEARTHZPOS1;

    fltMOONZPOS1 = 50.0f;
    fltMoonXAngle = 113.5f;
    fltMoonYAngle = 0.0f;
    fltMoonZAngle = 0.0f;
    fltMoonXPos = -3.0f;
    fltMoonYPos = 3.3f;
    // Moon starts at its configured Z position of 50.0, offset 3 units to the left of the Earth.
    fltMoonZPos = fltMOONZPOS1;

    lngTimeNow = 0;
    lngUpdateTime1 = 0;
    lngUpdateTime2 = 0;
    // Two timing intervals, 100 and 10. Each is compared against its own lngUpdateTime field, with
    // both update times starting at 0.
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

    // Texture selector starting value.
    intEarthTextureSel = 30;
    gestureDetector = null;
    intAndroidVersionMIN = 5;
    strTAG = "UFOObserverActivity()";
    blnTexFontON = false;
  }
}
