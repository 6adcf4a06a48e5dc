/*
 * Empty package-private class used to create Blank.INSTANCE.
 */
package com.loopeer.android.apps.gathertogether4android.marker;

final class BlankImpl implements Blank {
}
