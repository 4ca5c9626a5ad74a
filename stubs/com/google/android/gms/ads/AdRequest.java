// Plain stand-in for AdMob (Google Mobile Ads), which this build cannot have: an ad request carries nothing.
package com.google.android.gms.ads;

/**
 * An empty ad request, made by {@link Builder}.
 */
public final class AdRequest {

    /** The error code every load answers with: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
