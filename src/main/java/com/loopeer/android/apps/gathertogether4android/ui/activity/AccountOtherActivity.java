/*
 * Shows another user's profile header, follow and fan counts, and a tabbed pager for the account
 * id that comes from the launching intent. If the intent has no id, it falls back to the signed-in
 * user's id. onCreate binds the layout and sets up the data source, toolbar and pager. It then
 * requests the account detail, and onResume requests it again each time the screen returns. A tap
 * on the follow button sends a follow or unfollow request. Chat is allowed only while the
 * following flag, set in showUserInfo, is true. The report menu and its dialog add the user to, or
 * remove them from, the chat SDK's blacklist.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowState;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowType;
import com.loopeer.android.apps.gathertogether4android.model.enums.Gender;
import com.loopeer.android.apps.gathertogether4android.model.enums.Owner;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.MyAccountPagerAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.view.MenuPopup;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;
import com.loopeer.android.librarys.hxlib.model.Contact;

/**
 * Implements MenuPopup.OnMenuClickListener so that the report popup opened by showMoreMenu calls
 * back into onOkClick and onCancelClick.
 */
public class AccountOtherActivity extends SocialSportBaseActivity implements MenuPopup.OnMenuClickListener {
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.user_icon)
    SimpleDraweeView mUserIcon;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.user_label)
    TextView mUserLabel;
    @Bind(R.id.user_signature)
    TextView mUserSignature;
    @Bind(R.id.user_share)
    TextView mUserShare;
    @Bind(R.id.user_follow)
    TextView mUserFollow;
    @Bind(R.id.user_fans)
    TextView mUserFans;
    @Bind(R.id.user_point)
    TextView mUserPoint;
    @Bind(R.id.top_layout)
    LinearLayout mTopLayout;
    @Bind(R.id.message_center)
    ImageView mMessageCenter;
    @Bind(R.id.message_notif)
    ImageView mMessageNotif;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout mAppbar;
    @Bind(R.id.main_content)
    CoordinatorLayout mMainContent;
    @Bind(R.id.user_other_follow_and_chat_layout)
    LinearLayout otherUserFollowLayout;
    @Bind(R.id.user_follow_other)
    TextView mUserFollowOther;
    @Bind(R.id.user_chat)
    TextView mUserChat;
    @Bind(R.id.user_sex)
    ImageView mUserSexIv;
    @Bind(R.id.iv_coachcert)
    ImageView mIvCoachcert;
    @Bind(R.id.header_layout)
    LinearLayout mHeaderLayout;

    /**
     * The user field is read by the click handlers, the menu and the blacklist dialog, and none of
     * the code shown here assigns it. Handlers that read it without a null check need the profile
     * to be set first.
     */
    UserProfile user;
    Context context;
    Owner accountType;
    private MainApi dataManager;
    String accountId;
    /**
     * Set from the last loaded profile and read by the chat and follow-toggle branches of onClick.
     * It starts false, so chat is refused until a profile that is already followed has been shown.
     */
    int pageType;
    boolean following = false;
    int fansNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account);
        // The account id must be set before initViewPager, which passes accountId to the adapter,
        // and before setupToolbar, which requests that account.
        initAccountId();
        // initData must come before setupToolbar because setupToolbar calls dataManager, which
        // initData assigns.
        initData();
        initToolbar();
        initViewPager();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the account detail again on every resume. Combined with the call in onCreate,
        // the first launch sends two requests.
        setupToolbar();
    }

    private void initAccountId() {
        // An intent with no extra gives null, and in that case the signed-in user's own id is
        // used.
        accountId = getIntent().getStringExtra("scaned_account_id");
        if (accountId == null) {
            accountId = AccountUtils.getUserId();
        }
    }

    private void initViewPager() {
        MyAccountPagerAdapter mAdapter = new MyAccountPagerAdapter(getSupportFragmentManager(), this, accountId);
        mViewpager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mViewpager);
    }

    private void initToolbar() {
        setHomeUpEnabled(true);
        setTitle(null);
        mMessageCenter.setImageDrawable(getResources().getDrawable(R.drawable.ic_report));
        // The bottom padding keeps the last pager content clear of the follow and chat bar, which
        // is sized by the account_follow_bottom_height dimension.
        mViewpager.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.account_follow_bottom_height));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind after the base class has torn
        // down.
        ButterKnife.unbind(this);
    }

    private void initData() {
        context = getApplicationContext();
        dataManager = ApiClient.getMainApi();
        accountType = Owner.OTHER;
    }

    void setupToolbar() {
        // The request carries the viewer's id and token along with the id of the account being
        // viewed. The result goes to AccountOtherLoadCallback, which is given this activity.
        dataManager.getAccountDetail(AccountUtils.getUserId(), AccountUtils.getToken(), accountId, new AccountOtherLoadCallback(this));
    }

    void followUser(String action) {
        // action is the FollowState string chosen in onClick. The callback receives it too, so it
        // can tell a follow from an unfollow. user.id is dereferenced here, so user must already
        // be set.
        dataManager.submitAccountFollow(AccountUtils.getUserId(), AccountUtils.getToken(), user.id, action,
                new AccountOtherFollowCallback(this, action));
    }

    /**
     * The parameter user shadows the field, and every view here is filled from the parameter.
     */
    void showUserInfo(UserProfile user) {
        otherUserFollowLayout.setVisibility(View.VISIBLE);
        mUserIcon.setImageURI(UriUtil.parseUriOrNull(user.avatar));
        mUserName.setText(user.nickname);
        // A null or empty label makes the view INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        mUserLabel.setVisibility(!TextUtils.isEmpty(user.label) ? View.VISIBLE : View.INVISIBLE);
        mUserLabel.setText(DataFormatUtils.keepFirstTwoFields(user.label));
        // The coach badge appears only when isCoach is exactly "1". Putting the literal first
        // means a null isCoach gives GONE instead of throwing.
        mIvCoachcert.setVisibility("1".equals(user.isCoach) ? View.VISIBLE : View.GONE);
        // If sex is neither MALE nor FEMALE, the image view keeps whatever it showed before.
        if (user.sex == Gender.MALE) {
            mUserSexIv.setImageResource(R.drawable.ic_sex_m);
        } else if (user.sex == Gender.FEMALE) {
            mUserSexIv.setImageResource(R.drawable.ic_sex_f);
        }
        mUserSignature.setText(user.summary);
        mUserShare.setText(DataFormatUtils.formatResource(R.string.label_share, user.feedCount));
        mUserFollow.setText(DataFormatUtils.formatResource(R.string.label_follow, user.followCount));
        mUserFans.setText(DataFormatUtils.formatResource(R.string.label_fans, user.fansCount));
        // initData always sets accountType to OTHER, so the points view is hidden here. Its text
        // is still set on the next line.
        if (accountType == Owner.OTHER) {
            mUserPoint.setVisibility(View.GONE);
            otherUserFollowLayout.setVisibility(View.VISIBLE);
        }
        mUserPoint.setText(DataFormatUtils.formatResource(R.string.label_point, user.scores));
        // isFollow must not be null, because equals is called on it. The flag computed here
        // controls the icon, the button text, chat access and the next follow action.
        following = (user.isFollow.equals(FollowStatus.FOLLOW_ALEADY.toString()));
        mUserFollowOther.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(following ? R.drawable.ic_follow_red : R.drawable.ic_follow_grey), null, null, null);
        mUserFollowOther.setText(following ? R.string.unfollow
                : R.string.follow);
    }

    @Override
    public void onOkClick() {
        // Only users with a complete profile can change the blacklist. Everyone else gets the
        // prompt to complete their profile.
        if (AccountUtils.isProfileComplete()) {
            // The dialog message depends on the current blacklist state. A user already on the
            // list is offered removal.
            showBlacklistDialog(this, getString(isInBlackList(user.username) ? R.string.remove_from_black_list : R.string.add_black_not_msg));
        } else {
            ActivityLauncher.showPerfectInfoDialog(this);
        }
    }

    private void showBlacklistDialog(Context context, String message) {
        final AlertDialog.Builder blacklistDialog = new AlertDialog.Builder(context);
        blacklistDialog.setMessage(message);
        // The positive button carries the cancel label and only dismisses. The negative button
        // carries the ok label and performs the change.
        blacklistDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Membership is checked again when ok is pressed, so the action matches the state
                // at that moment, not the state when the dialog opened.
                if (isInBlackList(user.username)) {
                    removeFromBlackList(user.username, user.nickname);
                } else {
                    addToBlackList(user.username, user.nickname);
                }
            }
        }).show();
    }


    @Override
    public void onCancelClick() {
    }

    /**
     * user_point is wired here but falls to default and does nothing. user_icon, user_share,
     * user_follow and user_fans check user for null.
     */
    @OnClick({R.id.user_icon, R.id.user_follow, R.id.user_fans, R.id.user_share, R.id.user_point, R.id.message_center, R.id.user_chat, R.id.user_follow_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_icon:
                if (user != null) {
                    ActivityLauncher.openPersonInfo(this, user.id);
                }
                break;
            case R.id.user_share:
                if (user != null) {
                    ActivityLauncher.openFeed(this, user.id, "");
                }
                break;
            case R.id.user_follow:
                if (user != null) {
                    ActivityLauncher.openFollowUserList(this, ActivityLauncher.UserListType.FOLLOW_LIST, user, FollowType.FOLLOW);
                }
                break;
            case R.id.user_fans:
                if (user != null) {
                    ActivityLauncher.openFollowUserList(this, ActivityLauncher.UserListType.FOLLOW_LIST, user, FollowType.FANS);
                }
                break;
            case R.id.message_center:
                showMoreMenu();
                break;
            case R.id.user_chat:
                // Chat opens only while following is true, and otherwise a toast explains that the
                // user must follow first.
                if (following) {
                    startChat();
                } else {
                    showToastRes(R.string.follow_other_chat);
                }
                break;
            case R.id.user_follow_other:
                if (AccountUtils.isProfileComplete()) {
                    // Sends the opposite of the current state: FOLLOW_NOT while following, FOLLOW
                    // otherwise.
                    followUser(following ? FollowState.FOLLOW_NOT.toString() : FollowState.FOLLOW.toString());
                } else {
                    ActivityLauncher.showPerfectInfoDialog(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the profile into a Contact and saves it through the app instance before the chat
     * opens. user must be non-null here, because no null check is made.
     */
    private void startChat() {
        Contact contact = new Contact();
        contact.id = user.id;
        contact.nick = user.nickname;
        contact.username = user.username;
        contact.avatar = user.avatar;
        contact.phone = user.phone;
        GatherTogetherApp.instance2.saveContact(contact);
        ActivityLauncher.openChat(this, user.username);
    }

    /**
     * Returns early before any profile is set, so the report button does nothing until user is
     * assigned.
     */
    private void showMoreMenu() {
        if (user == null) {
            return;
        }
        MenuPopup menuPopup = new MenuPopup(this);
        // The ok text switches between removing from and adding to the blacklist, based on the
        // username's current membership.
        menuPopup.setOkText(getString(isInBlackList(user.username) ? R.string.remove_from_black_list : R.string.add_to_black_list));
        menuPopup.setMenuClickListener(this);
        menuPopup.show();
    }

    /**
     * Blacklist membership is checked by username, not by id, against the usernames held by the
     * chat SDK's contact manager.
     */
    final boolean isInBlackList(String uid) {
        return EMContactManager.getInstance().getBlackListUsernames().contains(uid);
    }

    private void addToBlackList(final String username, final String msg) {
        try {
            // The false argument is passed to the SDK unchanged. Success and failure each show
            // their own toast, and a failure's stack trace is also printed.
            EMContactManager.getInstance().addUserToBlackList(username, false);
            showToast("加入黑名单成功");
        } catch (EaseMobException e) {
            e.printStackTrace();
            showToast("加入黑名单失败");
        }
    }

    /**
     * This method is the reverse of addToBlackList, and msg goes unused in both. A failure shows a
     * toast and prints the stack trace.
     */
    final void removeFromBlackList(final String username, final String msg) {
        try {
            EMContactManager.getInstance().deleteUserFromBlackList(username);
            showToast("从黑名单移除成功");
        } catch (EaseMobException e) {
            e.printStackTrace();
            showToast("从黑名单移除失败");
        }
    }
}
