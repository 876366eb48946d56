/*
 * Asks whether to update the app, and on yes downloads a new APK through FtpService, then installs
 * it after a signature check. FtpCommon's static fields are the state shared with the service:
 * onCreate fills in the connection and file fields, and downloadApk clears ftpFinished and sets
 * action before starting the service. The updateFtpProgress runnable then polls once a second,
 * reading Message, ftpFinished, success and fileSize, and sets the progress bar from the size of
 * the local file. On success the APK's package name and signatures are compared with the installed
 * app's before the system installer opens. On failure a MsgBox activity replaces this one.
 */
package com.sytatia.handywms.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateVersion extends Activity implements View.OnClickListener {

    /**
     * Field initializers run when the activity is constructed on the main thread, so runnables
     * posted here also run there and may update views.
     */
    private Handler timer1 = new Handler();
    private ProgressBar progress1 = null;
    private int fldHeight, buttonW, buttonH;
    private LinearLayout row3;
    /**
     * Guards downloadApk against a second tap on the yes button. It is never cleared, so each
     * activity instance starts at most one download.
     */
    private boolean active = false;
    private LinearLayout root;
    private int status = 0;
    /**
     * Must equal the authority of the app's declared FileProvider, otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.sytatia.handywms.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission request is asynchronous, so onCreate keeps building the screen without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        }

        // requestWindowFeature has to run before setContentView, which is called at the end of
        // onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setResolution(this);
        // These static fields must be set before FtpService starts. localFileName points into
        // getFilesDir() under the same name that installTheApplication later opens.
        FtpCommon.FtpHost = "files.example";
        FtpCommon.FtpUserName = "APK";
        FtpCommon.FtpPassword = "FTP_PASSWORD";
        FtpCommon.FtpPort = 21;
        FtpCommon.localFileName = getFilesDir().getAbsolutePath() + "/HandyWms.apk";
        FtpCommon.remoteFileName = "HandyWms.apk";
        FtpCommon.remoteDir = "/";
        Utils.LogDownloadParams();
        // fldHeight, buttonW and buttonH must be set here, before the rows below read them.
        setFieldsSizes();
        // -----------------------------------------------------
        // Create main layout
        // -----------------------------------------------------
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);

        // -----------------------------------------------------
        // Row 1 title
        // -----------------------------------------------------
        LinearLayout row1 = new LinearLayout(this);
        row1.setGravity(Gravity.CENTER);
        row1.addView(Utils.CreateLabel(this, "עדכון גירסת תוכנה", HandyColor.titleColor, Color.BLACK, 480, fldHeight, Gravity.CENTER, Utils.hugeFont,0, 1000));
        root.addView(row1);
        root.addView(Utils.CreatePadding(this, 0, 30));
        // -----------------------------------------------------
        // Row 2 update prompt
        // -----------------------------------------------------
        LinearLayout row2 = new LinearLayout(this);
        row2.setGravity(Gravity.CENTER);
        row2.addView(Utils.CreateLabel(this, "האם לבצע עדכון גירסה?", Color.LTGRAY, Color.BLACK, 400, fldHeight, -1));
        root.addView(row2);
        root.addView(Utils.CreatePadding(this, 1, 50));
        // -----------------------------------------------------
        // Row 3 buttons
        // -----------------------------------------------------
        row3 = new LinearLayout(this);
        row3.setGravity(Gravity.CENTER);
        // onClick dispatches on these ids: 1000 closes the screen and 1001 starts the download.
        row3.addView(Utils.createButton(this, "לא", HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont,1000));
        row3.addView(Utils.CreatePadding(this, 15, 1));
        row3.addView(Utils.createButton(this, "כן", HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont, 1001));
        root.addView(row3);
        root.addView(Utils.CreatePadding(this, 1, 20));

        // -----------------------------------------------------
        // Counter cell (not added to the layout)
        // -----------------------------------------------------
        LinearLayout row8 = new LinearLayout(this);
        row8.setGravity(Gravity.CENTER);
        row8.addView(Utils.CreateCell(this, 1009, "0", Color.LTGRAY, Color.LTGRAY, Color.BLACK, Gravity.CENTER, 60, Utils.stdFont));
        // -----------------------------------------------------
        root.addView(Utils.CreatePadding(this, 0, 50));
        // -----------------------------------------------------
        // Display the window
        setContentView(root);
    }

    private void downloadApk() {
        if (active) {
            return;
        }
        active = true;
        // Swaps the two buttons for one whose id is -1. onClick matches neither branch for it, so
        // taps during the download do nothing.
        row3.removeAllViews();
        row3.addView(Utils.createButton(this, "מעדכן", HandyColor.ButtonBackColor, buttonW, buttonH, Utils.bigFont,-1));
        root.addView(Utils.CreatePadding(this,-1,10));
        // A horizontal ProgressBar has a default max of 100, which matches the percentage computed
        // in updateFtpProgress.
        progress1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Size scales by Utils.wFactor and hFactor. For example, a wFactor of 1.5 gives a width of
        // 160*3*1.5 = 720.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams((int) (160 * 3 * Utils.wFactor), (int) (Utils.hFactor * 30));
        progress1.setLayoutParams(Params);
        progress1.setKeepScreenOn(true);
        progress1.setProgress(0);
        root.addView(progress1);
        root.addView(Utils.CreatePadding(this,-1,30));
        // -----------------------------------------------------
        FtpCommon.ftpFinished = false;
        FtpCommon.action = 3;
        Intent tmp = new Intent(getBaseContext(), FtpService.class);
        stopService(tmp);
        startService(tmp);
        // -----------------------------------------------------
        timer1.postDelayed(updateFtpProgress, 1000);
    }

    /**
     * MsgBox takes its text from the static Utils.msgText, so the text must be assigned before
     * startActivity. finish then removes this screen from the back stack.
     */
    private void displayFtpError() {
        Utils.msgText = "הורדת הגירסה נעצרה בגין תקלת אינטרנט.";
        Utils.msgText += " נסה שוב במועד מאוחר יותר.";
        Intent intBuild = new Intent(this, MsgBox.class);
        startActivity(intBuild);
        finish();
    }

    // Polls the download state and updates the progress bar
    private Runnable updateFtpProgress = new Runnable() {
        public void run() {
            if (FtpCommon.Message == null) {
                return;
            }
            // "END" is written by the success branch below, so this branch only runs on the pass
            // after the bar has reached 100.
            if (FtpCommon.Message.contains("END")) {
                downloadCompleted();
                finish();
                return;
            }
            if (FtpCommon.ftpFinished) {
                if (!FtpCommon.success) {
                    displayFtpError();
                    return;
                }
                // Filling the bar and setting END, then reposting after 1 ms, makes the next run
                // take the END branch above and start the install.
                progress1.setProgress(100);
                FtpCommon.Message = "END";
                timer1.postDelayed(this, 1);
                return;
            }
            // A negative fileSize is treated as not ready: the bar is left alone and the poll
            // repeats in one second.
            if (FtpCommon.fileSize < 0) {
                timer1.postDelayed(this, 1000);
                return;
            }
            long fLen = 0;
            File f = new File(FtpCommon.localFileName);
            fLen = f.length();
            // ------------------------------------------
            int n = 0;
            // A zero size would divide by zero, so progress stays 0. Otherwise, multiplying by 100
            // before dividing keeps long arithmetic from truncating; for example, 3000000 of
            // 12000000 bytes gives 300000000 / 12000000 = 25.
            if (FtpCommon.fileSize == 0L) {
                n = 0;
            } else {
                n = (int)(100 * fLen / FtpCommon.fileSize);
            }
            LogW.d("UpdateVersion", Integer.toString(n) + Long.toString(fLen) + " / " + Long.toString(FtpCommon.fileSize));
            progress1.setProgress(n);
            timer1.postDelayed(this, 1000);
        }
    };

    private void downloadCompleted() {
        installTheApplication();
        finish();
    }

    private void installTheApplication() {
        Environment.getExternalStoragePublicDirectory("HandyWms");
        // Same file as FtpCommon.localFileName, built from getFilesDir() and the same name.
        File apkFile = new File(this.getFilesDir(), "HandyWms.apk");
        // Installation is refused unless the APK passes the check below, and the user sees the
        // same message as a download failure.
        if (!isSignedLikeThisApp(apkFile)) {
            displayFtpError();
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android 7 or later
            Uri apkUri = FileProvider.getUriForFile(this, AUTHORITY, apkFile);
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else { // Version < Android 7
            Uri apkUri = Uri.fromFile(apkFile);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo parses the APK file itself. A null result, no signatures, or a
            // package name other than this app's all reject the file.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            // Comparing as sets ignores order, so the APK passes only when it has exactly the same
            // signing certificates as the installed app.
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only device codes 0, 1, 10 and 11 assign sizes; any other code leaves all three fields at 0.
     * Code 1 differs only in taller buttons, 80 instead of 50.
     */
    private void setFieldsSizes() {
        if (Utils.deviceCode == 0) {
            fldHeight = 50;
            buttonW = 120;
            buttonH = 50;
        }
        if (Utils.deviceCode == 1) {
            fldHeight = 50;
            buttonW = 120;
            buttonH = 80;
        }
        if (Utils.deviceCode == 10) {
            fldHeight = 50;
            buttonW = 120;
            buttonH = 50;
        }
        if (Utils.deviceCode == 11) {
            fldHeight = 50;
            buttonW = 120;
            buttonH = 50;
        }
    }

    private void requestPermission() {
        // Asks for both storage permissions with request code 1, and the result arrives
        // asynchronously.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    @Override
    public void onClick(View v) {
        // Ids come from the buttons built in onCreate. The -1 busy button and any other id fall
        // through and do nothing.
        int id = v.getId();
        LogW.d("UpdateVersion", Integer.toString(id));

        if (id == 1000) {
            finish();
            return;
        }

        if (id == 1001) {
            downloadApk();
            return;
        }
    }
}
