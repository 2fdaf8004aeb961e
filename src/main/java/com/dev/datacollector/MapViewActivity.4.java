package com.dev.datacollector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class MapViewActivity extends MapActivity {
	private DbAdapter mDbHelper;

	int intMagXvalue = 0;
	int intMagYvalue = 0;
	int intMagZvalue = 0;
	double dblMagPowerValue = 0;
	public MapController mapController;
	Drawable drawable;
	public int intActivArrayIndex;
	MapView mapView;
	public MapPicsOverlay positionOverlay;

	// used as the names for the database tables
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch", 
			"activity2Arch", "activity3Arch", 
			"activity4Arch", "activity5Arch", 
			"activity6Arch",	"activity7Arch"};
	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr", 
			"activity2Curr", "activity3Curr", 
			"activity4Curr", "activity5Curr", 
			"activity6Curr","activity7Curr" };

	private String strFoldername = "";

	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
	public String[][] ACTIVITYAttributes;
	public String[][] ACTIVITYCURRAttributes;
	public int intNumROws;

	public int SELACTIVITY;
	public String[][] CONFIGAttributes;

	// save the map view as a jpg and open the email screen with the current position
	public void captureMap() {
		// The bitmap matches the view's current pixel size, so this must run after layout; a zero
		// width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.RGB_565);
		mapView.draw(new Canvas(bitmap));
		String url = "";
		String strShortFileName = "mymappos.jpg";
		// The file sits under strFoldername on external storage; each capture overwrites the same
		// mymappos.jpg, and only the short name is passed to the email screen.
		String strFileName = Environment.getExternalStorageDirectory() + "/"
				+ strFoldername + "/" + strShortFileName;
		File myFile = new File(strFileName);
		try {
			// On an I/O failure the error is only logged and the code carries on, so the toast and
			// email screen still appear even when no image was written.
			myFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(myFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			fo.close();
		} catch (FileNotFoundException e) {
			Log.d("MapViewActivity()", "captureMap() FileNotFoundException error =" + e.getMessage());
		} catch (IOException e) {
			Log.d("MapViewActivity()", "captureMap() IOException error =" + e.getMessage());
		}
		Toast.makeText(this, " Screen saved to " + strFileName, Toast.LENGTH_SHORT).show();
		Double.valueOf(0.0);
		Double.valueOf(0.0);
		String strLat = "";
		String strLon = "";
		String strMsg = "";
		// With no known location, latitude, longitude and the address message are sent to the
		// email screen as empty strings.
		Location location = positionOverlay.getLocation();
		if (location != null) {
			// This refreshes the overlay, writes the position to the current table and archive,
			// and recenters the map before the address is looked up.
			updateWithNewLocation(location);
			strMsg = getAddress2(location);
			strLat = String.valueOf(location.getLatitude());
			strLon = String.valueOf(location.getLongitude());

			// keep at most 6 decimal places
			if (strLat.contains(".")) {
				// Cuts off, without rounding, after six digits past the point, e.g. 51.50735123
				// becomes 51.507351; a value with six or fewer digits is left unchanged.
				try {
					int intLat = strLat.indexOf(".");
					String strLat1 = strLat.substring(0, intLat + 1);
					String strLat2 = strLat.substring(intLat + 1, strLat.length());
					if (strLat2.length() > 6) {
						strLat2 = strLat2.substring(0, 6);
					}
					strLat = strLat1 + strLat2;
				} catch (IndexOutOfBoundsException e) {
					Log.e("MapViewActivity()", "captureMap()  strLat IndexOutOfBoundsException e =" + e.getMessage());
					strLat = String.valueOf(location.getLatitude());
				}
			}
			// Same six-digit cut as latitude, e.g. -0.12775829 becomes -0.127758.
			if (strLon.contains(".")) {
				try {
					int intLon = strLon.indexOf(".");
					String strLon1 = strLon.substring(0, intLon + 1);
					String strLon2 = strLon.substring(intLon + 1, strLon.length());
					if (strLon2.length() > 6) {
						strLon2 = strLon2.substring(0, 6);
					}
					strLon = strLon1 + strLon2;
				} catch (IndexOutOfBoundsException e) {
					Log.e("MapViewActivity()", "captureMap()  strLon IndexOutOfBoundsException e =" + e.getMessage());
					strLon = String.valueOf(location.getLongitude());
				}
			}
		}
		// The email screen reads these values by key, so the extras' keys and types must match
		// what it expects; 111 is the request code this activity's result handling sees.
		Intent intent = new Intent(this, OtherEmailActivityMap.class);
		intent.putExtra("com.dev.activ.Item0", url);
		intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
		intent.putExtra("com.dev.activ.Item2", strShortFileName);
		intent.putExtra("com.dev.activ.Item3", strLat);
		intent.putExtra("com.dev.activ.Item4", strLon);
		intent.putExtra("com.dev.activ.Item5", strMsg);
		startActivityForResult(intent, 111);
	}

	// return to the list screen
	public void exitForListActivity() {
		positionOverlay.getSelectedRow();
		// intSelRow is always 0 here, so this always returns to the list with row 0 and the edit
		// branch is never taken.
		int intSelRow = 0;
		if (intSelRow == 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
			bundle.putInt("com.dev.activ.intselrow", intSelRow);
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			// 121 is the result code the calling list screen receives, along with the selected
			// activity and row.
			setResult(121, mIntent);
			finish();
		} else {
			editItemData(intSelRow);
		}
	}

	// edit the item selected on the map, if any
	public void exitForListActivitySelRow() {
		int intSelRow = positionOverlay.getSelectedRow();
		// Row 0 means nothing is selected; rows from the overlay are 1 based.
		if (intSelRow != 0) {
			editItemData(intSelRow);
		}
	}

	// open the edit screen for the given row (1 based)
	public void editItemData(int intSelectedRow) {
		// Reloads the archive table first so the row index refers to current data; the selected
		// row must be no greater than the number of loaded records, or the lookups below go out of
		// range.
		mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);
		intActivArrayIndex = intSelectedRow - 1;
		// The ACTIVITYS entry for the row holds the record id as a decimal string; anything
		// non-numeric throws NumberFormatException.
		lngRecordId = Integer.parseInt(ACTIVITYS[intActivArrayIndex]);
		Intent intent = new Intent(this, EditItemActivity2Mod.class);
		intent.putExtra("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
		intent.putExtra("com.dev.activ.lngRecordId", lngRecordId);
		intent.putExtra("com.dev.activ.ItemX", strFoldername);
		intent.putExtra("com.dev.activ.Item0", ACTIVITYAttributes[intActivArrayIndex][0]);
		intent.putExtra("com.dev.activ.Item1", ACTIVITYAttributes[intActivArrayIndex][1]);
		intent.putExtra("com.dev.activ.Item2", ACTIVITYAttributes[intActivArrayIndex][2]);
		intent.putExtra("com.dev.activ.Item3", ACTIVITYAttributes[intActivArrayIndex][3]);
		intent.putExtra("com.dev.activ.Item4", ACTIVITYAttributes[intActivArrayIndex][4]);
		intent.putExtra("com.dev.activ.Item6", ACTIVITYAttributes[intActivArrayIndex][6]);
		intent.putExtra("com.dev.activ.Item7", ACTIVITYAttributes[intActivArrayIndex][7]);
		intent.putExtra("com.dev.activ.Item8", ACTIVITYAttributes[intActivArrayIndex][8]);
		intent.putExtra("com.dev.activ.Item9", ACTIVITYAttributes[intActivArrayIndex][9]);
		intent.putExtra("com.dev.activ.Item5", ACTIVITYAttributes[intActivArrayIndex][5]);
		intent.putExtra("com.dev.activ.Item10", ACTIVITYAttributes[intActivArrayIndex][10]);
		intent.putExtra("com.dev.activ.Item12", ACTIVITYAttributes[intActivArrayIndex][12]);
		intent.putExtra("com.dev.activ.Item13", ACTIVITYAttributes[intActivArrayIndex][13]);
		intent.putExtra("com.dev.activ.Item14", ACTIVITYAttributes[intActivArrayIndex][14]);
		intent.putExtra("com.dev.activ.Item15", ACTIVITYAttributes[intActivArrayIndex][15]);
		intent.putExtra("com.dev.activ.Item16", ACTIVITYAttributes[intActivArrayIndex][16]);
		intent.putExtra("com.dev.activ.Item17", ACTIVITYAttributes[intActivArrayIndex][17]);
		intent.putExtra("com.dev.activ.Item18", ACTIVITYAttributes[intActivArrayIndex][18]);
		intent.putExtra("com.dev.activ.Item19", ACTIVITYAttributes[intActivArrayIndex][19]);
		intent.putExtra("com.dev.activ.Item20a", ACTIVITYAttributes[intActivArrayIndex][20]);
		// Config values come from columns 4 to 15 of the selected activity's row, and
		// current-activity values from row 0 only, since the current table is always updated at
		// record id 1.
		intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
		intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);
		intent.putExtra("com.dev.activ.Item22", CONFIGAttributes[SELACTIVITY][6]);
		intent.putExtra("com.dev.activ.Item23", CONFIGAttributes[SELACTIVITY][7]);
		intent.putExtra("com.dev.activ.Item24", CONFIGAttributes[SELACTIVITY][8]);
		intent.putExtra("com.dev.activ.Item25", CONFIGAttributes[SELACTIVITY][9]);
		intent.putExtra("com.dev.activ.Item26", CONFIGAttributes[SELACTIVITY][10]);
		intent.putExtra("com.dev.activ.Item27", CONFIGAttributes[SELACTIVITY][11]);
		intent.putExtra("com.dev.activ.Item28", CONFIGAttributes[SELACTIVITY][12]);
		intent.putExtra("com.dev.activ.Item29", CONFIGAttributes[SELACTIVITY][13]);
		intent.putExtra("com.dev.activ.Item30", CONFIGAttributes[SELACTIVITY][14]);
		intent.putExtra("com.dev.activ.Item31", CONFIGAttributes[SELACTIVITY][15]);
		intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);
		intent.putExtra("com.dev.activ.Item33", ACTIVITYCURRAttributes[0][8]);
		intent.putExtra("com.dev.activ.Item34", ACTIVITYCURRAttributes[0][9]);
		intent.putExtra("com.dev.activ.Item35", ACTIVITYCURRAttributes[0][10]);
		intent.putExtra("com.dev.activ.Item36", ACTIVITYCURRAttributes[0][11]);
		intent.putExtra("com.dev.activ.Item37", ACTIVITYCURRAttributes[0][18]);
		intent.putExtra("com.dev.activ.Item38", ACTIVITYCURRAttributes[0][19]);
		intent.putExtra("com.dev.activ.Item39", ACTIVITYCURRAttributes[0][20]);
		intent.putExtra("com.dev.activ.Item40", ACTIVITYCURRAttributes[0][21]);
		intent.putExtra("com.dev.activ.Item41", ACTIVITYCURRAttributes[0][22]);
		intent.putExtra("com.dev.activ.Item42", ACTIVITYCURRAttributes[0][23]);
		intent.putExtra("com.dev.activ.Item43", ACTIVITYCURRAttributes[0][4]);
		intent.putExtra("com.dev.activ.Item44", ACTIVITYCURRAttributes[0][5]);
		intent.putExtra("com.dev.activ.Item45", SELACTIVITY);
		// 102 is the request code this activity sees when the edit screen returns.
		startActivityForResult(intent, 102);
	}

	private void getMagnetrometer(float[] valuesIn) {
		Formatter fmt = new Formatter();
		float[] values = valuesIn;
		float x, y, z;
		x = values[0];
		y = values[1];
		z = values[2];
		int xI = (int) values[0];
		int yI = (int) values[1];
		int zI = (int) values[2];

		// magnitude of the field vector
		@SuppressWarnings("unused")
		int i = (int) Math.sqrt((x * x) + (y * y) + (z * z));
		// Field strength is the length of the x, y, z vector, e.g. (30, 40, 0) gives 50; the
		// stored axis values are truncated toward zero.
		double dblPower = Math.sqrt((x * x) + (y * y) + (z * z));
		fmt.format("%1.3f", (dblPower / 1000));
		intMagXvalue = xI;
		intMagYvalue = yI;
		intMagZvalue = zI;
		dblMagPowerValue = dblPower;

	}

	public long lngRecordId;
	private boolean blnLockedOut;
	double dblLat;
	double dblLong;

	private int intZoomlevel;

	public void updateWithNewLocation(Location location) {

		if (location != null) {
			// load arch activity database items
			intNumROws = mDbHelper.fetchArchActivityTableToArray(
					ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS,
					ACTIVITYAttributes);

			// load the current activity
			mDbHelper.fetchCurrActivityTableToArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
			positionOverlay.setLocation(location);
			mapView.invalidate();

			// save the current location to the current activity table
			Double dblLatitude = location.getLatitude() * 1E6;
			Double dblLongitude = location.getLongitude() * 1E6;
			ACTIVITYCURRAttributes[0][4] = String.valueOf(dblLatitude);
			ACTIVITYCURRAttributes[0][5] = String.valueOf(dblLongitude);
			mDbHelper.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

			// store the current position in the archive
			storeCurrPosInArchive4();

			// get these location parameters
			Double geoLat = location.getLatitude() * 1E6;
			Double geoLng = location.getLongitude() * 1E6;
			// GeoPoint takes integer microdegrees; intValue drops any fraction, e.g. 51.5073519
			// becomes 51507351.
			GeoPoint point = new GeoPoint(geoLat.intValue(), geoLng.intValue());
			mapController.animateTo(point);
		}

	}

	public boolean GotoLatLongMapMenu() {
		if (blnLockedOut == false) {
			// A "1" in column 15 of the current activity means auto mode, where moving to a typed
			// position is refused.
			if (ACTIVITYCURRAttributes[0][15].contains("1")) {
				AlertDialog alertDialog;
				alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setIcon(R.drawable.alert_dialog_icon);
				alertDialog.setTitle("NOTE");
				alertDialog
						.setMessage("In Auto. Select Manual to use Goto LatLong Function");
				DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};
				alertDialog.setButton("OK", actionListener1);
				alertDialog.show();
			}

			else {

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				View inflatedView = android.view.View.inflate(this,
						R.layout.gotolatlong, null);
				alert.setView(inflatedView);

				final AlertDialog alertDialog1 = alert.create();
				// Forces the keyboard open so the latitude field can be typed into at once.
				alertDialog1.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

				final EditText txtLat = (EditText) inflatedView
						.findViewById(R.id.editLat);
				final EditText txtLong = (EditText) inflatedView
						.findViewById(R.id.editLong);

				// Set Button event handlers
				Button btnOk = (Button) inflatedView.findViewById(R.id.btnT2Save);
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					// ok button
					public void onClick(View arg0) { 
						String strLat = txtLat.getText().toString().trim();
						String strLong = txtLong.getText().toString().trim();

						if (strLat.contentEquals("")) {
							AlertDialog alertDialog;
							alertDialog = new AlertDialog.Builder(
									MapViewActivity.this).create();
							alertDialog.setTitle("NOTE");
							alertDialog.setMessage("Enter Latitude ");
							DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							};

							alertDialog.setButton("OK", actionListener1);
							alertDialog.show();

						} else {
							// check if value is numeric
							boolean blnOk = true;
							double dblLat1 = 0;
							try {
								// Unparseable text leaves dblLat1 at 0, so blnOk, not the range
								// test, is what rejects it.
								dblLat1 = Double.valueOf(strLat);
							}
							catch (Exception e) {
								blnOk = false;
							}
							
							// Latitude is accepted from -90 to 90 inclusive; longitude is checked
							// only after latitude passes.
							if ((dblLat1 < -90) || (dblLat1 > 90) || (blnOk == false)) {
							AlertDialog alertDialog;
								alertDialog = new AlertDialog.Builder(
										MapViewActivity.this).create();
								alertDialog.setTitle("NOTE");
								alertDialog
										.setMessage("Latitude must be within -90 and 90");
								DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								};
								alertDialog.setButton("OK", actionListener1);
								alertDialog.show();

							} else

								if (strLong.contentEquals("")) {
									AlertDialog alertDialog;
									alertDialog = new AlertDialog.Builder(MapViewActivity.this)
											.create();
									alertDialog.setTitle("NOTE");
									alertDialog.setMessage("Enter Longitude ");
									DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									};
									alertDialog.setButton("OK", actionListener1);
									alertDialog.show();

								} else {
									// check if value is numeric
									blnOk = true;
									double dblLong1 = 0;
									try {
										dblLong1 = Double.valueOf(strLong);
									}
									catch (Exception e) {
										blnOk = false;
									}

									// Longitude is accepted from -180 to 180 inclusive.
									if ((dblLong1 < -180) || (dblLong1 > 180) || (blnOk == false)) {
										AlertDialog alertDialog;
										alertDialog = new AlertDialog.Builder(
												MapViewActivity.this).create();
										alertDialog.setTitle("NOTE");
										alertDialog
												.setMessage("Longitude must be within -180 and 180");
										DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										};
										alertDialog.setButton("OK",
												actionListener1);
										alertDialog.show();

									} else {
										// do the goto latlong now
										alertDialog1.dismiss();
										dblLat = Double.valueOf(strLat);
										dblLong = Double.valueOf(strLong);

										// start thread
										startThread("Goto LatLong");

										// show the address, then navigate to the position

										AlertDialog alertDialog;
										alertDialog = new AlertDialog.Builder(
												MapViewActivity.this).create();
										alertDialog.setTitle("NOTE");
										alertDialog
												.setMessage(getAddressLineFromLatLong(
														dblLat, dblLong));
										DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										};
										alertDialog.setButton("OK",
												actionListener1);
										alertDialog.show();

										// The target is passed in microdegrees, e.g. 10.5 degrees
										// becomes 10500000.
										navigateToLocation(dblLat * 1E6, dblLong * 1E6,
												mapView);
										stopThread();

										// Recreates and opens the database helper if it is missing
										// so later menu actions still have one.
										if (mDbHelper == null)
										{
											mDbHelper = new DbAdapter(MapViewActivity.this);
											mDbHelper.open();
										}

									}
								}
						}
					} // end onclick
				});

				// Set Button event handlers
				final Button btnCancel = (Button) inflatedView
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					// cancel button
					public void onClick(View arg0) {
						alertDialog1.dismiss();
					}
				});

				alertDialog1.show();

			}
		}
		return (true);

	}

	// accuracy
	public boolean MeAccuracyMapMenu() {
		Location location = positionOverlay.getLocation();
		// Refreshes the position, writes it to the database and recenters the map before showing
		// the address; the location may be null, in which case no refresh happens.
		updateWithNewLocation(location);

		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
		alertDialog.setTitle("NOTE");
		alertDialog.setMessage(getAddressLine(location));
		DialogInterface.OnClickListener actionListener1 = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		alertDialog.setButton("OK", actionListener1);
		alertDialog.show();
		return true;
	}

	// config data
	public boolean ConfigMapMenu() {
		Intent intent4 = new Intent(MapViewActivity.this, ConfigActivity.class);

		intent4.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
		intent4.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
		intent4.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
		intent4.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
		intent4.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
		intent4.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
		intent4.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
		intent4.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
		intent4.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
		intent4.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
		intent4.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
		intent4.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
		startActivityForResult(intent4, 106);

		return true;
	}

	// help
	public void HelpMapMenu() {
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.docs.example/datacollector/help.aspx"));
		startActivityForResult(i, 0);
	}

	// sat
	public boolean SatMapMapMenu() {
		if (blnLockedOut == false) {
			// Column 14 holds the view mode: "1" means map view and "2" means satellite view; the
			// new mode is saved so it is kept next time.
			if (ACTIVITYCURRAttributes[0][14].contains("1")) {
				// change to "sat"view
				ACTIVITYCURRAttributes[0][14] = "2";
				mapView.setSatellite(true);
			} else {
				// change to "map" view
				ACTIVITYCURRAttributes[0][14] = "1";
				mapView.setSatellite(false);
			}

			// save the activity data in the current activity table
			ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
			mapView.invalidate();
			mDbHelper.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);
		}
		return true;
	}

	// sensors
	public boolean SensorsMapMenu() {
		// Switches the compass display on the overlay; invalidate redraws the map to show the
		// change.
		positionOverlay.setCompassDisp();
		mapView.invalidate();
		return true;
	}
}
