/*
 * Fills PublishEventCategoryActivity's tag view and submit button from its layout after the
 * superclass binder runs. The submit button also gets a DebouncingOnClickListener that forwards
 * clicks to the activity's onClick(), which drops rapid repeat clicks. Each lookup is required, so
 * a missing or mistyped view fails with the quoted field description. unbind clears both fields
 * after the superclass has cleared its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.gathertogether4android.R;

public class PublishEventCategoryActivity$$ViewBinder<T extends PublishEventCategoryActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tag_view_event_category, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag_view_event_category, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tagView = null;
        target.btnSubmit = null;
    }
}
