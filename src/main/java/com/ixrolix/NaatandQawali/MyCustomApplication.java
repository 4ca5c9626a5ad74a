package com.ixrolix.NaatandQawali;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class MyCustomApplication extends Application{

    /**
     * Set in onCreate, so getAppContext returns null until Application.onCreate has run.
     */
    private static Context context;
    public void onCreate() {
        super.onCreate();
        // Audience Network is initialised once per process, before any activity starts.
        AudienceNetworkAds.initialize(this);
        MyCustomApplication.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return MyCustomApplication.context;
    }
}
