/*
 * Gson-mapped entity holding the account_id and token values of a response.
 */
package com.ralmebex.network;

import com.google.gson.annotations.SerializedName;

public class AccountToken extends BaseEntity {
    @SerializedName("account_id")
    public String mAccountId;
    @SerializedName("token")
    public String mToken;
}
