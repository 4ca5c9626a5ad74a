// Plain stand-in for AdMob (Google Mobile Ads), which this build cannot have: initialisation does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
