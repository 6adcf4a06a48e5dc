package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

/**
 * Binds the five unread marks and routes the five rows' clicks to the activity's onClick.
 */
public class NotificationActivity$$ViewBinder<T extends NotificationActivity> extends SocialSportBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.notif_comment_mark, "field 'mCommentMark'");
    target.mCommentMark = (ImageView) finder.castView(view, R.id.notif_comment_mark, "field 'mCommentMark'");
    view = finder.findRequiredView(source, R.id.notif_like_mark, "field 'mLikeMark'");
    target.mLikeMark = (ImageView) finder.castView(view, R.id.notif_like_mark, "field 'mLikeMark'");
    view = finder.findRequiredView(source, R.id.notif_event_mark, "field 'mEventMark'");
    target.mEventMark = (ImageView) finder.castView(view, R.id.notif_event_mark, "field 'mEventMark'");
    view = finder.findRequiredView(source, R.id.notif_system_mark, "field 'mSystemMark'");
    target.mSystemMark = (ImageView) finder.castView(view, R.id.notif_system_mark, "field 'mSystemMark'");
    view = finder.findRequiredView(source, R.id.notif_chat_mark, "field 'mChatMark'");
    target.mChatMark = (ImageView) finder.castView(view, R.id.notif_chat_mark, "field 'mChatMark'");
    view = finder.findRequiredView(source, R.id.notif_comment, "method 'onClick'");
    view.setOnClickListener(new NotificationCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notif_like, "method 'onClick'");
    view.setOnClickListener(new NotificationLikeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notif_event, "method 'onClick'");
    view.setOnClickListener(new NotificationEventClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notif_system, "method 'onClick'");
    view.setOnClickListener(new NotificationSystemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notif_chat, "method 'onClick'");
    view.setOnClickListener(new NotificationChatClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCommentMark = null;
    target.mLikeMark = null;
    target.mEventMark = null;
    target.mSystemMark = null;
    target.mChatMark = null;
  }
}
