package com.dev.datacollector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RadioButton;
import java.text.Collator;
import javax.microedition.khronos.egl.EGLContext;

public class UFOObserverActivity extends Activity {

    public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch", "activity2Arch", "activity3Arch",
            "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch" };
    public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr", "activity2Curr", "activity3Curr",
            "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr" };

    public String[][] ACTIVITYCURRAttributes;
    public String[][] ACTIVITYCURR5Attributes;
    public String[][] CONFIGAttributes;
    public String[][] SELECTEDACTIVTYAttributes;

    public Intent intentGridViewActivity;
    public Intent intentCameraViewActivity;
    public Intent intentWebSiteViewActivity;
    public Intent intentWebSiteViewActivity2;
    public Intent intentRunWebViewActivity2;
    public Intent intentRunWebViewActivity3;

    public String strPAD;

    private RadioButton radio_activity1;
    private RadioButton radio_activity2;
    private RadioButton radio_activity3;
    private RadioButton radio_activity4;
    private RadioButton radio_activity5;
    private RadioButton radio_activity6;
    private RadioButton radio_activity7;

    private DbAdapter mDbHelper;
    private DbAdapter3 mDbHelper3;
    private DbAdapter5 mDbHelper5;

    public long lngRetVal;
    public int SELACTIVITY;

    public String strTAG;

    public final Collator usCollator;

    public String STARTZOOMLEVEL;

    public GLSurfaceView mGLSurfaceView;
    public boolean blnDoNotDraw = false;
    public int intFrameNumber = 0;
    public boolean blnrequestRender = false;

    public long lngUpdateTime1;
    public long lngUpdateTime2;
    public long lngTimeNow;
    public long lngTIME_INTERVAL1;
    public long lngTIME_INTERVAL2;

    public boolean blnSVCometRunning;
    public boolean blnSVCometInit;
    public float fltEarthZAngle;
    public float fltEarthZPos;
    public float fltEARTHZPOS2;
    public boolean blnTankFire;

    public void startRunWebViewActivity2() {
        // Item0 carries the archive table name and Item1 the index; SELACTIVITY must be 0..6 or
        // the table lookup throws.
        intentRunWebViewActivity2.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        intentRunWebViewActivity2.putExtra("com.dev.activ.Item1", SELACTIVITY);
        // The request code matches the result-code case that relaunches this screen, so a child
        // that returns 160 reopens it.
        startActivityForResult(intentRunWebViewActivity2, 160);
    }

    public void startWebSiteViewActivity() {
        intentWebSiteViewActivity.putExtra("com.dev.activ.Item0", SELACTIVITY);
        startActivityForResult(intentWebSiteViewActivity, 126);
    }

    public void startWebSiteViewActivity2() {
        intentWebSiteViewActivity2.putExtra("com.dev.activ.Item0", SELACTIVITY);
        startActivityForResult(intentWebSiteViewActivity2, 171);
    }

    public void startRunWebViewActivity3() {
        intentRunWebViewActivity3.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        intentRunWebViewActivity3.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intentRunWebViewActivity3, 161);
    }

    public void startGridViewActivity() {
        intentGridViewActivity.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        startActivityForResult(intentGridViewActivity, 122);
    }

    public void startCameraViewActivity() {
        intentCameraViewActivity.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        startActivityForResult(intentCameraViewActivity, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bundle extras;
        switch (resultCode) {
            case 0: {
                // The adapter may have been closed and cleared in onStop while the child screen
                // was shown, so it is reopened before any query.
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
            }
                break;
            case 120: {
                // The switch is on resultCode, not requestCode, so each returning screen picks the
                // next screen by the result code it sets, and these cases read intent without a
                // null check.
                extras = intent.getExtras();
                if (extras != null) {
                    SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
                }
                if (mDbHelper == null) {
                    mDbHelper = new DbAdapter(this);
                    mDbHelper.open();
                }
                lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
                // The selected activity is taken from the stored selection table, row 0 column 1,
                // so it overrides the value just read from the extras; a non-numeric value there
                // throws NumberFormatException.
                SELACTIVITY = Integer.parseInt(SELECTEDACTIVTYAttributes[0][1]);
                // Display View
                startMapViewActivity();
            }
                break;
            case 121: {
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
            case 122: {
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
            case 123: {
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
            case 125: {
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
            case 126: {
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
                // Radio labels are set from column 4 of config rows 0..6 without the strPAD prefix
                // used in onStart, so the seven config rows must exist by this point.
                radio_activity1.setText(CONFIGAttributes[0][4]);
                radio_activity2.setText(CONFIGAttributes[1][4]);
                radio_activity3.setText(CONFIGAttributes[2][4]);
                radio_activity4.setText(CONFIGAttributes[3][4]);
                radio_activity5.setText(CONFIGAttributes[4][4]);
                radio_activity6.setText(CONFIGAttributes[5][4]);
                radio_activity7.setText(CONFIGAttributes[6][4]);
            }
                break;
            case 160: {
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
            case 161: {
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
            case 171: {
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
            case 300: {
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

    public void initialise() {
        // The current-table name is picked by SELACTIVITY, so it must lie in 0..6; any other value
        // throws ArrayIndexOutOfBoundsException before any database work.
        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        Log.e(strTAG, strTAG + " onCreate() lngRetVal=" + lngRetVal);
        // A count below 1 means the current table has no row yet, so one default row is inserted
        // and then read back so ACTIVITYCURRAttributes is filled before use.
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
        // The sensor table uses the same table name as the main current table, so both adapters
        // are keyed by the same selected activity.
        lngRetVal = mDbHelper5.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR5Attributes);
        Log.e(strTAG, strTAG + " onCreate() lngRetVal2=" + lngRetVal + " SELACTIVITY=" + SELACTIVITY);
        // As with the main table, an empty sensor table gets a single row of "0" values and is
        // re-read, so ACTIVITYCURR5Attributes always holds one row after this method returns.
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
                    "0", // fNine
                    "0"); // fTen
            // fetch newly inserted record into array list
            lngRetVal = mDbHelper5.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR5Attributes);
        }
        // PRIMARY strength makes the collator ignore case and accent differences when comparing,
        // so "a" and "A" count as equal.
        usCollator.setStrength(Collator.PRIMARY);
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(strTAG, strTAG + " onStart()");

        // Each adapter is opened only when null, since onStop closes and clears all three; this
        // keeps exactly one open instance per adapter while started.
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
        // A count below 1 means the config table is empty; seven rows are created, one per
        // activity, whose archive and current names match the entries of the two tables above, and
        // then the table is re-read.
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
        super.onStop();
        Log.e(strTAG, strTAG + " OnStop()");
        // Adapters are closed and set to null so onStart and the result handler reopen them on the
        // next use.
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
        super.onResume();
        initStreetViewZone();
        // Drawing is re-enabled and the frame counter restarts at 0 so the run loop repeats its
        // first-frames render on each resume.
        blnDoNotDraw = false;
        intFrameNumber = 0;
        Log.e(strTAG, strTAG + " OnResume()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(strTAG, strTAG + " onDestroy()");
    }

    class TouchSurfaceView extends GLSurfaceView {

        /**
         * Direction codes: FRONT 0, BACK 1, RIGHT 2, LEFT 3.
         */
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
    }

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

        private boolean mRun = false;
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

            // Setting mInit at the start of each run makes the first loop pass reset the comet
            // flags and call initPre() once.
            mInit = true;
            lngUpdateTime1 = System.currentTimeMillis();
            // The loop spins without sleeping and checks the clock every pass; it ends only when
            // setRunning(false) clears mRun.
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
                    // Once the comet is running, the first timed pass does the one-time setup,
                    // moves the earth to its second Z position and sets the tank to fire.
                    if (blnSVCometRunning) {
                        if (!blnSVCometInit) {
                            UFOObserverActivity.this.init();
                            blnSVCometInit = true;
                            fltEarthZPos = fltEARTHZPOS2;
                            // fires first missile
                            blnTankFire = true;
                        }
                        /** Fire Tank Missile */
                        if (blnTankFire) {
                            // Fire and its handling run on every timed pass while blnTankFire is
                            // set, and blnrequestRender flags a redraw.
                            Entity_Fire_Friendly_MissileNew();
                            Entity_Handle_Friendly_MissileFireNew();
                            blnrequestRender = true;
                        }
                        // Update Earth angle position
                        fltEarthZAngle = fltUpdateAngle(fltEarthZAngle, -1.0f);

                    }
                    // The timer is reset after the work, so each interval counts from the end of
                    // the previous pass.
                    lngUpdateTime2 = System.currentTimeMillis();
                }
            }
        }

        /**
         * The angle wraps around: a step that passes 360 gives 0 and one that goes below 0 gives
         * 360, e.g. 0 plus -1 gives 360 and 360.5 plus 1 gives 0. Exactly 360 is kept, so both 0
         * and 360 can appear.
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

        public void setRunning(boolean b) {
            mRun = b;
        }

        public void setInit(boolean b) {
            mInit = b;
        }

        public void startMe() {
            // The block is empty, so this call only waits for and briefly holds the lock on
            // mGLSurfaceView.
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
}
