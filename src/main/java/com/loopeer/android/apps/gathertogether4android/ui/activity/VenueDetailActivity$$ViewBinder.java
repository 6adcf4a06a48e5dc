/*
 * Binds the venue detail screen's comment views and view switcher onto a VenueDetailActivity, and
 * attaches the comment button's click handler. It implements the binder interface directly, with
 * no parent binder, so bind and unbind cover only these five fields.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.SendCommentView;

public class VenueDetailActivity$$ViewBinder<T extends VenueDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.send_comment, "field 'mSendCommentView'");
        target.mSendCommentView = (SendCommentView) finder.castView(view, R.id.send_comment, "field 'mSendCommentView'");
        // The btn_comment id is bound as a LinearLayout and also gets the click listener. The
        // description names both the field and the method, so an error mentions both.
        view = (View) finder.findRequiredView(source, R.id.btn_comment, "field 'mCommentLayout' and method 'onClick'");
        // The listener receives this binder and the target so a tap reaches the activity's
        // onClick(View).
        target.mCommentLayout = (LinearLayout) finder.castView(view, R.id.btn_comment, "field 'mCommentLayout'"); view.setOnClickListener(new VenueDetailClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.comment, "field 'mComment'");
        target.mComment = (EditText) finder.castView(view, R.id.comment, "field 'mComment'");
        view = (View) finder.findRequiredView(source, R.id.send, "field 'mSend'");
        target.mSend = (Button) finder.castView(view, R.id.send, "field 'mSend'");
        view = (View) finder.findRequiredView(source, R.id.venue_detail_viewswitcher, "field 'mVenueDetailViewswitcher'");
        target.mVenueDetailViewswitcher = (ViewSwitcher) finder.castView(view, R.id.venue_detail_viewswitcher, "field 'mVenueDetailViewswitcher'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the activity holds no references to views that are no longer
        // bound.
        target.mSendCommentView = null;
        target.mCommentLayout = null;
        target.mComment = null;
        target.mSend = null;
        target.mVenueDetailViewswitcher = null;

    }
}
