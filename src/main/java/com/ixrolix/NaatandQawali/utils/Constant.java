/*
 * Holds app-wide static state that several screens read and write: ad counters, Unity placement
 * names, the test-mode flag, the API base address and a list handed between screens. It also owns
 * at most one ProgressDialog reference; showDialog always dismisses the old one before showing a
 * new one.
 */
package com.ixrolix.NaatandQawali.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * Shared settings and counters of the screens, and the one loading dialog.
 */
public class Constant {

    /** Ad request and "not shown" counters, raised by the screens. */
    public static int BRequest;
    public static int IRequest;
    public static int bAdsNotShown;
    public static int iAdsNotShown;
    /** Exits from the video screen. */
    public static int overAllCount;

    /** Unity placement ids the Unity listeners switch on. */
    public static String UniBannerAds = "IDBanner";
    public static String UniIntertialAds = "IDInterstitial";
    /** Whether Unity serves test ads. */
    public static boolean isTestMode;

    /** Base address of the YouTube Data API v3; runs and tests point it at the stub server. */
    public static String apiUrl = "https://www.googleapis.com/youtube/v3/";

    /** Items handed from the rows screen to VideosAllActivity. */
    public static ArrayList<Categories_Model> commonCatArrayList = new ArrayList<>();

    /**
     * Only the most recent dialog is referenced. showDialog clears the old one first, so an
     * earlier dialog cannot be left on screen with no way to dismiss it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Shows the loading dialog with message, replacing one still shown. title is set when not
     * empty.
     */
    public static void showDialog(String message, Context context, String title) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        // Not cancelable, so the back button cannot close it; it stays up until dismissDialog is
        // called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Set to null whether or not the dialog was still showing, so a second dismissDialog
            // call does nothing.
            progressDialog = null;
        }
    }
}
