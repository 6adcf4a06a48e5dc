package com.ralmebex.widget;

/**
 * Tells a refresh layout whether its content can still scroll up.
 */
public interface ViewDelegate {

    boolean canChildScrollUp();
}
