/*
 * Application base that, in onCreate, builds the subclass's ChatSdkHelper, stores it in a static
 * field, initialises it with this application and then starts Fresco. The id, password and logout
 * methods forward to that helper, so they need onCreate to have run first.
 */
package com.loopeer.android.librarys.hxlib;

import com.easemob.EMCallBack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralmebex.RalmeBex;

public abstract class HXApplication extends RalmeBex {

    //抽象出来的SDKhelper
    public static ChatSdkHelper instance2;

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = createHelper();
        instance2.onInit(this);
        Fresco.initialize(this);
    }

    protected abstract ChatSdkHelper createHelper();

    public String getHxId() {
        return instance2.getHxId();
    }

    public void setHxId(String hxId) {
        instance2.setHxId(hxId);
    }

    public void setPassword(String password) {
        instance2.setPassword(password);
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        instance2.logout(unbindDeviceToken, callback);
    }
}
