/*
 * Binds and releases the three text views of an address row, the title, the distance and the
 * address content, found by their view ids.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class EventAddressAdapter$EventAddressHolder$$ViewBinder<T extends EventAddressAdapter.EventAddressHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textAddressTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_address_title, "field 'textAddressTitle'"), R.id.text_address_title, "field 'textAddressTitle'");
        target.textAddressDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_address_distance, "field 'textAddressDistance'"), R.id.text_address_distance, "field 'textAddressDistance'");
        target.textAddressContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_address_content, "field 'textAddressContent'"), R.id.text_address_content, "field 'textAddressContent'");
    }

    @Override
    public void unbind(T target) {
        target.textAddressTitle = null;
        target.textAddressDistance = null;
        target.textAddressContent = null;
    }
}
