/*
 * When the submit menu item is tapped, builds a FeedReportBody from the intent's "extra_id", the
 * checked radio button's label and the trimmed reason, and sends it only if isValid accepts it.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api.params.FeedReportBody;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;

/**
 * Reports the post passed in with a chosen kind and, for "其它", a typed reason.
 */
public class ReportActivity extends SocialSportBaseActivity {

    private RadioGroup mReportType;
    private EditText mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mReportType = (RadioGroup) findViewById(R.id.report_type);
        mReason = (EditText) findViewById(R.id.edit_report_reason);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the submit action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            FeedReportBody body = new FeedReportBody();
            body.feedId = getIntent().getStringExtra("extra_id");
            // With no button checked the group reports -1, findViewById returns null for that id,
            // and content becomes null.
            RadioButton checked = (RadioButton) findViewById(mReportType.getCheckedRadioButtonId());
            body.content = checked == null ? null : checked.getText().toString();
            // Trimmed, so a reason made only of spaces is sent as an empty string.
            body.reason = mReason.getText().toString().trim();
            if (!body.isValid()) {
                showToast(R.string.report_empty);
            } else {
                ApiClient.getFeedApi().reportFeed(body, new ReportSuccessCallback(this));
            }
            // The item counts as handled whether or not the body was valid.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
