/*
 * Builds a two-column keyboard with 65-high keys: an 8-wide spacer, a light-gray numeric and
 * operator column, then a light-gray column of English letter rows, all in a horizontal root with
 * id 9999. The columns are attached to the root before they are filled, which works because
 * children added to a LinearLayout later still show. Character strips come from createKeboardLine.
 * Control labels use letterWidth by letterHeight, except the wider space key and the quit image.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class EngKeyboardTW {
    /**
     * Height of every text key here; letterWidth sizes only the control labels, since character
     * keys are a fixed 20 wide.
     */
    private static int letterHeight = 65;
    private static int letterWidth = 30;

    public static LinearLayout createKeyboard(Activity mContext, int kbdId) {
        LinearLayout mainLL = new LinearLayout(mContext);
        mainLL.setId(9999);
        LinearLayout leftLL = new LinearLayout(mContext);
        leftLL.setOrientation(LinearLayout.VERTICAL);
        leftLL.setBackgroundColor(Color.LTGRAY);
        LinearLayout rightLL = new LinearLayout(mContext);
        rightLL.setOrientation(LinearLayout.VERTICAL);
        rightLL.setBackgroundColor(Color.LTGRAY);
        rightLL.setGravity(Gravity.CENTER);
        mainLL.addView(Utils.CreatePadding(mContext, 8, 1));
        mainLL.addView(leftLL);
        mainLL.addView(rightLL);
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        // Numeric pad rows use a pad of 3, narrower than the 5 of the letter rows.
        leftLL.addView(createKeboardLine(mContext, "/789+", 3, kbdId));
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        leftLL.addView(createKeboardLine(mContext, ".456-", 3, kbdId));
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        leftLL.addView(createKeboardLine(mContext, "'1230", 3, kbdId));
        LinearLayout firstRow = new LinearLayout(mContext);
        firstRow.addView(Utils.CreatePadding(mContext, 10, 1));
        firstRow.addView(createKeboardLine(mContext, "QWERTYUIOP", 5, kbdId));
        firstRow.addView(Utils.CreateLabel(mContext, "נקה", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId + 12));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(firstRow);
        LinearLayout secondRow = new LinearLayout(mContext);
        secondRow.addView(Utils.CreatePadding(mContext, 25, 1));
        secondRow.addView(createKeboardLine(mContext, "ASDFGHJKL", 5, kbdId));
        secondRow.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId + 11));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(secondRow);
        LinearLayout thirdRow = new LinearLayout(mContext);
        thirdRow.addView(Utils.CreatePadding(mContext, 10, 1));
        thirdRow.addView(createKeboardLine(mContext, "\\ZXCVBNM", 5, kbdId));
        // A 70-wide gray space key with plain kbdId follows the ZXCVBNM strip, then the
        // Hebrew-labelled key (kbdId + 21) and "sym" (kbdId + 23).
        thirdRow.addView(Utils.CreateLabel(mContext, " ", Color.GRAY, Color.WHITE, 70, letterHeight, kbdId));
        thirdRow.addView(Utils.CreatePadding(mContext, 3, 1));
        thirdRow.addView(Utils.CreateLabel(mContext, "עב", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId + 21));
        thirdRow.addView(Utils.CreatePadding(mContext, 3, 1));
        thirdRow.addView(Utils.CreateLabel(mContext, "sym", Color.GRAY, Color.WHITE, letterWidth, letterHeight, kbdId + 23));
        // Quit image sized 30 by 70 as literals rather than from letterWidth and letterHeight.
        thirdRow.addView(Utils.CreateImage(mContext, Common.buttonQuit, 30, 70, kbdId + 99));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(thirdRow);
        return mainLL;
    }

    /**
     * Each key is 20 wide and letterHeight tall with a 3-wide spacer after it; for "/789+" with
     * pad 3 that is 3 + 5 * 23 = 118 across.
     */
    private static LinearLayout createKeboardLine(Activity mContext, String line, int pad, int kbdId) {
        LinearLayout middleRowLL = new LinearLayout(mContext);
        middleRowLL.setGravity(Gravity.CENTER);
        if (pad > 0) {
            middleRowLL.addView(Utils.CreatePadding(mContext, pad, 1));
        }
        for (int i = 0; i < line.length(); i++) {
            String s = line.substring(i, i + 1);
            middleRowLL.addView(Utils.CreateLabel(mContext, s, Color.WHITE, Color.BLACK, 20, letterHeight, kbdId));
            middleRowLL.addView(Utils.CreatePadding(mContext, 3, 1));
        }
        return middleRowLL;
    }
}
