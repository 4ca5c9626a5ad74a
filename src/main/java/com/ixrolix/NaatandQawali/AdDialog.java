/*
 * Builds an untitled dialog from the ad_dialog layout; callers show and dismiss it themselves.
 */
package com.ixrolix.NaatandQawali;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A small dialog without a title that shows "Loading Ad..." while a full-screen ad is requested.
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_dialog);
    }
}
