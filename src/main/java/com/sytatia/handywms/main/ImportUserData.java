/*
 * Imports a user data file over FTP in two rounds, sharing state with FtpService through static
 * FtpCommon fields that the timer1 Handler polls on the main thread. onCreate starts the service
 * with action 2 and polls every 100 ms until ftpFinished is set. On success, the file size and
 * date fill the labels and a run button is added. The button starts action 3, and a progress bar
 * is updated once a second from the local file length. When the download is done, the file is
 * attached as the "data" database and checked for at least one Items row.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;

public class ImportUserData extends Activity implements View.OnClickListener {

	/**
	 * These sizes are set only for deviceCode 0, 1, 10 or 11; any other code leaves them at 0.
	 */
	private int hdrWidth, fldWidth, height, btnHeight, fillerHeight;

	private Handler timer1 = new Handler();
	private LinearLayout root;
	private ProgressBar progress1 = null;

	/**
	 * Reposts itself every 100 ms until the service sets ftpFinished, then branches once on
	 * FtpCommon.success.
	 */
	private Runnable waitFileSize = new Runnable() {
		@Override
		public void run() {
			LogW.d("ImportUserData", "Finished = " + FtpCommon.ftpFinished);
			LogW.d("ImportUserData", "Succerss = " + FtpCommon.success);
			if (!FtpCommon.ftpFinished) {
				timer1.postDelayed(waitFileSize, 100);
				return;
			}
			if (FtpCommon.success) {
				showFileProperties();
			} else {
				displayMessage(FtpCommon.Message);
			}

		}
	};

	private Runnable updateFtpProgress = new Runnable() {
		@Override
		public void run() {
			// The finish takes two passes: the pass that first sees ftpFinished writes "END", and
			// this branch runs on the next pass, 1 ms later.
			if (FtpCommon.Message.contains("END")) {
				processUserData();
				finish();
				return;
			}

			// Fills the bar to 100 before the import, even if the last poll showed less.
			if (FtpCommon.ftpFinished) {
				progress1.setProgress(100);
				FtpCommon.Message = "END";
				timer1.postDelayed(this, 1);
				return;
			}

			// A size below 1 means the size is not known yet, so no ratio is computed.
			if (FtpCommon.fileSize <= 0) {
				LogW.d("ImportUserData", "2...");
				timer1.postDelayed(this, 1000);
				return;
			}

			LogW.d("ImportUserData", "4...");
			long fileLength = new File(FtpCommon.localFileName).length();
			LogW.d("ImportUserData", FtpCommon.localFileName + " : " + Long.toString(fileLength));
			// The product is computed as a long before dividing, so a large file does not overflow
			// int; for example, 512,000 of 2,048,000 bytes gives 25.
			int progresValue = (int) (fileLength * 100 / FtpCommon.fileSize);
			LogW.d("ImportUserData", Integer.toString(progresValue) + Long.toString(fileLength) + " / "
					+ Long.toString(FtpCommon.fileSize));
			progress1.setProgress(progresValue);
			timer1.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onDestroy() {
		// Drops both pending polling runnables so they never run against a destroyed activity.
		timer1.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void processUserData() {
		// Detaches earlier data databases first so the alias "data" is free for the new file,
		// whose path is passed as a bound parameter.
		Common.detachDataDbs();
		DBAdapter.runCommand("ATTACH ? AS data", new Object[] { FtpCommon.localFileName });
		importedDbInvalid();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);

		Utils.LogDownloadParams();

		setFieldsSizes();

		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.LTGRAY);
		root.addView(Utils.CreateTitle(this, "יבוא נתונים למחסנאי"));
		root.addView(Utils.CreatePadding(this, 0, 30));

		LinearLayout llName = new LinearLayout(this);
		llName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		llName.addView(Utils.CreateLabel(this, FtpCommon.remoteFileName, Color.WHITE, Color.BLACK, fldWidth, height,
				Gravity.RIGHT, Utils.hugeFont, 0, -1));
		llName.addView(Utils.CreateLabel(this, "שם הקובץ", Color.WHITE, Color.BLACK, hdrWidth, height, Gravity.RIGHT,
				Utils.hugeFont, 0, -1));
		root.addView(llName);
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout llSize = new LinearLayout(this);
		llSize.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The ids 2001 and 2002 are the cells that showFileProperties fills once the properties
		// arrive.
		llSize.addView(Utils.CreateLabel(this, "", Color.WHITE, Color.BLACK, fldWidth, height, Gravity.RIGHT, Utils.hugeFont, 0,
				2001));
		llSize.addView(Utils.CreateLabel(this, "גודל הקובץ", Color.WHITE, Color.BLACK, hdrWidth, height, Gravity.RIGHT, Utils.hugeFont,
				0, -1));
		root.addView(llSize);
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout llDate = new LinearLayout(this);
		llDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		llDate.addView(Utils.CreateLabel(this, "", Color.WHITE, Color.BLACK, fldWidth, height, Gravity.RIGHT, Utils.hugeFont, 0,
				2002));
		llDate.addView(Utils.CreateLabel(this, "תאריך יצירה", Color.WHITE, Color.BLACK, hdrWidth, height, Gravity.RIGHT,
				Utils.hugeFont, 0, -1));
		root.addView(llDate);

		setContentView(root);

		// The flag is cleared before the service starts so the poll cannot act on a finish left
		// over from an earlier run.
		FtpCommon.ftpFinished = false;
		FtpCommon.action = 2;
		LogW.d("ImportUserData", FtpCommon.fileDate + " : " + FtpCommon.fileSize);
		Intent svc = new Intent(getBaseContext(), FtpService.class);
		// Stopping before starting shuts down any running instance so the service begins again
		// with the new action.
		stopService(svc);
		startService(svc);
		timer1.postDelayed(waitFileSize, 100);
	}

	private void createRunButton() {
		LinearLayout llButton = new LinearLayout(this);
		llButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The id 9001 is the one onClick maps to runTheService.
		llButton.addView(Utils.createButton(this, "יבוא נתונים", HandyColor.ButtonBackColor, fldWidth + hdrWidth + 10,
				btnHeight, Utils.bigFont, 9001));
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 70, Color.LTGRAY));
		root.addView(llButton);
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 100, Color.LTGRAY));
	}

	private void setFieldsSizes() {

		if (Utils.deviceCode == 0) {
			hdrWidth = 150;
			fldWidth = 230;
			height = 40;
			btnHeight = 50;
			fillerHeight = 150;
		}

		if (Utils.deviceCode == 1) {
			hdrWidth = 100;
			fldWidth = 180;
			height = 40;
			btnHeight = 80;
			fillerHeight = 30;
		}

		if (Utils.deviceCode == 10) {
			hdrWidth = 120;
			fldWidth = 160;
			height = 30;
			btnHeight = 40;
			fillerHeight = 100;
		}

		if (Utils.deviceCode == 11) {
			hdrWidth = 80;
			fldWidth = 120;
			height = 50;
			btnHeight = 70;
			fillerHeight = 30;
		}
	}

	/**
	 * Returns true and shows a message box when the attached file yields no Items row, whether the
	 * table is empty or missing.
	 */
	private boolean importedDbInvalid() {
		Cursor c = DBAdapter.runQuery("SELECT * FROM Items LIMIT 1");
		// A file without an Items table fails the query, and runQuery returns null.
		int count = 0;
		if (c != null) {
			count = c.getCount();
			c.close();
		}
		if (count > 0) {
			return false;
		}
		Utils.msgText = "   קובץ הנתונים פגום - יש לייבא מחדש   ";
		startActivity(new Intent (this,MsgBox.class));
		return true;
	}

	private void runTheService() {
		root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, fillerHeight));
		// Uses the horizontal style so setProgress shows a percentage on the default 0–100 scale.
		// The 480-by-30 size is scaled by the device factors.
		progress1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams((int) (480 * Utils.wFactor),
				(int) (30 * Utils.hFactor));

		progress1.setLayoutParams(LLParams);
		progress1.setKeepScreenOn(true);
		progress1.setProgress(0);
		root.addView(progress1);

		FtpCommon.ftpFinished = false;
		// Action 3 starts the transfer that updateFtpProgress tracks through the growth of
		// localFileName.
		FtpCommon.action = 3;
		Intent svc = new Intent(getBaseContext(), FtpService.class);
		stopService(svc);
		startService(svc);
		timer1.postDelayed(updateFtpProgress, 1000);
	}

	private void showFileProperties() {
		Utils.setCellText(this, 2001, Utils.Format(FtpCommon.fileSize, "#,###"));
		Utils.setCellText(this, 2002, FtpCommon.fileDate);
		createRunButton();
	}

	private void displayMessage(String s) {
		Utils.msgText = s;
		Intent intent = new Intent(this, MsgBox.class);
		// The message comes from FtpCommon.Message when the properties fetch fails, and no button
		// is added in that case.
		startActivityForResult(intent, 8000);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		LogW.d("ImportUserData", Integer.toString(i));
		// Ids 700 and 701 just close the screen, while 799 also sets Common.goHome before closing.
		if ((i == 701) || (i == 700)) {
			finish();
			return;
		}

		if (i == 799) {
			Common.goHome = true;
			finish();
			return;
		}

		if (i == 9001) {
			runTheService();
			return;
		}

	}

}
