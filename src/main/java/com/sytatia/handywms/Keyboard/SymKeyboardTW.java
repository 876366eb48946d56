/*
 * Builds a compact symbol keyboard: a horizontal outer layout holding a leading spacer, a
 * three-row numeric pad on the left and three symbol rows on the right. createKeboardLine produces
 * each run of single-character keys with fixed white-on-black colours and a 20 by 70 size. The
 * command keys are appended after those runs, with ids offset from controlId.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class SymKeyboardTW {

    public static LinearLayout createKeyboard(Activity activity, int controlId) {
        LinearLayout keyboard;
        LinearLayout mainAlphaNum;
        LinearLayout numPad;
        LinearLayout keyLine;

        keyboard = new LinearLayout(activity);
        // The container id is fixed at 9999 and does not depend on controlId.
        keyboard.setId(9999);

        mainAlphaNum = new LinearLayout(activity);
        mainAlphaNum.setOrientation(LinearLayout.VERTICAL);
        mainAlphaNum.setBackgroundColor(Color.LTGRAY);

        numPad = new LinearLayout(activity);
        numPad.setOrientation(LinearLayout.VERTICAL);
        numPad.setBackgroundColor(Color.LTGRAY);
        mainAlphaNum.setGravity(Gravity.CENTER);


        keyboard.addView(Utils.CreatePadding(activity, 8, 1));
        keyboard.addView(numPad);
        keyboard.addView(mainAlphaNum);

        numPad.addView(Utils.CreatePadding(activity, 1, 5));
        // Each numeric-pad row has five keys, e.g. "/789+" becomes '/', '7', '8', '9' and '+', all
        // with id controlId.
        numPad.addView(createKeboardLine(activity, "/789+", 3, controlId));
        numPad.addView(Utils.CreatePadding(activity, 1, 5));
        numPad.addView(createKeboardLine(activity, ".456-", 3, controlId));
        numPad.addView(Utils.CreatePadding(activity, 1, 5));
        numPad.addView(createKeboardLine(activity, "'1230", 3, controlId));

        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        keyLine.addView(createKeboardLine(activity, "+x{}=%/\\$^", 5, controlId));
        // Command keys are 30 by 70, wider than the 20-wide character keys. clr and "<=" use
        // offsets 12 and 11, and the third row's language and quit keys use 21, 22 and 99.
        keyLine.addView(Utils.CreateLabel(activity, "clr", Color.GRAY, Color.WHITE, 30, 70, controlId + 12));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        keyLine = new LinearLayout(activity);
        // A 25 spacer instead of 10 shifts this row right of the rows above and below it.
        keyLine.addView(Utils.CreatePadding(activity, 25, 1));
        keyLine.addView(createKeboardLine(activity, "@*!#:;&_()", 5, controlId));
        keyLine.addView(Utils.CreateLabel(activity, "<=", Color.GRAY, Color.WHITE, 30, 70, controlId + 11));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        keyLine = new LinearLayout(activity);
        keyLine.addView(Utils.CreatePadding(activity, 10, 1));
        keyLine.addView(createKeboardLine(activity, "><-\".,?", 5, controlId));
        keyLine.addView(Utils.CreateLabel(activity, "עב", Color.GRAY, Color.WHITE, 30, 70, controlId + 21));
        keyLine.addView(Utils.CreatePadding(activity, 3, 1));
        keyLine.addView(Utils.CreateLabel(activity, "אנג", Color.GRAY, Color.WHITE, 30, 70, controlId + 22));
        keyLine.addView(Utils.CreateImage(activity, Common.buttonQuit, 30, 70, controlId + 99));
        mainAlphaNum.addView(Utils.CreatePadding(activity, 1, 5));
        mainAlphaNum.addView(keyLine);

        return keyboard;
    }


    /**
     * Same row builder as in SymKeyboardTN, except that the colours and the 20 by 70 size are
     * fixed here rather than read from fields.
     */
    private static LinearLayout createKeboardLine(Activity activity, String keyArray, int pad, int controlId) {
        LinearLayout row;
        row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        if (pad > 0) row.addView(Utils.CreatePadding(activity, pad, 1));
        for (int i = 0; i < keyArray.length(); i++) {
            row.addView(Utils.CreateLabel(activity, keyArray.substring(i, i + 1), Color.WHITE, Color.BLACK, 20, 70, controlId));
            row.addView(Utils.CreatePadding(activity, 3, 1));
        }
        return row;
    }
}
