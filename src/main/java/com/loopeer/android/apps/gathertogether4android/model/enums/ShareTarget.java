/*
 * Names three kinds of content; the constants carry no codes or labels.
 */
package com.loopeer.android.apps.gathertogether4android.model.enums;

public enum ShareTarget {

    EVENT,
    VENUE,
    CARD
}
