/*
 * Lists a venue's comments under a header row showing the venue itself. setItems places an empty
 * placeholder Comment at index 0 in front of the real comments. Position 0 is given view type
 * 10001, which inflates VenueTopViewHolder and binds the stored Venue header. All other rows are
 * CommentViewHolder. These holders handle taps themselves: on the owner's own comment they open a
 * menu or their account page; on someone else's comment they open that user's page or the reply
 * input in the hosting VenueDetailActivity.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.MenuPopup;
import com.loopeer.android.apps.gathertogether4android.ui.view.SendCommentView;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.VenueTopViewHolder;
import com.loopeer.android.apps.gathertogether4android.ui.widget.ExtendedEditText;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares the one comments list with the base adapter, so the placeholder and the real items live
 * in a single ArrayList.
 */
public class VenueCommentAdapter extends ArrayListAdapter<Comment> {
    /**
     * It is declared as List but built as an ArrayList, which is what makes the casts to ArrayList
     * in refreshComments and setItems succeed.
     */
    private List<Comment> comments = new ArrayList<>();
    Context context3;
    Venue header;

    /**
     * The header can arrive after the comments; storing it and then replaying the list redraws row
     * 0 with the venue.
     */
    public void setHeader(Venue result) {
        header = result;
        refreshComments();
    }

    private void refreshComments() {
        // This replays the same list object, so row 0 is still the placeholder that setItems
        // inserted.
        replaceItems((ArrayList<Comment>) comments);
        notifyDataSetChanged();
    }

    public VenueCommentAdapter(Context context) {
        super(context);
        context3 = context;
    }

    /**
     * The caller's list is copied into the shared list after the placeholder. For example,
     * comments A and B become [empty, A, B], with the header at position 0 and A at position 1.
     */
    @Override
    public void setItems(ArrayList<Comment> comments) {
        this.comments.clear();
        this.comments.add(new Comment());
        this.comments.addAll(comments);
        super.setItems((ArrayList<Comment>) this.comments);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 10001 is the view type getItemViewType returns for position 0; any other type here
        // besides the comment layout leaves holder null.
        if (viewType == 10001) {
            View view = getInflater().inflate(R.layout.view_venue_top, parent, false);
            holder = new VenueTopViewHolder(view);
        } else if (viewType == R.layout.list_item_detail_comment) {
            View mView = getInflater().inflate(R.layout.list_item_detail_comment, parent, false);
            holder = new CommentViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void bindItem(Comment comment, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof VenueTopViewHolder) {
            VenueTopViewHolder viewHolder = (VenueTopViewHolder) holder;
            // Before setHeader runs, the top row keeps whatever its holder showed at creation,
            // because bindVenue is skipped.
            if (header != null) {
                viewHolder.bindVenue(header);
            }
        } else {
            // Every non-header holder is a CommentViewHolder, because only position 0 gets the
            // other view type.
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.bind(comment);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 判断当前数据位置是否在数组数据件一位，true则action显示抬头详情
        return position == 0 ? 10001 : R.layout.list_item_detail_comment;
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter and uses its
     * getContext(); the comment field holds the item last bound and is what every click acts on.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.comment_user)
        LinearLayout mUser;
        @Bind(R.id.comment_avatar)
        SimpleDraweeView mCommentAvatar;
        @Bind(R.id.comment_user_name)
        TextView mCommentUserName;
        @Bind(R.id.iv_coachcert)
        ImageView mCoachcert;
        @Bind(R.id.comment_content)
        TextView mCommentContent;
        @Bind(R.id.comment_img)
        ImageGroupView mCommentImg;
        @Bind(R.id.comment_rating_bar)
        RatingBar mCommentRatingBar;
        @Bind(R.id.comment_time)
        TextView mCommentTime;
        @Bind(R.id.comment_delete)
        TextView mCommentDelete;
        CommunityApi session;
        /**
         * Names the enclosing adapter instance explicitly so listener objects built from the
         * holder can reach it.
         */
        final VenueCommentAdapter adapter = VenueCommentAdapter.this;

        View rootView;

        Comment comment;

        CommentViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            // Taps on the whole row are routed to onClick; onClick tells them apart from the child
            // views by comparing v with rootView.
            rootView.setOnClickListener(this);
            // Each holder fetches its own CommunityApi reference when it is created.
            session = ApiClient.getCommunityApi();
        }

        /**
         * star must be null or a number string (WriteCommentActivity sends e.g. "4.0"), and
         * publishTime a numeric string. Otherwise parseFloat or parseLong throws while binding.
         */
        public void bind(Comment summary) {
            // The comment is kept so that later clicks, the menu and the reply input act on the
            // item this row shows now.
            comment = summary;
            if (TextUtils.isEmpty(summary.avatar)) {
                mCommentAvatar.setImageResource(R.drawable.ic_placeholder_avator);
            } else {
                ImageDisplayHelper.displayImage(mCommentAvatar, summary.avatar, 50, 50);
            }
            mCommentUserName.setText(summary.nickname);
            // The coach badge is shown only when isCoach is exactly "1"; any other value,
            // including null, hides it.
            mCoachcert.setVisibility("1".equals(summary.isCoach) ? View.VISIBLE : View.GONE);
            mCommentContent.setText(summary.content);
            loadImages(summary);
            // A null star hides the rating bar entirely instead of showing zero stars.
            if (summary.star != null) {
                mCommentRatingBar.setVisibility(View.VISIBLE);
                mCommentRatingBar.setRating(Float.parseFloat(summary.star));
            } else {
                mCommentRatingBar.setVisibility(View.GONE);
            }
            mCommentTime.setText(DateUtil.formatDateTime(Long.parseLong(summary.publishTime)));
        }

        /**
         * The image field is one string, split into a list for the group view; empty or null hides
         * the group.
         */
        private void loadImages(Comment summary) {
            if (TextUtils.isEmpty(summary.image)) {
                mCommentImg.setVisibility(View.GONE);
            } else {
                mCommentImg.setVisibility(View.VISIBLE);
                mCommentImg.setPhotos(DataFormatUtils.splitToList(summary.image));
            }
        }

        /**
         * This handles three sources: the whole row via the constructor, and the user block and
         * content text via the bound listeners.
         */
        @Override
        @OnClick({R.id.comment_content, R.id.comment_user})
        public void onClick(View v) {
            // A row tap opens the delete menu only for the user's own comment; taps on other
            // people's comments do nothing here.
            if (rootView == v && comment.accountId.equals(AccountUtils.getUserId())) {
                showMenu(comment.id);
            }
            // The row's id is expected to match neither case, so a row tap only reaches the menu
            // check above.
            switch (v.getId()) {
                case R.id.comment_user:
                    // Your own name opens the main screen with fixed arguments 4 and 1; anyone
                    // else's opens their account page by accountId.
                    if (comment.accountId.equals(AccountUtils.getUserId())) {
                        ActivityLauncher.openMain(getContext(), 4, 1);
                    } else {
                        ActivityLauncher.openAccountOther(getContext(), comment.accountId);}
                    break;
                case R.id.comment_content:
                    showReplyInput();
                    break;
            }
        }
        /**
         * 显示回复输入框
         */
        private void showReplyInput() {
            // The current user's own comment opens no reply input, so tapping its text does
            // nothing.
            if (comment.accountId.equals(AccountUtils.getUserId())) {
                //自己的评论不能回复
            } else {
                // This casts getContext() to VenueDetailActivity, so the reply flow works only
                // when the adapter was created with that activity.
                ViewSwitcher mVenueDetailViewswitcher = ((VenueDetailActivity) getContext()).mVenueDetailViewswitcher;
                // Child 1 of the switcher is shown before the input opens; the back-key and send
                // listeners get the switcher so they can switch it back.
                mVenueDetailViewswitcher.setDisplayedChild(1);
                ((VenueDetailActivity) getContext()).openCommentInput();

                SendCommentView mSendCommentView = ((VenueDetailActivity) getContext()).mSendCommentView;
                // The hint puts the replied-to nickname, followed by a full-width colon, into the
                // comment_reply string.
                String text = getContext().getResources().getString(R.string.comment_reply, comment.nickname + "：");
                ExtendedEditText editTextComment = mSendCommentView.getEditTextComment();
                // This installs a fresh back-key listener tied to this holder on the shared edit
                // text each time a reply starts.
                editTextComment.setOnBackKeyListener(
                        new VenueCommentInputCancelListener(this, mVenueDetailViewswitcher));
                editTextComment.setHint(text);
                editTextComment.requestFocus();
                // The send listener also belongs to this holder, so a send after the latest tap
                // goes out as a reply to this comment.
                mSendCommentView.setOnSendClickListener(
                        new VenueCommentSendListener(this, editTextComment, mVenueDetailViewswitcher));
            }
        }
        /**
         * A new popup is built on each call, and its listener carries this comment's id for the
         * action chosen.
         */
        void showMenu(String id) {
            MenuPopup popup = new MenuPopup(getContext());
            popup.setMenuClickListener(new CommentMenuListener(this,id));
            popup.show();
        }

    }
}
