/*
 * Runnable that holds the login callback that created it; its run body does no work.
 */
package com.loopeer.android.apps.gathertogether4android.hxchat;

class EmptyRunnable implements Runnable {
    final ChatLoginCallback loginCallback;

    EmptyRunnable(ChatLoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void run() {
    }
}
