/*
 * Creates the Common table if needed and adds any columns it lacks. SetCompanyDefs then loads the
 * first Common row into static permission and agent fields and applies fixed overrides for certain
 * company IDs.
 */
package com.sytatia.handywms.main;

import android.database.Cursor;

public class CompDefs {
    public static int erpSoftware;
    public static String dateTime;
    public static boolean isManager;
    public static String agentNum;
    public static String agentName;
    public static boolean changeNettoEnabled = false;
    public static boolean changeBrutoEnabled = false;
    public static String showPrices = "";
    public static boolean allowPrice0 = false;
    public static boolean changePrice0 = false;

    public static void SetCompanyDefs() {
        String mSql;
        Cursor cur;

        mSql = "CREATE TABLE IF NOT EXISTS Common(ErpSoftware,UpdDate,IsManager,Agent,AgentName" +
                ",ChangeNettoEnabled,ChangeBrutoEnabled,ShowPrices,AllowPrice0,ChangePrice0)";
        DBAdapter.runCommand(mSql);

        // Create new fields for old companies
        mSql = "ALTER TABLE Common ADD Agent DEFAULT 0";
        // Each ALTER fails once its column exists. runCommand logs the error and carries on, so
        // the whole sequence can run on every start.
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD AgentName DEFAULT ''";
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD ChangeNettoEnabled DEFAULT 0";
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD ChangeBrutoEnabled DEFAULT 0";
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD ShowPrices DEFAULT ''";
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD AllowPrice0 DEFAULT 0";
        DBAdapter.runCommand(mSql);
        mSql = "ALTER TABLE Common ADD ChangePrice0 DEFAULT 0";
        DBAdapter.runCommand(mSql);
        // Normalises NULL so that showPrices is read as an empty string rather than null.
        mSql = "UPDATE Common SET ShowPrices = '' WHERE ShowPrices IS NULL";
        DBAdapter.runCommand(mSql);

        cur = DBAdapter.runQuery("SELECT * FROM Common");
        if (cur == null) return;

        // dateTime is reset before the row check. With no row it stays "", and getUpdateTimeDiff
        // then returns 1000.
        dateTime = "";
        if (cur.getCount()==0) {
            cur.close();
            return;
        }

        // Only the first row is read, because runQuery leaves the cursor positioned there.
        erpSoftware = DBAdapter.GetIntField(cur,"ErpSoftware");
        dateTime = DBAdapter.GetTextField(cur,"UpdDate");
        int IsManager = DBAdapter.GetIntField(cur, "IsManager");
        isManager = (IsManager == 1);

        agentNum = DBAdapter.GetTextField(cur,"Agent");
        agentName = DBAdapter.GetTextField(cur,"AgentName");

        changeNettoEnabled = (DBAdapter.GetIntField(cur, "ChangeNettoEnabled") == 1);
        changeBrutoEnabled = (DBAdapter.GetIntField(cur, "ChangeBrutoEnabled") == 1);
        showPrices = DBAdapter.GetTextField(cur,"ShowPrices");
        allowPrice0 = (DBAdapter.GetIntField(cur, "AllowPrice0") == 1);
        changePrice0 = (DBAdapter.GetIntField(cur, "ChangePrice0") == 1);

        // Substring match, so any CompanyID containing "22" (such as "122") also enables netto
        // changes.
        if (AppDefs.CompanyID.contains("22")) {
            changeNettoEnabled = true;
        }

        // Company 215 always gets full price permissions
        if (AppDefs.companyNum == 215) {
            // These assignments come after the table values are read, so they override whatever
            // Common stores.
            allowPrice0 = true;
            changeBrutoEnabled = true;
            changeNettoEnabled = true;
            changePrice0 = true;
        }

        cur.close();
    }
}
