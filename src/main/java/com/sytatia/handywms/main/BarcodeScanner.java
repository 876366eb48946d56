/*
 * Activity for hardware scanners that type a barcode into a focused text box and end it with a
 * newline. afterTextChanged watches the box; once a newline appears, it strips the last character
 * and passes the rest to handleBarcode. handleBarcode stores it in Common.barcode and finishes
 * with result code 1. getAsciiValuesAsString only feeds the debug log with character codes.
 */
package com.sytatia.handywms.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

public class BarcodeScanner extends Activity implements View.OnClickListener, View.OnLongClickListener, TextWatcher {
    private LinearLayout root;
    private EditText barcode;
    private LinearLayout barcodeFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setResolution(BarcodeScanner.this);
        root = new LinearLayout(this);
        root.setBackgroundColor(Color.LTGRAY);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Utils.CreateTitle(this, "סריקת ברקוד"));
        root.addView(Utils.CreatePadding(this, 1, 20));
        // The box is given focus below so that scanned keystrokes go into it.
        barcode = Utils.CreateTextBox(this, "", Color.LTGRAY, 100, 30, Gravity.CENTER, 10000);
        barcodeFrame = new LinearLayout(this);
        barcodeFrame.setGravity(Gravity.CENTER);
        barcodeFrame.setBackgroundColor(Color.LTGRAY);
        barcodeFrame.addView(barcode);
        root.addView(barcodeFrame);
        barcode.requestFocus();
        setContentView(root);
    }

    private void handleBarcode(String barc) {
        Common.barcode = barc;
        Intent resultIntent = new Intent();
        // Result code 1, not RESULT_OK; the barcode travels in Common.barcode, not in the intent.
        setResult(1, resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Codes are separated by single spaces, e.g. "AB\n" gives "65 66 10"; an empty string gives
     * "".
     */
    public static String getAsciiValuesAsString(String str) {
        StringBuilder result = new StringBuilder();

        for (char c : str.toCharArray()) {
            if (result.length() > 0) result.append(" ");
            result.append((int) c);
        }
        return result.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        Log.d("ScannerBarcode", "BarText = " + e.toString());
        Log.d("ScannerBarcode", "Ascii   = " + getAsciiValuesAsString(e.toString()));

        // the scanner ends each barcode with a newline
        if (e.toString().contains("\n")) {
            String bar = e.toString();
            // e.g. "12345\n" becomes "12345". Clearing the box then fires this method again with
            // empty text, which holds no newline, so nothing happens.
            handleBarcode(bar.substring(0, bar.length() - 1));
            barcode.setText("");
        }
    }
}
