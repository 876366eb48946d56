/*
 * Builds a symbol keyboard in two columns side by side: a grey numpad on the left and a grey panel
 * of symbol rows on the right. Both columns sit in an outer LinearLayout whose orientation is left
 * at the Android default, horizontal. Rows of character keys come from createKeboardLine and all
 * carry id. The action keys at the row ends carry offsets: +12 for clr, +11 for <=, +21 and +22
 * for the two language keys, and +99 for quit. The outer layout takes the fixed id 9999.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class SymKeyboardPW {

	public static LinearLayout createKeyboard(Activity activity, int id) {
	
		LinearLayout keyboard = new LinearLayout(activity);

		// The id is fixed at 9999 and is not derived from the id parameter.
		keyboard.setId(9999);

		// ----------------------------------------- Numpad
		LinearLayout Numpad = new LinearLayout(activity);
		Numpad.setOrientation(LinearLayout.VERTICAL);
		Numpad.setBackgroundColor(Color.LTGRAY);
		// ----------------------------------------- Small char keyboard
		LinearLayout scKeyboard = new LinearLayout(activity);
		scKeyboard.setOrientation(LinearLayout.VERTICAL);
		scKeyboard.setBackgroundColor(Color.LTGRAY);
		scKeyboard.setGravity(Gravity.CENTER);
		// The numpad is added before the symbol panel, so it appears to the left.
		keyboard.addView(Numpad);
		keyboard.addView(scKeyboard);
		LinearLayout keyboardLine;
		// -----------
		int bSize = 70; // Big size
		int mSize = 30; // Medium size
		// This is the lead-in gap before each numpad row.
		int nLLW = 10;

		// ----------- Numpad 1------------------------------
		Numpad.addView(Utils.CreatePadding(activity, 1, 5));
		// Each numpad row has five keys. Together, the three rows cover the digits 0 to 9 plus / +
		// . - and the apostrophe.
		Numpad.addView(createKeboardLine(activity, "/789+", nLLW, id));
		Numpad.addView(Utils.CreatePadding(activity, 1, 5));
		Numpad.addView(createKeboardLine(activity, ".456-", nLLW, id));
		Numpad.addView(Utils.CreatePadding(activity, 1, 5));
		Numpad.addView(createKeboardLine(activity, "'1230", nLLW, id));

		// --------------------------------------- Small
		// char keyboard-------------

		// 1-----------------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 10, 1));
		keyboardLine.addView(createKeboardLine(activity, "+x{}=%/\\$^", 5, id));
		// The clr key is given id + 12, an offset the symbol keyboard in the PN layout does not
		// use.
		keyboardLine.addView(Utils.CreateLabel(activity, "clr", Color.GRAY,
				Color.WHITE, mSize, bSize, id + 12));
		scKeyboard.addView(Utils.CreatePadding(activity, 1, 5));
		scKeyboard.addView(keyboardLine);
		// 2-----------------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 25, 1));
		keyboardLine.addView(createKeboardLine(activity, "@*!#:;&_()", 5, id));
		keyboardLine.addView(Utils.CreateLabel(activity, "<=", Color.GRAY,
				Color.WHITE, mSize, bSize, id + 11));
		scKeyboard.addView(Utils.CreatePadding(activity, 1, 5));
		scKeyboard.addView(keyboardLine);
		// 3-----------------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 10, 1));
		// The trailing space in the string produces a space key of the same 20 by 70 size as the
		// other characters.
		keyboardLine.addView(createKeboardLine(activity, "><-\".,? ", 5, id));
		keyboardLine.addView(Utils.CreateLabel(activity, "עב", Color.GRAY,
				Color.WHITE, mSize, bSize, id + 21));
		keyboardLine.addView(Utils.CreatePadding(activity, 3, 1));
		keyboardLine.addView(Utils.CreateLabel(activity, "אנג", Color.GRAY,
				Color.WHITE, mSize, bSize, id + 22));
		// Quit is an image sized like the other action keys and carries id + 99. It follows the
		// אנג key with no gap.
		keyboardLine.addView(Utils.CreateImage(activity, Common.buttonQuit,
				mSize, bSize, id + 99));
		scKeyboard.addView(Utils.CreatePadding(activity, 1, 5));
		scKeyboard.addView(keyboardLine);

		return keyboard;

	}

	private static LinearLayout createKeboardLine(Activity activity,
			String line, int spaceBefore, int id) {

		LinearLayout sNL = new LinearLayout(activity);
		sNL.setGravity(Gravity.CENTER);

		if (spaceBefore > 0)
			sNL.addView(Utils.CreatePadding(activity, spaceBefore, 1));

		for (int i = 0; i < line.length(); i++) {
			// Character keys here are a fixed 20 wide and 70 high, matching bSize, rather than
			// using fields. Each is followed by a gap of 3.
			sNL.addView(Utils.CreateLabel(activity,
					line.substring(i, i + 1), Color.WHITE, Color.BLACK,
					20, 70, id));
			sNL.addView(Utils.CreatePadding(activity, 3, 1));
		}
		return sNL;
	}

	
	
}
