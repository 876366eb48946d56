/*
 * Builds a wide Hebrew keyboard as two side-by-side gray columns inside a centered horizontal
 * root. The left column lh holds a three-row numeric and symbol pad, and the right column rh holds
 * three letter rows with the function keys appended. Both columns are filled through
 * createKeboardLine, which makes each character a 20 by 70 label carrying the caller's id.
 * Function keys are 30 by 70 labels with id offsets (+11, +12, +22, +23, +99), and the root id is
 * fixed at 9999.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class HebKeyboardPW {
	public static LinearLayout createKeyboard(Activity mContext, int id) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setGravity(Gravity.CENTER);
		layout.setId(9999);
		
		LinearLayout lh = new LinearLayout(mContext);
		lh.setOrientation(LinearLayout.VERTICAL);
		lh.setBackgroundColor(Color.LTGRAY);
		
		LinearLayout rh = new LinearLayout(mContext);
		rh.setOrientation(LinearLayout.VERTICAL);
		rh.setBackgroundColor(Color.LTGRAY);
		rh.setGravity(Gravity.CENTER);
		
		// Each pad row has 5 characters; with pad 10 a row spans 10 + 5*(20+3) = 125 units.
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, "/789+", 10, id));
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, ".456-", 10, id));
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, "'1230", 10, id));
		
		LinearLayout line1 = new LinearLayout(mContext);

		line1.addView(Utils.CreatePadding(mContext,10, 1)); 
		// The escaped backslash counts as one character, so this row still has 10 keys; the clear
		// label with id+12 ends the row.
		line1.addView(createKeboardLine(mContext, "\\'קראטוןםפ", 5, id));
        line1.addView(Utils.CreateLabel(mContext, "נקה", Color.GRAY, Color.WHITE, 30, 70, 
        		id + 12));

		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line1);
		
		LinearLayout line3 = new LinearLayout(mContext);

		line3.addView(Utils.CreatePadding(mContext,25, 1)); 
		line3.addView(createKeboardLine(mContext, "שדגכעיחלךף", 5, id));
		line3.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, 30, 70,  id + 11));
		
		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line3);
		
		LinearLayout line4 = new LinearLayout(mContext);

		line4.addView(Utils.CreatePadding(mContext,5, 1)); 
		// The trailing space in this string produces a 20-wide space key with the plain id, like
		// any other character.
		line4.addView(createKeboardLine(mContext, "זסבהנמצתץ ", 5, id));
 		line4.addView(Utils.CreateLabel(mContext, "en", 
 				Color.GRAY, Color.WHITE, 30, 70, id + 22));
		line4.addView(Utils.CreatePadding(mContext,3, 1)); 
 	    line4.addView(Utils.CreateLabel(mContext, "123", 
 	    		Color.GRAY, Color.WHITE, 30, 70, id + 23));
	    
	    // Quit image sized 30 by 70 to match the function labels, with id+99.
	    ImageView btnQuit = Utils.CreateImage(mContext, Common.buttonQuit,
	    		30, 70, id + 99);
	    line4.addView(btnQuit);
		    
		
		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line4);
		
		// The four-argument padding adds a gray block of height 100 to each column; it is added
		// after all rows, so it sits at the bottom.
		lh.addView(Utils.CreatePadding(mContext, 0, 100, Color.LTGRAY));
		rh.addView(Utils.CreatePadding(mContext, 0, 100, Color.LTGRAY));
		
		// The pad column is added first, so it comes before the letter column in the root.
		layout.addView(lh);
		layout.addView(rh);
		
		return layout;
		
	}
	
	// One key label per character of Keys, each followed by a small gap
	private static LinearLayout createKeboardLine(Activity mContext, String Keys, int pad, int id) {
		LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER);
        if (pad > 0) {
        	layout.addView(Utils.CreatePadding(mContext,pad, 1));
        }

		for (int i = 0; i < Keys.length(); i++) {
		layout.addView(Utils.CreateLabel(mContext, Keys.substring(i,i + 1), 
        		Color.WHITE, Color.BLACK, 20, 70, id));
		layout.addView(Utils.CreatePadding(mContext,3, 1));
		}
		
		return layout;
	}

	
}
