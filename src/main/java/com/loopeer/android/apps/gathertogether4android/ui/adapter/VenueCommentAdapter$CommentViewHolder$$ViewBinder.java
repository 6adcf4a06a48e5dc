/*
 * Attaches the views of a VenueCommentAdapter.CommentViewHolder: it looks up each required view by
 * id and casts it into the matching field. The user area and the comment text also get click
 * listeners, built from this binder and the holder, which lead into the holder's click handling.
 * unbind clears the field references but leaves the click listeners on the views.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;

public class VenueCommentAdapter$CommentViewHolder$$ViewBinder<T extends VenueCommentAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message mentions method 'onClick' because this view also gets a click listener in
        // the next step.
        view = finder.findRequiredView(source, R.id.comment_user, "field 'mUser' and method 'onClick'");
        target.mUser = finder.castView(view, R.id.comment_user, "field 'mUser'");
        // The listener is created with the binder and the target holder, so a tap on the user
        // block reaches that specific holder.
        view.setOnClickListener(
                new VenueCommentHolderClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.comment_avatar, "field 'mCommentAvatar'");
        target.mCommentAvatar = finder.castView(view, R.id.comment_avatar, "field 'mCommentAvatar'");
        view = finder.findRequiredView(source, R.id.comment_user_name, "field 'mCommentUserName'");
        target.mCommentUserName = finder.castView(view, R.id.comment_user_name, "field 'mCommentUserName'");
        view = finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcert'");
        target.mCoachcert = finder.castView(view, R.id.iv_coachcert, "field 'mCoachcert'");
        // The comment text is the second clickable view; taps on it start the reply flow in the
        // holder.
        view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent' and method 'onClick'");
        target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
        // This uses a separate listener class from the user block, but it is built the same way.
        view.setOnClickListener(
                new VenueCommentHolderAltClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.comment_img, "field 'mCommentImg'");
        target.mCommentImg = finder.castView(view, R.id.comment_img, "field 'mCommentImg'");
        view = finder.findRequiredView(source, R.id.comment_rating_bar, "field 'mCommentRatingBar'");
        target.mCommentRatingBar = finder.castView(view, R.id.comment_rating_bar, "field 'mCommentRatingBar'");
        view = finder.findRequiredView(source, R.id.comment_time, "field 'mCommentTime'");
        target.mCommentTime = finder.castView(view, R.id.comment_time, "field 'mCommentTime'");
        // The delete view is bound as a field only; it gets no click listener here.
        view = finder.findRequiredView(source, R.id.comment_delete, "field 'mCommentDelete'");
        target.mCommentDelete = finder.castView(view, R.id.comment_delete, "field 'mCommentDelete'");
    }

    /**
     * Only fields are nulled, so the listeners set on mUser and mCommentContent stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mUser = null;
        target.mCommentAvatar = null;
        target.mCommentUserName = null;
        target.mCoachcert = null;
        target.mCommentContent = null;
        target.mCommentImg = null;
        target.mCommentRatingBar = null;
        target.mCommentTime = null;
        target.mCommentDelete = null;
    }
}
