/*
 * Hosts the app's tabbed home screen and starts several background tasks from it. onCreate sets
 * the layout, fires the first API requests, builds five tabs, starts location lookup and push, and
 * starts a chat login when no session exists. It also handles any push payload in the launch
 * intent. Later intents can select a tab or open a notification screen, and each resume re-fetches
 * account details. The context field, the shared LocationHelper and the download receiver are
 * state that onCreate sets up, onNewIntent uses and onDestroy releases.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.hxchat.BaseHXMainActivity;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginCallback;
import com.loopeer.android.apps.gathertogether4android.hxchat.ChatLoginHelper;
import com.loopeer.android.apps.gathertogether4android.model.NamedImage;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.EventFragment;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.FeedFragment;
import com.loopeer.android.apps.gathertogether4android.ui.fragment.VenueFragment;
import com.loopeer.android.apps.gathertogether4android.ui.widget.WithButtonFragmentTabHost;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.LocationHelper;
import com.loopeer.android.apps.gathertogether4android.utils.PrefsUtils;
import com.loopeer.android.apps.gathertogether4android.utils.Refreshable;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseHXMainActivity {
    /**
     * Filled from the activity_main layout by the view binder; initTabs and handleTabIntent both
     * need it set.
     */
    @Bind(android.R.id.tabhost)
    public WithButtonFragmentTabHost mTabHost;
    public static FeedFragment feedFragment;
    /**
     * Set to this activity in onCreate before handlePushIntent uses it to launch notification
     * screens.
     */
    private Context context;
    /**
     * Holds the receiver registered by downloadFile so onDestroy can unregister it; it is null
     * until a download has been started.
     */
    private DownloadCompleteReceiver downloadReceiver;

    private CommunityApi userApi;
    private MainApi eventApi;
    /**
     * The icon2 view of the account tab's indicator, captured in createTabSpec; it stays null
     * until initTabs runs.
     */
    private View accountTabIcon;

    NamedImage locationHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before the init steps because initTabs works on the tab host from
        // this layout.
        setContentView(R.layout.activity_main);
        eventApi = ApiClient.getMainApi();
        // Must be set before handlePushIntent below, which launches screens through this field.
        context = this;
        initComponents();
        initEventListener();
        initTabs();
        initCity();

        // Push work starts before the launch intent is checked; handlePushIntent then opens a
        // screen for any push payload the app was started with.
        PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_API_KEY");
        handlePushIntent(getIntent());
        // Chat login runs only when the app reports no logged-in chat session.
        if (!GatherTogetherApp.instance2.isLogined()) {
            ChatLoginHelper.login(this, new ChatLoginCallback(this));
        }

        syncBlackList();
    }

    private void syncBlackList() {
        ApiClient.getSystemApi().getVersion(new MainUpdateCallback(this,this));
    }

    /**
     * Queues url with the system DownloadManager, showing a notification titled name and keeping
     * the item out of the Downloads app. It then registers a receiver keyed to the returned id.
     */
    void downloadFile(String url, String name) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setVisibleInDownloadsUi(false)
                .setTitle(name);
        long downloadId = downloadManager.enqueue(request);
        // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, so the receiver keeps
        // this id to ignore the others; it stays registered until onDestroy.
        downloadReceiver = new DownloadCompleteReceiver(downloadId);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    // Opens the downloaded file once its download has finished successfully.
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        private final long downloadId;

        private DownloadCompleteReceiver(long downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            // Only the download this receiver was made for is handled; a missing id extra reads as
            // 0.
            if (id == downloadId) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                // An empty cursor skips straight to close, and only a successful status opens the
                // file.
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            == DownloadManager.STATUS_SUCCESSFUL) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.parse("file://" + cursor.getString(
                                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))),
                                downloadManager.getMimeTypeForDownloadedFile(downloadId));
                        startActivity(install);
                    }
                }
                // Closed after the query whether or not a row was found.
                cursor.close();
            }
        }
    }

    private void initComponents() {
        userApi = ApiClient.getCommunityApi();
        userApi.getAdvertList(new MainAdvertCallback(this));
    }

    private void initEventListener() {
        // The system initialization request is sent once per onCreate, and MainUploadTokenCallback
        // receives the result.
        eventApi.initializeSystem(new MainUploadTokenCallback(this));
    }

    private void initTabs() {
        // Setup comes first so the host knows its fragment manager and the realtabcontent
        // container when tabs are added.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // The order of addTab sets the tab indices that extra_tab_postion selects: 0 event, 1
        // public, 2 share, 3 account, 4 venue.
        mTabHost.addTab(createTabSpec("tab_event",
                R.string.tab_event, R.drawable.selector_tab_event), EventFragment.class, null);
        // Unlike the other tabs, this one is added with no fragment class.
        mTabHost.addTab(createTabSpec("tab_public",
                R.string.tab_public, R.drawable.selector_tab_venue));
        mTabHost.addTab(createTabSpec("tab_share",
                R.string.tab_share, R.drawable.selector_tab_share), FeedFragment.class,
                null);
        mTabHost.addTab(createTabSpec("tab_account",
                R.string.tab_account, R.drawable.selector_tab_account), AccountFragment.class,
                null);
        mTabHost.addTab(createTabSpec("tab_venue",
                R.string.tab_venue, R.drawable.selector_tab_venue), VenueFragment.class, null);
        mTabHost.setOnMiddleButtonClickListener(new MainTabButtonListener(this));
    }

    /**
     * Builds a spec with a custom indicator and a MainTabContentFactory. For the tab_account tag
     * it also records the indicator's icon2 view so setAccountIconVisible can toggle it later.
     */
    private TabHost.TabSpec createTabSpec(String tag, int nameRes, int iconRes) {
        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        View indicator = createTabIndicator(nameRes, iconRes);
        if ("tab_account".equals(tag)) {
            accountTabIcon = indicator.findViewById(android.R.id.icon2);
        }
        spec.setIndicator(indicator);
        spec.setContent(new MainTabContentFactory(this));
        return spec;
    }

    private View createTabIndicator(int nameRes, int iconRes) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating against the tab widget with attachToRoot false gives the indicator the
        // widget's LinearLayout params without attaching it, which the getLayoutParams cast below
        // relies on.
        LinearLayout tabIndicator = (LinearLayout)
                layoutInflater.inflate(R.layout.tab_indicator, mTabHost.getTabWidget(),
                        false);
        ((ImageView) tabIndicator.findViewById(android.R.id.icon1)).setImageResource(iconRes);
        ((TextView) tabIndicator.findViewById(android.R.id.text1)).setText(nameRes);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        tabIndicator.setEnabled(true);
        // Equal weight 1 on every indicator shares the tab widget's space among them.
        params.weight = 1;
        tabIndicator.setGravity(Gravity.CENTER);
        return tabIndicator;
    }

    private void initCity() {
        // A default city is saved only when none is stored, so the preference is filled before
        // location lookup starts.
        if (TextUtils.isEmpty(PrefsUtils.getLocationCity(this))) {
            PrefsUtils.setLocationCity(this, getString(R.string.default_view_city));
        }
        LocationHelper helper = LocationHelper.getInstance();
        // The shared helper's callback holds this activity; onDestroy stops the helper.
        helper.setCallback(new MainLocationCallback(this, helper));
        helper.start();
    }

    /**
     * Asks whether to switch to city. The yes button hands city to MainLocationDialogListener,
     * while the no button has no listener and only closes the dialog.
     */
    void showSwitchDialog(final String city) {
        new AlertDialog.Builder(this).setMessage("是否切换到" + city + "？")
                .setPositiveButton("是", new MainLocationDialogListener(this, city))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Walks every fragment the support manager holds and refreshes only those implementing
     * Refreshable.
     */
    final void refreshFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent for later calls; tab selection from an
        // intent is handled only here, not in onCreate.
        setIntent(intent);
        handleTabIntent(getIntent());
        handlePushIntent(intent);
    }

    private void handleTabIntent(Intent intent) {
        // -1 marks an absent extra, and each extra is applied on its own. For example, extras 3
        // and 1 store account position 1 in prefs, then select tab 3.
        int tabPosition = intent.getIntExtra("extra_tab_postion", -1);
        int secondTabPosition = intent.getIntExtra("extra_tab_second_postion", -1);
        if (secondTabPosition != -1) {
            PrefsUtils.setCurrentAccountPosition(this, secondTabPosition);
        }
        if (tabPosition != -1) {
            mTabHost.setCurrentTab(tabPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared location helper, whose callback refers to this activity, and
        // unregisters the download receiver only if downloadFile created one.
        LocationHelper.getInstance().stop();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 20008 refreshes the fragments only on RESULT_OK and, unlike other codes, is
            // not passed to the base class.
            case 20008:
                if (resultCode == Activity.RESULT_OK) {
                    refreshFragments();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void handlePushIntent(Intent intent) {
        // The push extra holds a Notice as JSON. An empty or missing extra does nothing, and a
        // notice type outside the four cases opens nothing.
        String content = intent.getStringExtra("extra_push_centent");
        if (!TextUtils.isEmpty(content)) {
            Notice notice = new Gson().fromJson(content, Notice.class);
            switch (notice.noticeType) {
                case COMMENT:
                    ActivityLauncher.openNotifCommentForResult(context);
                    break;
                case LIKE:
                    ActivityLauncher.openNotifLikeForResult(context);
                    break;
                case SYSTEM:
                    ActivityLauncher.openNotifSystemForResult(context);
                    break;
                case EVENT:
                    ActivityLauncher.openNotifEventForResult(context);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account details are re-fetched on every resume, including the first one after onCreate.
        refreshData();
    }

    private void refreshData() {
        // Sends the current user id in both id positions together with the stored token;
        // MainUserCallback takes the response.
        eventApi.getAccountDetail(AccountUtils.getUserId(),AccountUtils.getToken(),AccountUtils.getUserId(),new MainUserCallback(this));
    }

    /**
     * The home screen goes up nowhere: the tabs' fragments take the home item (the me tab's
     * settings icon), so it skips the base class's finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() != android.R.id.home && super.onOptionsItemSelected(item);
    }

    /**
     * Requires initTabs to have run, since accountTabIcon is set there. INVISIBLE hides the icon
     * but keeps its space in the indicator.
     */
    void setAccountIconVisible(boolean visible) {
        if (visible) {
            accountTabIcon.setVisibility(View.VISIBLE);
        } else {
            accountTabIcon.setVisibility(View.INVISIBLE);
        }
    }

}
