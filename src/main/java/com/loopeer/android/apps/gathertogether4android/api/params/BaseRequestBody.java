/*
 * Base for request bodies that carry the current account id and token, read from AccountUtils when
 * the object is built, not when it is sent; isValid exposes each subclass's checkValid rule.
 */
package com.loopeer.android.apps.gathertogether4android.api.params;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.network.BaseEntity;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

public abstract class BaseRequestBody extends BaseEntity {
    @SerializedName("account_id")
    public String accountId;

    public String token;

    BaseRequestBody() {
        accountId = AccountUtils.getUserId();
        token = AccountUtils.getToken();
    }

    protected abstract boolean checkValid();

    public boolean isValid() {
        return checkValid();
    }
}
