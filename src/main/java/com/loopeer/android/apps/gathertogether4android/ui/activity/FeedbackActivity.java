package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

/**
 * Sends the typed feedback and an optional contact; FeedbackCallback thanks and closes.
 */
public class FeedbackActivity extends SocialSportBaseActivity {

    private EditText mEditContent;
    private EditText mEditContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mEditContent = (EditText) findViewById(R.id.edit_feedback_content);
        mEditContact = (EditText) findViewById(R.id.edit_feedback_contact);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            String content = mEditContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast(R.string.feedback_empty);
            } else {
                ApiClient.getMainApi().submitFeedback(AccountUtils.getUserId(), AccountUtils.getToken(),
                        content, mEditContact.getText().toString(), new FeedbackCallback(this));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
