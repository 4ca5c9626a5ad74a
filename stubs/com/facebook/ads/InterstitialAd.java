// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: a full-screen ad that never loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing loads: the listener, if any, gets onError(this, NO_FILL) on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        // Always false in this stub; Audience Network's turns true once an ad has loaded.
        return false;
    }

    /**
     * Nothing is ever loaded, so nothing shows; answers false.
     */
    public boolean show() {
        return false;
    }

    /**
     * Drops the listener, so a pending answer is not delivered.
     */
    public void destroy() {
        adListener = null;
    }
}
