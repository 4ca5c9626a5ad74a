/*
 * Shows a remote listing page in a WebView and intercepts every link the page follows: some reload
 * in place, and some open one of three native player screens. Banner and interstitial ads from
 * AdMob, Facebook or StartApp are placed around those navigations. onCreate builds a start URL
 * from intent extras and a shuffled list, then webURLLoad installs the WebView clients.
 * shouldOverrideUrlLoading routes each link through openPlayerActivity or loadWebView, which share
 * innerURL, innerWeb, itemId and pro_resolution. whichAdShow picks the ad network used in
 * onResume, callFullPage and loadAds, and openNewActivity finishes a back or search action held
 * over until an interstitial closes or cannot show.
 */
package com.ixrolix.NaatandQawali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixrolix.NaatandQawali.acfb.FbAds;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.FBListener;
import com.ixrolix.NaatandQawali.models.Categories;
import com.ixrolix.NaatandQawali.models.VideosListsModel;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.ixrolix.NaatandQawali.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

public class WebViewActivity extends Activity implements View.OnClickListener, FBListener.CustomStateFBListener {


	/**
	 * Replaced by every showErrorDialog call, so the cancel branch of onClick dismisses only the
	 * latest dialog.
	 */
	Dialog errorDialog;

	Button okButton;
	ProgressDialog progressDialog;
	private Handler handler;
	private LinearLayout container_toolbar;
	/**
	 * Written by the WebView client callbacks and read by the chrome client when progress reaches
	 * 100.
	 */
	boolean loadFailed = false;

	WebView webView;

	/**
	 * Start URL computed once in onCreate and loaded by webURLLoad; later navigations go through
	 * innerURL instead.
	 */
	private String URL = "";

	/**
	 * Ad unit ids come from intent extras and are passed unchanged to each player screen launched
	 * from here.
	 */
	private String am_banner = "";
	private String am_interstitial = "";
	private String fb_banner = "";
	private String fb_interstitial = "";

	/**
	 * Starts as the itemID extra; shouldOverrideUrlLoading replaces it when a clicked URL carries
	 * the URLITEMID marker, and the player branches use it to find the item's pro_url fields.
	 */
	String itemId = "";
	String movieName = "";

	String searchBar;
	/**
	 * Set when a StartApp interstitial is hidden. The next onResume that finds adLoadRequested
	 * false with a network present clears it instead of loading ads.
	 */
	boolean startAppAdHidden = false;

	private StartAppAd startAppAd = new StartAppAd(this);

	private LinearLayout adsLayout;

	private AdView adView;

	private InterstitialAd interstitialAdFB;

	private com.facebook.ads.AdView bannerAdViewFB;

	FbAds fbAds;

	/**
	 * Chooses between the network interstitial (true) and StartApp (false) in callFullPage; only
	 * onResume sets it false, and only when whichAdShow is 3.
	 */
	private boolean isAMInterstialLoaded = true;
	/**
	 * Replaced by each loadAdInterstialG call; while it is null, displayInterstitial skips
	 * straight to openNewActivity.
	 */
	private FullScreenAd fullPageAd = null;

	/**
	 * Set by the search icon and cleared by every intercepted link; after an interstitial,
	 * openNewActivity opens SearchActivity only if it is still set.
	 */
	private boolean isClickedSearch = false;
	/**
	 * Being static, the toggle carries over between instances of this activity and is shared by
	 * shouldOverrideUrlLoading and openPlayerActivity.
	 */
	private static int isAdTappedWeb = 0; // toggles between 0 and 1 so an ad is shown on every second page

	/**
	 * 0 means AdMob, 1 Facebook, 3 StartApp. 2 means AdMob with a banner fallback chain: AdMob
	 * fails, then Facebook; Facebook fails, then StartApp. Stays -1 until onCreate reads the
	 * extra, which defaults to 0.
	 */
	private int whichAdShow = -1;

	/**
	 * Last URL and WebView received by shouldOverrideUrlLoading; openPlayerActivity and
	 * loadWebView read both, so they must be set before either runs.
	 */
	private String innerURL = "";
	private WebView innerWeb;

	/**
	 * First taken from the intent, then overwritten with the text after the URLTYPEPLAYER marker
	 * to pick a player branch.
	 */
	private String pro_resolution = "";
	private int innerCount = 0, innerInnerCount = 0;

	/**
	 * Makes onResume request ads only once; launching any player screen resets it, so ads are
	 * requested again on return.
	 */
	boolean adLoadRequested = false;
	/**
	 * Runs the interstitial 150 ms after a navigation, once the new page load has been started.
	 */
	final Handler delayHandler = new Handler();
	/**
	 * True while a player page is on screen; onBackPressed uses it to pick the video-screen ad
	 * rule over the back-count rule.
	 */
	private boolean isVideoOpened = false;

	/**
	 * Attached to the banner only when whichAdShow is 2; each failure is counted in
	 * Constant.bAdsNotShown and then falls back to a Facebook banner.
	 */
	public AdListener adListenerBannerADMob = new AdListener() {

		@Override
		public void onAdFailedToLoad(int arg0) {
			Constant.bAdsNotShown++;

			if (whichAdShow == 2) {
				loadAdViewFB();
			}

		}

		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdLoaded() {

		}
	};

	/**
	 * Attached to every AdMob interstitial. Closing it resumes the held-over back or search
	 * action; a failure is only counted, and displayInterstitial later sees the ad as not loaded
	 * and continues on its own.
	 */
	public AdListener adListenerInterstialADMob = new AdListener() {


		@Override
		public void onAdFailedToLoad(int arg0) {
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
	 * On error, and only when whichAdShow is 2, switches to a StartApp banner, the last step of
	 * the fallback chain.
	 */
	com.facebook.ads.AdListener fbAdListener = new com.facebook.ads.AdListener() {

		@Override
		public void onError(com.facebook.ads.Ad arg0, AdError arg1) {
			if (whichAdShow == 2) {

				loadAdViewStartApp();
			}
		}

		@Override
		public void onAdLoaded(com.facebook.ads.Ad arg0) {

		}

		@Override
		public void onAdClicked(com.facebook.ads.Ad arg0) {

		}

		@Override
		public void onLoggingImpression(com.facebook.ads.Ad arg0) {

		}
	};

	/**
	 * Set by onBackPressed and cleared by each intercepted link; tells openNewActivity that the ad
	 * just closed was shown for a back press.
	 */
	private boolean isBackPressed = false;

	@Override
	protected void onResume() {
		super.onResume();

		// Registers this instance so stateChangedFB gets Facebook interstitial events while this
		// screen is in front.
		FBListener.getInstance().setListener(this);

		// false routes callFullPage to the StartApp interstitial, online or not.
		if (whichAdShow == 3) {
			isAMInterstialLoaded = false;
		}
		// Example: whichAdShow 1 with a network gives a Facebook banner and a new FbAds; the flag
		// then stops later resumes from repeating this until a player screen resets it.
		if (!adLoadRequested) {
			if (Utilities.isNetworkAvailable(this)) {
				adLoadRequested = true;
				if (!startAppAdHidden) {
					if (whichAdShow == 0) {
						loadAdViewG();
						loadAdInterstialG();
					} else if (whichAdShow == 2) {
						loadAdViewG();
						loadAdInterstialG();
					} else if (whichAdShow == 1) {
						loadAdViewFB();
						loadIntertialFB();
					} else if (whichAdShow == 3) {
						loadAdViewStartApp();
					}
				} else {
					startAppAdHidden = false;
				}
			}
		}
	}

	/**
	 * Only constructs FbAds; the Facebook interstitial is requested later through the static
	 * FbAds.loadInterstitialAd in displayInterstitialFB.
	 */
	private void loadIntertialFB() {
		fbAds = new FbAds();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Intent intent = getIntent();
		String genre = intent.getStringExtra("movieGenre");

		itemId = intent.getStringExtra("itemID");

		movieName = intent.getStringExtra("movieName");

		am_banner = intent.getStringExtra("am_banner");
		am_interstitial = intent.getStringExtra("am_interstitial");
		fb_banner = intent.getStringExtra("fb_banner");
		fb_interstitial = intent.getStringExtra("fb_interstitial");

		searchBar = intent.getStringExtra("search_bar");

		String pro_type = intent.getStringExtra("pro_type");
		pro_resolution = intent.getStringExtra("pro_resolution");

		whichAdShow = intent.getIntExtra("whichAdShow", 0);
		String movieURL = intent.getStringExtra("movieURL");
		String movieFrom = intent.getStringExtra("movieFrom");


		progressDialog = new ProgressDialog(this);
		getResources().getConfiguration();
		container_toolbar = findViewById(R.id.container_toolbar);
		handler = new Handler();

		ImageView searchImage = findViewById(R.id.shareApppImage);

		// The search icon is shown only when the search_bar extra is exactly "1".
		if (searchBar.equals("1")) {
			searchImage.setVisibility(View.VISIBLE);
		}

		searchImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isClickedSearch = true;

				Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
				startActivity(intent);

			}
		});

		adsLayout = findViewById(R.id.adsLayout);
		webView = findViewById(R.id.webview);

		// After the shuffle, myList.get(0) is 1, 2 or 3 with equal odds, which picks one of two
		// base URLs in each branch. Example: in the first branch, 2 picks EXTRAINFO (one in three)
		// and 1 or 3 pick EXTRAINFO2.
		List<Integer> myList = new ArrayList<>();
		myList.add(1);
		myList.add(2);
		myList.add(3);
		Collections.shuffle(myList);

		// With no movieURL the page is a listing keyed by item, genre, pro_type and
		// AllElementsActivity.video_results_from; otherwise movieURL is appended to a base chosen
		// by movieFrom.
		if (TextUtils.isEmpty(movieURL)) {
			if (!pro_type.equalsIgnoreCase("3")) {
				if (myList.get(0) == 2) {
					Encryption encryptedData = Encryption.getDefault(VideosListsModel.USFORINFO.toString(),
							VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
					// The base is the result of two decryptOrNull passes in a row, and the query
					// string is appended after an explicit "?".
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.EXTRAINFO.toString()));

					URL = URL + "?" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKITEM.toString() + "=" + itemId + "&"
							+ VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString()
							+ "=" + AllElementsActivity.video_results_from;
				} else {
					Encryption encryptedData = Encryption.getDefault(VideosListsModel.USFORINFO.toString(),
							VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.EXTRAINFO2.toString()));

					URL = URL + "?" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKITEM.toString() + "=" + itemId + "&"
							+ VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString()
							+ "=" + AllElementsActivity.video_results_from;
				}
			} else {
				if (myList.get(0) == 1) {
					Encryption encryptedData = Encryption.getDefault(VideosListsModel.US.toString(),
							VideosListsModel.DE.toString(), new byte[16]);
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.GENRELIST.toString()));
					// Here the parameters are appended directly with no "?", so they join onto
					// whatever the decrypted base ends with.
					URL += VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&"
							+ VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
				} else {
					Encryption encryptedData = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(),
							new byte[16]);
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.GENRELIST2.toString()));
					URL += VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&"
							+ VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
				}
			}
		} else {
			if (myList.get(0) == 3) {
				Encryption encryptedData = Encryption.getDefault(VideosListsModel.USFORINFOMOV.toString(),
						VideosListsModel.USFORINFOSMOKYMOV.toString(), new byte[16]);
				// movieFrom "4" picks the GP5 base; any other value picks UKMURL. In the other
				// shuffle branch the same choice picks GP4 or UKMURL2.
				if (movieFrom.equals("4")) {
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.UKMURLGP5.toString()));
				} else {
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.UKMURL.toString()));
				}
				URL = URL + movieURL;
			} else {
				Encryption encryptedData = Encryption.getDefault(VideosListsModel.USFORINFOMOV.toString(),
						VideosListsModel.USFORINFOSMOKYMOV.toString(), new byte[16]);
				if (movieFrom.equals("4")) {
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.UKMURLGP4.toString()));
				} else {
					URL = encryptedData.decryptOrNull(encryptedData.decryptOrNull(VideosListsModel.UKMURL2.toString()));
				}
				URL = URL + movieURL;
			}
		}

		// With no connection, the start URL is never loaded, and the dialog's OK button finishes
		// the activity.
		boolean internetConnection = haveNetworkConnection();
		if (!internetConnection) {
			showErrorDialog("No internet connection available.");
		} else {
			webURLLoad();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Example: whichAdShow 1 with the flag true calls displayInterstitialFB, and whichAdShow 3
	 * always gets StartApp because onResume cleared the flag. Any other value with the flag true
	 * shows nothing and does not call openNewActivity.
	 */
	private void callFullPage() {
		if (isAMInterstialLoaded) {
			if (whichAdShow == 0 || whichAdShow == 2) {
				displayInterstitial();
			} else if (whichAdShow == 1) {
				displayInterstitialFB();
			}
		} else {
			displayInterstitialStartApp();
		}

	}

	/**
	 * Turns on cookies (third-party ones from API 21), JavaScript and DOM storage, installs the
	 * navigation client, starts the load, then adds a progress listener that controls visibility.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void webURLLoad() {
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A new page has not failed yet; onReceivedError sets this again for it.
				loadFailed = false;
				// Posted to the main thread, so a loading dialog appears for every page start,
				// including pages loaded in place by loadWebView.
				handler.post(new Runnable() {

					@Override
					public void run() {
						createDialog();
					}
				});

				// Player pages are recognised by these URL fragments: the toolbar hides, the
				// window goes fullscreen, and the banner hides when is_video_screen_ad is "1" or
				// "2".
				if (url.contains("mov_playand") || url.contains("gplayerand")) {
					isVideoOpened = true;
					if (AllElementsActivity.is_video_screen_ad.equals("1") ||
							AllElementsActivity.is_video_screen_ad.equals("2")) {
						adsLayout.setVisibility(View.GONE);
					} else {
						adsLayout.setVisibility(View.VISIBLE);
					}
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					container_toolbar.setVisibility(View.GONE);
				}
			}

			// Always returns true, so the WebView never navigates on its own; each page is loaded
			// by loadWebView through innerWeb.loadUrl, or replaced by a launched activity. Flags
			// are reset and the URL is recorded before routing, because both routes read that
			// shared state.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				isClickedSearch = false;
				isBackPressed = false;
				isVideoOpened = false;

				innerURL = url;
				innerWeb = view;

				// Example: with URL text "...X42Y..." where X is URLITEMID and Y is URLTYPGENRE,
				// itemId becomes "42". Both markers are used as String.split regular expressions.
				if (innerURL.contains(VideosListsModel.URLITEMID.toString())) {
					String[] itemIDStr = innerURL.split(VideosListsModel.URLITEMID.toString());
					itemId = itemIDStr[1].split(VideosListsModel.URLTYPGENRE.toString())[0];
				}

				// URLs containing "dcma" load at once with no ad and no change to the toggle.
				if (innerURL.contains("dcma")) {
					loadWebView();
				} else if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
					openPlayerActivity();
				} else {
					// For Auto-displayed ad
					if (AllElementsActivity.isAdShownOnScreen == 1){
						// Loads the page first; 150 ms later it shows an interstitial and preloads
						// the next AdMob one.
						loadWebView();
						delayHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								callFullPage();
								loadAds();
							}
						}, 150);
					}
					else {
						// For manual displayed ad
						if (isAdTappedWeb == 1) {
							isAdTappedWeb = 0;
							loadWebView();

							delayHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									callFullPage();
									loadAds();
								}
							}, 150);
						} else {
							isAdTappedWeb = 1;
							loadWebView();
						}
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Keeps the WebView hidden at 100% progress until the next page starts.
				loadFailed = true;

				// The message tells a lost connection apart from a server failure, using the same
				// Wi-Fi/mobile check as onCreate.
				handler.post(new Runnable() {
					@Override
					public void run() {
						dismiss();
						webView.setVisibility(View.INVISIBLE);
						boolean internetConnection = haveNetworkConnection();
						if (!internetConnection) {
							showErrorDialog("No internet connection available.");
						} else {
							showErrorDialog("Cannot connect to server.");
						}
					}
				});
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Only the spinner is dismissed here; visibility is handled by the progress
				// callback.
				handler.post(new Runnable() {

					@Override
					public void run() {
						dismiss();

					}
				});
			}
		});

		webView.loadUrl(URL);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Visibility changes only at 100 percent, so a page that errors stays hidden even
				// after it finishes.
				if (progress == 100) {
					if (loadFailed) {
						webView.setVisibility(View.INVISIBLE);
					} else {
						webView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * The text after URLTYPEPLAYER must be exactly "0" to "4". "0" opens VideoViewActivity, "1"
	 * FullscreenActivity, "2" PlayerActivity, and "3" or "4" stay in the WebView with ad pacing.
	 * Anything else, such as "0&x", matches no case and nothing happens.
	 */
	private void openPlayerActivity(){
		isVideoOpened = false;

		if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
			String[] itemIDStr = innerURL.split(VideosListsModel.URLTYPEPLAYER.toString());
			pro_resolution = itemIDStr[1];
			switch (pro_resolution) {
				case "0":
					// Example: "...U abc P0" with markers U = URLTYPE and P = URLTYPEPLAYER gives
					// videoId "abc" and pro_resolution "0".
					String videoId = innerURL.split(VideosListsModel.URLTYPE.toString())[1].split(VideosListsModel.URLTYPEPLAYER.toString())[0];
					Intent intentItem = new Intent(WebViewActivity.this, VideoViewActivity.class);
					intentItem.putExtra("videoId", videoId);
					intentItem.putExtra("am_banner", am_banner);
					intentItem.putExtra("fb_banner", fb_banner);
					intentItem.putExtra("whichAdShow", whichAdShow);
					intentItem.putExtra("am_interstitial", am_interstitial);
					intentItem.putExtra("fb_interstitial", fb_interstitial);
					intentItem.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);

					// Request code 1 is what onActivityResult checks before showing the next
					// interstitial; adLoadRequested is reset so onResume requests ads again.
					startActivityForResult(intentItem, 1);

					adLoadRequested = false;
					break;

				case "1":

					String movieUrl = "";
					String movieUrl1 = "";
					String movieUrl2 = "";
					String movieUrl3 = "";

					DatabaseHandler handler = new DatabaseHandler(WebViewActivity.this);
					List<Categories> list = handler.getAllCategories();
					String categoriesString = "";

					// Only the last stored row's categories_data is kept. With no rows it stays
					// "", the JSONObject constructor throws, and all four URLs are passed on as
					// empty strings.
					for (Categories categories : list) {
						categoriesString = categories.getCategories_data();
					}
					handler.close();

					try {
						JSONObject categoryJsonObject = new JSONObject(categoriesString);
						JSONArray jsonArray = categoryJsonObject.getJSONArray("Categories");
						// The first entry whose item_ID equals itemId wins. If a pro_url field is
						// missing, getString throws, so fields read before it keep their values
						// and the rest stay "".
						for (int j = 0; j < jsonArray.length(); j++) {

							JSONObject jsonObject = jsonArray.getJSONObject(j);

							String item_ID = jsonObject.getString("item_ID");
							if (item_ID.equals(itemId)) {
								movieUrl = jsonObject.getString("pro_url");
								movieUrl1 = jsonObject.getString("pro_url1");
								movieUrl2 = jsonObject.getString("pro_url2");
								movieUrl3 = jsonObject.getString("pro_url3");
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent intentItem2 = new Intent(WebViewActivity.this, FullscreenActivity.class);
					intentItem2.putExtra("movieURL", movieUrl);
					intentItem2.putExtra("movieURL1", movieUrl1);
					intentItem2.putExtra("movieURL2", movieUrl2);
					intentItem2.putExtra("movieURL3", movieUrl3);

					intentItem2.putExtra("movieName", movieName);
					intentItem2.putExtra("itemID", itemId);

					intentItem2.putExtra("am_banner", am_banner);
					intentItem2.putExtra("fb_banner", fb_banner);

					intentItem2.putExtra("am_interstitial", am_interstitial);
					intentItem2.putExtra("fb_interstitial", fb_interstitial);
					intentItem2.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem2.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem2.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
					intentItem2.putExtra("whichAdShow", whichAdShow);

					startActivityForResult(intentItem2, 1);
					adLoadRequested = false;
					break;

				case "2":
					String movieUrl_1 = "";
					String movieUrl1_1 = "";
					String movieUrl2_1 = "";
					String movieUrl3_1 = "";

					DatabaseHandler handler1 = new DatabaseHandler(WebViewActivity.this);
					List<Categories> list1 = handler1.getAllCategories();
					String categoriesString1 = "";

					for (Categories categories : list1) {
						categoriesString1 = categories.getCategories_data();
					}

					handler1.close();

					try {
						JSONObject categoryJsonObject = new JSONObject(categoriesString1);
						JSONArray jsonArray = categoryJsonObject.getJSONArray("Categories");
						for (int j = 0; j < jsonArray.length(); j++) {

							JSONObject jsonObject = jsonArray.getJSONObject(j);

							String item_ID = jsonObject.getString("item_ID");
							if (item_ID.equals(itemId)) {
								movieUrl_1 = jsonObject.getString("pro_url");
								movieUrl1_1 = jsonObject.getString("pro_url1");
								movieUrl2_1 = jsonObject.getString("pro_url2");
								movieUrl3_1 = jsonObject.getString("pro_url3");

								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent intentItem1 = new Intent(WebViewActivity.this, PlayerActivity.class);
					intentItem1.putExtra("movieURL", movieUrl_1);
					intentItem1.putExtra("movieURL1", movieUrl1_1);
					intentItem1.putExtra("movieURL2", movieUrl2_1);
					intentItem1.putExtra("movieURL3", movieUrl3_1);
					intentItem1.putExtra("am_banner", am_banner);
					intentItem1.putExtra("fb_banner", fb_banner);

					intentItem1.putExtra("movieName", movieName);
					intentItem1.putExtra("itemID", itemId);
					intentItem1.putExtra("am_interstitial", am_interstitial);
					intentItem1.putExtra("fb_interstitial", fb_interstitial);
					intentItem1.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem1.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem1.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
					intentItem1.putExtra("whichAdShow", whichAdShow);
					startActivityForResult(intentItem1, 1);

					adLoadRequested = false;
					break;

				// Uses the same ad pacing as an ordinary link; loadWebView then reaches its own
				// case 3/4 and loads the URL fullscreen in the WebView.
				case "3":
				case "4":
					if (AllElementsActivity.isAdShownOnScreen == 1){
						loadWebView();
						delayHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								callFullPage();
								loadAds();
							}
						}, 150);
					}
					else {
						if (isAdTappedWeb == 1) {
							isAdTappedWeb = 0;
							loadWebView();
							delayHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									callFullPage();
									loadAds();
								}
							}, 150);
						} else {
							isAdTappedWeb = 1;
							loadWebView();
						}
					}

					break;

			}
		}
	}

	/**
	 * Repeats openPlayerActivity's dispatch for URLTYPE links, except that cases 3 and 4 load the
	 * page in place in fullscreen. Any other URL restores the toolbar, banner and normal window,
	 * then loads innerURL in innerWeb.
	 */
	private void loadWebView() {
		isVideoOpened = false;

		if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
			String[] itemIDStr = innerURL.split(VideosListsModel.URLTYPEPLAYER.toString());
			pro_resolution = itemIDStr[1];
			switch (pro_resolution) {
				case "0":
					String videoId = innerURL.split(VideosListsModel.URLTYPE.toString())[1].split(VideosListsModel.URLTYPEPLAYER.toString())[0];
					Intent intentItem = new Intent(WebViewActivity.this, VideoViewActivity.class);
					intentItem.putExtra("videoId", videoId);
					intentItem.putExtra("am_banner", am_banner);
					intentItem.putExtra("fb_banner", fb_banner);
					intentItem.putExtra("whichAdShow", whichAdShow);
					intentItem.putExtra("am_interstitial", am_interstitial);
					intentItem.putExtra("fb_interstitial", fb_interstitial);
					intentItem.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);

					startActivityForResult(intentItem, 1);
					adLoadRequested = false;
					break;

				case "1":

					String movieUrl = "";
					String movieUrl1 = "";
					String movieUrl2 = "";
					String movieUrl3 = "";

					DatabaseHandler handler = new DatabaseHandler(WebViewActivity.this);
					List<Categories> list = handler.getAllCategories();
					String categoriesString = "";

					for (Categories categories : list) {
						categoriesString = categories.getCategories_data();
					}
					handler.close();

					try {
						JSONObject categoryJsonObject = new JSONObject(categoriesString);
						JSONArray jsonArray = categoryJsonObject.getJSONArray("Categories");
						for (int j = 0; j < jsonArray.length(); j++) {

							JSONObject jsonObject = jsonArray.getJSONObject(j);

							String item_ID = jsonObject.getString("item_ID");
							if (item_ID.equals(itemId)) {
								movieUrl = jsonObject.getString("pro_url");
								movieUrl1 = jsonObject.getString("pro_url1");
								movieUrl2 = jsonObject.getString("pro_url2");
								movieUrl3 = jsonObject.getString("pro_url3");
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent intentItem2 = new Intent(WebViewActivity.this, FullscreenActivity.class);
					intentItem2.putExtra("movieURL", movieUrl);
					intentItem2.putExtra("movieURL1", movieUrl1);
					intentItem2.putExtra("movieURL2", movieUrl2);
					intentItem2.putExtra("movieURL3", movieUrl3);

					intentItem2.putExtra("am_banner", am_banner);
					intentItem2.putExtra("fb_banner", fb_banner);

					intentItem2.putExtra("movieName", movieName);
					intentItem2.putExtra("itemID", itemId);

					intentItem2.putExtra("am_interstitial", am_interstitial);
					intentItem2.putExtra("fb_interstitial", fb_interstitial);
					intentItem2.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem2.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem2.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
					intentItem2.putExtra("whichAdShow", whichAdShow);

					startActivityForResult(intentItem2, 1);
					adLoadRequested = false;
					break;

				case "2":
					String movieUrl_1 = "";
					String movieUrl1_1 = "";
					String movieUrl2_1 = "";
					String movieUrl3_1 = "";

					DatabaseHandler handler1 = new DatabaseHandler(WebViewActivity.this);
					List<Categories> list1 = handler1.getAllCategories();
					String categoriesString1 = "";

					for (Categories categories : list1) {
						categoriesString1 = categories.getCategories_data();
					}

					handler1.close();

					try {
						JSONObject categoryJsonObject = new JSONObject(categoriesString1);
						JSONArray jsonArray = categoryJsonObject.getJSONArray("Categories");
						for (int j = 0; j < jsonArray.length(); j++) {

							JSONObject jsonObject = jsonArray.getJSONObject(j);

							String item_ID = jsonObject.getString("item_ID");
							if (item_ID.equals(itemId)) {
								movieUrl_1 = jsonObject.getString("pro_url");
								movieUrl1_1 = jsonObject.getString("pro_url1");
								movieUrl2_1 = jsonObject.getString("pro_url2");
								movieUrl3_1 = jsonObject.getString("pro_url3");

								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent intentItem1 = new Intent(WebViewActivity.this, PlayerActivity.class);
					intentItem1.putExtra("movieURL", movieUrl_1);
					intentItem1.putExtra("movieURL1", movieUrl1_1);
					intentItem1.putExtra("movieURL2", movieUrl2_1);
					intentItem1.putExtra("movieURL3", movieUrl3_1);

					intentItem1.putExtra("am_banner", am_banner);
					intentItem1.putExtra("fb_banner", fb_banner);

					intentItem1.putExtra("movieName", movieName);
					intentItem1.putExtra("itemID", itemId);

					intentItem1.putExtra("am_interstitial", am_interstitial);
					intentItem1.putExtra("fb_interstitial", fb_interstitial);
					intentItem1.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
					intentItem1.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
					intentItem1.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
					intentItem1.putExtra("whichAdShow", whichAdShow);

					startActivityForResult(intentItem1, 1);
					adLoadRequested = false;

					break;
				case "3":
				case "4":
					isVideoOpened = true;
					if (AllElementsActivity.is_video_screen_ad.equals("1") ||
							AllElementsActivity.is_video_screen_ad.equals("2")) {
						adsLayout.setVisibility(View.GONE);
					} else {
						adsLayout.setVisibility(View.VISIBLE);
					}


					innerWeb.loadUrl(innerURL);
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					container_toolbar.setVisibility(View.GONE);

					break;

			}
		}else {
			adsLayout.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			container_toolbar.setVisibility(View.VISIBLE);

			innerWeb.loadUrl(innerURL);
		}
	}


	/**
	 * True when any network entry typed WIFI or MOBILE reports connected; entries of other types
	 * are ignored.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Builds a new untitled dialog on each call; its OK button finishes the activity through
	 * onClick.
	 */
	protected void showErrorDialog(String errorMessage) {
		errorDialog = new Dialog(this, android.R.style.Theme_Dialog);

		errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		errorDialog.setCancelable(true);

		errorDialog.setContentView(R.layout.error_dialog);

		TextView tv = errorDialog.findViewById(R.id.errorTv);

		tv.setText(errorMessage);

		okButton = errorDialog.findViewById(R.id.btnok);
		okButton.setOnClickListener(this);

		errorDialog.show();

	}

	/**
	 * Reuses the single ProgressDialog, so repeated page starts re-show the same dialog rather
	 * than stacking new ones.
	 */
	private void createDialog() {

		if (progressDialog != null) {
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait..");
			progressDialog.setCancelable(false);
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(true);
		}
	}

	private void dismiss() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// btnok closes the whole activity, while btncancel only hides the error dialog.
		switch (v.getId()) {
			case R.id.btnok:
				finish();
				break;
			case R.id.btncancel:
				errorDialog.dismiss();
				break;
		}
	}

	/**
	 * Each call counts a request in Constant.BRequest, destroys the previous banner and replaces
	 * the layout's contents, so only one banner is attached at a time.
	 */
	private void loadAdViewG() {
		Constant.BRequest++;
		if (adView != null) {
			adView.destroy();
		}
		adView = new AdView(this);
		adView.setAdUnitId(am_banner);
		adView.setAdSize(AdSize.SMART_BANNER);
		if (adsLayout.getParent() != null) {
			adsLayout.removeAllViews();
		}

		adsLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// The failure fallback listener is attached only for whichAdShow 2, so for 0 a failed
		// banner leaves the slot empty.
		if (whichAdShow == 2) {
			adView.setAdListener(adListenerBannerADMob);
		}
		adView.loadAd(adRequest);

	}

	/**
	 * Each call counts in Constant.IRequest and replaces fullPageAd with a freshly loading
	 * interstitial wired to the closing listener.
	 */
	private void loadAdInterstialG() {
		Constant.IRequest++;

		fullPageAd = new FullScreenAd(this, am_interstitial);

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

		bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		adsLayout.addView(bannerAdViewFB);

		bannerAdViewFB.setAdListener(fbAdListener);

		bannerAdViewFB.loadAd();
	}


	/**
	 * Replaces whatever is in the ad slot with a StartApp banner; no listener is attached.
	 */
	private void loadAdViewStartApp() {
		Banner startAppBanner = new Banner(this);
		adsLayout.removeAllViews();
		adsLayout.addView(startAppBanner);
	}

	/**
	 * A held-over back press takes priority over a held-over search; if neither is set, the call
	 * does nothing.
	 */
	public void openNewActivity() {
		//Call other activity
		if (isBackPressed) {
			onPressedBack();
		} else if (isClickedSearch) {
			Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Restores the toolbar, banner and normal window before deciding. Example with
	 * adsShowenBackCount 2 and overAllCount 0: the first two presses go back and raise the count
	 * to 2; the third resets it to 0 and shows an ad, and the back itself runs when the ad closes.
	 * On a player page, the count rises and an ad shows when is_video_screen_ad is "0" or "2".
	 */
	@Override
	public void onBackPressed() {
		isBackPressed = true;
		adsLayout.setVisibility(View.VISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		container_toolbar.setVisibility(View.VISIBLE);
		if(!isVideoOpened) {
			if (AllElementsActivity.isAdShownOnActivityBack == 1) {
				if (AllElementsActivity.adsShowenBackCount > Utilities.overAllCount) {
					Utilities.overAllCount++;
					onPressedBack();
				} else {
					Utilities.overAllCount = 0;
					callFullPage();
				}
			} else {
				onPressedBack();
			}
		}
		else {
			isVideoOpened = false;
			Utilities.overAllCount++;
			if (AllElementsActivity.is_video_screen_ad.equals("0") ||
					AllElementsActivity.is_video_screen_ad.equals("2")) {
				callFullPage();
			} else {
				onPressedBack();
			}

		}
	}

	/**
	 * Only AdMob interstitials are preloaded again; the Facebook and StartApp paths are not
	 * reloaded here.
	 */
	private void loadAds() {
		if (whichAdShow == 0 || whichAdShow == 2) {
			loadAdInterstialG();
		}
	}

	/**
	 * Steps back in WebView history when it can; otherwise it clears the WebView cache and closes
	 * the screen.
	 */
	private void onPressedBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			webView.clearCache(true);
			finish();
			finish();
		}
	}

	/**
	 * Shows the AdMob interstitial if it has loaded; otherwise the held-over action continues at
	 * once, so a back press is never lost.
	 */
	public void displayInterstitial() {

		if (fullPageAd != null && fullPageAd.interstitialAd != null) {
			if (fullPageAd.interstitialAd.isLoaded()) {
				fullPageAd.interstitialAd.show();
			} else {

				openNewActivity();
			}
		} else {
			openNewActivity();
		}
	}

	public void displayInterstitialFB() {
		FbAds.loadInterstitialAd();
	}


	/**
	 * Called through FBListener; continues the held-over back or search action.
	 */
	@Override
	public void stateChangedFB() {
		openNewActivity();
	}

	/**
	 * Whether the StartApp ad is hidden or never displayed, openNewActivity runs. Hiding also sets
	 * startAppAdHidden for the following onResume.
	 */
	public void displayInterstitialStartApp() {

		startAppAd.showAd(new AdDisplayListener() {
			@Override
			public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
				startAppAdHidden = true;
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
		super.onPause();
		// Dismissing here keeps a loading dialog from staying attached while a player screen or an
		// ad covers this one.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (startAppAd != null) {
			startAppAd.onPause();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the dialog and ad views created here; adView is destroyed but not cleared.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a player screen started with request code 1 that returns RESULT_OK leads to another
		// interstitial and a fresh AdMob preload.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			callFullPage();
			loadAds();
		}
	}
}
