/*
 * Wraps one Apache Commons Net FTPClient per instance for connecting, listing, looking up,
 * transferring, renaming and deleting remote files. ftpConnect or ftpConnect1 must run first,
 * since every other method uses the mFTPClient it creates, and ftpDisconnect ends the session.
 * Each method catches its own errors and reports them through its return value, several also
 * copying the exception text into FtpCommon.Message. The name and size fields are scratch values
 * overwritten by the listing methods.
 */
package com.sytatia.handywms.main;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpHandler
{
	/**
	 * Created fresh by each ftpConnect1 call and null before that, so calling another method first
	 * throws inside its try block and it reports failure.
	 */
	public FTPClient mFTPClient=null;  
	
	
	public FtpHandler()
	{
	}

    public String TAG = "FTP";
    private String name = "";
    private long size = 0;
    private long rate = 0;

    /**
     * Reads host, user name, password and port from FtpCommon, so they must be set beforehand; the
     * rewritten host is stored back in FtpCommon.FtpHost and persists for later calls.
     */
    public boolean ftpConnect( )
    {
        // Old server addresses are redirected to the current host
        FtpCommon.FtpHost = FtpCommon.FtpHost.replace("203.0.113.10", FtpCommon.newHost);
        FtpCommon.FtpHost = FtpCommon.FtpHost.replace("legacy.wmsvendor.example", FtpCommon.newHost);
        if (FtpCommon.FtpHost.length() == 0)
            FtpCommon.FtpHost = "ftp.wmsvendor.example";
        boolean res = ftpConnect1(FtpCommon.FtpHost, FtpCommon.FtpUserName, FtpCommon.FtpPassword, FtpCommon.FtpPort);
        Log.d("FTP", "Connect = " + res);
        return res;
    }

    /**
     * Returns true only when the greeting is a positive completion reply, login succeeds and
     * binary mode is set; every other outcome returns false.
     */
    public boolean ftpConnect1(String host, String username, String password, int port)
    {
    	try
        {
            mFTPClient = new FTPClient();
            mFTPClient.setConnectTimeout(15000);
            Log.d("FTP", host + ":" + username);
            mFTPClient.connect(host,port);
            // The greeting code is checked explicitly; a code outside 2xx skips login, closes the
            // connection and returns false.
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode()))
            {
	        	Log.d("FTP", "Connected to " + host);
	        	boolean status = mFTPClient.login(username,password);
	            status = status && mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
	            // Passive mode has the client open each data connection to the server; it is set
	            // even when status is already false.
	            mFTPClient.enterLocalPassiveMode();
	            return status;
            }
            mFTPClient.disconnect();
        }
    	catch (Exception e)
    	{
            FtpCommon.Message = e.getMessage();
            Log.d(TAG, "Error: could not connect to host " + host );
            Log.d(TAG, e.toString());
    	}

        return false;
    }

    /**
     * If logout or disconnect throws, or no client was ever created, the error text goes to
     * FtpCommon.Message and false is returned.
     */
    public boolean ftpDisconnect( )
    {
        try {
            mFTPClient.logout();
            mFTPClient.disconnect();
            return true;
        } catch (Exception e) {
            FtpCommon.Message = e.getMessage();
            Log.d(TAG, "Error occurred while disconnecting from ftp server." );
        }

        return false;
    }

    public String ftpGetCurrentWorkingDirectory( )
    {
        try {
            String workingDir = mFTPClient.printWorkingDirectory();
            return workingDir;
        } catch (Exception e) {
            Log.d(TAG, "Error: could not get current working directory." );
        }

        return null;
    }

    public boolean ftpChangeDirectory( String directory_path )
    {
        try {
            return mFTPClient.changeWorkingDirectory(directory_path);
        } catch (Exception e) {
            Log.d(TAG, "Error: could not change directory to " + directory_path );
        }

        return false;
    }

    /**
     * Returns the listing of dir_path, or null if listing throws; the loop leaves the name and
     * size fields holding the last entry.
     */
    public FTPFile[] ftpPrintFilesList( String dir_path )
    {
    	FTPFile[] ftpFiles = null;
    	
        try {
            ftpFiles = mFTPClient.listFiles(dir_path);
            
            int length = ftpFiles.length;
            for (int i = 0; i < length; i++)
            {
                name = ftpFiles[i].getName();
                size = ftpFiles[i].getSize();                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ftpFiles;
    }

    // Case-insensitive lookup of a file entry in the given directory
    public FTPFile ftpGetFileAttrib(String dir_path, String fileName)
    {
        Log.d("ftpService", fileName);
        FTPFile attr = null;
        try
        {
            // Both names are lowercased with Locale.US so matching does not depend on the device
            // locale, for example README.TXT matches readme.txt; the first match wins, and null
            // comes back when nothing matches or listing throws.
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            for (int i = 0; i < ftpFiles.length; i++)
            {
                Log.d("ftpService", ftpFiles[i].getName().toLowerCase(Locale.US));
                if (ftpFiles[i].getName().toLowerCase(Locale.US).compareTo(fileName.toLowerCase(Locale.US)) == 0)
                {
                    return ftpFiles[i];
                }
            }
            return attr;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return attr;
    }

    // Returns 0 when the file is not found
    public long ftpGetRemoteFileSize(String dir_path, String fileName)
    {
        try {
            Log.d("FTP", "Dir = " + dir_path);
            Log.d("FTP", "fileName = " + fileName);
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            // The size field is reset before the scan, so a name with no exact, case-sensitive
            // match yields 0, the same value as an existing empty file.
            size = 0;
            int length = ftpFiles.length;
            for (int i = 0; i < length; i++) {
                name = ftpFiles[i].getName();
                Log.d("FTP", "*" + fileName + "*");
                Log.d("FTP", "*" + name + "*");
                Log.d("", " ");
                if (name.compareTo(fileName) == 0) {
                    size = ftpFiles[i].getSize();
                    break;
                }
            }
        } catch (Exception e) {
            FtpCommon.Message = e.getMessage();
            Log.d("FTP", e.getMessage());
            e.printStackTrace();
        }
        return size;
    }

    public FTPFile[] ftpList(String dir_path, String filt)
    {
        try
        {
            FTPFile[] ftpFiles = mFTPClient.listFiles(dir_path);
            return ftpFiles;
        } catch (Exception e) {
            Log.d("FTP", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public boolean ftpRemoveFile(String filePath) {
        try {
            return mFTPClient.deleteFile(filePath);
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }

    public boolean ftpRenameFile(String from, String to) {
        try {
            return mFTPClient.rename(from, to);
        } catch (Exception exc) {
            Log.d(TAG, "Could not rename file: " + from + " to: " + to);
            return false;
        }
    }

    /**
     * Opening the stream creates or truncates the local file even if the transfer then fails;
     * try-with-resources closes it before status is returned.
     */
    public boolean ftpDownload(String srcFilePath, String desFilePath )
    {
        boolean status = false;
        try {
            Log.d("FTP", srcFilePath + ":" + desFilePath);
            try (FileOutputStream desFileStream = new FileOutputStream(desFilePath)) {
                status = mFTPClient.retrieveFile(srcFilePath, desFileStream);
            }
            Log.d("FTP", "Closing...");
            return status;
        } catch (Exception e) {
            FtpCommon.Message = e.getMessage();
            Log.d(TAG, "download failed");
            Log.d(TAG, "Message = " + FtpCommon.Message);
            return status;
        }
    }

    /**
     * The local file is opened first, so a missing source returns false without touching the
     * server; otherwise the session changes into desDirectory, stays there afterwards, and stores
     * desFileName only if that change succeeded.
     */
    public boolean ftpUpload(String srcFilePath, String desFileName, String desDirectory )
    {
        boolean status = false;
        try {
            try (FileInputStream srcFileStream = new FileInputStream(srcFilePath)) {
                if (ftpChangeDirectory(desDirectory)) {
                    status = mFTPClient.storeFile(desFileName, srcFileStream);
                }
            }
            return status;
        } catch (Exception e) {
            Log.d(TAG, "upload failed");
            return status;
        }
    }
    
    /**
     * An empty string means success, a fixed text means the server refused the transfer, and any
     * other string is the exception text.
     */
    public String ftpDownload1( String srcFilePath, String desFilePath )
    {
        try {
        	Log.d("FTP", srcFilePath + ":" + desFilePath);
            FileOutputStream desFileStream = new FileOutputStream(desFilePath);
            boolean status = mFTPClient.retrieveFile(srcFilePath, desFileStream);

            if (!status)
            {
            	desFileStream.close();
            	return "Download Failed";
            }

            desFileStream.close();
            Log.d("FTP", "Download Succeeded...");

            return "";
        } catch (Exception e) {
            Log.d(TAG, "Download Failed..." + e.toString());

            return e.toString();
        }
    }    
}
