/*
 * Shows a fixed help web page in a WebView for the activity chosen by the caller, and returns to
 * the caller on exit. onCreate stores the passed activity index as the selected activity in the
 * database, reads the configuration rows to set the screen title, then loads the page with caching
 * off. History, form data and cache are wiped on creation, on pause and on stop. The database
 * adapter is opened in onCreate and onStart and closed in onStop.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

public class WebSiteViewActivity extends Activity 
{
	public int NUM_HEADER_COLUMNS = 22;
	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	
    // DB Helper
 	public int NUM_CONFIG_RECORDS = 7;
 	public int NUM_CONFIG_ATTRIBUTES = 16;
    /**
     * One row per configurable activity; only column 4 of row SELACTIVITY, the title, is read
     * here.
     */
    public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
    public int SELACTIVITY = 0;
    public String[][] SELECTEDACTIVTYAttributes = new String[2][2];

    public final Collator usCollator = Collator.getInstance(Locale.US);
    
    //menu and activity stuff
 	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5", "6", "7" };
	public static final String FOLDERPREF = "DataCollector";
	public long lngRetVal;   
    private DbAdapter mDbHelper = null;
	private static final int WEBSITE_ACTIVITY = 126;
	//members
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EXPORT_DATA = 109;

	private WebView webview = null;
	private String strURL = new String("");
	public static final int LIST_ACTIVITY = 121;
	
	public WebSiteViewActivity ()
	{
		  
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.websiteview);
		webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new WebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.clearHistory();
		webview.clearFormData();
		// Together with LOAD_NO_CACHE, every visit fetches the help page from the network again.
		webview.clearCache(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		//Open DB
		if (mDbHelper == null)
		{
			mDbHelper = new DbAdapter(this);
			mDbHelper.open();    
		}

		Bundle extras = getIntent().getExtras();
    	if (extras != null) 
    	{
    		// The activity index arrives as Item0 here; without extras SELACTIVITY stays 0 and
    		// nothing is written to the database.
    		SELACTIVITY = extras.getInt("com.dev.activ.Item0");
    		lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
    		SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
    		// Requires row 0 column 0 to hold a numeric record id; parseLong throws
    		// NumberFormatException on null or non-numeric text.
    		long lngRecId 	= Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
    		mDbHelper.updateSelectedActivityItem(lngRecId,SELECTEDACTIVTYAttributes[0][1]);
    	}
    	
		
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		// SELACTIVITY must be within 0 to 6 to index one of the 7 configuration rows.
		setTitle(CONFIGAttributes[SELACTIVITY][4]);
		
		Toast.makeText(this, "Preparing Data Collector Help Web Site", Toast.LENGTH_LONG).show();
		strURL = "http://docs.example/datacollector/help.aspx";
		webview.loadUrl(strURL);
        
	    Button btnExit = (Button) this.findViewById(R.id.btnExit);
	  
	    // Returns with result code WEBSITE_ACTIVITY and the activity index under
	    // com.dev.activ.intselactivity.
	    btnExit.setOnClickListener(new View.OnClickListener() {

	        
	    	public void onClick(View v) {        
    		
	    		Bundle bundle = new Bundle();
   				bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);

   				Intent mIntent = new Intent();
   				mIntent.putExtras(bundle);
        	    setResult(WEBSITE_ACTIVITY, mIntent);
        	    finish();
           }

	    });
        
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // Back first steps through the page history; only when none remains does the default
	     // handling finish the activity.
	     if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
	    	 
	         webview.goBack();
	         return true;
	     }
	     return super.onKeyDown(keyCode, event);
	}
	
	
 
 @Override
 public void onStart() {
   super.onStart();
   Log.d("WebSiteViewActivity()", "WebSiteViewActivity() onStart()"); 
	   
   //Open DB
	if (mDbHelper == null){
		mDbHelper = new DbAdapter(this);
		mDbHelper.open();    
	}
 }

 
  @Override
  public void onStop() {
	super.onStop();
    Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnStop()");  
    // Pairs with the reopen in onStart, so the adapter is closed whenever the screen is not
    // visible.
    if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;						
    }
    try 
    {
    	webview.clearHistory();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnStop Null clearHistory()");  
	} 
    try 
    {
    	webview.clearFormData();
	}
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnStop Null clearFormData()");  
	}        
    try
    {
    	webview.clearCache(true);
	} 
	catch(NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnStop Null clearCache()");  
	}
    try 
    {
    	webview.removeAllViews();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnStop Null removeAllViews()");  
	}
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before the framework teardown; a NullPointerException here is
    // logged and ignored.
    try 
    {
    	webview.destroy();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnDestroy Null destroy()"); 
	}       
    super.onDestroy();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnPause()");   
    try 
    {
    	// clearHistory keeps the current page, so after a pause the user stays on it but Back can
    	// no longer go to earlier pages.
    	webview.clearHistory();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnPause Null clearHistory()");  
	} 
    try 
    {
    	webview.clearFormData();
	} 
	catch (NullPointerException e)
	{
		Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnPause Null clearFormData()"); 
	}        
    try 
    {
    	webview.clearCache(true);
	} 
	catch (NullPointerException e)
	{
	    Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnPause Null clearCache()");       
	} 
	  
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.d("WebSiteViewActivity()", "WebSiteViewActivity() OnResume()");   
  }
	    
	
	
	private class WebMapViewClient extends WebViewClient
	{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	        // Loads every followed link in the same WebView and reports it as handled.
	        view.loadUrl(url);
	        return true;
	    }
	}
	
}
