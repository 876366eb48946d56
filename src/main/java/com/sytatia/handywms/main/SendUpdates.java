/*
 * Shows how many Locations rows carry Action U, D or I, and on the send button copies those rows
 * into a separate SQLite file and uploads it over FTP. The send path runs createUpdatesDb, then
 * sendOrdersFile, which reads the FTP host and login for AppDefs.CompanyID from Companies, resets
 * FtpCommon.ftpFinished, restarts FtpService and polls the flag each second on the main thread.
 * When the flag turns true, ftpFinished shows the result through MsgBox and closes this activity.
 * The back button opens ItemsList instead.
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

import java.io.File;

public class SendUpdates extends Activity implements View.OnClickListener {

private LinearLayout root;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	Utils.setResolution(this);
	root = new LinearLayout(this);
	root.setBackgroundColor(Color.WHITE);
	root.setOrientation(LinearLayout.VERTICAL);
	root.addView(createTitle(this, "שליחת עדכונים שבוצעו"));
	showUpdateStatus();
	drawCmdLine();
	setContentView(root);
}

/**
 * Returns a centered title bar 210 pixels wide; its height is 40 for code 0 or any unknown device
 * code, 70 for code 1, 20 for code 10 and 50 for code 11.
 */
private LinearLayout createTitle(Activity ms, String title) {
	/** ------ Head Layout ------ */
	int fieldHeight = 40;
	if (Utils.deviceCode == 1)
		fieldHeight = 70;
	if (Utils.deviceCode == 10)
		fieldHeight = 20;
	if (Utils.deviceCode == 11)
		fieldHeight = 50;
	int fieldWidth = 210;

	LinearLayout ll_head_pnt = new LinearLayout(ms);
	ll_head_pnt.setGravity(Gravity.CENTER);
	ll_head_pnt.setMinimumHeight(fieldHeight);
	ll_head_pnt.setBackgroundColor(HandyColor.titleColor);
	ll_head_pnt.addView(Utils.CreateLabel(ms, title, HandyColor.titleColor,
			HandyColor.textColor, fieldWidth, fieldHeight,
			22, Utils.stdFont, 0, 700));
	return ll_head_pnt;
}

/**
 * Builds one row per Action flag, each holding a count cell and then a label; col1W is the label
 * width and col2W the count width. The defaults 300 and 180 only survive for an unknown device
 * code, since codes 0 and 1 switch them to 180 and 300, and codes 10 and 11 to 100 and 200.
 */
private void showUpdateStatus() {
	int col2W = 180;
	int col1W = 300;

	if (Utils.deviceCode == 0) {
		col1W = 180;
		col2W = 300;
	}
	if (Utils.deviceCode == 1) {
		col1W = 180;
		col2W = 300;
	}
	if (Utils.deviceCode == 10) {
		col1W = 100;
		col2W = 200;
	}
	if (Utils.deviceCode == 11) {
		col1W = 100;
		col2W = 200;
	}
	/** ---- Line 1 ---- */
	LinearLayout lineLY = new LinearLayout(this);
	lineLY.setBackgroundColor(Color.LTGRAY);
	// The count is added before the label, so the label sits at the right edge for right-to-left
	// reading.
	lineLY.setGravity(Gravity.RIGHT);
	lineLY.addView(Utils.CreateCell(this, 10002,
			getRecordCount("U"), Color.LTGRAY, Color.WHITE, Color.BLACK,
			Utils.gravityHeb, col2W, Utils.stdFont));
	lineLY.addView(Utils.CreateCell(this, 10001, "רשומות שעודכנו:",
			Color.LTGRAY, Color.WHITE, Color.BLACK, Utils.gravityHeb, col1W,
			Utils.stdFont));
	root.addView(lineLY);
	/** ---- Line 2 ---- */
	lineLY = new LinearLayout(this);
	lineLY.setBackgroundColor(Color.LTGRAY);
	lineLY.setGravity(Gravity.RIGHT);
	lineLY.addView(Utils.CreateCell(this, 10002,
			getRecordCount("D"), Color.LTGRAY, Color.WHITE, Color.BLACK,
			Utils.gravityHeb, col2W, Utils.stdFont));
	lineLY.addView(Utils.CreateCell(this, 10001, "רשומות שבוטלו:",
			Color.LTGRAY, Color.WHITE, Color.BLACK, Utils.gravityHeb, col1W,
			Utils.stdFont));
	root.addView(lineLY);
	/** ---- Line 3 ---- */
	lineLY = new LinearLayout(this);
	lineLY.setBackgroundColor(Color.LTGRAY);
	lineLY.setGravity(Gravity.RIGHT);
	// Unlike the first two rows, this count cell has a white background instead of light gray.
	lineLY.addView(Utils.CreateCell(this, 10002,
			getRecordCount("I"), Color.WHITE, Color.WHITE, Color.BLACK,
			Utils.gravityHeb, col2W, Utils.stdFont));
	lineLY.addView(Utils.CreateCell(this, 10001, "רשומות שנוספו:",
			Color.LTGRAY, Color.WHITE, Color.BLACK, Utils.gravityHeb, col1W,
			Utils.stdFont));
	root.addView(lineLY);
}

/**
 * Dims holds width, height, gap and text size in that order; only code 11 differs, with a height
 * of 60 instead of 40.
 */
private void drawCmdLine() {
	int tWidth = 100;
	int tHeight = 40;
	int tGap = 10;
	int textS = Utils.bigFont;
	Integer[] Dims = null;
	if (Utils.deviceCode == 0)
		Dims = new Integer[] { tWidth, tHeight, tGap, textS };
	if (Utils.deviceCode == 1)
		Dims = new Integer[] { tWidth, tHeight, tGap, textS };
	if (Utils.deviceCode == 10)
		Dims = new Integer[] { tWidth, tHeight, tGap, textS };
	if (Utils.deviceCode == 11)
		Dims = new Integer[] { tWidth, 60, tGap, textS };
	LinearLayout footLayout = new LinearLayout(this);
	footLayout.setGravity(Gravity.CENTER);
	footLayout.addView(Utils.createButton(this, "חזור",
			HandyColor.ButtonBackColor, Dims[0], Dims[1], Dims[3], 700));
	footLayout.addView(Utils.CreatePadding(this, Dims[2], -1));
	footLayout.addView(Utils.createButton(this, "שדר",
			HandyColor.ButtonBackColor, Dims[0], Dims[1], Dims[3], 20001));
	root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 50));
	root.addView(footLayout);
	root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 50));
}

/**
 * cond is put into the SQL text as a quoted literal; the callers here pass only the one-letter
 * flags U, D and I, and the count comes back as text for a display cell.
 */
private String getRecordCount(String cond) {
	String query = "";
	query += "SELECT COUNT(*)";
	query += "FROM Locations";
	query += "\nWHERE Action = '" + cond + "'";
	Cursor c = DBAdapter.runQuery(query);
	// COUNT(*) always yields one row, so when no rows match the result is "0", not an empty
	// cursor.
	int recordCount = c.getInt(0);
	c.close();
	return Integer.toString(recordCount);
}

/**
 * Copies every row flagged I, D or U into wmsUpdate.db3. The last send's file is deleted first,
 * since CREATE TABLE ... AS fails if that file already holds a Locations table. DETACH lets a
 * later ATTACH reuse the updt alias.
 */
private void createUpdatesDb() {
	String fileName = AppDefs.companyDir + "wmsUpdate.db3";
	new File(fileName).delete();
	// SQLite creates the attached file when it does not exist, which it never does here after the
	// delete above.
	DBAdapter.runCommand("ATTACH '" + fileName + "' AS updt");
	String query = "";
	query += "CREATE TABLE updt.Locations AS";
	query += " SELECT * FROM Locations";
	query += " WHERE Action IN ('I','D','U')";
	DBAdapter.runCommand(query);
	DBAdapter.runCommand("DETACH updt");
}

private Handler timer1 = new Handler();
/**
 * Checks the shared flag once a second with no timeout, so it keeps polling until FtpService sets
 * ftpFinished.
 */
private Runnable updateFtpProgress = new Runnable() {
	public void run() {
		if (FtpCommon.ftpFinished) {
			ftpFinished();
		} else
			timer1.postDelayed(updateFtpProgress, 1000);
	}
};

private void sendOrdersFile() {
	setFtpParams();
	root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 50));
	// Must be the same path that createUpdatesDb writes to; onClick builds that file before
	// calling this method.
	FtpCommon.localFileName = AppDefs.companyDir + "wmsUpdate.db3";
	// Reset before the service starts so a true left from an earlier transfer is not taken as this
	// one finishing.
	FtpCommon.ftpFinished = false;
	FtpCommon.action = 5;
	Intent FtpState = new Intent(getBaseContext(), FtpService.class);
	// Stopping first means the following start does not only deliver a second command to an
	// instance that is already running.
	stopService(FtpState);
	startService(FtpState);
	timer1.postDelayed(updateFtpProgress, 1000);
}

private void setFtpParams() {
	String query = "SELECT UserID, FtpServerAddress, UserName, Password FROM Companies WHERE CompanyID = "
			+ AppDefs.CompanyID;
	Cursor c = DBAdapter.runQuery(query);
	// Values come from the company row; the port comes from AppDefs, not from the table.
	FtpCommon.FtpHost = DBAdapter.GetTextField(c, "FtpServerAddress");
	FtpCommon.FtpUserName = DBAdapter.GetTextField(c, "UserName");
	FtpCommon.FtpPassword = DBAdapter.GetTextField(c, "Password");
	c.close();
	FtpCommon.FtpPort = AppDefs.ftpPort;
	// The device code and time keep uploads from different devices and runs apart.
	FtpCommon.remoteFileName = "Locations-" + AppDefs.deviceCode + "-"
			+ Utils.GetDateTime() + ".db3";
	FtpCommon.remoteDir = "Wms";
}

/**
 * Both branches start MsgBox and then finish this activity; only the message text and
 * Common.msgBackColor differ.
 */
protected void ftpFinished() {
	Intent in;
	if (FtpCommon.success) {
		Common.msgBackColor = 0xFFFFC0C0;
		Utils.msgText = "    העדכונים נשלחו בהצלחה !    ";
		Common.msgBackColor = 0xFFC0FFFF;
		in = new Intent(this, MsgBox.class);
		startActivity(in);
		this.finish();
	} else {
		Common.msgBackColor = 0xFFFFC0C0;
		Utils.msgText = "    תקלה בשידור. העדכונים לא נשלחו !    ";
		in = new Intent(this, MsgBox.class);
		startActivity(in);
		this.finish();
	}
}
public void onClick(View v) {
	int id = v.getId();
	LogW.d("SendUpdates", Integer.toString(id));
	// 700 is the back button built in drawCmdLine; ids 701 and 1111 lead to ItemsList the same
	// way.
	if ((id == 700) || (id == 701) || (id == 1111)) {
		Intent in = new Intent(this, ItemsList.class);
		startActivity(in);
		this.finish();
		return;
	}
	if (id == 20001) {
		// Order matters: the update file has to exist before sendOrdersFile points the service at
		// it.
		createUpdatesDb();
		sendOrdersFile();
	}
}

}
