/*
 * Binds the header part of a feed item into a FeedTopViewHolder. Each required id is found in the
 * source, cast to its field type and stored. Eight of these views also get a click listener, a
 * separate class for each view, each built from this binder and the target. unbind nulls all
 * sixteen fields. FeedViewHolder$$ViewBinder extends this class and calls both methods through
 * super before handling its own field.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class FeedTopViewHolder$$ViewBinder<T extends FeedTopViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
        target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.iv_coachcert, "field 'mCoachcert'");
        target.mCoachcert = finder.castView(view, R.id.iv_coachcert, "field 'mCoachcert'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.nick, "field 'mNick'");
        target.mNick = finder.castView(view, R.id.nick, "field 'mNick'");
        // For a view that is both a field and a click target, the same found view is cast into the
        // field and then given its listener, so both refer to one view instance.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onCommonClick'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        // The listener classes differ per view, but every description names onCommonClick, which
        // on the holder switches on the clicked view's id.
        view.setOnClickListener(new FeedTopImageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onCommonClick'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view.setOnClickListener(new FeedTopEventClickListener(this, target));
        view = finder.findRequiredView(source, R.id.like, "field 'mLike' and method 'onCommonClick'");
        target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
        view.setOnClickListener(new FeedTopLikeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.comment, "field 'mComment' and method 'onCommonClick'");
        target.mComment = finder.castView(view, R.id.comment, "field 'mComment'");
        view.setOnClickListener(new FeedTopCommentClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onCommonClick'");
        target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
        view.setOnClickListener(new FeedTopShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.report, "field 'mReport' and method 'onCommonClick'");
        target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
        view.setOnClickListener(new FeedTopReportClickListener(this, target));
        view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
        target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
        view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer' and method 'onCommonClick'");
        target.mTopContainer = finder.castView(view, R.id.top_container, "field 'mTopContainer'");
        view.setOnClickListener(new FeedTopAuthorClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bottom_divider, "field 'mDivider'");
        // The divider is stored without castView because its field is declared as a plain View.
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.image_container, "field 'mImageContainer' and method 'onCommonClick'");
        target.mImageContainer = finder.castView(view, R.id.image_container, "field 'mImageContainer'");
        view.setOnClickListener(new FeedTopImageContainerClickListener(this, target));
    }

    /**
     * Only fields are cleared here; the listeners attached in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.mAvatar = null;
        target.mSex = null;
        target.mCoachcert = null;
        target.mTime = null;
        target.mNick = null;
        target.mImage = null;
        target.mContent = null;
        target.mTitle = null;
        target.mLike = null;
        target.mComment = null;
        target.mShare = null;
        target.mReport = null;
        target.mLabel = null;
        target.mTopContainer = null;
        target.mDivider = null;
        target.mImageContainer = null;
    }
}
