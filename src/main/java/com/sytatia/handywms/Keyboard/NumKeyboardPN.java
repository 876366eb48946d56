/*
 * Builds a four-row numeric keypad as nested LinearLayouts. A vertical container holds one centred
 * horizontal row per line of keys, with padding views between rows and between keys. Each key is a
 * label from Utils.CreateLabel, and its role is carried only by the last argument: id for the
 * digits, id + 1 for the <= key, id + 2 for the key labelled נקה, id + 3 for minus and id + 4 for
 * the point. The container itself takes id - 1, so a caller must leave the range id - 1 to id + 4
 * free for this keypad.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.Utils;

public class NumKeyboardPN  {
	
	private static int buttonColor = Color.LTGRAY;
	private static int textColor = Color.BLACK;	
	/**
	 * Key width and height, plus the gaps: padW separates keys within a row and padH separates
	 * rows, including one gap above the first row.
	 */
	private static int width = 70;
	private static int height = 40;
	private static int padH = 5;
	private static int padW = 5;

		
	public static LinearLayout CreateKeyboard(Activity activity, int id) {

		LinearLayout  keyboard = new LinearLayout(activity);    
		// The container gets id - 1, one below the lowest key id, so it never shares an id with
		// any key built here.
		keyboard.setId(id - 1);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		keyboard.addView(Utils.CreatePadding(activity,0,padH));
		
		// ----------	Line 1	
		LinearLayout keyboardLine = new LinearLayout(activity);
		keyboardLine.setGravity(Gravity.CENTER);
		// All ten digit keys are given the same id, so their id alone does not tell one digit from
		// another; only the label text does.
		keyboardLine.addView(Utils.CreateLabel(activity, "1", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "2", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, "3", buttonColor, textColor, width, height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		// The <= key sits at the end of the first row and is the only key given id + 1.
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
		// The key labelled נקה is given id + 2, which sets it apart from the digits on the same
		// row.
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
		// The zero key spans the three digit columns and the two gaps between them: 70 * 3 + 5 * 2
		// = 220. Adding one gap and the point key gives 220 + 5 + 70 = 295, which equals a full
		// row of 4 * 70 + 3 * 5, so the bottom row lines up with the rows above it.
		keyboardLine.addView(Utils.CreateLabel(activity, "0", buttonColor, textColor, width * 3  + padW * 2 , height, 
				Gravity.CENTER, Utils.bigFont, 1, id));
		keyboardLine.addView(Utils.CreatePadding(activity,padW,0));
		keyboardLine.addView(Utils.CreateLabel(activity, ".", buttonColor, textColor, width , height, 
				Gravity.CENTER, Utils.bigFont, 1, id + 4));
		keyboard.addView(keyboardLine);		
		
		return keyboard;		
	}

	

	
		
}
