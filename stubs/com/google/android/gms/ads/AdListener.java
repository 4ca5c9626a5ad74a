// Plain stand-in for AdMob (Google Mobile Ads), which this build cannot have: ad callbacks, all empty by default.
package com.google.android.gms.ads;

/**
 * Callers override the callbacks they need. Only onAdFailedToLoad is ever called here.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
