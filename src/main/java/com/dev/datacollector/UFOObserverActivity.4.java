package com.dev.datacollector;

import android.app.Activity;

public class UFOObserverActivity extends Activity {

	int intMaxNumFriendlyMissiles;
	public Missile[] clsFriendlyMissiles;
	public float fltMissileINCR;
	int intFriendlyMissileLevel;

	public float mCameraEyeX, mCameraEyeZ, mFHelicopterEyeFrontDiffX,
			mFHelicopterEyeFrontDiffZ;
	boolean blnAbortEntitySelected;

	float fltSelEntityXPos;
	float fltSelEntityYPos;
	float fltSelEntityZPos;

	public double dblHeadingAdj;
	public boolean blnrequestRender = false;
	private float fltINNER1X, fltINNER2X, fltINNER1Z, fltINNER2Z;
	public float fltEarthZPos;

	public Helicopter[] clsFriendlyHelicopter;

	public Explosion[] clsExplosions = new Explosion[intMaxNumExplosions];

	class Explosion {
		public Polygon pBody;

		public int intGenericTypeIndex = 5;
		public String strTypeDesc;
		public String strGenericTypeDesc;

		final int intDISPLAYCOUNT = 3;

		float fltXPos, fltYPos, fltZPos;
		double dblHeading;

		int intMode;
		int intState;

		int intDisplayCounter;

		boolean blnExplosionStarted = false;

		int intType = 0;
		int intExplosionType;

		int intEntityNumber;

		// Constructor
		public Explosion(int intIndex, String strTypeDescription) {
			// Pass in arguments
			intType = intIndex;
			strTypeDesc = strTypeDescription;

			// Set the generic type description
			strGenericTypeDesc = "Explosion";
		}

	}

	// This is the new missile firing function
	public void Entity_Fire_Friendly_MissileNew() {

		// Missile control variables
		boolean blnLoop;
		int i;

		// Get current number of missiles for the helicopter
		intFriendlyMissileLevel = clsFriendlyHelicopter[0].intNumMissilesAct;

		// Initialise while loop to true
		blnLoop = true;

		// Find the first missile not yet fired and fire it
		for (i = 0; i < intMaxNumFriendlyMissiles && blnLoop == true; i++) {

			// Only the first unfired slot is launched per call, so every slot already in flight
			// makes this call do nothing. A slot is freed again only when it leaves the inner
			// bounds.
			if (clsFriendlyMissiles[i].blnMissileFired == false) {

				clsFriendlyMissiles[i].dblMissileXHeading = 45;
				clsFriendlyMissiles[i].fltMissileXPos = -2;
				clsFriendlyMissiles[i].fltMissileYPos = 5;
				clsFriendlyMissiles[i].fltMissileZPos = 70;

				fltSelEntityXPos = 0;
				fltSelEntityYPos = 4;
				fltSelEntityZPos = 35;

				// The heading is taken from the missile toward the target in the X/Z plane, so the
				// target position has to be set before this call.
				clsFriendlyMissiles[i].dblMissileHeading = Entity_Point_To_TargetXZ(
						fltSelEntityXPos, fltSelEntityZPos,
						clsFriendlyMissiles[i].fltMissileXPos,
						clsFriendlyMissiles[i].fltMissileZPos);

				// Setting this flag both makes the next fire call skip this slot and makes the
				// per-frame handler start moving it.
				clsFriendlyMissiles[i].blnMissileFired = true;

				// This records the launch time for the first ballistic step.
				clsFriendlyMissiles[i].lngStartTime = System.currentTimeMillis();

				blnLoop = false;

			}

		}

	}

	public void Entity_Handle_Friendly_MissileFireNew() {

		int i;

		// Every fired slot is advanced once per call, so this is meant to run once per frame.
		for (i = 0; i < intMaxNumFriendlyMissiles; i++) {

			// Any missile in flight asks for a redraw, even if it does not move this frame.
			if (clsFriendlyMissiles[i].blnMissileFired) {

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
					clsFriendlyMissiles[i].intMissileStage = 1;
					// Stage 0 climbs until the missile rises above the target height. Flipping the
					// sign of the elevation starts the descent, for example 45 becomes -45.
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
					// The missile has dropped below the target height, so it is clamped to that
					// height with zero elevation. After this it flies level in stage 2.
					clsFriendlyMissiles[i].intMissileStage = 2;
					clsFriendlyMissiles[i].dblMissileXHeading = 0;
					clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
				} else if (clsFriendlyMissiles[i].intMissileStage == 2) {

					// Y is pinned every frame so level flight cannot drift off the target height.
					clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
					// Get Next coordinates for travelling to the enemy helicopter
					// along arc
					getNextPosMissileZXNew(
							clsFriendlyMissiles[i].dblMissileHeading, 1,
							clsFriendlyMissiles[i].intMissileMode,
							clsFriendlyMissiles[i].fltMissileZPos, i);

				} else {
					// This is reached only when intMissileStage holds a value other than 0, 1 or
					// 2.
					blnAbortEntitySelected = true;
				}

				// Only explosion slot 0 is used. The started flag keeps a second missile from
				// restarting it while it is already running. The explosion is placed at the
				// target, not at the missile.
				if (clsFriendlyMissiles[i].fltMissileZPos < (fltEarthZPos + 1)
						&& clsExplosions[0].blnExplosionStarted == false) {
					clsExplosions[0].fltXPos = fltSelEntityXPos;
					clsExplosions[0].fltYPos = fltSelEntityYPos;
					clsExplosions[0].fltZPos = fltSelEntityZPos;
					// intDISPLAYCOUNT is 3.
					clsExplosions[0].intDisplayCounter = clsExplosions[0].intDISPLAYCOUNT;
					clsExplosions[0].intExplosionType = 1;
					clsExplosions[0].blnExplosionStarted = true;

				}

			}

		}

	}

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

		// This is the horizontal distance covered in the given time at a fixed speed of 5. For
		// example, 45 degrees over 200 ms gives 5 × 0.7071 × 0.2 ≈ 0.707.
		return dblX;

	}

	// Get the new Y Co-ordinate value. Missiles are affected by gravity.
	public double getNextPosMissileDYValueNew(double dblMissileXHeading,
			long lngFriendlyShellTime, int i) {

		// This gives the vertical displacement y = v·sin(e)·t − g·t²/2, with v = 5 and g = 9.8.
		// For example, 45 degrees over 200 ms gives 0.707 − 0.196 ≈ 0.511. A negative elevation
		// makes both terms pull downward.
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
	 * This moves missile i one fltMissileINCR step on the flat in the X/Z plane. The heading is in
	 * degrees. intDirection 1 moves forward and any other value reverses both axes. The passed
	 * fltXPos and fltZPos are overwritten and then reused as scratch.
	 */
	public void getNextPosMissileZXNew(double dblHeading, int intDirection,
			float fltXPos, float fltZPos, int i) {

		float fltXMult, fltZMult;
		double dblH;

		// The step length is the shared increment, not a time-based distance, so level flight has
		// a constant speed per frame.
		dblH = fltMissileINCR;

		// Pass in current X, Z co-ordinates of missile
		fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
		fltZPos = clsFriendlyMissiles[i].fltMissileZPos;

		double dblHeadingAdj, dblHeadingRads, dblX, dblY;

		// Exact cardinal headings take a straight move first. The tests use exact double equality,
		// so 89.999 takes the angled path instead.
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
				// The angle is measured from the X axis. For heading 30, the angle is 60, so X
				// drops by 0.5·h and Z grows by 0.866·h.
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

				// Every heading not caught by the three open ranges above ends up here.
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
			mFHelicopterEyeFrontDiffZ = Math
					.abs(clsFriendlyMissiles[i].fltMissileZPos - mCameraEyeZ);

			// Both rotation calls take the missile heading. The camera is turned after the
			// position update, so it follows the new position.
			if (mFHelicopterEyeFrontDiffX > 1.5f
					|| mFHelicopterEyeFrontDiffZ > 1.5f
					|| mFHelicopterEyeFrontDiffZ < 4.5f) {
				// Rotate
				Entity_Rotate_To_Bearing_FMissile_CameraEyeXZ(clsFriendlyMissiles[i].dblMissileHeading);
				Entity_Rotate_To_Bearing_FMissile_ViewXZ(clsFriendlyMissiles[i].dblMissileHeading);
			}

			// Missile has gone outside the bounds so turn it off
		} else {
			// Leaving the strict inner bounds clears the fired flag. This frees the slot for the
			// fire routine. Position and stage are not reset here.
			clsFriendlyMissiles[i].blnMissileFired = false;
		}

	}

	/**
	 * This is the ballistic step for stages 0 and 1. Y changes by the vertical displacement, and
	 * X/Z move along the heading by the horizontal displacement. Unlike the flat version, it has
	 * no bounds check, so the fired flag stays set.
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

		// The step uses a fixed 200 ms rather than the measured elapsed time. Because of this,
		// each call travels the same ballistic segment from its start, no matter the frame rate.
		double dblDx, dblDy;

		dblDx = getNextPosMissileDXValue(dblMissileXHeading,
				lngFriendlyShellTime, i);
		dblDy = getNextPosMissileDYValue(dblMissileXHeading,
				lngFriendlyShellTime, i);

		// The horizontal distance doubles as the step length for both the straight and the angled
		// moves.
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
			// This uses the same quadrant mapping as the flat mover. The angle is measured from
			// the X axis, and the signs of the X and Z deltas depend on the quadrant.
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

		// The camera rotation follows each step. The start time is reset afterwards, so the next
		// elapsed time is measured from this step.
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
}
