/*
 * Runs FtpService directly on the test thread against a local FTP server whose user home holds
 * data.txt containing "hello". files() points every FtpCommon setting at that server before each
 * test. run() selects an action, calls onHandleIntent synchronously, and requires ftpFinished to
 * be set again. Results are read back from FtpCommon: success, Message, fileSize, fileDate and
 * files.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: FtpService's five actions against the tests' FTP server, and the failures it reports. */
@RunWith(RobolectricTestRunner.class)
public class FtpServiceTest {
	@Rule
	public Run.Ftp ftp = new Run.Ftp();
	private File home;

	@Before
	public void files() throws Exception {
		home = new File(Run.ftpRoot, Run.USER);
		Files.writeString(new File(home, "data.txt").toPath(), "hello");
		FtpCommon.FtpHost = "localhost";
		FtpCommon.FtpPort = 21;
		FtpCommon.FtpUserName = Run.USER;
		FtpCommon.FtpPassword = Run.PASSWORD;
		FtpCommon.remoteDir = "/";
		FtpCommon.remoteFileName = "data.txt";
		FtpCommon.localFileName = new File(Run.ftpRoot, "local.txt").getPath();
	}

	private static void run(int action) {
		FtpCommon.action = action;
		// Cleared first so the check after the call proves this run set it, not an earlier one.
		FtpCommon.ftpFinished = false;
		Intent intent = new Intent();
		Robolectric.buildService(FtpService.class, intent).create().get().onHandleIntent(intent);
		assertTrue(FtpCommon.ftpFinished);
	}

	private static String local() throws Exception {
		return Files.readString(new File(FtpCommon.localFileName).toPath());
	}

	@Test
	public void actionsOneToFive() throws Exception {
		run(2);
		assertTrue(FtpCommon.success);
		// Action 2 reports size and date: "hello" is 5 bytes, and the date is two digits, slash,
		// two digits, slash, four digits, two spaces, then hours and minutes.
		assertEquals(5, FtpCommon.fileSize);
		assertTrue(FtpCommon.fileDate.matches("\\d\\d/\\d\\d/\\d{4}  \\d\\d:\\d\\d"));

		run(3);
		assertTrue(FtpCommon.success);
		assertEquals("hello", local());

		new File(FtpCommon.localFileName).delete();
		// The local copy is deleted first, so finding "hello" again shows that action 1 both lists
		// and downloads.
		run(1);
		assertTrue(FtpCommon.success);
		List<String> names = new ArrayList<>();
		for (FTPFile f : FtpCommon.files)
			names.add(f.getName());
		assertTrue(names.contains("data.txt"));
		assertEquals("hello", local());

		FtpCommon.remoteFileName = "up.txt";
		run(5);
		assertTrue(FtpCommon.success);
		assertEquals("hello", Files.readString(new File(home, "up.txt").toPath()));

		// Action 4 deletes the up.txt that action 5 just uploaded.
		run(4);
		assertTrue(FtpCommon.success);
		assertFalse(new File(home, "up.txt").exists());

		// The set port is the one connected to.
		Run.stopFtp();
		Run.startFtp(Run.ftpRoot, 2121);
		FtpCommon.FtpPort = 2121;
		FtpCommon.remoteFileName = "data.txt";
		run(2);
		assertTrue(FtpCommon.success);
	}

	@Test
	public void failuresAreReported() throws Exception {
		// A missing remote file, an empty one and a missing local file for upload all give the
		// same message. A wrong password only fails, and a stopped server reports that it could
		// not connect.
		FtpCommon.remoteFileName = "missing.txt";
		run(3);
		assertFalse(FtpCommon.success);
		assertEquals("קובץ לא קיים או ריק", FtpCommon.Message);

		new File(home, "empty.txt").createNewFile();
		FtpCommon.remoteFileName = "empty.txt";
		run(3);
		assertFalse(FtpCommon.success);
		assertEquals("קובץ לא קיים או ריק", FtpCommon.Message);

		FtpCommon.localFileName = new File(Run.ftpRoot, "none.txt").getPath();
		run(5);
		assertFalse(FtpCommon.success);
		assertEquals("קובץ לא קיים או ריק", FtpCommon.Message);

		FtpCommon.FtpPassword = "wrong";
		run(2);
		assertFalse(FtpCommon.success);

		Run.stopFtp();
		FtpCommon.FtpPassword = Run.PASSWORD;
		run(2);
		assertFalse(FtpCommon.success);
		assertEquals("Could not connect to localhost", FtpCommon.Message);
	}
}
