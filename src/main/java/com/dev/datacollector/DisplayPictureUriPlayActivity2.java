/*
 * Shows a video chosen elsewhere as a preview with a play icon, and on request copies it into this
 * app's external-storage folder with two overlaid thumbnails. The calling activity passes a
 * content URI string and a folder index as extras. onCreate resolves the URI to a file path
 * through MediaStore and shows one frame of the video, overlaid with a play icon, in a table row.
 * Confirming "Select" runs saveVideo on a worker thread, which copies the file and writes a PNG
 * and a JPG thumbnail. Its UI-thread tail then returns the new file name with GETVIDEO_NAME, or
 * RESULT_CANCELED if the copy failed, and finishes. uriSelectedImage, SELACTIVITY and
 * strFoldername are filled in onCreate before any button handler reads them.
 */
package com.dev.datacollector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import java.io.OutputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 *	Activity that displays a selected video as a thumbnail with a play (av_play) icon.
 *
 */
public class DisplayPictureUriPlayActivity2 extends Activity 
{
    String Item0="";
    public String strDate; 
    public String strItemNumber; 
    public String strTime; 
    public long lngRetVal; 
    
    // Main Menu Codes
    public static final int SAVE_DATA = 101;
    public static final int EDIT_DATA= 102;
    public static final int GETPICTURE_NAME=103;
    public static final int UTIL_DATA = 104;
    public static final int DELETE_VIEWDATA= 105;
    public static final int EDITCONF_DATA= 106;
	private static final String APP_TAG = "DataCollector";

    GestureDetector mGestureDetector;
    float ySecPrev=-1,xSecPrev;
    
    /**
     * The pattern gives day, month, two-digit year, hours, minutes, seconds, then milliseconds
     * padded to at least two digits, so each saved name embeds the moment of the save.
     */
    private SimpleDateFormat timeStampFormat = new SimpleDateFormat("ddMMyyHHmmssSS");
    /**
     * Filled by saveVideo or savePicture each time they run; the two methods overwrite the same
     * fields.
     */
    private String strFilenameBase="", strFilename="", strFilenameThumb="";
    
    /**
     * onCreate sets this collator to PRIMARY strength, so any comparison through it ignores case
     * and accent differences.
     */
    public final Collator usCollator = Collator.getInstance(Locale.US);
    

    boolean blnInitialised;
    int intInitialised =0;

    
    
    /**
     * Prefix used as the log tag and in log text by copyFileFromTo and saveVideo.
     */
    private static final String FILE_TAG=" DisplayPictureUriPlayActivity2() ";
    /**
     * onCreate stores the relative form FOLDERPREF plus a folder id, and savePicture prefixes the
     * external storage directory to it. saveVideo replaces it with the full external path.
     */
    private String strFoldername="";
    /**
     * Index into ACTIVITYS_PIC_ID, so it must be 0 to 6; for example 2 selects id "3" and the
     * folder DataCollector3.
     */
    public int SELACTIVITY=0;
    public String [] [] SELECTEDACTIVTYAttributes  = new String[2][2];
    
    /**
     * Result codes handed back through setResult: DISPLAY_URI_ALBUM from the album button,
     * GETVIDEO_NAME after a successful save.
     */
    protected static final int SELECTED_URI_PICTURE=157;
    protected static final int DISPLAY_URI_ALBUM=155;
    protected static final int DISPLAY_URI_PICTURE=156;
    protected static final int EXIT_URI_PICTURE=158;
    protected static final int GETVIDEO_NAME=168;

	private String strMimeType="";

    public static final int DEBUG_ON = 0;
    
    //These are currently dummy as we don't use it anyway
    public static final String[] ACTIVITYS_CURR_TABLE = 
    {
        "activity1Curr",
        "activity2Curr",
        "activity3Curr",
        "activity4Curr",
        "activity5Curr",
        "activity6Curr",
        "activity7Curr"
	};
    public static final String[] ACTIVITYS_ARCHIVE_TABLE =
    {
        "activity1Arch",
        "activity2Arch",
        "activity3Arch",
        "activity4Arch",
        "activity5Arch",
        "activity6Arch",
        "activity7Arch"
	};
  //ACTIVITY picture folder Ids
    public static final String[] ACTIVITYS_PIC_ID =
    {
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7"
	};
    //  Working variables
    private String strSelectedImage; 
    /**
     * Parsed in onCreate from the first extra and read by getPictureUri and saveVideo to find the
     * source file.
     */
    private Uri uriSelectedImage;
    /**
     * Read only by savePicture; onPause and onStop set it to null.
     */
    private Bitmap bmp;
    public static final String FOLDERPREF = "DataCollector";
    /**
     * One-letter size class from strPicSizeRet, set by getPictureUri and used by savePicture as
     * the file name prefix.
     */
    public String strPicSize; 
    private int intPicWidth;
    private int intPicHeight;
    boolean blnIsSmall;  //if the thumbnail is at most 1000x1000 pixels
    public String strFileName="";//Filename of the picture
    public String strFileNameThumbnail="";//Filename of the thumbnail
    /**
     * Shows the raw URI string, or a "does not exist" message from getPictureUri.
     */
    public TextView txtViewT2PicName;
    
    /**
     * Created anew in getPictureUri and cleared once it has been added to the table row.
     */
    ImageView imgView;
    
    /** 
     * 	On Create initialises variables from the calling activity,
     * 	displays the selected video thumbnail and sets up the buttons.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
        //no titles please
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws a
        // runtime exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.displaypictureuriplay2);
        Log.e("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() onCreate()");
        usCollator.setStrength(Collator.PRIMARY);
        txtViewT2PicName = (TextView) findViewById(R.id.editPicName);		//the textview which contains the Uri String associated with video icon 
        
        //get saved calling activity choices
        Bundle extras = getIntent().getExtras(); 
        
        // Without extras the URI and index keep their defaults: a null string and index 0.
        if (extras !=null)
        {
            // Item0 carries the content URI as text and Item1 the folder index.
            strSelectedImage=extras.getString("com.dev.activities.Item0");
            this.SELACTIVITY=extras.getInt("com.dev.activities.Item1");
            uriSelectedImage = Uri.parse(strSelectedImage);
            txtViewT2PicName.setText(strSelectedImage);
            // For SELACTIVITY 0 this yields "DataCollector1", a relative folder name.
            this.strFoldername=FOLDERPREF+ACTIVITYS_PIC_ID[SELACTIVITY];
        }
        
        // now display the selected video thumbnail
        try 
        {
			// Only an IOException is caught here: it is logged and the screen shows no preview
			// row, while the buttons still work.
			getPictureUri(strSelectedImage);
		} 
        catch (IOException e1) 
		{
			Log.e("DisplayPictureUriPlayActivity2()","ERROR in getPictureUri(strSelectedImage);="+e1.getMessage()+"  uriSelectedImage="+uriSelectedImage);
		}
        
        //Select the video
        Button btnSelect= (Button) findViewById(R.id.btnSelect);							
        btnSelect.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	int intA=1;
            	if (intA==1)
            	{
                    // Asks for confirmation first; only "Yes" starts the copy.
                    new AlertDialog.Builder(DisplayPictureUriPlayActivity2.this)
                    .setTitle("Question")
                    .setMessage("Replace existing picture with this picture ?")
                    .setPositiveButton("Yes", new
                    DialogInterface.OnClickListener() {
                    public void
                    onClick(DialogInterface dialog, int whichButton) 
                    {

                    	// Indeterminate and not cancelable, so the user cannot back out of the
                    	// dialog while the worker thread copies.
                    	final ProgressDialog pd = ProgressDialog.show(DisplayPictureUriPlayActivity2.this, "Saving", "Saving Picture Please Wait... ", true, false);
                        // The copy and the thumbnail work run on their own thread, so the screen
                        // keeps drawing. saveVideo then finishes the activity on the UI thread.
                        new Thread(new Runnable()
                        {
                        	public void run()
                        	{
                        		saveVideo();
                        		pd.dismiss();
                        	}
                        }).start();
                    }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // "No" just closes the dialog and leaves the activity open on the same video.
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    // for now we don't want to change the list item   
                    }
                    }
                    ).show();						//show the dialog
            	}
            	else
            	{
                    AlertDialog alertDialog = new AlertDialog.Builder(DisplayPictureUriPlayActivity2.this).create();

                    alertDialog.setIcon(R.drawable.alert_dialog_icon);
                    alertDialog.setTitle("NOTE");
                    alertDialog.setMessage("Sorry, but only .jpg filetypes are allowed");

                    alertDialog.setButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) 
                        {
                        // for now we don't want to change the list item
                        }
                    });							
                    alertDialog.show();	
                    
            	}
            }
        });
   
        //to albums but go back to this activity
        Button btnAlbums= (Button) findViewById(R.id.btnAlbum);							
        btnAlbums.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	// Returns no data; only the result code tells the caller to show the albums.
            	DisplayPictureUriPlayActivity2.this.setResult(DISPLAY_URI_ALBUM);
                finish();
            }
          });
   
        //Exit without selecting
        Button btnExit= (Button) findViewById(R.id.btnExit);							
        btnExit.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	// Leaves without copying anything.
            	DisplayPictureUriPlayActivity2.this.setResult(RESULT_CANCELED);
                finish();
            }
          });
        
    }// oncreate ends----------------------------------------------------------------------------------------
    
    /**
     * Classifies by the longer side only. For example 640x480 takes 640 and returns "C", and
     * 1200x900 takes 1200 and returns "D".
     */
    public String strPicSizeRet(int intWidth,int intHeight)
    {
    	int intLength;
    	String strRetVal="A";
    	// return A = Very small; B = small; C = medium; D = large; E = Very large
    	if (intWidth>intHeight) { intLength=intWidth; } else { intLength=intHeight;}
    	if (intLength<300){strRetVal="A";}else{if(intLength>300&&intLength<600){strRetVal="B";}else{if(intLength>600&&intLength<1100){strRetVal="C";}else{if(intLength>1100&&intLength<1600){strRetVal="D";}else{strRetVal="E";}}}}
    	return strRetVal;
    }
    
    /**
     * Builds a new ARGB_8888 bitmap sized after whichever input is wider, draws c at the origin
     * and centres s over c's centre. Example: c 512x384 and s 100x100 give a 512x384 canvas with s
     * at (206,142). If s is wider, say 200x150 over c 96x96, the canvas is 200x150 and s starts at
     * (-52,-27), so its edges are clipped.
     */
    public Bitmap combineImages(Bitmap c, Bitmap s) 
    { 
        Bitmap cs = null; 

        int width, height = 0; 

        if(c.getWidth() > s.getWidth()) { 
        width = c.getWidth(); 
        height = c.getHeight(); 
        } else { 
        width = s.getWidth(); 
        height = s.getHeight(); 
        } 

      cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 

      Log.e("DisplayPictureUriPlayActivity2", "combineImages() c.getWidth()="+c.getWidth()+" c.getHeight()="+c.getHeight()+" s.getWidth()="+s.getWidth()+" s.getHeight()="+s.getHeight());
      
      Canvas comboImage = new Canvas(cs); 

      comboImage.drawBitmap(c, 0f, 0f, null); 
      comboImage.drawBitmap(s, (c.getWidth()/2)-(s.getWidth()/2), (c.getHeight()/2)-(s.getHeight()/2), null); 

     return cs; 
    } 
    
    /**
     * Asks MediaStore for the DATA column, a name shared across media types, so video URIs resolve
     * as well. The first row's value is returned, so the URI must match a row; with no row,
     * reading the column off an unpositioned cursor throws.
     */
    public String getRealPathFromURI(Uri contentUri) 
    { 
        String[] proj = { MediaStore.Images.Media.DATA }; 
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);           
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();     
        return cursor.getString(column_index); 
    }

    /** Display the video thumbnail combined with the play icon */
    public void getPictureUri(String strUri) throws IOException
    {        
    	boolean blnFileExits=true;
    	//get a filepathstring from the last URI
    	String mUFOPathMP4 = getRealPathFromURI(uriSelectedImage);
    	// A null path becomes an IOException, which onCreate catches and logs.
    	if (mUFOPathMP4 == null) throw new IOException("no file path for " + strUri);
    	//substitute the extension with .jpg
    	String mUFOPathTHUMB = mUFOPathMP4.substring(0,mUFOPathMP4.length()-4)+".jpg";
    	//a table layout
    	TableLayout tblLayout = (TableLayout) findViewById(R.id.tableview2);	
    	//A table row 
        TableRow tblRow = new TableRow(this);
        // Every call adds a fresh row to tableview2; onCreate calls this once.
        tblRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        //The image
        imgView= new ImageView(tblRow.getContext());
        imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        int intWidth, intHeight;
        
        //Get thumbnail & create bitmap
        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.avplay2); 
    	
    	// The preview is taken straight from the source video and overlaid with the avplay2 play
    	// icon. A video that gives no frame shows the play icon alone.
    	Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Images.Thumbnails.MINI_KIND);
    	// A null frame falls back to the icon itself, so combineImages then draws the icon over
    	// itself.
    	if (bitmap == null) bitmap = bmp2;
    	
    	Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	
    	// The preview's size follows the wider of the frame and the icon.
    	Bitmap cs = combineImages(bitmap, bmp2);
    	
    	
        //Add the image
       if (blnFileExits)
       {  
            // Records the combined bitmap's size. For example 512x384 gives strPicSize "C" and
            // blnIsSmall true, since both sides are at most 1000.
            imgView.setImageBitmap(cs);
            intWidth=310;
            intHeight=360;
            this.intPicWidth=cs.getWidth();
            this.intPicHeight=cs.getHeight(); 
            strPicSize=strPicSizeRet(intPicWidth,intPicHeight);
            if (intPicWidth<=1000&&intPicHeight<=1000){blnIsSmall=true;} else {blnIsSmall=false;}

        }
       else
       {
    	  intWidth=50;
    	  intHeight=50;  
          imgView.setImageResource(R.drawable.pin);
       }
        // Keeps the image's aspect ratio when the view is resized within the row.
        imgView.setAdjustViewBounds(true);
        imgView.setMinimumWidth(intWidth);
        imgView.setMinimumHeight(intHeight);
        // These WRAP_CONTENT params are replaced when the view is added below, because addView
        // with a width and height builds new row params of 310 by 360.
        imgView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        //Add the imageview to the row
        tblRow.addView(imgView,intWidth,intHeight);
        //Add the row to the table
        tblLayout.addView(tblRow);
        //get rid of this variable
        imgView = null;
        if (!blnFileExits)
        {
            txtViewT2PicName.setText(strFileName+" does not exist!");
        }
    }

    /**
     * Copies a stream into strFolderName/strfilename in chunks. The input stream is closed here,
     * not by the caller.
     */
    public boolean copyFileFromTo(FileInputStream fIn,String strFolderName,String strfilename)
    {
    	boolean blnOK=true;
    	
    	int size=0;
    	//create a streaming buffer for copying
	    byte[] buffer = new byte[8192];
	    // The folder is not created here; if it is missing, opening the output fails and the
	    // method returns false.
	    File rtNew = new File (strFolderName+"/"+strfilename);
	    FileOutputStream rtFOS=null;
	    try 
	    {
	    	// An existing file of the same name is overwritten.
	    	rtFOS = new FileOutputStream(rtNew);
		} 
	    catch (FileNotFoundException e) 
		{
        	blnOK=false;  
        	Log.e(APP_TAG,FILE_TAG+" copyFileFromTo(): FileOutputStream: "+e.getMessage());
		}
	    // If the output file could not be opened, nothing is written. Each step carries on after
	    // a failure and only clears blnOK, so the method returns false if any single step failed.
	    if (rtFOS!=null)
	    {
    	// Copies in 8192-byte chunks until read returns -1. An error midway leaves the bytes
    	// written so far in the target file.
    	try 
    	{
			while ((size = fIn.read(buffer)) != -1) rtFOS.write(buffer, 0, size);
		} 
    	catch (IOException e) 
		{
        	blnOK=false;  
        	Log.e(APP_TAG,FILE_TAG+" copyFileFromTo(): read/write: "+e.getMessage());
		}
    	try 
    	{
			rtFOS.flush();
		} 
    	catch (IOException e) 
		{
        	blnOK=false;  
        	Log.e(APP_TAG,FILE_TAG+" copyFileFromTo(): flush: "+e.getMessage());
		}
    	try 
    	{
			rtFOS.close();
		} 
    	catch (IOException e) 
		{
        	blnOK=false;  
        	Log.e(APP_TAG,FILE_TAG+" copyFileFromTo(): rtFOS.close: "+e.getMessage());
		}
	    }
	    try 
	    {
			// fIn must be non-null; saveVideo only passes a stream it opened successfully.
			fIn.close();
		} 
	    catch (IOException e) 
		{
        	blnOK=false;  
        	Log.e(APP_TAG,FILE_TAG+" copyFileFromTo(): fIn.close: "+e.getMessage());
		}
	    return blnOK;
    }

    public void saveVideo() 
    {
        boolean blnFileExits=true;
    	FileInputStream fstream = null;


        // Builds the absolute target folder from the external storage root and the folder id,
        // replacing the relative name set in onCreate.
        strFoldername=(Environment.getExternalStorageDirectory()+"/"+ FOLDERPREF+ACTIVITYS_PIC_ID[SELACTIVITY]);
        //need a filename
        String strDateTime=timeStampFormat.format(new Date());
        strFilenameBase=strDateTime;
        // The three names share one timestamp. For index 0 they are "1"+base with ".mp4", ".jpg"
        // and ".png".
        strFilename=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".mp4";
        String strFilenameThumbJpg=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".jpg"; 
        strFilenameThumb=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".png";
        //need the source file path
    	String videoPath = getRealPathFromURI(uriSelectedImage);
        
 
 		Log.e("MapViewActivity()", "saveVideo() FROM mVideoUri=: "+uriSelectedImage.toString());
 		Log.e("MapViewActivity()", "saveVideo() FROM mVideoUri.getPath()=: "+uriSelectedImage.getPath());
 		Log.e("MapViewActivity()", "saveVideo() FROM videoPath=: "+videoPath);
 		Log.e("MapViewActivity()", "saveVideo() TO   strFoldername=: "+strFoldername+" strFilename="+strFilename);

        // A URI without a file path skips the copy and ends in RESULT_CANCELED.
        if (videoPath == null) blnFileExits=false; else
        try
        {
         	fstream = new FileInputStream(videoPath);
        }
        catch (FileNotFoundException e) 
        {
           	Log.e("MapViewActivity()", "saveVideo()  Picture Not Found: "+uriSelectedImage.toString());
        	Log.e("MapViewActivity()", "saveVideo()  Picture Not Found: "+uriSelectedImage.getPath());
        	Log.e("MapViewActivity()", "saveVideo()  Picture Not Found: "+uriSelectedImage.getEncodedPath());
        	blnFileExits=false;
        }
		//copy video file to our phone folder
        if (blnFileExits){blnFileExits=copyFileFromTo(fstream,strFoldername, strFilename);}

		//need to make a thumbnail for the new video:
        //combine the video thumbnail with the av_play icon
        try
        {

	        //recover the new filename absolute path
	        String mUFOPathMP4 = strFoldername+"/"+strFilename;
	        // Both thumbnails are made from the copied file, not the source. If the copy failed,
	        // no frame comes back and the IOException lands in the log-only catch.
	        String mUFOPathTHUMB = strFoldername+"/"+strFilenameThumb;
	        Log.e(FILE_TAG,"saveVideo() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
	        File land = new File(strFoldername+"/"+strFilenameThumb);
	        
	        // The PNG thumbnail uses the MICRO_KIND frame with the av_play_over_video overlay.
	        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.av_play_over_video); 
	    	Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Images.Thumbnails.MICRO_KIND); 
	    	if (bitmap == null) throw new IOException("no video thumbnail: " + mUFOPathMP4);


	    	Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    	Bitmap cs = combineImages(bitmap, bmp2);
	    	OutputStream os = new FileOutputStream(land.getPath());
	    	// PNG is lossless, so the quality value 100 has no effect on it.
	    	cs.compress(Bitmap.CompressFormat.PNG, 100, os);
	    	os.close();
        }
    	catch (FileNotFoundException e4) 
	    {
  			Log.e(FILE_TAG,"saveVideo() problem combining images FileNotFoundException="+e4.getMessage());
	    }
        catch (IOException e4) 
	    {
  			Log.e(FILE_TAG,"saveVideo() problem combining images IOException="+e4.getMessage());
	    }
        
        // Runs on its own, so a failed PNG thumbnail does not stop the JPG thumbnail, and neither
        // affects the result.
        try
        {

	        //recover the new filename absolute path
	        String mUFOPathMP4 = strFoldername+"/"+strFilename;
	        String mUFOPathTHUMB = strFoldername+"/"+strFilenameThumb;
	        String mUFOPathJPG = strFoldername+"/"+strFilenameThumbJpg;
	        Log.e(FILE_TAG,"saveVideo() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
	        
	        File jpgFile = new File(strFoldername+"/"+strFilenameThumbJpg);
	        
	        // The JPG thumbnail uses the larger MINI_KIND frame with the avplay2 overlay, like the
	        // on-screen preview.
	        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.avplay2); 
	    	Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Images.Thumbnails.MINI_KIND); 
	    	if (bitmap == null) throw new IOException("no video thumbnail: " + mUFOPathMP4);


	    	Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

	    	Bitmap combinedJpg = combineImages(bitmap, bmp2);
	    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    	// Encodes at full quality into memory first, then writes the bytes to the .jpg file in
	    	// one call.
	    	combinedJpg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
	    	byte[] byteArray = stream.toByteArray();
	    	FileOutputStream out = new FileOutputStream(jpgFile.getPath());
	    	out.write(byteArray);
	    	out.close();
        }
    	catch (FileNotFoundException e4) 
	    {
  			Log.e(FILE_TAG,"saveVideo() problem combining images FileNotFoundException="+e4.getMessage());
	    }
        catch (IOException e4) 
	    {
  			Log.e(FILE_TAG,"saveVideo() problem combining images IOException="+e4.getMessage());
	    }

        //pass back the new video filename to the calling activity, or cancel when the copy failed
        Bundle bundle = new Bundle();												
        // Only the bare file name is returned, under a key different from the incoming extras.
        bundle.putString("com.dev.activ.Item0a", strFilename);
        final Intent mIntent = new Intent();												
        mIntent.putExtras(bundle);
        // A final copy lets the UI-thread runnable read the copy outcome.
        final boolean blnCopied = blnFileExits;
        // saveVideo runs on the worker thread, so the Toast, setResult and finish are posted to
        // the UI thread.
        runOnUiThread(new Runnable()
        {
        	public void run()
        	{
        		if (blnCopied)
        		{
        			// A successful copy returns GETVIDEO_NAME even if both thumbnails failed.
        			setResult(GETVIDEO_NAME, mIntent);									// attach the return parameters
        		}
        		else
        		{
        			Toast.makeText(DisplayPictureUriPlayActivity2.this, "Sorry.There was a problem. Please try again.", Toast.LENGTH_LONG).show();
        			setResult(RESULT_CANCELED);
        		}
        		finish();
        	}
        });
    }

    
    /** Save the picture and its thumbnail */
    public void savePicture() 
    {
    	//get directory structure
        String strDateTime=timeStampFormat.format(new Date());
        strFilenameBase=strDateTime;
        // The size letter leads the name, for example "C" plus the timestamp plus ".jpg".
        strFilename=strPicSize+strFilenameBase+".jpg"; 	//tag on size marker
        strFilenameThumb=strPicSize+strFilenameBase+".png"; 	//tag on size marker
        
        //write picture to the file 
        if (bmp!=null)
        {
       	    // Expects strFoldername in its relative form, since the external storage root is
       	    // prepended here.
       	    File photo=new File(Environment.getExternalStorageDirectory()+"/"+strFoldername, strFilename);
       	    File photoThumb=new File(Environment.getExternalStorageDirectory()+"/"+strFoldername, strFilenameThumb);
            try 
            {                                                        
            	//recover the new filename
              	FileOutputStream fos=new FileOutputStream(photo.getPath());  	// open the new file
                ByteArrayOutputStream imageByteStream = new ByteArrayOutputStream();  
                if (bmp==null) {Log.e("DisplayPictureUriPlayActivity2()","No bitmap");}  
                // The full picture is stored as JPEG at quality 80.
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, imageByteStream);  
                byte[] imageByteArray = imageByteStream.toByteArray(); 
    	        fos.write(imageByteArray);										// write to file
                fos.close();
                imageByteStream.close();
            } 
            catch  (IOException e) 
            {
            	Log.e("DisplayPictureUriPlayActivity2()", "Exception in savePicture()= "+e.getMessage());
            }
          
            //make a thumbnail while we are at it
            bmp=null;  // no longer needed
            boolean blnFileExits=true;
            FileInputStream fstream = null;
           //check existence
            
            try
            {
            // The thumbnail is decoded from the file just written, not from the bitmap in memory.
            fstream = new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFilename);
            
            }
            catch (FileNotFoundException e) 
            {
            	Log.e("DisplayPictureUriPlayActivity2()",	"DisplayPictureUriPlayActivity2() savePicture() Picture Not Found: "+strFilename);
            	blnFileExits=false;
            }

            if (blnFileExits)
            {
                try 
                {
                	BitmapFactory.Options options = new BitmapFactory.Options();  
            		// Each side is divided by 8, keeping one pixel in 64; for example 2048x1536
            		// decodes as 256x192.
            		options.inSampleSize = 8;                                      // make sure we don't overrun memory with a bad thumbnail  
                	
            		// This local bitmap shadows the cleared field.
            		Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);
                	
                	
                	FileOutputStream fos=new FileOutputStream(photoThumb.getPath());
                	bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } 
                catch (IOException e) 
                {
                	Log.e("DisplayPictureUriPlayActivity2()","Exception in savePicture()",e);
                }	
                try 
                {
                    fstream.close();
                } 
                catch (IOException e) 
                {
                	Log.e("DisplayPictureUriPlayActivity2()", "DisplayPictureUriPlayActivity2() savePicture() fstream.close(): "+e.getMessage());
                }
               
            }		//file exists
            
            //pass back the picture filename to the calling activity
            Bundle bundle = new Bundle();												
            bundle.putString("com.dev.activ.Item0a", strFilename);
            Intent mIntent = new Intent();											
            mIntent.putExtras(bundle);
            // Uses the same result code and extra key as saveVideo, so the caller treats both
            // alike.
            setResult( GETVIDEO_NAME, mIntent);									// attach the return parameters
            finish();
        }
        else
        {
            //bmp is null - no picture
            AlertDialog alertDialog;
            // Reached when bmp is null, for example after onPause or onStop cleared it; OK cancels
            // and closes the activity.
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("NOTE");
            alertDialog.setMessage("Sorry.There was a problem. Please try again.");
            
            alertDialog.setButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which) 
                {
                	//finish is the best thing at this point
                DisplayPictureUriPlayActivity2.this.setResult(RESULT_CANCELED);
                finish(); 
                }
            });							
        alertDialog.show();		
    
    
        } //bmp is null - no picture
    }
    
    
	public void onStart() 
    {
        super.onStart();
        Log.d("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() onStart()");
        // System.gc only asks the runtime to collect; it does not force it.
        System.gc();
    }
    public void onStop() 
    {
        super.onStop();
        Log.d("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() OnStop()");
        // Drops the bitmap reference whenever the activity leaves the screen.
        bmp=null;
        System.gc();
    }
    
    public void onDestroy() 
    {
        super.onDestroy();
        Log.d("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() onDestroy()");
        System.gc();
    }
    protected void onPause() 
    {
        super.onPause();
        Log.d("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() OnPause()");
        // After this, a later savePicture finds bmp null and shows the error dialog.
        bmp=null;
        System.gc();		//release bitmap from memory
    }
    protected void onResume() 
    {
        super.onResume();
        Log.d("DisplayPictureUriPlayActivity2()","DisplayPictureUriPlayActivity2() OnResume()");
        System.gc();
    }
}
