/*
 * Shows one video's details from the launching Intent's extras. Background tasks fill two
 * suggestion lists of up to six items each: items of the same genre, and recently added items.
 * Most taps go through a full-page ad gate. Each click handler records its target in
 * isClickedSearch, isListClicked and clickedPosition, then either navigates at once or calls
 * callFullPage. Once the ad closes or finishes, the ad network's callback reaches openNewActivity,
 * which reads those fields to pick the destination. whichAdShow selects the ad network (0 or 2
 * AdMob, 1 Facebook Audience Network, 3 Unity Ads), and onResume loads the matching banner each
 * time the screen returns.
 */
package com.ixrolix.NaatandQawali;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.ixrolix.NaatandQawali.acfb.FbAds;
import com.ixrolix.NaatandQawali.adapters.Cat_One_Adapter;
import com.ixrolix.NaatandQawali.adapters.ReleatedVideosAdapter;
import com.ixrolix.NaatandQawali.listeners.FBListener;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.RelatedClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.BabushkaText;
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

public class VideoInfoActivity extends AppCompatActivity implements FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener,
        RelatedClickListener.CustomStateRelatedClickListener {
    /**
     * Static, so every instance of this screen shares it. At 0, the next gated tap opens its
     * target directly and sets this to 1. At 1, the next tap goes through callFullPage and resets
     * it to 0. Taps therefore alternate between direct and ad-gated, unless
     * AllElementsActivity.isAdShownOnScreen forces an ad on every tap.
     */
    private static int isAdTappedOneInfo = 0;
    private String movieRating, movieDirector, movieStarts, movieImage, movieName, movieGenre,
            movieType, movieURL, movieURL1, movieURL2, movieURL3, videoId, appKey, pro_resolution, itemId, isSingleVideo, category_content;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private RecyclerView moreMoviesList, recentlyMoviesList;
    private Intent extrasIntent;
    ProgressDialog progressDialog;
    String defaultValue = "0", searchBar;
    /**
     * Ad network code read from the "whichAdShow" extra in onCreate: 0 or 2 for AdMob, 1 for
     * Facebook, 3 for Unity. It holds -1 only until onCreate runs.
     */
    private int whichAdShow = -1;
    private String am_banner = "", am_interstitial = "";
    private String fb_banner = "", fb_interstitial = "";
    /**
     * Set by an interstitial's finish callback. While it is set, the next onResume skips the
     * banner reload once and clears it. onPause and openNewActivity also clear it.
     */
    boolean interstitialShown = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * True sends callFullPage and onBackPressed to the interstitial of the whichAdShow network.
     * False sends them to the Unity interstitial. Only onResume sets it to false, and only when
     * whichAdShow is 3.
     */
    private boolean isAMInterstialLoaded = true;
    private AdView adView;
    /**
     * AdMob interstitial wrapper created in loadAdViewG. It stays null for other networks, and
     * displayInterstitial treats null as "no ad" and navigates at once.
     */
    private FullScreenAd fullPageAd = null;
    private LinearLayout adsLayout;
    /**
     * Must be set before callFullPage is called, because openNewActivity reads it later from
     * inside the ad callback to decide whether to open search.
     */
    private boolean isClickedSearch = false;
    /**
     * Pending target for openNewActivity: 0 is the current video, 1 is an item of allCatList, 2 is
     * an item of allCatListRecently. It stays -1 until a click sets it.
     */
    private int isListClicked = -1;
    private RelativeLayout relatedAppsLayout, recentlyAddedLayout;
    /**
     * Trimmed lists that back the two RecyclerView adapters. clickedPosition from an adapter click
     * indexes straight into the matching list here.
     */
    private ArrayList<Categories_Model> allCatList, allCatListRecently;
    /**
     * Untrimmed candidate lists that the background tasks shuffle and pick from. moreMovies
     * creates them fresh before each task is posted.
     */
    private ArrayList<Categories_Model> justForCount, justForCountRecently;
    /**
     * Facebook native ads starts here
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;
    private ViewGroup mNativeAdContainer;
    private int mAdBackgroundColor, mTitleColor, mLinkColor, mContentColor, mCtaBgColor;
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Adapter position of the last related or recently added click. openNewActivity uses it
     * together with isListClicked.
     */
    private int clickedPosition = -1;
    /**
     * Its callbacks do nothing. loadAdViewG attaches it only when whichAdShow is 2.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {
        }
    };
    /**
     * Closing the AdMob interstitial is the event that continues the user's pending navigation.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };
    com.facebook.ads.AdListener fbAdListener = new com.facebook.ads.AdListener() {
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
     * Added to UnityAds in loadAdViewUnityBanner, and removed in openNewActivity and onDestroy.
     * UnityAds keeps its listeners at class level, outside any one activity.
     */
    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Implement functionality for an ad being ready to show
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            // Implement functionality for a user starting to watch an ad
        }

        @Override
        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {
            // Moves the work to the UI thread before starting an activity. Only the
            // "IDInterstitial" placement navigates, whatever the finish state is. Other placement
            // ids fall through the default case and are ignored.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (placementId) {
                        case "IDInterstitial":
                            interstitialShown = true;
                            openNewActivity();
                            break;
                        default:
                    }
                }
            });
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Implement functionality to handle Unity Ads errors
        }
    };
    private boolean isBackPressed = false;

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * create listener and set the reference to get the callback
         */
        RelatedClickListener.getInstance().setListener(this);
        // The singletons call back into whichever instance of this screen registered most
        // recently. Registering on every resume keeps the callbacks pointed at the screen being
        // shown.
        MainScreenClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);

        // Switches full-page ads for this screen to Unity, online or not.
        if (whichAdShow == 3) {
            isAMInterstialLoaded = false;
        }
        // Banners load only when a network connection is available. Offline, the ad container
        // keeps whatever it already holds.
        if (com.ixrolix.NaatandQawali.utils.Utilities.isNetworkAvailable(VideoInfoActivity.this)) {
            // On the resume right after an interstitial, the banner reload is skipped and the flag
            // is cleared. The following resume reloads normally.
            if (!interstitialShown) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    // When bottom_banner_show is "1", only the native banner loads. Otherwise both
                    // the native banner (if an id is configured) and the standard Facebook banner
                    // load.
                    if (AllElementsActivity.bottom_banner_show.equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead))
                            loadAdViewFBNat();
                    } else {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead))
                            loadAdViewFBNat();
                        loadAdViewFB();
                    }
                } else if (whichAdShow == 3) {
                    loadAdViewUnityBanner();
                }
            } else {
                interstitialShown = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videoinfoactivity);
        // All values below come from Intent extras, and getStringExtra returns null for a missing
        // key. Most of them are forwarded unchanged to the next screen in openNewActivity.
        extrasIntent = getIntent();
        movieRating = extrasIntent.getStringExtra("movieRating");
        movieDirector = extrasIntent.getStringExtra("movieDirector");
        isSingleVideo = extrasIntent.getStringExtra("isSingleVideo");
        movieStarts = extrasIntent.getStringExtra("movieStarts");
        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        category_content = extrasIntent.getStringExtra("category_content");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieType = extrasIntent.getStringExtra("movieType");
        movieURL = extrasIntent.getStringExtra("movieURL");
        movieURL1 = extrasIntent.getStringExtra("movieURL1");
        movieURL2 = extrasIntent.getStringExtra("movieURL2");
        movieURL3 = extrasIntent.getStringExtra("movieURL3");
        am_banner = extrasIntent.getStringExtra("am_banner");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        searchBar = extrasIntent.getStringExtra("search_bar");
        videoId = extrasIntent.getStringExtra("videoId");
        appKey = extrasIntent.getStringExtra("APPYTKEY");
        // whichAdShow defaults to 0, meaning AdMob, when the extra is absent.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        itemId = extrasIntent.getStringExtra("ItemID");

        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        mNativeAdContainer = findViewById(R.id.templateContainer);

        imageLoader = ImageLoader.getInstance();
        relatedAppsLayout = findViewById(R.id.relatedAppsLayout);
        recentlyAddedLayout = findViewById(R.id.recentlyAddedLayout);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Downloaded images are cached on disk, so reopening the same artwork avoids a second
        // download.
        options = new DisplayImageOptions.Builder().cacheOnDisc().build();

        ImageView videoIcon = findViewById(R.id.videoIcon);
        // Tapping the artwork, the play text and the search icon all follow the same pattern:
        // reset the navigation flags for the target, then open it directly or through a full-page
        // ad.
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickedSearch = false;
                isListClicked = 0; // Main Item list
                isBackPressed = false;

                // When isAdShownOnScreen is 1, every tap shows an ad. Otherwise the first tap
                // opens directly (0 becomes 1) and the second goes through callFullPage (1 becomes
                // 0).
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }
            }
        });

        ImageView imgIcon1 = findViewById(R.id.imgIcon1);
        // The extra icon is shown only when app_sender_id is "1".
        if (AllElementsActivity.app_sender_id.equals("1")) {
            imgIcon1.setVisibility(View.VISIBLE);
        } else {
            imgIcon1.setVisibility(View.GONE);
        }

        TextView textViewAll = findViewById(R.id.textViewAll);
        textViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the genre screen for "Recently Added" directly, with no ad gate.
                Intent popular = new Intent(VideoInfoActivity.this, GenreVideosActivity.class);
                popular.putExtra("genreMovie", "Recently Added");
                startActivity(popular);
            }
        });

        TextView movieNameText = (TextView) findViewById(R.id.movieNameText);
        TextView playText = (TextView) findViewById(R.id.playTEXT);
        BabushkaText movieRatingText = (BabushkaText) findViewById(R.id.movieRatingText);
        BabushkaText movieDirectorText = (BabushkaText) findViewById(R.id.movieDirectorText);
        BabushkaText movieStartsText = (BabushkaText) findViewById(R.id.movieStarsText);
        moreMoviesList = (RecyclerView) findViewById(R.id.moreMoviesList);
        recentlyMoviesList = (RecyclerView) findViewById(R.id.recentlyMoviesList);
        moreMoviesList.setNestedScrollingEnabled(false);
        recentlyMoviesList.setNestedScrollingEnabled(false);
        final ProgressBar videoProgress = (ProgressBar) findViewById(R.id.videoProgress);

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickedSearch = false;
                isListClicked = 0; // Main Item list
                isBackPressed = false;

                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }
            }
        });
        movieNameText.setText(movieName);

        // Each detail line is built from a bold white label piece followed by a plain white value
        // piece. display() is called only after both pieces are added.
        movieRatingText.addPiece(new BabushkaText.Piece.Builder("Rating: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1)
                .style(Typeface.BOLD)
                .build());

        movieRatingText.addPiece(new BabushkaText.Piece.Builder(movieRating)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieRatingText.display();

        movieDirectorText.addPiece(new BabushkaText.Piece.Builder("Directed By: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1)
                .style(Typeface.BOLD)
                .build());

        movieDirectorText.addPiece(new BabushkaText.Piece.Builder(movieDirector)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieDirectorText.display();

        movieStartsText.addPiece(new BabushkaText.Piece.Builder("Duration: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1)
                .style(Typeface.BOLD)
                .build());

        movieStartsText.addPiece(new BabushkaText.Piece.Builder(category_content)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieStartsText.display();

        // The spinner is shown only while the artwork loads. It is hidden on failure, completion
        // and cancel alike, so it never stays stuck on screen.
        imageLoader.displayImage(movieImage, videoIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                videoProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String s, View view, int i, int i1) {
            }
        });

        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // The search icon becomes visible only for "1"; for any other value it keeps the
        // visibility set in the layout.
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gate as the artwork tap, but isClickedSearch makes openNewActivity open
                // SearchActivity instead of the video.
                isClickedSearch = true;
                isListClicked = 0;
                isBackPressed = false;

                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }
            }
        });
        // Starts filling both suggestion lists once all views are bound, because the tasks' result
        // steps write into these views.
        moreMovies();
    }

    /**
     * While isAMInterstialLoaded is true, picks AdMob for 0 or 2 and Facebook for 1. Otherwise it
     * goes to Unity. Navigation then comes from the ad's callbacks, or from the not-ready
     * fallbacks in displayInterstitial and loadAdViewUnityInter.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                displayInterstitialFB();
            }
        } else {
            loadAdViewUnityInter();
        }
    }

    /**
     * The blocking progress dialog is shown only for the same-genre list; the recently added list
     * loads without it. A section whose source list is empty is hidden and gets no task.
     */
    private void moreMovies() {

        if (AllElementsActivity.completeDataList.size() > 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();

            allCatList = new ArrayList<>();
            justForCount = new ArrayList<>();

            // Start the background task after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // allCatList and justForCount are created before this post, because
                    // doInBackground appends to them.
                    new AsyncTaskRunner()
                            .execute("");
                }
            }, 20);
        } else {
            relatedAppsLayout.setVisibility(View.GONE);
        }

        if (AllElementsActivity.completeDataListNew.size() > 0) {
            allCatListRecently = new ArrayList<>();
            justForCountRecently = new ArrayList<>();

            // Start the background task after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTaskRunnerRecently()
                            .execute("");
                }
            }, 20);
        } else {
            recentlyAddedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * callback fired when a related video is clicked
     */
    @Override
    public void stateChangedRelatedVideos(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        isListClicked = 1;
        isClickedSearch = false;
        isBackPressed = false;

        // The adapter was built on allCatList, so clickedPosition indexes the same list. A
        // non-empty redirection package skips the ad gate and opens that app's store page instead.
        String redirection_package = allCatList.get(this.clickedPosition).getRedirection_package();

        if (TextUtils.isEmpty(redirection_package)) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else if (isAdTappedOneInfo == 1) {
                isAdTappedOneInfo = 0;
                callFullPage();
            } else {
                isAdTappedOneInfo = 1;
                openNewActivity();
            }
        } else {
            // ACTION_VIEW hands the store URL to whatever app handles it. This screen stays
            // underneath.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(browserIntent);
        }
    }

    /**
     * callback fired when a recently added video is clicked
     */
    @Override
    public void stateChangedCategoryVideos(int clickedPosition, int separatePosition) {
        this.clickedPosition = clickedPosition;
        isListClicked = 2;
        isClickedSearch = false;
        isBackPressed = false;

        // Same flow as related videos, but positions come from the recently added adapter and
        // index allCatListRecently.
        String redirection_package = allCatListRecently.get(this.clickedPosition).getRedirection_package();

        if (TextUtils.isEmpty(redirection_package)) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else if (isAdTappedOneInfo == 1) {
                isAdTappedOneInfo = 0;
                callFullPage();
            } else {
                isAdTappedOneInfo = 1;
                openNewActivity();
            }
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(browserIntent);
        }
    }

    /**
     * Converts dp to pixels for this display's density and rounds to the nearest pixel. For
     * example, 8dp at density 2.0 gives 16px, and 3dp at density 1.5 gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
        return px;
    }

    /**
     * Destroys any earlier banner and empties adsLayout, so repeated resumes show a single banner.
     * It also starts loading the AdMob interstitial, so one can be ready when a click calls
     * displayInterstitial.
     */
    private void loadAdViewG() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(VideoInfoActivity.this);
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

        fullPageAd = new FullScreenAd(this, am_interstitial);
        // Hooking the close listener is what makes dismissing the interstitial continue the
        // pending navigation.
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewFBNat() {
        // ARGB colors for the rendered native banner; reloadAdContainer reads them once the ad
        // loads.
        mAdBackgroundColor = Color.WHITE;
        mTitleColor = 0xff4e5665;
        mLinkColor = Color.WHITE;
        mContentColor = 0xff90949c;
        mCtaBgColor = 0xff4080ff;

        mNativeBannerAd = new NativeBannerAd(this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an ad object that a later onResume has replaced or that
                // onDestroy has cleared. Only the current mNativeBannerAd is rendered.
                if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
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
     * Returns early until the current native ad has loaded.
     */
    private void reloadAdContainer() {
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }

        // Clears earlier renders so repeated loads do not stack ad views in the container.
        mNativeAdContainer.removeAllViews();

        // Render the native banner ad view with the configured colors
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(mAdBackgroundColor)
                .setTitleTextColor(mTitleColor)
                .setDescriptionTextColor(mContentColor)
                .setButtonBorderColor(mCtaBgColor)
                .setButtonTextColor(mLinkColor)
                .setButtonColor(mCtaBgColor);

        View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, viewAttributes);
        mNativeAdContainer.addView(adView, 0);
        // Transparent, so only the rendered ad supplies the background.
        mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    private void loadAdViewFB() {
        if (bannerAdViewFB != null)

        {
            // Destroys the previous banner so each resume leaves exactly one Facebook banner in
            // adsLayout.
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        // Banner 50dp high for the fb_banner placement id taken from the Intent.
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adsLayout.addView(bannerAdViewFB);

        bannerAdViewFB.setAdListener(fbAdListener);

        bannerAdViewFB.loadAd();
    }

    private void loadAdViewUnityBanner() {
        // The finish listener is added whatever the setting, so a shown interstitial still
        // navigates. The Unity banner is shown only when location_based_redirection is neither
        // "0" nor "1".
        UnityAds.addListener(unityAdsListener);
        if (!AllElementsActivity.location_based_redirection.equalsIgnoreCase("0") && !AllElementsActivity.location_based_redirection.equalsIgnoreCase("1")) {
            BannerView bView = new BannerView(VideoInfoActivity.this, Constant.UniBannerAds, new UnityBannerSize(320, 50));
            if (adsLayout.getParent() != null) {
                adsLayout.removeAllViews();
            }
            adsLayout.addView(bView);
            bView.load();
        }
    }

    /**
     * If the Unity interstitial is not ready, the user is sent on at once so the tap is never
     * lost. If it is shown, onUnityAdsFinish continues the navigation once it ends.
     */
    private void loadAdViewUnityInter() {
        if (UnityAds.isReady(Constant.UniIntertialAds)) {
            UnityAds.show(this, Constant.UniIntertialAds);
        } else {
            openNewActivity();
        }
    }

    private void loadAdViewStartApp() {
        Banner banner = new Banner(VideoInfoActivity.this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // With back-press ads enabled, a shared counter decides what happens. If
        // adsShowenBackCount is at most overAllCount, the counter resets and an interstitial runs;
        // its callback then finishes this screen because isBackPressed is set. Otherwise the
        // counter grows and the screen closes. With a threshold of 2, presses go 0→1 finish, 1→2
        // finish, then ad and reset.
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= com.ixrolix.NaatandQawali.utils.Utilities.overAllCount) {
                com.ixrolix.NaatandQawali.utils.Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        displayInterstitialFB();
                    }
                } else {
                    loadAdViewUnityInter();
                }
            } else {
                com.ixrolix.NaatandQawali.utils.Utilities.overAllCount++;
                finish(); //ClosingActivity
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Single exit point for direct taps and every ad callback. The Unity listener is removed first
     * so a later finish event cannot navigate from this screen again. loadAdViewUnityBanner adds
     * it back on a later resume.
     */
    public void openNewActivity() {
        if (UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }

        // isBackPressed means the ad was shown for a back press, so the screen just closes.
        if (isBackPressed) {
            finish();
        } else {
            interstitialShown = false;
            if (isClickedSearch) {
                Intent search = new Intent(this, SearchActivity.class);
                startActivity(search);
            } else {

                // Forwards every extra this screen received to the next video screen, so the next
                // screen uses the same ad settings and resolution.
                if (isListClicked == 0) {
                    Intent videoNext = new Intent(this, VideosInfoNextActivity.class);
                    videoNext.putExtra("movieImage", movieImage);
                    videoNext.putExtra("movieName", movieName);
                    videoNext.putExtra("movieGenre", movieGenre);
                    videoNext.putExtra("movieType", movieType);
                    videoNext.putExtra("movieRating", movieRating);
                    videoNext.putExtra("movieURL", movieURL);
                    videoNext.putExtra("movieURL1", movieURL1);
                    videoNext.putExtra("movieURL2", movieURL2);
                    videoNext.putExtra("movieURL3", movieURL3);
                    videoNext.putExtra("videoId", videoId);
                    videoNext.putExtra("APPYTKEY", appKey);
                    videoNext.putExtra("am_banner", am_banner);
                    videoNext.putExtra("am_interstitial", am_interstitial);
                    videoNext.putExtra("fb_banner", fb_banner);
                    videoNext.putExtra("fb_interstitial", fb_interstitial);
                    videoNext.putExtra("whichAdShow", whichAdShow);
                    videoNext.putExtra("search_bar", searchBar);
                    videoNext.putExtra("pro_resolution", pro_resolution);
                    videoNext.putExtra("ItemID", itemId);
                    videoNext.putExtra("isSingleVideo", isSingleVideo);
                    videoNext.putExtra("category_content", category_content);
                    startActivity(videoNext);

                } else if (isListClicked == 1) {
                    // Related and recently added picks go to the shared helper with their own list
                    // and the clicked position, together with the ad settings.
                    com.ixrolix.NaatandQawali.utils.Utilities.passDataBySelectionFromNative(VideoInfoActivity.this, allCatList, clickedPosition,
                            whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, AllElementsActivity.video_results_from);
                } else if (isListClicked == 2) {
                    com.ixrolix.NaatandQawali.utils.Utilities.passDataBySelectionFromNative(VideoInfoActivity.this, allCatListRecently, clickedPosition,
                            whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, AllElementsActivity.video_results_from);
                }
            }
        }
    }

    /**
     * Navigates at once when there is no wrapper, no interstitial, or an interstitial still
     * loading. Otherwise navigation waits for onAdClosed.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            if (fullPageAd.interstitialAd != null) {
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                } else
                    openNewActivity();
            } else
                openNewActivity();
        } else {
            openNewActivity();
        }
    }

    /**
     * Does not navigate itself. Navigation happens only in stateChangedFB, which is reached
     * through the FBListener registered in onResume.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    public void displayInterstitialStartApp() {
        // Both adHidden and adNotDisplayed continue navigation, so the user moves on whether or
        // not the ad appeared.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                interstitialShown = true;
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
                openNewActivity();
            }
        });
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from lingering over a paused screen. The task's result
        // step checks isShowing before dismissing again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (startAppAd != null) {
            startAppAd.onPause();
        }

        // Cleared on every pause, so a banner-skip set by a finished interstitial cannot carry
        // over to an unrelated later resume.
        interstitialShown = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Releases ad views on teardown. The Unity listener is removed because UnityAds holds it
        // at class level and would otherwise call into this finished activity.
        if (adView != null) {
            adView.destroy();
        }

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (mNativeBannerAd != null) {
            mNativeBannerAd = null;
        }

        if (UnityAds.isInitialized()) {
            UnityAds.removeListener(unityAdsListener);
        }

        isBackPressed = false;
        super.onDestroy();
    }

    /**
     * Picks up to six random items from completeDataList whose genre equals movieGenre, ignoring
     * case. For example, 10 matches are shuffled and the first 6 kept, 4 matches are all kept, and
     * 0 matches leave an empty list while the section is still shown.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {

            String pro_genr = "";
            for (int i = 0; i < AllElementsActivity.completeDataList.size(); i++) {
                pro_genr = AllElementsActivity.completeDataList.get(i).getPro_genr();
                // Items with an empty genre never match.
                if (!TextUtils.isEmpty(pro_genr) && pro_genr.equalsIgnoreCase(movieGenre)) {
                    justForCount.add(AllElementsActivity.completeDataList.get(i));
                }
            }
            // Shuffling before trimming makes the six kept items a random sample, so repeated
            // visits show different suggestions.
            Collections.shuffle(justForCount);

            // k runs from 0 to 5, so at most six items are copied. A list of six or fewer is
            // copied whole with addAll.
            if (justForCount.size() >= 7) {
                for (int k = 0; k <= 5; k++) {
                    allCatList.add(justForCount.get(k));
                }
            } else {
                allCatList.addAll(justForCount);
            }
            // resp is never assigned, so null reaches onPostExecute, which passes it along without
            // reading it.
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            showRelatedVideos(result);
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on the UI thread after doInBackground. AsyncTask makes the lists filled in the
         * background visible here.
         */
        protected void showRelatedVideos(String resp1) {

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoInfoActivity.this,
                    3);
            // Every position takes one of the three spans, so six items fill two rows of three.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (position) {
                        case 0:
                            return 1;
                        case 1:
                            return 1;
                        default:
                            return 1;
                    }
                }
            });

            ReleatedVideosAdapter relatedVideosAdapter = new ReleatedVideosAdapter(VideoInfoActivity.this, allCatList);

            moreMoviesList.setLayoutManager(gridLayoutManager);
            // With spanCount 1 and 0px spacing, every offset in the decoration works out to 0.
            moreMoviesList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            moreMoviesList.setItemAnimator(new DefaultItemAnimator());
            moreMoviesList.setAdapter(relatedVideosAdapter);

            // progressDialog was created in the same moreMovies branch that started this task, so
            // it is never null here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            relatedAppsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives grid cells offsets so that the gaps between columns equal spacing. With includeEdge,
     * the outer edges get spacing as well.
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
            // Column comes from the adapter position modulo spanCount. For example, position 4
            // with 3 spans is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 12: columns get left/right offsets of 12/4,
                // 8/8 and 4/12. Each inner gap is then 4+8 = 12, and both outer edges are 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges on, only the first row gets a top offset. Every row gets a bottom
                // offset, so the vertical gaps also equal spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same numbers give 0/8, 4/4 and 8/0: gaps of 12 between
                // columns and none at the outer edges. Top spacing starts from the second row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Same pick as AsyncTaskRunner, but with no genre filter. All of completeDataListNew is
     * copied, shuffled, and trimmed to at most six items.
     */
    private class AsyncTaskRunnerRecently extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {

            for (int i = 0; i < AllElementsActivity.completeDataListNew.size(); i++) {
                justForCountRecently.add(AllElementsActivity.completeDataListNew.get(i));
            }
            Collections.shuffle(justForCountRecently);

            if (justForCountRecently.size() >= 7) {
                for (int k = 0; k <= 5; k++) {
                    allCatListRecently.add(justForCountRecently.get(k));
                }
            } else {
                allCatListRecently.addAll(justForCountRecently);
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            showRecentVideos(result);
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Shows the picks in a single horizontal row.
         */
        protected void showRecentVideos(String resp1) {

            final LinearLayoutManager llmManager = new LinearLayoutManager(VideoInfoActivity.this, LinearLayoutManager.HORIZONTAL, false);
            Cat_One_Adapter relatedVideosAdapter = new Cat_One_Adapter(VideoInfoActivity.this, allCatListRecently);

            recentlyMoviesList.setLayoutManager(llmManager);
            recentlyMoviesList.setItemAnimator(new DefaultItemAnimator());
            recentlyMoviesList.setAdapter(relatedVideosAdapter);

            // The dialog only exists when the related list was loaded too
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            recentlyAddedLayout.setVisibility(View.VISIBLE);
        }
    }
}
