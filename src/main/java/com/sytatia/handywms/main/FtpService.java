/*
 * Runs one FTP request per started intent on the IntentService worker thread, chosen by
 * FtpCommon.action rather than by anything in the intent. Each request builds a new FtpHandler,
 * connects with the settings in FtpCommon, works and disconnects, and results travel back only
 * through FtpCommon fields. ftpFinished is set after every request whatever the action, while
 * success and Message tell whether it worked.
 */
package com.sytatia.handywms.main;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.net.ftp.FTPFile;

public class FtpService extends IntentService {
	
	public FtpService() {
        super("DownloadService");
    }

	@Override
	protected void onHandleIntent(Intent intent) {

        // A code outside 1 to 5 runs nothing but still sets ftpFinished; the checks are separate
        // ifs, yet at most one can match.
        if (FtpCommon.action == 1) // list
            listRemoteFiles();
        if (FtpCommon.action == 2) // file attributes
            listFileProperties();
		if (FtpCommon.action == 3) // download
			DownloadFile();
        if (FtpCommon.action == 4) // remove file
            RemoveRemoteFile();
        if (FtpCommon.action == 5) // upload file
            UploadFile();

        FtpCommon.ftpFinished = true;

        Log.d("DownloadService", "success = " + FtpCommon.success);
        Log.d("DownloadService", "message = " + FtpCommon.Message);

        stopSelf(); // Stop the service after it's done
	}

	private void DownloadFile() {
        FtpCommon.Message = "";
        FtpHandler ftpHandler = new FtpHandler();
        FtpCommon.success = ftpHandler.ftpConnect();
        if (!FtpCommon.success)
            return;

        // A size of 0 covers both a missing name and an empty file, so both are rejected before
        // any local file is created.
        FtpCommon.fileSize = ftpHandler.ftpGetRemoteFileSize(FtpCommon.remoteDir, FtpCommon.remoteFileName);
        if(FtpCommon.fileSize == 0) {
            FtpCommon.Message = "קובץ לא קיים או ריק";
            FtpCommon.success = false;
            ftpHandler.ftpDisconnect();
            return;
        }

        // The failure text is set before the transfer so a false result keeps it; if ftpDownload
        // threw, it has already replaced this with the exception text.
        FtpCommon.Message = "יבוא הקובץ נכשל";
        // The remote path is plain concatenation, so remoteDir must end with a slash: "/" plus
        // "a.txt" gives "/a.txt", while "/in" would give "/ina.txt".
        FtpCommon.success = ftpHandler.ftpDownload(FtpCommon.remoteDir + FtpCommon.remoteFileName, FtpCommon.localFileName);
        if (!FtpCommon.success) {
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.Message = "   ההורדה הסתיימה בהצלחה   ";
        ftpHandler.ftpDisconnect();
	}

    private void RemoveRemoteFile() {
        FtpHandler ftpHandler = new FtpHandler();
        FtpCommon.success = ftpHandler.ftpConnect();
        if (!FtpCommon.success)
            return;
        // Only remoteFileName is passed, so the server resolves it against the login directory
        // rather than remoteDir.
        FtpCommon.success = ftpHandler.ftpRemoveFile(FtpCommon.remoteFileName);
        Log.d("DownloadService", "Deleting " + FtpCommon.remoteFileName + " - " + FtpCommon.success);
        ftpHandler.ftpDisconnect();
    }

    private void listRemoteFiles() {
        FtpCommon.Message = "";
        FtpHandler ftpHandler = new FtpHandler();
        FtpCommon.success = ftpHandler.ftpConnect();
        if (!FtpCommon.success)
            return;

        // Stores the listing, or null if listing threw, then goes on with the same size check and
        // download as DownloadFile.
        FtpCommon.files = ftpHandler.ftpList(FtpCommon.remoteDir, FtpCommon.filter);

        FtpCommon.fileSize = ftpHandler.ftpGetRemoteFileSize(FtpCommon.remoteDir, FtpCommon.remoteFileName);
        if(FtpCommon.fileSize == 0) {
            FtpCommon.Message = "קובץ לא קיים או ריק";
            FtpCommon.success = false;
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.Message = "יבוא הקובץ נכשל";
        FtpCommon.success = ftpHandler.ftpDownload(FtpCommon.remoteDir + FtpCommon.remoteFileName, FtpCommon.localFileName);
        if (!FtpCommon.success) {
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.Message = "   ההרשמה הסתיימה בהצלחה   ";
        ftpHandler.ftpDisconnect();
    }

    private void listFileProperties() {
        Log.d("ListRemoteFiles", "listFileProperties");
        FtpCommon.Message = "";
        FtpHandler ftpHandler = new FtpHandler();
        FtpCommon.success = ftpHandler.ftpConnect();
        if (!FtpCommon.success) {
            FtpCommon.Message = "Could not connect to " + FtpCommon.FtpHost;
            return;
        }

        ftpHandler.ftpPrintFilesList("");
        // Lookup here is case-insensitive, unlike the exact match used before downloads, and the
        // entry found supplies both size and timestamp.
        FTPFile file = ftpHandler.ftpGetFileAttrib(FtpCommon.remoteDir, FtpCommon.remoteFileName);
        if(file == null) {
            FtpCommon.Message = "קובץ לא קיים";
            FtpCommon.success = false;
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.fileSize = file.getSize();
        Calendar date = file.getTimestamp();
        int d = date.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so one is added before formatting: January is read as
            // 0 and written as 1.
            int m = date.get(Calendar.MONTH);
            int y = date.get(Calendar.YEAR);
            int h = date.get(Calendar.HOUR_OF_DAY);
            int mt = date.get(Calendar.MINUTE);
            FtpCommon.fileDate = Utils.Format(d, "00") + "/" + Utils.Format(m + 1, "00") + "/" + Utils.Format(y, "0000") + "  " + Utils.Format(h, "00") + ":" + Utils.Format(mt, "00");

        ftpHandler.ftpDisconnect();
    }

    private void UploadFile() {
        FtpCommon.Message = "";
        FtpHandler ftpHandler = new FtpHandler();
        FtpCommon.success = ftpHandler.ftpConnect();
        if (!FtpCommon.success) {
            return;
        }

        // Only existence is checked locally, so an empty file passes and is uploaded.
        File file = new File(FtpCommon.localFileName);
        if(!file.exists()) {
            FtpCommon.Message = "קובץ לא קיים או ריק";
            FtpCommon.success = false;
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.Message = "שידור הקובץ נכשל";
        // ftpUpload changes into remoteDir first, and a failed change also lands in the failure
        // branch below.
        FtpCommon.success = ftpHandler.ftpUpload(FtpCommon.localFileName, FtpCommon.remoteFileName, FtpCommon.remoteDir);

        if (!FtpCommon.success) {
            ftpHandler.ftpDisconnect();
            return;
        }

        FtpCommon.Message = "   שידור הקובץ הסתיים בהצלחה   ";
        ftpHandler.ftpDisconnect();
    }
}
