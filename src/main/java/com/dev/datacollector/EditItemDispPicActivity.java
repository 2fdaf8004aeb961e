/*
 * Shows one picture from a folder on external storage, chosen by a file name and folder name
 * passed in the launching intent's extras. onCreate stores the name in the name text view and the
 * folder in strFoldername, then getPicture reads both to build a table row that holds either the
 * downscaled image or a pin icon. The folder must be set before getPicture runs, because the file
 * path is built from it. The exit button finishes the activity.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class EditItemDispPicActivity extends Activity {

	public static final String FOLDERPREF = "DataCollector";
	public TextView txtViewT2PicName;
	private String strFoldername = "";
	public String filename = "";
	public final Collator usCollator = Collator.getInstance(Locale.US);
	String Item0 = "";

	public static final int SAVE_DATA = 101;
	/**
	 * Each code is an offset from SAVE_DATA, so changing SAVE_DATA shifts all five that follow.
	 */
	public static final int EDIT_DATA = SAVE_DATA + 1; // Code 102
	public static final int GETPICTURE_NAME = SAVE_DATA + 2; // Code 103
	public static final int UTIL_DATA = SAVE_DATA + 3; // Code 104
	public static final int DELETE_VIEWDATA = SAVE_DATA + 4; // Code 105
	public static final int EDITCONF_DATA = SAVE_DATA + 5; // Code 106


	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.displaypicture);

		Log.d("EditItemDispPicActivity()", "EditItemDispPicActivity() onCreate()");

		// PRIMARY strength makes comparisons ignore case and accent differences.
		usCollator.setStrength(Collator.PRIMARY);


		txtViewT2PicName = (TextView)findViewById(R.id.editPicName);				

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			txtViewT2PicName.setText(extras.getString("com.dev.activities.Item0"));
			strFoldername = extras.getString("com.dev.activities.Item1");
		}

		// The text view's content doubles as the file name, so it must be filled from the extras
		// before this call.
		getPicture(txtViewT2PicName.getText().toString());			

		populateWidgets();		


		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				finish();
			}

		});

	}


	public void getPicture(String strFileName)
	{
		int intWidth = 0;
		int intHeight = 0;
		TableRow tblRow;

		TableLayout tblLayout = (TableLayout)findViewById(R.id.tableview2);
		tblRow = new TableRow(this);
		tblRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		ImageView imgView = new ImageView(tblRow.getContext());

		boolean blnFileExits = true;

		FileInputStream fstream = null;

		try
		{
			// The path is the external storage root, then the folder, then the file name, joined
			// with slashes.
			fstream = new FileInputStream(Environment.getExternalStorageDirectory() 
					+ "/"
					+ strFoldername
					+ "/"
					+ strFileName);
		}
		catch (FileNotFoundException e)
		{
			Log.d("EditItemDispPicActivity()", "EditItemDispPicActivity() getPicture() Picture Not Found: " + strFileName);


			blnFileExits = false;			
		}

		if (blnFileExits)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 keeps one pixel in eight along each side, so a 4000x3000 photo
			// decodes to 500x375, using 1/64 of the memory.
			options.inSampleSize = 8;

			Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);

			imgView.setImageBitmap(bmp);

			intWidth = 300;
			intHeight = 300;
		}
		else
		{
			intWidth = 50;
			intHeight = 50;

			imgView.setImageResource(R.drawable.pin); 
		}

		imgView.setAdjustViewBounds(true);
		imgView.setMaxWidth(intWidth);
		imgView.setMaxHeight(intHeight);
		imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Passing width and height here sizes the image cell at 300x300 for a photo or 50x50 for
		// the icon.
		tblRow.addView(imgView,intWidth,intHeight);			

		tblLayout.addView(tblRow);		

		// The stream is opened only when the file was found; otherwise fstream is still null.
		if (blnFileExits)
		{
			try
			{
				fstream.close();
			}
			catch (IOException e)
			{
				Log.d("EditItemDispPicActivity()", "EditItemDispPicActivity() getPicture() fstream.close(): " + e.getMessage());
			}
		}

		// The name is swapped for an error message only after the pin icon has been added.
		if (!blnFileExits) txtViewT2PicName.setText(strFileName + " does not exist!");
	}



	private void populateWidgets() {
	}


}
