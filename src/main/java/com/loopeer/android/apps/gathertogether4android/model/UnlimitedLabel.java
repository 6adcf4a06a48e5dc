/*
 * Sentinel label whose only state is the fixed no-limit name; it backs Label.ALL.
 */
package com.loopeer.android.apps.gathertogether4android.model;

final class UnlimitedLabel extends Label {
    UnlimitedLabel() {
        this.name = "不限";
    }
}
