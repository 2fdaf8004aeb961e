/*
 * Reads the position once at start, shows the camera preview on the SurfaceView and, while in the
 * foreground, updates six reading fields from the orientation, magnetic, pressure and temperature
 * sensors. onResume opens the camera and registers the listeners, and onPause unregisters and
 * releases them, so camera is non-null only between the two. Take calls takePicture, and
 * jpegCallback writes the JPEG and a PNG thumbnail, inserts an archive row with the latest
 * readings held in the string fields, and closes the screen.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The observing screen: the camera preview with the live sensor readings over it. Take stores the
 * camera's picture with its thumbnail in the activity folder and adds an archive row (table
 * "com.dev.activ.Item0", activity "Item1") with the readings, then answers SENSORVIEW_ACTIVITY;
 * Photo and Video answer that the map should start the camera app.
 */
public class SensorSurfaceViewActivity extends Activity implements SurfaceHolder.Callback, SensorEventListener
{
	/**
	 * 301 reports a stored picture; the Photo and Video buttons return 302 and 303 without storing
	 * anything.
	 */
	public static final int SENSORVIEW_ACTIVITY = 301;
	public static final int SENSORVIEW_CAMERA_ACTIVITY = 302;
	public static final int SENSORVIEW_VIDEO_ACTIVITY = 303;

	public static final String FOLDERPREF = "DataCollector";
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};
	public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr",
		"activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};

	/**
	 * Produces at least 14 characters; the callback reads the first 12 back as date and time.
	 */
	private final SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");
	/**
	 * Filled by fetchCurrActivityTableToArray; only row 0 is read, at columns 4, 5, 13 and 15.
	 */
	public String ACTIVITYCURRAttributes[][] = new String[2][27];
	private String strActivityDBTableName = "";
	private String strFoldername = "";
	public int SELACTIVITY = 0;
	private String strLatitude = "";
	private String strLongitude = "";

	// readings as text; "0" until the device's sensor gives one, as the map stores them
	public String strDegNorth = "0", strPitch = "0", strRoll = "0", strMagField = "0", strPressure = "0", strTemperature = "0";

	private SensorManager sensorManager;
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private TextView txtDegNorth, txtPitch, txtRoll, txtMagField, txtPressure, txtTemperature;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensorcameraview);
		Log.d("SensorSurfaceViewActivity()", "SensorSurfaceViewActivity() onCreate()");

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			strActivityDBTableName = extras.getString("com.dev.activ.Item0");
			SELACTIVITY = extras.getInt("com.dev.activ.Item1");
		}
		// SELACTIVITY, which must lie in 0 to 6, picks both the folder (0 gives "DataCollector1")
		// and, in getPosition, the current table.
		strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];

		txtDegNorth = (TextView) findViewById(R.id.txtDescr1);
		txtPitch = (TextView) findViewById(R.id.txtDescr2);
		txtRoll = (TextView) findViewById(R.id.txtDescr3);
		txtMagField = (TextView) findViewById(R.id.txtDescr4);
		txtPressure = (TextView) findViewById(R.id.txtDescr5);
		txtTemperature = (TextView) findViewById(R.id.txtDescr6);
		// Position values are whole microdegrees, which is why the location line divides by 1E6;
		// "51500000", for example, shows as 51.5.
		getPosition();
		((TextView) findViewById(R.id.txtLocation)).setText("Lat " + Double.parseDouble(strLatitude) / 1E6
				+ " Long " + Double.parseDouble(strLongitude) / 1E6);

		surfaceHolder = ((SurfaceView) findViewById(R.id.sview)).getHolder();
		// surfaceCreated is called by the holder when the surface appears and also by onResume
		// when the surface already exists, so the preview starts whichever comes first, the open
		// camera or the surface.
		surfaceHolder.addCallback(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		((Button) findViewById(R.id.btnCamera)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// While the camera is released, as after onPause, the press does nothing.
				if (camera != null)
					camera.takePicture(null, null, jpegCallback);
			}
		});
		((Button) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(SENSORVIEW_CAMERA_ACTIVITY);
				finish();
			}
		});
		((Button) findViewById(R.id.btnPlay)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(SENSORVIEW_VIDEO_ACTIVITY);
				finish();
			}
		});
	}

	/** The position as the map's camera path takes it: the last fix in auto mode, else the activity's current row. */
	private void getPosition()
	{
		DbAdapter mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		mDbHelper.close();
		strLatitude = ACTIVITYCURRAttributes[0][4];
		strLongitude = ACTIVITYCURRAttributes[0][5];
		// Column 15 equal to "1" switches to the device's last fix, and column 13 containing "1"
		// picks the GPS provider over the network one; without a fix, the stored row values stay.
		if (ACTIVITYCURRAttributes[0][15].contentEquals("1"))
		{
			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			Location location = locationManager.getLastKnownLocation(ACTIVITYCURRAttributes[0][13].contains("1")
					? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
			if (location != null)
			{
				// Degrees are scaled to microdegrees and truncated toward zero, so 51.5000004
				// gives 51500000.
				strLatitude = String.valueOf(Double.valueOf(location.getLatitude() * 1E6).longValue());
				strLongitude = String.valueOf(Double.valueOf(location.getLongitude() * 1E6).longValue());
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A sensor the device lacks is skipped, so its string stays "0".
		int[] types = {Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE};
		for (int type : types)
		{
			Sensor sensor = sensorManager.getDefaultSensor(type);
			if (sensor != null)
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		// The camera is opened again on every resume because onPause releases it.
		camera = Camera.open();
		if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid())
			surfaceCreated(surfaceHolder);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// One call unregisters all four sensors.
		sensorManager.unregisterListener(this);
		if (camera != null)
		{
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onSensorChanged(SensorEvent event)
	{
		switch (event.sensor.getType())
		{
		case Sensor.TYPE_ORIENTATION:
			// values[0] to values[2] are azimuth, pitch and roll in degrees; the cast truncates,
			// so 123.9 becomes "123".
			strDegNorth = String.valueOf((int) event.values[0]);
			strPitch = String.valueOf((int) event.values[1]);
			strRoll = String.valueOf((int) event.values[2]);
			txtDegNorth.setText("Deg North " + strDegNorth);
			txtPitch.setText("Pitch " + strPitch);
			txtRoll.setText("Roll " + strRoll);
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// The field strength is the length of the vector; x = 30, y = 40, z = 0, for example,
			// gives 50.
			strMagField = String.valueOf((int) Math.sqrt((x * x) + (y * y) + (z * z)));
			txtMagField.setText("Mag Field " + strMagField + " uT");
			break;
		case Sensor.TYPE_PRESSURE:
			strPressure = String.valueOf((int) event.values[0]);
			txtPressure.setText("Pressure " + strPressure + " mB");
			break;
		case Sensor.TYPE_AMBIENT_TEMPERATURE:
			strTemperature = String.valueOf((int) event.values[0]);
			txtTemperature.setText("Temperature " + strTemperature + " C");
			break;
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			if (camera != null)
			{
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		}
		catch (IOException e)
		{
			Log.e("SensorSurfaceViewActivity()", "surfaceCreated() setPreviewDisplay: " + e.getMessage());
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	/** Stores the picture and its 1-in-8 thumbnail, adds the archive row with the readings, answers 301. */
	private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback()
	{
		public void onPictureTaken(byte[] data, Camera camera)
		{
			String strDateTime = timeStampFormat.format(new Date());
			String strFilename = ACTIVITYS_PIC_ID[SELACTIVITY] + strDateTime + ".jpg";
			String strPath = Environment.getExternalStorageDirectory() + "/" + strFoldername + "/" + strFilename;
			try
			{
				FileOutputStream fos = new FileOutputStream(strPath);
				fos.write(data);
				fos.close();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 8 decodes at one eighth of the width and height, so 2048×1536
				// becomes 256×192.
				options.inSampleSize = 8;
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				// Gives the same path with its four-character ".jpg" extension replaced by ".png".
				FileOutputStream fosThumb = new FileOutputStream(strPath.substring(0, strPath.length() - 4) + ".png");
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fosThumb);
				fosThumb.close();
			}
			catch (IOException e)
			{
				Log.e("SensorSurfaceViewActivity()", "onPictureTaken() " + e.getMessage());
				// On a write failure the preview is restarted, since taking a picture stops it,
				// and no row is added.
				camera.startPreview();
				return;
			}
			// Characters 0 to 5 become dd/MM/yy and characters 6 to 11 become HH:mm:ss; the
			// milliseconds are dropped.
			String strDate = strDateTime.substring(0, 2) + "/" + strDateTime.substring(2, 4) + "/" + strDateTime.substring(4, 6);
			String strTime = strDateTime.substring(6, 8) + ":" + strDateTime.substring(8, 10) + ":" + strDateTime.substring(10, 12);
			DbAdapter mDbHelper = new DbAdapter(SensorSurfaceViewActivity.this);
			mDbHelper.open();
			// The row gets the position read at start, and the readings as they stand when the
			// picture arrives; the empty strings and "1" fill the columns in between.
			mDbHelper.createArchActivityItem(strActivityDBTableName, strFilename, strDate, strTime,
					strLatitude, strLongitude, "", "", "", "", "", "",
					"1", "", "", "", strPressure, strTemperature, strMagField, strDegNorth, strPitch, strRoll);
			mDbHelper.close();
			setResult(SENSORVIEW_ACTIVITY);
			finish();
		}
	};
}
