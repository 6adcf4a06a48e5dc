/*
 * Applies the result of a follow or unfollow request to the other-user account screen. The
 * callback is built with the state that was requested. On success it swaps the button label and
 * icon, shows a matching toast, updates the fan count shown and flips the activity's following
 * flag, which the unfollow dialog listener reads to choose the next request. On error it shows a
 * short toast.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmebex.network.ApiResult;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowState;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;

class AccountOtherFollowCallback extends ApiCallback {
    final AccountOtherActivity activity;
    final String followState;

    AccountOtherFollowCallback(AccountOtherActivity activity, String followState) {
        this.activity = activity;
        this.followState = followState;
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        // FOLLOW_NOT means the request was to stop following, so the button offers follow again
        // with the grey icon.
        boolean isFollowNot = followState.equals(FollowState.FOLLOW_NOT.toString());

        activity.mUserFollowOther.setText(isFollowNot ? R.string.follow : R.string.unfollow);

        Resources res = activity.context.getResources();
        Drawable dw = res.getDrawable(isFollowNot ? R.drawable.ic_follow_grey : R.drawable.ic_follow_red);

        activity.mUserFollowOther.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
        activity.showToastRes(isFollowNot ? R.string.unfollow_success : R.string.follow_success);

        // An empty or null count reads as 0.
        String fansCount = TextUtils.isEmpty(activity.user.fansCount) ? "0" : activity.user.fansCount;
        activity.mUserFans.setText(activity.following ?
                "" + (Integer.parseInt(fansCount) - 1) : "" + (Integer.parseInt(fansCount) + 1));

        // The shown count comes from the activity's fansNumber, which moves by one against the old
        // following flag, e.g. 12 while following becomes 11. The flag must flip only after this
        // line.
        activity.mUserFans.setText(DataFormatUtils.formatResource(R.string.label_fans, "" + (activity.following ? --activity.fansNumber : ++activity.fansNumber)));
        activity.following = !activity.following;
    }

    @Override
    public void onResultError(ApiResult result) {
        super.onResultError(result);

        Toast.makeText(activity.context, "失败", Toast.LENGTH_SHORT).show();
    }
}
