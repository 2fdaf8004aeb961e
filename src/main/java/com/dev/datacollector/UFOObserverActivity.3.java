package com.dev.datacollector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

public class UFOObserverActivity extends Activity {
	public PackageAndSystemInfoClass packageAndSystemInfo;

	public String strTAG;

	String strAppVerName;

	public GLSurfaceView mGLSurfaceView;

	public GameThread mGameThread;

	private ActivityManager _activityManager;
	private ActivityManager.MemoryInfo _memoryInfo;

	boolean blnFHelicopterLateralFwdPressed;

	private RadioButton radio_activity1;
	private RadioButton radio_activity2;
	private RadioButton radio_activity3;
	private RadioButton radio_activity4;
	private RadioButton radio_activity5;
	private RadioButton radio_activity6;
	private RadioButton radio_activity7;

	View theview;

	public String strReadAbleAndroidVersion;
	public int intReadAbleAndroidVersion;

	public int SELACTIVITY;

	public long lngRetVal;

	public int intEarthTextureSel;

	public static final String[] ACTIVITYS_PIC_ID = new String[] { "1", "2",
			"3", "4", "5", "6", "7" };

	public static final String[] ACTIVITYS_CURR_TABLE = { "activity1Curr",
			"activity2Curr", "activity3Curr", "activity4Curr",
			"activity5Curr", "activity6Curr", "activity7Curr" };

	private DbAdapter3 mDbHelper3; // 0=id, 1=myearthtextsel, 2=gfxoff

	private DbAdapter mDbHelper;
	public String[][] SELECTEDACTIVTYAttributes;
	public String[][] CONFIGAttributes;

	private DbAdapter5 mDbHelper5;

	public String[][] ACTIVITYCURR3Attributes;

	public Intent intentCameraViewActivity;

	public Intent intentClearViewActivity;
	public Intent intentSensorCameraView;
	public Intent intentSensorSurfaceViewActivity;

	public Intent intentListViewActivity;

	public Intent intentGridViewActivity;

	public Intent intentCamViewActivity;

	public Intent intentMapViewActivity;

	public Intent intentRunWebViewActivity;
	public Intent intentRunWebViewActivity2;
	public Intent intentRunWebViewActivity3;
	public Intent intentRunWebMapViewActivity;

	public Intent intentWebSiteViewActivity;
	public Intent intentWebSiteViewActivity2;

	/** Return the current FPS value */
	public float fps() {
		return _fps;
	}

	/** Log FPS to console every second if argument is true */
	public void logFps(boolean on) {
		_logFps = on;

		if (_logFps) {
			_timeLastSample = System.currentTimeMillis();
			_frameCount = 0;
		}
	}

	/**
	 * Call once per frame. Every 1000 ms or more, FPS becomes frames / seconds, e.g. 58 frames
	 * over 1160 ms gives 50. Free memory is then logged in whole megabytes and the counters reset.
	 */
	private void doFps() {
		_frameCount++;
		long now = System.currentTimeMillis();
		long delta = now - _timeLastSample;
		if (delta >= 1000) {
			_fps = _frameCount / (delta / 1000.0f);

			_activityManager.getMemoryInfo(_memoryInfo);

			// print Frame Per Second (FPS)
			Log.e("Game3DTest", "lngDrawTimeMs=" + lngDrawTimeMs + "ms  FPS: "
					+ Math.round(_fps) + ", availMem: "
					+ Math.round(_memoryInfo.availMem / 1048576L) + "MB");

			_timeLastSample = now;
			_frameCount = 0;
		}
	}

	private boolean _logFps;
	private long _timeLastSample;
	private long _frameCount;
	private float _fps;

	public long lngDrawTimeMs;

	/**
	 * Returns a new array with each element grown by a tenth, e.g. 20 becomes 22 and -5 becomes
	 * -5.5. The input is left unchanged.
	 */
	public float[] fltRetResizededElementsInArray(float fltArray[]) {
		final float fltPct = 10; // to increase size by 10%
		float fltRetArray[] = new float[fltArray.length];
		for (int i = 0; i < fltArray.length; i++) {
			fltRetArray[i] = fltArray[i] + (fltArray[i] / fltPct);
		}
		return fltRetArray;
	}

	public boolean blnDoNotDraw = false;

	public boolean blnGraphicsOff = false;
	boolean blnSmallScreen = false;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.clear();

		if (intEarthTextureSel == 0) {
			menu.add(0, 1, 0, "Clouds ON");
		} else {
			menu.add(0, 1, 0, "Clouds");
		}

		if (intEarthTextureSel == 1) {
			menu.add(0, 2, 0, "Land ON");
		} else {
			menu.add(0, 2, 0, "Land");
		}

		if (intEarthTextureSel == 2) {
			menu.add(0, 3, 0, "Night ON");
		} else {
			menu.add(0, 3, 0, "Night");
		}

		return true;
	}

	boolean blnMenu1, blnMenu2, blnMenu3, blnMenu4;

	public void clear_menus() {
		blnMenu1 = false;
		blnMenu2 = false;
		blnMenu3 = false;
		blnMenu4 = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		clear_menus();

		switch (item.getItemId()) {
		case 1:
			intEarthTextureSel = 0;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);

			break;
		case 2:
			intEarthTextureSel = 1;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);

			break;
		case 3:
			intEarthTextureSel = 2;
			ACTIVITYCURR3Attributes[0][1] = String.valueOf(intEarthTextureSel);
			mDbHelper3.updateCurrActivityItemArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], 1, ACTIVITYCURR3Attributes);
			break;

		default:
			ret = false;
			break;
		}
		return ret;
	}

	public int intInitState;

	public boolean blnSVCometRunning;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Build.VERSION.SDK is the API level as a string, so parseInt gives e.g. 8 for "8".
		strReadAbleAndroidVersion = android.os.Build.VERSION.SDK;
		intReadAbleAndroidVersion = Integer
				.parseInt(strReadAbleAndroidVersion);
		// strTAG is never assigned in the code shown, so this tag and the message prefix can be
		// null.
		Log.e(strTAG, strTAG + " onCreate() SDKreadAbleAndroidVersion="
				+ strReadAbleAndroidVersion);

		if (mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The selection passed in the intent is written back at once into the stored
			// selected-activity row. That row's id in column 0 must parse as a long.
			this.SELACTIVITY = (int) extras
					.getInt("com.dev.activ.intselactivity");
			lngRetVal = mDbHelper
					.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);

			long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
			mDbHelper.updateSelectedActivityItem(lngRecId,
					SELECTEDACTIVTYAttributes[0][1]);
		}
		// SELACTIVITY indexes both ACTIVITYS_PIC_ID and ACTIVITYS_CURR_TABLE. An extra outside
		// 0..6 throws ArrayIndexOutOfBoundsException here, before any table is opened. Example: 2
		// gives "UFOObserver3" and "activity3Curr".
		String strFoldername = "UFOObserver" + ACTIVITYS_PIC_ID[SELACTIVITY];
		Log.e(strTAG, "onCreate() SELACTIVITY=" + SELACTIVITY
				+ " strFoldername=" + strFoldername);

		if (mDbHelper3 == null) {
			mDbHelper3 = new DbAdapter3(this);
			mDbHelper3.open();
		}

		lngRetVal = mDbHelper3.fetchCurrActivityTableToArray(
				ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR3Attributes);

		// A count below 1 means this activity's current-row table is empty. A row of "0" strings
		// is created and fetched again, so the parseInt calls below always have a row to read.
		if (lngRetVal < 1) {
			lngRetVal = mDbHelper3.createCurrActivityItem(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], "0", "0",
					"0", "0", "0",
					"0", "0", "0", "0", "0", "0", "0", "0",
					"0", "0", "0", "0", "0", "0", "0", "0",
					"0", "0", "0", "0", "0");

			lngRetVal = mDbHelper3.fetchCurrActivityTableToArray(
					ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURR3Attributes);
		}

		// Column 1 of the per-activity row holds the earth texture choice (0..2), matching menu
		// items 1..3. A non-numeric value throws NumberFormatException here.
		intEarthTextureSel = Integer.parseInt(ACTIVITYCURR3Attributes[0][1]);

		// Column 2 equal to 1 turns graphics off. Any other number leaves them on.
		if (Integer.parseInt(ACTIVITYCURR3Attributes[0][2]) == 1) {
			blnGraphicsOff = true;

		} else {
			blnGraphicsOff = false;
		}

		if (mDbHelper5 == null) {
			mDbHelper5 = new DbAdapter5(this);
			mDbHelper5.open();
		}

		mGLSurfaceView = new TouchSurfaceView(this);

		this.setContentView(mGLSurfaceView);
		mGLSurfaceView.requestFocus();
		mGLSurfaceView.setFocusableInTouchMode(true);

		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		int height = display.getHeight();

		LayoutInflater li = LayoutInflater.from(this);
		theview = li.inflate(R.layout.intro, null);

		addContentView(theview, new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT));

		TableLayout t1 = (TableLayout) findViewById(R.id.tableview2);
		// The table is sized to the display height minus 150 pixels, e.g. 800 gives 650.
		t1.setLayoutParams(new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT, height - 150));

		// The handler ignores every message. The thread is only given something to post to.
		mGameThread = new GameThread(this, new Handler() {
			@Override
			public void handleMessage(Message m) {
			}

		});

		mGameThread.setRunning(true);
		// start() throws IllegalThreadStateException if this thread object was already started,
		// and resume() is the fallback taken then.
		try {
			mGameThread.start();
		} catch (IllegalThreadStateException e) {
			mGameThread.resume();
		}

		packageAndSystemInfo = new PackageAndSystemInfoClass(this);

		if (mDbHelper == null) {
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();
		}

		// Fetched again after the intent block. When no row exists, a default row with selection
		// "0" is created first.
		lngRetVal = mDbHelper
				.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);

		if (lngRetVal < 1) {
			lngRetVal = mDbHelper.createSelectedActivityItem("0");
			lngRetVal = mDbHelper
					.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
		}

		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);

		// An empty config table gets seven rows, one per activity, in index order. Row i must line
		// up with ACTIVITYS_CURR_TABLE[i] and radio i+1, because column 4 gives the label and
		// dialog text.
		if (lngRetVal < 1) {
			lngRetVal = mDbHelper.createConfActivityItem(
					"activity1Arch", "activity1Curr",
					"1", "UFOObserver 1", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity2Arch", "activity2Curr",
					"2", "UFOObserver 2", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity3Arch", "activity3Curr",
					"3", "UFOObserver 3", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity4Arch", "activity4Curr",
					"4", "UFOObserver 4", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity5Arch", "activity5Curr",
					"5", "UFOObserver 5", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity6Arch", "activity6Curr",
					"6", "UFOObserver 6", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper.createConfActivityItem(
					"activity7Arch", "activity7Curr",
					"7", "UFOObserver 7", "Field1", "Field2", "Field3",
					"Field4", "Field5", "Field6", "Field7", "Field8",
					"Pressure mB", "Temp. Celsius", "Mag.Field uT");

			lngRetVal = mDbHelper
					.fetchConfActivityTableToArray(CONFIGAttributes);

		}

		// Without an SD card the dialog's OK finishes the activity. The radio and button setup
		// below still runs first.
		if (!checkSDCARDExists()) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("NOTE");
			alertDialog.setMessage("Sorry. This App requires an SD Card.");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					finish();
				}
			});

			alertDialog.show();

		} else {

			checkSDCARDfolders();

		}

		radio_activity1 = (RadioButton) findViewById(R.id.radio_activity1);

		radio_activity1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity1.isChecked()) {
					SELACTIVITY = 0;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity1.getText() + " Selected",
							Toast.LENGTH_SHORT).show();

					continueApp();

				}

			}
		});
		radio_activity1.setText((String) CONFIGAttributes[0][4]);

		radio_activity2 = (RadioButton) findViewById(R.id.radio_activity2);

		radio_activity2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity2.isChecked()) {
					SELACTIVITY = 1;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity2.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity2.setText((String) CONFIGAttributes[1][4]);

		radio_activity3 = (RadioButton) findViewById(R.id.radio_activity3);

		radio_activity3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity3.isChecked()) {
					SELACTIVITY = 2;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity3.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity3.setText((String) CONFIGAttributes[2][4]);

		radio_activity4 = (RadioButton) findViewById(R.id.radio_activity4);

		radio_activity4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity4.isChecked()) {
					SELACTIVITY = 3;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity4.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity4.setText((String) CONFIGAttributes[3][4]);

		radio_activity5 = (RadioButton) findViewById(R.id.radio_activity5);

		radio_activity5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity5.isChecked()) {
					SELACTIVITY = 4;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity5.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity5.setText((String) CONFIGAttributes[4][4]);

		radio_activity6 = (RadioButton) findViewById(R.id.radio_activity6);

		radio_activity6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity6.isChecked()) {
					SELACTIVITY = 5;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity6.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity6.setText((String) CONFIGAttributes[5][4]);

		radio_activity7 = (RadioButton) findViewById(R.id.radio_activity7);

		radio_activity7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (radio_activity7.isChecked()) {
					SELACTIVITY = 6;

					Toast.makeText(
							UFOObserverActivity.this,
							radio_activity7.getText() + " Selected",
							Toast.LENGTH_SHORT).show();
					continueApp();
				}

			}
		});
		radio_activity7.setText((String) CONFIGAttributes[6][4]);

		// With no intent extras, the first activity is checked whatever SELACTIVITY holds.
		// Otherwise the stored index picks the radio, and values outside 0..6 check none.
		if (extras == null) {
			radio_activity1.setChecked(true);

		} else {

			switch (SELACTIVITY) {
			case 0:
				radio_activity1.setChecked(true);
				break;
			case 1:
				radio_activity2.setChecked(true);
				break;
			case 2:
				radio_activity3.setChecked(true);
				break;
			case 3:
				radio_activity4.setChecked(true);
				break;
			case 4:
				radio_activity5.setChecked(true);
				break;
			case 5:
				radio_activity6.setChecked(true);
				break;
			case 6:
				radio_activity7.setChecked(true);
				break;
			default:
				break;
			}

		}

		Context ctx = getApplicationContext();

		intentClearViewActivity = new Intent(ctx, ClearViewActivity.class);

		intentSensorCameraView = new Intent(ctx, SensorCameraView.class);
		intentSensorSurfaceViewActivity = new Intent(ctx,
				SensorSurfaceViewActivity.class);
		intentCamViewActivity = new Intent(ctx, CamView.class);
		intentMapViewActivity = new Intent(ctx, MapViewActivity.class);
		intentListViewActivity = new Intent(ctx, ListViewActivity.class);
		intentGridViewActivity = new Intent(ctx, GridViewActivity.class);
		intentCameraViewActivity = new Intent(ctx, CameraViewActivity.class);
		intentRunWebViewActivity = new Intent(ctx,
				WebMapViewActivityHeight.class);
		intentRunWebMapViewActivity = new Intent(ctx,
				WebMapViewActivity1Height.class);
		intentRunWebViewActivity2 = new Intent(ctx, WebMapViewActivity2.class);
		intentRunWebViewActivity3 = new Intent(ctx, WebMapViewActivity3.class);
		intentWebSiteViewActivity = new Intent(ctx, WebSiteViewActivity.class);
		intentWebSiteViewActivity2 = new Intent(ctx,
				WebSiteViewActivity2.class);

		Button btnWebSite = (Button) findViewById(R.id.btnWebSite);
		btnWebSite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons and every radio listener act only once intInitState has reached 11.
				// Below that, taps are ignored, so the radio can change SELACTIVITY without
				// opening the dialog.
				if (intInitState >= 11) {
					startWebSiteViewActivity();
				}
			}
		});

		Button btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continueApp();

			}
		});

		strAppVerName = packageAndSystemInfo.getAppVersionName();
		/* set the text that will be the title of the screen */
		setTitle("UFO Observer" + "    (ver " + strAppVerName + ")");

	}

	/**
	 * Busy-waits on the calling thread, burning CPU without sleeping. On the UI thread this blocks
	 * input for the whole wait.
	 */
	void DelayOrg(int Seconds) {
		long Time = System.currentTimeMillis();
		while (System.currentTimeMillis() < ((Seconds * 1000) + Time))
			;
	}

	/**
	 * Same busy-wait as DelayOrg, measured in milliseconds.
	 */
	void Delay(int milliSeconds) {
		long Time = System.currentTimeMillis();
		while (System.currentTimeMillis() < ((milliSeconds * 1) + Time))
			;
	}

	public void continueApp() {
		// Gate on intInitState >= 11. Before that a click does nothing, and SELACTIVITY may
		// already have changed with no confirmation.
		if (intInitState >= 11) {
			new AlertDialog.Builder(UFOObserverActivity.this)
					.setTitle("Question")
					.setMessage(
							"Use " + CONFIGAttributes[SELACTIVITY][4] + " ?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Large screens hide the intro overlay and start the in-place
									// animation flags. Small screens stop drawing and hand off to
									// the map view instead.
									if (!blnSmallScreen) {
										theview.setVisibility(View.GONE);
										blnSVCometRunning = true;
										blnFHelicopterLateralFwdPressed = true;

									} else {
										blnDoNotDraw = true;
										initialise();
										startMapViewActivity();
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
	}

}
