/*
 * Shows a fixed external website inside an embedded WebView. The page-load progress appears in the
 * title bar, and pop-up windows open as child WebViews stacked on top of the main one. onCreate
 * stores the activity index passed in the intent into the selected-activity table through
 * DbAdapter. It then loads the config table, whose column 4 for that index becomes the title once
 * loading reaches 100, and finally loads the page. The database helper is opened in onCreate or
 * onStart and closed in onStop. The WebView's history, form data and cache are wiped on pause and
 * stop, and the view is destroyed in onDestroy.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

//################################################################################
//###                       FACEBOOK WEB ACTIVITY                              ###
//################################################################################
// view the FaceBook web site
//################################################################################

public class WebFaceBookViewActivity  extends Activity {
	
    
	///////////////////////////////////////////////////////////////////////////// 
	// REQUEST CODE LITERALS
	public static final int EDIT_DATA          = 102 ;
	public static final int GETPICTURE_NAME    = 103 ;
	public static final int UTIL_DATA          = 104 ;
	public static final int SAVE_DATA          = 101 ;
	public static final int DELETE_VIEWDATA    = 105 ;
	public static final int EXPORT_DATA        = 109 ;
	public static final int LIST_ACTIVITY      = 121 ;
	public static final int WEBFACEBOOK_ACTIVITY = 150 ;
	
	
	/**
	 * Result code handed to setResult by the exit button, so the caller's onActivityResult
	 * receives 126 as the result code rather than RESULT_OK.
	 */
	private static final int WEBSITE_ACTIVITY  = 126 ;

    ///////////////////////////////////////////////////////////////////////////// 
	// FOLDER PREFERENCES
	public static final String FOLDERPREF   = "DataCollector";
    
    ///////////////////////////////////////////////////////////////////////////// 
	
	public static final String[] ACTIVITYS_PIC_ID = { "1", "2", "3", "4", "5", "6", "7" };
	
	// HEADER ARRAY
	public int      NUM_HEADER_COLUMNS    =  22;
	/**
	 * Field initializers run in order, so NUM_HEADER_COLUMNS is already 22 when this array is
	 * allocated; changing the int later does not resize the array.
	 */
	public String   HEADER[]              =  new String[NUM_HEADER_COLUMNS];
	
	// CONFIG TABLE   ARRAY
	public int      NUM_CONFIG_RECORDS    =  7;
	public int      NUM_CONFIG_ATTRIBUTES =  16;
	/**
	 * Filled by fetchConfActivityTableToArray in onCreate; onProgressChanged reads row
	 * SELACTIVITY, column 4, so SELACTIVITY must lie in 0..6 for that lookup.
	 */
	public String   CONFIGAttributes[][]  =  new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES] ;
	
	// SELECTED ACTIVITY TABLE  ARRAY
	public int      SELACTIVITY           = 0  ;
	/**
	 * Row 0 holds the selected-activity record id in column 0 and the chosen activity index, as
	 * text, in column 1.
	 */
	public String   SELECTEDACTIVTYAttributes[][] =  new String[2][2];
	
	// ///////////////////////////////////////////////////////////////////////////
	// CHARSET stuff for sorting
	// ///////////////////////////////////////////////////////////////////////////
	public final Collator usCollator =   Collator.getInstance(Locale.US);
	
	/**
	 * Null means closed; onStop sets it back to null so that the next onStart reopens it.
	 */
	private DbAdapter mDbHelper = null ;
	public long lngRetVal;
	private String strURL="";
	
	/**
	 * Assigned in onCreate; the lifecycle methods wrap each call on it in a NullPointerException
	 * catch.
	 */
	private WebView webview;
     
	// ON CREATE
 	@Override
	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() onCreate()");
 		// show progress bar in the title	
 	    getWindow().requestFeature(Window.FEATURE_PROGRESS); 
 	    // requestFeature above must come before this call, because Android throws if a window
 	    // feature is requested after content has been added.
 	    setContentView(R.layout.webfacebookview);
 	    // Makes the title-bar progress bar visible; MyWebChromeClient.onProgressChanged then
 	    // drives its level.
 	    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON); 
 	   	webview = (WebView) findViewById(R.id.webview);
 	    webview.setWebViewClient(new MyWebViewClient());
 	    webview.setWebChromeClient(new MyWebChromeClient());
 	    webview.getSettings().setJavaScriptEnabled(true);
 	    webview.getSettings().setSupportZoom(true);
 	    // Pages in the main view cannot read local files; pop-up views get the same setting in
 	    // onCreateWindow.
 	    webview.getSettings().setAllowFileAccess(false);
 	    
 	    // FOR MULTIPLE POP-UP WINDOWS
 	    webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
 	    // With multiple windows supported, window.open calls are routed to
 	    // MyWebChromeClient.onCreateWindow instead of replacing the current page.
 	    webview.getSettings().setSupportMultipleWindows(true);
 	    
 	    // BUILT-IN ZOOM CONTROLS	    
 	    webview.getSettings().setBuiltInZoomControls(true);

 	    
 	    // DB HELPER
        if ( mDbHelper == null )
        {
            // onCreate runs before onStart, so the helper opens here first; onStart's identical
            // null guard then skips reopening it.
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        }
        
        // GET ACTIVITY INDEX PASSED IN THE INTENT
		final Bundle extras = getIntent().getExtras();
		// Without extras, SELACTIVITY keeps its initial 0 and the stored selected-activity record
		// is left unchanged.
		if (extras != null ) {
			 	// Bundle.getInt returns 0 when the key is absent, so a bundle lacking this key
			 	// also selects row 0.
			 	SELACTIVITY = extras.getInt("com.dev.activ.Item0");              	 	
	 	        // SET SELECTED ACTIVITY RECORD     		 	        
			 	lngRetVal   = mDbHelper.fetchSelectedActivityTableToArray(SELECTEDACTIVTYAttributes);
			    // Overwrites only column 1 with the new index; column 0 keeps the record id read
			    // from the table.
			    SELECTEDACTIVTYAttributes [0][1] = String.valueOf(SELACTIVITY);
	            // Long.parseLong throws NumberFormatException if column 0 is null or not numeric,
	            // which would abort onCreate before the page loads.
	            long lngRecId = Long.parseLong(SELECTEDACTIVTYAttributes [0][0]); 
	            mDbHelper.updateSelectedActivityItem( lngRecId, SELECTEDACTIVTYAttributes [0][1] );	            
	    }		  
		
		// Runs whether or not extras were present, so the title lookup in onProgressChanged always
		// has a loaded table.
		lngRetVal = mDbHelper.fetchConfActivityTableToArray(CONFIGAttributes);
		
		Toast.makeText(WebFaceBookViewActivity.this, 
			          "Preparing FaceBook Web Site", Toast.LENGTH_LONG).show();
        strURL="https://www.facebook.com/";
		// LOAD URL
        webview.loadUrl(strURL);
        
	    // EXIT
	    final Button btnExit = (Button) findViewById(R.id.btnExit);
	    btnExit.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View view) {  
	    	 Intent mIntent = new Intent();
	     	 // Returns WEBSITE_ACTIVITY (126) with an empty intent, so the caller can tell that
	     	 // this screen was closed through the button.
	     	 setResult(WEBSITE_ACTIVITY, mIntent);	    	   
	    	 finish();
	      }
	    });
 	   	   
 	   	
    }
 	
 
 	// ///////////////////////////////////////////////////////////////////////

 	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the WebView's own history first; only when there is nothing to go back to
	    // does the default handling finish the activity. Because onPause clears history, back
	    // after returning from the background exits at once.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
	    	webview.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

 	 
 	@Override
	public void onStart() { 	    
 	    super.onStart();
 	    Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() onStart()");
 	    // Reopens the helper after onStop has closed and nulled it, for example when the user
 	    // comes back to this screen.
 	    if ( mDbHelper == null )
        {
            mDbHelper = new DbAdapter(this);
            mDbHelper.open();
        } 	 	                   
    }
	
	@Override
	public void onStop() { 	    
	    	super.onStop();
	 	    Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnStop()");
	 	  
	 	    // Closing and nulling the helper here pairs with the reopen in onStart.
	 	    if ( mDbHelper != null )
	        {  
	            mDbHelper.close();          
                mDbHelper = null;  
	        } 
	 	    
	 	   // Clears the same data as onPause; the catches only matter if webview was never
	 	   // assigned.
	 	   try
		    {
	 	    webview.clearHistory();
		    }
	       catch (NullPointerException nullerror)
	       { 
	      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnStop Null clearHistory()");
	       }   
	       
	       try
		    {
	        webview.clearFormData();
		    }
	       catch (NullPointerException nullerror)
	       { 
	      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnStop Null clearFormData()");
	       }
	           
	       try
		    {
	        webview.clearCache(true);
		    }
	       catch (NullPointerException nullerror)
	       { 
	      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnStop Null clearCache()");
	       }
	       
	       try
		    {
	        // Child pop-up views are removed here, before destroy in onDestroy, because the webview
	        // cannot be used after it is destroyed.
	        webview.removeAllViews();
		    }
	       catch (NullPointerException nullerror)
	       { 
	      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnStop Null removeAllViews()");
	       }
	       
	}
	
	@Override
	protected void onDestroy() {
	       super.onDestroy();
	       try
		    {
	       // Children added by onCreateWindow were already removed in onStop, so only the main
	       // view is torn down here.
	       webview.destroy();
		    }
	       catch (NullPointerException nullerror)
	       { 
	      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnDestroy Null destroy()");
	       }
	       
	}
	
	@Override
    protected void onPause() {  
    	super.onPause();
  	    Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnPause()");
  	  
  	   // Runs every time the activity leaves the foreground. clearCache(true) below also deletes
  	   // disk-cached files, not just the in-memory cache.
  	   try
	    {
  		webview.clearHistory();
	    }
       catch (NullPointerException nullerror)
       { 
      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnPause Null clearHistory()");
       }   
       
       try
	    {
        webview.clearFormData();
	    }
       catch (NullPointerException nullerror)
       { 
      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnPause Null clearFormData()");
       }
           
       try
	    {
        webview.clearCache(true);
	    }
       catch (NullPointerException nullerror)
       { 
      	 Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnPause Null clearCache()");
       }
       
    }
	
    @Override
    protected void onResume() {
      super.onResume();
  	  Log.d("WebFaceBookViewActivity()", "WebFaceBookViewActivity() OnResume()");
    }
	

 	
 	// ///////////////////////////////////////////////////////////////////////	
    //  WEB CHROME CLIENT
	// ///////////////////////////////////////////////////////////////////////
    private class MyWebChromeClient extends WebChromeClient
    {
    	/**
    	 * Keeps the outer activity so the progress callbacks can set its title and progress bar.
    	 */
    	final Activity MyActivity = WebFaceBookViewActivity.this; 
          	
    	// //////////////////////////////////////////////////////////////////////
        //  WEB CHROME CLIENT ON_CREATE_WINDOW
        // //////////////////////////////////////////////////////////////////////
    	@Override
    	 public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) 
    	 {
    		Log.e("WebFaceBookViewActivity()", "MyWebChromeClient() onCreateWindow()");
    		  
   		    // A fresh view per pop-up; reusing this chrome client means nested pop-ups also stack
   		    // on the main view, while the plain WebViewClient keeps link loads inside the pop-up.
   		    WebView newWebView = new WebView(WebFaceBookViewActivity.this);
   		    newWebView.getSettings().setJavaScriptEnabled(true);  
   		    newWebView.getSettings().setAllowFileAccess(false);
   		    newWebView.setWebChromeClient(this);
   		    newWebView.setWebViewClient(new WebViewClient());
   		    newWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
   		    
   		    // Added as a full-size child of the main WebView, so the pop-up covers the page until
   		    // onCloseWindow removes it.
   		    webview.addView(newWebView);
   		    
            // The engine passes a WebViewTransport in the message. Setting the new view on it and
            // sending the message makes the pop-up content load into that view, and returning true
            // reports that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

    		return true;
    	 }
    	 // //////////////////////////////////////////////////////////////////////
    	 
    	 
        // //////////////////////////////////////////////////////////////////////
    	 //  WEB CHROME   ON_CLOSE_WINDOW
        // //////////////////////////////////////////////////////////////////////
    	 @Override
    	 public void onCloseWindow(WebView window) 
    	 {
    		    // Ignores the window argument and removes the most recently added child, so
    		    // pop-ups are assumed to close in reverse order of opening.
    		    webview.removeViewAt(webview.getChildCount()-1);
    	 }
    	 // //////////////////////////////////////////////////////////////////////
    	 
    	 
        // //////////////////////////////////////////////////////////////////////
    	 //  WEB CHROME   ON_PROGRESS_CHANGED
        // //////////////////////////////////////////////////////////////////////
        @Override
          public void onProgressChanged(WebView view, int progress) {
       	  Log.e("WebFaceBookViewActivity()", "WebFaceBookViewActivity() onProgressChanged()");
          // Activities and WebViews measure progress with different scales.
          // The progress meter will automatically disappear when we reach 100%
          super.onProgressChanged(view, progress);
          MyActivity.setTitle("Loading...");
          // WebView reports 0..100 while the activity bar runs 0..10000. For example, 45 becomes
          // 4500, and 100 becomes 10000, which hides the bar.
          MyActivity.setProgress(progress * 100);
          if (progress == 100) {
             // When loading completes, the "Loading..." text is replaced by column 4 of the
             // selected config row. The page's own title is never shown, since onReceivedTitle
             // only calls super.
             MyActivity.setTitle(CONFIGAttributes[SELACTIVITY][4]);
          } 
       }
        // ///////////////////////////////////////////////////////////////////////////// 

       
       // //////////////////////////////////////////////////////////////////////
    	 //  WEB CHROME   ON_RECEIVED_TITLE
        // //////////////////////////////////////////////////////////////////////
        @Override
        public void onReceivedTitle(WebView view, String title) 
        { 
        	// Only passes the page title to the base class; the activity title is set solely by
        	// onProgressChanged.
        	super.onReceivedTitle(view, title);  
        }
        // //////////////////////////////////////////////////////////////////////
    	 
    	 
        
    }
    
 // END OF WEBCHROMECLIENT CLASS
 
	// ///////////////////////////////////////////////////////////////////////	
    //  WEB VIEW CLIENT
	// ///////////////////////////////////////////////////////////////////////
    private class MyWebViewClient extends WebViewClient
    { 	 
    	
    	 // //////////////////////////////////////////////////////////////////////
    	 //  WEB VIEW CLIENT  shouldOVerrideUrlLoading
    	 // //////////////////////////////////////////////////////////////////////
     	  @Override
      	  public boolean shouldOverrideUrlLoading(WebView view, String url) {
      	   // The base result is discarded; the URL is loaded into the same view that requested it,
      	   // whether that is the main view or a view it hands this client to.
      	   super.shouldOverrideUrlLoading(view, url);
      	   Log.e("WebFaceBookViewActivity()", "WebFaceBookViewActivity() shouldOverrideUrlLoading()");
      	   view.loadUrl(url);
      	   // Returning true tells WebView the load was handled here, so navigation stays in the
      	   // app instead of opening an external browser.
      	   return true;
      	 }
    	 // //////////////////////////////////////////////////////////////////////
    	  
   	  
    	 // //////////////////////////////////////////////////////////////////////
    	 //  WEB VIEW CLIENT  onPageStarted
    	 // //////////////////////////////////////////////////////////////////////
    	  @Override
    	  public void onPageStarted(WebView view, String url, Bitmap favicon) 
    	  {
    	  }
    	 // //////////////////////////////////////////////////////////////////////
    	  
    	  
    	 // //////////////////////////////////////////////////////////////////////
    	 //  WEB VIEW CLIENT  onPageFinished
    	 // //////////////////////////////////////////////////////////////////////
    	  @Override
    	  public void onPageFinished(WebView view, String url) 
    	  {
    	  }
    	 // //////////////////////////////////////////////////////////////////////
    	  
    	
    	 // //////////////////////////////////////////////////////////////////////
    	 //  WEB VIEW CLIENT  onLoadResource
    	 // //////////////////////////////////////////////////////////////////////
    	  @Override
  	       public void onLoadResource (WebView view, String url)
  	       {
  	       }
    	 // //////////////////////////////////////////////////////////////////////
  	 

    	 // //////////////////////////////////////////////////////////////////////
    	 //  WEB VIEW CLIENT  onReceivedError
    	 // //////////////////////////////////////////////////////////////////////
    	  @Override
    	  public void onReceivedError(WebView view, int errorCode, String description,
    	         String failingUrl) 
    	  {
    	  }
    	 // //////////////////////////////////////////////////////////////////////
    	  
    	 
    
    }
    // END OF MYWEBVIEWCLIENT CLASS  
 
    
    
	
}
