/*
 * Wires the pay screen's views into a PayActivity. bind runs the parent binder first, then looks
 * up the title text, the pay-way layout and the submit button by id and stores them in the
 * activity's fields. Clicks on the submit button and on the three pay-way items all go to the
 * activity's single onClick. unbind clears the same three fields after the parent's unbind.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import com.loopeer.android.apps.gathertogether4android.R;

public class PayActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.PayActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The third argument only describes the binding in the error raised when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.text_pay_title, "field 'textPayTitle'");
    target.textPayTitle = finder.castView(view, R.id.text_pay_title, "field 'textPayTitle'");
    view = finder.findRequiredView(source, R.id.layout_pay_way, "field 'mLayoutPayWay'");
    target.mLayoutPayWay = finder.castView(view, R.id.layout_pay_way, "field 'mLayoutPayWay'");
    view = finder.findRequiredView(source, R.id.btn_score_pay_submit, "field 'mBtnScorePaySubmit' and method 'onClick'");
    target.mBtnScorePaySubmit = finder.castView(view, R.id.btn_score_pay_submit, "field 'mBtnScorePaySubmit'");
    // Debounced, so a rapid double tap calls onClick once rather than starting two payment
    // requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three items have no field and are bound only for their click handler; onClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.item_pay_alipay, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_pay_weichat, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_pay_umup, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the activity's references are dropped; the click listeners stay attached to the views.
    target.textPayTitle = null;
    target.mLayoutPayWay = null;
    target.mBtnScorePaySubmit = null;
  }
}
