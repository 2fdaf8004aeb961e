/*
 * Screen that lets the user share a saved picture and a location, chosen by a send target
 * (FaceBook, e-mail or a generic share) and a resolution. onCreate reads the file name, activity
 * index, coordinates and message from the launching intent, rewrites the coordinates into decimal
 * form, and builds a file URI under external storage. The radio buttons only update shared index
 * fields and the prompt text; the Send button reads those fields when the user confirms and
 * launches the matching activity or chooser. Returning to the screen after that launch finishes it
 * with result SMSEMAIL_DATA, through onStart and blnFirstTime.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

public class OtherEmailActivityMap extends Activity {

	 /**
	  * These three values match the positions in SEND_SELECTION_ARRAY and are compared against
	  * intSelSendIndex when Send is confirmed.
	  */
	 private static final int SEND_FACEBOOK = 0;
	 private static final int SEND_EMAIL = 1;
	 private static final int SEND_SMS = 2;
	 
	 /**
	  * Used both as the request code for FaceBookActivity and as the result code this screen
	  * returns to its caller.
	  */
	 public static final int SMSEMAIL_DATA = 111;
	 
	/**
	 * Index values for intSelResIndex; they also index RES_SELECTION_ARRAY.
	 */
	private static final int LOW_RES = 0;
	 private static final int HIGH_RES = 1;
	 
	 public static final String[] SEND_SELECTION_ARRAY =
		 { 
		   "FaceBook Selected",
 		   "E-Mail Selected",
 		   "Other Selected"
 		   };
	 
	 public static final String[] RES_SELECTION_ARRAY =
	 { 
	   "Low Res",
	   "High Res"
	   };
	 
	TextView txtSelection;
	TextView txtResolution;
	
    public static final int DEBUG_ON = 0;
	 
	/**
	 * The coordinates start empty so they are not null before onCreate; onCreate then overwrites
	 * them with the intent extras, which may be null.
	 */
	public OtherEmailActivityMap() {
		  super();
		  strLatitude = "";
		  strLongitude = "";
	 }

	private String strFoldername = "";
	private String strShortFileName = "";
	public int SELACTIVITY = 0;
	
	/**
	 * Primary strength, set in onCreate, makes comparisons ignore case and accent differences.
	 */
	public final Collator usCollator = Collator.getInstance(Locale.US);  
	
	private int intSelSendIndex = 0;
	private int intSelResIndex = 0;
	 
	public enum FileType {CSV, XML};
	
	public FileType enFileSelected = FileType.CSV;
	
    public static final int SAVE_DATA = 101;
    
    public static final int GETPICTURE_NAME = 103;
    
    public static final int UTIL_DATA = 104;
    
    public static final int DELETE_VIEWDATA = 105;
    
    public static final int EDIT_DATA = 102;
    
    public static final int EXPORT_DATA = 109;
    
    public static final String FOLDERPREF = "DataCollector"; 
    
 
	public String strMessage = "Send To FaceBook?";
	public String strMessage1 = "Send To FaceBook?";
	
	public static final String strFACEBOOK = "Send To FaceBook?";
	public static final String strSMS = "Send Other?";
	public static final String strEMAIL = "Send E-Mail?";
	
	
	
	private String strActivityDBTableName = "";
	public String strURI = "";
	public String strURL = "";
	
	public int NUM_ACTIVITY_RECORDS = 200;
	public int NUM_ACTIVITY_ATTRIBUTES = 21;
	public String[] ACTIVITYS = new String[NUM_ACTIVITY_RECORDS];
	public String[][] ACTIVITYAttributes = new String[NUM_ACTIVITY_RECORDS][NUM_ACTIVITY_ATTRIBUTES];
	public String[][] ACTIVITYCURRAttributes = new String[2][NUM_ACTIVITY_ATTRIBUTES + 1 + 3 + 2];
	
	 
	 // These are used to display history
	public static final String[] ACTIVITYS_ARCHIVE_TABLE = {
		 "activity1Arch",
		 "activity2Arch",
		 "activity3Arch",
		 "activity4Arch",
		 "activity5Arch",
		 "activity6Arch",
		 "activity7Arch"	};
	
	// These are Captured Data
	public static final String[] ACTIVITYS_CURR_TABLE = {
		 "activity1Curr",
		 "activity2Curr",
		 "activity3Curr",
		 "activity4Curr",
		 "activity5Curr",
		 "activity6Curr",
		 "activity7Curr"};
	
	/**
	 * Appended to FOLDERPREF to name the picture folder, so SELACTIVITY must lie between 0 and 6;
	 * index 2 gives "DataCollector3".
	 */
	public static final String[] ACTIVITYS_PIC_ID = {
		 "1",
		 "2",
		 "3",
		 "4",
		 "5",
		 "6",
		 "7"};
	
	public int NUM_HEADER_COLUMNS = 22;
	public String[] HEADER = new String[NUM_HEADER_COLUMNS];
	
	public int NUM_CONFIG_RECORDS = 7;
	public int NUM_CONFIG_ATTRIBUTES = 6 + 4 + 3 + 3;
	public String[][] CONFIGAttributes = new String[NUM_CONFIG_RECORDS][NUM_CONFIG_ATTRIBUTES];

	public int intNumROws = 0;
	
	private DbAdapter mDbHelper = null;
	
	/**
	 * False until the first onStart; any later onStart finishes the activity.
	 */
	boolean blnFirstTime;
	
     /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otheremail);

        Log.d("OtherEmailActivityMap()","OtherEmailActivityMap() onCreate()");

        Bundle extras = getIntent().getExtras();
        // The two coordinate extras may be absent, so they are checked for null below.
        if (extras != null) {
        	strURL = extras.getString("com.dev.activ.Item0");
        	SELACTIVITY = extras.getInt("com.dev.activ.Item1");
        	strShortFileName = extras.getString("com.dev.activ.Item2");
        	strLatitude = extras.getString("com.dev.activ.Item3");
        	strLongitude = extras.getString("com.dev.activ.Item4");
         	strMsg = extras.getString("com.dev.activ.Item5");
        	
        	strFoldername = FOLDERPREF  + ACTIVITYS_PIC_ID[SELACTIVITY];

        }
        
        // An undotted value longer than six characters gets a decimal point before its last six
        // digits: "45123456" becomes "45.123456". A value of six characters or fewer is left
        // unchanged.
        if(strLatitude != null){
           if(strLatitude.length() > 6 && ! strLatitude.contains(".") ){
         	    intLat = strLatitude.length();
           		strLat = strLatitude.substring(0, intLat -6);
           		strLat1 = strLatitude.substring(intLat -6, intLat);
           		strLat2 = strLat + "."+ strLat1;
          		strLatitude = strLat2;
           }
           // Adds a leading zero when the value starts with a bare point: ".5" becomes "0.5", and
           // "-.5" becomes "-0.5". A dotless "-123456" first becomes "-.123456" above and then
           // "-0.123456" here.
           if(strLatitude.contains(".")){
        	    intLat = strLatitude.length();
        	    if(strLatitude.substring(0,1).contentEquals(".")){
        	    	strLatitude = "0" + strLatitude;
        	    }else{
        	    	if(strLatitude.substring(0,1).contentEquals("-") && 
        	    			strLatitude.substring(1,2).contentEquals(".") ){
          	    	   strLat = strLatitude.substring(2, intLat);
           		       strLatitude = "-0." + strLat;
           		       
        	    	}
        	    	
        	    }
        	}
           
        }
        // Same rewriting as for latitude, but the second step reuses intLat and strLat as scratch
        // values, so those fields end up holding longitude pieces.
        if(strLongitude != null){
            if(strLongitude.length() > 6 && ! strLongitude.contains(".") ){
          	    intLon = strLongitude.length();
            		strLon = strLongitude.substring(0, intLon -6);
            		strLon1 = strLongitude.substring(intLon -6, intLon);
            		strLon2 = strLon + "."+ strLon1;
           		strLongitude = strLon2;
            }
           if(strLongitude.contains(".")){
         	    intLat = strLongitude.length();
        	    if(strLongitude.substring(0,1).contentEquals(".")){
           	    	strLongitude = "0" + strLongitude;
        	    }else{
        	    	if(strLongitude.substring(0,1).contentEquals("-") && 
        	    			strLongitude.substring(1,2).contentEquals(".") ){
          	    	   strLat = strLongitude.substring(2, intLat);
           		       strLongitude = "-0." + strLat;
        	    	}
        	    	
        	    }
        	}
         }
         

        
        // default send option
		intSelSendIndex = 0;
		// The default selection here matches the FaceBook radio button that is checked further
		// down.
		txtSelection = (TextView)this.findViewById(R.id.txtSelection);
		txtSelection.setTextColor(0xff6699ff); 
        txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);	 
		strMessage = "Send To FaceBook?";

		// default selection Lo Res
		intSelResIndex = 0;
		txtResolution = (TextView)this.findViewById(R.id.txtResolution);
		txtResolution.setTextColor(0xffc0c0c0); 
        txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);	 
        


			// The initial URI is built only from the extras; the e-mail and generic branches
			// rebuild it because a high-res choice can change strShortFileName.
			strURI =  "file://" + Environment.getExternalStorageDirectory() + "/"
			+ strFoldername + "/" + strShortFileName;


		usCollator.setStrength(Collator.PRIMARY);
        
        
		// Each send listener sets the index, the prompt shown in the confirm dialog and the label
		// colour, so the three always agree.
		RadioButton radio_facebook = (RadioButton) findViewById(R.id.radio_facebook);           
        radio_facebook.setOnClickListener(new View.OnClickListener() {                
                public void onClick(View v) {                           
        			intSelSendIndex = 0;
        			strMessage = strFACEBOOK;
        			txtSelection.setTextColor(0xff6699ff);    	
             		
        	        txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);	 
                }
        });
        
        
		RadioButton radio_email = (RadioButton) findViewById(R.id.radio_email);           
        radio_email.setOnClickListener(new View.OnClickListener() {                
                public void onClick(View v) {                           
        			intSelSendIndex = 1;
           			strMessage = strEMAIL;
           			txtSelection.setTextColor(0xffff9900);    	
             		
         	        txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);	 
                }
        });

		RadioButton radio_sms = (RadioButton) findViewById(R.id.radio_sms);           
        radio_sms.setOnClickListener(new View.OnClickListener() {                
                public void onClick(View v) {                           
        			intSelSendIndex = 2;
        			strMessage = strSMS;
        			txtSelection.setTextColor(0xffff0000);    	
             		
        		   txtSelection.setText(SEND_SELECTION_ARRAY[intSelSendIndex]);	 
                }
        });

        // Default FaceBook selected
        radio_facebook.setChecked(true);
		
        
		RadioButton radio_lowres = (RadioButton) findViewById(R.id.radio_lowres);           
        radio_lowres.setOnClickListener(new View.OnClickListener() {                
                public void onClick(View v) {                           
        			intSelResIndex = 0;
        			txtResolution.setTextColor(0xffc0c0c0);    	
             		
        	        txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);	 
                }
        });
        
        
		RadioButton radio_highres = (RadioButton) findViewById(R.id.radio_highres);           
        radio_highres.setOnClickListener(new View.OnClickListener() {                
                public void onClick(View v) {                           
        			intSelResIndex = 1;
           			txtResolution.setTextColor(0xffffffff);    	
             		
         	        txtResolution.setText(RES_SELECTION_ARRAY[intSelResIndex]);	 
                }
        });

        // Default low res selected
        radio_lowres.setChecked(true);


		// All branching is done inside the dialog's Yes handler, so changes to the radio buttons
		// while the dialog is open are not seen until Yes.
		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     			

         	     new AlertDialog.Builder(OtherEmailActivityMap.this)
                 .setTitle("Question")
                 .setMessage(strMessage)
                 .setPositiveButton("Yes", new DialogInterface.OnClickListener() {                      
                     public void onClick(DialogInterface dialog, int whichButton) {
                    	 	                     		 
                    	 // FaceBook selected
                    	 if(intSelSendIndex == SEND_FACEBOOK){
                    		 // For high res the last four characters of the stored name are
                    		 // replaced with ".jpg". The field itself is overwritten, so a second
                    		 // Yes on the same name leaves it unchanged.
                    		 if(intSelResIndex == HIGH_RES) strShortFileName = strGetShortFileName(strShortFileName);
                    		 Intent intent = new Intent(OtherEmailActivityMap.this, FaceBookActivity.class);
                    		 // The keys are numbered from Item0 again for the new activity, so
                    		 // their meaning differs from the incoming extras read in onCreate.
                    		 intent.putExtra("com.dev.activ.Item0", SELACTIVITY);
                    		 intent.putExtra("com.dev.activ.Item1", strShortFileName);
                    		 intent.putExtra("com.dev.activ.Item2", strLatitude);
                    		 intent.putExtra("com.dev.activ.Item3", strLongitude);
             		         startActivityForResult(intent, SMSEMAIL_DATA);                    		

                    	 }else{
                     		Intent emailIntent;
                     		if(intSelSendIndex == SEND_EMAIL){
                     		     if(intSelResIndex == HIGH_RES) strShortFileName = strGetShortFileName(strShortFileName);

                     		     strURI =  "file://" + Environment.getExternalStorageDirectory() + "/"
                     			    + strFoldername + "/" + strShortFileName;

                     			
                                  // The second setType replaces the first, so the intent goes out
                                  // typed "plain/text" while still carrying the picture stream.
                                  emailIntent = new Intent(Intent.ACTION_SEND);
                      			  emailIntent.setType("image/jpeg");
                                  emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(strURI));
                                  emailIntent.setType("plain/text");
                                  emailIntent.putExtra(Intent.EXTRA_EMAIL,  
                            				  "");
                          		  emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Where am I ?");                        		                      		  
                              
                          		  // A location link is added only when a latitude is present. The
                          		  // query is "lat,long", so both coordinates are taken from the
                          		  // rewritten decimal strings.
                          		  if(strLatitude != null && strLatitude.length() > 0){
                          		       String strLL = "Lat " + strLatitude + " Long " + strLongitude;
                          		       String strGoogle = "http://maps.google.com/maps?q=" + strLatitude + "," + strLongitude;                          		     
                          		       String strCoord = "Here I am at" + "\n" + strMsg + "\n" + strLL + "\n" + strGoogle;
                          		       emailIntent.putExtra(Intent.EXTRA_TEXT, strCoord);
                          		  }else{
                          		       String strCoord = "Here I am.";
                          		       emailIntent.putExtra(Intent.EXTRA_TEXT, strCoord);
                          		  }
                          		  
                       		      // The chooser leaves this screen, and onStart on return finishes
                       		      // it.
                       		      startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                      			  intSelSendIndex = 1;
                      		      Toast.makeText(OtherEmailActivityMap.this, "Preparing E-Mail", Toast.LENGTH_SHORT).show();

                                 // Generic Intent
                     		}else{
                     			// Non-email sharing uses a wildcard type so any app that accepts a
                     			// stream can be chosen.
                     			if(intSelResIndex == HIGH_RES) strShortFileName = strGetShortFileName(strShortFileName);
                     			
                     		    strURI =  "file://" + Environment.getExternalStorageDirectory() + "/" + strFoldername + "/"
                     			    + strShortFileName;
                     		
	                        	Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);               	
	                        	sendIntent.putExtra("sms_body", "Here I am (blue dot).");
	                        	sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(strURI));
	                        	sendIntent.setType("*/*");
	                        	  
	                        	startActivity(Intent.createChooser(sendIntent, "Share: "));
	                        		  
	                        	intSelSendIndex = 2;                      			  
	                      	    Toast.makeText(OtherEmailActivityMap.this, "Preparing Other List", Toast.LENGTH_SHORT).show();
                     		};
                    	 }
                     }})
                 .setNegativeButton("No", new DialogInterface.OnClickListener() {                      
                     public void onClick(DialogInterface dialog, int whichButton) {
                    	 
                      }})
                     .show();
          } // onclick
         });     
		
		
		// Returns SMSEMAIL_DATA with an empty intent, the same result onStart returns after a
		// share.
		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
        	Intent mIntent = new Intent();
  		    setResult(SMSEMAIL_DATA, mIntent);
			finish();
		}
		});
    }
    
   	   /**
   	    * Removes the last four characters and appends ".jpg": "img12.bmp" (length 9) is cut at
   	    * position 5 to "img12", giving "img12.jpg". It needs a name of at least four characters; a
   	    * shorter one makes substring throw.
   	    */
   	   public String strGetShortFileName(String strShortFileName){
   		   String strRetShortFileName;
   		   int intLen = strShortFileName.length();
           int intDotPos = intLen - 4;
           strRetShortFileName = strShortFileName.substring(0, intDotPos);
           
           strRetShortFileName = strRetShortFileName + ".jpg";
           
           return strRetShortFileName;
   	   }
   
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	                                    Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);
	    	// Switches on the result code, not the request code. A child that returns
	    	// SMSEMAIL_DATA leaves this screen open, and a cancelled child closes it too.
	    	switch (resultCode) { 
	        	case SMSEMAIL_DATA: 
	             		Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() SMSEMAIL_DATA");

	        	    break;
	        	case RESULT_CANCELED: 
	               Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() RESULT_CANCELED");
	               finish();
	        	    break;
	        }  
	    }
	    

	    @Override
	    public void onStart() {
	        super.onStart();
	    	// The first start only sets the flag. Any later start, such as coming back from the
	    	// chooser or FaceBookActivity, sets the result and closes the screen.
	    	if(blnFirstTime)
	        {
	        	Intent mIntent = new Intent();
        		setResult(SMSEMAIL_DATA, mIntent);
	        	finish();
	        }else{
	        	blnFirstTime = true;	
	        }
	     	  
	    	Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() onStart()");
	    }
	    

	    @Override
	    public void onStop() {
	        super.onStop();
	    	Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() OnStop()");
	    }
	    
	    @Override
	    protected void onPause() {
	        super.onPause();
	    	Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() OnPause()");
	    }  
	    
	    @Override
	    protected void onResume() {
	        super.onResume();
	    	Log.e("OtherEmailActivityMap()","OtherEmailActivityMap() OnResume()");
	     }

	/**
	 * Scratch pieces for the coordinate rewriting in onCreate: the part before the inserted point,
	 * the last six digits, and the joined result.
	 */
	String strLat = "";
	String strLat1 = "";
	String strLat2 = "";
	int intLat = 0;

	String strLon = "";
	String strLon1 = "";
	String strLon2 = "";
	int intLon = 0;

	/**
	 * Caller-supplied text placed between the greeting and the coordinates in the e-mail body.
	 */
	String strMsg = "";

	
	String strLatitude;
	String strLongitude;

}
