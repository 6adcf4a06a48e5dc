/*
 * Runs on the thread that ImageUploader starts. It prepares a Looper and begins the first upload,
 * then loop blocks the thread while it processes the thread's message queue.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.os.Looper;

import java.util.HashMap;

class UploadTask implements Runnable {

    final ImageUploader outer;

    final HashMap map;

    UploadTask(ImageUploader outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    @Override
    public void run() {
        Looper.prepare();
        outer.uploadNext(map);
        Looper.loop();
    }
}
