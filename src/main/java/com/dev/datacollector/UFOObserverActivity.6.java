package com.dev.datacollector;

import android.app.Activity;
import android.view.View;

public class UFOObserverActivity extends Activity
{
    View theview;
    boolean blnFirstInit;
    boolean blnGblInVisView=false;
    int intSkillLevel;
    int intLevel;
    boolean blnPackageRescued;
    boolean blnLevelComplete;
    boolean blnGameWon;
    boolean blnGameLost;
    int intGameStatus;
    int intLives;
    int intScore;

    boolean blnAllEnemyTanksDestroyed;
    boolean blnAllEnemyGunsDestroyed;
    boolean blnAllEnemyAircraftDestroyed;
    boolean blnAllEnemyHelicopterDestroyed;

    boolean blnEntitySelected;
    boolean blnTankTurretSelected;

    boolean blnMoveCameraUp;
    boolean blnMoveCameraDown;
    boolean blnLowLevelLockPressed;
    boolean blnFHelicopterResetPressed;
    boolean blnFHelicopterVertUpPressed;
    boolean blnFHelicopterVertDownPressed;
    boolean blnFHelicopterVertLeftPressed;
    boolean blnFHelicopterVertRightPressed;
    boolean blnFHelicopterLateralFwdPressed;
    boolean blnFHelicopterLateralRevPressed;
    boolean blnFHelicopterLateralLeftPressed;
    boolean blnFHelicopterLateralRightPressed;
    boolean blnFHelicopterAngleRightPressed;
    boolean blnFHelicopterAngleUpPressed;
    boolean blnFHelicopterAngleLeftPressed;
    boolean blnFHelicopterAngleDownPressed;
    public float kCameraEyeY_OFFSET;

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
    public float mDistanceOurEyeX;

    public double dblFriendlyHelicopterHeading;
    public double dblFriendlyHelicopterHeadingZero;

    public float mFHelicopterFrontX;
    public float mFHelicopterFrontZ;
    public float mFHelicopterEyeFrontDiffX;
    public float mFHelicopterEyeFrontDiffZ;

    public float mTankFrontX;
    public float mTankFrontZ;
    public float mTankEyeFrontDiffX;
    public float mTankEyeFrontDiffZ;

    public boolean blnInitNewLevel=false;

    int intMaxNumFriendlyMissiles;
    int intActNumFriendlyMissiles;
    public Missile[] clsFriendlyMissiles;

    int intMaxNumFriendlyHelicopter;
    int intActNumFriendlyHelicopter;
    public Helicopter[] clsFriendlyHelicopter;

    /**
     * Only one explosion slot exists, so a new explosion reuses that single object.
     */
    int intMaxNumExplosions=1;
    public Explosion[] clsExplosions=new Explosion[intMaxNumExplosions];

    public float fltEARTHZPOS1;
    public float fltEarthXAngle, fltEarthYAngle, fltEarthZAngle;
    public float fltEarthXPos, fltEarthYPos, fltEarthZPos;

    //*************************************************************************
    //start of generic entity classes
    //*************************************************************************

    class Missile
    {
        public String strTypeDesc;
        public String strGenericTypeDesc;

        public int intGenericTypeIndex=4;

        public Polygon pMissileBody;
        float fltMissileStartXPos, fltMissileStartYPos, fltMissileStartZPos;
        float fltMissileXPos, fltMissileYPos, fltMissileZPos;
        double dblMissileZHeading=0;
        double dblMissileHeading, dblMissileXHeading;
        int intEntityMissileNumber = 0;
        int intMissileXPos;
        int intMissileYPos;
        int intMissileZPos;
        int intMissileState;
        int intMissileMode;
        int intEntityNumber;
        boolean blnMissileFired;
        int intMissileStage;
        long lngStartTime;
        int intType = 0; //type of missile

        public Missile(int intIndex, String strTypeDescription)
        {
            intType=intIndex;
            strTypeDesc=strTypeDescription;
            strGenericTypeDesc = "Missile";
        }

    }

    class Explosion
    {
        public String strTypeDesc;
        public String strGenericTypeDesc;

        public Polygon pBody;
        public int intGenericTypeIndex=5;
        int intType;
        final int intDISPLAYCOUNT=3;

        float fltXPos, fltYPos, fltZPos;
        double dblHeading;
        int intState;
        int intMode;
        int intEntityNumber;
        int intDisplayCounter;
        boolean blnExplosionStarted=false;
        int intExplosionType;

        public Explosion(int intIndex,  String strTypeDescription)
        {
            intType=intIndex;
            strTypeDesc=strTypeDescription;
            strGenericTypeDesc = "Explosion";
        }
    }

    //*************************************************************************
    //end of generic entity classes
    //*************************************************************************

    public void initStreetViewZone()
    {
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

    /**
     * Fills the explosion, missile and helicopter arrays with fresh objects. The arrays must
     * already be sized to their max counts, or an index exception is raised.
     */
    public void initPre()
    {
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

    /**
     * Starts a new game at level 1 with 3 lives and score 0. Entity objects are rebuilt before
     * init_all_entities so that no state from an earlier game carries over.
     */
    public void init()
    {
        blnFirstInit=true;
        fltEarthXPos = 0;
        fltEarthYPos = 3.3f;
        fltEarthZPos = fltEARTHZPOS1;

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
        // intLevel was just set to 1, so only the level 1 branch runs here.
        if (intLevel==1)
        {
            mTankFrontZ=79;
        }else {
            mTankFrontZ=55;
        }

        //**********************eye position****************************************
        mCameraEyeX=0;
        // The eye starts 3.5 units behind the tank front. Example: 79 + 3.5 gives 82.5, so the Z
        // difference is 3.5.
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

        // This replaces the tank-based eye position set above, so the camera ends up 4.5 behind
        // the helicopter front. Example: 79 + 4.5 gives 83.5.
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
        dblFriendlyHelicopterHeading = 180;
        // The starting heading is kept as the zero reference for later heading changes.
        dblFriendlyHelicopterHeadingZero = dblFriendlyHelicopterHeading;
        init_all_entities();
        // This flag is raised only after every entity has been set up. blnFirstInit is true only
        // while init is running.
        blnInitNewLevel = true;
        blnFirstInit = false;
    }

    /**
     * Order matters. The helicopter must be placed before its collision area is computed from that
     * position.
     */
    public void init_all_entities()
    {
        Entity_Init_Friendly_Helicopter(intLevel, intSkillLevel);
        Entity_Init_Friendly_Missiles(intLevel, intSkillLevel);
        Entity_Update_Friendly_Helicopter_2D_Collision_Area();
    }

    /**
     * Clears every held-button flag so that no movement continues after a reset.
     */
    public void clearControls()
    {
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

    /**
     * All missiles are made active. Skill levels 1 and 2 share mode 1. Any skill outside 1 to 4
     * leaves the mode unchanged.
     */
    public void Entity_Init_Friendly_Missiles(int intNewLevel, int intNewSkillLevel)
    {
        intActNumFriendlyMissiles = intMaxNumFriendlyMissiles;
        for (int i = 0; i < intActNumFriendlyMissiles; i++)
        {
            clsFriendlyMissiles[i].dblMissileHeading = 0;
            clsFriendlyMissiles[i].dblMissileXHeading = 90;
            clsFriendlyMissiles[i].intMissileState = 1;
            clsFriendlyMissiles[i].intMissileStage = 0;
            // This reads the field intSkillLevel, not the parameter intNewSkillLevel.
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
        // Every listed level uses one helicopter. For other levels the count from the previous
        // call is kept.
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
                    // This tests the field intLevel rather than the intNewLevel parameter. Level 1
                    // starts higher, at Y 2.2, and other levels start at Y 1.
                    if (intLevel == 1) {
                        clsFriendlyHelicopter[i].fltHelicopterYPos = 2.2f;

                        blnFHelicopterVertSelected=false;
                    }else
                    {
                        clsFriendlyHelicopter[i].fltHelicopterYPos = 1f;
                        blnFHelicopterVertSelected=false;
                    }
                    clsFriendlyHelicopter[i].fltHelicopterXPos = mFHelicopterFrontX;
                    clsFriendlyHelicopter[i].fltHelicopterZPos = mFHelicopterFrontZ;

                    //init gun position relative to helicopter
                    clsFriendlyHelicopter[i].fltHelicopterGunYPos = clsFriendlyHelicopter[i].fltHelicopterGunRelYPos;
                    // The gun starts at the helicopter's X and Z, with Y taken from its relative
                    // offset.
                    clsFriendlyHelicopter[0].fltHelicopterGunZPos = clsFriendlyHelicopter[i].fltHelicopterZPos;
                    clsFriendlyHelicopter[0].fltHelicopterGunXPos = clsFriendlyHelicopter[0].fltHelicopterXPos;

                    clsFriendlyHelicopter[i].dblHelicopterHeading = 180; //default 180

                    clsFriendlyHelicopter[i].dblHelicopterXHeading = 0; //default 0
                    clsFriendlyHelicopter[0].dblHelicopterZHeading = 0; //default 0
                    //*********************************************
                    clsFriendlyHelicopter[i].dblGunElevation = 2;
                    clsFriendlyHelicopter[i].dblGunHeading = 180;
                    clsFriendlyHelicopter[i].blnMissileFired = false;

                    // A missile that has not been fired sits at the helicopter's position and
                    // shares its heading, so firing starts from the aircraft.
                    clsFriendlyHelicopter[i].fltMissileXPos = clsFriendlyHelicopter[i].fltHelicopterXPos;
                    clsFriendlyHelicopter[i].fltMissileZPos = clsFriendlyHelicopter[i].fltHelicopterZPos;
                    clsFriendlyHelicopter[i].fltMissileYPos = clsFriendlyHelicopter[i].fltHelicopterYPos;

                    clsFriendlyHelicopter[i].dblMissileHeading = clsFriendlyHelicopter[i].dblHelicopterHeading;
                    clsFriendlyHelicopter[i].dblMissileXHeading = clsFriendlyHelicopter[i].dblHelicopterXHeading;

                    clsFriendlyHelicopter[i].intMissileState = 4;
                    clsFriendlyHelicopter[i].intMissileStage = 0;
                    break;

                default:
                    break;
            }

            clsFriendlyHelicopter[i].intHelicopterState = 1;
            clsFriendlyHelicopter[i].intHelicopterMode = 1;
        }
    }

    /**
     * Keeps slot 0 matched to the front reference point and the current friendly heading every
     * update. It also marks each active helicopter as state 1 and mode 1.
     */
    public void Entity_Update_Friendly_Helicopter()
    {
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
        // The step length is used as the hypotenuse for the angled cases below. Example: heading
        // 45, increment 1 gives dblAdjHeading 45, so X and Z each change by about 0.707.
        double dblH=fltCamEyeINCR;
        float fltX, fltY, fltXMult, fltZMult;

        // Direction 1 moves forward along the heading. Any other value flips both signs, so the
        // helicopter backs up along the same line.
        if (intDirection==1) {
            fltZMult = 1;
            fltXMult= 1;
        }
        else {fltZMult = -1;
            fltXMult=-1;}

        // Headings exactly 0, 90, 180, 270 and 360 take straight-line steps with no trig, so
        // cardinal moves carry no rounding error. 360 moves the same way as 0.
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

        // The helicopter in slot 0 follows the front reference point. This assumes slot 0 exists
        // and has been built by initPre or init.
        clsFriendlyHelicopter[0].fltHelicopterXPos = mFHelicopterFrontX;
        clsFriendlyHelicopter[0].fltHelicopterZPos = mFHelicopterFrontZ;


        mFHelicopterEyeFrontDiffX= Math.abs(mFHelicopterFrontX - mCameraEyeX);
        mFHelicopterEyeFrontDiffZ= Math.abs(mFHelicopterFrontZ - mCameraEyeZ);
        // Because the Z distance is either above 1.5 or below 4.5 for any value, this condition
        // always holds. The camera eye and view are re-aimed on every move.
        if ((mFHelicopterEyeFrontDiffX > 1.5f) || (mFHelicopterEyeFrontDiffZ > 1.5f)|| (mFHelicopterEyeFrontDiffZ < 4.5f))
        {
            Entity_Rotate_To_Bearing_FHelicopter_CameraEyeXZ(dblFriendlyHelicopterHeading);
            Entity_Rotate_To_Bearing_FHelicopter_ViewXZ(dblFriendlyHelicopterHeading);
        }

        // The collision area is refreshed after the position changes, so checks use the new
        // location.
        Entity_Update_Friendly_Helicopter_2D_Collision_Area();
        // An automatic eye-height change is undone once per move, and this also gives camera
        // height control back to the user.
        if (blnCameraEyeYAutoMove)
        {
            //restore original eyeY & free camera movement control
            kCameraEyeY_OFFSET=kCameraEyeY_OFFSET_PREV;
            blnCameraEyeYAutoMove=false;
        }
    }

}
