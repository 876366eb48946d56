/*
 * Supplies a ListView with a fixed count of placeholder rows. Each row is a vertical stack of
 * three text lines labelled with its position.
 */
package com.sytatia.handywms.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
    private Context context;

    public CustomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed number of items
        return 20;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Vertical LinearLayout as the item's root
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(20, 20, 20, 20);

        // 1. Top Line
        TextView topText = new TextView(context);
        topText.setText("Line 1 - Item " + position);
        rootLayout.addView(topText);

        // 2. Middle Line
        TextView middleText = new TextView(context);
        middleText.setText("Line 2 - Item " + position);
        rootLayout.addView(middleText);

        // 3. Bottom Line
        TextView bottomText = new TextView(context);
        bottomText.setText("Line 3 - Item " + position);
        rootLayout.addView(bottomText);

        return rootLayout;
    }
}
