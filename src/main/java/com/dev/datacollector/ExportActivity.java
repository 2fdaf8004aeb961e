/*
 * On each Export press, reads the activity configuration table into CONFIGAttributes and builds
 * the column header from the selected activity's labels with getHeader. It then hands the table
 * name, folder and header to DbUtilitiesMod, which writes XML or CSV, and closes the database
 * afterwards. The format comes only from the XML radio button, and CSV is checked by default. Exit
 * finishes with EXPORT_DATA whether or not anything was exported.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Exports an activity's archive table, received as "com.dev.activ.Item0" with the activity index
 * in "Item1", to export.csv or export.xml in its DataCollector folder.
 */
public class ExportActivity extends Activity
{
	public static final int EXPORT_DATA = 109;
	private static final int EXPORT_XML = 1;
	private static final int EXPORT_CSV = 2;

	public static final String FOLDERPREF = "DataCollector";
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};

	/**
	 * Filled by fetchConfActivityTableToArray: seven activities by sixteen config columns, of
	 * which getHeader uses columns 5 to 15.
	 */
	public String CONFIGAttributes[][] = new String[7][16];
	private String strActivityDBTableName = "";
	private String strFoldername = "";
	public int SELACTIVITY = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export);
		Log.d("ExportActivity()", "ExportActivity() onCreate()");

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			strActivityDBTableName = extras.getString("com.dev.activ.Item0");
			SELACTIVITY = extras.getInt("com.dev.activ.Item1");
		}
		// SELACTIVITY indexes ACTIVITYS_PIC_ID, so it must lie in 0 to 6; 2, for example, gives
		// folder "DataCollector3".
		strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];
		final RadioButton radio_xml = (RadioButton) findViewById(R.id.radio_xml);
		((RadioButton) findViewById(R.id.radio_csv)).setChecked(true);
		final TextView txtNote = (TextView) findViewById(R.id.txtNote);

		Button btnExport = (Button) findViewById(R.id.btnExport);
		btnExport.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				DbAdapter mDbHelper = new DbAdapter(ExportActivity.this);
				// Opened on each press and closed after the export, so the database handle lives
				// for one export only.
				mDbHelper.open();
				mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
				int intFileTypeSel = radio_xml.isChecked() ? EXPORT_XML : EXPORT_CSV;
				DbUtilitiesMod mDbAssistant = new DbUtilitiesMod(ExportActivity.this, mDbHelper.get_mDb(), intFileTypeSel,
						strActivityDBTableName, strFoldername, getHeader(CONFIGAttributes, SELACTIVITY));
				if (intFileTypeSel == EXPORT_XML)
					mDbAssistant.exportData();
				else
					mDbAssistant.exportDataCsv();
				mDbHelper.close();
				// The note is built from the chosen format alone, not from any result of the
				// export.
				txtNote.setText("Exported to " + Environment.getExternalStorageDirectory() + "/" + strFoldername
						+ (intFileTypeSel == EXPORT_XML ? "/export.xml" : "/export.csv"));
			}
		});

		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				setResult(EXPORT_DATA);
				finish();
			}
		});
	}

	/** The 22 export column names, with the activity's own labels, as the web map screens build them. */
	public static String[] getHeader(String[][] CONFIGAttributes, int SELACTIVITY)
	{
		// Fixed names surround the labels: "DISPLAY" sits at position 12, between labels 5 to 9
		// and labels 10 to 15, and the last three are direction, elevation and tilt, giving 7 + 5
		// + 1 + 6 + 3 = 22 names.
		String[] HEADER = {"ROW", "IMAGE", "DATE", "TIME", "LATITUDE", "LONGITUDE", "LOCATION",
			CONFIGAttributes[SELACTIVITY][5], CONFIGAttributes[SELACTIVITY][6], CONFIGAttributes[SELACTIVITY][7],
			CONFIGAttributes[SELACTIVITY][8], CONFIGAttributes[SELACTIVITY][9], "DISPLAY",
			CONFIGAttributes[SELACTIVITY][10], CONFIGAttributes[SELACTIVITY][11], CONFIGAttributes[SELACTIVITY][12],
			CONFIGAttributes[SELACTIVITY][13], CONFIGAttributes[SELACTIVITY][14], CONFIGAttributes[SELACTIVITY][15],
			"DEG NORTH", "ELEVATION", "TILT"};
		return HEADER;
	}
}
