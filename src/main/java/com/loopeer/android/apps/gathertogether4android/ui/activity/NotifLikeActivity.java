package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.network.ApiResult;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.model.enums.NoticeType;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;

/**
 * Lists the account's like notices page by page, with a menu action that deletes them all.
 */
public class NotifLikeActivity extends SingleListBaseActivity<Notice> {

    MainApi notifRepository;
    MenuItem clearMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifRepository = ApiClient.getMainApi();
        getSupportActionBar().setTitle(R.string.label_notif_like);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setDividerEnabled(true);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.notif_like_empty);
    }

    @Override
    protected ArrayListAdapter createAdapter() {
        return new NotifiLikeAdapter(this);
    }

    @Override
    public Object getKey(Notice data) {
        return data.id;
    }

    @Override
    public void requestPage(String offset, String row) {
        notifRepository.getNoticeList(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.LIKE.toString(), offset, row, getPaginator());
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
                NoticeType.LIKE.toString(), new NotifLikeRefreshCallback(this));
    }

    class NotifiLikeAdapter extends ListAdapter<Notice> {

        NotifiLikeAdapter(Context context) {
            super(context);
        }

        @Override
        void bindItem(Notice notif, RecyclerView.ViewHolder holder) {
            ((NotifLikeViewHolder) holder).bindData(notif);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotifLikeViewHolder(getInflater().inflate(R.layout.list_item_notif_comment, parent, false));
        }

        class NotifLikeViewHolder extends ItemViewHolder {
            SimpleDraweeView mLikeAvatar;
            TextView mLikeUsername;
            TextView mLikeMsg;
            TextView mLikeDate;
            SimpleDraweeView mPreviewImg;
            Notice notif;

            NotifLikeViewHolder(View itemView) {
                super(itemView);
                mLikeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.like_avatar);
                mLikeUsername = (TextView) itemView.findViewById(R.id.like_username);
                mLikeMsg = (TextView) itemView.findViewById(R.id.like_msg);
                mLikeDate = (TextView) itemView.findViewById(R.id.like_date);
                mPreviewImg = (SimpleDraweeView) itemView.findViewById(R.id.like_preview_img);
            }

            @Override
            void bindData(Notice data) {
                notif = data;
                // publishTime is given in seconds
                mLikeDate.setText(DateUtil.formatSmartTime(Long.parseLong(data.publishTime) * 1000));
                mLikeUsername.setText(data.nickname);
                mLikeMsg.setText(data.content);
                if (TextUtils.isEmpty(data.avatar)) {
                    mLikeAvatar.setImageResource(R.drawable.ic_placeholder_avator);
                } else {
                    mLikeAvatar.setImageURI(UriUtil.parseUriOrNull(data.avatar));
                }
                if (TextUtils.isEmpty(data.image)) {
                    mPreviewImg.setImageResource(R.drawable.ic_placeholder_photo);
                } else {
                    mPreviewImg.setImageURI(UriUtil.parseUriOrNull(data.image));
                }
            }

            @Override
            public void onClick(View v) {
                if (notif.relationType == null) return;
                switch (notif.relationType) {
                    case EVENT:
                        ActivityLauncher.openEventDetail(getContext(), notif.relationId);
                        break;
                    case FEED:
                        ActivityLauncher.openFeedDetailForResult(getContext(), notif.relationId);
                        break;
                }
            }
        }
    }
}
