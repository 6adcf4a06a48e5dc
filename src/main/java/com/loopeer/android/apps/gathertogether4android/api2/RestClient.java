/*
 * Builds the single Retrofit RestAdapter used by the app. On its first call, getRestAdapter
 * creates the adapter from an OkHttp client with a disk cache, an endpoint that a system property
 * can override, and an AuthInterceptor, then reuses it. setLogEnabled works before or after that
 * point.
 */
package com.loopeer.android.apps.gathertogether4android.api2;

import android.app.Application;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;

public class RestClient {
    private RestAdapter restAdapter;
    private AuthInterceptor requestInterceptor;
    private boolean logEnabled;

    /**
     * Responses are cached under an "http" folder in the app cache directory, capped at 50 MiB (50
     * × 1024 × 1024 bytes).
     */
    static OkHttpClient createOkHttpClient(Application app) {
        OkHttpClient client = new OkHttpClient();
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);
        client.setCache(cache);
        return client;
    }

    public RestClient setLogEnabled(boolean enable) {
        logEnabled = enable;
        // Once the adapter exists, the stored flag alone would have no effect, so the level is
        // applied to the adapter directly.
        if (restAdapter != null)
            restAdapter.setLogLevel(enable ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
        return this;
    }

    private AuthInterceptor getRequestInterceptor() {
        if (requestInterceptor == null) {
            requestInterceptor = new AuthInterceptor();
        }
        return requestInterceptor;
    }

    private Client createClient() {
        return new OkClient(createOkHttpClient(GatherTogetherApp.getInstance()));
    }

    /**
     * Subclasses can override this to start from a preconfigured builder; getRestAdapter still
     * sets the client, endpoint and interceptor on it.
     */
    protected RestAdapter.Builder createBuilder() {
        return new RestAdapter.Builder();
    }

    protected RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            RestAdapter.Builder builder = createBuilder();
            builder.setClient(createClient());
            // The "api.endpoint" system property, when set, replaces the default base URL.
            builder.setEndpoint(System.getProperty("api.endpoint", "https://api.example/api/v1"));
            builder.setRequestInterceptor(getRequestInterceptor());
            if (logEnabled)
                builder.setLogLevel(RestAdapter.LogLevel.FULL);
            restAdapter = builder.build();
        }

        return restAdapter;
    }
}
