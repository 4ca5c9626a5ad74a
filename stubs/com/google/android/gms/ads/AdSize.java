// Plain stand-in for AdMob (Google Mobile Ads), which this build cannot have: the banner size constant.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
