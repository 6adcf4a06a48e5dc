/*
 * Empty package-private class used to create Sentinel.INSTANCE.
 */
package com.loopeer.android.apps.gathertogether4android.marker;

final class SentinelImpl implements Sentinel {
}
