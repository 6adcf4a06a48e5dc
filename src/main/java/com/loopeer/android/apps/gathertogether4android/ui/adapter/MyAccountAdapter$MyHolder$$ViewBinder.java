/*
 * Binds the event row fields shared with EventViewHolder by calling the parent binder first, then
 * binds the status text view and attaches a MyAccountClickListener to the event container. unbind
 * likewise lets the parent clear its fields before nulling the status view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventViewHolder$$ViewBinder;

public class MyAccountAdapter$MyHolder$$ViewBinder<T extends MyAccountAdapter.MyHolder> extends EventViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.event_status, "field 'mActivityStatus'");
        target.mActivityStatus = finder.castView(view, R.id.event_status, "field 'mActivityStatus'");
        view = finder.findRequiredView(source, R.id.event_container, "method 'onClick'");
        view.setOnClickListener(new MyAccountClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mActivityStatus = null;
    }
}
