/*
 * Shows a paged list of videos for either a playlist or a keyword search, and routes each video
 * tap, search tap and back press through an optional full-screen ad from the network chosen by the
 * whichAdShow extra. onCreate reads the intent extras, builds apiCallUrl and starts
 * GetVideoListing; its showResults appends each page to videoList and stores nextPageToken, which
 * onScroll uses to request the next page near the end of the list. Taps set isBackPressed,
 * isClickedSearch and clickedPosition first, then either navigate at once or show an ad. The ad's
 * closed, hidden or failed callback then calls openNewActivity, which reads those flags to decide
 * where to go.
 */
package com.ixrolix.NaatandQawali;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixrolix.NaatandQawali.adapters.VideoListingAdapter;
import com.ixrolix.NaatandQawali.listeners.VideoClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.Video;
import com.ixrolix.NaatandQawali.models.VideoList;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.ixrolix.NaatandQawali.utils.Utilities;
import com.ixrolix.NaatandQawali.webservice.GetWebService;
import com.ixrolix.NaatandQawali.webservice.XMLParser;
import com.ixrolix.NaatandQawali.webservice.YoutubeSearch;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Acts as the list's scroll listener for paging, and as the row-tap listener registered with the
 * VideoClickListener singleton.
 */
public class VideosResultActivity extends Activity implements AbsListView.OnScrollListener, VideoClickListener.CustomStateVideoClickListener {

    private ListView videosLV;
    private ArrayList<Video> videoList;
    private VideoListingAdapter listingAdapter;
    private GetVideoListing getListingTask;
    private String apiCallUrl;
    /**
     * Null until the first page arrives, so onPreExecute and showResults treat null as first load.
     * Null or empty after a page means there are no more pages.
     */
    private String nextPageToken;
    private String searchPageToken;
    private String IsPlayList, PlayListCode;
    private String Keyword;
    private String ParsingType;
    private String ItemID;
    private String ContentCategory;
    private ArrayList<NameValuePair> nameValuePairs;
    ProgressDialog progressDialog;
    private ImageView headerImage;
    /**
     * True while a next-page request is in flight, so onScroll does not start a second one.
     */
    private boolean loading = false;
    /**
     * Stays at 15 for playlists. The search branch of onCreate replaces it with the max_records
     * extra, or with 10 when that extra is empty or "0".
     */
    private String maxRecords = "15";
    private Intent extrasIntent;
    private String searchText = "";
    private FullScreenAd fullPageAd = null;
    private String category_content = "";
    private TextView txtcategory;
    private boolean isStartAppToShow = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * When true, callFullPage and onBackPressed use the interstitial of the whichAdShow network;
     * when false they use the StartApp interstitial.
     */
    private boolean isAMInterstialLoaded = true;
    TextView adSpaceText;
    boolean isAdPending = false;
    /**
     * Set just before an interstitial is shown, so the onResume that follows its dismissal keeps
     * the existing ads rather than rebuilding them.
     */
    boolean skipAdOnResume = false;
    String ytKey;
    /**
     * Static, so it is shared by every instance of this activity. It makes taps alternate between
     * navigating directly and showing an ad. Starting at 0, the first tap sets it to 1 and opens
     * directly, and the next tap resets it to 0 and shows an ad.
     */
    private static int isAdTappedMain;
    public static Activity mainActivityContext;

    private LinearLayout adsLayout;
    private String movieRating;
    private String movieDirector;
    private String movieStarts;
    private String movieImage;
    private String movieName;
    private String movieGenre;
    private String movieType;
    private String movieURL;
    private String pro_resolution;
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;

    /**
     * Picks the ad setup. 0 and 2 load Google ads, 1 loads Facebook ads and 3 loads a StartApp
     * banner. Mode 2 also falls back to Facebook and then StartApp when a load fails.
     */
    private int whichAdShow = -1;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    /**
     * Receives the active categories found by parseXml during each page request.
     */
    private ArrayList<Categories_Model> completeList = new ArrayList<Categories_Model>();

    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    private boolean isClickedSearch = false;
    /**
     * Index into videoList of the last tapped row; openNewActivity reads it for the video branch,
     * so it must be set before that branch runs.
     */
    public int clickedPosition = -1;

    /**
     * Holds the pending delay before a Facebook interstitial, so onPause can cancel it.
     */
    private Timer myTimer;
    AdDialog adDialog;
    /**
     * Must be present in the intent, because onCreate calls equals on it. Only "1" shows the
     * search icon.
     */
    String searchBarFlag;

    /**
     * Rebuilds the banner and interstitial each time the activity returns, but only when a network
     * is available.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // StartApp mode: clearing this flag makes callFullPage and onBackPressed take the
        // StartApp interstitial path, online or not.
        if (whichAdShow == 3) {
            isAMInterstialLoaded = false;
        }
        if (Utilities.isNetworkAvailable(VideosResultActivity.this)) {
            // Coming back from a full-screen ad: keep the current ads instead of reloading them
            if (!skipAdOnResume) {
                // Mode 2 starts with Google ads too, and its listeners move on to the other
                // networks on failure.
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    loadAdViewStartApp();
                }
            } else {
                // Clears the flag, so only the single resume right after an ad skips the reload.
                skipAdOnResume = false;
            }
        }

    }

    /**
     * IsPlayList must be present, and for searches so must Keyword, because both are dereferenced
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_result_activity);
        mainActivityContext = this;
        adSpaceText = (TextView) findViewById(R.id.adSpaceTXT);

        extrasIntent = getIntent();

        // Defaults to 0, meaning Google ads, when the extra is missing.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        movieRating = extrasIntent.getStringExtra("movieRating");
        movieDirector = extrasIntent.getStringExtra("movieDirector");
        movieStarts = extrasIntent.getStringExtra("movieStarts");
        movieImage = extrasIntent.getStringExtra("movieImage");

        movieName = extrasIntent.getStringExtra("movieName");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieType = extrasIntent.getStringExtra("movieType");
        ItemID = extrasIntent.getStringExtra("ItemID");
        movieURL = extrasIntent.getStringExtra("movieURL");

        am_banner = extrasIntent.getStringExtra("am_banner");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        searchBarFlag = extrasIntent.getStringExtra("search_bar");
        IsPlayList = extrasIntent.getStringExtra("IsPlayList");
        headerImage = (ImageView) findViewById(R.id.headerImage);
        isStartAppToShow = extrasIntent.getBooleanExtra("isStartAppToShow", false);
        category_content = extrasIntent.getStringExtra("category_content");
        // The API key is read from a static on AllElementsActivity, so that activity must have set
        // it before this one starts.
        ytKey = AllElementsActivity.yt_key;
        // Playlist mode keeps maxRecords at 15. Search mode takes it from the extras, so
        // max_records "25" gives 25, while "" or "0" gives 10.
        if (IsPlayList.equalsIgnoreCase("1")) {
            PlayListCode = extrasIntent.getStringExtra("PlayListCode");
            apiCallUrl = Constant.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode + "&key=" + ytKey + "&maxResults=" + maxRecords;
            ParsingType = "playlist";
        } else {
            String max_records = extrasIntent.getStringExtra("max_records");
            if (TextUtils.isEmpty(max_records) || max_records.equals("0")) {
                maxRecords = "10";
            } else {
                maxRecords = max_records;
            }
            ParsingType = "search";
            Keyword = extrasIntent.getStringExtra("Keyword");
            // Spaces become '+' for the query string, so "naat sharif" is sent as q=naat+sharif.
            Keyword = Keyword.replaceAll(" ", "+");
            apiCallUrl = Constant.apiUrl + "search?part=snippet&q=" + Keyword + "&key=" + ytKey + "&maxResults=" + maxRecords;
        }


        videoList = new ArrayList<Video>();
        ExpandableHeightListView videosLV = (ExpandableHeightListView) findViewById(R.id.videoLV);
        txtcategory = (TextView) findViewById(R.id.txtcontent);
        // The category text row is hidden when category_content is null or empty.
        if (!TextUtils.isEmpty(category_content)) {
            txtcategory.setVisibility(View.VISIBLE);
        } else {
            txtcategory.setVisibility(View.GONE);
        }
        txtcategory.setText(category_content);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        listingAdapter = new VideoListingAdapter(this, videoList);
        videosLV.setAdapter(listingAdapter);
        videosLV.setOnScrollListener(this);
        // The dialog has to exist before execute, because onPreExecute shows it on the first load.
        progressDialog = new ProgressDialog(this);
        getListingTask = new GetVideoListing();
        getListingTask.execute(apiCallUrl);

        // Routes row taps from the adapter to stateChangedVideos.
        VideoClickListener.getInstance().setListener(this);
        ImageView searchImage = (ImageView) findViewById(R.id.shareApppImage);
        if (searchBarFlag.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        // Search taps use the same ad alternation as video taps; isClickedSearch makes
        // openNewActivity open SearchActivity afterwards.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = true;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (isAdTappedMain == 1) {
                    isAdTappedMain = 0;
                    callFullPage();
                } else {
                    isAdTappedMain = 1;
                    openNewActivity();
                }


            }
        });
    }


    /**
     * Dismissing the ad dialog and cancelling the timer stops a pending Facebook interstitial from
     * appearing after the user has left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (myTimer != null) {
            adDialog.setCancelable(true);
            adDialog.dismiss();
            myTimer.cancel();
            myTimer = null;
        }
    }

    /**
     * Releases ad views and the Facebook interstitial before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
     * Cancel closes the screen. Retry reruns the listing request with the current apiCallUrl.
     */
    public void displayAlertWithRetry(String message, Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Adds the stored token only once. If nextPageToken were "ABC", the
                            // URL gains "&pageToken=ABC", and a URL that already carries pageToken
                            // is left as is.
                            if (nextPageToken != null && !apiCallUrl.contains("pageToken")) {
                                apiCallUrl += "&pageToken=" + nextPageToken;
                            }
                            getListingTask = new GetVideoListing();
                            getListingTask.execute(apiCallUrl);
                        } catch (Exception exception) {
                            Log.e("Exception", exception.toString());
                        }
                    }
                }).setCancelable(false);
        builder.show();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading) {
            if (searchPageToken != null) {
                // Starts the next page once the last visible row is within two of the end. With
                // 15 rows loaded, this happens at index 13. The loading flag blocks further
                // requests until showResults clears it.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    apiCallUrl = Constant.apiUrl + "search?part=snippet&q=" + searchText.replaceAll(" ", "+") + "&key=" + ytKey + "&maxResults=" + maxRecords + "&pageToken=" + searchPageToken;
                    loading = true;
                }
            } else if (nextPageToken != null && !nextPageToken.equals("")) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    // The URL is rebuilt from scratch, so it carries exactly one pageToken
                    // parameter.
                    if (ParsingType.equalsIgnoreCase("playlist")) {
                        apiCallUrl = Constant.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode + "&key=" + ytKey + "&maxResults=" + maxRecords + "&pageToken=" + nextPageToken;
                    } else {
                        apiCallUrl = Constant.apiUrl + "search?part=snippet&q=" + Keyword + "&key=" + ytKey + "&maxResults=" + maxRecords + "&pageToken=" + nextPageToken;
                    }
                    getListingTask = new GetVideoListing();
                    getListingTask.execute(apiCallUrl);
                    // onScroll and onPostExecute both run on the UI thread, so this flag is set
                    // before showResults can clear it.
                    loading = true;
                }
            }
        }
    }

    /**
     * Runs both requests off the UI thread and hands the parsed page to showResults on the UI
     * thread.
     */
    private class GetVideoListing extends AsyncTask {

        private GetWebService webService;
        private YoutubeSearch searchService;
        /**
         * Holds the text of an Exception element from the XML response, or a connection message
         * after an IOException; empty means no error.
         */
        private String exceptionInloading = "";
        private String xmlString;

        public GetVideoListing() {
            webService = new GetWebService();
        }

        @Override
        protected void onPreExecute() {
            // Only the first page shows the blocking dialog; later pages load quietly while the
            // list scrolls.
            if (nextPageToken == null) {
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait..");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected ArrayList<VideoList> doInBackground(Object... params) {
            try {
                // Fetches the XML document first and parses its categories, then runs the video
                // request on the URL passed to execute.
                xmlString = webService.callWebService(apiCallUrl, nameValuePairs);
                parseXml();

                searchService = new YoutubeSearch();
                // ParsingType, either "playlist" or "search", tells YoutubeSearch which response
                // shape to parse.
                searchService.setParsingMethod(ParsingType, VideosResultActivity.this);
                return searchService.callWebService((String) params[0]);
            } catch (IOException e) {
                exceptionInloading = "Error: Internet connection problem.";
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            showResults((ArrayList<VideoList>) result);
        }

        /**
         * After a load, a failure on the first page offers Retry, while a failure on a later page
         * only shows a toast, keeping the rows already loaded.
         */
        protected void showResults(ArrayList<VideoList> result) {
            if (nextPageToken == null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            loading = false;
            if (searchService.Error != null) {
                if (nextPageToken != null) {
                    Toast.makeText(getApplicationContext(), "Internet problem, unable to load more videos..", Toast.LENGTH_SHORT).show();
                } else {
                    displayAlertWithRetry(searchService.Error, VideosResultActivity.this);
                }
            } else {
                // Only the first VideoList in the result is used, for both the next token and the
                // videos. Replacing the token here moves paging forward one page.
                nextPageToken = result.get(0).getNextPageToken();
                videoList.addAll(result.get(0).getVideoList());
                listingAdapter.notifyDataSetChanged();
            }
        }


        /**
         * If the document has an Exception element, its text is stored and no categories are read.
         * Otherwise each category with isActive "1" is added, with isPlaylist and isRedirect
         * mapped from "1" to "true" and from anything else to "false".
         */
        private void parseXml() {
            Document doc = null;
            int itemsCount = 0;
            int itemPosition = 0;
            NodeList itemsList;

            XMLParser parser = new XMLParser();
            doc = parser.getDomElement(xmlString);
            itemsList = doc.getElementsByTagName("Exception");
            itemsCount = itemsList.getLength();

            if (itemsCount > 0) {
                exceptionInloading = itemsList.item(0).getTextContent();
            } else {
                exceptionInloading = "";
            }
            if (exceptionInloading.equals("")) {
                itemsList = doc.getElementsByTagName("category");
                itemsCount = itemsList.getLength();

                for (itemPosition = 0; itemPosition < itemsCount; itemPosition++) {
                    Categories_Model category = new Categories_Model();

                    Element element = (Element) itemsList.item(itemPosition);
                    category.setIsActive(parser.getValue(element, "isActive"));
                    if (category.getIsActive().equalsIgnoreCase("1")) {
                        if (parser.getValue(element, "isPlaylist").equals("1")) {
                            category.setIsPlaylist("true");
                        } else {
                            category.setIsPlaylist("false");
                        }
                        category.setSortOrder(parser.getValue(element, "sortOrder"));
                        if (parser.getValue(element, "isRedirect").equals("1")) {
                            category.setIsRedirect("true");
                        } else {
                            category.setIsRedirect("false");
                        }
                        category.setRedirection_package(parser.getValue(element, "redirection_package"));
                        completeList.add(category);
                    }

                }
            }
        }
    }

    /**
     * Finishes whatever a tap or back press started, once the ad is closed or skipped. A back
     * press finishes the activity, a search tap opens SearchActivity, and a row tap opens
     * VideoViewActivity for redirection "0" or a view intent on the row's URL.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else if (isClickedSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
                Intent intent = new Intent(VideosResultActivity.this, VideoViewActivity.class);
                intent.putExtra("videoId", videoList.get(clickedPosition).getVideoId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(videoList.get(clickedPosition).getRedirectionURL());
                startActivity(intent);
            }
        }
    }

    /**
     * Clears the search and back flags, so a later openNewActivity takes the video branch for this
     * row.
     */
    @Override
    public void stateChangedVideos(int position) {
        clickedPosition = position;
        isClickedSearch = false;
        isBackPressed = false;
        if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
            // With isAdShownOnScreen at 1 every tap shows an ad; otherwise isAdTappedMain makes
            // every second tap show one.
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else if (isAdTappedMain == 1) {
                isAdTappedMain = 0;
                callFullPage();
            } else {
                isAdTappedMain = 1;
                openNewActivity();
            }
        } else {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(videoList.get(clickedPosition).getRedirectionURL());
            startActivity(intent);
        }

    }

    /**
     * Chooses which interstitial to show: the Google one for modes 0 and 2, the Facebook one for
     * mode 1, and StartApp when the flag is false.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                TimerMethodSearching();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * Any missing or unloaded Google interstitial falls straight through to openNewActivity, so
     * navigation still happens. When one is shown, adListenerInterstialADMob continues on close.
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
     * Posts the Facebook ad sequence onto the UI thread, because it creates and shows a dialog.
     */
    private void TimerMethodSearching() {
        this.runOnUiThread(Timer_TickSearching);
    }

    /**
     * Shows a non-cancelable AdDialog, then after 1500 ms dismisses it and shows the Facebook
     * interstitial.
     */
    private Runnable Timer_TickSearching = new Runnable() {
        public void run() {

            skipAdOnResume = true;
            adDialog = new AdDialog(VideosResultActivity.this);
            adDialog.setCancelable(false);
            adDialog.show();
            // The task cancels its own timer, which onPause may have taken off myTimer meanwhile.
            final Timer timer = new Timer();
            myTimer = timer;
            myTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    adDialog.setCancelable(true);
                    adDialog.dismiss();
                    timer.cancel();
                    displayInterstitialFB();
                }
            }, 1500L, 1000);
        }
    };

    /**
     * Like displayInterstitial, it navigates directly when no Facebook ad is loaded. A shown ad
     * continues through onInterstitialDismissed.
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

    /**
     * adHidden marks the next resume as post-ad and navigates; adNotDisplayed navigates without
     * touching the flag.
     */
    public void displayInterstitialStartApp() {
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
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }

    /**
     * Only loadAdViewG attaches this listener, and only in mode 2. It hides the ad placeholder
     * text on load, and counts failures in Constant.bAdsNotShown before falling back to a Facebook
     * banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
            adSpaceText.setVisibility(View.GONE);
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Constant.bAdsNotShown++;
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdClosed() {

        }
    };

    /**
     * Counts interstitial load failures and, in mode 2, preloads a Facebook interstitial as the
     * backup; closing the ad resumes the pending navigation.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Constant.iAdsNotShown++;
            if (whichAdShow == 2) {
                loadIntertialFB();
            }
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };


    /**
     * Increments both request counters, then replaces any earlier banner with a new smart banner.
     * It also creates a new interstitial, attaching its listener before loading starts so no
     * callback is missed.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;

        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);

        // Clears the previous banner from adsLayout before the new one is added.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // In mode 0 no banner listener is attached, so neither the Facebook fallback nor the
        // failure count applies.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }

        adView.loadAd(adRequest);

        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Destroys any earlier Facebook banner before building a 50dp one in the cleared layout.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);

        // add the ad listener
        bannerAdViewFB.setAdListener(fbBannerListener);

        // request an ad
        bannerAdViewFB.loadAd();
    }

    /**
     * In mode 2 a Facebook banner error moves on to a StartApp banner, the last network tried.
     */
    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {

        @Override
        public void onError(com.facebook.ads.Ad ad, AdError error) {
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
            adSpaceText.setVisibility(View.GONE);
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Destroys the previous Facebook interstitial before creating and loading a new one with the
     * current placement id.
     */
    private void loadIntertialFB() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new com.facebook.ads.InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();
    }

    /**
     * In mode 2 the load result drives isAMInterstialLoaded: an error switches later ad requests
     * to StartApp, and a successful load switches them back.
     */
    com.facebook.ads.InterstitialAdListener fbInterstitialListener = new com.facebook.ads.InterstitialAdListener() {
        @Override
        public void onError(Ad arg0, AdError arg1) {
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad arg0) {
            if (whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(Ad arg0) {
        }

        @Override
        public void onInterstitialDisplayed(Ad arg0) {

        }

        // Navigates first, then drops the used ad; until loadIntertialFB runs again,
        // displayInterstitialFB navigates without an ad.
        @Override
        public void onInterstitialDismissed(Ad arg0) {
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }


        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Replaces whatever is in adsLayout with a new StartApp banner.
     */
    private void loadAdViewStartApp() {
        Banner bannerView = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(bannerView);
    }

    /**
     * Set by onBackPressed and cleared by stateChangedVideos; while true, openNewActivity finishes
     * the activity after the ad.
     */
    private boolean isBackPressed = false;

    /**
     * When back ads are enabled, the shared Utilities.overAllCount counts back presses that simply
     * finish. With adsShowenBackCount at 2, two presses finish and raise the count to 2, the third
     * shows an ad and resets it to 0, and that ad's close callback finishes through
     * openNewActivity.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        TimerMethodSearching();
                    }
                } else {
                    displayInterstitialStartApp();
                }
            } else {
                Utilities.overAllCount++;
                finish();
            }
        } else {
            // With back ads disabled, back behaves as the default and closes the screen.
            super.onBackPressed();
        }
    }
}
