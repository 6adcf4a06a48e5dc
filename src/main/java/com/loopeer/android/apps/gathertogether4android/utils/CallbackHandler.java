package com.loopeer.android.apps.gathertogether4android.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers upload results on the thread whose Looper it was created on. what = 1 means an upload
 * starts, 2 means the uploads are complete, and other values are ignored.
 */
public class CallbackHandler extends Handler {
    private ImageUploader.UploadCallback callback;

    public CallbackHandler(ImageUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                callback.onStart();
                break;
            case 2:
                callback.onComplete();
                break;
        }
    }

    public void sendStart() {
        Message start = new Message();
        start.what = 1;
        sendMessage(start);
    }

    public void sendComplete() {
        Message complete = new Message();
        complete.what = 2;
        sendMessage(complete);
    }
}
