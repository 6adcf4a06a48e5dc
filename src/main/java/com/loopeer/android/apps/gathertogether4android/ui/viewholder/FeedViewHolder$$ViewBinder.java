/*
 * Extends the feed header binding with the comment list. bind lets the parent bind every header
 * field and listener first, then finds and casts comment_list_view. unbind clears the parent's
 * fields and then this one.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.gathertogether4android.R;

public class FeedViewHolder$$ViewBinder<T extends FeedViewHolder> extends FeedTopViewHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
        target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mCommentListView = null;
    }
}
