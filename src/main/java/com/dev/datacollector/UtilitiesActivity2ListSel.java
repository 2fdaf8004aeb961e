/*
 * Lets the user choose a span of rows from an archive table and mail it as a CSV or XML file.
 * onCreate reads the table name and profile index from the intent, counts the table's rows to fill
 * two identical spinners with 1 to N, and wires the buttons. Send checks the span and calls
 * sendRows. sendRows loads the configuration into CONFIGAttributes, has DbUtilitiesModListSel
 * write the chosen rows to the profile's export file, and opens a mail chooser with that file
 * attached. Exit returns UTIL_DATA.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

/**
 * E-mails rows From..To of an activity's archive table, received as "com.dev.activ.Item0" with
 * the activity index in "Item1", as a CSV or XML attachment.
 */
public class UtilitiesActivity2ListSel extends Activity
{
	/**
	 * Passed to setResult by Exit so that the caller can tell this screen closed.
	 */
	public static final int UTIL_DATA = 104;
	private static final int EXPORT_XML = 1;
	private static final int EXPORT_CSV = 2;

	public static final String FOLDERPREF = "DataCollector";
	/**
	 * Folder suffix by profile index, so index 0 gives folder DataCollector1 and index 6 gives
	 * DataCollector7.
	 */
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};

	/**
	 * Filled in sendRows; row SELACTIVITY supplies the export header, and its column 4 supplies
	 * the name in the mail subject.
	 */
	public String CONFIGAttributes[][] = new String[7][16];
	private String strActivityDBTableName = "";
	private String strFoldername = "";
	/**
	 * Profile index from 0 to 6; a value outside that range makes the folder lookup in onCreate
	 * throw.
	 */
	public int SELACTIVITY = 0;

	Spinner spRowsFrom;
	Spinner spRowsTo;
	RadioButton radio_xml;
	TextView txtAttachmentSize;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.utilitieslistsel);
		Log.d("UtilitiesActivity2ListSel()", "UtilitiesActivity2ListSel() onCreate()");

		Bundle extras = getIntent().getExtras();
		// Without extras the table name stays empty and profile 0 is used.
		if (extras != null)
		{
			strActivityDBTableName = extras.getString("com.dev.activ.Item0");
			SELACTIVITY = extras.getInt("com.dev.activ.Item1");
		}
		strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];

		DbAdapter mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		int intNumRows = mDbHelper.fetchArchActivityTableNumRecords(strActivityDBTableName);
		mDbHelper.close();
		// Labels are 1-based while spinner positions are 0-based, so position p means row p + 1;
		// sendRows and its subject line rely on this.
		String[] strRows = new String[intNumRows];
		for (int i = 0; i < intNumRows; i++)
			strRows[i] = String.valueOf(i + 1);
		ArrayAdapter<String> rowsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strRows);
		rowsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spRowsFrom = (Spinner) findViewById(R.id.spRowsFrom);
		spRowsFrom.setAdapter(rowsAdapter);
		spRowsTo = (Spinner) findViewById(R.id.spRowsTo);
		spRowsTo.setAdapter(rowsAdapter);
		// To starts on the last row, so the default span is the whole table.
		spRowsTo.setSelection(intNumRows - 1);

		((RadioButton) findViewById(R.id.radio_csv)).setChecked(true);
		radio_xml = (RadioButton) findViewById(R.id.radio_xml);
		txtAttachmentSize = (TextView) findViewById(R.id.txtAttachmentSize);

		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				int intFromRow = spRowsFrom.getSelectedItemPosition();
				int intToRow = spRowsTo.getSelectedItemPosition();
				// A position of -1 means nothing is selected, and From after To is refused too.
				// For example, From 3 with To 2 (positions 2 and 1) shows the note and sends
				// nothing.
				if (intFromRow < 0 || intFromRow > intToRow)
				{
					AlertDialog alertDialog = new AlertDialog.Builder(UtilitiesActivity2ListSel.this).create();
					alertDialog.setTitle("NOTE");
					alertDialog.setMessage("Select rows From no later than To");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener()
					{
						// OK only dismisses the note.
						public void onClick(DialogInterface dialog, int which) {}
					});
					alertDialog.show();
					return;
				}
				sendRows(intFromRow, intToRow);
			}
		});

		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				setResult(UTIL_DATA);
				finish();
			}
		});
	}

	/** Writes rows intFromRow..intToRow (0-based) to the export file and e-mails it. */
	public void sendRows(int intFromRow, int intToRow)
	{
		// onCreate checks CSV, so XML is sent only when its button has been chosen.
		int intFileTypeSel = radio_xml.isChecked() ? EXPORT_XML : EXPORT_CSV;
		DbAdapter mDbHelper = new DbAdapter(this);
		mDbHelper.open();
		// Must run before the exporter is built, because both the header and the subject come from
		// CONFIGAttributes.
		mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		// The exporter gets the open database handle, so mDbHelper stays open until the export
		// call returns.
		DbUtilitiesModListSel mDbAssistant = new DbUtilitiesModListSel(intFromRow, intToRow, this, mDbHelper.get_mDb(),
				intFileTypeSel, strActivityDBTableName, strFoldername, ExportActivity.getHeader(CONFIGAttributes, SELACTIVITY));
		if (intFileTypeSel == EXPORT_XML)
			mDbAssistant.exportData();
		else
			mDbAssistant.exportDataCsv();
		mDbHelper.close();

		// Rebuilds the export location from external storage, the profile folder and the fixed
		// file name of the chosen type.
		File fileAttachment = new File(Environment.getExternalStorageDirectory() + "/" + strFoldername,
				intFileTypeSel == EXPORT_XML ? "export.xml" : "export.csv");
		// File.length() reads 0 when the file is missing, so a failed export shows as 0 bytes.
		txtAttachmentSize.setText("Attachment " + fileAttachment.getName() + ": " + fileAttachment.length() + " bytes");

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileAttachment));
		// Subject rows are 1-based: positions 0 and 1 give "rows 1 to 2".
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, CONFIGAttributes[SELACTIVITY][4] + " rows " + (intFromRow + 1) + " to " + (intToRow + 1));
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
}
