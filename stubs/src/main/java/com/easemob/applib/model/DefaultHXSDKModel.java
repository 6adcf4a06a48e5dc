// Stand-in for the Easemob helper layer's DefaultHXSDKModel: the model base that keeps the app context.
package com.easemob.applib.model;

import android.content.Context;

public abstract class DefaultHXSDKModel extends HXSDKModel {
    protected Context context;

    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
    }

    /** No speaker setting is offered, so voice messages play on the speaker. */
    @Override
    public boolean getSettingMsgSpeaker() {
        return true;
    }
}
