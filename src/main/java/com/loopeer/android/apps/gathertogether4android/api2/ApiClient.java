/*
 * Process-wide access to the REST layer. One RestClient is created lazily with logging off, and
 * each getter asks its shared RestAdapter for a typed service interface. Retrofit's create builds
 * a fresh proxy on each call, so callers may keep the returned service or fetch it again. Either
 * way, all services share one HTTP client, cache, endpoint and auth interceptor.
 */
package com.loopeer.android.apps.gathertogether4android.api2;

import com.loopeer.android.apps.gathertogether4android.api.ActivityApi;
import com.loopeer.android.apps.gathertogether4android.api.CardApi;
import com.loopeer.android.apps.gathertogether4android.api.CommunityApi;
import com.loopeer.android.apps.gathertogether4android.api.FeedApi;
import com.loopeer.android.apps.gathertogether4android.api.MainApi;
import com.loopeer.android.apps.gathertogether4android.api.SystemApi;
import com.loopeer.android.apps.gathertogether4android.api.VenueApi;

public class ApiClient {
    private static RestClient restClient;

    /**
     * Synchronized so concurrent first calls cannot build two clients; logging is switched off
     * before the adapter exists, so the adapter is built with no log level.
     */
    public synchronized static RestClient getRestClient() {
        if (restClient == null) {
            restClient = new RestClient();
            restClient.setLogEnabled(false);
        }
        return restClient;
    }

    public static FeedApi getFeedApi() {
        return getRestClient().getRestAdapter().create(FeedApi.class);
    }

    public static CommunityApi getCommunityApi() {
        return getRestClient().getRestAdapter().create(CommunityApi.class);
    }

    public static ActivityApi getActivityApi() {
        return getRestClient().getRestAdapter().create(ActivityApi.class);
    }

    public static MainApi getMainApi() {
        return getRestClient().getRestAdapter().create(MainApi.class);
    }
    public static VenueApi getVenueApi() {
        return getRestClient().getRestAdapter().create(VenueApi.class);
    }

    public static SystemApi getSystemApi() {
        return getRestClient().getRestAdapter().create(SystemApi.class);
    }

    public static CardApi getCardApi() {
        return getRestClient().getRestAdapter().create(CardApi.class);
    }
}
