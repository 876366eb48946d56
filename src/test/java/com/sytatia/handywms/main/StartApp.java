/*
 * Starts the app the way the device launcher would and shows what it draws. The launcher activity
 * is resolved from the manifest, built and made visible, its view tree is printed depth first, and
 * the decor view is drawn into a bitmap saved as target/screen.png. NATIVE graphics mode makes
 * Robolectric draw real pixels, which the picture depends on.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the manifest's launcher screen under Robolectric, prints
 * the texts on the screen and writes target/screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Returns null when the manifest has no launcher activity, and the next line then throws
		// NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume; visible() attaches its
		// window so the decor view is measured and laid out, giving it the width and height the
		// bitmap needs.
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + launcher.getSimpleName());
		print(root);
		// createBitmap throws if the root still has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws FileNotFoundException.
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/**
	 * Prints parents before their children and skips empty texts; a view without an id prints as
	 * -1 (View.NO_ID).
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  [" + view.getId() + "] " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
