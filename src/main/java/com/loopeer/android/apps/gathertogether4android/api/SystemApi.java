/*
 * Declares the Retrofit calls for system lookups: labels, the city list, documents by type and
 * version info. getCities reads its reply straight into a String array, and getDocument and
 * getVersion send no credentials.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.ContentBody;
import com.loopeer.android.apps.gathertogether4android.model.Label;
import com.loopeer.android.apps.gathertogether4android.model.VersionInfo;
import com.loopeer.android.apps.gathertogether4android.model.enums.LabelType;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SystemApi {

    /**
     * label_type is a LabelType enum that Retrofit sends as its toString() text. city is an extra
     * parameter that MainApi.getLabels on the same path does not send, and it is omitted when
     * null.
     */
    @GET("/system/label")
    void getLabels(@Query("account_id") String accountId,
            @Query("token") String token,
            @Query("label_type") LabelType type,
            @Query("city") String city,
            ApiCallback<List<Label>> callback);

    @GET("/system/city")
    void getCities(@Query("account_id") String accountId,
                   @Query("token") String token,
                   ApiCallback<String[]> callback);

    @GET("/system/document")
    void getDocument(@Query("type") String type, ApiCallback<ContentBody> callback);

    @GET("/system/version")
    void getVersion(ApiCallback<VersionInfo> callback);
}
