package com.loopeer.android.apps.gathertogether4android.model.enums;

/**
 * Type of Activity2.updateStatus. No code reads a value of it.
 */
public enum UpdateStatus {
}
