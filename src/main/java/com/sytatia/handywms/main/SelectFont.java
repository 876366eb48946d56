/*
 * Lets the user pick one font size from 12 to 29 and applies it to all five Utils font sizes. The
 * top label (id 10000) shows the current standard size, and a grid of number labels all share id
 * 20000, so onClick reads a tapped label's text to get the size. Sizes are written to static Utils
 * fields as soon as a number is tapped. The update button and ids 700 and 701 only close the
 * screen, and 799 also sets Common.goHome.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectFont extends Activity implements OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No Title Bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setResolution(this);
		// The update button is 80 high when deviceCode is 1 and 40 for any other code.
		int buttonH = 40;
		if (Utils.deviceCode == 1)
			buttonH = 80;
	     LinearLayout root = new LinearLayout(this);
	     root.setOrientation(LinearLayout.VERTICAL);
	     root.setBackgroundColor(Color.WHITE);
	     root.setMinimumHeight(550);
	     
	     root.addView(Utils.CreateTitle(this,"בחר גודל גופן"));
	     root.addView(Utils.CreatePadding(this, 1, 20));
	     
	     LinearLayout lineLayout = new LinearLayout(this);
	     lineLayout.setBackgroundColor(Color.WHITE);
			lineLayout.setGravity(Gravity.CENTER);
			// This label has id 10000; onClick overwrites its text through Utils.setCellText
			// whenever a size is tapped.
			lineLayout.addView(Utils.CreateLabel(this,
					Integer.toString(Utils.stdFont), Color.LTGRAY, Color.BLACK,
					200, 30, Gravity.CENTER, Utils.stdFont,1, 10000));
			root.addView(lineLayout);
			
			root.addView(Utils.CreatePadding(this, 1, 20));

			root.addView(createNumKeyboard());
			
			root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 20));
			
			lineLayout = new LinearLayout(this);
			lineLayout.setGravity(Gravity.CENTER);
			lineLayout.setMinimumWidth(600);
			LinearLayout btn;
			// Id 90000 only finishes, because the chosen size was already applied when it was
			// tapped.
			btn = Utils.createButton(this, "עדכן", HandyColor.ButtonBackColor, 100,
					buttonH, Utils.bigFont, 90000);
			lineLayout.addView(btn);
			root.addView(lineLayout);
			root.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT, 20));
			
			setContentView(root);
	}

	/**
	 * Builds three rows of six labels: 12 to 17, 18 to 23 and 24 to 29, with a gap of spc between
	 * labels and sline between rows. Every label carries id 20000, so the click handler must read
	 * the text, not the id, to tell them apart. For a device code other than 1, 10 or 11, the
	 * defaults of 60 by 50 with 5-pixel gaps stay in place.
	 */
	private View createNumKeyboard() {
		// Num Keyboard
			
			int cellW=60, cellH=50, spc=5, sline=5;
			
			if (Utils.deviceCode==1){
				cellW=70;
				cellH=70;
				spc=2;
				sline=2;
			}
			// Code 10 keeps the default gaps and width and only lowers the cell height to 30.
			if (Utils.deviceCode==10){
				cellW=60;
				cellH=30;
				spc=5;
				sline=5;
			}
			if (Utils.deviceCode==11){
				cellW=40;
				cellH=50;
				spc=2;
				sline=2;
			}
			
			LinearLayout numRoot = new LinearLayout(this);
			numRoot.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout lineLayout = new LinearLayout(this);
			lineLayout.setBackgroundColor(Color.WHITE);
			lineLayout.setGravity(Gravity.CENTER);
			lineLayout.setMinimumWidth(600);
			lineLayout.addView(Utils.CreateLabel(this, "12", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "13", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "14", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "15", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "16", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "17", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			numRoot.addView(lineLayout);

			numRoot.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT,
					sline));

			lineLayout = new LinearLayout(this);
			lineLayout.setBackgroundColor(Color.WHITE);
			lineLayout.setGravity(Gravity.CENTER);
			lineLayout.setMinimumWidth(600);
			lineLayout.addView(Utils.CreateLabel(this, "18", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "19", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "20", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "21", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "22", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "23", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			numRoot.addView(lineLayout);

			numRoot.addView(Utils.CreatePadding(this, LayoutParams.FILL_PARENT,
					sline));

			lineLayout = new LinearLayout(this);
			lineLayout.setBackgroundColor(Color.WHITE);
			lineLayout.setGravity(Gravity.CENTER);
			lineLayout.setMinimumWidth(600);
			lineLayout.addView(Utils.CreateLabel(this, "24", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "25", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "26", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "27", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "28", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			lineLayout.addView(Utils.CreatePadding(this, spc,
					LayoutParams.FILL_PARENT));
			lineLayout.addView(Utils.CreateLabel(this, "29", Color.LTGRAY,
					Color.BLACK, cellW, cellH, Gravity.CENTER, Utils.stdFont,
					1, 20000));
			numRoot.addView(lineLayout);

			
			return numRoot;

		}

	/**
	 * Ids 700 and 701 close the screen, and 799 also sets Common.goHome before closing. A size
	 * label (20000) updates the display and the fonts, and 90000 closes.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		LogW.d("SelectFont", Integer.toString(id));
		if (id==700 || id==701){
			this.finish();
			return;
		}
		if (id==799){
			Common.goHome=true;
			this.finish();
			return;
		}
		if (id==20000){
			// The label text is cast to String and parsed as an int, which works because every
			// size label holds only digits. For example, tapping "18" sets the display to 18 and
			// makes tiny, small, std, big and huge all 18.
			String t=(String) ((TextView) v).getText();
			Utils.setCellText(this, 10000, t);
			int fs=Integer.valueOf(t);
			Utils.tinyFont=fs;
			Utils.smallFont=fs;
			Utils.stdFont=fs;
			Utils.bigFont=fs;
			Utils.hugeFont=fs;
			return;
		}
		if (id==90000){
			this.finish();
		}
	}
}
