/*
 * Shows a looping slider of related items inside a list row. The constructor binds the slider
 * view, then gives it a loop adapter built around this holder. setBanners later passes the item
 * list to that slider for display.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;

import java.util.List;

public class CarouselViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.slider)
    AutoLoopLayout mAutoLoopLayout;
    EventType listener;

    public CarouselViewHolder(View itemView,@NonNull EventType listener) {
        super(itemView);
        this.listener = listener;
        // bind must run before setILoopAdapter, or mAutoLoopLayout would still be null; the
        // listener is already stored, so it is set before the adapter receives this holder.
        ButterKnife.bind(this, itemView);
        mAutoLoopLayout.setILoopAdapter(new CarouselItemBinder(this));
    }

    public void setBanners(List<RelatedItem> banners) {
        mAutoLoopLayout.setData(banners);
    }
}
