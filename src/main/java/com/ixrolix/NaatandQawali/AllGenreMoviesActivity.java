/*
 * Shows a grid of genre entries copied from AllElementsActivity.completeDataListViews in shuffled
 * order. A tap opens a Play Store page, or the genre's videos, sometimes after a full-screen ad.
 * AllElementsActivity.whichAdShow picks the ad network: 0 or 2 is AdMob, 1 is Facebook and 3 is
 * Unity. onResume registers this screen with the shared click and Facebook listeners and loads
 * banners and the AdMob interstitial. stateChangedCategoryVideos records selectedIndex and either
 * navigates at once or calls callFullPage, whose ad-close callbacks lead into openNewActivity.
 * openNewActivity reads selectedIndex and isBackPressed, so an ad shown on back finishes the
 * screen instead of navigating.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixrolix.NaatandQawali.acfb.FbAds;
import com.ixrolix.NaatandQawali.adapters.AllGenreMoviesListItemAdapter;
import com.ixrolix.NaatandQawali.listeners.FBListener;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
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

public class AllGenreMoviesActivity extends AppCompatActivity implements FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener {

    /**
     * Holds -1 until the first tap; openNewActivity indexes arrayListForeShow with it, so it must
     * be set by stateChangedCategoryVideos before any navigation.
     */
    int selectedIndex = -1;
    AllGenreMoviesListItemAdapter listAdapter;
    /**
     * The adapter is given this same list, so tap positions reported back match its shuffled
     * order.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;
    /**
     * When true, the next onResume skips loading banners and clears the flag instead; onPause and
     * openNewActivity also clear it.
     */
    boolean adDismissed = false;

    /**
     * Does not track whether an ad has loaded: true sends callFullPage and onBackPressed down the
     * AdMob or Facebook path, false (set in onResume when whichAdShow is 3) sends them to Unity;
     * nothing sets it back to true.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Static, so it is shared by every instance and survives this screen; it alternates between 0
     * and 1 to show an ad on every second tap.
     */
    private static int isAdTappedCat = 0;

    String searchText = "";

    //////////////////////Banner ADS//////////////////////
    private AdView adView; //adMob
    private LinearLayout adsLayout;
    private com.facebook.ads.AdView bannerAdViewFB; //FaceBook
    private RelativeLayout notFoundLayOut;

    ///Facebook Ad Native Code
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private ViewGroup mNativeAdContainer;
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;

    ////////////////Full Screen Ad
    // instantiate the class
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Stays null until loadAdViewG runs; displayInterstitial then navigates without an ad.
     */
    private FullScreenAd fullPageAd = null; //adMob

    ////////////Listeners
    public AdListener adListenerBannerADMob = new AdListener() {
        public void onAdLoaded() {}
        public void onAdFailedToLoad(int errorCode) {
            // Counts failed AdMob banners in a shared counter; this listener is attached only when
            // whichAdShow is 2, so mode 0 failures are not counted.
            Constant.bAdsNotShown++;
        }
        public void onAdClosed() {}
    };

    public AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdLoaded() {}
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
        }
        // Closing the interstitial carries on with the pending navigation, or finishes the screen
        // if it was shown on back.
        public void onAdClosed() { openNewActivity(); }
    };

    com.facebook.ads.AdListener facebookBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) { }
        @Override
        public void onAdLoaded(Ad ad) { }
        @Override
        public void onAdClicked(Ad ad) { }
        @Override
        public void onLoggingImpression(Ad ad) { }
    };

    private ImageView shareApppImage;
    private SearchView searchView_Hit;
    private ImageView headerImage;
    ///////////////////////

    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            // Utilities here is the imported Unity helper, not the app's utils class; the switch
            // to the UI thread is needed because navigation touches views and starts activities.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the "IDInterstitial" placement leads on to navigation; other placements
                    // finish with no effect.
                    switch(s) {
                        case "IDInterstitial":
                            adDismissed = true;
                            openNewActivity();
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    };

    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, so the shared listener objects deliver their callbacks to
        // this screen whenever it is in front.
        MainScreenClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);
        // Unity mode takes the Unity interstitial path online or not.
        if (AllElementsActivity.whichAdShow == 3) {
            isAMInterstialLoaded = false;
        }
        // Offline, no banner or AdMob interstitial is created, so taps fall back to plain
        // navigation.
        if(com.ixrolix.NaatandQawali.utils.Utilities.isNetworkAvailable(this)) {
            if (!adDismissed) {
                if (AllElementsActivity.whichAdShow == 2 || AllElementsActivity.whichAdShow == 0) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    // With "1" only the native banner is loaded; with any other value the native
                    // banner (when its id is set) and a standard Facebook banner are both loaded.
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
            } else { adDismissed = false; }
        }
    }

    @Override
    public void onPause() {
        if (startAppAd != null) { startAppAd.onPause(); }
        // Cleared on every pause, so the skip in onResume applies only to a resume with no pause
        // in between.
        adDismissed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (mNativeBannerAd != null) {
            // The native ad is only dropped; a load finishing later then fails the null check in
            // onAdLoaded and is not rendered.
            mNativeBannerAd = null;
        }

        isBackPressed = false;
        // The Unity listener is removed only when the SDK is initialised.
        if(UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }
        super.onDestroy();
    }

    /**
     * Each call counts one banner and one interstitial request, replaces any earlier banner, and
     * also creates and starts loading a fresh AdMob interstitial, which displayInterstitial later
     * shows.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);

        // Clears old banners before adding, so the ad slot holds only the new view.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);

        AdRequest request = new AdRequest
                .Builder()
                .build();
        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }

        adView.loadAd(request);

        // A new interstitial object replaces the previous one on each resume; its close listener
        // continues navigation.
        fullPageAd = new FullScreenAd(this, AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }


    /**
     * Colours for the native banner, set in loadAdViewFBNat and read by reloadAdContainer when it
     * builds the render attributes.
     */
    private int mAdBackgroundColor, mTitleColor ,mLinkColor, mContentColor, mCtaBgColor;
    private void loadAdViewFBNat() {
        mAdBackgroundColor = Color.WHITE;
        mTitleColor = 0xFF4E5665;
        mLinkColor = Color.WHITE;
        mContentColor = 0xFF90949C;
        mCtaBgColor = 0xFF4080FF;

        mNativeBannerAd = new NativeBannerAd(this, AllElementsActivity.fb_nativead);

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load that belongs to an older ad object, since each resume replaces
                // mNativeBannerAd with a new one.
                if (mNativeBannerAd == null || mNativeBannerAd != ad) { }
                else { reloadAdContainer(); }
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // load the ad. Call loadAd again to refresh or reuse an existing ad.
        mNativeBannerAd.loadAd();
    }

    private void reloadAdContainer() {
        // Renders only a loaded ad that is still current.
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
        // Index 0 places the rendered ad before any other child of the container.
        mNativeAdContainer.addView(adView, 0);

        mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Replaces any existing Facebook banner with a new 50dp-high one in the shared ad slot.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, AllElementsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(facebookBannerListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewUnityBanner() {
        // This listener is what lets the Unity interstitial navigate in onUnityAdsFinish, so it is
        // added whatever the setting. With "0" or "1" no Unity banner is shown.
        UnityAds.addListener(unityAdsListener);
        if (AllElementsActivity.location_based_redirection.equalsIgnoreCase("0") || AllElementsActivity.location_based_redirection.equalsIgnoreCase("1")) { }
        else {
            // Fixed 320x50 banner size for the Unity placement.
            BannerView uniBanner = new BannerView(this, Constant.UniBannerAds, new UnityBannerSize(320, 50));
            if (adsLayout.getParent() != null) {
                adsLayout.removeAllViews();
            }
            adsLayout.addView(uniBanner);
            uniBanner.load();
        }
    }

    /**
     * Shows the Unity interstitial if its placement is ready, and navigation then waits for
     * onUnityAdsFinish on the listener added in loadAdViewUnityBanner; otherwise it navigates at
     * once so the tap is not lost.
     */
    private void loadAdViewUnityInter() {
        if (UnityAds.isReady(Constant.UniIntertialAds)) {
            UnityAds.show(this, Constant.UniIntertialAds);
        } else { openNewActivity(); }
    }

    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);
        Intent i = getIntent();
        notFoundLayOut = findViewById(R.id.notFoundLayOut);
        adsLayout = findViewById(R.id.adsLayout);
        ///FaceBook Native Ad
        mNativeAdContainer = findViewById(R.id.templateContainer);
        ////////////////////////////

        TextView textViewFeatureHeading = (TextView) findViewById(R.id.textViewFeatureHeading);
        textViewFeatureHeading.setText("Genre:");

        /////////////////////////////////////////
        arrayListForeShow = new ArrayList<>();
        // Copies into a new list, so the shuffle below reorders only this screen's list and not
        // the source.
        for (int index = 0;index<AllElementsActivity.completeDataListViews.size();index++){
            arrayListForeShow.add(AllElementsActivity.completeDataListViews.get(index));
        }

        //////////////
        RecyclerView trendingList = (RecyclerView) findViewById(R.id.trendingList);
        /////////RecyclerView
        int catPerRows = 2;
        // An empty source shows the not-found layout and sets up no adapter.
        if (arrayListForeShow.size()>0){
            Collections.shuffle(arrayListForeShow); //To arrange always different
            this.notFoundLayOut.setVisibility(View.GONE);
            trendingList.setVisibility(View.VISIBLE);
            // Maps the setting "0" to 2 columns, "1" to 3 and any other number to itself, for
            // example "4" gives 4; Integer.parseInt throws on text that is not a number.
            if(!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
                int catPerRowsValue = Integer.parseInt(AllElementsActivity.cat_per_rows);
                if (catPerRowsValue == 0) { catPerRows = 2; }
                else if (catPerRowsValue==1) { catPerRows = 3; }
                else { catPerRows = catPerRowsValue; }
            }

            listAdapter = new AllGenreMoviesListItemAdapter(this, arrayListForeShow);

            trendingList.setLayoutManager   (new GridLayoutManager(this, catPerRows));
            // With spanCount 1 and 0dp spacing every offset works out to 0, for example left = 0 -
            // column * 0 / 1 = 0, so no gaps are added.
            trendingList.addItemDecoration  (new GridSpacingItemDecoration(1, dpToPx(0), true));
            trendingList.setItemAnimator    (new DefaultItemAnimator());
            trendingList.setAdapter         (listAdapter);
        } else {
            this.notFoundLayOut.setVisibility(View.VISIBLE);
            trendingList.setVisibility(View.GONE);
        }

        shareApppImage = findViewById(R.id.shareApppImage);
        // The search icon is shown only when the search_bar setting is exactly "1".
        if(AllElementsActivity.search_bar.equals("1")) {
            shareApppImage.setVisibility(View.VISIBLE);
        }

        searchView_Hit = findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(queryTextListener);

        headerImage = findViewById(R.id.headerImage);

        // Swaps the header for an expanded search field and puts focus in it.
        shareApppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerImage.setVisibility(View.GONE);
                searchView_Hit.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });

        // The first press on close clears typed text; a press on an empty field hides the search
        // field and shows the header again.
        ImageView closeButton = this.searchView_Hit.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clear search
                String queryText = searchView_Hit.getQuery().toString();

                if(TextUtils.isEmpty(queryText)) {
                    headerImage.setVisibility(View.VISIBLE);
                    searchView_Hit.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else {
                    searchView_Hit.setQuery("",false);
                }
            }
        });
    }

    /**
     * Submit is consumed and text changes are left to the default handling; neither one filters
     * the grid.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            return false;
        }
    };

    /**
     * Resets the search UI after each navigation: clears any query, hides the field and restores
     * the header, but only if the field is showing.
     */
    private void clearSearchView() {
        String queryText = searchView_Hit.getQuery().toString();

        if(searchView_Hit.getVisibility() == View.VISIBLE) {
            if(!TextUtils.isEmpty(queryText)) {
                searchView_Hit.setQuery("",false);
            }
            searchView_Hit.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            searchView_Hit.clearFocus();
        }
    }

    /**
     * Tells openNewActivity to finish the screen instead of navigating once an ad started from
     * onBackPressed closes.
     */
    private boolean isBackPressed = false;
    private int clickedItem = -1;
    @Override
    public void stateChangedCategoryVideos(int pos, int type)
    {
        selectedIndex = pos;
        isBackPressed = false;
        clickedItem = 1;

        // A non-empty redirection package opens that app's Play Store page and skips ads and the
        // genre screen.
        String redirection_package = arrayListForeShow.get(selectedIndex).getRedirection_package();
        if (TextUtils.isEmpty(redirection_package)) {
            // With isAdShownOnScreen 1 every tap goes through callFullPage; otherwise taps
            // alternate: from 0 the first tap sets 1 and navigates, the second resets to 0 and
            // shows an ad.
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
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id="+redirection_package));
            startActivity(i);
        }
    }

    /**
     * Shows the interstitial for the current network; with whichAdShow outside 0 to 2 on the
     * non-Unity path nothing is shown and no navigation happens.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (AllElementsActivity.whichAdShow == 2 || AllElementsActivity.whichAdShow == 0) {
                displayInterstitial();
            } else if (AllElementsActivity.whichAdShow == 1) {
                displayInterstitialFB();
            }
        } else {
            loadAdViewUnityInter();
        }
    }

    /**
     * Falls back to navigating when the ad object or interstitial is missing or not yet loaded, so
     * a tap still leads somewhere.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            if(fullPageAd.interstitialAd != null) {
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
     * Navigation continues only when stateChangedFB is called on this registered listener.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    /**
     * Both a closed ad and one that could not be shown lead on to navigation.
     */
    public void displayInterstitialStartApp() {
        // show ad
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                adDismissed = true;
                openNewActivity();
            }
            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) { }
            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) { }
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }

    private void openNewActivity() {
        // Removing the Unity listener stops a later finish callback from navigating a second time;
        // onResume adds it again through loadAdViewUnityBanner.
        if(UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }

        if (isBackPressed) {
            finish();
        } else {
            adDismissed = false;
            // "0" hands the whole list, the index and the ad settings to passDataBySelection; any
            // other value opens GenreVideosActivity with the tapped entry's genre under the
            // "genreMovie" extra.
            if(AllElementsActivity.random_categories.equals("0")) {
                com.ixrolix.NaatandQawali.utils.Utilities.passDataBySelection(this,arrayListForeShow,selectedIndex, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
            } else {
                Intent intent = new Intent(this, GenreVideosActivity.class);
                intent.putExtra("genreMovie",arrayListForeShow.get(selectedIndex).getPro_genr());
                startActivity(intent);
            }
        }
        // Runs in both branches, so the search field is reset after finishing or navigating.
        clearSearchView();
    }

    /**
     * RecyclerView Margin code
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount, spacing; private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits spacing across columns with integer division: with spanCount 3, spacing 12 and
         * includeEdge true, position 4 is column 1, left = 12 - 1 * 12 / 3 = 8, right = 2 * 12 / 3
         * = 8, top 0 as it is not in the first row, bottom 12.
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
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edge spacing only rows after the first get a top gap.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels and rounds, so dpToPx(0) gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * When back ads are on, the shared overAllCount counts back presses. With adsShowenBackCount
     * 2, presses at counts 0 and 1 bump the count and finish; at 2 it resets to 0 and shows an ad,
     * so every third press shows one. Because isBackPressed is set, the ad's close path ends in
     * finish.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if(AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= com.ixrolix.NaatandQawali.utils.Utilities.overAllCount) {
                com.ixrolix.NaatandQawali.utils.Utilities.overAllCount = 0;

                if (isAMInterstialLoaded) {
                    if (AllElementsActivity.whichAdShow == 2 || AllElementsActivity.whichAdShow == 0) {
                        displayInterstitial();
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    }
                } else {
                    loadAdViewUnityInter();
                }
            } else {
                ++com.ixrolix.NaatandQawali.utils.Utilities.overAllCount;
                finish();
            }
        } else {
            // With back ads off, the default back handling applies.
            super.onBackPressed();
        }

    }
}
