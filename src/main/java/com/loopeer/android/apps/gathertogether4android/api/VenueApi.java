/*
 * Declares the Retrofit calls for venues and their bookings: listing, searching and reading
 * venues, reading bookable time slots, and submitting, paying for, reading and refunding a
 * booking. submitVenueBook and getVenueBookDetail both read the reply as an Order, and
 * refundVenueBook and getVenueBookDetail both name the booking by venue_book_id. The read calls
 * send credentials in the query string, submit and pay post JSON body objects, and refund posts
 * form fields.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.google.gson.JsonObject;
import com.ralmebex.network.PagedRequest;
import com.loopeer.android.apps.gathertogether4android.api.params.PayOrderFactory;
import com.loopeer.android.apps.gathertogether4android.api.params.VenueBookSubmitBody;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.Venue;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface VenueApi {
    /**
     * The PayOrderFactory object is serialized as the body as it stands, and the reply stays a raw
     * Gson JsonObject whose fields callers read by name.
     */
    @POST("/venueBook/pay")
    void payVenueBook(@Body PayOrderFactory factory, ApiCallback<JsonObject> callback);

    /**
     * Posts a VenueBookSubmitBody and reads the result as the same Order type that
     * getVenueBookDetail returns.
     */
    @POST("/venueBook/submit")
    void submitVenueBook(@Body VenueBookSubmitBody body, ApiCallback<Order> callback);


    /**
     * The refund is form-encoded with venue_book_id, unlike CardApi.refundCard, which sends its id
     * in the query string.
     */
    @FormUrlEncoded
    @POST("/venueBook/refund")
    void refundVenueBook(@Field("account_id") String accountId,
                         @Field("token") String token,
                         @Field("venue_book_id") String venueBookId,
                         ApiCallback callback);

    @GET("/venue/detail")
    void getVenueDetail(@Query("account_id") String accountId,
                        @Query("token") String token,
                        @Query("venue_id") String venueId,
                        ApiCallback<Venue> callback);

    /**
     * content carries the search text; city and coordinates are sent only when non-null.
     */
    @GET("/venue/search")
    void searchVenues(@Query("account_id") String accountId,
                      @Query("token") String token,
                      @Query("city") String city,
                      @Query("content") String content,
                      @Query("longitude") Double longitude,
                      @Query("latitude") Double latitude,
                      @Query("page") String page,
                      @Query("page_size") String pageSize,
                      PagedRequest<Venue> callback);

    /**
     * venue_label_id and district_label_id are optional: a null one is dropped from the query, as
     * are null coordinates, so the list can be requested with any mix of them.
     */
    @GET("/venue/list")
    void getVenueList(@Query("account_id") String accountId,
                      @Query("token") String token,
                      @Query("city") String city,
                      @Query("longitude") Double longitude,
                      @Query("latitude") Double latitude,
                      @Query("venue_label_id") String labelId,
                      @Query("district_label_id") String distirctId,
                      @Query("page") String page,
                      @Query("page_size") String pageSize,
                      PagedRequest<Venue> callback);

    @GET("/venueBook/detail")
    void getVenueBookDetail(@Query("account_id") String accountId,
                            @Query("token") String token,
                            @Query("venue_book_id") String venueBookId,
                            ApiCallback<Order> callback);

    /**
     * The reply is an ArrayList of BookTimeSlot for one venue_id, read whole with no paging
     * arguments.
     */
    @GET("/venueBook/bookTimeList")
    void getVenueBookTimes(@Query("account_id") String accountId,
                         @Query("token") String token,
                         @Query("venue_id") String venueId,
                         ApiCallback<ArrayList<BookTimeSlot>> callback);
}
