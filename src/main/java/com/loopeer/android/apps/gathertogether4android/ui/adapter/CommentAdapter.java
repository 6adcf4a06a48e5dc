/*
 * Shows comments in a RecyclerView with one row layout; each row's CommentViewHolder fills the
 * author and text fields and attaches click listeners. The author line, and the text line of a
 * reply, are built from string resources with HTML-escaped values and parsed by Html.fromHtml, so
 * markup in user text shows as literal characters. Tapping the author opens another user's
 * profile. Tapping the text opens a delete menu for the signed-in user's own comment or prepares a
 * reply to someone else's.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.ui.view.MenuPopup;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class CommentAdapter extends ArrayListAdapter<Comment> {

    /**
     * Account id of the comment being answered; starts null and is written by the text tap
     * listener.
     */
    public String replyAccountId;

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.list_item_comment, viewGroup, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // One row type only; the layout id serves as the view type.
        return R.layout.list_item_comment;
    }

    @Override
    public void bindItem(Comment item, int position, RecyclerView.ViewHolder viewHolder) {
        ((CommentViewHolder) viewHolder).bind(item);
    }

    boolean isOwnComment(Comment comment) {
        // Compares with the signed-in user's id; a null accountId throws NullPointerException
        // here.
        return comment.accountId.equals(AccountUtils.getUserId());
    }

    /**
     * A subclass returning false makes taps on other users' comments start no reply.
     */
    protected boolean canReply() {
        return true;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the listeners reach the adapter's context, reply state and canReply through the
         * holder.
         */
        final CommentAdapter adapter = CommentAdapter.this;
        Comment comment;

        CommentViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Comment comment) {
            this.comment = comment;
            Resources res = getContext().getResources();
            View itemView = this.itemView;
            TextView comment_user_name = (TextView) itemView.findViewById(R.id.comment_user_name);
            TextView comment_neirong = (TextView) itemView.findViewById(R.id.comment_content);
            CharSequence reply;
            // Plain comment: the text follows a colon as-is. Reply: the replied-to nickname and
            // the text are escaped, put into a resource template, then parsed as HTML.
            if (TextUtils.isEmpty(comment.commentNickName)) {
                reply = " : " + comment.content;
            } else {
                reply = Html.fromHtml(res.getString(R.string.comment_reply_without,
                        TextUtils.htmlEncode(String.valueOf(comment.commentNickName)),
                        TextUtils.htmlEncode(String.valueOf(comment.content))));
            }
            String nick = res.getString(R.string.comment_user_without,
                    TextUtils.htmlEncode(String.valueOf(comment.nickname)));
            Spanned spanned = Html.fromHtml(nick);
            // Listeners are rebuilt on every bind so they hold the comment now shown in this
            // recycled row.
            comment_neirong.setOnClickListener(new CommentReplyClickListener(this, comment));
            comment_user_name.setOnClickListener(new CommentUserClickListener(this, comment));
            comment_user_name.setText(spanned);
            comment_neirong.setText(reply);
        }

        /**
         * Used for the user's own comments; confirming the popup sends a delete request for this
         * holder's comment.
         */
        void showMenu() {
            MenuPopup popup = new MenuPopup(getContext());
            popup.setMenuClickListener(new DeleteCommentMenuListener(this));
            popup.show();
        }
    }
}
