/*
 * Shows the user's event notifications as a paged list, with a clear action. requestPage fetches
 * EVENT notices and passes the paginator as the request callback. onResult retitles the clear menu
 * item. createAdapter builds the adapter whose holders draw each notice. Tapping a JOIN row asks
 * the activity service for that event's detail, with a NotifEventEnrollCallback that holds the
 * tapped holder; tapping an EVENT row opens the event detail. loadData sends deleteNotice for
 * EVENT notices with a NotifEventRefreshCallback. onResult uses clearMenuItem, so
 * onCreateOptionsMenu has to run first.
 */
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class NotifEventActivity extends SingleListBaseActivity<Notice> {

    /**
     * Notice service for listing and deleting notices, assigned in onCreate after super.onCreate.
     */
    MainApi notifRepository;
    /**
     * Set in onCreateOptionsMenu; it stays null before that.
     */
    MenuItem clearMenuItem;
    /**
     * Activity service, used only when a JOIN notice is tapped.
     */
    ActivityApi eventRepository;
    /**
     * Same instance that createAdapter returns, kept with its concrete type for isListEmpty.
     */
    NotifiEventAdapter adapter3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRepositories();
        setupActionBar();
        this.setDividerEnabled(true);
    }

    private void initRepositories() {
        notifRepository = ApiClient.getMainApi();
        eventRepository = ApiClient.getActivityApi();
    }

    @Override
    protected ArrayListAdapter createAdapter() {

        adapter3 = new NotifiEventAdapter(this);
        return adapter3;
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle(R.string.label_notif_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Message the list shows when there are no event notices.
        setEmptyTextRes(R.string.notif_event_empty);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        clearMenuItem = menu.findItem(R.id.action_clear);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // rc stays true for actions handled here; other items go to the superclass.
        boolean rc = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation returns RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.action_clear:
                // The confirm dialog opens on every tap, whether or not the list has notices.
                showClearConfirmDialog();
                break;
            default:
                rc = super.onOptionsItemSelected(item);
        }
        return rc;
    }

    @Override
    protected void loadData() {
        notifRepository.deleteNotice(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.EVENT.toString(), new NotifEventRefreshCallback(NotifEventActivity.this));

    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        // An empty list gives the item an empty title; otherwise it shows the clear text.
        clearMenuItem.setTitle(adapter3.isListEmpty()?"":getResources().getString(R.string.action_clear));
    }

    @Override
    public void requestPage(String offset, String row) {
        // The offset and row strings come from the base paging logic, and the paginator receives
        // the response as the callback.
        notifRepository.getNoticeList(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.EVENT.toString(), offset, row, getPaginator());
    }

    @Override
    public Object getKey(Notice data) {
        // Notices are keyed by their id field rather than by the whole object.
        return data.id;
    }

    class NotifiEventAdapter extends ListAdapter<Notice> {

        public NotifiEventAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row; the parent only
            // supplies layout parameters.
            final View view = getInflater().inflate(getLayoutResId(), parent, false);
            return new NotifEventViewHolder(view);
        }

        public int getLayoutResId() {
            return R.layout.list_item_notif_activity;
        }

        @Override
        void bindItem(Notice notif, RecyclerView.ViewHolder holder) {
            // Holders of other types are left untouched.
            if (holder instanceof NotifEventViewHolder) {
                ((NotifEventViewHolder) holder).bindData(notif);
            }
        }

        public void clearItems() {
            // Replacing the items with null and notifying redraws the list with no rows.
            replaceItems(null);
            notifyDataSetChanged();
        }

        public boolean isListEmpty(){
            // Reads the outer activity's items field, treating both null and size 0 as empty.
            return NotifEventActivity.this.items == null || NotifEventActivity.this.items.size() == 0;
        }

        class NotifEventViewHolder extends ItemViewHolder {
            @Bind(R.id.like_avatar)
            SimpleDraweeView mLikeAvatar;
            @Bind(R.id.like_username)
            TextView mLikeUsername;
            @Bind(R.id.like_msg)
            TextView mLikeMsg;
            @Bind(R.id.like_date)
            TextView mLikeDate;
            @Bind(R.id.like_preview_img)
            SimpleDraweeView mPreviewImg;
            /**
             * The notice most recently bound, used by onClick and joinEvent.
             */
            Notice notif;

            public NotifEventViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            void bindData(Notice data) {
                super.bindData(data);
                notif = data;
                // publishTime is given in seconds
                mLikeDate.setText(DateUtil.formatSmartTime(Long.parseLong(data
                        .publishTime)*1000));
                mLikeMsg.setText(data.content);
                // account "0" marks an official notice
                if (notif.relationAccountId.equals("0")){
                    mLikeUsername.setText("官方");
                    mLikeAvatar.setImageResource(R.mipmap.ic_launcher);
                }else {
                    mLikeUsername.setText(notif.nickname);
                    // An empty or null avatar falls back to the placeholder; otherwise the image
                    // loads from the parsed URI.
                    if (TextUtils.isEmpty(notif.avatar)) {
                        mLikeAvatar.setImageResource(R.drawable.ic_placeholder_avator);
                    }else {
                        mLikeAvatar.setImageURI(UriUtil.parseUriOrNull(notif.avatar));
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // Only JOIN and EVENT navigate, and a tap on any other relation type is ignored.
                // JOIN goes through a network request first instead of opening a screen directly.
                switch (notif.relationType) {
                    case JOIN:
                        joinEvent(notif.relationId);
                        break;
                    case EVENT:
                        ActivityLauncher.openEventDetail(getContext(), notif.relationId);
                        break;
                }
            }

            private void joinEvent(String eventId) {
                // Fetches the event detail by id with the user's credentials; the callback
                // receives this holder, which it can use once the response arrives.
                eventRepository.getActivityDetail(AccountUtils.getUserId(), AccountUtils.getToken(),
                        eventId, new NotifEventEnrollCallback(NotifEventViewHolder.this));
            }
        }

    }
}
