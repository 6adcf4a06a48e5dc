/*
 * Declares the Retrofit calls for accounts and the features around them: register, login, quick
 * login, captcha, password changes, profile and avatar updates, follows, notices, coach
 * certification, feedback, push registration, activity sign-ups, activity lists and labels. login,
 * quickLogin, register, forgetPassword, updateAccount, updatePassword, updateAvatar and
 * getAccountDetail all read the reply as a UserProfile. Most other calls identify the caller with
 * account_id and token, sent as query parameters on GETs or as form fields on form-encoded POSTs.
 * The JSON-body POSTs carry no separate credentials, and getCaptcha and initializeSystem send
 * none.
 */
package com.loopeer.android.apps.gathertogether4android.api;

import com.ralmebex.network.PagedRequest;
import com.loopeer.android.apps.gathertogether4android.api.params.ActivityApplyBody;
import com.loopeer.android.apps.gathertogether4android.api.params.CoachCertBody;
import com.loopeer.android.apps.gathertogether4android.api.params.LoginBody;
import com.loopeer.android.apps.gathertogether4android.api.params.PersonEditModel;
import com.loopeer.android.apps.gathertogether4android.api.params.QuickLoginBody;
import com.loopeer.android.apps.gathertogether4android.api.params.RegisterBody;
import com.loopeer.android.apps.gathertogether4android.api.callback.ApiCallback;
import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.Applicant;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.EmptyResult;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.model.UploadToken;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MainApi {

    @POST("/coachCert/submit")
    void submitCoachCert(@Body CoachCertBody body, ApiCallback callback);

    @POST("/activityApply/submit")
    void submitActivityApply(@Body ActivityApplyBody body, ApiCallback<EmptyResult> callback);

    /**
     * login, quickLogin and register each post a different body type but share the UserProfile
     * reply, so one handler for the signed-in profile can serve all three.
     */
    @POST("/account/login")
    void login(@Body LoginBody body, ApiCallback<UserProfile> callback);

    @POST("/account/update")
    void updateAccount(@Body PersonEditModel model,ApiCallback<UserProfile> callback);

    @POST("/account/quickLogin")
    void quickLogin(@Body QuickLoginBody body, ApiCallback<UserProfile> callback);

    @POST("/account/register")
    void register(@Body RegisterBody body, ApiCallback<UserProfile> callback);

    /**
     * Sends only the phone number, with no credentials, and parses the reply as a plain String.
     */
    @GET("/account/captcha")
    void getCaptcha(@Query("phone") String phone, ApiCallback<String> callback);

    @GET("/account/scoreList")
    void getScoreList(@Query("account_id") String accountId,
                      @Query("token") String token,
                      ApiCallback<List<String>> callback);

    /**
     * scan_account_id is a second account id sent next to the caller's own. If it is null, it is
     * left out of the query.
     */
    @GET("/account/detail")
    void getAccountDetail(@Query("account_id") String accountId,
                          @Query("token") String token,
                          @Query("scan_account_id") String scanAccountId,
                          ApiCallback<UserProfile> callback);

    /**
     * Looks an account up by username and parses the reply into the hxlib Contact model rather
     * than into a UserProfile.
     */
    @GET("/account/usernameDetail")
    void getUsernameDetail(@Query("account_id") String accountId,
                          @Query("token") String token,
                          @Query("username") String username,
                          ApiCallback<Contact> callback);

    /**
     * getActivityApplyList takes exactly the same parameters and differs only in path, so callers
     * can switch between the two lists by changing which method they call.
     */
    @GET("/activity/publishList")
    void getPublishList(@Query("account_id") String accountId,
                        @Query("token") String token,
                        @Query("longitude") Double longitude,
                        @Query("latitude") Double latitude,
                        @Query("scan_account_id") String scanAccountId,
                        @Query("page") String page,
                        @Query("page_size") String pageSize,
                        PagedRequest<Activity2> callback);

    /**
     * Same path as SystemApi.getLabels, but here label_type is a raw string and the reply is
     * parsed into multitagview TagLabels. If the server's reply changes, both declarations have to
     * change with it.
     */
    @GET("/system/label")
    void getLabels(@Query("account_id") String accountId,
            @Query("token") String token,
            @Query("label_type") String labelType,
            ApiCallback<ArrayList<TagLabel>> callback);

    /**
     * Java argument names and wire names cross over: the password argument is sent as old_password
     * and newPassword as password. Callers must pass the current password first and the new one
     * second.
     */
    @FormUrlEncoded
    @POST("/account/updatePassword")
    void updatePassword(@Field("account_id") String accountId,
                        @Field("token") String token,
                        @Field("old_password") String password,
                        @Field("password") String newPassword,
                        ApiCallback<UserProfile> callback);

    /**
     * notice_type selects the kind of notice, and deleteNotice uses the same field.
     */
    @GET("/notice/list")
    void getNoticeList(@Query("account_id") String accountId,
                       @Query("token") String token,
                       @Query("notice_type") String noticeType,
                       @Query("page") String page,
                       @Query("page_size") String pageSize,
                       PagedRequest<Notice> callback);

    /**
     * Shares follow_type with submitAccountFollow. Each page is parsed as Applicant items.
     */
    @GET("/accountFollow/list")
    void getAccountFollowList(@Query("account_id") String accountId,
                       @Query("token") String token,
                       @Query("scan_account_id") String scanAccountId,
                       @Query("follow_type") String followType,
                       @Query("page") String page,
                       @Query("page_size") String pageSize,
                       PagedRequest<Applicant> callback);

    /**
     * Reuses RegisterBody and the UserProfile reply of register, so any field added to
     * RegisterBody is also sent on this path.
     */
    @POST("/account/forgetPassword")
    void forgetPassword(@Body RegisterBody body, ApiCallback<UserProfile> callback);

    /**
     * Sends only the credentials; no separate id chooses which certification is read.
     */
    @GET("/coachCert/detail")
    void getCoachCertDetail(@Query("account_id") String accountId,
                            @Query("token") String token,
                            ApiCallback<CoachProfile> callback);

    @GET("/activity/applyList")
    void getActivityApplyList(@Query("account_id") String accountId,
                        @Query("token") String token,
                        @Query("longitude") Double longitude,
                        @Query("latitude") Double latitude,
                        @Query("scan_account_id") String scanAccountId,
                        @Query("page") String page,
                        @Query("page_size") String pageSize,
                        PagedRequest<Activity2> callback);

    /**
     * Sends a notice_type but no notice id, so the request identifies what to delete by type
     * alone.
     */
    @FormUrlEncoded
    @POST("/notice/delete")
    void deleteNotice(@Field("account_id") String accountId,
                      @Field("token") String token,
                      @Field("notice_type") String noticeType,
                      ApiCallback<String> callback);

    /**
     * Pairs app_user_id and app_channel_id with the account credentials in one form-encoded POST,
     * and asks for no specific reply model.
     */
    @FormUrlEncoded
    @POST("/system/registerPushId")
    void registerPushId(@Field("app_user_id") String appUserId,
                        @Field("app_channel_id") String appChannelId,
                        @Field("account_id") String accountId,
                        @Field("token") String token,
                        ApiCallback<Object> callback);

    @FormUrlEncoded
    @POST("/accountFollow/submit")
    void submitAccountFollow(@Field("account_id") String accountId,
                           @Field("token") String token,
                           @Field("follow_account_id") String followAccountId,
                           @Field("follow_type") String followType,
                           ApiCallback callback);

    /**
     * avatar is sent as a string form field, not as file data. The updated profile comes back as a
     * UserProfile.
     */
    @FormUrlEncoded
    @POST("/account/avatar")
    void updateAvatar(@Field("account_id") String accountId,
                               @Field("token") String token,
                               @Field("avatar") String avatar,
                               ApiCallback<UserProfile> callback);

    /**
     * contact is optional in practice, because Retrofit drops a null field from the form body.
     */
    @FormUrlEncoded
    @POST("/system/feedback")
    void submitFeedback(@Field("account_id") String accountId,
                      @Field("token") String token,
                      @Field("content") String content,
                      @Field("contact") String contact,
                      ApiCallback callback);

    /**
     * Same path as ActivityApi.getActivityApplicants, but this version reads Applicant items
     * through a PagedRequest, while that one reads a List of JoinRequest.
     */
    @GET("/activityApply/list")
    void getActivityApplicants(@Query("account_id") String accountId,
                              @Query("token") String token,
                              @Query("activity_id") String activityId,
                              @Query("page") String page,
                              @Query("page_size") String pageSize,
                              PagedRequest<Applicant> callback);

    /**
     * Takes no arguments at all and reads the reply as an UploadToken.
     */
    @GET("/system/initialize")
    void initializeSystem(ApiCallback<UploadToken> callback);
}
