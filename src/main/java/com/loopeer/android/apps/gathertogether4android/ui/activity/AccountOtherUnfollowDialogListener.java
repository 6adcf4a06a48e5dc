package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.DialogInterface;

class AccountOtherUnfollowDialogListener implements DialogInterface.OnClickListener {
    final AccountOtherActivity activity;

    AccountOtherUnfollowDialogListener(AccountOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever state the user is in, confirming switches it: followed users are unfollowed,
        // others followed.
        if (activity.isFollowed(activity.userProfile.username)) {
            activity.unfollow(activity.userProfile.username, activity.userProfile.id);
        } else {
            activity.follow(activity.userProfile.username, activity.userProfile.id);
        }
    }
}
