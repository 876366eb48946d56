/*
 * Builds a five-row English keyboard of 40 by 40 keys in a light-gray vertical column, wrapped in
 * an outer layout with id 9999. Key colours for character strips pass through the static
 * letterBackcolor and letterTextcolor, which createKeyboard sets just before the createKeboardLine
 * calls that need them. A strip built above its colour assignment would take the previous row's
 * colours, or 0 for both before the first assignment. Control keys are gray labels with white text
 * tagged kbdId plus 11, 12, 21, 23 or 99, while the dot and dash keys are gray but use plain
 * kbdId.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class EngKeyboardTN {
    private static int letterHeight = 40;
    private static int letterWidth = 40;
    /**
     * Set by createKeyboard and read by createKeboardLine; after a call they stay white and black.
     */
    private static int letterBackcolor = 0;
    private static int letterTextcolor = 0;

    public static LinearLayout createKeyboard(Activity mContext, int kbdId) {
        LinearLayout mainLL = new LinearLayout(mContext);
        LinearLayout rootLL = new LinearLayout(mContext);
        rootLL.setOrientation(LinearLayout.VERTICAL);
        rootLL.setBackgroundColor(Color.LTGRAY);
        mainLL.addView(rootLL);
        mainLL.setId(9999);
        rootLL.addView(Utils.CreatePadding(mContext, 1, 5));
        // digit row: gray keys with white text
        letterBackcolor = Color.GRAY;
        letterTextcolor = Color.WHITE;
        LinearLayout firstRow = new LinearLayout(mContext);
        firstRow.addView(Utils.CreatePadding(mContext, 10, 1));
        firstRow.addView(createKeboardLine(mContext, "1234567890", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rootLL.addView(firstRow);
        // letter rows: white keys with black text
        letterBackcolor = Color.WHITE;
        letterTextcolor = Color.BLACK;
        LinearLayout secondRow = new LinearLayout(mContext);
        secondRow.addView(Utils.CreatePadding(mContext, 10, 1));
        secondRow.addView(createKeboardLine(mContext, "QWERTYUIOP", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rootLL.addView(secondRow);
        LinearLayout thirdRow = new LinearLayout(mContext);
        thirdRow.addView(Utils.CreatePadding(mContext, 25, 1));
        thirdRow.addView(createKeboardLine(mContext, "ASDFGHJKL", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rootLL.addView(thirdRow);
        LinearLayout fourthRowLL = new LinearLayout(mContext);
        fourthRowLL.addView(Utils.CreatePadding(mContext, 10, 1));
        // A backslash key leads this eight-key strip, since the literal is a backslash followed by
        // ZXCVBNM.
        fourthRowLL.addView(createKeboardLine(mContext, "\\ZXCVBNM", 10, kbdId));
        fourthRowLL.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, letterWidth + 5, letterHeight, kbdId + 11));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rootLL.addView(fourthRowLL);
        LinearLayout fiveRow = new LinearLayout(mContext);
        fiveRow.addView(Utils.CreatePadding(mContext, 15, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, "sym", Color.GRAY, Color.WHITE, letterWidth + 15, letterHeight, kbdId + 23));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, "עב", Color.GRAY, Color.WHITE, letterWidth + 15, letterHeight, kbdId + 21));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        // Space key 170 wide, with a text colour equal to its white background.
        fiveRow.addView(Utils.CreateLabel(mContext, " ", Color.WHITE, Color.WHITE, 170, letterHeight, kbdId));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, ".", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, "-", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        // Hebrew-labelled control key tagged kbdId + 12, followed by the quit image tagged kbdId +
        // 99 that ends the row.
        fiveRow.addView(Utils.CreateLabel(mContext, "מחק", Color.GRAY, Color.WHITE, letterWidth + 5, letterHeight, kbdId + 12));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateImage(mContext, Common.buttonQuit, letterWidth + 5, letterHeight, kbdId + 99));
        // The last row gets a 10-high gap while the rows above get 5.
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(fiveRow);
        return mainLL;
    }

    /**
     * The colour statics are read at call time for every key, so all keys in one strip share the
     * colours current at the call; with pad 10 the digit strip has 1 + 10 * 2 = 21 children, each
     * key followed by a 3-wide spacer.
     */
    private static LinearLayout createKeboardLine(Activity mContext, String line, int pad, int kbdId) {
        LinearLayout middleRowLL = new LinearLayout(mContext);
        middleRowLL.setGravity(Gravity.CENTER);
        if (pad > 0) {
            middleRowLL.addView(Utils.CreatePadding(mContext, pad, 1));
        }
        for (int i = 0; i < line.length(); i++) {
            String s = line.substring(i, i + 1);
            middleRowLL.addView(Utils.CreateLabel(mContext, s, letterBackcolor, letterTextcolor, letterWidth, letterHeight, kbdId));
            middleRowLL.addView(Utils.CreatePadding(mContext, 3, 1));
        }
        return middleRowLL;
    }
}
