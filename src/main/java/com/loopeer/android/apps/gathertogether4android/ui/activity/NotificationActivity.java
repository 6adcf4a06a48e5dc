package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;

import java.util.ArrayList;

/**
 * Message centre: comment, like, event and system notices plus the chat history. The four unread
 * notice marks come in the extra, in that order; a mark clears when its list returns.
 */
public class NotificationActivity extends SocialSportBaseActivity {
    private static final int FIRST_REQUEST_CODE = 13363;

    ImageView mCommentMark;
    ImageView mLikeMark;
    ImageView mEventMark;
    ImageView mSystemMark;
    ImageView mChatMark;

    ArrayList<String> unreadNotices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setHomeUpEnabled(true);
        unreadNotices = getIntent().getStringArrayListExtra("extra_notification_list_type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMarks();
    }

    void updateMarks() {
        ImageView[] marks = {mCommentMark, mLikeMark, mEventMark, mSystemMark};
        for (int i = 0; i < marks.length; i++) {
            boolean unread = unreadNotices != null && i < unreadNotices.size()
                    && !TextUtils.isEmpty(unreadNotices.get(i));
            marks[i].setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        }
        mChatMark.setVisibility(EMChatManager.getInstance().getUnreadMsgsCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notif_comment:
                ActivityLauncher.openNotifCommentForResult(this);
                break;
            case R.id.notif_like:
                ActivityLauncher.openNotifLikeForResult(this);
                break;
            case R.id.notif_event:
                ActivityLauncher.openNotifEventForResult(this);
                break;
            case R.id.notif_system:
                ActivityLauncher.openNotifSystemForResult(this);
                break;
            case R.id.notif_chat:
                ActivityLauncher.openChatHistoryForResult(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opening a list reads its notices, so its mark goes whatever the result code.
        int index = requestCode - FIRST_REQUEST_CODE;
        if (unreadNotices != null && index >= 0 && index < unreadNotices.size()) {
            unreadNotices.set(index, "");
        }
    }
}
