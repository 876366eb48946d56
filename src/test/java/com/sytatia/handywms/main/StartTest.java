package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherListsCompaniesAndEntersTheOnlyOne() {
		SelectCompany sc = Run.start();
		Cursor c = DBAdapter.runQuery("SELECT DeviceCode, StdFont, ButtonColor FROM AppDefs");
		assertEquals(1, c.getCount());
		assertTrue(c.getString(0).matches("\\d{8}"));
		assertEquals(14, c.getInt(1));
		assertEquals(c.getString(0), AppDefs.deviceCode);
		assertEquals(c.getInt(2), HandyColor.ButtonBackColor);
		assertTrue(new java.io.File(AppDefs.logDir + "Log.txt").exists());

		Run.addCompany(sc, "5", "Acme", "Dana", "u1");
		Run.addCompany(sc, "7", "Beta", "Noa", "u2");
		assertEquals("Acme", Run.text(sc, 10006));
		assertEquals("Beta", Run.text(sc, 10010));
		// Two companies: the launcher waits for a choice.
		assertNull(shadowOf(sc).getNextStartedActivity());

		DBAdapter.runCommand("DELETE FROM Companies WHERE CompanyID = 7");
		SelectCompany again = Run.start();
		MainActivity menu = Run.open(again, MainActivity.class);
		assertEquals("Acme", Run.text(menu, 700));
	}
}
