/*
 * Shows a searchable grid of the items in AllElementsActivity.completeDataList that have an image,
 * and decides on each tap or back press whether a full-screen ad runs before navigating. onCreate
 * shows a progress dialog and posts AsyncTaskRunner, which fills arrayListForeShow off the main
 * thread and then builds the grid and SearchAdapter. onResume loads ads chosen by
 * AllElementsActivity.whichAdShow; in mode 2 a failure moves from AdMob to Facebook and then to
 * StartApp. Taps arrive in stateChangedCatVideos, and each ad path, whether shown, dismissed or
 * unavailable, ends in openNewActivity.
 */
package com.ixrolix.NaatandQawali;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import com.ixrolix.NaatandQawali.adapters.SearchAdapter;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.ixrolix.NaatandQawali.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener
{
    //AdMob banner
    private AdView adView;
    //Facebook Banner Ad
    private com.facebook.ads.AdView bannerAdViewFB;
    //StartApp Ad
    private StartAppAd startAppAd = new StartAppAd(this);

   private SearchAdapter mAdapter;
   SearchView searchView;
    /**
     * Static, so it is reachable without an activity reference. onCreate replaces it with a new
     * empty list on each launch and the background task appends to it, so its indices are the
     * positions openNewActivity uses.
     */
    public static  ArrayList<Categories_Model> arrayListForeShow;

    ProgressDialog progressDialog;
    /**
     * Index into arrayListForeShow of the last tapped item. It is -1 until stateChangedCatVideos
     * sets it, and openNewActivity reads it only when isBackPressed is false.
     */
    int selectedPosition = -1;
    private LinearLayout adsLayout;
    /**
     * Set when a StartApp interstitial is hidden, so the next onResume with a network skips
     * reloading banners once and then clears the flag. While offline the flag stays set.
     */
    boolean skipAdOnResume = false;
    //AdMob
    private FullScreenAd fullPageAd = null;
    //FaceBook FullPage Ad
    private InterstitialAd interstitialAdFB;
    /**
     * Chooses the interstitial network in callFullPage and onBackPressed: true uses AdMob or
     * Facebook according to whichAdShow, and false uses StartApp. onResume forces false in mode 3,
     * and in mode 2 the Facebook interstitial listener sets it from load success or error.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Static, so the alternation carries across SearchActivity instances. When ads are not forced
     * on every tap, taps alternate between opening directly and showing a full-page ad.
     */
    private static int isAdTappedSearch = 0;
    String searchText="";
    /**
     * Filtering is delegated to SearchAdapter. mAdapter stays null until the background load
     * finishes, so this listener ignores text typed before then.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String s) {
            if (mAdapter != null) {
                mAdapter.filter(s);
            }

            // Returning false leaves SearchView free to run its default handling of the change.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning true marks the submit as handled, so SearchView takes no default action;
            // results already follow each keystroke.
            return true;
        }
    };

   @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume, not only once, so the shared listener instance routes item
        // clicks back here after another screen such as VideosAllActivity has set itself as the
        // target.
        ViewAllCatClickListener.getInstance().setListener(this);

       // StartApp mode takes the StartApp interstitial path online or not.
       if (AllElementsActivity.whichAdShow == 3) {
           isAMInterstialLoaded = false;
       }
       // Ads are requested only with a network. Modes 0 and 2 start with AdMob, mode 1 loads a
       // Facebook banner and interstitial, and mode 3 loads a StartApp banner.
       if (Utilities.isNetworkAvailable(this)){
           if (!skipAdOnResume){
               if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                   loadAdViewG();
               }else if (AllElementsActivity.whichAdShow == 1){
                   loadAdViewFB();
                   loadIntertialFB();
               }else if (AllElementsActivity.whichAdShow == 3){

                   loadAdViewStartApp();
               }

           }else {
               skipAdOnResume = false;
           }
       }



    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle pause to the StartApp ad object.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }
    @Override
    public void onDestroy() {
        // Releases each ad object still held. The Facebook objects are also nulled, so later null
        // checks treat them as gone.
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
        super.onDestroy();
    }

    /**
     * Runs on every qualifying onResume. Any previous AdMob banner is therefore destroyed and the
     * slot emptied before a fresh banner and interstitial are created. Constant.BRequest and
     * IRequest each count one request per call.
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
        if(adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The failure listener that falls back to Facebook is attached only in mode 2. In mode 0 a
        // failed banner leaves the slot without an ad.
        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);

        String adIntId = AllElementsActivity.am_interstitial;
        // Each call replaces the previous FullScreenAd. The close callback of its AdMob
        // interstitial continues navigation after the ad.
        fullPageAd = new FullScreenAd(this, adIntId);
        //Request of FullPage Ad
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Counts the failure. In mode 2 the slot is swapped to a Facebook banner, whose own
            // error listener continues to StartApp.
            Constant.bAdsNotShown++;

            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewFB();
            }

        }

        @Override
        public void onAdClosed() {


        }
    };

    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Counts the failure. In mode 2 a Facebook interstitial is loaded instead, and its
            // load result sets isAMInterstialLoaded.
            Constant.iAdsNotShown++;
            if (AllElementsActivity.whichAdShow == 2) {
                loadIntertialFB();
            }
        }

        @Override
        public void onAdClosed() {

            // Navigation waits until the user closes the ad. openNewActivity then opens the tapped
            // item, or finishes after a back press.
            openNewActivity();
        }
    };
    /**
     * Replaces any Facebook banner with a new BANNER_HEIGHT_50 one. In mode 2 its error leads on
     * to a StartApp banner.
     */
    private void loadAdViewFB(){
        if (bannerAdViewFB!=null)
        {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if(adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, AllElementsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener(){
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
     * Destroys the previous Facebook interstitial before creating a new one and loading it with
     * fbInterstitialListener.
     */
    private void loadIntertialFB(){
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB= new InterstitialAd(this, AllElementsActivity.fb_interstitial);

        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();
    }
    /**
     * Set only by onBackPressed and cleared by each tap. It tells openNewActivity whether the ad
     * flow began with back, which finishes, or with an item tap, which opens the item.
     */
    private boolean isBackPressed = false;
    /**
     * Each branch ends in navigation. The AdMob interstitial is shown only when loaded; otherwise
     * openNewActivity runs at once. When the ad is shown, adListenerInterstialADMob.onAdClosed
     * continues.
     */
    public void displayInterstitial() {
        // Show the full page ad.
        if (fullPageAd != null) {
            if (fullPageAd.interstitialAd != null) {
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                }else {
                    openNewActivity();
                }
            }else {
                openNewActivity();
            }
        }else {
            openNewActivity();
        }


    }
    /**
     * Same pattern for Facebook: show the ad if it is loaded, otherwise navigate now. After
     * display, fbInterstitialListener.onInterstitialDismissed continues.
     */
    public void displayInterstitialFB() {
        // Show the full page ad.
        if (interstitialAdFB!=null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            } else {
                openNewActivity();
            }
        }else {
            openNewActivity();
        }


    }
    /**
     * Both the hidden and the not-displayed callbacks lead to openNewActivity. Hiding also sets
     * skipAdOnResume, so returning to this screen does not reload banners right after the ad.
     */
    public void displayInterstitialStartApp() {
        // Show the full page ad.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                skipAdOnResume = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });


    }

    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Only mode 2 updates the flag. An error switches later full-page calls to StartApp,
            // and a successful load switches them back.
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Navigates first, then destroys and nulls the used ad, so displayInterstitialFB
            // navigates directly until onResume loads another.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
    };
    /**
     * Clears the ad slot and adds a new StartApp Banner. It is used for mode 3 and as the last
     * fallback in mode 2.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        getIntent();

        // The search field opens expanded and focused, so typing can start at once.
        searchView = findViewById(R.id.searchView_Hit);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setVisibility(View.VISIBLE);

        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Replaces the close button's action with clearing the query text, without submitting it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery("", false);
            }
        });

        adsLayout = findViewById(R.id.adsLayout);

        // A non-cancelable dialog covers the screen until showResults in AsyncTaskRunner dismisses
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Recreated here, so items from an earlier SearchActivity launch are not carried into this
        // one's list.
        arrayListForeShow = new ArrayList<>();

        // The task starts from a Runnable posted 20 ms later on this thread, after onCreate has
        // returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new AsyncTaskRunner().execute("");
            }
        }, 20);

    }


    /**
     * Receives a tap position from ViewAllCatClickListener. When
     * AllElementsActivity.isAdShownOnScreen is 1, every tap goes through callFullPage. Otherwise
     * isAdTappedSearch alternates: from 0, a tap sets it to 1 and opens directly, and the next tap
     * resets it to 0 and shows an ad.
     */
    @Override
    public void stateChangedCatVideos(int position) {
        selectedPosition = position;

        // Cleared so the ad callbacks lead openNewActivity to open this item rather than finish.
        isBackPressed = false;
        if (AllElementsActivity.isAdShownOnScreen == 1){
            callFullPage();
        }else {
            if (isAdTappedSearch == 1){
                isAdTappedSearch = 0;
                callFullPage();
            }else {
                isAdTappedSearch = 1;
                openNewActivity();
            }
        }

    }
    /**
     * Picks the interstitial network: StartApp when isAMInterstialLoaded is false, otherwise AdMob
     * for modes 0 and 2 or Facebook for mode 1.
     */
    private void callFullPage(){
        if (isAMInterstialLoaded){
            if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                displayInterstitial();
            }else if (AllElementsActivity.whichAdShow == 1){
                displayInterstitialFB();
            }
        }else {
            displayInterstitialStartApp();
        }
    }
    /**
     * Common end of each ad path. After a back press it finishes. Otherwise the tapped item opens
     * as in-app content through Utilities, with the variant chosen by
     * AllElementsActivity.random_categories. If the item names a redirection package, it instead
     * opens that package's Play Store details page. selectedPosition must then be a valid index
     * into arrayListForeShow.
     */
    private void openNewActivity(){
        if (isBackPressed){
            finish();
        }else {
            String appId = arrayListForeShow.get(selectedPosition).getRedirection_package();
            if (TextUtils.isEmpty(appId)){
                if (AllElementsActivity.random_categories.equals("0")) {
                    Utilities.passDataBySelection(this, arrayListForeShow, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                }else {
                    Utilities.passDataBySelectionFromNative(this, arrayListForeShow, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                }
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
                startActivity(intent);
            }


        }


        // Drops the search field's focus after either outcome.
        searchView.clearFocus();


    }
    /**
     * Spreads spacing across grid columns. Example with includeEdge, spanCount 3 and spacing 12,
     * using integer division: column 0 gets left 12 and right 4, column 1 left 8 and right 8,
     * column 2 left 4 and right 12. Each gap between items therefore totals 12, and the outer
     * edges get 12. The first row also gets a top of 12, and every item a bottom of 12.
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

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Converts dp to pixels using the display density, then rounds. The 0 dp used for the grid
     * spacing gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * With isAdShownOnActivityBack at 1, back presses count up in Utilities.overAllCount, and an
     * interstitial runs once the count reaches AllElementsActivity.adsShowenBackCount. Example
     * with a threshold of 2: counts 0 and 1 increment and finish, while a count of 2 resets to 0
     * and shows an ad. The ad's callback then finishes because isBackPressed is true.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;

        if (AllElementsActivity.isAdShownOnActivityBack == 1){
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;

                if (isAMInterstialLoaded) {
                    if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                        displayInterstitial();
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    }
                } else {
                    displayInterstitialStartApp();
                }
            }else {
                Utilities.overAllCount++;
                finish();
            }
        }else {
            // Otherwise this is a normal back press with no ad.
            super.onBackPressed();
        }



    }

    /**
     * Builds the list off the main thread and sets up the views back on it in onPostExecute.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected String doInBackground(String... params) {
            return loadSearchItems(params);
        }

        // Collects every item that has an image
        protected String loadSearchItems(String... params) {
            // Keeps, in source order, the entries whose getImage() is non-empty. They are appended
            // to arrayListForeShow from the background thread before the adapter exists.
            for (int i = 0; i < AllElementsActivity.completeDataList.size(); i++){
                if (!TextUtils.isEmpty(AllElementsActivity.completeDataList.get(i).getImage())){
                    arrayListForeShow.add(AllElementsActivity.completeDataList.get(i));
                }
            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }

        /**
         * Takes the column count from AllElementsActivity.cat_per_rows. Empty gives 2, "0" gives
         * 2, "1" gives 3, and any other number is used as is, so "4" gives 4. A non-numeric value
         * makes parseInt throw NumberFormatException.
         */
        protected void showResults(String _result) {
            int columns = 0;
            if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)){
                if (Integer.parseInt(AllElementsActivity.cat_per_rows) == 0){
                    columns = 2;
                }else if (Integer.parseInt(AllElementsActivity.cat_per_rows) == 1){
                    columns = 3;
                }else {
                    columns = Integer.parseInt(AllElementsActivity.cat_per_rows);
                }
            }else {
                columns = 2;
            }

            RecyclerView recyclerView = findViewById(R.id.searchList);

            mAdapter = new SearchAdapter(SearchActivity.this, arrayListForeShow);


            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(SearchActivity.this,columns);

            recyclerView.setLayoutManager(mLayoutManager);
            // With spanCount 1 and 0 dp spacing, the decoration adds 0 on every side.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


            // Dismissed only if still showing, once the grid and adapter are in place.
            if (progressDialog.isShowing()){

              progressDialog.dismiss();
            }

        }
    }

}
