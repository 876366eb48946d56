/*
 * Settings Activity built entirely in code. It shows the device type and screen size, the file
 * server mode, the barcode scanner state and the font size, followed by a grid of button color
 * choices, all inside a ScrollView. onClick routes taps by view id. Most handlers flip a static
 * field on AppDefs, Utils, HandyColor or FtpCommon, rewrite the row's value label through
 * Utils.setCellText, and save the new value with an UPDATE on the AppDefs table through DBAdapter.
 * The font row opens SelectFont, and when that returns, the current sizes are saved and this
 * screen closes.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Properties extends Activity implements OnClickListener {

    private ScrollView scroll;
    private LinearLayout root;
    /**
     * Kept as a field so changeButtonColor can rebuild the color header button in place.
     */
    private LinearLayout row4;
    private int keybdColor = 0xFF80C0FF;
    /**
     * Defaults in pixels for row height, color button width and header label width. onCreate
     * replaces them for some Utils.deviceCode values.
     */
    private int height = 25;
    private int width = 110;
    private int headerWidth = 180;
    /**
     * Holds the view id of the font cell being edited, which selectCurrentFont sets to 1001 to
     * 1005. Until then it holds the value of Utils.bigFont.
     */
    private int currentFont = Utils.bigFont;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Utils.setResolution(this);


        // Only codes 0, 1, 10 and 11 change the sizes. Any other code keeps 180 for the header,
        // 110 for the width and 25 for the height.
        if (Utils.deviceCode == 0) {
            headerWidth = 200;
            width = 110;
            height = 30;
        }
        if (Utils.deviceCode == 1) {
            headerWidth = 110;
            width = 110;
            height = 60;
        }
        if (Utils.deviceCode == 10) {
            headerWidth = 120;
            width = 110;
            height = 25;
        }

        if (Utils.deviceCode == 11) {
            headerWidth = 110;
            width = 110;
            height = 40;
        }

        Log.d("Properties", Integer.toString(Utils.deviceCode) + ":" + Integer.toString(height));

        root = new LinearLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setOrientation(LinearLayout.VERTICAL);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // title
        root.addView(Utils.CreateTitle(this, "הגדרות מערכת"));

        LinearLayout row;
        String stype;
        stype = "";
        if (Utils.DeviceIsTablet)
            stype = "טבלט";

        else
            stype = "טלפון";

        // A 1200 by 1920 tablet, for example, gets the tablet word followed by "1,200 * 1,920",
        // and then the inch figures from getDeviceType.
        stype = stype + " " + Utils.Format(metrics.widthPixels, "#,###");
        stype = stype + " * " + Utils.Format(metrics.heightPixels, "#,###");

        stype = stype + getDeviceType();

        // first row - display device type (tablet / phone)
        row = new LinearLayout(this);
        row.setBackgroundColor(Color.LTGRAY);
        row.setGravity(Utils.gravityHeb);

        // Each row is 475 px wide, so the value label takes whatever the header leaves. With
        // headerWidth 200, the value gets 275. Clicking id 1130 opens ShowDeviceProperties.
        row.addView(Utils.CreateLabel(this, stype, Color.WHITE, Color.BLACK, 475 - headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, 1130));
        row.addView(Utils.CreateLabel(this, "סוג מכשיר", Color.WHITE, Color.BLACK, headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, 1130));
        root.addView(row);

        root.addView(Utils.CreatePadding(this, 1, 1));

        // 2 row - display main/test
        String stest = FtpCommon.newHost;
        // Any host containing "filehost" is shown as the main server and every other host as the
        // test server. The 1115 click handler uses the same test.
        if (stest.contains("filehost"))
            stest = "ראשי";
        else
            stest = "טסטים";

        row = new LinearLayout(this);
        row.setBackgroundColor(Color.LTGRAY);
        row.setGravity(Utils.gravityHeb);
        row.addView(Utils.CreateLabel(this, stest, Color.WHITE, Color.BLACK, 475 - headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, 1115));
        row.addView(Utils.CreateLabel(this, "שרת קבצים", Color.WHITE, Color.BLACK, headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, -1));
        root.addView(row);
        root.addView(Utils.CreatePadding(this, 1, 1));

        // 3 row - display external barcode scanner
        String sbarcode = "לא מחובר";
        // Any nonzero value counts as connected.
        if (AppDefs.BarcodeScanerConnected != 0)
            sbarcode = "מחובר";

        row = new LinearLayout(this);
        row.setBackgroundColor(Color.LTGRAY);
        row.setGravity(Utils.gravityHeb);
        row.addView(Utils.CreateLabel(this, sbarcode, Color.WHITE, Color.BLACK, 475 - headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, 1116));
        row.addView(Utils.CreateLabel(this, "סורק ברקוד", Color.WHITE, Color.BLACK, headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, -1));
        root.addView(row);
        root.addView(Utils.CreatePadding(this, 1, 1));

        // 4 row - change font size
        row = new LinearLayout(this);
        row.setGravity(Utils.gravityHeb);
        row.setBackgroundColor(Color.LTGRAY);
        // The value cell shows the standard font size. Clicking it (id 1118) opens SelectFont.
        row.addView(Utils.CreateLabel(this, Integer.toString(Utils.stdFont), Color.WHITE, Color.BLACK, 475 - headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, 1118));
        row.addView(Utils.CreateLabel(this, "גודל גופן", Color.WHITE, Color.BLACK, headerWidth, height, Utils.gravityHeb + Gravity.CENTER_VERTICAL, Utils.bigFont, 0, -1));


        root.addView(row);

        root.addView(Utils.CreatePadding(this, 1, 1));

        // row 1 - select color for buttons from a list of colors
        int currentColor = HandyColor.colorIndex;
        root.addView(Utils.CreatePadding(this, 1, 15));

            row4 = new LinearLayout(this);
            row4.setGravity(Gravity.CENTER);
        row4.addView(Utils.createButton(this, "בחירת צבע כפתורים", 1, 480, height + 10, Utils.bigFont, 7003));
            root.addView(row4);
            root.addView(Utils.CreatePadding(this, 1, 5));

        row = new LinearLayout(this);
        row.setGravity(Utils.gravityHeb);
        // Each color button's id is 7200 plus its color index, for example blue is index 1 and id
        // 7201. changeButtonColor turns the id back into the index. The rows hold indexes 1 to 4,
        // then 6 to 9, then 5 and 10.
        row.addView(Utils.createButton(this, "כחול", 1, width, height + 10, Utils.bigFont, 7201, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));
        row.addView(Utils.createButton(this, "סגול", 2, width, height + 10, Utils.bigFont, 7202, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));
        row.addView(Utils.createButton(this, "כתום", 3, width, height + 10, Utils.bigFont, 7203, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));
        row.addView(Utils.createButton(this, "ירוק כהה", 4, width, height + 10, Utils.bigFont, 7204, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        root.addView(row);
        root.addView(Utils.CreatePadding(this, 1, 5));

        row = new LinearLayout(this);
        row.setGravity(Utils.gravityHeb);
        row.addView(Utils.createButton(this, "ירוק זית", 6, width, height + 10, Utils.bigFont, 7206, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        row.addView(Utils.createButton(this, "ורוד", 7, width, height + 10, Utils.bigFont, 7207, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        row.addView(Utils.createButton(this, "ירוק בהיר", 8, width, height + 10, Utils.bigFont, 7208, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        row.addView(Utils.createButton(this, "אדום", 9, width, height + 10, Utils.bigFont, 7209, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        root.addView(row);

        root.addView(Utils.CreatePadding(this, 1, 5));
        // last row - remaining color buttons

        row = new LinearLayout(this);
        row.setGravity(Utils.gravityHeb);

        row.addView(Utils.createButton(this, "טורקיז", 5, width, height + 10, Utils.bigFont, 7205, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        row.addView(Utils.createButton(this, "חום", 10, width, height + 10, Utils.bigFont, 7210, 1));
        row.addView(Utils.CreatePadding(this, 10, 0));

        root.addView(row);

        HandyColor.changeButtonColor(currentColor);

        root.addView(Utils.CreatePadding(this, 1, 30));

        scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.BLACK);
        scroll.addView(root);
        setContentView(scroll);
    }

    private String getDeviceType() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Inches are pixels divided by dots per inch along each axis. For example, 1080 by 2340 px
        // at 420 dpi gives about 2.57 by 5.57 inches and a diagonal of about 6.14.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        return "   x=" + Utils.Format(xInches, "0.00") + " y=" + Utils.Format(yInches, "0.00") + " size=" + Utils.Format((float) diagonalInches, "0.00") + "     ";
    }

    private void changeButtonColor(int bid) {
        // Id 7205, for example, stores color index 5. The header button is then rebuilt so it
        // shows the new color, and the index is saved.
        HandyColor.ButtonBackColor = bid - 7200;
        row4.removeAllViews();
        row4.addView(Utils.createButton(this, "בחירת צבע כפתורים", HandyColor.ButtonBackColor, 480, height + 10, Utils.bigFont, 7003, 1));

        String cmd = "UPDATE AppDefs SET ButtonColor = " + Integer.toString(HandyColor.ButtonBackColor);
        DBAdapter.runCommand(cmd);
    }

    private void selectCurrentFont(int bid) {
        int clr;

        // Only ids 1001 to 1005 are painted. The chosen cell gets the highlight color and the
        // others go back to white.
        for (int id = 1001; id <= 1005; id++) {
            LogW.d("Properties", Integer.toString(id));

            clr = Color.WHITE;
            if (id == bid)
                clr = 0xFFC0FFFF;

            findViewById(id).setBackgroundColor(clr);

        }

        currentFont = bid;
    }

    private void changeFont(String ss) {
        LogW.d("Properties", ss);
        // Integer.valueOf throws NumberFormatException if the tapped text is not a whole number.
        int font_size = Integer.valueOf(ss);

        LogW.d("Properties", Integer.toString(currentFont));
        TextView t = (TextView) findViewById(currentFont);

        // changeAllFonts comes back here with ids 1001 to 1005, which set their size even
        // without their views.
        if (t == null && (currentFont < 1001 || currentFont > 1005)) {
            changeAllFonts(ss);
            return;
        }

        if (t != null) {
            t.setText(ss);
            t.setTextSize(font_size);

            // The label twin of a font cell sits at id plus 100 (1101 to 1105). onClick maps those
            // ids back to 1001 to 1105 as well, so either cell selects the same font.
            t = (TextView) findViewById(currentFont + 100);
            t.setTextSize(font_size);
        }

        // The cell id picks which global size changes, for example 1003 sets stdFont. All five
        // sizes are then saved together, and the button text size follows stdFont.
        if (currentFont == 1001) Utils.tinyFont = font_size;
        if (currentFont == 1002) Utils.smallFont = font_size;
        if (currentFont == 1003) Utils.stdFont = font_size;
        if (currentFont == 1004) Utils.bigFont = font_size;
        if (currentFont == 1005) Utils.hugeFont = font_size;
        updateFontSizes();
        Utils.btnTextSize = Utils.stdFont;
    }


    private void changeAllFonts(String ss) {
        // Each pass sets currentFont so the call above updates that size. Afterwards currentFont
        // is left at 1005.
        for (int id = 1001; id <= 1005; id++) {
            currentFont = id;
            changeFont(ss);
        }
    }

    private void updateFontSizes() {
        String cmd;
        cmd = "UPDATE AppDefs SET TinyFont = " + Integer.toString(Utils.tinyFont) +
                ", SmallFont = " + Integer.toString(Utils.smallFont) +
                ", StdFont = " + Integer.toString(Utils.stdFont) +
                ", BigFont = " + Integer.toString(Utils.bigFont) +
                ", HugeFont = " + Integer.toString(Utils.hugeFont);
        DBAdapter.runCommand(cmd);
    }

    private void changeDefaultQty() {
        // Toggles between 0 and 1. Any nonzero value becomes 0.
        if (AppDefs.defaultQty == 0) AppDefs.defaultQty = 1;
        else AppDefs.defaultQty = 0;

        int res = 1111;
        Utils.setCellText(this, res, Integer.toString(AppDefs.defaultQty));

        String cmd = "UPDATE AppDefs SET DefaultQty = " + Integer.toString(AppDefs.defaultQty);
        DBAdapter.runCommand(cmd);
    }

    private void changePackEntry() {
        if (AppDefs.packEntry == 0) AppDefs.packEntry = 1;
        else AppDefs.packEntry = 0;

        // For a CompanyID containing "113", packEntry is forced to 0 after the toggle, so the row
        // keeps showing single units.
        if (AppDefs.CompanyID.contains("113"))
            AppDefs.packEntry = 0;

        int res = 1112;
        Utils.setCellText(this, res, AppDefs.packEntry == 1 ? "אריזות" : "בודדים");

        String cmd = "UPDATE AppDefs SET packEntry = " + Integer.toString(AppDefs.packEntry);
        DBAdapter.runCommand(cmd);
    }

    private void changeNettoChange() {
        if (AppDefs.nettoChange == 0) AppDefs.nettoChange = 1;
        else AppDefs.nettoChange = 0;

        int res = 1113;
        Utils.setCellText(this, res, AppDefs.nettoChange == 1 ? "שנה ברוטו" : "חשב הנחה");

        String cmd = "UPDATE AppDefs SET nettoChange = " + Integer.toString(AppDefs.nettoChange);
        DBAdapter.runCommand(cmd);
    }

    @Override
    public void onClick(View v) {
        int lid = v.getId();

        LogW.d("Properties.OnClick", Integer.toString(lid));

        // Ids 700 and 701 simply close the screen. Id 799 also sets Common.goHome before closing.
        if (lid == 700 || (lid == 701)) {
            finish();
            return;
        }

        if (lid == 799) {
            Common.goHome = true;
            finish();
            return;
        }

        // Folds ids 1101 to 1110 onto 1001 to 1010, so label cells and value cells act alike.
        if (lid >= 1101 && lid <= 1110) lid -= 100;

        if (lid >= 1001 && lid <= 1010) {
            selectCurrentFont(lid);
            return;
        }

        if (lid == 1111) {
            changeDefaultQty();
            return;
        }

        if (lid == 1112) {
            changePackEntry();
            return;
        }

        if (lid == 1113) {
            changeNettoChange();
            return;
        }

        // The host switch lives only in FtpCommon.newHost. Unlike the other toggles, no database
        // update is run here.
        if (lid == 1115) {
            String ss = FtpCommon.newHost;
            if (ss.contains("filehost")) {
                FtpCommon.newHost = "203.0.113.23";
                Utils.setCellText(this, 1115, "טסטים");
            } else {
                FtpCommon.newHost = "ftp.filehost.example";
                Utils.setCellText(this, 1115, "ראשי");
            }
        }

        if (lid == 1116) {
            if (AppDefs.BarcodeScanerConnected == 0) {
                AppDefs.BarcodeScanerConnected = 1;
                Utils.setCellText(this, 1116, "מחובר");
            } else {
                AppDefs.BarcodeScanerConnected = 0;
                Utils.setCellText(this, 1116, "לא מחובר");
            }
            // The int is concatenated straight into the statement, so the stored value is 0 or 1.
            DBAdapter.runCommand("UPDATE AppDefs SET BarcodeScanerConnected = " + AppDefs.BarcodeScanerConnected);
        }

        // The request code 1118 is matched again in onActivityResult.
        if (lid == 1118)
            startActivityForResult(new Intent(this, SelectFont.class), 1118);

        if (lid == 1119) {
            if (AppDefs.sortCatalog == 0) AppDefs.sortCatalog = 1;
            else AppDefs.sortCatalog = 0;
            // 0 shows editing order and 1 shows item-number order, matching the stored value.
            if (AppDefs.sortCatalog == 0)
                Utils.setCellText(this, 1119, "לפי סדר עריכה");
            else
                Utils.setCellText(this, 1119, "לפי מספרי פריט");

            DBAdapter.runCommand("UPDATE AppDefs SET sortCatalog = " + AppDefs.sortCatalog);
        }

        if (lid == 1120) {
            if (AppDefs.stockOverflow == 0) AppDefs.stockOverflow = 1;
            else AppDefs.stockOverflow = 0;
            // Stored 0 displays "yes" and stored 1 displays "no".
            if (AppDefs.stockOverflow == 0)
                Utils.setCellText(this, 1120, "כן");
            else
                Utils.setCellText(this, 1120, "לא");

            DBAdapter.runCommand("UPDATE AppDefs SET StockOverflow = " + AppDefs.stockOverflow);
        }

        if (lid == 1130)
            startActivityForResult(new Intent(this, ShowDeviceProperties.class), 1130);

        if (lid == 2001) { // change font value
            // The tapped TextView's own text is the new size. The cast assumes getText returns a
            // String.
            changeFont((String) ((TextView) v).getText());
            return;
        }


        // Ids 7200 to 7210 all count as color choices, so 7200 would store index 0.
        if (lid >= 7200 && lid <= 7210) {
            changeButtonColor(lid);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogW.d("Properties", Integer.toString(requestCode) + ":" + Integer.toString(resultCode));
        // For 1114, the label is rebuilt from AppDefs: MarkType 2 shows sales over the last
        // MarkDays days, and any other type shows sales since the start of the month.
        if (requestCode == 1114) {
            String ss;
            if (AppDefs.MarkType == 2)
                ss = "מכירה ב- " + AppDefs.MarkDays + " ימים אחרונים";
            else
                ss = "מכירה מתחילת החודש";
            Utils.setCellText(this, 1114, ss);

            return;
        }

        // On return from SelectFont, the sizes are saved and this screen closes, whatever
        // resultCode is.
        if (requestCode == 1118) {
            updateFontSizes();
            finish();
            return;
        }
    }
}
