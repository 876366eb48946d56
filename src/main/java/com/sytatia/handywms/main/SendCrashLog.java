/*
 * Offers choices after a crash report file from an earlier run is found: upload the crash file or
 * the log file over FTP, delete the crash file and close, or delete it and return result code 9 to
 * the caller. Each choice is a button, and onClick dispatches on the button's view id. An upload
 * sets the static FtpCommon fields, restarts FtpService, then polls FtpCommon.ftpFinished once a
 * second through a main-thread Handler. A successful upload deletes the local file, and every
 * outcome is shown through MsgBox with its text passed in Utils.msgText.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.io.File;

public class SendCrashLog extends Activity implements View.OnClickListener {
	private LinearLayout root;
	/**
	 * Pixel sizes that setFieldsSizes fills from Utils.deviceCode before any view is built; they
	 * stay 0 for a device code other than 0, 1, 10 or 11.
	 */
	private int buttonW;
	private int buttonH;
	private int fldHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);
		Utils.btnTextSize = Utils.stdFont;
		setFieldsSizes();
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.LTGRAY);
		LinearLayout ll;
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.CreateLabel(SendCrashLog.this, "דיווח תקלה",
				HandyColor.titleColor, Color.BLACK, 480, fldHeight,
				Gravity.CENTER, Utils.hugeFont, 0, 1000));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 0, 30));

		// Txt 1
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.CreateHighLabel(SendCrashLog.this,
				"נמצא קובץ דיווח תקלה בריצה קודמת", Color.LTGRAY, Color.BLACK,
				400, fldHeight, Gravity.CENTER, Utils.stdFont, 0, -1));
		root.addView(ll);
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.CreateHighLabel(SendCrashLog.this, "בחר את הפעולה הרצויה:", Color.LTGRAY, Color.BLACK,
				400, fldHeight, Gravity.CENTER, Utils.stdFont, 0, -1));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 1, 10));
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		// Button ids 1001 to 1004 are what onClick dispatches on; on screen the order is 1001,
		// 1002, 1004, 1003.
		ll.addView(Utils.createButton(this, "שדר דוח תקלה",
				HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont, 1001));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 1, 10));
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.createButton(this, "שדר קובץ לוג",
				HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont, 1002));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 1, 10));
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.createButton(this, "יבא נתונים",
				HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont, 1004));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 1, 10));
		ll = new LinearLayout(this);
		ll.setGravity(Gravity.CENTER);
		ll.addView(Utils.createButton(this, "סגור",
				HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont, 1003));
		root.addView(ll);
		root.addView(Utils.CreatePadding(this, 1, 10));
		root.addView(Utils.CreatePadding(this, 0, 50));
		setContentView(root);
	}

	private void sendFile() {
		// Adds a full-width spacer 50 pixels high below the buttons each time a send starts.
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 50));
		FtpCommon.FtpHost = "ftp.backup.example";
		FtpCommon.FtpUserName = "YOUR_FTP_USER";
		FtpCommon.FtpPassword = "YOUR_FTP_PASSWORD";
		FtpCommon.FtpPort = 21;
		FtpCommon.remoteDir = "/";
		// Cleared before the service starts so the poller cannot read a true flag left by an
		// earlier transfer and report at once; the action code travels to the service through the
		// same static fields.
		FtpCommon.ftpFinished = false;
		FtpCommon.action = 5;
		Intent FtpState = new Intent(getBaseContext(), FtpService.class);
		// Stopping first means the following start does not only deliver a second command to an
		// instance that is already running.
		stopService(FtpState);
		startService(FtpState);
		// First check comes one second later; updateFtpProgress then reschedules itself until the
		// flag is set.
		timer1.postDelayed(updateFtpProgress, 1000);
	}

	private void setFieldsSizes() {
		// Separate ifs, each matching one code; codes 0, 10 and 11 give 50-pixel heights, code 1
		// gives 80.
		if (Utils.deviceCode == 0) {
			fldHeight = 50;
			buttonW = 240;
			buttonH = 50;
		}
		if (Utils.deviceCode == 1) {
			fldHeight = 80;
			buttonW = 240;
			buttonH = 80;
		}
		if (Utils.deviceCode == 10) {
			fldHeight = 50;
			buttonW = 240;
			buttonH = 50;
		}
		if (Utils.deviceCode == 11) {
			fldHeight = 50;
			buttonW = 240;
			buttonH = 50;
		}
	}

	private Handler timer1 = new Handler();
	/**
	 * Polls once a second on the main thread until the service sets ftpFinished. There is no
	 * timeout, so it keeps rescheduling while the flag stays false. A failed upload keeps the file.
	 */
	private Runnable updateFtpProgress = new Runnable() {
		public void run() {
			if (FtpCommon.ftpFinished) {
				if (FtpCommon.success) {
					showOkMessage();
				} else {
					Utils.msgText = "   שידור הקובץ נכשל   ";
					startActivity(new Intent(SendCrashLog.this, MsgBox.class));
				}
			} else {
				timer1.postDelayed(updateFtpProgress, 1000);
			}
		}
	};

	protected void showOkMessage() {
		// Uses the localFileName that onClick set before calling sendFile, so the file deleted is
		// the one just uploaded.
		Log.d("SendCrashLog", FtpCommon.localFileName);
		File f = new File(FtpCommon.localFileName);
		f.delete();
		Utils.msgText = "   הקובץ שודר בהצלחה, \n\n יש להתקשר למחלקת התמיכה באקמה ולדווח על התקלה.   ";
		startActivity(new Intent(this, MsgBox.class));
	}

	protected void showFileDeletedMessage() {
		// Reached from onClick after the crash file was already deleted there; this second delete
		// returns false, and that result is ignored.
		Log.d("SendCrashLog", FtpCommon.localFileName);
		File f = new File(FtpCommon.localFileName);
		f.delete();
		Utils.msgText = "   הקובץ נמחק   ";
		startActivity(new Intent(this, MsgBox.class));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Log.d("SendCrashLog", Integer.toString(id));
		if (id == 1001) {
			// The date-time suffix gives successive uploads distinct remote names.
			FtpCommon.localFileName = AppDefs.logDir + "Crash.txt";
			FtpCommon.remoteFileName = "Crash" + Utils.GetDateTime() + ".log";
			sendFile();
			return;
		}
		if (id == 1002) {
			FtpCommon.localFileName = AppDefs.logDir + "Log.txt";
			FtpCommon.remoteFileName = "Log" + Utils.GetDateTime() + ".log";
			sendFile();
			return;
		}
		if (id == 1003) {
			FtpCommon.localFileName = AppDefs.logDir + "Crash.txt";
			File f = new File(FtpCommon.localFileName);
			f.delete();
			showFileDeletedMessage();
			// The activity finishes right after starting MsgBox, so closing the message leads back
			// to whatever launched this screen.
			SendCrashLog.this.finish();
		}
		if (id == 1004) { // Import DataFile
			FtpCommon.localFileName = AppDefs.logDir + "Crash.txt";
			File f = new File(FtpCommon.localFileName);
			f.delete();
			// Result code 9 reaches the launching activity only if it started this one with
			// startActivityForResult.
			setResult(9, new Intent());
			SendCrashLog.this.finish();
		}
		
	}
}
