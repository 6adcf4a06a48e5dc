/*
 * Shows a paged list of activities that an account either published or applied to. The kind of
 * list and the account id come from the arguments set by newInstance. Each page is requested from
 * MainApi with the signed-in user's id and token, the user's location if known, and the viewed
 * account id. The empty-list message depends on whether the viewed account is the signed-in user.
 * The list reloads on every resume, when the fragment becomes visible while resumed, and on any
 * Blank event; EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralmebex.ui.PagedLoadMoreFragment;
import com.ralmebex.ui.adapter.ArrayListAdapter;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.marker.Blank;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.MyAccountAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import de.greenrobot.event.EventBus;

public class MyAccountFragment extends PagedLoadMoreFragment {

    private MainApi mAccountApi;

    private String mAccountId;

    /**
     * The enum is stored as a Serializable and the id as a String; onCreate reads both back under
     * the same keys.
     */
    public static MyAccountFragment newInstance(EventType type, String accountId) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EVENT_TYPE, type);
        args.putString(ARG_SCAN_ACCOUNT_ID, accountId);
        fragment.setArguments(args);
        return fragment;
    }

    private EventType mEventType;

    /**
     * PUBLISH selects getPublishList and APPLY selects getActivityApplyList in requestPage. Both
     * also choose among the empty messages.
     */
    public enum EventType {
        PUBLISH, APPLY;
    }

    private static final String ARG_EVENT_TYPE = "arg_event_type";
    private static final String ARG_SCAN_ACCOUNT_ID = "arg_scan_account_id";

    /**
     * Items are keyed by their id through extractId, so two items with the same id share one key.
     */
    @Override
    public Object getKey(Object item) {
        return extractId((Activity2) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so mEventType and mAccountId are already
        // set if the base setup calls createAdapter. getArguments must not be null, which holds
        // for instances made by newInstance.
        mEventType = (EventType) getArguments().getSerializable(ARG_EVENT_TYPE);
        mAccountId = getArguments().getString(ARG_SCAN_ACCOUNT_ID);
        super.onCreate(savedInstanceState);
        mAccountApi = ApiClient.getMainApi();
    }

    @Override
    protected ArrayListAdapter<Activity2> createAdapter() {
        // The adapter gets the same type and account id, so it can tell own and other accounts
        // apart like updateEmptyMessage does.
        return new MyAccountAdapter(getContext(), mEventType, mAccountId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateEmptyMessage();
        // Pull-to-refresh is off; reloads come only from onResume, setUserVisibleHint and Blank
        // events.
        getSwipeRefreshLayout().setEnabled(false);
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 我的 ： 发布
     * 我的 ：  申请
     * 别人  ： 发布
     * 别人  ： 申请
     */
    private void updateEmptyMessage() {
        // Trace: PUBLISH with the viewed id equal to the user id keeps this default; a different
        // id gives other_publish. APPLY starts as other_apply and switches to apply only when the
        // ids match.
        int emptyMessage = R.string.empty_account_event_publish;
        if (mEventType != null) {
            String accountId = AccountUtils.getUserId();
            // With no signed-in user or no event type, setEmptyTextRes is never called, so the
            // base fragment's empty text stays.
            if (accountId != null) {
                switch (mEventType) {
                    case PUBLISH:
                        if (!accountId.equals(mAccountId)) {
                            emptyMessage = R.string.empty_account_event_other_publish;
                        }
                        break;
                    case APPLY:
                        emptyMessage = R.string.empty_account_event_other_apply;
                        if (accountId.equals(mAccountId)) {
                            emptyMessage = R.string.empty_account_event_apply;
                        }
                        break;
                }
                setEmptyTextRes(emptyMessage);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment becomes visible while already resumed. A hint set before
        // resume is covered by onResume's own refresh.
        if (isVisibleToUser && isResumed()) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    public Object extractId(Activity2 item) {
        return item.id;
    }

    @Override
    public void requestPage(String pageOffset, String pageSize) {
        Location location = GatherTogetherApp.getUserInfo();
        // Without stored user info, both coordinates are sent as null.
        Double longitude = location != null ? location.longitude : null;
        Double latitude = location != null ? location.latitude : null;
        // mEventType must be non-null here: a switch on a null enum throws NullPointerException.
        switch (mEventType) {
            case PUBLISH:
                mAccountApi.getPublishList(AccountUtils.getUserId(), AccountUtils.getToken(), longitude, latitude, mAccountId, pageOffset, pageSize, getPager());
                break;
            case APPLY:
                mAccountApi.getActivityApplyList(AccountUtils.getUserId(), AccountUtils.getToken(), longitude, latitude, mAccountId, pageOffset, pageSize, getPager());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Blank posted on the default bus reloads the list on the main thread.
     */
    public void onEventMainThread(Blank ba) {
        onRefresh();
    }
}
