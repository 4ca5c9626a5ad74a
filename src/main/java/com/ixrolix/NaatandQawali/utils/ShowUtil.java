/*
 * Prepares the shared lists before opening the details screen from a deep link. Each of
 * AllElementsActivity's three lists is copied over from FirstInfoScreen only when it is still
 * null, so lists the home already filled are never replaced. It then hands every argument
 * unchanged to Utilities.passDataBySelectionFromNative.
 */
package com.ixrolix.NaatandQawali.utils;

import android.content.Context;

import com.ixrolix.NaatandQawali.AllElementsActivity;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.showdirect.FirstInfoScreen;

import java.util.ArrayList;

/**
 * The deep link's opener. The item screens read their lists from AllElementsActivity; when the
 * home has not filled them, FirstInfoScreen's lists are handed on there first.
 */
public class ShowUtil {

    public static void passDataBySelectionFromNative(Context context, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                                     String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                                     String search_bar, String video_results_from) {
        // Each list is checked on its own. If the home filled completeDataList but not
        // completeDataListNew, only the second one is taken from FirstInfoScreen.
        if (AllElementsActivity.completeDataList == null) {
            AllElementsActivity.completeDataList = FirstInfoScreen.completeDataList;
        }
        if (AllElementsActivity.completeDataListNew == null) {
            AllElementsActivity.completeDataListNew = FirstInfoScreen.completeDataListNew;
        }
        if (AllElementsActivity.completeDataListViews == null) {
            AllElementsActivity.completeDataListViews = FirstInfoScreen.completeDataListViews;
        }
        Utilities.passDataBySelectionFromNative(context, list, position, whichAdShow, am_banner, am_interstitial,
                fb_banner, fb_interstitial, search_bar, video_results_from);
    }
}
