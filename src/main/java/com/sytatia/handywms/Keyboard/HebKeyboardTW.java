/*
 * Builds the wide Hebrew keyboard: two gray vertical columns in a horizontal root, the left one a
 * five-key-wide numeric and symbol pad and the right one three letter rows ending in function
 * keys. createKeboardLine turns each character into a 20-wide label, and the function keys are 30
 * or 70 wide. All labels use the shared letterHeight of 65, while the quit image is 70 high.
 * Character keys and the space key carry the caller's id; function keys use offsets +11, +12, +22,
 * +23 and +99, and the root id is fixed at 9999.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Common;
import com.sytatia.handywms.main.Utils;

public class HebKeyboardTW {
	/**
	 * Height shared by every label in this layout; changing it resizes all rows but not the quit
	 * image.
	 */
	private static int letterHeight = 65;
	
	public static LinearLayout createKeyboard(Activity mContext, int id) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setId(9999);
		
		LinearLayout lh = new LinearLayout(mContext);
		lh.setOrientation(LinearLayout.VERTICAL);
		lh.setBackgroundColor(Color.LTGRAY);
		
		LinearLayout rh = new LinearLayout(mContext);
		rh.setOrientation(LinearLayout.VERTICAL);
		rh.setBackgroundColor(Color.LTGRAY);
		rh.setGravity(Gravity.CENTER);
		
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, "/789+", 10, id));
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, ".456-", 10, id));
		lh.addView(Utils.CreatePadding(mContext, 1, 5));
		lh.addView(createKeboardLine(mContext, "'1230", 10, id));
		
		LinearLayout line1 = new LinearLayout(mContext);

		line1.addView(Utils.CreatePadding(mContext,10, 1)); 
		line1.addView(createKeboardLine(mContext, "\\'קראטוןםפ", 5, id));
        line1.addView(Utils.CreateLabel(mContext, "נקה", Color.GRAY, Color.WHITE, 30, letterHeight, 
        		id + 12));

		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line1);
		
		LinearLayout line3 = new LinearLayout(mContext);

		line3.addView(Utils.CreatePadding(mContext,25, 1)); 
		line3.addView(createKeboardLine(mContext, "שדגכעיחלךף", 5, id));
		line3.addView(Utils.CreateLabel(mContext, "<=", Color.GRAY, Color.WHITE, 30, letterHeight,  id + 11));
		
		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line3);
		
		LinearLayout line4 = new LinearLayout(mContext);

		line4.addView(Utils.CreatePadding(mContext,5, 1)); 
		line4.addView(createKeboardLine(mContext, "זסבהנמצתץ", 5, id));
	    // Here the space key is a 70-wide label in the bottom letter row with the plain id, not a
	    // key in a separate row.
	    line4.addView(Utils.CreateLabel(mContext, " ", 
	    		Color.GRAY, Color.WHITE, 70, letterHeight, id));
		line4.addView(Utils.CreatePadding(mContext,3, 1)); 
 		line4.addView(Utils.CreateLabel(mContext, "אנג", 
 				Color.GRAY, Color.WHITE, 30, letterHeight, id + 22));
		line4.addView(Utils.CreatePadding(mContext,3, 1)); 
 	    line4.addView(Utils.CreateLabel(mContext, "123", 
 	    		Color.GRAY, Color.WHITE, 30, letterHeight, id + 23));

	    // The quit image keeps a literal height of 70 rather than letterHeight.
	    ImageView btnQuit = Utils.CreateImage(mContext, Common.buttonQuit,
	    		30, 70, id + 99);
	    line4.addView(btnQuit);
		
		rh.addView(Utils.CreatePadding(mContext,1, 5)); 
		rh.addView(line4);
		
		// The pad column is added before the letter column.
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
        		Color.WHITE, Color.BLACK, 20, letterHeight, id));
		// Gaps here are 2 units instead of 3, so a 9-key row with pad 5 spans 5 + 9*(20+2) = 203
		// units.
		layout.addView(Utils.CreatePadding(mContext,2, 1));
		}
		
		return layout;
	}

	

}
