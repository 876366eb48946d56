package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatia.handywms.Keyboard.Keyboard;

public class ItemsList extends Activity implements OnClickListener,
		OnLongClickListener {
	private LinearLayout root;
	private int rowHeight = 40;
	private Cursor items;
	private LinearLayout keyboardArea;
	private Grid Grid1;
	private int limit = 15;
	private int offset;
	public static int searchOffset;
	public static int searchLimit = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide title
		Utils.setResolution(this); // Sizes based on resolution
		DBAdapter.runCommand("ALTER TABLE Locations ADD Action");
		root = new LinearLayout(this);
		root.setBackgroundColor(Color.WHITE);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(Utils.CreateTitle(this, "בחירת פריט"));

		createGrid();
		createSearchArea();
		createButtons();

		setContentView(root);
		// Start with search by number
		onClick(findViewById(9107));

		searchItems();
		keyboardArea = new LinearLayout(this);
		keyboardArea.setOrientation(LinearLayout.VERTICAL);
		// The English layout is the one used by number search. Every key reports id 5001, so all key presses
		// arrive in onKeyboardClick.
		Keyboard.showKeyboard(this, Keyboard.ENGLISH, 5001);
		if (Keyboard.keybd == null)
			Log.d("ItemsList", "Null");
		if (Keyboard.opened) {
			keyboardArea.addView(Keyboard.keybd);
		}
		root.addView(keyboardArea);

		root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 10,Color.LTGRAY));

	}

	private void createGrid() {
		// Each array holds eight column widths, in column order, plus a ninth value that is passed
		// to the Grid constructor. Only deviceCode 0, 1, 10 and 11 get an array; any other code
		// leaves it null.
		int colsHebrew[] = null;
		// Hebrew layout
		if (Utils.deviceCode == 0)
			colsHebrew = new int[] { 0, 0, 0, 0, 0, 110, 228, 140, 280 };
		if (Utils.deviceCode == 1)
			colsHebrew = new int[] { 96, 50, 45, 45, 180, 60, 80, 80, 160 };
		if (Utils.deviceCode == 10)
			colsHebrew = new int[] { 0, 0, 50, 50, 85, 50, 170, 70, 320 };
		if (Utils.deviceCode == 11)
			colsHebrew = new int[] { 100, 40, 30, 30, 206, 70, 80, 80, 240 };
		int gravity = Utils.gravityHeb;
		Grid1 = new Grid(this, 8, colsHebrew[8], 2000);
		Grid1.setFontSize(Utils.stdFont);
		Grid1.setColProperties(0, "ShelfStock", "במדף", colsHebrew[0], gravity);
		Grid1.setColProperties(1, "FullShelf", "מדף מלא", colsHebrew[1], gravity);
		Grid1.setColProperties(2, "Pack", "באריזה", colsHebrew[2], gravity);
		Grid1.setColProperties(3, "Stock", "מלאי", colsHebrew[3], gravity);
		Grid1.setColProperties(4, "Barcode", "ברקוד", colsHebrew[4], gravity);
		Grid1.setColProperties(5, "Location", "איתור", colsHebrew[5], Gravity.CENTER);
		Grid1.setColProperties(6, "Name", "שם", colsHebrew[6], gravity);
		Grid1.setColProperties(7, "ItemKey", "פריט", colsHebrew[7], gravity);

		root.addView(Grid1.getGridHeader());
		root.addView(Grid1.getGrid());
	}

	private void createSearchArea() {
		int cols[] = null;
		if (Utils.deviceCode == 0)
			cols = new int[] { 100, 278, 100 };
		if (Utils.deviceCode == 1)
			cols = new int[] { 100, 278, 100 };
		if (Utils.deviceCode == 10)
			cols = new int[] { 100, 278, 100 };
		if (Utils.deviceCode == 11)
			cols = new int[] { 100, 278, 100 };

		LinearLayout line = new LinearLayout(this);
		line.setGravity(Utils.gravityHeb);
		// Next page
		line.addView(Utils.CreateLabel(this, "הבא",
				HandyColor.firstColor,
				HandyColor.textColor,
				cols[2], rowHeight, 9001));
		// Search text
		line.addView(Utils.CreateLabel(this, Common.searchText,
				0xffc0ffff,
				Color.BLACK,
				cols[1], rowHeight, 9000));
		// Previous page
		line.addView(Utils.CreateLabel(this, "הקודם",
				HandyColor.firstColor,
				HandyColor.textColor,
				cols[0], rowHeight, 9002));

		root.addView(Utils.CreatePadding(this, 1, 1, Color.LTGRAY));

		root.addView(line);

		root.addView(Utils.CreatePadding(this, 1, 5, Color.WHITE));
	}

	private void createButtons() {
		// Only cols[3] and cols[4] are read, as the width and height of every button.
		int cols[] = null;
		if (Utils.deviceCode == 0)
			cols = new int[] { 100, 60, 75, 100, 40, 10 };
		if (Utils.deviceCode == 1)
			cols = new int[] { 90, 80, 80, 80, 20, 20, 10 };
		if (Utils.deviceCode == 10)
			cols = new int[] { 120, 100, 100, 90, 30, 10 };
		if (Utils.deviceCode == 11)
			cols = new int[] { 120, 100, 100, 120, 60, 10 };

		LinearLayout line = new LinearLayout(this);
		line.setBackgroundColor(Color.WHITE);
		line.setGravity(Gravity.CENTER);
		line.addView(Utils.CreateLabel(this, "סרוק ברקוד", Color.LTGRAY,
				Color.BLACK, cols[3], cols[4], 9109));
		line.addView(Utils.CreatePadding(this, 10, 1));
		line.addView(Utils.CreateLabel(this, "לפי איתור", Color.LTGRAY,
				Color.BLACK, cols[3], cols[4], 9108));
		line.addView(Utils.CreatePadding(this, 10, 1));
		line.addView(Utils.CreateLabel(this, "לפי מספר", Color.LTGRAY,
				Color.BLACK, cols[3], cols[4], 9107));
		line.addView(Utils.CreatePadding(this, 10, 1));
		line.addView(Utils.CreateLabel(this, "לפי שם", Color.LTGRAY,
				Color.BLACK, cols[3], cols[4], 9106));
		root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 10));
		root.addView(line);
		root.addView(Utils.CreatePadding(this, 1, 10, Color.WHITE));
	}

	/**
	 * Process clicks on Grid.
	 * 
	 * @param id
	 *            Id of the view generated in Grid
	 */
	private void onGridClick(int id) {
		int row = Grid1.getRowById(id);
		Grid1.setRowBackColor(row, 0xffff80ff);
		Common.itemKey = Grid1.getRowText(row);
		showItemLine(row);
	}

	@Override
	public void onClick(View v) {
		// onClick is also called directly with findViewById results from onCreate and
		// setNewSearch. Keyboard buttons may not exist yet, so a null view must be ignored.
		if (v == null)
			return;
		int id = v.getId();
		LogW.d("ItemsList", Integer.toString(id));
		// Send updates
		if(id == 700 || id == 701|| id==1111){
			startActivity(new Intent(this, SendUpdates.class ));
			finish();
		}
		// Home
		if (id == 799) {
			Common.goHome = true;
			finish();
			return;
		}
		if (id == 2004) {
			BuildSearchString.orderBy = "ItemName";
			searchItems();
		}
		if (id == 2005) {
			BuildSearchString.orderBy = "ItemKey";
			searchItems();
		}
		// Grid rows: the first row starts at 2000 plus the 8 header cells
		if (id >= 2008 && id <= 2900) {
			onGridClick(id);
		}
		// Keyboard
		if (id == 5001) {
			onKeyboardClick((TextView) v);
			return;
		}
		// Backspace
		if (id == 5012) {
			onKeyboardBackSpace();
			return;
		}
		// Clear
		if (id == 5013) {
			onKeyboardClear();
			return;
		}
		if (id == 5022) {
			keyboardArea.removeAllViews();
			Keyboard.showKeyboard(this, Keyboard.HEBREW, 5001);
			if (Keyboard.opened) {
				keyboardArea.addView(Keyboard.keybd);
			}
		}
		if (id == 5023) {
			keyboardArea.removeAllViews();
			Keyboard.showKeyboard(this, Keyboard.ENGLISH, 5001);
			if (Keyboard.opened) {
				keyboardArea.addView(Keyboard.keybd);
			}
		}

		if (id == 5024) {
			keyboardArea.removeAllViews();
			Keyboard.showKeyboard(this, Keyboard.SYMBOL, 5001);
			if (Keyboard.opened) {
				keyboardArea.addView(Keyboard.keybd);
			}
		}

		// Next page
		if (id == 9001) {
			// Moves forward only while offset+limit is below the row count. With 31 rows,
			// offset 15 advances to 30 and shows one row, but offset 30 stays put.
			if ((offset + limit) >= items.getCount())
				return;
			offset += limit;
			loadGrid();
		}
		// Previous page
		if (id == 9002) {
			if (offset == 0)
				return;
			// Steps back one page and never goes below zero.
			if (offset > limit)
				offset -= limit;
			else
				offset = 0;
			loadGrid();
		}

		if (id == 9103) {
			searchItems();
			return;
		}
		// Search by name
		if (id == 9106) {
			Common.searchBy = 2;
			DBAdapter.runCommand("UPDATE AppDefs SET ItemSearchType = "
					+ Common.searchBy);
			BuildSearchString.orderBy = "ItemName";
			setNewSearch(9106, 5022);
			return;
		}
		// Search by number
		if (id == 9107) {
			Common.searchBy = 1;
			DBAdapter.runCommand("UPDATE AppDefs SET ItemSearchType = "
					+ Common.searchBy);
			BuildSearchString.orderBy = "ItemKey";
			setNewSearch(9107, 5023);
			return;
		}
		// Search by location
		if (id == 9108) {
			Common.searchBy = 3;
			DBAdapter.runCommand("UPDATE AppDefs SET ItemSearchType = "
					+ Common.searchBy);
			BuildSearchString.orderBy = "Location";
			setNewSearch(9108, 5023);
			return;
		}
		// Scan barcode
		if (id == 9109) {
			AppDefs.BarcodeScanerConnected = 1;
			if (AppDefs.BarcodeScanerConnected == 1)
				this.startActivityForResult(new Intent(this,
						BarcodeScanner.class), 9109);
			else
				this.startActivityForResult(new Intent(this,
						BarcodeScan.class), 9109);
		}
	}

	/**
	 * Clears the search text and highlights only the chosen search button. It then switches the
	 * keyboard layout through kbBtn and requeries. kbBtn 5022 gives the Hebrew layout and 5023 the
	 * English one.
	 */
	private void setNewSearch(int btn, int kbBtn) {
		Common.searchText = "";
		TextView sl = (TextView) findViewById(9000);
		if (sl != null)
			sl.setText(Common.searchText);
		findViewById(9106).setBackgroundColor(Color.LTGRAY);
		findViewById(9107).setBackgroundColor(Color.LTGRAY);
		findViewById(9108).setBackgroundColor(Color.LTGRAY);
		findViewById(btn).setBackgroundColor(0xffff80ff);
		onClick(findViewById(kbBtn));
		searchItems();
	}

	/**
	 * Process data entry from keyboard. Called from onClick
	 * 
	 * @param v
	 *            View holding the key text
	 */
	private void onKeyboardClick(TextView v) {
		// The cast assumes the key label was set as a String rather than another CharSequence.
		String key = (String) v.getText();
		Common.searchText += key;
		TextView et = (TextView) findViewById(9000);
		if (et == null)
			return;
		et.setText(Common.searchText);
		// With dynamic search each key press requeries at once; otherwise the query runs only on
		// id 9103.
		if (Common.dynamicSearch)
			searchItems();
	}

	/**
	 * Handle backspace
	 */
	private void onKeyboardBackSpace() {
		// An empty text is left as is, so substring never gets a negative end.
		if (Common.searchText.length() == 0)
			return;
		Common.searchText = Common.searchText.substring(0,
				Common.searchText.length() - 1);
		TextView tv = (TextView) findViewById(9000);
		tv.setText(Common.searchText);
		if (Common.dynamicSearch)
			searchItems();
	}

	/**
	 * Handle Clear
	 * 
	 */
	private void onKeyboardClear() {
		Common.searchText = "";
		TextView tv = (TextView) findViewById(9000);
		tv.setText(Common.searchText);
		if (Common.dynamicSearch)
			searchItems();
	}

	/**
	 * Opens ItemLocations for the selected item.
	 * 
	 * @param row
	 *            Row selected in Grid table
	 */
	private void showItemLine(int row) {
		Common.itemKey = Grid1.getRowText(row);
		startActivityForResult(new Intent(this, ItemLocations.class), 2000);
	}

	private void createItemLine() {
		Common.searchText = "";
		Utils.setCellText(this, 9000, "");
	}

	private void searchItems() {
		BuildSearchString.BuildSearchItemQuery();
		if (items != null)
			items.close();
		items = DBAdapter.runQuery(Common.searchQuery);
		// A new query starts at the first page, since the old offset may be past the new row
		// count.
		offset = 0;
		loadGrid();
	}

	/**
	 * Set grid items from results query.
	 */
	private void loadGrid() {
		// Integer ceiling of count/limit, e.g. 31 rows with limit 15 give (31+14)/15 = 3 pages.
		// The page number shown is offset/limit+1, so offset 30 shows page 3.
		float totalPages = (items.getCount() + limit - 1) / limit;
		String pg = Utils.Format((offset / limit + 1), "0") + " מתוך "
				+ Utils.Format(totalPages, "0");
		Utils.setCellText(this, 700, "חיפוש פריט - דף " + pg);
		Grid1.Clear(); // Clear grid object and screen
		Grid1.setGridColor(Color.WHITE, Color.BLACK);
		for (int i = offset; i < offset + limit && i < items.getCount(); i++) {
			items.moveToPosition(i);
			String itemKey = DBAdapter.GetTextField(items, "ItemKey");
			Grid1.setColText(0, DBAdapter.GetTextField(items, "ShelfStock"));
			Grid1.setColText(1, DBAdapter.GetTextField(items, "FullShelf"));
			Grid1.setColText(2, DBAdapter.GetTextField(items, "Pack"));
			Grid1.setColText(3, DBAdapter.GetTextField(items, "Stock"));
			Grid1.setColText(4, DBAdapter.GetTextField(items, "Barcode"));
			Grid1.setColText(5, DBAdapter.GetTextField(items, "Location"));
			Grid1.setColText(6, DBAdapter.GetTextField(items, "ItemName"));
			Grid1.setColText(7, itemKey);
			Grid1.addRow(1, itemKey); // Use ItemKey as ID
		}
		Grid1.setGridBackColor(Color.WHITE, Color.BLACK);
	}

	/**
	 * Set row color of item by result type.
	 * 
	 * @param locs
	 *            Cursor containing query results
	 */
	private void setLineColor(Cursor locs) {
		int lineColor = Color.WHITE;
		if (locs.getCount() == 0) {
			Grid1.setGridColor(Color.WHITE, Color.WHITE);
			return;
		}
		if (DBAdapter.GetIntField(locs, "NewItem") == 1)
			lineColor = 0xffc0ff80;
		Grid1.setGridColor(lineColor, Color.BLACK);
	}

	/**
	 * Handle a scanned barcode. Looks it up as a barcode in Locations, then
	 * as an item key in Items, and sets the current item key. Shows a message
	 * if no item is found.
	 * 
	 * @param bc
	 *            Barcode to process
	 */
	private void handleBarcode(String bc) {
		// Check barcode
		Log.d("OrderBarcode", "===>" + bc);
		// Escape quotes for the SQL literal
		String safeBc = bc.replace("'", "''");
		Cursor c = DBAdapter
				.runQuery("SELECT ItemKey FROM Locations WHERE Barcode = '"
						+ safeBc + "'");
		// Looks up the scanned code as a location barcode first. Only if nothing matches is it
		// tried as an item key.
		if (c.getCount() == 0) {
			String qry = "SELECT ItemKey FROM Items WHERE ItemKey = '" + safeBc
					+ "'";
			c.close();
			c = DBAdapter.runQuery(qry);
		}
		if (c.getCount() == 0) {
			c.close();
			Utils.msgText = " פריט לא מוגדר - " + bc;
			startActivity(new Intent(this, MsgBox.class));
			return;
		}
		Common.itemKey = c.getString(0);
		c.close();
	}

	/**
	 * Process return from a called activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int code, Intent data) {
		LogW.d("ItemsList", Integer.toString(requestCode) + ":"+ Integer.toString(code));
		// Checked first, so a child activity that asked to go home closes this screen as well,
		// whatever the request code.
		if (Common.goHome) {
			finish(); // Must have called activity performed it
			return;
		}
		// Returning from ItemLocations reruns the query so changed stock and locations are shown.
		if (requestCode == 2000) {
			searchItems();
			return;
		}
		if (requestCode == 9000 && code == 1) {
			createItemLine();
			return;
		}
		// Passes result 1 up to this activity's caller and closes.
		if (requestCode == 9107 && code == 1) {
			setResult(1, new Intent());
			finish();
		}
		if (requestCode == 9109 && code == 1)// Barcode scanner
			handleBarcode(Common.barcode);
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		int row = Grid1.getRowById(id);
		// Returning false leaves the long click unconsumed.
		return false;
	}

}
