/*
 * Looks up the send button, input bar and comment field of a SendCommentView by id and stores them
 * in its fields, and unbind clears them again. No click listeners are attached here.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

public class SendCommentView$$ViewBinder<T extends SendCommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each findRequiredView throws if the id is missing from source, and its error message names
    // the field.
    target.mSend = finder.castView((View) finder.findRequiredView(source, R.id.send, "field 'mSend'"), R.id.send, "field 'mSend'");
    target.mCommentInputBar = finder.castView((View) finder.findRequiredView(source, R.id.comment_input_bar, "field 'mCommentInputBar'"), R.id.comment_input_bar, "field 'mCommentInputBar'");
    target.mComment = finder.castView((View) finder.findRequiredView(source, R.id.comment, "field 'mComment'"), R.id.comment, "field 'mComment'");
  }

  @Override
  public void unbind(T target) {
    target.mSend = null;
    target.mCommentInputBar = null;
    target.mComment = null;
  }
}
