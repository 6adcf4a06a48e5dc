/*
 * List divider decoration made for FeedAccountSearchActivity that keeps the base
 * LinearItemDecoration behaviour and changes only how the last item is treated.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;

import com.loopeer.android.apps.gathertogether4android.ui.decoration.LinearItemDecoration;

class AccountSearchAdapter extends LinearItemDecoration {
    final FeedAccountSearchActivity activity;

    AccountSearchAdapter(FeedAccountSearchActivity activity, Context context, int orientation) {
        super(context, orientation);
        this.activity = activity;
    }

    @Override
    protected boolean shouldDrawLast() {
        return true;
    }
}
