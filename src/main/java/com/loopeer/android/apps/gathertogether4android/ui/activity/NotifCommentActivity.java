/*
 * Shows the signed-in user's comment notifications as a paged list and lets the user clear them.
 * The base list activity calls requestPage for each page, which fetches COMMENT notices and hands
 * the paginator to the request as its callback. onResult then updates the clear menu item.
 * createAdapter supplies the adapter whose view holders draw each notice and open the related
 * event or feed when tapped. loadData sends deleteNotice for COMMENT notices with a
 * NotifCommentCallback. onResult dereferences clearMenuItem, so it relies on onCreateOptionsMenu
 * having run first.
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
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.model.enums.NoticeType;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DateUtil;

public class NotifCommentActivity extends SingleListBaseActivity<Notice> {

    /**
     * Notice service used both for listing and for deleting notices; it is assigned in onCreate
     * after super.onCreate.
     */
    MainApi notifRepository;
    /**
     * The clear action from menu_notif; it stays null until onCreateOptionsMenu runs.
     */
    MenuItem clearMenuItem;
    /**
     * The same object that createAdapter returns, kept with its concrete type so that isListEmpty
     * can be called on it.
     */
    NotifiCommentAdapter adapter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRepository();
        setupActionBar();
        this.setDividerEnabled(true);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Text the list shows when there are no comment notices.
        setEmptyTextRes(R.string.notif_comment_empty);
    }

    private void initRepository() {
        notifRepository = ApiClient.getMainApi();
    }

    @Override
    protected ArrayListAdapter createAdapter() {
        adapter2 = new NotifiCommentAdapter(this);
        return adapter2;
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle(R.string.label_notif_comment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public Object getKey(Notice data) {
        return data;
    }

    @Override
    public void requestPage(String offset, String row) {
        // The offset and row strings come from the base paging logic. The paginator is passed as
        // the request's callback, so the results go back into that paging logic.
        notifRepository.getNoticeList(AccountUtils.getUserId(), AccountUtils.getToken(),
                NoticeType.COMMENT.toString(), offset, row, getPaginator());
    }

    @Override
    public void onResult(ApiResult result) {
        super.onResult(result);
        // With no notices the title becomes an empty string, so the item is visible but shows no
        // label; otherwise it shows the clear text.
        clearMenuItem.setTitle(adapter2.isListEmpty()?"":getResources().getString(R.string.action_clear));
        clearMenuItem.setVisible(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        clearMenuItem = menu.findItem(R.id.action_clear);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // rc stays true for the two actions handled here; only the default branch asks the
        // superclass.
        boolean rc = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation reports RESULT_OK to the caller before finishing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.action_clear:
                // The confirm dialog opens only when there are notices, so tapping clear on an
                // empty list does nothing.
                if (!adapter2.isListEmpty())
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
                NoticeType.COMMENT.toString(), new NotifCommentCallback(NotifCommentActivity.this));
    }

    class NotifiCommentAdapter extends ListAdapter<Notice> {

        public NotifiCommentAdapter(Context context) {
            super(context);
        }

        /**
         * Replacing the items with null and then notifying makes the list redraw with no rows.
         */
        public void clearItems() {
            replaceItems(null);
            notifyDataSetChanged();
        }

        public boolean isListEmpty(){
            // Reads the outer activity's items field; both a null list and a list of size 0 count
            // as empty.
            return NotifCommentActivity.this.items == null || NotifCommentActivity.this.items.size() == 0;
        }

        @Override
        void bindItem(Notice notif, RecyclerView.ViewHolder holder) {
            // Holders of any other type are left unbound.
            if (holder instanceof NotifCommentViewHolder) {
                ((NotifCommentViewHolder) holder).bindData(notif);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout parameters, but attachToRoot is false because the
            // RecyclerView attaches the row itself.
            final View view = getInflater().inflate(getLayoutResId(), parent, false);
            return new NotifCommentViewHolder(view);
        }

        public int getLayoutResId() {
            return R.layout.list_item_notif_comment;
        }

        class NotifCommentViewHolder extends ItemViewHolder {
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
             * The notice last bound to this row, which onClick reads.
             */
            private Notice notif;

            public NotifCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills the row from a notice. For example, a publishTime of "60" becomes 60000 ms
             * before formatSmartTime; a non-numeric publishTime makes Long.parseLong throw
             * NumberFormatException.
             */
            @Override
            void bindData(Notice data) {
                super.bindData(data);
                notif = data;
                mLikeAvatar.setImageURI(UriUtil.parseUriOrNull(notif.avatar));
                // publishTime is given in seconds
                mLikeDate.setText(DateUtil.formatSmartTime(Long.parseLong(data
                        .publishTime)*1000));
                mLikeUsername.setText(notif.nickname);
                mLikeMsg.setText(data.content);
                // An empty or null avatar shows the placeholder drawable; otherwise the image
                // loads from the parsed URI.
                if (TextUtils.isEmpty(notif.avatar)) {
                    mLikeAvatar.setImageResource(R.drawable.ic_placeholder_avator);
                }else {
                    mLikeAvatar.setImageURI(UriUtil.parseUriOrNull(notif.avatar));
                }
                // The preview falls back to the photo placeholder when the notice has no image.
                if (TextUtils.isEmpty(notif.image)) {
                    mPreviewImg.setImageResource(R.drawable.ic_placeholder_photo);
                }else {
                    mPreviewImg.setImageURI(UriUtil.parseUriOrNull(notif.image));
                }
            }

            @Override
            public void onClick(View v) {
                // Only the EVENT and FEED relation types navigate, and a tap on any other type
                // does nothing. The feed detail is opened for a result.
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
