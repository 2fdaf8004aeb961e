package com.dev.datacollector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MapViewActivity extends MapActivity {
	
	private double lat = 0;
	
	String strManual ;
	boolean blnExitForListActivitySelRow = false;
	boolean blnExitForListActivitySelRowCalled = false; 
	
	public static final String[] ACTIVITYS_CURR_TABLE = new String[]{"activity1Curr",
		"activity2Curr","activity3Curr","activity4Curr",
		"activity5Curr","activity6Curr","activity7Curr"};
	
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = new String[]{"activity1Arch",
			"activity2Arch","activity3Arch","activity4Arch",
			"activity5Arch","activity6Arch","activity7Arch"};
	
	private DbAdapter mDbHelper; 
	private DbAdapter4 mDbHelper4;
	 
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
	public String[][] ACTIVITYCURRAttributes; 
	public String[][] ACTIVITY4Attributes;
	
	public int intNumROws4;
		 
	
	public int SELACTIVITY;
	private Button mGpsOnOff;
	private Button mGpsOther;
	private ImageButton mGpsOtherImage;
	
	private int intZoomlevel;
	public int intMAXSTARTZOOMLEVEL;
	
	public float gpsAccuracy;
	
	private SimpleDateFormat timeStampFormat;
	
	private boolean blnLockedOut = false;
	
	public LocationManager locationManager;
	public Criteria criteria;
	public Criteria criteriaN;
	private long lngGpsTimeMsecs;
	private float fltGpsDistMeters;
	private long lngOtherTimeMsecs;
	private float fltOtherDistMeters;
	
	public MapController mapController;
	MapView mapView;
	 
	
	public int intMapRunning;
	
	public int intManualMode; 
	
	/**
	 * Builds a multi-line position text. On geocoder IOException the address part stays "No
	 * address found". When the geocoder returns no result, the address part is empty instead.
	 */
	private String getAddress(Location location) {
		   String addressString = "No address found";
		   String latLongString = "No location found";
		   
		   if (location!=null) { 
		     double lat=location.getLatitude();
		     double lng= location.getLongitude();
		     
		     latLongString = "Lat:" + lat +"\nLong:"+ lng;
		 
		     Geocoder gc=new Geocoder(this,Locale.getDefault());
		     try {
		       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
		       StringBuilder sb=new StringBuilder();
		       if (addresses.size() > 0) {
		         Address address=addresses.get(0);
				if (address.getThoroughfare() != null) {
					sb.append(address.getThoroughfare())
							.append("\n");
				}

				if (address.getLocality() != null) {
					sb.append(address.getLocality()).append("\n");
				}
				if (address.getSubAdminArea() != null) {
					// Sub-admin area is skipped when it repeats the locality, so the same name is
					// not printed twice.
					if (!address.getSubAdminArea().equals(
							address.getLocality())) {
						sb.append(address.getSubAdminArea()).append(
								"\n");
					}
				}
				if (address.getAdminArea() != null) {
					// Admin area is skipped when it equals the sub-admin area.
					if (!address.getAdminArea().equals(
							address.getSubAdminArea())) {
						sb.append(address.getAdminArea()).append("\n");
					}

				}
				if (address.getPostalCode() != null) {
					sb.append(address.getPostalCode()).append("\n");
				}

				sb.append(address.getCountryCode());
		       }
		       addressString=sb.toString();
		    } 
		     
		    catch (IOException e) { }
		    } 
		   
		    String strGetAddress = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
		    // The format "%3.0f" rounds accuracy to whole meters, with width 3, e.g. 7.6 becomes "
		    // 8".
		    strGetAddress = strGetAddress +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
		   
		   return strGetAddress;
	 }   
	
	/**
	 * Same fields as getAddress, comma-separated on one line, without coordinates or accuracy.
	 */
	private String getAddress2(Location location) {
		String addressString = "No address found";

		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();

			String latLongString = "Lat:" + lat + "\nLong:" + lng;

			Geocoder gc = new Geocoder(this, Locale.getDefault());
			try {
				List<Address> addresses = gc.getFromLocation(lat, lng, 1);
				StringBuilder sb = new StringBuilder();
				if (addresses.size() > 0) {
					Address address = addresses.get(0);
					if (address.getThoroughfare() != null) {
						sb.append(address.getThoroughfare()).append(",");
					}

					if (address.getLocality() != null) {
						sb.append(address.getLocality()).append(",");
					}
					if (address.getSubAdminArea() != null) {
						if (!address.getSubAdminArea().equals(
								address.getLocality())) {
							sb.append(address.getSubAdminArea()).append(",");
						}
					}
					if (address.getAdminArea() != null) {
						if (!address.getAdminArea().equals(
								address.getSubAdminArea())) {
							sb.append(address.getAdminArea()).append(",");
						}

					}
					if (address.getPostalCode() != null) {
						sb.append(address.getPostalCode()).append(",");
					}

					sb.append(address.getCountryCode());
				}
				addressString = sb.toString();
			}

			catch (IOException e) {
			}
		}

		String strGetAddress = addressString;

		return strGetAddress;
	}
	
	/**
	 * Uses only the first two formatted address lines of the top geocoder result.
	 */
	private String getAddressLine(Location location) {
		   String addressString = "No address found";
		   String latLongString = "No location found";
		   
		   if (location!=null) { 
		     double lat=location.getLatitude();
		     double lng= location.getLongitude();
		     
		     latLongString = "Lat:" + lat +"\nLong:"+ lng;
		 
		     Geocoder gc=new Geocoder(this,Locale.getDefault());
		     try {
		       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
		       StringBuilder sb=new StringBuilder();
		       if (addresses.size() > 0) {
		         Address address=addresses.get(0);

					if (address.getAddressLine(0) != null) {
						sb.append(address.getAddressLine(0)).append("\n");
					}
					if (address.getAddressLine(1) != null) {
						sb.append(address.getAddressLine(1)).append("\n");
					}
		       }
		       addressString=sb.toString();
		    } 
		     
		    catch (IOException e) { }
		    } 
		   
		    String strGetAddressLine = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
		    strGetAddressLine = strGetAddressLine +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
		   
		   return strGetAddressLine;
	 }   
	
	/**
	 * Same text as getAddressLine, built from raw degrees, so a missing location never yields "No
	 * location found". Accuracy reflects the last provider fix, not these coordinates.
	 */
	private String getAddressLineFromLatLong(double lat,double lng) {
		String addressString = "No address found";
		
		String latLongString = "Lat:" + lat +"\nLong:"+ lng;
				 
				     Geocoder gc=new Geocoder(this,Locale.getDefault());
				     try {
				       List<Address> addresses=gc.getFromLocation(lat,lng, 1);
				       StringBuilder sb=new StringBuilder();
				       if (addresses.size() > 0) {
				         Address address=addresses.get(0);

							if (address.getAddressLine(0) != null) {
								sb.append(address.getAddressLine(0)).append("\n");
							}
							if (address.getAddressLine(1) != null) {
								sb.append(address.getAddressLine(1)).append("\n");
							}
				       }
				       addressString=sb.toString();
				    } 
				     
				    catch (IOException e) { }
				    
				   
				    String strgetAddressLineFromLatLong = "Your Current Position is:\n" + latLongString +"\n" +addressString +"\n";
				    strgetAddressLineFromLatLong = strgetAddressLineFromLatLong +"Accuracy is: " + String.format("%3.0f", gpsAccuracy) +"meters\n";
				   
				   return strgetAddressLineFromLatLong;
			 }   
	 
	public void panWest() {
		
		// Shift the current center west by a quarter of the visible span
		GeoPoint pt = new GeoPoint(mapView.getMapCenter().getLatitudeE6(),
				mapView.getMapCenter().getLongitudeE6()
						- (mapView.getLongitudeSpan() / 4));
		mapView.getController().animateTo(pt);
	}

	public void panEast() {

		// Shift the current center east by a quarter of the visible span
		GeoPoint pt = new GeoPoint(mapView.getMapCenter().getLatitudeE6(),
				mapView.getMapCenter().getLongitudeE6()
						+ (mapView.getLongitudeSpan() / 4));
		mapView.getController().animateTo(pt);

	}

	public void panNorth() {

		// Shift the current center north by a quarter of the visible span
		GeoPoint pt = new GeoPoint((mapView.getMapCenter().getLatitudeE6())
				+ (mapView.getLatitudeSpan() / 4), mapView.getMapCenter()
				.getLongitudeE6());
		mapView.getController().animateTo(pt);

	}

	public void panSouth() {

		// Shift the current center south by a quarter of the visible span
		GeoPoint pt = new GeoPoint((mapView.getMapCenter().getLatitudeE6())
				- (mapView.getLatitudeSpan() / 4), mapView.getMapCenter()
				.getLongitudeE6());
		mapView.getController().animateTo(pt);

	}

	public void zoomIn() {
		// The cached zoom is refreshed after every zoom change.
		mapView.getController().zoomIn();
		intZoomlevel = mapView.getZoomLevel();

	}

	public void zoomOut() {
		mapView.getController().zoomOut();
		intZoomlevel = mapView.getZoomLevel();
	}

	public void toggleSatellite() {

		if (mapView.isSatellite()) {
			mapView.setSatellite(false);
			
		} else {
			mapView.setSatellite(true);
			
		}
	}

	public void toggleTraffic() {

		if (mapView.isTraffic()) {
			mapView.setTraffic(false);
		} else {
			mapView.setTraffic(true);
		}
	}

	private void centerOnGPSPosition() {
		String provider = LocationManager.GPS_PROVIDER;
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		
		Location loc = lm.getLastKnownLocation(provider);
		if (loc == null) {
			return;
		}

		// GeoPoint takes integer microdegrees: 51.5 degrees becomes 51500000. The cast truncates
		// toward zero, losing any finer fraction.
		GeoPoint mDefPoint = new GeoPoint(
				(int) (loc.getLatitude() * 1E6),
				(int) (loc.getLongitude() * 1E6));
		mapView.getController().animateTo(mDefPoint);
	}

	 

	/**
	 * MapActivity requires this method. This map never reports a route as displayed.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * The provider name is matched by substring "GPS_PROVIDER", not by the LocationManager
	 * constant's value. Any other string selects the network provider.
	 */
	void gpsOtherSelection(String provider) {
		Location location;
		if (provider.contains("GPS_PROVIDER")) {
			location = locationManager
			.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		else {
			location = locationManager
			.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		
		if (location == null) 
		{
			// Initialize with default for Manual mode if no location found
			Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
			Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
			
			location = new Location("reverseGeocoded");
			location.setLongitude(dblLongitude / 1E6);
			location.setLatitude(dblLatitude / 1E6); 
		} 
			else
	
		{		// Use the current position
				gpsAccuracy = location.getAccuracy();
				
					} 
		
		updateWithNewLocation(location);
		if (provider.contains("GPS_PROVIDER")) {
			locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, // Name of provider
				lngGpsTimeMsecs, 										// Minimum time (ms) update
				fltGpsDistMeters,												// Minimum distance(m) update
				locationListener);
		} else {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, // Name of provider
					lngOtherTimeMsecs, 										// Minimum time (ms) update
					fltOtherDistMeters,												// Minimum distance(m) update
					locationListener);
		}
	}
	
	/**
	 * Column 13 selects the preferred provider ("1" means GPS, anything else means network). The
	 * other provider is tried when the preferred one is disabled. If neither is enabled, listener
	 * registration and column 13 stay unchanged.
	 */
	public void checkGpsOther(String strGpsOther) {
		if (strGpsOther.contains("1")) {
		
				// Check for GPS first
				String provider = LocationManager.GPS_PROVIDER;
				if (locationManager.isProviderEnabled(provider)) {
						
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						// Removing the listener first keeps it registered with only one provider
						// at a time.
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
					
				} else {
					// Check Network provider a 2nd choice
					provider = LocationManager.NETWORK_PROVIDER;
					if (locationManager.isProviderEnabled(provider)) {
				
						mGpsOther.setText("other");
						mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
						locationManager.removeUpdates(locationListener);
						locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);	
						ACTIVITYCURRAttributes[0][13] = "2";
					}
				}
			} else 
			{		// Check the Network 'Other' provider first
				String provider = LocationManager.NETWORK_PROVIDER;
				// Column 13 is not written on this branch, so it keeps its current value.
				if (locationManager.isProviderEnabled(provider)) 
				// Network provider
				{
					mGpsOther.setText("other");
					mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
					locationManager.removeUpdates(locationListener);
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);
				

				} else 
				{
						// GPS provider 2nd choice
						provider = LocationManager.GPS_PROVIDER;
						if (locationManager.isProviderEnabled(provider))
						{
						
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
						}
				}  
			 
				}
			
	} 
	
	/**
	 * Like checkGpsOther, but the preferred provider also needs a last known fix, or else the
	 * fallback provider is tried.
	 */
	public void checkGpsOtherInit(String strGpsOther) {
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		Location locationN = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		
		if (strGpsOther.contains("1")) {
		
				// Check for GPS first, it must also have a last known position
				String provider = LocationManager.GPS_PROVIDER;
				if (locationManager.isProviderEnabled(provider) && location != null) {
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
				} else {
					// Check Network provider a 2nd choice
					provider = LocationManager.NETWORK_PROVIDER;
					if (locationManager.isProviderEnabled(provider)) {
						mGpsOther.setText("other");
						mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
						locationManager.removeUpdates(locationListener);
						locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);	
						ACTIVITYCURRAttributes[0][13] = "2";
					}
				}
			} else 
			{		// Check the Network 'Other' provider first, it must also have a last known position
				String provider = LocationManager.NETWORK_PROVIDER;
				if (locationManager.isProviderEnabled(provider) && locationN != null) 
				// Network provider
				{
					mGpsOther.setText("other");
					mGpsOtherImage.setImageResource(R.drawable.gpsoff20a);
					locationManager.removeUpdates(locationListener);
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, lngOtherTimeMsecs, fltOtherDistMeters,locationListener);

				} else 
				{
						// GPS provider 2nd choice
						provider = LocationManager.GPS_PROVIDER;
						if (locationManager.isProviderEnabled(provider))
						{
						mGpsOther.setText("gps");
						mGpsOtherImage.setImageResource(R.drawable.gpson20a);
						locationManager.removeUpdates(locationListener);				
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, lngGpsTimeMsecs,fltGpsDistMeters,locationListener );
						ACTIVITYCURRAttributes[0][13] = "1";
						}
				}  
			 
				}
			
	}
	
	public boolean blnOnStartUpRoutineDone;
	public void onStartUpRoutine(String strSource) {
		 
		if(mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}

        long l = 1;
		// Row 0 of ACTIVITYCURRAttributes must be filled here before columns 13, 15, 16, 4 and 5
		// are read below. The returned count is not used.
		l = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		
		// Column 16 holds the saved zoom, capped at intMAXSTARTZOOMLEVEL so the map never starts
		// zoomed in further than that.
		intZoomlevel = Integer
				.parseInt(ACTIVITYCURRAttributes[0][16]);

		if (intZoomlevel > intMAXSTARTZOOMLEVEL) {
			intZoomlevel = intMAXSTARTZOOMLEVEL;
		}
		
		// Acquire a reference to the system Location Manager
						locationManager = (LocationManager) this
								.getSystemService(LOCATION_SERVICE);
		criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		criteriaN = new Criteria();
		criteriaN.setAccuracy(Criteria.NO_REQUIREMENT);
		criteriaN.setAltitudeRequired(false);
		criteriaN.setBearingRequired(false);
		criteriaN.setCostAllowed(true);
		criteriaN.setPowerRequirement(Criteria.POWER_LOW);

		// A null result means no enabled provider meets the fine-accuracy criteria, and the screen
		// falls back to manual mode with the stored position.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider != null) {
		
		String strGpsOther = ACTIVITYCURRAttributes[0][13];
		checkGpsOtherInit(strGpsOther);
		}
		else 
		{
			// No Location sources found
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("NOTE");
			alertDialog.setMessage("No Location Sources have been set. Please set a LOCATION SOURCE " +
					"in SETTINGS for this phone and ensure you have access to Internet,Wi-Fi or GPS " +
					"satellite. Will continue in Manual mode.");
			alertDialog.setButton("OK",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}});
			
			alertDialog.show();
			// Set the GPS status to MANUAL
			// 1 = Mobile_GSM  2= Manual
			ACTIVITYCURRAttributes[0][15] = "2";
			mGpsOnOff.setText(strManual);
			// Start in MANUAL GPS gpsInit
			mGpsOther.setText("gps");
			mGpsOtherImage.setImageResource(R.drawable.gpson20a);
			ACTIVITYCURRAttributes[0][13] = "1";
			mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
					ACTIVITYCURRAttributes);
			intManualMode=1;
		}
		
		
		Location location;
		
		// Column 15 of row 0 holds the position mode: "1" means follow a live provider, any other
		// value uses the stored coordinates in columns 4 and 5.
		if (ACTIVITYCURRAttributes[0][15].contentEquals("1")) {
		// Mobile Gsm

				if (ACTIVITYCURRAttributes[0][13].contains("1")) {
					location = locationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} else {
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (location == null) 
				{
					// No gps position available
					//display error and set to MANUAL GPS gpsInit
			
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle("NOTE");
					alertDialog.setMessage("No Data Available. Will continue in Manual mode.");
					alertDialog.setButton("OK",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}});
					
					alertDialog.show();
					// Set the GPS status to MANUAL
					 
					ACTIVITYCURRAttributes[0][15] = "2";
					mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
							ACTIVITYCURRAttributes);
					// Set the toggle button to Manual
					mGpsOnOff.setText(strManual);
					intManualMode=1;
					// Stored coordinates are microdegrees, so dividing by 1E6 gives degrees, e.g.
					// "51500000" becomes 51.5. parseDouble throws on an empty or non-numeric
					// column.
					Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
					Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
					
					location = new Location("reverseGeocoded");
					location.setLongitude(dblLongitude / 1E6);
					location.setLatitude(dblLatitude / 1E6); 
					
					
				} else {
					// Use the current position
					gpsAccuracy = location.getAccuracy();
					
				}

			}
			else 
			{
				Double dblLatitude = Double.parseDouble(ACTIVITYCURRAttributes[0][4]);
				Double dblLongitude = Double.parseDouble(ACTIVITYCURRAttributes[0][5]);
				
				location = new Location("reverseGeocoded");
				location.setLongitude(dblLongitude / 1E6);
				location.setLatitude(dblLatitude / 1E6);
				
			}
		
		// Persists row 0, including any provider or mode change made above, before the map is
		// centered and zoomed.
		mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1,
				ACTIVITYCURRAttributes);
		
		updateWithNewLocation(location);
		mapController.setZoom(intZoomlevel);
		
		
		intMapRunning = 1;
		
		blnLockedOut =false;
		
    	
	}
     
	public void startStreetViewDirectionsWithCurrPos() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		// Each start method returns a distinct result code (160, 161, 125, 300) with the selected
		// activity index, and the caller acts on that code.
		setResult(161, mIntent);
		finish();
	}
	
	public void startStreetViewWithCurrPos() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(160, mIntent);
		finish();
	}

	public void startStreetViewWithPinList() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(125, mIntent);
		finish();
	}

	public void startMapStreetViewWithPinList() {

		Bundle bundle = new Bundle();
		bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(300, mIntent);
		finish();
	}
	      
	public void storeCurrPosInArchive4() {
		// Insert/update the current position in the archive table
		if(mDbHelper4 == null) {
			mDbHelper4 = new DbAdapter4(this);
			mDbHelper4.open();
		}
		
		String strLatitude = ACTIVITYCURRAttributes[0][4];
		String strLongitude = ACTIVITYCURRAttributes[0][5];
		
		
		String strTimeStamp = (timeStampFormat.format(new Date()));
		
		String strPict = "blankpic";

		String strPictFNm =  strPict + ".jpg";
		String strBlankPict = strPict + ".png";
		// Assumes timeStampFormat yields at least 12 leading digits in pairs, e.g. "240115093045"
		// becomes date "24/01/15" and time "09:30:45". A shorter pattern throws
		// StringIndexOutOfBoundsException.
		String strDate = strTimeStamp.substring(0,2)+"/"+  strTimeStamp.substring(2,4)+"/"+strTimeStamp.substring(4,6);
		String strTime = strTimeStamp.substring(6,8)+":"+strTimeStamp.substring(8,10)+":"+strTimeStamp.substring(10,12);
		String strDescription = "";
		String strStatus = "1";
		String strEnterComment = "";
		String strMake = "";
		String strModel = "";
		String strRoles = "";
		String strImageVideo= "";
		String strProgRef = "";  
		String strMileage = "";
		String strDtMaintest = ""; 
		
		String strTextNumZval = "0";
		String strTextNumYval = "0";
		String strTextNumXval ="0";
		
		// The row count chooses between insert and update, so the archive table ends up with the
		// current position in its first row either way.
		intNumROws4 = mDbHelper4.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],ACTIVITYS, ACTIVITY4Attributes);
		// If no row in 4th Activity archive table, then INSERT
		if(intNumROws4 < 1) {
			// Insert Current Position into activity Archive table
			mDbHelper4.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], strPictFNm,  strDate,strTime,
					strLatitude,strLongitude,strMake,
					strModel,strRoles,strProgRef,
					strDescription,strMileage,
					strStatus,strDtMaintest,strEnterComment,
					strImageVideo,"","","",
					strTextNumXval,strTextNumYval,
					strTextNumZval);
		}	
		// Row pre-exists, so update the 1st row in table
		else {
			
			// Updates row id 1 only, whatever other rows the table holds.
			mDbHelper4.updateArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
				1, strPictFNm,strDate,strTime,
					strLatitude,strLongitude,strMake, strModel,strRoles,strProgRef,strDescription,
					strMileage,strStatus,strDtMaintest,strEnterComment,strImageVideo,
					"","","",
					strTextNumXval,strTextNumYval,strTextNumZval);
		}
	
		// mDbHelper4 is always non-null here, so the helper is closed and dropped after every
		// call, and the next call reopens it.
		if(mDbHelper4 != null) {
			mDbHelper4.close();
			mDbHelper4=null;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.e("MapViewActivity()", "MapViewActivity() onStart()");
		// A set flag skips the startup routine once and is then cleared, so the following onStart
		// runs it again.
		if(!blnOnStartUpRoutineDone)
		{ 
			onStartUpRoutine("onStart()");
		}
		else {
			blnOnStartUpRoutineDone = false;    
		} 
			
		if(blnExitForListActivitySelRow) {
			blnExitForListActivitySelRow=false;
			blnExitForListActivitySelRowCalled = false; 
			
		}
	}
	
	private final LocationListener locationListener;
}
