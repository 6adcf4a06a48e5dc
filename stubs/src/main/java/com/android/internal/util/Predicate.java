// Stand-in for the framework's hidden Predicate interface: the interface Fresco links against, which android-all 35 lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
