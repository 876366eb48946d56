/*
 * Screen that lists the files in the database folder (upper grid) and the company folder (lower
 * grid). Tapping a row selects it and sets which grid the Send and Delete buttons act on. Send and
 * the documents backup fill FtpCommon with a local and remote name and restart FtpService. A
 * Handler then polls every second, showing elapsed seconds on the status button until
 * FtpCommon.ftpFinished is set. It then shows a success or failure message based on
 * FtpCommon.success.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilesMgr extends Activity implements View.OnClickListener, View.OnLongClickListener {

    private LinearLayout root;
    private Grid Grid1;
    private Grid Grid2;
    /**
     * Counts progress polls since the last sendFile call and is shown on the status button.
     */
    private int seconds;
    /**
     * Set to 1 or 2 by row clicks; decides which grid and folder Send and Delete use.
     */
    private int activeGrid = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);

        // ------------------- Title ------------------------------------------------------
        root.addView(Utils.CreateTitle(this, "רשימת קבצים"));

        // onClick treats ids 3003 through 3899 as row clicks in this grid.
        Grid1 = new Grid(this, 3, 160, 3000);
        Grid1.setFontSize(Utils.bigFont);
        Grid1.setGridColor(Color.WHITE, Color.BLACK);
        Grid1.setColProperties(0, "Date", "תאריך", 110,
                Gravity.CENTER);
        Grid1.setColProperties(1, "Text", "גודל", 80,
                Gravity.RIGHT);
        Grid1.setColProperties(2, "FileName", "שם הקובץ", 280,
                Gravity.RIGHT);
        root.addView(Grid1.getGridHeader());
        root.addView(Grid1.getGrid());
        // Padding
        root.addView(Utils.CreatePadding(this, 1, 15));

        // onClick treats ids 4003 through 4899 as row clicks in this grid.
        Grid2 = new Grid(this, 3, 200, 4000);
        Grid2.setFontSize(Utils.bigFont);
        Grid2.setGridColor(Color.WHITE, Color.BLACK);
        Grid2.setColProperties(0, "Date", "תאריך", 110,
                Gravity.CENTER);
        Grid2.setColProperties(1, "Text", "גודל", 80,
                Gravity.RIGHT);
        Grid2.setColProperties(2, "FileName", "שם הקובץ", 280,
                Gravity.RIGHT);
        root.addView(Grid2.getGridHeader());
        root.addView(Grid2.getGrid());
        // Padding
        root.addView(Utils.CreatePadding(this, 1, 15));

        // Padding
        root.addView(Utils.CreatePadding(this, 1, 10));

        //------------------- Buttons ---------------------------------------------------------
        LinearLayout l1 = new LinearLayout(this);
        l1.setGravity(Gravity.CENTER);
        // onClick sends the selected file for id 10001, deletes it for 10002 and backs up
        // documents for 10012.
        l1.addView(Utils.CreateButton(this, 10011, "שחזור מגיבוי", 100, Utils.bigFont));
        l1.addView(Utils.CreatePadding(this, 5, 0));
        l1.addView(Utils.CreateButton(this, 10012, "גיבוי הזמנות", 100, Utils.bigFont));
        l1.addView(Utils.CreatePadding(this, 5, 0));
        l1.addView(Utils.CreateButton(this, 10002, "מחק", 100, Utils.bigFont));
        l1.addView(Utils.CreatePadding(this, 5, 0));
        l1.addView(Utils.CreateButton(this, 10001, "שדר", 100, Utils.bigFont));
        root.addView(l1);

        root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 30));

        // Confirmation label
        LinearLayout Conf = new LinearLayout(this);
        Conf.setBackgroundColor(Color.LTGRAY);
        Conf.setGravity(Gravity.CENTER);
        // Button 10099 starts empty and serves as the status line written by resetGrid,
        // setProgress and uploadFinished.
        Conf.addView(Utils.CreateButton(this, 10099,"", 380, Utils.bigFont));
        Conf.addView(Utils.CreatePadding(this, 30, 0));
        root.addView(Conf);
        

        setContentView(root);

        Log.d("FilesMgr", AppDefs.databaseDir+"   "+AppDefs.companyDir);
        // Both lists load here once and reload after every delete.
        loadFilesList();
        loadCompanyFilesList();
    }

    /**
     * Clears Grid1 and fills three cells per directory entry. A row is added only for entries that
     * are not directories, so subfolders are left out.
     */
    private void loadFilesList(){
        Date lastModDate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

        File directory = new File(AppDefs.databaseDir);
        File[] files = directory.listFiles();
        Grid1.Clear();
        for (int i = 0; i < files.length; i++)
        {
            lastModDate = new Date(files[i].lastModified() );
            Grid1.setColText(0, sdf.format(lastModDate));
            Grid1.setColText(1, Long.toString(files[i].length()));
            Grid1.setColText(2, files[i].getName());
            if (!files[i].isDirectory())
                Grid1.addRow(0);

            Log.d("FilesMgr", files[i].getName() + " : " + files[i].length() + " : " +
                    sdf.format(lastModDate));
        }
    }

    /**
     * Same as loadFilesList but for the company folder. Here a row is added for every entry,
     * directories included.
     */
    private void loadCompanyFilesList() {
        Date lastModDate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

        File directory = new File(AppDefs.companyDir);
        File[] files = directory.listFiles();
        Grid2.Clear();
        for (int i = 0; i < files.length; i++)
        {
            lastModDate = new Date(files[i].lastModified() );
            Grid2.setColText(0, sdf.format(lastModDate));
            Grid2.setColText(1, Long.toString(files[i].length()));
            Grid2.setColText(2, files[i].getName());
            Grid2.addRow(0);

            Log.d("FilesMgr", files[i].getName() + " : " + files[i].length() + " : " +
                    sdf.format(lastModDate));
        }

    }

    /**
     * Rows are numbered from 1. Clears the highlight of every row and blanks the status line.
     */
    private void resetGrid(Grid oGrid) {
        for (int i = 1; i <= oGrid.getRowsCount(); i++) {
            oGrid.setRowBackColor(i, Color.WHITE);
        }
        Utils.setCellText(this, 10099,"");
    }

    /**
     * Takes the file name from column 3 of the selected row. The local path is the folder plus
     * that name, while the remote name is the bare file name.
     */
    private void selectFile(String directory, Grid oGrid) {
        int activeRow = oGrid.getSelectedRow();
        String fileName = oGrid.getCellText(activeRow, 3);
        FtpCommon.localFileName = directory + fileName;
        FtpCommon.remoteFileName = fileName;
        Log.d("FilesMgr", "localFileName = " + FtpCommon.localFileName);
        Log.d("FilesMgr", "remoteFileName = " + FtpCommon.remoteFileName);
        sendFile();
    }

    private void backupDocs() {
        // The remote name combines company number and user code, so company 215 with user "7"
        // uploads as "215-7.db3".
        FtpCommon.localFileName =  AppDefs.companyDir + "Documents.db3";
        FtpCommon.remoteFileName = AppDefs.companyNum + "-" + 
                AppDefs.userCode + ".db3";
        sendFile();
    }

    /**
     * Deletes the selected file and reloads both grids so they match what is now on disk.
     */
    private void deleteFile(String directory, Grid oGrid) {
        File fileToDelete;
        int activeRow = oGrid.getSelectedRow();
        String fileName = oGrid.getCellText(activeRow, 3);
        fileToDelete = new File(directory + fileName);
        fileToDelete.delete();
        loadFilesList();
        loadCompanyFilesList();
    }

    // Starts the FTP upload service and polls its progress every second
    private void sendFile() {
        root.addView(Utils.CreatePadding(this, LinearLayout.LayoutParams.MATCH_PARENT, 50));
        FtpCommon.FtpUserName = "DeviceBackup";
        FtpCommon.FtpPassword = "YOUR_FTP_PASSWORD";
        FtpCommon.FtpPort = 21;
        FtpCommon.remoteDir = "/";
        // Reset before starting, so the poller does not stop at once on a flag left over from an
        // earlier transfer.
        FtpCommon.ftpFinished = false;
        FtpCommon.action = 5;
        seconds = 0;

        Intent intent = new Intent(getBaseContext(), FtpService.class);
        // Stopping first means each send begins with a freshly started service instance.
        stopService(intent);
        startService(intent);
        // The first progress check runs one second after the service starts.
        timer1.postDelayed(updateFtpProgress, 1000);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int theId = v.getId();

        Log.d("FilesMgr", "id = " + Integer.toString(theId));

        if (theId==700 || theId==701 ) {
            finish();
        }
        else if (theId==799) {
            // Setting goHome before finishing lets the calling screen see the request to return
            // home.
            Common.goHome = true;
            finish();
        }
        else if (theId==10001) {
            if (activeGrid==1) {
                selectFile(AppDefs.databaseDir, Grid1);
            } else {
                selectFile(AppDefs.companyDir, Grid2);
            }
        }
        else if (theId==10002) {
            if (activeGrid==1) {
                deleteFile(AppDefs.databaseDir, Grid1);
            } else {
                deleteFile(AppDefs.companyDir, Grid2);
            }
        }
        else if (theId==10012) {
            backupDocs();
        }
        else if ((theId>3002) && (theId<3900)) {
            // Clears the other grid's highlight so only one row across both lists appears
            // selected.
            resetGrid(Grid2);
            activeGrid = 1;
            int row = Grid1.getRowById(theId);
            Grid1.setSelectedRow(row);
            for (int i = 1; i <= Grid1.getRowsCount(); i++) {
                // Highlights the tapped row and whitens all others in the same grid.
                if (i==row)
                    Grid1.setRowBackColor(i, 0xFFFFC0FF);
                else
                    Grid1.setRowBackColor(i, Color.WHITE);
            }
        }
        else if ((theId>4002) && (theId<4900)) {
            resetGrid(Grid1);
            activeGrid = 2;
            int row = Grid2.getRowById(theId);
            Grid2.setSelectedRow(row);
            for (int i = 1; i <= Grid2.getRowsCount(); i++) {
                if (i==row)
                    Grid2.setRowBackColor(i, 0xFFFFC0FF);
                else
                    Grid2.setRowBackColor(i, Color.WHITE);
            }
        }
    }
    /**
     * Created with the activity on the main thread, so posted runnables run there and may update
     * views.
     */
    private Handler timer1 = new Handler();

    /**
     * Reposts itself every second until ftpFinished is set, then stops and shows the result once.
     */
    private Runnable updateFtpProgress = new Runnable() {

        public void run() {
            if (FtpCommon.ftpFinished) {
                uploadFinished();
            } else {
                setProgress();
                timer1.postDelayed(this, 1000);
            }
        }
    };

    private void uploadFinished() {
        // Chooses the success or failure message from FtpCommon.success.
        Utils.setCellText(this, 10099, FtpCommon.success
                ? "שידור הקובץ הסתיים בהצלחה" : "שידור הקובץ נכשל");
        return;
    }

    protected void setProgress() {
        // Shows the number of polls so far, so after the third poll the status line reads "3".
        seconds++;
        String txt;
        txt = Integer.toString(seconds);
        Utils.setCellText(this, 10099, txt);
    }


}
