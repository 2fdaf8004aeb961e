package com.dev.datacollector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MapViewActivity extends MapActivity {
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch", "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr", "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
    public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};
    private SimpleDateFormat timeStampFormat;
    public LocationManager locationManager;
    double dblMagPowerValue = 0;
	private float fltDegNorth = 0, fltDegPitch = 0, fltDegRoll = 0;
	private int intDegNorth = 0, intDegPitch = 0, intDegRoll = 0;
    public String[][] ACTIVITY4Attributes;
    public int intNumActivityItems;
    public int intActivArrayIndex;
    public int SELACTIVITY;
    private String strFoldername = "";
    public Uri cameraAppfileUri;

    public long lngRecordId;
    private DbAdapter mDbHelper;
    public String[]  ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public String[][] ACTIVITYAttributes;
    public String[][] ACTIVITYCURRAttributes;
    public long lngRetVal;
    public String[][] CONFIGAttributes;

    private String strLatitude;
    private String strLongitude;
    private String strFilenameBase;
    private String strFilename;
    private String strXval;
    private String strYval ;
    private String strZval;
    public int intTemperatureValue;
    public int intPressureValue;
    public int intNumROws4;
    private DbAdapter4 mDbHelper4;
    private int intZoomlevel;
    private double lat, lon;
    Drawable drawable;
    private String strFilenameThumb;
    public MapPicsOverlay positionOverlay;
    public Geocoder geoCoder;
    Location location;
    public int intwhichButton;
    public boolean blnAddressExists;
    MapView mapView;

    public void menuDialogDisplay() {
        final CharSequence[] items = {"Goto Lat/Long", "Me/Accuracy", "Config", "Help", "Sat/Map Select",
                "Sensors On/Off", "Export DB To Csv/Xml"};
        AlertDialog.Builder builder = new AlertDialog.Builder(MapViewActivity.this);
        builder.setTitle("Menu");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The case numbers must match the order of the items array above.
                switch (item) {
                    case 0:
                        GotoLatLongMapMenu();
                        break;
                    case 1:
                        MeAccuracyMapMenu();
                        break;
                    case 2:
                        ConfigMapMenu();
                        break;
                    case 3:
                        HelpMapMenu();
                        break;
                    case 4:
                        SatMapMapMenu();
                        break;
                    case 5:
                        SensorsMapMenu();
                        break;
                    case 6:
                        ExportMapMenu();
                        break;
                }
            }
        });
        AlertDialog alertMenuDialog = builder.create();
        alertMenuDialog.show();

    }


    /**
     * 0 starts the photo capture and any other value starts video capture.
     */
    public void CameraOrVideoExternalCall(int intCamOrVid) {
        if (intCamOrVid == 0) {
            startCameraApp();
        } else {
            startCameraVideoApp();
        }
    }

    /**
     * Offers image or video; both Ok and the list default to the last choice stored in
     * intwhichButton.
     */
    public void CameraOrVideo() {
        final CharSequence[] PinList = {"Image", "Video"};

        AlertDialog alertDialog = new AlertDialog.Builder(
                MapViewActivity.this)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle("Select")
                .setSingleChoiceItems(PinList, intwhichButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Remembers the choice so the Ok button acts on it and the dialog opens on
                        // it next time.
                        intwhichButton = whichButton;
                    }
                })

                        /* Positive Button */
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (intwhichButton == 0) {
                            startCameraApp();
                        } else {
                            startCameraVideoApp();
                        }
                    }
                })

                        /* Negative Button */
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked Cancel */
                    }
                }).create();
        alertDialog.show();
    }

    public void CameraOrVideoORG() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                MapViewActivity.this);
        final EditText edittext = new EditText(this);

        builderSingle.setIcon(R.drawable.ic_launcher);
        builderSingle.setTitle("Image or Video");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

        arrayAdapter.add("Image");
        arrayAdapter.add("Video");

        builderSingle.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                int intChoice = which;
                if (intChoice == 0) {
                    startCameraApp();
                } else {
                    startCameraVideoApp();
                }

            }
        });
        builderSingle.show();
    }


    public void startCameraVideoApp() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 210);
    }

    private Uri getOutputMediaFileVideoUri(int type, int intSELACTIVITY) {
        return Uri.fromFile(getOutputMediaFileVideo(type,intSELACTIVITY));
    }

    /** Create a File for saving an image or video */
    private File getOutputMediaFileVideo(int type, int intSELACTIVITY ){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/DataCollector" + ACTIVITYS_PIC_ID[intSELACTIVITY]);

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyHHmmssSS").format(new Date());
        String strFilenameBase = timeStamp;
        File mediaFile;
        strFilename = "VID_" + ACTIVITYS_PIC_ID[intSELACTIVITY] + strFilenameBase + ".mp4";
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else {
            return null;
        }
        return mediaFile;
    }

    public void startCameraApp() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uri.fromFile is passed the result of getOutputMediaFile; the case where that method
        // returns null has to be kept in mind here.
        cameraAppfileUri = getOutputMediaFileUri(1, SELACTIVITY);
        Log.e("MapViewActivity()", "startCameraApp() cameraAppfileUri= " + cameraAppfileUri + " strFilename="+strFilename);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraAppfileUri);
        // Request code 200 marks a photo result; video uses 210 and does not set EXTRA_OUTPUT, so
        // the camera app chooses where the file goes.
        startActivityForResult(intent, 200);
    }

    private Uri getOutputMediaFileUri(int type, int intSELACTIVITY) {
        return Uri.fromFile(getOutputMediaFile(type, intSELACTIVITY));
    }

    /**
     * Builds the photo path under the external storage folder "DataCollector" plus the activity
     * id. Also sets the strFilename field as a side effect. Returns null if the folder can't be
     * made or the type isn't 1.
     */
    private File getOutputMediaFile(int type, int intSELACTIVITY) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/DataCollector" + ACTIVITYS_PIC_ID[intSELACTIVITY]);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyHHmmssSS").format(new Date());
        String strFilenameBase = timeStamp;
        File mediaFile;
        strFilename = ACTIVITYS_PIC_ID[intSELACTIVITY] + strFilenameBase + ".jpg";
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + strFilename);
        } else {
            return null;
        }
        return mediaFile;
    }

    public void startCameraAppOrg() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.e("MapViewActivity()", "startCameraApp() cameraAppfileUri= " + cameraAppfileUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraAppfileUri);
        startActivityForResult(intent, 200);
    }

    /** Create a file Uri for saving an image or video */
    private static Uri getOutputMediaFileUriOrg(int type){
        return Uri.fromFile(getOutputMediaFileOrg(type));
    }

    /** Create a File for saving an image or video */
    private static File getOutputMediaFileOrg(int type){
        File mediaFile = null;
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Turns the size letter at the start of a file name into a power-of-two sample size: A=1, B=2,
     * C=4, D=8, and 16 for any other letter.
     */
    public int intSampleSizeRet(String strFileName) {
        int intRetVal;

        String strIsSmall = strIsSmallRet(strFileName);

        if (strIsSmall.contentEquals("A")) {
            intRetVal = 1;
        } else if (strIsSmall.contentEquals("B")) {
            intRetVal = 2;
        } else if (strIsSmall.contentEquals("C")) {
            intRetVal = 4;
        } else if (strIsSmall.contentEquals("D")) {
            intRetVal = 8;
        } else {
            intRetVal = 16;
        }
        return intRetVal;
    }

    /**
     * Classes an image by its longer side, e.g. 640x480 gives 640, which is "C". Letter bounds:
     * under 300 A, under 600 B, under 1100 C, under 2500 D, else E.
     */
    public String strPicSizeRet(int intWidth, int intHeight) {
        String strRetVal;
        int intLength;

        if (intWidth > intHeight) {
            intLength = intWidth;
        } else {
            intLength = intHeight;
        }

        if (intLength < 300) {
            strRetVal = "A";
        } else if (intLength >= 300 && intLength < 600) {
            strRetVal = "B";
        } else if (intLength >= 600 && intLength < 1100) {
            strRetVal = "C";
        } else if (intLength >= 1100 && intLength < 2500) {
            strRetVal = "D";
        } else {
            strRetVal = "E";
        }

        return strRetVal;
    }

    public String strIsSmallRet(String strFileName) {
        String strRetVal;

        // Throws on an empty name; the first character is used as the size letter.
        strRetVal = strFileName.substring(0, 1);

        return strRetVal;
    }

    /**
     * Reports whether a package with this name is installed, based on whether the package manager
     * throws NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public void search() {

        Intent intent = new Intent(this,
                SearchActivity.class);

        intent.putExtra("com.dev.activ.intselactivity", SELACTIVITY);
        // Request code 151 marks the search screen's result; the selected activity index is passed
        // along as an extra.
        startActivityForResult(intent, 151);  //SearchActivity

    }


    /**
     * Geocodes the address, trying at most twice; returns false when nothing is found or both
     * tries throw, and on success moves the map there.
     */
    public boolean searchForAddress(String strAddress) {

        blnAddressExists = true;
        int intCounter = 0;
        int intCountMax = 2;
        boolean blnAddressNotExist = false;
        int intOK = 0;

        while (intOK == 0) {
            if (intCounter >= intCountMax) {
                break;
            }

            try {
                List<Address> foundAdresses = geoCoder.getFromLocationName(strAddress, 1);

                if (foundAdresses.size() == 0) {
                    //Dialog not provided by google do your self
                    AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
                    locationError.setTitle("Error");
                    locationError.setPositiveButton("ok", null);
                    locationError.setMessage("Sorry, your address doesn't exist.");
                    locationError.create();
                    locationError.show();
                    intOK = 1;
                    // Setting intCounter to the max, together with blnAddressNotExist, stops the
                    // loop and keeps the server error dialog from also showing.
                    intCounter = intCountMax;
                    blnAddressExists = false;
                    blnAddressNotExist = true;
                } else {

                    // With a max result count of 1 the loop runs at most once, and the last
                    // address found wins.
                    for (int i = 0; i < foundAdresses.size(); ++i) {

                        Address x = foundAdresses.get(i);

                        lat = x.getLatitude();
                        lon = x.getLongitude();

                    }
                    intOK = 1;
                    intCounter = intCountMax;
                    // GeoPoint takes microdegrees, so degrees are scaled by 1E6 here, e.g. 51.5
                    // becomes 51500000; navigateToLocation then truncates to int.
                    navigateToLocation(lat * 1E6, lon * 1E6, mapView);
                }

            } catch (Exception e) {

                if (intOK == 0) {
                    intCounter++;
                    blnAddressExists = false;
                    intOK = 0;
                }

            }
            if (blnAddressExists == false && intCounter >= intCountMax && blnAddressNotExist == false) {
                //Dialog not provided by google do your self
                AlertDialog.Builder locationError = new AlertDialog.Builder(MapViewActivity.this);
                locationError.setTitle("Search");
                locationError.setPositiveButton("ok", null);
                locationError.setMessage("Sorry, Server not responding. Try Later");

                locationError.create();
                locationError.show();
            }
        }
        return blnAddressExists;
    }


    /**
     * Saves the tapped point as the current position of the selected activity, always in record 1.
     */
    public void onTapCall(GeoPoint pointpos, MapView mapView) {

        long lngRecordNumber = 1;

        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
        // The tapped point is stored as integer microdegrees (E6) in row 0, columns 4 and 5 of the
        // current-activity table, the same form newPin() reads back when it has no fix.
        ACTIVITYCURRAttributes[0][4] = String.valueOf(pointpos.getLatitudeE6());
        ACTIVITYCURRAttributes[0][5] = String.valueOf(pointpos.getLongitudeE6());

        mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], lngRecordNumber, ACTIVITYCURRAttributes);


    }

    public void navigateToLocation(double latitude, double longitude, MapView mv) {
        //navigate to the given location on the map
        GeoPoint p = new GeoPoint((int) latitude, (int) longitude);
        mv.displayZoomControls(true);
        MapController mc = mv.getController();
        int zoomlevel = mv.getMaxZoomLevel();
        // Zooms to three levels below the maximum, then stores the resulting level in column 16 of
        // the current row.
        mc.setZoom(zoomlevel - 3);
        intZoomlevel = mapView.getZoomLevel();
        ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);
        mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

        // The overlay's Location is changed in place, so the overlay and updateWithNewLocation see
        // the new position.
        Location location = positionOverlay.getLocation();
        location.setLatitude(p.getLatitudeE6() / 1e6);
        location.setLongitude(p.getLongitudeE6() / 1e6);
        // onTapCall rereads the current row from the database, so the zoom level saved above has
        // to be written first or it would be lost.
        onTapCall(p, mv);

        updateWithNewLocation(location);

        positionOverlay.setLocationPoint(p);
        mv.invalidate();

    }


    public void newPin() {

        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        // Column 15 set to "1" means a live fix is used; column 13 containing "1" picks GPS over
        // network. With no fix yet, the last stored position is used.
        String strGpsMode = ACTIVITYCURRAttributes[0][15]; //currentactivity gpsmode
        if (strGpsMode.contentEquals("1")) {
            if (ACTIVITYCURRAttributes[0][13].contains("1")) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
                strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
            } else {
                // The fix is stored like the tapped point, in microdegrees; longValue() truncates
                // toward zero, e.g. 12.3456789 becomes 12345678.
                Double geoLat = location.getLatitude() * 1E6;
                long lnggeoLat = geoLat.longValue();
                Double geoLng = location.getLongitude() * 1E6;
                long lnggeoLng = geoLng.longValue();
                strLatitude = String.valueOf(lnggeoLat);
                strLongitude = String.valueOf(lnggeoLng);
            }
        } else {
            strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
            strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
        }

        String strDateTime = timeStampFormat.format(new Date());
        strFilenameBase = "blankpic";
        strFilename = strFilenameBase + ".jpg";
        strFilenameThumb = strFilenameBase + ".png";


        // Assumes timeStampFormat yields at least 12 digits laid out as day, month, year, hour,
        // minute, second in pairs; a shorter pattern throws here.
        String strDate = strDateTime.substring(0, 2) + "/" + strDateTime.substring(2, 4) + "/" + strDateTime.substring(4, 6);
        String strTime = strDateTime.substring(6, 8) + ":" + strDateTime.substring(8, 10) + ":" + strDateTime.substring(10, 12);
        intDegNorth = (int) fltDegNorth;
        intDegPitch = (int) fltDegPitch;
        intDegRoll = (int) fltDegRoll;
        String strMagFieldStrength = String.valueOf((int)dblMagPowerValue);
        String strTemperature = String.valueOf(intTemperatureValue);
        String strPressure = String.valueOf(intPressureValue);
        strXval = String.valueOf(intDegNorth);
        strYval = String.valueOf(intDegPitch);
        strZval = String.valueOf(intDegRoll);


        // The new archive row points at the placeholder image "blankpic.jpg"; the "1" among the
        // empty fields is passed in the same position by both pin methods.
        lngRetVal = mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
                strFilename, strDate, strTime, strLatitude, strLongitude, "", "", "", "", "", "", "1", "", "", "", strPressure, strTemperature, strMagFieldStrength, strXval, strYval, strZval);
        intNumActivityItems++;


        Bundle bundle = new Bundle();
        bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        // Result code 120 carries the selected activity index back to the caller before this
        // screen closes.
        setResult(120, mIntent);
        finish();
    }

    public void storeCurrPosInArchive4test() {


        lngRetVal = mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);

        String strGpsMode = ACTIVITYCURRAttributes[0][15]; //currentactivity gpsmode
        if (strGpsMode.contentEquals("1")) {
            if (ACTIVITYCURRAttributes[0][13].contains("1")) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
                strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
            } else {
                Double geoLat = location.getLatitude() * 1E6;
                long lnggeoLat = geoLat.longValue();
                Double geoLng = location.getLongitude() * 1E6;
                long lnggeoLng = geoLng.longValue();
                strLatitude = String.valueOf(lnggeoLat);
                strLongitude = String.valueOf(lnggeoLng);
            }
        } else {
            strLatitude = ACTIVITYCURRAttributes[0][4]; //currentactivity latitude
            strLongitude = ACTIVITYCURRAttributes[0][5]; //currentactivity longitude
        }

        // Clears every existing row of the archive table for this activity, so afterwards it holds
        // only the single record written below.
        intNumROws4 = mDbHelper4.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITY4Attributes);

        if (intNumROws4 > 0) {
            mDbHelper4.deleteAllArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 0L);
        }
        String strDateTime = timeStampFormat.format(new Date());
        strFilenameBase = "blankpic";
        strFilename = strFilenameBase + ".jpg";
        strFilenameThumb = strFilenameBase + ".png";


        String strDate = strDateTime.substring(0, 2) + "/" + strDateTime.substring(2, 4) + "/" + strDateTime.substring(4, 6);
        String strTime = strDateTime.substring(6, 8) + ":" + strDateTime.substring(8, 10) + ":" + strDateTime.substring(10, 12);
        strYval = "0";
        strZval = "0";
        // Only spaces are removed from the previous X value; the Y and Z values are set to "0".
        strXval = strXval.replace(" ", "");
        lngRetVal = mDbHelper4.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY],
                strFilename, strDate, strTime, strLatitude, strLongitude, "", "", "", "", "", "", "1", "", "", "", "", "", "", strXval, strYval, strZval);
        intNumActivityItems++;


        Bundle bundle = new Bundle();
        bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        setResult(120, mIntent);
        finish();


    }

    public void editItemMsgData(int intSelectedRow) {
        intActivArrayIndex = intSelectedRow - 1;
        // intSelectedRow is 1-based; row 1 maps to ACTIVITYS[0]. The id is read before the refetch
        // below, so it comes from the array as it stood before this call.
        lngRecordId = Integer.parseInt(ACTIVITYS[intActivArrayIndex]);
        mDbHelper.fetchArchActivityTableToArray(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], ACTIVITYS, ACTIVITYAttributes);


        Intent intent = new Intent(this, EditItemMsgActivity.class);
        intent.putExtra("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
        intent.putExtra("com.dev.activ.lngRecordId", lngRecordId);
        intent.putExtra("com.dev.activ.ItemX", strFoldername);
        intent.putExtra("com.dev.activ.Item6", ACTIVITYAttributes[intActivArrayIndex][6]);
        // Columns 4 and 5 of the config row for this activity are passed on unchanged as Item20
        // and Item21.
        intent.putExtra("com.dev.activ.Item20", CONFIGAttributes[SELACTIVITY][4]);
        intent.putExtra("com.dev.activ.Item21", CONFIGAttributes[SELACTIVITY][5]);

        intent.putExtra("com.dev.activ.Item32", ACTIVITYCURRAttributes[0][7]);

        startActivityForResult(intent, 131);
    }

}
