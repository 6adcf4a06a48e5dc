/*
 * Lists cards for a venue header holder. Every item uses the card layout whatever its view type,
 * and its view is wrapped in a new card view holder. The parent view group is handed to the base
 * adapter.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.BaseListAdapter;

class VenueTopCardAdapter extends BaseListAdapter<Card> {
    final VenueTopViewHolder holder;

    VenueTopCardAdapter(VenueTopViewHolder holder, ViewGroup parent) {
        super(parent);
        this.holder = holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card;
    }

    @Override
    public BaseListAdapter.BaseViewHolder<Card> createViewHolder(View itemView) {
        return new VenueTopViewHolder.CardViewHolder(itemView);
    }
}
