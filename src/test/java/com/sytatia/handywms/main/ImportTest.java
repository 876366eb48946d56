/*
 * Checks the import screen. Opening it runs the service once to show the remote file's size and
 * date; tapping import then downloads the file into the company folder and closes the screen.
 * Run.Ftp gives each test its own FTP server. The remote file sits in the company FTP user's home
 * under the user code, where MainActivity's remoteDir "/u1/" points.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: import a company's data file from its FTP folder. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
	@Rule
	public Run.Ftp ftp = new Run.Ftp();

	private ImportUserData openImport(MainActivity menu) {
		Run.tap(menu, 20002);
		ImportUserData imp = Run.open(menu, ImportUserData.class);
		Run.runService(imp);
		// Idling lets the main looper run what the screen posted before its labels are read.
		Run.idle(200);
		return imp;
	}

	/** Taps import and runs the download through to the end. */
	private void download(ImportUserData imp) {
		Run.transfer(imp, 9001);
		// Progress must reach 100 before the short idle that lets the screen finish.
		assertEquals(100, Run.find(imp, ProgressBar.class).getProgress());
		Run.idle(10);
		assertTrue(imp.isFinishing());
	}

	@Test
	public void importShowsTheFileThenMakesItTheCompanysData() throws Exception {
		File remote = Run.makeData(new File(Run.ftpRoot, "wms/u1/HandySel.db3"), 20);
		// The company's server listens on the port in its Companies row.
		SelectCompany sc = Run.start();
		Run.addCompany(sc, "5", "Acme", "Dana", "u1");
		// Every company row moves to port 2121, and the server moves with it, so reaching the file
		// proves the port comes from the row.
		DBAdapter.runCommand("UPDATE Companies SET FtpPort = 2121");
		Run.stopFtp();
		Run.startFtp(Run.ftpRoot, 2121);
		Run.tap(sc, 20001);
		MainActivity menu = Run.open(sc, MainActivity.class);
		assertFalse(Common.dataFound());
		// The version update logs in elsewhere; the import still reaches the company's server.
		Run.tap(menu, 20004);
		Run.open(menu, UpdateVersion.class).finish();
		ImportUserData imp = openImport(menu);
		// The size label shows the file length with thousands separators.
		assertEquals(Utils.Format(remote.length(), "#,###"), Run.text(imp, 2001));
		assertTrue(Run.text(imp, 2002).matches("\\d\\d/\\d\\d/\\d{4}  \\d\\d:\\d\\d"));

		download(imp);
		assertTrue(new File(AppDefs.companyDir + "HandySel.db3").exists());
		assertTrue(Common.dataFound());
		Run.tap(menu, 20001);
		ItemsList list = Run.open(menu, ItemsList.class);
		assertEquals("A001", Run.text(list, 2015));
	}

	@Test
	public void fileWithoutItemsShowsTheCorruptFileMessage() {
		File remote = new File(Run.ftpRoot, "wms/u1/HandySel.db3");
		remote.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(remote, null);
		db.execSQL("CREATE TABLE Other (X)");
		db.close();
		ImportUserData imp = openImport(Run.enterCompany(0));
		download(imp);
		Run.open(imp, MsgBox.class);
		assertEquals("   קובץ הנתונים פגום - יש לייבא מחדש   ", Utils.msgText);
	}

	@Test
	public void missingRemoteFileShowsTheServicesMessage() {
		ImportUserData imp = openImport(Run.enterCompany(0));
		Run.open(imp, MsgBox.class);
		assertEquals("קובץ לא קיים", Utils.msgText);
		// The size label stays empty when the file is missing.
		assertEquals("", Run.text(imp, 2001));
	}
}
