/*
 * Builds a white numeric keypad of four right-aligned rows. CreateNumKeyboard stores the activity,
 * the id and a height of 40 in static fields, then calls CreateRow for each three-digit group,
 * which reads those fields to make 70-wide digit labels. This order of calls is required, because
 * CreateRow takes no context or id of its own. Digit keys carry the caller's id, while the side
 * keys <=, נקה, - and . use id+1 through id+4.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Utils;

public class NumKeyboard {
	private static Activity mContext;
	/**
	 * Set on every CreateNumKeyboard call and read by CreateRow; a later call with a new id
	 * replaces them for all rows built afterwards.
	 */
	private static int id,height;
	
	public static LinearLayout CreateNumKeyboard(Activity mc, int idx) {
		mContext = mc;
		id = idx;
		height = 40;
		
		
		LinearLayout bottom =  new LinearLayout(mContext);
		bottom.setBackgroundColor(Color.WHITE);
		bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.addView(Utils.CreatePadding(mContext, 1, 30));
        
        LinearLayout line1 =  new LinearLayout(mContext);
        line1.setGravity(Gravity.RIGHT);
        line1.addView( NumKeyboard.CreateRow("123"));
	    // Each row holds three 70-wide keys with 5-unit gaps (3*(70+5) = 225 units), then a
	    // 70-wide function key, then 93 units of right padding.
	    line1.addView(Utils.CreateLabel(mContext, "<=", 0xFFE0E0E0, 70, height, id+1));
	    line1.addView(Utils.CreatePadding(mContext, 93, 1));
	    bottom.addView(line1);
	    
	    bottom.addView(Utils.CreatePadding(mContext, 1, 10));
      
	    LinearLayout line2 =  new LinearLayout(mContext);
        line2.setGravity(Gravity.RIGHT);
        line2.addView( NumKeyboard.CreateRow("456"));
	    line2.addView(Utils.CreateLabel(mContext, "נקה", 0xFFE0E0E0, 70, height, id+2));
	    line2.addView(Utils.CreatePadding(mContext, 93, 1));
	    bottom.addView(line2);
	    
	    bottom.addView(Utils.CreatePadding(mContext, 1, 10));
		    
	    LinearLayout line3 =  new LinearLayout(mContext);
        line3.setGravity(Gravity.RIGHT);
        line3.addView( NumKeyboard.CreateRow("789"));
	    line3.addView(Utils.CreateLabel(mContext, "-", 0xFFE0E0E0, 70, height, id+3));
	    line3.addView(Utils.CreatePadding(mContext, 93, 1));
	    bottom.addView(line3);
	    
	    bottom.addView(Utils.CreatePadding(mContext, 1, 10));
	    
	    LinearLayout line4 =  new LinearLayout(mContext);
        line4.setGravity(Gravity.RIGHT);

	    // The 0 key is 225 wide to match a digit group, so the . key lines up under the function
	    // keys above.
	    line4.addView(Utils.CreateLabel(mContext, "0", 0xFFE0E0E0, 225, height, id));
	    
		line4.addView(Utils.CreatePadding(mContext,5, 1));
		
	    line4.addView(Utils.CreateLabel(mContext, ".", 0xFFE0E0E0, 70, height, id+4));
	    
	    line4.addView(Utils.CreatePadding(mContext, 93, 1));
	    
	    bottom.addView(line4);

	    
	    bottom.addView(Utils.CreatePadding(mContext, 1, 30));
		return bottom;
		
	}
	
	// One digit key per character of Keys
	private static LinearLayout CreateRow(String Keys) {
		
		LinearLayout row = new LinearLayout(mContext);

		// Keys are laid out in string order with a 5-unit gap after each, including the last.
		for (int i = 0; i < Keys.length(); i++) {
	        row.addView(Utils.CreateLabel(mContext, Keys.substring(i,i + 1), 0xFFE0E0E0, 70, height, id));
			row.addView(Utils.CreatePadding(mContext,5, 1));
		}
		
		return row;
	}
}
