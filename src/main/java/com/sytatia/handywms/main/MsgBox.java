package com.sytatia.handywms.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Shows Utils.msgText on Common.msgBackColor with one button that closes the screen.
 */
public class MsgBox extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = createMessage(this, Utils.msgText);
		root.addView(Utils.createButton(this, "אישור", HandyColor.ButtonBackColor, 120, 50,
				Utils.bigFont, 1001));
		setContentView(root);
	}

	/**
	 * The message screen without its buttons: text on Common.msgBackColor, which then goes back to
	 * the default for the next message. Call from onCreate.
	 */
	static LinearLayout createMessage(Activity act, String text) {
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(act);
		LinearLayout root = new LinearLayout(act);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(Common.msgBackColor);
		root.addView(Utils.CreateHighLabel(act, text, Common.msgBackColor, Color.BLACK, 460, 100,
				Gravity.CENTER, Utils.bigFont, 0, 1000));
		Common.msgBackColor = 0xFFC0FFFF;
		root.addView(Utils.CreatePadding(act, 1, 20));
		return root;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 1001)
			finish();
	}
}
