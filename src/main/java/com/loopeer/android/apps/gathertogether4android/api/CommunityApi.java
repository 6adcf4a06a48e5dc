/*
 * Declares the Retrofit calls for adverts, carousels and comments. Listing and submitting comments
 * both take a comment_type plus activity_id, venue_id and feed_id. Retrofit leaves out any
 * argument passed as null, so ids that do not apply can be passed as null.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.ralmebex.network.PagedRequest;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Comment;
import com.loopeer.android.apps.gathertogether4android.model.NamedImage;
import com.loopeer.android.apps.gathertogether4android.model.RelatedItem;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CommunityApi {

    /**
     * This is the only call here with no credentials or parameters. Its reply is parsed as a
     * single NamedImage, not a list.
     */
    @GET("/advert/list")
    void getAdvertList(ApiCallback<NamedImage> callback);

    @GET("/carousel/list")
    void getCarousels(@Query("account_id") String accountId, @Query("token") String token, @Query("relation_type") String relationType, ApiCallback<List<RelatedItem>> callback);

    @GET("/comment/list")
    void getComments(@Query("account_id") String accountId, @Query("token") String token, @Query("comment_type") String commentType,
                     @Query("activity_id") String activityId, @Query("venue_id") String venueId, @Query("feed_id") String feedId,
                     @Query("page") String page, @Query("page_size") String pageSize, PagedRequest<Comment> callback);

    /**
     * All fields go in a form-encoded body. image takes an id string rather than file data, and
     * null fields such as reply_account_id are left out.
     */
    @FormUrlEncoded
    @POST("/comment/submit")
    void submitComment(@Field("account_id") String accountId, @Field("token") String token, @Field("content") String content, @Field("comment_type") String commentType,
                     @Field("activity_id") String activityId, @Field("venue_id") String venueId, @Field("feed_id") String feedId, @Field("image") String imageId, @Field("star") String star,
                     @Field("reply_account_id") String replyAccountId, ApiCallback callback);

    /**
     * Identifies the comment only by comment_id, sent alongside the caller's credentials.
     */
    @FormUrlEncoded
    @POST("/comment/delete")
    void deleteComment(@Field("account_id") String accountId, @Field("token") String token,  @Field("comment_id") String commentId, ApiCallback callback);

}
