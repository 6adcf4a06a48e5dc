package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralmebex.ui.adapter.ArrayListAdapter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.enums.AuditStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.EnrollStatus;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.ui.adapter.EventCommentAdapter;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.util.Timer;

/**
 * An event with its participants and comments. The left header button runs the action the
 * event's state offers (enrol, pay, cancel the enrolment or ask for a refund, cancel one's own
 * event); the owner can also edit it from the menu.
 */
public class EventDetailActivity extends SimpleCommentActivity implements RecyclerView.OnChildAttachStateChangeListener {

    private static final long REFRESH_PERIOD = 60000L;

    EventCommentAdapter adapter;
    Activity2 event;
    private String eventId;
    private ActivityApi activityApi;
    private Timer refreshTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventId = getIntent().getStringExtra("extra_id");
        activityApi = ApiClient.getActivityApi();
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.label_event_detail);
        mComment.setOnBackKeyListener(new EventDetailHintListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getRecyclerView().addOnChildAttachStateChangeListener(this);
        showProgress("");
        loadEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTimer = new Timer(true);
        refreshTimer.schedule(new RefreshTimerTask(this), REFRESH_PERIOD, REFRESH_PERIOD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshTimer.cancel();
    }

    // Back from enrolment, payment or editing: the event's state may have changed.
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    protected EventType getCommentType() {
        return EventType.EVENT;
    }

    @Override
    protected String getSubjectId() {
        return eventId;
    }

    @Override
    protected ArrayListAdapter<Comment> createAdapter() {
        adapter = new EventCommentAdapter(this);
        return adapter;
    }

    private void loadEvent() {
        activityApi.getActivityDetail(AccountUtils.getUserId(), AccountUtils.getToken(), eventId, new EventDetailLoadCallback(this));
        activityApi.getActivityApplicants(AccountUtils.getUserId(), AccountUtils.getToken(), eventId, "1",
                String.valueOf(getResources().getInteger(R.integer.max_avatar_count)), new EventDetailCommentsCallback(this));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadEvent();
    }

    void updateEventViews() {
        updateActionViews();
    }

    void updateActionViews() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_detail, menu);
        menu.findItem(R.id.action_edit).setVisible(event != null && event.isOwner()
                && !AuditStatus.CANCELLED.equals(event.status) && !AuditStatus.FINISHED.equals(event.status));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            showConfirm(R.string.event_edit_confirm, new EventActionClickListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The header's buttons live in the list, so they get their listener when the row is attached.
    @Override
    public void onChildViewAttachedToWindow(View view) {
        View left = view.findViewById(R.id.btn_left);
        if (left != null) {
            left.setOnClickListener(this);
            view.findViewById(R.id.btn_right).setOnClickListener(this);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                if (event != null) {
                    onActionClick();
                }
                break;
            case R.id.btn_right:
                mComment.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mComment, 0);
                break;
            default:
                super.onClick(view);
        }
    }

    private void onActionClick() {
        if (event.isOwner()) {
            showConfirm(R.string.event_cancel_confirm, new EventCancelDialogListener(this));
            return;
        }
        switch (event.enrollStatus) {
            case UNENROLLED:
            case REFUNDED:
                if (event.isFull()) {
                    Toast.makeText(this, R.string.event_full, Toast.LENGTH_SHORT).show();
                } else {
                    ActivityLauncher.openEnroll(this, event);
                }
                break;
            case UNPAID:
                ActivityLauncher.openPay(this, ShareTarget.EVENT, ActivityPayBody.fromActivity(event));
                break;
            case ENROLLED:
            case PAID:
                if (!event.canCancel()) {
                    Toast.makeText(this, R.string.event_cancel_limit, Toast.LENGTH_SHORT).show();
                } else {
                    showConfirm(event.enrollStatus == EnrollStatus.PAID && event.isPayOnline() ? R.string.event_refund_confirm
                            : event.hasCancelledOnce() ? R.string.event_enroll_cancel_last : R.string.event_enroll_cancel_confirm,
                            new EventDetailDialogListener(this));
                }
                break;
            default:
                break;
        }
    }

    private void showConfirm(int message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Cancels the enrolment; for an event paid online this asks for the refund.
     */
    void onDialogConfirmed() {
        activityApi.cancelActivityApply(AccountUtils.getUserId(), AccountUtils.getToken(), event.id, event.orderId, new EventStatusCallback(this));
    }

    void cancelEvent() {
        showProgress("");
        activityApi.cancelActivity(AccountUtils.getUserId(), AccountUtils.getToken(), event.id, new EventCancelCallback(this));
    }
}
