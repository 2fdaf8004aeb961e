package com.dev.datacollector;

import android.app.Activity;
import android.util.Log;

public class UFOObserverActivity extends Activity {

	private float fltINNER1X; // inner grid x dimension 1
	private float fltINNER2X; // inner grid x dimension 2
	private float fltINNER1Z; // inner grid z dimension 1
	private float fltINNER2Z; // inner grid z dimension 2

	public boolean blnTankFire;
	
	boolean blnAbortEntitySelected;
	
	boolean blnEntitySelected;
	
	int intSkillLevel;
	
	int intLevel;
	
	public int intHEIGHT;
	
	boolean blnGblInVisView;
	
	public double dblHeadingAdj;
	
	public float fltMissileINCR;
	
	int intMaxNumFriendlyMissiles;
	public Missile[] clsFriendlyMissiles;
		
	float fltSelEntityXPos;

	float fltSelEntityYPos;

	float fltSelEntityZPos;
	
	int intFriendlyMissileLevel;
	
	boolean     blnFHelicopterLateralFwdPressed;
	
	public Helicopter[] clsFriendlyHelicopter;
	
	public boolean blnrequestRender = false;

	public Explosion[] clsExplosions = new Explosion [intMaxNumExplosions];
	
	public float fltEarthZPos; // Earth zpos
	
	public boolean blnSVCometRunning;
	
	public boolean blnSVCometInit;
	
	
	class Explosion
	{
		public int intGenericTypeIndex = 5;
		
		int intType= 0;
		
		public String strTypeDesc;
		
		public String strGenericTypeDesc;
		
		/**
		 * Number of display updates an explosion lasts. It is copied into intDisplayCounter when
		 * an explosion is triggered.
		 */
		final int intDISPLAYCOUNT = 3;
		
		public Polygon pBody;
		
		int intEntityNumber;
		
		float fltXPos;

		float fltYPos;

		float fltZPos;

		double dblHeading;
		
		int intExplosionType;

		int intDisplayCounter;
		
		int intState;
		
		int intMode;
		
		boolean blnExplosionStarted = false;
		
		/**
		 * intIndex becomes intType. The description strings are only stored here.
		 */
		public Explosion(int intIndex, String currTypeDesc)
		{
			 intType = intIndex;
			 strTypeDesc = currTypeDesc;
			 strGenericTypeDesc = "Explosion";
			 	
		}
	}
	
	
/**
 * Moves missile intSelCol one fltMissileINCR step in the XZ plane along dblHeading. Headings 0 and
 * 360 both step Z forward. Other exact multiples of 90 step along one axis. Any other heading is
 * split into X and Z parts in the inner block. Y is not changed.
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
		    
		// intDirection 1 keeps the sign of each step. Any other value reverses both axes, which
		// sends the missile backwards.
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
		
		// Bounds are tested after the cardinal step but before the diagonal step, so an
		// off-cardinal heading can carry the missile up to one fltMissileINCR past the inner grid
		// edge on this call.
		if (clsFriendlyMissiles[intSelCol].fltMissileXPos < fltINNER2X 		// Extremity of missile flight
		 && clsFriendlyMissiles[intSelCol].fltMissileXPos > fltINNER1X
		 && clsFriendlyMissiles[intSelCol].fltMissileZPos < fltINNER2Z
		 && clsFriendlyMissiles[intSelCol].fltMissileZPos > fltINNER1Z)
		{
			 // Each quadrant measures the angle from the nearest X axis. For example, heading 30
			 // gives 60 degrees, so with INCR 1 X moves by -cos60 = -0.5 and Z moves by +sin60 =
			 // 0.866.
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
 * Horizontal part of a projectile step: v * t * cos(elevation) with v = 5. For 45 degrees and 200
 * ms this gives 5 * 0.2 * 0.7071 = 0.707.
 */
public double getNextPosMissileDXValue(double dblMissileXHeading, long lngFriendlyShellTime, int intSelCol){
	       
		double dblStartVelocity = 5; // 5 INCRs per second
	     	       	       
	    // The time is given in milliseconds, so it is divided by 1000 to match the per-second
	    // velocity.
	    double dblFriendlyShellTimeSecs = lngFriendlyShellTime / 1000.0;
	    	    	     	       
		// Missile xpos = starting xpos + [start velocity * time in secs * cos(elevation)]
		double dblElevation = dblMissileXHeading;
		double dblElevationRads = Math.toRadians(dblElevation); 

		// IMPORTANT - CHANGE dblDX BELOW FOR SHELL SPEED AND HORIZONTAL VELOCITY
		double dblX = (Math.cos(dblElevationRads) * dblStartVelocity * dblFriendlyShellTimeSecs);
	     
	    return dblX;
	    
}

/**
 * Vertical part of a projectile step: v*t*sin(e) - g*t^2/2. For 45 degrees and 200 ms this gives
 * 0.707 - 9.8*0.04/2 = 0.707 - 0.196 = 0.511. A negative elevation always gives a drop.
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
 * Projectile variant of getNextPosMissileZX. Y moves by the DY value. The XZ step length is the DX
 * value rather than fltMissileINCR. No grid bounds are checked here.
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
		
		// Both components use the fixed 200 ms step, so the distance per call does not depend on
		// how often this is called.
		double dblDx = getNextPosMissileDXValue(dblMissileXHeading, lngFriendlyMissileTime, intSelCol); 
		
		double dblDy = getNextPosMissileDYValue(dblMissileXHeading, lngFriendlyMissileTime, intSelCol); 
		
		float fltFriendlyShellINCR = (float)dblDx;
	    double dblH = dblDx;
	    
	    // fltRMult is 1, so this adds dblDy unchanged.
	    clsFriendlyMissiles[intSelCol].fltMissileYPos = clsFriendlyMissiles[intSelCol].fltMissileYPos + (float)(fltRMult*dblDy);
		    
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
	     
	    // These quadrant branches only cover headings strictly between the cardinals and below
	    // 360, so other values move only along an axis or not at all.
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
 * Returns a compass bearing in degrees from (intXPos, intYPos) to the target: 0 is north, 90 east,
 * 180 south, 270 west. Y is flipped against intHEIGHT first. When the two points coincide no
 * branch matches and 0 is returned.
 */
public double Entity_Point_To_TargetXZ(float intTargetXPos, float intTargetYPos, float intXPos, float intYPos){
	 	       
		   
		   double dblNewHeading = 0;
		   
		   double x1 = (double)intXPos;
		   double y1 = (double)(intHEIGHT - intYPos);
		   
		   double x2 = (double)intTargetXPos;
		   double y2 = (double)(intHEIGHT - intTargetYPos);
		   
		   double x2_x1 = Math.abs(x2-x1);
		   double y2_y1 = Math.abs(y2-y1);
		   
		   double Denominator = Math.sqrt( x2_x1*x2_x1 + y2_y1*y2_y1);
		   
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
			   
			   double SinTheta = x2_x1/Denominator;
			   
			   // atan(s / sqrt(1 - s*s)) equals asin(s), and 57.3 is roughly degrees per radian.
			   // For an offset of 3 in x and 4 in y: s = 3/5, asin = 0.6435 rad, about 36.9
			   // degrees, so the heading is 216.9.
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0 ));
			      
			   // The base angle plus 180 puts the result in the south-east range shown.
			   dblNewHeading = 180.0 + (57.3 * ArcSinTheta); 
		   }
		   else if (y2 < y1 && x2 > x1) { // SMW QUADRANT
			   
			   double SinTheta = y2_y1/Denominator;
			   
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0));
			   
			   dblNewHeading = 270.0 + (57.3 * ArcSinTheta); 
		   }
		   else if (y2 < y1 && x2 < x1) { // NMW QUADRANT
			   
			   double SinTheta = x2_x1/Denominator;
			   
			   dblNewHeading = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0))*57.3; 
		   }
		   else if (y2 > y1 && x2 < x1) { // NME QUADRANT
			   
			   double SinTheta = y2_y1/Denominator;
			   
			   double ArcSinTheta = Math.atan(SinTheta/Math.sqrt(-SinTheta*SinTheta + 1.0));
			   
			   dblNewHeading = 90.0 + (57.3 * ArcSinTheta);
		   }
	  
	   
	    return dblNewHeading;
	    
}

/**
 * Launches at most one missile per call: the first slot with blnMissileFired false is set up and
 * the loop stops. If every slot is busy, nothing is launched.
 */
public void Entity_Fire_Friendly_Missile(){
		    boolean blnLoop = true;
		    intFriendlyMissileLevel = clsFriendlyHelicopter[0].intNumMissilesAct;
		    for (int i=0; i< intMaxNumFriendlyMissiles && blnLoop; i++){
		       if (!clsFriendlyMissiles[i].blnMissileFired){
		       		 	 // Every launch starts from the same spot (-2, 3, 70) with a 45 degree
		       		 	 // elevation, aimed at (0, 35) in the XZ plane.
		       		 	 clsFriendlyMissiles[i].dblMissileXHeading = 45;
				         clsFriendlyMissiles[i].fltMissileXPos = -2;
				         clsFriendlyMissiles[i].fltMissileYPos = 3;
				         clsFriendlyMissiles[i].fltMissileZPos = 70;
				         fltSelEntityXPos = 0;
				         fltSelEntityZPos = 35;
				         // Z values are passed in the Y parameters, so the bearing is worked out
				         // in the XZ plane.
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
 * Per-frame update. Stage 0 climbs until the missile's Y passes the target's Y. Then the elevation
 * is negated and stage 1 descends until Y drops below the target's Y. Stage 2 clamps Y to the
 * target height and flies level through getNextPosMissileZX.
 */
public void Entity_Handle_Friendly_MissileFire(){

       for (int i=0; i< intMaxNumFriendlyMissiles; i++){
       
        if (clsFriendlyMissiles[i].blnMissileFired){
	           blnrequestRender = true;
	           // The bearing is recomputed every frame from the current position, so the missile
	           // keeps turning toward fltSelEntityXPos/fltSelEntityZPos.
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
	        		
	        		
	        		// This frame changes only the stage and the elevation sign. The position does
	        		// not move until the next call.
	        		clsFriendlyMissiles[i].intMissileStage = 1;
	        		// A 45 degree climb becomes -45, so the sine term in getNextPosMissileDYValue
	        		// turns negative and the missile falls.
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
	        		// Snapping Y to the target height stops stage 2 from starting below or above
	        		// the level-flight plane.
	        		clsFriendlyMissiles[i].fltMissileYPos = fltSelEntityYPos;
	        	}
	        	else if (clsFriendlyMissiles[i].intMissileStage== 2 ){
	        		clsFriendlyMissiles[i].fltMissileYPos =fltSelEntityYPos;
	        		getNextPosMissileZX(clsFriendlyMissiles[i].dblMissileHeading, 1,
	                        clsFriendlyMissiles[i].intMissileMode, clsFriendlyMissiles[i].fltMissileZPos, i);
	        	}
	        	else {
	        		// Any stage other than 0, 1 or 2 aborts the selection. The cleanup branch
	        		// below then clears the missile.
	        		blnAbortEntitySelected = true;
	        	}
           
           
           if (blnEntitySelected && !blnAbortEntitySelected &&
               (  clsFriendlyMissiles[i].fltMissileXPos < fltINNER2X 		// Extremity of missile flight
               && clsFriendlyMissiles[i].fltMissileXPos > fltINNER1X
               && clsFriendlyMissiles[i].fltMissileZPos < fltINNER2Z
               && clsFriendlyMissiles[i].fltMissileZPos > fltINNER1Z) )
           {
        	     // The missile counts as having reached the Earth only within 3 units above
        	     // fltEarthZPos. Firing and comet state are cleared before initialise() and the
        	     // map view start.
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
           	blnAbortEntitySelected = false;
           	blnEntitySelected= false;
           	blnGblInVisView = false;
           	clsFriendlyMissiles[i].blnMissileFired = false;
            
            // Only explosion slot 0 is used. A new explosion overwrites one still being displayed.
            clsExplosions[0].fltXPos = clsFriendlyMissiles[i].fltMissileXPos;
            clsExplosions[0].fltYPos = clsFriendlyMissiles[i].fltMissileYPos;
            clsExplosions[0].fltZPos = clsFriendlyMissiles[i].fltMissileZPos;
            clsExplosions[0].intDisplayCounter = clsExplosions[0].intDISPLAYCOUNT;
            clsExplosions[0].intExplosionType = 2;
            
            Entity_Init_Friendly_Missiles(intLevel, intSkillLevel);
           }          	
        } // end of blnMissileFired
        
     }    
      

}
		    
		    
/**
 * Hit handling: same as the out-of-grid cleanup but with explosion type 1. The slot is freed
 * before the missiles are reinitialised.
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
}
