/*
 * Initialises the Audience Network SDK and the shared ImageLoader at process start. It keeps the
 * application context in a static field so code without a Context can reach it through
 * getAppContext.
 */
package com.ixrolix.NaatandQawali;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyCustomApplication extends Application{

    private static Context context;
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MyCustomApplication.context = getApplicationContext();
        // The adapters' cards load their images through the shared ImageLoader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Returns null if called before onCreate has stored the context.
     */
    public static Context getAppContext() {
        return MyCustomApplication.context;
    }
}
