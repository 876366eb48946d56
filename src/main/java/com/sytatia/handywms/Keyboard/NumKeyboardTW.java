/*
 * Builds a compact four-row numeric keypad inside a frame made by Utils.CreateFrame, painted
 * white. Rows of centred labels are stacked vertically: 1 2 3 <=, then 4 5 6 and the key labelled
 * נקה, then 7 8 9 minus, then a wide zero and a point. The roles come only from the ids listed
 * below, and the frame takes id - 1. Key and gap sizes are smaller than in the other numeric
 * layouts, so the grid fits within the frame size passed in.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Utils;

public class NumKeyboardTW  {
	private static int buttonColor = Color.LTGRAY;
	private static int textColor = Color.BLACK;	
	/**
	 * The keys are 40 wide and 50 high, and both gaps are 2. A full row is 4 * 40 + 3 * 2 = 166
	 * wide, which is under the 200 handed to CreateFrame.
	 */
	private static int width = 40;
	private static int height = 50;
	private static int padH = 2;
	private static int padW = 2;
	
// Id's:         
// +0	digit
// +1	backspace
// +2	clear
// +3	-
// +4	.
	public static LinearLayout CreateKeyboard(Activity activity, int id) {
		// The frame is requested at 200 by 250. The four rows of 50 plus five 2-high gaps come to
		// 210, leaving space at the bottom.
		LinearLayout  keyboard = Utils.CreateFrame(activity, 200, 250);
		// Sets a white background so that the gaps between the light grey keys show as white.
		keyboard.setBackgroundColor(Color.WHITE);		
		// The frame id is one below the key ids, which run from id to id + 4.
		keyboard.setId(id - 1);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		// A second padH gap doubles the space above the first row to 4, where the other rows get
		// 2.
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		
		
		// ----------	Line 1	
		LinearLayout keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// The digits all receive the plain id; only the label text separates them.
		keyboardLine.addView(Utils.CreateLabel(activity, "1", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "2", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "3", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "<=", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 1));
		keyboard.addView(keyboardLine);
		
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		// ----------	Line 2	
		keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		keyboardLine.addView(Utils.CreateLabel(activity, "4", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "5", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "6", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "נקה" , buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 2));
		keyboard.addView(keyboardLine);		
		
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		// ----------	Line 3 
		keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		keyboardLine.addView(Utils.CreateLabel(activity, "7", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "8", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "9", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "-", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 3));
		keyboard.addView(keyboardLine);		
		
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		// ----------	Line 4 
		keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// The zero key spans three columns and two gaps: 40 * 3 + 2 * 2 = 124. Adding 2 and 40 for
		// the point makes 166, the same as the rows above.
		keyboardLine.addView(Utils.CreateLabel(activity, "0", buttonColor, textColor, width * 3  + padW * 2 , height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, ".", buttonColor, textColor, width , height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 4));
		keyboard.addView(keyboardLine);		
		
		return keyboard;		
	}

	

	
	
	
}
