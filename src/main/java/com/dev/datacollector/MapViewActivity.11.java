package com.dev.datacollector;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Activity that shows a map with overlays and records tapped positions into the current row of the
 * selected activity table.
 */
public class MapViewActivity extends MapActivity {

	public String strSearch;
	boolean blnExitForListActivitySelRowOnTapNew = false;
	
	private ProgressDialog pd;
	private ProgressDialog pd1;

	private DbAdapter mDbHelper;
	
	Location location;
	
	public int SELACTIVITY;
	
	
	/**
	 * Indexed by SELACTIVITY, so SELACTIVITY must be within 0 to 6.
	 */
	public static final String ACTIVITYS_CURR_TABLE[] = { "activity1Curr",
		"activity2Curr", "activity3Curr", "activity4Curr",
		"activity5Curr", "activity6Curr", "activity7Curr" };
	
	public String[][] ACTIVITYCURRAttributes = null;
	public String[][] ACTIVITYAttributes = null;
	
	
	MapView mapView;
  	  
	public GeoPoint p;
	
	Drawable drawable;

	private final class UIHandler extends Handler {

		public static final int DISPLAY_UI_TOAST = 0;
		public static final int DISPLAY_UI_DIALOG = 1;

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Both handlers run on the looper they are built with, so dialogs and toasts are shown
			// on that thread.
			switch (msg.what) {
			case DISPLAY_UI_TOAST:
				Context context = getApplicationContext();
					String myString = (String)msg.obj;
					Toast t = Toast.makeText(context, myString,
							Toast.LENGTH_SHORT);
					t.show();
					break;

				case DISPLAY_UI_DIALOG:

					// Only the string "1" opens the search dialog, and msg.obj must not be null
					// here.
					if (msg.obj.toString().equals("1")) {
						pd = ProgressDialog.show(MapViewActivity.this,
								"Search", "Searching for " + strSearch, true,
								false);
					}
					break;

				}
			}
	}
			
			
	private final class UIHandler2 extends Handler {

		public static final int DISPLAY_PROGRESSDIALOG = 0;
		public static final int DISMISS_PROGRESSDIALOG = 1;

		public UIHandler2(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISPLAY_PROGRESSDIALOG:
				Context context = getApplicationContext();
				String myString = (String)msg.obj;			
				pd1 = ProgressDialog.show(MapViewActivity.this,
						myString, "Please Wait....", true, false);
				break;
		
			case DISMISS_PROGRESSDIALOG:
				context = getApplicationContext();
				Toast.makeText(MapViewActivity.this,
							"Please Wait ... ",
							Toast.LENGTH_SHORT).show();
	
					
					// Clearing pd1 after dismissing means a second dismiss message does nothing.
					if (pd1 != null) {
						pd1.dismiss();
						pd1 = null;
					}
				break;

			}
		}
	}
	
	
	class MapPicsOverlay extends Overlay {
		 
		private Location location;
		int intR = radius + 10;
		int intB;
		int intX;
		int intY;

		private GeoPoint locationPoint;
		private Context context;
		private GeoPoint onTapPoint;
		
		 public int INFO_WINDOW_WIDTH_MAX = 145;
	public int INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
			
		private Paint innerPaint, borderPaint, textPaint, textPaintBlack,textPaintRed,textPaintGreen,textPaintBlue ;

		
		/**
		 * Draws a rounded info box above the offset point with two data lines and up to three note
		 * lines, and always returns false.
		 */
		private boolean drawInfoWindow(Canvas canvas, MapView mapView,
	            boolean shadow, Point selDestinationOffset,int intRow,int rowIndex,int picHeight,int picWidth  ) {
			
			INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
			
			// Pictures narrower than 131 px keep the 145 px box, and wider ones get 15 px of
			// margin, so a 200 px picture gives a 215 px box.
			if (picWidth < (INFO_WINDOW_WIDTH - 14)){
				INFO_WINDOW_WIDTH = INFO_WINDOW_WIDTH_MAX;
			} else {
				INFO_WINDOW_WIDTH = (picWidth + 15);
			}
			
			java.lang.Integer INFO_WINDOW_HEIGHT = 75;
			
			String text1, text1a, text3, text4, text5 = "", text6 = "";
			
			text3 = ACTIVITYAttributes[rowIndex][6];
			
			text3 = String.valueOf(intRow);
			
			text3 = ACTIVITYAttributes[rowIndex][6];  
			
			// The note is wrapped onto up to three lines of 23 characters each
			if (text3.length() > 23) {		
					text4 = text3.substring(0, 23);
					if (text3.length() > 46) {
						text5 = text3.substring(23, 46);
						// Notes longer than 69 characters are cut at 69 and end in "...", so an 80
						// character note shows characters 0 to 22, 23 to 45 and 46 to 68.
						if (text3.length() > 69) {
							text6 = text3.substring(46, 69);
							text6 = text6 + "...";
						} else {
							text6 = text3.substring(46, text3.length());
						}
					} else {
						text5 = text3.substring(23, text3.length());					
					}	
			} else {
				text4 = text3;
			}
			// The top edge rises by the fixed 75 px plus the picture height, and the bottom edge
			// sits 15 px above the point.
			RectF infoWindowRect = new RectF(selDestinationOffset.x+2+5, selDestinationOffset.y - INFO_WINDOW_HEIGHT - picHeight, selDestinationOffset.x + INFO_WINDOW_WIDTH, selDestinationOffset.y - 15);
			canvas.drawRoundRect(infoWindowRect, 5, 5, getInnerPaint());
			canvas.drawRoundRect(infoWindowRect, 5, 5, getBorderPaint());
			text1 = ACTIVITYAttributes[rowIndex][1]
				    + "    " 
				    + ACTIVITYAttributes[rowIndex][2];
			

			
			// Fields 15, 16 and 17 are each followed by their unit, mB, degC and uT.
			text1a = ACTIVITYAttributes[rowIndex][15] 
							+ "mB:" + ACTIVITYAttributes[rowIndex][16] + "degC:" + ACTIVITYAttributes[rowIndex][17] + "uT";
			
			canvas.drawText(text1, selDestinationOffset.x+10, selDestinationOffset.y - 60, getTextPaintColourBlack());
			canvas.drawText(text1a, selDestinationOffset.x+10, selDestinationOffset.y - 50, getTextPaintColourBlue());
			canvas.drawText(text4, selDestinationOffset.x+10, selDestinationOffset.y - 40, getTextPaintColourRed());
			canvas.drawText(text5, selDestinationOffset.x+10, selDestinationOffset.y - 30, getTextPaintColourRed());
			canvas.drawText(text6, selDestinationOffset.x+10, selDestinationOffset.y - 20, getTextPaintColourRed());

			return false;
		 }
			
		 private Paint getInnerPaint() {
			return innerPaint;
		 }
		 
		 private Paint getTextPaint() {
			return textPaint;
		 }
		 
		 private Paint getTextPaintColour() {
				return textPaintRed;
		}
		 private Paint getTextPaintColourBlack() {
				return textPaintBlack;
			}
		 
		 private Paint getTextPaintColourRed() {
				return textPaintRed;
			}
		 private Paint getTextPaintColourGreen() {
				return textPaintGreen;
			}
		 private Paint getTextPaintColourBlue() {
				return textPaintBlue;
			}
		 private Paint getBorderPaint() {
			return borderPaint;
		 }
		
		 /**
		  * Polar to screen offset with intB in degrees measured from the x axis. With intR 20 and
		  * intB 90, intX is 0 and intY is 20. The casts truncate toward zero.
		  */
		 private void getXY123() {
			 double dblY;
			 double dblX;
			 double dblC = Math.toRadians(intB);
			 dblY = intR * Math.sin(dblC);
			 dblX = intR * Math.cos(dblC);
			 intX = (int) dblX;
			 intY = (int) dblY;			 
		 }

		 /**
		  * Same as getXY123 with sine and cosine swapped, so the angle is measured from the y
		  * axis.
		  */
		 private void getXY4() {
			 double dblY;
			 double dblX;
			 double dblC = Math.toRadians(intB);
			 dblY = intR * Math.cos(dblC);
			 dblX = intR * Math.sin(dblC);
			 intX = (int) dblX;
			 intY = (int) dblY;			 
		 }

		public boolean onTap(GeoPoint p, MapView mapView) {
			onTapPoint = p;
			
		
			// The flag is set on every tap, even when the position is not stored.
			blnExitForListActivitySelRowOnTapNew = true;			
			
			// Positions are only stored when field 15 of the current row is "2".
			if (ACTIVITYCURRAttributes[0][15].contentEquals("2")){
			
			// The database helper is opened on the first tap that stores a position and is kept
			// for later taps.
			if (mDbHelper == null) {
				mDbHelper = new DbAdapter(context);
				mDbHelper.open();
			}
			
			
				
			// Stored as whole microdegrees, as returned by getLatitudeE6 and getLongitudeE6.
			ACTIVITYCURRAttributes[0][4] = String.valueOf(onTapPoint.getLatitudeE6());
			ACTIVITYCURRAttributes[0][5] = String.valueOf(onTapPoint.getLongitudeE6());
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L,
						ACTIVITYCURRAttributes);
			
			
			locationPoint = onTapPoint;
			// Converts microdegrees to degrees, so 51500000 becomes 51.5.
			location.setLatitude(p.getLatitudeE6() / 1E6);
			location.setLongitude(p.getLongitudeE6() / 1E6);
			storeCurrPosInArchive4();
			}
			
			// Returning true consumes every tap, so later overlays never receive it.
			return true;
		}
		
	}

		
	class MapOverlay extends Overlay
	{
		 
	    @Override
	    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) 
	    {
	        super.draw(canvas, mapView, shadow);                   
	 
	        //---translate the GeoPoint to screen pixels---
	         Point screenPts = new Point();
	         mapView.getProjection().toPixels(p, screenPts);
	       
	         //---add the marker---
	         Bitmap bmp = BitmapFactory.decodeResource(
	           getResources(), R.drawable.pin);            
	         // Moving the bitmap up 32 px puts the pin above the point. The bitmap is decoded
	         // again on every draw.
	         canvas.drawBitmap(bmp, screenPts.x, screenPts.y-32, null);         
	         return true;
	    }
	    
	  
	}
}
