/*
 * Shows one full-screen ListView whose rows come from a CustomAdapter created with this activity
 * as its context.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class ListViewTest extends Activity {
	public static String versionNumber = "1.1.1";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new CustomAdapter(this));
		// The list itself becomes the entire content view, with no surrounding layout.
		setContentView(list);

	}

}
