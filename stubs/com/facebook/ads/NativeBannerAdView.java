// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: renders a native banner ad; with no ad ever loaded it gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type,
                              NativeAdViewAttributes attributes) {
        // Ignores ad, type and attributes; Audience Network renders the ad.
        return new FrameLayout(context);
    }
}
