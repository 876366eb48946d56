/*
 * Builds a one-row numeric keypad, so that every key fits on a single horizontal strip inside a
 * vertical container. Fourteen labels are placed in the order given in the comment below, each
 * followed by a padW gap except the last. The keys carry only three ids: id + 2 for the key
 * labelled נקה, id + 1 for <=, and id for all the rest, including minus and point. The container
 * takes id - 1.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Utils;

public class NumKeyboardPW  {
/*  
	נקה - 1 2 3 4 5 6 7 8 9 0 . <=
*/	
	private static int buttonColor = Color.LTGRAY;
	private static int textColor = Color.BLACK;	
	/**
	 * The keys are narrow because fourteen share one row: 14 * 28 + 13 * 2 = 418 wide.
	 */
	private static int width = 28;
	/**
	 * The single row is taller than in the multi-row keypads, which gives each narrow key a larger
	 * target.
	 */
	private static int height = 60;
	private static int padH = 5;
	private static int padW = 2;
	
// Id's:         
// +0	digit
// +1	backspace
// +2	clear
	public static LinearLayout CreateKeyboard(Activity activity, int id) {
		LinearLayout  keyboard = new LinearLayout(activity);    
		// The container id sits just below the key ids, which run from id to id + 2.
		keyboard.setId(id - 1);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		
		// ----------	Line 1	
		LinearLayout keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// The key labelled נקה comes first and is given id + 2.
		keyboardLine.addView(Utils.CreateLabel(activity, "נקה", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 2));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		// Minus is given the plain digit id here, so it can be told apart from the digits only by
		// its text.
		keyboardLine.addView(Utils.CreateLabel(activity, "-", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "1", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "2", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "3", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "4", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "5", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "6", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "7", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "8", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "9", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "0", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		// The point is also given the digit id in this layout, unlike the four-row keypads, which
		// give it id + 4.
		keyboardLine.addView(Utils.CreateLabel(activity, ".", buttonColor, textColor, width , height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		// <= is the last key and is added without a trailing gap. It alone carries id + 1.
		keyboardLine.addView(Utils.CreateLabel(activity, "<=", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 1));
		keyboard.addView(keyboardLine);
		
		return keyboard;		
	}
	
		
}
