/*
 * Wires CardOrderDetailActivity's fields to the views in its layout and attaches its two click
 * handlers. bind first lets the parent binder set the inherited fields, then looks up and casts
 * each view by id. The refund button is stored in a field and also gets a listener for
 * onButtonClick. The card container is not stored; it only gets a listener for onCardClick. unbind
 * nulls the nine stored fields after the parent has cleared its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class CardOrderDetailActivity$$ViewBinder<T extends CardOrderDetailActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first so inherited fields are set before these.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is missing; the quoted text names the field in that
        // failure.
        view = finder.findRequiredView(source, R.id.card_image, "field 'mCardImage'");
        target.mCardImage = finder.castView(view, R.id.card_image, "field 'mCardImage'");
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
        target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
        view = finder.findRequiredView(source, R.id.card_refund_tip, "field 'mCardRefundTip'");
        target.mCardRefundTip = finder.castView(view, R.id.card_refund_tip, "field 'mCardRefundTip'");
        view = finder.findRequiredView(source, R.id.card_order_info_container, "field 'mCardOrderInfoContainer'");
        target.mCardOrderInfoContainer = finder.castView(view, R.id.card_order_info_container, "field 'mCardOrderInfoContainer'");
        view = finder.findRequiredView(source, R.id.card_order_price, "field 'mCardOrderPrice'");
        target.mCardOrderPrice = finder.castView(view, R.id.card_order_price, "field 'mCardOrderPrice'");
        view = finder.findRequiredView(source, R.id.card_order_count, "field 'mCardOrderCount'");
        target.mCardOrderCount = finder.castView(view, R.id.card_order_count, "field 'mCardOrderCount'");
        view = finder.findRequiredView(source, R.id.card_order_total, "field 'mCardOrderTotal'");
        target.mCardOrderTotal = finder.castView(view, R.id.card_order_total, "field 'mCardOrderTotal'");
        view = finder.findRequiredView(source, R.id.card_order_summary, "field 'mCardOrderSummary'");
        target.mCardOrderSummary = finder.castView(view, R.id.card_order_summary, "field 'mCardOrderSummary'");
        view = finder.findRequiredView(source, R.id.card_order_refund, "field 'mCardOrderRefund' and method 'onButtonClick'");
        target.mCardOrderRefund = finder.castView(view, R.id.card_order_refund, "field 'mCardOrderRefund'");
        // This listener belongs to the refund button, whose handler onButtonClick decides between
        // paying and refunding according to the order's status.
        view.setOnClickListener(new CardOrderDetailClickListener(this, target));
        // The card container is only made clickable; its listener leads to onCardClick, which
        // reopens the card's detail page.
        view = finder.findRequiredView(source, R.id.card_container, "method 'onCardClick'");
        view.setOnClickListener(new CardClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clears just the stored views; the card container never had a field.
        target.mCardImage = null;
        target.mCardName = null;
        target.mCardRefundTip = null;
        target.mCardOrderInfoContainer = null;
        target.mCardOrderPrice = null;
        target.mCardOrderCount = null;
        target.mCardOrderTotal = null;
        target.mCardOrderSummary = null;
        target.mCardOrderRefund = null;
    }
}
