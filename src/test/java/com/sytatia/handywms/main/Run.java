package com.sytatia.handywms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: starts the launcher, taps views, opens the screens that a screen
 * starts and hands their results back. Also the tests' FTP server on 127.0.0.1, port 21 unless moved.
 */
class Run {
	/** The company's FTP user and password, as a user types them into Login. */
	static final String USER = "wms", PASSWORD = "wmspass";

	private static final Map<Activity, Intent> opened = new HashMap<>();
	private static FtpServer server;
	static File ftpRoot;

	static SelectCompany start() {
		// Static settings survive from test to test in one JVM; the start sets the rest again.
		FtpCommon.newHost = "ftp.wmsvendor.example";
		AppDefs.selectedRow = 1;
		Common.msgBackColor = 0xFFC0FFFF;
		return Robolectric.buildActivity(SelectCompany.class).setup().get();
	}

	static void tap(Activity a, int id) {
		assertTrue("no view " + id, a.findViewById(id).performClick());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text view with the id, in screen order: the keys share one id, as do some cells. */
	static List<TextView> views(Activity a, int id) {
		List<TextView> found = new ArrayList<>();
		collect(a.getWindow().getDecorView(), id, found);
		return found;
	}

	private static void collect(View view, int id, List<TextView> found) {
		if (view.getId() == id && view instanceof TextView)
			found.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), id, found);
	}

	/** The first view of the class on the screen. */
	static <T extends View> T find(Activity a, Class<T> cls) {
		return cls.cast(first(a.getWindow().getDecorView(), cls));
	}

	private static View first(View view, Class<?> cls) {
		if (cls.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = first(((ViewGroup) view).getChildAt(i), cls);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the on-screen key with the label, typing keys one by one. */
	static void type(Activity a, String... labels) {
		for (String label : labels) {
			TextView key = null;
			for (TextView v : views(a, 5001))
				if (v.getText().toString().equals(label))
					key = v;
			assertTrue("no key " + label, key != null && key.performClick());
		}
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the screen that `from` started last, checking that it is of class cls. */
	static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T child = Robolectric.buildActivity(cls, intent).setup().get();
		opened.put(child, intent);
		return child;
	}

	/** Hands a finished screen's result back to the screen that opened it. */
	static void back(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(opened.get(child), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** Taps button, which asks in MsgboxYesNo, and answers with yes (1001) or no (1002). */
	static void answer(Activity a, int button, int answer) {
		tap(a, button);
		MsgboxYesNo ask = open(a, MsgboxYesNo.class);
		tap(ask, answer);
		back(a, ask);
	}

	/** Adds a company through Login, as a user does from the company list. */
	static void addCompany(SelectCompany sc, String id, String name, String agent, String userCode) {
		tap(sc, 20002);
		Login login = open(sc, Login.class);
		String[] values = { id, name, agent, userCode, "ftp.wmsvendor.example", USER, PASSWORD };
		for (int i = 0; i < values.length; i++)
			((EditText) login.findViewById(1001 + i)).setText(values[i]);
		tap(login, 20001);
		back(sc, login);
	}

	/** A new launcher with one company added and entered, with that many items: its menu. */
	static MainActivity enterCompany(int items) {
		SelectCompany sc = start();
		addCompany(sc, "5", "Acme", "Dana", "u1");
		if (items > 0)
			makeData(new File(AppDefs.databaseDir + "5/u1/HandySel.db3"), items);
		tap(sc, 20001);
		return open(sc, MainActivity.class);
	}

	/** Runs the service that `from` started, doing the host's part. */
	static void runService(Activity from) {
		Intent intent = shadowOf(from).getNextStartedService();
		assertEquals(FtpService.class.getName(), intent.getComponent().getClassName());
		FtpService service = Robolectric.buildService(FtpService.class, intent).create().get();
		service.onHandleIntent(intent);
	}

	/** Taps button, which starts the FTP service, runs the service, then idles while the screen polls it. */
	static void transfer(Activity a, int button) {
		tap(a, button);
		runService(a);
		idle(1000);
	}

	/** The FTP server for a test: started before it with homes in a new folder, stopped after. */
	public static class Ftp extends TemporaryFolder {
		@Override
		protected void before() throws Throwable {
			super.before();
			startFtp(getRoot(), 21);
		}

		@Override
		protected void after() {
			stopFtp();
			super.after();
		}
	}

	/** Starts the FTP server on the port with the users that the code logs in as, homes under root. */
	static void startFtp(File root, int port) throws Exception {
		ftpRoot = root;
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		String[][] logins = { { USER, PASSWORD }, { "DeviceBackup", "YOUR_FTP_PASSWORD" },
				{ "YOUR_FTP_USER", "YOUR_FTP_PASSWORD" }, { "APK", "FTP_PASSWORD" } };
		List<Authority> write = new ArrayList<>();
		write.add(new WritePermission());
		for (String[] login : logins) {
			BaseUser user = new BaseUser();
			user.setName(login[0]);
			user.setPassword(login[1]);
			File home = new File(root, login[0]);
			home.mkdirs();
			user.setHomeDirectory(home.getAbsolutePath());
			user.setAuthorities(write);
			users.save(user);
		}
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
	}

	static void stopFtp() {
		if (server != null)
			server.stop();
		server = null;
	}

	/** Makes a company data file with n items, each with one location. */
	static File makeData(File file, int n) {
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE Items (ItemKey, ItemName, Stock)");
		db.execSQL("CREATE TABLE Locations (ID, ItemKey, Seq, Location, Barcode, Remark, Pack, FullShelf, ShelfStock)");
		for (int i = 1; i <= n; i++) {
			String key = String.format("A%03d", i);
			db.execSQL("INSERT INTO Items VALUES (?, ?, ?)", new Object[] { key, "Red box " + i, 10 * i });
			db.execSQL("INSERT INTO Locations VALUES (?, ?, 1, ?, ?, '', 1, 0, 0)",
					new Object[] { i, key, "L-" + i, "BC" + i });
		}
		db.close();
		return file;
	}
}
