/*
 * Builds a five-row Hebrew soft keyboard out of nested LinearLayouts. createKeyboard stacks the
 * rows in a light-gray vertical column and passes each string of characters to createKeboardLine,
 * which turns every character into a 40 by 40 label. Each character key, plus the space and period
 * keys, gets the caller's id unchanged, while function keys get fixed offsets from it (+11, +12,
 * +22, +23, +99). A listener can therefore tell function keys apart by id but must read the label
 * to know which character was pressed. The root layout always gets id 9999, whatever id is passed.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class HebKeyboardPN {
	/**
	 * Size given to every character label; the special keys add 5 or 30 to the width, so a mode
	 * key in the bottom row is 40 + 30 = 70 wide.
	 */
	private static int letterWidth = 40;
	private static int letterHeight = 40;
	
	public static LinearLayout createKeyboard(Activity mContext, int id) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setId(9999);
		
		// Vertical gray column holding all rows; each row is preceded by its own spacer, so the
		// order of spacer and row below sets the vertical spacing.
		LinearLayout lh = new LinearLayout(mContext);
		lh.setOrientation(LinearLayout.VERTICAL);
		lh.setBackgroundColor(Color.LTGRAY);
		layout.addView(lh);
		
		LinearLayout line1 = new LinearLayout(mContext);

		line1.addView(Utils.CreatePadding(mContext,10, 1)); 
		line1.addView(createKeboardLine(mContext, "1234567890", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line1);
		
		LinearLayout line2 = new LinearLayout(mContext);

		line2.addView(Utils.CreatePadding(mContext,10, 1)); 
		line2.addView(createKeboardLine(mContext, "/'קראטוןםפ", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line2);
		
		LinearLayout line3 = new LinearLayout(mContext);

		// Row three starts with a wider lead spacer (25 instead of 10), which shifts it right
		// relative to the rows above.
		line3.addView(Utils.CreatePadding(mContext,25, 1)); 
		line3.addView(createKeboardLine(mContext, "שדגכעיחלךף", 10, id));
		
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line3);
		
		LinearLayout line4 = new LinearLayout(mContext);

		line4.addView(Utils.CreatePadding(mContext,10, 1)); 
		line4.addView(createKeboardLine(mContext, "זסבהנמצתץ", 10, id));
		// The <= key ends row four; it is 5 wider than a letter and carries id+11.
		line4.addView(Utils.CreateLabel(mContext, "<=", 
				Color.GRAY, Color.WHITE, letterWidth+5, letterHeight, id+11));
		
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line4);
		
		LinearLayout line5 = new LinearLayout(mContext);

		line5.addView(Utils.CreatePadding(mContext,15, 1)); 
		line5.addView(Utils.CreateLabel(mContext, "@#$", 
				Color.GRAY, Color.WHITE, letterWidth+30, letterHeight, id+23));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		line5.addView(Utils.CreateLabel(mContext, "אנג", 
				Color.GRAY, Color.WHITE, letterWidth+30, letterHeight, id+22));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		// Space key: 150 wide with the same id as the character keys, so it is handled like a
		// character whose label is a single space.
		line5.addView(Utils.CreateLabel(mContext, " ", 
				Color.WHITE, Color.WHITE, 150, letterHeight, id));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
		line5.addView(Utils.CreateLabel(mContext, ".", 
				Color.WHITE, Color.BLACK, letterWidth, letterHeight, id));
		line5.addView(Utils.CreatePadding(mContext,5, 1)); 
	    line5.addView(Utils.CreateLabel(mContext, "נקה", 
	    		Color.GRAY, Color.WHITE, letterWidth+5, letterHeight, id+12));
	    line5.addView(Utils.CreatePadding(mContext,5, 1)); 

	        // The quit key is an image rather than a label, built from Common.buttonQuit with
	        // id+99.
	        ImageView btnQuit = Utils.CreateImage(mContext, Common.buttonQuit,
	        		 letterWidth+5, letterHeight, id + 99);
	        line5.addView(btnQuit);
		
		lh.addView(Utils.CreatePadding(mContext,1, 10)); 
		lh.addView(line5);
		
		return layout;
		
	}
	
	// One key label per character of Keys, each followed by a small gap
	private static LinearLayout createKeboardLine(Activity mContext, String Keys, int pad, int id) {
		LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        // Only a positive pad adds a leading spacer; with pad 10 and 10 keys a row spans 10 +
        // 10*(40+3) = 440 units before the row's own outer spacer.
        if (pad > 0) {
        	layout.addView(Utils.CreatePadding(mContext,pad, 1));
        }

		// An empty Keys string yields just the padding; otherwise each character, including final
		// letter forms and punctuation, becomes its own key through substring(i, i+1).
		for (int i = 0; i < Keys.length(); i++) {
	        layout.addView(Utils.CreateLabel(mContext, Keys.substring(i,i + 1), 
	        		Color.WHITE, Color.BLACK, letterWidth, letterHeight, id));
		
			layout.addView(Utils.CreatePadding(mContext,3, 1));
		}
		
		return layout;
	}

}
