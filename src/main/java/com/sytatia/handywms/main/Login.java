/*
 * Collects a new company's settings in seven text boxes. When the company number is numeric and
 * the user code is not blank, it inserts one Companies row and finishes with result 1. onCreate
 * must create root before addField runs, because each addField call appends a box-and-label row to
 * it. saveCompany reads the boxes back by id through getField. A refused entry leaves the screen
 * open behind a MsgBox so the user can correct it. Tapping a title id finishes with result 0 and
 * writes nothing.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Adds a company: one box per Companies field. Save returns result 1, the title returns 0.
 */
public class Login extends Activity implements View.OnClickListener, TextWatcher {

	private LinearLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.LTGRAY);
		root.addView(Utils.CreateTitle(this, "הוספת חברה"));
		root.addView(Utils.CreatePadding(this, 1, 10));
		// Box ids 1001 to 1007, in the order save reads them.
		addField("מספר חברה", 1001);
		addField("שם החברה", 1002);
		addField("שם המשתמש", 1003);
		addField("קוד משתמש", 1004);
		addField("שרת FTP", 1005);
		addField("משתמש FTP", 1006);
		addField("סיסמת FTP", 1007);
		root.addView(Utils.CreatePadding(this, 1, 20));
		LinearLayout line = new LinearLayout(this);
		line.setGravity(Gravity.CENTER);
		line.addView(Utils.createButton(this, "שמור", HandyColor.ButtonBackColor, 120, 50, Utils.bigFont, 20001));
		root.addView(line);
		setContentView(root);
	}

	private void addField(String label, int id) {
		LinearLayout line = new LinearLayout(this);
		line.setGravity(Utils.gravityHeb);
		line.addView(Utils.CreateTextBox(this, "", Color.WHITE, 280, 40, Utils.gravityHeb, id));
		line.addView(Utils.CreateLabel(this, label, Color.LTGRAY, Color.BLACK, 160, 40, Utils.gravityHeb, Utils.stdFont, 0, -1));
		root.addView(line);
		root.addView(Utils.CreatePadding(this, 1, 5));
	}

	/**
	 * The text is trimmed, so a box holding only spaces reads as empty, and a user code of " " is
	 * refused just as an empty one is.
	 */
	private String getField(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/**
	 * Only shows the text and does not close this screen, so after a refused save the boxes keep
	 * what was typed.
	 */
	private void showMessage(String text) {
		Utils.msgText = text;
		startActivity(new Intent(this, MsgBox.class));
	}

	private void saveCompany() {
		// Only the company number and user code are checked; the other five boxes are stored as
		// typed after trimming, even when empty.
		String companyId = getField(1001);
		String userCode = getField(1004);
		if (!Utils.isNumeric(companyId)) {
			showMessage("מספר חברה חייב להיות מספרי");
			return;
		}
		if (userCode.length() == 0) {
			showMessage("יש להזין קוד משתמש");
			return;
		}
		// CompanyID is stored as a number, as SendUpdates compares it with one.
		DBAdapter.runCommand("INSERT INTO Companies (CompanyID, CompanyName, FtpServerAddress, FtpPort, FtpPassive, UserName, Password, UserID, AgentName, FtpDir, DeviceID)"
				+ " VALUES (?, ?, ?, 21, 1, ?, ?, ?, ?, ?, ?)",
				new Object[] { Integer.valueOf(companyId), getField(1002), getField(1005), getField(1006), getField(1007),
						userCode, getField(1003), userCode, AppDefs.deviceCode });
		// The user code fills both UserID and FtpDir, box 1003 goes to AgentName, and boxes 1006
		// and 1007 go to the FTP UserName and Password. FtpPort is fixed at 21 and FtpPassive at
		// 1. Result 1 then tells the caller a row was added.
		setResult(1, new Intent());
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids 700, 701 and 799 belong to the title made by Utils.CreateTitle; any of them leaves
		// with result 0 and no row written.
		if (id == 700 || id == 701 || id == 799) {
			setResult(0, new Intent());
			finish();
			return;
		}
		if (id == 20001)
			saveCompany();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
