/*
 * Runs the transfer screens against the test FTP server that the Run.Ftp rule provides for each
 * test. Send tests flag Locations rows through SQL, open SendUpdates by way of the item list, and
 * read back the one .db3 file that arrives under the user's Wms folder. The files test lists,
 * sends and deletes files through the two grids of FilesMgr. The version test puts bytes that are
 * not a signed package on the server and checks that the download completes but no install starts.
 */
package com.sytatia.handywms.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16 send updates, J17 files and J18 version update, against the tests' FTP server. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	/**
	 * JUnit applies the rule around each test method, so every test gets its own server lifecycle;
	 * the field must be public for JUnit to use it.
	 */
	@Rule
	public Run.Ftp ftp = new Run.Ftp();

	/** Send updates, opened from the item search's title after the given edits. */
	private SendUpdates openSendUpdates(MainActivity menu, String... edits) {
		// The edits run after ItemsList opens and before its title (700) is tapped, so SendUpdates
		// opens with them already in the table.
		Run.tap(menu, 20001);
		ItemsList list = Run.open(menu, ItemsList.class);
		for (String edit : edits)
			DBAdapter.runCommand(edit);
		Run.tap(list, 700);
		assertTrue(list.isFinishing());
		return Run.open(list, SendUpdates.class);
	}

	/** Edits that flag rows U, D and I. */
	private static final String[] FLAGS = { "UPDATE Locations SET Action = 'U' WHERE ID IN (1, 2)",
			"UPDATE Locations SET Action = 'D' WHERE ID = 3",
			"INSERT INTO Locations (ID, ItemKey, Seq, Action) VALUES (6, 'A001', 2, 'I')" };

	/** Taps send and returns the actions of the one file that reached the server, in ID order. */
	private static String send(SendUpdates send, File wms) {
		Run.transfer(send, 20001);
		Run.open(send, MsgBox.class);
		assertEquals("    העדכונים נשלחו בהצלחה !    ", Utils.msgText);
		assertTrue(send.isFinishing());
		File[] sent = wms.listFiles();
		assertEquals(1, sent.length);
		// The name must be Locations, the device code and 14 digits; the 14 digits fit a
		// yyyyMMddHHmmss stamp.
		assertTrue(sent[0].getName().matches("Locations-" + AppDefs.deviceCode + "-\\d{14}\\.db3"));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(sent[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// group_concat with an empty separator joins the actions; the subquery orders them by ID
		// first, so rows 1, 2, 3 and 6 give "UUDI".
		Cursor c = db.rawQuery("SELECT group_concat(Action, '') FROM (SELECT Action FROM Locations ORDER BY ID)", null);
		c.moveToFirst();
		String actions = c.getString(0);
		c.close();
		db.close();
		// Deleting the file keeps the next send's check of exactly one file true.
		sent[0].delete();
		return actions;
	}

	@Test
	public void sendPutsTheFlaggedRowsOnTheServer() {
		File wms = new File(Run.ftpRoot, Run.USER + "/Wms");
		wms.mkdirs();
		MainActivity menu = Run.enterCompany(5);
		SendUpdates send = openSendUpdates(menu, FLAGS);
		List<String> counts = new ArrayList<>();
		for (TextView v : Run.views(send, 10002))
			counts.add(v.getText().toString());
		assertEquals(List.of("2", "1", "1"), counts);
		assertEquals("UUDI", send(send, wms));

		// A second send holds the rows flagged by then, row 4's edit too.
		assertEquals("UUDUI", send(openSendUpdates(menu, "UPDATE Locations SET Action = 'U' WHERE ID = 4"), wms));
	}

	@Test
	public void sendWithNoWmsFolderOrNoServerShowsTheFailure() {
		MainActivity menu = Run.enterCompany(5);
		SendUpdates send = openSendUpdates(menu, FLAGS);
		Run.transfer(send, 20001);
		Run.open(send, MsgBox.class);
		assertEquals("    תקלה בשידור. העדכונים לא נשלחו !    ", Utils.msgText);
		assertEquals(0, new File(Run.ftpRoot, Run.USER).listFiles().length);

		send = openSendUpdates(menu);
		Run.stopFtp();
		Run.transfer(send, 20001);
		Run.open(send, MsgBox.class);
		assertEquals("    תקלה בשידור. העדכונים לא נשלחו !    ", Utils.msgText);
	}

	/** Taps the row of Grid (3 columns from base) whose file name is name. */
	private static void tapFile(FilesMgr files, int base, String name) {
		// Names are in the third column: id = base + 3 × row + 2, starting at row 1. For base
		// 3000, row 1 is 3005 and row 2 is 3008. The loop stops at the first missing id and fails
		// if no name matched.
		for (int row = 1; files.findViewById(base + 3 * row + 2) != null; row++)
			if (Run.text(files, base + 3 * row + 2).equals(name)) {
				Run.tap(files, base + 3 * row + 2);
				return;
			}
		throw new AssertionError("no file " + name);
	}

	@Test
	public void filesAreListedSentAndDeleted() throws Exception {
		MainActivity menu = Run.enterCompany(0);
		File note = new File(AppDefs.companyDir + "note.txt");
		Files.writeString(note.toPath(), "note");
		Run.tap(menu, 20003);
		FilesMgr files = Run.open(menu, FilesMgr.class);

		tapFile(files, 3000, "Log.txt");
		Run.tap(files, 10001);
		Run.idle(1000);
		// After the send tap, the status field 10099 reads "1" until the service runs and replaces
		// it with the result text.
		assertEquals("1", Run.text(files, 10099));
		Run.runService(files);
		Run.idle(1000);
		assertEquals("שידור הקובץ הסתיים בהצלחה", Run.text(files, 10099));
		// The file is expected under DeviceBackup at the server root, not under the user's folder.
		assertTrue(new File(Run.ftpRoot, "DeviceBackup/Log.txt").exists());

		tapFile(files, 4000, "note.txt");
		assertEquals("", Run.text(files, 10099));
		Run.tap(files, 10002);
		assertFalse(note.exists());
		// 4005 is row 1's name cell (4000 + 3 × 1 + 2), so its absence shows the grid has no rows
		// left once note.txt is deleted.
		assertEquals(null, files.findViewById(4005));

		// No Documents.db3 was ever written, so the backup fails.
		Run.transfer(files, 10012);
		assertEquals("שידור הקובץ נכשל", Run.text(files, 10099));
	}

	@Test
	public void downloadedApkNotSignedLikeTheAppIsRefused() throws Exception {
		// The bytes are plain text, so they cannot carry the signature the app is signed with.
		byte[] apk = "not a signed package".getBytes();
		Files.write(new File(Run.ftpRoot, "APK/HandyWms.apk").toPath(), apk);
		MainActivity menu = Run.enterCompany(0);
		Run.tap(menu, 20004);
		UpdateVersion update = Run.open(menu, UpdateVersion.class);
		Run.transfer(update, 1001);
		assertEquals(100, Run.find(update, ProgressBar.class).getProgress());
		// The download itself completes: progress reaches 100 and the saved copy matches the
		// server bytes exactly, so the refusal happens after downloading.
		assertArrayEquals(apk, Files.readAllBytes(new File(update.getFilesDir(), "HandyWms.apk").toPath()));
		Run.idle(10);
		// The refusal message opens, and no install.
		Run.open(update, MsgBox.class);
		// getNextStartedActivity removes one intent per call, so the loop checks every started
		// activity until the queue is empty.
		for (Intent i; (i = shadowOf(update).getNextStartedActivity()) != null;)
			assertNotEquals(Intent.ACTION_INSTALL_PACKAGE, i.getAction());
		assertTrue(Utils.msgText.startsWith("הורדת הגירסה נעצרה"));
		assertTrue(update.isFinishing());
	}
}
