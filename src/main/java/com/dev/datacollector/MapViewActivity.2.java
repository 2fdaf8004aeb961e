package com.dev.datacollector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ZoomControls;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import java.text.Collator;
import java.util.List;

/*
 * Map view activity. For displaying google maps along with operations like recording new location, locating selected locations in list view, navigating to selected location and finding location based on address.
 */
public class MapViewActivity extends MapActivity {

	/**
	 * These three arrays are indexed by SELACTIVITY, so it must stay between 0 and 6. Entry n of
	 * the current table, the archive table and the picture id all belong to the same activity.
	 */
	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr",
		"activity5Curr", "activity6Curr", "activity7Curr" };

	public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch",
		"activity5Arch", "activity6Arch", "activity7Arch" };
	

	/**
	 * The picture id is appended to "DataCollector" to form the folder name. For example,
	 * SELACTIVITY 2 gives "DataCollector3".
	 */
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4","5","6","7"};


	private int intMapViewCount;

	private ImageButton btnMapsImage, btnSensorViewImage, btnCaptureMap, btnTag;
	private Button btnMenuButton, btnHelpButton;

	private ImageButton mGpsOtherImage;	
	private Button mGpsOnOff, mGpsOther;
	private ImageButton  mWhereAmI, mSearch;

	private String strFoldername = "";

	public long lngRetVal;
	/**
	 * This caps the number of archive rows an activity may hold. The camera button compares it
	 * against intNumROws.
	 */
	public int NUM_ACTIVITY_RECORDS = 200;
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];	


	public String[][] ACTIVITYAttributes;//activitys
	public String[][] ACTIVITYCURRAttributes;//activitys curr


	public int intNumROws;


	private DbAdapter mDbHelper;

	public String[][] CONFIGAttributes;


	public int SELACTIVITY;

	public final Collator usCollator;
	
	public int intMAXSTARTZOOMLEVEL;
	
	private int intZoomlevel;

	private long lngOtherTimeMsecs;
	private float fltOtherDistMeters;
	
	public String[][] SELECTEDACTIVTYAttributes;
	
	
	public int intManualMode;
	
	private boolean blnLockedOut;
	
	public int intSelPinNum;
	
    public LocationManager locationManager;
	
	Location location; 
	
	String strManual, strAuto;
	
	int screenWidth;
	int screenHeight;
	
	private SensorManager mSensorManager;
	public Sensor AmbientTempSensor;
	public Sensor PressureSensor;
	
	public boolean blnTYPE_MAGNETIC_FIELD;
	public boolean blnTYPE_AMBIENT_TEMPERATURE;
	public boolean blnTYPE_PRESSURE;
	
	public Intent intentGridViewActivity;
	public Intent intentCameraViewActivity;
	public Intent intentWebFaceBookViewActivity;
	
	public Criteria criteria;
	public Criteria criteriaN;
	
	Drawable drawable;
	
	public Geocoder geoCoder;
	
	boolean installed;
	boolean installed2;
	
	private double lat;
	private double lon;
	
	public MapController mapController;
	List<Overlay> mapOverlays;
	MapView mapView;
	public MapPicsOverlay positionOverlay;
		
	public SensorEventListener mySensorEventListener;
	public SensorEventListener mySensorPressureEventListener;
	
	private final LocationListener locationListener;
	

    /** Called when the activity is first created. */


    @SuppressWarnings("static-access")
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.mapview);
        
        Log.e("MapViewActivity()", "MapViewActivity() onCreate()");
 
   		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    // The creation count lives in the application object, so it keeps growing across every
	    // instance of this activity.
	    intMapViewCount = globalVariable.getIntCount();
	    intMapViewCount ++;//keep count
	    globalVariable.setIntCount(intMapViewCount);
        
        Display display = getWindowManager().getDefaultDisplay(); 
        new Point();
        
    	display.getWidth();
    	int height = display.getHeight();
		
		if(mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
		
		//Street View & Maps
    	installed = appInstalledOrNot("com.google.android.street");
  	  	installed2 = appInstalledOrNot("com.google.android.apps.maps");
  	  
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Every later table lookup in onCreate uses this index. Without extras SELACTIVITY
			// keeps its default of 0, so the first activity's tables are used.
			SELACTIVITY = extras.getInt("com.dev.activ.intselactivity");
			
			lngRetVal =  mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			
			// Column 1 of the selected-activity row records which activity is open, and it is
			// written back straight away using the record id from column 0.
			SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
			long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
			
			// With SELACTIVITY 4, strFoldername becomes "DataCollector5". The overlay receives
			// this name, which stays empty if no extras came in.
			strFoldername = "DataCollector" +  ACTIVITYS_PIC_ID[SELACTIVITY];
        }
		
		
		Display display2 = getWindowManager().getDefaultDisplay(); 
		screenWidth = display2.getWidth();
	    screenHeight = display2.getHeight();
        
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        
		
		Context ctx = getApplicationContext();
		intentGridViewActivity = new Intent(ctx, GridViewActivity.class);	//camera list
		intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
		intentWebFaceBookViewActivity = new Intent(ctx, WebFaceBookViewActivity.class);		
	
		
		 // With PRIMARY strength, comparisons ignore case and accents, so "a" and "A" collate as
		 // equal.
		 usCollator.setStrength(Collator.PRIMARY);
		
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

		// Column 4 of the config row for the selected activity holds the title shown on the
		// screen.
		setTitle(CONFIGAttributes[SELACTIVITY][4]);

		// Every later read of ACTIVITYCURRAttributes uses row 0, and every write goes to record
		// 1L. The current table is treated as a single row.
		long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        mapView = (MapView) findViewById(R.id.mapview);
        // The map gets the display height less 188 pixels for the other controls. On an 800 pixel
        // display it is 612 pixels tall.
        mapView.getLayoutParams().height = (int) (height - 188);
        
        mapController = mapView.getController();
        mapView.setStreetView(false);
        
        // Column 16 stores the last zoom level as text. parseInt throws if it is empty or not a
        // number.
        intZoomlevel = Integer.parseInt(ACTIVITYCURRAttributes[0][16]);
        
        // A stored zoom is clamped down to intMAXSTARTZOOMLEVEL, so the map never opens closer
        // than that cap.
        if(intZoomlevel > intMAXSTARTZOOMLEVEL){
	    	intZoomlevel = intMAXSTARTZOOMLEVEL;
	    }  
        
        
        mapController.setZoom(intZoomlevel);     
        
      //controls
        
        mapView.setBuiltInZoomControls(true);
        
        
        // Move the built-in zoom controls to the bottom centre
        ViewGroup container = (ViewGroup)mapView.getZoomButtonsController().getContainer();
        
        // Only the first ZoomControls child is moved. The cast assumes its parent is a
        // FrameLayout, and any other layout type would throw ClassCastException.
        for(int i = 0; i < container.getChildCount(); i++){
            View child  = container.getChildAt(i);
            if(child instanceof ZoomControls){
               FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)child.getLayoutParams();
               lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
               child.requestLayout();
               break;
           }
        }
        
        
        // The overlay list belongs to the MapView. Adding to it here is what makes positionOverlay
        // draw.
        mapOverlays = mapView.getOverlays();        
		
		positionOverlay = new MapPicsOverlay(this, strFoldername);
		mapOverlays.add(positionOverlay);
		
		// Column 17 holds the map tag. The value "1" is replaced by a default caption, which is
		// saved so later launches see the text.
		if(ACTIVITYCURRAttributes[0][17].contentEquals("1")){//MapTag
			ACTIVITYCURRAttributes[0][17] = "Here I Am";
			//update
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		}		
		positionOverlay.setMapTag(ACTIVITYCURRAttributes[0][17]);

		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// criteria asks for fine accuracy, while criteriaN asks for none. Both allow cost and
		// request low power.
		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		//
		criteriaN = new Criteria();
		criteriaN.setAccuracy(Criteria.NO_REQUIREMENT);
		criteriaN.setAltitudeRequired(false);
		criteriaN.setBearingRequired(false);
		criteriaN.setCostAllowed(true);
		criteriaN.setPowerRequirement(Criteria.POWER_LOW);
		
		// For Address Lookups
		geoCoder = new Geocoder(this);			
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		
		// This flag only records whether a magnetometer exists. No listener is registered for it
		// here.
		if(mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null){
			blnTYPE_MAGNETIC_FIELD = true;
		}
		else{
			blnTYPE_MAGNETIC_FIELD = false;
		}
		
		Log.e("DataCollector", "onCreate() blnTYPE_MAGNETIC_FIELD: " + blnTYPE_MAGNETIC_FIELD);
		
			
		AmbientTempSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		if (AmbientTempSensor != null) {
			blnTYPE_AMBIENT_TEMPERATURE = true;
			// A listener is registered only when the sensor exists, because getDefaultSensor
			// returns null on devices without it.
			mSensorManager.registerListener(mySensorEventListener, AmbientTempSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		else{
			blnTYPE_AMBIENT_TEMPERATURE = false;
		}

		Log.e("DataCollector", "onCreate() blnTYPE_AMBIENT_TEMPERATURE: " + blnTYPE_AMBIENT_TEMPERATURE);
		
	
		PressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		
		if (PressureSensor != null) {
			blnTYPE_PRESSURE = true;
			mSensorManager.registerListener(mySensorPressureEventListener,
		 		 PressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		else{
			blnTYPE_PRESSURE = false;
		}
		
		Log.e("DataCollector", "onCreate() blnTYPE_PRESSURE: " + blnTYPE_PRESSURE);
		
		
		// Menu
        btnMenuButton = (Button)findViewById(R.id.btnMenuButton);
        btnMenuButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		// While blnLockedOut is true the guarded buttons do nothing, so one operation
        		// cannot start while another is running.
        		if(!blnLockedOut)
        			menuDialogDisplay();        				
		}
    	});  
        
        // Help
        btnHelpButton = (Button)findViewById(R.id.btnHelpButton);
        btnHelpButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut)
        			HelpMapMenu();        				
		}
    	});
        
        
     // Search Button
        mSearch = (ImageButton)findViewById(R.id.search);
        mSearch.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// Column 15 holds the mode, with "1" meaning Auto and "2" meaning Manual.
        			// Because contains is used, any value holding a 1 counts as Auto.
        			if(ACTIVITYCURRAttributes[0][15].contains("1")){ //it's Auto
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setIcon(R.drawable.alert_dialog_icon);
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("In Auto. Select Manual to use Search Function");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        				
        			}
        			else{//In Manual
        				boolean blnTmp = true;
        				search();
        				
    					if(!blnTmp){
	                		AlertDialog.Builder alert = new AlertDialog.Builder(MapViewActivity.this);
	                	      alert.setTitle("Search");  	
	                	      alert.setMessage("Enter Address :");
	
	                	      // Set an EditText view to get user input 
	                	      final EditText input = new EditText(MapViewActivity.this);
	                	      alert.setView(input);
	
	                	      alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                	      public void onClick(DialogInterface dialog, int whichButton) {
	                	       String value = input.getText().toString();
	
	                	       try {
	            				   List<Address> foundAdresses = geoCoder.getFromLocationName(value, 5);
	
	                	           if (foundAdresses.size() == 0) {
	                	        	   AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
	                	   		       locationError.setTitle("Error");
	                	   		       locationError.setPositiveButton("ok", null);
	                	   		       locationError.setMessage("Sorry, your address doesn't exist.");
	                	   		       locationError.create();
	                	   		       locationError.show();
	                	           } 
	            				   else {
	            		                for (int i = 0; i < foundAdresses.size(); ++i) {
	
	            		                    Address x = foundAdresses.get(i);
	            		                    lat = x.getLatitude();
	            		                    lon = x.getLongitude();
	
	            		                }
	
	            		                navigateToLocation((double)(lat * 1E6), (double)(lon * 1E6), mapView);
	
	            		            }
	            		        } catch (Exception e) {
	            		        }
	                		   }
	                	   });
	
	                	   alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                		   public void onClick(DialogInterface dialog, int which) {
	                		   }});
	                		   alert.show();
	            		} 
        			} 	
				} 
		}
    	});  

        // Map or Satellite
		
		String strMapOrSat = ACTIVITYCURRAttributes[0][14];
		// Column 14 selects the base layer. A value containing "1" shows the map, and anything
		// else, including empty, shows satellite.
		if(strMapOrSat.contains("1")){//Map
			mapView.setSatellite(false);
		}
		else{//Satellite
			mapView.setSatellite(true);	
		}

        // GPS Button
        mGpsOnOff = (Button)findViewById(R.id.gpson_off);
		// The GPS button label is set from the stored mode before its listener is attached, so the
		// text matches column 15 on entry.
		String strGpsOnOff = ACTIVITYCURRAttributes[0][15];
        if(strGpsOnOff.contains("1")){
        	mGpsOnOff.setText(strAuto);
        }
        else{
        	mGpsOnOff.setText(strManual);
        }
        mGpsOnOff.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// When intManualMode is 1 no location source is available, so the mode is not
        			// toggled and the user stays in Manual.
        			if(intManualMode == 1){
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("No Location Sources have been set. Please set a LOCATION SOURCE in SETTINGS for this phone and ensure you have access to Internet,Wi-Fi or GPS satellite. Will continue in Manual mode.");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
				
        			}        						    				
        			else{
        				if(ACTIVITYCURRAttributes[0][15].contains("1")){//It's Auto
        					ACTIVITYCURRAttributes[0][15] = "2";
        					mGpsOnOff.setText(strManual);	
        					
							AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
							alertDialog.setTitle("NOTE");
							alertDialog.setMessage("Manual is selected.To place the blue dot,tap the map OR press the Search Button OR select Goto LatLong from the Menu");
							alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
							    
							    }

							});                										
							alertDialog.show();  	
							        				        					
        				}
        				else{// it is Manual. Now Auto
        					// Column 13 holds the provider, with "1" meaning GPS and anything else
        					// meaning network. It is read before switching to Auto, so updates
        					// start on the saved provider.
        					String strGpsOther = ACTIVITYCURRAttributes[0][13];
        					
        					checkGpsOther(strGpsOther);
        					
        					if(strGpsOther.contains("1")){//it is GPS
        						gpsOtherSelection("GPS_PROVIDER");
        					}
        					else{//Network
        						gpsOtherSelection("NETWORK_PROVIDER");
        					}
        					
        					ACTIVITYCURRAttributes[0][15] = "1";
        					mGpsOnOff.setText(strAuto);


        				}

        				// The current zoom is copied into column 16 before the row is saved, so a
        				// mode switch also keeps the zoom.
        				ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
        				
        				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
        				
        				
        				mapView.invalidate();
        			}
        				

        		}
            }	
        });
        
        // GPS other Button   
        
        mGpsOtherImage = (ImageButton)findViewById(R.id.gpsotherimage);
        mGpsOther = (Button)findViewById(R.id.gpsother);
        
        
       // Neither GPS nor network is enabled: default the selection to GPS
       String s = ACTIVITYCURRAttributes[0][13];
       // When neither provider is enabled, column 13 is forced to GPS. This change only lives in
       // memory until the save further down in onCreate.
       if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {
    	   mGpsOther.setText("gps");
           mGpsOtherImage.setImageResource(R.drawable.gpson20a);
           
           ACTIVITYCURRAttributes[0][13] = "1";
      }
        
        
        mGpsOtherImage.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			if(ACTIVITYCURRAttributes[0][15].contains("2")){ //it's Manual
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setIcon(R.drawable.alert_dialog_icon);
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("In Manual. Select Auto for Gps/Other selection");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        				
        			}
        			else{//In Auto
                        // The provider is decided from the button label ("gps" or "other"), not
                        // from column 13. The label and the column must be kept in step.
                        String strGpsOther = mGpsOther.getText().toString();
                        if(strGpsOther.contains("gps")){//switch to NETWORK_PROVIDER if it is switch on in settings
            		       // The switch is refused if network location is disabled in settings,
            		       // which leaves the label, the column and the updates unchanged.
            		       if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ){
            					AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            					alertDialog.setTitle("NOTE");
            					alertDialog.setMessage("Network is not set as a Location source in System Settings");					
            					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            					    public void onClick(DialogInterface dialog, int which) {
            				
            					    }
            				
            					});								
            					
            					alertDialog.show();

		      						
		           			}           					
		           			else{

		           				mGpsOther.setText("other");
		           				mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
		           				        					
		           				ACTIVITYCURRAttributes[0][13] = "2";		        					     				
		           				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		           			               				
		           				// The old registration is removed first, so the listener does not
		           				// receive fixes from both providers at once.
		           				locationManager.removeUpdates(locationListener);	       				
		           				// Network updates use lngOtherTimeMsecs and fltOtherDistMeters as
		           				// the minimum time and distance between fixes.
		           				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters, locationListener);            					
            		           }
                        }
                        else if(strGpsOther.contains("other")){//switch to GPS_PROVIDER if it is switch on in settings
        		           if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ){
           					AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
           					alertDialog.setTitle("NOTE");
           					alertDialog.setMessage("GPS is not set as a Location source in System Settings");					
           					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
           					    public void onClick(DialogInterface dialog, int which) {
           				
           					    }
           				
           					});								
           					
           					alertDialog.show();   					        			   					
		           			} 
		           			else{
		           				mGpsOther.setText("gps");
		           				mGpsOtherImage.setImageResource(R.drawable.gpson20a);
		           				
		           				ACTIVITYCURRAttributes[0][13] = "1";
		           				mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		           				
		           				// Updates are removed here before GPS is selected again, for the
		           				// same reason as the network switch above.
		           				locationManager.removeUpdates(locationListener);
		           				gpsOtherSelection("GPS_PROVIDER");
		           			}
                        }
        			}

        		}
            }	
        });
        

        // This save persists the clamped zoom and any GPS default that was forced above. It runs
        // on every creation, even when nothing changed.
        ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
        
     // whereami Button
        mWhereAmI = (ImageButton)findViewById(R.id.whereami);
        mWhereAmI.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			intSelPinNum = 0;
                	// This call returns the archive row count and fills ACTIVITYS and
                	// ACTIVITYAttributes, so intNumROws is refreshed before the camera limit
                	// check.
                	intNumROws = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
                    if(intNumROws > 0){
                	CharSequence[] PinList = new CharSequence[intNumROws];
					for (int i = 0; i < intNumROws; i++) {
						// Pin labels are 1-based, while intSelPinNum stays 0-based to index
						// ACTIVITYAttributes directly.
						int j = i + 1;
						PinList[i] = "Pin " + j;
					}

                    // intSelPinNum was reset to 0 just before this, so the first pin starts
                    // preselected and pressing Ok without choosing uses it.
                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this)
                	.setIcon(R.drawable.alert_dialog_icon)
                    .setTitle("Select Pin")
                    .setSingleChoiceItems(PinList, intSelPinNum, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        	intSelPinNum = whichButton;						

                        /* User clicked on a radio button do some stuff */
                        }
                    })
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                    		// The archive is fetched again because the table may have changed
                    		// while the dialog was open. The selected index assumes the row count
                    		// did not shrink.
                    		mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
						    // Columns 3 and 4 store latitude and longitude as microdegrees.
						    // Dividing by 1E6 turns 51500000 into 51.5 degrees.
						    Double dblLatitude = Double.parseDouble(ACTIVITYAttributes[intSelPinNum][3]);
						    Double dblLongitude = Double.parseDouble(ACTIVITYAttributes[intSelPinNum][4]);
		            		Location location = new Location("reverseGeocoded");
		            		location.setLongitude(dblLongitude/1E6);
		            		location.setLatitude(dblLatitude/1E6);		            		
		            		updateWithNewLocation(location);
                            
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                    /* User clicked Cancel */
                       }
                    })
                    .create();
                    
				    alertDialog.show();
				
                }
                    else{
                    	AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                    	alertDialog.setIcon(R.drawable.alert_dialog_icon);
                    	alertDialog.setTitle("NOTE");
                    	alertDialog.setMessage("No Pins !");
                    
                    	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    		public void onClick(DialogInterface dialog, int which) {  	

                    		}

                    	});								

                    	alertDialog.show();

                    }
        			}
        				

            	}
            }); 
        
        
        ImageButton btnStreetView = (ImageButton) findViewById(R.id.btnStreetView);
    	btnStreetView.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			 	// The street view choice is offered only when the archive has at least one
    			 	// pin.
    			 	intNumROws = mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
    				if(intNumROws < 1){
    					Toast.makeText(MapViewActivity.this, "No Pins! Please take a Picture/Video using the Camera OR press Red Pin for new Pin.", Toast.LENGTH_LONG).show();			
    				}
    				else{
    				   // This menu shares intSelPinNum with the pin list. Choice 0 starts Street
    				   // View with the pin list and any other choice starts the map view with the
    				   // pin list.
    				   CharSequence[] PinList = { "StreetView with Pin List", "MapView with Pin List" } ;
    					
                      AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this)
                  	.setIcon(R.drawable.alert_dialog_icon)
                      .setTitle("Select")
                      .setSingleChoiceItems(PinList, intSelPinNum, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                          	intSelPinNum = whichButton;						

                          /* User clicked on a radio button do some stuff */
                          }
                      })
                      .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                          	if(intSelPinNum==0){
                          		startStreetViewWithPinList();	                          		
                          	}
                          	else{
                          		startMapStreetViewWithPinList();
                          	}

                          }
                      })
                      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {

                      /* User clicked Cancel */
                         }
                      })
                      .create();
                      
  				    alertDialog.show();
    				}
    		}
    		});  

        ImageButton btnStreetView2 = (ImageButton) findViewById(R.id.btnStreetView2);
        btnStreetView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	int intA = 1;

            	if(installed == false) {
            		        AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            				alertDialog.setTitle("NOTE");
            				alertDialog.setMessage("Sorry - This Feature Requires Google Street View To Be Installed\nThis Can Be Downloaded Free Of Charge Fom Google Play");					
            				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				    public void onClick(DialogInterface dialog, int which) {

            				    }

            				});								

            				alertDialog.show();
            		}

            		else {
            		
            			AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            			alertDialog.setTitle("NOTE");
            			alertDialog.setMessage("If the Street View for this Location does NOT exist then a BLANK screen will appear\nTo Return to Map press BACK");					
            			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				public void onClick(DialogInterface dialog, int which) {
            					Toast.makeText(MapViewActivity.this, "Please Wait For Street View To Load", Toast.LENGTH_SHORT).show();
            					Toast.makeText(MapViewActivity.this, "If the Screen remains BLANK then there is NO Street View for this Location\nTo Return to Map press BACK", Toast.LENGTH_LONG).show();
            					// The current row is fetched again so the latest saved position is
            					// used. Columns 4 and 5 hold microdegrees.
            					long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
						    	Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
						    	Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
						    	Double dblLatitudeDiv1E6 = (Double)(dblLatitude/1E6);
						    	Double dblLongitudeDiv1E6 = (Double)(dblLongitude/1E6);
						    	
						    	String strLatitudeDiv1E6 = Double.toString(dblLatitudeDiv1E6);
						    	String strLongitudeDiv1E6 = Double.toString(dblLongitudeDiv1E6);
						    	
            	          		 // cbll takes latitude,longitude in degrees, and mz sets the
            	          		 // Street View map zoom to 21. For example, 51500000 and -120000
            	          		 // become "cbll=51.5,-0.12".
            	          		 String uri = "google.streetview:cbll=" + strLatitudeDiv1E6
            	          				 + "," + strLongitudeDiv1E6 + "&mz=21";						    	

            	          		 Intent streetView = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));								    	 

            	          		 startActivity(streetView);

            				}
            			});								

            			alertDialog.show();

            		}

            	}

            }); 
        
        btnSensorViewImage = (ImageButton) findViewById(R.id.btnSensorViewImage);
        btnSensorViewImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

 	   	        Intent intent = new Intent(MapViewActivity.this, 
	   	   				SensorSurfaceViewActivity.class);
	   	   		// The sensor screen receives the archive table name and the activity index. Its
	   	   		// result comes back under request code 301.
	   	   		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
	   	   		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
                startActivityForResult(intent, 301);

            }

        });        
        
        
        btnMapsImage = (ImageButton) findViewById(R.id.btnMapsImage);
        btnMapsImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	int intA = 1;
            	
            	if(installed2==false){
            		        AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            				alertDialog.setTitle("NOTE");
            				alertDialog.setMessage("Sorry - This Feature Requires Google Maps To Be Installed\nThis Can Be Downloaded Free Of Charge From Google Play");					
            				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            				    public void onClick(DialogInterface dialog, int which) {

            				    }

            				});								
            				
            				alertDialog.show();
            			} 
            			else{

            		AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            		alertDialog.setTitle("NOTE");
            		alertDialog.setMessage("When Map Has Loaded.\nFor LOCAL restaurants, pubs and more, press the top left Search icon.\nFor DIRECTIONS,press the top right Directions icon");					
            		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int which) {

            				Toast.makeText(MapViewActivity.this, "Please Wait For Map View To Load", Toast.LENGTH_SHORT).show();
            				Toast.makeText(MapViewActivity.this, "To Return press BACK", Toast.LENGTH_SHORT).show();

            				long l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
					    	Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
					    	Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
					    	Double dblLatitudeDiv1E6 = (Double)(dblLatitude/1E6);
					    	Double dblLongitudeDiv1E6 = (Double)(dblLongitude/1E6);
					    	
					    	String strLatitudeDiv1E6 = Double.toString(dblLatitudeDiv1E6);
					    	String strLongitudeDiv1E6 = Double.toString(dblLongitudeDiv1E6);
            				
            		          // A geo URI takes degrees, and z=19 asks the maps app for a close
            		          // street-level zoom.
            		          String uri = "geo:" + strLatitudeDiv1E6 + "," + strLongitudeDiv1E6 + "?z=19";

            		          
            		         Intent google = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));						        	  

            		         startActivity(google);


            			}

            		});								

            		alertDialog.show();

            	}


            }
        });         
        
        ImageButton btnNewPin = (ImageButton) findViewById(R.id.btnPin);
        btnNewPin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	newPin();
            }
        });

        ImageButton btnTwitter = (ImageButton) findViewById(R.id.btnTwitter);
        btnTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com"));
                startActivityForResult(intent, 0);
            }
        });

        
        ImageButton btnFaceBook = (ImageButton) findViewById(R.id.btnFaceBook);
        btnFaceBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
                startActivityForResult(intent, 0);
            }
        });
        
        ImageButton btnGallery = (ImageButton) findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                // Result code 122 with the selected activity tells the caller to show the gallery,
                // and this screen then closes.
                setResult(122, mIntent);
                finish();
                
            }
        });
        
        ImageButton btnList = (ImageButton) findViewById(R.id.btnList);
        btnList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(!blnLockedOut){
                    Toast.makeText(MapViewActivity.this, "Preparing List/Edit", Toast.LENGTH_SHORT).show();
            		exitForListActivity();
            	}

            }
        });

        ImageButton btnCamera = (ImageButton) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			// intNumROws only holds the count from the last archive fetch, so it stays 0
        			// until a pins or street view button has run. The check stops at
        			// NUM_ACTIVITY_RECORDS, which is 200.
        			if (intNumROws >= NUM_ACTIVITY_RECORDS) {
					    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
					    alertDialog.setTitle("NOTE");
					    alertDialog.setMessage("The limit of  " + intNumROws + " pictures for this Activity has been reached !! To take further pictures for this Activity delete some rows in the List screen. You could also start a new Activity with a similar theme to this one to continue.");					
					    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
				
					        }
				
					    });								
					
					    alertDialog.show();
        			} 
				    else{
				    	boolean blnRunCameraApp = true;
				    	if(!blnRunCameraApp){
                		Bundle bundle = new Bundle();
                		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
            		    Intent mIntent = new Intent();
            		    mIntent.putExtras(bundle);
            		    // Result code 123 asks the caller to run the camera for this activity.
            		    setResult(123, mIntent);
            		    finish();
				    	}
				    	else{
				    		CameraOrVideo();
				    	} 

        		} 
            } 
        	}
        });
        
        btnCaptureMap = (ImageButton) findViewById(R.id.btnCaptureMap);
        btnCaptureMap.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
        			positionOverlay.getSelectedRow();
        			int intSelRow = 0;
    				if(intSelRow == 0){
    					// startThread and stopThread bracket the capture, so a progress state is
    					// shown while the map is captured for sharing.
    					startThread("Starting Share");
    					captureMap();
    					stopThread();
    				}
    				else{
    					editItemMsgData(intSelRow);
    				}
            }

        		} 
        });
        
        btnTag = (ImageButton) findViewById(R.id.btnTag);
        btnTag.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View arg0) {
        		if(!blnLockedOut){
    				startThread("Edit Location Tag");
    				
    				// The overlay's position is applied to the map first, and then its address is
    				// looked up. The editor receives the current tag and that address, and its
    				// result returns under 133.
    				Location location = positionOverlay.getLocation();
			    	updateWithNewLocation(location);
		    		String strMsg = getAddress(location);
    		        Intent intent = new Intent(MapViewActivity.this, 
    		   				EditMapTagActivity.class);
    		        intent.putExtra("com.dev.activ.Item0", ACTIVITYCURRAttributes[0][17]);
    		        intent.putExtra("com.dev.activ.Item1", strMsg);
     		        startActivityForResult(intent, 133);
     		        
     		        stopThread();
         } 
        	}
        });

		// The sensor screen opens automatically at the end of every creation. It uses the same
		// extras and request code 301 as the sensor button.
		Intent intent = new Intent(MapViewActivity.this, 
   				SensorSurfaceViewActivity.class);
   		intent.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
   		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intent, 301);
        
}
                
    
}
