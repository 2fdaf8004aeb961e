package com.dev.datacollector;

import android.app.Activity;

public class UFOObserverActivity extends Activity {

    /**
     * An inner, non-static class, so each instance needs an enclosing UFOObserverActivity. Several
     * fields below redeclare Missile fields of the same name and hide them rather than replace
     * them.
     */
    class Helicopter extends Missile {
        public Polygon pHelicopter;
        public Polygon pShell;
        boolean blnHelicopterFlying;
        boolean blnHelicopterShellFired;
        float fltHelicopterYPosMAX = 12f;
        float fltHelicopterYPosMIN = 0.5f;
        /**
         * Hides Missile's value of 4, so which index is read depends on the reference's declared
         * type: 3 through a Helicopter reference, 4 through a Missile reference.
         */
        public int intGenericTypeIndex = 3;
        /**
         * Hides Missile.strTypeDesc, which the super call fills with the missile description while
         * this copy gets the helicopter description.
         */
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
         * Starts full, with the actual count equal to the maximum.
         */
        int intNumMissilesMax = 4;
        int intNumMissilesAct = 4;

        double dblGunHeading = 0.0;
        double dblGunElevation = 0.0;
        double dblHelicopterShellHeading = 0.0;

        int intHelicopterState =0;
        int intHelicopterMode =0;
        /**
         * Hides Missile.intEntityNumber, so the two copies can hold different values.
         */
        int intEntityNumber = 0;

        public int intMissileGenericTypeIndex = 4;
        int intMissileType = 0;
        int intType = 0;
        public String strMissileTypeDesc;
        public String strGenericTypeDesc;
        public String strMissileGenericTypeDesc;

        public Helicopter(int intIndex, String strTypeDescription, String strMissileTypeDescription) {
            // Passes the missile description, not the helicopter one, so the inherited Missile
            // fields describe the missile.
            super(intIndex, strMissileTypeDescription);
            // Sets this class's hidden intType; the super call has already set Missile's copy to
            // the same index.
            intType = intIndex;
            intMissileType = intIndex;
            strTypeDesc = strTypeDescription;
            strMissileTypeDesc = strMissileTypeDescription;
            strGenericTypeDesc = "Helicopter";
            strMissileGenericTypeDesc="Missile";

        }

    }
    class Missile {
        public Polygon pMissileBody;
        public int intGenericTypeIndex = 4;
        boolean blnMissileFired;
        int intMissileStage;
        int intMissileMode;
        long lngStartTime;
        double dblMissileHeading;
        double dblMissileXHeading;
        double dblMissileZHeading = 0.0;
        int intMissileState;
        int intEntityNumber;
        int intEntityMissileNumber = 0;
        float fltMissileXPos;
        float fltMissileYPos;
        float fltMissileZPos;
        float fltMissileStartXPos;
        float fltMissileStartYPos;
        float fltMissileStartZPos;
        public String strTypeDesc;
        public String strGenericTypeDesc;
        int intType = 0;

        int intMissileXPos;
        int intMissileYPos;
        int intMissileZPos;

        public Missile(int intIndex, String strTypeDescription) {
            intType = intIndex;
            strTypeDesc = strTypeDescription;
            strGenericTypeDesc = "Missile";
        }
    }
}
