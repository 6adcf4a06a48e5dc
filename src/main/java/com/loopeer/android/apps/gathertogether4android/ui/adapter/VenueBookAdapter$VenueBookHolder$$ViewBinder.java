/*
 * Binds the six views of one venue booking row into a VenueBookAdapter.VenueBookHolder and
 * attaches a separate click listener to the title area and to the detail area. bind looks up,
 * casts and stores each view; unbind nulls the same six fields.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class VenueBookAdapter$VenueBookHolder$$ViewBinder<T extends VenueBookAdapter.VenueBookHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the list_item_order
    // layout must hold all these ids.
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
    // Stored without castView because the field type is View.
    target.mViewNotif = view;
    // Both lookups are labelled with the one onClick method, which tells the two areas apart by
    // view id.
    view = finder.findRequiredView(source, R.id.linear_order_title, "method 'onClick'");
    view.setOnClickListener(
      new VenueBookHolderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.linear_order_detail, "method 'onClick'");
    view.setOnClickListener(
      new VenueBookHolderAltClickListener(this, target));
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
