/*
 * Declares the Retrofit calls for cards. submitCard posts a CardOrderRequest and reads the reply
 * as a PurchaseRecord; payCard posts a CardOrderMapper. The remaining calls read a card, read an
 * order or refund one, using credentials in the query string.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderMapper;
import com.loopeer.android.apps.gathertogether4android.api.params.CardOrderRequest;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CardApi {

    /**
     * The reply stays an untyped Gson JsonObject, so callers must read its fields by name.
     */
    @POST("/card/pay")
    void payCard(@Body CardOrderMapper mapper, ApiCallback<JsonObject> callback);

    @POST("/card/submit")
    void submitCard(@Body CardOrderRequest request, ApiCallback<PurchaseRecord> callback);

    @GET("/card/detail")
    void getCardDetail(@Query("account_id") String accountId,
                       @Query("token") String token,
                       @Query("card_id") String cardId,
                       ApiCallback<Card> callback);
    @GET("/card/orderDetail")
    void getCardOrderDetail(@Query("account_id") String accountId,
                            @Query("token") String token,
                            @Query("order_id") String orderId,
                            ApiCallback<PurchaseRecord> callback);
    /**
     * The refund names a card_order_id, not a card_id, and sends it with the credentials in the
     * URL query string even though the method is POST.
     */
    @POST("/card/refund")
    void refundCard(@Query("account_id") String accountId, @Query("token") String token, @Query("card_order_id") String cardOrderId, ApiCallback<Object> callback);
}
