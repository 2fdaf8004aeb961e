/*
 * Lets the user edit a map tag and hands it back to the calling activity. The caller passes the
 * current tag and some location text as extras. The user can type a tag, or copy one of three
 * fixed phrases from a spinner into the edit field. Save returns the trimmed tag under result code
 * EDIT_DATA_MAPTAG. Cancel returns RESULT_CANCELED. onCreate fills the spinner through
 * InitsetUpTagList before wiring the copy button, whose listener reads the spinner's current
 * selection.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditMapTagActivity extends Activity
{
	/**
	 * Of these codes, this class uses only EDIT_DATA_MAPTAG, as the result code Save sends back.
	 */
	public static final int SAVE_DATA = 101;	
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;	
	
	public static final int EDIT_DATA = 102;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EDITCONF_DATA = 106;
	
	public static final int EDIT_DATA_MSG = 131;
	public static final int EDIT_DATA_MAPTAG = 133;	

    /**
     * InitsetUpTagList adds these phrases to the spinner in this order, so spinner position 0 is
     * MAP_TAG_1.
     */
    public static final String MAP_TAG_1 ="Here I Am";
    public static final String MAP_TAG_2 ="Lets Go Here";
    public static final String MAP_TAG_3 ="Here It Is";
    
    public static final String MAP_TAG_1_Q ="Where Am I?";
    public static final String MAP_TAG_2_Q ="Where Am I?";
    public static final String MAP_TAG_3_Q ="Where Am I?";    	
	
	
	public static final String FOLDERPREF = "DataCollector";
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5","6","7"} ;	
	private String strFoldername="";
	
	
	private static final String LOG_TAG = null;

	
	public AutoCompleteTextView txtViewT2PicName;
	public long lngRecordId;
	public int intActivArrayIndex;			
	/**
	 * onCreate sets PRIMARY strength, so comparisons through this collator ignore case and accent
	 * differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US); 
	
	public Spinner spTagList;
	public ArrayAdapter<String> spTagListAdapter;	
	
  /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editmaptag);	           
		
		Log.d("EditItemMsgActivity()","EditItemMsgActivity() OnCreate()");

		
	    usCollator.setStrength(Collator.PRIMARY);	

		TextView txtHeadRowNum = (TextView) findViewById(R.id.txtHeadRowNum);
		TextView txteditTag = (TextView) findViewById(R.id.txteditTag);
		TextView txtLocationInfo = (TextView) findViewById(R.id.txtLocationInfo);	

		final EditText txtViewT2Tag = (EditText) findViewById(R.id.editTag);
		
		// The extras are optional. Without them, both text fields keep their layout text and the
		// title is unchanged. Item0 fills the editable tag and Item1 fills the read-only location
		// label.
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			txtViewT2Tag.setText(extras.getString("com.dev.activ.Item0"));
			txtLocationInfo.setText(extras.getString("com.dev.activ.Item1"));
	       	setTitle("Where Am I");
		}

	    // This must come before the copy button is usable, because that button's listener reads
	    // spTagList.
	    InitsetUpTagList();				
		
	    Button btnT2Tag = (Button) findViewById(R.id.btnT2Tag);            			
		btnT2Tag.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
		    {
		        // Copies the spinner's phrase into the edit field, where the user can still change
		        // it before saving.
		        String strTag= spTagList.getSelectedItem().toString();
		        txtViewT2Tag.setText(strTag);				
		    }
		});  			    
	    
		Button btnOk = (Button) findViewById(R.id.btnT2Save);            			
		btnOk.setOnClickListener(new View.OnClickListener() 
		{    		
		    public void onClick(View arg0) 
		    {
		    	
		        // Trimming makes a tag of only spaces count as empty, and "  Here " is returned as
		        // "Here".
		        String strTag= txtViewT2Tag.getText().toString().trim();
		        // On empty input the note dialog is shown and no result is set, so the screen
		        // stays open for another try.
		        if(strTag.contentEquals(""))
		        {
					AlertDialog alertDialog = new AlertDialog.Builder(EditMapTagActivity.this).create(); 
					alertDialog.setTitle("NOTE"); 
					alertDialog.setMessage("Enter Map Tag ");
					alertDialog.setButton("OK", 
								
					new DialogInterface.OnClickListener() 
					{ 
						public void onClick(DialogInterface dialog, int which) 
						{ 
							return;
						}
					}); 
					alertDialog.show();
					
					return;		        	
		        }
		        
		        Bundle bundle = new Bundle();
					       			  
				// The tag goes back under the same key it arrived under.
				bundle.putString("com.dev.activ.Item0", strTag);
				
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				// The caller receives result code 133 rather than RESULT_OK and must read the tag
				// from "com.dev.activ.Item0".
				setResult(EDIT_DATA_MAPTAG, mIntent);
				finish();       	
		    }
		});

	    Button btnCancel = (Button) findViewById(R.id.btnCancel);            			
		btnCancel.setOnClickListener(new View.OnClickListener() 
		{    		
		    public void onClick(View arg0) 
		    {
		    	// No Intent data goes with the cancel.
		    	setResult(RESULT_CANCELED);
		    	finish();  	
		    }
		});		
		  	
	} //onCreate	
	
    /**
     * Rebuilds the spinner. It clears the backing list first, so repeated calls do not duplicate
     * the three phrases. It then wraps the list in an ArrayAdapter with the standard spinner
     * layouts, attaches the listener and selects position 0.
     */
    public void InitsetUpTagList()
    {
    	 listStrDates.clear();
    	 listStrDates.add(MAP_TAG_1);
    	 listStrDates.add(MAP_TAG_2);
    	 listStrDates.add(MAP_TAG_3);
    	 
    	 spTagListAdapter=null;
    	 spTagListAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,listStrDates);
    	 spTagListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);     

    	 spTagList=null;
    	 spTagList = (Spinner) findViewById(R.id.spTagList);
         spTagList.setAdapter(spTagListAdapter);
         spTagList.setOnItemSelectedListener(new MyOnTagSelectedListener());
    	 
         if(listStrDates.size()>0)
         {
        	Log.d("ListViewActivity()","ListViewActivity() InitsetUpTagListTo() intspTagListIndex= "+intspTagListIndex);

         	// intspTagListIndex becomes the last index (2 with three phrases) only while it is
         	// still -1. The visible selection is set to 0 whatever its value.
         	if(intspTagListIndex==-1)
         		intspTagListIndex=listStrDates.size()-1;
         	
        	spTagList.setSelection(0);
         }   	 

	}
	/**
	 * -1 means not yet set; only InitsetUpTagList changes it.
	 */
	int intspTagListIndex=-1;
    /**
     * Selection events do nothing, so choosing a phrase has no effect until the copy button is
     * pressed.
     */
    public class MyOnTagSelectedListener implements AdapterView.OnItemSelectedListener 
    {                                                  		
    	   
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		{							
	
		}
	
		public void onNothingSelected(AdapterView<?> parent) 
		{
		  // Do nothing.
		}
    } 
    String strTag="";
    
		
    /**
     * The adapter is built over this same list, so clearing or adding here changes what the
     * spinner offers.
     */
    List<String> listStrDates = new ArrayList<String>();
    
	/**
	 * The lifecycle overrides below only log before or after the framework call.
	 */
	public void onStart() 
	{
		super.onStart();
		Log.d("EditMapTagActivity()","EditMapTagActivity() onStart()");
	}	
	public void onStop() 
	{
		super.onStop();
		Log.d("EditMapTagActivity()","EditMapTagActivity() OnStop()");
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("EditMapTagActivity()","EditMapTagActivity() OnPause()");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("EditMapTagActivity()","EditMapTagActivity() OnResume()");
	}	
	
}//end Activity
