/*
 * Shows the saved company profiles from the Companies table in a grid and lets the user pick one,
 * add one, delete one or open settings. onCreate installs a crash handler, opens the shared
 * database, sets the database and log folders, checks for a leftover crash log, makes sure the
 * tables exist, then builds the form and fills the grid. Each button is told apart by its numeric
 * view id in onClick. The add, settings, delete-confirm and company screens start with
 * startActivityForResult, and onActivityResult reloads the grid or deletes rows and files when
 * they return.
 */
package com.sytatia.handywms.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.sytatia.handywms.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class SelectCompany extends Activity implements OnClickListener, OnLongClickListener {

	/*
	 * Shows companies available
	 */
	private LinearLayout root;
	private Grid Grid1;
	private Handler timer1 = new Handler();
	/**
	 * Set in initializeGrid to one of the four arrays below: indexes 0 to 2 are column widths, 3
	 * is passed to the Grid constructor and 4 is the height of the version label.
	 */
	private int[] sizes;
	private int buttonW, buttonPad, buttonH;
	/**
	 * Set by crashLogFound; while true, onCreate does not auto-select the only company, so the
	 * crash-log screen stays in front.
	 */
	private boolean inCrash = false;

	/**
	 * One array for each Utils.deviceCode handled in initializeGrid: 0, 1, 10 and 11 in that
	 * order.
	 */
	private int[] sizesPN = { 180, 180, 116, 500, 30 };
	private int[] sizesPW = { 180, 180, 116, 300, 50 };
	private int[] sizesTN = { 180, 180, 114, 500, 30 };
	private int[] sizesTW = { 180, 180, 116, 500, 50 };
	private int gridHeight = 350;

	/**
	 * Turns the stack trace into a string, logs it and writes it to Crash.txt in logDir, where
	 * crashLogFound finds it on the next start. It then passes the exception to the previous
	 * default handler, so the usual process crash still happens.
	 */
	private Thread.UncaughtExceptionHandler _unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			final String err = sw.toString();

			Log.d("CrashText", err);
			Utils.writeCrashFile(AppDefs.logDir + "Crash.txt", err);
			defaultUEH.uncaughtException(thread, ex);
		}

	};
	private Thread.UncaughtExceptionHandler defaultUEH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The old default handler is saved before it is replaced, so the crash handler can chain
		// to it.
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		// setup handler for uncaught exception
		Thread.setDefaultUncaughtExceptionHandler(_unCaughtExceptionHandler);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);
		Common.wmsDb = new DBAdapter(this);
		Common.wmsDb.open();

		// The database folder, with a trailing slash, is derived from the path of HandyWms.db3.
		// Crash, log and company data paths are built by adding to it, so it must be set before
		// crashLogFound and LogW.startLog.
		AppDefs.databaseDir = this.getDatabasePath("HandyWms.db3")
				.getParent() + "/";
		AppDefs.logDir = AppDefs.databaseDir;
		LogW.startLog(AppDefs.logDir + "Log.txt");
		Common.titleLogo = BitmapFactory.decodeResource(getResources(), R.drawable.title_logo);
		Common.buttonQuit = BitmapFactory.decodeResource(getResources(), R.drawable.button_quit);

		crashLogFound();

		createCompaniesTable();
		Utils.setDeviceType(this);
		Log.d("SelectCompany", "DeviceIsTablet..." + Utils.DeviceIsTablet);
		Utils.setResolution(this);

		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.LTGRAY);
		int textSize = 14;
		if (Utils.DeviceIsTablet)
			textSize = 18;
		Utils.setFontSizes(textSize, textSize, textSize, textSize, textSize);

		// If the user settings cannot be loaded, defaults are written and the load is tried once
		// more; the second result is not checked.
		if (!AppDefs.setUserDefs()) {
			AppDefs.initUserDefs();
			AppDefs.setUserDefs();
		}

		HandyColor.changeButtonColor(HandyColor.ButtonBackColor);
		// showForm must come first, because Grid1Load fills Grid1 and finds its cells by view id.
		showForm();
		Grid1Load();
		// When no crash log was pending and the grid holds exactly one company, pressing the
		// select button (20001) is simulated so that company opens at once.
		if (!inCrash)
			if (Grid1.getRowsCount() == 1)
				onClick(findViewById(20001));

	}

	/**
	 * When Crash.txt exists, SendCrashLog starts with request 8888; in onActivityResult a result
	 * of 9 for that request deletes every company's data file.
	 */
	private boolean crashLogFound() {
		File file = new File(AppDefs.logDir + "Crash.txt");
		if (file.exists()) {
			Intent intent = new Intent(SelectCompany.this, SendCrashLog.class);

			startActivityForResult(intent, 8888);
			inCrash = true;
			return true;
		}
		inCrash = false;
		return false;
	}

	/**
	 * Rebuilds the whole layout from scratch: title, grid header and body, command bar, then the
	 * version label. The long-click listeners are attached only after setContentView, because
	 * findViewById searches the views already set on the window.
	 */
	private void showForm() {
		root.removeAllViews();

		root.addView(Utils.CreateTitle(this, "בחירת חברה"));

		initializeGrid();

		root.addView(Grid1.getGridHeader());

		root.addView(Grid1.getGrid());

		createCommandBar();

		root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 10));

		LinearLayout lineLayout = new LinearLayout(this);
		lineLayout.setGravity(Gravity.CENTER);
		Utils.btnTextSize = Utils.stdFont;
		// The version label gets id 9009, and onClick sends a tap on it to updateVersion.
		lineLayout.addView(Utils.CreateLabel(this, "מספר גירסה:   "
				+ MainActivity.softwareVersion, HandyColor.lastColor,
				HandyColor.textColor, 460, sizes[4], 9009));
		root.addView(lineLayout);
		setContentView(root);

		findViewById(700).setOnLongClickListener(this);
		findViewById(20001).setOnLongClickListener(this);

	}

	/**
	 * Button width, gap and height come from the device code. For a code not listed they stay at
	 * the field default of 0. The four buttons carry ids 20004, 20003, 20002 and 20001, which
	 * onClick dispatches on.
	 */
	private void createCommandBar() {

		if (Utils.deviceCode == 0)
			setButtonSize(97, 10, 50);
		if (Utils.deviceCode == 1)
			setButtonSize(95, 10, 80);
		if (Utils.deviceCode == 10)
			setButtonSize(100, 10, 40);
		if (Utils.deviceCode == 11)
			setButtonSize(80, 10, 60);

		LinearLayout lineLayout = new LinearLayout(this);
		lineLayout.setGravity(Gravity.CENTER);

		LinearLayout btn;

		btn = Utils.createButton(this, "מחק", HandyColor.ButtonBackColor,
				buttonW, buttonH, Utils.bigFont, 20004);
		lineLayout.addView(btn);

		lineLayout.addView(Utils.CreatePadding(this, buttonPad,
				LayoutParams.FILL_PARENT));

		btn = Utils.createButton(this, "הגדרות", HandyColor.ButtonBackColor,
				buttonW, buttonH, Utils.bigFont, 20003);
		lineLayout.addView(btn);

		lineLayout.addView(Utils.CreatePadding(this, buttonPad,
				LayoutParams.FILL_PARENT));

		btn = Utils.createButton(this, "הוסף", HandyColor.ButtonBackColor,
				buttonW, buttonH, Utils.bigFont, 20002);
		lineLayout.addView(btn);

		lineLayout.addView(Utils.CreatePadding(this, buttonPad,
				LayoutParams.FILL_PARENT));

		btn = Utils.createButton(this, "בחר", HandyColor.ButtonBackColor,
				buttonW, buttonH, Utils.bigFont, 20001);
		lineLayout.addView(btn);

		lineLayout.addView(Utils.CreatePadding(this, buttonPad,
				LayoutParams.FILL_PARENT));
		root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 10));
		root.addView(lineLayout);
		root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 10));

	}

	private void setButtonSize(int w, int pad, int h) {
		buttonW = w;
		buttonPad = pad;
		buttonH = h;
	}

	/**
	 * The grid has four columns. Column 3 has width 0, so it holds a value that is not shown;
	 * Grid1Load fills it with FtpDir.
	 */
	private void initializeGrid() {

		if (Utils.deviceCode == 0)
			sizes = sizesPN;
		if (Utils.deviceCode == 1)
			sizes = sizesPW;
		if (Utils.deviceCode == 10)
			sizes = sizesTN;
		if (Utils.deviceCode == 11)
			sizes = sizesTW;

		Grid1 = new Grid(this, 4, sizes[3], 10001);
		Grid1.setFontSize(Utils.stdFont);
		Grid1.setLongClick(true);

		Grid1.setColProperties(0, "UserName", "שם המשתמש", sizes[0],
				Gravity.RIGHT);
		Grid1.setColProperties(1, "CompanyName", "שם החברה", sizes[1],
				Gravity.RIGHT);
		Grid1.setColProperties(2, "CompanyID", "#", sizes[2], Gravity.CENTER);
		Grid1.setColProperties(3, "UserCode", "", 0, Gravity.CENTER);
	}

	/**
	 * Reads every company sorted by CompanyName and adds one grid row each, storing the table
	 * rowid as the row's item data. gotoCompany and deleteCompany use that rowid to map the
	 * selected row back to the database.
	 */
	private void Grid1Load() {

		Cursor c = DBAdapter
				.runQuery("SELECT rowid, CompanyID, CompanyName, AgentName, FtpDir FROM Companies ORDER BY CompanyName");

		Grid1.Clear();
		int rowid;
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			Grid1.setColText(0, DBAdapter.GetTextField(c, "AgentName"));
			Grid1.setColText(1, DBAdapter.GetTextField(c, "CompanyName"));
			Grid1.setColText(2, DBAdapter.GetTextField(c, "CompanyID"));
			Grid1.setColText(3, DBAdapter.GetTextField(c, "FtpDir"));
			rowid = DBAdapter.GetIntField(c, "rowid");
			Grid1.addRow(rowid);
		}
		// The row stored in AppDefs.selectedRow is highlighted again by simulating a click on its
		// column-1 cell, whose id falls in the range that onClick passes to selectRow.
		if (AppDefs.selectedRow <= c.getCount())
			onClick(findViewById(Grid1.getId(AppDefs.selectedRow, 1)));
		c.close();
	}

	/**
	 * Returns without action when no row is selected (negative position). Otherwise it stores the
	 * rowid as a string, loads that company's settings and opens MainActivity with request 20001;
	 * companyActive is cleared again when it returns.
	 */
	private void gotoCompany() {

		int rowid;
		int rowPos = Grid1.getSelectedRow();

		if (rowPos < 0)
			return;
		rowid = Grid1.getItemData(rowPos);

		AppDefs.rowId = Integer.toString(rowid);

		AppDefs.setCompanyDefs();

		Common.companyActive = true;

		Intent intent = new Intent(SelectCompany.this, MainActivity.class);
		startActivityForResult(intent, 20001);

	}

	private void detachCompDbs() {

		Cursor c = DBAdapter.runQuery("PRAGMA database_list");
		Log.d("ShowPRAGMA", "Comp Count = " + c.getCount());

		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			if (!c.getString(1).contains("main")) {
				DBAdapter.runCommand("DETACH " + c.getString(1));
			}
		}
		c.close();
	}

	/**
	 * Removes the Companies row whose rowid belongs to the selected grid row. onActivityResult
	 * calls it only after the yes/no box returns 1.
	 */
	private void deleteCompany() {

		int rowid;
		int rowPos = Grid1.getSelectedRow();

		rowid = Grid1.getItemData(rowPos);
		DBAdapter
				.runQuery("DELETE FROM Companies WHERE rowid = "
						+ Integer.toString(rowid));
	}

	/**
	 * IF NOT EXISTS lets this run on every start without changing existing tables.
	 */
	private void createCompaniesTable() {

		DBAdapter
				.runCommand("CREATE TABLE IF NOT EXISTS Companies (CompanyID, CompanyName, FtpServerAddress, FtpPort, FtpPassive, UserName, Password, UserID, AgentName, FtpDir, DeviceID)");

		DBAdapter
				.runCommand("CREATE TABLE IF NOT Exists AppDefs (SelectedRow, ButtonColor, TinyFont, SmallFont, StdFont, BigFont, HugeFont, DefaultQty, PackEntry, NettoChange, DefaultCustSearch, DefaultItemSearch, ImmediateCustSearch, ImmediateItemSearch,  DeviceCode, CustSearchType, ItemSearchType, BarcodeScanerConnected, SortCatalog, StockOverflow)");
		DBAdapter.runCommand("ALTER TABLE AppDefs ADD COLUMN CustSearchType");
	}

	/**
	 * Tries the store app's market URI first; when no activity can handle it,
	 * ActivityNotFoundException is caught and the web page of the same listing opens instead. The
	 * screen then finishes.
	 */
	private void updateVersion() {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.sytatia.handywms")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.sytatia.handywms")));
		}
		this.finish();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		Log.d("SelectCompany", Integer.toString(id));

		// Ids 700, 701 and 799 close every activity in the task and end the process.
		if (id == 700 || id == 701 || id == 799) {
			this.finishAffinity();
			System.exit(0);
			return;
		}
		// Grid cell ids are 10004 to 10998 here, both ends excluded from the two bounds.
		if (id > 10003 && id < 10999) {
			selectRow(id);
			return;
		}

		if (id == 20001) {
			gotoCompany();
			return;
		}

		if (id == 20003) {

			Intent intent = new Intent(this, Properties.class);
			startActivityForResult(intent, 20003);
			return;
		}

		if (id == 20002) {
			Intent intent = new Intent(this, Login.class);
			startActivityForResult(intent, 20002);
			return;
		}
		if (id == 20004) {
			Common.msgText = "ביקשת למחוק את החברה המסומנת. האם לבצע את המחיקה?";
			Intent intent = new Intent(this, MsgboxYesNo.class);
			startActivityForResult(intent, 20004);
			return;
		}
		if (id == 9009) {
			updateVersion();
		}

	}

	/**
	 * Maps the clicked cell id to its row, then paints every row 1 to getRowsCount white and
	 * paints the chosen row a light magenta (0xFFFFC0FF), marking it as the selected row.
	 */
	private void selectRow(int id) {

		int color;
		int r = Grid1.getRowById(id);

		for (int i = 1; i <= Grid1.getRowsCount(); i++) {
			color = Color.WHITE;
			if (i == r) {
				color = 0xFFFFC0FF;
				Grid1.setSelectedRow(r);
			}
			Grid1.setRowBackColor(i, color);

		}
	}

	private void requestPermission() {
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
	}

	/**
	 * A long press on the select button deletes HandySel.db3 at databaseDir/<cell 3>/<cell 4>/ for
	 * the selected row. It returns false so the press is not consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		Log.d("SelectCompany", Integer.toString(id));

		if (id == 20001) {
			int rowPos = Grid1.getSelectedRow();
			if (rowPos < 0)
				return false;
			String path = Grid1.getCellText(rowPos, 3);
			String ServerDir = Grid1.getCellText(rowPos, 4);
			path = AppDefs.databaseDir + path + "/" + ServerDir
					+ "/HandySel.db3";
			Log.d("SelectCompany", path);
			File f = new File(path);
			f.delete();

		}
		return false;
	}

	/**
	 * Deletes the same HandySel.db3 file as onLongClick, for every grid row from 1 to
	 * getRowsCount.
	 */
	private void deleteDataFiles() {

		for (int rowPos = 1; rowPos <= Grid1.getRowsCount(); rowPos++) {
			String path = Grid1.getCellText(rowPos, 3);
			String ServerDir = Grid1.getCellText(rowPos, 4);
			path = AppDefs.databaseDir + path + "/" + ServerDir
					+ "/HandySel.db3";
			Log.d("SelectCompany", "Deleting " + path);
			File f = new File(path);
			f.delete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("SelectCompany", Integer.toString(requestCode) + ":"
				+ Integer.toString(resultCode));

		// After the settings screen returns, Crash.txt under sdCard is deleted and the request is
		// handled as 8888, so a result of 9 from settings also deletes all data files.
		if (requestCode == 20003) {
			File file = new File(AppDefs.sdCard + "Crash.txt");
			file.delete();
			requestCode = 8888;
		}

		if (requestCode == 8888)
			if (resultCode == 9) {
				deleteDataFiles();
			}
		// Returning from a company only clears the active flag; the grid is not reloaded.
		if (requestCode == 20001) {
			Common.companyActive = false;
			return;
		}

		// The grid is reloaded only when the add screen returns a positive result.
		if (requestCode == 20002) {
			if (resultCode > 0)
				Grid1Load();
		}

		if (requestCode == 20004) {
			if (resultCode == 1) {
				deleteCompany();
				Grid1Load();
			}

		}
	}

}
