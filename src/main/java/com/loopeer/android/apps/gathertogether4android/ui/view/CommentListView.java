/*
 * Shows at most the first three comments as small secondary-colored text lines in a vertical list,
 * separated by divider views. When there are more than three comments, it also adds a clickable
 * "more" row that forwards clicks to an OnMoreClickListener. setComments copies the given list
 * into an internal list and rebuilds every child, while a null or empty list only hides the view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout implements View.OnClickListener {

    /**
     * Internal copy that populateViews reads; setComments clears and refills it, and the list
     * itself is never replaced.
     */
    private List<Comment> comments;
    private View moreView;


    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // The list is still empty here, so this call leaves the layout with no children.
        populateViews();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        comments = new ArrayList<>();
    }

    public void setComments(List<Comment> comments) {
        // Hiding leaves the earlier comments and child views in place, so showing the view again
        // later displays the old content until new comments are set.
        if (comments == null || comments.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.comments.clear();
            this.comments.addAll(comments);
            populateViews();
        }

    }

    private void populateViews() {
        // Clearing first keeps repeated setComments calls from stacking duplicate rows.
        removeAllViews();
        // With five comments this adds comment0, space, comment1, space, comment2, then a space
        // and the "more" row; with two comments it adds comment0, space, comment1 and no "more"
        // row.
        for (int i = 0; i < 3; i++) {
            if (i < comments.size()) {
                Comment comment = comments.get(i);
                if (i != 0) {
                    addView(getSpace());
                }
                TextView commentView = new TextView(getContext());
                commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_small));
                commentView.setTextColor(getResources().getColor(R.color.text_color_secondary));
                commentView.setText(formatComment(comment));
                addView(commentView);
            }
        }
        if (hasMoreComments()) {
            moreView = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_more, null);
            addView(getSpace());
            addView(moreView);
            moreView.setOnClickListener(this);
        }
    }

    private boolean hasMoreComments() {
        return comments.size() > 3;
    }

    private Spanned formatComment(Comment comment) {
        // An empty commentNickName selects the two-argument comment_user format; otherwise the
        // comment format also includes the replied-to name. Every value is HTML-escaped before
        // Html.fromHtml, so user text cannot add markup, and String.valueOf turns a null field
        // into "null".
        return TextUtils.isEmpty(comment.commentNickName) ?
                Html.fromHtml(getContext().getResources().getString(R.string.comment_user,
                        TextUtils.htmlEncode(String.valueOf(comment.nickname)),
                        TextUtils.htmlEncode(String.valueOf(comment.content)))) :
                Html.fromHtml(getContext().getResources().getString(R.string.comment,
                        TextUtils.htmlEncode(String.valueOf(comment.nickname)),
                        TextUtils.htmlEncode(String.valueOf(comment.commentNickName)),
                        TextUtils.htmlEncode(String.valueOf(comment.content))));
    }

    private View getSpace() {
        View space = new View(getContext());
        space.setBackgroundResource(R.drawable.divider_8dp);
        return space;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Only moreView registers this view as its click listener.
     */
    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onMoreClick();
    }

    private OnMoreClickListener listener;

    public void setOnclickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }
}
