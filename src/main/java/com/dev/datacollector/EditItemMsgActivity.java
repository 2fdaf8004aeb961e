/*
 * Lets the user edit one text value for a list entry and hands it back to the caller. onCreate
 * fills the field from the Item6 extra and keeps the Item32 extra as the value that the reset
 * button restores. Save returns the received array index and record id unchanged, together with
 * the edited text, under result code EDIT_DATA_MSG; Cancel returns RESULT_CANCELED, so the caller
 * can tell the two apart.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

public class EditItemMsgActivity extends Activity {

	public static final int SAVE_DATA = 101 ;
    public static final  int EDIT_DATA = 102 ;
	public static final  int GETPICTURE_NAME = 103 ;
	public static final  int UTIL_DATA = 104 ;
	public static final  int DELETE_VIEWDATA = 105 ;
	public static final  int EDITCONF_DATA = 106 ;
	public static final  int EDIT_DATA_MSG = 131 ;

	public static final String FOLDERPREF = "DataCollector";

	public static final String[]  ACTIVITYS_PIC_ID = {"1","2","3","4", "5","6","7"};

	
	private String   strFoldername = "" ;

    public AutoCompleteTextView txtViewT2PicName;
    public final Collator usCollator = Collator.getInstance(Locale.US);
    private static final String LOG_TAG = null;

	public int intActivArrayIndex ;
	public long lngRecordId ;
	String strCat1="" ;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.edititemmsg);
       
        
		Log.d("EditItemMsgActivity()" ,  "EditItemMsgActivity() OnCreate()" ) ; 

        usCollator.setStrength( Collator.PRIMARY ) ;

        TextView headRowNumView = (TextView) findViewById(R.id.txtHeadRowNum);
        TextView cat1LabelView = (TextView) findViewById(R.id.txteditCat1);

        final EditText txtViewT2Cat1 = (EditText) findViewById(R.id.editCat1);

        Bundle extras = getIntent().getExtras(); 
        if(extras !=null)   {
        	
	    	// Bundle.getInt and getLong return 0 when the key is absent, so a missing index or id
	    	// comes back as 0 on save.
	    	intActivArrayIndex = extras.getInt ( "com.dev.activ.intActivArrayIndex");
	    	String intRowline = String.valueOf(intActivArrayIndex+1) ;
	    	lngRecordId = extras.getLong( "com.dev.activ.lngRecordId");
	        
        	strFoldername = extras.getString("com.dev.activ.ItemX");

            // Item6 is both the source of the initial text and the key the edited text is returned
            // under.
            txtViewT2Cat1.setText(extras.getString("com.dev.activ.Item6" ) );

	        this.setTitle("");
	        
	        // Kept for the reset button; if the extra is absent this is null, and the button then
	        // empties the field.
	        strCat1 = extras.getString("com.dev.activ.Item32" ) ;
	  
        }
        
     
        Button btnT2Cat1 = (Button)findViewById(R.id.btnT2Cat1);
        btnT2Cat1.setOnClickListener(new Button.OnClickListener() {            
            public void onClick(View v) {   
            	txtViewT2Cat1.setText(strCat1);
            }
        });

        
        Button btnOk = (Button)findViewById(R.id.btnT2Save);
        btnOk.setOnClickListener(new Button.OnClickListener() {            
            public void onClick(View v) {       
            	
            	// This screen writes nothing itself; it only hands the text back in the result.
            	Toast.makeText(EditItemMsgActivity.this, "Saving Picture - Please Wait", Toast.LENGTH_LONG).show();

            	Bundle bundle = new Bundle(); 
        		bundle.putInt("com.dev.activ.intActivArrayIndex", intActivArrayIndex);
        		bundle.putLong("com.dev.activ.lngRecordId", lngRecordId);        		
        		bundle.putString("com.dev.activ.Item6",txtViewT2Cat1.getText().toString());
		
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
        	
				// Uses the custom code 131 instead of RESULT_OK, so the caller has to test for
				// EDIT_DATA_MSG to accept the edit.
				setResult(EDIT_DATA_MSG,mIntent);
				EditItemMsgActivity.this.finish();

            }
        });
        
        
        Button btnCancel = (Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new Button.OnClickListener() {            
            public void onClick(View v) {       
        	    // Leaving with the Back key gives the same RESULT_CANCELED, since that is an
        	    // Activity's default result.
        	    setResult(Activity.RESULT_CANCELED); 
            	EditItemMsgActivity.this.finish();
            }
        });

        		
    }
         

	@Override  
	public void onStart() {  
	   super.onStart();  
	   // The lifecycle callbacks in this class only log.
	   Log.d("EditItemMsgActivity()" ,  "EditItemMsgActivity() onStart()" ) ;
	}  
	@Override  
	public void onStop() {  
	  super.onStop();  
	  Log.d("EditItemMsgActivity()" ,  "EditItemMsgActivity() OnStop()" ) ;
		
	}

	@Override  
	protected void onPause() {  
	  super.onPause();  
	  Log.d("EditItemMsgActivity()" ,  "EditItemMsgActivity() OnPause()" ) ;
	}  
	  
	@Override  
	protected void onResume() {  
	   super.onResume();  

	   Log.d("EditItemMsgActivity()" ,  "EditItemMsgActivity() OnResume()" ) ; 

	}

}
