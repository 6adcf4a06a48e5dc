/*
 * Static helpers that each build an explicit Intent for one screen, put in the extras that screen
 * reads under fixed string keys, and start it. Nothing is stored between calls. Some helpers add
 * task flags, fade or slide transitions, or a request code that comes back to the caller's
 * onActivityResult. Helpers that cast the Context to Activity need an Activity, or the cast throws
 * ClassCastException. The dialog helpers chain through listener classes in this package:
 * showCallDialog lists numbers, a tap opens showCallConfirmDialog, and confirming calls dialPhone.
 */
package com.loopeer.android.apps.gathertogether4android;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.loopeer.android.apps.gathertogether4android.model.Activity2;
import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;
import com.loopeer.android.apps.gathertogether4android.model.Card;
import com.loopeer.android.apps.gathertogether4android.model.CoachProfile;
import com.loopeer.android.apps.gathertogether4android.model.Location;
import com.loopeer.android.apps.gathertogether4android.model.Notice;
import com.loopeer.android.apps.gathertogether4android.model.Order;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.model.Venue;
import com.loopeer.android.apps.gathertogether4android.model.enums.EventType;
import com.loopeer.android.apps.gathertogether4android.model.enums.FollowType;
import com.loopeer.android.apps.gathertogether4android.model.enums.GenderLimit;
import com.loopeer.android.apps.gathertogether4android.model.enums.ShareTarget;
import com.loopeer.android.apps.gathertogether4android.model.enums.SortOrder;
import com.loopeer.android.apps.gathertogether4android.api.params.PayParams;
import com.loopeer.android.apps.gathertogether4android.ui.activity.AboutActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.AccountOtherActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.AccountScoreCenterActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.CardDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.CardOrderActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.CardOrderDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ChatActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ChatHistoryActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.CoachCertificationActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EnrollActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.EventSearchActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FeedAccountSearchActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FeedActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FeedDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FeedbackActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.FindPassActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.H5NotifDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MapActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ModifyPassActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.NotifCommentActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.NotifEventActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.NotifLikeActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.NotifSystemActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.NotificationActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PayActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PersonInfoActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PersonInfoEditActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PersonTagActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ProtocolActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PublishActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PublishEventActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PublishEventAddressActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PublishEventCategoryActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.PublishShareActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ReportActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.ScoreRuleActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.SettingActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.TextInputActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.UMSocialBaseActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.UserListActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueBookActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueBookDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueBookTimeActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueDetailActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.VenueSearchActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.WizardActivity;
import com.loopeer.android.apps.gathertogether4android.ui.activity.WriteCommentActivity;
import com.loopeer.android.librarys.imagegroupview.ImageScaleActivity;
import com.loopeer.android.librarys.multitagview.TagLabel;

import java.util.ArrayList;

/**
 * startActivity helper
 */
public class ActivityLauncher {

    /**
     * Both positions are boxed Integer, so they bind to the Serializable overload of putExtra. A
     * null position is stored as a null value instead of being unboxed to a number.
     */
    public static void openMain(Context c, Integer tabPosition, Integer secondTabPosition) {
        Intent i = new Intent(c, MainActivity.class);
        i.putExtra("extra_tab_postion", tabPosition);
        i.putExtra("extra_tab_second_postion", secondTabPosition);
        c.startActivity(i);
    }

    /**
     * The cast means c must be an Activity. The fade override is applied right after
     * startActivity, which is where Android reads a pending transition override.
     */
    public static void openPublish(Context c) {
        Intent i = new Intent(c, PublishActivity.class);
        c.startActivity(i);
        ((Activity)c).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Finishes c, which must be an Activity, and applies the same fade pair that openPublish uses
     * on the way in.
     */
    public static void closeActivity(Context c) {
        ((Activity)c).finish();
        ((Activity)c).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * The account id goes under "scaned_account_id", the same key that openFollowUserList and
     * openFeed use.
     */
    public static void openAccountOther(Context c, String accountId) {
        Intent i = new Intent(c, AccountOtherActivity.class);
        i.putExtra("scaned_account_id", accountId);
        c.startActivity(i);
    }

    public static void openScoreCenter(Context c) {
        c.startActivity(new Intent(c, AccountScoreCenterActivity.class));
    }

    public static void openScoreRule(Context c) {
        c.startActivity(new Intent(c, ScoreRuleActivity.class));
    }

    public static void openQrCard(Context c) {
        c.startActivity(new Intent(c, UMSocialBaseActivity.class));
    }

    /**
     * The event id is put in only for ENROLL_LIST. For FOLLOW_LIST it is dropped, so eventId may
     * be null in that case.
     */
    public static void openUserList(Context c, UserListType uLType, String eventId) {
        Intent i = new Intent(c, UserListActivity.class);
        i.putExtra("extra_user_list_type", uLType);
        if (uLType == UserListType.ENROLL_LIST) {
            i.putExtra("extra_event_id", eventId);
        }
        c.startActivity(i);
    }

    /**
     * Sends the id along with a fixed "extra_activity_name" of "EventDetailActivity", the same
     * pair openActivityDetail sends for EventType.EVENT.
     */
    public static void openEventDetail(Context c, String id) {
        Intent intent = new Intent(c, EventDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_activity_name", "EventDetailActivity");
        c.startActivity(intent);
    }

    /**
     * Uses the same target and "extra_venue_book" key as openVenueBookDetail and adds
     * "extra_pay_result_flag" set to "success". It starts the screen with plain startActivity.
     */
    public static void openVenueBookDetailForResult(Context c, Order book) {
        Intent i = new Intent(c, VenueBookDetailActivity.class);
        i.putExtra("extra_venue_book", book);
        i.putExtra("extra_pay_result_flag", "success");
        c.startActivity(i);
    }

    /**
     * user.id is read only for FOLLOW_LIST, so user may be null for other list types. For
     * FOLLOW_LIST a null user throws NullPointerException.
     */
    public static void openFollowUserList(Context c, UserListType uLType, UserProfile user,
            FollowType followType) {
        Intent i = new Intent(c, UserListActivity.class);
        i.putExtra("extra_user_list_type", uLType);
        if (uLType == UserListType.FOLLOW_LIST) {
            i.putExtra("extra_follow_type", followType);
            i.putExtra("scaned_account_id", user.id);
        }
        c.startActivity(i);
    }

    public static void openWizard(Context context) {
        context.startActivity(new Intent(context, WizardActivity.class));
    }

    public static void openPersonInfo(Context c, String accountId) {
        Intent i = new Intent(c, PersonInfoActivity.class);
        i.putExtra("extra_id", accountId);
        c.startActivity(i);
    }

    /**
     * The profile goes under "extra_object", the same key openH5NotifDetail uses for a Notice.
     */
    public static void openPersonInfoEdit(Context c, UserProfile user) {
        Intent i = new Intent(c, PersonInfoEditActivity.class);
        i.putExtra("extra_object", user);
        c.startActivity(i);
    }

    /**
     * The id list is stored under "extra_notification_list_type". FLAG_ACTIVITY_NEW_TASK lets this
     * start from a Context that is not an Activity.
     */
    public static void openNotification(Context c, ArrayList<String> unreadSysMessageIds) {
        Intent i = new Intent(c, NotificationActivity.class);
        i.putStringArrayListExtra("extra_notification_list_type", unreadSysMessageIds);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * c must be an Activity. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the
     * task instead of stacking a second one. The result returns to the caller's onActivityResult
     * with request code 13363.
     */
    public static void openNotifCommentForResult(Context c) {
        Intent i = new Intent(c, NotifCommentActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)c).startActivityForResult(i, 13363);
    }

    /**
     * Same pattern as openNotifCommentForResult, with request code 13364.
     */
    public static void openNotifLikeForResult(Context c) {
        Intent i = new Intent(c, NotifLikeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)c).startActivityForResult(i, 13364);
    }

    /**
     * Same pattern as openNotifCommentForResult, with request code 13365.
     */
    public static void openNotifEventForResult(Context c) {
        Intent i = new Intent(c, NotifEventActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)c).startActivityForResult(i, 13365);
    }

    /**
     * Same pattern with request code 13366. openNotifSystem below opens the same screen with no
     * flag and no result.
     */
    public static void openNotifSystemForResult(Context c) {
        Intent i = new Intent(c, NotifSystemActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)c).startActivityForResult(i, 13366);
    }

    public static void openNotifSystem(Context c) {
        Intent i = new Intent(c, NotifSystemActivity.class);
        c.startActivity(i);
    }

    /**
     * Same single-top, for-result pattern, with request code 13367.
     */
    public static void openChatHistoryForResult(Context c) {
        Intent i = new Intent(c, ChatHistoryActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity)c).startActivityForResult(i, 13367);
    }

    public static void openVenueDetail(Context c, String id) {
        Intent i = new Intent(c, VenueDetailActivity.class);
        i.putExtra("extra_id", id);
        c.startActivity(i);
    }

    /**
     * c must be an Activity. The result comes back with request code 20005.
     */
    public static void openWriteCommentForResult(Context c, String id) {
        Intent i = new Intent(c, WriteCommentActivity.class);
        i.putExtra("extra_id", id);
        ((Activity)c).startActivityForResult(i, 20005);
    }

    public static void openImageScale(Context c, String url) {
        Intent intent = new Intent(c, ImageScaleActivity.class);
        intent.putExtra("image_url", url);
        c.startActivity(intent);
    }

    /**
     * Works like openImageScale and adds the placeholder int under "extra_placeholder_image".
     */
    public static void openImageScaleWithPlaceholder(Context c, String url, int placeholder) {
        Intent intent = new Intent(c, ImageScaleActivity.class);
        intent.putExtra("image_url", url);
        intent.putExtra("extra_placeholder_image", placeholder);
        c.startActivity(intent);
    }

    /**
     * Passes a Uri under "image_local_url" instead of a string under "image_url". It also sets
     * "extra_image_is_local" to true so the two kinds of source can be told apart.
     */
    public static void openLocalImageScale(Context c, Uri uri, int placeholder) {
        Intent intent = new Intent(c, ImageScaleActivity.class);
        intent.putExtra("image_local_url", uri);
        intent.putExtra("extra_image_is_local", true);
        intent.putExtra("extra_placeholder_image", placeholder);
        c.startActivity(intent);
    }

    public static void openH5NotifDetail(Context c, Notice notice) {
        Intent i = new Intent(c, H5NotifDetailActivity.class);
        i.putExtra("extra_object", notice);
        c.startActivity(i);
    }

    /**
     * c must be an Activity. Request code 20001 is also used by openPublishCategoryForResult.
     */
    public static void openPersonTagForResult(Context c, ArrayList<TagLabel> labels) {
        Intent i = new Intent(c, PersonTagActivity.class);
        i.putExtra("extra_label_array", labels);
        ((Activity) c).startActivityForResult(i, 20001);
    }

    public static void openPublishShare(Context c) {
        c.startActivity(new Intent(c, PublishShareActivity.class));
    }

    /**
     * The title is label_publish_event only when both publishActivity2 and id are null; if either
     * is given, the title is label_edit_event. For example, (null, "42") gives the edit title.
     * Both values are put in as extras even when they are null.
     */
    public static void openPublishEvent(Context c, Activity2 publishActivity2, String id) {
        Intent i = new Intent(c, PublishEventActivity.class);
        i.putExtra(Intent.EXTRA_TITLE, c.getString(publishActivity2 == null && id == null
                ? R.string.label_publish_event : R.string.label_edit_event));
        i.putExtra("extra_event", publishActivity2);
        i.putExtra("extra_event_id", id);
        c.startActivity(i);
    }

    /**
     * c must be an Activity. It sends the same extras as openTextInputForComment; only the request
     * code differs (20000 here, 20004 there), which lets onActivityResult tell the two uses apart.
     */
    public static void openTextInputForResult(Context c, String defaultTextString, String titleLabel, int maxLimit) {
        Intent i = new Intent(c, TextInputActivity.class);
        i.putExtra(Intent.EXTRA_TITLE, titleLabel);
        i.putExtra("extra_publish_desc", defaultTextString);
        i.putExtra("extra_desc_max_length", maxLimit);
        ((Activity) c).startActivityForResult(i, 20000);
    }

    public static void openTextInputForComment(Context c, String defaultTextString, String titleLabel, int maxLimit) {
        Intent i = new Intent(c, TextInputActivity.class);
        i.putExtra(Intent.EXTRA_TITLE, titleLabel);
        i.putExtra("extra_publish_desc", defaultTextString);
        i.putExtra("extra_desc_max_length", maxLimit);
        ((Activity) c).startActivityForResult(i, 20004);
    }

    /**
     * c must be an Activity. Request code 20001 is shared with openPersonTagForResult.
     */
    public static void openPublishCategoryForResult(Context c, TagLabel label) {
        Intent i = new Intent(c, PublishEventCategoryActivity.class);
        i.putExtra("extra_label", label);
        ((Activity) c).startActivityForResult(i, 20001);
    }

    /**
     * Sends no extras. The result returns with request code 20002.
     */
    public static void openPublishAddressForResult(Context c) {
        Intent i = new Intent(c, PublishEventAddressActivity.class);
        ((Activity) c).startActivityForResult(i, 20002);
    }

    /**
     * The result returns with request code 20003. The receiver always gets a non-null list: a null
     * or empty info gives an empty list, and otherwise its slots are added to a new list.
     */
    public static void openVenueBookTime(Context c, Venue venue, ArrayList<BookTimeSlot> info) {
        Intent i = new Intent(c, VenueBookTimeActivity.class);
        i.putExtra("extra_venue", venue);
        ArrayList<BookTimeSlot> info_temp = new ArrayList<>();
        if (info != null && !info.isEmpty()) {
            info_temp.addAll(info);
        }
        i.putExtra("extra_venue_book_time", info_temp);
        ((Activity) c).startActivityForResult(i, 20003);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to start from a Context that is not an Activity.
     */
    public static void openSettings(Context c) {
        Intent i = new Intent(c, SettingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * When detail is null the extra is left out entirely, so the screen finds the key absent.
     */
    public static void openCoachCertification(Context c, CoachProfile detail) {
        Intent i = new Intent(c, CoachCertificationActivity.class);
        if (detail != null) {
            i.putExtra("extra_coach_cert_detail", detail);
        }
        c.startActivity(i);
    }

    public static void openModifyPass(Context c) {
        c.startActivity(new Intent(c, ModifyPassActivity.class));
    }

    public static void openFeedback(Context c) {
        c.startActivity(new Intent(c, FeedbackActivity.class));
    }

    public static void openProtocol(Context c) {
        c.startActivity(new Intent(c, ProtocolActivity.class));
    }

    public static void openAbout(Context c) {
        c.startActivity(new Intent(c, AboutActivity.class));
    }

    /**
     * c must be an Activity. Sends the id with the name "FeedDetailActivity", as
     * openActivityDetail does for FEED, and uses request code 20009.
     */
    public static void openFeedDetailForResult(Context c, String id) {
        Intent i = new Intent(c, FeedDetailActivity.class);
        i.putExtra("extra_id", id);
        i.putExtra("extra_activity_name", "FeedDetailActivity");
        ((Activity) c).startActivityForResult(i, 20009);
    }

    /**
     * The target class comes from eventType, so eventType must not be null. The name extra is set
     * only for EVENT and FEED; any other type gets only "extra_id".
     */
    public static void openActivityDetail(Context c, EventType eventType, String id) {
        Intent i = new Intent(c, eventType.getActivityClass());
        if (eventType == EventType.EVENT) {
            i.putExtra("extra_activity_name", "EventDetailActivity");
        } else if (eventType == EventType.FEED) {
            i.putExtra("extra_activity_name", "FeedDetailActivity");
        }
        i.putExtra("extra_id", id);
        c.startActivity(i);
    }

    /**
     * item is attached only when it is not null; otherwise the key is absent.
     */
    public static void openEnroll(Context c, Activity2 item) {
        Intent i = new Intent(c, EnrollActivity.class);
        if (item != null) {
            i.putExtra("extra_enroll_activity", item);
        }
        c.startActivity(i);
    }

    public static void openPay(Context c, ShareTarget orderType, PayParams payParams) {
        Intent i = new Intent(c, PayActivity.class);
        i.putExtra("extra_order_type", orderType);
        i.putExtra("extra_pay_params", payParams);
        c.startActivity(i);
    }

    public static void openVenueBookDetail(Context c, Order order) {
        Intent i = new Intent(c, VenueBookDetailActivity.class);
        i.putExtra("extra_venue_book", order);
        c.startActivity(i);
    }

    public static void openVenueBook(Context c, Venue venue) {
        Intent i = new Intent(c, VenueBookActivity.class);
        i.putExtra("extra_venue", venue);
        c.startActivity(i);
    }

    /**
     * The reported id goes under the shared "extra_id" key.
     */
    public static void openReport(Context c, String who) {
        Intent i = new Intent(c, ReportActivity.class);
        i.putExtra("extra_id", who);
        c.startActivity(i);
    }

    /**
     * The search text and account id are both sent as given, including null.
     */
    public static void openFeed(Context c, String who, String search) {
        Intent i = new Intent(c, FeedActivity.class);
        i.putExtra("extra_search_content", search);
        i.putExtra("scaned_account_id", who);
        c.startActivity(i);
    }

    public static void openFeedAccountSearch(Context c, SortOrder sDistance,
            GenderLimit sGender) {
        Intent i = new Intent(c, FeedAccountSearchActivity.class);
        i.putExtra("extra_distance_search_type", sDistance);
        i.putExtra("extra_sex_search_type", sGender);
        c.startActivity(i);
    }

    public static void openEventSearch(Context c, String key) {
        Intent i = new Intent(c, EventSearchActivity.class);
        i.putExtra("extra_search_content", key);
        c.startActivity(i);
    }

    public static void openVenueSearch(Context c, String key) {
        Intent i = new Intent(c, VenueSearchActivity.class);
        i.putExtra("extra_search_content", key);
        c.startActivity(i);
    }

    /**
     * Takes an Activity directly, so no cast is needed. Request code 20008 is used, and the new
     * screen slides in from the bottom while the caller fades out.
     */
    public static void openLocationForResult(Activity activity) {
        Intent i = new Intent(activity, LocationActivity.class);
        activity.startActivityForResult(i, 20008);
        activity.overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    public static void openMap(Context c, Location location) {
        Intent i = new Intent(c, MapActivity.class);
        i.putExtra("extra_location", location);
        c.startActivity(i);
    }

    public static void openCardDetail(Context c, Card card) {
        Intent i = new Intent(c, CardDetailActivity.class);
        i.putExtra("extra_card", card);
        c.startActivity(i);
    }

    /**
     * The visibility flag travels under "extra_new_order".
     */
    public static void openCardOrderDetail(Context c, PurchaseRecord record,
                                           boolean isUseButtonVisible) {
        Intent i = new Intent(c, CardOrderDetailActivity.class);
        i.putExtra("extra_card_order", record);
        i.putExtra("extra_new_order", isUseButtonVisible);
        c.startActivity(i);
    }

    /**
     * The count travels as an int under "extra_card_count".
     */
    public static void openCardOrder(Context c, Card card, int orderCount) {
        Intent i = new Intent(c, CardOrderActivity.class);
        i.putExtra("extra_card", card);
        i.putExtra("extra_card_count", orderCount);
        c.startActivity(i);
    }

    /**
     * Chooses which extras openUserList and openFollowUserList put in: ENROLL_LIST adds an event
     * id, and FOLLOW_LIST adds a follow type and an account id.
     */
    public enum UserListType {
        FOLLOW_LIST, ENROLL_LIST
    }

    /**
     * Each number becomes one list item. PhoneItemClickListener maps the tapped index back into
     * phones and opens showCallConfirmDialog, so nothing is dialled until the number is confirmed.
     */
    public static void showCallDialog(Context context, String[] phones) {
        AlertDialog.Builder callDialog = new AlertDialog.Builder(context);
        callDialog.setTitle("拨打电话：");
        OnClickListener phoneItemClickListener = new PhoneItemClickListener(phones, context);
        callDialog.setItems(phones, phoneItemClickListener);
        callDialog.show();
    }

    /**
     * Builds ACTION_CALL with a tel: URI, so "12345" becomes "tel:12345".
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // resolveActivity returns null when no app handles the intent. In that case a short toast
        // is shown instead of calling startActivity, which would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未找到电话应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a message with one button whose listener does nothing, so a tap only closes the
     * dialog.
     */
    public static void showMessageDialog(Context context, int msgResId, int negativeResId) {
        AlertDialog.Builder callDialog = new AlertDialog.Builder(context)
                .setMessage(msgResId)
                .setNegativeButton(negativeResId, new NoOpNegativeListener());
        callDialog.show();
    }

    /**
     * The cancelResId label goes on the positive button with a no-op listener, and the okResId
     * label goes on the negative button with CallClickListener, which dials phone. The message
     * body is the number itself.
     */
    public static void showCallConfirmDialog(final Context context, final String phone,
            int cancelResId, int okResId) {
        AlertDialog.Builder callDialog = new AlertDialog.Builder(context);
        callDialog.setTitle("拨打电话：");
        final OnClickListener call = new CallClickListener(context, phone);
        callDialog.setMessage(phone)
                .setPositiveButton(cancelResId, new NoOpPositiveListener())
                .setNegativeButton(okResId, call)
                .show();
    }

    /**
     * The cancel button only closes the dialog. The go button opens the profile editor with the
     * user returned by AccountUtils.getUser().
     */
    public static void showPerfectInfoDialog(final Context context) {
        AlertDialog.Builder callDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.person_edit_perfection)
                .setNegativeButton(R.string.check_person_info_cancel, new NoOpCancelListener())
                .setPositiveButton(R.string.check_person_info_go, new GoPersonInfoListener(context));
        callDialog.show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK is added only when the flag argument is true.
     */
    public static void openLogin(Context c, boolean singTopFlags) {
        Intent i = new Intent(c, LoginActivity.class);
        // Clearing the task leaves login as the only activity in it, so Back does not return to
        // earlier screens.
        if (singTopFlags) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        c.startActivity(i);
    }

    public static void openFindPass(Context c) {
        c.startActivity(new Intent(c, FindPassActivity.class));
    }

    public static void openRegister(Context c) {
        c.startActivity(new Intent(c, RegisterActivity.class));
    }

    /**
     * Logs out through the app singleton first, then opens login in a new, cleared task.
     * errorStatus is sent under "extra_error_tag".
     */
    public static void logoutAndOpenLogin(Context c, String errorStatus) {
        GatherTogetherApp.getApp().logout(true, null);
        Intent i = new Intent(c, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("extra_error_tag", errorStatus);
        c.startActivity(i);
    }

    public static void openChat(Context c, String userName) {
        Intent i = new Intent(c, ChatActivity.class);
        i.putExtra("extra_user_name", userName);
        c.startActivity(i);
    }
}
