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
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MapViewActivity extends MapActivity 
{		
	int intSampleSize;
	int screenWidth=0;
	
	Drawable drawable ;
	
	double dblMagPowerValue=0;
	
	private float fltDegNorth=0,fltDegPitch=0,fltDegRoll=0;
	private int intDegNorth=0,intDegPitch=0,intDegRoll=0;
	private String strFoldername="";
	
	public String[][] ACTIVITYAttributes;
	public String[][] ACTIVITYCURRAttributes;

	private String strFilenameThumb;
	public int intNumROws;
	boolean blnExitForListActivitySelRow; // set once a tap on the info window has requested the editor for the selected pin
	boolean blnExitForListActivitySelRowOnTapNew; // allows a tap on the info window to request the editor

	class MapPicsOverlay extends com.google.android.maps.Overlay 
    {
		public String strMapTag="";
		public int INFO_WINDOW_WIDTH_MAX=145;
		public int INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
		private Context context;
		private Paint paint;
		private Paint mePaint;
		private Paint hereiamPaint;
		private Paint mPaintCircle=new Paint();
		private Paint degNPaint=new Paint();
		private Paint mPaintCompass=new Paint();
	    private Path mPath =new Path();
		private Paint innerPaint;
		private Paint textPaintWhite;
		private Paint textPaint;
		int radius=30;
		private Matrix matrix=null;
		private Bitmap bitmapOrg=null;
		private Bitmap resizedBitmap=null;
		private Bitmap bitmapOrgPic=null;
		private Point point=null;
		private Point lPoint=null;
		private float fltData30=0;
		private double dblMagPowerValue=0;
		private float fltDegNorth,fltDegPitch,fltDegRoll;
		private int intDegNorth=0,intDegPitch=0,intDegRoll=0;
		private int intSelRow=0;
		public int heightPic=0;
		public int widthPic=0;
		public boolean blnFileExits=true;
		int intX,intY,intB;
		public FileInputStream fstream =null;
		public int intRow=0;
		public boolean blnInfoDisplayed=false;
		private GeoPoint locationPoint;
		private GeoPoint onTapPoint;
		private GeoPoint onTapPointPrev;
		private boolean blnDispComp=true;
			
        @Override
        public void draw(Canvas canvas, MapView mapView, boolean shadow) 
        {
        	
            Projection projection = mapView.getProjection();
                if (blnDispComp)
                {
	            	int x0=canvas.getWidth()-5;
	            	int y0=canvas.getHeight()-5;
	            	// The offsets are zero, so compass positions are absolute screen coordinates.
	            	x0=0;
	            	y0=0;
		    		int intOs=0;
		           	
		    		int cxC,cyC,cxTxt,cyTxt;
		    		
		    		// The compass centre sits 60 px left of the right screen edge: a radius of 30
		    		// plus a 30 px margin.
		    		cxC=screenWidth-radius-30;
		            cyC=45;
		    		int x,y;
		    		int intTagLen;
		    		
		    		cxTxt=cxC-11;
		    		cyTxt=51+5-6;

					// The float angles are truncated toward zero for display and for choosing the
					// quadrant.
					intDegNorth=(int) fltDegNorth;
					intDegPitch=(int) fltDegPitch;
					intDegRoll=(int) fltDegRoll;

		    		mPath.moveTo(cxC+x0, 20);
    		        mPath.lineTo(cxC+x0, 70);
    		        mPath.close();
    		        
    		        String strDegNorth=String.valueOf(intDegNorth);
    		        String strDegPitch=String.valueOf(intDegPitch);
    		        String strDegRoll=String.valueOf(intDegRoll);
    		        
    			    Rect r=new Rect();
    		        degNPaint.getTextBounds(strDegNorth, 0, strDegNorth.length(), r);
    		        intTagLen=r.width();
    		        
    		        // Comp
                    canvas.drawCircle(cxC+x0, cyC, radius+10, mPaintCircle);
    		        canvas.drawRect(cxC+x0-4, y0+cyC-radius-intOs-10, cxC+x0-4+10, y0+cyC-radius-intOs, innerPaint);
                    canvas.drawText("N", cxC+x0-4, y0+cyC-radius-intOs, textPaint);
                    canvas.drawRect(radius+cxC+x0+intOs, 39, radius+cxC+x0+intOs+7, 49, innerPaint);
                    canvas.drawText("E", radius+cxC+x0+intOs,49, textPaint);
                    canvas.drawRect(cxC+x0-4, y0+cyC+radius+10+intOs-10, cxC+x0-4+8, y0+cyC+radius+10+intOs, innerPaint);
                    canvas.drawText("S", cxC+x0-4, y0+cyC+radius+10+intOs, textPaint);
                    canvas.drawRect(cxC+x0-radius-10-intOs, 39, cxC+x0-radius-10-intOs+11, 49, innerPaint);
                    canvas.drawText("W", cxC+x0-radius-10-intOs, 49, textPaint);
                    canvas.drawLine(cxC+x0, cyC-radius-intOs, cxC+x0, y0+cyC+radius+10+intOs-10, textPaint);
    		        canvas.drawLine(cxC+x0-radius-10-intOs+10, cyC, radius+cxC+x0+intOs, cyC, textPaint);
    		        
    		        // The needle is drawn only for headings strictly inside a quadrant. Exactly 0,
    		        // 90, 180 or 270 degrees, or anything outside 0 to 360, draws no needle.
    		        if (intDegNorth>0 && intDegNorth<90) 
    		        {
    		        	// intB is the angle between the heading and the nearest horizontal axis,
    		        	// which getXY123 turns into intX and intY.
    		        	intB=90-intDegNorth;
    		        	getXY123();
    		            x=cxC+intX;y=cyC-intY;
    		        	canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
    		        }
    		        else
    		        {
    		        	if (intDegNorth>90 && intDegNorth<180) 
    		            {
    		        		intB=intDegNorth-90;
    		        		getXY123();
    		            	x=cxC+intX;y=intY+cyC;
        		        	canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
    		            }
    		        	else
    		        	{
		        			if (intDegNorth>180 && intDegNorth<270)
		        			{
		        				intB=270-intDegNorth;
		        				getXY123();
		        				x=cxC-intX;y=intY+cyC;
		        				canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
		        			}
		        			else
		        			{	
			        			if (intDegNorth>270 && intDegNorth<360)
			        			{	
			        				intB=360-intDegNorth;
			        				getXY4();
			        				x=cxC-intX;y=cyC-intY;
			        				canvas.drawLine(cxC, cyC, x, y, mPaintCompass);
			        			}
		        			}	
    		        	}
    		        }	
    		        			
    		        degNPaint.setColor(Color.BLACK);
    		        canvas.drawRect(cxTxt-2, 50-r.height()-2, cxTxt+intTagLen+3, 53, innerPaint);
    		        canvas.drawText(strDegNorth, cxTxt, cyTxt, degNPaint);
    		        
    		        degNPaint.setColor(Color.BLACK);
    		        canvas.drawRect(cxTxt-radius-10,radius+50,cxTxt-radius+16,radius+50+20, innerPaint);
    		        canvas.drawText(strDegPitch, cxTxt-radius-10, radius+50+10, degNPaint);
    		        canvas.drawText("Pitch", cxTxt-radius-10, radius+50+20, degNPaint);
    		        
    		        canvas.drawRect(radius+cxTxt+15,radius+50,radius+cxTxt+37,radius+50+20, innerPaint);
    		        canvas.drawText(strDegRoll, radius+cxTxt+15, radius+50+10, degNPaint);
    		        canvas.drawText("Roll", radius+cxTxt+15, radius+50+20, degNPaint);
    		        
    		        //Mag Strength: yellow up to level 1, blue up to level 2, red above
    		        Paint paintBar = new Paint();
    		        paintBar.setStyle(Paint.Style.STROKE);
    	            paintBar.setStrokeWidth(1);
    	            
    	            paintBar.setColor(Color.WHITE);
    	            int intMagPowerValue=(int)dblMagPowerValue;
    	            String strMagPowerValue=String.valueOf(intMagPowerValue);
    	            int intLevel1=70;
    	            int intLevel2=130;
    	            int intBarHeight=200;
    	            int intBarWidth=14;
    	            
    	            
    	            int intBarStartX=cxC-7;
    	            int intStart=radius+cyC+30+intBarHeight,intHeight,intHeightMax;
    	            // The bar fills upward one pixel per uT from intStart. For example, 50 uT
    	            // fills from intStart to intStart-50.
    	            intHeight=(intStart-(int)dblMagPowerValue);
    	            intHeightMax=intStart-intBarHeight;
    	            int i1,i2;
    	            i1=(intStart-intLevel1);
    	            i2=(intStart-intLevel2);
    	            
    	            Rect rBar=new Rect(intBarStartX, intHeightMax,intBarStartX+intBarWidth , intStart);

    	            
    	            // Above 130 uT the bar is red, above 70 blue, otherwise yellow.
    	            if (dblMagPowerValue>intLevel2)
    	            	paintBar.setColor(Color.RED);
    	            else
    	            {	
    	            	if (dblMagPowerValue>intLevel1)
    	            		paintBar.setColor(Color.BLUE);
    	            	else 
    	            		paintBar.setColor(Color.YELLOW);
    	            }	
    	            
    	            // Values over 200 uT fill the bar only to its 200 px top.
    	            if (dblMagPowerValue>intBarHeight) intHeight=intHeightMax;
        			for (int i=intStart;i>intHeight;i--) canvas.drawLine(intBarStartX, i, intBarStartX+intBarWidth, i, paintBar);
        			
        			paintBar.setColor(Color.WHITE);
        			canvas.drawRect(cxTxt-20, y0+intStart+10, cxTxt+55, y0+intStart+20, innerPaint);
            		canvas.drawText("Mag. Field uT", cxTxt-20, y0+intStart+20, degNPaint);
            		
        			// The value label sits just above the filled part of the bar.
        			canvas.drawRect(intBarStartX, intHeight-15, intBarStartX+32, intHeight-5, innerPaint);
        			canvas.drawText(strMagPowerValue+"uT", intBarStartX, intHeight-5, degNPaint);
    	            
    	            canvas.drawRect(rBar, paintBar);
                 	
                } // disp comp
                
                lPoint = new Point();
                projection.toPixels(locationPoint, lPoint);
                canvas.drawText(".",lPoint.x-11, lPoint.y+3, mePaint);
                Rect r=new Rect();
                hereiamPaint.getTextBounds(strMapTag, 0, strMapTag.length(), r);
                int intTagLen=r.width();
                // The location label is centred horizontally 20 px below the current location
                // point.
                canvas.drawRect(lPoint.x-intTagLen/2-1, lPoint.y+20-r.height(), lPoint.x+intTagLen/2+2,lPoint.y+20+2, innerPaint);
                canvas.drawText(strMapTag,lPoint.x-intTagLen/2, lPoint.y+20, hereiamPaint);
            	lPoint=null;
            
            
            // An empty value in column 24 of the current attributes is replaced with "0" before
            // any row is drawn.
            if (ACTIVITYCURRAttributes[0][24].equals("")) ACTIVITYCURRAttributes[0][24]="0";
            
        	intRow=0;

            // Only rows with column 11 equal to "1" are drawn. intRow is the 1-based pin number
            // shown on the map.
            for (int i=0;i<intNumROws;i++)
            {
            	if (ACTIVITYAttributes[i][11].equals("1")) // marked for display in Maps
            	{
	            	intRow=i+1;
	            	
	                Double latitude = Double.parseDouble(ACTIVITYAttributes[i][3]);
	        	    Double longitude = Double.parseDouble(ACTIVITYAttributes[i][4]);
	        	    // GeoPoint takes whole microdegrees, and intValue() drops the fraction, so
	        	    // columns 3 and 4 must already hold microdegrees. A plain 51.5 would become
	        	    // 51.
	        	    GeoPoint geopoint = new GeoPoint(latitude.intValue(), longitude.intValue());
	                point = new Point();
	                projection.toPixels(geopoint, point);
                    
	                if (onTapPoint!=null)
	                {	
		                Point clickedPoint = new Point();
		                projection.toPixels(onTapPoint, clickedPoint);
		                
		        	    int intRad=20;
		                // The hit box is 40 px wide and reaches 30 px above the pin point but only
		                // 20 px below it, because the pin image sits above the point.
		                Rect rectArea = new Rect(point.x-intRad,point.y-intRad-10,point.x+intRad,point.y+intRad);
		                
		                if (rectArea.contains(clickedPoint.x, clickedPoint.y))
		                {
		                	intSelRow=intRow;
		                	blnInfoDisplayed=true;
		                	
		                	String strNewFileName=ACTIVITYAttributes[i][0];
		                	boolean blnMP4=false;
		                	// The file name must be at least 4 characters long, or substring
		                	// throws. The last four characters are taken as the extension.
		                	String strFileType=strNewFileName.substring(strNewFileName.length()-4, strNewFileName.length());
		                	if (strFileType.equalsIgnoreCase(".mp4")) blnMP4=true;
		                	
		                	// The thumbnail is the same name with its 4-character extension
		                	// replaced by ".jpg", for example clip.mp4 becomes clip.jpg.
		                	String strNewFileNameJPG=strNewFileName.substring(0, strNewFileName.length()-4)+".jpg";
		                	int i1=(strNewFileName.length())-4;
		                	
		                	boolean blnFileExits=true;
		                	strFilenameThumb=strNewFileNameJPG;
		        			fstream =null;
		        			try
		        			{
		        				fstream =new FileInputStream(Environment.getExternalStorageDirectory() + "/"+strFoldername+"/"+strFilenameThumb);
		        			}
		        			catch (FileNotFoundException e) 
		                    { blnFileExits=false; } 
		        			if (blnFileExits)
		        			{
		        				
		    	            	//Cal Sample Size based on pic
		        				BitmapFactory.Options BMOptions = new BitmapFactory.Options();
		    					if (blnMP4)
		    						intSampleSize=2;
		    					else
		    						intSampleSize=intSampleSizeRet(ACTIVITYAttributes[i][0]);
		    					
		    					// Only a sample size of exactly 16 is passed to the decoder. Any
		    					// other value, including the 2 used for mp4, decodes at full size.
		    					if (intSampleSize==16)
		    					{
		    						BMOptions.inSampleSize=intSampleSize;
		    						bitmapOrgPic = BitmapFactory.decodeStream(fstream, null, BMOptions);
		    					}
		    					else
		    						bitmapOrgPic = BitmapFactory.decodeStream(fstream , null, null);
		    					
		    					
		    					
		    					// If decoding fails, the stream is closed here, the row counts as
		    					// having no picture, and the info window is drawn without an
		    					// image.
		    					if (bitmapOrgPic==null)
		    					{
		    						if (blnFileExits)
		    		        		{
		    		        			try
		    		        			{
		    		        				fstream.close();
		    		        			}
		    		        			catch (IOException ioe)
		    		        			{
		    		        				Log.e("MapPicsOverlay()","MapPicsOverlay() draw() fstream.close(): "+ioe.getMessage());
		    		        			}
		    		        		}	
		    						blnFileExits=false;
		    						Log.e("MapPicsOverlay()","MapPicsOverlay() draw() Picture Has Zero Size: ");
		    						drawInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		    					}	
		    					else
		    					{
			    	            	int intMaxSize=200;
			    	    			widthPic=bitmapOrgPic.getWidth();
			    	            	heightPic=bitmapOrgPic.getHeight();
			    	            	
			    	            	float scale;
			    	            	// The longer side is scaled to 200 px. For example, 800x600
			    	            	// gives a scale of 0.25 and a 200x150 thumbnail.
			    	            	if (widthPic>heightPic)
			    	            		scale=((float)intMaxSize)/widthPic;		    	            	
			    	    			else
			    	    				scale=((float)intMaxSize)/heightPic;
		    					
		    	            	Matrix matrix3 = new Matrix();// resize the bit map
		    	            	matrix3.postScale(scale, scale);
			            		resizedBitmap=null;
		    	            	resizedBitmap = Bitmap.createBitmap(bitmapOrgPic, 0, 0, widthPic, heightPic, matrix3, true);
			            		int newWidth = resizedBitmap.getWidth();
		        				int newHeight = resizedBitmap.getHeight();
		        				drawInfoWindow(canvas, mapView, shadow, point,intRow,i,newHeight,newWidth);
			                    
		    					// The thumbnail is drawn 12 px right of the pin and above it,
		    					// inside the info window.
		    					canvas.drawBitmap(resizedBitmap, point.x+2+5+5, point.y-newHeight-70, paint);
		    					
			        			if (blnMP4)
			        			{	
			            			// For mp4 rows the stored picture size is divided by 3. Later
			            			// taps size the info window hit area from these fields.
			            			widthPic=widthPic/3;
			            			heightPic=heightPic/3;
			        			}	
		    	        	}	
		        		}
		        		else
		        		{
		        			drawInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		        		}	
		        		
		        		// The stream is closed only when it was opened and not already closed
		        		// after a failed decode.
		        		if (blnFileExits)
		        		{
		        			try
		        			{
		        				fstream.close();
		        			}
		        			catch (IOException ioe)
		        			{
		        				Log.d("MapPicsOverlay()","MapPicsOverlay() draw() fstream.close(): "+ioe.getMessage());
		        			}
		        		}	
	                }// select row
	                else
	                {
	                	// An intSelRow of 0 means no pin is selected. Row numbers start at 1.
	                	if (intSelRow==intRow)
	                	{
	                		Rect r2;
		                	if (blnFileExits)
		                	{
		                		r2=getRectInfoWindow(canvas, mapView, shadow, point,intRow,i,heightPic,widthPic);
		                		if (r2.contains(clickedPoint.x, clickedPoint.y))
			                	{
		                			if (!blnExitForListActivitySelRow)
		                    		{
		                    			if (blnExitForListActivitySelRowOnTapNew)
		                    			{
		                            		Toast.makeText(context, "Please wait.Loading EDITOR for Pin "+intRow+" ....", Toast.LENGTH_SHORT).show();
		                    				// Clearing the tap-new flag and setting the exit flag
		                    				// lets only one editor request come from a tap.
		                    				blnExitForListActivitySelRowOnTapNew=false;
		                    				blnExitForListActivitySelRow=true;
		                    			}	
		                    		}
			                	}	
		                		else
		                		{
		                			// A tap outside the open info window clears the selection and
		                			// the stored picture size.
		                			intSelRow=0;
		                			blnInfoDisplayed=false;
			                		heightPic=0;widthPic=0;
		                		}	
		                	}	
		                	else
		                	{
		                		r2=getRectInfoWindow(canvas, mapView, shadow, point,intRow,i,0,0);
		                		if (r2.contains(clickedPoint.x, clickedPoint.y))
			                	{
		                			if (!blnExitForListActivitySelRow)
		                    		{
		                    			if (blnExitForListActivitySelRowOnTapNew)
		                    			{
		                            		Toast.makeText(context, "Please wait.Loading EDITOR for Pin "+intRow+" ....", Toast.LENGTH_SHORT).show();
		                    				blnExitForListActivitySelRowOnTapNew=false;
		                    				blnExitForListActivitySelRow=true;
		                    			}	
		                    		}
			                	}	
		                		else
		                		{
		                			intSelRow=0;
		                			blnInfoDisplayed=false;
			                		heightPic=0;widthPic=0;
		                		}	
		                	}	
		                		 	
	                	}	
	                	
	                	
	                }
	                }
	            	
	            	// pin and direction arrow
	                Bitmap bitmapPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin4);
	                
	                int intPinWidth = bitmapPin.getWidth();
			        int intPinHeight = bitmapPin.getHeight();
			        
	                bitmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow2);
	                
					int width = bitmapOrg.getWidth();
			        int height = bitmapOrg.getHeight();
			        
			    	int newWidth=width;
			        int newHeight=height;
			        // Both scale factors are 1, so the arrow keeps its resource size.
			        float scaleWidth = ((float) newWidth) / width;
			        float scaleHeight = ((float) newHeight) / height;
			        matrix=new Matrix();
				    matrix.preScale(scaleWidth, scaleWidth);
					
					// rotate the arrow by the stored bearing
					fltData30=Float.parseFloat(ACTIVITYAttributes[i][18]);
					// The arrow rotates about its centre by the bearing in column 18. Column 18
					// must parse as a float, or parseFloat throws.
					matrix.preRotate(fltData30, width / 2, height / 2);
			        resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
			        
			        matrix=null;
			        String strRowNum=String.valueOf(intRow);
			        
	        		canvas.drawBitmap(bitmapPin, point.x - intPinWidth / 2, point.y - intPinHeight, paint);
	        		// The arrow is centred on the point using the unrotated width and height.
	        		canvas.drawBitmap(resizedBitmap, point.x - width / 2, point.y - height / 2, paint);
	        		
	        		// Number for each pin
	        		if (intRow<10)
	        			canvas.drawText(strRowNum, point.x-4,point.y-height/3-3, textPaintWhite);
	        		else
	        			canvas.drawText(strRowNum, point.x-8,point.y-height/3-3, textPaintWhite);
	                
	                bitmapOrgPic=null;
	                bitmapOrg=null;
        	    	resizedBitmap=null;
        	    	
        	    	point=null;
            	}
        	}
        
            
    		
            // While an editor request is pending, the previous tap point is restored so the same
            // tap is not handled again on the next draw; otherwise the current tap is remembered
            // as the previous one.
            if (blnExitForListActivitySelRow)
            	onTapPoint=onTapPointPrev;
            else
            	onTapPointPrev=onTapPoint;
            	
            // The base overlay is drawn after the pins and compass.
            super.draw(canvas, mapView, shadow);
        	
        }

	    private Rect getRectInfoWindow(Canvas canvas, MapView mapView,boolean shadow, Point selDestinationOffset,int intRow, int i,int picHeight,int picWidth)
		{
	    	INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
	    	
        	// The window is 145 px wide unless the picture is at least 131 px wide; then it is the
        	// picture width plus 15. For example, a width of 200 gives 215.
        	if (picWidth<INFO_WINDOW_WIDTH-14)
        		INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
        	else
        		INFO_WINDOW_WIDTH=picWidth+15;
        	Integer intINFO_WINDOW_HEIGHT=75;
    		Rect r = new Rect();
		    r.left =selDestinationOffset.x+2+5;
		    // The window spans from 75 px plus the picture height above the point down to 15 px
		    // above it. With a 150 px picture, top is y-225 and bottom is y-15.
		    r.top = selDestinationOffset.y-intINFO_WINDOW_HEIGHT-picHeight;
		    r.right = selDestinationOffset.x+INFO_WINDOW_WIDTH;
		    r.bottom = selDestinationOffset.y-15;
		       
			return r;
        } 

	    private RectF getRectFInfoWindow(Canvas canvas, MapView mapView,boolean shadow, Point selDestinationOffset,int intRow, int i,int picHeight,int picWidth)
		{
	    	INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
	    	
        	// Same sizing as getRectInfoWindow, returned as a float rectangle.
        	if (picWidth<INFO_WINDOW_WIDTH-14)
        		INFO_WINDOW_WIDTH=INFO_WINDOW_WIDTH_MAX;
        	else
        		INFO_WINDOW_WIDTH=picWidth+15;
        	Integer intINFO_WINDOW_HEIGHT=75;
    		RectF r = new RectF();
		    r.left =selDestinationOffset.x+2+5;
		    r.top = selDestinationOffset.y-intINFO_WINDOW_HEIGHT-picHeight;
		    r.right = selDestinationOffset.x+INFO_WINDOW_WIDTH;
		    r.bottom = selDestinationOffset.y-15;
		       
			return r;
        } 
    }
}
