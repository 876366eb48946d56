/*
 * Opens the Properties screen from the company launcher and checks what its controls change. The
 * label of control 1115 and FtpCommon.newHost are checked together, the scanner flag in both
 * AppDefs and the AppDefs table, the button colour in the table and the header gradient, font
 * sizes picked in SelectFont in Utils and in the table after returning, and the texts of
 * ShowDeviceProperties. openSettings is the shared entry, and appDefs reads single settings back
 * from the database.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 settings, J9 font size and J10 device properties. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Every test enters settings the same way: a tap on control 20003 of the launcher, then the
	 * Properties screen it opens.
	 */
	private static Properties openSettings(SelectCompany sc) {
		Run.tap(sc, 20003);
		return Run.open(sc, Properties.class);
	}

	/**
	 * Builds the query from the column name and reads column 0 without moving the cursor first, so
	 * it relies on runQuery returning a cursor already on its first row. AppDefs holds one row
	 * after start, as StartTest checks.
	 */
	private static int appDefs(String column) {
		Cursor c = DBAdapter.runQuery("SELECT " + column + " FROM AppDefs");
		int value = c.getInt(0);
		c.close();
		return value;
	}

	@Test
	public void togglesAndColourAreApplied() {
		Properties props = openSettings(Run.start());
		assertEquals("טסטים", Run.text(props, 1115));
		// Each tap flips both the label and the host, so the second tap below restores the first
		// label and switches newHost to the other address.
		Run.tap(props, 1115);
		assertEquals("ראשי", Run.text(props, 1115));
		assertEquals("ftp.filehost.example", FtpCommon.newHost);
		Run.tap(props, 1115);
		assertEquals("טסטים", Run.text(props, 1115));
		assertEquals("203.0.113.23", FtpCommon.newHost);

		assertEquals("לא מחובר", Run.text(props, 1116));
		Run.tap(props, 1116);
		assertEquals("מחובר", Run.text(props, 1116));
		// The flag is checked both in the static field and in the stored row, so a change made in
		// memory only would fail the second assert.
		assertEquals(1, AppDefs.BarcodeScanerConnected);
		assertEquals(1, appDefs("BarcodeScanerConnected"));

		Run.tap(props, 7203);
		// Control 7203 chooses colour 3; the header's gradient must then start with rgb(184, 69,
		// 33).
		assertEquals(3, appDefs("ButtonColor"));
		GradientDrawable header = (GradientDrawable) props.findViewById(7003).getBackground();
		assertEquals(Color.rgb(184, 69, 33), header.getColors()[0]);
	}

	@Test
	public void fontSizePickedIsSetEverywhereAndSavedOnReturn() {
		SelectCompany sc = Run.start();
		Properties props = openSettings(sc);
		Run.tap(props, 1118);
		SelectFont font = Run.open(props, SelectFont.class);
		// Clicks the key among the 20000 group whose text is "21", whatever its position in the
		// group.
		for (TextView key : Run.views(font, 20000))
			if (key.getText().toString().equals("21"))
				key.performClick();
		assertEquals("21", Run.text(font, 10000));
		// Picking one size sets all five Utils font fields to it, not just the standard size.
		int[] sizes = { Utils.tinyFont, Utils.smallFont, Utils.stdFont, Utils.bigFont, Utils.hugeFont };
		for (int size : sizes)
			assertEquals(21, size);
		Run.tap(font, 90000);
		Run.back(props, font);
		assertTrue(props.isFinishing());
		for (String column : new String[] { "TinyFont", "SmallFont", "StdFont", "BigFont", "HugeFont" })
			assertEquals(21, appDefs(column));
		Run.back(sc, props);
	}

	@Test
	public void devicePropertiesAreShown() {
		Properties props = openSettings(Run.start());
		Run.tap(props, 1130);
		ShowDeviceProperties device = Run.open(props, ShowDeviceProperties.class);
		List<String> texts = new ArrayList<>();
		for (TextView v : Run.views(device, -1))
			texts.add(v.getText().toString());
		assertEquals("Android Version", Run.text(device, 1003));
		// Build.VERSION.RELEASE is the release string of the SDK Robolectric runs, so the screen
		// must show the live value.
		assertTrue(texts.contains(Build.VERSION.RELEASE));
		assertTrue(texts.contains("Device Type: Phone"));
		assertTrue(texts.contains("עוצמת האות"));
		assertTrue(texts.contains("שם המפעיל הסלולרי"));
	}
}
