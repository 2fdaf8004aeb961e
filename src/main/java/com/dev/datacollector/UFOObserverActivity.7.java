package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UFOObserverActivity extends Activity
{

	/**
	 * Parallel to ACTIVITYS_PIC_ID, with seven entries. SELACTIVITY indexes this table, so it must
	 * stay within 0 to 6.
	 */
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = { "activity1Arch", "activity2Arch",
			"activity3Arch", "activity4Arch", "activity5Arch",
			"activity6Arch", "activity7Arch" };

	/**
	 * Each ID becomes a folder suffix under external storage, one folder per activity.
	 */
	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5", "6", "7" };

	public Intent intentMapViewActivity;

	public Intent intentClearViewActivity;

	public Intent intentSensorCameraView;

	public Intent intentSensorSurfaceViewActivity;

	public Intent intentCamViewActivity;

	public Intent intentListViewActivity;

	public Intent intentRunWebViewActivity;
	
	public Intent intentRunWebMapViewActivity;

	// Friendly Helicopter
	int intActNumFriendlyHelicopter;

	public Helicopter[] clsFriendlyHelicopter;

	/******************************************************************************
	 * 
	 * position in 3D space (XZ)
	 *
	 ******************************************************************************/

	// Camera POSITION
	public float mCameraEyeX;
	public float mCameraEyeZ;

	public double dblFriendlyHelicopterHeadingView;

	// Friendly missile position
	public Missile[] clsFriendlyMissiles;

	/******************************************************************************
	 * 
	 * POSITION IN 3D SPACE (XZ)
	 *
	 ******************************************************************************/

	// Camera POSITION
	public float mCameraCenterViewX;
	public float mCameraCenterViewZ;

	// Camera POSITION Background
	public float mCameraCenterViewBgX;
	public float mCameraCenterViewBgZ;

	// Dble Helicopter heading
	public double dblHeadingAdj;

	// Friendly Helicopter P1 Polygon in XZ
	public fltPolygon[] pFriendlyHelicopterP1;

	// Friendly helicopter build up of coords
	float[] fltFriendlyHelicopterArrayP1X;
	float[] fltFriendlyHelicopterArrayP1Z;

	// Friendly Helicopter NOSE
	public float mFHelicopterFrontX;
	public float mFHelicopterFrontZ;

	/******************************************************************************
	 * 
	 * CAMERA EYE
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FHelicopter_CameraEyeXZ(double dblHeading)
	{

		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// eye position offset
		double dblH = 4.5;

		// Headings fold into four 90 degree quadrants and the sign pair picks the direction. The
		// last branch takes 270 up to 360 and also any heading outside 0 to 360, including
		// negatives.
		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX + fltX;
			mCameraEyeZ = mFHelicopterFrontZ - fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX + fltX;
			mCameraEyeZ = mFHelicopterFrontZ + fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX - fltX;
			mCameraEyeZ = mFHelicopterFrontZ + fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = mFHelicopterFrontX - fltX;
			mCameraEyeZ = mFHelicopterFrontZ - fltY;

		}

	}

	/******************************************************************************
	 * 
	 * Complete the Polygon
	 *
	 ******************************************************************************/
	public void Entity_Update_Friendly_Helicopter_2D_Collision_Area()
	{

		float[] fltX;
		float[] fltY;
		int intSize;

		// Polygon of friend helis
		for (int intCtrHeli = 0; intCtrHeli < intActNumFriendlyHelicopter; intCtrHeli++)
		{

			// Points to the helicopter skin (P)
			fltX = fltFriendlyHelicopterArrayP1X.clone();
			fltY = fltFriendlyHelicopterArrayP1Z.clone();

			// The X length sets the count for both axes, so the Z outline must be at least as long
			// as the X outline.
			intSize = fltX.length;

			for (int ictr = 0; ictr < intSize; ictr++)
			{

				// Adding a fifth scales each point by 1.2 about the origin, then moves it to the
				// helicopter position. Example: an outline point 10 at position 100 becomes 10 + 2
				// + 100 = 112.
				fltX[ictr] = fltX[ictr] + (fltX[ictr] / 5)
						+ clsFriendlyHelicopter[intCtrHeli].fltHelicopterXPos;
				fltY[ictr] = fltY[ictr] + (fltY[ictr] / 5)
						+ clsFriendlyHelicopter[intCtrHeli].fltHelicopterZPos;

			}

			pFriendlyHelicopterP1[intCtrHeli] = new fltPolygon(fltX, fltY,
					intSize);
		}

	}

	/******************************************************************************
	 * 
	 * CAMERA EYE
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FMissile_CameraEyeXZ(double dblHeading)
	{

		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// eye position offset
		double dblH = 4.5;

		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos + fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos - fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos + fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos + fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos - fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos + fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraEyeX = clsFriendlyMissiles[0].fltMissileXPos - fltX;
			mCameraEyeZ = clsFriendlyMissiles[0].fltMissileZPos - fltY;

		}

	}

	/******************************************************************************
	 * 
	 * CAMERA CENTER
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FMissile_ViewXZ(double dblHeading)
	{

		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// local heading, the field of the same name is left untouched
		double dblHeadingAdj;

		// view distance
		double dblH = 40;

		// background view distance
		double dblHBg = 10;

		// Same quadrant folding as the eye methods, with the signs reversed so the center lies
		// across from the nose offset.
		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}

		// This stores the folded 0 to 90 angle, not the full heading, so the quadrant is lost
		// here.
		dblFriendlyHelicopterHeadingView = dblHeadingAdj;

	}

	/******************************************************************************
	 * 
	 * CAMERA CENTER
	 *
	 ******************************************************************************/
	public void Entity_Rotate_To_Bearing_FHelicopter_ViewXZ(double dblHeading)
	{

		float fltY;
		float fltX;
		double dblx;
		double dbly;

		double dblHeadingRads;

		// local heading, the field of the same name is left untouched
		double dblHeadingAdj;

		// view distance
		double dblH = 40;

		// background view distance
		double dblHBg = 10;

		if (((dblHeading >= 0) && (dblHeading < 90)))
		{

			// degrees
			dblHeadingAdj = 90 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}
		else if (((dblHeading >= 90) && (dblHeading < 180)))
		{

			// degrees
			dblHeadingAdj = dblHeading - 90;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX - fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX - fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else if (((dblHeading >= 180) && (dblHeading < 270)))
		{

			// degrees
			dblHeadingAdj = 270 - dblHeading;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ - fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ - fltY;

		}
		else
		{

			// degrees
			dblHeadingAdj = dblHeading - 270;

			dblHeadingRads = Math.toRadians(dblHeadingAdj);
			dblx = dblH * (Math.cos(dblHeadingRads));
			dbly = dblH * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewX = mCameraEyeX + fltX;
			mCameraCenterViewZ = mCameraEyeZ + fltY;

			dblx = dblHBg * (Math.cos(dblHeadingRads));
			dbly = dblHBg * (Math.sin(dblHeadingRads));
			fltX = (float) dblx;
			fltY = (float) dbly;

			mCameraCenterViewBgX = mCameraEyeX + fltX;
			mCameraCenterViewBgZ = mCameraEyeZ + fltY;

		}

		dblFriendlyHelicopterHeadingView = dblHeadingAdj;

	}

	/******************************************************************************
	 * 
	 * SD card
	 * 
	 * 
	 ******************************************************************************/
	public boolean checkSDCARDExists()
	{
		// check for SD card

		String state = Environment.getExternalStorageState();

		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			// We can read and write the media
			mExternalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			// We can only read the media
			mExternalStorageWriteable = false;
		}
		else
		{
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageWriteable = false;
		}
		return mExternalStorageWriteable;
	}

	/**
	 * Copies the bundled web pages, scripts and images into one folder per entry of
	 * ACTIVITYS_PIC_ID. It needs mounted, writable external storage.
	 */
	public void checkSDCARDfolders()
	{

		// copy the raw resources onto the SD card, one folder per activity
		for (int i = 0; i < ACTIVITYS_PIC_ID.length; i++)
		{

			String strFoldername = Environment.getExternalStorageDirectory()
					+ "/UFOObserver" + ACTIVITYS_PIC_ID[i];

			boolean blnDirAlreadyExists = false;

			File sddir = new File(strFoldername);

			// mkdirs returns false when the folder already exists and also when it cannot be
			// created. Both cases take the refresh branch below.
			if (!sddir.mkdirs())
			{
				blnDirAlreadyExists = true;
			}

			// A newly created folder gets the full set of files.
			if (blnDirAlreadyExists == false)
			{

				InputStream fIn;

				// The trailing slash is needed because copyFileFromRawToSDCARD joins folder and
				// file name directly.
				strFoldername = strFoldername + "/";
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewv2_3);
				copyFileFromRawToSDCARD(fIn, strFoldername, "MAPVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"STREETVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV31.html");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetmenu);
				copyFileFromRawToSDCARD(fIn, strFoldername, "streetmenu.js");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.include);
				copyFileFromRawToSDCARD(fIn, strFoldername, "include.js");

				// JS
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.labels);
				copyFileFromRawToSDCARD(fIn, strFoldername, "labels.js");

				// html
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.help);
				copyFileFromRawToSDCARD(fIn, strFoldername, "help.html");

				// map position icon
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.icon2);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"mymappos.jpg");

				// Blank picture
				fIn = getBaseContext().getResources().openRawResource(
						R.raw.blankpic);
				copyFileFromRawToSDCARD(fIn, strFoldername, "blankpic.png");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewdirectionsv3_1);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV3DIRECT.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapstreetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPSTREETVIEWV31.html");

			}
			else
			{

				InputStream fIn;

				// folder exists: only refresh the view pages
				strFoldername = strFoldername + "/";

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"STREETVIEW.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.streetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV31.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapviewdirectionsv3_1);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPVIEWV3DIRECT.html");

				fIn = getBaseContext().getResources().openRawResource(
						R.raw.mapstreetviewheightsensorsv3_50);
				copyFileFromRawToSDCARD(fIn, strFoldername,
						"MAPSTREETVIEWV31.html");

			}
		}

		InputStream fIn;

		// The archive goes to the storage root, outside the per-activity folders, and it is
		// rewritten on every call.
		fIn = getBaseContext().getResources().openRawResource(R.raw.zfolder);
		String strFoldername = Environment.getExternalStorageDirectory() + "/";
		copyFileFromRawToSDCARD(fIn, strFoldername, "UFOOBSERVER.zip");

	}

	/**
	 * Copies a whole stream into strFolderName + strfilename, replacing any existing file. Every
	 * failure is logged under strTAG and never thrown, so callers get no signal. The input stream
	 * is closed here.
	 */
	public void copyFileFromRawToSDCARD(InputStream fIn,
			String strFolderName, String strfilename)
	{

		// Read bytes into a buffer
		byte[] buffer = null;

		// get buffer size
		int size = 0;

		try
		{

			// The buffer size comes from available(), and a single read fills it. If available()
			// fails, the size stays 0 and an empty file is written.
			size = fIn.available();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): size: "
					+ e.getMessage());
		}

		// create buffer
		buffer = new byte[size];

		try
		{

			// read into buffer
			fIn.read(buffer);

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): read: "
					+ e.getMessage());
		}

		// The input is closed before the output is opened, so it is released even when the target
		// cannot be opened.
		try
		{

			// close model buffer
			fIn.close();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): fIn.close: "
					+ e.getMessage());
		}

		// SD Card Variables
		File rtNew;
		FileOutputStream rtFOS = null;

		// send data to SD Card
		rtNew = new File(strFolderName + strfilename);

		try
		{

			// open SD card
			rtFOS = new FileOutputStream(rtNew);

		}
		catch (FileNotFoundException e)
		{
			Log.e(strTAG, strTAG
					+ " copyFileFromRawToSDCARD(): FileOutputStream: "
					+ e.getMessage());
		}

		// nothing to write to if the file could not be opened
		if (rtFOS == null)
		{
			return;
		}

		try
		{

			// write to FOS
			rtFOS.write(buffer);

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): write: "
					+ e.getMessage());
		}

		try
		{

			// flush
			rtFOS.flush();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): flush: "
					+ e.getMessage());
		}

		try
		{

			// close model buffer
			rtFOS.close();

		}
		catch (IOException e)
		{
			Log.e(strTAG, strTAG + " copyFileFromRawToSDCARD(): rtFOS.close: "
					+ e.getMessage());
		}

	}

	public void startMapViewActivity()
	{
		// Every launcher passes SELACTIVITY under the same extra key. Request code 120 is shared
		// by all the plain view launchers, so their results cannot be told apart by code.
		intentMapViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentMapViewActivity, 120);

	}

	public void starClearViewActivity()
	{
		intentClearViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentClearViewActivity, 120);

	}

	public void startSensorCameraView()
	{
		intentSensorCameraView.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentSensorCameraView, 120);

	}

	public void startSensorSurfaceViewActivity()
	{
		intentSensorSurfaceViewActivity.putExtra(
				"com.dev.activ.intselactivity", SELACTIVITY);
		startActivityForResult(intentSensorSurfaceViewActivity, 120);

	}

	public void startCamViewActivity()
	{
		intentCamViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		startActivityForResult(intentCamViewActivity, 120);

	}

	public void startListViewActivity(int intSelRow)
	{

		intentListViewActivity.putExtra("com.dev.activ.intselactivity",
				SELACTIVITY);
		// The list view also receives the selected row and uses its own request code, 121.
		intentListViewActivity.putExtra("com.dev.activ.intselrow", intSelRow);

		startActivityForResult(intentListViewActivity, 121);

	}

	public void startRunWebViewActivity()
	{

		// The archive table name and its index travel together as Item0 and Item1. The web view
		// result returns on code 125.
		intentRunWebViewActivity.putExtra("com.dev.activ.Item0",
				ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
		intentRunWebViewActivity.putExtra("com.dev.activ.Item1", SELACTIVITY);
		startActivityForResult(intentRunWebViewActivity, 125);
		
	}

	public void startRunWebMapViewActivity() 
	{
		
		// Same extras as the web view, but the result returns on code 300.
		intentRunWebMapViewActivity.putExtra("com.dev.activ.Item0",
				ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
		intentRunWebMapViewActivity.putExtra("com.dev.activ.Item1", SELACTIVITY);
		startActivityForResult(intentRunWebMapViewActivity, 300);
		
	}

	/**
	 * Selected activity index. It is used as an array index, so it must stay in range for
	 * ACTIVITYS_ARCHIVE_TABLE.
	 */
	public int SELACTIVITY;
	/**
	 * Log tag used by copyFileFromRawToSDCARD, both as the tag and as the message prefix.
	 */
	public String strTAG;

}
