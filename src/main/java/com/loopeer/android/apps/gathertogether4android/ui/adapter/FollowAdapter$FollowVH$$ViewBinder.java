/*
 * Looks up the follow row's avatar, username, label and coach-certification views by id and
 * assigns them to the holder's fields, failing if any required view is missing. unbind nulls all
 * four so the holder no longer references the row's views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;

public class FollowAdapter$FollowVH$$ViewBinder<T extends FollowAdapter.FollowVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each castView converts the found view to the field's declared type, such as
        // SimpleDraweeView for the avatar.
        view = finder.findRequiredView(source, R.id.follow_or_fans_avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.follow_or_fans_avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.follow_or_fans_username, "field 'mUsername'");
        target.mUsername = finder.castView(view, R.id.follow_or_fans_username, "field 'mUsername'");
        view = finder.findRequiredView(source, R.id.follow_or_fans_label, "field 'mLabel'");
        target.mLabel = finder.castView(view, R.id.follow_or_fans_label, "field 'mLabel'");
        view = finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcertFlag'");
        target.mCoachcertFlag = finder.castView(view, R.id.iv_coachcert, "field 'mCoachcertFlag'");
    }

    @Override
    public void unbind(T target) {
        target.mAvatar = null;
        target.mUsername = null;
        target.mLabel = null;
        target.mCoachcertFlag = null;
    }
}
