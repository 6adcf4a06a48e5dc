/*
 * Holds at most one screen wake lock in a static field. acquire releases any lock already held
 * before it creates a new one that turns the screen on. release frees the lock and clears the
 * field, so calling it again, or before any acquire, does nothing.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockUtils {


    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit, ACQUIRE_CAUSES_WAKEUP turns the screen
        // on at once, and ON_AFTER_RELEASE lets it stay on briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "ConfPlus");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
