/*
 * Static helpers that ask Android's ConnectivityManager and TelephonyManager about the device's
 * current connection, signal level and carrier name. Each method looks up the system service from
 * the given Context on every call and keeps no state. When the service is missing, the method
 * returns false, -1 or an empty string. The connection checks also count a network that is still
 * connecting as connected.
 */
package com.sytatia.handywms.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    // 1. בדיקת חיבור רשת (Wi-Fi / מובייל / כל חיבור פעיל)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means there is no default connection at all, for example in
            // airplane mode, so the method returns false.
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        }
        return false;
    }

    // 2. בדיקת חיבור ל-Wi-Fi
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // Uses the legacy per-type lookup, which returns null when the device has no Wi-Fi
            // interface, and that null gives false.
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting());
        }
        return false;
    }

    // 3. בדיקת חיבור ל-סלולר (מובייל)
    public static boolean isMobileDataConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting());
        }
        return false;
    }

    // 4. קבלת רמת אות הרשת (Signal Strength)
    public static int getNetworkSignalStrength(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            SignalStrength signalStrength = null;
            // TelephonyManager.getSignalStrength exists only from API 28, so older devices keep a
            // null and end at -1.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                signalStrength = tm.getSignalStrength();
            if (signalStrength != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // getLevel buckets the raw reading into 0 to 4, so callers can compare levels
                // across radio types.
                return signalStrength.getLevel(); // 0 (חלש מאוד) עד 4 (חזק מאוד)
            }
        }
        return -1; // error
    }

    // 6. קבלת שם מפעיל הרשת
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Returns whatever the telephony service reports, which can be an empty string when no
            // carrier is registered.
            return telephonyManager.getNetworkOperatorName();

        }
        return "";
    }

    // 7. בדיקת חיבור לסוג רשת נתון
    public static boolean isNetworkTypeConnected(Context context, int networkType) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            // networkType is one of the ConnectivityManager TYPE_* constants. A type the device
            // does not support yields null and therefore false.
            NetworkInfo networkInfo = cm.getNetworkInfo(networkType);
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        }
        return false;
    }


}
