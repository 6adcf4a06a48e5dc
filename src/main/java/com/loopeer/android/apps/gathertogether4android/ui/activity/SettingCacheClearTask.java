/*
 * Empties the app's cache directories off the main thread, then reports success and resets the
 * cache size label on the main thread.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.os.AsyncTask;
import android.os.Environment;

import com.loopeer.android.apps.gathertogether4android.R;

class SettingCacheClearTask extends AsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    SettingCacheClearTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.deleteRecursively(activity.getCacheDir());
        // The external cache is only touched when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.deleteRecursively(activity.getExternalCacheDir());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.showToast(activity.getString(R.string.clean_success));
        // The label is set to zero directly instead of measuring the directories again.
        activity.cleanCache.setText2("0.00MB");
    }
}
