package com.loopeer.android.apps.gathertogether4android;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.stub.ApiServer;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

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
            System.setProperty("api.endpoint", server.url());
            System.setProperty("qiniu.up", server.uploadHost());
        }
        AccountUtils.logout2();
    }

    /** Runs the main looper, where the app's API answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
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
