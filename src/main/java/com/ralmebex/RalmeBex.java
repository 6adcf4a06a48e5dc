/*
 * Application subclass that, in onCreate, publishes itself and its application context through
 * static getters, then starts Fresco with the shared pipeline config. The static accessors read
 * those fields, so they return null until onCreate has run.
 */
package com.ralmebex;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralmebex.pipeline.ImagePipelineConfigs;
import com.ralmebex.utilities.AppUtilities;

public class RalmeBex extends Application {

    private static Context appContext;

    private AppUtilities utilities;

    private static RalmeBex instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Fresco.initialize(this, ImagePipelineConfigs.getConfig(getApplicationContext()));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static RalmeBex getInstance() {
        return instance;
    }

    /**
     * Creates AppUtilities on the first call and reuses it afterwards; it needs onCreate to have
     * set the instance first, or getInstance yields null.
     */
    public static AppUtilities getUtilities() {
        if (RalmeBex.getInstance().utilities == null) {
            RalmeBex.getInstance().utilities = new AppUtilities(getAppContext());
        }
        return RalmeBex.getInstance().utilities;
    }
}
