/*
 * Chooses and builds the soft keyboard from two inputs: the requested kind (HEBREW, ENGLISH,
 * SYMBOL or NUMERIC) and the static Utils.deviceCode. showKeyboard logs the request and dispatches
 * to one show method. That method calls the builder of the class that matches the device code and
 * stores the result in the static keybd field, which showKeyboard then returns. If either the kind
 * or the device code matches nothing, keybd is left as it was, so the previous keyboard, or null
 * on first use, is returned.
 */
package com.sytatia.handywms.Keyboard;

import android.app.Activity;
import android.widget.LinearLayout;

import com.sytatia.handywms.main.LogW;
import com.sytatia.handywms.main.Utils;

public class Keyboard {
	public static final int HEBREW = 1;
	public static final int ENGLISH = 2;
	public static final int SYMBOL = 3;
	public static final int NUMERIC = 4;
	public static int type = HEBREW;
	
	public static boolean opened = true;
	/**
	 * Last keyboard built; it is shared across calls and overwritten only when both the kind and
	 * the device code match.
	 */
	public static LinearLayout keybd;
	
	public static LinearLayout showKeyboard(Activity mContext, int kbType, int id) {
		LogW.d("Keyboard","Type = " + Integer.toString(kbType));
		
		// These are separate ifs rather than else-if, but the constants are distinct, so at most
		// one branch runs.
		if (kbType == HEBREW) {showHebrewKeyboard(mContext, id);}
		if (kbType == ENGLISH) { showEnglishKeyboard(mContext,id);}
		if (kbType == SYMBOL) {showSymbolKeyboard(mContext,id);}
		if (kbType == NUMERIC) {showNumericKeyboard(mContext,id);}

		return keybd;
	}
	
	// Device codes: 0 = PN, 1 = PW, 10 = TN, 11 = TW
	private static void showHebrewKeyboard(Activity mContext, int id) {
		
		if(Utils.deviceCode == 0) {keybd= HebKeyboardPN.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 1) {keybd=HebKeyboardPW.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 10) {keybd= HebKeyboardTN.createKeyboard(mContext,id);}
        if (Utils.deviceCode == 11) {keybd=HebKeyboardTW.createKeyboard(mContext,id);}
		}
	
	private static void showEnglishKeyboard(Activity mContext, int id) {
		
		if(Utils.deviceCode == 0) {keybd= EngKeyboardPN.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 1) {keybd=EngKeyboardPW.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 10) {keybd= EngKeyboardTN.createKeyboard(mContext,id);}
        if (Utils.deviceCode == 11) {keybd=EngKeyboardTW.createKeyboard(mContext,id);}
	
	}
	
	
	private static void showSymbolKeyboard(Activity mContext, int id) {

		if(Utils.deviceCode == 0) {keybd=SymKeyboardPN.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 1) {keybd=SymKeyboardPW.createKeyboard(mContext,id);}
		if(Utils.deviceCode == 10) {keybd= SymKeyboardTN.createKeyboard(mContext,id);}
        if (Utils.deviceCode == 11) {keybd=SymKeyboardTW.createKeyboard(mContext,id);}
	}
	
	private static void showNumericKeyboard(Activity mContext, int id) {
		
		// The numeric builders are named CreateKeyboard with a capital C, unlike the builders for
		// the other three kinds.
		if(Utils.deviceCode == 0) {keybd= NumKeyboardPN.CreateKeyboard(mContext,id);}
		if(Utils.deviceCode == 1) {keybd=NumKeyboardPW.CreateKeyboard(mContext,id);}
		if(Utils.deviceCode == 10) {keybd= NumKeyboardTN.CreateKeyboard(mContext,id);}
        if (Utils.deviceCode == 11) {keybd=NumKeyboardTW.CreateKeyboard(mContext,id);}
		
	}
}
