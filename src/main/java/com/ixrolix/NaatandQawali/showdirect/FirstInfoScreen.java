/*
 * Loads remote settings and a category list when this screen opens, then hands the list on to the
 * next screen and closes. onCreate builds the request from the item id in the launching intent and
 * from values decrypted out of VideosListsModel constants, registers this activity as the API
 * listener, and starts CallServiceAsyncTask with request type "1", or shows a retry dialog when
 * there is no network. stateChangedAPICall parses the reply: ad and display settings go into
 * public static fields, and each category passes a filter before insertingData sorts it into
 * lists. Non-redirect genre items are shuffled, redirect items are put back near their server
 * positions, and the result goes to ShowUtil.passDataBySelectionFromNative.
 */
package com.ixrolix.NaatandQawali.showdirect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrolix.NaatandQawali.R;
import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.VideosListsModel;
import com.ixrolix.NaatandQawali.utils.CallServiceAsyncTask;
import com.ixrolix.NaatandQawali.utils.ShowUtil;
import com.ixrolix.NaatandQawali.utils.Utilities;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

public class FirstInfoScreen extends AppCompatActivity implements CallBackOfAPIsListener.CustomStateAPIListener {


    /**
     * Final ordered list handed to ShowUtil; recreated empty in each onCreate, so a relaunch never
     * carries over old items.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * Items whose is_tranding_video is "1" and which are not featured; filled by insertingData.
     */
    public static ArrayList<Categories_Model> completeDataListNew;
    /**
     * Ad source chosen from "ads_by": -1 until a reply with "0" to "3" arrives, and any other
     * value leaves the previous setting in place.
     */
    public static int whichAdShow = -1;
    /**
     * The six ad id strings below stay empty until a reply is parsed, and keep the last parsed
     * values because they are static.
     */
    public static String am_banner = "";
    public static String am_interstitial = "";
    public static String am_nativead = "";

    public static String fb_banner = "";
    public static String fb_interstitial = "";
    public static String fb_nativead = "";

    public static String yt_key = "";
    /**
     * Selects which pro_type values are allowed through the filter in stateChangedAPICall; a value
     * outside "0" to "5" lets no category through.
     */
    public static String video_results_from = "";
    public static String is_video_screen_ad = "";

    /**
     * The three counts below are parsed from strings; an empty string keeps the earlier value, and
     * non-numeric text throws into the catch block of stateChangedAPICall.
     */
    public static int isAdShownOnScreen = 0;
    public static int isAdShownOnActivityBack = 0;
    public static int adsShowenBackCount = 0;

    public static String am_nativeappid = "";

    /**
     * Featured items (is_featured_playlist "1"), which take precedence over trending in
     * insertingData.
     */
    private static ArrayList<Categories_Model> completeDataListFeatured;
    public static String random_categories = "";
    public static String bottom_banner_show = "";

    /**
     * Redirect items held out of the shuffle so they can be reinserted at their recorded server
     * index.
     */
    public ArrayList<Categories_Model> rediDataListViews;

    private AlertDialog.Builder adb;
    /**
     * Each genre list below gets the items whose pro_genr matches its genre name, ignoring case.
     */
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListAdventure;
    /**
     * Non-redirect, genre-matched items; this list is shuffled and then becomes the body of
     * completeDataList.
     */
    private ArrayList<Categories_Model> completeOtherDataListViews;
    /**
     * Items with pro_type "3"; they are kept here and are not added to completeDataList.
     */
    public static ArrayList<Categories_Model> completeDataListViews;
    private ArrayList<Categories_Model> completeDataListCrime;
    private ArrayList<Categories_Model> completeDataListDrama;
    private ArrayList<Categories_Model> completeDataListAnimation;
    private ArrayList<Categories_Model> completeDataListBioGraphy;
    private ArrayList<Categories_Model> completeDataListDocumentary;
    private ArrayList<Categories_Model> completeDataListFamily;
    private ArrayList<Categories_Model> completeDataListFantasy;
    private ArrayList<Categories_Model> completeDataListHistory;
    private ArrayList<Categories_Model> completeDataListHorror;
    private ArrayList<Categories_Model> completeDataListMusical;
    private ArrayList<Categories_Model> completeDataListMystery;
    private ArrayList<Categories_Model> completeDataListSciFi;
    private ArrayList<Categories_Model> completeDataListRomantic;
    private ArrayList<Categories_Model> completeDataListSports;
    private ArrayList<Categories_Model> completeDataListThriller;
    private ArrayList<Categories_Model> completeDataListWar;
    private ArrayList<Categories_Model> completeDataListWestern;
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Request parameters and URL are kept as fields so the Retry button in showAlert can resend
     * the same request.
     */
    List<NameValuePair> nameValuePairs;
    String apiUrl, itemId = "";

    /**
     * Sets up a full-screen layout, resets every list, builds the request and starts it. The
     * response arrives later through stateChangedAPICall, so the lists must be empty before the
     * task starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.intro_activity);

        Intent i = getIntent();
        // The id of the item to open first; it is sent to the server and later used to choose the
        // start index of the list.
        itemId = i.getStringExtra("getID");
        // Static lists are recreated on every launch so items from a previous run in the same
        // process are not appended to.
        completeDataList = new ArrayList<Categories_Model>();
        completeDataList.clear();
        completeDataListAction = new ArrayList<Categories_Model>();
        completeDataListComedy = new ArrayList<Categories_Model>();
        completeDataListAdventure = new ArrayList<Categories_Model>();
        completeDataListNew = new ArrayList<Categories_Model>();
        completeDataListNew.clear();
        completeDataListFeatured = new ArrayList<Categories_Model>();
        completeDataListFeatured.clear();
        completeDataListCrime = new ArrayList<Categories_Model>();
        completeDataListDrama = new ArrayList<Categories_Model>();
        completeDataListAnimation = new ArrayList<Categories_Model>();
        completeDataListBioGraphy = new ArrayList<Categories_Model>();
        completeDataListDocumentary = new ArrayList<Categories_Model>();
        completeDataListFamily = new ArrayList<Categories_Model>();
        completeDataListFantasy = new ArrayList<Categories_Model>();
        completeDataListHistory = new ArrayList<Categories_Model>();
        completeDataListHorror = new ArrayList<Categories_Model>();
        completeDataListMusical = new ArrayList<Categories_Model>();
        completeDataListMystery = new ArrayList<Categories_Model>();
        completeDataListSciFi = new ArrayList<Categories_Model>();
        completeDataListRomantic = new ArrayList<Categories_Model>();
        completeDataListSports = new ArrayList<Categories_Model>();
        completeDataListThriller = new ArrayList<Categories_Model>();
        completeDataListWar = new ArrayList<Categories_Model>();
        completeDataListWestern = new ArrayList<Categories_Model>();
        completeDataListViews = new ArrayList<Categories_Model>();
        completeDataListViews.clear();
        completeOtherDataListViews = new ArrayList<Categories_Model>();
        rediDataListViews = new ArrayList<Categories_Model>();
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        loadingIndicator.setVisibility(View.VISIBLE);
        adb = new AlertDialog.Builder(this);
        // Registers this activity on the shared listener instance so results delivered through it
        // reach stateChangedAPICall; this is done before the task is started below.
        CallBackOfAPIsListener.getInstance().setListener(this);
        // decryptOrNull returns null instead of throwing when a value cannot be decrypted, so a
        // failure here shows up later as a null URL.
        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(),
                VideosListsModel.US.toString(), new byte[16]);
        String enKeyHex = encryption.decryptOrNull(VideosListsModel.UKMNOTIFURL.toString());
        nameValuePairs = new ArrayList<NameValuePair>();
        // The first parameter's name and value both come from model constants; the second sends
        // the item id under the key "itemId".
        nameValuePairs.add(new BasicNameValuePair(VideosListsModel.UK.toString(),
                VideosListsModel.IND.toString()));
        nameValuePairs.add(new BasicNameValuePair("itemId", itemId));
        // the URL is stored doubly encrypted
        apiUrl = encryption.decryptOrNull(enKeyHex);
        // The "1" passed to the task is the request type that stateChangedAPICall checks; without
        // a network the spinner is hidden and a retry dialog is shown instead.
        if (Utilities.isNetworkAvailable(this)) {
            new CallServiceAsyncTask(nameValuePairs, "1").execute(apiUrl);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            showAlert("Please Connect The Internet");
        }
    }

    /**
     * Shows a non-cancelable dialog, so the user must pick Retry or Cancel. The single Builder is
     * refilled on each call, and each show() opens a new dialog. Retry repeats the network check
     * and calls showAlert again if there is still no network; Cancel finishes the activity.
     */
    private void showAlert(String str) {
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(str);
        adb.setCancelable(false);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                loadingIndicator.setVisibility(View.VISIBLE);
                if (Utilities.isNetworkAvailable(FirstInfoScreen.this)) {
                    new CallServiceAsyncTask(nameValuePairs, "1").execute(apiUrl);
                } else {
                    loadingIndicator.setVisibility(View.GONE);
                    showAlert("Please Connect The Internet");
                }
            }
        });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                FirstInfoScreen.this.finish();
            }
        });
        adb.show();
    }

    /**
     * Handles only request type "1"; replies tagged with other types are ignored. A null or empty
     * reply hides the spinner and does nothing else, so no dialog appears. The literal "Server
     * Time Out" is treated as a timeout and offers a retry; any other reply is parsed as JSON.
     */
    @Override
    public void stateChangedAPICall(final String response, final String requestType) {

        if (requestType.equals("1")) {
            // runOnUiThread runs the view change at once on the UI thread, or posts it there from
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
            if (!TextUtils.isEmpty(response)) {
                if (response.equals("Server Time Out")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlert("Please Try Again, We're Facing Issue Right Now.");
                        }
                    });

                } else {
                    try {
                        // getString throws JSONException when a key is missing, so any absent
                        // field sends the whole reply to the catch block below.
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject app_details = jsonObject.getJSONObject("App_Details");

                        am_banner = app_details.getString("adm_banner");
                        am_interstitial = app_details.getString("adm_interstitial");


                        fb_banner = app_details.getString("fb_banner");
                        fb_interstitial = app_details.getString("fb_interstitial");

                        am_nativeappid = app_details.getString("adm_app_id");
                        am_nativead = app_details.getString("adm_native_id");
                        fb_nativead = app_details.getString("fb_nati_id");
                        bottom_banner_show = app_details.getString("bottom_banner_show");

                        // These three values arrive as strings and are converted below only when
                        // non-empty.
                        String ads_shown_clicks = app_details.getString("ads_shown_clicks");
                        String ads_shown_back = app_details.getString("ads_shown_back");
                        random_categories = app_details.getString("random_categories");
                        String ads_shown_back_count = app_details.getString("ads_showen_back_count");

                        if (!TextUtils
                                .isEmpty(ads_shown_clicks)) {
                            isAdShownOnScreen = Integer.parseInt(ads_shown_clicks);
                        }

                        if (!TextUtils
                                .isEmpty(ads_shown_back)) {
                            isAdShownOnActivityBack = Integer.parseInt(ads_shown_back);
                        }

                        if (!TextUtils
                                .isEmpty(ads_shown_back_count)) {
                            adsShowenBackCount = Integer.parseInt(ads_shown_back_count);
                        }

                        yt_key = app_details.getString("yt_key");
                        String ads_by = app_details.getString("ads_by");

                        // Only the exact strings "0" to "3" change whichAdShow.
                        if (ads_by.equals("0")) {
                            whichAdShow = 0;
                        } else if (ads_by.equals("1")) {
                            whichAdShow = 1;
                        } else if (ads_by.equals("2")) {
                            whichAdShow = 2;
                        } else if (ads_by.equals("3")) {
                            whichAdShow = 3;
                        }

                        video_results_from = app_details.getString("video_results_from");
                        // A second decryptor uses a different pair of constants; its two-step
                        // decryption yields the prefix that is put in front of every category
                        // image name.
                        Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(),
                                VideosListsModel.DE.toString(), new byte[16]);
                        String enKeyHex = encryption.decryptOrNull(VideosListsModel.EXTRAG.toString());
                        is_video_screen_ad = app_details.getString("is_video_screen_ad");
                        String categoryImageLink = encryption.decryptOrNull(enKeyHex);
                        // Categories are read in server order, and the loop index c is stored as
                        // each item's CategoryRePosition.
                        JSONArray jsonArray = jsonObject.getJSONArray("Categories");

                        for (int c = 0; c < jsonArray.length(); c++) {
                            JSONObject categoryJson = jsonArray.getJSONObject(c);
                            Categories_Model categoryModel = new Categories_Model();
                            categoryModel.setItem_ID(categoryJson.getString("item_ID"));
                            categoryModel.setName(categoryJson.getString("name"));
                            categoryModel.setCategory_content(categoryJson.getString("category_content"));
                            categoryModel.setKeyword(categoryJson.getString("keyword"));
                            categoryModel.setPlaylist_code(categoryJson.getString("playlist_code"));
                            categoryModel.setIsPlaylist(categoryJson.getString("isPlaylist"));
                            categoryModel.setRedirection_package(categoryJson.getString("redirection_package"));
                            categoryModel.setIsRedirect(categoryJson.getString("isRedirect"));
                            // The raw isRedirect string is kept separately because insertingData
                            // routes on it.
                            String isRedirected = categoryJson.getString("isRedirect");
                            categoryModel.setSingle_video_url(categoryJson.getString("single_video_url"));
                            categoryModel.setIs_singal_video(categoryJson.getString("is_singal_video"));
                            categoryModel.setSlider_redirection_code(categoryJson.getString("slider_redirection_code"));
                            categoryModel.setIs_slider_redirection(categoryJson.getString("is_slider_redirection"));
                            categoryModel.setSlider_playlist_code(categoryJson.getString("slider_playlist_code"));
                            categoryModel.setIs_slider_playlist(categoryJson.getString("is_slider_playlist"));
                            categoryModel.setSingal_slider_video_url(categoryJson.getString("singal_slider_video_url"));
                            categoryModel.setIs_singal_slider_video(categoryJson.getString("is_singal_slider_video"));
                            categoryModel.setFeatured_playlist_code(categoryJson.getString("featured_playlist_code"));
                            categoryModel.setIs_featured_playlist(categoryJson.getString("is_featured_playlist"));
                            categoryModel.setFeatured_singal_video_code(categoryJson.getString("featured_singal_video_code"));
                            categoryModel.setIs_featured_singal_video(categoryJson.getString("is_featured_singal_video"));
                            categoryModel.setTranding_video_url(categoryJson.getString("tranding_video_url"));
                            categoryModel.setIs_tranding_video(categoryJson.getString("is_tranding_video"));
                            categoryModel.setMax_records(categoryJson.getString("max_records"));
                            categoryModel.setPro_url(categoryJson.getString("pro_url"));
                            categoryModel.setPro_url1(categoryJson.getString("pro_url1"));
                            categoryModel.setPro_url2(categoryJson.getString("pro_url2"));
                            categoryModel.setPro_url3(categoryJson.getString("pro_url3"));
                            categoryModel.setPro_type(categoryJson.getString("pro_type"));
                            categoryModel.setPro_resolution(categoryJson.getString("pro_resolution"));
                            categoryModel.setPro_trail(categoryJson.getString("pro_trail"));
                            categoryModel.setPro_direct(categoryJson.getString("pro_direct"));
                            categoryModel.setPro_genr(categoryJson.getString("pro_genr"));
                            // pro_pre_genr starts as the genre and is replaced by insertingData
                            // with a label for featured or trending items.
                            categoryModel.setPro_pre_genr(categoryJson.getString("pro_genr"));

                            categoryModel.setRedirection_country(categoryJson.getString("redirection_country"));

                            categoryModel.setPro_rating(categoryJson.getString("pro_rating"));
                            categoryModel.setPro_cast(categoryJson.getString("pro_cast"));
                            categoryModel.setSortOrder(categoryJson.getString("sortOrder"));
                            // Image is the decrypted prefix joined to the server's image name; a
                            // null prefix would produce text starting with "null".
                            categoryModel.setImage(categoryImageLink + categoryJson.getString("image"));
                            // The index is counted over all categories, including ones the filter
                            // below rejects, so it can exceed the final list size.
                            categoryModel.setCategoryRePosition(c);

                            String pro_genre = categoryJson.getString("pro_genr");
                            String is_featured_playlist = categoryJson.getString("is_featured_playlist");
                            String is_tranding_video = categoryJson.getString("is_tranding_video");
                            // Filter on pro_type by video_results_from: "0" and "5" keep all, "1"
                            // drops pro_type "0", "2" keeps only "1", "3" drops "1", "4" keeps
                            // only "0". For example, with "2" a category whose pro_type is "3" is
                            // skipped and never reaches any list.
                            if (video_results_from.equals("0")) {
                                String pro_type = categoryJson.getString("pro_type");
                                insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                            } else if (video_results_from.equals("1")) {
                                String pro_type = categoryJson.getString("pro_type");
                                if (!pro_type.equals("0")) {
                                    insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                                }
                            } else if (video_results_from.equals("2")) {
                                String pro_type = categoryJson.getString("pro_type");
                                if (pro_type.equals("1")) {
                                    insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                                }
                            } else if (video_results_from.equals("3")) {
                                String pro_type = categoryJson.getString("pro_type");
                                if (!pro_type.equals("1")) {
                                    insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                                }
                            } else if (video_results_from.equals("4")) {
                                String pro_type = categoryJson.getString("pro_type");
                                if (pro_type.equals("0")) {
                                    insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                                }
                            } else if (video_results_from.equals("5")) {
                                String pro_type = categoryJson.getString("pro_type");
                                insertingData(categoryModel, is_featured_playlist, is_tranding_video, pro_genre, pro_type, isRedirected);
                            }
                        }

                        // The genre items are put in a new random order on each launch.
                        Collections.shuffle(completeOtherDataListViews);

                        // redirect categories go back to their original positions after the shuffle
                        if (rediDataListViews.size() > 0) {
                            // Items are reinserted in server order, so positions ascend and each
                            // earlier insert is already in place. For example, others shuffled to
                            // [B, A, C] with a redirect item from index 1 give [B, R, A, C]. A
                            // position past the list's end, left by items filtered out before
                            // it, appends the item.
                            for (int i = 0; i < rediDataListViews.size(); i++) {
                                int catRePostion = rediDataListViews.get(i).getCategoryRePosition();
                                completeOtherDataListViews.add(Math.min(catRePostion, completeOtherDataListViews.size()), rediDataListViews.get(i));
                            }
                        }
                        // Result: shuffled genre items with the redirect items placed among them;
                        // pro_type "3" items and items with an unlisted genre are left out.
                        completeDataList.addAll(completeOtherDataListViews);

                        // Start index defaults to 0 when no item id matches. The loop has no
                        // break, so the last match wins: ids [5, 7, 5] with itemId "5" give y = 2.
                        int y=0;

                        if (completeDataList.size() > 0) {
                            for (int u = 0; u < completeDataList.size(); u++) {
                                 if (itemId.equalsIgnoreCase(completeDataList.get(u).getItem_ID())){
                                     y=u;
                                 }
                            }

                        }


                        // The empty string argument is passed to ShowUtil as it stands.
                        ShowUtil.passDataBySelectionFromNative(FirstInfoScreen.this, completeDataList, y, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, "", video_results_from);
                        loadingIndicator.setVisibility(View.GONE);
                        // The activity finishes once the data is handed off, so it is removed from
                        // the back stack.
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingIndicator.setVisibility(View.GONE);
                        showAlert("Please Try Again, We're Facing Issue Right Now.");
                    }
                }
            }
        }

    }

    /**
     * Applies two independent classifications. The first chain marks featured (label "Upcoming
     * Movies", CategoryIsSingleVideo 2) before trending (label "Recently Added", 1). The second
     * chain sends pro_type "3" to completeDataListViews, then redirect items to rediDataListViews,
     * then genre matches to their genre list and to the shuffle list with CategoryIsSingleVideo 4.
     * A featured Action item therefore ends with label "Upcoming Movies" and value 4, and is in
     * the featured, Action and shuffle lists.
     */
    private void insertingData(Categories_Model categoryModel, String is_featured_playlist, String is_tranding_video, String pro_genre, String pro_type, String isRedirected) {

        if (is_featured_playlist.equalsIgnoreCase("1")) {
            categoryModel.setPro_pre_genr("Upcoming Movies");
            categoryModel.setCategoryIsSingleVideo(2);
            completeDataListFeatured.add(categoryModel);
        } else if (is_tranding_video.equalsIgnoreCase("1")) {
            categoryModel.setPro_pre_genr("Recently Added");
            categoryModel.setCategoryIsSingleVideo(1);
            completeDataListNew.add(categoryModel);
        }
        // pro_type "3" is checked before the redirect flag, so an item with both is never
        // reinserted as a redirect.
        if (pro_type.equals("3")) {
            completeDataListViews.add(categoryModel);
        } else if (isRedirected.equalsIgnoreCase("1")) {
            rediDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Action")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListAction.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Comedy")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListComedy.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Adventure")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListAdventure.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Crime")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListCrime.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Drama")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListDrama.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Animation")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListAnimation.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Biography")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListBioGraphy.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Documentary")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListDocumentary.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Family")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListFamily.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Fantasy")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListFantasy.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("History")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListHistory.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Horror")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListHorror.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Musical")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListMusical.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Mystery")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListMystery.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Sci-Fi")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListSciFi.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Romance")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListRomantic.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Sport")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListSports.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Thriller")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListThriller.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("War")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListWar.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        } else if (pro_genre.equalsIgnoreCase("Western")) {
            categoryModel.setCategoryIsSingleVideo(4);
            completeDataListWestern.add(categoryModel);
            completeOtherDataListViews.add(categoryModel);
        }
    }

}
