/*
 * Holds the application's settings in static fields that the rest of the program reads directly.
 * setCompanyDefs loads connection and user details from the Companies row selected by rowId, then
 * derives companyDir and isCustApp from them. setUserDefs and GetDefaultFontSizes copy display and
 * entry settings from the AppDefs table into these fields and into Utils and HandyColor.
 * initUserDefs inserts a default AppDefs row with a random eight-digit device code, for use when
 * that table is empty.
 */
package com.sytatia.handywms.main;

import android.database.Cursor;
import android.util.Log;

import java.util.Random;

public class AppDefs {
    /**
     * Row id of the chosen company, concatenated straight into the SQL of setCompanyDefs, so it
     * must be set before that call.
     */
    public static String rowId;
    public static String companyDir;
    public static int companyNum;
    public static String updateDbName;
    public static int worldID;
    public static String worldName;
    public static String CompanyID;
    public static String userCode;
    public static String ftpServerAddress;
    public static int ftpPort;
    public static String userName;
    public static String password;
    public static String userId;
    public static boolean isCustApp;
    public static int MarkType;
    public static int MarkDays;
    public static int ftpPassive;
    public static String dataDbName;
    public static String docsDbName;
    public static int packEntry;
    public static int selectedRow = 1;
    public static int stockOverflow;
    public static String agentCode = "";
    public static String agentName;
    public static String deviceId;
    public static String userField1 = "";
    public static int BarcodeScanerConnected;
    public static int defaultQty;
    public static String sdCard;
    public static int immediateCustSearch;
    public static int defaultCustSearch;
    public static int immediateItemSearch;
    public static int defaultItemSearch;
    public static boolean shabiCust;
    public static boolean withVat;
    public static String logDir;
    public static int sortCatalog;
    public static String companyName;

    public static String databaseDir;
    public static String deviceCode;

    public static int nettoChange;

    public static void setCompanyDefs() {
        Cursor cr;

        cr = DBAdapter.runQuery("SELECT * FROM Companies WHERE rowid = " + rowId);
        CompanyID = DBAdapter.GetTextField(cr, "CompanyID");
        // The same column is read both as text, into CompanyID, and as an integer, into
        // companyNum.
        companyNum = DBAdapter.GetIntField(cr, "CompanyID");
        companyName = DBAdapter.GetTextField(cr, "CompanyName");
        ftpServerAddress = DBAdapter.GetTextField(cr, "FtpServerAddress");
        ftpPort = DBAdapter.GetIntField(cr, "FtpPort");
        ftpPassive = DBAdapter.GetIntField(cr, "FtpPassive");
        userName = DBAdapter.GetTextField(cr, "UserName");
        password = DBAdapter.GetTextField(cr, "Password");
        userId = DBAdapter.GetTextField(cr, "UserID");
        agentName = DBAdapter.GetTextField(cr, "AgentName");
        userCode = DBAdapter.GetTextField(cr, "FtpDir");
        deviceId = DBAdapter.GetTextField(cr, "DeviceID");
        cr.close();
        // rowId and databaseDir must be set first; e.g. databaseDir "/data/", CompanyID "7" and
        // FtpDir "u1" give "/data/7/u1/".
        companyDir = databaseDir + CompanyID + "/" + userCode + "/";
        isCustApp = userCode.contains("user91");
        // deviceId must hold at least four characters, or substring(4) throws.
        Log.d("AppDefs", deviceId.substring(4) + "0000");
        // CompanyID must parse as an integer here, or Integer.valueOf throws
        // NumberFormatException.
        if (Integer.valueOf(CompanyID) == 113) userField1 = "ביטוח אשראי";
    }


    public static boolean setUserDefs() {
        Cursor cr;

        cr = DBAdapter.runQuery("SELECT * FROM AppDefs");
        // An empty table returns false and leaves every field unchanged.
        if (cr.getCount() == 0) {
            cr.close();
            return false;
        }

        Utils.tinyFont = DBAdapter.GetIntField(cr, "TinyFont");
        Utils.smallFont = DBAdapter.GetIntField(cr, "SmallFont");
        Utils.stdFont = DBAdapter.GetIntField(cr, "StdFont");
        Utils.bigFont = DBAdapter.GetIntField(cr, "BigFont");
        Utils.hugeFont = DBAdapter.GetIntField(cr, "HugeFont");
        selectedRow = DBAdapter.GetIntField(cr, "SelectedRow");
        defaultQty = DBAdapter.GetIntField(cr, "DefaultQty");
        packEntry = DBAdapter.GetIntField(cr, "PackEntry");
        nettoChange = DBAdapter.GetIntField(cr, "NettoChange");
        defaultItemSearch = DBAdapter.GetIntField(cr, "DefaultItemSearch");
        BarcodeScanerConnected = DBAdapter.GetIntField(cr, "BarcodeScanerConnected");
        deviceCode = DBAdapter.GetTextField(cr, "DeviceCode");
        HandyColor.ButtonBackColor = DBAdapter.GetIntField(cr, "ButtonColor");
        cr.close();
        return true;
    }

    public static void initUserDefs() {
        String fontSize;

        if (Utils.DeviceIsTablet) {
            fontSize = "18";
        } else fontSize = "14";

        // All five font sizes get the same value, 18 on tablets and 14 otherwise. The device code
        // is inserted as a quoted string.
        DBAdapter.runCommand("INSERT INTO AppDefs (SelectedRow, ButtonColor, TinyFont, SmallFont, StdFont, BigFont, HugeFont" +
                ", DefaultQty, PackEntry, NettoChange, DefaultCustSearch, DefaultItemSearch" +
                ", ImmediateCustSearch, ImmediateItemSearch,DeviceCode, CustSearchType, ItemSearchType)" +
                "VALUES (1,4," + fontSize + "," + fontSize + "," + fontSize + "," + fontSize + "," + fontSize +
                ",1,0,0,0,0,1,1,'" + getRandomNumber() + "',1,1)"
        );
    }

    public static void GetDefaultFontSizes() {
        Cursor cr;

        cr = DBAdapter.runQuery("SELECT * FROM AppDefs");
        Utils.tinyFont = DBAdapter.GetIntField(cr, "TinyFont");
        Utils.smallFont = DBAdapter.GetIntField(cr, "SmallFont");
        Utils.stdFont = DBAdapter.GetIntField(cr, "StdFont");
        Utils.bigFont = DBAdapter.GetIntField(cr, "BigFont");
        Utils.hugeFont = DBAdapter.GetIntField(cr, "HugeFont");
        cr.close();
        // Buttons take the standard font size read just above.
        Utils.btnTextSize = Utils.stdFont;
    }

    /**
     * Concatenates eight calls to random(), each giving one digit from 0 to 9. The result is
     * always eight characters long and may start with 0, e.g. "04718263".
     */
    private static String getRandomNumber() {
        String num = "";
        for (int i = 1; i <= 8; i++)
            num += random();

        Log.d("Random", num);
        return num;
    }

    private static String random() {
        Random r = new Random();

        int low = 0;
        int high = 10;
        // nextInt(10) + 0 gives 0 to 9; a new Random is created on each call.
        int result = r.nextInt(high - low) + low;
        return Integer.toString(result);
    }

}
