/*
 * Shows one stock item, found in Items by Common.itemKey, above an editable grid of its Locations
 * rows, with an on-screen keyboard and add, delete and confirm buttons. onCreate adds the views
 * top to bottom, then loadGrid fills the grid. A tap on a grid cell selects it and copies its text
 * into field 9000. Keyboard keys then edit that cell, and each edit is written to the database at
 * once through updateLine, which marks the row with Action 'U'. Adding a row inserts it with
 * Action 'I'; deleting, after a yes/no dialog, marks it 'D' and keeps the row.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatia.handywms.Keyboard.Keyboard;

/**
 * Implements both listeners, so the buttons, keyboard keys and grid cells are all dispatched by
 * view id in onClick.
 */
public class ItemLocations extends Activity
        implements View.OnClickListener, View.OnLongClickListener {

    private LinearLayout root;
    private LinearLayout keyboardArea;
    /**
     * Id of the highlighted grid cell; -1 means no cell is selected, and the keyboard handlers do
     * nothing while it is -1.
     */
    private int selectedId;
    private int selectedRow;
    private int selectedCol;
    private Grid Grid1;
    /**
     * When true, the next key press replaces the cell text instead of appending to it. Any edit
     * sets it back to false.
     */
    boolean clearField;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setResolution(this);
        root = new LinearLayout(this);
        root.setBackgroundColor(Color.WHITE);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Utils.CreateTitle(this, "בחירת פריט"));
        // The order of these calls is the top-to-bottom order of the screen, since each one
        // appends to root.
        drawItemProperties();
        initGrid();
        drawSelectedField();
        drawCmdLine();
        drawKeyboard();
        setContentView(root);
        // The grid is filled only after the whole view tree exists.
        loadGrid();
        selectedId = -1;
    }

    private void drawSelectedField() {
        LinearLayout lr;
        lr = new LinearLayout(this);
        lr.setGravity(Gravity.RIGHT);
        // Cell 9000 mirrors the selected grid cell. updateLine reads it as the value to store, so
        // every edit sets it first.
        lr.addView(Utils.CreateCell(this, 9000, "", Color.LTGRAY, Color.WHITE,
                Color.BLACK, Gravity.RIGHT, 478, Utils.stdFont));
        root.addView(Utils.CreatePadding(this, FrameLayout.LayoutParams.FILL_PARENT, 10));
        root.addView(lr);
        root.addView(Utils.CreatePadding(this, FrameLayout.LayoutParams.FILL_PARENT, 10));
    }

    private void drawCmdLine() {
        LinearLayout lr;
        Integer[] prop;
        prop = null;
        // prop holds button width, button height, gap between buttons and vertical padding. A
        // deviceCode other than 0, 1, 10 or 11 leaves prop null, and the indexing below throws.
        if (Utils.deviceCode == 0)
            prop = new Integer[]{100, 40, 10, 10};
        if (Utils.deviceCode == 1)
            prop = new Integer[]{100, 80, 10, 3};
        if (Utils.deviceCode == 10)
            prop = new Integer[]{100, 40, 10, 10};
        if (Utils.deviceCode == 11)
            prop = new Integer[]{100, 50, 10, 5};

        lr = new LinearLayout(this);
        lr.setGravity(Gravity.CENTER);
        // Ids 20003, 20002 and 20001 are matched in onClick as confirm, delete and add.
        lr.addView(Utils.createButton(this, "אשר",
                HandyColor.ButtonBackColor, prop[0], prop[1], Utils.bigFont, 20003));
        lr.addView(Utils.CreatePadding(this, prop[2], LinearLayout.LayoutParams.FILL_PARENT));
        lr.addView(Utils.createButton(this, "מחק",
                HandyColor.ButtonBackColor, prop[0], prop[1], Utils.bigFont, 20002));
        lr.addView(Utils.CreatePadding(this, prop[2], LinearLayout.LayoutParams.FILL_PARENT));
        lr.addView(Utils.createButton(this, "הוסף",
                HandyColor.ButtonBackColor, prop[0], prop[1], Utils.bigFont, 20001));
        root.addView(Utils.CreatePadding(this, FrameLayout.LayoutParams.FILL_PARENT, prop[3]));
        root.addView(lr);
        root.addView(Utils.CreatePadding(this, FrameLayout.LayoutParams.FILL_PARENT, prop[3]));
    }

    private void drawItemProperties() {
        Cursor c;
        Integer[] prop;
        String itemName;
        int stock;
        LinearLayout lr;


        // sqlText doubles any quote in the key, so the key cannot end the SQL string early.
        c = DBAdapter.runQuery("SELECT * FROM Items WHERE ItemKey = '" +
                sqlText(Common.itemKey) + "'");

        itemName = DBAdapter.GetTextField(c, "ItemName");
        stock = DBAdapter.GetIntField(c, "Stock");
        c.close();


        // prop[0] is the width of the value cells and prop[1] the width of the label cells.
        prop = null;
        if (Utils.deviceCode == 0)
            prop = new Integer[]{390, 80};
        if (Utils.deviceCode == 1)
            prop = new Integer[]{390, 80};
        if (Utils.deviceCode == 10)
            prop = new Integer[]{399, 80};
        if (Utils.deviceCode == 11)
            prop = new Integer[]{390, 80};


        lr = new LinearLayout(this);
        lr.setBackgroundColor(Color.LTGRAY);
        lr.setGravity(Utils.gravityHeb);
        lr.addView(Utils.CreateCell(this, 10002, Common.itemKey, Color.LTGRAY, Color.WHITE,
                Color.BLACK, Utils.gravityHeb, prop[0], Utils.stdFont));
        lr.addView(Utils.CreateCell(this, 10001, "מפתח פריט:", Color.LTGRAY,
                Color.LTGRAY, Color.BLACK, Utils.gravityHeb, prop[1], Utils.stdFont));
        root.addView(lr);
        lr = new LinearLayout(this);
        lr.setBackgroundColor(Color.LTGRAY);
        lr.setGravity(Utils.gravityHeb);
        lr.addView(Utils.CreateCell(this, 10004, itemName, Color.LTGRAY, Color.WHITE,
                Color.BLACK, Utils.gravityHeb, prop[0], Utils.stdFont));
        lr.addView(Utils.CreateCell(this, 10003, "שם הפריט:", Color.LTGRAY,
                Color.LTGRAY, Color.BLACK, Utils.gravityHeb, prop[1], Utils.stdFont));
        root.addView(lr);
        lr = new LinearLayout(this);
        lr.setBackgroundColor(Color.LTGRAY);
        lr.setGravity(Utils.gravityHeb);
        // Stock is shown with a thousands separator, e.g. 12345 becomes "12,345".
        lr.addView(Utils.CreateCell(this, 10004, Utils.Format(stock, "#,###"), Color.LTGRAY, Color.WHITE,
                Color.BLACK, Utils.gravityHeb, prop[0], Utils.stdFont));
        lr.addView(Utils.CreateCell(this, 10003, "מלאי:", Color.LTGRAY,
                Color.LTGRAY, Color.BLACK, Utils.gravityHeb, prop[1], Utils.stdFont));
        root.addView(lr);
        root.addView(Utils.CreatePadding(this, 1, 5));
    }

    private void drawKeyboard() {
        keyboardArea = new LinearLayout(this);
        keyboardArea.setOrientation(LinearLayout.VERTICAL);
        // Character keys get id 5001, which onClick passes to onKeyboardClick. The built keyboard
        // is read from the static Keyboard.keybd.
        Keyboard.showKeyboard(this, Keyboard.ENGLISH, 5001);
        keyboardArea.addView(Keyboard.keybd);
        root.addView(keyboardArea);
        root.addView(Utils.CreatePadding(this, FrameLayout.LayoutParams.FILL_PARENT, 10,
                Color.LTGRAY));
    }

    private void initGrid() {
        Integer[] prop;

        prop = null;
        // prop[0] to prop[5] are the widths of grid columns 0 to 5, and prop[8] is passed to the
        // Grid constructor.
        if (Utils.deviceCode == 0)
            prop = new Integer[]{0, 80, 0, 60, 218, 120, 100, 100, 280};
        if (Utils.deviceCode == 1)
            prop = new Integer[]{96, 50, 45, 45, 180, 60, 80, 80, 80};
        if (Utils.deviceCode == 10)
            prop = new Integer[]{200, 40, 50, 50, 85, 50, 170, 70, 320};
        if (Utils.deviceCode == 11)
            prop = new Integer[]{100, 40, 30, 30, 206, 70, 80, 80, 150};

        // A six-column grid with base id 2000; onClick treats ids 2006 to 2999 as cell clicks.
        Grid1 = new Grid(this, 6, prop[8], 2000);
        Grid1.setFontSize(Utils.stdFont);
        // Column indexes here must match the setColText indexes in loadGrid.
        Grid1.setColProperties(0, "LocationRemark", "הערה לאיתור", prop[0], Gravity.RIGHT);
        Grid1.setColProperties(1, "ShelfStock", "נספר", prop[1], Gravity.RIGHT);
        Grid1.setColProperties(2, "FullShelf", "מדף מלא", prop[2], Gravity.RIGHT);
        Grid1.setColProperties(3, "Pack", "באריזה", prop[3], Gravity.RIGHT);
        Grid1.setColProperties(4, "Barcode", "ברקוד", prop[4], Gravity.RIGHT);
        Grid1.setColProperties(5, "Location", "איתור", prop[5], Gravity.RIGHT);
        root.addView(Grid1.getGridHeader());
        root.addView(Grid1.getGrid());
    }

    private void loadGrid() {
        Cursor c;
        String sql;


        // Rows come in Seq order, so a row added by insertNewLine, which has the highest Seq,
        // appears last.
        sql = "SELECT ID, Location, Barcode, Remark, Pack, FullShelf, ShelfStock\n" +
                "FROM Locations\n" +
                "WHERE ItemKey = '" + sqlText(Common.itemKey) + "'\n" +
                "ORDER BY Seq";

        c = DBAdapter.runQuery(sql);
        // Clearing first lets insert and delete call this again without duplicating rows.
        Grid1.Clear();
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            // The setColText calls fill the pending row, and addRow commits it.
            Grid1.setColText(0, DBAdapter.GetTextField(c, "Remark"));
            Grid1.setColText(1, DBAdapter.GetTextField(c, "ShelfStock"));
            Grid1.setColText(2, DBAdapter.GetTextField(c, "FullShelf"));
            Grid1.setColText(3, DBAdapter.GetTextField(c, "Pack"));
            Grid1.setColText(4, DBAdapter.GetTextField(c, "Barcode"));
            Grid1.setColText(5, DBAdapter.GetTextField(c, "Location"));
            // The row's database ID is stored as its item data, and updateLine and deleteLine read
            // it back to build their WHERE ID clause.
            Grid1.addRow(DBAdapter.GetIntField(c, "ID"));
        }
        c.close();
    }

    private void onGridClick(int id) {
        // Restores the previous cell's normal colour before highlighting the new one.
        if (selectedId > -1) Grid1.setCellBackColor(selectedId, Grid1.getGridBackColor());
        selectedId = id;
        Grid1.setCellBackColor(id, Color.CYAN);
        selectedRow = Grid1.getRowById(id);
        selectedCol = Grid1.getColById(id);
        LogW.d("ItemLocations", "row = " + selectedRow + "   col = " + selectedCol);
        Utils.setCellText(this, 9000, Grid1.getCellText(selectedRow, selectedCol));
        // For columns 2 to 4 the first key replaces the text. With "12" in column 3, pressing "5"
        // gives "5", not "125".
        clearField = (selectedCol >= 2) && (selectedCol <= 4);
    }

    private void onKeyboardClick(TextView tv) {
        String str;
        if (selectedId == -1) return;
        str = (String) tv.getText();
        // Other columns append, e.g. "12" plus "3" gives "123".
        if (!clearField) str = Grid1.getCellText(selectedRow, selectedCol) + str;
        Utils.setCellText(this, 9000, str);
        Grid1.setCellText(selectedRow, selectedCol, str);
        clearField = false;
        updateLine();
    }

    private void onKeyboardBackSpace() {
        String str;

        if (selectedId == -1) return;
        str = Grid1.getCellText(selectedRow, selectedCol);
        // An empty cell has nothing to remove, so no database write is made.
        if (str.length() == 0) return;
        str = str.substring(0, str.length() - 1);
        Utils.setCellText(this, 9000, str);
        Grid1.setCellText(selectedRow, selectedCol, str);
        clearField = false;
        updateLine();
    }

    private void onKeyboardClear() {
        if (selectedId == -1) return;
        Utils.setCellText(this, 9000, "");
        Grid1.setCellText(selectedRow, selectedCol, "");
        clearField = false;
        updateLine();
    }

    private void updateLine() {
        String sql;
        // Each edit sets Action to 'U'. The if-chain below picks the database column from
        // selectedCol.
        sql = "UPDATE Locations SET Action = 'U', ";
        // The typed text is bound as a parameter. Numeric columns take it as a number, so an
        // emptied cell is 0.
        if (selectedCol == 1)
            sql = sql + "Remark = ?";
        if (selectedCol == 2)
            sql = sql + "ShelfStock = CAST(? AS NUMERIC)";
        if (selectedCol == 3)
            sql = sql + "FullShelf = CAST(? AS NUMERIC)";
        if (selectedCol == 4)
            sql = sql + "Pack = CAST(? AS NUMERIC)";
        if (selectedCol == 5)
            sql = sql + "Barcode = ?";
        if (selectedCol == 6)
            sql = sql + "Location = ?";
        // The row's ID comes from the item data stored by loadGrid.
        sql = sql + " WHERE ID = " + Grid1.getItemData(selectedRow);
        Log.d("ItemLocations", sql);
        DBAdapter.runCommand(sql, new Object[] { Utils.getCellText(this, 9000) });
    }

    private void insertNewLine() {
        Cursor c;
        String sql;
        Integer seq, id;

        // The next Seq counts only this item's rows, e.g. a maximum Seq of 3 gives 4.
        sql = "SELECT MAX(Seq)\n" +
                "FROM Locations\n" +
                "WHERE ItemKey = '" + sqlText(Common.itemKey) + "'\n";
        c = DBAdapter.runQuery(sql);
        seq = c.getInt(0) + 1;
        c.close();

        // The next ID is one above the largest ID in the whole table, not just this item's rows.
        sql = "SELECT MAX(ID)\n" +
                "FROM Locations\n";
        c = DBAdapter.runQuery(sql);
        id = c.getInt(0) + 1;
        c.close();

        // A new row starts with Pack 1, zero counts and empty text fields.
        sql = "INSERT INTO Locations (Action, ID, ItemKey, Seq, Location, Barcode, Pack, FullShelf, ShelfStock, Remark) " +
                "VALUES ('I'," + id.toString() + ",'" + sqlText(Common.itemKey) + "'," + seq.toString() +
                ",'','',1,0,0,'')";
        Log.d("ItemLocations", sql);
        DBAdapter.runCommand(sql);
        loadGrid();
    }

    private static String sqlText(Object value) {
        // Doubles every single quote, e.g. O'Neil becomes O''Neil. String.valueOf turns null into
        // the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    private void deleteLine() {
        String sql;
        // Returns without change when selectedRow is 0.
        if (selectedRow == 0) return;
        // The row is marked 'D' and its Remark replaced rather than deleted, so loadGrid, which
        // does not filter on Action, still shows it.
        sql = "UPDATE Locations SET Action = 'D', Remark = '*** מבוטל ***' WHERE ID = " +
                Grid1.getItemData(selectedRow);
        Log.d("ItemLocations", sql);
        DBAdapter.runCommand(sql);
        loadGrid();
    }

    @Override
    public void onClick(View v) {
        Integer id = v.getId();
        LogW.d("ItemLocations", id.toString());

        // Ids 700, 701 and 1111 close this screen. Id 799 also sets Common.goHome before closing.
        if ((id == 700) ||
                (id == 701) ||
                (id == 1111)) {
            finish();
            return;
        }

        if (id == 799) {
            Common.goHome = true;
            finish();
            return;
        }


        if ((id >= 2006) && (id <= 2999)) {
            onGridClick(id);
            return;
        }

        if (id == 5001) {
            onKeyboardClick((TextView) v);
            return;
        }
        if (id == 5012) {
            onKeyboardBackSpace();
            return;
        }
        if (id == 5013) {
            onKeyboardClear();
            return;
        }

        // Swaps the keyboard layout. The new keyboard is shown again only if Keyboard.opened is
        // set. This branch has no return, and the later id checks do not match these ids.
        if ((id == 5022) || (id == 5023) || (id == 5024)) {
            keyboardArea.removeAllViews();
            if (id == 5022)
                Keyboard.showKeyboard(this, Keyboard.HEBREW, 5001);
            if (id == 5023)
                Keyboard.showKeyboard(this, Keyboard.ENGLISH, 5001);
            if (id == 5024)
                Keyboard.showKeyboard(this, Keyboard.SYMBOL, 5001);
            if (Keyboard.opened) keyboardArea.addView(Keyboard.keybd);
        }
        if (id == 20001) {
            insertNewLine();
            return;
        }
        if (id == 20002) {
            // With selectedRow 0 a message box is shown. Otherwise a yes/no dialog starts with
            // request code 20002, whose answer arrives in onActivityResult.
            if (selectedRow == 0) {
                Utils.msgText = "לא בחרת שורה למחיקה";
                Common.msgBackColor = 0xffffc0c0;
                startActivity(new Intent(this, MsgBox.class));
            } else {
                Common.msgText = "האם למחוק את השורה שנבחרה?";
                Common.msgBackColor = 0xffffc0c0;
                startActivityForResult(new Intent(this, MsgboxYesNo.class), 20002);
            }
            return;
        }
        if (id == 20003) {
            finish();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Locations", Integer.toString(requestCode) + ":" + Integer.toString(resultCode));
        if (requestCode == 20002) {
            // Only result code 1 from that dialog leads to deleteLine; any other result leaves the
            // row as it is.
            if (resultCode == 1) {
                deleteLine();
                return;
            }
        }
    }


    @Override
    public boolean onLongClick(View arg0) {
        // Returning false leaves long clicks unhandled, so they go on to normal processing.
        return false;
    }

}
