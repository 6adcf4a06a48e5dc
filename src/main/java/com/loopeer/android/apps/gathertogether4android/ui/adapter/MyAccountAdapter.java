/*
 * Lists events on an account page, each row an EventViewHolder extended with a status label and a
 * tap handler. The adapter passes the viewed account's id and the list mode to every holder.
 * bindEvent fills the shared event fields, stores the event and then updates the status label. The
 * tap handler reads that stored event to pick which screen to open.
 */
package com.loopeer.android.apps.gathertogether4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.MyAccountFragment;
import com.loopeer.android.apps.gathertogether4android.ui.viewholder.EventViewHolder;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class MyAccountAdapter extends ArrayListAdapter<Activity2> {

    /**
     * Which list this adapter shows; only PUBLISH enables the status label.
     */
    private MyAccountFragment.EventType listMode;
    private String userId;

    public MyAccountAdapter(Context context, MyAccountFragment.EventType event, String userId) {
        super(context);
        this.listMode = event;
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the event layout and a MyHolder, so bindItem's type check always passes.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_event, parent, false);
        return new MyHolder(view, userId, listMode);
    }

    @Override
    public void bindItem(Activity2 item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof MyHolder) ((MyHolder) holder).bindEvent(item);
    }

    class MyHolder extends EventViewHolder {

        @Bind(R.id.event_status)
        TextView mActivityStatus;

        private String userId;
        private Activity2 event3;
        private MyAccountFragment.EventType listMode;

        public MyHolder(View itemView, String userId, MyAccountFragment.EventType listMode) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.userId = userId;
            this.listMode = listMode;
        }

        @Override
        public void bindEvent(Activity2 event) {
            super.bindEvent(event);
            this.event3 = event;
            updateStatus();
        }

        private void updateStatus() {
            // Status appears only when the viewed account is the signed-in user and the list is
            // their published events; it is selected while the event is still being verified.
            if (userId.equals(AccountUtils.getUserId()) && listMode == MyAccountFragment.EventType.PUBLISH) {
                mActivityStatus.setVisibility(View.VISIBLE);
                mActivityStatus.setSelected(event3.status == AuditStatus.VERIFYING);
                mActivityStatus.setText(event3.status.getName());
            } else {
                mActivityStatus.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.event_container)
        public void onClick(View view) {
            // 当前用户自己的活动
            if (userId.equals(AccountUtils.getUserId())) {
                // For the owner, rejected or verifying events reopen the publish screen with the
                // event. Any other status, and any event on another user's page, falls through to
                // the detail screen.
                switch (event3.status) {
                    case REJECTED:
                    case VERIFYING:
                        ActivityLauncher.openPublishEvent(MyAccountAdapter.this.getContext(), event3, null);
                        return;
                    default:
                }
            }
            // EventType here is the model enum, not the list-mode type held in listMode.
            ActivityLauncher.openActivityDetail(view.getContext(), EventType.EVENT, event3.id);
        }

    }

}
