package com.sytatia.handywms.main;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogW {
	public static String logFileName;
	public LogW() {
	}

	public static void OpenLog(){
	    // Deleting the old file makes the next d call start a fresh log.
	    File dis = new File(logFileName);
	    dis.delete();
		d("LogW", "logFileName");
	}
	public static void startLog(String fileName){
		logFileName = fileName;
		// Four marker lines separate this run from earlier runs in the same file.
		d("*","");
		d("*","");
		d("*","");
		d("*","");
	}
	/**
	 * The file is reopened in append mode and closed on every call, so each line is on disk right
	 * away. logFileName must be set by startLog first.
	 */
	public static void d(String p, String q){
		Log.d(p, q);
	    File dis = new File(logFileName);
		try {
			FileOutputStream fos = new FileOutputStream(dis, true);
			try (OutputStreamWriter out = new OutputStreamWriter(fos)) {
			    if(p.length()>0)
			    	out.write(p + "\t");
			    out.write(q);
				out.write("\r\n");
			}
		} catch (IOException e) {
			// Log only to logcat; writing to the failed file again would recurse
			Log.d("LogW",e.getMessage() );
			e.printStackTrace();
		}
	}
	public static void q(String p, String q){
	    // Appends to a separate file named after the tag p under AppDefs.sdCard. That path is also
	    // written to the main log.
	    File dis = new File(AppDefs.sdCard + p + ".txt");
		d("LogW.d", dis.getAbsolutePath());
		try {
			FileOutputStream fos = new FileOutputStream(dis, true);
			try (OutputStreamWriter out = new OutputStreamWriter(fos)) {
			    if(p.length()>0)
			    	out.write(p + "\t");
			    out.write(q);
				out.write("\r\n");
			}
		} catch (IOException e) {
			d("LogW",e.getMessage() );
			e.printStackTrace();
		}
	}
	

}
