package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

public class OtherEmailActivity extends Activity {
	/**
	 * Export format choice; enFileSelected starts at CSV.
	 */
	public enum FileType {
		CSV, XML
	};

	public static final String strEMAIL = "Send E-Mail?";
	public static final String strFACEBOOK = "Send To FaceBook?";
	public static final String strSMS = "Send Other?";

	private static final int SEND_FACEBOOK = 0;
	private static final int SEND_EMAIL = 1;
	private static final int SEND_SMS = 2;

	private static final int LOW_RES = 0;
	private static final int HIGH_RES = 1;

	/**
	 * Labels indexed by SEND_FACEBOOK, SEND_EMAIL and SEND_SMS (0, 1, 2), so the order of those
	 * constants must match the array order.
	 */
	public static final String SEND_SELECTION_ARRAY[] = { "FaceBook Selected",
			"E-Mail Selected", "Other Selected" };

	/**
	 * Indexed by LOW_RES (0) and HIGH_RES (1).
	 */
	public static final String RES_SELECTION_ARRAY[] = { "Low Res",
			"High Res", };

	TextView txtSelection;
	TextView txtResolution;

	public int NUM_HEADER_COLUMNS = 22;
	public String HEADER[] = new String[NUM_HEADER_COLUMNS];

	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;

	public String CONFIGAttributes[][] = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	public static final String FOLDERPREF = "DataCollector";

	/**
	 * Folder suffix per activity, indexed by SELACTIVITY, which must therefore be 0 to 6; e.g.
	 * index 2 gives folder DataCollector3.
	 */
	public static final String ACTIVITYS_PIC_ID[] = { "1", "2", "3", "4", "5",
			"6", "7" };
	private String strFoldername = "";
	private String strShortFileName = "";

	public int SELACTIVITY = 0;

	/**
	 * onCreate sets this collator to PRIMARY strength, so its comparisons ignore case and accent
	 * differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);

	/**
	 * Current send method, one of SEND_FACEBOOK, SEND_EMAIL or SEND_SMS, read by the confirmation
	 * dialog's Yes handler.
	 */
	private int intSelSendIndex = 0;
	private int intSelResIndex = 0;

	public FileType enFileSelected = FileType.CSV;

	/**
	 * Question shown in the confirmation dialog; each send radio replaces it with the matching
	 * prompt.
	 */
	public String strMessage = strFACEBOOK;
	public String strMessage1 = strFACEBOOK;

	private String strActivityDBTableName = "";

	/**
	 * Of these codes, only SMSEMAIL_DATA is used here, both as the request code for
	 * FaceBookActivity and as the result code returned to the caller.
	 */
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EXPORT_DATA = 109;
	public static final int SMSEMAIL_DATA = 111;

	/**
	 * Seven table names per array, in the same order as ACTIVITYS_PIC_ID.
	 */
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch",
			"activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch",
			"activity6Arch", "activity7Arch", };

	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr",
			"activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr",
			"activity6Curr", "activity7Curr", };

	public String strURI = "";
	public String strURL = "";

	public int NUM_ACTIVITY_RECORDS = 200;
	public int NUM_ACTIVITY_ATTRIBUTES = 21;// NUM_HEADER_COLUMNS-1

	public String ACTIVITYS[] = new String[NUM_ACTIVITY_RECORDS];

	public String ACTIVITYAttributes[][] = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];

	/**
	 * Two rows of 27 columns: 21 attributes plus 1, 3 and 2 further slots.
	 */
	public String ACTIVITYCURRAttributes[][] = new String[2][NUM_ACTIVITY_ATTRIBUTES
			+ 1 + 3 + 2];

	public int intNumROws = 0;

	// Represents the Database Adapter

	private DbAdapter mDbHelper = null;

	/**
	 * intLat, intLon and the strLat/strLon strings are scratch space for coordinate normalization
	 * in onCreate; the longitude pass also reuses intLat and strLat.
	 */
	int intLat = 0;
	int intLon = 0;

	String strLat = "";
	String strLat1 = "";
	String strLat2 = "";

	String strLon = "";
	String strLon1 = "";
	String strLon2 = "";

	// ======================
	// onCreate
	// ======================

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otheremail);

		Log.d("OtherEmailActivity()", "OtherEmailActivity() onCreate()");

		Bundle b = getIntent().getExtras();

		if (b != null) {
			strURL = b.getString("com.dev.activ.Item0");
			SELACTIVITY = b.getInt("com.dev.activ.Item1");// Table #
			strShortFileName = b.getString("com.dev.activ.Item2");
			// These extras may come back null. Latitude and longitude are null-checked below, and
			// the e-mail branch checks strLatitude for null before calling length().
			strLatitude = b.getString("com.dev.activ.Item3");
			strLongitude = b.getString("com.dev.activ.Item4");
			strMsg = b.getString("com.dev.activ.Item5");
			strTemperature = b.getString("com.dev.activ.Item6");
			strMagField = b.getString("com.dev.activ.Item7");
			strDegNorth = b.getString("com.dev.activ.Item8");
			strPitch = b.getString("com.dev.activ.Item9");
			strRoll = b.getString("com.dev.activ.Item10");
			strPressure = b.getString("com.dev.activ.Item11");
			// Set only when extras are present; a SELACTIVITY outside 0 to 6 throws here.
			strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		}
		
		// Example: "40123456" (8 characters, no dot) splits at length minus 6 into "40" and
		// "123456", giving "40.123456". Values of six or fewer characters keep their form.
		if (strLatitude != null) {
			// IF LAT/LONG IS MISSING "." ...INSERT IT 6 DIGITS FROM THE END
			if (strLatitude.length() > 6 && strLatitude.contains(".") == false) {
				intLat = strLatitude.length();

				strLat = strLatitude.substring(0, intLat - 6);
				strLat1 = strLatitude.substring(intLat - 6, intLat);
				strLat2 = strLat + "." + strLat1;

				strLatitude = strLat2;

			}
			
			// NEED TO HANDLE SOME WEIRD LAT/LONG NUMBERS (.34453 & -.34453)
			if(strLatitude.contains(".") == true) {
				intLat = strLatitude.length();
				if(strLatitude.substring(0, 1).contentEquals(".") == true) {
					strLatitude = "0"+strLatitude;
				}
				else if(strLatitude.substring(0, 1).contentEquals("-") == true && 
						strLatitude.substring(1, 2).contentEquals(".") == true) {
					
					strLat = strLatitude.substring(2, intLat);
					strLatitude = "-0."+strLat;
				}
			}
		}
		
		// Same two steps as for latitude, applied to longitude.
		if (strLongitude != null) {
			// IF LAT/LONG IS MISSING "." ...INSERT IT 6 DIGITS FROM THE END
			if (strLongitude.length() > 6 && strLongitude.contains(".") == false) {
				intLon = strLongitude.length();
	
				strLon = strLongitude.substring(0, intLon - 6);
				strLon1 = strLongitude.substring(intLon - 6, intLon);
				strLon2 = strLon + "." + strLon1;
	
				strLongitude = strLon2;
			}
			
			// NEED TO HANDLE SOME WEIRD LAT/LONG NUMBERS (.34453 & -.34453)
			if(strLongitude.contains(".") == true) {
				intLat = strLongitude.length();
				if(strLongitude.substring(0, 1).contentEquals(".") == true) {
					strLongitude = "0"+strLongitude;
				}
				else if(strLongitude.substring(0, 1).contentEquals("-") == true && 
						strLongitude.substring(1, 2).contentEquals(".") == true) {
					
					strLat = strLongitude.substring(2, intLat);
					strLongitude = "-0."+strLat;
				}
			}
		}			

		// setChecked below does not fire the radio click listeners, so the fields and labels for
		// the initial selections are set directly here to match.
		intSelSendIndex = 0;
		txtSelection = (TextView) findViewById(R.id.txtSelection);
		txtSelection.setTextColor(0xff6699ff);
		txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);

		strMessage = strFACEBOOK;

		intSelResIndex = LOW_RES;
		txtResolution = (TextView) findViewById(R.id.txtResolution);
		txtResolution.setTextColor(0xffc0c0c0);
		txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);

		// Initial URI; the e-mail and other branches rebuild it after a possible High Res rename.
		strURI = "file://" + Environment.getExternalStorageDirectory() + "/"
				+ strFoldername + "/" + strShortFileName;

		usCollator.setStrength(Collator.PRIMARY);

		RadioButton radio_facebook = (RadioButton) findViewById(R.id.radio_facebook);
		radio_facebook.setOnClickListener(new RadioButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				intSelSendIndex = SEND_FACEBOOK;

				strMessage = strFACEBOOK;

				txtSelection.setTextColor(0xff6699ff);
				txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);
			}
		});

		RadioButton radio_email = (RadioButton) findViewById(R.id.radio_email);
		radio_email.setOnClickListener(new RadioButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				intSelSendIndex = SEND_EMAIL;

				strMessage = strEMAIL;

				txtSelection.setTextColor(0xffff9900);
				txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);
			}
		});

		RadioButton radio_sms = (RadioButton) findViewById(R.id.radio_sms);
		radio_sms.setOnClickListener(new RadioButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				intSelSendIndex = SEND_SMS;

				strMessage = strSMS;

				txtSelection.setTextColor(0xffff0000);
				txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);
			}
		});
		radio_facebook.setChecked(true);

		RadioButton radio_lowres = (RadioButton) findViewById(R.id.radio_lowres);
		radio_lowres.setOnClickListener(new RadioButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				intSelResIndex = LOW_RES;

				txtResolution.setTextColor(0xffc0c0c0);
				txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);
			}
		});

		RadioButton radio_highres = (RadioButton) findViewById(R.id.radio_highres);
		radio_highres.setOnClickListener(new RadioButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				intSelResIndex = HIGH_RES;

				txtResolution.setTextColor(0xffffffff);
				txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);
			}
		});
		radio_lowres.setChecked(true);

		Button btnSend = (Button) findViewById(R.id.btnSend);

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(OtherEmailActivity.this)
						.setTitle("Question")
						.setMessage(strMessage)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									// Runs only after Yes and dispatches on intSelSendIndex; any
									// value other than SEND_FACEBOOK and SEND_EMAIL falls to the
									// last branch, which shares with any app.
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// Sends the file by the selected
										// method

										if (intSelSendIndex == SEND_FACEBOOK) {
											// IF HIGHREZ THEN REPLACE THE
											// EXTENSION WITH .jpg
											if (intSelResIndex == HIGH_RES) {
												// This rewrites the stored field itself, so later
												// sends also use the .jpg name; applying it again to
												// a name ending in .jpg leaves the name unchanged.
												strShortFileName = strGetShortFileName(strShortFileName);
											}
											
											// The target receives table index, file name and
											// latitude/longitude as extras Item0 to Item3, and its
											// result returns through onActivityResult.
											Intent faceBookIntent = new Intent(
													OtherEmailActivity.this,
													FaceBookActivity.class);

											faceBookIntent.putExtra(
													"com.dev.activ.Item0",
													SELACTIVITY);
											faceBookIntent.putExtra(
													"com.dev.activ.Item1",
													strShortFileName);
											faceBookIntent.putExtra(
													"com.dev.activ.Item2",
													strLatitude);
											faceBookIntent.putExtra(
													"com.dev.activ.Item3",
													strLongitude);
										
											startActivityForResult(
													faceBookIntent,
													SMSEMAIL_DATA);

										} else if (intSelSendIndex == SEND_EMAIL) {
											// IF HIGHREZ THEN REPLACE THE
											// EXTENSION WITH .jpg
											if (intSelResIndex == HIGH_RES) {
												strShortFileName = strGetShortFileName(strShortFileName);
											}

											// strURI = "file://" +
											// external storage directory +
											// folder + file name

											strURI = "file://"
													+ Environment
															.getExternalStorageDirectory()
													+ "/" + strFoldername + "/"
													+ strShortFileName;

											Intent emailIntent = new Intent(
													android.content.Intent.ACTION_SEND);

											emailIntent.setType("image/jpeg");
											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_STREAM,
															Uri.parse(strURI));

											// setType replaces the type set earlier, so the intent
											// goes out typed plain/text while EXTRA_STREAM still
											// carries the picture URI.
											emailIntent
													.setType("plain/text");
											emailIntent.putExtra(
													android.content.Intent.EXTRA_EMAIL,
													"");
											emailIntent.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Where am I ?");

											// The detailed body is built only when latitude is
											// non-empty. Longitude and the sensor strings are
											// concatenated as they are, so a null one appears as
											// the text null.
											if (strLatitude != null && strLatitude.length() > 0) {

												String strLocation = "LOCATION";
												String LatLonMsg = "Lat "
														+ strLatitude
														+ " Long "
														+ strLongitude;
												// Map query from the coordinates, e.g. latitude 40.5
												// and longitude -3.2 give q=40.5,-3.2.
												String strLatLon = "http://maps.google.com/maps?q="
														+ strLatitude
														+ ","
														+ strLongitude;
												String strConditions = "CONDITIONS";
												String Pressure = "Pressure="
														+ strPressure
														+ " Milli Bars";
												String Temperature = "Temperature="
														+ strTemperature
														+ " Degrees Celsius";
												String MagField = "Magnetic Field Strength="
														+ strMagField
														+ " micro Teslas";
												String strCondition = "Here I am at\n"
														+ strMsg
														+ "\n"
														+ strLocation
														+ "\n"
														+ LatLonMsg
														+ "\n"
														+ strLatLon
														+ "\n"
														+ strConditions
														+ "\n"
														+ Pressure
														+ "\n"
														+ Temperature
														+ "\n" + MagField;

												String nstrCamera = "CAMERA";
												String nDegNorth = "Camera Direction="
														+ strDegNorth
														+ " Degrees North";
												String nPitch = "Camera Pitch="
														+ strPitch + " Degrees";
												String nRoll = "Camera Roll="
														+ strRoll + " Degrees";

												// Appends the camera orientation section after the
												// location and conditions sections, one item per
												// line.
												String nstrCondition = strCondition
														+ "\n"
														+ nstrCamera
														+ "\n"
														+ nDegNorth
														+ "\n"
														+ nPitch
														+ "\n"
														+ nRoll;

												emailIntent
														.putExtra(
																android.content.Intent.EXTRA_TEXT,
																nstrCondition);

											} else {
												emailIntent
														.putExtra(
																android.content.Intent.EXTRA_TEXT,
																"Here I am.");
											}

											// The chooser is started without a request code, so
											// onActivityResult plays no part here; on return,
											// onStart closes the screen.
											startActivity(Intent
													.createChooser(emailIntent,
															"Send mail..."));
											intSelSendIndex = SEND_EMAIL;
											Toast.makeText(
													OtherEmailActivity.this,
													"Preparing E-Mail",
													Toast.LENGTH_SHORT).show();

										} else {
											// IF HIGHREZ THEN REPLACE THE
											// EXTENSION WITH .jpg
											if (intSelResIndex == HIGH_RES) {
												strShortFileName = strGetShortFileName(strShortFileName);
											}

											// strURI = "file://" +
											// external storage directory +
											// folder + file name
											strURI = "file://"
													+ Environment
															.getExternalStorageDirectory()
													+ "/" + strFoldername + "/"
													+ strShortFileName;

											Intent sendIntent = new Intent(
													Intent.ACTION_SEND);
											sendIntent
													.putExtra("sms_body",
															"Here I am (blue dot).");// send
																						// message
											sendIntent
													.putExtra(
															Intent.EXTRA_STREAM,
															Uri.parse(strURI));
											sendIntent.setType("*/*");
											startActivity(Intent
													.createChooser(sendIntent,
															"Share: "));
											intSelSendIndex = SEND_SMS;
											Toast.makeText(
													OtherEmailActivity.this,
													"Preparing Other List",
													Toast.LENGTH_SHORT).show();
										}
									}
								})
						
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									// No just dismisses the dialog; nothing is sent and the
									// selections stay as they are.
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).show();
											
			}
		});
		
		Button btnExit = (Button) findViewById(R.id.btnExit);

		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				Intent mIntent = new Intent();
				// Returns SMSEMAIL_DATA to the caller as the result code, not RESULT_OK.
				setResult(SMSEMAIL_DATA, mIntent);
				
				finish();
			}
		});
	}
	
	/**
	 * Swaps the last four characters for ".jpg", which assumes a dot plus three-letter extension.
	 * E.g. "img07.png" (9 characters) keeps indexes 0 to 4, "img07", and returns "img07.jpg". A
	 * name shorter than four characters makes substring throw.
	 */
	public String strGetShortFileName(String strShortFileName) {
		int intDotPos = (strShortFileName.length()) - 4;
		String strRetShortFileName = (strShortFileName.substring(0, intDotPos))
				+ ".jpg";
		return strRetShortFileName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on the result code, not the request code. RESULT_CANCELED (0), as when the user
		// backs out of FaceBookActivity, closes this screen too, while SMSEMAIL_DATA is only
		// logged.
		switch (resultCode) {
		case RESULT_CANCELED:
			Log.e("OtherEmailActivity()",
					"OtherEmailActivity() RESULT_CANCELED");
			finish();
			break;

		case SMSEMAIL_DATA:
			Log.e("OtherEmailActivity()", "OtherEmailActivity() SMSEMAIL_DATA");
			break;

		default:
			break;
		}
	}

	/**
	 * False until the first onStart. After that, any onStart sets result SMSEMAIL_DATA and
	 * finishes, so returning to this screen after it was stopped closes it.
	 */
	boolean blnFirstTime = false;

	// ===================
	// onStart
	// ===================

	@Override
	public void onStart() {
		super.onStart();

		if (blnFirstTime) {
			Intent mIntent = new Intent();
			setResult(SMSEMAIL_DATA, mIntent);
						
			finish();
		} else
			blnFirstTime = true;
		
		Log.e("OtherEmailActivity()", "OtherEmailActivity() onStart()");

	}

	// ===================
	// on Stop
	// ===================

	@Override
	public void onStop() {
		// This and the remaining lifecycle overrides only call through and log, at error level,
		// under the tag OtherEmailActivity().
		super.onStop();

		Log.e("OtherEmailActivity()", "OtherEmailActivity() OnStop()");
	}

	// ===================
	// on Pause
	// ===================

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("OtherEmailActivity()", "OtherEmailActivity() OnPause()");
	}

	// ===================
	// on Resume
	// ===================

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("OtherEmailActivity()", "OtherEmailActivity() OnResume()");
	}

	/**
	 * Coordinates from extras Item3 and Item4, possibly rewritten by the normalization in
	 * onCreate; a missing extra leaves them null.
	 */
	String strLatitude = "";
	String strLongitude = "";
	String strMsg = "";

	/**
	 * Sensor readings from extras Item6 to Item11, copied as text into the e-mail body with their
	 * units appended.
	 */
	public String strPressure = "";
	public String strTemperature = "";
	public String strMagField = "";
	public String strDegNorth = "";
	public String strPitch = "";
	public String strRoll = "";
}
