/*
 * View binder for WriteCommentActivity. After the parent binder runs, bind finds the rating bar,
 * text field, image group and submit button by id and stores them in the activity. Button clicks
 * go to the activity's onClick through a debounced listener. unbind nulls the four fields.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;

public class WriteCommentActivity$$ViewBinder<T extends WriteCommentActivity> extends com.loopeer.android.apps.gathertogether4android.ui.activity.SocialSportBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.comment_score_rating, "field 'mCommentScoreRating'");
    target.mCommentScoreRating = (RatingBar) finder.castView(view, R.id.comment_score_rating, "field 'mCommentScoreRating'");
    view = finder.findRequiredView(source, R.id.comment_content_et, "field 'mCommentContentEt'");
    target.mCommentContentEt = (EditText) finder.castView(view, R.id.comment_content_et, "field 'mCommentContentEt'");
    view = finder.findRequiredView(source, R.id.comment_img, "field 'mImageGroupView'");
    target.mImageGroupView = (ImageGroupView) finder.castView(view, R.id.comment_img, "field 'mImageGroupView'");
    // The description names both the field and the onClick method, because this single lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.commit_submit_btn, "field 'mCommitSubmitBtn' and method 'onClick'");
    target.mCommitSubmitBtn = (Button) finder.castView(view, R.id.commit_submit_btn, "field 'mCommitSubmitBtn'");
    // The listener goes on the same view that is stored as mCommitSubmitBtn, so onClick receives
    // that button and its switch matches commit_submit_btn.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listener stays on the button.
    target.mCommentScoreRating = null;
    target.mCommentContentEt = null;
    target.mImageGroupView = null;
    target.mCommitSubmitBtn = null;
  }
}
