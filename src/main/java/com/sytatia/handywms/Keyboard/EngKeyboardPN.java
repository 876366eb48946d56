/*
 * Builds a five-row English keyboard of 40 by 40 keys and returns an outer LinearLayout, given id
 * 9999, that wraps one vertical light-gray column. Each row is a horizontal layout that starts
 * with an indent spacer followed by a key strip from createKeboardLine, and a 10-high spacer is
 * added to the column before each row. Letter, digit, space and dot keys carry the plain kbdId;
 * control keys carry kbdId plus 11, 21, 23 or 99.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class EngKeyboardPN {
    /**
     * Shared key size read by createKeboardLine and used as the base for wider control keys, e.g.
     * letterWidth + 30 = 70 for the "@#$" and Hebrew-labelled keys.
     */
    private static int letterHeight = 40;
    private static int letterWidth = 40;

    public static LinearLayout createKeyboard(Activity mContext, int kbdId) {
        LinearLayout mainLL = new LinearLayout(mContext);
        LinearLayout rootLL = new LinearLayout(mContext);
        rootLL.setOrientation(LinearLayout.VERTICAL);
        rootLL.setBackgroundColor(Color.LTGRAY);
        mainLL.addView(rootLL);
        mainLL.setId(9999);
        LinearLayout firstRow = new LinearLayout(mContext);
        firstRow.addView(Utils.CreatePadding(mContext, 10, 1));
        firstRow.addView(createKeboardLine(mContext, "1234567890", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(firstRow);
        LinearLayout secondRow = new LinearLayout(mContext);
        secondRow.addView(Utils.CreatePadding(mContext, 10, 1));
        secondRow.addView(createKeboardLine(mContext, "QWERTYUIOP", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(secondRow);
        LinearLayout thirdRow = new LinearLayout(mContext);
        // The ASDF row is indented 25 instead of 10, so with the strip's own 10-wide spacer its
        // first key starts 35 in, against 20 for the other rows.
        thirdRow.addView(Utils.CreatePadding(mContext, 25, 1));
        thirdRow.addView(createKeboardLine(mContext, "ASDFGHJKL", 10, kbdId));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(thirdRow);
        LinearLayout fourthRowLL = new LinearLayout(mContext);
        fourthRowLL.addView(Utils.CreatePadding(mContext, 10, 1));
        // The Java literal is a backslash followed by ZXCVBNM, so this strip has eight keys with a
        // backslash key first.
        fourthRowLL.addView(createKeboardLine(mContext, "\\ZXCVBNM", 10, kbdId));
        fourthRowLL.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, letterWidth + 5, letterHeight, kbdId + 11));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(fourthRowLL);
        LinearLayout fiveRow = new LinearLayout(mContext);
        fiveRow.addView(Utils.CreatePadding(mContext, 15, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, "@#$", Color.GRAY, Color.WHITE, letterWidth + 30, letterHeight, kbdId + 23));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, "עב", Color.GRAY, Color.WHITE, letterWidth + 30, letterHeight, kbdId + 21));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, " ", Color.WHITE, Color.WHITE, 190, letterHeight, kbdId));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        fiveRow.addView(Utils.CreateLabel(mContext, ".", Color.WHITE, Color.BLACK, letterWidth, letterHeight, kbdId));
        fiveRow.addView(Utils.CreatePadding(mContext, 5, 1));
        // The row ends with an image from Common.buttonQuit instead of a text label, tagged kbdId
        // + 99.
        fiveRow.addView(Utils.CreateImage(mContext, Common.buttonQuit, letterWidth + 5, letterHeight, kbdId + 99));
        rootLL.addView(Utils.CreatePadding(mContext, 1, 10));
        rootLL.addView(fiveRow);
        return mainLL;
    }

    /**
     * Only a positive pad adds a leading spacer; every character then becomes a label followed by
     * a 3-wide spacer, so the strip also ends with a spacer. For "1234567890" with pad 10 that is
     * 1 + 10 * 2 = 21 children.
     */
    private static LinearLayout createKeboardLine(Activity mContext, String line, int pad, int kbdId) {
        LinearLayout middleRowLL = new LinearLayout(mContext);
        middleRowLL.setGravity(Gravity.CENTER);
        if (pad > 0) {
            middleRowLL.addView(Utils.CreatePadding(mContext, pad, 1));
        }
        for (int i = 0; i < line.length(); i++) {
            String s = line.substring(i, i + 1);
            middleRowLL.addView(Utils.CreateLabel(mContext, s, Color.WHITE, Color.BLACK, letterWidth, letterHeight, kbdId));
            middleRowLL.addView(Utils.CreatePadding(mContext, 3, 1));
        }
        return middleRowLL;
    }
}
