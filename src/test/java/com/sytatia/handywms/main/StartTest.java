/*
 * Checks the first start and entering a company. The first start must leave one AppDefs row with
 * an 8-digit device code, standard font 14 and a button colour mirrored in HandyColor, along with
 * a log file and shared title views. Adding a company must not move on to another screen. A second
 * start then lists that company, and opening it shows the main menu with its name.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherListsCompaniesAndEntersTheOnlyOne() {
		SelectCompany sc = Run.start();
		// The row is read without moveToFirst, relying on runQuery to position the cursor.
		Cursor c = DBAdapter.runQuery("SELECT DeviceCode, StdFont, ButtonColor FROM AppDefs");
		assertEquals(1, c.getCount());
		assertTrue(c.getString(0).matches("\\d{8}"));
		assertEquals(14, c.getInt(1));
		assertEquals(c.getString(0), AppDefs.deviceCode);
		assertEquals(c.getInt(2), HandyColor.ButtonBackColor);
		assertTrue(new File(AppDefs.logDir + "Log.txt").exists());
		assertNotNull(Common.titleLogo);
		assertNotNull(Common.buttonQuit);

		Run.addCompany(sc, "5", "Acme", "Dana", "u1");
		// Adding the company starts no activity; only the later start shows it on the list.
		assertNull(shadowOf(sc).getNextStartedActivity());

		SelectCompany again = Run.start();
		assertEquals("Acme", Run.text(again, 10006));
		assertEquals("5", Run.text(again, 10007));
		MainActivity menu = Run.open(again, MainActivity.class);
		assertEquals("Acme", Run.text(menu, 700));
	}
}
