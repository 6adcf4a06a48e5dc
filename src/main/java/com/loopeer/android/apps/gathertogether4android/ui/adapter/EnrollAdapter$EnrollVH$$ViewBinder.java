/*
 * Binds and releases the four views of an enrollment row: the avatar image, the user name, the
 * enrollment time text and the coach-certified flag.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;

public class EnrollAdapter$EnrollVH$$ViewBinder<T extends EnrollAdapter.EnrollVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.enroll_avatar, "field 'mAvatar'"), R.id.enroll_avatar, "field 'mAvatar'");
        target.mUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.enroll_username, "field 'mUsername'"), R.id.enroll_username, "field 'mUsername'");
        target.mtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.enroll_time, "field 'mtime'"), R.id.enroll_time, "field 'mtime'");
        target.mCoachcertFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcertFlag'"), R.id.iv_coachcert, "field 'mCoachcertFlag'");
    }

    @Override
    public void unbind(T target) {
        target.mAvatar = null;
        target.mUsername = null;
        target.mtime = null;
        target.mCoachcertFlag = null;
    }
}
