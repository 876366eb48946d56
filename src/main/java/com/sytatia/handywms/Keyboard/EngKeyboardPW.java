/*
 * Builds a two-column keyboard of tall, narrow keys: a numeric and operator pad on the left and
 * English letter rows on the right. Both are light-gray vertical columns placed side by side in a
 * horizontal root with id 9999. Character strips come from createKeboardLine with 20 by 70 keys,
 * and 30 by 70 control labels plus a quit image are appended to the letter rows. Character keys
 * carry plain kbdId; control keys add 11, 12, 21, 23 or 99.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class EngKeyboardPW {
    public static LinearLayout createKeyboard(Activity mContext, int kbdId) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setId(9999);
        LinearLayout leftLL = new LinearLayout(mContext);
        leftLL.setOrientation(LinearLayout.VERTICAL);
        leftLL.setBackgroundColor(Color.LTGRAY);
        LinearLayout rightLL = new LinearLayout(mContext);
        rightLL.setOrientation(LinearLayout.VERTICAL);
        rightLL.setBackgroundColor(Color.LTGRAY);
        rightLL.setGravity(Gravity.CENTER);
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        leftLL.addView(createKeboardLine(mContext, "/789+", 10, kbdId));
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        leftLL.addView(createKeboardLine(mContext, ".456-", 10, kbdId));
        leftLL.addView(Utils.CreatePadding(mContext, 1, 5));
        leftLL.addView(createKeboardLine(mContext, "'1230", 10, kbdId));
        // Bottom spacer with a zero first size argument and an explicit light-gray colour; the
        // right column is closed with the same call.
        leftLL.addView(Utils.CreatePadding(mContext, 0, 30, Color.LTGRAY));
        LinearLayout firstRow = new LinearLayout(mContext);
        firstRow.addView(Utils.CreatePadding(mContext, 10, 1));
        firstRow.addView(createKeboardLine(mContext, "QWERTYUIOP", 5, kbdId));
        // Control keys on the right edge: "clr" ends the first letter row tagged kbdId + 12, and
        // the back key ends the second tagged kbdId + 11.
        firstRow.addView(Utils.CreateLabel(mContext, "clr", Color.GRAY, Color.WHITE, 30, 70, kbdId + 12));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(firstRow);
        LinearLayout secondRow = new LinearLayout(mContext);
        secondRow.addView(Utils.CreatePadding(mContext, 25, 1));
        secondRow.addView(createKeboardLine(mContext, "ASDFGHJKL", 5, kbdId));
        secondRow.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, 30, 70, kbdId + 11));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(secondRow);
        LinearLayout thirdRow = new LinearLayout(mContext);
        thirdRow.addView(Utils.CreatePadding(mContext, 10, 1));
        // The literal is a backslash, ZXCVBNM and a trailing space, so the ninth key of this strip
        // is a 20-wide space key with plain kbdId.
        thirdRow.addView(createKeboardLine(mContext, "\\ZXCVBNM ", 5, kbdId));
        thirdRow.addView(Utils.CreateLabel(mContext, "עב", Color.GRAY, Color.WHITE, 30, 70, kbdId + 21));
        thirdRow.addView(Utils.CreatePadding(mContext, 3, 1));
        thirdRow.addView(Utils.CreateLabel(mContext, "sym", Color.GRAY, Color.WHITE, 30, 70, kbdId + 23));
        thirdRow.addView(Utils.CreateImage(mContext, Common.buttonQuit, 30, 70, kbdId + 99));
        rightLL.addView(Utils.CreatePadding(mContext, 1, 5));
        rightLL.addView(thirdRow);
        rightLL.addView(Utils.CreatePadding(mContext, 0, 30, Color.LTGRAY));
        linearLayout.addView(leftLL);
        linearLayout.addView(rightLL);
        return linearLayout;
    }

    /**
     * Keys are fixed at 20 by 70, each followed by a 3-wide spacer; with pad 5, QWERTYUIOP spans 5
     * + 10 * (20 + 3) = 235 in the units CreatePadding and CreateLabel take.
     */
    private static LinearLayout createKeboardLine(Activity mContext, String line, int pad, int kbdId) {
        LinearLayout middleRowLL = new LinearLayout(mContext);
        middleRowLL.setGravity(Gravity.CENTER);
        if (pad > 0) {
            middleRowLL.addView(Utils.CreatePadding(mContext, pad, 1));
        }
        for (int i = 0; i < line.length(); i++) {
            String s = line.substring(i, i + 1);
            middleRowLL.addView(Utils.CreateLabel(mContext, s, Color.WHITE, Color.BLACK, 20, 70, kbdId));
            middleRowLL.addView(Utils.CreatePadding(mContext, 3, 1));
        }
        return middleRowLL;
    }
}
