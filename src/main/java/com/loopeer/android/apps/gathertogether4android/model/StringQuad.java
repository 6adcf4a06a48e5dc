/*
 * Mutable holder for four strings with public fields and a no-argument constructor.
 */
package com.loopeer.android.apps.gathertogether4android.model;

public class StringQuad {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public StringQuad() {

    }
}
