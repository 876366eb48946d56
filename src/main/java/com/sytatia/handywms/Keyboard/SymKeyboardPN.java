/*
 * Builds a five-row on-screen symbol keyboard. Four rows of single-character keys are produced by
 * createKeboardLine from a string, followed by a row of action keys. Character keys all carry id,
 * and the action keys carry offsets from it: +11 backspace, +21 and +22 for the two language keys,
 * and +99 quit. The whole keyboard takes the fixed id 9999 rather than an id derived from the
 * parameter. The layout is an outer LinearLayout wrapping a grey vertical panel, with a 10-high
 * gap above each row.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class SymKeyboardPN {

	/**
	 * These are the sizes of the character keys. The backspace, language and quit keys are sized
	 * as offsets from them.
	 */
	private static int letterWidth = 40;
	private static int letterHeight = 40;

	// Id's:
	// +0 characters
	// +11 backspace
	// +21 Hebrew
	// +22 English
	// +99 quit

	public static LinearLayout createKeyboard(Activity activity, int id) {

		LinearLayout keyboard = new LinearLayout(activity);

		LinearLayout KeyboardLayout = new LinearLayout(activity);
		KeyboardLayout.setOrientation(LinearLayout.VERTICAL);
		KeyboardLayout.setBackgroundColor(Color.LTGRAY);
		keyboard.addView(KeyboardLayout);
		// The id is fixed at 9999 whatever id is passed, so only one keyboard built here can be
		// told apart by that id.
		keyboard.setId(9999);

		LinearLayout keyboardLine;

		// ----------- KEYBOARD LINE
		// 1------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 10, 1));
		// Ten characters at 40 each, plus ten trailing gaps of 3, plus the helper's 10 lead-in and
		// the 10 row indent give 450 in width.
		keyboardLine.addView(createKeboardLine(activity, "1234567890", 10, id));
		KeyboardLayout.addView(Utils.CreatePadding(activity, 1, 10));
		KeyboardLayout.addView(keyboardLine);

		// ----------- KEYBOARD LINE
		// 2------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 10, 1));
		keyboardLine.addView(createKeboardLine(activity, "+x{}=%/\\$^", 10, id));
		KeyboardLayout.addView(Utils.CreatePadding(activity, 1, 10));
		KeyboardLayout.addView(keyboardLine);

		// ----------- KEYBOARD LINE
		// 3------------------------------
		keyboardLine = new LinearLayout(activity);
		// The 25 indent, against 10 on the other rows, shifts this row sideways relative to the
		// rows above.
		keyboardLine.addView(Utils.CreatePadding(activity, 25, 1));
		keyboardLine.addView(createKeboardLine(activity, "@*!#:;&_()", 10, id));
		KeyboardLayout.addView(Utils.CreatePadding(activity, 1, 10));
		KeyboardLayout.addView(keyboardLine);
		// ----------- KEYBOARD LINE
		// 4------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 10, 1));
		// The row holds seven characters. The backslash-quote inside the string is a single
		// double-quote key.
		keyboardLine.addView(createKeboardLine(activity, "><-\".,?", 10, id));

		// ----------------Backspace
		keyboardLine.addView(Utils.CreateLabel(activity, "<=", Color.GRAY,
				Color.WHITE, letterWidth + 5, letterHeight, id + 11));
		KeyboardLayout.addView(Utils.CreatePadding(activity, 1, 10));
		KeyboardLayout.addView(keyboardLine);
		// ----------- KEYBOARD LINE
		// 5------------------------------
		keyboardLine = new LinearLayout(activity);
		keyboardLine.addView(Utils.CreatePadding(activity, 15, 1));

		// The key labelled אנג carries id + 22 and the key labelled עב carries id + 21. Each is 30
		// wider than a character key.
		keyboardLine.addView(Utils.CreateLabel(activity, "אנג", Color.GRAY,
				Color.WHITE, letterWidth + 30, letterHeight, id + 22));
		keyboardLine.addView(Utils.CreatePadding(activity, 5, 1));
		keyboardLine.addView(Utils.CreateLabel(activity, "עב", Color.GRAY,
				Color.WHITE, letterWidth + 30, letterHeight, id + 21));
		keyboardLine.addView(Utils.CreatePadding(activity, 5, 1));
		// The space key is white text on white, 190 wide. It carries the plain character id, so it
		// is told apart from other characters only by its " " text.
		keyboardLine.addView(Utils.CreateLabel(activity, " ", Color.WHITE,
				Color.WHITE, 190, letterHeight, id));
		keyboardLine.addView(Utils.CreatePadding(activity, 5, 1));
		keyboardLine.addView(Utils.CreateLabel(activity, ".", Color.WHITE,
				Color.BLACK, letterWidth, letterHeight, id));
		keyboardLine.addView(Utils.CreatePadding(activity, 5, 1));
		// The quit control is an image rather than a label and carries id + 99.
		keyboardLine.addView(Utils.CreateImage(activity, Common.buttonQuit,
				letterWidth + 5, letterHeight, id + 99));
		KeyboardLayout.addView(Utils.CreatePadding(activity, 1, 10));
		KeyboardLayout.addView(keyboardLine);

		return keyboard;

	}

	/**
	 * Turns each character of line into a white 40 by 40 label with the shared id, each followed
	 * by a 3-wide gap. An optional leading gap is added only when spaceBefore is positive. An
	 * empty string yields at most that gap.
	 */
	private static LinearLayout createKeboardLine(Activity activity,
			String line, int spaceBefore, int id) {

		LinearLayout sNL = new LinearLayout(activity);
		sNL.setGravity(Gravity.CENTER);

		if (spaceBefore > 0)
			sNL.addView(Utils.CreatePadding(activity, spaceBefore, 1));

		for (int i = 0; i < line.length(); i++) {
			sNL.addView(Utils.CreateLabel(activity,
					line.substring(i, i + 1), Color.WHITE, Color.BLACK,
					letterWidth, letterHeight, id));
			sNL.addView(Utils.CreatePadding(activity, 3, 1));
		}
		return sNL;
	}

}
