/*
 * Shows the signed-in user's profile header above a tabbed pager of that user's content. onCreate
 * builds the pager adapter once for the current user id. onViewCreated then binds the views, takes
 * over the host's action bar, attaches the pager and fills the header, and only after that
 * registers for account changes. Each account change redraws the header alone. onDestroyView
 * undoes the view work in reverse: it detaches the pager, clears the views and unregisters.
 * onDestroy then drops the adapter, which outlives any single view.
 */
package com.loopeer.android.apps.gathertogether4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowType;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.model.enums.Owner;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.MyAccountPagerAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.Refreshable;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.librarys.imagegroupview.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * Profile screen for the signed-in user. It listens to AccountUtils so the header redraws when the
 * account changes, and implements Refreshable so refresh() reloads the pager.
 */
public class AccountFragment extends PlaceholderFragment
        implements AccountUtils.AccountListener, Refreshable {

    /**
     * Lives from onCreate to onDestroy, longer than the views. It is null after onDestroy.
     */
    MyAccountPagerAdapter pagerAdapter;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.tabs) TabLayout mTabs;
    @Bind(R.id.viewpager) ViewPager mViewpager;
    @Bind(R.id.user_icon) SimpleDraweeView mUserIcon;
    @Bind(R.id.user_name) TextView mUserName;
    @Bind(R.id.user_label) TextView mUserLabel;
    @Bind(R.id.user_signature) TextView mUserSignature;
    @Bind(R.id.user_share) TextView mUserShare;
    @Bind(R.id.user_follow) TextView mUserFollow;
    @Bind(R.id.user_fans) TextView mUserFans;
    @Bind(R.id.user_point) TextView mUserPoint;
    @Bind(R.id.top_layout) LinearLayout mTopLayout;
    @Bind(R.id.message_center) ImageView mMessageCenter;
    @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.appbar) AppBarLayout mAppbar;
    @Bind(R.id.main_content) CoordinatorLayout mMainContent;
    @Bind(R.id.user_other_follow_and_chat_layout) LinearLayout otherUserFollowLayout;
    @Bind(R.id.user_sex) ImageView mUserSexIv;
    @Bind(R.id.message_notif) ImageView mMsgNotifIv;
    @Bind(R.id.iv_coachcert)
    ImageView mCoachcert;
    /**
     * Set to ME in initData. It is only read in refreshUserInfo, and nothing in this class sets it
     * to OTHER.
     */
    Owner userType;


    /**
     * Holds the host cast to MainActivity. A host of any other type makes bindViews throw a
     * ClassCastException.
     */
    MainActivity activity2;
    private String logTag = AccountFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the adapter before any view exists, so setupViewPager can attach it as soon as
        // the pager is bound.
        initData();
    }

    private void initData() {
        userType = Owner.ME;
        // Pages are keyed to the user id read here. A later account change does not rebuild the
        // adapter; only refresh() asks it to refresh.
        pagerAdapter = new MyAccountPagerAdapter(getChildFragmentManager(), getContext(), AccountUtils.getUserId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come first, because bindViews, setupViewPager and refreshUserInfo all read
        // bound fields. The listener is added last so that onAccountChanged cannot run against
        // views that are not yet bound.
        ButterKnife.bind(this, view);
        bindViews(view);
        setupViewPager();
        refreshUserInfo();
        AccountUtils.addListener(this);

    }

    private void setupViewPager() {
        mViewpager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewpager);
    }

    private void bindViews(View view) {
        activity2 = (MainActivity) getActivity();
        // The toolbar becomes the action bar with no title. Its home button shows a settings icon,
        // and onOptionsItemSelected handles it as android.R.id.home.
        activity2.setSupportActionBar(mToolbar);
        activity2.getSupportActionBar().setTitle(null);
        activity2.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity2.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_setting);
        // Without this call, onCreateOptionsMenu is never invoked and the QR card action never
        // appears.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_account, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityLauncher.openSettings(getActivity());
                return true;
            case R.id.action_qr_card:
                ActivityLauncher.openQrCard(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter while mViewpager is still bound; after unbind the field is null.
        // Removing the listener keeps later account changes from calling refreshUserInfo on
        // cleared views.
        mViewpager.setAdapter(null);
        ButterKnife.unbind(this);
        AccountUtils.removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is dropped with the fragment, which is why refresh() checks it for null.
        pagerAdapter = null;
    }

    private void refreshUserInfo() {
        UserProfile user = AccountUtils.getUser();
        // With no user, the header keeps whatever the layout or the last redraw left in it.
        if (user != null) {
            ImageDisplayHelper.displayImage(mUserIcon,user.avatar, 100, 100);
            mUserName.setText(user.nickname);
            // The badge shows only when isCoach is the exact string "1". Because equals is called
            // on the literal, a null isCoach also gives GONE.
            mCoachcert.setVisibility("1".equals(user.isCoach) ? View.VISIBLE : View.GONE);
            // A sex that is neither MALE nor FEMALE leaves the previous image in place.
            if (user.sex == Gender.MALE) {
                mUserSexIv.setImageResource(R.drawable.ic_sex_m);
            } else if (user.sex == Gender.FEMALE) {
                mUserSexIv.setImageResource(R.drawable.ic_sex_f);
            }

            // INVISIBLE keeps the label's space in the layout, so the rows below do not shift when
            // the label is empty.
            mUserLabel.setVisibility(TextUtils.isEmpty(user.label) ? View.INVISIBLE : View.VISIBLE);
            mUserLabel.setText(DataFormatUtils.keepFirstTwoFields(user.label));

            mUserSignature.setText(user.summary);
            mUserShare.setText(DataFormatUtils.formatResource(R.string.label_share, user.feedCount));
            mUserFollow.setText(DataFormatUtils.formatResource(R.string.label_follow, user.followCount));
            mUserFans.setText(DataFormatUtils.formatResource(R.string.label_fans, user.fansCount));
            // For OTHER, the points view is hidden and the follow-and-chat row is shown. The text
            // on the next line is still written into the hidden view.
            if (userType == Owner.OTHER) {
                mUserPoint.setVisibility(View.GONE);
                otherUserFollowLayout.setVisibility(View.VISIBLE);
            }
            mUserPoint.setText(DataFormatUtils.formatResource(R.string.label_point, user.scores));
            // INVISIBLE rather than GONE keeps the icon's size fixed whether or not there are
            // unread notices.
            mMsgNotifIv.setVisibility(user.hasUnreadNotice() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.message_center, R.id.user_share, R.id.user_follow, R.id.user_fans, R.id.user_point, R.id.user_icon, R.id.user_chat, R.id.user_follow_other})
    void onClick(View v) {
        // Dispatches on the clicked view's id. user_chat and user_follow_other are wired to this
        // method but fall to default and do nothing.
        switch (v.getId()) {
            case R.id.message_center:
                ActivityLauncher.openNotification(getActivity(), getNotices());
                break;
            case R.id.user_point:
                ActivityLauncher.openScoreCenter(getContext());
                break;
            case R.id.user_icon:
                ActivityLauncher.openPersonInfoEdit(getContext(), AccountUtils.getUser());
                break;
            case R.id.user_share:
                // Opens the feed for the signed-in user's own id, with an empty string as the
                // third argument.
                ActivityLauncher.openFeed(getContext(), AccountUtils.getUserId(), "");
                Log.d(logTag, "user_share button");
                break;
            case R.id.user_follow: {
                // Follow and fans both open FOLLOW_LIST for the current user and differ only in
                // the FollowType passed.
                ActivityLauncher.openFollowUserList(getContext(),
                        ActivityLauncher.UserListType.FOLLOW_LIST,
                        AccountUtils.getUser(),
                        FollowType.FOLLOW);
            }
            break;
            case R.id.user_fans: {
                ActivityLauncher.openFollowUserList(getContext(),
                        ActivityLauncher.UserListType.FOLLOW_LIST,
                        AccountUtils.getUser(),
                        FollowType.FANS);
            }
            break;
            default:
        }
    }

    /**
     * Builds a list of exactly four entries in a fixed order: comment, like, activity and system
     * notices. Null or empty values become "", so each position always means the same kind of
     * notice.
     */
    private ArrayList<String> getNotices(){
        UserProfile mUser = AccountUtils.getUser();
        ArrayList<String> noticeList = new ArrayList<>();
        noticeList.add(TextUtils.isEmpty(mUser.commentNotice) ? "" : mUser.commentNotice);
        noticeList.add(TextUtils.isEmpty(mUser.likeNotice) ? "" : mUser.likeNotice);
        noticeList.add(TextUtils.isEmpty(mUser.activityNotice) ? "" : mUser.activityNotice);
        noticeList.add(TextUtils.isEmpty(mUser.systemNotice) ? "" : mUser.systemNotice);
        return noticeList;
    }

    @Override
    public void refresh() {
        // After onDestroy the adapter is null and this does nothing. Otherwise the adapter is told
        // its data changed; it still uses the user id it was built with.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAccountChanged() {
        // Redraws only the header. The pager keeps the user id it was created with in initData.
        refreshUserInfo();
    }

}
