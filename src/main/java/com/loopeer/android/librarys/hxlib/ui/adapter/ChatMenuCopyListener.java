/*
 * Handles a click on the copy item of a message menu by calling the adapter's menuListener, and
 * does nothing when none is set.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.view.View;

class ChatMenuCopyListener implements View.OnClickListener {
    final MessageAdapter outer;

    ChatMenuCopyListener(MessageAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onClick(View v) {
        if (outer.menuListener != null) {
            outer.menuListener.onCopy();
        }
    }
}
