/*
 * Click listener tied to one PinyinItem; a tap passes that item's name to the location adapter's
 * selectCity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller.PinyinItem;

class LocationItemClickListener implements View.OnClickListener {
    final LocationAdapter adapter;
    final PinyinItem item;

    LocationItemClickListener(LocationAdapter adapter, PinyinItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectCity(item.name);
    }
}
