/*
 * Shows the still picture of a recorded clip and lets the user play the clip, share it with its
 * location and sensor readings, or leave. onCreate reads the thumbnail name, folder, date, time,
 * coordinates and sensor values from the launching intent. It derives the .jpg and .mp4 names from
 * the thumbnail name and puts the .jpg from that folder under external storage into the first row
 * of a table layout. The first letter of the file name decides whether the picture is decoded full
 * size or at one eighth scale. Other methods share the bitmapOrg field to rotate the loaded
 * picture for display, or to rotate the stored file and rewrite it and its PNG thumbnail. The
 * share screen is started for a result, and a result code of 0 from it closes this screen as well.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

public class DisplayPicturePlayActivity2 extends Activity 
{
   public static final String[] ACTIVITYS_PIC_ID = 
   {
      "1", "2", "3"
      ,"4", "5", "6", "7"
   };  
	
 public static final int EDIT_DATA = 102;
 public static final int UTIL_DATA = 104;
 public static final int GETPICTURE_NAME = 103;
 public static final int EDITCONF_DATA = 106;
 public static final int SAVE_DATA = 101;
 public static final int DELETE_VIEWDATA = 105;
 public static final int DEBUG_ON= 0;

 private String strFoldername = "";
 public String strFileNameThumbnail = "";
 public String strFileName = "";
 public String strFileNameMP4 = "";
 public static final String FOLDERPREF = "DataCollector";
 /**
  * Its strength is set to primary in onCreate, so comparisons made through it ignore case and
  * accent differences.
  */
 public final Collator usCollator = Collator.getInstance(Locale.US);
 
 public String strItemNumber; 
 public String strDate; 
 public String strTime; 
 public boolean  blnIsSmall;
 public TextView txtViewT2PicName;
 GestureDetector mGestureDetector;
 
 @Override
 public void onCreate(Bundle savedInstanceState) 
 {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.displaypictureplay2);
    Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() onCreate()");
    // 0 is Collator.PRIMARY, so only base letters are compared.
    usCollator.setStrength(0);
    txtViewT2PicName = (TextView)findViewById(R.id.editPicName);
    Bundle extras = getIntent().getExtras();
    if (extras != null) 
    {
      strFileNameThumbnail = extras.getString("com.dev.activities.Item0"); //thumbnail filename
      strFoldername = extras.getString("com.dev.activities.Item1");
      strDate = extras.getString("com.dev.activities.Item2");
      strTime = extras.getString("com.dev.activities.Item3");
      strItemNumber = extras.getString("com.dev.activities.Item4");
      SELACTIVITY = extras.getInt("com.dev.activities.Item5");
      strLatitude = extras.getString("com.dev.activities.Item6");
      strLongitude = extras.getString("com.dev.activities.Item7");
      
      strTemperature = extras.getString("com.dev.activities.Item8");
      strMagField = extras.getString("com.dev.activities.Item9");
      strDegNorth = extras.getString("com.dev.activities.Item10");
      strPitch = extras.getString("com.dev.activities.Item11");
      strRoll = extras.getString("com.dev.activities.Item12");
      strPressure = extras.getString("com.dev.activities.Item13");
      
      // The last four characters are taken to be the extension, so the name needs at least four
      // characters or substring throws; "B123.png" gives "B123.jpg" here and "B123.mp4" below.
      int intLen = strFileNameThumbnail.length();
      int intDotPos = intLen - 4;
      //generate filename for picture
      strFileName = strFileNameThumbnail.substring(0, intDotPos) + ".jpg";

      strFileNameMP4 = strFileNameThumbnail.substring(0, intDotPos) + ".mp4";
	  String strDisplay = strItemNumber + ":" + strFileName + " "+ strDate + " " + strTime;
      txtViewT2PicName.setText(strDisplay);  
      // Must run after strFileName is set, because the decode choice in getPicture3 depends on its
      // first letter.
      blnIsSmall = blnIsSmallRet2(strFileName);
    }
 	// Runs outside the extras check, so it uses whatever names the fields hold; fltDegrees is
 	// still 0 here and linLayout has not been assigned.
 	getPicture3(strFileName, fltDegrees, linLayout, 310, 360);

    final Button btnPlay = (Button)findViewById(R.id.btnPlay);
    btnPlay.setOnClickListener(new View.OnClickListener() 
    {
        public void onClick(View v) 
        {                   
           String strFileLoc = strFileNameMP4;
           // The clip is expected beside the picture, in the same folder under external storage.
           String movieurl=Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileLoc;
           Log.e("DisplayPicturePlayActivity2.java", "play movieurl="+movieurl);
           Intent intentToPlayVideo = new Intent(Intent.ACTION_VIEW);
           // A file Uri with the generic video type lets any installed player that accepts it open
           // the clip.
           intentToPlayVideo.setDataAndType(Uri.fromFile(new File(movieurl)),  "video/*");
           startActivity(intentToPlayVideo);
        } 
    });       
    final Button btnExit = (Button)findViewById(R.id.btnExit);
    btnExit.setOnClickListener(new View.OnClickListener() 
    {       
       public void onClick(View v) 
       {           
          finish();  
       }
    });
    
    final ImageButton btnShare = (ImageButton)findViewById(R.id.btnShare);
    btnShare.setOnClickListener(new View.OnClickListener() 
    {       
       public void onClick(View v) 
       {  
          // The flag makes the coordinate scaling happen once per screen; without it a second
          // click would divide again, turning 45123456 into 45.123456 and then 0.000045123456.
          if(!blnShareAlreadyClicked)
    	  {
             Double dblLatitude = Double.parseDouble(strLatitude);
    	     Double dblLongitude = Double.parseDouble(strLongitude);
       		 // Stored coordinates are scaled down by one million, e.g. -73987654 becomes
       		 // -73.987654.
       		 dblLatitude = dblLatitude/1000000;		
       		 dblLongitude = dblLongitude/1000000; 			
    	     // The converted strings replace the originals, which is why the one-shot flag is
    	     // needed.
    	     strLatitude = Double.toString(dblLatitude);
    	     strLongitude = Double.toString(dblLongitude);
     	     blnShareAlreadyClicked = true;  
    	  }
    	  
          // The extras are passed by position under the com.dev.activ keys, and slots Item0 and
          // Item5 are always sent empty.
          Intent intent = new Intent(DisplayPicturePlayActivity2.this, OtherEmailPlayActivity.class);
          intent.putExtra("com.dev.activ.Item0", "");
          intent.putExtra("com.dev.activ.Item1", SELACTIVITY);
          intent.putExtra("com.dev.activ.Item2", strFileNameMP4);
          intent.putExtra("com.dev.activ.Item3", strLatitude);
          intent.putExtra("com.dev.activ.Item4", strLongitude);
          intent.putExtra("com.dev.activ.Item5", "");
          intent.putExtra("com.dev.activ.Item6",strTemperature);
          intent.putExtra("com.dev.activ.Item7",strMagField);
          intent.putExtra("com.dev.activ.Item8",strDegNorth);
          intent.putExtra("com.dev.activ.Item9",strPitch);
          intent.putExtra("com.dev.activ.Item10",strRoll);
          intent.putExtra("com.dev.activ.Item11",strPressure);
          // Request code 0; onActivityResult looks only at the result code.
          startActivityForResult(intent, 0);	   
       }
    });
 }
 
  /**
   * Classifies a picture by its longer side: for 800x450 the length is 800, which falls in the 600
   * to 1100 band and gives "C"; for 250x200 the length is 250 and gives "A".
   */
  public String strPicSizeRet(int intWidth, int intHeight)
  {
    String strRetVal;
    int intLength;
    if(intWidth > intHeight)
      intLength = intWidth;
    else
      intLength = intHeight;
      
    if(intLength < 300)
      strRetVal = "A";
    else if((intLength > 300) && (intLength < 600))
  	  strRetVal = "B";
    else if((intLength > 600) && (intLength < 1100))
  	  strRetVal = "C";
    else if((intLength > 1100) && (intLength < 2500))
  	  strRetVal = "D";
    else
  	  strRetVal = "E";

    return strRetVal;
  }   
   
  /**
   * Returns only the first character; an empty name makes substring throw.
   */
  public String strIsSmallRet(String strFileName)
  {
  	String strIsSmall = strFileName.substring(0,1);
    return strIsSmall;
  }		
   
  /**
   * True when the name starts with A, B or C, the letters strPicSizeRet returns for a longer side
   * under 1100; any other first letter, including lowercase, gives false.
   */
  public boolean blnIsSmallRet2(String strFileName)
  {
    boolean blnRetVal;
  	String strIsSmall = strFileName.substring(0,1);
    if (strIsSmall.contentEquals("A") || strIsSmall.contentEquals("B") || strIsSmall.contentEquals("C")) 
 	  blnRetVal = true; 
 	else
 	  blnRetVal = false;
      
 	return blnRetVal;
  }  
   
  /**
   * Same test as blnIsSmallRet2, but against the digit 0 rather than the size letters.
   */
  public boolean blnIsSmallRet(String strFileName)
  {
    boolean blnRetVal;
  	String strIsSmall = strFileName.substring(0,1); //if 1st char is 0, then the picture is small
    if (strIsSmall.contentEquals("0")) 
 	  blnRetVal = true; 
 	else
 	  blnRetVal = false;
      
 	return blnRetVal;
  } 
  	
  
 /**
  * Replaces the first row of tableview2 with a new row that holds either the decoded picture or a
  * pin icon. It leaves the decoded bitmap in bitmapOrg for later rotation.
  */
 public void getPicture3(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
 {	  	  
    TableLayout tblLayout = null;		  
    tblLayout = (TableLayout)findViewById(R.id.tableview2);		
    try
    {
       // Drops the row shown before so repeated calls do not stack pictures; if this fails, for
       // example before any row exists, the exception is only logged.
       tblLayout.removeViewAt(0);		
    }
    catch(Exception e)
    {
       Log.e("DisplayPicturePlayActivity2()", "getPicture3() Exception e="+e.getMessage());
    }
  	  
    TableRow tblRow = new TableRow(DisplayPicturePlayActivity2.this); //add a table row
    tblRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    imgView = new ImageView(tblRow.getContext());
    imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));    
  	  
 	FileInputStream fstream = null;
 	boolean blnFileExits=true;
 	try 
 	{
       fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
 	}
 	catch (FileNotFoundException e) 
 	{
       Log.e("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() getPicture() Picture Not Found: " +strFileName);
       blnFileExits = false;  
    }
  	
    if(blnFileExits)
    {
   	   BitmapFactory.Options options = new BitmapFactory.Options();
 	   // Pictures whose names mark them small are decoded at full resolution.
 	   if(blnIsSmall)
 	   {
 		  bitmapOrg = BitmapFactory.decodeStream(fstream,null,null);
 	   }
 	   else	
 	   {
 		  // A sample size of 8 reads every eighth pixel in each direction, so a 2400x1800 picture
 		  // decodes to 300x225 and uses about 1/64 of the memory.
 		  options.inSampleSize = 8;
 	      bitmapOrg = BitmapFactory.decodeStream(fstream,null,options);
 	   }
  
 	   imgView.setImageBitmap(bitmapOrg);  
 	   // The size arguments are overwritten, so the real picture always gets a 310x360 slot and
 	   // the pin a 50x50 one.
 	   intWidth = 310; 
 	   intHeight = 360;
    } 
    else
    {
 	   //display a pin
 	   intWidth = 50; 
 	   intHeight = 50;
 	   imgView.setImageResource(R.drawable.pin);
    }
  
    imgView.setAdjustViewBounds(true);
    imgView.setMinimumWidth(intWidth);
    imgView.setMinimumHeight(intHeight);
    imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // The explicit size given here sets the row's space for the image, on top of the minimums set
    // above.
    tblRow.addView(imgView, intWidth, intHeight);
 	tblLayout.addView(tblRow);    
  
 	// The stream is closed only when it was opened, since fstream stays null after
 	// FileNotFoundException.
 	if(blnFileExits)
 	{
 	   try 
 	   {
 	      fstream.close();
 	   } 
 	   catch (IOException e) 
 	   {
 		  Log.e("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() getPicture() fstream.close(): "+e.getMessage());
 	   }
 	}
  
 	if(!blnFileExits)
 	{
 	   // The caption shown in onCreate is replaced with a missing-file notice.
 	   txtViewT2PicName.setText(strFileName + " does not exist!");
 	}    
 	// Only the field is cleared; the view itself stays in the table row.
 	imgView = null;
 } 
 
  @SuppressWarnings("deprecation")
  float xSecPrev;
  float ySecPrev = -1;
  LinearLayout linLayout;	
  ImageView imgView;
  /**
   * Last full or sampled picture decoded from disk; getPicture3 fills it, getPicture4 reads it,
   * and getPicture3AndSave refills it and clears it again.
   */
  Bitmap bitmapOrg;
  Bitmap resizedBitmap;
  boolean blnInitialised = false;  
  int intInitialised = 0; 
  int intDegrees;
  /**
   * Rotation angle in degrees that onCreate passes to getPicture3; it stays 0 unless other code
   * changes it.
   */
  float fltDegrees = 0;	
  UIHandler uiHandler = null;
  /**
   * Runs its messages on the looper it is given, so toasts and dialogs appear on that looper's
   * thread whichever thread posted them.
   */
  private final class UIHandler extends Handler {
	public static final int DISPLAY_UI_TOAST = 0;
	public static final int DISPLAY_UI_DIALOG = 1;
	public UIHandler(Looper looper) {
	  super(looper);
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case DISPLAY_UI_TOAST:
			{
				Context context = getApplicationContext();
				// msg.obj must be a String, or the cast throws.
				Toast toast = Toast.makeText(context, (String)msg.obj, Toast.LENGTH_LONG);
				toast.show();
  				break;
			}
			case DISPLAY_UI_DIALOG:
			{
				// Only the text "1" opens the progress dialog; any other value does nothing, and
				// the dialog is kept in pd.
				if (msg.obj.toString().equals("1"))
				{
					pd = ProgressDialog.show(DisplayPicturePlayActivity2.this, "Header", "Text", true, false);
				}
				break;
			}
		}
	}
  }
  
  public String strPressure =  "";
  public String strTemperature =  "";
  public String strMagField =  "";
  public String strDegNorth =  "";
  public String strPitch =  "";
  public String strRoll =  "";
  public String Item0 = "";
  public int SELACTIVITY = 0;
  ProgressDialog pd;
  public String strLatitude = "";
  public String strLongitude = "";
  /**
   * Guards the one-time coordinate scaling done in the share listener.
   */
  public boolean blnShareAlreadyClicked = false;
  
 	
  /**
   * Like getPicture3, but shows bitmapOrg rotated in memory instead of reading a file, so a
   * picture must already be decoded into bitmapOrg or getWidth throws.
   */
  public void getPicture4(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
  {
   	  
     TableLayout tblLayout = null;		  
     tblLayout = (TableLayout)findViewById(R.id.tableview2);		
     try
     {
        tblLayout.removeViewAt(0);		
     }
     catch(Exception e)
     {
        Log.e("DisplayPicturePlayActivity2()", "getPicture4() Exception e="+e.getMessage());
     }
   	  
     TableRow tblRow = new TableRow(DisplayPicturePlayActivity2.this); //add a table row
     tblRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
     imgView = new ImageView(tblRow.getContext());
     imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));    

     boolean blnFileExits=true;
   	
     if(blnFileExits)
     {
     	   
    	  int width = bitmapOrg.getWidth();
    	  int height = bitmapOrg.getHeight();
    	  int newWidth = 200;
    	  int newHeight = 200;
    	  
    	  // calculate the scale
    	  float scaleWidth = ((float) newWidth) / width;
    	  float scaleHeight = ((float) newHeight) / height;
    	  
    	  // createa matrix for the manipulation
    	  Matrix matrix = new Matrix();
    	  // A scale of 1 keeps the size, so the matrix only rotates; at 90 degrees a 400x300
    	  // bitmap becomes 300x400.
    	  matrix.postScale(1, 1);
    	  // rotate the Bitmap
    	  matrix.postRotate(fltDegrees);
    
    	  // With filtering on, createBitmap smooths the pixels for angles that are not multiples
    	  // of 90 degrees.
    	  resizedBitmap = null;
    	  
    	  // recreate the new Bitmap
    	  resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
    	    width, height, matrix, true);
    
    	  imgView.setImageBitmap(resizedBitmap);
   	      intWidth = 310; 
   	      intHeight = 360;
     } 
     else
     {
   	   //display a pin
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
   	 
   	if(!blnFileExits)
   	{
   	   txtViewT2PicName.setText(strFileName + " does not exist!");
   	}    
   	imgView = null;
    resizedBitmap = null;
    // Both references are dropped before the collection request, yet the view still holds the
    // rotated bitmap, so it stays on screen.
    System.gc();
   
  } 

  /**
   * Rotates the stored picture by fltDegrees, saves it over the original, then rebuilds the PNG
   * thumbnail from the saved file at one eighth scale. No view is changed here except the caption
   * when the file is missing.
   */
  public void getPicture3AndSave(String strFileName, float fltDegrees, LinearLayout linLayout, int intWidth, int intHeight)
  {	  	  

    FileInputStream fstream = null;
    boolean blnFileExits = true;
  	  
    //overwrites the picture with the rotated one and saves a .PNG thumbnail
    try 
    {
      fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
    }
    catch (FileNotFoundException e) 
    {
      Log.e("DisplayPicturePlayActivity2()", "getPicture3AndSave() Picture Not Found: " +strFileName);
      blnFileExits = false;  
    }
  	
    if(blnFileExits)
    {
      resizedBitmap = null;
   	  // createa matrix for the manipulation
   	  Matrix matrix = new Matrix();
   	  // rotate the Bitmap
   	  matrix.postRotate(fltDegrees);
   
   	  // recreate the new Bitmap
   	  try
   	  {
   	    // Decoded at full resolution, unlike the sampled display path, so a large picture plus its
   	    // rotated copy can run out of memory; that case is caught below.
   	    bitmapOrg = BitmapFactory.decodeStream(fstream,null,null);
   	    int width = bitmapOrg.getWidth();
   	    int height = bitmapOrg.getHeight();
   	    resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,width, height, matrix, true);
   	  }
   	  catch (OutOfMemoryError e)
   	  {
   		// Out of memory is treated like a missing file, so nothing is saved and the caption
   		// reports the file as absent.
   		blnFileExits = false;
   	    Toast.makeText(DisplayPicturePlayActivity2.this, "Sorry. Not Enough Memory To Save New Picture", Toast.LENGTH_LONG).show();
   	    Log.e("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() getPicture3() resizedBitmap problem: " +e.getMessage());
   	  }	
      	
   	  if(blnFileExits)
   	  {
   	    try 
   	    {
  	      // The input stream is closed before the save so the same path can be rewritten.
  	      fstream.close();
  	    } 
  	    catch (IOException e) 
  	    {
  	      Log.e("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() getPicture3() fstream.close(): "+e.getMessage());
  	    }
  	  
   	    try 
   	    {
   	      // The rotated picture goes to a temporary file first, and the original is replaced only
   	      // after that write has succeeded.
   	      DisplayPictureActivity2.saveJpegInPlace(resizedBitmap, Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
  	      resizedBitmap = null;
  	    } 
  	    catch (IOException e)
  	    { 
  	      Log.e("DisplayPicturePlayActivity2()", " getPicture3AndSave() Exception in .JPG save", e); 
  	      Toast.makeText(DisplayPicturePlayActivity2.this, "Sorry. Could Not Save New Picture", Toast.LENGTH_LONG).show();
  	    }    
  	    
  	    // The flag is reset because the thumbnail step reopens the file. If the JPEG save threw,
  	    // the thumbnail is still rebuilt from whatever picture is at that path.
  	    blnFileExits = true;
        FileInputStream fstream2 = null;
        try 
        {
          // Reads back the file just written, so the thumbnail matches the rotated picture.
          fstream2 = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
        }
        catch (FileNotFoundException e) 
        {
          Log.d("DisplayPicturePlayActivity2()", " getPicture3AndSave()  Picture Not Found: " +Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileNameThumbnail);
          blnFileExits = false;  
        }

    	if(blnFileExits)
    	{
    	  BitmapFactory.Options options2 = new BitmapFactory.Options(); 
    	  // One eighth per side, e.g. a 3200x2400 picture gives a 400x300 thumbnail.
    	  options2.inSampleSize = 8;
          Bitmap bmp = BitmapFactory.decodeStream(fstream2, null, options2);
          
      	  try 
      	  {
      	    FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileNameThumbnail);	       
      	    // PNG is lossless, so the quality value of 100 has no effect on the output.
      	    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    	    fos.flush(); 
    	    fos.close();
      	  }
      	  catch (IOException e) { Log.e("DisplayPicturePlayActivity2()", " getPicture3AndSave() Exception in .PNG save", e); }
      	    
      	  if(blnFileExits)
      	  {
            try 
            {
              fstream2.close();
            } 
            catch (IOException e) 
            {
              Log.e("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() getPicture3() fstream2.close(): "+e.getMessage());
            }  
          }
    	}
  	  }
    } 
  	
    // Reached when the first open failed, the rotation ran out of memory, or the saved file could
    // not be reopened.
    if(!blnFileExits)
    {
      txtViewT2PicName.setText(strFileName + " does not exist!");
    }    
    imgView = null;
    bitmapOrg = null;
    resizedBitmap = null;

  } 
  
  /**
   * Posts to uiHandler so the dialog is created on the handler's looper; uiHandler must be
   * assigned first, because both helpers dereference it.
   */
  protected void handleUIRequestDialog(String message) 
  {
    Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
    msg.obj = message;
    uiHandler.sendMessage(msg);
  }  
  protected void handleUIRequestToast(String message) {
    Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);
    msg.obj = message;
    uiHandler.sendMessage(msg);
  }  
  @SuppressWarnings("incomplete-switch")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
  {
    super.onActivityResult(requestCode, resultCode, intent);  
    // 0 is the value of RESULT_CANCELED, so leaving the share screen without setting a result also
    // closes this screen.
    switch (resultCode)
    {
      case 0:
         finish(); //done, close this screen too
         break;
    }
  }

  /**
   * Each lifecycle callback below calls the superclass first, as Android requires, then logs and
   * asks for a garbage collection.
   */
  public void onStart() 
  {
     super.onStart();
     Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() onStart()");
     System.gc();
  }
  public void onStop()
  {
     super.onStop();
     Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() OnStop()");
     System.gc();
  }  
  public void onDestroy() 
  {
     super.onDestroy();
     Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() onDestroy()");  
     System.gc();
  }
  protected void onPause() 
  {
     super.onPause();
     Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() OnPause()");
     System.gc();
  }
  protected void onResume() 
  {
     super.onResume();
     Log.d("DisplayPicturePlayActivity2()", "DisplayPicturePlayActivity2() OnResume()");
     System.gc();
  }


}
