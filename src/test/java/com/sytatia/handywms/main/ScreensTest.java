/*
 * Drives two screens under Robolectric. The scan test builds BarcodeScan, takes the detector the
 * screen built from its barcodeDetector field, and pushes one barcode through it as camera results
 * would arrive. It then expects the value in Common.barcode and in the screen's text view, a
 * result code of 1, and the screen finishing. The list test builds ListViewTest and checks the
 * adapter of the ListView placed as the content view.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.sytatia.handywms.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20 camera scan and J22 list screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void detectedBarcodeIsReturned() throws Exception {
		BarcodeScan scan = Robolectric.buildActivity(BarcodeScan.class).setup().get();
		// getDeclaredField with setAccessible(true) reads the field whatever its access modifier,
		// so the test drives the same detector instance whose processor the screen registered.
		Field field = BarcodeScan.class.getDeclaredField("barcodeDetector");
		field.setAccessible(true);
		Barcode barcode = new Barcode();
		barcode.displayValue = "7290001234567";
		SparseArray<Barcode> items = new SparseArray<>();
		items.put(0, barcode);
		((BarcodeDetector) field.get(scan)).receiveDetections(items);
		Run.idle(10);
		assertEquals("7290001234567", Common.barcode);
		assertEquals("7290001234567", ((TextView) scan.findViewById(R.id.barcode_text)).getText().toString());
		assertEquals(1, shadowOf(scan).getResultCode());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void listShowsTwentyRowsOfThreeLines() {
		ListViewTest screen = Robolectric.buildActivity(ListViewTest.class).setup().get();
		// The ListView is expected to be the first and only child of the activity's content frame.
		ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(20, list.getAdapter().getCount());
		// Position 19 is the last of the 20 rows (positions 0 to 19); passing a null convertView
		// makes the adapter build a fresh row instead of reusing one.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(19, null, list);
		assertEquals(3, row.getChildCount());
		assertEquals("Line 3 - Item 19", ((TextView) row.getChildAt(2)).getText().toString());
	}
}
