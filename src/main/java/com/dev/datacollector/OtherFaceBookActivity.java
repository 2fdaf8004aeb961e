/*
 * Runs a screen where the user picks one of three send targets with radio buttons, confirms in a
 * dialog, and then starts the matching outside action. The three targets are picking an image from
 * the device's internal media store, opening a fixed web page, or sharing through a chooser.
 * intSelSendIndex and strMessage are set together by the radio listeners and read later by the
 * dialog's Yes button. A picked image's URI is stored in strURI and passed to
 * DisplayPictureUriActivity. The result code that activity returns decides whether to finish,
 * reopen the picker or hand the URI on to FaceBookActivity.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Array;
import java.text.Collator;
import java.util.Locale;

public class OtherFaceBookActivity extends Activity {
	/**
	 * Codes used for results and requests; SMSEMAIL_DATA is both the result code set on exit and
	 * the request code used when starting FaceBookActivity.
	 */
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int SMSEMAIL_DATA = 111;
	public static final int EXPORT_DATA = 109;
	public static final String FOLDERPREF = "DataCollector";
	/**
	 * Questions shown in the confirmation dialog, one per send target, copied into strMessage by
	 * the radio listeners.
	 */
	public static final String strFACEBOOK = "DataCollector FaceBook?";
	public static final String strEMAIL = "View Internet FaceBook Web Site?";
	public static final String strSMS = "Send Other?";
	public static final int DEBUG_ON = 0;

	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5", "6",
		"7" };
	private static final String APP_TAG = "DataCollector";
	private static final String FILE_TAG = " OtherFaceBookActivity() ";
	/**
	 * Values that intSelSendIndex takes, also used as indexes into SEND_SELECTION_ARRAY.
	 */
	private static final int SEND_FACEBOOK = 0;
	private static final int SEND_EMAIL = 1;
	private static final int SEND_SMS = 2;

	/**
	 * Labels shown in txtSelection, indexed by the send target (0, 1 or 2).
	 */
	public static final String[] SEND_SELECTION_ARRAY = { "DataCollector FaceBook",
		"Internet FaceBook", "Other Selected" };
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch",
		"activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch",
		"activity6Arch", "activity7Arch" };
	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr",
		"activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr",
		"activity6Curr", "activity7Curr" };

	public int NUM_HEADER_COLUMNS = 22;
	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;// 0-15
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	private String strFoldername = "", strShortFileName = "";
	public int SELACTIVITY = 0;
	/**
	 * Result code that, when returned to onActivityResult, starts FaceBookActivity with the picked
	 * URI.
	 */
	protected static final int SELECTED_URI_PICTURE = 157;
	/**
	 * onCreate sets its strength to 0 (primary), so comparisons ignore case and accent
	 * differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);
	/**
	 * Current send target, 0 to 2; the dialog's Yes button branches on it.
	 */
	private int intSelSendIndex = 0;

	TextView txtSelection;
	public FileType enFileSelected = FileType.CSV;
	/**
	 * Message for the confirmation dialog, kept in step with intSelSendIndex.
	 */
	public String strMessage = strFACEBOOK;
	private String strActivityDBTableName = "";
	/**
	 * String form of the image URI returned by the picker; sent as the share stream and forwarded
	 * to FaceBookActivity.
	 */
	public String  strURI = "";
	public String strURL = "";
	/**
	 * Request and result codes passed between this screen, the image picker and
	 * DisplayPictureUriActivity.
	 */
	protected static final int DISPLAY_URI_ALBUM = 155;
	protected static final int DISPLAY_URI_PICTURE = 156;
	protected static final int EXIT_URI_PICTURE = 158;
	public enum FileType {
		CSV, XML
	}


	public int NUM_ACTIVITY_RECORDS = 200;
	public int NUM_ACTIVITY_ATTRIBUTES = 21;											// 0-20
	public String ACTIVITYS[] = new String[NUM_ACTIVITY_RECORDS];
	public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
	/**
	 * Two rows of 21 + 1 + 3 + 2 = 27 columns.
	 */
	public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];

	public int intNumROws = 0;
	/**
	 * DataCollector database helper
	 */
	private DbAdapter mDbHelper = null;

	int intLat = 0;
	int intLon = 0;
	String strLat = "";
	String strLat1 = "";
	String strLat2 = "";
	String strLon = "";
	String strLon1 = "";
	String strLon2 = "";
	String strLatitude = "";
	String strLongitude = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherfacebook);

		Log.d("OtherFaceBookActivity()", "OtherFaceBookActivity() onCreate()");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Activity number passed on unchanged to FaceBookActivity; getInt yields 0 if the key
			// is absent.
			SELACTIVITY = extras.getInt("com.dev.activ.Item0");
			Log.e("OtherFaceBookActivity()", "OtherFaceBookActivity() strURI="
					+ strURI);
		}
		// Start on target 0 with its label, message and colour, to match the radio button checked
		// below.
		intSelSendIndex = 0;
		txtSelection = (TextView) findViewById(R.id.txtSelection);
		// ARGB colour; each target has its own label colour.
		txtSelection.setTextColor(0xFF6699FF);
		txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);
		strMessage = strFACEBOOK;
		usCollator.setStrength(0);

		/**
		 * Radio buttons choose where to send
		 */
		RadioButton radio_facebook = (RadioButton) findViewById(R.id.radio_facebook);
		// Each radio listener updates index, message, colour and label together so the dialog and
		// label always agree.
		radio_facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intSelSendIndex = 0;
				strMessage = strFACEBOOK;
				txtSelection.setTextColor(0xFF6699FF);
				txtSelection.setText(SEND_SELECTION_ARRAY[ intSelSendIndex ]);
			}
		});

		RadioButton radio_email = (RadioButton) findViewById(R.id.radio_email);
		radio_email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intSelSendIndex = 1;
				strMessage = strEMAIL;
				txtSelection.setTextColor(0xFFFF9900);
				txtSelection.setText(SEND_SELECTION_ARRAY[ intSelSendIndex ]);
			}
		});

		RadioButton radio_sms = (RadioButton) findViewById(R.id.radio_sms);
		radio_sms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intSelSendIndex = SEND_SMS;
				strMessage = strSMS;
				txtSelection.setTextColor(0xffff0000);
				txtSelection.setText(SEND_SELECTION_ARRAY[ intSelSendIndex ]);
			}
		});
		// Only marks the default button; the matching state was already set above rather than by
		// its click listener.
		radio_facebook.setChecked(true);
		
		final Button btnSend = (Button) findViewById(R.id.btnSend);;
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// strMessage is read when Send is pressed, so the question reflects the most
				// recent radio choice.
				new AlertDialog.Builder(OtherFaceBookActivity.this)
						.setTitle("Question")
						.setMessage(strMessage)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										if (intSelSendIndex == SEND_FACEBOOK) {
											Log.e(APP_TAG,
													FILE_TAG
															+ "onActivityResult() intSelSendIndex="
															+ intSelSendIndex);
											// Opens the image picker on internal storage; the
											// chosen image comes back to onActivityResult under
											// DISPLAY_URI_ALBUM.
											startActivityForResult(new Intent(
													Intent.ACTION_PICK,
													android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI),
													DISPLAY_URI_ALBUM);
										} else if (intSelSendIndex == SEND_EMAIL) {
											// Opens a web page in a viewer for result with request
											// code 0; on return it falls to the resultCode switch,
											// where RESULT_CANCELED finishes this screen.
											Intent intent = new Intent(
													Intent.ACTION_VIEW, Uri
															.parse("http://www.facebook.com"));
											startActivityForResult(intent, 0);
											intSelSendIndex = SEND_EMAIL;
											Toast.makeText(
													OtherFaceBookActivity.this,
													"Preparing Facebook Website",
													Toast.LENGTH_SHORT).show();
										} else {
											// Shares through the system chooser, attaching
											// whatever URI strURI holds from the last picked
											// image; started without waiting for a result.
											Intent sendIntent = new Intent(
													android.content.Intent.ACTION_SEND);
											sendIntent.putExtra("sms_body",
													"Here I am (blue dot).");
											sendIntent.putExtra(
													Intent.EXTRA_STREAM,
													Uri.parse(strURI));
											// The wildcard MIME type lets any app that accepts a
											// share appear in the chooser.
											sendIntent.setType("*/*");
											startActivity(Intent.createChooser(
													sendIntent, "Share: "));
											intSelSendIndex = SEND_SMS;
											Toast.makeText(
													OtherFaceBookActivity.this,
													"Preparing Other List",
													Toast.LENGTH_SHORT).show();
										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).show();
			}
		});
		// Going to Exit
		final Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Empty result intent; the caller tells this screen ended through the
				// SMSEMAIL_DATA result code.
				Intent mIntent = new Intent();
				setResult(SMSEMAIL_DATA, mIntent);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.e(APP_TAG, FILE_TAG + "onActivityResult() requestCode="
				+ requestCode + "  resultCode=" + resultCode);
		// Only a successful return from the picker request reaches here; getData holds the content
		// URI of the chosen image.
		if ((requestCode == DISPLAY_URI_ALBUM) && (resultCode == RESULT_OK)) {
			Uri selectedImage = intent.getData();
			strURI = String.valueOf(selectedImage);
			// Hands the URI to the display screen; whatever result code it returns is handled in
			// the switch below.
			Intent displayIntent = new Intent(this, DisplayPictureUriActivity.class);
			displayIntent.putExtra("com.dev.activities.Item0", strURI );
			startActivityForResult(displayIntent, DISPLAY_URI_PICTURE);
		} else {
			// Switches on resultCode rather than requestCode, so the custom codes a child screen
			// returns choose the next step; any other code is ignored. For example, backing out of
			// the picker returns RESULT_CANCELED (0) and closes this screen.
			switch (resultCode) {
			case RESULT_CANCELED:
				finish();
				break;
			case DISPLAY_URI_ALBUM:
				Log.e(APP_TAG, FILE_TAG + "onActivityResult() requestCode="
						+ requestCode + "  resultCode=DISPLAY_URI_ALBUM");
				// Reopens the picker, letting the user choose another image from the display
				// screen.
				startActivityForResult(new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI),
						DISPLAY_URI_ALBUM);
				break;
			case SELECTED_URI_PICTURE:
				// Forwards the activity number, file name, coordinates and image URI as extras
				// Item0 to Item4.
				Intent editIntent = new Intent(this, FaceBookActivity.class);
				editIntent.putExtra("com.dev.activ.Item0", SELACTIVITY);
				editIntent.putExtra("com.dev.activ.Item1", strShortFileName);
				editIntent.putExtra("com.dev.activ.Item2", strLatitude);
				editIntent.putExtra("com.dev.activ.Item3", strLongitude);
				editIntent.putExtra("com.dev.activ.Item4", strURI);
				Log.e(APP_TAG, FILE_TAG + "onActivityResult() strURI=" + strURI);
				// Uses SMSEMAIL_DATA as the request code, so that result code is what comes back
				// here.
				startActivityForResult(editIntent, SMSEMAIL_DATA);

				break;
			}
		}
	}

	/**
	 * The lifecycle overrides below only log each transition before calling through to the
	 * superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.d("OtherFaceBookActivity()", "OtherFaceBookActivity() onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("OtherFaceBookActivity()", "OtherFaceBookActivity() OnStop()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("OtherFaceBookActivity()", "OtherFaceBookActivity() OnPause()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("OtherFaceBookActivity()", "OtherFaceBookActivity() OnResume()");
	}

}
