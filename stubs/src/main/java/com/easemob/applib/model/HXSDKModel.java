// Stand-in for the Easemob helper layer's HXSDKModel: the chat settings the helper reads.
package com.easemob.applib.model;

public abstract class HXSDKModel {
    public abstract boolean getSettingMsgSpeaker();

    public abstract boolean getUseHXRoster();

    public abstract boolean isDebugMode();

    public abstract String getAppProcessName();
}
