/*
 * Fills PublishShareActivity's title text, image group, content editor and submit button from its
 * layout after the superclass binder runs. Two views, the submit button and the title row, get
 * DebouncingOnClickListeners that route into the same onClick(View). The activity then branches on
 * the clicked view's id. The title row is looked up only to attach its listener and is stored in
 * no field. unbind clears the four stored fields after the superclass has cleared its own.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.gathertogether4android.R;

public class PublishShareActivity$$ViewBinder<T extends PublishShareActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_title_name, "field 'mTextTitileName'");
        target.mTextTitileName = finder.castView(view, R.id.text_title_name, "field 'mTextTitileName'");
        view = finder.findRequiredView(source, R.id.image_publish_share, "field 'imageGroupView'");
        target.imageGroupView = finder.castView(view, R.id.image_publish_share, "field 'imageGroupView'");
        view = finder.findRequiredView(source, R.id.edit_publish_share_content, "field 'editPublishShareContent'");
        target.editPublishShareContent = finder.castView(view, R.id.edit_publish_share_content, "field 'editPublishShareContent'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        // This reuses the local view variable. The submit button has already received its
        // listener, so overwriting the variable is fine.
        view = finder.findRequiredView(source, R.id.layout_title_name, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTextTitileName = null;
        target.imageGroupView = null;
        target.editPublishShareContent = null;
        target.btnSubmit = null;
    }
}
