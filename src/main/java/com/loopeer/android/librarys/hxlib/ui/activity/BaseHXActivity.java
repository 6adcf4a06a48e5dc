package com.loopeer.android.librarys.hxlib.ui.activity;

import com.ralmebex.ui.BaseActivity;

/**
 * Base of the chat screens.
 */
public class BaseHXActivity extends BaseActivity {
    /**
     * Runs before a typed message is sent; subclasses override it to get ready for sending.
     */
    protected void prepareSend() {
    }
}
