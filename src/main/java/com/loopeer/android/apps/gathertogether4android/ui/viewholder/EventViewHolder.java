/*
 * Displays one event in a list row. The constructor binds all views. bindEvent stores the event
 * and fills each view from it: it hides the price when the fee is zero, and otherwise formats the
 * fee as money or shows the bare number. The author-container click handler later reads the stored
 * event, and so can subclasses through the protected field.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.apps.gathertogether4android.utils.FrescoLoader;
import com.loopeer.android.apps.gathertogether4android.utils.NumberFormatUtils;

public class EventViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.event_author_avatar)
    SimpleDraweeView mEventAuthorAvatar;
    @Bind(R.id.iv_coachcert)
    ImageView mCoachcert;
    @Bind(R.id.event_author_name)
    TextView mEventAuthorName;

    @Bind(R.id.event_preview_img)
    SimpleDraweeView mEventPreviewImg;
    @Bind(R.id.event_name)
    TextView mEventName;
    @Bind(R.id.event_address)
    TextView mEventAddress;

    @Bind(R.id.event_date)
    TextView mEventDate;

    @Bind(R.id.event_number)
    TextView mEventNumber;
    @Bind(R.id.event_label)
    TextView mEventLabel;

    @Bind(R.id.event_price)
    TextView mEventPrice;
    @Bind(R.id.event_distance)
    TextView mEventDistance;

    /**
     * Set by each bindEvent call, including to null.
     */
    protected Activity2 event;

    public EventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindEvent(Activity2 event2) {
        event = event2;
        // For a null event only the stored reference is cleared; the views keep whatever the
        // previous bind left in them.
        if (null == event2) return;
        // The coach badge shows only for the exact string "1". Any other value, including null,
        // sets GONE so the badge takes no space.
        mCoachcert.setVisibility("1".equals(event2.isCoach) ? View.VISIBLE : View.GONE);
        FrescoLoader.load(mEventAuthorAvatar,event2.getAvatarUri());
        mEventAuthorName.setText(event2.getDisplayName());
        FrescoLoader.load(mEventPreviewImg, event2.getImageUri());
        mEventName.setText(event2.name);
        mEventAddress.setText(event2.address);
        mEventDate.setText(event2.getTimeRange());
        mEventNumber.setText(event2.getJoinProgress());
        mEventLabel.setText(event2.labelName);
        // Example: fee 0 hides the price. Fee 50 with online payment goes through
        // formatMoneyWithSymbol. Fee 50 otherwise shows 50 followed by a fixed unit suffix.
        if (event2.fee == 0) {
            mEventPrice.setVisibility(View.GONE);
        } else {
            mEventPrice.setVisibility(View.VISIBLE);
            if (event2.isPayOnline()) {
                mEventPrice.setText(NumberFormatUtils.formatMoneyWithSymbol(event2.fee));
            } else {
                mEventPrice.setText(event2.fee + "积分");
            }
        }
        // Without user info the distance is INVISIBLE, so it keeps its place in the layout; its
        // text is still set below.
        mEventDistance.setVisibility(GatherTogetherApp.getUserInfo() == null ? View.INVISIBLE : View.VISIBLE);
        mEventDistance.setText(DataFormatUtils.formatDistance(event2.distance));
    }

    @OnClick(R.id.event_author_container)
    void viewAuthorDetail(View v) {
        // A tap is ignored when the event has no account id or the account is the current user's;
        // otherwise the other account's profile opens.
        if (event.accountId == null || event.accountId.equals(AccountUtils.getUserId())) {
            return;
        }
        ActivityLauncher.openAccountOther(v.getContext(), event.accountId);
    }

}
