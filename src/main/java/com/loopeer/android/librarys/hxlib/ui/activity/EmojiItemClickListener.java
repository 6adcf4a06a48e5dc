/*
 * Edits the chat screen's input field in place at its selection start, using the grid adapter to
 * map a tapped position to an emoji name.
 */
package com.loopeer.android.librarys.hxlib.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.loopeer.android.librarys.hxlib.ui.adapter.EmojiGridAdapter;
import com.loopeer.android.librarys.hxlib.util.SmileUtils;

/**
 * An emoji cell types its code at the cursor; the delete cell removes the code or character before
 * the cursor.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final BaseChatActivity activity;
    final EmojiGridAdapter adapter;

    EmojiItemClickListener(BaseChatActivity activity, EmojiGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        Editable text = activity.contentEdit.getText();
        int cursor = activity.contentEdit.getSelectionStart();
        if (!"delete_expression".equals(name)) {
            text.insert(cursor, SmileUtils.getCode(name));
        } else if (cursor > 0) {
            String before = text.subSequence(0, cursor).toString();
            // A code counts only if the text before the cursor ends with "]" and has only digits
            // between the last "[e" and it. For "hi[e12]" with the cursor at 7, start is 2 and
            // "12" is digits, so characters 2 to 7 go. For "hi", one character goes.
            int start = before.lastIndexOf("[e");
            boolean code = start >= 0 && before.endsWith("]") && before.substring(start + 2, cursor - 1).matches("\\d+");
            text.delete(code ? start : cursor - 1, cursor);
        }
    }
}
