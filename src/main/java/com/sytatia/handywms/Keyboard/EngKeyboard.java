/*
 * Builds an English on-screen keyboard as a tree of LinearLayouts and returns its root, a vertical
 * light-gray column of key rows separated by spacers. CreateEngKbd stores the caller's id in the
 * static kbdId before calling createKeybdRow, which reads that static to tag each letter and digit
 * label, so the store must come first. Character keys, space and dot all carry the plain kbdId,
 * while the Hebrew-labelled and back keys carry kbdId plus a fixed offset. Utils.btnTextSize is
 * set before any label is made and is not restored on return.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.HandyColor;
import com.sytatia.handywms.main.Utils;

public class EngKeyboard {
    /**
     * Shared between CreateEngKbd and createKeybdRow; it keeps the id from the most recent
     * CreateEngKbd call.
     */
    private static int kbdId = 0;

    public static LinearLayout CreateEngKbd(Activity mContext, int _kbdId) {
        kbdId = _kbdId;
        LinearLayout mainLL = new LinearLayout(mContext);
        mainLL.setOrientation(LinearLayout.VERTICAL);
        mainLL.setBackgroundColor(Color.LTGRAY);
        Utils.btnTextSize = Utils.bigFont;
        mainLL.addView(Utils.CreatePadding(mContext, 1, 10, Color.LTGRAY));
        mainLL.addView(createKeybdRow(mContext, "1234567890"));
        mainLL.addView(Utils.CreatePadding(mContext, 1, 10, Color.LTGRAY));
        mainLL.addView(createKeybdRow(mContext, "QWERTYUIOP"));
        mainLL.addView(Utils.CreatePadding(mContext, 1, 10, Color.LTGRAY));
        mainLL.addView(createKeybdRow(mContext, "ASDFGHJKL"));
        mainLL.addView(Utils.CreatePadding(mContext, 1, 10, Color.LTGRAY));
        LinearLayout lastRowLL = new LinearLayout(mContext);
        lastRowLL.setGravity(Gravity.CENTER);
        lastRowLL.addView(createKeybdRow(mContext, "ZXCVBNM"));
        // The back key sits right of the ZXCVBNM strip inside lastRowLL, tagged kbdId + 1 and
        // sized 50 by 40 against 35 by 40 for letter keys.
        lastRowLL.addView(Utils.CreateLabel(mContext, "<=", HandyColor.ButtonBackColor, HandyColor.ButtonTextColor, 50, 40, kbdId + 1));
        lastRowLL.addView(Utils.CreatePadding(mContext, 8, 1, Color.LTGRAY));
        mainLL.addView(lastRowLL);
        mainLL.addView(Utils.CreatePadding(mContext, 1, 15, Color.LTGRAY));
        LinearLayout lastRow2LL = new LinearLayout(mContext);
        lastRow2LL.setGravity(Gravity.CENTER);
        // Bottom control row: the Hebrew-labelled keys use offsets 13, 11 and 3, while the
        // 180-wide space key and the dot key share the plain kbdId with the letters.
        lastRow2LL.addView(Utils.CreateLabel(mContext, "123", HandyColor.ButtonBackColor, HandyColor.ButtonTextColor, 60, 40, kbdId + 13));
        lastRow2LL.addView(Utils.CreatePadding(mContext, 10, 1, Color.LTGRAY));
        lastRow2LL.addView(Utils.CreateLabel(mContext, "עבר", HandyColor.ButtonBackColor, HandyColor.ButtonTextColor, 60, 40, kbdId + 11));
        lastRow2LL.addView(Utils.CreatePadding(mContext, 10, 1, Color.LTGRAY));
        lastRow2LL.addView(Utils.CreateLabel(mContext, " ", Color.WHITE, Color.BLACK, 180, 40, kbdId));
        lastRow2LL.addView(Utils.CreatePadding(mContext, 10, 1, Color.LTGRAY));
        lastRow2LL.addView(Utils.CreateLabel(mContext, ".", Color.WHITE, Color.BLACK, 40, 40, kbdId));
        lastRow2LL.addView(Utils.CreatePadding(mContext, 10, 1, Color.LTGRAY));
        lastRow2LL.addView(Utils.CreateLabel(mContext, "נקה", HandyColor.ButtonBackColor, HandyColor.ButtonTextColor, 80, 40, kbdId + 3));
        lastRow2LL.addView(Utils.CreatePadding(mContext, 10, 1, Color.LTGRAY));
        mainLL.addView(lastRow2LL);
        mainLL.addView(Utils.CreatePadding(mContext, 1, 10, Color.LTGRAY));
        return mainLL;
    }

    /**
     * Each character of line becomes its own 35 by 40 white label, after a 5-wide leading spacer
     * and with an 8-wide spacer after every key; "ASDFGHJKL" gives 1 + 9 * 2 = 19 children, and an
     * empty line gives just the leading spacer.
     */
    private static LinearLayout createKeybdRow(Activity mContext, String line) {
        LinearLayout middleRowLL = new LinearLayout(mContext);
        middleRowLL.setGravity(Gravity.CENTER);
        middleRowLL.addView(Utils.CreatePadding(mContext, 5, 1, Color.LTGRAY));
        for (int i = 0; i < line.length(); i++) {
            String s = line.substring(i, i + 1);
            middleRowLL.addView(Utils.CreateLabel(mContext, s, Color.WHITE, Color.BLACK, 35, 40, kbdId));
            middleRowLL.addView(Utils.CreatePadding(mContext, 8, 1, Color.LTGRAY));
        }
        return middleRowLL;
    }
}
