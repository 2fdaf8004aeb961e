/*
 * Copies one SQLite table into a file on external storage, either as nested XML elements or as
 * quoted comma-separated lines. The constructor fixes the output path, opens a single buffered
 * stream and gives it to the inner Exporter or ExporterCsv, which writes to that stream until the
 * matching public export method closes it. Both export paths scan sqlite_master for the entry
 * whose name equals the configured table, then walk that table's rows with a cursor. The caller's
 * header labels name the XML columns by index and form the first CSV line. A finished XML file is
 * then copied to a second file next to it.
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
 * Exports one table of the given database to a file under the named external-storage folder, as
 * XML when the file type is 1 and as CSV otherwise; only the exporter for the chosen type is
 * created, so callers must use exportData for type 1 and exportDataCsv for any other type, or the
 * call does nothing.
 */
public class DbUtilitiesMod {
    private static final String EXPORT_FILE_NAME_CSV = "/sdcard/export.csv";
    private static final String EXPORT_FILE_NAME_XML = "/sdcard/export.xml";
            
    /**
     * Read only by the no-argument exporter constructors; the main constructor hands the exporters
     * a stream of its own instead.
     */
    private Context _ctx;
    private SQLiteDatabase _db;
    /**
     * At most one of the two exporters is set, chosen by the file type, and the other stays null.
     */
    private Exporter _exporter;
    private ExporterCsv _exporterCsv;
    private String _strFileName = "";
    /**
     * Set only in XML mode, where it names the copy written at the end of exportData; in CSV mode
     * it stays empty.
     */
    private String _strFileNameStreetView = "";
    private String _strTableName = "";
    private String _strFoldername = "";
    
    /**
     * The value 1 selects XML output and any other value selects CSV.
     */
    private int _intfileType = 0;
    
    /**
     * Number of labels written on the CSV header line, independent of the table's column count.
     */
    private int NUM_HEADER_COLUMNS = 22;
    /**
     * Replaced by the caller's array in the constructor; in XML mode entry idx labels table column
     * idx.
     */
    private String[] _HEADER = new String[NUM_HEADER_COLUMNS];
    
    private String strTAG = "DbUtilitiesMod"; //log tag
    
    /**
     * Sets up the export file and the matching XML or CSV exporter.
     */
    public DbUtilitiesMod(Context ctx,SQLiteDatabase db, int intfileType, String strTableName,String strFoldername,String[] strHeaderArray) {
        _ctx = ctx;
        _db = db;
        _intfileType = intfileType;
        _strTableName = strTableName;
        _strFoldername = strFoldername;
        // The array is stored as given, so it must hold a label for every table column in XML mode
        // and at least NUM_HEADER_COLUMNS labels in CSV mode.
        _HEADER = strHeaderArray;
 	    
 	    if(_intfileType == 1){
 		   // For example, the folder name survey gives the path
 		   // external-storage-root/survey/export.xml.
 		   _strFileName = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/export.xml";
 		   _strFileNameStreetView = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/exportStreetView.xml"; 
 	   } else {
 		   _strFileName = Environment.getExternalStorageDirectory()+"/"+_strFoldername+"/export.csv";
 		   
 	   }
 	   Log.d("DbUtilitiesMod()", "DbUtilitiesMod() _strFileName = "+_strFileName);
 	   
 		// try create file, init buffered write classes, exporter defined inside this class
         try{
                 File myFile = new File(_strFileName);
                 // createNewFile does not create missing parent folders, so the named folder must
                 // already exist; when the file exists it returns false and the stream opened next
                 // truncates it, replacing any earlier export.
                 myFile.createNewFile();
                 FileOutputStream fOut = new FileOutputStream(myFile);
                 BufferedOutputStream bos = new BufferedOutputStream(fOut);
                 // If opening the file fails, neither exporter is set and the later export call
                 // returns without writing.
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
         * Writes the root element, a table element if sqlite_master lists the configured table,
         * and the closing root tag, then closes the stream; when no entry matches, the file holds
         * only an empty root element.
         */
        public void exportData(){
            if (_exporter == null) return;
            try {
            	
            		// writes the root tag of the xml doc
                    _exporter.startDbExport(_db.getPath());

					String sql = "SELECT * FROM sqlite_master";
			
                    Cursor cur = _db.rawQuery(sql,new String[] {});
                    Log.d(strTAG, "DbUtilitiesMod exportData() show tables, cur size "+ cur.getCount());

                    // On an empty cursor moveToFirst leaves the position equal to the count, so
                    // the loop below does not run; otherwise moveToNext past the last row ends it
                    // the same way.
                    cur.moveToFirst();
                    //exports out individual tables
                    String tableName;
                    while(cur.getPosition() <cur.getCount()){
                            tableName = cur.getString(cur.getColumnIndex("name"));
                            //skip android_metadata and sqlite_sequence
                            if(!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence") ){
                            	// sqlite_master also lists indexes, views and triggers, but only
                            	// an entry whose name equals the configured table is exported.
                            	if (tableName.equals(_strTableName)){
                            		exportTable(tableName);
                            	}                         	
                            }
                            cur.moveToNext();
                    }
                    //closes root and file
                    _exporter.endDbExport();
                    // Closing flushes the buffered bytes to the file, which must happen before the
                    // copy below reads it, or the copy could lack the end of the document.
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
         * Reads src in 1024-byte chunks and writes each to dst, which is created or truncated;
         * read returns -1 at end of file, which ends the loop.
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
        // writes the table out, one row element per cursor row
        private void exportTable(String tableName)throws IOException{
                _exporter.startTable(tableName);

                String sql = "select * from " + tableName;

                Cursor cur = _db.rawQuery(sql,new String[] {});
                // Every index below numcols is also used on _HEADER, so the header array must hold
                // at least this many labels.
                int numcols = cur.getColumnCount();
                cur.moveToFirst();
                while(cur.getPosition() <cur.getCount()){
                        _exporter.startRow();
                        for(int idx=0; idx<numcols;idx++){
                        
                                // An apostrophe would end the single-quoted name attribute and &
                                // or < would break XML parsing, so each becomes a space; "\\$" is
                                // escaped so replaceAll inserts a literal dollar sign rather than
                                // reading it as a group reference.
                                String stgname = _HEADER[idx].replaceAll("'", " ");
                                String name = stgname.replaceAll("£", "\\$");
                                name = name.replaceAll("&", " ");
                                name = name.replaceAll("<", " ");
                                name = name.replaceAll("¬", " ");

                                String val = cur.getString(idx);
                                // Empty and null values are written as "-" so no element is left
                                // empty.
                                if (val == null || val.equalsIgnoreCase("")){
                            		val = "-";
                                }
                                // stgname is reused as scratch space here; the value gets the same
                                // replacements as the name, so "Tom's £5 & up" becomes "Tom s $5
                                // up".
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
                // Written after the row cursor is closed; the closing root tag is added later by
                // exportData.
                _exporter.endTable(); //end table bulk
        }
        
        private void log(String msg){
        	Log.d("DbUtilitiesMod", msg);
        }
        
        // CSV EXPORT FUNCTIONS----------------------------------------------------------------------------
        public void exportDataCsv(){
        	
        	logCsv("Exporting Data To CSV File");
        	// Returns after the log line when no CSV exporter exists, that is in XML mode or after
        	// the file failed to open.
        	if (_exporterCsv == null) return;
            try {
            	
                    String sql = "SELECT * FROM sqlite_master";
			
                    Cursor cur = _db.rawQuery(sql,new String[] {});
                    Log.d(strTAG, "DbUtilitiesMod exportDataCsv() show tables, cur size "+ cur.getCount());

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
         * Writes one header line built from the first NUM_HEADER_COLUMNS labels, then one line per
         * cursor row with every value wrapped in double quotes.
         */
        private void exportTableCsv(String tableName)throws IOException{

            String sql = "select * from " + tableName;

            Cursor cur = _db.rawQuery(sql,new String[] {});
            int numcols = cur.getColumnCount();
            String _strRow ="";
            // With labels a and b this loop would build "a","b", with a trailing comma, which the
            // substring below strips.
            for (int i = 0; i<NUM_HEADER_COLUMNS;i++){
    			String _val = _HEADER[i];
    			_strRow +='"' + _val +'"' + ",";
            } 
            String _strRowFinal = _strRow.substring(0, _strRow.length() - 1);
            _exporterCsv.addRow(_strRowFinal);
            
            cur.moveToFirst();
            while(cur.getPosition() <cur.getCount()){
            		String strRow ="";
                    for(int idx=0; idx<numcols;idx++){
                    	cur.getColumnName(idx);
                    	
                        // A null value is concatenated below as the text null inside the quotes.
                        String val = cur.getString(idx);
                    	if (idx == 4 || idx == 5){
                    		// columns 4 and 5 are scaled down by 1E6
                    		Double out = Double.parseDouble(val);
                    		out = out / 1000000;
                    		val = String.valueOf(out);
                    	}                    	
                    	
                    	strRow +='"' + val +'"' + ",";
                    }
                        
                    // Strips the trailing comma; this needs numcols of at least 1, since an empty
                    // row string has no character to remove.
                    String strRowFinal = strRow.substring(0, strRow.length() - 1);
                    _exporterCsv.addRow(strRowFinal);
                    cur.moveToNext();
                }
                cur.close();
        }
        private void logCsv(String msg){
        	Log.d("DbUtilitiesMod", msg);
        }
        
        
        /**
         * Writes the database table out as XML.
         */

        class Exporter{
                /**
                 * Stream shared by all write methods; each element or tag is followed by a newline
                 * byte, intNL, whose value is 10.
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
                    // Opens the file through the context rather than taking the stream built by
                    // the outer constructor.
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
                        // Produces the opening root tag with dbName, the database file path passed
                        // by exportData, inside the single-quoted name attribute.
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
                        // For example addColumn("opacity", "1") writes <col name='opacity'>1</col>
                        // and a newline; both strings are written unescaped, so callers remove
                        // apostrophes and markup characters first.
                        String stg = START_COL+name+CLOSING_WITH_TICK+val+END_COL;
                        _bos.write(stg.getBytes());
                        _bos.write(intNL);
                }
        }
        
        // Exporter class to write strings in a row
        class ExporterCsv{
            /**
             * Holds the output stream until close; each addRow call writes exactly one line.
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
            	// replaceAll takes a regex, but "\n" has no special characters in it, so each line
            	// feed inside the row becomes a space and the record stays on a single line.
            	String stg = val.replaceAll(strlf, strsp);
                _bos.write(stg.getBytes());
                // The cast to char leaves the value unchanged, and write(int) emits the single
                // byte 10 as the line end.
                _bos.write((char) intNL);
            }
        }       
        
        
        
        class Importer{}
        
}
