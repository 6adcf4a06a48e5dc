/*
 * Handles a click on a popup item for a feed row. The popup is dismissed first, and then the
 * report screen opens for the holder's feed id.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;
import android.widget.PopupWindow;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;

class FeedTopMenuClickListener implements View.OnClickListener {
    final FeedTopViewHolder holder;
    final PopupWindow popupWindow;

    FeedTopMenuClickListener(FeedTopViewHolder holder, PopupWindow popupWindow) {
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
        ActivityLauncher.openReport(holder.context,holder.feed.id);
    }
}
