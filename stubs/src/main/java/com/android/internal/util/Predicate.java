package com.android.internal.util;

/** Shim: Fresco links against this hidden framework interface, gone since Android 7 (and from android-all 35). */
public interface Predicate<T> {
    boolean apply(T t);
}
