/*
 * Declares the Retrofit calls for the social feed: posting, reporting, liking, deleting, listing,
 * searching and reading feeds, plus searching accounts and fetching activity names. Reads use
 * query parameters, and the paged lists deliver into PagedRequest callbacks rather than
 * ApiCallback. Writes send either a JSON body object (submitFeed, reportFeed) or form fields.
 * Every call except submitFeed and reportFeed passes account_id and token explicitly; those two
 * send only what their body objects hold.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.ralmebex.network.PagedRequest;
import com.loopeer.android.apps.gathertogether4android.api.params.FeedReportBody;
import com.loopeer.android.apps.gathertogether4android.api.params.FeedSubmitBody;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Category;
import com.loopeer.android.apps.gathertogether4android.model.Feed;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FeedApi {
    @POST("/feed/submit")
    void submitFeed(@Body FeedSubmitBody body, ApiCallback callback);

    @POST("/feed/report")
    void reportFeed(@Body FeedReportBody body, ApiCallback callback);

    /**
     * Only the credentials are sent, as form fields in a POST body; no paging or filter arguments
     * are involved.
     */
    @FormUrlEncoded
    @POST("/feed/threeFeed")
    void getThreeFeed(@Field("account_id") String accountId,
                      @Field("token") String token,
                      ApiCallback callback);

    /**
     * condition and scan_account_id are sent only when non-null, and the coordinates are boxed
     * Doubles for the same reason. Passing null for any of them drops it from the query instead of
     * sending an empty value.
     */
    @GET("/feed/list")
    void getFeedList(@Query("account_id") String accountId,
                      @Query("token") String token,
                      @Query("longitude") Double longitude,
                      @Query("latitude") Double latitude,
                      @Query("condition") String condition,
                      @Query("scan_account_id") String scanAccountId,
                      @Query("page") String page,
                      @Query("page_size") String pageSize,
                      PagedRequest<Feed> callback);

    @GET("/feed/detail")
    void getFeedDetail(@Query("account_id") String accountId,
                         @Query("token") String token,
                         @Query("feed_id") String feedId,
                         ApiCallback<Feed> callback);

    /**
     * like_type goes in the form body as text, so the single path carries whichever like action
     * that value selects.
     */
    @FormUrlEncoded
    @POST("/feed/like")
    void likeFeed(@Field("account_id") String accountId,
                       @Field("token") String token,
                       @Field("feed_id") String feedId,
                       @Field("like_type") String likeType,
                       ApiCallback callback);

    /**
     * Lives under /feed but pages UserProfile items, not feeds. distance and sex are passed
     * through as given strings, and null ones are omitted.
     */
    @GET("/feed/accountSearch")
    void searchAccounts(@Query("account_id") String accountId,
                        @Query("token") String token,
                        @Query("distance") String distance,
                        @Query("sex") String sex,
                        @Query("longitude") Double longitude,
                        @Query("latitude") Double latitude,
                        @Query("page") String page,
                        @Query("page_size") String pageSize,
                        PagedRequest<UserProfile> callback);

    /**
     * Unlike the venue and activity searches, this one sends no city or coordinates, only the
     * content text and paging.
     */
    @GET("/feed/search")
    void searchFeeds(@Query("account_id") String accountId,
                           @Query("token") String token,
                           @Query("content") String content,
                           @Query("page") String page,
                           @Query("page_size") String pageSize,
                           PagedRequest<Feed> callback);

    /**
     * The reply is one unpaged List of Category, and the call takes no page arguments.
     */
    @GET("/feed/activityNames")
    void getActivityNames(@Query("account_id") String accountId,
                         @Query("token") String token,
                         ApiCallback<List<Category>> callback);

    /**
     * Deletion is form-encoded and names only feed_id besides the credentials.
     */
    @FormUrlEncoded
    @POST("/feed/delete")
    void deleteFeed(@Field("account_id") String accountId,
                    @Field("token") String token,
                    @Field("feed_id") String feedId,
                    ApiCallback callback);

}
