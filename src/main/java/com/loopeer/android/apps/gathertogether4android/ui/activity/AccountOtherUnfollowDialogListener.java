/*
 * Confirms a follow toggle from a dialog: the request sent is the opposite of the activity's
 * current following flag.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

import com.loopeer.android.apps.gathertogether4android.model.enums.FollowState;

class AccountOtherUnfollowDialogListener implements DialogInterface.OnClickListener {
    final AccountOtherActivity activity;

    AccountOtherUnfollowDialogListener(AccountOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag flips only when the follow callback succeeds, so a repeated click before then
        // sends the same request again.
        if (activity.following) {
            activity.followUser(FollowState.FOLLOW_NOT.toString());
        } else {
            activity.followUser(FollowState.FOLLOW.toString());
        }
    }
}
