/*
 * Wires CardOrderActivity's text and input fields to the views in its layout and clears them on
 * unbind. bind first lets the parent binder set the inherited fields, then looks up and casts each
 * view by id. The submit button is not stored: only its click is hooked up, to onSubmitClick.
 * unbind nulls the same six fields after the parent has cleared its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class CardOrderActivity$$ViewBinder<T extends CardOrderActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first so inherited fields exist before these are set.
        super.bind(finder, target, source);

        View view;
        // Each lookup fails if the id is missing from the layout; the quoted text names the field
        // in that failure.
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
        target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
        view = finder.findRequiredView(source, R.id.card_price, "field 'mCardPrice'");
        target.mCardPrice = finder.castView(view, R.id.card_price, "field 'mCardPrice'");
        view = finder.findRequiredView(source, R.id.card_count, "field 'mCardCount'");
        target.mCardCount = finder.castView(view, R.id.card_count, "field 'mCardCount'");
        view = finder.findRequiredView(source, R.id.edit_card_order_name, "field 'mEditCardOrderName'");
        target.mEditCardOrderName = finder.castView(view, R.id.edit_card_order_name, "field 'mEditCardOrderName'");
        view = finder.findRequiredView(source, R.id.edit_card_order_phone, "field 'mEditCardOrderPhone'");
        target.mEditCardOrderPhone = finder.castView(view, R.id.edit_card_order_phone, "field 'mEditCardOrderPhone'");
        view = finder.findRequiredView(source, R.id.card_order_total, "field 'mCardOrderTotal'");
        target.mCardOrderTotal = finder.castView(view, R.id.card_order_total, "field 'mCardOrderTotal'");
        // The submit button has no field; this lookup only attaches CardOrderClickListener, which
        // calls onSubmitClick as the lookup text says.
        view = finder.findRequiredView(source, R.id.btn_card_order_submit, "method 'onSubmitClick'");
        view.setOnClickListener(new CardOrderClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the stored fields are cleared; the submit button never had a field.
        target.mCardName = null;
        target.mCardPrice = null;
        target.mCardCount = null;
        target.mEditCardOrderName = null;
        target.mEditCardOrderPhone = null;
        target.mCardOrderTotal = null;
    }
}
