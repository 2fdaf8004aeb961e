package com.dev.datacollector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

public class MapViewActivity extends MapActivity {

	/**
	 * Index i is the archive table for activity i+1. SELACTIVITY must stay within 0 to 6 to index
	 * this array and ACTIVITYS_CURR_TABLE.
	 */
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = new String[] {
		"activity1Arch", "activity2Arch", "activity3Arch", 
		"activity4Arch", "activity5Arch", "activity6Arch","activity7Arch"};

	/**
	 * Parallel to ACTIVITYS_ARCHIVE_TABLE. The same index picks the current-data table of the same
	 * activity.
	 */
	public static final String[] ACTIVITYS_CURR_TABLE = new String[] {
		"activity1Curr", "activity2Curr", "activity3Curr", 
		"activity4Curr", "activity5Curr", "activity6Curr","activity7Curr"};
	
    public String strSelTab;
	public int SELACTIVITY;

	public MapPicsOverlay positionOverlay;

    private DbAdapter mDbHelper;
    public String[][] CONFIGAttributes;
    public String[][] ACTIVITYCURRAttributes;

    Drawable drawable;

    MapView mapView;

    private int intZoomlevel;
	Location location;

    // Latitude and longitude last entered in the Goto LatLong dialog
    double dblLat;
    double dblLong;

    /*
     * Shows and dismisses the progress dialog on the handler thread's looper.
     */
    private final class UIHandler2 extends Handler {
        public static final int DISPLAY_PROGRESSDIALOG = 0;
        public static final int DISMISS_PROGRESSDIALOG = 1;

        public UIHandler2(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISPLAY_PROGRESSDIALOG:
                        getApplicationContext();
                        // The message object carries the title passed to startThread. The dialog
                        // is indeterminate and cannot be cancelled, so only a DISMISS message
                        // closes it.
                        pd1 = ProgressDialog.show(MapViewActivity.this,(String)msg.obj, "Please Wait....", true, false);
                    break;

                case DISMISS_PROGRESSDIALOG:
                    getApplicationContext();
                    Toast.makeText(MapViewActivity.this, "Please Wait ... ",Toast.LENGTH_SHORT).show();

                    // The null check and reset mean a repeated dismiss, or one sent before any
                    // dialog was shown, does nothing.
                    if (pd1 != null) {
                        pd1.dismiss();
                        pd1 = null;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public boolean ExportMapMenu() {

        Intent mainIntent1 = new Intent(MapViewActivity.this, ExportActivity.class);
        // The archive table name and its index are passed together, and request code 109
        // identifies the export result.
        mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(mainIntent1, 109);
        return true;
    }


    public boolean EMailDatabaseMapMenu() {

        // Request code 104 is shared with the E-Mail menu item, so both returns are handled the
        // same way by the result code.
        Intent mainIntent1 = new Intent(MapViewActivity.this, UtilitiesActivity2ListSel.class);
        mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
        mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
        startActivityForResult(mainIntent1, 104);
        return true;
    }

	/**
     *   Create the menu
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "tab_test0" tab gets no menu items, and the others get the map functions. The titles
        // added here must match the strings tested in onOptionsItemSelected.
        if (!strSelTab.contentEquals("tab_test0")) {
            menu.add(0, 3, 0, "Goto LatLong");
            menu.add(0, 4, 0, "Me/Accuracy");
            menu.add(0, 5, 0, "Config");
            menu.add(0, 7, 0, "Help");
            menu.add(0, 8, 0, "Sat/Map");
            menu.add(0, 9, 0, "Sensors");
            return super.onCreateOptionsMenu(menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

   private boolean blnLockedOut;
    /**
     * Called when a menu item is selected
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by their visible title, so each string here must equal the text given
        // to menu.add exactly. Renaming a menu entry without changing it here stops that item from
        // working.
        if (item.getTitle().equals("Config")) {
            Intent mainIntent1 = new Intent(MapViewActivity.this, ConfigActivity.class);
            // Columns 4 to 15 of the selected activity's config row are passed in order as Item0
            // to Item11. ConfigActivity reads them by those keys, so the order matters. Result
            // code 106 identifies this return.
            mainIntent1.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
            mainIntent1.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
            mainIntent1.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
            mainIntent1.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
            mainIntent1.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
            mainIntent1.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
            mainIntent1.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
            mainIntent1.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
            mainIntent1.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
            mainIntent1.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
            mainIntent1.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
            mainIntent1.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
            startActivityForResult(mainIntent1, 106);
            return true;

        } else if (item.getTitle().equals("Main")) {
            setResult(RESULT_CANCELED);
            finish();
            return true;

        } else if (item.getTitle().equals("Tag")) {

            Intent mainIntent2 = new Intent(MapViewActivity.this, EditMapTagActivity.class);
            // Column 17 of the current-activity row is passed to the tag editor, and request code
            // 133 marks its result.
            mainIntent2.putExtra("com.dev.activ.Item0", ACTIVITYCURRAttributes[0][17]);
            startActivityForResult(mainIntent2, 133);
            return true;

        } else if (item.getTitle().equals("Help")) {

            Bundle extras = new Bundle();
            
            // Pass the selected activity back with the Help result
            extras.putInt("com.dev.activ.intselactivity", SELACTIVITY);
            
            Intent mIntent = new Intent();
            /* Pass the data using extras to the caller */
            mIntent.putExtras(extras);
            // Result code 171 tells the caller to open help, and the extra says which activity
            // (SELACTIVITY) was showing.
            setResult(171, mIntent);
            finish();
        }

        if (item.getTitle().equals("E-Mail")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, UtilitiesActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(mainIntent1, 104);
            return true;

        } else if (item.getTitle().equals("Export")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, ExportActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            startActivityForResult(mainIntent1, 109);
            return true;

        } else if (item.getTitle().equals("SensorView")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, SensorSurfaceViewActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY]);
            mainIntent1.putExtra("com.dev.activ.Item1", SELACTIVITY);
            // Request code 301 identifies the return from the sensor view.
            startActivityForResult(mainIntent1, 301);
            return true;

        } else if (item.getTitle().equals("Config")) {

            Intent mainIntent1 = new Intent(MapViewActivity.this, ConfigActivity.class);
            mainIntent1.putExtra("com.dev.activ.Item0", CONFIGAttributes[SELACTIVITY][4]);
            mainIntent1.putExtra("com.dev.activ.Item1", CONFIGAttributes[SELACTIVITY][5]);
            mainIntent1.putExtra("com.dev.activ.Item2", CONFIGAttributes[SELACTIVITY][6]);
            mainIntent1.putExtra("com.dev.activ.Item3", CONFIGAttributes[SELACTIVITY][7]);
            mainIntent1.putExtra("com.dev.activ.Item4", CONFIGAttributes[SELACTIVITY][8]);
            mainIntent1.putExtra("com.dev.activ.Item5", CONFIGAttributes[SELACTIVITY][9]);
            mainIntent1.putExtra("com.dev.activ.Item6", CONFIGAttributes[SELACTIVITY][10]);
            mainIntent1.putExtra("com.dev.activ.Item7", CONFIGAttributes[SELACTIVITY][11]);
            mainIntent1.putExtra("com.dev.activ.Item8", CONFIGAttributes[SELACTIVITY][12]);
            mainIntent1.putExtra("com.dev.activ.Item9", CONFIGAttributes[SELACTIVITY][13]);
            mainIntent1.putExtra("com.dev.activ.Item10", CONFIGAttributes[SELACTIVITY][14]);
            mainIntent1.putExtra("com.dev.activ.Item11", CONFIGAttributes[SELACTIVITY][15]);
            startActivityForResult(mainIntent1, 106);
            return true;
        } else if (item.getTitle().equals("Me/Accuracy")) {

            /*
             * Get location information from the arrow overlay
             */
            Location location = positionOverlay.getLocation();
            // The overlay's location drives both the map update and the address shown, so both
            // refer to the same fix.
            updateWithNewLocation(location);
            /*
             * Show the address of the current location
             */
            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
            alertDialog.setTitle("NOTE");
            alertDialog.setMessage(getAddressLine(location));
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();

            return true;

        } else if (item.getTitle().equals("Goto LatLong")) {

            // While locked out the item is consumed (true is returned) so nothing else handles it,
            // but no action is taken.
            if (blnLockedOut)return true;
            /*
             * Manual entry is only allowed when automatic tracking is off
             */
            String strGpsOnOff = ACTIVITYCURRAttributes[0][15];

            if (strGpsOnOff.contains("1")) {

                AlertDialog alertDialog3 = new AlertDialog.Builder(MapViewActivity.this).create();
                alertDialog3.setIcon(R.drawable.alert_dialog_icon);
                alertDialog3.setTitle("NOTE");
                alertDialog3.setMessage("In Auto. Select Manual to use Goto LatLong Function");
                alertDialog3.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog3.show();

            } else {
                /*
                 * Create layout for latitude/longitude entry
                 */
                AlertDialog.Builder alert = new AlertDialog.Builder(MapViewActivity.this);
                final View Viewlayout = View.inflate(MapViewActivity.this, R.layout.gotolatlong, null);
                alert.setView(Viewlayout);
                final AlertDialog alertDialog2 = alert.create();
                // Keeps the soft keyboard open so the numbers can be typed as soon as the dialog
                // appears.
                alertDialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                final EditText txtLat = (EditText) Viewlayout.findViewById(R.id.editLat);
                final EditText txtLong = (EditText) Viewlayout.findViewById(R.id.editLong);

                Button btnOk = (Button) Viewlayout.findViewById(R.id.btnT2Save);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        /*
                         * Get the Latitude and Longitude entered
                         */
                        String strLat = txtLat.getText().toString().trim();
                        String strLong = txtLong.getText().toString().trim();

                        // Input is checked in order: latitude present, latitude numeric and in
                        // range, then longitude present, then longitude numeric and in range. Each
                        // failure shows its own note and leaves the entry dialog open for
                        // correction.
                        if (strLat.contentEquals("")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                            alertDialog.setTitle("NOTE");
                            alertDialog.setMessage("Enter Latitude ");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                            return;
                        }

                        boolean blnOk = true;
                        double dblLat1 = 0;
                        try {
                            dblLat1 = Double.valueOf(strLat);

                        } catch (Exception e) {
                            blnOk = false;
                        }
                        // blnOk is false when parsing threw. In that case dblLat1 stays 0 and
                        // would pass the range test, so the flag is what rejects the input.
                        if (dblLat1 < -90 || dblLat1 > 90 || blnOk == false) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                            alertDialog.setTitle("NOTE");
                            alertDialog.setMessage("Latitude must be within -90 and 90");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();

                        } else {
                            if (strLong.contentEquals("")) {
                                AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                alertDialog.setTitle("NOTE");
                                alertDialog.setMessage("Enter Longitude ");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.show();

                            } else {
                                // The flag is reset because the latitude branch may have left it
                                // set, and it must reflect only the longitude parse.
                                blnOk = true;

                                double dblLong1 = 0;
                                try {
                                    dblLong1 = Double.valueOf(strLong);

                                } catch (Exception e) {
                                    blnOk = false;
                                }
                                if (dblLong1 < -180 || dblLong1 > 180 || blnOk == false) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                    alertDialog.setTitle("NOTE");
                                    alertDialog.setMessage("Longitude must be within -180 and 180");
                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();

                                } else {
                                    alertDialog2.dismiss();
                                    // Both strings have already parsed without error above, so
                                    // parsing them again here cannot throw.
                                    dblLat = Double.valueOf(strLat);
                                    dblLong = Double.valueOf(strLong);
                                    // A progress dialog brackets the address lookup and map move.
                                    // stopThread below closes it once navigation has been
                                    // requested.
                                    startThread("Goto LatLong");

                                    AlertDialog alertDialog = new AlertDialog.Builder(MapViewActivity.this).create();
                                    alertDialog.setTitle("NOTE");
                                    alertDialog.setMessage(getAddressLineFromLatLong(dblLat, dblLong));
                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();
                                    /* Set the Map to the desired LatLong */
                                    navigateToLocation(dblLat * 1E06, dblLong * 1E06, mapView);
                                    stopThread();
                                    /* Make sure the database is open */
                                    if (mDbHelper == null) {
                                        mDbHelper = new DbAdapter(MapViewActivity.this);
                                        mDbHelper.open();
                                    }
                                }
                            }
                        }
                    }
                });

                /*
                 * Cancel entry of latitude and longitude
                 */
                Button btnCancel = (Button) Viewlayout.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        alertDialog2.dismiss();
                    }
                });

                alertDialog2.show();

            }

            return true;

        } else if (item.getTitle().equals("Sat/Map")) {

            if (blnLockedOut)return true;
            // Column 14 holds the map mode: "1" is the street map and "2" is satellite. Each tap
            // flips between the two.
            String strMapOrSat = ACTIVITYCURRAttributes[0][14];

            if (strMapOrSat.contains("1")) {
                ACTIVITYCURRAttributes[0][14] = "2";
                mapView.setSatellite(true);

            } else {
                ACTIVITYCURRAttributes[0][14] = "1";
                mapView.setSatellite(false);
            }

            /*
             * Store the current zoom level
             */
            ACTIVITYCURRAttributes[0][16] = String.valueOf(intZoomlevel);

            mapView.invalidate();
            // The whole current-attribute array is written to row 1 of the selected activity's
            // current table. This needs mDbHelper to be open already.
            mDbHelper.updateCurrActivityItemArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], 1L, ACTIVITYCURRAttributes);

            return true;
        } else if (item.getTitle().equals("Sensors")) {

            /*
             * Toggle the compass display
             */
            positionOverlay.setCompassDisp();
            mapView.invalidate();

            return true;
        }

        return false;
    }
    
	/** 
	 * Posts a message to UIHandler2 to show or dismiss the progress dialog.
     */
    protected void handleUIRequest(int intWhat, String strMessage) {
        // The message is delivered on the handler thread's looper, not the main thread. uiHandler2
        // must exist, which means startThread has run.
        Message msg = uiHandler2.obtainMessage(intWhat);
        msg.obj = strMessage;
        uiHandler2.sendMessage(msg);
    }

    private volatile Thread uiThread2;
    UIHandler uiHandler;
    UIHandler2 uiHandler2;
    /*
     * Uses handleUIRequest(int intWhat, String strMessage)
     * and UIHandler2 to send messages to a handler thread via the Android Handler mechanism. 
     *
     * startThread starts the handler thread and displays the message in a progress dialog 
     * stopThread dismisses the dialog and stops the thread 
     */
    public synchronized void startThread(String strMessage) {
	    // Only one progress thread runs at a time. A second call while one is active is ignored
	    // and shows no new dialog, and the method is synchronized so two callers cannot both
	    // create a thread.
	    if (uiThread2 == null) {	    	
	    	// HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
	    	// UIHandler2 built on it can receive messages right away. The thread is a daemon so it
	    	// does not keep the process alive.
	    	uiThread2 = new HandlerThread("UIHandler");
	        uiThread2.setDaemon(true);
	        uiThread2.start();
		    uiHandler2 = new UIHandler2(((HandlerThread) uiThread2).getLooper());
            // 0 is UIHandler2.DISPLAY_PROGRESSDIALOG, and strMessage becomes the dialog title.
            handleUIRequest(0, strMessage);
        }
    }

    public synchronized void stopThread() {
        if (uiThread2 != null) {
            // The dismiss request (1, DISMISS_PROGRESSDIALOG) is queued before the reference is
            // cleared, so the dialog opened by startThread is closed. The "1" text is not read by
            // that case.
            handleUIRequest(1, "1");
            // The field is cleared inside the lock before the interrupt, so a startThread racing
            // with this call sees null and builds a fresh thread.
            Thread moribund = uiThread2;
            uiThread2 = null;
            moribund.interrupt();
        }
    }

	 /**
	 * Handles strPopMessage to be shown in a dialog.
	 * Uses UIHandler to send messages from the processing thread to the main user interface
	 *  thread via the Android Handler mechanism.
	 */
	 protected void handleUIRequestDialog(String strPopMessage) {
       // Code 1 asks UIHandler to show a dialog, and code 0 (in handleUIRequestToast) a Toast.
       // uiHandler must be set before either method is called.
       Message msg = uiHandler.obtainMessage(1);
       msg.obj = strPopMessage;
       uiHandler.sendMessage(msg);
	}

	/**
	 * Handles strPopMessage to be shown as a Toast. 
	 * @param strPopMessage
	 * Uses UIHandler to send messages from the processing thread to the main user interface
	 *  thread via the Android Handler mechanism.
	 */
	 protected void handleUIRequestToast(String strPopMessage) {
       // Code 0 selects the Toast path in UIHandler.
       Message msg = uiHandler.obtainMessage(0);
       msg.obj = strPopMessage;
       uiHandler.sendMessage(msg);
	 }

}
