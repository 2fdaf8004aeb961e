/*
 * Shows one archive row in edit boxes and lets the user restore any descriptor from its last-used
 * value, view the item's picture or video, or pick a replacement from the device album; Save then
 * returns the edited row. Data enters only through the launching intent's extras, which onCreate
 * copies into the extras field. setEdit, displayPicture and the Save handler all read that same
 * Bundle, so it must be filled before any of them runs. A replacement file name comes back through
 * onActivityResult into strFileName, which Save returns as "Item0".
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits one archive row. The row comes in as "com.dev.activ.Item0" to "Item20a" (array columns,
 * column 11 not sent), its labels as "Item20" to "Item31" and the last-used values as "Item32" to
 * "Item44"; Save returns the edited row under the same keys with result EDIT_DATA.
 */
public class EditItemActivity2Mod extends Activity
{
	/**
	 * Result code for a save; the other three codes are matched against request and result codes
	 * in onActivityResult.
	 */
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int DISPLAY_URI_ALBUM = 155;
	public static final int GETVIDEO_NAME = 168;

	// The eleven descriptors: their array columns, edit boxes, labels and last-used buttons
	public static final int[] CAT_COLUMNS = {6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17};
	/**
	 * Index i here, in CAT_LABEL_IDS, in CAT_BUTTON_IDS and in CAT_COLUMNS must name the same
	 * descriptor, and all four arrays must keep the same length, because the loop in onCreate is
	 * bounded by CAT_COLUMNS.length.
	 */
	public static final int[] CAT_EDIT_IDS = {R.id.editCat1, R.id.editCat2, R.id.editCat3, R.id.editCat4,
		R.id.editCat5, R.id.editCat6, R.id.editCat7, R.id.editCat8, R.id.editCat9, R.id.editCat10, R.id.editCat11};
	public static final int[] CAT_LABEL_IDS = {R.id.txteditCat1, R.id.txteditCat2, R.id.txteditCat3, R.id.txteditCat4,
		R.id.txteditCat5, R.id.txteditCat6, R.id.txteditCat7, R.id.txteditCat8, R.id.txteditCat9, R.id.txteditCat10, R.id.txteditCat11};
	public static final int[] CAT_BUTTON_IDS = {R.id.btnT2Cat1, R.id.btnT2Cat2, R.id.btnT2Cat3, R.id.btnT2Cat4,
		R.id.btnT2Cat5, R.id.btnT2Cat6, R.id.btnT2Cat7, R.id.btnT2Cat8, R.id.btnT2Cat9, R.id.btnT2Cat10, R.id.btnT2Cat11};

	/**
	 * Starts as an empty Bundle, so the reads in onCreate get 0 for ints and null for strings
	 * instead of failing when the activity is launched without extras.
	 */
	Bundle extras = new Bundle();
	public int SELACTIVITY = 0;
	public int intActivArrayIndex = 0;
	public String strFoldername = "";
	public String strFileName = "";

	EditText editDate, editTime, editLatitude, editLongitude, editLocation, editDegNorth, editElevation, editTilt;
	EditText[] editCat = new EditText[CAT_COLUMNS.length];
	TextView txtNewFileName;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edititem2);
		Log.d("EditItemActivity2Mod()", "EditItemActivity2Mod() onCreate()");

		if (getIntent().getExtras() != null)
			extras = getIntent().getExtras();
		// Row position within the activity's array; only displayPicture uses it, and it sends it
		// one-based.
		intActivArrayIndex = extras.getInt("com.dev.activ.intActivArrayIndex");
		// Selects the activity and is passed on unchanged to the viewer and preview screens.
		SELACTIVITY = extras.getInt("com.dev.activ.Item45");
		strFoldername = extras.getString("com.dev.activ.ItemX");
		strFileName = extras.getString("com.dev.activ.Item0");
		// "Item20" carries the screen title, while "Item20a" carries the tilt value; the two keys
		// differ only by the suffix.
		setTitle(extras.getString("com.dev.activ.Item20"));

		editDate = setEdit(R.id.editDate, "com.dev.activ.Item1");
		editTime = setEdit(R.id.editTime, "com.dev.activ.Item2");
		editLatitude = setEdit(R.id.editLatitude, "com.dev.activ.Item3");
		editLongitude = setEdit(R.id.editLongitude, "com.dev.activ.Item4");
		editLocation = setEdit(R.id.editLocation, "com.dev.activ.Item5");
		editDegNorth = setEdit(R.id.editDegNorth, "com.dev.activ.Item18");
		editElevation = setEdit(R.id.editElevation, "com.dev.activ.Item19");
		editTilt = setEdit(R.id.editTilt, "com.dev.activ.Item20a");
		// For descriptor i = 5, the box reads "Item12" (CAT_COLUMNS[5]), the label reads "Item26"
		// (21 + 5) and the last-used button restores "Item37" (32 + 5).
		for (int i = 0; i < CAT_COLUMNS.length; i++)
		{
			editCat[i] = setEdit(CAT_EDIT_IDS[i], "com.dev.activ.Item" + CAT_COLUMNS[i]);
			((TextView) findViewById(CAT_LABEL_IDS[i])).setText(extras.getString("com.dev.activ.Item" + (21 + i)));
			// Copied into final locals so that each button's listener keeps its own box and value;
			// the last-used value is read once, here, and not again on click.
			final EditText editLastUsed = editCat[i];
			final String strLastUsed = extras.getString("com.dev.activ.Item" + (32 + i));
			((Button) findViewById(CAT_BUTTON_IDS[i])).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					editLastUsed.setText(strLastUsed);
				}
			});
		}
		txtNewFileName = (TextView) findViewById(R.id.txtNewFileName);
		txtNewFileName.setText(strFileName);

		Button btnT2DisplayPic = (Button) findViewById(R.id.btnT2DisplayPic);
		btnT2DisplayPic.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				displayPicture();
			}
		});

		Button btnT2GetPicName = (Button) findViewById(R.id.btnT2GetPicName);
		btnT2GetPicName.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				pickFromAlbum();
			}
		});

		Button btnT2Save = (Button) findViewById(R.id.btnT2Save);
		btnT2Save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent mIntent = new Intent();
				// Sends strFileName rather than the incoming "Item0", so a name chosen through the
				// album flow replaces the original.
				mIntent.putExtra("com.dev.activ.Item0", strFileName);
				mIntent.putExtra("com.dev.activ.Item1", editDate.getText().toString());
				mIntent.putExtra("com.dev.activ.Item2", editTime.getText().toString());
				mIntent.putExtra("com.dev.activ.Item3", editLatitude.getText().toString());
				mIntent.putExtra("com.dev.activ.Item4", editLongitude.getText().toString());
				mIntent.putExtra("com.dev.activ.Item5", editLocation.getText().toString());
				// Descriptors go back under the same array-column keys they came in on, so the
				// caller can read the row back column by column.
				for (int i = 0; i < CAT_COLUMNS.length; i++)
					mIntent.putExtra("com.dev.activ.Item" + CAT_COLUMNS[i], editCat[i].getText().toString());
				mIntent.putExtra("com.dev.activ.Item18", editDegNorth.getText().toString());
				mIntent.putExtra("com.dev.activ.Item19", editElevation.getText().toString());
				mIntent.putExtra("com.dev.activ.Item20a", editTilt.getText().toString());
				setResult(EDIT_DATA, mIntent);
				finish();
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * Finds the box by id and fills it from the extras under the given key; callers keep the
	 * returned box so Save can read it.
	 */
	private EditText setEdit(int intId, String strKey)
	{
		EditText edit = (EditText) findViewById(intId);
		edit.setText(extras.getString(strKey));
		return edit;
	}

	/** Shows the item's picture, or its video when the name ends in .mp4, with the viewers' extras. */
	public void displayPicture()
	{
		// The choice rests only on the ".mp4" suffix of strFileName; any other name opens the
		// picture viewer.
		Intent intent = new Intent(this, strFileName.endsWith(".mp4") ? EditItemDispPicPlayActivity2.class : EditItemDispPicActivity2.class);
		intent.putExtra("com.dev.activities.Item0", strFileName);
		intent.putExtra("com.dev.activities.Item1", strFoldername);
		intent.putExtra("com.dev.activities.Item2", extras.getString("com.dev.activ.Item1"));
		intent.putExtra("com.dev.activities.Item3", extras.getString("com.dev.activ.Item2"));
		// The row index is sent as text and one-based, so index 0 arrives as "1".
		intent.putExtra("com.dev.activities.Item4", String.valueOf(intActivArrayIndex + 1));
		intent.putExtra("com.dev.activities.Item5", SELACTIVITY);
		intent.putExtra("com.dev.activities.Item6", extras.getString("com.dev.activ.Item3"));
		intent.putExtra("com.dev.activities.Item7", extras.getString("com.dev.activ.Item4"));
		// The viewer receives array columns 16, 17, 18, 19, 20a and 15, re-keyed as "Item8" to
		// "Item13" under the "com.dev.activities" prefix.
		intent.putExtra("com.dev.activities.Item8", extras.getString("com.dev.activ.Item16"));
		intent.putExtra("com.dev.activities.Item9", extras.getString("com.dev.activ.Item17"));
		intent.putExtra("com.dev.activities.Item10", extras.getString("com.dev.activ.Item18"));
		intent.putExtra("com.dev.activities.Item11", extras.getString("com.dev.activ.Item19"));
		intent.putExtra("com.dev.activities.Item12", extras.getString("com.dev.activ.Item20a"));
		intent.putExtra("com.dev.activities.Item13", extras.getString("com.dev.activ.Item15"));
		startActivity(intent);
	}

	/** Picks a replacement from the album: a video for a video item, else a picture. */
	public void pickFromAlbum()
	{
		// Uses the same suffix test as displayPicture to choose the video or the image collection;
		// the answer comes back under DISPLAY_URI_ALBUM.
		startActivityForResult(new Intent(Intent.ACTION_PICK, strFileName.endsWith(".mp4")
				? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI), DISPLAY_URI_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Three paths. An album pick (request 155 with RESULT_OK) opens the matching preview
		// screen with the picked content URI under request GETPICTURE_NAME. A preview that answers
		// 103 or 168 delivers the new file name in "Item0a". A preview that answers 155 restarts
		// the album pick. Any other result, a cancelled pick included, changes nothing.
		if (requestCode == DISPLAY_URI_ALBUM && resultCode == RESULT_OK)
		{
			Intent displayIntent = new Intent(this, strFileName.endsWith(".mp4")
					? DisplayPictureUriPlayActivity2.class : DisplayPictureUriActivity2.class);
			// String.valueOf turns a null data URI into the text "null" rather than throwing.
			displayIntent.putExtra("com.dev.activities.Item0", String.valueOf(intent.getData()));
			displayIntent.putExtra("com.dev.activities.Item1", SELACTIVITY);
			startActivityForResult(displayIntent, GETPICTURE_NAME);
		}
		else if (resultCode == GETPICTURE_NAME || resultCode == GETVIDEO_NAME)
		{
			strFileName = intent.getStringExtra("com.dev.activ.Item0a");
			// Only the shown name and strFileName change here; nothing is returned to the caller
			// until Save.
			txtNewFileName.setText(strFileName);
		}
		else if (resultCode == DISPLAY_URI_ALBUM)
		{
			pickFromAlbum();
		}
	}
}
