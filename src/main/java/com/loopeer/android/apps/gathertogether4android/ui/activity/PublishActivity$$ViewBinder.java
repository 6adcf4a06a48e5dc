/*
 * Binds the publish screen's views to the activity's fields and attaches a click listener to each
 * of the three buttons. It calls the base binder first so the inherited fields are bound too.
 * unbind clears the four view fields after the base class clears its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class PublishActivity$$ViewBinder<T extends com.loopeer.android.apps.gathertogether4android.ui.activity.PublishActivity>
    extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Superclass binding runs first so the base activity's bound views are set before this
        // class adds its own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image_bg, "field 'imageBg'");
        target.imageBg = finder.castView(view, R.id.image_bg, "field 'imageBg'");
        view = finder.findRequiredView(source, R.id.image_publish_close, "field 'imagePublishClose'");
        target.imagePublishClose = finder.castView(view, R.id.image_publish_close, "field 'imagePublishClose'");
        // The description names both the field and the onClick method, so an error for a missing
        // view reports both uses of that id.
        view = finder.findRequiredView(source, R.id.btn_publish_share, "field 'btnPublishShare' and method 'onClick'");
        target.btnPublishShare = finder.castView(view, R.id.btn_publish_share, "field 'btnPublishShare'");
        view.setOnClickListener(
            new PublishShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_publish_event, "field 'btnPublishEvent' and method 'onClick'");
        target.btnPublishEvent = finder.castView(view, R.id.btn_publish_event, "field 'btnPublishEvent'");
        view.setOnClickListener(
            new PublishEventClickListener(this, target));
        // The close button has no field; it is looked up only to attach a listener, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(
            new CloseClickListener(this, target));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.imageBg = null;
        target.imagePublishClose = null;
        target.btnPublishShare = null;
        target.btnPublishEvent = null;
    }
}
