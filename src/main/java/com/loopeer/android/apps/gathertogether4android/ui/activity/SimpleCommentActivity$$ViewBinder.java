package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;

/**
 * Binds the comment box and the send button, and routes the button's clicks to onClick.
 */
public class SimpleCommentActivity$$ViewBinder<T extends SimpleCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment'");
    target.mComment = (ExtendedEditText) finder.castView(view, R.id.comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
    target.mSend = (Button) finder.castView(view, R.id.send, "field 'mSend'");
    view.setOnClickListener(
      new SimpleCommentClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mComment = null;
    target.mSend = null;
  }
}
