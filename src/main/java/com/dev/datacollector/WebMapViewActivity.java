/*
 * Shows the selected activity's records on a map page in a WebView, after refreshing the files
 * that page reads. onCreate reads the activity table name and index from the launching intent and
 * saves the index to the database. It builds a column header from the configuration table and runs
 * two DbUtilitiesMod exports, first with EXPORT_CSV and then with EXPORT_XML, each on a freshly
 * opened DbAdapter. It then loads an HTML file from the activity's folder on external storage. The
 * capture button saves a JPEG of the visible map in that folder and opens OtherEmailActivity; the
 * list button returns MAP_ACTIVITY and the index to the caller.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class WebMapViewActivity extends Activity {
    /**
     * Sent as the result code by the list button and by onActivityResult, with the activity index
     * in the bundle, so the caller can tell this screen finished.
     */
    public static final int MAP_ACTIVITY = 120;
    public static final int LIST_ACTIVITY = 121;
    public static final int SAVE_DATA = 101;
    public static final int EDIT_DATA = 102;
    public static final int GETPICTURE_NAME = 103;
    public static final int UTIL_DATA = 104;
    public static final int DELETE_VIEWDATA = 105;
    public static final int EXPORT_DATA = 109;
    /**
     * Request code used by both capture methods when starting OtherEmailActivity; onActivityResult
     * also compares the returned result code against it.
     */
    public static final int SMSEMAIL_DATA = 111;
    public static final int DEBUG_ON = 1;
    private static final int EXPORT_XML = 1;
    private static final int EXPORT_CSV = 2;
    private WebView webview;
    public long lngRetVal;
    /**
     * HEADER length must stay equal to NUM_HEADER_COLUMNS, because getHeader writes indexes 0
     * through 21 and a smaller value would throw ArrayIndexOutOfBoundsException.
     */
    public int NUM_HEADER_COLUMNS = 22;
    public String[] HEADER = new String[NUM_HEADER_COLUMNS];
    public int NUM_CONFIG_RECORDS = 7;
    public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * Rows are activities indexed by SELACTIVITY and columns are per-activity settings; onCreate
     * uses column 4 as the window title and getHeader uses columns 5 to 15 as field names.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    private String strFoldername = "";
    public static final String FOLDERPREF = "DataCollector";
    public int SELACTIVITY = 0;
    /**
     * Row 0 holds a record id in column 0 and the selected index in column 1, as filled by
     * fetchSelectedActivityTableToArray and written back in onCreate.
     */
    public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
    /**
     * Indexed by SELACTIVITY to form the per-activity folder name, so the index must lie in 0 to
     * 6; for example, index 2 gives the folder DataCollector3.
     */
    public static final String[] ACTIVITYS_PIC_ID = {"1",
            "2", "3", "4", "5", "6", "7"};
    public final Collator usCollator = Collator.getInstance(Locale.US);
    /**
     * Passed to DbUtilitiesMod to choose the export kind; onCreate sets it to EXPORT_CSV and then
     * to EXPORT_XML before each construction.
     */
    private int intFileTypeSel = 2;
    public enum FileType {
        CSV,
        XML
    }
    public FileType enFileSelected = FileType.CSV;
    public static final String strCSV = "EXPORT as CSV file?";
    public static final String strXML = "EXPORT as XML file?";
    public String strMessage = strCSV;
    private String strActivityDBTableName = "";
    private DbAdapter mDbHelper = null;
    private DbUtilitiesMod mDbAssistant = null;
    public SQLiteDatabase myDB = null;
    /**
     * Page loaded from the activity folder once both exports have run.
     */
    private String strFileName = "MAPVIEWV31.html";
    private String strURL = "";
    public String strTAG = "WebMapViewActivity()";
    private Button btnCaptureMap;
    public int intReadAbleAndroidVersion;
    public String strReadAbleAndroidVersion;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webmapview);

        // Build.VERSION.SDK is the API level as a string, so parseInt gives a number such as 16
        // for the comparison below.
        strReadAbleAndroidVersion = Build.VERSION.SDK; //Readable version
        intReadAbleAndroidVersion = Integer.parseInt (strReadAbleAndroidVersion);
        Log.e(strTAG, strTAG + " onCreate() SDKreadAbleAndroidVersion="
                + strReadAbleAndroidVersion);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setGeolocationDatabasePath("/data/data/com.dev.datacollector");
        // setAllowFileAccessFromFileURLs and setAllowUniversalAccessFromFileURLs exist only from
        // API level 16, hence the check for more than 15; the page, loaded from a file URL, may
        // then read other files by file URL while universal access stays off.
        if (intReadAbleAndroidVersion > 15) {
            webview.getSettings().setAllowFileAccess(true);
            webview.getSettings().setAllowContentAccess(true);
            webview.getSettings().setAllowFileAccessFromFileURLs(true);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Grant geolocation to the page without prompting
        webview.setWebChromeClient(new WebChromeClient() {
            // The second argument grants access and the third, set to false, keeps the grant from
            // being remembered, so this runs and grants again on each request.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }
        });
        // Clearing the cache, including disk files, and then disabling it makes each load read the
        // page again instead of a cached copy.
        webview.clearCache(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strActivityDBTableName = extras.getString("com.dev.activ.Item0");
            SELACTIVITY = extras.getInt("com.dev.activ.Item1");
            lngRetVal = mDbHelper
                    .fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
            // The chosen index replaces column 1 of row 0 and is saved under the record id parsed
            // from column 0, so the stored selection follows the one passed in.
            SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
            long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
            mDbHelper.updateSelectedActivityItem(lngRecId,
                    SELECTEDACTIVTYAttributes[0][1]);

            strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
        }
        // Must run before setTitle reads column 4 of the selected row.
        lngRetVal = mDbHelper
                .fetchConfActivityTableToArray(CONFIGAttributes);
        setTitle(CONFIGAttributes[SELACTIVITY][4]);
        intFileTypeSel = EXPORT_CSV;
        // getHeader reloads the configuration and fills HEADER, which DbUtilitiesMod receives
        // next.
        getHeader();
        myDB = mDbHelper.get_mDb();
        if (DEBUG_ON == 1) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() button pressed strFoldername = "
                            + strFoldername);
        }
        intFileTypeSel = EXPORT_CSV;
        mDbAssistant = new DbUtilitiesMod(this, myDB, intFileTypeSel,
                strActivityDBTableName, strFoldername, HEADER);
        mDbAssistant.exportDataCsv();
        // Drops the handle and closes the adapter before the XML pass, which opens a new DbAdapter
        // and takes a new handle from it.
        myDB = null;
        mDbHelper.close();
        mDbHelper = null;
        mDbAssistant = null;

        // The second pass repeats the same steps with EXPORT_XML and exportData; at its end
        // mDbHelper is null, so onStart opens it again.
        intFileTypeSel = EXPORT_XML;
        mDbHelper = new DbAdapter(this);
        mDbHelper.open();
        getHeader();
        myDB = mDbHelper.get_mDb();
        if (DEBUG_ON == 1) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() button pressed strFoldername = "
                            + strFoldername);
        }
        intFileTypeSel = EXPORT_XML;
        mDbAssistant = new DbUtilitiesMod(this, myDB, intFileTypeSel,
                strActivityDBTableName, strFoldername, HEADER);
        mDbAssistant.exportData();
        myDB = null;
        mDbHelper.close();
        mDbHelper = null;
        mDbAssistant = null;
        Toast.makeText(this, "Preparing Street View", Toast.LENGTH_LONG)
                .show();

        Toast.makeText(this, "Please Wait For Street View To Load",
                Toast.LENGTH_LONG).show();
        strURL = "file://" + Environment.getExternalStorageDirectory() + "/"
                + strFoldername + "/" + strFileName;
        // The client is set before loadUrl so that it handles navigation from the first page on.
        webview.setWebViewClient(new FolderWebViewClient(strFoldername));
        webview.loadUrl(strURL);
        final Button btnList = (Button) findViewById(R.id.btnList);
        // Returns to the caller with MAP_ACTIVITY and the activity index in the bundle, then
        // closes this screen.
        btnList.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(MAP_ACTIVITY, mIntent);
                finish();
            }
        });
        btnCaptureMap = (Button) findViewById(R.id.btnCaptureMap);
        btnCaptureMap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                captureMap();
            }
        });
    }

    /**
     * Draws the WebView into an RGB_565 bitmap of its current size and writes it as JPEG at
     * quality 100 to mymappos.jpg in the activity folder, replacing any earlier capture. It then
     * starts OtherEmailActivity with SMSEMAIL_DATA. Only the short file name is passed in Item2,
     * so the receiver must resolve it against the folder, and Item0 is passed empty. Write errors
     * are logged and the activity still starts.
     */
    public void captureMap() {
        // createBitmap throws if width or height is 0, so this relies on being called after the
        // view is laid out, as from the button.
        Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(),
                webview.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webview.draw(canvas);
        String url = "";
        // Save the screenshot to the file system
        String strShortFileName = "mymappos.jpg";
        String strFileName = Environment.getExternalStorageDirectory() + "/"
                + strFoldername + "/" + strShortFileName;
        File myFile = new File(strFileName);
        try {
            // createNewFile returns false without error if the file already exists; the stream
            // below then replaces its contents.
            myFile.createNewFile();
            FileOutputStream fo = new FileOutputStream(myFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.flush();
            fo.close();
        } catch (FileNotFoundException e) {
            Log.d("MapViewActivity()",
                    "captureMap() FileNotFoundException error =" + e.getMessage());
        } catch (IOException e) {
            Log.d("MapViewActivity()",
                    "captureMap() IOException error =" + e.getMessage());
        }
        Intent intent = new Intent(this, OtherEmailActivity.class);
        intent.putExtra("com.dev.activ.Item0", url);
        intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
        intent.putExtra("com.dev.activ.Item2", strShortFileName);
        intent.putExtra("com.dev.activ.Item3", "");
        intent.putExtra("com.dev.activ.Item4", "");
        intent.putExtra("com.dev.activ.Item5", "");
        startActivityForResult(intent, SMSEMAIL_DATA);
    }

    /**
     * Makes the same capture as captureMap, but also inserts the bitmap into MediaStore images and
     * passes the returned URI string in Item0 instead of a file name; insertImage returns null if
     * the insert fails, and that null is passed on.
     */
    public void captureMap2() {
        Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(),
                webview.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webview.draw(canvas);
        String url = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "title", null);

        // Save the screenshot to the file system
        String strFileName = Environment.getExternalStorageDirectory() + "/"
                + strFoldername + "/" + "mymappos.jpg";
        File myFile = new File(strFileName);
        try {
            myFile.createNewFile();
            FileOutputStream fo = new FileOutputStream(myFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.flush();
            fo.close();
        } catch (FileNotFoundException e) {
            Log.d("WebMapViewActivity()",
                    "captureMap() FileNotFoundException error =" + e.getMessage());
        } catch (IOException e) {
            Log.d("WebMapViewActivity()",
                    "captureMap() IOException error =" + e.getMessage());
        }

        Intent intent = new Intent(this, OtherEmailActivity.class);
        intent.putExtra("com.dev.activ.Item0", url);
        intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(intent, SMSEMAIL_DATA);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only when there is none does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds HEADER from fixed names and the selected activity's configuration: columns 5 to 9
     * fill entries 7 to 11, DISPLAY sits at 12, and columns 10 to 15 fill entries 13 to 18. For
     * example, HEADER[13] comes from CONFIGAttributes[SELACTIVITY][10]. mDbHelper must be open and
     * SELACTIVITY must be 0 to 6.
     */
    public void getHeader() {
        long lngCount = mDbHelper
                .fetchConfActivityTableToArray(CONFIGAttributes);
        HEADER[0] = "ROW";
        HEADER[1] = "IMAGE";
        HEADER[2] = "DATE";
        HEADER[3] = "TIME";
        HEADER[4] = "LATITUDE";
        HEADER[5] = "LONGITUDE";
        HEADER[6] = "LOCATION";
        HEADER[7] = CONFIGAttributes[SELACTIVITY][5];
        HEADER[8] = CONFIGAttributes[SELACTIVITY][6];
        HEADER[9] = CONFIGAttributes[SELACTIVITY][7];
        HEADER[10] = CONFIGAttributes[SELACTIVITY][8];
        HEADER[11] = CONFIGAttributes[SELACTIVITY][9];
        HEADER[12] = "DISPLAY";
        HEADER[13] = CONFIGAttributes[SELACTIVITY][10];
        HEADER[14] = CONFIGAttributes[SELACTIVITY][11];
        HEADER[15] = CONFIGAttributes[SELACTIVITY][12];
        HEADER[16] = CONFIGAttributes[SELACTIVITY][13];
        HEADER[17] = CONFIGAttributes[SELACTIVITY][14];
        HEADER[18] = CONFIGAttributes[SELACTIVITY][15];
        HEADER[19] = "DEG NORTH";
        HEADER[20] = "ELEVATION";
        HEADER[21] = "TILT";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Branches on the returned result code, not the request code: RESULT_CANCELED is 0, and
        // SMSEMAIL_DATA matches only if the other activity returns 111. Both cases close the
        // helper, return MAP_ACTIVITY with the index and finish, while other codes leave this
        // screen open.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                Log.e("WebMapViewActivity()",
                        "WebMapViewActivity() RESULT_CANCELED");
                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(MAP_ACTIVITY, mIntent);
                finish();
                break;
            case SMSEMAIL_DATA:
                Log.e("WebMapViewActivity()",
                        "WebMapViewActivity() SMSEMAIL_DATA");
                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }
                bundle = new Bundle();
                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
                mIntent = new Intent();
                mIntent.putExtras(bundle);
                setResult(MAP_ACTIVITY, mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("WebMapViewActivity()", "WebMapViewActivity() onStart()");
        // Reopens the helper that was closed at the end of onCreate or in onStop; the null check
        // prevents a second open.
        if (mDbHelper == null) {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("WebMapViewActivity()", "WebMapViewActivity() OnStop()");
        // Closing here pairs with the open in onStart, so the adapter is open only while the
        // screen is started.
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
        // Each call sits in its own try, so a null webview is logged and the remaining cleanup
        // still runs.
        try {
            webview.clearCache(true);
        } catch (NullPointerException e) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() OnStop Null clearCache()");
        }
        try {
            webview.removeAllViews();
        } catch (NullPointerException e) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() OnStop Null removeAllViews()");
        }
    }

    @Override
    protected void onDestroy() {
        // Catching the NullPointerException lets super.onDestroy run even when webview is null,
        // which the framework requires.
        try {
            webview.destroy();
        } catch (NullPointerException e) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() OnDestroy Null destroy()");
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("WebMapViewActivity()", "WebMapViewActivity() OnPause()");
        try {
            webview.clearCache(true);
        } catch (NullPointerException e) {
            Log.d("WebMapViewActivity()",
                    "WebMapViewActivity() OnPause Null clearCache()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("WebMapViewActivity()", "WebMapViewActivity() OnResume()");
    }

    /**
     * Loads every requested URL in the same view and returns true to mark it handled, so links
     * never open in another app.
     */
    private class WebMapViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
