/*
 * Static state shared by the caller, the FTP service and the handler: host, credentials, paths and
 * an action code go in; listing, size, date, message and success flag come back.
 */
package com.sytatia.handywms.main;

import org.apache.commons.net.ftp.FTPFile;

public class FtpCommon
{
	// FTP related attributes
	public static String FtpHost = "";
	public static int FtpPort = 21;
	public static String FtpUserName;
	public static String FtpPassword;
	public static String dialogTitle = "התקדמות הורדת קובץ";
	public static String newHost = "ftp.wmsvendor.example";
	public static int action;
    public static String remoteDir = "/";
    public static String remoteFileName;
    public static String localDirName;
    public static String localFileName;
    public static boolean deleteAfterDownload;
    public static String filter;
    public static boolean showProgress;
    public static FTPFile[] files;
    /**
     * Stays -1 until a size lookup runs, which stores 0 for a missing or empty file.
     */
    public static long fileSize = -1;
    public static String fileDate;
    public static boolean ftpFinished;
    public static String Message; // error message
    public static boolean success;
}
