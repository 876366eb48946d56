/*
 * Holds app-wide static state that the screens share: search settings, the current document,
 * customer, item, sale and image, and display colours and bitmaps. It also offers static helpers
 * that query the SQLite database through DBAdapter's shared connection. The helpers check for the
 * Properties, Prefs and Items tables, load the agent code, look up item names, detach extra
 * databases and parse numbers. DBAdapter must be opened before any helper runs, because every
 * query goes through its static handle.
 */
package com.sytatia.handywms.main;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

public class Common {
    public static int appType;
    public static Bitmap titleLogo;

    public static Bitmap ShoppingCart;
    public static Bitmap buttonQuit;

    public static Bitmap MissingPicture;

    public static boolean companyActive;
    public static boolean isManager;
    public static boolean stopTheService;
    public static boolean showCatalog;
    public static boolean inCatalog;

    public static int searchBy = 2;
    public static int activeField;
    public static String textField = "";
    public static String searchText = "";
    public static String searchQuery = "";
    public static String ShowStatus;
    public static boolean searchInList;
    public static boolean searchSold;
    public static boolean itemsOnly;
    public static boolean dynamicSearch = true;

    public static String docType;
    public static String docTarget;
    public static String docNum;
    public static int docId;
    public static int duplicateId=-1;
    public static int docLineId;
    public static String barcode;
    public static String qty;
    public static String rcpNum;
    public static String rcpId;
    public static String batchNum;

    public static boolean goCustList;
    public static boolean goHome;

    public static String cityName;
    public static String streetName;


    public static String custKey;
    public static String custName;
    public static String deliveryAddress;
    public static String custOrd;
    public static boolean custDisabled;
    public static String shipper;
    public static String custGroup= "";
    public static String custGroupName= "";
    public static String custCity= "";
    public static float custVat;

    public static String bonus;
    public static String spcPlist;

    public static String itemKey;
    public static String itemAlt;
    public static String itemName;
    public static String salesLast;
    public static String salesFirst;

    public static float vatFactor;

    public static String DateSelected;
    public static String DateFrom;
    public static String DateTo;

    public static String mailRequest;

    public static String categoryId;
    public static String subCategoryId;
    public static String subCategoryName;
    public static String ItemSort= "0";
    public static String ItemSortName= "כל הקבוצות";

    public static String Price= "0";
    public static String plist;

    public static int activeSaleType;
    public static int activeSaleID;
    public static String activeSaleName;
    public static int activeSaleDiscRate;
    public static int activeSaleQtty;

    /**
     * Packed ARGB colour int; the leading FF byte makes it fully opaque.
     */
    public static int msgBackColor = 0xFFC0FFFF;

    public static String msgText;

    public static float totalSum;

    public static int ImagesCount;
    public static int ImagePointer;

    public static boolean search316;

    public static float salePrice;
    public static Float origNetto;
    public static int saleQtty;

    public static String imageId;
    public static String imagePath;
    public static String imageName;
    public static int imageSeq;

    public static boolean BackgroundImportActive;
    public static String agentCode1;

    public static DBAdapter wmsDb;

    /**
     * Returns true only when the Properties table exists and holds at least one row. Checking
     * sqlite_master first avoids querying a table that is not there.
     */
    public static boolean LoggedIn() {
        boolean rc = false;
        Cursor cur;
        int cnt;
        cur = DBAdapter.runQuery("SELECT sql FROM sqlite_master WHERE name = 'Properties'");
        cnt = cur.getCount();
        // runQuery has already moved to the first row, so column 0 here is the table's CREATE
        // statement, written to the log.
        if (cnt > 0) {
            Log.d("LoggedIn", cur.getString(0));
        }
        cur.close();
        if (cnt == 0) return rc;
        cur = DBAdapter.runQuery("SELECT * FROM Properties");
        // Logs CompanyName from the first Properties row, since the cursor starts positioned
        // there.
        Log.d("MainActivity",DBAdapter.GetTextField(cur, "CompanyName"));
        cnt = cur.getCount();
        cur.close();
        if (cnt > 0)
            rc = true;
        return rc;
    }

    /**
     * Looks in the schema of the database attached as "data". If that alias is not attached, the
     * query fails, runQuery returns null and the method reports false.
     */
    public static boolean dataFound() {
        boolean rc = false;
        Cursor cur;
        int cnt;
        cur = DBAdapter.runQuery("SELECT name FROM data.sqlite_master WHERE name = 'Items'");
        if (cur == null) return rc;
        cnt = cur.getCount();
        if (cnt > 0)
            rc = true;
        cur.close();
        return rc;
    }

    /**
     * Same two-step test as LoggedIn, applied to Prefs: the table must exist and hold at least one
     * row.
     */
    public static boolean PrefsFound() {
        boolean rc = false;
        Cursor cur;
        int cnt;
        cur = DBAdapter.runQuery("SELECT sql FROM sqlite_master WHERE name = 'Prefs'");
        cnt = cur.getCount();
        cur.close();
        if (cnt == 0) return rc;
        cur = DBAdapter.runQuery("SELECT * FROM Prefs");
        cnt = cur.getCount();
        if (cnt > 0)
            rc = true;
        cur.close();
        return rc;
    }

    /**
     * Copies every character except commas, so "1,234.50" becomes "1234.50". Letters and other
     * symbols are kept.
     */
    public static String GetNumber(String Text) {
        String s;
        String sOut = "";
        for (int i = 0; i < Text.length(); i++) {
            s = Text.substring(i, i+1);
            if (s.contains(",")) continue;

            sOut += s;
        }
        return sOut;
    }

    /**
     * Inserts one Prefs row with all five size columns set to 18 and ButtonColor set to 1. There
     * is no key, so each call adds another row.
     */
    public static void setDefaultPrefs() {
        String sql = "INSERT INTO Prefs (Tiny, Small, Std, Big, Huge, ButtonColor)" +
                " VALUES (18,18,18,18,18,1)";
        DBAdapter.runCommand(sql);
    }

    /**
     * Rebuilds CompDefs.dateTime from its dd/MM/yy HH:mm layout into yyyyMMddHHmm and compares it
     * with the current time using unit "h". For example, "05/03/24 14:30" becomes "202403051430".
     */
    public static int getUpdateTimeDiff() {
        int rc;

        // Values shorter than 8 characters yield 1000. This covers the empty string that
        // SetCompanyDefs leaves when Common has no row.
        if (CompDefs.dateTime.length()<8)
            return 1000;

        String dtNow = Utils.GetDateTime("yyyyMMddHHmm");
        String dtUpdate = "20" + CompDefs.dateTime.substring(6,8) +
                CompDefs.dateTime.substring(3,5) +
                CompDefs.dateTime.substring(0,2) +
                CompDefs.dateTime.substring(9,11) +
                CompDefs.dateTime.substring(12);

        rc = Utils.DateDiff("h", dtNow, dtUpdate);

        return rc;
    }

    /**
     * This is a plain substring test against the whole text, so a CompanyID of "22" is also found
     * inside "122".
     */
    public static boolean companyIn(String companies) {
        if (companies.contains(AppDefs.CompanyID)) {
            return true;
        } else {
            return false;
        }

    }

    public static void setAgentCode() {
        Cursor cur;

        // Once the Agent column exists, this ALTER fails. runCommand logs and swallows the error,
        // so the call can be repeated on every run.
        DBAdapter.runCommand("ALTER TABLE Common ADD Column Agent DEFAULT '-1'");

        cur = DBAdapter.runQuery("SELECT Agent FROM Common");
        // "-1" is kept when the query fails or Common has no rows. Otherwise the first row's Agent
        // value replaces it.
        AppDefs.agentCode = "-1";
        if (cur == null) return;
        if (cur.getCount()>0)
            AppDefs.agentCode = cur.getString(0);
        cur.close();
    }

    /**
     * Returns the name from the first matching row, or "" when no item has that key.
     */
    public static String getItemName(String itemKey) {
        String itemName = "";
        // Escape quotes so the key cannot break out of the SQL literal
        String safeKey = String.valueOf(itemKey).replace("'", "''");
        String mSql = "SELECT ItemName FROM Items WHERE ItemKey = '" + safeKey  + "'";
        Cursor cur = DBAdapter.runQuery(mSql);
        if (cur.getCount()>0)
            itemName = cur.getString(0);
        cur.close();
        return itemName;
    }

    public static void detachDataDbs() {
        Cursor cur = DBAdapter.runQuery("PRAGMA database_list");
        Log.d("ShowPRAGMA", "Data Count = " +cur.getCount());
        for (int i = 0; i < cur.getCount(); i++) {
            cur.moveToPosition(i);
            if(!cur.getString(1).contains("main")) {
                String command = "DETACH " + cur.getString(1);
                DBAdapter.runCommand(command);
            }
        }
        cur.close();
    }

    /**
     * Parses s as a float and returns 0 for null or unparsable input. "12.5" gives 12.5, but
     * "1,234" gives 0, because commas are not accepted here (GetNumber strips them).
     */
    public static float getNumber(String s) {
        float result = 0;
        try {
            result = Float.valueOf(s);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static String getStock(float ItemStock) {
        return "";
    }

}
