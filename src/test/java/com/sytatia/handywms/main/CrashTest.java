/*
 * Checks crash handling. A start that finds Crash.txt in the log folder opens SendCrashLog, whose
 * buttons send the crash file or the log to the FTP server, delete the file, or delete it and wipe
 * every company's data file. A rule gives each test its own local FTP server, and
 * restartAfterCrash writes a crash file before starting the launcher again.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the crash file, and the screen that the next start opens for it. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
	@Rule
	public Run.Ftp ftp = new Run.Ftp();

	private File crash() {
		return new File(AppDefs.logDir + "Crash.txt");
	}

	/** Two companies with data, then a start that finds Crash.txt. */
	private SelectCompany startAfterCrash() throws Exception {
		SelectCompany sc = Run.start();
		Run.addCompany(sc, "5", "Acme", "Dana", "u1");
		Run.addCompany(sc, "7", "Beta", "Noa", "u2");
		Run.makeData(new File(AppDefs.databaseDir + "5/u1/HandySel.db3"), 1);
		Run.makeData(new File(AppDefs.databaseDir + "7/u2/HandySel.db3"), 1);
		return restartAfterCrash();
	}

	private SelectCompany restartAfterCrash() throws Exception {
		// The first line holds the app version, company number and agent name joined by colons,
		// matching what the last test expects the crash handler to write. The second line is the
		// error text.
		Files.writeString(crash().toPath(), "1.0.16:5:Dana\r\nboom");
		return Run.start();
	}

	private void send(SendCrashLog screen, int button, String prefix) {
		Run.transfer(screen, button);
		Run.open(screen, MsgBox.class);
		assertTrue(FtpCommon.success);
		// A successful send leaves exactly one file in the upload user's home, named with the
		// prefix, then 14 digits, then ".log".
		File[] sent = new File(Run.ftpRoot, "YOUR_FTP_USER").listFiles((dir, name) -> name.startsWith(prefix));
		assertEquals(1, sent.length);
		assertTrue(sent[0].getName().matches(prefix + "\\d{14}\\.log"));
	}

	@Test
	public void crashFileIsSentThenTheLog() throws Exception {
		Run.enterCompany(0);
		SelectCompany sc = restartAfterCrash();
		SendCrashLog screen = Run.open(sc, SendCrashLog.class);
		// With one company, only the crash screen opens.
		assertNull(shadowOf(sc).getNextStartedActivity());
		// With the server down, the failure shows and the crash file stays for another try.
		Run.stopFtp();
		Run.transfer(screen, 1001);
		Run.open(screen, MsgBox.class);
		assertEquals("   שידור הקובץ נכשל   ", Utils.msgText);
		assertTrue(crash().exists());
		// Restarting the server on port 21 lets the same screen retry, and a successful crash send
		// removes Crash.txt.
		Run.startFtp(Run.ftpRoot, 21);
		send(screen, 1001, "Crash");
		assertFalse(crash().exists());
		send(screen, 1002, "Log");
	}

	@Test
	public void closeDeletesTheFileAndImportWipesEveryCompanysData() throws Exception {
		SelectCompany sc = startAfterCrash();
		SendCrashLog screen = Run.open(sc, SendCrashLog.class);
		Run.tap(screen, 1003);
		assertFalse(crash().exists());
		assertTrue(screen.isFinishing());
		Run.open(screen, MsgBox.class);
		assertEquals("   הקובץ נמחק   ", Utils.msgText);

		sc = restartAfterCrash();
		screen = Run.open(sc, SendCrashLog.class);
		Run.tap(screen, 1004);
		// 1004 finishes with result 9; once that result reaches the launcher, both companies' data
		// files are gone.
		assertEquals(9, shadowOf(screen).getResultCode());
		assertFalse(crash().exists());
		Run.back(sc, screen);
		assertFalse(new File(AppDefs.databaseDir + "5/u1/HandySel.db3").exists());
		assertFalse(new File(AppDefs.databaseDir + "7/u2/HandySel.db3").exists());
	}

	@Test
	public void uncaughtExceptionWritesTheCrashFile() throws Exception {
		// The earlier default handler is saved here and restored in finally, so a handler set
		// during this test does not stay for later tests.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
		try {
			Run.enterCompany(0);
			Thread thread = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			thread.start();
			thread.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		String[] lines = Files.readString(crash().toPath()).split("\r\n");
		assertEquals("1.0.16:5:Dana", lines[0]);
		assertTrue(lines[1].startsWith("java.lang.IllegalStateException: boom"));
	}
}
