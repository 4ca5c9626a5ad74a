/*
 * Lists the items of one genre from AllElementsActivity.completeDataList in a shuffled grid, lets
 * the user filter them with a search box, and places banner and interstitial ads around the
 * navigation. onCreate builds arrayListForeShow from the genre passed in the intent. onResume
 * registers this instance with three singleton click listeners and loads a banner for the network
 * chosen by AllElementsActivity.whichAdShow. An item click stores selectedPosition and
 * clickedItem, then either calls openNewActivity directly or goes through callFullPage, whose
 * close or failure paths end in openNewActivity. The isBackPressed flag lets the same ad callbacks
 * end the screen instead of opening an item when the ad was triggered by the back key.
 */
package com.ixrolix.NaatandQawali;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixrolix.NaatandQawali.acfb.FbAds;
import com.ixrolix.NaatandQawali.adapters.AllGenreItemAdapter;
import com.ixrolix.NaatandQawali.listeners.FBListener;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives item-click and ad-close callbacks through three listener interfaces; onResume
 * re-registers this instance with each singleton, so the screen currently resumed is the one that
 * gets them.
 */
public class GenreVideosActivity extends AppCompatActivity implements FBListener.CustomStateFBListener,
        MainScreenClickListener.CustomStateCategoryClickListener, ViewAllCatClickListener.CustomStateViewAllCatClickListener {


    /**
     * Static, so the alternation survives across instances of this screen. It starts at 0, and
     * when ads are not forced on every click it flips between 0 and 1, so clicks alternate between
     * direct navigation and an interstitial.
     */
    private static int isAdTappedCat;
    /**
     * Index into arrayListForeShow that openNewActivity reads; it stays -1 until an item is
     * clicked.
     */
    int selectedPosition = -1;
    /**
     * Set when an interstitial is dismissed, so the onResume that follows skips reloading the
     * banner once and clears the flag; onPause also clears it.
     */
    boolean adJustClosed = false;
    String genreTitle = "";
    AllGenreItemAdapter genreAdapter;
    /**
     * Stays true unless onResume sees whichAdShow equal to 3. It chooses between the AdMob/FB
     * interstitial path and the Unity one in callFullPage and onBackPressed.
     */
    private boolean isAMInterstialLoaded = true;
    private AdView adView;
    private StartAppAd startAppAd = new StartAppAd(this);
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Created only in loadAdViewG; while it is null, displayInterstitial navigates straight away.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * The colour fields are filled by loadAdViewFBNat and read by reloadAdContainer when the
     * native banner is rendered.
     */
    private int mAdBackgroundColor;
    private int mTitleColor;
    private int mContentColor;
    private int mCtaBgColor;
    private int mLinkColor;
    // View type used when rendering the native banner ad
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Holds the latest native banner request; the load callback compares against it to drop
     * results from an older request.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private ViewGroup mNativeAdContainer;
    private LinearLayout adsLayout;
    /**
     * True only when the genre produced at least one item; onResume loads ads only in that case.
     */
    private boolean isCategoriesAdded = false;
    /**
     * Attached only when whichAdShow is 2. Failed loads are counted in Constant.bAdsNotShown.
     */
    public com.google.android.gms.ads.AdListener adListenerBannerADMob = new com.google.android.gms.ads.AdListener() {//Admob
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLoaded() {

        }
    };
    /**
     * Closing the interstitial continues the pending navigation. Failed loads only bump
     * Constant.iAdsNotShown, because displayInterstitial already checks isLoaded and navigates
     * when nothing is ready.
     */
    public com.google.android.gms.ads.AdListener adListenerInterstialADMob = new com.google.android.gms.ads.AdListener() {//Admob
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdLoaded() {

        }
    };
    /**
     * Attached to the FB banner; every callback ignores its event.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
    /**
     * Only the finish callback acts; it is added in loadAdViewUnityBanner and removed in
     * openNewActivity and onDestroy.
     */
    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(final String placementId, UnityAds.FinishState finishState) {
            // Posted to the UI thread because openNewActivity starts activities and changes views.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finish events from any other placement id are ignored.
                    switch (placementId) {
                        case "IDInterstitial":
                            adJustClosed = true;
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
    /**
     * Submitting is consumed with no other action; each text change re-filters the adapter while
     * the user types.
     */
    SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            //changing dataset adapter on type search query for filter data for recyclerview
            if (genreAdapter != null) {
                // genreAdapter is null when the genre had no items, so typing then does nothing.
                genreAdapter.filter(s);
            }
            return false;
        }
    };
    private SearchView searchView_Hit;
    private ImageView headerImage, shareApppImage;
    private RelativeLayout notFoundLayOut;
    /**
     * Set by onBackPressed and cleared by item clicks and onDestroy; while true, openNewActivity
     * finishes the screen instead of opening an item.
     */
    private boolean isBackPressed = false;
    /**
     * 0 means a category item (stateChangedCatVideos) and 1 means a video item
     * (stateChangedCategoryVideos). At -1, openNewActivity only clears the search view.
     */
    private int clickedItem = -1;
    /**
     * Static and replaced on every onCreate, so it always holds the list of the most recently
     * created instance.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume points the singletons back at this screen after another
        // screen has taken them.
        MainScreenClickListener.getInstance().setListener(this);
        ViewAllCatClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);

        // Switches callFullPage and onBackPressed to the Unity interstitial path, online or not.
        if (AllElementsActivity.whichAdShow == 3) {
            isAMInterstialLoaded = false;
        }
        // Banners are requested only when a network is available and the grid has content.
        if (com.ixrolix.NaatandQawali.utils.Utilities.isNetworkAvailable(GenreVideosActivity.this)) {
            if (isCategoriesAdded) {
                // Skips one reload right after an interstitial closed, so that returning from the
                // ad does not rebuild the banner.
                if (!adJustClosed) {
                    if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                        loadAdViewG();//AdMob Banner Ads & Interstial
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        // With bottom_banner_show set to "1" only the native banner is loaded;
                        // otherwise the standard FB banner is added as well.
                        if (AllElementsActivity.bottom_banner_show.equalsIgnoreCase("1")) {
                            if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead)) {
                                loadAdViewFBNat();
                            }
                        } else {
                            if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead)) {
                                loadAdViewFBNat();
                            }
                            loadAdViewFB();
                        }
                    } else if (AllElementsActivity.whichAdShow == 3) {
                        loadAdViewUnityBanner();
                    }

                } else {
                    adJustClosed = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        // StartApp is told about the pause; the flag is cleared so the next resume reloads banners
        // normally.
        if (startAppAd != null) {
            startAppAd.onPause();//start app related
        }
        adJustClosed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each ad object is released; the Unity listener is removed so a finish event after
        // destruction cannot call openNewActivity on this instance.
        if (adView != null) {//banner google ads
            adView.destroy();
        }
        if (bannerAdViewFB != null) {//banner fb ads
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (mNativeBannerAd != null) {//nativ fb ads
            mNativeBannerAd = null;
        }
        if (UnityAds.isInitialized()) {//unity ads listener
            UnityAds.removeListener(unityAdsListener);
        }
        isBackPressed = false;
        super.onDestroy();
    }

    /**
     * Counts one banner and one interstitial request, replaces any earlier banner, then creates
     * and starts loading a fresh interstitial. Both value 0 and value 2 of whichAdShow come here.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(GenreVideosActivity.this);
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Clearing first keeps adsLayout from stacking banners from earlier resumes.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);

        // A new interstitial is built on each qualifying resume, so a click is matched against the
        // most recent load.
        fullPageAd = new FullScreenAd(GenreVideosActivity.this, AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Sets the colours used at render time and starts the request; drawing happens only once
     * onAdLoaded confirms the ad.
     */
    private void loadAdViewFBNat() {
        mAdBackgroundColor = Color.WHITE;
        mTitleColor = 0xFF4E5665;
        mLinkColor = Color.WHITE;
        mContentColor = 0xFF90949C;
        mCtaBgColor = 0xFF4080FF;
        mNativeBannerAd = new NativeBannerAd(GenreVideosActivity.this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks from a request that a later call to loadAdViewFBNat has
                // replaced.
                if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                    return;
                }
                reloadAdContainer();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * Does nothing unless the current native ad has finished loading. Otherwise it removes the old
     * content and inserts the rendered view at index 0, so it comes before any other children.
     */
    private void reloadAdContainer() {
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        mNativeAdContainer.removeAllViews();

        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                .setBackgroundColor(mAdBackgroundColor)
                .setTitleTextColor(mTitleColor)
                .setDescriptionTextColor(mContentColor)
                .setButtonBorderColor(mCtaBgColor)
                .setButtonTextColor(mLinkColor)
                .setButtonColor(mCtaBgColor);

        View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, attributes);
        mNativeAdContainer.addView(adView, 0);
        mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Destroys the previous FB banner before creating a 50dp-high one, so one instance at most is
     * live.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(GenreVideosActivity.this, AllElementsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewUnityBanner() {
        // The finish listener is added whatever the setting, so a shown interstitial still
        // navigates. The Unity banner is shown only when location_based_redirection is neither
        // "0" nor "1".
        UnityAds.addListener(unityAdsListener);
        if (!AllElementsActivity.location_based_redirection.equalsIgnoreCase("0") && !AllElementsActivity.location_based_redirection.equalsIgnoreCase("1")) {
            BannerView bottomBanner = new BannerView(GenreVideosActivity.this, Constant.UniBannerAds, new UnityBannerSize(320, 50));
            if (adsLayout.getParent() != null) {
                adsLayout.removeAllViews();
            }
            adsLayout.addView(bottomBanner);
            bottomBanner.load();
        }
    }

    /**
     * When no Unity interstitial is ready, it navigates at once so the click is not lost;
     * otherwise navigation waits for onUnityAdsFinish.
     */
    private void loadAdViewUnityInter() {
        if (UnityAds.isReady(Constant.UniIntertialAds)) {
            UnityAds.show(GenreVideosActivity.this, Constant.UniIntertialAds);
        } else {
            openNewActivity();
        }
    }

    /**
     * Replaces whatever adsLayout holds with a StartApp banner.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);
        mNativeAdContainer = findViewById(R.id.templateContainer);
        isCategoriesAdded = false;
        Intent intent = getIntent();
        notFoundLayOut = findViewById(R.id.notFoundLayOut);
        adsLayout = findViewById(R.id.adsLayout);

        // The "genreMovie" extra is the genre name; it is shown in the heading and used as the
        // filter key.
        String catName = intent.getStringExtra("genreMovie");
        TextView movieHeading = findViewById(R.id.textViewFeatureHeading);
        movieHeading.setText(catName + ":");
        arrayListForeShow = new ArrayList<>();
        arrayListForeShow.clear();
        if (AllElementsActivity.completeDataList != null) {
            for (int index = 0; index < AllElementsActivity.completeDataList.size(); index++) {
                String item_type = AllElementsActivity.completeDataList.get(index).getPro_type();
                if (!TextUtils.isEmpty(item_type)) {
                    String preGenre = AllElementsActivity.completeDataList.get(index).getPro_pre_genr();
                    if (!TextUtils.isEmpty(preGenre)) {
                        // Keeps only items whose type and genre are both non-empty, whose type is
                        // not "3", and whose genre matches the name with case ignored.
                        if (!item_type.equals("3")) {
                            if (preGenre.equalsIgnoreCase(catName)) {
                                arrayListForeShow.add(AllElementsActivity.completeDataList.get(index));
                            }
                        }
                    }
                }
            }
        }
        RecyclerView trending_recycler_view = findViewById(R.id.trendingList);
        if (arrayListForeShow.size() > 0) {
            // Shuffled before the adapter is built, so click positions index into the shuffled
            // order that openNewActivity reads.
            Collections.shuffle(arrayListForeShow);
            isCategoriesAdded = true;
            notFoundLayOut.setVisibility(View.GONE);
            trending_recycler_view.setVisibility(View.VISIBLE);

            // Column count from cat_per_rows: empty gives 2, "0" gives 2, "1" gives 3, and any
            // other number is used as is, so "4" gives 4. A non-numeric value makes
            // Integer.parseInt throw.
            int column_no = 2;
            if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
                column_no = Integer.parseInt(AllElementsActivity.cat_per_rows);
                if (column_no == 0) {
                    column_no = 2;
                } else if (column_no == 1) {
                    column_no = 3;
                }
            }
            genreAdapter = new AllGenreItemAdapter(GenreVideosActivity.this, arrayListForeShow, catName);
            trending_recycler_view.setLayoutManager(new GridLayoutManager(GenreVideosActivity.this, column_no));
            // With 0 spacing every offset this decoration computes is 0.
            trending_recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            trending_recycler_view.setItemAnimator(new DefaultItemAnimator());
            trending_recycler_view.setAdapter(genreAdapter);
        } else {
            isCategoriesAdded = false;
            notFoundLayOut.setVisibility(View.VISIBLE);
            trending_recycler_view.setVisibility(View.GONE);
        }

        shareApppImage = findViewById(R.id.shareApppImage);
        // The search icon appears only when search_bar is "1".
        if (AllElementsActivity.search_bar.equals("1")) {
            shareApppImage.setVisibility(View.VISIBLE);
        }
        searchView_Hit = findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(searchQueryListener);
        headerImage = findViewById(R.id.headerImage);

        // Tapping the icon swaps the header image for an expanded, focused search view.
        shareApppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerImage.setVisibility(View.GONE);
                searchView_Hit.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });
        ImageView mSearchCloseButton = (ImageView) searchView_Hit.findViewById(R.id.search_close_btn);
        // The first tap on the close button clears a non-empty query; a tap on an empty query
        // hides the search view and shows the header again.
        mSearchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(searchView_Hit.getQuery().toString())) {
                    headerImage.setVisibility(View.VISIBLE);
                    searchView_Hit.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else {
                    searchView_Hit.setQuery("", false);
                }
            }
        });
    }

    /**
     * Runs after each navigation, so a screen the user comes back to shows the header and an
     * unfiltered list.
     */
    private void clearSearchView() {
        String searchedText = "" + searchView_Hit.getQuery().toString();
        if (searchView_Hit.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(searchedText)) {
                searchView_Hit.setQuery("", false);//Clearing text from searchview
            }
            searchView_Hit.setVisibility(View.GONE);//Hiding searchview
            headerImage.setVisibility(View.VISIBLE);//making header image visible untill closed searchview
            searchView_Hit.clearFocus();//making no focus on searchview
        }
    }

    /**
     * Marks a category item. When isAdShownOnScreen is 1 every click goes through an ad.
     * Otherwise, with isAdTappedCat at 0, the first click opens directly and sets it to 1, and the
     * second resets it to 0 and calls callFullPage.
     */
    @Override
    public void stateChangedCatVideos(int positon) {
        selectedPosition = positon;
        isBackPressed = false;
        clickedItem = 0;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedCat == 1) {
                isAdTappedCat = 0;
                callFullPage();
            } else {
                isAdTappedCat = 1;
                openNewActivity();
            }
        }
    }

    /**
     * Same alternation as stateChangedCatVideos, but it marks a video item; the type argument is
     * not used.
     */
    @Override
    public void stateChangedCategoryVideos(int position, int type) {
        selectedPosition = position;
        isBackPressed = false;
        clickedItem = 1;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedCat == 1) {
                isAdTappedCat = 0;
                callFullPage();
            } else {
                isAdTappedCat = 1;
                openNewActivity();
            }
        }

    }

    /**
     * Picks the interstitial path from the flag set in onResume; each path ends in
     * openNewActivity, either right away or when its ad closes.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                displayInterstitial();//admob
            } else if (AllElementsActivity.whichAdShow == 1) {
                displayInterstitialFB();
            }
        } else {
            //unity interstitial
            loadAdViewUnityInter();
        }
    }

    /**
     * When an interstitial is shown, navigation waits for adListenerInterstialADMob.onAdClosed;
     * every other case navigates immediately.
     */
    public void displayInterstitial() {//admob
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
     * Navigation continues through stateChangedFB, the FBListener callback that this instance
     * registers for in onResume.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }
    @Override
    public void stateChangedFB() {//FB interstitial
        openNewActivity();
    }

    /**
     * Both dismissal and failure to display lead to openNewActivity; dismissal also sets
     * adJustClosed so the next resume keeps the current banner.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {//work when user closed ad
                adJustClosed = true;
                openNewActivity();
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {//work when no ad media file found
                openNewActivity();
            }
        });
    }

    /**
     * Removing the Unity listener first keeps a later finish event from repeating the navigation.
     */
    private void openNewActivity() {
        if (UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }
        // When the ad came from a back press, the screen just closes.
        if (isBackPressed) {
            finish();
        } else {
            adJustClosed = false;
            if (clickedItem == 0) {
                // selectedPosition must be a valid index into arrayListForeShow. An item with a
                // redirection package opens that app's store page instead of the in-app flow.
                String appId = arrayListForeShow.get(selectedPosition).getRedirection_package();
                if (TextUtils.isEmpty(appId)) {
                    // random_categories decides which Utilities helper passes the item and ad
                    // settings to the next screen.
                    if (AllElementsActivity.random_categories.equals("0")) {
                        com.ixrolix.NaatandQawali.utils.Utilities.passDataBySelection(GenreVideosActivity.this, arrayListForeShow, selectedPosition,
                                AllElementsActivity.whichAdShow, AllElementsActivity.am_banner,
                                AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                                AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar,
                                AllElementsActivity.video_results_from);
                    } else {
                        com.ixrolix.NaatandQawali.utils.Utilities.passDataBySelectionFromNative(GenreVideosActivity.this, arrayListForeShow, selectedPosition,
                                AllElementsActivity.whichAdShow, AllElementsActivity.am_banner,
                                AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                                AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar,
                                AllElementsActivity.video_results_from);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
                    startActivity(intent);
                }
            } else if (clickedItem == 1) {
                // A video item opens VideoViewActivity with the playlist code and the ad settings
                // it needs.
                Intent genreVideoIntent = new Intent(GenreVideosActivity.this, VideoViewActivity.class);
                genreVideoIntent.putExtra("APPYTKEY", AllElementsActivity.yt_key);
                genreVideoIntent.putExtra("videoId", arrayListForeShow.get(selectedPosition).getFeatured_playlist_code());
                genreVideoIntent.putExtra("am_interstitial", AllElementsActivity.am_interstitial);
                genreVideoIntent.putExtra("fb_interstitial", AllElementsActivity.fb_interstitial);
                genreVideoIntent.putExtra("whichAdShow", AllElementsActivity.whichAdShow);
                genreVideoIntent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                genreVideoIntent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                startActivity(genreVideoIntent);
            }
        }
        // Runs in every branch, including finish.
        clearSearchView();
    }

    /**
     * Converts dp to pixels with the display density and rounds; at density 2.0, 8dp gives 16px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Splits the spacing across columns so every gap ends up the same width. With spanCount 3,
     * spacing 12 and includeEdge set, columns 0 to 2 get left 12, 8, 4 and right 4, 8, 12, so each
     * inner gap is 4+8=12, matching the outer edges. Without includeEdge they get left 0, 4, 8 and
     * right 8, 4, 0.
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

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top offset in edge mode; in the other mode every row
                // but the first gets one instead.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * When back ads are on, Utilities.overAllCount counts back presses across screens. With
     * adsShowenBackCount 2, counts 0 and 1 just increment and finish; at 2 the count resets to 0
     * and an interstitial is shown. isBackPressed is already true then, so openNewActivity
     * finishes once the ad is over.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= com.ixrolix.NaatandQawali.utils.Utilities.overAllCount) {
                com.ixrolix.NaatandQawali.utils.Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                        displayInterstitial();//admob
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    }
                } else {
                    //unity interstitial
                    loadAdViewUnityInter();
                }
            } else {
                com.ixrolix.NaatandQawali.utils.Utilities.overAllCount++;
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
