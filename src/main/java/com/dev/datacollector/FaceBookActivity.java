/*
 * Posts a picture stored on external storage to the user's Facebook photos. onCreate reads the
 * folder index, file name and coordinates from the extras, shows the coordinates as the caption,
 * starts Facebook authorization and displays the picture. Send reads the file into bytes and posts
 * it with the caption and access token to "me/photos" through AsyncFacebookRunner. The request
 * runs off the UI thread. mePhotosRequestListener dismisses the progress dialog, shows a toast and
 * closes the screen, whether the post succeeds or fails. onActivityResult forwards results to
 * facebook.authorizeCallback so the authorization flow can finish.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class FaceBookActivity extends Activity 
{
	public static final String FOLDERPREF = "DataCollector";	
	/**
	 * The entry chosen by SELACTIVITY is appended to FOLDERPREF to build the folder name. For
	 * example, SELACTIVITY 2 gives "DataCollector3".
	 */
	public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5","6","7"} ;	
	
    byte[] byteArray;
    Facebook facebook;
    File file;
    ImageView imgView; 
    String response;
	AsyncFacebookRunner mAsyncFacebookRunner;
	GestureDetector mGestureDetector;

	private String strFoldername="";
	/**
	 * This name is used only when no extras arrive; otherwise "com.dev.activ.Item1" replaces it.
	 */
	private String strShortFileName="mymappos.jpg";

	public int SELACTIVITY=0;
	public String strURI="";
	public String strURL="";
	
	TextView txtMessage = null;
	
	private ProgressDialog pd;
	private ProgressDialog mSpinnerPd;
	UIHandler uiHandler = null;
	/**
	 * Set true just before authorize and cleared by its error, Facebook-error and cancel
	 * callbacks. Send posts only while it is true and an access token exists.
	 */
	boolean blnAuthorised=false;
	/**
	 * Reset to true at each Send press. It is cleared when the file cannot be read, when Send is
	 * refused, or when the request fails.
	 */
	boolean blnOk=true;
	
	public String strLatitude="";
	public String strLongitude="";	
	
  /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);
		Log.d("FaceBookActivity()","FaceBookActivity() onCreate()");
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			// getInt yields 0 when the key is missing. The value must lie in 0..6 to index
			// ACTIVITYS_PIC_ID below, or the array access throws.
			SELACTIVITY = extras.getInt("com.dev.activ.Item0");
			strShortFileName = extras.getString("com.dev.activ.Item1");
			strLatitude = extras.getString("com.dev.activ.Item2");
			strLongitude = extras.getString("com.dev.activ.Item3");
			
			strFoldername=FOLDERPREF+ACTIVITYS_PIC_ID[SELACTIVITY];
		}
		txtMessage = (TextView) findViewById(R.id.txtMessage);
		
		// Shows "Lat:<lat> Long:<long>" only for a non-empty latitude. Send uses this text as the
		// photo's message.
		if(strLatitude!=null)
		{
			if(strLatitude.length()>0)
				txtMessage.setText("Lat:"+strLatitude+" Long:"+strLongitude);
			else
				txtMessage.setText("");
		}
		else
			txtMessage.setText("");		
		
		// Shown just before the post request and dismissed by each of the five request callbacks.
		mSpinnerPd = new ProgressDialog(FaceBookActivity.this);
		mSpinnerPd.setTitle("FaceBook");
		mSpinnerPd.setMessage("Sending Picture to FaceBook...");
		
		facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		mAsyncFacebookRunner = new AsyncFacebookRunner(facebook);
		blnAuthorised=true;
		
        // Authorization can hand off to another activity, whose result comes back through
        // onActivityResult. The error callbacks show a note whose OK button closes this screen.
        // Cancel only clears blnAuthorised.
        facebook.authorize(this, new String[] {"email", "publish_stream", "read_stream", "user_photos", "friends_photos", ",user_photo_video_tags", "friends_photo_video_tags"}
        , new Facebook.DialogListener() {
            @Override
            public void onComplete(Bundle values) {
                Log.e("FaceBookActivity", "facebook.authorize() onComplete");

            }
            @Override
            public void onFacebookError(FacebookError error) {
                Log.e("FaceBookActivity", "facebook.authorize() onFacebookError " + error.toString());
                blnAuthorised=false;
                
				AlertDialog alertDialog = new AlertDialog.Builder(FaceBookActivity.this).create(); 
				alertDialog.setIcon(R.drawable.alert_dialog_icon);					  
				alertDialog.setTitle("NOTE"); 
				alertDialog.setMessage("FaceBook not available at the moment try later");
				alertDialog.setButton("OK", 
								
				new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{ 
						finish();
						return;
					}
				}); 
				alertDialog.show();
            	            	
            }
            @Override
            public void onError(DialogError e) {
                Log.e("FaceBookActivity", "facebook.authorize() onError " + e.toString());
                blnAuthorised=false;
                
				AlertDialog alertDialog = new AlertDialog.Builder(FaceBookActivity.this).create(); 
				alertDialog.setIcon(R.drawable.alert_dialog_icon);					  
				alertDialog.setTitle("NOTE"); 
				alertDialog.setMessage("FaceBook not available at the moment try later");
				alertDialog.setButton("OK", 
								
				new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{ 
						finish();
						return;
					}
				}); 
				alertDialog.show();
            	            	                
            }
            @Override
            public void onCancel() {
                Log.e("FaceBookActivity", "facebook.authorize() onCancel");
                blnAuthorised=false;
            }
        });

		// Runs right after authorization is started, without waiting for its outcome, so the
		// picture shows even if authorization later fails.
		getPicture(strShortFileName);

		Button btnSend = (Button) findViewById(R.id.btnSend); 
        btnSend.setOnClickListener(new View.OnClickListener() 
		{    		
    		public void onClick(View v) 
    		{
    			blnOk=true;
    			// Both the access token and blnAuthorised must hold; otherwise the else branch
    			// shows a note that closes the screen.
    			if((facebook.getAccessToken()!=null)&(blnAuthorised))
    			{	
		            try
		            {							
		            	file = new File(Environment.getExternalStorageDirectory() + "/" + strFoldername+"/"+strShortFileName);
		            	byteArray = FaceBookActivity.getBytesFromFile(file);
		            } catch (IOException e)
		            { 
		                Log.e("FaceBookActivity", "setOnClickListener() File IOException e=" + e.getMessage());
		                blnOk=false;
		            }
		            
		            if(blnOk)
		            {		            
			        	  
			        	  Bundle bundle = new Bundle();
			              if(txtMessage!=null)
			            	  bundle.putString("message", txtMessage.getText().toString());
			              
			              // The upload sends "message", "picture" and "access_token" as the
			              // parameters of the photo post.
			              bundle.putByteArray("picture", byteArray);
			              bundle.putString("access_token", facebook.getAccessToken());
			              mSpinnerPd.show();

			    		// The request runs on a background thread, and its outcome arrives in
			    		// mePhotosRequestListener rather than here.
			    		mAsyncFacebookRunner.request("me/photos", bundle,              		  				  		    				    		  
				        "POST",new mePhotosRequestListener(), null);			            						    		
		            }
    			}
    			else
    			{
    				blnOk=false;
					AlertDialog alertDialog = new AlertDialog.Builder(FaceBookActivity.this).create(); 
					alertDialog.setIcon(R.drawable.alert_dialog_icon);					
					alertDialog.setTitle("NOTE"); 
					alertDialog.setMessage("FaceBook not available at the moment try later");
					alertDialog.setButton("OK", 
									
					new DialogInterface.OnClickListener() 
					{ 
						public void onClick(DialogInterface dialog, int which) 
						{ 
							finish();
							return;
						}
					}); 
					alertDialog.show();
				}
			}
		});
        
	} //onCreate
	
        
    /**
     * The runner calls these methods on its background thread. Each one therefore posts its toast
     * and finish() through runOnUiThread, and every outcome ends the activity.
     */
    public class mePhotosRequestListener implements AsyncFacebookRunner.RequestListener 
    {
   public void onComplete(final String response, final Object state) 
        {        	
        	mSpinnerPd.dismiss(); 
        	
        	 runOnUiThread(new Runnable() {
				public void run() {
					displayToast("Sent to Facebook");
       				finish();
				}
			 });
        }
        /**
         * All four failure callbacks behave the same way: dismiss the progress dialog, clear
         * blnOk, show the same toast and close the screen.
         */
        public void onIOException(final IOException e, final Object state)
        {
        	mSpinnerPd.dismiss(); 
        	blnOk=false;
        	 runOnUiThread(new Runnable() {
				public void run() {
					displayToast("FaceBook not available at the moment try later");
       				finish();
				}
			 });        	        	
        }
		
	    public void onFileNotFoundException(final FileNotFoundException e, final Object state)
	    { 	
	    	mSpinnerPd.dismiss(); 
	    	blnOk=false;
        	 runOnUiThread(new Runnable() {
				public void run() {
					displayToast("FaceBook not available at the moment try later");
       				finish();
				}
			 });	      
	    }
	    
		
	   public void onFacebookError(final  FacebookError e, final Object state)
	    {
		   mSpinnerPd.dismiss(); 
		   blnOk=false;
       	 runOnUiThread(new Runnable() {
				public void run() {
					displayToast("FaceBook not available at the moment try later");
      				finish();
				}
			 });
		   }
	    
	   public void onMalformedURLException(final MalformedURLException e, final Object state)
	    {
		   mSpinnerPd.dismiss();
		   blnOk=false;
       	 runOnUiThread(new Runnable() {
				public void run() {
					displayToast("FaceBook not available at the moment try later");
      				finish();
				}
			 });
		   }		   
		}	
              
        /**
         * Shows a note dialog whose OK button only closes the dialog, unlike the authorization
         * notes, which also finish the activity.
         */
        public void displayDialog(String strMessage)
     { 	
     	AlertDialog alertDialog = new AlertDialog.Builder(FaceBookActivity.this).create(); 
     	alertDialog.setIcon(R.drawable.alert_dialog_icon);					
     	alertDialog.setTitle("NOTE"); 
     	alertDialog.setMessage(strMessage);
     	alertDialog.setButton("OK", 
     					
     	new DialogInterface.OnClickListener() 
     	{ 
     		public void onClick(DialogInterface dialog, int which) 
     		{ 
     			return;
     		}
     	}); 
     	alertDialog.show();
     }
        
		public void displayToast(String strMessage)
	     { 	
			Toast.makeText(this, strMessage, Toast.LENGTH_SHORT).show();
	     }

		//called from onCreate
		public void getPicture(String strShortFileName)
	     { 	
		 	TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);
		 	
		   	TableRow tblRow = new TableRow(this);
		   	tblRow.setLayoutParams(new TableRow.LayoutParams(
			TableRow.LayoutParams.FILL_PARENT, 	
			TableRow.LayoutParams.FILL_PARENT));
				
			// create a new ImageView for this row
			imgView = new PinchImageView(tblRow.getContext());
			imgView.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, 	
					TableRow.LayoutParams.WRAP_CONTENT));		

			
			
			FileInputStream fstream=null;
			boolean blnFileExits=true;
			int intWidth=310;
			int intHeight=360;
			try {
				fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername+"/"+strShortFileName);
			} catch (FileNotFoundException e) {
				blnFileExits=false;
			}
			
			if(blnFileExits)
			{
			    BitmapFactory.Options options = new BitmapFactory.Options();
			    // An inSampleSize of 1 decodes at full resolution with no downscaling, so a large
			    // photo takes its full size in memory.
			    options.inSampleSize = 1;
			    Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);		
			    
			    imgView.setImageBitmap( bmp );	
			}
			else
			{
			    // A missing file falls back to the small pin icon, sized to match.
			    intWidth=50;
			    intHeight=50;
				imgView.setImageResource(R.drawable.pin);			    			
			}
			
			imgView.setAdjustViewBounds(true);
			imgView.setMinimumWidth(intWidth);
			imgView.setMinimumHeight(intHeight);						

			imgView.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, 	
					TableRow.LayoutParams.WRAP_CONTENT));
			
			// The row is given an explicit width and height, using the same values as the image's
			// minimum size.
			tblRow.addView(imgView,intWidth,intHeight);
			
			tblLayout.addView(tblRow);	     
			
			if(blnFileExits)
			{
				try {
					fstream.close();
				} catch (IOException e) 
				{
					Log.e("FaceBookActivity()","FaceBookActivity() getPicture() fstream.close(): " + e.getMessage());
					
				}
			}
		} //getPicture
		
     	
      /**
       * Every result is forwarded to authorizeCallback, including results not from authorization.
       */
      public void onActivityResult(int requestCode, int resultCode, Intent data) 
	     {
	         super.onActivityResult(requestCode, resultCode, data);
	         facebook.authorizeCallback(requestCode, resultCode, data);
	     }
    		    
		 
	      /**
	       * Sizes the array from file.length(), cast to int, and loops because read may return
	       * fewer bytes than asked. For example, a 1000-byte file read as 400, 400 and 200 bytes
	       * ends with offset 1000. If the stream ends early, read returns -1 and the loop stops.
	       * The check below then throws, because offset is still below the length.
	       */
	      public static byte[] getBytesFromFile(File file) throws IOException {
	          InputStream is = new FileInputStream(file);

	          // Get the size of the file
	          long length = file.length();

	          // Create the byte array to hold the data
	          byte[] bytes = new byte[(int)length];

	          // Read in the bytes
	          int offset = 0;
	          int numRead = 0;
	          while (offset < bytes.length
	                 && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
	              offset += numRead;
	          }

	          // Ensure all the bytes have been read in
	          if (offset < bytes.length) {
	              throw new IOException("Could not completely read file "+file.getName());
	          }

	          // Close the input stream and return bytes
	          is.close();
	          return bytes;
	      } 

	      /**
	       * Hands the request to uiHandler, so the dialog is created on that handler's looper
	       * thread. Only the message "1" shows anything.
	       */
	      protected void handleUIRequestDialog(String message) {
	    		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
	    		msg.obj = message;
	    		uiHandler.sendMessage(msg);
	    	}    	   	    
		    protected void handleUIRequestToast(String message) {
		  		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);
		  		msg.obj = message;
		  		uiHandler.sendMessage(msg);
		  	}    	
	      
		
	    /**
	     * Message 0 (DISPLAY_UI_TOAST) shows msg.obj as a short toast. Message 1
	     * (DISPLAY_UI_DIALOG) with the text "1" shows an indeterminate, non-cancelable progress
	     * dialog and keeps it in pd.
	     */
	    private final class UIHandler extends Handler {
			public static final int DISPLAY_UI_TOAST = 0;
			public static final int DISPLAY_UI_DIALOG = 1;

			public UIHandler(Looper looper) {
				super(looper);
			}

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DISPLAY_UI_TOAST:
					Context context = getApplicationContext();
					Toast t = Toast.makeText(context, (String) msg.obj,
							Toast.LENGTH_SHORT);
					t.show();
					break;
				case DISPLAY_UI_DIALOG:
					if (msg.obj.toString().equals("1")) {
						pd = ProgressDialog.show(FaceBookActivity.this, "FaceBook",
								"Sending Picture to FaceBook ...", true, false);
					}
					break;
				}
			}
		}

	    
		/**
		 * The lifecycle overrides below only log after calling the framework method.
		 */
		public void onStart() 
		{
			super.onStart();
			Log.d("FaceBookActivity()","FaceBookActivity() onStart()");
		}	
		public void onStop() 
		{
			super.onStop();
			Log.d("FaceBookActivity()","FaceBookActivity() OnStop()");
		}	
		
		@Override
		protected void onPause() {
			super.onPause();
			Log.d("FaceBookActivity()","FaceBookActivity() OnPause()");

		}
		
		@Override
		protected void onResume() {
			super.onResume();
			Log.d("FaceBookActivity()","FaceBookActivity() OnResume()");
		}	
		
        @Override
        protected void onDestroy() 
        {
	   super.onDestroy();
	   Log.d("FaceBookActivity()","FaceBookActivity() onDestroy()");
	   
	   
        }	
	
}//end Activity
