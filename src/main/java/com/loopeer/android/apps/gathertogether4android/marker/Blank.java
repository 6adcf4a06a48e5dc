/*
 * Marker type that exposes one shared instance, built from the package-private BlankImpl.
 */
package com.loopeer.android.apps.gathertogether4android.marker;

public interface Blank {
    final Blank INSTANCE = new BlankImpl();

}
