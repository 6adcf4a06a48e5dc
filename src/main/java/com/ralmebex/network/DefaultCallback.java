/*
 * Concrete BaseCallback that adds nothing, usable directly as a no-op callback.
 */
package com.ralmebex.network;

public class DefaultCallback<T> extends BaseCallback<T> {
}
