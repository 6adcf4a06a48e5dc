/*
 * Adapter listing applicants, one row each, all with the same layout. Each row's holder shows the
 * avatar, the name, the time of applying and a coach badge. Tapping a row opens the applicant's
 * profile unless the applicant is the signed-in user.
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
import com.loopeer.android.librarys.hxlib.util.TimeFormatUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

public class EnrollAdapter extends ArrayListAdapter<Applicant> {

    public EnrollAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(Applicant applicant, int position, RecyclerView.ViewHolder holder) {
        ((EnrollVH) holder).bind(applicant, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnrollVH(this.getInflater().inflate(R.layout.list_item_enroll, parent, false));
    }

    class EnrollVH extends BindingAdapter.ItemViewHolder<Applicant> implements View.OnClickListener {
        @Bind(R.id.enroll_avatar)
        SimpleDraweeView mAvatar;
        @Bind(R.id.iv_coachcert)
        ImageView mCoachcertFlag;
        @Bind(R.id.enroll_username)
        TextView mUsername;
        @Bind(R.id.enroll_time)
        TextView mtime;
        /**
         * The applicant last bound to this holder. onClick reads it because holders are reused for
         * different rows.
         */
        private Applicant user;

        /**
         * The holder is the click listener for the whole row, so a tap reaches onClick with
         * whichever applicant the row currently shows.
         */
        public EnrollVH(View view) {
            super(view);
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Applicant applicant, int position) {
            super.bind(applicant, position);
            this.user = applicant;
            ImageView coachFlag = this.mCoachcertFlag;
            // 0 and 8 are View.VISIBLE and View.GONE. The coach badge shows only when isCoach is
            // the string "1"; any other value, including null, hides it without taking space.
            int visibility = 0;
            if (!"1".equals(applicant.isCoach)) {
                visibility = 8;
            }
            coachFlag.setVisibility(visibility);
            ImageDisplayHelper.displayImage(this.mAvatar, applicant.avatarurl, 50, 50);
            this.mUsername.setText(applicant.userName);
            // applyTime is in seconds
            this.mtime.setText(TimeFormatUtils.formatTime(Long.valueOf(applicant.applyTime * 1000L)));
        }

        @Override
        public void onClick(View view) {
            // Only open the profile of other users
            if (!this.user.accountId.equals(AccountUtils.getUserId())) {
                ActivityLauncher.openAccountOther(view.getContext(), this.user.accountId);
            }
        }
    }
}
