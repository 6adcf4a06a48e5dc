/*
 * Backs an emoji grid with a list of emoji names. Each cell is a centred text view built in code,
 * reused when the grid offers one, and shows the emoji SmileUtils gives for the name.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopeer.android.librarys.hxlib.util.SmileUtils;

import java.util.List;

/**
 * One page of the emoji picker: a cell per emoji name, and "delete_expression" as the delete key.
 */
public class EmojiGridAdapter extends ArrayAdapter<String> {

    public EmojiGridAdapter(Context context, int textViewResourceId, List<String> names) {
        super(context, textViewResourceId, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells already carry gravity and size, so only their text is set again.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        String name = getItem(position);
        // The delete entry shows the erase symbol instead of an emoji.
        cell.setText("delete_expression".equals(name) ? "⌫" : SmileUtils.getEmoji(name));
        return cell;
    }
}
