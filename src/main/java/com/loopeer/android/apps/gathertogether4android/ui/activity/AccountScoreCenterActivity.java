/*
 * Shows the signed-in user's score total and a per-category breakdown, and offers a menu link to
 * the score rules. onCreate binds the layout, takes the cached user and the API client, and then
 * calls setupToolbar. setupToolbar shows the stored total and requests the score list. The load
 * callback is given this activity, and showScoreItems places the eight values in the list rows.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.util.List;

/**
 * Each SeparateListItem row shows one score category, and showScoreItems fills its second text.
 */
public class AccountScoreCenterActivity extends SocialSportBaseActivity {

    @Bind(R.id.user_point)
    TextView mUserPoint;
    @Bind(R.id.publish_score)
    SeparateListItem mPublishScore;
    @Bind(R.id.join)
    SeparateListItem mJoin;
    @Bind(R.id.consume)
    SeparateListItem mConsume;
    @Bind(R.id.publish_share)
    SeparateListItem mPublishShare;
    @Bind(R.id.third_share)
    SeparateListItem mThirdShare;
    @Bind(R.id.comment)
    SeparateListItem mComment;
    @Bind(R.id.register)
    SeparateListItem mRegister;
    @Bind(R.id.fillup_profile)
    SeparateListItem mFillupProfile;

    private MenuItem pointRuleItem;
    private MainApi dataManager;
    private UserProfile user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_score_center);
        dataManager = ApiClient.getMainApi();
        // user comes from AccountUtils and must be non-null, because setupToolbar reads its scores
        // and id straight away.
        user = AccountUtils.getUser();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_point_rule, menu);
        pointRuleItem = menu.findItem(R.id.action_point_rule);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen, and the rule item opens the score rules
        // page. Any other item is still reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_point_rule:
                ActivityLauncher.openScoreRule(this);
                break;
        }
        return true;
    }

    private void setupToolbar() {
        // A progress indicator is shown before the request starts.
        showProgress("");
        mUserPoint.setText(user.scores);
        // The score list is requested with the user's id and token. The total shown above comes
        // from the cached profile, not from this response.
        dataManager.getScoreList(user.id, AccountUtils.getToken(), new AccountScoreCenterLoadCallback(this));
    }

    /**
     * The list must hold at least eight entries, in this order: publish, join, consume, share,
     * third-party share, comment, register, complete profile. A shorter list throws
     * IndexOutOfBoundsException at the first missing index.
     */
    void showScoreItems(List<String> score_point_list) {
        mPublishScore.setText2(score_point_list.get(0).toString());
        mJoin.setText2(score_point_list.get(1).toString());
        mConsume.setText2(score_point_list.get(2).toString());
        mPublishShare.setText2(score_point_list.get(3).toString());
        mThirdShare.setText2(score_point_list.get(4).toString());
        mComment.setText2(score_point_list.get(5).toString());
        mRegister.setText2(score_point_list.get(6).toString());
        mFillupProfile.setText2(score_point_list.get(7).toString());
    }
}
