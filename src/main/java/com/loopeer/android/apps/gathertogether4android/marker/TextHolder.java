/*
 * A Blank marker that also carries a text string, which getText returns as given.
 */
package com.loopeer.android.apps.gathertogether4android.marker;

public class TextHolder implements Blank {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
