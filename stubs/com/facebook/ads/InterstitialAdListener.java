// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: full-screen ad callbacks; none of its own is ever called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
