/*
 * Marker type that exposes one shared instance, built from the package-private SentinelImpl.
 */
package com.loopeer.android.apps.gathertogether4android.marker;

public interface Sentinel {
    final Sentinel INSTANCE = new SentinelImpl();
}
