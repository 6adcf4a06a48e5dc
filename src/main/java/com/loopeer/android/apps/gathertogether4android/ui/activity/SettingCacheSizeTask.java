/*
 * Measures the app's cache directories in the background and shows the total on SettingActivity's
 * cache label; the size travels through the activity's cacheSize field, since the task itself
 * returns nothing.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.AsyncTask;
import android.os.Environment;

import com.loopeer.android.apps.gathertogether4android.utils.DataFormatUtils;

class SettingCacheSizeTask extends AsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    SettingCacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Sums up the internal and, if mounted, the external cache directories
        activity.calculateCacheSize(activity.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.calculateCacheSize(activity.getExternalCacheDir());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread, so the view can be updated here; formatFileSize
        // turns the accumulated size into display text.
        activity.cleanCache.setText2(DataFormatUtils.formatFileSize(activity.cacheSize));
    }
}
