/*
 * Takes a video file name, position, message and sensor readings from the launching extras. Two
 * radio buttons choose between e-mail and another app, and after a yes/no dialog the video goes
 * out through a system chooser. intSelSendIndex and strMessage are the shared state: the radio
 * handlers set both, the dialog shows strMessage, and sendVideo branches on intSelSendIndex.
 * onStart closes the screen with SMSEMAIL_DATA once the user comes back from the chooser.
 */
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

/**
 * Sends a video of one activity folder by e-mail or to another app, with the position and the
 * sensor readings; the video counterpart of OtherEmailActivity.
 */
public class OtherEmailPlayActivity extends Activity {
	public static final String strEMAIL = "Send E-Mail?";
	public static final String strSMS = "Send Other?";

	/**
	 * These values also index SEND_SELECTION_ARRAY, so 1 shows "E-Mail Selected" and 2 shows
	 * "Other Selected"; index 0 is never selected, since the field is only ever set to these two.
	 */
	private static final int SEND_EMAIL = 1;
	private static final int SEND_SMS = 2;

	public static final String SEND_SELECTION_ARRAY[] = { "FaceBook Selected",
			"E-Mail Selected", "Other Selected" };

	public static final String FOLDERPREF = "DataCollector";
	public static final String ACTIVITYS_PIC_ID[] = { "1", "2", "3", "4", "5",
			"6", "7" };
	public static final int SMSEMAIL_DATA = 111;

	TextView txtSelection;

	private String strFoldername = "";
	private String strShortFileName = "";
	public int SELACTIVITY = 0;
	/**
	 * Starts on e-mail, matching the initial strMessage and the checked radio_email.
	 */
	private int intSelSendIndex = SEND_EMAIL;
	public String strMessage = strEMAIL;

	String strLatitude = "";
	String strLongitude = "";
	String strMsg = "";
	public String strPressure = "";
	public String strTemperature = "";
	public String strMagField = "";
	public String strDegNorth = "";
	public String strPitch = "";
	public String strRoll = "";

	boolean blnFirstTime = false;

	// ======================
	// onCreate
	// ======================

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otheremailplay);

		Log.d("OtherEmailPlayActivity()", "OtherEmailPlayActivity() onCreate()");

		// strFoldername and every reading are set only when extras are present; otherwise they
		// keep their empty defaults and SELACTIVITY stays 0.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			SELACTIVITY = b.getInt("com.dev.activ.Item1");
			strShortFileName = b.getString("com.dev.activ.Item2");
			strLatitude = b.getString("com.dev.activ.Item3");
			strLongitude = b.getString("com.dev.activ.Item4");
			strMsg = b.getString("com.dev.activ.Item5");
			strTemperature = b.getString("com.dev.activ.Item6");
			strMagField = b.getString("com.dev.activ.Item7");
			strDegNorth = b.getString("com.dev.activ.Item8");
			strPitch = b.getString("com.dev.activ.Item9");
			strRoll = b.getString("com.dev.activ.Item10");
			strPressure = b.getString("com.dev.activ.Item11");
			// SELACTIVITY must lie in 0 to 6; 0, for example, gives "DataCollector1".
			strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		}

		txtSelection = (TextView) findViewById(R.id.txtSelection);
		// The label colour marks the method: this colour is used for e-mail, here and in
		// radio_email's handler, and a different one for the other choice.
		txtSelection.setTextColor(0xffff9900);
		txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);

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
		// setChecked does not fire the click listener; the screen still matches the e-mail choice
		// because the fields start out that way.
		radio_email.setChecked(true);

		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog shows strMessage, so it asks about whichever method is selected when
				// Send is pressed; "No" only closes the dialog.
				new AlertDialog.Builder(OtherEmailPlayActivity.this)
						.setTitle("Question")
						.setMessage(strMessage)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								sendVideo();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).show();
			}
		});

		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(SMSEMAIL_DATA, new Intent());
				finish();
			}
		});
	}

	/** Sends the .mp4 of the activity folder by the selected method. */
	public void sendVideo() {
		// A file URI under external storage, made of the activity folder and strShortFileName.
		Uri uriVideo = Uri.parse("file://" + Environment.getExternalStorageDirectory()
				+ "/" + strFoldername + "/" + strShortFileName);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("video/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM, uriVideo);

		if (intSelSendIndex == SEND_EMAIL) {
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Where am I ?");
			// The full text, with the position and the received readings plus units, is written
			// only when a latitude is present; otherwise a short message is sent.
			if (strLatitude != null && strLatitude.length() > 0) {
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Here I am at\n" + strMsg
						+ "\nLOCATION\nLat " + strLatitude + " Long " + strLongitude
						+ "\nhttp://maps.google.com/maps?q=" + strLatitude + "," + strLongitude
						+ "\nCONDITIONS\nPressure=" + strPressure + " Milli Bars"
						+ "\nTemperature=" + strTemperature + " Degrees Celsius"
						+ "\nMagnetic Field Strength=" + strMagField + " micro Teslas"
						+ "\nCAMERA\nCamera Direction=" + strDegNorth + " Degrees North"
						+ "\nCamera Pitch=" + strPitch + " Degrees"
						+ "\nCamera Roll=" + strRoll + " Degrees");
			} else {
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Here I am.");
			}
			startActivity(Intent.createChooser(sendIntent, "Send mail..."));
			Toast.makeText(OtherEmailPlayActivity.this, "Preparing E-Mail", Toast.LENGTH_SHORT).show();
		} else {
			// The other path puts its text under "sms_body" instead of EXTRA_TEXT, so the position
			// and readings are not included.
			sendIntent.putExtra("sms_body", "Here I am (blue dot).");
			startActivity(Intent.createChooser(sendIntent, "Share: "));
			Toast.makeText(OtherEmailPlayActivity.this, "Preparing Other List", Toast.LENGTH_SHORT).show();
		}
	}

	// ===================
	// onStart
	// ===================

	@Override
	public void onStart() {
		super.onStart();
		// From the second onStart on, as after returning from the chooser, the screen answers
		// SMSEMAIL_DATA and closes, as OtherEmailActivity does.
		if (blnFirstTime) {
			setResult(SMSEMAIL_DATA, new Intent());
			finish();
		} else
			blnFirstTime = true;
	}
}
