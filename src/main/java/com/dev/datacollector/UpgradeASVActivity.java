/*
 * Shows the upgrade menu screen, which sends the user to separate before-upgrade or after-upgrade
 * screens, opens help, or exits. onCreate loads the layout, shows the app's version name and wires
 * four buttons. The before and after buttons start the next screen and then finish this one. Help
 * opens on top of this screen, and Exit hands back a cancelled result. onStop closes the database
 * helper when one is held.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.Collator;
import java.util.Locale;

public class UpgradeASVActivity extends Activity {

    // Package And System Info
    public PackageAndSystemInfoClass packageAndSystemInfo;

    public final static int SAVE_DATA = 101;
    public final static int EDIT_DATA = 102;
    public final static int GETPICTURE_NAME = 103;
    public final static int UTIL_DATA = 104;
    public final static int DELETE_VIEWDATA = 105;
    public final static int EXPORT_DATA = 109;
    public final static String FOLDERPREF = "DataCollector";
    /**
     * HEADER is sized from NUM_HEADER_COLUMNS when the instance is built, so this count must be
     * declared first, and changing it afterwards does not resize the array.
     */
    public int NUM_HEADER_COLUMNS = 22;
    public String[] HEADER = new String[NUM_HEADER_COLUMNS];

    // CONFIG Information
    public int NUM_CONFIG_RECORDS = 7;
    public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * The array is fixed at 7 rows of 16 strings when the instance is built, and later changes to
     * the two counts leave it unchanged.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

    private String strFoldername = "";

    private static StringBuffer SYSinfoBuffer;

    /**
     * This array and the two below each have seven entries at matching positions, so index 0 pairs
     * "activity1Arch" with "activity1Curr" and picture id "1", and the shared indices run from 0
     * to 6.
     */
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch", "activity2Arch", "activity3Arch",
            "activity4Arch", "activity5Arch", "activity6Arch", "activity7Arch"};
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr", "activity2Curr", "activity3Curr",
            "activity4Curr", "activity5Curr", "activity6Curr", "activity7Curr"};
    public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};
    public int SELACTIVITY = 0;

    public final Collator usCollator = Collator.getInstance(Locale.US);

    public enum FileType {CSV, XML}

    /**
     * The starting value 2 equals EXPORT_CSV, which agrees with the CSV default of enFileSelected.
     */
    private int intFileTypeSel = 2;
    private static final int EXPORT_XML = 1;
    private static final int EXPORT_CSV = 2;
    public FileType enFileSelected = FileType.CSV;   //by default CSV is selected

    public String strMessage = "Prepare for Upgrade ?";
    int intAppVerCode;
    String strAppVerCode = "";
    String strAppVerName = "";
    private String strActivityDBTableName = "";
    private String strCurrActivityDBTableName = "";
    private String strConfigDBTableName = "";
    private DbAdapter mDbHelper = null;
    private DbUtilitiesMod mDbAssistant = null;
    private DbUtilitiesMod mDbAssistantB = null;
    public SQLiteDatabase myDB = null;
    boolean blnDirAlreadyExists = false;


    /**called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgradeasv);

        Log.d("UpgradeASVBeforeActivity()", "UpgradeASVBeforeActivity() onCreate()");

        // PRIMARY strength makes comparisons ignore case and accents, so "a" and "A" compare as
        // equal.
        usCollator.setStrength(Collator.PRIMARY);

        //initialize the package and system info
        packageAndSystemInfo = new PackageAndSystemInfoClass(this);

        TextView txtSYSinfo = findViewById(R.id.txtSysInfo);
        // This must come after the helper is built on the line above, since packageAndSystemInfo
        // is null until then.
        txtSYSinfo.setText("This version= " + packageAndSystemInfo.getAppVersionName());


        Button btnBeforeUpgrade = findViewById(R.id.btnBeforeUpgrade);
        btnBeforeUpgrade.setEnabled(true);
        btnBeforeUpgrade.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(UpgradeASVActivity.this,UpgradeASVBeforeActivity.class);
                startActivity(intent);
                // Finishing right after starting the next screen drops this menu from the back
                // stack, so Back on the before-upgrade screen does not return here.
                UpgradeASVActivity.this.finish();
            }
        });

        Button btnAfterUpgrade = findViewById(R.id.btnAfterUpgrade);
        btnAfterUpgrade.setEnabled(true);
        btnAfterUpgrade.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(UpgradeASVActivity.this,UpgradeASVAfterActivity.class);
                startActivity(intent);
                // Same pattern as the before-upgrade button: this menu is closed once the
                // after-upgrade screen is started.
                UpgradeASVActivity.this.finish();
            }
        });


        Button btnHelp = findViewById(R.id.btnHelp);
        btnHelp.setEnabled(true);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Start the Help Activity
                Intent intent = new Intent(UpgradeASVActivity.this,HelpActivity.class);
                // The extra "helpupgrade" is passed under key "com.dev.activ.Item0". This screen
                // is not finished here, so Back from help returns to the menu.
                intent.putExtra("com.dev.activ.Item0", "helpupgrade");
                startActivity(intent);
            }});


        Button btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // The RESULT_CANCELED code and empty Intent only reach a caller that started this
                // screen for a result.
                setResult(RESULT_CANCELED, mIntent);
                UpgradeASVActivity.this.finish();
            }});

    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("UpgradeASVActivity()", "UpgradeASVActivity() onStart()");

    }


    @Override
    public void onStop() {
        super.onStop();
        // Close the database helper
        Log.d("UpgradeASVActivity()", "UpgradeASVActivity() OnStop()");
        // The null check skips closing when no helper was opened. Setting the field to null
        // afterwards means a later onStop does not close the same helper twice.
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
    } //end() onStop()


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("UpgradeASVActivity()", "UpgradeASVActivity() OnPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("UpgradeASVActivity()", "UpgradeASVActivity() OnResume()");
    }


}
