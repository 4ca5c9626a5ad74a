// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: native ad callbacks; onMediaDownloaded is never called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
