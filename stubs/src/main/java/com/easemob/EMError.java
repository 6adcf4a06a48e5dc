// Stand-in for the Easemob chat SDK's EMError: the stand-in's own codes with which EMConnectionListener.onDisconnected
// reports why a session ended.
package com.easemob;

public class EMError {
    /** The same account logged in on another device. */
    public static final int CONNECTION_CONFLICT = 1;
    /** The account was removed on the server. */
    public static final int USER_REMOVED = 2;
}
