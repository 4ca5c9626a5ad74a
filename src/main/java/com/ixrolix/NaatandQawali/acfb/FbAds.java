/*
 * Provides one static entry point. loadInterstitialAd posts to the main looper, builds a new
 * InterstitialAd with the application context and the id in AllElementsActivity.fb_interstitial,
 * and starts loading it. The listener shows the ad from onAdLoaded and calls
 * FBListener.changeState on dismissal or error. Each call replaces the static reference with a new
 * ad.
 */
package com.ixrolix.NaatandQawali.acfb;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixrolix.NaatandQawali.AllElementsActivity;
import com.ixrolix.NaatandQawali.MyCustomApplication;
import com.ixrolix.NaatandQawali.listeners.FBListener;

/**
 * Loads the Audience Network interstitial for AllElementsActivity.fb_interstitial and shows it as
 * soon as it has loaded. When it is dismissed or fails, FBListener is told, so the waiting screen
 * goes on.
 */
public class FbAds {

    /**
     * Held so the ad being loaded or shown is not collected.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Callers run this from a Timer thread, so the ad is created and loaded on the main thread.
     */
    public static void loadInterstitialAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The id is read when the runnable runs, so it must be set before then.
                interstitialAd = new InterstitialAd(MyCustomApplication.getAppContext(), AllElementsActivity.fb_interstitial);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissal and error both lead to the same changeState, so the waiting
                        // screen goes on whether or not an ad was seen.
                        FBListener.getInstance().changeState();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        FBListener.getInstance().changeState();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                interstitialAd.loadAd();
            }
        });
    }
}
