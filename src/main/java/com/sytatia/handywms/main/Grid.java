/*
 * Builds a scrollable table out of nested LinearLayouts and TextViews, with a header row built
 * separately from the body rows. Sizes are given in units of a 480x800 screen and scaled by static
 * factors that createGrid computes, so createGrid must run before any other method that builds
 * views; the one-argument constructor leaves it uncalled. Every cell gets a view id derived from
 * its row, column and firstID, and the cell getters and setters find cells again through
 * activity.findViewById with that id. Each body row also carries an int, a String and a float in
 * three parallel lists indexed by row minus one.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

//**********************************************************************************************************************
public class Grid {
   /**
    * The host Activity; it is cast to View.OnClickListener for every header and body cell, and to
    * View.OnLongClickListener when longClick is on, so it must implement those interfaces.
    */
   private Activity activity;
   /**
    * Base of the id range: header cells take firstID plus the 0-based column, and body row r takes
    * firstID + r*nCols onward.
    */
   private int firstID = 10;
   private int nCols, nRows;
   private int fontSize = Utils.stdFont;
   private int hdrBackColor = Color.rgb(255, 153, 0);
   private int hdrTextColor = Color.BLACK;
   private int celBackColor = Color.WHITE;
   private int celTextColor = Color.BLACK;
   /**
    * Parallel per-row lists; row numbers are 1-based, so row n is stored at index n-1.
    */
   private ArrayList<Integer> itemData;
   private ArrayList<Float> rowSum;
   private ArrayList<String> rowText;
   /**
    * Per-column settings, indexed by 0-based column and sized to nCols in createGrid.
    */
   private String[] colName, colText, colTitle;
   private Integer[] colWidth, colGravity, colBackColor, colTextColor;
   private Boolean[] colHebText;

   private ScrollView gridView;
   private LinearLayout gridBody;

   /**
    * Static, so every Grid shares the scale factors and row height set by the most recent
    * createGrid.
    */
   private static float wFactor, hFactor;
   private static int rowHeight = 30;

   /**
    * Only stored and returned; nothing here colors or otherwise marks the selected row.
    */
   private int selectedRow = -1;
   private boolean longClick = false;

   //*******************************************************************************************************************
   //***   Grid
   //*******************************************************************************************************************
   public Grid(Activity parent) {
      activity = parent;
   }
   public Grid(Activity parent, int nColumns, int gridHeight, int viewId) {
      activity = parent;
      createGrid(parent, nColumns, gridHeight, viewId);
   }
   /**
    * Sets scaling, creates the ScrollView and its vertical body, and resets all row and column
    * state; viewId becomes firstID.
    */
   public void createGrid(Activity parent, int nColumns, int gridHeight, int viewId) {

      setResolution(parent);
      gridView = new ScrollView(parent);
      // For example, a height of 400 on a 1280-pixel-tall screen gives hFactor 1.6 and 640 pixels.
      int hh = (int)(gridHeight * hFactor);
      gridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hh));

      gridBody = new LinearLayout(parent);
      gridBody.setOrientation(LinearLayout.VERTICAL);
      // The light gray shows through the gaps left by padding views and row heights, drawing the
      // grid lines.
      gridBody.setBackgroundColor(Color.LTGRAY);
      gridView.addView(gridBody);

      firstID = viewId;
      nRows = 0; nCols = nColumns;

      itemData  = new ArrayList<Integer>();
      rowText   = new ArrayList<String>();
      rowSum    = new ArrayList<Float>();
      colName   = new String[nCols];
      colText   = new String[nCols];
      colTitle  = new String[nCols];
      colWidth  = new Integer[nCols];
      colGravity = new Integer[nCols];
      colBackColor = new Integer[nCols];
      colTextColor = new Integer[nCols];
      colHebText   = new Boolean[nCols];
      // A color of -1 means the column falls back to the grid-wide color; width 100 and right
      // gravity are the defaults until setColProperties runs.
      for(int i=0; i<nCols; i++) {
         colWidth[i] = 100;
         colGravity[i]  = Gravity.RIGHT;
         colBackColor[i] =  -1;
         colTextColor[i] =  -1;
         colHebText[i] = false;
      }
   }
   /**
    * Returns a new header row view each call, for the caller to place outside the scrolling body;
    * column titles, widths and longClick must be set first.
    */
   public LinearLayout getGridHeader() {

      // The header takes its colors from the current HandyColor theme, so changeButtonColor should
      // run before this.
      hdrBackColor = HandyColor.lastColor;
      hdrTextColor = HandyColor.textColor;

      LinearLayout layout = new LinearLayout(activity);
      // The row is 2 pixels taller than its cells, leaving a gray strip under them.
      int hh = (int)(rowHeight * hFactor + 2);

      layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hh));
      layout.setBackgroundColor(Color.LTGRAY);
      layout.setGravity(Gravity.RIGHT);

      for(int col = 0; col < nCols; col++) {
         // A 1-unit gray separator precedes each column of positive width, so zero-width columns
         // add no separator.
         if(colWidth[col] > 0) layout.addView(createPadding(activity, 1, -1));
         layout.addView(createHeaderCell(activity, col));
      }
      layout.addView(createPadding(activity, 1, -1));
      return layout;
   }
   public View getGrid() {
      return gridView;
   }

   //################################  Header  #######################################################################
   //
   private View createHeaderCell(Activity activity, int col) {

      LinearLayout cell = new LinearLayout(activity);
      cell.setOrientation(LinearLayout.VERTICAL);
      // Widths scale by wFactor: width 100 on a 720-pixel-wide screen (wFactor 1.5) gives 150
      // pixels.
      int w = (int)(colWidth[col] * wFactor);
      int h = (int)(rowHeight * hFactor);
      cell.setLayoutParams(new FrameLayout.LayoutParams(w, h));
      cell.setBackgroundColor(hdrBackColor);
      cell.setGravity(Gravity.CENTER);
      cell.addView(createPadding(activity, -1, 1));
      cell.addView(createHeaderText(col));

      return cell;
   }
   public TextView createHeaderText(int col) {

      TextView textView;
      textView = new TextView(activity);
      textView.setText(colTitle[col]);
      textView.setTextColor(hdrTextColor);

      textView.setTextSize(fontSize);
      textView.setTypeface(null, Typeface.BOLD);
      textView.setGravity(Gravity.CENTER);
      textView.setSingleLine();
      // Header ids run from firstID to firstID+nCols-1, which getRowById maps to row 0.
      textView.setId(col + firstID);
      textView.setOnClickListener((View.OnClickListener)activity);

      if(longClick == true) textView.setOnLongClickListener((View.OnLongClickListener)activity);

      return textView;
   }
   /**
    * Column is 0-based here; width is in 480-wide base units, and a width of 0 hides the column.
    */
   public void setColProperties(int col, String name, String title, int width, int gravity) {

      colWidth[col] = width;
      colName[col] = name;
      colTitle[col] = title;
      colGravity[col] = gravity;
   }
   /**
    * Sets the starting text for this column in rows added afterwards; existing rows are not
    * changed.
    */
   public void setColText(int col, String text) {
      colText[col] = text;
   }
   /**
    * Only views created after this call get the long-click listener.
    */
   public void setLongClick(boolean onOff) {
      longClick = onOff;
   }

   //################################  Rows  #########################################################################
   //
   public int addRow() {

      LinearLayout layout = new LinearLayout(activity);
      int h = (int)(rowHeight * hFactor + 2);
      layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h));
      layout.setGravity(Gravity.RIGHT);
      // Incremented before the cells are built, because createRowText uses nRows as the new row's
      // number when assigning ids.
      nRows++;

      for(int col = 0; col < nCols; col++) {
         if(colWidth[col] > 0) layout.addView(createPadding(activity, 1, -1));       // Padding before
         layout.addView(createRowCell(activity, col));
      }
      layout.addView(createPadding(activity, 1, -1));       // Padding after
      gridBody.addView(layout);

      itemData.add(0);
      rowText.add("");         // must use add(), not set() while adding new row!
      rowSum.add(0f);
      // Returns the new 1-based row number.
      return nRows;
   }
   private View createRowCell(Activity activity, int col) {

      LinearLayout cell = new LinearLayout(activity);
      cell.setOrientation(LinearLayout.VERTICAL);
      int w = (int)(colWidth[col] * wFactor);
      int h = (int)(rowHeight * hFactor);
      cell.setLayoutParams(new FrameLayout.LayoutParams(w, h));
      cell.setBackgroundColor(celBackColor);
      cell.setGravity(Gravity.CENTER);
      cell.addView(createPadding(activity, -1, 1));
      cell.addView(createRowText(col));

      return cell;
   }
   public TextView createRowText(int col) {
      TextView textView;

      textView = new TextView(activity);
      textView.setBackgroundColor(celBackColor);
      textView.setText(colText[col]);
      // A per-column text color other than -1 overrides the grid-wide cell text color.
      textView.setTextColor(colTextColor[col] != -1 ? colTextColor[col] : celTextColor);

      textView.setTextSize(fontSize);
      textView.setTypeface(null, Typeface.NORMAL);
      textView.setGravity(colGravity[col]);
      textView.setSingleLine();
      // With nCols 3 and firstID 10, row 1's cells get ids 13, 14, 15; getId(1, 1) returns 13.
      textView.setId(nRows * nCols + col + firstID);
      textView.setOnClickListener((View.OnClickListener) activity);

      if(longClick == true) textView.setOnLongClickListener((View.OnLongClickListener)activity);

      return textView;
   }
   /**
    * Each overload adds a blank row, then stores its values at index n-1.
    */
   public int addRow(int item) {
      int n = addRow();
      itemData.set(n-1, item);
      return n;
   }
   public int addRow(String text) {
      int n = addRow();
      rowText.set(n-1, text);
      return n;
   }
   public int addRow(float rowsum) {
      int n = addRow();
      rowSum.set(n-1, rowsum);
      return n;
   }
   public int addRow(int item, String text) {
      int n = addRow();
      itemData.set(n-1, item);
      rowText.set(n-1, text);
      return n;
   }
   public int addRow(int item, float rowsum) {
      int n = addRow();
      itemData.set(n-1, item);
      rowSum.set(n-1, rowsum);
      return n;
   }
   /**
    * Removes body rows and their data but not the header; later rows reuse ids from row 1.
    */
   public void Clear() {

      nRows = 0;
      itemData.clear();
      rowText.clear();
      rowSum.clear();
      gridBody.removeAllViews();
      gridView.scrollTo(0,0);
      return;
   }

   /**
    * Column is 1-based here, as in getId; returns the first row whose cell text matches exactly,
    * or -1.
    */
   public int findRowByText(int col, String text) {
      TextView tv;
      int r = -1;

      for(int i = 1; i <= nRows; i++) {
         int id = getId(i, col);
         tv = (TextView)activity.findViewById(id);
         String s = (String) tv.getText();
         if(s.compareTo(text) == 0) {
            r = i;
            break;
         }
      }
      return r;
   }
   /**
    * Row and column are both 1-based: getId(2, 3) with nCols 3 and firstID 10 gives 6+3-1+10 = 18.
    */
   public int getId(int row, int col) {
      return (row*nCols+col-1+firstID);
   }
   /**
    * Integer division: id 15 with nCols 3 and firstID 10 gives 5/3 = 1; header ids give 0.
    */
   public int getRowById(int id) {
      return ((id - firstID) / nCols);
   }
   /**
    * Returns a 1-based column: id 15 gives 15 - 3 - 10 + 1 = 3.
    */
   public int getColById(int id) {
      return (id - (getRowById(id)*nCols) - firstID + 1);
   }
   public int getSelectedRow() {
      return selectedRow;
   }
   public String getCellText(int row, int col) {
      TextView tv;
      String s = "";

      int id = getId(row, col);
      tv = (TextView)activity.findViewById(id);
      s = (String)tv.getText();
      return s;
   }
   public String getColText(int col) {
      return colText[col];
   }
   public int getGridBackColor() {
      return celBackColor;
   }
   public int getItemData(int nRow) {
      return itemData.get(nRow - 1);
   }
   /**
    * Joins item values with a comma after each, e.g. "5,7," for two rows, and "" when there are
    * none.
    */
   public String getItemDataList() {
      String s = "";

      for(int i=1; i <= nRows; i++) {
         s += String.valueOf(itemData.get(i - 1)) + ",";
      }
      return s;
   }
   public int getRowsCount() {
      return nRows;
   }
   public float getRowSum(int nRow) {
      return rowSum.get(nRow - 1);
   }
   public String getRowText(int nRow) {
      return rowText.get(nRow - 1);
   }
   public void setCellText(int row, int col, String text) {
      TextView tv;

      int id = getId(row, col);
      tv = (TextView)activity.findViewById(id);
      tv.setText(text);
   }
   /**
    * Loops over 1-based columns 1..nCols, coloring both each TextView and its cell container.
    */
   public void setRowBackColor(int row, int color) {
      View v, r;

      for(int i = 1; i <= nCols; i++) {
         int id = getId(row, i);
         v = activity.findViewById(id);
         v.setBackgroundColor(color);
         // The parent is the cell LinearLayout, whose padding area would otherwise keep the old
         // color.
         r = (View)v.getParent();
         r.setBackgroundColor(color);
      }
   }
   public void setCellBackColor(int row, int col, int color) {
      View v, r;
      int id = getId(row, col);
      v = activity.findViewById(id);
      v.setBackgroundColor(color);
      r = (View)v.getParent();
      r.setBackgroundColor(color);
   }
   public void setCellBackColor(int id, int color) {
      View v, r;
      v = activity.findViewById(id);
      v.setBackgroundColor(color);
      r = (View)v.getParent();
      r.setBackgroundColor(color);
   }
   /**
    * Affects only rows added afterwards.
    */
   public void setGridColor(int bkColor, int txtColor) {
      celBackColor = bkColor;
      celTextColor = txtColor;
   }
   public void setRowTextColor(int row, int textColor) {
      TextView tv;

      for(int i = 1; i <= nCols; i++) {
         int id = getId(row, i);
         tv = (TextView)activity.findViewById(id);
         tv.setTextColor(textColor);
      }
   }
   public void setSelectedRow(int row) {
     selectedRow = row;
   }
   /**
    * Stores only the cell background, used by rows added afterwards.
    */
   public void setGridBackColor(int backColor,int textColor){
      celBackColor = backColor;
   }
   /**
    * Column is 0-based; pass -1 to return to the grid-wide text color.
    */
   public void setColTextColor(int col,int textColor){
      colTextColor[col] = textColor;
   }
   public void setFontSize(int sz) {
      fontSize = sz;
   }
   public void setItemData(int nRow, int item) {
      itemData.set(nRow-1, item);
   }

   //****  Padding  *****************************************************************************************************
   //
   public static TextView createPadding(Activity activity, int wd, int ht) {

      TextView textView = new TextView(activity);
      textView.setText("");
      // Sizes scale like cells; a negative unit such as -1 becomes a small negative size, e.g. -1
      // with wFactor 1.5 gives -1.
      textView.setWidth(((int) (wd * wFactor)));
      textView.setHeight(((int) (ht * hFactor)));
      return textView;
   }

   //****  setResolution  ***********************************************************************************************
   //
   private static void setResolution(Activity activity) {

      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int w = metrics.widthPixels;
      int h = metrics.heightPixels;
      int screenSize = 0;
      // For example, a 720x1280 screen gives wFactor 1.5 and hFactor 1.6.
      wFactor = (float)(w / 480.0);
      hFactor = (float)(h / 800.0);

      // Tablet adds 10 and landscape adds 1, so the four values 0, 1, 10 and 11 each select a row
      // height.
      if(Utils.DeviceIsTablet) screenSize += 10;
      if(w > h) screenSize++;

      if(screenSize==0) {
         rowHeight = 35;     // phone portrait
      }
      if(screenSize==1) {
         rowHeight = 70;     // phone landscape
      }
      if(screenSize==10) {
         rowHeight = 30;     // tablet portrait
      }
      if(screenSize==11) {
         rowHeight = 45;     // tablet landscape
      }
   }
}
