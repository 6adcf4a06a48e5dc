package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmebex.network.ApiResult;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.model.enums.NoticeType;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;

/**
 * Lists the account's system notices page by page. A tap opens what the notice points at: the
 * event (its edit screen if rejected), the post, the coach certification or an official notice.
 */
public class NotifSystemActivity extends SingleListBaseActivity<Notice> {

    MainApi notifRepository;
    ActivityApi eventRepository;
    MenuItem clearMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifRepository = ApiClient.getMainApi();
        eventRepository = ApiClient.getActivityApi();
        getSupportActionBar().setTitle(R.string.label_notif_system);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setDividerEnabled(true);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.notif_system_empty);
    }

    @Override
    protected ArrayListAdapter createAdapter() {
        return new NotifiSystemAdapter(this);
    }

    @Override
    public Object getKey(Notice data) {
        return data.id;
    }

    @Override
    public void requestPage(String offset, String row) {
        notifRepository.getNoticeList(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.SYSTEM.toString(), offset, row, getPaginator());
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        // The reply may come before the menu exists.
        if (clearMenuItem != null) clearMenuItem.setTitle(items.isEmpty() ? "" : getString(R.string.action_clear));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        clearMenuItem = menu.findItem(R.id.action_clear);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                return true;
            case R.id.action_clear:
                if (!items.isEmpty()) {
                    showClearConfirmDialog();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        notifRepository.deleteNotice(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.SYSTEM.toString(), new NotifSystemRefreshCallback(this));
    }

    class NotifiSystemAdapter extends ListAdapter<Notice> {

        NotifiSystemAdapter(Context context) {
            super(context);
        }

        @Override
        void bindItem(Notice notif, RecyclerView.ViewHolder holder) {
            ((NotifSystemViewHolder) holder).bindData(notif);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotifSystemViewHolder(getInflater().inflate(R.layout.list_item_notif_activity, parent, false));
        }

        class NotifSystemViewHolder extends ItemViewHolder {
            TextView mTitle;
            TextView mMsg;
            TextView mDate;
            Notice item;

            NotifSystemViewHolder(View itemView) {
                super(itemView);
                ((ImageView) itemView.findViewById(R.id.like_avatar)).setImageResource(R.mipmap.ic_launcher);
                itemView.findViewById(R.id.like_preview_img).setVisibility(View.GONE);
                mTitle = (TextView) itemView.findViewById(R.id.like_username);
                mMsg = (TextView) itemView.findViewById(R.id.like_msg);
                mDate = (TextView) itemView.findViewById(R.id.like_date);
            }

            @Override
            void bindData(Notice data) {
                item = data;
                mTitle.setText(data.title);
                mMsg.setText(data.content);
                // publishTime is given in seconds
                mDate.setText(DateUtil.formatSmartTime(Long.parseLong(data.publishTime) * 1000));
            }

            @Override
            public void onClick(View v) {
                if (item.relationType == null) return;
                switch (item.relationType) {
                    case EVENT:
                    case EVENT_EDIT:
                        eventRepository.getActivityDetail(AccountUtils.getUserId(), AccountUtils.getToken(),
                                item.relationId, new NotifSystemResponseCallback(this));
                        break;
                    case FEED:
                        ActivityLauncher.openFeedDetailForResult(getContext(), item.relationId);
                        break;
                    case COACH:
                        notifRepository.getCoachCertDetail(AccountUtils.getUserId(), AccountUtils.getToken(),
                                new NotifSystemItemCallback(this));
                        break;
                    case OFFICIAL:
                        ActivityLauncher.openH5NotifDetail(getContext(), item);
                        break;
                }
            }
        }
    }
}
