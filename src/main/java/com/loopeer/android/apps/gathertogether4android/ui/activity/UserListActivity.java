package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Applicant;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowType;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.EnrollAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.FollowAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * Paged list of people: an event's participants (ENROLL_LIST), or the accounts a user follows or
 * its fans (FOLLOW_LIST), as ActivityLauncher.openUserList / openFollowUserList put them.
 */
public class UserListActivity extends SingleListBaseActivity<Applicant> {
    private MainApi mainApi;
    private ActivityLauncher.UserListType listType;
    private String eventId;
    private String accountId;
    private FollowType followType;

    @Override
    public Object getKey(Applicant applicant) {
        return applicant.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainApi = ApiClient.getMainApi();
        Intent intent = getIntent();
        listType = (ActivityLauncher.UserListType) intent.getSerializableExtra("extra_user_list_type");
        eventId = intent.getStringExtra("extra_event_id");
        followType = (FollowType) intent.getSerializableExtra("extra_follow_type");
        accountId = intent.getStringExtra("scaned_account_id");
        setTitle(listType == ActivityLauncher.UserListType.ENROLL_LIST ? R.string.label_enroll_list
                : followType == FollowType.FANS ? R.string.label_fans_list : R.string.label_follow_list);
        setDividerEnabled(true);
    }

    @Override
    protected ArrayListAdapter<Applicant> createAdapter() {
        return listType == ActivityLauncher.UserListType.ENROLL_LIST ? new EnrollAdapter(this) : new FollowAdapter(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        setEmptyTextRes(R.string.empty_user_list);
    }

    @Override
    public void requestPage(String page, String pageSize) {
        if (listType == ActivityLauncher.UserListType.ENROLL_LIST) {
            mainApi.getActivityApplicants(AccountUtils.getUserId(), AccountUtils.getToken(), eventId, page, pageSize, getPaginator());
        } else {
            mainApi.getAccountFollowList(AccountUtils.getUserId(), AccountUtils.getToken(), accountId, followType.toString(),
                    page, pageSize, getPaginator());
        }
    }
}
