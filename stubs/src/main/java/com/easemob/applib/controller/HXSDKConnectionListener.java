// Stand-in for the connection listener of the Easemob helper layer's HXSDKHelper: it hands a conflict or a removed
// account to the helper.
package com.easemob.applib.controller;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

class HXSDKConnectionListener implements EMConnectionListener {
    final HXSDKHelper helper;

    HXSDKConnectionListener(HXSDKHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int error) {
        if (error == EMError.USER_REMOVED) {
            helper.onCurrentAccountRemoved();
        } else if (error == EMError.CONNECTION_CONFLICT) {
            helper.onConnectionConflict();
        }
    }
}
