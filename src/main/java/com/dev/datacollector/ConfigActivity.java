/*
 * Builds one table row per entry in CONFIG_MEANING, each pairing a fixed caption with a
 * single-line edit box prefilled from the matching "com.dev.activ.Item" extra. Save packs every
 * box back under the same keys and finishes with EDITCONF_DATA. Cancel finishes with
 * RESULT_CANCELED and no data.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Edits an activity's name and its eleven descriptor labels (config columns 4 to 15), received and
 * returned as "com.dev.activ.Item0" to "Item11".
 */
public class ConfigActivity extends Activity
{
	/**
	 * Result code sent back on save; the caller tells a save from a cancel by this value rather
	 * than by RESULT_OK.
	 */
	public static final int EDITCONF_DATA = 106;

	public static final String[] CONFIG_MEANING = {"Activity Name",
		"Field 1 Label", "Field 2 Label", "Field 3 Label", "Field 4 Label", "Field 5 Label",
		"Field 6 Label", "Field 7 Label", "Field 8 Label",
		"Pressure Label", "Temperature Label", "Magnetic Field Label"};

	/**
	 * Sized from CONFIG_MEANING, so box i, caption i and key suffix i always line up; adding a
	 * caption also adds a box and a key.
	 */
	public EditText[] editConfig = new EditText[CONFIG_MEANING.length];

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);
		Log.d("ConfigActivity()", "ConfigActivity() onCreate()");

		Bundle extras = getIntent().getExtras();
		TableLayout tblLayout = (TableLayout) findViewById(R.id.tableviewCF_1);
		for (int i = 0; i < CONFIG_MEANING.length; i++)
		{
			TableRow tblRow = new TableRow(this);
			TextView txtMeaning = new TextView(this);
			txtMeaning.setText(CONFIG_MEANING[i]);
			editConfig[i] = new EditText(this);
			editConfig[i].setSingleLine(true);
			// With no extras the setText call is skipped and every box starts empty.
			if (extras != null)
				editConfig[i].setText(extras.getString("com.dev.activ.Item" + i));
			tblRow.addView(txtMeaning);
			tblRow.addView(editConfig[i]);
			tblLayout.addView(tblRow);
		}

		Button btnConfig = (Button) findViewById(R.id.btnConfig);
		btnConfig.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				Intent mIntent = new Intent();
				// Every key is written even when its box is empty, so the caller always receives
				// all twelve values, "Item0" to "Item11".
				for (int i = 0; i < CONFIG_MEANING.length; i++)
					mIntent.putExtra("com.dev.activ.Item" + i, editConfig[i].getText().toString());
				setResult(EDITCONF_DATA, mIntent);
				finish();
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
