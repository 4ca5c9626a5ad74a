// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: an empty banner view whose loads answer "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private AdListener adListener;

    /**
     * Ignores placement ID and size, unlike Audience Network, which requests and sizes the banner
     * with them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing loads: the listener, if any, gets onError(this, NO_FILL) on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Drops the listener, so a pending answer is not delivered.
     */
    public void destroy() {
        adListener = null;
    }
}
