/*
 * Shows the user's favourite categories, read once from the local database, in a grid, and puts a
 * banner and interstitial ad around each category tap. The provider depends on
 * AllElementsActivity.whichAdShow, and in mode 2 a failed AdMob banner falls back to Facebook,
 * then to StartApp. A tap arrives through the ViewAllCatClickListener singleton and stores its
 * position in pos. The tap may show an interstitial, and the ad's close callback then calls
 * openNewActivity, which hands modelArrayList and pos to Utilities. An un-favourite event through
 * CategoryFavUnFavListener deletes the row and removes the item from the same list the adapter
 * shows.
 */
package com.ixrolix.NaatandQawali;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixrolix.NaatandQawali.adapters.ViewAll_ItemAdapter;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.CategoryFavUnFavListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class FavCategoriesActivity extends Fragment implements ViewAllCatClickListener.CustomStateViewAllCatClickListener,
        CategoryFavUnFavListener.CustomStateCategoryFavListener {

    private AdView adView;
    private LinearLayout adsLayout;
    /**
     * Static, so every instance of this fragment shares it: it flips between 0 and 1 so that,
     * without forced ads, only every second tap shows an interstitial.
     */
    private static int isAdTappedFav;

    ArrayList<Categories_Model> modelArrayList;
    private com.facebook.ads.AdView bannerAdViewFB;
    private com.facebook.ads.InterstitialAd interstitialAdFB;

    public static Activity favCategoriesAc;
    ViewAll_ItemAdapter adapter;
    RecyclerView favRecyclerView;
    TextView emptyTextView;
    /**
     * Index into modelArrayList of the last tapped category, read later by openNewActivity once
     * any ad has closed; -1 until the first tap.
     */
    int pos = -1;
    /**
     * Set when a StartApp interstitial is hidden so that the onResume which follows skips
     * reloading the banners once, then cleared there.
     */
    boolean onResume = false;
    /**
     * Chooses the interstitial path in callFullPage: true uses AdMob or Facebook by mode, false
     * uses StartApp.
     */
    private boolean isAMInterstialLoaded = true;
    private FullScreenAd fullPageAd = null;
    private StartAppAd startAppAd = new StartAppAd(getActivity());
    /**
     * Attached only in mode 2 (see loadAdViewG), so only that mode moves on to a Facebook banner
     * when AdMob fails.
     */
    public com.google.android.gms.ads.AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdClosed() {
        }
    };

    /**
     * Attached on every loadAdViewG call; closing the interstitial continues to the tapped
     * category, and in mode 2 a load failure switches to a Facebook interstitial.
     */
    public com.google.android.gms.ads.AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (AllElementsActivity.whichAdShow == 2) {
                loadIntertialFB();
            }
        }

        @Override
        public void onAdLoaded() {

        }
    };

    /**
     * Attached to every Facebook banner, but an error moves on to the StartApp banner only in mode
     * 2; in other modes the failure is ignored.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewStartApp();
            }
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
     * Only in mode 2 does the load result change isAMInterstialLoaded; an error there sends later
     * taps to the StartApp interstitial.
     */
    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Interstitial ad was clicked.
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Navigation runs before the ad is released; no new ad is loaded here, so with the
            // field now null displayInterstitialFB opens taps directly.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial ad displayed callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Interstitial ad impression logged callback
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume because the singleton holds one listener and another
        // screen may have replaced it.
        CategoryFavUnFavListener.getInstance().setListener(this);

        // Mode 3 takes the StartApp interstitial path online or not.
        if (AllElementsActivity.whichAdShow == 3) {
            // Forcing false here means callFullPage always picks StartApp in mode 3.
            isAMInterstialLoaded = false;
        }
        if (Utilities.isNetworkAvailable(getActivity())) {
            // Skips one ad reload when resuming straight after a StartApp interstitial, which
            // keeps the existing banners.
            if (!onResume) {
                // Modes 0 and 2 load an AdMob banner and interstitial, mode 1 a Facebook banner
                // and interstitial, mode 3 a StartApp banner; any other value loads nothing.
                if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (AllElementsActivity.whichAdShow == 3) {
                    loadAdViewStartApp();
                }
            } else {
                onResume = false;
            }
        }
    }

    /**
     * Replaces any earlier banner and builds a fresh FullScreenAd on each call, so the
     * interstitial listener always belongs to the newest ad.
     */
    private void loadAdViewG() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity());
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Clears whatever banner an earlier provider left in the slot before adding this one.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
        //load interstial
        fullPageAd = new FullScreenAd(getActivity(), AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), AllElementsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the audience network ad to the layout
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();

    }

    /**
     * Destroys the previous interstitial before the field is reassigned, so only one Facebook
     * interstitial is live at a time.
     */
    private void loadIntertialFB() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new com.facebook.ads.InterstitialAd(getActivity(), AllElementsActivity.fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Last step of the banner fallback chain; no listener is attached, so a failure here leaves
     * the slot as it is.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(getActivity());

        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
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

        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        // Ad views are released before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modelArrayList = new ArrayList<Categories_Model>();
        emptyTextView = (TextView) view.findViewById(R.id.notextfound);
        adsLayout = view.findViewById(R.id.adsLayout);
        favRecyclerView = (RecyclerView) view.findViewById(R.id.favList);
        // Columns default to 2; the setting "0" also gives 2, "1" gives 3, and any other number is
        // used as is, so "4" gives 4; a non-numeric value makes parseInt throw.
        int column_count = 2;
        if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
            column_count = Integer.parseInt(AllElementsActivity.cat_per_rows);
            if (column_count == 0) {
                column_count = 2;
            } else if (column_count == 1) {
                column_count = 3;
            }
        }
        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        // Read once per view creation; later changes to favourites reach this list only through
        // stateChangedFavUnFav or a new view.
        List<Categories_Model> favourites = databaseHandler.getAllFavUnFav();
        databaseHandler.close();
        if (favourites.size() > 0) {
            emptyTextView.setVisibility(View.GONE);
            for (Categories_Model model : favourites) {
                modelArrayList.add(model);
            }

            // refreshing recycler view
            adapter = new ViewAll_ItemAdapter(getActivity(), modelArrayList); //new list instance for adapter
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), column_count);
            favRecyclerView.setLayoutManager(mLayoutManager);
            // With span count 1 and 0 dp spacing every offset works out to 0 (left = 0 -
            // column*0/1), so the decoration adds no gap whatever column_count is.
            int spanCount = 1;
            int spacing = dpToPx(0);
            boolean includeEdge = true;
            favRecyclerView.addItemDecoration(new FavCategoriesActivity.GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            favRecyclerView.setItemAnimator(new DefaultItemAnimator());
            favRecyclerView.setAdapter(adapter);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }

        // Registered here rather than in onResume, so tap events arrive once the view exists.
        ViewAllCatClickListener.getInstance().setListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fav_cat_activity,
                container, false);
        return view;
    }

    /**
     * With isAdShownOnScreen 1 every tap tries an ad. Otherwise taps alternate: with the flag at 0
     * the tap opens directly and sets it to 1, and the next tap shows an ad and resets it to 0.
     */
    @Override
    public void stateChangedCatVideos(int position) {
        pos = position;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedFav == 1) {
                isAdTappedFav = 0;
                callFullPage();
            } else {
                isAdTappedFav = 1;
                openNewActivity();
            }
        }
    }

    /**
     * When the flag is true but the mode is outside 0 to 2, neither branch runs and the tap does
     * not navigate.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                displayInterstitial();
            } else if (AllElementsActivity.whichAdShow == 1) {
                displayInterstitialFB();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * A missing or not-yet-loaded ad skips straight to navigation so the tap is not lost; a shown
     * ad navigates from adListenerInterstialADMob.onAdClosed.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            if (fullPageAd.interstitialAd != null) {
                if (fullPageAd.interstitialAd
                        .isLoaded()) {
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
     * Same pattern as displayInterstitial; a shown ad navigates from onInterstitialDismissed.
     */
    public void displayInterstitialFB() {
        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Flag set before navigating so that returning to this fragment does not reload
                // the banners.
                onResume = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // Navigation still happens when StartApp cannot show an ad.
                openNewActivity();
            }
        });
    }


    /**
     * The value "1" of video_results_from takes passData; any other value takes
     * passDataBySelection, which also receives that value.
     */
    public void openNewActivity() {
        if (AllElementsActivity.video_results_from.equals("1")) {
            Utilities.passData(getActivity(), modelArrayList, pos,
                    AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial,
                    AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial,
                    AllElementsActivity.search_bar);
        } else {
            Utilities.passDataBySelection(getActivity(), modelArrayList, pos,
                    AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial,
                    AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial,
                    AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
        }
    }

    /**
     * Spreads spacing across the columns of a grid. Example with spanCount 3, spacing 30 and
     * edges: columns 0, 1 and 2 get left/right 30/10, 20/20 and 10/30, so every gap between
     * neighbours is 10 + 20 = 30, the same as the outer edges.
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
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets a top offset; every item gets a bottom one, so rows are
                // also spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give left/right 0/20, 10/10 and 20/0:
                // the outer sides are flush and the inner gaps are still 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row except the first gets the spacing above it, so the first row touches
                // the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts using the display density and rounds to whole pixels; 0 dp always gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * itemId and type are not used; the row to delete is found by position in modelArrayList, so
     * the list must still match the adapter order.
     */
    @Override
    public void stateChangedFavUnFav(String itemId, int position, int type) {
        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        // The id is read before the list entry is removed on the next line; reversing these steps
        // would delete the wrong row.
        databaseHandler.deleteFavUnFaveCategories(new Categories_Model(modelArrayList.get(position).getItem_ID()));
        modelArrayList.remove(position);
        // Clears cached views before the full refresh so that none are reused from the removed
        // layout.
        favRecyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
        // The database is counted after the delete and before close, and the empty message appears
        // once no favourites remain.
        if (databaseHandler.getFavUnfavCategoriesCount() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        databaseHandler.close();
    }
}
