/*
 * Shows three radio choices and a Send button. Each radio click sets intSelSendIndex, the dialog
 * text strMessage, and the label and colour of txtSelection. On Yes in the Send dialog, index 0
 * returns to the caller with result code GRID_ACTIVITY, index 1 opens the Facebook website, and
 * index 2 offers strURI to a share chooser. onActivityResult turns result codes from the screens
 * it starts into next steps: pick an image from the album, show it, then hand it with SELACTIVITY
 * to FaceBookActivity. Exit returns result code SMSEMAIL_DATA.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

public class OtherFaceBookActivity2 extends Activity {
    private static final int RUNWEB_ACTIVITY = 125;
    private static final int CAMERAPREVIEW_ACTIVITY = 124;
    private static final int CAMERA_ACTIVITY = 123;
 	
    public static final int GRID_ACTIVITY = 122;
	public static final int LIST_ACTIVITY = 121;
	public static final int MAP_ACTIVITY = 120;
	
	public static final String FOLDERPREF = "DataCollector"; 
    private static final String APP_TAG = "DataCollector";
	private static final String FILE_TAG = " OtherFaceBookActivity2() ";

    public int NUM_HEADER_COLUMNS = 22;
    public String[] HEADER = new String[NUM_HEADER_COLUMNS];

    public int NUM_CONFIG_RECORDS = 7;
    public int NUM_CONFIG_ATTRIBUTES = 16;	
    public String  [][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	// Menu options
	public static final int SAVE_DATA = 101;
    public static final int GETPICTURE_NAME = 103;
    public static final int TAKE_PICTURE = 132;
    public static final int EDIT_DATA = 102;
	
    public static final int DELETE_VIEWDATA = 105;
    public static final int UTIL_DATA = 104;
	public static final int ADD_DATA = 108;
    public static final int EXPORT_DATA = 109;
    public static final int SMSEMAIL_DATA = 111;
    public static final int EDIT_DATA_MSG = 131;
    public static final int EDIT_DATA_MAPTAG = 133;

	// Request codes
    private static final int OTHERTWITTER_ACTIVITY = 153;
	private static final int OTHERFACEBOOK_ACTIVITY = 152;
	private static final int SEARCH_ACTIVITY = 151;
    public static final int WEBFACEBOOK_ACTIVITY = 150;
	
	public static final int EDITSETTINGS_DATA = 107;
	public static final int EDITCONF_DATA = 106;
	public static final int DEBUG_ON = 0;
	public static final String strSMS = "Send Other?";	
	public static final String strFACEBOOK = "DataCollector FaceBook?";	
	public static final String strEMAIL = "View Internet FaceBook Web Site?";	
	private static final int SEND_FACEBOOK = 0;
	private static final int SEND_EMAIL = 1;
	private static final int SEND_SMS = 2;

    public static final String[] ACTIVITYS_PIC_ID = {"1", "2", "3", "4", "5", "6", "7"};

    // Activity tables
    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch","activity2Arch","activity3Arch",
    "activity4Arch","activity5Arch","activity6Arch","activity7Arch"};
    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr","activity2Curr","activity3Curr",
    "activity4Curr","activity5Curr","activity6Curr","activity7Curr"};
	
	/**
	 * Activity number read from the launching Intent as Item0 and passed on unchanged to
	 * FaceBookActivity as Item0.
	 */
	public int SELACTIVITY = 0;
	private String strShortFileName = "";

    /**
     * Primary strength, set in onCreate, makes comparisons ignore case and accent differences and
     * count only base letters.
     */
    public final Collator usCollator = Collator.getInstance(Locale.US);

    public int NUM_ACTIVITY_RECORDS = 200;
    public int NUM_ACTIVITY_ATTRIBUTES = 21;
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
    public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
    public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
    public int intNumROws = 0;
	
	private String strFoldername = "";

    private String strActivityDBTableName = "";

	// Send choices shown in txtSelection
	public static final String[] SEND_SELECTION_ARRAY = {"DataCollector FaceBook", "Internet FaceBook", "Other Selected"};

	/**
	 * Index into SEND_SELECTION_ARRAY and the branch taken on Yes: 0 matches SEND_FACEBOOK, 1
	 * SEND_EMAIL, 2 SEND_SMS. onCreate and the three radio listeners only ever assign 0, 1 or 2,
	 * so it always stays within the array.
	 */
	private int intSelSendIndex = 0;

    private DbAdapter mDbHelper = null;

    TextView txtSelection;

	/**
	 * The radio listeners set this together with intSelSendIndex, so the question the dialog asks
	 * matches the branch that Yes will run.
	 */
	public String strMessage = strFACEBOOK;
	
	/**
	 * Image URI as text. Only the album branch of onActivityResult assigns it; it is then used as
	 * the shared stream and as Item4 for FaceBookActivity.
	 */
	public String strURI = "";
	
	public enum FileType {CSV, XML} 				
	public FileType   enFileSelected = FileType.CSV;

    /**
     * DISPLAY_URI_ALBUM is both a result code that opens the album and the request code of that
     * pick. DISPLAY_URI_PICTURE is the request code for showing the picked image.
     * SELECTED_URI_PICTURE is a result code that forwards the image to FaceBookActivity.
     */
    protected static final int DISPLAY_URI_ALBUM = 155;
    protected static final int DISPLAY_URI_PICTURE = 156;
    protected static final int SELECTED_URI_PICTURE = 157;

    protected static final int EXIT_URI_PICTURE = 158;
	
	public String strURL = "";

    int intLat = 0;
    int intLon = 0;
    String strLat = "";
    String strLat1 = "";
    String strLat2 = "";
    String strLon = "";
    String strLon1 = "";
    String strLon2 = "";
    String strLatitude = "";
    String strLongitude = "";
	
	//----------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.otherfacebook);
        
        Log.d("OtherFaceBookActivity2()", "OtherFaceBookActivity2() onCreate()" );

        // getInt returns 0 when Item0 is absent, and without any extras SELACTIVITY keeps its 0,
        // so the value passed on defaults to 0 either way.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	SELACTIVITY = extras.getInt("com.dev.activ.Item0");
        }	

        // Starts on entry 0 so that the label, colour and dialog text agree with the Facebook
        // radio checked below.
        intSelSendIndex = 0;
		
        txtSelection = (TextView) findViewById(R.id.txtSelection); 
        // The blue colour goes with the Facebook choice, the orange one with the web choice and the
        // red one with Other. The radio listeners set both again on each click.
        txtSelection.setTextColor(0xFF6699FF); 
        txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);       
		
        strMessage = strFACEBOOK; 

        // Compare only the primary strength value
        usCollator.setStrength(Collator.PRIMARY);		
        		
    	RadioButton radio_facebook = (RadioButton)findViewById(R.id.radio_facebook);
    	radio_facebook.setOnClickListener(new RadioButton.OnClickListener()
        {
              @Override
              public void onClick(View v) {
            	  intSelSendIndex = 0;
            	  strMessage = strFACEBOOK;
              
         		 txtSelection.setTextColor(0xFF6699FF);
            	  txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]); 
              
              } 
        });
        
    	RadioButton radio_email = (RadioButton)findViewById(R.id.radio_email);
    	radio_email.setOnClickListener(new RadioButton.OnClickListener()
        {
              @Override
              public void onClick(View v) {
            	  intSelSendIndex = 1;

            	  strMessage = strEMAIL;
            	  
         		 txtSelection.setTextColor(0xFFFF9900);
            	  txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]); 
              } 
        });

    	RadioButton radio_sms = (RadioButton)findViewById(R.id.radio_sms);
    	radio_sms.setOnClickListener(new RadioButton.OnClickListener()
        {
              @Override
              public void onClick(View v) {
            	  intSelSendIndex = SEND_SMS;

            	  strMessage = strSMS;
            	  
         		 txtSelection.setTextColor(0xffff0000);
            	  txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]); 
              } 
        });

    	// setChecked does not run the OnClickListener, so the starting state comes from the
    	// assignments above, which equal what the Facebook listener would set.
    	radio_facebook.setChecked(true);
			
    	// Send button
        final Button btnSend = (Button) this.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The builder is made on every click, so setMessage reads strMessage as it stands
				// at that moment.
				AlertDialog.Builder alert = new AlertDialog.Builder(OtherFaceBookActivity2.this)
	             .setTitle("Question")
	             .setMessage(strMessage)
	             .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			      {
	                  public void onClick(DialogInterface dialog, int whichButton) 
	                  {
						 // check which option
						if (intSelSendIndex == SEND_FACEBOOK) {
					        Log.e(APP_TAG, FILE_TAG + "onActivityResult() intSelSendIndex=" +  intSelSendIndex );
							// return to the caller
					       	Intent mIntent = new Intent();
			            	// The choice is reported as result code GRID_ACTIVITY (122), not
			            	// RESULT_OK, so the caller must tell it apart by that value. finish
			            	// then hands control back.
			            	setResult(GRID_ACTIVITY , mIntent);
				        	finish();

						}  
                                    
						else if (intSelSendIndex == SEND_EMAIL) {
							// Web FaceBook Activity
					    	Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					    			Uri.parse("http://www.facebook.com"));
					    	// Started with request code 0. When the viewer returns with result
					    	// code 0, the switch in onActivityResult closes this screen too.
					    	startActivityForResult(intent, 0);	 	 
							intSelSendIndex = SEND_EMAIL;
					        Toast.makeText(OtherFaceBookActivity2.this, "Preparing Facebook Website", Toast.LENGTH_SHORT).show();			
						}				
						else {// other selected so share through a chooser
								                                                                             
		        	        Intent sendIntent = new Intent(Intent.ACTION_SEND);
		                    sendIntent.putExtra("sms_body", "Here I am (blue dot).");
		                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(strURI));
		                    sendIntent.setType("*/*");
		                    startActivity(Intent.createChooser(sendIntent, "Share: "));
							intSelSendIndex = SEND_SMS;
					        Toast.makeText(OtherFaceBookActivity2.this, "Preparing Other List", Toast.LENGTH_SHORT).show();	                     		
						}				                                       

	                 }
	             })
	             .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int whichButton) {   
	                 }
	             });


				alert.show();    
			}
		});
        

    	// Exit button
        final Button btnExit = (Button) this.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// send result back to caller
	        	Intent mIntent = new Intent();
	        	// Exit always reports result code SMSEMAIL_DATA, whichever radio is selected.
	        	setResult(SMSEMAIL_DATA , mIntent);
				finish();
			}
		});
    }
 
    //---------------------------------------------------------------------------------------------------------
 	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	   // A successful album pick is checked first. For every other return, the result code alone,
	   // not the request code, chooses the next step.
	   super.onActivityResult(requestCode, resultCode, intent);
	   
       Log.e(APP_TAG, FILE_TAG + "onActivityResult() requestCode=" + requestCode + "  resultCode=" + resultCode);

	   if ((requestCode == DISPLAY_URI_ALBUM) && (resultCode == RESULT_OK)) {
           Uri selectedImage = intent.getData();
           // String.valueOf turns a null URI into the text "null", so strURI is never null after
           // this line.
           strURI = String.valueOf(selectedImage);
           // Shows the picked image. The result code that screen returns is handled by the switch
           // below, for example SELECTED_URI_PICTURE to forward the image or DISPLAY_URI_ALBUM to
           // pick again.
           Intent intent4 = new Intent(this, DisplayPictureUriActivity.class);		
		   intent4.putExtra("com.dev.activities.Item0", strURI ); 
		   startActivityForResult(intent4, DISPLAY_URI_PICTURE);
	    } else {
     
    	// A result code with no case here, such as RESULT_OK (-1) from any request other than the
    	// album pick, does nothing and leaves this screen open.
    	switch(resultCode)
        {
        case DISPLAY_URI_ALBUM:
	       Log.e(APP_TAG, FILE_TAG + "onActivityResult() requestCode=" + requestCode + "  resultCode=DISPLAY_URI_ALBUM");
           // Opens the system picker over internally stored images. A successful choice comes back
           // as request DISPLAY_URI_ALBUM with RESULT_OK and goes to the first branch above.
           Intent intent4 = new Intent(Intent.ACTION_PICK, 
	                                            MediaStore.Images.Media.INTERNAL_CONTENT_URI);
           startActivityForResult(intent4, DISPLAY_URI_ALBUM);
           break;
           
        case SELECTED_URI_PICTURE:
            // Item0 to Item4 carry the activity number, file name, latitude, longitude and image
            // URI. The request code SMSEMAIL_DATA has no case of its own, so only the result code
            // of that screen matters when it returns.
            Intent intent5 = new Intent(OtherFaceBookActivity2.this ,FaceBookActivity.class );
           	intent5.putExtra("com.dev.activ.Item0", SELACTIVITY);
           	intent5.putExtra("com.dev.activ.Item1", strShortFileName);
           	intent5.putExtra("com.dev.activ.Item2", strLatitude);
           	intent5.putExtra("com.dev.activ.Item3", strLongitude);	
            intent5.putExtra("com.dev.activ.Item4", strURI);

            Log.e(APP_TAG, FILE_TAG + "onActivityResult() strURI=" + strURI);

           	startActivityForResult(intent5, SMSEMAIL_DATA);
            break;

        // Result code 0 equals RESULT_CANCELED, so a cancelled album pick, a cancelled picture
        // screen or the web viewer returning 0 all close this activity.
        case 0:    // no value returned
        finish();
        break;
        
        }
	    }
 	}

	//----------------------------------------------------------------------------
    @Override
    public void onStart() {
		// The lifecycle callbacks from here on only log the transition after calling the
		// superclass.
		super.onStart();
        Log.d("OtherFaceBookActivity2()", "OtherFaceBookActivity2() onStart()" );

    }

	//----------------------------------------------------------------------------
    @Override
    public void onStop() {
		super.onStop();
        Log.d("OtherFaceBookActivity2()", "OtherFaceBookActivity2() OnStop()" );

    }

	//----------------------------------------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("OtherFaceBookActivity2()", "OtherFaceBookActivity2() OnPause()" );
    }

    //----------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("OtherFaceBookActivity2()", "OtherFaceBookActivity2() OnResume()" );

    }
    
}
