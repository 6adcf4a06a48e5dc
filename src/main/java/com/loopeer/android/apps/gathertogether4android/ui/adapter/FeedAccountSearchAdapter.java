/*
 * Lists user profiles as account search rows. createItemViewHolder inflates the row, and
 * bindItemViewHolder forwards to bindAccount, which casts the holder and fills it from the
 * profile. createHeaderItem supplies a blank UserProfile. The holder binds its views in the
 * constructor and hides the sex icon. On each bind it sets the avatar, coach badge, distance,
 * nickname and label, and it attaches a click listener only to other users' rows.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;

import java.util.ArrayList;

public class FeedAccountSearchAdapter extends DividerAdapter<UserProfile> {

    public FeedAccountSearchAdapter(Context context) {
        super(context);
    }


    @Override
    public void setItems(ArrayList<UserProfile> list) {
        super.setItems(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the view_feed_title layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_feed_title, parent, false);
        return new FeedAccountSearchViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(UserProfile item, int position, RecyclerView.ViewHolder holder) {
        bindAccount(item, position, holder);
    }

    @Override
    public UserProfile createHeaderItem() {
        // The header item is an empty profile.
        return createAccount();
    }

    @Override
    public int getDividerMargin() {
        // The divider margin is the feed_filter_height dimension in pixels.
        return GatherTogetherApp.getResources2().getDimensionPixelSize(R.dimen.feed_filter_height);
    }

    public UserProfile createAccount() {
        return new UserProfile();
    }


    public void bindAccount(UserProfile userProfile, int position, RecyclerView.ViewHolder holder) {
        // Assumes the holder came from createItemViewHolder; any other holder type throws
        // ClassCastException.
        FeedAccountSearchViewHolder h = ((FeedAccountSearchViewHolder) holder);
        h.bindAccount(userProfile);
    }


    static class FeedAccountSearchViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar)
        SimpleDraweeView mAvatar;

        @Bind(R.id.sex)
        ImageView mSex;

        @Bind(R.id.iv_coachcert)
        ImageView mCoachcert;

        @Bind(R.id.time)
        TextView mTime;

        @Bind(R.id.nick)
        TextView mNick;

        @Bind(R.id.label)
        TextView mLabel;


        FeedAccountSearchViewHolder(View itemView) {
            super(itemView);
            // Must run before mSex is touched, since binding assigns the fields.
            ButterKnife.bind(this, itemView);
            // bindAccount never changes it, and INVISIBLE keeps its space in the layout.
            mSex.setVisibility(View.INVISIBLE);
        }

        public void bindAccount(UserProfile userProfile) {
            // A null or empty avatar clears the image, so a recycled row does not show the
            // previous user's picture.
            if (!TextUtils.isEmpty(userProfile.avatar))
                mAvatar.setImageURI(Uri.parse(userProfile.avatar));
            else
                mAvatar.setImageURI(null);

            // Only the string "1" shows the coach badge; null or any other value hides it.
            mCoachcert.setVisibility(("1".equals(userProfile.isCoach)) ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(userProfile.distance)) {
                mTime.setText(DataFormatUtils.formatDistance(userProfile.distance));
            } else {
                // Cleared so a recycled row does not keep an old distance.
                mTime.setText("");
            }
            mNick.setText(userProfile.nickname);
            mLabel.setText(userProfile.label);
            // The current user's own entry is not clickable.
            if (!userProfile.id.equals(AccountUtils.getUserId())) {
                itemView.setOnClickListener(new FeedAccountClickListener(this, userProfile));
            } else {
                // Removes any listener left from a recycled row that showed another user.
                itemView.setOnClickListener(null);
            }
        }
    }
}
