/*
 * Declares the Retrofit calls for activities and their sign-ups: listing, searching, hot lists,
 * detail, creating, editing, updating and cancelling activities, plus listing, cancelling and
 * paying for applications. Each method is void and takes a callback last, so the implementation
 * Retrofit builds runs the request asynchronously and hands the reply to that callback, parsed
 * into the callback's generic type. Seven calls identify the user with an account_id and token
 * pair. The other four (score pay, submit, update, edit and pay) carry no separate credentials and
 * serialize a params object as the request body instead.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.google.gson.JsonObject;
import com.ralmebex.network.PagedRequest;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityEditBody;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityPayBody;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityUpdateBody;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.JoinRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ActivityApi {

    /**
     * Although this is a POST, all four values travel in the URL query string rather than in a
     * body. The Object callback type asks for no specific reply model.
     */
    @POST("/activityApply/cancel")
    void cancelActivityApply(@Query("account_id") String accountId,
                             @Query("token") String token,
                             @Query("activity_id") String activityId,
                             @Query("order_id") String orderId,
                             ApiCallback<Object> callback);

    /**
     * page and page_size are strings sent as query text. MainApi.getActivityApplicants uses the
     * same path but reads Applicant pages through a PagedRequest, while this one reads a single
     * List of JoinRequest, so a change to the server's reply affects both.
     */
    @GET("/activityApply/list")
    void getActivityApplicants(@Query("account_id") String accountId,
                               @Query("token") String token,
                               @Query("activity_id") String activityId,
                               @Query("page") String page,
                               @Query("page_size") String pageSize,
                               ApiCallback<List<JoinRequest>> callback);

    /**
     * Sends the same ActivityPayBody as payActivityApply, but only payActivityApply asks for a
     * JsonObject reply.
     */
    @POST("/activityApply/scorePay")
    void payActivityByScore(@Body ActivityPayBody body, ApiCallback callback);

    @GET("/activity/detail")
    void getActivityDetail(@Query("account_id") String accountId,
                     @Query("token") String token,
                     @Query("activity_id") String activityId,
                     ApiCallback<Activity2> callback);

    /**
     * Longitude and latitude are boxed Doubles, so passing null leaves them out of the query,
     * because Retrofit skips null query values, instead of sending zero.
     */
    @GET("/activity/hotList")
    void getHotActivities(@Query("account_id") String accountId,
                          @Query("token") String token,
                          @Query("longitude") Double longitude,
                          @Query("latitude") Double latitude,
                          ApiCallback<List<Activity2>> callback);

    /**
     * submitActivity and editActivity share ActivityEditBody, while updateActivity takes its own
     * ActivityUpdateBody. A field added to one body type therefore does not reach the other path.
     */
    @POST("/activity/submit")
    void submitActivity(@Body ActivityEditBody body, ApiCallback callback);

    @POST("/activity/update")
    void updateActivity(@Body ActivityUpdateBody body, ApiCallback callback);

    @POST("/activity/edit")
    void editActivity(@Body ActivityEditBody body, ApiCallback callback);

    @POST("/activity/cancel")
    void cancelActivity(@Query("account_id") String accountId,
                                 @Query("token") String token,
                                 @Query("activity_id") String activityId,
                                 ApiCallback<Object> callback);

    @POST("/activityApply/pay")
    void payActivityApply(@Body ActivityPayBody body, ApiCallback<JsonObject> callback);

    /**
     * Every filter here is optional in the same way: a null label_id, activity_time, sex,
     * activity_type or coordinate is dropped from the query. Results go to a PagedRequest rather
     * than an ApiCallback.
     */
    @GET("/activity/list")
    void getActivityList(@Query("account_id") String accountId,
                         @Query("token") String token,
                         @Query("city") String city,
                         @Query("longitude") Double longitude,
                         @Query("latitude") Double latitude,
                         @Query("label_id") String labelId,
                         @Query("activity_time") String atcTime,
                         @Query("sex") String sex,
                         @Query("activity_type") String atcType,
                         @Query("page") String page,
                         @Query("page_size") String pageSize,
                         PagedRequest<Activity2> callback);

    /**
     * content carries the search keywords. City and position are sent exactly as in
     * getActivityList, and null ones are omitted.
     */
    @GET("/activity/search")
    void searchActivities(@Query("account_id") String accountId,
                          @Query("token") String token,
                          @Query("city") String city,
                          @Query("longitude") Double longitude,
                          @Query("latitude") Double latitude,
                          @Query("content") String keywords,
                          @Query("page") String page,
                          @Query("page_size") String pageSize,
                          PagedRequest<Activity2> callback);

}
