/*
 * Checks the company list and menu through Robolectric. It covers adding companies through Login,
 * refusing a bad company number or blank user code, entering and deleting a company, deleting one
 * company's data by long press, the store link, and the menu buttons. Each test starts a fresh
 * launcher with Run.start and counts Companies rows with companies().
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2-J5 and J7 on the company list, J12 the company menu. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {

	private static int companies() {
		Cursor c = DBAdapter.runQuery("SELECT COUNT(*) FROM Companies");
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** Two companies: Acme (5, u1) in row 1 and Beta (7, u2) in row 2. */
	private static SelectCompany twoCompanies() {
		SelectCompany sc = Run.start();
		Run.addCompany(sc, "7", "Beta", "Noa", "u2");
		Run.addCompany(sc, "5", "Acme", "Dana", "u1");
		// Acme was added second yet shows in the first row, so the list is not in the order of
		// adding. Row 1's label is 10006 and row 2's is 10010.
		assertEquals("Acme", Run.text(sc, 10006));
		assertEquals("Beta", Run.text(sc, 10010));
		return sc;
	}

	private static void tryLogin(SelectCompany sc, String companyId, String userCode, String message) {
		// Runs one refused save: the message must match, Login must stay open, and leaving by
		// title id 700 must give result 0.
		Run.tap(sc, 20002);
		Login login = Run.open(sc, Login.class);
		((EditText) login.findViewById(1001)).setText(companyId);
		((EditText) login.findViewById(1004)).setText(userCode);
		Run.tap(login, 20001);
		Run.open(login, MsgBox.class);
		assertEquals(message, Utils.msgText);
		assertFalse(login.isFinishing());
		Run.tap(login, 700);
		assertEquals(0, shadowOf(login).getResultCode());
	}

	@Test
	public void loginRefusesABadCompanyNumberOrUserCode() {
		SelectCompany sc = Run.start();
		tryLogin(sc, "5a", "u1", "מספר חברה חייב להיות מספרי");
		// A user code of one space is trimmed to empty, so this case reaches the user-code check
		// with a valid company number.
		tryLogin(sc, "5", " ", "יש להזין קוד משתמש");
		assertEquals(0, companies());
	}

	@Test
	public void chosenCompanyIsEntered() {
		SelectCompany sc = twoCompanies();
		// Tapping 10009, a view in row 2, selects Beta before 20001 enters it. Its folder is
		// databaseDir plus company number and user code, here "7/u2/".
		Run.tap(sc, 10009);
		Run.tap(sc, 20001);
		MainActivity menu = Run.open(sc, MainActivity.class);
		assertEquals("Beta", Run.text(menu, 700));
		assertEquals(AppDefs.databaseDir + "7/u2/", AppDefs.companyDir);
		assertTrue(new File(AppDefs.companyDir).isDirectory());
		assertEquals("ftp.wmsvendor.example", FtpCommon.FtpHost);
		assertEquals(Run.USER, FtpCommon.FtpUserName);
		assertEquals(Run.PASSWORD, FtpCommon.FtpPassword);
		assertEquals("u2", AppDefs.userId);
		assertEquals(AppDefs.deviceCode, AppDefs.deviceId);
	}

	@Test
	public void deleteAsksFirst() {
		SelectCompany sc = twoCompanies();
		// 1002 answers no, and both rows remain. 1001 answers yes, and the selected first row,
		// Acme, is deleted, moving Beta up to row 1.
		Run.answer(sc, 20004, 1002);
		assertEquals(2, companies());
		Run.answer(sc, 20004, 1001);
		assertEquals(1, companies());
		assertEquals("Beta", Run.text(sc, 10006));
	}

	@Test
	public void longPressDeletesTheChosenCompanysDataOnly() throws Exception {
		SelectCompany sc = twoCompanies();
		File acme = Run.makeData(new File(AppDefs.databaseDir + "5/u1/HandySel.db3"), 1);
		File beta = Run.makeData(new File(AppDefs.databaseDir + "7/u2/HandySel.db3"), 1);
		Run.tap(sc, 10009);
		sc.findViewById(20001).performLongClick();
		assertFalse(beta.exists());
		assertTrue(acme.exists());
	}

	@Test
	public void versionLabelOpensTheStorePage() {
		SelectCompany sc = Run.start();
		Run.tap(sc, 9009);
		Intent store = shadowOf(sc).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.sytatia.handywms", store.getDataString());
		assertTrue(sc.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity menu = Run.enterCompany(0);
		Run.tap(menu, 20001);
		Run.open(menu, MsgBox.class);
		assertEquals("   אין נתונים - יש לייבא נתונים תחילה   ", Utils.msgText);
		Run.tap(menu, 20002);
		Run.open(menu, ImportUserData.class);
		assertEquals("/u1/", FtpCommon.remoteDir);
		assertEquals(AppDefs.companyDir + "HandySel.db3", FtpCommon.localFileName);
		Run.tap(menu, 20003);
		Run.open(menu, FilesMgr.class);
		Run.tap(menu, 20004);
		Run.open(menu, UpdateVersion.class);
		Run.tap(menu, 799);
		assertTrue(menu.isFinishing());
	}
}
