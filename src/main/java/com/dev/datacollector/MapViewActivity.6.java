package com.dev.datacollector;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;
import com.google.android.maps.MapActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

public class MapViewActivity extends MapActivity 
{
	

	public static final String[] ACTIVITYS_ARCHIVE_TABLE={"activity1Arch","activity2Arch", "activity3Arch","activity4Arch",
	"activity5Arch","activity6Arch","activity7Arch"};
	public static final String[] ACTIVITYS_CURR_TABLE={"activity1Curr","activity2Curr",	"activity3Curr","activity4Curr",
		"activity5Curr",	"activity6Curr","activity7Curr"};
	public static final String[] ACTIVITYS_PIC_ID={"1","2","3","4","5","6","7"};
	public String[][] ACTIVITYCURRAttributes; // rows pulled from the current activity table
	public long lngRetVal;
	public int SELACTIVITY;

	
	public int intNumActivityItems; //keep track of how data items have been collected for current activity
	

	
	private SimpleDateFormat timeStampFormat;
	public int intPressureValue=0;
	public int intTemperatureValue=0;
	
	
	double dblMagPowerValue = 0.0;
	private float fltDegNorth = (float)0.0;
	private float fltDegPitch = (float)0.0;
	private float fltDegRoll = (float)0.0;
	private int intDegNorth = 0;
	private int intDegPitch = 0;
	private int intDegRoll = 0;
	private String strXval;	// X value
	private String strYval;	// Y value
	private String strZval;	// Z value
	private DbAdapter mDbHelper;
	
	Location location;
	private String strLatitude;
	private String strLongitude;
	private String strFilename;
	private String strFilenameThumb;
	private String strFilenameBase;
	public LocationManager locationManager;
	
	public Uri cameraAppfileUri;		// file url to store image
	

	
	/**
	 * Adds an archive row for the photo the camera app just wrote at cameraAppfileUri, then writes
	 * a 1-in-8 sampled PNG thumbnail beside it. The row is inserted before the file is checked, so
	 * a missing photo still yields a row and a count increment.
	 */
	public void getCamAppJPEGCreatePNGWithNewRecord(){
				
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}
		
		// Refills ACTIVITYCURRAttributes from the selected activity's current table, so
		// SELACTIVITY must be 0 to 6 to index the table-name arrays.
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		
		// Column 15 holds the GPS mode and column 13 picks the provider; any value other than "1"
		// in column 15 skips the location lookup. The array must already hold a first row, or the
		// index throws.
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			// With no last-known fix, the activity's stored coordinates from columns 4 and 5 are
			// used instead, so a row always gets a latitude and longitude.
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				// Degrees are stored as integer microdegrees: a latitude of 51.5074 becomes
				// 51507400. The cast truncates toward zero, so -0.1278 becomes -127800.
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}

		String strPhotoJPEG=cameraAppfileUri.getPath();
		// Only the last four characters are dropped before ".png" is added, so ".../a.jpg" maps to
		// ".../a.png"; a five-letter extension such as ".jpeg" would leave a trailing dot.
		String strPhotoThumb=strPhotoJPEG.substring(0, strPhotoJPEG.length()-4)+".png";
		Log.e("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord() strPhotoJPEG="+strPhotoJPEG+" strPhotoThumb="+strPhotoThumb);
		Log.e("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord() strFilename="+strFilename);
		
		String strDateTime=timeStampFormat.format(new java.util.Date());
		// The first twelve characters of the formatted timestamp are read as three two-digit date
		// parts and three two-digit time parts; "120304153045" gives "12/03/04" and "15:30:45". A
		// format shorter than twelve characters throws StringIndexOutOfBoundsException.
		String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
		String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
		
		// get all of the sensor data from the sensors
		intDegNorth = (int) fltDegNorth;
		intDegPitch = (int) fltDegPitch;
		intDegRoll = (int) fltDegRoll;
		String strMagFieldStrength = String.valueOf((int) dblMagPowerValue);
		// temperature and pressure as text
		String strTemperature=String.valueOf(intTemperatureValue);
		String strPressure=String.valueOf(intPressureValue);
		strXval=String.valueOf(intDegNorth);
		strYval=String.valueOf(intDegPitch);
		strZval=String.valueOf(intDegRoll);
		// create new activity row for the check list item that is non-check list item data
		lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
				strFilename,strDate,strTime,
     			strLatitude,strLongitude,"",
    			"","",
    			"","","",
    			"1","","","",strPressure,strTemperature,strMagFieldStrength,strXval,strYval,strZval);
		
		intNumActivityItems++;
		
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		try {
			fstream = new FileInputStream(cameraAppfileUri.getPath());
		} 	catch (FileNotFoundException e) {
	    	Log.d("MapViewActivity()", "getCamAppJPEGCreatePNGWithNewRecord()  Picture Not Found: "+cameraAppfileUri.getPath());
	    	blnFileExits=false;}
		
		if(blnFileExits){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 decodes one pixel in eight per side, so a 2048x1536 photo becomes
			// a 256x192 thumbnail and uses 1/64 of the memory.
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(fstream, null, options);
			try {
			    FileOutputStream fos = new FileOutputStream(strPhotoThumb);
			    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			    fos.close();
			}
			catch (java.io.IOException e) {
			    Log.e("CameraViewActivity()", "Exception in photoCallback", e);
			}
			try {
				fstream.close();
			} catch (IOException e) {
				Log.d("CameraViewActivity()", "CameraViewActivity() SavePhotoTask() fstream.close(): "+e.getMessage());
			}
		   }
	}

	/**
	 * Copies a gallery image into the activity's folder under a timestamped name, adds an archive
	 * row only when the copy succeeds, then builds the PNG thumbnail from the copy.
	 */
	public void getCamAppGalleryJPEGCreatePNGWithNewRecord(Uri mImageUri){
				
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();
		}
		
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}
		
		// copy the gallery image to the activity folder and create the .png thumbnail image for the row
		
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		String strFoldername=Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY];
		String strDateTime=timeStampFormat.format(new java.util.Date());
		strFilenameBase=strDateTime;
		// Picture files are named by activity number plus timestamp, so two captures within the
		// same timestamp unit overwrite each other.
		strFilename=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".jpg";
		strFilenameThumb=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".png";
		
		String JPGPath = getRealPathFromURI(mImageUri);
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM mVideoUri=: "+mImageUri.toString());
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM mVideoUri.getPath()=: "+mImageUri.getPath());
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM videoPath=: "+JPGPath);
		Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() TO   strFoldername=: "+strFoldername+" strFilename="+strFilename);

		try { fstream = new FileInputStream (JPGPath);}
	   	catch (FileNotFoundException e) {
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() FROM videoPath=: "+JPGPath);
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.toString());
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.getPath());
	    	Log.e("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+mImageUri.getEncodedPath());
	    	blnFileExits=false;
	    }
		if (blnFileExits){
			blnFileExits=copyFileFromTo(fstream, strFoldername, strFilename);
			if(blnFileExits){
				// Add row to Activity table for image
					String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
					String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
					
					// Gallery images carry no live orientation; Y and Z are stored as zero and X
					// keeps whatever value remains from the last capture, with spaces removed.
					strYval="0";
 					strZval="0";
					// strXval is only set by the other capture methods, so this throws
					// NullPointerException if no earlier capture ran.
					strXval=strXval.replace(" ", "");
 					
					lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
							strFilename,strDate,strTime,
			     			strLatitude,strLongitude,"",
			    			"","",
			    			"","","",
			    			"1","","","",
			    			"","","",strXval,strYval,strZval);
					
					intNumActivityItems++; 
			}
		}
		
		// create the .png thumbnail from the copied image
		blnFileExits=true;
	   	// This step runs even if the copy failed; the open then fails and the thumbnail is
	   	// skipped.
	   	FileInputStream fstream1 = null;
		try {
			fstream1 = new FileInputStream(Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilename);
		} 	catch (FileNotFoundException e) {
	    	Log.d("MapViewActivity()", "getCamAppGalleryJPEGCreatePNGWithNewRecord()  Picture Not Found: "+Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilename);
	    	blnFileExits=false;}
		
		if(blnFileExits){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			Bitmap bmp = BitmapFactory.decodeStream(fstream1, null, options);
			try {
			    FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY]+"/"+strFilenameThumb);
			    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			    fos.close();
			}
			catch (java.io.IOException e) {
			    Log.e("getCamAppGalleryJPEGCreatePNGWithNewRecord()", "Exception in photoCallback", e);
			}
			try {
				fstream1.close();
			} catch (IOException e) {
				Log.d("getCamAppGalleryJPEGCreatePNGWithNewRecord()", "getCamAppGalleryJPEGCreatePNGWithNewRecord() fstream1.close(): "+e.getMessage());
			}
		   }
	}
	
	/**
	 * Copies a recorded video into the activity folder, adds an archive row with sensor readings
	 * when the copy succeeds, and writes two thumbnails with a play icon drawn over them: a small
	 * PNG and a larger JPEG.
	 */
	public void getCamAppVideoCopyToWithNewRecord(Uri mVideoUri){
		if (mDbHelper == null){
			mDbHelper = new DbAdapter(this);
	        mDbHelper.open();}
		
		lngRetVal=mDbHelper.fetchCurrActivityTableToArray(ACTIVITYS_CURR_TABLE[SELACTIVITY], ACTIVITYCURRAttributes);
		String strGpsMode=ACTIVITYCURRAttributes[0][15];  // GPS mode of the current activity
		if(strGpsMode.contentEquals("1")){
			if( (ACTIVITYCURRAttributes[0][13]).contains("1")){
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);}
			else{
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
			if (location==null){
				strLatitude=ACTIVITYCURRAttributes[0][4];
				strLongitude=ACTIVITYCURRAttributes[0][5];}
				else{
				long lnggeoLat = Double.valueOf((location.getLatitude())*1E6).longValue();
		    	long lnggeoLng = Double.valueOf((location.getLongitude())*1E6).longValue();
		    	strLatitude=String.valueOf(lnggeoLat);
		    	strLongitude=String.valueOf(lnggeoLng);}}
		else{
			strLatitude=ACTIVITYCURRAttributes[0][4];
			strLongitude=ACTIVITYCURRAttributes[0][5];}
		
		// copy the video to the activity folder, then create its .png and .jpg thumbnail images
		boolean blnFileExits=true;
		FileInputStream fstream = null;
		String strFoldername=Environment.getExternalStorageDirectory()+"/DataCollector"+ACTIVITYS_PIC_ID[SELACTIVITY];
		String strDateTime=timeStampFormat.format(new java.util.Date());
		strFilenameBase=strDateTime;
		strFilename=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".mp4";
		String strFilenameThumbJpg=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".jpg";
		strFilenameThumb=ACTIVITYS_PIC_ID[SELACTIVITY]+strFilenameBase+".png";
		// The toast reports the destination before the copy is attempted, so it also appears when
		// the copy fails.
		Toast.makeText(this, "Video saved to:\n" +strFoldername+"/"+strFilename, Toast.LENGTH_LONG).show();
		
		String videoPath = getRealPathFromURI(mVideoUri);
		try { fstream = new FileInputStream (videoPath);}
	   	catch (FileNotFoundException e) {
	    	Log.e("MapViewActivity()", "getCamAppVideoCopyToWithNewRecord() FROM videoPath=: "+videoPath);
	    	blnFileExits=false;
	    }
		if (blnFileExits){
			blnFileExits=copyFileFromTo(fstream, strFoldername, strFilename);
			if(blnFileExits){
				// Add row to Activity table for video
					String strDate=strDateTime.substring(0, 2)+"/"+strDateTime.substring(2, 4)+"/"+strDateTime.substring(4, 6);
					String strTime=strDateTime.substring(6, 8)+":"+strDateTime.substring(8, 10)+":"+strDateTime.substring(10, 12);
					
					intDegNorth = (int) fltDegNorth;
					intDegPitch = (int) fltDegPitch;
					intDegRoll = (int) fltDegRoll;
					String strMagFieldStrength = String.valueOf((int) dblMagPowerValue);
					String strTemperature=String.valueOf(intTemperatureValue);
					String strPressure=String.valueOf(intPressureValue);
					strXval=String.valueOf(intDegNorth);
					strYval=String.valueOf(intDegPitch);
					strZval=String.valueOf(intDegRoll);
					
					lngRetVal=mDbHelper.createArchActivityItem(ACTIVITYS_ARCHIVE_TABLE[SELACTIVITY], 
							strFilename,strDate,strTime,
			     			strLatitude,strLongitude,"",
			    			"","",
			    			"","","",
			    			"1","","","",strPressure,strTemperature,strMagFieldStrength,strXval,strYval,strZval);
					
					intNumActivityItems++; 
			}
		}
		
		try{
			String mUFOPathMP4=strFoldername+"/"+strFilename;
			String mUFOPathTHUMB=strFoldername+"/"+strFilenameThumb;
			Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
			 File land=new File(strFoldername+"/"+strFilenameThumb);
			 
			 Bitmap bmp2=BitmapFactory.decodeResource(this.getResources(),R.drawable.av_play_over_video);
		     // createVideoThumbnail returns null when the frame cannot be read, and the getWidth
		     // call below then throws NullPointerException, which neither catch clause handles.
		     Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Video.Thumbnails.MICRO_KIND);
		     Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		     Bitmap cs = combineImages(bitmap,bmp2);
			 OutputStream os = new FileOutputStream(land.getPath());
  			 cs.compress(Bitmap.CompressFormat.PNG,100,os);
  			 os.close();
		}catch (FileNotFoundException  e) {
		    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images FileNotFoundException="
		    			+e.getMessage());}
		    catch (IOException e){
		    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images IOException="
		    			+e.getMessage());}
		
		
		
		 try{
				String mUFOPathMP4=strFoldername+"/"+strFilename;
				String mUFOPathTHUMB=strFoldername+"/"+strFilenameThumb;
				String mUFOPathTHUMBjpg=strFoldername+"/"+strFilenameThumbJpg;
				Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() mUFOPathMP4="+mUFOPathMP4+" mUFOPathTHUMB="+mUFOPathTHUMB);
				 File land=new File(strFoldername+"/"+strFilenameThumbJpg);
				 
				 Bitmap bmp2=BitmapFactory.decodeResource(this.getResources(),R.drawable.avplay2);
			     
				 Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mUFOPathMP4, MediaStore.Video.Thumbnails.MINI_KIND);
			     Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			     Bitmap cs = combineImages(bitmap,bmp2);
			     
			     ByteArrayOutputStream stream = new ByteArrayOutputStream();
			     // The JPEG is compressed to memory first and then written in one call, so the
			     // file is only opened after encoding succeeds.
			     cs.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			     byte[] byteArray = stream.toByteArray();
			     FileOutputStream out = new FileOutputStream(land.getPath());
			     out.write(byteArray);
			     out.close();
			}catch (FileNotFoundException  e) {
			    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images FileNotFoundException="
			    			+e.getMessage());}
			    catch (IOException e){
			    	Log.e(" MapViewActivity() ", "getCamAppVideoCopyToWithNewRecord() problem combining images IOException="
			    			+e.getMessage());}

	}	
	
	/**
	 * Returns a new bitmap the size of whichever input is wider, with s centred over c. The centre
	 * comes from c, so with a 96x96 c and a 32x32 s the overlay sits at (32,32).
	 */
	public Bitmap combineImages(Bitmap c, Bitmap s) { 
		 Bitmap cs = null; 
		 int width,height = 0; 
		 if(c.getWidth() > s.getWidth()) { 
		 width = c.getWidth(); 
		 height = c.getHeight(); 
		 } else { 
		 width = s.getWidth(); 
		 height = s.getHeight(); 
		 } 
		 cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		 Log.e(" MapViewActivity() ", "combineImages() c.getWidth()="+c.getWidth()+" c.getHeight()="+
		 c.getHeight()+" s.getWidth()="+s.getWidth()+" s.getHeight()="+s.getHeight());
		 Canvas comboImage = new Canvas(cs); 
		 
		 // draw s centred over c
		 comboImage.drawBitmap(c, 0f, 0f, null); 
		 comboImage.drawBitmap(s, (c.getWidth()/2)-s.getWidth()/2, (c.getHeight()/2)-s.getHeight()/2, null); 
		
		 return cs; 
		} 
	/**
	 * Maps a content URI to a file path through the MediaStore DATA column. Only the first row is
	 * read, and an empty cursor makes getString fail.
	 */
	public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
	}
	/**
	 * Reads the whole stream into memory and writes it to strFolderName/strfilename, closing the
	 * input in every case. Returns false if any step fails, but returns early only when the output
	 * file cannot be opened.
	 */
	public boolean copyFileFromTo(FileInputStream fIn, String strFolderName, String strfilename){
		boolean blnOK=true;// copy the whole stream to a file in the folder
    	int size = 0;
		// available() is treated as the full file size, and a single read() fills the buffer, so a
		// large file must fit in memory and a short read leaves zeros at the end.
		try { size = fIn.available();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): size: " +e.getMessage());}
		byte[] buffer = new byte[size];
		try {fIn.read(buffer);
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): read: " +e.getMessage());}
		try {fIn.close();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): fIn.close: " +e.getMessage());}

		// The folder is not created here; if it is missing the FileOutputStream open fails and
		// false is returned.
		File rtNew = new File (strFolderName+"/"+strfilename);
		FileOutputStream rtFOS = null;
		try {
			rtFOS = new FileOutputStream(rtNew);
		} catch (FileNotFoundException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): FileOutputStream: " +e.getMessage());
			return blnOK;}
		try {rtFOS.write(buffer);
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): write: " +e.getMessage());}
		try {rtFOS.flush();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): flush: " +e.getMessage());}
		try {rtFOS.close();
		} catch (IOException e) {
			blnOK=false; 
			Log.e("DataCollector"," MapViewActivity()  copyFileFromTo(): rtFOS.close: " +e.getMessage());}
		
		return blnOK;
	}
	
}
