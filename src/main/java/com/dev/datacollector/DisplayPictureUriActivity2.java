/*
 * Shows a picture from a content URI at full resolution and, when the user confirms, saves it as a
 * JPEG plus a PNG thumbnail in a folder under external storage, returning the new file name.
 * onCreate reads the URI and an activity index that selects the folder; getPictureUri then decodes
 * the image into the bitmap field and derives a one-letter size class from its dimensions.
 * savePicture names both files from that size class and a time stamp, writes them and reports the
 * JPEG name with result GETPICTURE_NAME. The full bitmap is dropped in onPause and onStop and
 * decoded again in onResume, so savePicture depends on that reload.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayPictureUriActivity2 extends Activity {
	
	// Debug mechanisms
	// 1 = On; 0 = Off
	public static final int DEBUG_ON					= 0;
	
	// Request and result codes
	public static final int SAVE_DATA					= 101;
	public static final int EDIT_DATA					= 102;
	public static final int GETPICTURE_NAME				= 103;
	public static final int UTIL_DATA					= 104;
	public static final int DELETE_VIEWDATA			= 105;
	public static final int EDITCONF_DATA			= 106;
	
	// Result codes returned to the caller
	protected static final int DISPLAY_URI_ALBUM = 155;
	protected static final int DISPLAY_URI_PICTURE = 156;
	protected static final int SELECTED_URI_PICTURE = 157;
	protected static final int EXIT_URI_PICTURE = 158;
	protected static final int GETVIDEO_NAME=168;

	  // Constants
	    public static final String[] ACTIVITYS_ARCHIVE_TABLE = {"activity1Arch","activity2Arch","activity3Arch","activity4Arch","activity5Arch","activity6Arch","activity7Arch"};
	    // current table

	    public static final String[] ACTIVITYS_CURR_TABLE = {"activity1Curr","activity2Curr","activity3Curr","activity4Curr","activity5Curr","activity6Curr","activity7Curr"};
	    /**
	     * Folder suffixes indexed by SELACTIVITY, so only indexes 0 to 6 are valid.
	     */
	    public static final String[] ACTIVITYS_PIC_ID = {"1","2","3","4","5","6","7"};

		public static final String FOLDERPREF				= "DataCollector";
	   private String strFoldername				= "";	      
	    public int SELACTIVITY = 0;
	    public String[][] SELECTEDACTIVTYAttributes = new String[2][2];
	    
	    /**
	     * Day, month, two-digit year, hours, minutes, seconds, then milliseconds; "SS" pads
	     * milliseconds to at least two digits but prints three when needed, so stamps are 13 or 14
	     * characters long.
	     */
	    private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");
        private String strFilenameBase				= "";
        private String strFilename				= "";   
        private String strFilenameThumb	= "";
		  public String strItemNumber;
		  public String strDate;
		  public String strTime;
		  /**
		   * Size class letter from strPicSizeRet; it stays null until a bitmap decodes, and
		   * onResume uses that null to skip reloading.
		   */
		  public String strPicSize;
		  public long lngRetVal;	    
		public String strFileNameThumbnail = "";
		public String strFileName = "";

	  
	  /*                             Attributes                              */
		public TextView txtViewT2PicName;
		  private Uri uriSelectedImage; 
		  private String strSelectedImage;

	  public final Collator usCollator = Collator.getInstance(Locale.US);	  
	    String Item0 = "";
	    /**
	     * Full-resolution bitmap shared by getPictureUri, savePicture and the lifecycle methods.
	     */
	    private Bitmap bmp;
	    private String strMimeType = ""; 
	  	private int intPicHeight;
	  	private int intPicWidth;
	  	boolean blnIsSmall;


	    float xSecPrev;
	    float ySecPrev = -1;
	    boolean blnInitialised = false;
	    int intInitialised = 0;
	    ImageView imgView;
	    GestureDetector mGestureDetector;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.displaypictureuri2);        
        
				Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() onCreate()");

		  usCollator.setStrength(Collator.PRIMARY);
	   
			txtViewT2PicName = (TextView)this.findViewById(R.id.editPicName);	

			Bundle b = this.getIntent().getExtras();
			 if (b != null) {
			 strSelectedImage = b.getString("com.dev.activities.Item0");
			 // getInt returns 0 when the key is absent, which selects the first folder suffix.
			 SELACTIVITY = b.getInt("com.dev.activities.Item1");

			 uriSelectedImage = Uri.parse(strSelectedImage);
			 
			 txtViewT2PicName.setText(strSelectedImage);			 

			 // Example: SELACTIVITY 2 gives the folder name "DataCollector3".
			 strFoldername = FOLDERPREF + ACTIVITYS_PIC_ID[SELACTIVITY];

			 }
			// Runs after the URI is stored, because getPictureUri opens uriSelectedImage and does
			// not use its argument.
			getPictureUri(strSelectedImage);
			
			Button btnSelect = (Button) findViewById(R.id.btnSelect);
		    btnSelect.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
		    		int intA = 1;
		    		if (intA == 1) {
		    			
		    		// Yes starts saving; No only closes the dialog and leaves this screen open.
		    		new AlertDialog.Builder(DisplayPictureUriActivity2.this)
		    		.setTitle("Question")
		    		.setMessage("Replace existing picture with this picture ?")
		    		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton)
		    			{	
		    				Toast.makeText(DisplayPictureUriActivity2.this,  "Saving Picture Please Wait... ", Toast.LENGTH_SHORT).show();
		    				// savePicture needs bmp, which onResume decodes again after any pause.
		    				savePicture();
		    		
		    							}
		    			})
		    			.setNegativeButton("No", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int whichButton)
		    				{ 			
					
		    				}
		    				})
		    				.show();	
					
	    		
					} else {
						
						AlertDialog alertDialog;
						alertDialog = new AlertDialog.Builder(DisplayPictureUriActivity2.this).create();
					alertDialog.setIcon(R.drawable.alert_dialog_icon);
								alertDialog.setTitle("NOTE");
								alertDialog.setMessage("Sorry, but only .jpg filetypes are allowed");
								alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									} });
								/* Finally, show the alert dialog */
							alertDialog.show();
					}
		    		}
		    });  
		    	    
			Button btnAlbums = (Button) findViewById(R.id.btnAlbum);
		    btnAlbums.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
// Go Back
		    		setResult(DISPLAY_URI_ALBUM);
					finish();
		    	}
		    });  	
		    
			Button btnExit = (Button) findViewById(R.id.btnExit);
		    btnExit.setOnClickListener(new View.OnClickListener() {				
		    	public void onClick(View v) {
		    		setResult(RESULT_CANCELED);
		    		finish();
		    	}
		    });
				    
}
	/** *************************************************************************** **/
	/** *************************************************************************** **/
	public String strPicSizeRet(int intWidth, int intHeight){
		// The class depends on the longer side only: 1200x800 gives 1200, which falls in 1100 to
		// 1599 and returns "D"; a longest side of 299 gives "A", and 1600 or more gives "E".
		int intLength = (intWidth > intHeight ? intWidth : intHeight);
		String strRetVal ="";
		if ( intLength < 300) {
			strRetVal = "A";
		} else 	if ( intLength >= 300 && intLength < 600)
		{
			strRetVal = "B";
		}else 	if ( intLength >= 600 && intLength <1100)
		{
			strRetVal = "C";
		}else 	if ( intLength >= 1100 && intLength < 1600)
		{
			strRetVal = "D";
		} else {
			strRetVal = "E";
		}
		return strRetVal;
	}
	/** *************************************************************************** **/
	/** *************************************************************************** **/	
	public void getPictureUri(String strUri){
		 InputStream inStream = null; 
		 TableLayout tblLayout = (TableLayout) this.findViewById(R.id.tableview2);
					
		 TableRow tblRow = new TableRow(this);

		 tblRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		 		 		
		 // A plain ImageView: this screen has no zoom or gesture handling.
		 imgView = new ImageView(tblRow.getContext());
		 
		 imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		 boolean blnFileExits = true;

		 try {
			 inStream = getContentResolver().openInputStream(uriSelectedImage);  
			 strMimeType = getContentResolver().getType(uriSelectedImage);
				
		 } catch (FileNotFoundException e) {
			 Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() getPictureUri() Picture Not Found: "+ uriSelectedImage);			
			 blnFileExits = false;
		 }
		 
		 int intWidth;
		 int intHeight;
		 if (blnFileExits) {

		 try {
		 // Decoded with no options, at full size; an OutOfMemoryError is caught, so a picture too
		 // large for memory leaves bmp null, and savePicture later shows its error dialog instead
		 // of writing files.
		 bmp= BitmapFactory.decodeStream(inStream,null,null);
		 } catch (OutOfMemoryError e) {
			 bmp = null;
		 }

		 if (bmp == null) {
				 Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() getPictureUri() bmp="+ bmp);	
		 }

		 imgView.setImageBitmap(bmp);

		 intWidth = 310;
		 intHeight = 360;
		 // The size fields change only on a successful decode; otherwise strPicSize stays null,
		 // which also stops onResume from retrying.
		 if (bmp != null) {
		 intPicWidth = bmp.getWidth();
		 intPicHeight = bmp.getHeight();
		 strPicSize = strPicSizeRet(intPicWidth,intPicHeight);
		 if (intPicWidth > 1000 || intPicHeight > 1000){
			 blnIsSmall = false;
		 } else {
			 blnIsSmall = true;
		 }
		 }

		} else {
			 intWidth = 50;
			 intHeight = 50;
			imgView.setImageResource(R.drawable.pin); 		
		}
		
		 imgView.setAdjustViewBounds(true);
		 imgView.setMinimumWidth(intWidth);
		 imgView.setMinimumHeight(intHeight);
		 imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	

		 tblRow.addView(imgView, intWidth, intHeight);
		 
		 tblLayout.addView(tblRow);
		 // The stream is closed only when it was opened; the bitmap has already been read from it.
		 if (blnFileExits) {
		 
		 try {
		 inStream.close();
		 } catch (IOException e) {
		Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() getPicture() inStream.close(): "+ e.getMessage());		 	
		 }
		 }
		 // Clearing the field drops only this activity's reference; the view stays in the table
		 // row.
		 imgView = null;
		 if (!blnFileExits) {
				txtViewT2PicName.setText(strFileName + " does not exist!");
		 }
}	
	
	/** *************************************************************************** **/
	/** *************************************************************************** **/		
	public void savePicture(){	
	    FileOutputStream fos;	    
		//	Build the file names from the size class and a time stamp
        String strDateTime = timeStampFormat.format(new Date());
		strFilenameBase = strDateTime;
		// Example: with strPicSize "C", both names are "C" plus the stamp, ending in ".jpg" and
		// ".png", so the thumbnail pairs with the picture by its base name.
		strFilename = strPicSize + strFilenameBase +".jpg" ;
		strFilenameThumb = strPicSize + strFilenameBase +".png" ;

		if (bmp != null) {
						
        
	    // The folder is not created here; if it is missing, FileOutputStream throws
	    // FileNotFoundException, which the IOException catch below turns into RESULT_CANCELED and
	    // closes the screen.
	    File photo=new File(Environment.getExternalStorageDirectory() + "/" + strFoldername,strFilename);
	    
	    File photoThumb=new File(Environment.getExternalStorageDirectory() + "/" + strFoldername,strFilenameThumb);

		//	Write picture to disk as JPEG
		try {
		       fos = new FileOutputStream(photo.getPath());
		       
		       ByteArrayOutputStream imageByteStream = new ByteArrayOutputStream();
		       		       
			   if (bmp == null) {
				   Log.e("DisplayPictureUriActivity2()", "No bitmap");
			   }
		       // The JPEG is encoded at quality 80 into memory first and then written to the file
		       // in one write.
		       bmp.compress(Bitmap.CompressFormat.JPEG,80,imageByteStream);
			   
		        byte[] imageByteArray = imageByteStream.toByteArray();

		        fos.write(imageByteArray);

		       fos.close();
		       imageByteStream.close();
		     } catch(IOException e) {
		    	 Log.e("DisplayPictureUriActivity2()", "Exception in savePicture()= "+e.getMessage());
		    	 setResult(RESULT_CANCELED);
		    	 finish();
		    	 return;
		    }
	
	// Create thumb nail image
			bmp = null;
			FileInputStream fstream = null;
			boolean blnFileExits = true;

			try {
				// Open the file read only
				fstream = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + strFoldername+"/"+strFilename);	
			}
			catch (FileNotFoundException e)
			{	
				Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() savePicture() Picture Not Found: "+ strFilename);	
				blnFileExits = false;
			}   

			// build bitmap from file if exists
			if (blnFileExits) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			 // The thumbnail is decoded from the JPEG just written, at one eighth of each side:
			 // 2400x1600 becomes 300x200.
			 options.inSampleSize = 8;

			 //Convert bytes into bitmap
			 Bitmap bmp= BitmapFactory.decodeStream(fstream,null, options);
			
			// This bmp is a local variable that hides the field; PNG is lossless, so the quality
			// value 100 does not change the output.
			try
			{
			// Compress into PNG format
				FileOutputStream fos2 = new FileOutputStream(photoThumb.getPath());
				bmp.compress(Bitmap.CompressFormat.PNG,100,fos2);
				fos2.close();
			} catch(IOException e) {
				Log.e("DisplayPictureUriActivity2()", "Exception in savePicture()",  e);
			}

			try {
				fstream.close();
			} catch (IOException e) {
				Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() savePicture() fstream.close(): "+ e.getMessage());		 	
			}

			} //blnFileExits

	//	Return the picture name to the caller
			Bundle b = new Bundle();
    		// Only the JPEG name is returned; the thumbnail name differs only in its extension,
    		// and the result is sent even if the thumbnail step failed.
    		b.putString("com.dev.activ.Item0a",strFilename);
		    Intent mIntent = new Intent();
		    mIntent.putExtras(b);
		    setResult(GETPICTURE_NAME, mIntent); 			

						
		//	 Close screen
			finish();			
		} else {
			// Reached when no bitmap is held; the screen stays open until OK is pressed, which
			// then reports RESULT_CANCELED.
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(DisplayPictureUriActivity2.this).create();
								alertDialog.setTitle("NOTE");
								alertDialog.setMessage("Sorry.There was a problem. Please try again.");
								alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									setResult(RESULT_CANCELED);
									finish();							
								}	
							});
							/* Finally, show the alert dialog */
						alertDialog.show();			
		}	
		}
	/** ************************************************************************ */
	/** ************************************************************************ */
	/** ************************************************************************ */
	/** ************************************************************************ */
	@Override
	public void onStart () {
		super.onStart();
		Log.d("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() onStart()");
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	public void onStop () {
		super.onStop();
		Log.d("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() OnStop()");
			// Releases the full-size bitmap while the screen is hidden. It is decoded again
			// in onResume.
			bmp = null;	
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	public void onDestroy (){
		super.onDestroy();
		Log.d("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() onDestroy()");
		System.gc();
	}	
	/** ************************************************************************ */
	@Override
	protected void onPause (){
		super.onPause();
		Log.d("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() OnPause()");
		// onPause drops bmp as well, so any pause leads to a fresh decode in onResume.
		bmp = null;
		System.gc();
	}
	/** ************************************************************************ */
	@Override
	protected void onResume (){
		super.onResume();
		Log.d("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() OnResume()");
		// A non-null strPicSize means the first decode in getPictureUri succeeded, and on first
		// start bmp is still set, so nothing is decoded then; if the reload fails with an
		// IOException or OutOfMemoryError, bmp stays null and savePicture shows its error dialog.
		if (bmp == null && strPicSize != null) {
			try {
				InputStream inStream = getContentResolver().openInputStream(uriSelectedImage);
				bmp = BitmapFactory.decodeStream(inStream,null,null);
				inStream.close();
			} catch (IOException e) {
				Log.e("DisplayPictureUriActivity2()", "DisplayPictureUriActivity2() onResume(): "+ e.getMessage());
			} catch (OutOfMemoryError e) {
				bmp = null;
			}
		}
		System.gc();
	}	
	
}
