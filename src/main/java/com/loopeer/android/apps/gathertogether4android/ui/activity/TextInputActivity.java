package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.utils.LengthInputFilter;

/**
 * Edits one text under the caller's title and length limit, and returns it as
 * "extra_publish_desc".
 */
public class TextInputActivity extends SocialSportBaseActivity {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(Intent.EXTRA_TITLE));
        mEditText = (EditText) findViewById(R.id.edit_text_input);
        // LengthInputFilter counts a Chinese character as two, so the limit is doubled.
        mEditText.setFilters(new InputFilter[]{
                new LengthInputFilter(intent.getIntExtra("extra_desc_max_length", 0) * 2, true)});
        mEditText.setText(intent.getStringExtra("extra_publish_desc"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            Intent data = new Intent();
            data.putExtra("extra_publish_desc", mEditText.getText().toString());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
