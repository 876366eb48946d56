/*
 * Builds, all in code, a vertical screen of two-cell rows showing the device's manufacturer and
 * model, OS release, display size in pixels, a phone-or-tablet guess, and network state. Each row
 * is a new horizontal LinearLayout holding a header cell and a value cell from Utils.CreateCell,
 * with a padding view before it. Every value is read once in onCreate, so the screen does not
 * refresh while it stays open. The device rows put the English header on the left. The network
 * rows put the value first and the Hebrew header second, both aligned with Utils.gravityHeb.
 */
package com.sytatia.handywms.main;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ShowDeviceProperties extends AppCompatActivity implements View.OnClickListener {
    /**
     * Width passed to Utils.CreateCell for every header cell, while width2 is used for every value
     * cell, so the header column is half as wide in whatever units CreateCell applies.
     */
    private int width1 = 150;
    private int width2 = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Build a dynamic layout with one row per device property
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The layout is attached before its rows exist; the rows added afterwards still appear
        // because views are measured and drawn only after onCreate returns.
        setContentView(mainLayout);
        LinearLayout row1;
        LinearLayout row2;
        LinearLayout row5;
        LinearLayout row4;
        View title = Utils.CreateTitle(this,"אפיוני המכשיר");
        mainLayout.addView(title);
        // Get the device details
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row1 = new LinearLayout(this);
        row1.setGravity(Gravity.LEFT);
        // Header cells carry ids 1001 to 1005 in the device rows, and every value cell gets -1.
        row1.addView(Utils.CreateCell(this,1001,"Device Name",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Gravity.LEFT,width1,Utils.stdFont));
        row1.addView(Utils.CreateCell(this,-1,deviceModel,Color.LTGRAY,Color.WHITE,Color.BLACK,Gravity.LEFT,width2,Utils.stdFont));
        mainLayout.addView(row1);
        // This is the same Build.MODEL used in the first row, without the manufacturer prefix. For
        // example, manufacturer X and model Y give "X Y" above and "Y" here.
        String deviceVersion = Build.MODEL;
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row2 = new LinearLayout(this);
        row2.setGravity(Gravity.LEFT);
        row2.addView(Utils.CreateCell(this,1002,"Device Model",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Gravity.LEFT,width1,Utils.stdFont));
        row2.addView(Utils.CreateCell(this,-1,deviceVersion,Color.LTGRAY,Color.WHITE,Color.BLACK,Gravity.LEFT,width2,Utils.stdFont));
        mainLayout.addView(row2);

        // Get the device version
        String deviceVersion2 = Build.VERSION.RELEASE;
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row5 = new LinearLayout(this);
        row5.setGravity(Gravity.LEFT);
        row5.addView(Utils.CreateCell(this,1003,"Android Version", Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Gravity.LEFT,width1,Utils.stdFont));
        row5.addView(Utils.CreateCell(this,-1,deviceVersion2,Color.LTGRAY,Color.WHITE,Color.BLACK,Gravity.LEFT,width2,Utils.stdFont));
        mainLayout.addView(row5);
        // Display metrics - device size
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels. Width and height follow
        // the current orientation, so a portrait 1080x2340 screen reads 2340x1080 after rotation
        // when onCreate runs again.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String deviceSize = width + "x" + height;
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1004,"Screen Resolution",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Gravity.LEFT,width1,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,deviceSize,Color.LTGRAY,Color.WHITE,Color.BLACK,Gravity.LEFT,width2,Utils.stdFont));
        mainLayout.addView(row4);
        // Check if the device is a tablet
        boolean isTablet = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The value cell shows the whole string, including its "Device Type:" prefix.
        String deviceType = isTablet ? "Device Type: Tablet" : "Device Type: Phone";

        // t is reused by the three connectivity rows, and each if/else assigns it before it is
        // read.
        String t;
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1005,"Device Type",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Gravity.LEFT,width1,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,deviceType,Color.LTGRAY,Color.WHITE,Color.BLACK,Gravity.LEFT,width2,Utils.stdFont));
        mainLayout.addView(row4);

        // Check for network connectivity
        // Display the connection states, signal strength and operator name
        // Internet connection
        if(NetworkUtils.isNetworkConnected(this)) {
            t = "מחובר";
        } else {
            t = "לא מחובר";
        }
        mainLayout.addView(Utils.CreatePadding(this,1,40));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1006,t,Color.LTGRAY,Color.WHITE,Color.BLACK,Utils.gravityHeb,width2,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,"חיבור לאינטרנט",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Utils.gravityHeb,width1,Utils.stdFont));
        mainLayout.addView(row4);

        // Check for Wifi connectivity
        if(NetworkUtils.isWifiConnected(this)) {
            t = "מחובר";
        } else {
            t = "לא מחובר";
        }
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1007,t,Color.LTGRAY,Color.WHITE,Color.BLACK,Utils.gravityHeb,width2,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,"חיבור Wify",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Utils.gravityHeb,width1,Utils.stdFont));
        mainLayout.addView(row4);

        // Check for Mobile connectivity
        if(NetworkUtils.isMobileDataConnected(this)) {
            t = "מחובר";
        } else {
            t = "לא מחובר";
        }
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1007,t,Color.LTGRAY,Color.WHITE,Color.BLACK,Utils.gravityHeb,width2,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,"חיבור Mobile",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Utils.gravityHeb,width1,Utils.stdFont));
        mainLayout.addView(row4);

        // Signal strength
        int i = NetworkUtils.getNetworkSignalStrength(this);
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1007,Integer.toString(i),Color.LTGRAY,Color.WHITE,Color.BLACK,Utils.gravityHeb,width2,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,"עוצמת האות",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Utils.gravityHeb,width1,Utils.stdFont));
        mainLayout.addView(row4);


        // Operator name
        String s = NetworkUtils.getNetworkOperatorName(this);
        mainLayout.addView(Utils.CreatePadding(this,1,10));
        row4 = new LinearLayout(this);
        row4.setGravity(Gravity.LEFT);
        row4.addView(Utils.CreateCell(this,1007,s,Color.LTGRAY,Color.WHITE,Color.BLACK,Utils.gravityHeb,width2,Utils.stdFont));
        row4.addView(Utils.CreateCell(this,-1,"שם המפעיל הסלולרי",Color.LTGRAY,HandyColor.headerColor,Color.BLACK,Utils.gravityHeb,width1,Utils.stdFont));
        mainLayout.addView(row4);
    }

    @Override
    public void onClick(View v) {

    }
}
