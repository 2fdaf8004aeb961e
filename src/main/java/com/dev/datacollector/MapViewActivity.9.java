package com.dev.datacollector;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import java.io.FileInputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MapViewActivity extends MapActivity {

	MapView mapView;

	private DbAdapter mDbHelper = null;


	/**
	 * One current-state table per activity, indexed by SELACTIVITY from 0 to 6.
	 */
	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr",
			"activity2Curr", "activity3Curr", "activity4Curr",
			"activity5Curr", "activity6Curr", "activity7Curr" };

	/**
	 * Zero-based index into ACTIVITYS_CURR_TABLE, so 0 selects activity 1.
	 */
	public int SELACTIVITY = 0;				// activity 1
	private int intZoomlevel;


	

	public float gpsAccuracy = 0;
	public int intMapRunning = 0;
  	private boolean blnLockedOut = false;


	double dblMagPowerValue = 0.0;
	private float fltDegNorth = 0.0F;
	private float fltDegPitch = 0.0F;
	private float fltDegRoll = 0.0F;


	public LocationManager locationManager;
	Location location;
	
	boolean blnExitForListActivitySelRow = false;
	boolean blnExitForListActivitySelRowCalled = false;
		
	
	public Sensor AmbientTempSensor;
	public Sensor PressureSensor;
	private SensorManager mSensorManager;
	
	
	public SensorEventListener mySensorEventListener;
	
	public SensorEventListener mySensorPressureEventListener;

	private final SensorListener mListener;
	private final SensorListener mListener2;
	private final LocationListener locationListener;




	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("MapViewActivity()","MapViewActivity() onDestroy()");
		
		// The event listeners are unregistered only when their sensor was found, since they are
		// never registered otherwise.
		if (AmbientTempSensor != null) {
			mSensorManager.unregisterListener(mySensorEventListener);

		}

		if (PressureSensor != null)
			mSensorManager.unregisterListener(mySensorPressureEventListener);

	}
	
	
	

	@Override
	public void onStop() {
		super.onStop();
		
		intMapRunning = 0;
		Log.e("MapViewActivity()","MapViewActivity() OnStop() intMapRunning="+intMapRunning);

			
		// The zoom level is read before the database is closed below, because saving it needs an
		// open mDbHelper.
		intZoomlevel = mapView.getZoomLevel();
		
		// Column 16 of the current-activity row holds the map zoom level as a string.
		ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
		// This call runs before the null check further down, so mDbHelper must still be open here;
		// a prior setLocationPoint leaves it null and this line would then throw.
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);


		// Location and both sensor listeners are released on stop; onResume registers only the two
		// sensor listeners again, not the location listener.
		locationManager.removeUpdates(locationListener);
		
		mSensorManager.unregisterListener(mListener);
		mSensorManager.unregisterListener(mListener2);
		
		
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
		// The lockout flag is cleared so the next start of the activity begins unlocked.
		blnLockedOut = false;
		
	
	}	
	

	

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("MapViewActivity()","MapViewActivity() OnPause()");

		// Only the orientation listener is released on pause; the magnetic field listener stays
		// registered until onStop.
		mSensorManager.unregisterListener(mListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("MapViewActivity()","MapViewActivity() OnResume()");
		
		
		// A pending exit for a selected list row is consumed once on resume, and both flags are
		// reset together.
		if (blnExitForListActivitySelRow) {
		
			blnExitForListActivitySelRow = false;
			blnExitForListActivitySelRowCalled = false;
		}

		// Both listeners are registered on every resume; a pause removes only mListener, so
		// mListener2 is registered again without having been removed.
		mSensorManager.registerListener(mListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_GAME);
	    mSensorManager.registerListener(mListener2, SensorManager.SENSOR_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME);
	    
	    // Marks the map as running; onStop sets this back to 0.
	    intMapRunning = 1;
	    
		
	}

	
	public String[][] ACTIVITYCURRAttributes;
	private String strFoldername = "";



		
	/**
	 * Map overlay that draws pictures, pins, the current position and a compass; index constants
	 * ending in _a address main activity rows, those ending in _c the current-details row.
	 */
	class MapPicsOverlay extends com.google.android.maps.Overlay {

		// Main Activity Data
		public static final int PICNAMEidx_a = 0;
		public static final int DATEidx_a = 1;
		public static final int TIMEidx_a = 2;
		public static final int LATidx_a = 3;
		public static final int LONGidx_a = 4;
		public static final int LOCidx_a = 5;
		public static final int DESCR1idx_a = 6;
		public static final int DESCR2idx_a = 7;
		public static final int DESCR3idx_a = 8;
		public static final int DESCR4idx_a = 9;
		public static final int DESCR5idx_a = 10;
		public static final int DISPPICidx_a = 11;
		/**
		 * Indices 12 to 14 of the main activity row are not named here.
		 */
		public static final int SENPRESSidx_a = 15;
		public static final int SENTEMPidx_a = 16;
		public static final int SENMAGFidx_a = 17;
		public static final int SENSOR30idx_a = 18;	
		public static final int TXTLINELEN = 23;
		
		// Current Details
		public static final int PICORPINidx_c = 13;
		public static final int LATidx_c = 4;
		public static final int LONGidx_c = 5;
		public static final int INFOidx_c = 17;
		public static final int GPSidx_c = 15;
		public static final int SENSOR30idx_c = 24;

		/**
		 * Values stored at PICORPINidx_c choose whether a picture or a pin is shown.
		 */
		public static final String PICORPIN_PIC_c = "1";
		public static final String PICORPIN_PIN_c = "2";


		public static final String NO = "0";
		public static final String YES = "1";
		public static final String GPS_ON_c = "1";

	
		/**
		 * States of the info window flag at INFOidx_c: off, requested, or on.
		 */
		public static final String INFO_ON_c = "2";
		public static final String INFO_OFF_c = "0";
		public static final String INFO_REQ_c = "1";
	

		public static final String GPS_OFF_c = "2";
		
		public static final int EDIT_DATA = 102;
		
		public static final int INFO_WINDOW_HEIGHT = 75;

		
		
		/**
		 * Timestamp pattern with day first and two-digit year; SS adds milliseconds, so names made
		 * from it are ordered by time only within a day.
		 */
		private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");

		private Location location;
		private GeoPoint locationPoint;
		private GeoPoint onTapPoint;
		private GeoPoint onTapPointPrev;
		private GeoPoint onTapPointOrg;

		public int intNumActivityItems;
		
		public String strMapTag = "";
		private double dblMagPowerValue;
		private float fltDegNorth;
		private float fltDegPitch;
		private float fltDegRoll;
		
		public int INFO_WINDOW_WIDTH_MAX = 145;
		/**
		 * The current info window width starts at the maximum of 145 pixels.
		 */
		public int INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
		
		public int widthPic, heightPic;


		
		private Paint mPaint = new Paint();
		private Paint mPaintCircle = new Paint();
		private Paint degNPaint = new Paint();
		private Paint mPaintCompass = new Paint();
		private Paint mPaintCompassT = new Paint();
		private Path mPath = new Path();
		private Path dPath = new Path();

		private Matrix matrix = null;
		private Bitmap bitmapOrg = null;
		private Bitmap resizedBitmap = null;
		private Bitmap bitmapOrgPic = null;
		private Bitmap resizedBitmapPic = null;
		private Point point = null;
		private Point lPoint = null;
		
		

		private int markerRadius = 7;
		public boolean blnMeFlashToggle = false;

		public final Collator usCollator = Collator.getInstance(Locale.US);
		public boolean blnOverlay = false;
		
		private float fltData30 = 0;
    	
		private boolean mAnimate;

		private int intDegNorthPrev, intDegNorth, intDegNorthDiff, intDegPitch, intDegRoll;
		
		public GeoPoint pointDB;
		public OverlayItem overlayitemDB;
		private boolean blnDegNorth1st = false; 
		private boolean blnDispComp = true;
		private int intSelRow = 0;
		
		public boolean blnFileExits = true;
		public FileInputStream fstream = null;
		public int intRow = 0;
		
		public boolean blnInfoDisplayed = false;
		
		/**
		 * intR is the radius plus a 10 pixel margin, 40 for the default radius of 30.
		 */
		int radius = 30;int intR = (radius+10);
		
		public float gpsAccuracy = 0;
		
		int intX, intY, intB;		


		public Context thisContext;

		private Context context;
		private Paint backPaint;
		private Paint paint;
		private Paint detailsPaint;
		private Paint mePaint;
		private Paint hereiamPaint;
		private Paint mePaintFlash;
		private Paint innerPaint;
		private Paint borderPaint;
		private Paint textPaintWhite;
		private Paint textPaint;
		private Paint textPaintBlack;
		private Paint textPaintRed;
		private Paint textPaintGreen;
		private Paint textPaintBlue;
		private Paint textBoldPaint;
		
		public void setGpsAccuracy(float gpsAccuracy) {
			this.gpsAccuracy = gpsAccuracy;
		}
		
		public int getSelectedRow() {
			return intSelRow;
		}
		





		// we set a new location
		public void setLocationPoint(GeoPoint locationpoint) {
			// The adapter is opened only for this write and closed again below, so after this
			// method mDbHelper is always null, even if onStop had not yet cleared it.
			if (mDbHelper == null) {
				mDbHelper = new DbAdapter(context);
				mDbHelper.open();
			}
				
			locationPoint = locationpoint;	
			
		    onTapPoint = locationpoint;

			
	    	// Columns 4 and 5 of the current-activity row hold the tapped or located point in
	    	// microdegrees, matching LATidx_c and LONGidx_c.
	    	ACTIVITYCURRAttributes[0][4] = String.valueOf(locationPoint.getLatitudeE6());
	    	ACTIVITYCURRAttributes[0][5] = String.valueOf(locationPoint.getLongitudeE6());
		   
	    	// Row 1 of the table for the selected activity is the only row written; SELACTIVITY
	    	// must stay within 0 to 6 to index ACTIVITYS_CURR_TABLE.
	    	mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
				
			
				
			if (mDbHelper != null) {
				mDbHelper.close();
				mDbHelper = null;
			}

			
		}

	

		public void setLocation(Location location) {

			this.location = location;

			// GeoPoint stores degrees scaled by 1E6 as ints, so 51.5 degrees becomes 51500000;
			// intValue() truncates toward zero rather than rounding.
			Double latitude = location.getLatitude() * 1E6;
			Double longitude = location.getLongitude() * 1E6;

			locationPoint = new GeoPoint(latitude.intValue(), longitude.intValue());

		}
		public Location getLocation() {
			return location;
		}
		
		/**
		 * A new tap clears the selected row, hides the info window and resets the picture size so
		 * it is measured again.
		 */
		public void setOnTapPoint(GeoPoint TapPoint) {
			onTapPoint = TapPoint;
			intSelRow = 0;
			blnInfoDisplayed = false;
			heightPic = 0;
			widthPic = 0;
			
			
		}

		public void setMapTag(String strMapTag) {
		
			this.strMapTag = strMapTag;
			
			
			
		}
		
		public void setMagnetometerVal(double dblMagnetometerValue) {
			dblMagPowerValue=dblMagnetometerValue;
	    }
		
		
		public void setCompassVal(float fltDegNorthVal,float fltDegPitchVal,float fltDegRollVal) {
			fltDegNorth=fltDegNorthVal;
			fltDegPitch=fltDegPitchVal;
			fltDegRoll=fltDegRollVal;					
	    }
		
		/**
		 * Each call toggles whether the compass is drawn.
		 */
		public void setCompassDisp() {
			if (blnDispComp)
				blnDispComp = false;
			else
				blnDispComp = true;
				
	    }

		
		/**
		 * Only sets up paints; the folder name is written to the enclosing activity's field, not
		 * to a field of the overlay.
		 */
		public MapPicsOverlay(Context _context, String _strFoldername)
		{

			context = _context;
			strFoldername = _strFoldername;

			Log.e("MapPicsOverlay()","MapPicsOverlay(_context)");
		
			backPaint = new Paint();
			backPaint.setARGB(200, 200, 200, 200);
			backPaint.setAntiAlias(true);

			paint = new Paint();
			paint.setARGB(255, 10, 10, 255);
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);
		
			detailsPaint = new Paint();
			detailsPaint.setARGB(255, 170, 0, 0);
			detailsPaint.setAntiAlias(true);
			detailsPaint.setFakeBoldText(true);

			mePaint = new Paint();
			mePaint.setARGB(255, 0, 0, 255);
			mePaint.setAntiAlias(true);
			mePaint.setFakeBoldText(true);
			mePaint.setTextSize(80);
			
			
			hereiamPaint = new Paint();
			hereiamPaint.setARGB(255, 0, 0, 255);
			hereiamPaint.setAntiAlias(true);
			hereiamPaint.setFakeBoldText(true);
			
			mePaintFlash = new Paint();
			mePaintFlash.setARGB(255, 0, 128, 255);
			mePaintFlash.setAntiAlias(true);
			mePaintFlash.setFakeBoldText(true);
			mePaintFlash.setTextSize(80);
			
			innerPaint = new Paint();
			innerPaint.setARGB(255, 255, 255, 255);
			innerPaint.setAntiAlias(true);

			borderPaint = new Paint();
			borderPaint.setARGB(255, 255, 255, 255);
			borderPaint.setAntiAlias(true);
		

			textPaintWhite = new Paint();
			textPaintWhite.setARGB(255, 255, 255, 255);
			textPaintWhite.setAntiAlias(true);
			textPaint = new Paint();
			textPaint.setARGB(255, 0, 0, 0);
			textPaint.setAntiAlias(true);

			textPaintBlack = new Paint();
			textPaintBlack.setARGB(255, 0, 0, 0);
			textPaintBlack.setAntiAlias(true);
			
			textPaintRed = new Paint();
			textPaintRed.setARGB(255, 255, 0, 0);
			textPaintRed.setAntiAlias(true);
			
			textPaintGreen = new Paint();
			textPaintGreen.setARGB(255, 0, 255, 0);
			textPaintGreen.setAntiAlias(true);
			
			textPaintBlue = new Paint();
			textPaintBlue.setARGB(255, 0, 0, 255);
			textPaintBlue.setAntiAlias(true);

			textBoldPaint = new Paint();
			textBoldPaint.setARGB(255, 0, 0, 0);
			textBoldPaint.setAntiAlias(true);
			textBoldPaint.setFakeBoldText(true);
			

			mPaintCircle.setAntiAlias(true);
			mPaintCircle.setColor(Color.WHITE);
			mPaintCircle.setStyle(Style.STROKE);
			mPaintCircle.setStrokeWidth(6);
		
			degNPaint = new Paint();
		    degNPaint.setColor(Color.BLACK);
		    degNPaint.setAntiAlias(true);
		    degNPaint.setFakeBoldText(true);

			
		    // This paint is local and is dropped when the constructor returns.
		    Paint textPaintBack = new Paint();
			textPaintBack.setARGB(255, 0, 0, 0);
			textPaintBack.setAntiAlias(true);
			textPaintBack.setFakeBoldText(true);
			textPaintBack.setStyle(Style.FILL_AND_STROKE);
			
			mPaintCompass.setAntiAlias(true);
			mPaintCompass.setColor(Color.RED);
			mPaintCompass.setStyle(Style.STROKE);
			mPaintCompass.setStrokeWidth(8);
			
			mPaintCompassT.setAntiAlias(true);
			// A transparent stroke draws nothing visible, though it keeps the same width as the
			// other compass strokes.
			mPaintCompassT.setColor(Color.TRANSPARENT);
			mPaintCompassT.setStyle(Style.STROKE);
			mPaintCompassT.setStrokeWidth(6);
	
			
		}


		
	}
}
