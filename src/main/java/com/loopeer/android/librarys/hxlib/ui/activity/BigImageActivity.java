package com.loopeer.android.librarys.hxlib.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.loopeer.android.librarys.hxlib.R;

/**
 * Shows the picture at the "uri" extra full screen. With "is_select_image" it asks to send it: the
 * send button returns RESULT_OK.
 */
public class BigImageActivity extends BaseHXActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ((ImageView) findViewById(R.id.image)).setImageURI((Uri) getIntent().getParcelableExtra("uri"));
        View send = findViewById(R.id.send);
        send.setVisibility(getIntent().getBooleanExtra("is_select_image", false) ? View.VISIBLE : View.GONE);
        send.setOnClickListener(this);
        findViewById(R.id.image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) setResult(RESULT_OK);
        finish();
    }
}
