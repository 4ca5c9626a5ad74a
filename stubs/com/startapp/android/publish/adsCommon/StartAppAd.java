// Plain stand-in for the StartApp SDK, which this build cannot have: a full-screen ad that is never displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {

    /**
     * The context is not used, and may be null (a fragment field made before it is attached).
     */
    public StartAppAd(Context context) {
    }

    /**
     * No ad: the listener gets adNotDisplayed(null) on the main looper.
     */
    public void showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adNotDisplayed(null);
            }
        });
    }

    public void onPause() {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
