/*
 * Builds a symbol on-screen keyboard as nested LinearLayouts: an outer layout holding one vertical
 * grey panel of five rows, each row a horizontal layout of label keys separated by spacers.
 * createKeyboard fills the rows in order and calls createKeboardLine for each run of
 * single-character keys. That helper reads the shared static colour fields, so the colours must be
 * set before each call. Every character key gets controlId as its id, the command keys get
 * controlId plus a fixed offset, and the container gets controlId - 1.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class SymKeyboardTN {

    /**
     * Size passed to every character label; the command keys are sized from it, e.g. 40 + 30 = 70
     * for the two leftmost keys of the last row.
     */
    private static int letterWidth = 40;
    private static int letterHeight = 40;
    /**
     * Written by createKeyboard and read by createKeboardLine; a value stays in effect for later
     * rows until it is reassigned.
     */
    private static int letterBackcolor;
    private static int letterTextcolor;

    public static LinearLayout createKeyboard(Activity activity, final int controlId) {
        LinearLayout keyboard;
        LinearLayout mainAlphaNum;
        LinearLayout keyLine;

        keyboard = new LinearLayout(activity);
        keyboard.setId(controlId - 1);

        mainAlphaNum = new LinearLayout(activity);
        mainAlphaNum.setOrientation(LinearLayout.VERTICAL);
        mainAlphaNum.setBackgroundColor(Color.LTGRAY);
        keyboard.addView(mainAlphaNum);


        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        // Only the digit row is grey with white text; the reassignment below makes all three
        // symbol rows white with black text.
        letterBackcolor = Color.GRAY;
        letterTextcolor = Color.WHITE;
        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        // Width example: ten keys of 40, each followed by a 3 spacer, give 430, plus the row's own
        // 10 spacer and the 10 spacer before it, 450 in all.
        keyLine.addView(createKeboardLine(activity, "1234567890", 10, controlId));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);


        letterBackcolor = Color.WHITE;
        letterTextcolor = Color.BLACK;
        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        keyLine.addView(createKeboardLine(activity, "+x{}=%/\\$^", 10, controlId));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        keyLine.addView(createKeboardLine(activity, "@*!#:;&_()", 10, controlId));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        keyLine.addView(createKeboardLine(activity, "><-\".,?", 10, controlId));

        // The "<=" key follows the seven-key row and differs from the character keys only by its
        // id, controlId + 11.
        keyLine.addView(Utils.CreateLabel(activity, "<=", Color.GRAY, Color.WHITE, letterWidth + 5, letterHeight, controlId + 11));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 15, 1));
        keyLine.addView(Utils.CreateLabel(activity, "אנג", Color.GRAY, Color.WHITE, letterWidth + 30, letterHeight, controlId + 22));
        keyLine.addView(Utils.CreatePadding(activity, 5, 1));
        keyLine.addView(Utils.CreateLabel(activity, "עב", Color.GRAY, Color.WHITE, letterWidth + 30, letterHeight, controlId + 21));
        keyLine.addView(Utils.CreatePadding(activity, 5, 1));
        // The space and "." keys share controlId with the character keys, so their ids do not set
        // them apart from those keys.
        keyLine.addView(Utils.CreateLabel(activity, " ", Color.WHITE, Color.WHITE, 150, letterHeight, controlId));
        keyLine.addView(Utils.CreatePadding(activity, 5, 1));
        keyLine.addView(Utils.CreateLabel(activity, ".", Color.GRAY, Color.WHITE, letterWidth, letterHeight, controlId));
        keyLine.addView(Utils.CreatePadding(activity, 5, 1));
        keyLine.addView(Utils.CreateLabel(activity, "מחק", Color.GRAY, Color.WHITE, letterWidth + 5, letterHeight, controlId + 12));
        keyLine.addView(Utils.CreatePadding(activity, 5, 1));
        // The quit key is an image rather than a label, with id controlId + 99.
        keyLine.addView(Utils.CreateImage(activity, Common.buttonQuit, letterWidth + 5, letterHeight, controlId + 99));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 10));
        mainAlphaNum.addView(keyLine);

        return keyboard;
    }


    /**
     * Returns a centred row: a leading spacer when pad > 0, then one label per character of
     * keyArray, each followed by a 3-wide spacer. An empty keyArray yields only the spacer, or an
     * empty row.
     */
    private static LinearLayout createKeboardLine(Activity activity, String keyArray, int pad, int controlId) {
        LinearLayout row;
        row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        if (pad > 0) row.addView(Utils.CreatePadding(activity, pad, 1));
        for (int i = 0; i < keyArray.length(); i++) {
            row.addView(Utils.CreateLabel(activity, keyArray.substring(i, i + 1), letterBackcolor, letterTextcolor, letterWidth, letterHeight, controlId));
            row.addView(Utils.CreatePadding(activity, 3, 1));
        }
        return row;
    }
}
