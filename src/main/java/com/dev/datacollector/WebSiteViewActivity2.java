/*
 * Shows a help web page in a WebView and records which activity the caller selected. onCreate
 * reads the selected activity index from the intent extras, writes it to the selected-activity
 * table through DbAdapter, loads the config table to title the screen, and then loads the page.
 * The Exit button hands the index back to the caller as the activity result. Lifecycle callbacks
 * open DbAdapter on start and close it on stop, clear the WebView's history, form data and cache
 * on pause and stop, and destroy the WebView on destroy.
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

public class WebSiteViewActivity2 extends  Activity {
	private WebView webview;
	public static final int SAVE_DATA = 101;
	public static final int EDIT_DATA = 102;
	public static final int GETPICTURE_NAME = 103;
	public static final int UTIL_DATA = 104;
	public static final int DELETE_VIEWDATA = 105;
	public static final int EXPORT_DATA = 109;
	public static final String FOLDERPREF = "DataCollector";
	//arrays to hold Activitys picture IDs
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};	
	
	public long lngRetVal;
	public int NUM_HEADER_COLUMNS = 22;
	/**
	 * The array length is fixed when the field is initialised, so changing NUM_HEADER_COLUMNS
	 * afterwards does not resize HEADER.
	 */
	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 16;
	/**
	 * Filled by fetchConfActivityTableToArray with one row per activity. onCreate indexes the row
	 * by SELACTIVITY, so SELACTIVITY must lie in 0..6 or the title lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];
	// start up activity selection
	public int SELACTIVITY = 0;
	// arrays to read in selected activity from DB
	public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
    public final Collator usCollator = Collator.getInstance(Locale.US);
	/**
	 * Null means closed. onCreate and onStart open it only when it is null, and onStop closes it
	 * and sets it back to null, so a stop and restart reopens it once.
	 */
	private DbAdapter mDbHelper = null;
	private String strURL = "";
	
	private static final int WEBSITE_ACTIVITY = 126;
	private static final int WEBSITE_ACTIVITY2 = 171;
	// activities
	public static final int LIST_ACTIVITY = 121;
	public static final int MAP_ACTIVITY = 120;
	  
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.websiteview);
	        webview = (WebView) findViewById(R.id.webview);
	        // A plain WebViewClient makes link clicks load inside this WebView instead of being
	        // handed to an external browser.
	        webview.setWebViewClient(new WebViewClient());
	        webview.getSettings().setJavaScriptEnabled(true);
	        // clear some old data if it existed
	        webview.clearHistory();
	        webview.clearFormData();
            // kill cache on start 
	        webview.clearCache(true);
	    	// With LOAD_NO_CACHE the page is fetched from the network on each load, on top of the
	    	// cache cleared just above.
	    	webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);	        
	        
	        // onCreate runs before onStart and needs the database here, so it opens the helper
	        // itself; onStart then finds it non-null and skips the open.
	        if (mDbHelper == null) {
	        	mDbHelper = new DbAdapter(this);
	        	mDbHelper.open();
	        }		      
	        
    	    Bundle extras = getIntent().getExtras();
	        
	        if (extras != null) {
	        	// Bundle.getInt returns 0 when the key is absent, so a missing extra selects the
	        	// first activity row.
	        	SELACTIVITY = extras.getInt("com.dev.activ.Item0");
	        	// load & select the existing activity fetch selected Activity from DB fetch num activities
	        	lngRetVal = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
	        	// set start selection
	        	SELECTEDACTIVTYAttributes[0][1] = String.valueOf(SELACTIVITY);
	        	
	        	//save  selected Activity		            		        	
	        	long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes[0][0]);
	        	// Row 0 holds the single selected-activity record: column 0 is its record id,
	        	// parsed as a long (a non-numeric value throws NumberFormatException), and column
	        	// 1 is overwritten with the new index before being saved.
	        	mDbHelper.updateSelectedActivityItem(lngRecId, SELECTEDACTIVTYAttributes[0][1]);
	        }
	        
     	    //fetch config activity table to matrix name = CONFIGAttributes
	    	lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
	    	
	    	// Column 4 of the selected activity's config row supplies the window title.
	    	setTitle(CONFIGAttributes[SELACTIVITY][4]);
	    	
	    	 // display msg
	        Toast.makeText(this, "Preparing Data Collector Help Web Site", Toast.LENGTH_LONG).show();
	    	// set url backed by Data collector  website
	    	strURL = "http://helpsite.example/datacollector/help.aspx";
	    	
	    	webview.loadUrl(strURL);
	    	
	    	// set up onclick listeners
	    	final Button btnExit = (Button)findViewById(R.id.btnExit);
	    	
	        // The caller gets the selected index back under the key
	        // "com.dev.activ.intselactivity". The result code is MAP_ACTIVITY rather than
	        // RESULT_OK, so the caller must match on that value.
	        btnExit.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	Bundle bundle = new Bundle();
					// ret activity selected
	                bundle.putInt("com.dev.activ.intselactivity", SELACTIVITY);
	                
	                Intent mIntent = new Intent();
    			    mIntent.putExtras(bundle);
	                setResult(MAP_ACTIVITY, mIntent);
	                finish();
	            }
	        });
	        
	}

		/*
		 * back key navigates back in the web view history while possible
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		    // Back first walks the WebView's page history. Only when there is nothing to go back
		    // to does the default handling run, which finishes the activity.
		    if( keyCode == KeyEvent.KEYCODE_BACK) 
		    {

		        if(webview.canGoBack() == true)
		        {
		        	webview.goBack();
		        } else {
		        	return super.onKeyDown(keyCode, event);
		        }
		        // Returning true consumes the key so the activity stays open after going back a
		        // page.
		        return true;
		    }
		    return super.onKeyDown(keyCode, event);
		}
	   	 
	    @Override
	    public void onStart() {
	        super.onStart();
	        Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() onStart()");
	        if (mDbHelper == null) {
	        	mDbHelper = new DbAdapter(this);
	        	mDbHelper.open();
	        }	                
	    }
	   
	    @Override
	    public void onStop() {
	        super.onStop();
	        Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnStop()");
	        if (mDbHelper != null) {
	        	mDbHelper.close();
	        	mDbHelper = null;
	        }
	      // Each WebView call is wrapped separately, so a null webview is logged and the remaining
	      // clean-up steps still run.
	      try {
	    	  webview.clearHistory();
	      } catch (java.lang.NullPointerException ex) {
	    	  Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnStop Null clearHistory()");
	      }
	      
	      try {
	    	  webview.clearFormData();
	      } catch (java.lang.NullPointerException ex) {
	    	  Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnStop Null clearFormData()");
	      }
	      
	      try {
	    	  webview.clearCache(true);
	      } catch (java.lang.NullPointerException ex) {
	    	  Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnStop Null clearCache()");
	      }
	      
	      try {
	    	  // Detaches any child views the WebView holds once the screen is no longer visible.
	    	  webview.removeAllViews();
	      } catch (java.lang.NullPointerException ex) {
	    	  Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnStop Null removeAllViews()");
	      } 
	      

	        
	    }
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	 Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnPause()");
	    	// Pausing clears the same browsing data as stopping but leaves DbAdapter open.
	    	try {
	    		webview.clearHistory();
	    	} catch (java.lang.NullPointerException ex) {
	    		Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnPause Null clearHistory()");
	    	}
	    	
	    	try {
	    		webview.clearFormData();
	    	} catch (java.lang.NullPointerException ex) {
	    		Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnPause Null clearFormData()");
	    	}
	    	
	    	try {
	    		webview.clearCache(true);
	    	} catch (java.lang.NullPointerException ex) {
	    		Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnPause Null clearCache()");
	    	} 
	    }	    
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnResume()");
	    }	    

	    @Override
	    protected void onDestroy() {
	    	try {
	    		// The WebView is destroyed before super.onDestroy, while the activity still
	    		// exists.
	    		webview.destroy();
	    	} catch (java.lang.NullPointerException ex) {
	    		Log.d("WebSiteViewActivity2()", "WebSiteViewActivity2() OnDestroy Null destroy()");
	    	}
	    	super.onDestroy();
	    }

	    /**
	     * Loads every requested URL into the same view and returns true, which marks the
	     * navigation as handled by this client.
	     */
	    private class WebMapViewClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    view.loadUrl(url);
			    return true;
			}
		}   	   

}
