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
	    File logFile = new File(logFileName);
	    logFile.delete();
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
	public static void d(String tag, String text){
		Log.d(tag, text);
	    File logFile = new File(logFileName);
		try {
			FileOutputStream fos = new FileOutputStream(logFile, true);
			try (OutputStreamWriter out = new OutputStreamWriter(fos)) {
			    if(tag.length()>0)
			    	out.write(tag + "\t");
			    out.write(text);
				out.write("\r\n");
			}
		} catch (IOException e) {
			// Log only to logcat; writing to the failed file again would recurse
			Log.d("LogW",e.getMessage() );
			e.printStackTrace();
		}
	}
	public static void q(String tag, String text){
	    // Appends to a separate file named after the tag under AppDefs.sdCard. That path is also
	    // written to the main log.
	    File logFile = new File(AppDefs.sdCard + tag + ".txt");
		d("LogW.d", logFile.getAbsolutePath());
		try {
			FileOutputStream fos = new FileOutputStream(logFile, true);
			try (OutputStreamWriter out = new OutputStreamWriter(fos)) {
			    if(tag.length()>0)
			    	out.write(tag + "\t");
			    out.write(text);
				out.write("\r\n");
			}
		} catch (IOException e) {
			d("LogW",e.getMessage() );
			e.printStackTrace();
		}
	}
	

}
