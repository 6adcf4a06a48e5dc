/*
 * Wires CardDetailActivity's view fields to the views in its layout, and clears them again. bind
 * first lets the parent binder set the inherited fields. It then looks up each view by resource
 * id, casts it to the field's type and stores it on the target. The buy button also gets a click
 * listener. unbind nulls the same fields after the parent has cleared its own, so the fields are
 * valid only between bind and unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so inherited fields are set before this class's own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.slider, "field 'mAutoLoopLayout'");
        target.mAutoLoopLayout = finder.castView(view, R.id.slider, "field 'mAutoLoopLayout'");
        view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
        target.mCardName = finder.castView(view, R.id.card_name, "field 'mCardName'");
        view = finder.findRequiredView(source, R.id.card_refund_tip, "field 'mCardRefundTip'");
        target.mCardRefundTip = finder.castView(view, R.id.card_refund_tip, "field 'mCardRefundTip'");
        view = finder.findRequiredView(source, R.id.card_now_price, "field 'mCardNowPrice'");
        target.mCardNowPrice = finder.castView(view, R.id.card_now_price, "field 'mCardNowPrice'");
        view = finder.findRequiredView(source, R.id.card_original_price, "field 'mCardOriginalPrice'");
        target.mCardOriginalPrice = finder.castView(view, R.id.card_original_price, "field 'mCardOriginalPrice'");
        view = finder.findRequiredView(source, R.id.card_count_picker, "field 'mCardCountPicker'");
        target.mCardCountPicker = finder.castView(view, R.id.card_count_picker, "field 'mCardCountPicker'");
        view = finder.findRequiredView(source, R.id.card_summary, "field 'mCardSummary'");
        target.mCardSummary = finder.castView(view, R.id.card_summary, "field 'mCardSummary'");
        view = finder.findRequiredView(source, R.id.btn_card_buy, "field 'mBtnCardBuy' and method 'onBuyClick'");
        target.mBtnCardBuy = finder.castView(view, R.id.btn_card_buy, "field 'mBtnCardBuy'");
        // The click is routed through CardDetailClickListener, which holds this binder and the
        // target; the lookup text above names onBuyClick as the handler.
        view.setOnClickListener(new CardDetailClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the view references lets the views be freed once the layout is gone; any field
        // read after this is null.
        target.mAutoLoopLayout = null;
        target.mCardName = null;
        target.mCardRefundTip = null;
        target.mCardNowPrice = null;
        target.mCardOriginalPrice = null;
        target.mCardCountPicker = null;
        target.mCardSummary = null;
        target.mBtnCardBuy = null;
    }
}
