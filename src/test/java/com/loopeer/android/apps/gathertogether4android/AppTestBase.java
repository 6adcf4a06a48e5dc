package com.loopeer.android.apps.gathertogether4android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.model.PurchaseRecord;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.stub.ApiServer;
import com.loopeer.android.apps.gathertogether4android.ui.activity.MainActivity;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job tests run the app against the API replacement on this machine, started once per sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static ApiServer server;
    private static int phones;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        // Each sandbox (another graphics mode makes one) has its own server; the settings are the JVM's.
        System.setProperty("api.endpoint", server.url());
        System.setProperty("qiniu.up", server.uploadHost());
        AccountUtils.logout2();
        // ButterKnife's click guard is static and reopens on the main looper, which each test starts afresh
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
    }

    /** Runs the main looper, where the app's API answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("1380000%04d", ++phones);
    }

    /** Registers an account on the server, as the register screen would; returns its profile. */
    protected static UserProfile register(String phone, String password) throws Exception {
        call("GET", "/account/captcha?phone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("captcha", server.lastCaptcha(phone));
        body.addProperty("password", password);
        JsonObject result = new Gson().fromJson(call("POST", "/account/register", body.toString()), JsonObject.class);
        return new Gson().fromJson(result.get("data"), UserProfile.class);
    }

    /** Registers an account and makes it the signed-in one. */
    protected static UserProfile signIn() throws Exception {
        UserProfile user = register(newPhone(), "secret1");
        AccountUtils.setUser(user);
        return user;
    }

    /** The other user of a chat sends a text through the chat service, as their app would. */
    protected static void chatFrom(UserProfile from, UserProfile to, String text) {
        EMChatManager.getInstance().sendMessage(textMessage(from, to, text), null);
    }

    /** A text message from one user to another, as the chat service carries it. */
    protected static EMMessage textMessage(UserProfile from, UserProfile to, String text) {
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.setFrom(from.username);
        m.setReceipt(to.username);
        m.addBody(new TextMessageBody(text));
        return m;
    }

    /** Fills in nickname, sex and a tag on the server, as the edit screen saves them; returns the stored profile. */
    protected static UserProfile completeProfile(UserProfile u, String nickname) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account_id", u.id);
        body.addProperty("token", u.token);
        body.addProperty("nickname", nickname);
        body.addProperty("sex", "0");
        body.addProperty("label", "夜跑");
        JsonObject result = new Gson().fromJson(call("POST", "/account/update", body.toString()), JsonObject.class);
        return new Gson().fromJson(result.get("data"), UserProfile.class);
    }

    /** Publishes a free event in 上海市 two days ahead, as the publish screen submits it; returns its id. */
    protected static String publishEvent(UserProfile owner, String name) throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = System.currentTimeMillis() + 48 * 3600000L;
        JsonObject body = new JsonObject();
        body.addProperty("account_id", owner.id);
        body.addProperty("token", owner.token);
        body.addProperty("name", name);
        body.addProperty("label_id", "21");
        body.addProperty("address", "上海市浦东新区世纪大道");
        body.addProperty("city", "上海市");
        body.addProperty("join_limit", "10");
        body.addProperty("start_time", f.format(start));
        body.addProperty("end_time", f.format(start + 7200000L));
        call("POST", "/activity/submit", body.toString());
        return new Gson().fromJson(call("GET", "/activity/publishList?account_id=" + owner.id + "&token=" + owner.token, null), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Enrols the user in the event, as the enrol screen submits it. */
    protected static void enrol(UserProfile user, String eventId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account_id", user.id);
        body.addProperty("token", user.token);
        body.addProperty("activity_id", eventId);
        body.addProperty("phone", user.phone);
        call("POST", "/activityApply/submit", body.toString());
    }

    /** The event as the server shows it to the user. */
    protected static JsonObject eventOnServer(String eventId, UserProfile viewer) throws Exception {
        return new Gson().fromJson(call("GET", "/activity/detail?activity_id=" + eventId + "&account_id=" + viewer.id + "&token=" + viewer.token, null), JsonObject.class)
                .getAsJsonObject("data");
    }

    /** The home screen switched to its account tab, as a tap on the tab does. */
    protected static MainActivity accountTab() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.mTabHost.setCurrentTab(3);
        waitFor(() -> home.findViewById(R.id.user_name) != null);
        return home;
    }

    /** The dialog the app showed last. */
    protected static Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the (AppCompat) alert dialog shown last; its handler runs on the looper. */
    protected static void clickDialogButton(int which) {
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the screen lay out, then tells whether a view shown on it holds this text. */
    protected static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Whether a picture view shows this drawable as its placeholder, as it does while it has no picture. */
    protected static boolean showsPlaceholder(View view, int drawableRes) {
        return holds(((SimpleDraweeView) view).getTopLevelDrawable(), drawableRes);
    }

    private static boolean holds(Drawable d, int drawableRes) {
        if (d == null) return false;
        if (shadowOf(d).getCreatedFromResId() == drawableRes) return true;
        for (int i = 0; d instanceof ArrayDrawable && i < ((ArrayDrawable) d).getNumberOfLayers(); i++)
            if ((!(d instanceof FadeDrawable) || ((FadeDrawable) d).isLayerOn(i)) && holds(((ArrayDrawable) d).getDrawable(i), drawableRes)) return true;
        return d instanceof ForwardingDrawable && holds(d.getCurrent(), drawableRes);
    }

    /** The data of a server answer, read into the app's model. */
    protected static <T> T callData(String method, String path, String json, Class<T> type) throws Exception {
        return new Gson().fromJson(new Gson().fromJson(call(method, path, json), JsonObject.class).get("data"), type);
    }

    /** Orders a venue's card on the server for the user, as the card order screen submits it (unpaid). */
    protected static PurchaseRecord orderCard(UserProfile u, String cardId) throws Exception {
        return callData("POST", "/card/submit", "{\"account_id\":\"" + u.id + "\",\"token\":\"" + u.token
                + "\",\"card_id\":\"" + cardId + "\",\"number\":1,\"name\":\"Li\",\"phone\":\"" + u.phone + "\"}", PurchaseRecord.class);
    }

    /** The first shown text view under root whose text contains part, or null. */
    protected static TextView findText(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), part);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the text containing part where a user would: on it, or on the nearest row around it that takes taps. */
    protected static void tapOn(Activity activity, String part) {
        View v = findText(activity.getWindow().getDecorView(), part);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
