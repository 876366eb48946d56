/*
 * Checks the item search grid, the item locations screen and scanner input, on a company with 20
 * generated items that each have one location L-n and barcode BCn. Screens are driven through Run:
 * on-screen keys are tapped by their label, and each search redraws the grid. Location edits are
 * read back from the Locations table with location(). Row 0 of each grid is a header whose cells
 * open nothing.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 item search, J15 item locations and J19 scanner input. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	// ItemsList's grid: 8 columns from id 2000, row r's item key at 2000 + 8r + 7.
	private static int keyCell(int row) {
		// Row 0 is the header, so row 1's key cell is 2015 and row 3's is 2031.
		return 2007 + 8 * row;
	}

	/** A company with 20 items, its menu, then the item search. */
	private ItemsList openList() {
		MainActivity menu = Run.enterCompany(20);
		Run.tap(menu, 20001);
		return Run.open(menu, ItemsList.class);
	}

	/** Taps a row's name cell, which opens that item's locations. */
	private static ItemLocations openLocations(ItemsList list, int row) {
		// The name cell sits just before the key cell, one id lower.
		Run.tap(list, keyCell(row) - 1);
		return Run.open(list, ItemLocations.class);
	}

	private static String title(int page, int pages) {
		return "חיפוש פריט - דף " + page + " מתוך " + pages;
	}

	private static String[] location(int id) {
		Cursor c = DBAdapter.runQuery("SELECT Action, Location, Pack, Seq, Remark FROM Locations WHERE ID = " + id);
		// Index 0 is the action letter, 1 the location, 2 the pack, 3 the sequence and 4 the
		// remark.
		String[] row = { c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4) };
		c.close();
		return row;
	}

	@Test
	public void searchByNumberWithTypingAndPages() {
		ItemsList list = openList();
		assertEquals(title(1, 2), Run.text(list, 700));
		assertEquals("A001", Run.text(list, keyCell(1)));
		// 20 items at 15 a page make two pages, so page 2 begins with A016.
		Run.tap(list, 9001);
		assertEquals(title(2, 2), Run.text(list, 700));
		assertEquals("A016", Run.text(list, keyCell(1)));
		// There is no third page.
		Run.tap(list, 9001);
		assertEquals("A016", Run.text(list, keyCell(1)));
		Run.tap(list, 9002);
		assertEquals("A001", Run.text(list, keyCell(1)));

		Run.type(list, "1", "5");
		assertEquals("15", Run.text(list, 9000));
		assertEquals("A015", Run.text(list, keyCell(1)));
		assertNull(list.findViewById(keyCell(2)));
		// 5012 deletes the last character, leaving "1". The eleven keys containing 1 (A001 and
		// A010 to A019) fit on one page, with A010 second.
		Run.tap(list, 5012);
		assertEquals("1", Run.text(list, 9000));
		assertEquals("A010", Run.text(list, keyCell(2)));
		assertEquals(title(1, 1), Run.text(list, 700));
		// The Hebrew keyboard has the clear key.
		Run.tap(list, 5022);
		Run.tap(list, 5013);
		assertEquals("", Run.text(list, 9000));
		assertEquals(title(1, 2), Run.text(list, 700));

		// Exactly one full page: next stays on it.
		DBAdapter.runCommand("DELETE FROM data.Items WHERE ItemKey > 'A015'");
		// All 15 remaining items contain 0, which is exactly one full page, so the title shows one
		// page and next does not move.
		Run.type(list, "0");
		assertEquals(title(1, 1), Run.text(list, 700));
		Run.tap(list, 9001);
		assertEquals(title(1, 1), Run.text(list, 700));
		assertEquals("A001", Run.text(list, keyCell(1)));
	}

	@Test
	public void searchByNameMatchesEveryWordAndByLocation() {
		ItemsList list = openList();
		Run.tap(list, 9106);
		Run.tap(list, 5023);
		// Upper-case BOX matches "box", and the doubled space does not widen the match: only names
		// containing both box and 2 remain.
		Run.type(list, "B", "O", "X", " ", " ", "2");
		assertEquals("A002", Run.text(list, keyCell(1)));
		assertEquals("A012", Run.text(list, keyCell(2)));
		assertEquals("A020", Run.text(list, keyCell(3)));
		assertNull(list.findViewById(keyCell(4)));

		Run.tap(list, 9108);
		assertEquals("", Run.text(list, 9000));
		// Location search sorts by location text, so L-12 comes before L-2 and L-20, and A012 is
		// row 1.
		Run.type(list, "2");
		assertEquals("L-12", Run.text(list, 2013));
		assertEquals("A002", Run.text(list, keyCell(2)));
		assertEquals("A020", Run.text(list, keyCell(3)));
	}

	private void scan(ItemsList list, String typed) {
		Run.tap(list, 9109);
		BarcodeScanner scanner = Run.open(list, BarcodeScanner.class);
		((EditText) scanner.findViewById(10000)).setText(typed);
		assertEquals(1, shadowOf(scanner).getResultCode());
		Run.back(list, scanner);
	}

	@Test
	public void scannedCodeFindsALocationThenAnItemKey() {
		ItemsList list = openList();
		// BC7 is A007's location barcode and is matched first. A003 matches an item key. ZZZ
		// matches neither and leaves the last item key in place.
		scan(list, "BC7\n");
		assertEquals("BC7", Common.barcode);
		assertEquals("A007", Common.itemKey);
		scan(list, "A003\n");
		assertEquals("A003", Common.itemKey);
		scan(list, "ZZZ\n");
		Run.open(list, MsgBox.class);
		assertEquals(" פריט לא מוגדר - ZZZ", Utils.msgText);
		assertEquals("A003", Common.itemKey);
	}

	@Test
	public void rowOpensItsLocationsAndHeaderCellsDoNot() {
		ItemsList list = openList();
		Run.tap(list, 2006);
		Run.tap(list, 2007);
		assertNull(shadowOf(list).getNextStartedActivity());
		ItemLocations locations = openLocations(list, 3);
		assertEquals("A003", Run.text(locations, 10002));
		assertEquals("L-3", Run.text(locations, 2011));
	}

	@Test
	public void editedCellsAreSavedAtOnce() {
		ItemsList list = openList();
		ItemLocations locations = openLocations(list, 3);
		// Row 1's cells: remark 2006, counted 2007, full shelf 2008, pack 2009, barcode 2010,
		// location 2011. In a numeric column the first key replaces the value.
		Run.tap(locations, 2009);
		Run.type(locations, "7", "5");
		assertEquals("75", Run.text(locations, 9000));
		assertEquals("U", location(3)[0]);
		assertEquals("75", location(3)[2]);
		// Emptying a numeric cell saves it as 0.
		Run.tap(locations, 5012);
		Run.tap(locations, 5012);
		assertEquals("0", location(3)[2]);

		Run.tap(locations, 2011);
		Run.type(locations, "A");
		assertEquals("L-3A", location(3)[1]);
		Run.tap(locations, 5012);
		Run.tap(locations, 5012);
		assertEquals("L-", location(3)[1]);
		Run.tap(locations, 5022);
		Run.tap(locations, 5013);
		assertEquals("", location(3)[1]);
		assertEquals("", Run.text(locations, 2011));
	}

	@Test
	public void rowsAreAddedAndDeletedAfterConfirmation() {
		ItemsList list = openList();
		ItemLocations locations = openLocations(list, 3);
		Run.tap(locations, 20002);
		Run.open(locations, MsgBox.class);
		assertEquals("לא בחרת שורה למחיקה", Utils.msgText);

		Run.tap(locations, 20001);
		assertEquals("I", location(21)[0]);
		assertEquals("2", location(21)[3]);
		// Row 2 starts at 2000 + 2 * 6.
		Run.tap(locations, 2012);
		Run.answer(locations, 20002, 1002);
		assertEquals("I", location(21)[0]);
		// Yes marks the row D rather than removing it, and the row then shows the cancelled text.
		Run.answer(locations, 20002, 1001);
		assertEquals("D", location(21)[0]);
		assertEquals("*** מבוטל ***", Run.text(locations, 2012));

		Run.tap(locations, 20003);
		Run.back(list, locations);
		assertEquals("A001", Run.text(list, keyCell(1)));
	}
}
