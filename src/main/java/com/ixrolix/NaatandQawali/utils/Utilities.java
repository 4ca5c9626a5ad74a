/*
 * Builds the Intent for each kind of item screen from a Categories_Model, adding the extras that
 * screen reads. justYT chooses among passData (the YouTube listing or single-video player),
 * passDataBySelection (the web page) and passDataBySelectionFromNative (the details screen). The
 * shared helpers putMovieExtras and putAdExtras add the common extras, and start launches the
 * Intent from any kind of Context.
 */
package com.ixrolix.NaatandQawali.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixrolix.NaatandQawali.AllElementsActivity;
import com.ixrolix.NaatandQawali.VideoInfoActivity;
import com.ixrolix.NaatandQawali.VideoViewActivity;
import com.ixrolix.NaatandQawali.VideosResultActivity;
import com.ixrolix.NaatandQawali.WebViewActivity;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.showdirect.FirstInfoScreen;

import java.util.ArrayList;

/**
 * The network check, the shared back-press counter and the openers that start an item's screen
 * with the extras that screen reads.
 */
public class Utilities {

    /** Back presses counted across screens for the back-press ads. */
    public static int overAllCount;

    /**
     * getActiveNetworkInfo returns null when no network is active, so that case and a network that
     * is not yet connected both give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the item's YouTube listing (its playlist, or a search for its keyword, the name when
     * the keyword is empty), or plays its video when it is a single-video item.
     */
    public static void passData(Context context, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                String search_bar) {
        // list.get throws if position is outside the list, so callers must pass an index from the
        // same list they show.
        Categories_Model item = list.get(position);
        Intent intent;
        // A single-video item goes straight to the player with only the video id and ad extras.
        // The listing branch's playlist, keyword and movie details are not sent.
        if (item.getIs_singal_video().equals("1")) {
            intent = new Intent(context, VideoViewActivity.class);
            intent.putExtra("videoId", item.getSingle_video_url());
            intent.putExtra("am_interstitial", am_interstitial);
            intent.putExtra("fb_interstitial", fb_interstitial);
            intent.putExtra("whichAdShow", whichAdShow);
            intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
        } else {
            intent = new Intent(context, VideosResultActivity.class);
            // Normalised to "1" or "0": any value other than "1", such as "2" or "", is sent as
            // "0".
            intent.putExtra("IsPlayList", item.getIsPlaylist().equals("1") ? "1" : "0");
            intent.putExtra("PlayListCode", item.getPlaylist_code());
            // Falls back to the name for the search. For example, a keyword of "" and a name of
            // "Qawali" send "Qawali"; a null keyword falls back too, because TextUtils.isEmpty
            // treats null as empty.
            intent.putExtra("Keyword", TextUtils.isEmpty(item.getKeyword()) ? item.getName() : item.getKeyword());
            intent.putExtra("max_records", item.getMax_records());
            intent.putExtra("category_content", item.getCategory_content());
            intent.putExtra("ItemID", item.getItem_ID());
            putMovieExtras(intent, item);
            // Put after putMovieExtras, because that helper does not carry the item's URL or
            // resolution.
            intent.putExtra("movieURL", item.getPro_url());
            intent.putExtra("pro_resolution", item.getPro_resolution());
            putAdExtras(intent, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        }
        start(context, intent);
    }

    /**
     * Opens the item's page in WebViewActivity, as the home slider does.
     */
    public static void passDataBySelection(Context context, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                           String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                           String search_bar, String video_results_from) {
        Categories_Model item = list.get(position);
        // Sends only the genre, id, name, resolution and type, plus the ad extras. movieURL and
        // movieFrom are sent as empty strings, not the item's own values.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("movieGenre", item.getPro_genr());
        intent.putExtra("itemID", item.getItem_ID());
        intent.putExtra("movieName", item.getName());
        intent.putExtra("pro_resolution", item.getPro_resolution());
        intent.putExtra("pro_type", item.getPro_type());
        putAdExtras(intent, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        intent.putExtra("movieURL", "");
        intent.putExtra("movieFrom", "");
        start(context, intent);
    }

    /**
     * Opens the item's details in VideoInfoActivity, as the home slider does. The YouTube key is
     * the home's, or the deep link's when the home has none.
     */
    public static void passDataBySelectionFromNative(Context context, ArrayList<Categories_Model> list, int position, int whichAdShow,
                                                     String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                                                     String search_bar, String video_results_from) {
        Categories_Model item = list.get(position);
        // Prefers the home screen's key. An empty or null one is replaced by FirstInfoScreen's,
        // which ShowUtil relies on when the app was opened by a deep link and the home never
        // loaded.
        String ytKey = AllElementsActivity.yt_key;
        if (TextUtils.isEmpty(ytKey)) {
            ytKey = FirstInfoScreen.yt_key;
        }
        Intent intent = new Intent(context, VideoInfoActivity.class);
        // All four URLs are passed, unlike passData, which sends only getPro_url.
        intent.putExtra("movieURL", item.getPro_url());
        intent.putExtra("movieURL1", item.getPro_url1());
        intent.putExtra("movieURL2", item.getPro_url2());
        intent.putExtra("movieURL3", item.getPro_url3());
        putMovieExtras(intent, item);
        intent.putExtra("ItemID", item.getItem_ID());
        intent.putExtra("videoId", item.getSingle_video_url());
        intent.putExtra("isSingleVideo", item.getIs_singal_video());
        intent.putExtra("pro_resolution", item.getPro_resolution());
        intent.putExtra("pro_type", item.getPro_type());
        intent.putExtra("category_content", item.getCategory_content());
        intent.putExtra("APPYTKEY", ytKey);
        putAdExtras(intent, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        start(context, intent);
    }

    /**
     * The home grid's opener: video_results_from "1" opens the YouTube listing; otherwise
     * random_categories "0" opens the web page and any other value the details screen.
     */
    public static void justYT(Context context, ArrayList<Categories_Model> list, int position, int whichAdShow,
                              String am_banner, String am_interstitial, String fb_banner, String fb_interstitial,
                              String search_bar, String video_results_from) {
        // For example, "1" always opens the listing. Otherwise random_categories "0" opens the web
        // page, and any other value, such as "2", opens the details screen.
        if (video_results_from.equals("1")) {
            passData(context, list, position, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
        } else if (AllElementsActivity.random_categories.equals("0")) {
            passDataBySelection(context, list, position, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
        } else {
            passDataBySelectionFromNative(context, list, position, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
        }
    }

    /** The item's details as the listing and details screens read them. */
    private static void putMovieExtras(Intent intent, Categories_Model item) {
        // Extras shared by the listing and details screens. A caller that needs a different name
        // or genre must put it after this call, because a later putExtra replaces an earlier one.
        intent.putExtra("movieRating", item.getPro_rating());
        intent.putExtra("movieDirector", item.getPro_direct());
        intent.putExtra("movieStarts", item.getPro_cast());
        intent.putExtra("movieImage", item.getImage());
        intent.putExtra("movieName", item.getName());
        intent.putExtra("movieGenre", item.getPro_genr());
        intent.putExtra("movieType", item.getPro_type());
    }

    /** The ad settings and the search flag every item screen reads. */
    private static void putAdExtras(Intent intent, int whichAdShow, String am_banner, String am_interstitial,
                                    String fb_banner, String fb_interstitial, String search_bar) {
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("am_banner", am_banner);
        intent.putExtra("am_interstitial", am_interstitial);
        intent.putExtra("fb_banner", fb_banner);
        intent.putExtra("fb_interstitial", fb_interstitial);
        intent.putExtra("search_bar", search_bar);
    }

    private static void start(Context context, Intent intent) {
        // Starting an Activity from a context that is not an Activity, such as an application or
        // service context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
