/*
 * Shows one bundled help page chosen by the caller. onCreate reads a key from the launching
 * intent's extras and maps it to one of thirteen raw resources. It reads that resource whole into
 * a string and renders it as HTML in a non-focusable text box. An unknown key shows a toast and
 * closes the screen instead, and the exit button and lifecycle overrides only close the screen or
 * log.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class HelpActivity extends Activity 
{
	
	private EditText  txtHelpDisplay;
	
	public int SELACTIVITY = 0;
	/**
	 * Help key from the launching intent. It stays empty when no extras arrive, which matches no
	 * branch below and closes the screen.
	 */
	public String strHelpFile = "";
	public String strHelpString = "";
	
	// ======================
    // onCreate
    // ======================
 	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        Log.d("HelpActivity()", "HelpActivity() onCreate()");

        Bundle b = getIntent().getExtras();	
    	if (b != null)
	 	{
	 		// Extra com.dev.activ.Item0 carries the help key, e.g. "helpmap" selects the map page.
	 		strHelpFile = b.getString("com.dev.activ.Item0");
	   	}
        
    	txtHelpDisplay = (EditText) findViewById(R.id.txtHelpDisplay);
    	// Not focusable, so the text box takes no input focus and works as a read-only display of
    	// the page.
    	txtHelpDisplay.setFocusable(false);
    	
    	InputStream fIn; 
		// Keys are compared exactly and case-sensitively, and each one opens the raw resource of
		// the same name.
		if     (strHelpFile.contentEquals("helpintro")) 			fIn = getBaseContext().getResources().openRawResource(R.raw.helpintro);
		else if(strHelpFile.contentEquals("helpmap"))				fIn = getBaseContext().getResources().openRawResource(R.raw.helpmap);
		else if(strHelpFile.contentEquals("helplist"))				fIn = getBaseContext().getResources().openRawResource(R.raw.helplist);
		else if(strHelpFile.contentEquals("helpgallery"))			fIn = getBaseContext().getResources().openRawResource(R.raw.helpgallery);
		else if(strHelpFile.contentEquals("helpcamera"))			fIn = getBaseContext().getResources().openRawResource(R.raw.helpcamera);
		else if(strHelpFile.contentEquals("helpexport"))			fIn = getBaseContext().getResources().openRawResource(R.raw.helpexport);
		else if(strHelpFile.contentEquals("helpconfig"))			fIn = getBaseContext().getResources().openRawResource(R.raw.helpconfig);
		else if(strHelpFile.contentEquals("helpemail"))	    		fIn = getBaseContext().getResources().openRawResource(R.raw.helpemail);
		else if(strHelpFile.contentEquals("helpedit"))				fIn = getBaseContext().getResources().openRawResource(R.raw.helpedit);
		else if(strHelpFile.contentEquals("helpaddnew"))			fIn = getBaseContext().getResources().openRawResource(R.raw.helpaddnew);
		else if(strHelpFile.contentEquals("helprun"))		     	fIn = getBaseContext().getResources().openRawResource(R.raw.helprun);
		else if(strHelpFile.contentEquals("helpotheremail")) 		fIn = getBaseContext().getResources().openRawResource(R.raw.helpotheremail);
		else if(strHelpFile.contentEquals("helpupgrade")) 		    fIn = getBaseContext().getResources().openRawResource(R.raw.helpupgrade);
				
		else
		{
			Toast.makeText(HelpActivity.this, "Helpfile "+strHelpFile+" does not exist!", Toast.LENGTH_LONG).show();
        	// finish() only schedules teardown, so the return is needed to stop onCreate here. It
        	// also means fIn is assigned on every path that reaches the read below.
        	finish();	
			return;
		}
		
    	int size = 0;
    	// The buffer is sized from available(). If that call fails, size stays 0 and the page
    	// shows empty, and failures of read and close are likewise ignored.
    	try {size = fIn.available();} catch (IOException e){}
		byte[] buffer = new byte[size];
		try {fIn.read(buffer);}       catch (IOException e){}
		try {fIn.close();}            catch (IOException e){}
		// Bytes decode with the platform default charset, then Html.fromHtml turns the markup into
		// styled text.
		strHelpString = new String(buffer);
		txtHelpDisplay.setText(Html.fromHtml(strHelpString));
		
    	Button btnExit = (Button) findViewById(R.id.btnExit);  	
    	btnExit.setOnClickListener(new View.OnClickListener() 
    	{
            public void onClick(View view) 
            {
               finish();
            }
        });
    }
	
	// ===================
	// onStart
	// ===================
	
	@Override
	public void onStart() 
	{
		// The lifecycle overrides below only call through to Activity and log under the tag
		// HelpActivity().
		super.onStart();
         
		Log.d("HelpActivity()", "HelpActivity() onStart()");
		
    }
	
	// ===================
    // on Stop
    // ===================
    
    @Override
    public void onStop() 
    {
        super.onStop();
        
        Log.d("HelpActivity()", "HelpActivity() OnStop()");
    }
	
    // ===================
    // on Pause
    // ===================
    
    @Override
    protected void onPause() 
    {
        super.onPause();
        Log.d("HelpActivity()", "HelpActivity() OnPause()");
    }
    
    // ===================
    // on Resume
    // ===================
    
    @Override
    protected void onResume() 
    {
        super.onResume();
        Log.d("HelpActivity()", "HelpActivity() OnResume()");
    }
    
}
