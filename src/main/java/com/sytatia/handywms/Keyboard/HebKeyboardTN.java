/*
 * Builds a five-row Hebrew keyboard with per-row key colors. createKeyboard writes the shared
 * static fields letterBackcolor and letterTextcolor, and createKeboardLine reads them when it
 * creates each 40 by 40 character label. The colors are read at call time, so each assignment must
 * come before the row it styles, and the values remain in place for later calls. Character keys,
 * space and period share the caller's id; function keys use offsets +11, +12, +22, +23 and +99.
 * Unlike the other Hebrew layouts here, the root id is id - 1.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class HebKeyboardTN {
	private static int letterWidth = 40;
	private static int letterHeight = 40;
	/**
	 * Colors for the next row of character keys; they hold 0 until createKeyboard first assigns
	 * them, which happens before any row is built.
	 */
	private static int letterBackcolor;
	private static int letterTextcolor;
	
	public static LinearLayout createKeyboard(Activity mContext, int id) {
		LinearLayout layout = new LinearLayout(mContext);
		// Root id derived from the caller's id: with id 100 the root gets 99.
		layout.setId(id - 1);
		
		LinearLayout lh = new LinearLayout(mContext);
		lh.setOrientation(LinearLayout.VERTICAL);
		lh.setBackgroundColor(Color.LTGRAY);
		layout.addView(lh);
		
		lh.addView(Utils.CreatePadding(mContext,1, 5)); 
		
		// Digit row is drawn in gray, letter rows in white
		letterBackcolor = Color.GRAY;
		letterTextcolor = Color.WHITE;
		LinearLayout line1 = new LinearLayout(mContext);

		line1.addView(Utils.CreatePadding(mContext,10, 1)); 
		line1.addView(createKeboardLine(mContext, "1234567890", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 5)); 
		lh.addView(line1);

		// Set only once here, so rows two to four all get white keys with black text, since
		// nothing resets the fields afterwards.
		letterBackcolor = Color.WHITE;
		letterTextcolor = Color.BLACK;
		LinearLayout line2 = new LinearLayout(mContext);

		line2.addView(Utils.CreatePadding(mContext,10, 1)); 
		line2.addView(createKeboardLine(mContext, "/'קראטוןםפ", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 5)); 
		lh.addView(line2);
		
		LinearLayout line3 = new LinearLayout(mContext);

		line3.addView(Utils.CreatePadding(mContext,10, 1)); 
		// Every letter row here starts with the same 10-unit lead spacer.
		line3.addView(createKeboardLine(mContext, "שדגכעיחלךף", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 5)); 
		lh.addView(line3);
		
		LinearLayout line4 = new LinearLayout(mContext);

		line4.addView(Utils.CreatePadding(mContext,10, 1)); 
		line4.addView(createKeboardLine(mContext, "זסבהנמצתץ", 10, id));
		line4.addView(Utils.CreateLabel(mContext, "<=", 
				Color.GRAY, Color.WHITE, letterWidth+5, letterHeight, id+11));
		
		lh.addView(Utils.CreatePadding(mContext,1, 5)); 
		lh.addView(line4);
		
		LinearLayout line5 = new LinearLayout(mContext);

		line5.addView(Utils.CreatePadding(mContext,15, 1)); 
		// Mode keys are 40 + 30 = 70 wide: 123 with id+23 and אנג with id+22.
		line5.addView(Utils.CreateLabel(mContext, "123", 
				Color.GRAY, Color.WHITE, letterWidth+30, letterHeight, id+23));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		line5.addView(Utils.CreateLabel(mContext, "אנג", 
				Color.GRAY, Color.WHITE, letterWidth+30, letterHeight, id+22));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		// Space key is 150 wide and gray here, with the plain id like a character key.
		line5.addView(Utils.CreateLabel(mContext, " ", 
				Color.GRAY, Color.WHITE, 150, letterHeight, id));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		line5.addView(Utils.CreateLabel(mContext, ".", 
				Color.GRAY, Color.WHITE, letterWidth, letterHeight, id));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
	    line5.addView(Utils.CreateLabel(mContext, "מחק", 
	    		Color.GRAY, Color.WHITE, letterWidth+5, letterHeight, id+12));
	    line5.addView(Utils.CreatePadding(mContext,5, 1)); 

	        ImageView btnQuit = Utils.CreateImage(mContext, Common.buttonQuit,
	        		 letterWidth+5, letterHeight, id + 99);
	        line5.addView(btnQuit);
		
		// The bottom row gets a 10-unit spacer, where the rows above get 5.
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line5);
		
		return layout;
		
	}
	
	// One key label per character of Keys, in the current letter colors
	private static LinearLayout createKeboardLine(Activity mContext, String Keys, int pad, int id) {
		LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        if (pad > 0) {
        	layout.addView(Utils.CreatePadding(mContext,pad, 1));
        }

		// With pad 10, a 10-key row spans 10 + 10*(40+3) = 440 units and the 9-key row spans 397.
		for (int i = 0; i < Keys.length(); i++) {
	        layout.addView(Utils.CreateLabel(mContext, Keys.substring(i,i + 1), 
	        		letterBackcolor, letterTextcolor, letterWidth, letterHeight, id));
			layout.addView(Utils.CreatePadding(mContext,3, 1));
		}
		
		return layout;
	}
}
