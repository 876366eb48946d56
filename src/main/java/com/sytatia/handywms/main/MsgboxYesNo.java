/*
 * Shows the question from Common.msgText in the shared message layout, with a no button to the
 * left of a yes button. It finishes with result 1 for yes or 0 for no, which the caller reads as
 * the activity result.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Asks the question in Common.msgText. Yes returns result 1 and no returns 0.
 */
public class MsgboxYesNo extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = MsgBox.createMessage(this, Common.msgText);
		LinearLayout line = new LinearLayout(this);
		line.setGravity(Gravity.CENTER);
		line.addView(Utils.createButton(this, "לא", HandyColor.ButtonBackColor, 120, 50, Utils.bigFont, 1002));
		line.addView(Utils.CreatePadding(this, 20, 1));
		line.addView(Utils.createButton(this, "כן", HandyColor.ButtonBackColor, 120, 50, Utils.bigFont, 1001));
		root.addView(line);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A tap on any other id, such as the message label, leaves the screen open.
		if (id == 1001 || id == 1002) {
			// Yes (1001) answers 1, no (1002) answers 0.
			setResult(id == 1001 ? 1 : 0, new Intent());
			finish();
		}
	}
}
