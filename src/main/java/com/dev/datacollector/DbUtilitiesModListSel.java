/*
 * Writes an inclusive range of rows from one SQLite table to a file on external storage, as XML
 * when the file type is 1 and as quoted CSV otherwise. The constructor stores zero-based start and
 * end row positions, fixes the output path and opens one buffered stream for the exporter of the
 * chosen type. exportData or exportDataCsv then finds the configured table in sqlite_master,
 * queries all its rows and moves the cursor straight to the start position before writing rows up
 * to the end position. Only the public method matching the file type writes anything, and a
 * finished XML file is then copied to a second file.
 */
package com.dev.datacollector;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The stream opened in the constructor is closed at the end of whichever export method runs, so
 * each export needs a new instance.
 */
public class DbUtilitiesModListSel {
    private static final String EXPORT_FILE_NAME_CSV = "/sdcard/export.csv";
    private static final String EXPORT_FILE_NAME_XML = "/sdcard/export.xml";
            
    /**
     * Used only by the no-argument exporter constructors.
     */
    private Context _ctx;
    private SQLiteDatabase _db;
    /**
     * The constructor sets at most one of these exporters, based on the file type.
     */
    private Exporter _exporter;
    private ExporterCsv _exporterCsv;
    private String _strFileName = "";
    /**
     * Names the copy made after an XML export; it remains empty in CSV mode.
     */
    private String _strFileNameStreetView = "";
    private String _strTableName = "";
    private String _strFoldername = "";
    
    /**
     * 1 means XML and every other value means CSV.
     */
    private int _intfileType = 0;
    
    /**
     * How many labels form the CSV header line, whatever the table's column count.
     */
    private int NUM_HEADER_COLUMNS = 22;
    private String[] _HEADER = new String[NUM_HEADER_COLUMNS];
    
    private String strTAG = "DbUtilitiesModListSel"; //log tag
    /**
     * Zero-based cursor position of the first exported row.
     */
    private int _intStartRow = 0;
    /**
     * Zero-based position of the last exported row, inclusive; it must be below the table's row
     * count, since both export loops run until the cursor moves past it.
     */
    private int _intEndRow = 0;
    /**
     * Size of the inclusive range, only written to the log; rows 2 to 4 give 4 - 2 + 1 = 3.
     */
    private int _intNumSelRows = 0;
    
    /**
     * Sets up the export file and the matching XML or CSV exporter for the selected row range.
     */
    public DbUtilitiesModListSel(int intFromRow, int intToRow,Context ctx,SQLiteDatabase db, int intfileType, String strTableName,String strFoldername,String[] strHeaderArray) {
        _intStartRow = intFromRow;
        _intEndRow = intToRow;
        _intNumSelRows = _intEndRow -_intStartRow+1;
        
        _ctx = ctx;
        _db = db;
        _intfileType = intfileType;
        _strTableName = strTableName;
        _strFoldername = strFoldername;
        // Stored as given; XML mode reads one label per table column, CSV mode reads the first
        // NUM_HEADER_COLUMNS.
        _HEADER = strHeaderArray;
 	    
 	    if(_intfileType == 1){
 		   // The folder name is inserted between the storage root and the fixed file name, so the
 		   // folder decides where the export lands.
 		   _strFileName = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/export.xml";
 		   _strFileNameStreetView = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/exportStreetView.xml"; 
 	   } else {
 		  _strFileName = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/export.csv";
 		   
 	   }
 	   Log.d("DbUtilitiesModListSel()", "DbUtilitiesModListSel() _strFileName = "+_strFileName);
 	   
 		// try create file, init buffered write classes, exporter defined inside this class
         try{
                 File myFile = new File(_strFileName);
                 // The folder is not created here, so it must exist already; an existing export
                 // file is truncated by the stream opened next.
                 myFile.createNewFile();
                 FileOutputStream fOut = new FileOutputStream(myFile);
                 BufferedOutputStream bos = new BufferedOutputStream(fOut);
                 // A failed open leaves both exporters null, and the later export call then writes
                 // nothing.
                 if(intfileType==1){
                	 _exporter = new Exporter(bos);
                 } else {
                	 _exporterCsv = new ExporterCsv(bos);
                 }
                 
         }catch(FileNotFoundException e){
                 e.printStackTrace();
         }catch(IOException ex){
                 ex.printStackTrace();
         }
 }
        /**
         * Writes the root element, the selected rows of the configured table if sqlite_master
         * lists it, and the closing root tag, then copies the result; an unmatched table name
         * leaves an empty root element.
         */
        public void exportData(){
            if (_exporter == null) return;
            try {
            	
            		// writes the root tag of the xml doc
                    _exporter.startDbExport(_db.getPath());

					String sql = "SELECT * FROM sqlite_master";
			
                    Cursor cur = _db.rawQuery(sql,new String[] {});
                    Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportData() show tables, cur size "+ cur.getCount());

                    // With no entries moveToFirst leaves the position equal to the count, so the
                    // loop is skipped.
                    cur.moveToFirst();
                    //exports out individual tables
                    String tableName;
                    while(cur.getPosition() <cur.getCount()){
                            tableName = cur.getString(cur.getColumnIndex("name"));
                            //skip android_metadata and sqlite_sequence
                            if(!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence") ){
                            	// Indexes, views and triggers also appear in sqlite_master, but
                            	// only the entry named like the configured table is exported.
                            	if (tableName.equals(_strTableName)){
                            		exportTable(tableName);
                            	}                         	
                            }
                            cur.moveToNext();
                    }
                    //closes root and file
                    _exporter.endDbExport();
                    // The close flushes the buffer; the copy below must not start before it, or
                    // the copied file could be cut short.
                    _exporter.close();
                    cur.close();
            }catch(IOException e){
                    e.printStackTrace();
            }
            
            //(Pay attention to the order) 
            //Read from file 
            File srcFile = new File(_strFileName);
            //Write to file 
            File destFile = new File(_strFileNameStreetView);
            try{
            copy(srcFile,destFile); //copy from src file to destfile
            }catch(FileNotFoundException e){
            	e.printStackTrace();
        	}catch(IOException ex){
                ex.printStackTrace();
            }
        }
        /**
         * Copies src to dst in 1024-byte chunks until read reports end of file with -1; dst is
         * created or truncated.
         */
        private void copy(File src, File dst) throws IOException {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
        // writes the selected rows of the table out
        private void exportTable(String tableName)throws IOException{
                _exporter.startTable(tableName);

                String sql = "select * from " + tableName;

                Cursor cur = _db.rawQuery(sql,new String[] {});
                // Each column index is also an index into _HEADER, so the label array needs at
                // least numcols entries.
                int numcols = cur.getColumnCount();
               
                Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportTable() get rows, cur size="+ cur.getCount());
                Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportTable() get rows, selected size (_intNumSelRows)=" + _intNumSelRows);
                //moves from before the first row onto _intStartRow
                cur.move(_intStartRow+1);
                Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportTable() _intStartRow+1="+(_intStartRow+1));
                Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportTable() WHILE get rows, FROM cur.getPosition()="+cur.getPosition() + " TO<(_intEndRow+1)="+(_intEndRow+1));
                // Example: start 2 and end 4 move the cursor from -1 by 3 to position 2, and the
                // loop writes rows 2, 3 and 4 before position 5 stops it; a start above the end
                // writes no rows.
                while(cur.getPosition() <(_intEndRow+1)){
                        _exporter.startRow();
                        for(int idx=0; idx<numcols;idx++){
                        
                            	// Apostrophes, & and < become spaces so the label cannot end the
                            	// quoted attribute or break the XML, and £ becomes a literal $
                            	// because the escaped replacement is not read as a group
                            	// reference.
                            	String stgname = _HEADER[idx].replaceAll("'", " ");
                                String name = stgname.replaceAll("£", "\\$");
                                name = name.replaceAll("&", " ");
                                name = name.replaceAll("<", " ");
                                name = name.replaceAll("¬", " ");

                                String val = cur.getString(idx);
                                // Empty and null values become "-".
                                if (val == null || val.equalsIgnoreCase("")){
                            		val = "-";
                                }
                                // stgname is reused for the value, which gets the same five
                                // replacements as the label.
                                stgname = val.replaceAll("'", " ");
                                val = stgname.replaceAll("£", "\\$");
                                val = val.replaceAll("&", " ");
                                val = val.replaceAll("<", " ");
                                val = val.replaceAll("¬", " ");
                                
                                _exporter.addColumn(name, val);
                        }
                        //fixed display attributes added to every row
                            _exporter.addColumn("opacity", "1");
                            _exporter.addColumn("iframe_divRight","176");
                            _exporter.addColumn("image_divRight", "176");
                            _exporter.addColumn("image_divSrcRight", "176");
                            _exporter.addColumn("iframe_divTop","60");
                            _exporter.addColumn("image_divTop", "60");
                            _exporter.addColumn("image_divSrcTop", "60");
                            _exporter.addColumn("iframe_divHeight","97"); 
                            _exporter.addColumn("iframe_divWidth","128");
                            _exporter.addColumn("image_divHeight", "97");
                            _exporter.addColumn("image_divWidth", "128");
                            _exporter.addColumn("image_divSrcHeight", "97"); 
                            _exporter.addColumn("image_divSrcWidth","128");
                            _exporter.addColumn("pinImage","0");			                            
                        
                            
                            _exporter.endRow();
                        cur.moveToNext();
                }
                cur.close();
                // Only the table tag is closed here; exportData writes the closing root tag.
                _exporter.endTable(); //end table bulk
        }
        
        private void log(String msg){
        	Log.d("DbUtilitiesModListSel", msg);
        }
        
        // CSV EXPORT FUNCTIONS----------------------------------------------------------------------------
        public void exportDataCsv(){
        	
        	logCsv("Exporting Data To CSV File");
        	// Nothing is written when the constructor chose XML or could not open the file.
        	if (_exporterCsv == null) return;
            try {
            	
                    String sql = "SELECT * FROM sqlite_master";
			
                    Cursor cur = _db.rawQuery(sql,new String[] {});
                    Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportDataCsv() show tables, cur size="+ cur.getCount());

                    cur.moveToFirst();
                    String tableName;
                    while(cur.getPosition() <cur.getCount()){
                            tableName = cur.getString(cur.getColumnIndex("name"));
                            //skip android_metadata and sqlite_sequence
                            if(!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence") ){
                            	if (tableName.equals(_strTableName)){
                            		exportTableCsv(tableName);
                            	}                         	
                            }
                            cur.moveToNext();
                    }
                    //closes the file
                    _exporterCsv.close();
                    cur.close();
            }catch(IOException e){
                    e.printStackTrace();
            }
        }
        
        /**
         * Writes the header line first, then one quoted, comma-separated line for each row in the
         * selected range.
         */
        private void exportTableCsv(String tableName)throws IOException{

            String sql = "select * from " + tableName;

            Cursor cur = _db.rawQuery(sql,new String[] {});
            int numcols = cur.getColumnCount();
            String _strRow ="";
            for (int i = 0; i<NUM_HEADER_COLUMNS;i++){
    			String _val = _HEADER[i];
    			_strRow +='"' + _val +'"' + ",";
            } 
            // Removes the trailing comma, so "a","b", becomes "a","b".
            String _strRowFinal = _strRow.substring(0, _strRow.length() - 1);
            _exporterCsv.addRow(_strRowFinal);

            Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportDataCsv() get rows, cur size="+ cur.getCount());
            Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportDataCsv() get rows, selected size (_intNumSelRows)=" + _intNumSelRows);
            //moves from before the first row onto _intStartRow
            cur.move(_intStartRow+1);
            Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportDataCsv() _intStartRow+1="+(_intStartRow+1));
            Log.e("DbUtilitiesModListSel", "DbUtilitiesModListSel exportDataCsv() WHILE get rows, FROM cur.getPosition()="+cur.getPosition() + " TO<(_intEndRow+1)="+(_intEndRow+1));
            
            
           // Same inclusive range as the XML path; start 0 and end 9 write the first ten data rows
           // after the header line.
           while(cur.getPosition() < (_intEndRow+1)){
            		String strRow ="";
                    for(int idx=0; idx<numcols;idx++){
                    	cur.getColumnName(idx);
                    	
                        // A null value becomes the text null when concatenated below.
                        String val = cur.getString(idx);
                    	if (idx == 4 || idx == 5){
                    		// columns 4 and 5 are scaled down by 1E6
                    		Double out = Double.parseDouble(val);
                    		// These two columns must hold non-null numeric text; "51500000"
                    		// becomes 51.5.
                    		out = out / 1000000;
                    		val = String.valueOf(out);
                    	}                    	
                    	
                    	strRow +='"' + val +'"' + ",";
                    }
                        
                    // Needs at least one column, because an empty row string has no trailing comma
                    // to cut off.
                    String strRowFinal = strRow.substring(0, strRow.length() - 1);
                    _exporterCsv.addRow(strRowFinal);
                    cur.moveToNext();
                }
                cur.close();
        }
        private void logCsv(String msg){
        	Log.d("DbUtilitiesModListSel", msg);
        }
        
        
        /**
         * Writes the database table out as XML.
         */

        class Exporter{
                /**
                 * All write methods share this stream and follow each piece of markup with byte
                 * 10.
                 */
                private BufferedOutputStream _bos;

                private static final String END_DB = "</export-database>";
                private static final String START_DB = "<export-database name='";
                private static final String CLOSING_WITH_TICK = "'>";
                private static final String START_TABLE = "<table name='";
                private static final String END_TABLE = "</table>";
                private static final String START_ROW = "<row>";
                private static final String END_ROW = "</row>";
                private static final String START_COL = "<col name='";
                private static final String END_COL = "</col>";
                private static final int intNL = 10;
                
                //constructor no args,
                public Exporter() throws FileNotFoundException{
                    // Opens the file through the context instead of accepting the stream from the
                    // outer constructor.
                    this(new BufferedOutputStream(_ctx.openFileOutput(_strFileName, Context.MODE_WORLD_READABLE)));
                }
         
        	
        	//wraps the given output stream
                public Exporter(BufferedOutputStream buff){
                        _bos = buff;
                }
         
                public void close() throws IOException{
                        if(_bos != null){
                                _bos.close();
                        }
                }
                
                //START XML ROOT TAG AND NEW LINE
                public void startDbExport(String dbName)throws IOException{
                        // The database path from exportData goes into the single-quoted name
                        // attribute of the root tag.
                        String stg = START_DB+dbName+CLOSING_WITH_TICK;
                        _bos.write(stg.getBytes());
                        _bos.write(intNL);
                }
                
                //END XML ROOT TAG AND NEW LINE
                
                public void endDbExport() throws IOException{
                        _bos.write(END_DB.getBytes());
                        _bos.write(intNL);
                }
         
                public void startTable(String tableName)throws IOException{
                        String stg = START_TABLE+tableName+CLOSING_WITH_TICK;
                        _bos.write(stg.getBytes());
                        _bos.write(intNL);
                }
         
                public void endTable() throws IOException{
                        _bos.write(END_TABLE.getBytes());
                        _bos.write(intNL);
                }
         
                public void startRow() throws IOException{
                        _bos.write(START_ROW.getBytes());
                        _bos.write(intNL);
                }
         
                public void endRow() throws IOException{
                        _bos.write(END_ROW.getBytes());
                        _bos.write(intNL);
                }
         
                public void addColumn(String name, String val) throws IOException{
                        // addColumn("pinImage", "0") gives <col name='pinImage'>0</col>; neither
                        // string is escaped here, so callers must strip apostrophes and markup
                        // characters first.
                        String stg = START_COL+name+CLOSING_WITH_TICK+val+END_COL;
                        _bos.write(stg.getBytes());
                        _bos.write(intNL);
                }
        }
        
        // Exporter class to write strings in a row
        class ExporterCsv{
            /**
             * Stays open until close, and each addRow call writes one line to it.
             */
            private BufferedOutputStream _bos;
           
            public ExporterCsv() throws FileNotFoundException{
                this(new BufferedOutputStream(_ctx.openFileOutput(_strFileName, Context.MODE_WORLD_READABLE)));
            }
            public ExporterCsv(BufferedOutputStream buff){
                    _bos = buff;
            }
            public void close() throws IOException{
                    if(_bos != null){
                            _bos.close();
                    }
            }

            public void addRow( String val) throws IOException{
            	
            	String strlf = "\n"; // new lines in the row become spaces
                String strsp = " ";
            	int intNL = 10;
            	// The regex "\n" matches only line feeds, so each line feed in the row becomes a
            	// space and the record remains one line.
            	String stg = val.replaceAll(strlf, strsp);
                _bos.write(stg.getBytes());
                // Casting to char keeps the value 10, which write(int) sends as the single
                // line-end byte.
                _bos.write((char) intNL);
            }
        }       
        
        
        
        class Importer{}
        
}
