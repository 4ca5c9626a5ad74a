/*
 * Shows a home screen grid built from a server JSON payload and puts ads around it. initAllViews
 * renders the payload cached in the local database, then callService requests a fresh one;
 * stateChangedAPICall stores it and calls changedAPICall, which copies App_Details into static
 * settings, sorts active entries into slider, section and genre lists, and passes one display list
 * to insertAdsInMenuItems1, directly or after native ads load. That method builds the grid and,
 * once per fragment, loads the banner and interstitial of the network in whichAdShow. Taps record
 * list and position, and openNewActivity opens the entry after the ad closes or is skipped.
 */
package com.ixrolix.NaatandQawali;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixrolix.NaatandQawali.acfb.FbAds;
import com.ixrolix.NaatandQawali.adapters.AllItemAdapter;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;
import com.ixrolix.NaatandQawali.listeners.FBListener;
import com.ixrolix.NaatandQawali.listeners.HomeListener;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.SliderClickCallbackListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllClickListener;
import com.ixrolix.NaatandQawali.models.Categories;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.RedirectionModel;
import com.ixrolix.NaatandQawali.models.VideosListsModel;
import com.ixrolix.NaatandQawali.utils.CallServiceAsyncTask;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

/**
 * Receives five kinds of callbacks through singleton listener objects: API results, the FB
 * interstitial outcome, grid and section taps, slider taps and "view all" taps. onViewCreated
 * registers it for API results and slider taps, and onResume registers it for the other three on
 * every resume.
 */
public class AllElementsActivity extends Fragment implements CallBackOfAPIsListener.CustomStateAPIListener, FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener, SliderClickCallbackListener.CustomStateClickListener, ViewAllClickListener.CustomStateViewAllClickListener {
    /**
     * Native ads asked for in one AdLoader.loadAds batch, through countsOFADS;
     * insertAdsInMenuItemsAD then spreads the batch over the grid.
     */
    private static final int AD_COUNT = 5;
    /**
     * In the FB native branch, the index of the first ad placeholder row in the capped content
     * list; later placeholders follow every 25 rows.
     */
    private static final int PER_ROW = 24;
    /**
     * Cap on how many shuffled entries insertAdsInMenuItems1 hands to the adapter for each of the
     * two horizontal sections; with 12 pro_type 3 entries, only the first 8 after shuffling are
     * shown.
     */
    private static final int PER_MAIN_VIEWS_NUM = 8;
    /**
     * Default grid column count, used when cat_per_rows is empty or "0".
     */
    private static final int PER_COL = 2;
    /**
     * Item spacing in dp for GridSpacingItemDecoration; at 0 every offset it computes is 0.
     */
    private static final int SPACING = 0;
    /**
     * These three counters come from ads_shown_clicks, ads_shown_back and ads_showen_back_count in
     * changedAPICall; a blank value leaves the earlier number in place, and a non-numeric one
     * throws into that method's catch.
     */
    public static int isAdShownOnScreen;
    public static int adsShowenBackCount;
    public static int isAdShownOnActivityBack;
    /**
     * Entries flagged is_featured_playlist, filed by insertingData and rebuilt as a new list on
     * each changedAPICall.
     */
    private static ArrayList<Categories_Model> completeDataListFeatured;
    /**
     * Entries with is_tranding_video "1", kept in payload order until insertAdsInMenuItems1
     * shuffles them in place; taps on the recently added section index into this list.
     */
    public static ArrayList<Categories_Model> completeDataListNew;
    /**
     * Entries with pro_type "3"; taps on that section index this list after insertAdsInMenuItems1
     * has shuffled it.
     */
    public static ArrayList<Categories_Model> completeDataListViews;
    /**
     * Distinct genre names of the grid entries, deduplicated through a HashSet, so their order is
     * not the payload order.
     */
    public static ArrayList<String> completeGenreList;
    /**
     * Exit redirection entries: slider entries with is_slider_redirection "1" and grid entries
     * with isRedirect "1".
     */
    public static ArrayList<Categories_Model> exitRedirections;
    /**
     * Holds the App_Details back_ads value, read in changedAPICall.
     */
    public static String is_shown_name = "0";
    /**
     * Ad network chosen by the server's ads_by value
     * 0 and 2 = AdMob
     * 1 = FB
     * 3 = Unity
     */
    public static int whichAdShow = -1;
    /**
     * video_results_from from App_Details, "0" to "5"; it selects which pro_type values reach
     * insertingData and is passed on to Utilities.justYT when an entry opens.
     */
    public static String video_results_from = "";
    /**
     * Header rows followed by every grid entry, uncapped; displayItems starts from the same
     * headers but may hold fewer entries.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * This run of static strings is copied from App_Details by changedAPICall on each payload; the
     * ad unit IDs among them are only set when active is "1", so an inactive payload keeps the IDs
     * of an earlier one.
     */
    public static String bottom_banner_show = "";
    public static String am_banner = "";
    public static String am_interstitial = "";
    public static String yt_key = "";
    public static String cat_per_rows = "";
    public static String app_sender_id = "";
    public static String fb_banner = "";
    public static String fb_interstitial = "";
    public static String section3_title = "";
    public static String section2_title = "";
    public static String section1_title = "";
    public static String search_bar = "";
    public static String random_categories = "";
    public static String exit_redirestions = "";
    public static String fb_nativead = "";
    public static String am_nativead = "";
    public static String am_nativeappid = "";
    public static String is_video_screen_ad = "";
    public static String location_based_redirection = "";
    /**
     * One list per genre name matched in insertingData; each entry added to one of these also goes
     * into completeOtherDataListViews, which is what the grid shows.
     */
    private ArrayList<Categories_Model> completeDataListAction, completeDataListComedy, completeDataListAdventure, completeDataListDrama, completeDataListCrime, completeDataListHindi, completeDataListPunjabi;
    private ArrayList<Categories_Model> completeDataListAnimation, completeDataListBioGraphy, completeDataListDocumentary, completeDataListFamily, completeDataListFantasy, completeDataListHistory, completeDataListHorror, completeDataListMusical, completeDataListMystery, completeDataListRomantic, completeDataListSports, completeDataListThriller, completeDataListWar, completeDataListWestern, completeDataListSciFi;
    /**
     * Which list the last tap came from: -1 none yet, 0 slider, 1 main grid, 2 pro_type 3 section,
     * 3 recently added section; openNewActivity picks its list from this.
     */
    private int isCategoryClicked = -1;
    /**
     * Entries with isRedirect "1"; after sorting by sortOrder they are inserted into
     * completeOtherDataListViews at sortOrder minus one.
     */
    public ArrayList<Categories_Model> rediDataListViews;
    FbAds fbAds;
    RecyclerView homeList;
    TextView notFoundText;
    /**
     * Non-cancelable dialog shown for the 1.5 s before the FB interstitial is requested; the timer
     * task and onPause both dismiss it.
     */
    AdDialog adDialog;
    AVLoadingIndicatorView loadingIndicator;
    RelativeLayout notFoundLayout;
    TextView adSpaceText;
    /**
     * clickType and clickTarget keep the type and genre of the last slider tap, stored by
     * stateChangedClicked.
     */
    int clickType;
    String clickTarget;
    /**
     * The list last handed to the adapter; grid taps with code 4 index into it, and
     * openNewActivity reads it for taps on the main grid.
     */
    ArrayList<Categories_Model> displayItems;
    private AlertDialog.Builder adb;
    private View _view;
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private String apiCallUrl;
    /**
     * Non-null from the moment Timer_TickSearching starts its countdown until onPause cancels it;
     * the countdown's own task cancels through a local instead.
     */
    private Timer myTimer;
    String serviceUrl;
    private Boolean ratingGiven;
    private AllItemAdapter mAdapter;
    private String top_slider = "";
    /**
     * Guards the AdMob failure listener so it builds the list at most once per batch; it is reset
     * before each new batch.
     */
    private boolean initilizerAds = false;
    /**
     * Set after the first list build that starts ads, so later payload refreshes rebuild the grid
     * without reloading ads; onResume reloads them instead.
     */
    boolean adsLoadedOnce = false;
    /**
     * Copy of AD_COUNT passed to loadAds.
     */
    private int countsOFADS = AD_COUNT;
    private List<NativeAd> mAdItems;
    /**
     * Native ads received from the current AdLoader batch; changedAPICall recreates it empty
     * before each batch.
     */
    private List<UnifiedNativeAd> mNativeAds;
    private AdLoader adLoader;
    /**
     * Ad View
     */
    private LinearLayout adsLayout;
    private ArrayList<Categories_Model> completeOtherDataListViews;
    /**
     * Slider entries, shuffled when top_slider is "1"; slider taps pass a position into this list.
     */
    private ArrayList<RedirectionModel> stringArrayListRedirection;
    List<NameValuePair> requestParams;
    /**
     * Current AdMob interstitial wrapper; while it is null, displayInterstitial opens content
     * straight away.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * Becomes true once a payload with active "1" is parsed; while false, insertAdsInMenuItems1
     * hides the grid and shows the not found text.
     */
    private boolean isAllCategoriesActive = false;
    private StartAppAd startAppAd = new StartAppAd(getActivity());
    /**
     * Selects the tap path: true sends taps to the AdMob or FB interstitial, false to the Unity
     * one; only the Unity branches set it false.
     */
    private boolean isAMInterstialLoaded = true;
    boolean startAppInitialized = false;
    /**
     * Set when an interstitial flow is about to take the screen, so the resume that follows does
     * not reload ads; onResume clears it after skipping once.
     */
    boolean skipNextResumeAd = false;
    private String active = "";
    private String default_notification_msg = "";
    private String if_latest_app = "";
    private String pkg_latest_app = "";
    private String app_version_code = "";
    private String back_ads = "";
    private String cat_show = "";
    private String startapp = "";
    /**
     * Starts true so the first onResume skips ad reloads, since insertAdsInMenuItems1 starts them;
     * ad callbacks and onPause set it false so later resumes reload.
     */
    private boolean isFirstTimeRun = true;
    /**
     * Position of the last grid or section tap, read again by openNewActivity after the ad.
     */
    public int clickedPosition = -1;
    /**
     * Runs on the UI thread for FB taps: sets skipNextResumeAd, shows adDialog, then after 1.5 s
     * dismisses it and requests the FB interstitial through displayInterstitialFB.
     */
    private Runnable Timer_TickSearching = new Runnable() {
        @Override
        public void run() {
            skipNextResumeAd = true;
            adDialog = new AdDialog(getActivity());
            adDialog.setCancelable(false);
            adDialog.show();
            final Timer timer = new Timer();
            myTimer = timer;
            myTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    adDialog.setCancelable(true);
                    adDialog.dismiss();
                    // Cancelling inside the first run means the 1 s repeat never fires, so this
                    // body runs once. The local holds the timer, which onPause may have taken off
                    // myTimer meanwhile.
                    timer.cancel();
                    displayInterstitialFB();
                }
            }, 1500, 1000);
        }
    };
    /**
     * Attached to the AdMob banner only when whichAdShow is 2; a load hides the ad space text, and
     * a failure is counted in Constant.bAdsNotShown.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        public void onAdLoaded() {
            isFirstTimeRun = false;
            adSpaceText.setVisibility(View.GONE);
        }

        public void onAdFailedToLoad(int errorCode) {
            isFirstTimeRun = false;
            Constant.bAdsNotShown++;
        }

        public void onAdClosed() {
        }

    };
    /**
     * Attached to each AdMob interstitial; closing it opens the tapped entry through
     * openNewActivity, so when the ad was shown the entry opens only after it is closed.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {

        public void onAdLoaded() {
            isFirstTimeRun = false;
        }

        public void onAdFailedToLoad(int errorCode) {
            isFirstTimeRun = false;
            Constant.iAdsNotShown++;
        }

        public void onAdClosed() {
            openNewActivity();
        }

    };
    /**
     * FB banner listener: a load hides the ad space text; an error only clears isFirstTimeRun.
     */
    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
        public void onError(Ad ad, AdError error) {
            isFirstTimeRun = false;
        }

        public void onAdLoaded(Ad ad) {
            isFirstTimeRun = false;
            adSpaceText.setVisibility(View.GONE);
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * Unity Ads Handles
     */
    private boolean isUnityInitialized = false;
    /**
     * Unity Ads callbacks are moved to the UI thread through the Unity Utilities helper before
     * touching views or opening content.
     */
    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(final String placementId) {
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (placementId) {
                        case "IDBanner":
                            // location_based_redirection is the ID handed to UnityAds.initialize
                            // in loadAdViewUnityBanner; the banner is only added when it holds
                            // neither "0" nor "1", the same test used there.
                            if (!location_based_redirection.equalsIgnoreCase("0") && !location_based_redirection.equalsIgnoreCase("1")) {
                                BannerView bottomBanner = new BannerView(getActivity(), Constant.UniBannerAds, new UnityBannerSize(320, 50));
                                // Clears the previous banner before adding the new one, so the
                                // layout holds one banner at a time.
                                if (adsLayout.getParent() != null) {
                                    adsLayout.removeAllViews();
                                }
                                adsLayout.addView(bottomBanner);
                                bottomBanner.load();
                            }
                            if (whichAdShow == 1) {
                                if (UnityAds.isInitialized()) {
                                    UnityAds.removeListener(unityAdsListener);
                                }
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(final String placementId, UnityAds.FinishState result) {
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (placementId) {
                        // Finishing the interstitial placement, whatever the FinishState, opens
                        // the tapped entry.
                        case "IDInterstitial":
                            isFirstTimeRun = true;
                            openNewActivity();
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    };
    private boolean isBackPressed = false;

    /**
     * Reloads the banner and interstitial of the chosen network on each resume after the first,
     * skipping one resume when skipNextResumeAd is set; nothing happens without network. The three
     * tap listeners are registered again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainScreenClickListener.getInstance().setListener(AllElementsActivity.this);
        ViewAllClickListener.getInstance().setListener(AllElementsActivity.this);
        FBListener.getInstance().setListener(AllElementsActivity.this);
        if (com.ixrolix.NaatandQawali.utils.Utilities.isNetworkAvailable(getActivity())) {
            if (!isFirstTimeRun) {
                if (!skipNextResumeAd) {
                    // A bottom_banner_show of "0" is the value that loads a banner; the AdMob
                    // interstitial is reloaded regardless.
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        if (bottom_banner_show.equalsIgnoreCase("0")) {
                            loadAdViewG();
                        }
                        loadIntersG();
                    } else if (whichAdShow == 1) {
                        if (bottom_banner_show.equalsIgnoreCase("0")) {
                            loadAdViewFB();
                        }
                    } else if (whichAdShow == 3) {
                        // From here on Unity taps go through loadAdViewUnityInter.
                        isAMInterstialLoaded = false;
                        loadAdViewUnityBanner();
                    }

                } else {
                    // Consumes the flag so the next resume reloads ads again.
                    skipNextResumeAd = false;
                }
            } else {
                // The first resume follows onViewCreated; ads for it are started in
                // insertAdsInMenuItems1 once the list is built.
                isFirstTimeRun = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    /**
     * Keeps the root view for initAllViews and registers for API results and slider taps before
     * the request that produces them is sent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _view = view;
        SliderClickCallbackListener.getInstance().setListener(AllElementsActivity.this);
        CallBackOfAPIsListener.getInstance().setListener(AllElementsActivity.this);
        initAllViews();
    }

    /**
     * Binds views, renders the cached payload if there is one and its active is "1", and then
     * always asks the service for a fresh payload, which stateChangedAPICall renders again.
     */
    private void initAllViews() {
        adSpaceText = _view.findViewById(R.id.adSpaceTXT);
        notFoundLayout = _view.findViewById(R.id.notFoundLayOut);
        notFoundText = _view.findViewById(R.id.notextfound);
        loadingIndicator = _view.findViewById(R.id.avi);
        loadingIndicator.setVisibility(View.VISIBLE);
        homeList = _view.findViewById(R.id.homeScreenList);
        adsLayout = _view.findViewById(R.id.adsLayout);
        DatabaseHandler dbHandler = new DatabaseHandler(getActivity());
        List<Categories> categories = dbHandler.getAllCategories();
        String data = "";
        // Only the last stored row's data is kept; stateChangedAPICall deletes old rows before
        // adding, so normally there is one.
        for (Categories category : categories) {
            data = category.getCategories_data();
        }
        dbHandler.close();
        // An unparsable cache or one without App_Details is only logged; the network request below
        // still runs.
        if (!TextUtils.isEmpty(data)) {
            try {
                active = new JSONObject(data).getJSONObject("App_Details").getString("active");
                if (active.equalsIgnoreCase("1")) {
                    changedAPICall(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callService();
    }

    private void callService() {
        // The service URL is decrypted in two steps with the same Encryption: the stored constant
        // decrypts to a second ciphertext, and that decrypts to the URL. A failed step yields null
        // from decryptOrNull.
        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
        String k = encryption.decryptOrNull(VideosListsModel.EXTRA.toString());
        requestParams = new ArrayList<>();
        // The request carries two constant name/value pairs built from VideosListsModel values.
        requestParams.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        requestParams.add(new BasicNameValuePair(VideosListsModel.PUN.toString(), VideosListsModel.PK.toString()));
        serviceUrl = encryption.decryptOrNull(k);
        // The "1" tag comes back as isFrom in stateChangedAPICall. Offline, only the spinner is
        // hidden and whatever the cache rendered stays.
        if (com.ixrolix.NaatandQawali.utils.Utilities.isNetworkAvailable(getActivity())) {
            new CallServiceAsyncTask(requestParams, "1").execute(serviceUrl);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void stateChangedAPICall(String result, String isFrom) {
        if (isFrom.equals("1")) {
            // The spinner is hidden through runOnUiThread, skipped while the host activity is
            // finishing.
            if (!getActivity().isFinishing())
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingIndicator.setVisibility(View.GONE);
                    }
                });
            if (!TextUtils.isEmpty(result)) {
                if (!result.equals("Server Time Out")) {
                    try {
                        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
                        List<Categories> categories = databaseHandler.getAllCategories();
                        String data = "";
                        for (Categories model : categories) {
                            data = model.getCategories_data();
                        }
                        // Either way the table ends with a single row holding this reply; deleting
                        // first keeps initAllViews from reading an older row.
                        if (TextUtils.isEmpty(data)) {
                            databaseHandler.addCategories(new Categories(result));
                        } else {
                            databaseHandler.deleteCategories();
                            databaseHandler.addCategories(new Categories(result));
                        }
                        databaseHandler.close();
                        active = new JSONObject(result).getJSONObject("App_Details").getString("active");
                        if (active.equalsIgnoreCase("1")) {
                            changedAPICall(result);
                            Toast.makeText(getActivity(), "Data has been refreshed.", Toast.LENGTH_SHORT).show();
                        } else {
                            homeList.setVisibility(View.GONE);
                            notFoundLayout.setVisibility(View.VISIBLE);
                            notFoundText.setText("Data will be shown soon..");
                        }
                        loadingIndicator.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * When activity destroy ads should destroy
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        super.onDestroy();
    }

    /**
     * Parses one payload and rebuilds every list from scratch. App_Details fills the static
     * settings; when active is "1" each active entry of Categories goes to the slider list or,
     * through the video_results_from filter, to insertingData; header rows are added, redirect
     * entries placed by sortOrder, and the ad network branch decides how the display list reaches
     * insertAdsInMenuItems1. Any exception while parsing dismisses the loading dialog and shows an
     * alert that finishes the activity.
     */
    public void changedAPICall(String result) {
        homeList.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        // Every list is a new object, so lists handed out earlier, such as to a previous adapter,
        // are not changed by this rebuild.
        completeDataList = new ArrayList<>();
        completeDataList.clear();
        mNativeAds = new ArrayList<>();
        mNativeAds.clear();
        completeDataListAction = new ArrayList<>();
        completeDataListComedy = new ArrayList<>();
        completeDataListAdventure = new ArrayList<>();
        completeDataListNew = new ArrayList<>();
        completeDataListNew.clear();
        completeDataListFeatured = new ArrayList<>();
        completeDataListFeatured.clear();
        completeDataListCrime = new ArrayList<>();
        completeDataListDrama = new ArrayList<>();
        completeDataListAnimation = new ArrayList<>();
        completeDataListBioGraphy = new ArrayList<>();
        completeDataListDocumentary = new ArrayList<>();
        completeDataListFamily = new ArrayList<>();
        completeDataListFantasy = new ArrayList<>();
        completeDataListHistory = new ArrayList<>();
        completeDataListHorror = new ArrayList<>();
        completeDataListMusical = new ArrayList<>();
        completeDataListMystery = new ArrayList<>();
        completeDataListSciFi = new ArrayList<>();
        completeDataListRomantic = new ArrayList<>();
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();
        completeDataListHindi = new ArrayList<>();
        completeDataListPunjabi = new ArrayList<>();
        completeGenreList = new ArrayList<>();
        completeGenreList.clear();
        completeDataListViews = new ArrayList<>();
        completeDataListViews.clear();
        exitRedirections = new ArrayList<>();
        exitRedirections.clear();
        completeOtherDataListViews = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();
        rediDataListViews = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObjectResult = new JSONObject(result);
                JSONObject jsonObject1 = jsonObjectResult.getJSONObject("App_Details");
                is_shown_name = jsonObject1.getString("back_ads");
                startapp = jsonObject1.getString("startapp");
                bottom_banner_show = jsonObject1.getString("bottom_banner_show");
                section3_title = jsonObject1.getString("section3_title");
                section2_title = jsonObject1.getString("section2_title");
                section1_title = jsonObject1.getString("section1_title");
                String isBottomAdsFirstTimeShow = jsonObject1.getString("ads_shown_clicks");
                String isBottomAdsActivityResumeOrBackShow = jsonObject1.getString("ads_shown_back");
                String adsShowenBackCountStr = jsonObject1.getString("ads_showen_back_count");

                // Only non-empty values are parsed; a non-numeric one throws to the catch at the
                // end.
                if (!TextUtils.isEmpty(isBottomAdsFirstTimeShow))
                    isAdShownOnScreen = Integer.parseInt(isBottomAdsFirstTimeShow);
                if (!TextUtils.isEmpty(isBottomAdsActivityResumeOrBackShow))
                    isAdShownOnActivityBack = Integer.parseInt(isBottomAdsActivityResumeOrBackShow);
                if (!TextUtils.isEmpty(adsShowenBackCountStr))
                    adsShowenBackCount = Integer.parseInt(adsShowenBackCountStr);
                yt_key = jsonObject1.getString("yt_key");

                // Values other than "0" to "3" leave whichAdShow as it was, which is -1 before any
                // payload; none of the list-building branches below then run.
                String adsKey = jsonObject1.getString("ads_by");
                if (adsKey.equals("0")) {
                    whichAdShow = 0;
                } else if (adsKey.equals("1")) {
                    whichAdShow = 1;
                } else if (adsKey.equals("2")) {
                    whichAdShow = 2;
                } else if (adsKey.equals("3")) {
                    whichAdShow = 3;
                }
                cat_per_rows = jsonObject1.getString("cat_per_rows");
                app_sender_id = jsonObject1.getString("app_sender_id");
                top_slider = jsonObject1.getString("top_slider");
                search_bar = jsonObject1.getString("search_bar");
                random_categories = jsonObject1.getString("random_categories");
                cat_show = jsonObject1.getString("cat_show");
                default_notification_msg = jsonObject1.getString("default_notification_msg");
                exit_redirestions = jsonObject1.getString("exit_redirestions");
                video_results_from = jsonObject1.getString("video_results_from");
                if_latest_app = jsonObject1.getString("if_latest_app");
                // "1" asks the user to install the package in pkg_latest_app; that field is read
                // only later in this method, so the dialog's button uses the value current when it
                // is pressed.
                if (if_latest_app.equals("1")) {
                    showNewVersionDialog(getString(R.string.app_name));
                }

                app_version_code = jsonObject1.getString("app_version_code");
                // Versions are compared as integers after removing dots: an installed "1.0.5"
                // gives 105 and a server "1.1.0" gives 110, so the update dialog appears. A
                // version without a dot stays 0 on its side, and a non-numeric one throws to the
                // outer catch.
                try {
                    String originalCurrentVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    int testCurrent = 0, testUpdate = 0;
                    if (originalCurrentVersionName.contains(".")) {
                        testCurrent = Integer.parseInt(originalCurrentVersionName.replace(".", ""));
                    }

                    if (app_version_code.contains(".")) {
                        app_version_code = app_version_code.replace(".", "");
                        testUpdate = Integer.parseInt(app_version_code);
                    }
                    if (testUpdate > testCurrent) {
                        showUpdateDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A second Encryption decrypts a stored constant twice, as callService does, to
                // get the prefix put in front of every image name below.
                Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                pkg_latest_app = jsonObject1.getString("pkg_latest_app");
                String k = VideosListsModel.EXTRAG.toString();
                String ky = encryption.decryptOrNull(k);
                is_video_screen_ad = jsonObject1.getString("is_video_screen_ad");
                location_based_redirection = jsonObject1.getString("location_based_redirection");
                active = jsonObject1.getString("active");
                String urlsCategoriesImages = encryption.decryptOrNull(ky);
                // Ad unit IDs and the list build only happen for active "1"; otherwise
                // isAllCategoriesActive stays as it was and the check after this block shows the
                // not found text while it is false.
                if (active.equalsIgnoreCase("1")) {


                    am_banner = jsonObject1.getString("adm_banner");
                    am_interstitial = jsonObject1.getString("adm_interstitial");
                    fb_banner = jsonObject1.getString("fb_banner");
                    fb_interstitial = jsonObject1.getString("fb_interstitial");
                    am_nativeappid = jsonObject1.getString("adm_app_id");
                    am_nativead = jsonObject1.getString("adm_native_id");
                    fb_nativead = jsonObject1.getString("fb_nati_id");


                    isAllCategoriesActive = true;
                    // This loading dialog stays up until insertAdsInMenuItems1 or the catch below
                    // dismisses it; in the AdMob native branch that waits for the ad batch.
                    Constant.showDialog("Data is Loading...", getActivity(), "");
                    JSONArray features = jsonObjectResult.getJSONArray("Categories");

                    // Entries with isActive other than "1" are skipped. An entry with any of the
                    // three slider flags set becomes a slider entry only; all others go through
                    // the video_results_from filter.
                    for (int i = 0; i < features.length(); i++) {
                        JSONObject c = features.getJSONObject(i);
                        String isActive = c.getString("isActive");
                        if (isActive.equalsIgnoreCase("1")) {
                            Categories_Model categories_model = new Categories_Model();
                            String is_slider_redirection = c.getString("is_slider_redirection");
                            String is_slider_playlist = c.getString("is_slider_playlist");
                            String is_singal_slider_video = c.getString("is_singal_slider_video");
                            if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {
                                // The slider entry keeps the prefixed image URL, a Play Store
                                // details URI built from slider_redirection_code and the fields
                                // the slider tap handler passes on.
                                stringArrayListRedirection.add(new RedirectionModel(urlsCategoriesImages + c.getString("image"), is_slider_redirection, Uri.parse("http://play.google.com/store/apps/details?id=" + c.getString("slider_redirection_code")), is_slider_playlist, c.getString("slider_playlist_code"), is_singal_slider_video, c.getString("singal_slider_video_url"), c.getString("max_records"), c.getString("name"), c.getString("pro_genr"), c.getString("item_ID"), c.getString("pro_resolution"), c.getString("pro_type"), c.getString("pro_url"), c.getString("pro_url1"), c.getString("pro_url2"), c.getString("pro_url3"), c.getString("pro_rating"), c.getString("pro_direct"), c.getString("pro_cast")));
                                if (is_slider_redirection.equals("1")) {
                                    String name = c.getString("name");
                                    String redirection_package = c.getString("slider_redirection_code");
                                    String imagesView = urlsCategoriesImages + c.getString("image");
                                    categories_model.setName(name);
                                    categories_model.setRedirection_package(redirection_package);
                                    categories_model.setImage(imagesView);
                                    exitRedirections.add(categories_model);
                                }
                            } else {
                                // The grid entry copies every payload field; categoryRePosition
                                // records its index i in the Categories array, which counts
                                // skipped entries too.
                                categories_model.setItem_ID(c.getString("item_ID"));
                                categories_model.setName(c.getString("name"));
                                categories_model.setCategory_content(c.getString("category_content"));
                                categories_model.setKeyword(c.getString("keyword"));
                                categories_model.setPlaylist_code(c.getString("playlist_code"));
                                categories_model.setIsPlaylist(c.getString("isPlaylist"));
                                categories_model.setRedirection_package(c.getString("redirection_package"));
                                categories_model.setIsRedirect(c.getString("isRedirect"));
                                String isRedirect = c.getString("isRedirect");
                                String single_video_url = c.getString("single_video_url");
                                categories_model.setSingle_video_url(c.getString("single_video_url"));
                                categories_model.setIs_singal_video(c.getString("is_singal_video"));
                                categories_model.setSlider_redirection_code(c.getString("slider_redirection_code"));
                                categories_model.setIs_slider_redirection(c.getString("is_slider_redirection"));
                                categories_model.setSlider_playlist_code(c.getString("slider_playlist_code"));
                                categories_model.setIs_slider_playlist(c.getString("is_slider_playlist"));
                                categories_model.setSingal_slider_video_url(c.getString("singal_slider_video_url"));
                                categories_model.setIs_singal_slider_video(c.getString("is_singal_slider_video"));
                                categories_model.setFeatured_playlist_code(c.getString("featured_playlist_code"));
                                categories_model.setIs_featured_playlist(c.getString("is_featured_playlist"));
                                categories_model.setFeatured_singal_video_code(c.getString("featured_singal_video_code"));
                                categories_model.setIs_featured_singal_video(c.getString("is_featured_singal_video"));
                                categories_model.setTranding_video_url(c.getString("tranding_video_url"));
                                categories_model.setIs_tranding_video(c.getString("is_tranding_video"));
                                categories_model.setMax_records(c.getString("max_records"));
                                categories_model.setPro_url(c.getString("pro_url"));
                                categories_model.setPro_url1(c.getString("pro_url1"));
                                categories_model.setPro_url2(c.getString("pro_url2"));
                                categories_model.setPro_url3(c.getString("pro_url3"));
                                categories_model.setPro_type(c.getString("pro_type"));
                                categories_model.setPro_resolution(c.getString("pro_resolution"));
                                categories_model.setPro_trail(c.getString("pro_trail"));
                                categories_model.setPro_direct(c.getString("pro_direct"));
                                categories_model.setPro_genr(c.getString("pro_genr"));
                                categories_model.setPro_pre_genr(c.getString("pro_genr"));
                                categories_model.setRedirection_country(c.getString("redirection_country"));
                                categories_model.setPro_rating(c.getString("pro_rating"));
                                categories_model.setPro_cast(c.getString("pro_cast"));
                                categories_model.setSortOrder(c.getString("sortOrder"));
                                categories_model.setImage(urlsCategoriesImages + c.getString("image"));
                                categories_model.setCategoryRePosition(i);
                                String proGenre = c.getString("pro_genr");
                                String featuredPlaylist = c.getString("is_featured_playlist");
                                String tranding_video_url = c.getString("is_tranding_video");
                                // video_results_from decides which pro_type values are listed
                                if (video_results_from.equals("0")) {

                                    // Mode "0" keeps entries with an empty pro_url; "1" drops
                                    // pro_type "0"; "2" keeps only "1" and "3"; "3" drops "1"; "4"
                                    // keeps only "0" and "3"; "5" keeps all; any other mode drops
                                    // every grid entry.
                                    String proUrlAvail = c.getString("pro_url");
                                    if (TextUtils.isEmpty(proUrlAvail)) {
                                        String pro_type = c.getString("pro_type");
                                        insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                    }
                                } else if (video_results_from.equals("1")) {
                                    String pro_type = c.getString("pro_type");
                                    if (!pro_type.equals("0")) {
                                        insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                    }
                                } else if (video_results_from.equals("2")) {
                                    String pro_type = c.getString("pro_type");
                                    if (pro_type.equals("1") || pro_type.equals("3")) {
                                        insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                    }
                                } else if (video_results_from.equals("3")) {
                                    String pro_type = c.getString("pro_type");
                                    if (!pro_type.equals("1")) {
                                        insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                    }
                                } else if (video_results_from.equals("4")) {
                                    String pro_type = c.getString("pro_type");
                                    if (pro_type.equals("0") || pro_type.equals("3")) {
                                        insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                    }
                                } else if (video_results_from.equals("5")) {
                                    String pro_type = c.getString("pro_type");
                                    insertingData(categories_model, featuredPlaylist, tranding_video_url, proGenre, pro_type, isRedirect);
                                }
                            }
                        }
                    }
                    // Removes duplicate genre names; the HashSet order replaces the insertion
                    // order.
                    Set<String> hs = new HashSet<>();
                    hs.addAll(completeGenreList);
                    completeGenreList.clear();
                    completeGenreList.addAll(hs);
                    // Header rows carry only a code in categoryIsSingleVideo: 0 for the slider,
                    // added when there are slider entries and top_slider is "1".
                    if (stringArrayListRedirection.size() > 0) {
                        if (top_slider.equals("1")) {
                            Collections.shuffle(stringArrayListRedirection);
                            Categories_Model categories_model = new Categories_Model();
                            categories_model.setIsRedirect("true");
                            categories_model.setCategoryIsSingleVideo(0);
                            completeDataList.add(categories_model);
                        }
                    }
                    // Code 1, the recently added section, needs both entries and a non-empty
                    // section1_title.
                    if (completeDataListNew.size() > 0) {
                        if (!TextUtils.isEmpty(section1_title)) {
                            Categories_Model categories_model = new Categories_Model();
                            categories_model.setIsRedirect("true");
                            categories_model.setCategoryIsSingleVideo(1);
                            completeDataList.add(categories_model);
                        }


                    }
                    // Code 2, the pro_type 3 section, appears whenever there are such entries.
                    if (completeDataListViews.size() > 0) {

                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(2);
                        completeDataList.add(categories_model);
                    }

                    // Code 3 is added on every build, with no condition.
                    Categories_Model categories_model = new Categories_Model();
                    categories_model.setIsRedirect("true");
                    categories_model.setCategoryIsSingleVideo(3);
                    completeDataList.add(categories_model);

                    // Grid entries are shuffled on every build, then redirect entries are placed
                    // at set spots.
                    Collections.shuffle(completeOtherDataListViews);
                    if (rediDataListViews.size() > 0) {
                        // Sorting ascending first makes the insertions below land at their
                        // numbered spots; a non-numeric sortOrder throws to the catch.
                        Collections.sort(rediDataListViews, (o1, o2) -> Integer.valueOf(o1.getSortOrder()).compareTo(Integer.valueOf(o2.getSortOrder())));


                        for (int i = 0; i < rediDataListViews.size(); i++) {
                            String index = rediDataListViews.get(i).getSortOrder();
                            int index1 = Integer.parseInt(index);
                            int pos = index1 - 1;
                            // Each redirect goes to index sortOrder - 1 of the growing list when
                            // that index is below its size. With 10 entries and sortOrders 1 and
                            // 3, the first lands at index 0 and the second at index 2 of the
                            // 11-entry list; a sortOrder of 20 is dropped. A sortOrder below 1
                            // gives a negative index, which throws to the catch.
                            if (pos < completeOtherDataListViews.size()) {

                                completeOtherDataListViews.add(pos, rediDataListViews.get(i));
                            }
                        }
                    }
                    // AdMob (0 or 2) with a native app ID starts an AdLoader batch and the list is
                    // built when it ends; without an ID the list is built at once with no native
                    // ads.
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        if (!TextUtils.isEmpty(am_nativeappid)) {
                            MobileAds.initialize(getActivity(), am_nativeappid);
                            // A new batch, after a build from an earlier payload, may build once.
                            initilizerAds = false;
                            adLoader = new AdLoader.Builder(getActivity(), am_nativead)
                                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                        @Override
                                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                            mNativeAds.add(unifiedNativeAd);
                                            // The callback fires once per ad; the build waits
                                            // until the loader reports no more loading, so it runs
                                            // with the whole batch.
                                            if (!adLoader.isLoading()) {
                                                insertAdsInMenuItemsAD();
                                            }
                                        }
                                    }).withAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // initilizerAds keeps the failure path from building
                                            // the list a second time for this batch. The success
                                            // path neither checks nor sets it.
                                            if (!initilizerAds) {
                                                // On failure the list is built as in the no-ads
                                                // case: header rows, then at most cat_show grid
                                                // entries, 150 when cat_show is empty.
                                                int incePerColumn = 150;
                                                if (!TextUtils.isEmpty(cat_show)) {
                                                    incePerColumn = Integer.parseInt(cat_show);
                                                }
                                                displayItems = new ArrayList<>();
                                                displayItems.clear();
                                                displayItems.addAll(completeDataList);
                                                // completeDataList also gets all grid entries,
                                                // uncapped, while displayItems gets at most
                                                // incePerColumn of them; the other branches repeat
                                                // this step.
                                                completeDataList.addAll(completeOtherDataListViews);
                                                if (completeOtherDataListViews.size() > 0) {
                                                    if (completeOtherDataListViews.size() > incePerColumn) {
                                                        // With 200 grid entries and cat_show "150", entries
                                                        // 0 to 149 are shown and the rest only sit in
                                                        // completeDataList.
                                                        for (int i = 0; i < incePerColumn; i++) {
                                                            displayItems.add(completeOtherDataListViews.get(i));
                                                        }
                                                    } else {
                                                        displayItems.addAll(completeOtherDataListViews);
                                                    }
                                                }
                                                initilizerAds = true;
                                                insertAdsInMenuItems1(displayItems);
                                            }
                                        }
                                    }).build();
                            // Requests countsOFADS native ads in one batch with a plain AdRequest.
                            adLoader.loadAds(new AdRequest.Builder().build(), countsOFADS);
                        } else {
                            int incePerColumn = 150;
                            if (!TextUtils.isEmpty(cat_show)) {
                                incePerColumn = Integer.parseInt(cat_show);
                            }
                            displayItems = new ArrayList<>();
                            displayItems.clear();
                            displayItems.addAll(completeDataList);
                            completeDataList.addAll(completeOtherDataListViews);
                            if (completeOtherDataListViews.size() > 0) {
                                if (completeOtherDataListViews.size() > incePerColumn) {
                                    for (int i = 0; i < incePerColumn; i++) {
                                        displayItems.add(completeOtherDataListViews.get(i));
                                    }
                                } else {
                                    displayItems.addAll(completeOtherDataListViews);
                                }
                            }
                            initilizerAds = true;
                            insertAdsInMenuItems1(displayItems);
                        }
                    } else if (whichAdShow == 1) {
                        // FB with a native ID adds placeholder rows of code 9 among the capped
                        // grid entries; the span lookup makes them full-width rows.
                        if (!TextUtils.isEmpty(fb_nativead)) {
                            int incePerColumn = 150;
                            if (!TextUtils.isEmpty(cat_show)) {
                                incePerColumn = Integer.parseInt(cat_show);
                            }
                            int time = incePerColumn / PER_ROW;
                            displayItems = new ArrayList<>();
                            displayItems.clear();
                            List<Categories_Model> displayItems1;
                            displayItems1 = new ArrayList<>();
                            displayItems.addAll(completeDataList);
                            completeDataList.addAll(completeOtherDataListViews);
                            if (completeOtherDataListViews.size() > 0) {
                                if (completeOtherDataListViews.size() > incePerColumn) {
                                    for (int i = 0; i < incePerColumn; i++) {
                                        displayItems1.add(completeOtherDataListViews.get(i));
                                    }
                                } else {
                                    displayItems1.addAll(completeOtherDataListViews);
                                }
                            }

                            int adInterval = PER_ROW; // position of the first ad placeholder
                            int adTimeOddValue = 25; // step between the following ad placeholders
                            int adCounter = 1;
                            //等差数列
                            int adLine = adInterval / adCounter;
                            // The bound y <= size rereads the size as placeholders grow the list.
                            // With 60 entries, placeholders go to index 24 (size 61) and 49 (size
                            // 62); 74 is past the end, so the loop stops. With exactly 24 entries
                            // one placeholder lands at the end; with fewer, none.
                            for (int y = 0; y <= displayItems1.size(); y++) {
                                if (adLine == y) {
                                    Categories_Model categories_model1 = new Categories_Model();
                                    categories_model1.setCategoryIsSingleVideo(9);
                                    displayItems1.add(y, categories_model1);
                                    adLine = adLine + adTimeOddValue;
                                }
                            }

                            // Header rows stay ahead of all placeholders.
                            displayItems.addAll(displayItems1);
                            insertAdsInMenuItems1(displayItems);
                        } else {
                            // FB without a native ID: the same plain build as the AdMob fallback.
                            int incePerColumn = 150;
                            if (!TextUtils.isEmpty(cat_show)) {
                                incePerColumn = Integer.parseInt(cat_show);
                            }
                            displayItems = new ArrayList<>();
                            displayItems.clear();
                            displayItems.addAll(completeDataList);
                            completeDataList.addAll(completeOtherDataListViews);
                            if (completeOtherDataListViews.size() > 0) {
                                if (completeOtherDataListViews.size() > incePerColumn) {
                                    for (int i = 0; i < incePerColumn; i++) {
                                        displayItems.add(completeOtherDataListViews.get(i));
                                    }
                                } else {
                                    displayItems.addAll(completeOtherDataListViews);
                                }
                            }
                            initilizerAds = true;
                            insertAdsInMenuItems1(displayItems);
                        }
                    } else if (whichAdShow == 3) {
                        // Unity has no native ads here, so the list is built plainly.
                        int incePerColumn = 150;
                        if (!TextUtils.isEmpty(cat_show)) {
                            incePerColumn = Integer.parseInt(cat_show);
                        }
                        displayItems = new ArrayList<>();
                        displayItems.clear();
                        displayItems.addAll(completeDataList);
                        completeDataList.addAll(completeOtherDataListViews);
                        if (completeOtherDataListViews.size() > 0) {
                            if (completeOtherDataListViews.size() > incePerColumn) {
                                for (int i = 0; i < incePerColumn; i++) {
                                    displayItems.add(completeOtherDataListViews.get(i));
                                }
                            } else {
                                displayItems.addAll(completeOtherDataListViews);
                            }
                        }
                        initilizerAds = true;
                        insertAdsInMenuItems1(displayItems);
                    }
                }

                // Reached after a payload whose active is not "1" when no earlier payload set
                // isAllCategoriesActive.
                if (!isAllCategoriesActive) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                    notFoundText.setText("Data will be shown soon..");
                }
            } catch (Exception e) {
                // The dialog may not be showing, so a failure to dismiss it is caught on its own
                // before the alert.
                try {
                    Constant.dismissDialog();
                } catch (Exception dg) {
                    dg.printStackTrace();
                }
                // The alert cannot be cancelled, and its Close button finishes the host activity.
                showAlert("We're Facing Issue Right Now. It will be fix soon.");
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the AdMob native ad list: header rows, then the capped grid entries with the batch's
     * ads spread through them as code 8 rows, each carrying its UnifiedNativeAd. It is only called
     * from the ad-loaded callback after adding an ad, so mNativeAds is not empty here.
     */
    private void insertAdsInMenuItemsAD() {
        int incePerColumn = 150;
        if (!TextUtils.isEmpty(cat_show)) {
            incePerColumn = Integer.parseInt(cat_show);
        }
        displayItems = new ArrayList<>();
        displayItems.clear();
        List<Categories_Model> displayItems1 = new ArrayList<>();
        displayItems.addAll(completeDataList);
        completeDataList.addAll(completeOtherDataListViews);
        if (completeOtherDataListViews.size() > 0) {

            if (completeOtherDataListViews.size() > incePerColumn) {
                for (int i = 0; i < incePerColumn; i++) {
                    displayItems1.add(completeOtherDataListViews.get(i));
                }
            } else {
                displayItems1.addAll(completeOtherDataListViews);
            }
        }
        // spread the loaded native ads evenly through the list
        int positionCount = 0;
        // With 40 grid entries and 5 ads the step is 40 / 5 + 1 = 9, so ads go to indexes 0, 9,
        // 18, 27 and 36 of the growing list: one ad before every 8 entries, 45 rows in all.
        int itemToJumes = (displayItems1.size() / mNativeAds.size()) + 1;
        for (UnifiedNativeAd nativeAd : mNativeAds) {
            Categories_Model categories_model1 = new Categories_Model();
            categories_model1.setCategoryIsSingleVideo(8);
            categories_model1.setUnifiedNativeAd(nativeAd);
            displayItems1.add(positionCount, categories_model1);
            positionCount = positionCount + itemToJumes;
        }

        displayItems.addAll(displayItems1);
        insertAdsInMenuItems1(displayItems);
    }

    /**
     * Shows the given list: dismisses the loading dialog, picks up to 8 shuffled entries for each
     * of the two sections, sets column count and span sizes, and installs a new adapter. The first
     * time it runs with an active payload it also starts the ad network's banner and interstitial.
     */
    private void insertAdsInMenuItems1(ArrayList<Categories_Model> displayItems) {
        try {
            Constant.dismissDialog();
        } catch (Exception dg) {
            dg.printStackTrace();
        }
        ArrayList<Categories_Model> viewsItems = new ArrayList<>();
        // Shuffles completeDataListViews in place and passes its first 8 entries, so section tap
        // position p refers to entry p of that list in stateChangedCategoryVideos;
        // completeDataListNew below works the same way.
        if (completeDataListViews.size() > 0) {
            Collections.shuffle(completeDataListViews);
            if (completeDataListViews.size() > PER_MAIN_VIEWS_NUM) {
                for (int k = 0; k <= PER_MAIN_VIEWS_NUM - 1; k++) {
                    viewsItems.add(completeDataListViews.get(k));
                }
            } else {
                viewsItems.addAll(completeDataListViews);
            }
        }
        ArrayList<Categories_Model> newItems = new ArrayList<>();
        if (completeDataListNew.size() > 0) {
            Collections.shuffle(completeDataListNew);
            if (completeDataListNew.size() > PER_MAIN_VIEWS_NUM) {
                for (int k = 0; k <= PER_MAIN_VIEWS_NUM - 1; k++) {
                    newItems.add(completeDataListNew.get(k));
                }
            } else {
                newItems.addAll(completeDataListNew);
            }
        }
        // Screen density is passed on to the adapter.
        float density = getResources().getDisplayMetrics().density;
        int spanCount = PER_COL;
        // cat_per_rows picks the column count: "0" gives 2, "1" gives 3, and other numbers are
        // used as they are, so "4" gives four columns. A non-numeric value throws.
        if (!TextUtils.isEmpty(cat_per_rows)) {
            spanCount = Integer.parseInt(cat_per_rows);
            if (spanCount == 0) {
                spanCount = PER_COL;
            } else if (spanCount == 1) {
                spanCount = 3;
            }
        }
        int finalSpanCount = spanCount;

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Header rows (codes 0 to 3) and ad rows (8 and 9) span the full width; grid entries take
        // one column. The lookup reads the list passed in, the same one the adapter shows.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (displayItems.get(position).getCategoryIsSingleVideo()) {
                    case 0:

                    case 3:

                    case 2:

                    case 1:

                    case 8:
                    case 9:
                        return finalSpanCount;

                    default:
                        return 1;
                }
            }
        });
        mAdapter = new AllItemAdapter(getActivity(), displayItems, stringArrayListRedirection, density, viewsItems, newItems);
        homeList.setLayoutManager(mLayoutManager);
        // Each call adds another decoration; with zero spacing they add no offset.
        homeList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(SPACING), true));
        homeList.setItemAnimator(new DefaultItemAnimator());
        homeList.setAdapter(mAdapter);
        if (!isAllCategoriesActive) {
            notFoundLayout.setVisibility(View.VISIBLE);
            notFoundText.setText("Data will be shown soon..");
            homeList.setVisibility(View.GONE);
        } else {
            // HomeListener is told of the change once the grid is visible.
            HomeListener.getInstance().changeState();
            notFoundLayout.setVisibility(View.GONE);
            homeList.setVisibility(View.VISIBLE);
            // Ads start on the first successful build only; payload refreshes after that do not
            // reload them, onResume does.
            if (!adsLoadedOnce) {
                // FB also creates its interstitial wrapper here; Unity loads only the banner, and
                // its interstitial is shown from loadAdViewUnityInter.
                if (whichAdShow == 0 || whichAdShow == 2) {
                    if (bottom_banner_show.equalsIgnoreCase("0")) {
                        loadAdViewG();
                    }
                    loadIntersG();
                } else if (whichAdShow == 1) {
                    if (bottom_banner_show.equalsIgnoreCase("0")) {
                        loadAdViewFB();
                    }
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewUnityBanner();
                }
                adsLoadedOnce = true;
            }
        }
    }

    /**
     * Handles taps on grid entries (code 4), the pro_type 3 section (2) and the recently added
     * section (1). position indexes displayItems, completeDataListViews or completeDataListNew in
     * that order, and isCategoryClicked records which, so openNewActivity reads the same list.
     * Entries with a redirection package open their Play Store page without an ad; others go
     * through the interstitial of the current network first.
     */
    @Override
    public void stateChangedCategoryVideos(int position, int category_is_Single_Video) {
        clickedPosition = position;
        isBackPressed = false;
        if (category_is_Single_Video == 4) {
            isCategoryClicked = 1;
            String redirect_package = displayItems.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirect_package)) {
                // AdMob shows its interstitial or opens at once; FB runs the 1.5 s dialog and then
                // its interstitial; Unity, which has isAMInterstialLoaded false, shows its own.
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        TimerMethodSearching();
                    }
                } else {
                    loadAdViewUnityInter();
                }

            } else {
                Intent redirect = new Intent(Intent.ACTION_VIEW);
                redirect.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirect_package));
                startActivity(redirect);
            }

        } else if (category_is_Single_Video == 2) {
            isCategoryClicked = 2;
            String redirect_package = completeDataListViews.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirect_package)) {
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        TimerMethodSearching();
                    }
                } else {
                    loadAdViewUnityInter();
                }
            } else {
                Intent redirect = new Intent(Intent.ACTION_VIEW);
                redirect.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirect_package));
                startActivity(redirect);
            }
        } else if (category_is_Single_Video == 1) {
            isCategoryClicked = 3;
            String redirect_package = completeDataListNew.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirect_package)) {
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        TimerMethodSearching();
                    }
                } else {
                    loadAdViewUnityInter();
                }
            } else {
                Intent redirect = new Intent(Intent.ACTION_VIEW);
                redirect.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirect_package));
                startActivity(redirect);
            }
        }
    }

    /**
     * Opens the tapped entry after an ad has closed or been skipped. The entry is read again from
     * the recorded list and position; without a redirection package it is handed with its whole
     * list to Utilities.justYT together with the ad settings, otherwise its Play Store page opens.
     */
    public void openNewActivity() {
        // Removing the Unity listener stops banner-ready and finish events from reaching this
        // fragment until loadAdViewUnityBanner adds it again.
        if (UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }
        isFirstTimeRun = false;

        // The tapped row decides the list: 2 is the pro_type 3 section, 3 the recently added one,
        // and the main grid otherwise.
        ArrayList<Categories_Model> tappedList = isCategoryClicked == 2 ? completeDataListViews : isCategoryClicked == 3 ? completeDataListNew : displayItems;
        String redirect_package = tappedList.get(clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(redirect_package)) {
            com.ixrolix.NaatandQawali.utils.Utilities.justYT(getActivity(), tappedList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
        } else {
            Intent redirect = new Intent(Intent.ACTION_VIEW);
            redirect.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirect_package));
            startActivity(redirect);
        }
    }

    /**
     * Handles slider taps. clickedPosition indexes stringArrayListRedirection and shadows the
     * field of the same name. Types 1 and 2 open WebViewActivity with the slider entry and ad
     * settings when random_categories is "0"; otherwise type 2 opens GenreVideosActivity for its
     * genre and type 1 opens VideoInfoActivity with all its fields. Any other type opens
     * androidAppUri with ACTION_VIEW.
     */
    @Override
    public void stateChangedClicked(int clickType, Uri androidAppUri, String singleMovieURL, String categoryGenre, int clickedPosition) {
        isCategoryClicked = 0;
        isBackPressed = false;
        this.clickType = clickType;
        this.clickTarget = categoryGenre;

        if (clickType == 2) {
            if (random_categories.equals("0")) {
                Intent j = new Intent(getActivity(), WebViewActivity.class);
                j.putExtra("movieGenre", stringArrayListRedirection.get(clickedPosition).categoryGenre);
                j.putExtra("itemID", stringArrayListRedirection.get(clickedPosition).categoryID);
                j.putExtra("movieName", stringArrayListRedirection.get(clickedPosition).appName);
                j.putExtra("pro_resolution", stringArrayListRedirection.get(clickedPosition).categoryProResolution);
                j.putExtra("pro_type", stringArrayListRedirection.get(clickedPosition).categoryProType);
                j.putExtra("whichAdShow", whichAdShow);
                j.putExtra("am_banner", am_banner);
                j.putExtra("am_interstitial", am_interstitial);
                j.putExtra("fb_banner", fb_banner);
                j.putExtra("fb_interstitial", fb_interstitial);
                j.putExtra("search_bar", search_bar);
                j.putExtra("movieURL", "");
                j.putExtra("movieFrom", "");
                getActivity().startActivity(j);
            } else {
                Intent is = new Intent(getActivity(), GenreVideosActivity.class);
                is.putExtra("genreMovie", stringArrayListRedirection.get(clickedPosition).categoryGenre);
                getActivity().startActivity(is);
            }

        } else if (clickType == 1) {
            if (random_categories.equals("0")) {
                Intent j = new Intent(getActivity(), WebViewActivity.class);
                j.putExtra("movieGenre", stringArrayListRedirection.get(clickedPosition).categoryGenre);
                j.putExtra("itemID", stringArrayListRedirection.get(clickedPosition).categoryID);
                j.putExtra("movieName", stringArrayListRedirection.get(clickedPosition).appName);
                j.putExtra("pro_resolution", stringArrayListRedirection.get(clickedPosition).categoryProResolution);
                j.putExtra("pro_type", stringArrayListRedirection.get(clickedPosition).categoryProType);
                j.putExtra("whichAdShow", whichAdShow);
                j.putExtra("am_banner", am_banner);
                j.putExtra("am_interstitial", am_interstitial);
                j.putExtra("fb_banner", fb_banner);
                j.putExtra("fb_interstitial", fb_interstitial);
                j.putExtra("search_bar", search_bar);
                j.putExtra("movieURL", "");
                j.putExtra("movieFrom", "");
                startActivity(j);
            } else {
                // The entry's slider video URL and flag go out as videoId and isSingleVideo, and
                // category_content is sent empty.
                Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra("movieURL", stringArrayListRedirection.get(clickedPosition).movieURL);
                intent.putExtra("movieURL1", stringArrayListRedirection.get(clickedPosition).movieURL1);
                intent.putExtra("movieURL2", stringArrayListRedirection.get(clickedPosition).movieURL2);
                intent.putExtra("movieURL3", stringArrayListRedirection.get(clickedPosition).movieURL3);
                intent.putExtra("movieRating", stringArrayListRedirection.get(clickedPosition).movieRating);
                intent.putExtra("movieDirector", stringArrayListRedirection.get(clickedPosition).movieDirector);
                intent.putExtra("movieStarts", stringArrayListRedirection.get(clickedPosition).movieStarts);
                intent.putExtra("movieImage", stringArrayListRedirection.get(clickedPosition).appImage);
                intent.putExtra("movieName", stringArrayListRedirection.get(clickedPosition).appName);
                intent.putExtra("movieGenre", stringArrayListRedirection.get(clickedPosition).categoryGenre);
                intent.putExtra("movieType", stringArrayListRedirection.get(clickedPosition).categoryProType);
                intent.putExtra("ItemID", stringArrayListRedirection.get(clickedPosition).categoryID);
                intent.putExtra("videoId", stringArrayListRedirection.get(clickedPosition).singalSliderVideoURL);
                intent.putExtra("isSingleVideo", stringArrayListRedirection.get(clickedPosition).isSingalSliderVideo);
                intent.putExtra("pro_resolution", stringArrayListRedirection.get(clickedPosition).categoryProResolution);
                intent.putExtra("pro_type", stringArrayListRedirection.get(clickedPosition).categoryProType);
                intent.putExtra("category_content", "");
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
                startActivity(intent);
            }

        } else {
            Intent redirect = new Intent(Intent.ACTION_VIEW);
            redirect.setData(androidAppUri);
            startActivity(redirect);
        }
    }

    /**
     * Shows the AdMob interstitial if one has loaded, and its listener opens the entry on close.
     * In every other case the entry opens at once, so each tap leads either to the ad or straight
     * to the entry.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            if (fullPageAd.interstitialAd != null) {
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                } else {
                    openNewActivity();
                }
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }

    /**
     * Posts Timer_TickSearching to the UI thread because it creates and shows a dialog.
     */
    private void TimerMethodSearching() {
        getActivity().runOnUiThread(Timer_TickSearching);
    }

    /**
     * Requests the FB interstitial through the FbAds made in loadIntertialFB; the entry opens when
     * stateChangedFB arrives.
     */
    public void displayInterstitialFB() {
        fbAds.loadInterstitialAd();
    }

    /**
     * FBListener callback, registered in onResume: opens the tapped entry after the FB
     * interstitial.
     */
    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                skipNextResumeAd = true;
                openNewActivity();
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
    }

    /**
     * Cancels a pending FB countdown so its interstitial is not requested after leaving, and
     * clears isFirstTimeRun so the next resume reloads ads.
     */
    @Override
    public void onPause() {
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        if (myTimer != null) {
            adDialog.setCancelable(true);
            adDialog.dismiss();
            myTimer.cancel();
            myTimer = null;
        }
        isFirstTimeRun = false;
        super.onPause();
    }

    /**
     * Each call destroys the previous AdView and puts a new SMART_BANNER one into adsLayout, so
     * onDestroy has only the latest one left to release. The listener that hides the placeholder
     * text is attached only when whichAdShow is 2.
     */
    private void loadAdViewG() {
        // Both request counters in Constant are raised on each banner load.
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity());
        adView.setAdUnitId(am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);

    }

    /**
     * Each call makes a new FullScreenAd for am_interstitial, so displayInterstitial checks the
     * latest one; its listener opens the entry when the ad is closed.
     */
    private void loadIntersG() {
        fullPageAd = new FullScreenAd(getActivity(), am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Replaces any earlier FB banner with a new 50 dp one for fb_banner in adsLayout, destroying
     * the old one first.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Creates the FbAds wrapper used by displayInterstitialFB; only the first list build calls it.
     */
    private void loadIntertialFB() {
        fbAds = new FbAds();
    }

    /**
     * Registers the Unity listener and initializes Unity Ads with location_based_redirection as
     * the ID, at most once per fragment and not for "0" or "1". The banner itself is added by
     * onUnityAdsReady.
     */
    private void loadAdViewUnityBanner() {
        UnityAds.addListener(unityAdsListener);
        if (!location_based_redirection.equalsIgnoreCase("0") && !location_based_redirection.equalsIgnoreCase("1")) {
            if (!isUnityInitialized) {
                UnityAds.initialize(getActivity(), location_based_redirection, Constant.isTestMode);
                isUnityInitialized = true;
            }
        }
    }

    /**
     * Shows the Unity interstitial when ready, and onUnityAdsFinish then opens the entry;
     * otherwise the entry opens at once.
     */
    private void loadAdViewUnityInter() {
        if (UnityAds.isReady(Constant.UniIntertialAds)) {
            UnityAds.show(getActivity(), Constant.UniIntertialAds);
        } else {
            openNewActivity();
        }
    }

    private void loadAdViewStartApp() {
        isFirstTimeRun = false;

        if (!startAppInitialized) {
            StartAppSDK.init(getActivity(), startapp, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
            startAppInitialized = true;
        }
        Banner startAppBanner = new Banner(getActivity());
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * "view all" taps: 2 opens AllGenreMoviesActivity, 1 opens GenreVideosActivity for "Recently
     * Added"; other values do nothing.
     */
    @Override
    public void stateChangedViewAllVideos(int pos) {
        if (pos == 2) {
            Intent i = new Intent(getActivity(), AllGenreMoviesActivity.class);
            startActivity(i);
        } else if (pos == 1) {
            Intent is = new Intent(getActivity(), GenreVideosActivity.class);
            is.putExtra("genreMovie", "Recently Added");
            startActivity(is);
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounded: 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /* Asks the user to install the newer app published under pkg_latest_app */
    protected void showNewVersionDialog(String update) {
        // The dialog ends up cancelable by the back key since the later setCancelable(true) wins,
        // while touches outside do not close it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);
        TextView textView1 = dialog.findViewById(R.id.errorTv);
        textView1.setText(getString(R.string.new_version));
        Button Game_Ok = dialog.findViewById(R.id.btnok);
        Game_Ok.setText("Install App");
        Game_Ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg_latest_app)));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers an update through the Play Store page of this app's own package; Ok opens the page
     * without dismissing, Cancel dismisses.
     */
    protected void showUpdateDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);

        Button Game_Ok = dialog.findViewById(R.id.btnok);
        Button Game_Cancel = dialog.findViewById(R.id.btncancel);

        Game_Ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        });

        Game_Cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Files one filtered grid entry by its flags. Featured entries get code 2 and trending ones
     * code 1; then pro_type "3" adds it to the pro_type 3 section, while otherwise a redirect
     * entry or a known genre resets the code to 4 and files it for the grid. A later assignment
     * overrides an earlier one, so a trending Comedy entry ends with code 4.
     */
    private void insertingData(Categories_Model categories_model, String featuredPlaylist, String tranding_video_url, String proGenre, String pro_type, String isRedirect) {
        if (featuredPlaylist.equalsIgnoreCase("1")) {
            categories_model.setPro_pre_genr("Upcoming Movies");
            categories_model.setCategoryIsSingleVideo(2);
            completeDataListFeatured.add(categories_model);
        } else if (tranding_video_url.equalsIgnoreCase("1")) {
            categories_model.setPro_pre_genr("Recently Added");
            categories_model.setCategoryIsSingleVideo(1);
            completeDataListNew.add(categories_model);
        }
        // An entry can sit in a section list and a grid list at once, since these checks run
        // independently of the ones above.
        if (pro_type.equals("3")) {
            completeDataListViews.add(categories_model);
        } else {
            // Redirect entries skip the genre lists; changedAPICall places them by sortOrder.
            if (isRedirect.equalsIgnoreCase("1")) {
                categories_model.setCategoryIsSingleVideo(4);
                rediDataListViews.add(categories_model);
                exitRedirections.add(categories_model);
            } else {
                // Genre names match case-insensitively against a set list; an unmatched genre
                // leaves the entry out of the grid.
                if (proGenre.equalsIgnoreCase("Action")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListAction.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Comedy")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListComedy.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Adventure")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListAdventure.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Crime")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListCrime.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Drama")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListDrama.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Animation")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListAnimation.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Biography")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListBioGraphy.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Documentary")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListDocumentary.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Family")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListFamily.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Fantasy")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListFantasy.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("History")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListHistory.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Horror")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListHorror.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Musical")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListMusical.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Mystery")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListMystery.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Sci-Fi")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListSciFi.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Romance")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListRomantic.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Sport")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListSports.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Thriller")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListThriller.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("War")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListWar.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Western")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListWestern.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Hindi")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListHindi.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                } else if (proGenre.equalsIgnoreCase("Punjabi")) {
                    categories_model.setCategoryIsSingleVideo(4);
                    completeGenreList.add(proGenre);
                    completeDataListPunjabi.add(categories_model);
                    completeOtherDataListViews.add(categories_model);
                }
            }
        }
    }

    /**
     * Shows a non-cancelable alert titled with the app name; Close finishes the host activity.
     */
    private void showAlert(String error) {
        adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(error);
        adb.setCancelable(false);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                getActivity().finish();
            }
        });
        adb.show();
    }

    /**
     * Sets item offsets so a grid of spanCount columns gets even spacing; here it is built with
     * one column and zero spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * With includeEdge, spanCount 3 and spacing 12: column 0 gets left 12 right 4, column 1
         * left 8 right 8, column 2 left 4 right 12, so each cell loses 16 and every gap is 12. The
         * first row also gets top spacing.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, for the same numbers: column 0 gets left 0 right 8, column 1 left
                // 4 right 4, column 2 left 8 right 0; rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
