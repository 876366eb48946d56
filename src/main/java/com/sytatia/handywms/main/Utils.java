/*
 * Builds an Android app's screens in code and holds helpers for text, numbers, dates and files,
 * all as static members sharing static state. setDeviceType records whether the screen is large,
 * and setResolution then reads that flag and the display size to fill the scale factors and
 * deviceCode. The view builders multiply their sizes by those factors and read deviceCode, so both
 * setup calls should run before any view is built. Each builder wires click events back to the
 * calling Activity, and the cell readers and writers find those views again by the ids given at
 * creation.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * All members are static, so every screen reads the same scale factors, fonts and shared
 * formatter, and a change made by one caller is seen by all later callers.
 */
public class Utils {

	/**
	 * Font sizes in sp, used as text sizes by the builders below; setFontSizes replaces all five
	 * at once.
	 */
	public static int smallFont = 16;
	public static int tinyFont = 16;
	public static int stdFont = 16;
	public static int bigFont = 16;
	public static int hugeFont = 18;
	public static String msgText;
	public static boolean DeviceIsTablet;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean portrait = true;
	public static boolean landscape;
	public static int deviceCode;
	public static int versionCode1;
	/**
	 * Ratio of the real screen height to a reference height of 800 pixels, used to scale every
	 * height; it stays 1.0 until setResolution runs.
	 */
	public static float hFactor = 1.0f;
	public static float wFactor = 1.0f;
	public static int btnTextSize = 24;
	public static int cornerRadius = 8;
	public static int gravityHeb = Gravity.RIGHT;
	public static int labelGravity = Gravity.CENTER;
	/**
	 * Default text colour for labels built without an explicit colour and for every text box.
	 */
	private static int mTextColor = Color.BLACK;
	/**
	 * One formatter shared by both Format overloads; each call applies its own pattern first, so
	 * the pattern left here is whatever the last call set.
	 */
	private static DecimalFormat fmt = new DecimalFormat("###,##0.00");
	public static String filsDir;
	public static String dbDir;

	/**
	 * Marks the device as a tablet when the configuration's screen size bucket is large or bigger;
	 * setResolution reads this flag, so call this first.
	 */
	public static void setDeviceType(Activity act) {
		if ((act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			DeviceIsTablet = true;
		} else
			DeviceIsTablet = false;
	}

	/**
	 * Scales a design size from the 480x800 reference to real pixels, for example 100x50 on a
	 * 720x1280 screen becomes 150x80.
	 */
	public static FrameLayout.LayoutParams createLayoutParams(Activity act, int width, int height) {
		FrameLayout.LayoutParams lp;
		lp = new FrameLayout.LayoutParams((int) (width * wFactor), (int) (height * hFactor));
		return lp;
	}

	/**
	 * Reads the current display size and derives the scale factors and deviceCode from it.
	 * deviceCode is the tens digit for tablet and the units digit for landscape, giving 0, 1, 10
	 * or 11. For example, a landscape tablet at 1280x800 gives wFactor 2.667, hFactor 1.0 and
	 * deviceCode 11. Call it again after an orientation change so the values match the new screen.
	 */
	public static void setResolution(Activity act) {
		Log.d("......Activity", act.getLocalClassName());
		Common.goHome = false;

		DisplayMetrics metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		wFactor = (float) ((double) screenWidth / 480);
		hFactor = (float) ((double) screenHeight / 800);
		landscape = (screenWidth > screenHeight);
		portrait = !landscape;
		if (DeviceIsTablet) {
			deviceCode = 10;
		} else
			deviceCode = 0;
		if (landscape) {
			deviceCode = deviceCode + 1;
		}
		Log.d("setResolution", Boolean.toString(DeviceIsTablet) + ":" + Integer.toString(deviceCode));
		return;
	}

	public static void setFontSizes(int t, int s, int std, int b, int h) {
		Utils.tinyFont = t;
		Utils.smallFont = s;
		Utils.stdFont = std;
		Utils.bigFont = b;
		Utils.hugeFont = h;
	}

	/**
	 * Chooses a size by deviceCode: a for a landscape phone, b for a portrait tablet, c for a
	 * landscape tablet, and deflt otherwise. For example, getHeight(40, 70, 30, 50) returns 50 on
	 * a landscape tablet and 40 on a portrait phone.
	 */
	public static int getHeight(int deflt, int a, int b, int c) {
		if (deviceCode == 1) {
			deflt = a;
		}
		if (deviceCode == 10) {
			deflt = b;
		}
		if (deviceCode == 11) {
			deflt = c;
		}
		return deflt;
	}

	/**
	 * An empty TextView used only to take up space, with a width and height scaled like every
	 * other builder.
	 */
	public static TextView CreatePadding(Activity act, int width, int height) {
		TextView txtPad;
		txtPad = new TextView(act);
		txtPad.setText("");
		txtPad.setWidth((int) (width * wFactor));
		txtPad.setHeight((int) (height * hFactor));
		return txtPad;
	}

	/**
	 * Coloured spacer; it sets only minimum sizes, so a parent layout may still stretch it.
	 */
	public static LinearLayout CreatePadding(Activity act, int width, int height, int color) {
		LinearLayout txtPad;
		txtPad = new LinearLayout(act);
		txtPad.setBackgroundColor(color);
		txtPad.setGravity(Gravity.CENTER);
		txtPad.setMinimumWidth((int) (width * wFactor));
		txtPad.setMinimumHeight((int) (height * hFactor));
		return txtPad;
	}

	/**
	 * The text is kept to a single line inside a parent with one pixel of padding, so panelColor
	 * shows as a thin border around the backColor cell. The Activity must implement
	 * OnClickListener or the cast throws ClassCastException.
	 */
	public static LinearLayout CreateCell(Activity act, int id, String text, int panelColor, int backColor, int textColor, int gravity, int width, int textSize) {
		LinearLayout panel;
		panel = new LinearLayout(act);
		panel.setGravity(Gravity.CENTER);
		panel.setPadding(1, 1, 1, 1);
		panel.setBackgroundColor(panelColor);
		TextView txtView;
		txtView = new TextView(act);
		txtView.setPadding(0, 0, 2, 0);
		txtView.setText(text);
		txtView.setBackgroundColor(backColor);
		txtView.setTextColor(textColor);
		txtView.setTextSize(textSize);
		txtView.setWidth((int) (width * wFactor));
		txtView.setGravity(gravity);
		txtView.setSingleLine();
		txtView.setId(id);
		txtView.setOnClickListener((OnClickListener) act);
		panel.addView(txtView);
		return panel;
	}

	/**
	 * Same as CreateCell but without the single-line limit, so long text wraps within the scaled
	 * width.
	 */
	public static LinearLayout CreateLongCell(Activity act, int id, String text, int panelColor, int backColor, int textColor, int gravity, int width,
			int textSize) {
		LinearLayout panel;
		panel = new LinearLayout(act);
		panel.setGravity(Gravity.CENTER);
		panel.setPadding(1, 1, 1, 1);
		panel.setBackgroundColor(panelColor);
		TextView txtView;
		txtView = new TextView(act);
		txtView.setPadding(0, 0, 2, 0);
		txtView.setText(text);
		txtView.setBackgroundColor(backColor);
		txtView.setTextColor(textColor);
		txtView.setTextSize(textSize);
		txtView.setWidth((int) (width * wFactor));
		txtView.setGravity(gravity);
		txtView.setId(id);
		txtView.setOnClickListener((OnClickListener) act);
		panel.addView(txtView);
		return panel;
	}

	public static LinearLayout CreateFrame(Activity act, int width, int height) {
		LinearLayout panel;
		FrameLayout.LayoutParams frameLay;
		panel = new LinearLayout(act);
		frameLay = new FrameLayout.LayoutParams((int) (width * wFactor), (int) (height * hFactor));
		panel.setLayoutParams(frameLay);
		return panel;
	}

	/**
	 * A width of -1 equals the MATCH_PARENT constant and is passed through unscaled so it keeps
	 * that meaning; any other width is scaled by wFactor.
	 */
	public static LinearLayout CreateFrame(Activity act, int width, int height, int orientation, int gravity) {
		LinearLayout panel;
		FrameLayout.LayoutParams frameLay;
		if (width == -1) {
			panel = new LinearLayout(act);
			frameLay = new FrameLayout.LayoutParams(width, (int) (height * hFactor));
		} else {
			panel = new LinearLayout(act);
			frameLay = new FrameLayout.LayoutParams((int) (width * wFactor), (int) (height * hFactor));
		}
		panel.setLayoutParams(frameLay);
		panel.setOrientation(orientation);
		panel.setGravity(gravity);
		return panel;
	}

	/**
	 * Builds through the five-argument overload, so the -1 width rule applies here too.
	 */
	public static LinearLayout CreateFrame(Activity act, int width, int height, int orientation, int gravity, int backColor) {
		LinearLayout panel;
		panel = CreateFrame(act, width, height, orientation, gravity);
		panel.setBackgroundColor(backColor);
		return panel;
	}

	/**
	 * Title bar of three clickable parts: a close mark with id 701, the caption with id 700 and
	 * the logo image with id 799. The bar height comes from the same deviceCode table as
	 * getHeight(40, 70, 30, 50). The panel's minimum height uses that value unscaled, while the
	 * labels inside scale it by hFactor.
	 */
	public static LinearLayout CreateTitle(Activity act, String txt) {
		LinearLayout panel;
		LinearLayout txtView;
		ImageView imgView;
		int hScroll = 40;
		if (deviceCode == 1) {
			hScroll = 70;
		}
		if (deviceCode == 10) {
			hScroll = 30;
		}
		if (deviceCode == 11) {
			hScroll = 50;
		}
		panel = new LinearLayout(act);
		panel.setGravity(Gravity.CENTER);
		panel.setMinimumHeight(hScroll);
		panel.setBackgroundColor(HandyColor.titleColor);
		txtView = CreateLabel(act, "X", HandyColor.titleColor, HandyColor.textColor, 40, hScroll, Gravity.CENTER, stdFont, 0, 701);
		panel.addView(txtView);
		txtView = CreateLabel(act, txt, HandyColor.titleColor, HandyColor.textColor, 400, hScroll, Gravity.CENTER, stdFont, 0, 700);
		panel.addView(txtView);
		imgView = CreateImage(act, Common.titleLogo, 40, hScroll, 799);
		panel.addView(imgView);
		return panel;
	}

	/**
	 * Same layout as CreateTitle, but a landscape tablet gets height 30 and the right-hand image
	 * is Common.ShoppingCart with id 1111.
	 */
	public static LinearLayout CreateNavTitle(Activity act, String txt) {
		LinearLayout panel;
		LinearLayout txtView;
		ImageView imgView;
		int hScroll = 40;
		if (deviceCode == 1) {
			hScroll = 70;
		}
		if (deviceCode == 10) {
			hScroll = 30;
		}
		if (deviceCode == 11) {
			hScroll = 30;
		}
		panel = new LinearLayout(act);
		panel.setGravity(Gravity.CENTER);
		panel.setMinimumHeight(hScroll);
		panel.setBackgroundColor(HandyColor.titleColor);
		txtView = CreateLabel(act, "X", HandyColor.titleColor, HandyColor.textColor, 40, hScroll, Gravity.CENTER, stdFont, 0, 701);
		panel.addView(txtView);
		txtView = CreateLabel(act, txt, HandyColor.titleColor, HandyColor.textColor, 400, hScroll, Gravity.CENTER, stdFont, 0, 700);
		panel.addView(txtView);
		imgView = CreateImage(act, Common.ShoppingCart, 40, hScroll, 1111);
		panel.addView(imgView);
		return panel;
	}

	/**
	 * Row height per deviceCode: 70 on a landscape phone, 30 on either tablet orientation and 40
	 * on a portrait phone, the same table CreateNavTitle uses.
	 */
	public static int GetRowHeight() {
		int rowHeight;
		rowHeight = 40;
		if (deviceCode == 10)
			rowHeight = 30;
		if (deviceCode == 11)
			rowHeight = 30;
		if (deviceCode == 1)
			rowHeight = 70;
		return (rowHeight);

	}

	public static LinearLayout CreateTitle(Activity act, String txt, int backColor, int textColor, int textSize, int height, int width, int id) {
		return CreateLabel(act, txt, backColor, textColor, width, height, Gravity.CENTER, textSize, Typeface.BOLD, id);
	}

	/**
	 * Bold label in the default text colour, label gravity and button text size.
	 */
	public static LinearLayout CreateLabel(Activity act, String txt, int backColor, int width, int height, int id) {
		return CreateLabel(act, txt, backColor, mTextColor, width, height, labelGravity, btnTextSize, Typeface.BOLD, id);
	}

	public static LinearLayout CreateLabel(Activity act, String txt, int backColor, int textColor, int width, int height, int id) {
		return CreateLabel(act, txt, backColor, textColor, width, height, labelGravity, btnTextSize, Typeface.NORMAL, id);
	}

	/**
	 * Every label is a horizontal panel holding the text view and a second, empty view whose
	 * minimum width is wFactor truncated to an int, for example 1 pixel when wFactor is 1.5.
	 * Minimum and maximum width are both set to the scaled width, so the text view keeps a fixed
	 * width and the single line is cut rather than widening it. The Activity must implement
	 * OnClickListener.
	 */
	public static LinearLayout CreateLabel(Activity act, String txt, int backColor, int textColor, int width, int height, int gravity, int textSize, int bold,
			int id) {

		LinearLayout panel;
		TextView txtView1;
		panel = new LinearLayout(act);
		panel.setGravity(gravity);
		txtView1 = new TextView(act);
		txtView1.setGravity(gravity);
		txtView1.setSingleLine();
		txtView1.setMinimumHeight((int) (height * hFactor));
		txtView1.setMinimumWidth((int) (width * wFactor));
		txtView1.setMaxWidth((int) (width * wFactor));
		txtView1.setText(txt);
		txtView1.setBackgroundColor(backColor);
		txtView1.setTextColor(textColor);
		txtView1.setTextSize(textSize);
		txtView1.setTypeface(null, bold);
		txtView1.setId(id);
		txtView1.setOnClickListener((OnClickListener) act);
		panel.addView(txtView1);
		TextView txtView2;
		txtView2 = new TextView(act);
		txtView2.setMinWidth((int) (wFactor));
		panel.addView(txtView2);
		return panel;
	}

	/**
	 * Checks only the first character against the Hebrew letter range from alef to tav. An empty
	 * string returns false, and a string starting with a digit or space also returns false even
	 * when Hebrew follows.
	 */
	public static boolean isHebrewText(String txt) {
		char chr;
		if (txt.length() < 1)
			return (false);
		chr = txt.charAt(0);
		return ((chr >= 'א') && (chr <= 'ת'));
	}

	/**
	 * Unlike CreateLabel, this view is not single-line, so text can wrap and the label grows
	 * taller than its minimum height. Vertical centring is added to the given gravity.
	 */
	public static LinearLayout CreateHighLabel(Activity act, String txt, int backColor, int textColor, int width, int height, int gravity, int textSize,
			int bold, int id) {

		Log.d("CreateLabel", Integer.toString(bold) + ":" + txt);
		LinearLayout panel;
		TextView txtView1;
		panel = new LinearLayout(act);
		panel.setGravity(gravity);
		txtView1 = new TextView(act);
		txtView1.setGravity(gravity + Gravity.CENTER_VERTICAL);
		txtView1.setMinimumHeight((int) (height * hFactor));
		txtView1.setMinimumWidth((int) (width * wFactor));
		txtView1.setMaxWidth((int) (width * wFactor));
		txtView1.setText(txt);
		txtView1.setBackgroundColor(backColor);
		txtView1.setTextColor(textColor);
		txtView1.setTextSize(textSize);
		txtView1.setTypeface(null, bold);
		txtView1.setId(id);
		txtView1.setOnClickListener((OnClickListener) act);
		panel.addView(txtView1);
		TextView txtView2;
		txtView2 = new TextView(act);
		txtView2.setMinWidth((int) (wFactor));
		panel.addView(txtView2);
		return panel;
	}

	/**
	 * The minimum height of 30 is in raw pixels and is not scaled, while the width is scaled by
	 * wFactor.
	 */
	public static Button CreateButton(Activity act, int id, String btnText, int width, int textSize) {

		Button button;
		button = new Button(act);
		button.setMinimumHeight(30);
		button.setText(btnText);
		button.setTextSize(textSize);
		button.setWidth((int) (width * wFactor));
		button.setId(id);
		button.setOnClickListener((OnClickListener) act);
		return button;
	}

	/**
	 * Updates the colours in HandyColor from colorCode before building, because the overload below
	 * reads HandyColor.firstColor, lastColor and textColor when it runs.
	 */
	public static LinearLayout createButton(Activity act, String btnText, int colorCode, int width, int height, int textSize, int id, int bold) {

		HandyColor.changeButtonColor(colorCode);

		return createButton(act, btnText, colorCode, width, height, textSize, id);
	}

	/**
	 * A TextView styled as a button: the outer panel and the inner view each get their own layout
	 * params of the same scaled size. Its gradient background takes the colours held in HandyColor
	 * at call time.
	 */
	public static LinearLayout createButton(Activity act, String btnText, int colorCode, int width, int height, int textSize, int id) {
		TextView button;
		LinearLayout panel;
		panel = new LinearLayout(act);
		panel.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams layOut = new FrameLayout.LayoutParams((int) (width * wFactor), (int) (height * hFactor));

		panel.setLayoutParams(layOut);
		layOut = new FrameLayout.LayoutParams((int) (width * wFactor), (int) (height * hFactor));
		button = new TextView(act);
		button.setLayoutParams(layOut);
		button.setBackground(makeBackground(HandyColor.firstColor, HandyColor.lastColor));
		button.setText(btnText);
		button.setTextColor(HandyColor.textColor);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(textSize);
		button.setId(id);
		button.setOnClickListener((OnClickListener) act);
		panel.addView(button);

		return panel;
	}

	/**
	 * Top-to-bottom gradient between the two colours, with the corner radius scaled by wFactor,
	 * for example 8 × 1.5 = 12 pixels.
	 */
	private static GradientDrawable makeBackground(int color1, int color2) {
		GradientDrawable grDrawable;
		int[] colors = new int[] { color1, color2 };
		GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		grDrawable = new GradientDrawable(orientation, colors);
		grDrawable.setCornerRadius(cornerRadius * wFactor);
		return grDrawable;
	}

	/**
	 * The image keeps its aspect ratio within the scaled box because adjustViewBounds is on. Taps
	 * go to the Activity's click handler under the given id.
	 */
	public static ImageView CreateImage(Activity act, Bitmap bmp, int width, int height, int id) {
		ViewGroup.LayoutParams layOut;
		ImageView imgView;
		layOut = new ViewGroup.LayoutParams((int) (width * wFactor), (int) (height * hFactor));
		imgView = new ImageView(act);
		imgView.setAdjustViewBounds(true);
		imgView.setLayoutParams(layOut);
		imgView.setDrawingCacheBackgroundColor(Color.WHITE);
		imgView.setOnClickListener((OnClickListener) act);
		imgView.setImageBitmap(bmp);
		imgView.setId(id);
		return imgView;
	}

	/**
	 * The Activity must implement both OnClickListener and TextWatcher, since it receives clicks
	 * and every text change of this box.
	 */
	public static EditText CreateTextBox(Activity act, String text, int backColor, int width, int height, int gravity, int id) {
		EditText txtBox;
		txtBox = new EditText(act);
		txtBox.setGravity(gravity);
		txtBox.setMinimumHeight((int) (height * hFactor));
		txtBox.setMinimumWidth((int) (width * wFactor));
		txtBox.setText(text);
		txtBox.setBackgroundColor(backColor);
		txtBox.setTextColor(mTextColor);
		txtBox.setTextSize(stdFont);
		txtBox.setTypeface(null, Typeface.NORMAL);
		txtBox.setId(id);
		txtBox.setOnClickListener((OnClickListener) act);
		txtBox.addTextChangedListener((TextWatcher) act);
		txtBox.setFocusable(true);
		return txtBox;
	}

	/**
	 * Numeric keypad of four rows with a thin spacer between them. All digit keys and the '.' and
	 * '-' keys share firstId, so the id alone cannot tell them apart. The key labelled "<=" gets
	 * firstId + 1 and the last key of the bottom row gets firstId + 2. The zero key is three key
	 * widths plus 3 design units wide, so the bottom row spans four columns.
	 */
	public static LinearLayout CreateNumKbd(Activity act, int firstId, int width, int height, int maxNum) {
		LinearLayout kbd;
		LinearLayout row;
		kbd = new LinearLayout(act);
		kbd.setOrientation(LinearLayout.VERTICAL);
		row = new LinearLayout(act);
		row.setGravity(Gravity.CENTER);
		row.addView(Utils.CreateLabel(act, "1", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "2", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "3", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "<=", Color.LTGRAY, width, height, firstId + 1));
		kbd.addView(row);
		kbd.addView(Utils.CreatePadding(act, 1, 3));
		row = new LinearLayout(act);
		row.setGravity(Gravity.CENTER);
		row.addView(Utils.CreateLabel(act, "4", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "5", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "6", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, ".", Color.LTGRAY, width, height, firstId));
		kbd.addView(row);
		kbd.addView(Utils.CreatePadding(act, 1, 3));
		row = new LinearLayout(act);
		row.setGravity(Gravity.CENTER);
		row.addView(Utils.CreateLabel(act, "7", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "8", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "9", Color.LTGRAY, width, height, firstId));
		row.addView(Utils.CreateLabel(act, "-", Color.LTGRAY, width, height, firstId));
		kbd.addView(row);
		kbd.addView(Utils.CreatePadding(act, 1, 3));
		row = new LinearLayout(act);
		row.setGravity(Gravity.CENTER);
		row.addView(Utils.CreateLabel(act, "0", Color.LTGRAY, width * 3 + 3, height, firstId));
		row.addView(Utils.CreateLabel(act, "נקה", Color.LTGRAY, width, height, firstId + 2));
		kbd.addView(row);
		return kbd;
	}

	/**
	 * The id must name a TextView in the Activity's current layout, otherwise the cast or the
	 * setText call fails.
	 */
	public static void setCellText(Activity act, int id, String text) {
		TextView cell;
		Log.d("setCellText", "id = " + Integer.toString(id) + "   text = " + text);
		cell = (TextView) act.findViewById(id);
		cell.setText(text);
		return;
	}

	public static String getCellText(Activity act, int id) {
		TextView cell;
		cell = (TextView) act.findViewById(id);
		return ((String) cell.getText());
	}

	/**
	 * Returns 0 for an empty cell and for a lone "." or "-", which a keypad entry holds before its
	 * first digit. Thousands separators are removed before parsing, so "1,234.50" gives 1234.5,
	 * and any other non-number text throws NumberFormatException.
	 */
	public static float getCellNum(Activity act, int id) {
		TextView cell;
		String txt;
		cell = (TextView) act.findViewById(id);
		txt = (String) cell.getText();
		if (txt.length() == 0)
			return (0.0f);
		if (txt.compareTo(".") == 0)
			return (0.0f);
		if (txt.compareTo("-") == 0)
			return (0.0f);

		return (Float.valueOf(txt.replace(",", "")));
	}

	/**
	 * Applies the same parsing rules to a cell of a Grid, addressed by column and then row.
	 */
	public static float getCellNum(Grid grid, int col, int row) {
		String txt;
		txt = grid.getCellText(col, row);
		if (txt.length() == 0)
			return (0.0f);
		if (txt.compareTo(".") == 0)
			return (0.0f);
		if (txt.compareTo("-") == 0)
			return (0.0f);
		txt = txt.replace(",", "");
		Log.d("Utils.getCellNum", txt);
		return (Float.valueOf(txt));
	}

	/**
	 * Reads the file line by line and ends each line with '\n', so CRLF endings become LF and the
	 * result always ends with a newline. A missing file gives an empty string. If reading fails
	 * partway, the text read so far is returned.
	 */
	public static String readFile(String fileName) {
		File logFile;
		StringBuilder text;
		logFile = new File(fileName);
		text = new StringBuilder();
		String line;
		if (!logFile.exists())
			return ("");
		try {

			try (BufferedReader br = new BufferedReader(new FileReader(logFile))) {
				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
			}
		} catch (IOException e) {
			Log.d("Utils.readFile", e.getMessage());
			e.printStackTrace();
		}
		return (text.toString());
	}

	/**
	 * Logs each FTP download setting, with a fixed mask in place of the password.
	 */
	public static void LogDownloadParams() {
		Log.d("DownloadParams", FtpCommon.FtpHost);
		Log.d("DownloadParams", FtpCommon.FtpUserName);
		Log.d("DownloadParams", "********");
		Log.d("DownloadParams", FtpCommon.localFileName);
		Log.d("DownloadParams", FtpCommon.remoteFileName);
		Log.d("DownloadParams", FtpCommon.remoteDir);
	}

	/**
	 * For example, Format(1234.5f, "###,##0.00") returns "1,234.50" in a locale that uses ',' for
	 * grouping and '.' for decimals.
	 */
	public static String Format(float valFloat, String fmtStr) {
		fmt.applyPattern(fmtStr);
		return (fmt.format(valFloat));
	}

	public static String Format(int valInt, String fmtStr) {
		fmt.applyPattern(fmtStr);
		return (fmt.format(valInt));
	}

	/**
	 * Locale.US keeps the digits ASCII whatever the device language is, so the result can be
	 * compared or stored as plain text.
	 */
	public static String GetDateTime(String fmt) {
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
		String strDate = sdf.format(today);
		return strDate;
	}

	public static String GetFormatedDate(Calendar c, String fmt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
		return (sdf.format(c.getTime()));
	}

	/**
	 * Changes the caller's Calendar in place by num days before formatting it. Unlike the other
	 * date helpers, it formats with the device's default locale.
	 */
	public static String DateAdd(Calendar dt, int num, String fmt) {
		dt.add(Calendar.DATE, num);
		Date newDate = dt.getTime();
		return new SimpleDateFormat(fmt).format(newDate);
	}

	/**
	 * Both dates use the yyyyMMddHHmm form, and the result is date1 minus date2, truncated toward
	 * zero. For example, DateDiff("m", "201601011200", "201601011030") returns 90. An interval
	 * that names none of the units returns 0.
	 */
	public static int DateDiff(String interval, String date1, String date2)
	// interval : d=days, h=hours, m= minutes, s=seconds
	{
		Date dt1 = null;
		Date dt2 = null;
		try {
			dt1 = new SimpleDateFormat("yyyyMMddHHmm").parse(date1);
			dt2 = new SimpleDateFormat("yyyyMMddHHmm").parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long diff = dt1.getTime() - dt2.getTime();
		// the finest unit named in the interval wins
		if (interval.contains("s"))
			return ((int) (diff / 1000));
		if (interval.contains("m"))
			return ((int) (diff / (1000 * 60)));
		if (interval.contains("h"))
			return ((int) (diff / (1000 * 60 * 60)));
		if (interval.contains("d"))
			return ((int) (diff / (1000 * 60 * 60 * 24)));
		return (0);

	}

	/**
	 * Reverses a yyMMdd prefix into dd/MM/yy, for example "160925..." becomes "25/09/16". An empty
	 * input gives today's date in that form.
	 */
	public static String FormatDate(String dt) {
		if (dt.length() == 0)
			return (GetDateTime("dd/MM/yy"));
		return (dt.substring(4, 6) + "/" + dt.substring(2, 4) + "/" + dt.substring(0, 2));
	}

	/**
	 * Takes the hour from characters 6 to 7 and the minute from 8 to 9, so "1609251430" gives
	 * "14:30". The input needs at least ten characters.
	 */
	public static String FormatTime(String tm) {
		if (tm.length() == 0)
			return ("00:00");
		return (tm.substring(6, 8) + ":" + tm.substring(8, 10));
	}

	/**
	 * Combines FormatDate and FormatTime, so "1609251430" gives "25/09/16 14:30". An empty input
	 * gives a fixed default.
	 */
	public static String FormatDateTime(String dt) {
		if (dt.length() == 0)
			return ("01/01/2000 00:00");
		return (dt.substring(4, 6) + "/" + dt.substring(2, 4) + "/" + dt.substring(0, 2) + " " + dt.substring(6, 8) + ":" + dt.substring(8, 10));
	}

	// "02/04/2015"
	public static String ToShortDate(String dt) {
		// Keeps "dd/MM" and the part after the century, so "02/04/2015" becomes "02/04/15".
		return (dt.substring(0, 5) + "/" + dt.substring(8));
	}

	// "02/04/2015"
	public static String ToSqlDate(String dt) {
		// Reorders dd/MM/yyyy into yyyyMMdd, so "02/04/2015" becomes "20150402", a form that sorts
		// and compares in date order as text.
		return (dt.substring(6) + dt.substring(3, 5) + dt.substring(0, 2));
	}

	/**
	 * Sets the shared VAT multiplier in Common, which is 1.17 for today's date whichever branch
	 * runs.
	 */
	public static void SetVatFactor() {
		Common.vatFactor = 1.17f;
		if (GetDateTime("yyyyMMdd").compareTo("20160901") >= 0) {
			Common.vatFactor = 1.17f;
		}
	}

	/**
	 * The destination path is folderTo and fileTo joined with no separator added, so folderTo must
	 * end with one. A missing source file returns without copying, and the destination folder is
	 * created when it does not exist. The bytes are copied in 4 KB blocks.
	 */
	public static void fileCopy(String fileFrom, String folderTo, String fileTo) {
		Log.d("fileCopy", "srcPath = " + fileFrom);
		Log.d("fileCopy", "destPath = " + folderTo);
		Log.d("fileCopy", "fileName = " + fileTo);
		if (!(new File(fileFrom)).exists())
			return;
		(new File(folderTo)).mkdirs();
		File _fileTo = new File(folderTo + fileTo);
		FileInputStream in;
		BufferedInputStream buf;
		FileOutputStream out;

		byte[] buffer = new byte[4096];
		int len = 0;
		try {
			in = new FileInputStream(fileFrom);
			buf = new BufferedInputStream(in);
			out = new FileOutputStream(_fileTo);
			while ((len = buf.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			buf.close();
			out.close();
			return;
		} catch (FileNotFoundException e) {
			Log.d("Handysel", e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Current time as yyyyMMddHHmmss, for example "20240101093000", in ASCII digits.
	 */
	public static String GetDateTime() {
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String strDate = sdf.format(today);
		return strDate;
	}

	/**
	 * Doubles each single quote so the text fits inside a quoted SQL string literal, and removes
	 * line breaks. For example, "O'Neil\n" becomes "O''Neil".
	 */
	public static String GetSqlStr(String strIn) {
		String strOut;
		strOut = strIn.replace("'", "''");
		return strOut.replaceAll("\\r|\\n", "");
	}

	/**
	 * Replaces any existing content with str followed by CRLF.
	 */
	public static void writeFile(String fileName, String str) {
		FileOutputStream fOut;
		File myFile;
		myFile = new File(fileName);
		try {
			fOut = new FileOutputStream(myFile);
			try (OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
				myOutWriter.write(str);
				myOutWriter.write("\r\n");
			}
		} catch (IOException e) {
			Log.d("writeFile", e.getMessage());
			e.printStackTrace();
		}

	}

	public static void setcellBackColor(Activity act, int cellId, int color) {
		View cell;
		cell = act.findViewById(cellId);
		cell.setBackgroundColor(color);
	}

	/**
	 * True only for text that parses as an int: "12" passes, while "1.5", " 12", values outside
	 * the int range and null all return false.
	 */
	public static boolean isNumeric(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	/**
	 * Builds an eight-character string of random decimal digits, which may start with zero, so
	 * treat it as text rather than a number.
	 */
	public static String getRandomNumber1() {
		String randStr;
		randStr = "";
		for (int i = 1; i <= 8; i++) {
			randStr = randStr + Utils.random();
		}
		Log.d("Random", randStr);
		return (randStr);
	}

	public static String random() {
		Random generator = new Random();
		int i = generator.nextInt(10);
		return (Integer.toString(i));
	}

	/**
	 * The file is overwritten with a header line of software version, company id and agent name
	 * joined by ':', followed by str.
	 */
	public static void writeCrashFile(String fileName, String str) {
		FileOutputStream fOut;
		File myFile;
		myFile = new File(fileName);
		try {
			fOut = new FileOutputStream(myFile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.write(MainActivity.softwareVersion + ":" + AppDefs.CompanyID + ":" + AppDefs.agentName);
			myOutWriter.write("\r\n");
			myOutWriter.write(str);
			myOutWriter.write("\r\n");
			myOutWriter.close();
			fOut.close();
			Log.d("Utils.writeTextFile", "Success...");
		} catch (IOException e) {
			Log.d("Utils.writeTextFile", e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Finds view 700, the id CreateTitle gives its caption, and shows a fixed message on a light
	 * red background, so the current layout must hold a title built by CreateTitle or
	 * CreateNavTitle.
	 */
	public static void SetCustDisabled(Activity act) {
		TextView txtCust;
		txtCust = (TextView) act.findViewById(700);
		txtCust.setText("לקוח חסום");
		txtCust.setBackgroundColor(0xffff8080);
	}

	public static void logAttached(int dbFlag) {
		Cursor c;
		if (dbFlag == 1)
			c = DBAdapter.runQuery("PRAGMA database_list");
		else
			c = DBAdapter.runQuery("PRAGMA database_list");

		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			Log.d("Attached", DBAdapter.GetTextField(c, "name"));
		}
		c.close();
	}

	/**
	 * Runs a query on a table named KUKU and reads its first column, with the cursor not first
	 * moved to a row.
	 */
	public static void createError() {
		Cursor c;
		c = DBAdapter.runQuery("SELECT * FROM KUKU");
		Log.d("MainActivity", c.getString(0));
	}

	/**
	 * Shows a quantity with up to four decimals and no trailing zeros, for example 2.5 as "2.5". A
	 * zero becomes an empty string so empty quantity cells stay blank. The shared formatter keeps
	 * this pattern afterwards.
	 */
	public static String FormatQtty(float qtty) {
		String str;
		str = Format(qtty, "#.####");
		if (str.compareTo("0") == 0)
			str = "";
		return (str);
	}

	/**
	 * Strings shorter than five characters are parsed as they are. Longer ones have every comma
	 * removed first, so "1,234" gives 1234.
	 */
	public static float getFormatedNumber(String amount) {
		String chr;
		String strOut = "";
		if (amount.length() < 5) {
			return (Float.valueOf(amount));
		}

		for (int i = 0; i < amount.length(); i++) {
			chr = amount.substring(i, i + 1);
			if (!(chr.contains(","))) {
				strOut = strOut + chr;
			}
		}
		return (Float.valueOf(strOut));
	}

	/**
	 * Month numbers run from 1 to 12. February always gives 28, and any number not listed,
	 * including values outside that range, gives 30.
	 */
	public static int daysIn(int month) {
		if ((month == 1) || (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12))
			return (31);
		if (month == 2)
			return (28);
		return (30);
	}

	/**
	 * Turns null into an empty string so later string calls do not throw.
	 */
	public static String getFld(String fld) {
		if (fld == null)
			return ("");
		return (fld);
	}

}
