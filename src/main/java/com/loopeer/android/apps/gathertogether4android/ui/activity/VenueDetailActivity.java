/*
 * Shows a venue's details as a header above a paged list of comments on that venue. Each page
 * request fetches one page of comments through the paginator and also re-requests the venue detail
 * through a load callback. updateList then pushes the comment items and the current venue into the
 * adapter's header. The comment button opens the comment editor for a result, and RESULT_OK for
 * request 20005 refreshes the list. The location menu item opens a map at the venue's coordinates
 * once the venue has loaded.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmebex.ui.PagedRecyclerActivity;
import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.VenueCommentAdapter;
import com.loopeer.android.apps.gathertogether4android.ui.decoration.LinearItemDecoration;
import com.loopeer.android.apps.gathertogether4android.ui.view.SendCommentView;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public class VenueDetailActivity extends PagedRecyclerActivity {
    private String venueId;
    private VenueApi venueApi;
    private CommunityApi commentApi;

    @Bind(R.id.comment)
    public EditText mComment;
    @Bind(R.id.btn_comment)
    LinearLayout mCommentLayout;
    @Bind(R.id.send)
    public Button mSend;
    @Bind(R.id.send_comment)
    public SendCommentView mSendCommentView;
    @Bind(R.id.venue_detail_viewswitcher)
    public ViewSwitcher mVenueDetailViewswitcher;

    VenueCommentAdapter commentAdapter;
    Venue venue;

    /**
     * Uses the comment's id as the item key.
     */
    @Override
    public Object getKey(Object o) {
        return getVenueId((Comment) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; findRequiredView throws if a bound id is not in the
        // current content view.
        ButterKnife.bind(this);
        initServices();
        readIntent();
        setupActionBar();
    }

    private void initServices() {
        venueApi = ApiClient.getVenueApi();
        commentApi = ApiClient.getCommunityApi();
    }

    private void readIntent() {
        // The id from the intent is sent with both the comment and the venue detail requests.
        venueId = getIntent().getStringExtra("extra_id");
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle(R.string.label_venue_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_venue_detail, menu);
        return true;
    }

    // Always uses the venue detail layout, whatever layout is passed in.
    @Override
    public void setContentView(int layoutResId) {
        // Ignores the passed id, so any base-class call gets this screen's layout with the comment
        // input and view switcher.
        super.setContentView(R.layout.activity_venue_detail);
    }

    @Override
    protected ArrayListAdapter<Comment> createAdapter() {
        // Kept in a field so updateList can set the venue header on the same adapter.
        commentAdapter = new VenueCommentAdapter(this);
        return commentAdapter;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        this.getRecyclerView().addItemDecoration(new LinearItemDecoration(this, 1, 0));
        this.setEmptyTextRes(R.string.empty_venue_detail);
    }

    // Shows the soft keyboard for the reply input.
    public void openCommentInput() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public Object getVenueId(Comment o) {
        return o.id;
    }

    @Override
    public void requestPage(String offset, String limit) {
        // Comments for this venue are paged through the paginator callback. The venue detail is
        // requested again with every page, not just the first.
        commentApi.getComments(AccountUtils.getUserId(), AccountUtils.getToken(), EventType.VENUE.toString(), null, venueId, null, offset, limit, getPaginator());
        venueApi.getVenueDetail(AccountUtils.getUserId(), AccountUtils.getToken(), this.venueId, new VenueDetailLoadCallback(this));
    }

    @Override
    protected void updateList() {
        super.updateList();
        // Skips touching the adapter and views once the activity is finishing.
        if (!isFinishing()) {
            commentAdapter.setItems(items);
            // venue is whatever the detail callback has stored so far and may still be null.
            commentAdapter.setHeader(venue);
            this.showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After the comment editor returns RESULT_OK, onRefresh reloads the list.
                case 20005:
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_location:
                // The map action does nothing until the venue detail has loaded.
                if (null != venue) {
                    Location location = new Location();
                    location.longitude = venue.longitude;
                    location.latitude = venue.latitude;
                    ActivityLauncher.openMap(this, location);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btn_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
                // Users with an incomplete profile get the profile dialog instead of the comment
                // editor.
                if (AccountUtils.isProfileComplete()) {
                    ActivityLauncher.openWriteCommentForResult(this, venueId);
                } else {
                    ActivityLauncher.showPerfectInfoDialog(this);
                }
                break;
        }
    }
}
