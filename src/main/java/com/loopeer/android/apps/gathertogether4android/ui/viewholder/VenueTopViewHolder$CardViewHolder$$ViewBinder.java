/*
 * Binder for one venue card row. bind finds the image, name, current price and original price
 * views by id and stores them in the card holder, and unbind nulls the same four fields. It
 * implements ViewBinder directly, so there is no base binder to call first.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueTopViewHolder$CardViewHolder$$ViewBinder<T extends VenueTopViewHolder.CardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field name, so any card layout
        // must contain all four views.
        view = finder.findRequiredView(source, R.id.card_image, "field 'mCardImage'");
        target.mCardImage = finder.castView(view, R.id.card_image, "field 'mCardImage'");
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
        target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
        view = finder.findRequiredView(source, R.id.card_now_price, "field 'mCardNowPrice'");
        target.mCardNowPrice = finder.castView(view, R.id.card_now_price, "field 'mCardNowPrice'");
        view = finder.findRequiredView(source, R.id.card_original_price, "field 'mCardOriginalPrice'");
        target.mCardOriginalPrice = finder.castView(view, R.id.card_original_price, "field 'mCardOriginalPrice'");
    }

    @Override public void unbind(T target) {
        target.mCardImage = null;
        target.mCardName = null;
        target.mCardNowPrice = null;
        target.mCardOriginalPrice = null;
    }
}
