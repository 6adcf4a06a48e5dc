/*
 * Connection listener that resyncs the block list from the server each time the chat connection is
 * established; disconnects are ignored.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

import com.easemob.EMConnectionListener;

class HXConnectionListener implements EMConnectionListener {
    final BaseHXMainActivity activity;

    HXConnectionListener(BaseHXMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.syncBlackList();
    }

    @Override
    public void onDisconnected(int i) {
    }
}
