/*
 * Binds SimpleCommentActivity's comment box and send button straight from ButterKnife.ViewBinder,
 * with no base binder to call first; unbind clears only mComment, the one stored view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

/**
 * Binds the comment box, and routes the send button's clicks to onClick.
 */
public class SimpleCommentActivity$$ViewBinder<T extends SimpleCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment'");
    target.mComment = (ExtendedEditText) finder.castView(view, R.id.comment, "field 'mComment'");
    // The send button is not stored; its listener is built with this binder and the target
    // activity.
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(
      new SimpleCommentClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mComment = null;
  }
}
