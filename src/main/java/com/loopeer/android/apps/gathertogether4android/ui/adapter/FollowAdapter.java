/*
 * Shows followed users or fans as rows built from Applicant entries, with a single layout and
 * holder type for every row. Each holder binds its views through ButterKnife and fills them from
 * the applicant on bind. A tap opens that user's account page, except on the signed-in user's own
 * row.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.ralmebex.ui.adapter.BindingAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Applicant;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class FollowAdapter extends ArrayListAdapter<Applicant> {

    public FollowAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Applicant item, int position, RecyclerView.ViewHolder holder) {
        // Every holder comes from onCreateViewHolder as a FollowVH, so this cast holds for all
        // rows.
        FollowVH vh = (FollowVH) holder;
        vh.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.list_item_follow_and_fans, parent, false);
        return new FollowVH(view);
    }

    class FollowVH extends BindingAdapter.ItemViewHolder<Applicant> implements View.OnClickListener {

        @Bind(R.id.follow_or_fans_avatar)
        SimpleDraweeView mAvatar;
        @Bind(R.id.follow_or_fans_username)
        TextView mUsername;
        @Bind(R.id.follow_or_fans_label)
        TextView mLabel;
        @Bind(R.id.iv_coachcert)
        ImageView mCoachcertFlag;

        private Applicant user;

        public FollowVH(View itemView) {
            super(itemView);
            // The click handler reads the user stored by bind, so bind must run before a tap is
            // handled.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Applicant user, int position) {
            super.bind(user, position);
            this.user = user;
            ImageDisplayHelper.displayImage(mAvatar, user.avatarurl, 50, 50);
            // Calling equals on the literal means a null isCoach hides the badge rather than
            // throwing.
            mCoachcertFlag.setVisibility("1".equals(user.isCoach) ? View.VISIBLE : View.GONE);
            mUsername.setText(user.userName);
            mLabel.setText(DataFormatUtils.replaceCommas(user.userLabel));
        }

        @Override
        public void onClick(View v) {
            // Tapping one's own row does nothing; any other id opens that account's page.
            if (!user.id.equals(AccountUtils.getUserId())) {
                ActivityLauncher.openAccountOther(v.getContext(), user.id);
            }
        }
    }

}
