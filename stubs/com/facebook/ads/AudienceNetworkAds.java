// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: initialisation does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
