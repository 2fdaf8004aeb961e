/*
 * Draws a Google Maps overlay with an on-screen compass, a labelled marker at the current
 * location, a numbered pin for each activity row flagged for display and, for a tapped pin, an
 * info window with a reduced copy of its picture. Callers supply the data through setArrays and
 * the position through setLocation or setLocationPoint before draw runs. draw reads the rows and
 * the shared tap point on every redraw, and recomputes the selected row from them. onTap stores
 * the tap point and, when the current record's GPS column holds GPS_OFF_c, makes the tap the new
 * location and writes it to the database through DbAdapter.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Environment;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class MapPicsOverlayOld extends Overlay {
	
	public final static int DEBUG_ON =0;
	
    // Web activity table constants
    //  detail table columns & primary key fieldname  
	//Array Item Row index values
	public final static int PICNAMEidx_a = 0;              
    public final static int DATEidx_a = 1;              
    public final static int TIMEidx_a = 2;           
    public final static int LATidx_a = 3;    
    public final static int LONGidx_a = 4;    
    public final static int LOCidx_a = 5;              
    public final static int DESCR1idx_a = 6;
    public final static int DESCR2idx_a = 7;
    public final static int DESCR3idx_a = 8;
    public final static int DESCR4idx_a = 9;
    public final static int DESCR5idx_a = 10;
    public final static int DISPPICidx_a = 11;
    public final static int SENSOR30idx_a = 18;

    // Control activity table constants
   //  detail table columns & primary key fieldname  
    //Array Item Row index values
    public final static int PICORPINidx_c = 13;           
    public final static int GPSidx_c = 15;
    public final static int INFOidx_c = 17;
    public final static int LATidx_c = 4;    
    public final static int LONGidx_c = 5;    
    public final static int SENSOR30idx_c = 24;
    
    /**
     * String flags compared with column values, e.g. a row is drawn only when its DISPPICidx_a
     * column equals YES.
     */
    public final static String YES = "1";
    public final static String NO = "0";
    
    public final static String INFO_OFF_c = "0";
	public final static String INFO_REQ_c = "1";
	public final static String INFO_ON_c = "2";
	public final static String GPS_OFF_c = "2";
	public final static String GPS_ON_c = "1";
	public final static String PICORPIN_PIC_c = "1";
	public final static String PICORPIN_PIN_c = "2";
	
	public final static int EDIT_DATA = 102;
	public final static int LIST_ACTIVITY = 121;
	
    /**
     * Table names chosen by SELACTIVITY, so SELACTIVITY must stay in 0..6 or the array lookup
     * throws.
     */
    public static final String[]ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch","activity2Arch","activity3Arch","activity4Arch","activity5Arch",
    	"activity6Arch","activity7Arch"};
    public static final String[]ACTIVITYS_CURR_TABLE = {"activity1Curr","activity2Curr","activity3Curr","activity4Curr","activity5Curr",
    	"activity6Curr","activity7Curr"};
    public static final String[]ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};
    
    /**
     * Characters per description line in the info window; up to three lines are shown.
     */
    public final static int TXTLINELEN = 23;    
    
    public static final String FOLDERPREF = "DataCollector";
    
    public String strMapTag= "";
    private String strFoldername = "";
    private int SELACTIVITY = 0;
    public Context thisContext;

	/**
	 * INFO_WINDOW_WIDTH is static, so every instance shares it; drawInfoWindow resets it from this
	 * maximum on each call.
	 */
	public static int INFO_WINDOW_WIDTH_MAX = 145;
	public static int INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
	public static final int INFO_WINDOW_HEIGHT = 75;
    private Paint 	mPaint = new Paint();
	private Paint 	mPaintCircle = new Paint();
	private Paint 	degNPaint = new Paint();
	private Paint 	mPaintCompass = new Paint();
	private Paint 	mPaintCompassT = new Paint();
	private Path	mPath = new Path();
	private Path	dPath = new Path();
	private Matrix matrix = null;
	private Bitmap bitmapOrg = null;
	public int widthPic;
	public int heightPic;
	private Bitmap resizedBitmap = null;
	private Bitmap bitmapOrgPic = null;
	private Bitmap resizedBitmapPic = null;
	private Point point = null;
	private Point lPoint = null;
	public GeoPoint pointDB;
	public OverlayItem overlayitemDB;
	public boolean blnMeFlashToggle = false;
	public int intNumROws = 0;
	/**
	 * Default buffers; setArrays replaces both arrays with the caller's arrays, and only the first
	 * intNumROws rows are read.
	 */
	public int NUM_ACTIVITY_RECORDS = 200;
	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	public String[]ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
	public String[][]ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
	public String[][]ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES+1+3+2];
	int intB;
	private int intDegNorth;
	private int intDegNorthPrev;
	private int intDegNorthDiff;
	private Location location;
	private GeoPoint locationPoint;
	private GeoPoint onTapPoint;
	public final Collator usCollator = Collator.getInstance(Locale.US);

	public boolean blnOverlay = false;
	private float fltData30 = 0;
	private int intSelRow = 0;
	private DbAdapter mDbHelper;

	private boolean mAnimate;
	
	public boolean blnFileExits = true;
	public FileInputStream fstream = null;
	int intX, intY;
	
	public int intRow = 0;
	public boolean blnInfoDisplayed = false;
	
	private Context context;
	private Paint backPaint;
	private Paint paint;
	private Paint detailsPaint;
	private Paint mePaint;
	private Paint hereiamPaint;
	private Paint mePaintFlash;
	private Paint innerPaint, borderPaint;
	private Paint textPaintWhite, textPaint, textPaintRed, textBoldPaint;
	
	private boolean blnDegNorth1st = false;
	private boolean blnDispComp = true;
	private static int markerRadius = 7;
	/**
	 * intR (40) is both the compass circle radius drawn in draw and the needle length used by
	 * getXY123 and getXY4.
	 */
	int radius = 30;
	int intR = radius+10;
	public float gpsAccuracy = 0;

	// Constructor
	public MapPicsOverlayOld(Context _context, String _strFoldername) {
		context = _context;
		strFoldername  = _strFoldername;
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
		  
		textPaintRed = new Paint();
		textPaintRed.setARGB(255, 255, 0, 0);
		textPaintRed.setAntiAlias(true);
		  
		textBoldPaint = new Paint();
		textBoldPaint.setARGB(255, 0, 0, 0);
		textBoldPaint.setAntiAlias(true);
		textBoldPaint.setFakeBoldText(true);
		
		mPaintCircle.setAntiAlias(true);	// Compass circle
		mPaintCircle.setColor(0xFF000000);
		mPaintCircle.setStyle(Paint.Style.STROKE);
		mPaintCircle.setStrokeWidth(6.0f);
		
		degNPaint = new Paint();
		degNPaint.setColor(Color.BLACK);
		degNPaint.setAntiAlias(true);
		degNPaint.setFakeBoldText(true);
		
		Paint textPaintBack = new Paint();
		textPaintBack.setARGB(255, 0, 0, 0);
		textPaintBack.setAntiAlias(true);
		textPaintBack.setFakeBoldText(true);
		textPaintBack.setStyle(Paint.Style.FILL_AND_STROKE );
		
		mPaintCompass.setAntiAlias(true);	// Compass needle
		mPaintCompass.setColor(0xFFFF0000);
		mPaintCompass.setStyle(Paint.Style.STROKE);
		mPaintCompass.setStrokeWidth(8.0f);
		mPaintCompassT.setAntiAlias(true);
		mPaintCompassT.setColor(Color.TRANSPARENT);
		mPaintCompassT.setStyle(Paint.Style.STROKE);
		mPaintCompassT.setStrokeWidth(6.0f);
		
	}
	////////////////////////////////////////
	// Set parameters
	public void setGpsAccuracy(float _gpsAccuracy){
		gpsAccuracy = _gpsAccuracy;
	}
	
	/**
	 * Keeps references to the caller's arrays rather than copies, so changes the caller makes show
	 * on the next redraw; must run before draw, which indexes both arrays.
	 */
	public void setArrays(int _SELACTIVITY, int _intNumROws, String[][] _ACTIVITYAttributes, String[][] _ACTIVITYCURRAttributes){

		SELACTIVITY = _SELACTIVITY;		// Current activity to add the data
		intNumROws  =  _intNumROws;
		ACTIVITYAttributes = _ACTIVITYAttributes;
		ACTIVITYCURRAttributes = _ACTIVITYCURRAttributes;
	}

	/**
	 * Returns the 1-based number of the pin whose info window is open, or 0 when none is.
	 */
	public int getSelectedRow(){
		return intSelRow;
	}
	
	public Location getLocation() {
		return location;
	}
	
	/**
	 * Moves the marker and the tap point to locationpoint and saves its microdegree coordinates
	 * into row 1 of the selected current-activity table, opening a DbAdapter only for this write
	 * and closing it afterwards.
	 */
	public void setLocationPoint(GeoPoint locationpoint){
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(context);
		    mDbHelper.open();
		}
		locationPoint = locationpoint;
		onTapPoint = locationpoint;
		ACTIVITYCURRAttributes[0][LATidx_c] = String.valueOf(locationPoint.getLatitudeE6());
		ACTIVITYCURRAttributes[0][LONGidx_c] = String.valueOf(locationPoint.getLongitudeE6());
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURRAttributes);
	    if (mDbHelper != null){
	        mDbHelper.close();
	        mDbHelper = null;
	    }
	}
	
	public void setLocation(Location location) {
	    this.location = location;
	    // Converts degrees to microdegrees for GeoPoint, e.g. 51.5 becomes 51500000; intValue
	    // truncates toward zero.
	    Double latitude = location.getLatitude()*1E6;
	    Double longitude = location.getLongitude()*1E6;
	    locationPoint = new GeoPoint(latitude.intValue(),longitude.intValue());
	}


	/**
	 * Clears the selection and picture size, so no info window is open until draw finds a pin
	 * under the new tap point.
	 */
	public void setOnTapPoint(GeoPoint TapPoint) {
	   onTapPoint = TapPoint;
	   intSelRow = 0;
	   blnInfoDisplayed = false;
	   heightPic = 0;
	   widthPic = 0;
	}
	
	public void setMapTag(String _strMapTag){
		strMapTag  = _strMapTag;
	}

	public void setCompassVal(float fltDegNorthVal){
		fltDegNorth = fltDegNorthVal;
	}
	private float fltDegNorth;
	/**
	 * Toggles whether draw paints the compass.
	 */
	public void setCompassDisp(){
		if(blnDispComp){
			blnDispComp = false;
		}else{
			blnDispComp = true;
		}
	}
	
	
	// Draw overlay objects
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		
		Projection projection = mapView.getProjection();
		
//----------------------------------------------------------------------------------------------
// On-screen compass
    if(blnDispComp){
		// The compass sits at a fixed centre of (275, 45) whatever the canvas size.
		canvas.getWidth();
		canvas.getHeight();
		int cxC = 275;			//Centre displays
		int cyC = 45;
		int cxTxt = cxC - 9;
		int cyTxt = cyC + 5;
		int intOs = 0;
		// Fractional degrees are truncated, e.g. 44.9 gives 44.
		intDegNorth = (int)fltDegNorth;
	    mPath.moveTo(275, 20);
	    mPath.lineTo(275, 70);
	    mPath.close();
		String strDegNorth = String.valueOf(intDegNorth);
 		Rect rect = new Rect();
		degNPaint.getTextBounds(strDegNorth, 0, strDegNorth.length(), rect);
		int intTagLen = rect.width();
		canvas.drawCircle(cxC, cyC, radius+10, mPaintCircle);

		//Compass letters
		//N
		canvas.drawRect(cxC-4, cyC-radius-intOs-10, cxC+6, cyC-radius-intOs, innerPaint);
		canvas.drawText("N", cxC-4, cyC-radius-intOs, textPaint);

		//E
		canvas.drawRect(cxC+radius+intOs, cyC-6, cxC+radius+intOs+7, cyC+4, innerPaint);
		canvas.drawText("E", cxC+radius+intOs, cyC+4, textPaint);

		//S
		canvas.drawRect(cxC-4, cyC+radius+10+intOs-10, cxC+4, cyC+radius+10+intOs, innerPaint);
		canvas.drawText("S", cxC-4, cyC+radius+10+intOs, textPaint);
		
		//W
		canvas.drawRect(cxC-radius-10-intOs, cyC-6, cxC-radius-10-intOs+11, cyC+4, innerPaint);
		canvas.drawText("W", cxC-radius-10-intOs, cyC+4, textPaint);
		
		//Compass Lines
		canvas.drawLine(cxC, cyC-radius-intOs, cxC, cyC+radius+10+intOs-10, textPaint);
		canvas.drawLine(cxC -radius-10-intOs +10, cyC, cxC+radius+intOs, cyC, textPaint);
		//Compass Direction
				
		if(intDegNorth > 0 && intDegNorth < 90){
			intB = 90 - intDegNorth;
			getXY123();
			canvas.drawLine(cxC, cyC, cxC+intX, cyC-intY, mPaintCompass);
		}else if(intDegNorth > 90 && intDegNorth < 180){
			intB = intDegNorth-90;
			getXY123();
			canvas.drawLine(cxC, cyC, cxC+intX, cyC+intY, mPaintCompass);
		}else if(intDegNorth > 180 && intDegNorth < 270){
			intB = 270 - intDegNorth;
			getXY123();
			canvas.drawLine(cxC, cyC, cxC-intX, cyC+intY, mPaintCompass);
		}else if(intDegNorth > 270 &&intDegNorth < 360){
			intB = 360 - intDegNorth;
			getXY4();
			canvas.drawLine(cxC, cyC, cxC-intX, cyC-intY, mPaintCompass);
		}
		
		// White box behind the degree value, starting two pixels left of its text position of
		// (266, 50).
		canvas.drawRect(264, 50-rect.height()-2, cxTxt+intTagLen+3, 50+3, innerPaint);
		canvas.drawText(strDegNorth, cxTxt, cyTxt, degNPaint);
    }
/////--------------------------------------	
		
		lPoint= new Point();	
		// The dot is drawn in 80-point text, offset so it sits roughly centred on the location;
		// the tag is centred 20 pixels below it on a white background.
		projection.toPixels(locationPoint, lPoint);
		canvas.drawText(".", lPoint.x-11, lPoint.y+3, mePaint);
		Rect rect = new Rect();
		hereiamPaint.getTextBounds(strMapTag, 0, strMapTag.length(), rect);
		int intTagLen = rect.width();
		canvas.drawRect(lPoint.x-(intTagLen/2)-1, lPoint.y+20-rect.height(), lPoint.x+(intTagLen/2+2), lPoint.y+20+2, innerPaint);
		canvas.drawText(strMapTag, lPoint.x-(intTagLen/2), lPoint.y+20, hereiamPaint);
		lPoint = null;
		
		
		// Replaces an empty sensor value in the current record with "0".
		if(ACTIVITYCURRAttributes[0][SENSOR30idx_c].equals("")){
			ACTIVITYCURRAttributes[0][SENSOR30idx_c] = "0";
		}
		
		// intRow is the 1-based number shown on each pin, i+1 for the row being drawn.
		intRow = 0;
		for (int i = 0; i < intNumROws; i++) {
			

			if(ACTIVITYAttributes[i][DISPPICidx_a].equals(YES)){
				intRow = i+1;
						
				// Double.parseDouble throws NumberFormatException on an empty or non-numeric
				// coordinate, and it propagates out of draw.
				Double latitude = Double.parseDouble(ACTIVITYAttributes[i][LATidx_a]);
			    Double longitude = Double.parseDouble(ACTIVITYAttributes[i][LONGidx_a]);	    
			    GeoPoint geopoint = new GeoPoint(latitude.intValue(),longitude.intValue());
				point= new Point();
				projection.toPixels(geopoint, point);

				// onTapPoint survives between redraws, so every redraw tests the same tap again
				// until setOnTapPoint or onTap changes it.
				if(onTapPoint != null){  
					Point clickedPoint = new Point();
					projection.toPixels(onTapPoint, clickedPoint);
					// Hit area is 40 pixels wide and 50 high around the pin's anchor, reaching 10
					// pixels further up than down to cover the pin image above the point.
					Rect rectArea = new Rect(point.x-20, point.y-20-10, point.x+20, point.y+20);

					// A tap inside the hit area selects this row and opens its window; this is
					// tested per row, so if hit areas overlap, the last matching row wins.
					if(rectArea.contains(clickedPoint.x,clickedPoint.y)){
						intSelRow   = intRow;
						blnInfoDisplayed = true;
						
						boolean blnFileExits = true;
						fstream = null;
						
						try {
							fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+ACTIVITYAttributes[i][PICNAMEidx_a]);
						}catch(FileNotFoundException e) {
							Log.d("MapPicsOverlay()","MapPicsOverlay() draw() Picture Not Found: "+ACTIVITYAttributes[i][PICNAMEidx_a]);
							blnFileExits = false;
						}
						if(blnFileExits){
							BitmapFactory.Options options = new BitmapFactory.Options();
							// Decodes at 1/16 of the width and height, e.g. a 3264x2448 photo
							// becomes 204x153, to keep the thumbnail small.
							options.inSampleSize=16;
							bitmapOrgPic = BitmapFactory.decodeStream (fstream,null,options);
							// A file that exists but does not decode still gets an info window,
							// sized with a zero picture height and width.
							if(bitmapOrgPic == null){
								if(blnFileExits){
									//close the file stream if open
									try {
										fstream.close();
									} catch (IOException e) {
										Log.d("MapPicsOverlay()", "MapPicsOverlay() draw() fstream.close(): " + e.getMessage());
									}
								}
								//set to doesfile not exist as the picture could not be loaded
								blnFileExits = false;
								Log.d("MapPicsOverlay()","MapPicsOverlay() draw() Picture Has Zero Size: ");
								drawInfoWindow(canvas, mapView, shadow, point, intRow, i, 0, 0);
							}else{
								widthPic = bitmapOrgPic.getWidth();
								heightPic = bitmapOrgPic.getHeight();	

								// The window is drawn first and the picture over it, 12 pixels
								// right of the pin and above the text lines; the pin itself is
								// drawn later, so it stays on top.
								drawInfoWindow(canvas, mapView, shadow, point, intRow, i, heightPic, widthPic);
							
								//draw the actual picture								
								canvas.drawBitmap(bitmapOrgPic, point.x+2+5+5, point.y-heightPic-70, paint);
							}
						}else{
							drawInfoWindow(canvas, mapView, shadow, point, intRow, i, 0, 0);
						}

						if(blnFileExits){
							//close the file stream if open
							try {
								fstream.close();
							} catch (IOException e) {
								Log.d("MapPicsOverlay()", "MapPicsOverlay() draw() fstream.close(): " + e.getMessage());
							}
						}
					}else if(intSelRow == intRow){
						int intRadY = INFO_WINDOW_HEIGHT-heightPic;
						int intRadX = INFO_WINDOW_WIDTH;
						rectArea = new Rect(point.x, point.y-intRadY, point.x+intRadX, point.y-30);
						if(rectArea.contains(clickedPoint.x,clickedPoint.y)){
	  						intSelRow   = 0;
	  						blnInfoDisplayed = false;
	  						heightPic = 0;
	  						widthPic = 0;
						}else{
	  						intSelRow   = 0;
	  						blnInfoDisplayed = false;
	  						heightPic = 0;
	  						widthPic = 0;
						}
					}
				}

			    // The pin image is drawn with its bottom centre on the row's point.
			    Bitmap bitmapPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin4);
			    int widthPin   = bitmapPin.getWidth();
			    int heightPin = bitmapPin.getHeight();
			 
			   	bitmapOrg = BitmapFactory.decodeResource(context.getResources(),R.drawable.arrow2);
				int width = bitmapOrg.getWidth(); 
				int height = bitmapOrg.getHeight(); 
				int newWidth = width; 
				int newHeight = height;   

				float scaleWidth = ((float) newWidth) / width;  
				float scaleHeight = ((float) newHeight) / height; 

				matrix = new Matrix(); 
				matrix.preScale(scaleWidth, scaleWidth);   
			   
				// Rotates the arrow image by the row's sensor value in degrees about its centre; a
				// non-numeric value throws NumberFormatException.
				fltData30 = Float.parseFloat(ACTIVITYAttributes[i][SENSOR30idx_a]);
				matrix.preRotate(fltData30,width/2,height/2);
				
				resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true); 
				matrix = null;
				
			    String strRowNum = String.valueOf(intRow);
				
				canvas.drawBitmap(bitmapPin, point.x-(widthPin/2), point.y-heightPin, paint);
			
				// One-digit numbers shift 4 pixels left and longer ones 8, to centre the number on
				// the pin; the height is that of the arrow image.
				if(intRow < 10){
					canvas.drawText(strRowNum, point.x-4, point.y-(height/3)-3, textPaintWhite);
				}else{
					canvas.drawText(strRowNum, point.x-8, point.y-(height/3)-3, textPaintWhite);
				}
				bitmapOrgPic = null;
				bitmapOrg = null;
				resizedBitmap = null;
				point = null;
				
			}
		}
		// Runs after all rows, so the superclass draw comes last.
		super.draw(canvas, mapView, shadow);
	}

	/**
	 * Draws the info box for a selected pin.
	 * 
	 * @param canvas
	 * @param mapView
	 * @param selDestinationOffset
	 *            where to draw
	 * @return always false
	 */
	private boolean drawInfoWindow(Canvas canvas, MapView mapView,
			boolean shadow, Point selDestinationOffset, int intRow, int i, int picHeight, int picWidth) {
	
		INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
		if(picWidth < INFO_WINDOW_WIDTH-14){
			INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
		}else{
			INFO_WINDOW_WIDTH = picWidth + 15; 
			}
		Integer intINFO_WINDOW_HEIGHT = 75;
		
		String text1, text2, text3, text4, text5, text6;
		text1 = text2 = text3 = text4 = text5 = text6 = "";
		
		text1 = ACTIVITYAttributes[i][DATEidx_a]+"    "+ACTIVITYAttributes[i][TIMEidx_a];  //Date & Time
		text2 = String.valueOf(intRow);					// Row Number
				
		text3 = ACTIVITYAttributes[i][DESCR1idx_a];			// Description line 1, split over up to three lines
		// Splits the description into 23-character lines: a 50-character text gives 0-23, 23-46
		// and 46-50, and an 80-character text cuts the third line at 69 and adds "...".
		if(text3.length()>TXTLINELEN){
			if(text3.length()>TXTLINELEN*2){
				text5 = text3.substring(TXTLINELEN, TXTLINELEN*2);
				if(text3.length()>TXTLINELEN*3){
					text6 = text3.substring(TXTLINELEN*2, (TXTLINELEN*3));	
					text6 += "...";
				}else{
					text6 = text3.substring(TXTLINELEN*2, text3.length());
				}
			}else{
				text5 = text3.substring(TXTLINELEN, text3.length());
			}
			text3 = text3.substring(0, TXTLINELEN);
		}
		
		
		// Spans from 7 pixels right of the point to INFO_WINDOW_WIDTH, and from the top computed
		// above down to 15 pixels above the point; the text lines sit at fixed offsets of 60, 40,
		// 30 and 20 above the point.
		RectF infoWindowRect = new RectF((selDestinationOffset.x + 2+5),
				selDestinationOffset.y - intINFO_WINDOW_HEIGHT-picHeight,
				selDestinationOffset.x + INFO_WINDOW_WIDTH,
				selDestinationOffset.y - 15);


		// Fill and border both use white paints, so the window shows as a plain white rounded box.
		canvas.drawRoundRect(infoWindowRect, 5, 5, getInnerPaint());
		canvas.drawRoundRect(infoWindowRect, 5, 5, getBorderPaint());

		// Draw The Header Row
		canvas.drawText(text1, selDestinationOffset.x + 10, selDestinationOffset.y - 60,
		getTextPaint());
		
		canvas.drawText(text3, selDestinationOffset.x + 10, selDestinationOffset.y - 40,
				getTextPaintColour());

		canvas.drawText(text5, selDestinationOffset.x + 10, selDestinationOffset.y - 30,
				getTextPaintColour());
		
		canvas.drawText(text6, selDestinationOffset.x + 10, selDestinationOffset.y - 20,
				getTextPaintColour());
		return false;
    }
    


	/**
	 * 
	 * @return A paint used to fill the inner part of the infobox
	 */
	private Paint getInnerPaint() {
		return innerPaint;
	}

	/**
	 * 
	 * @return A paint used to write with in the infobox.
	 */
	private Paint getTextPaint() {
		return textPaint;
	}

	/**
	 * 
	 * @return A paint used to write with in the infobox. red
	 */
	private Paint getTextPaintColour() {
		return textPaintRed;
	}

	/**
	 * 
	 * @return A paint used to draw the infobox border.
	 */
	private Paint getBorderPaint() {
		return borderPaint;
	}

	/**
	 * Turns intB into needle offsets of length intR along the angle from the horizontal axis,
	 * truncating each offset to int; quadrant signs are applied in draw.
	 */
	private void getXY123(){
		double dblC;
		double dblX, dblY;
		
		dblC = Math.toRadians(intB);
		dblY = intR * Math.sin(dblC);
		dblX = intR * Math.cos(dblC);
		intX = (int)dblX;
		intY = (int)dblY;
	}
	/**
	 * Same as getXY4's sibling but with sine and cosine swapped, because intB here is measured
	 * from the vertical axis.
	 */
	private void getXY4(){
		double dblC;
		double dblX, dblY;
		
		dblC = Math.toRadians(intB);
		dblY = intR * Math.cos(dblC);  
		dblX = intR * Math.sin(dblC); 
		intX = (int)dblX;
		intY = (int)dblY;
	}	
	
	// On tap
    public boolean onTap(GeoPoint point, MapView mapView){

        // The tap is always stored, so the next draw uses it to select or clear a pin.
        onTapPoint  = point;	    		    	
    	// Only when the current record's GPS column equals GPS_OFF_c does a tap set the location,
    	// saving it to row 1 of the selected current table.
    	if(ACTIVITYCURRAttributes[0][GPSidx_c].contentEquals(GPS_OFF_c)){
    		if (mDbHelper == null){
				mDbHelper = new DbAdapter(context);
			    mDbHelper.open();
    		}
			ACTIVITYCURRAttributes[0][LATidx_c] = String.valueOf(onTapPoint.getLatitudeE6());
			ACTIVITYCURRAttributes[0][LONGidx_c] = String.valueOf(onTapPoint.getLongitudeE6());
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURRAttributes);
		    if (mDbHelper != null){
		        mDbHelper.close();
		        mDbHelper = null;
		    }
			locationPoint  = onTapPoint;	    		    	
			
			// Creates a Location on first use, then converts microdegrees back to degrees, e.g.
			// 51500000 becomes 51.5.
			if (location == null){
				location = new Location("");
			}
			location.setLatitude(point.getLatitudeE6()/1E6) ;
			location.setLongitude(point.getLongitudeE6()/1E6);
    	}
        // Always reports the tap as handled.
        return true;
    }
}
