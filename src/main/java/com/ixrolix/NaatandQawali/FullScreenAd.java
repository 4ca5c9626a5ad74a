/*
 * Wraps one AdMob interstitial for a given ad unit: callers start a load with StartLoadingAds,
 * then show it through displayInterstitial or the public field once it is loaded.
 */
package com.ixrolix.NaatandQawali;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreenAd {
    private Context context;
    public InterstitialAd interstitialAd;

    public FullScreenAd(Context context, String adUnitId) {
        this.context = context;
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(adUnitId);
    }

    public void StartLoadingAds() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        interstitialAd.loadAd(adRequestBuilder.build());
    }

    /**
     * Does nothing when the ad has not finished loading.
     */
    public void displayInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

}
