/*
 * Builds a four-row numeric keypad as a vertical LinearLayout holding centred horizontal rows. The
 * rows are 1 2 3 <=, then 4 5 6 and the key labelled נקה, then 7 8 9 minus, then a wide zero and a
 * point. The digits share id, while <=, נקה, minus and the point take id + 1 to id + 4, and the
 * container takes id - 1. A padH gap is placed above each row, and padW gaps are placed between
 * keys.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Utils;

public class NumKeyboardTN  {
	
	private static int buttonColor = Color.LTGRAY;
	private static int textColor = Color.BLACK;	
	private static int width = 70;
	/**
	 * Keys here are 50 high against 40 in the PN layout. Width and gaps are the same, so only the
	 * overall height changes: 4 * 50 + 4 * 5 = 220.
	 */
	private static int height = 50;
	private static int padH = 5;
	private static int padW = 5;

		
	public static LinearLayout CreateKeyboard(Activity activity, int id) {

		LinearLayout  keyboard = new LinearLayout(activity);    
		// Placing the container at id - 1 leaves the range id to id + 4 for keys only.
		keyboard.setId(id - 1);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		
		// ----------	Line 1	
		LinearLayout keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// Every digit key receives the same id, so code reacting to these keys has to read the
		// text to know which digit was pressed.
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
		// Minus gets its own id, id + 3, rather than sharing the digit id.
		keyboardLine.addView(Utils.CreateLabel(activity, "-", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 3));
		keyboard.addView(keyboardLine);		
		
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		// ----------	Line 4 
		keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// Zero covers three columns and their two gaps: 70 * 3 + 5 * 2 = 220. With the gap and the
		// 70-wide point key, the row totals 295, matching the upper rows.
		keyboardLine.addView(Utils.CreateLabel(activity, "0", buttonColor, textColor, width * 3  + padW * 2 , height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		// The point is given id + 4, the highest id in this keypad.
		keyboardLine.addView(Utils.CreateLabel(activity, ".", buttonColor, textColor, width , height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 4));
		keyboard.addView(keyboardLine);		
		
		return keyboard;		
	}
}
