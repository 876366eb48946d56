/*
 * Opens one company's workspace. It creates the company folder, points the shared static FtpCommon
 * settings at the company's server, and attaches the company's HandySel.db3 as the "data" database
 * when that file exists. Its four buttons open item search, the import, file management or the
 * version update. Other screens change FtpCommon, so the import button points it back at the
 * company's server and sets the remote and local paths before ImportUserData starts.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sytatia.handywms.BuildConfig;

import java.io.File;

/**
 * The company menu: item search, data import, files and version update for the company that
 * AppDefs.setCompanyDefs loaded.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	public static String softwareVersion = BuildConfig.VERSION_NAME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);

		// mkdirs also creates any missing parent folders and leaves an existing folder as it is.
		new File(AppDefs.companyDir).mkdirs();
		useCompanyServer();
		// The company's data file is attached as "data", where the item screens query it.
		Common.detachDataDbs();
		String dataFile = AppDefs.companyDir + "HandySel.db3";
		if (new File(dataFile).exists())
			DBAdapter.runCommand("ATTACH ? AS data", new Object[] { dataFile });

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.LTGRAY);
		root.addView(Utils.CreateTitle(this, AppDefs.companyName));
		root.addView(Utils.CreatePadding(this, 1, 30));
		addButton(root, "חיפוש פריט", 20001);
		addButton(root, "יבוא נתונים", 20002);
		addButton(root, "קבצים", 20003);
		addButton(root, "עדכון גירסה", 20004);
		setContentView(root);
	}

	/** Points FTP at the company's server; a version update or backup upload points it elsewhere. */
	private static void useCompanyServer() {
		FtpCommon.FtpHost = AppDefs.ftpServerAddress;
		FtpCommon.FtpUserName = AppDefs.userName;
		FtpCommon.FtpPassword = AppDefs.password;
		FtpCommon.FtpPort = AppDefs.ftpPort;
	}

	private void addButton(LinearLayout root, String text, int id) {
		LinearLayout line = new LinearLayout(this);
		line.setGravity(Gravity.CENTER);
		line.addView(Utils.createButton(this, text, HandyColor.ButtonBackColor, 240, 50, Utils.bigFont, id));
		root.addView(line);
		root.addView(Utils.CreatePadding(this, 1, 15));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == 700 || id == 701 || id == 799) {
			finish();
			return;
		}
		if (id == 20001) {
			if (Common.dataFound()) {
				startActivity(new Intent(this, ItemsList.class));
			} else {
				Utils.msgText = "   אין נתונים - יש לייבא נתונים תחילה   ";
				startActivity(new Intent(this, MsgBox.class));
			}
		}
		if (id == 20002) {
			useCompanyServer();
			// The remote folder is the user code between slashes: for user code u1 it is "/u1/",
			// under the FTP user's home.
			FtpCommon.remoteDir = "/" + AppDefs.userCode + "/";
			FtpCommon.remoteFileName = "HandySel.db3";
			FtpCommon.localFileName = AppDefs.companyDir + "HandySel.db3";
			startActivity(new Intent(this, ImportUserData.class));
		}
		if (id == 20003)
			startActivity(new Intent(this, FilesMgr.class));
		if (id == 20004)
			startActivity(new Intent(this, UpdateVersion.class));
	}
}
