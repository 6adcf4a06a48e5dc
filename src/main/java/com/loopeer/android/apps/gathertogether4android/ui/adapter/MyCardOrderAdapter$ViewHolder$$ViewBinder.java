/*
 * Binds the six views of one order list row into the fields of a MyCardOrderAdapter.ViewHolder and
 * attaches click listeners to its title and detail areas. bind looks each view up by id in source,
 * casts it to the field's type and stores it on the target; unbind sets the same six fields back
 * to null.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class MyCardOrderAdapter$ViewHolder$$ViewBinder<T extends MyCardOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row, so the inflated layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.text_order_title, "field 'mTextOrderTitle'");
    target.mTextOrderTitle = finder.castView(view, R.id.text_order_title, "field 'mTextOrderTitle'");
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'mTextOrderStatus'");
    target.mTextOrderStatus = finder.castView(view, R.id.text_order_status, "field 'mTextOrderStatus'");
    view = finder.findRequiredView(source, R.id.image_order, "field 'mImageOrder'");
    target.mImageOrder = finder.castView(view, R.id.image_order, "field 'mImageOrder'");
    view = finder.findRequiredView(source, R.id.text_order_amount, "field 'mTextOrderAmount'");
    target.mTextOrderAmount = finder.castView(view, R.id.text_order_amount, "field 'mTextOrderAmount'");
    view = finder.findRequiredView(source, R.id.text_order_info, "field 'mTextOrderInfo'");
    target.mTextOrderInfo = finder.castView(view, R.id.text_order_info, "field 'mTextOrderInfo'");
    view = finder.findRequiredView(source, R.id.view_notif, "field 'mViewNotif'");
    // The field is declared as a plain View, so it is stored without castView.
    target.mViewNotif = view;
    view = finder.findRequiredView(source, R.id.linear_order_title, "method 'onOrderTitleClick'");
    // The quoted method name labels the lookup error; the title and the detail area each get their
    // own listener object.
    view.setOnClickListener(
      new MyCardOrderTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.linear_order_detail, "method 'onOrderDetailClick'");
    view.setOnClickListener(
      new MyCardOrderDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTextOrderTitle = null;
    target.mTextOrderStatus = null;
    target.mImageOrder = null;
    target.mTextOrderAmount = null;
    target.mTextOrderInfo = null;
    target.mViewNotif = null;
  }
}
