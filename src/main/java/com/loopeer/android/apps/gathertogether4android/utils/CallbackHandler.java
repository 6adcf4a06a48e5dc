package com.loopeer.android.apps.gathertogether4android.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers upload results on the thread whose Looper it was created on. what = 1 means success, 2
 * means failure, and other values are ignored.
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
                callback.onSuccess();
                break;
            case 2:
                callback.onFailure();
                break;
        }
    }

    public void sendSuccess() {
        Message success = new Message();
        success.what = 1;
        sendMessage(success);
    }

    public void sendFailure() {
        Message failure = new Message();
        failure.what = 2;
        sendMessage(failure);
    }
}
