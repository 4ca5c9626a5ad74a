/*
 * Fragment that builds the home screen from a JSON payload the hosting activity passes in its
 * intent extra "data". changedAPICall reads app settings from App_Details. Only when active is "1"
 * does it sort each active entry of Categories into section lists, collect slider entries into
 * redirection models and append one placeholder row per section into completeDataListViews. The
 * first 15 entries of five sections go to CategoriesItemAdapter as previews. The full lists stay
 * in fields so stateChangedViewAllVideos can copy one into Constant.commonCatArrayList and open
 * VideosAllActivity.
 */
package com.ixrolix.NaatandQawali;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.adapters.CategoriesItemAdapter;
import com.ixrolix.NaatandQawali.connections.URLS;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.RedirectionModel;
import com.ixrolix.NaatandQawali.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both click-listener callbacks; onViewCreated hands this instance to each listener
 * singleton before parsing.
 */
public class MainActivity extends Fragment implements MainScreenClickListener.CustomStateCategoryClickListener, ViewAllClickListener.CustomStateViewAllClickListener {

    /**
     * Settings copied from App_Details by changedAPICall; each starts empty and keeps that value
     * if parsing fails before its key is read.
     */
    private String adm_banner = "";
    private String adm_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    private String startapp = "";
    private String yt_key = "";
    /**
     * Ad source code parsed from ads_by: 0 to 3 for the strings "0" to "3", -1 until a matching
     * value arrives; any other string leaves the previous value in place.
     */
    public int whichAdShow = -1;
    private String cat_per_rows = "";
    private String top_slider = "";
    private String search_bar = "";
    private String default_notification_msg = "";
    private String exit_redirestions = "";
    private String video_results_from = "";
    private String if_latest_app = "";
    private String pkg_latest_app = "";
    private String app_version_code = "";
    private String back_ads = "";
    private String is_video_screen_ad = "";
    private String location_based_redirection = "";
    private String active = "";

    private Intent extrasIntent;
    /**
     * Placeholder rows passed to the adapter as its row list; each entry carries only isRedirect
     * "true" and a section code in categoryIsSingleVideo (0 slider, 1 always present, 2 new, 3
     * featured, 4 comedy, 5 crime, 6 action).
     */
    private ArrayList<Categories_Model> completeDataListViews;
    /**
     * Every active category in JSON order, regardless of section; static, so other classes read
     * the list built by the most recent onViewCreated.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * Per-section lists filled during parsing; only New, Featured, Comedy, Crime and Action feed
     * rows and view-all screens in this class.
     */
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListWestern;
    private ArrayList<Categories_Model> completeDataListAdventure;
    private ArrayList<Categories_Model> completeDataListNew;
    private ArrayList<Categories_Model> completeDataListFeatured;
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
    private ArrayList<Categories_Model> completeDataListSports;
    private ArrayList<Categories_Model> completeDataListThriller;
    private ArrayList<Categories_Model> completeDataListWar;
    /**
     * Slider items built from categories whose is_slider_redirection, is_slider_playlist or
     * is_singal_slider_video is "1"; its size decides whether the slider row is added.
     */
    private ArrayList<RedirectionModel> stringArrayListRedirection;
    private RecyclerView homeScreenList;
    private CategoriesItemAdapter mAdapter;
    private View rootView;
    /**
     * Last position reported by stateChangedCategoryVideos, -1 until the first category click.
     */
    private int clickedPosition = -1;

    /**
     * Runs each time the view is created: fresh lists are allocated first so a re-created view
     * does not append to entries from an earlier parse, then the fragment registers as listener
     * and parses the payload.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The JSON payload comes from the host activity's launch intent, not from fragment
        // arguments.
        extrasIntent = getActivity().getIntent();


        completeDataList = new ArrayList<>();
        completeDataListAction = new ArrayList<>();
        completeDataListComedy = new ArrayList<>();
        completeDataListAdventure = new ArrayList<>();
        completeDataListNew = new ArrayList<>();
        completeDataListFeatured = new ArrayList<>();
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
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();
        completeDataListViews = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();

        // Listeners are registered before parsing, so they are in place by the time the adapter is
        // attached and rows can be clicked.
        ViewAllClickListener.getInstance().setListener(this);
        MainScreenClickListener.getInstance().setListener(MainActivity.this);
        // A missing "data" extra gives null, which changedAPICall treats like an empty string and
        // skips.
        changedAPICall(extrasIntent.getStringExtra("data"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    /**
     * Parses the payload and sets up the RecyclerView in one pass; returns without touching the
     * view when data is null or empty. Each getString throws JSONException for a missing key, and
     * the catch below takes any exception, so one absent field leaves the adapter unset and the
     * lists holding whatever was added before the failure.
     */
    public void changedAPICall(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject mainJson = new JSONObject(data);


                // App_Details must be present: all settings below are read unconditionally, even
                // when active turns out not to be "1".
                JSONObject jsonObjectAppDetails = mainJson.getJSONObject("App_Details");
                this.adm_banner = jsonObjectAppDetails.getString("adm_banner");
                this.adm_interstitial = jsonObjectAppDetails.getString("adm_interstitial");
                this.fb_banner = jsonObjectAppDetails.getString("fb_banner");
                this.fb_interstitial = jsonObjectAppDetails.getString("fb_interstitial");
                this.startapp = jsonObjectAppDetails.getString("startapp");
                this.yt_key = jsonObjectAppDetails.getString("yt_key");

                String adsby = jsonObjectAppDetails.getString("ads_by");
                // Compared as exact strings, so " 1" or "01" match no branch and leave whichAdShow
                // unchanged.
                if (adsby.equals("0")) {
                    this.whichAdShow = 0;
                } else if (adsby.equals("1")) {
                    this.whichAdShow = 1;
                } else if (adsby.equals("2")) {
                    this.whichAdShow = 2;
                } else if (adsby.equals("3")) {
                    this.whichAdShow = 3;
                }

                this.cat_per_rows = jsonObjectAppDetails.getString("cat_per_rows");
                this.top_slider = jsonObjectAppDetails.getString("top_slider");
                this.search_bar = jsonObjectAppDetails.getString("search_bar");
                this.default_notification_msg = jsonObjectAppDetails.getString("default_notification_msg");
                this.exit_redirestions = jsonObjectAppDetails.getString("exit_redirestions");
                this.video_results_from = jsonObjectAppDetails.getString("video_results_from");
                this.if_latest_app = jsonObjectAppDetails.getString("if_latest_app");
                this.pkg_latest_app = jsonObjectAppDetails.getString("pkg_latest_app");
                this.app_version_code = jsonObjectAppDetails.getString("app_version_code");
                this.back_ads = jsonObjectAppDetails.getString("back_ads");
                this.is_video_screen_ad = jsonObjectAppDetails.getString("is_video_screen_ad");
                this.location_based_redirection = jsonObjectAppDetails.getString("location_based_redirection");
                this.active = jsonObjectAppDetails.getString("active");

                // Only an active app gets categories and rows; otherwise every list stays empty
                // and the adapter below receives an empty row list with empty previews.
                if (active.equalsIgnoreCase("1")) {

                    JSONArray categorise = mainJson.getJSONArray("Categories");

                    for (int i = 0; i < categorise.length(); i++) {
                        JSONObject jsonObjectCategories = categorise.getJSONObject(i);

                        // Inactive categories are skipped entirely: they reach neither the slider,
                        // a section list, nor completeDataList.
                        if (jsonObjectCategories.getString("isActive").equalsIgnoreCase("1")) {
                            Categories_Model cModel = new Categories_Model();

                            String is_slider_redirection = jsonObjectCategories.getString("is_slider_redirection");
                            String is_slider_playlist = jsonObjectCategories.getString("is_slider_playlist");
                            String is_singal_slider_video = jsonObjectCategories.getString("is_singal_slider_video");

                            // Any one of the three flags makes the category a slider item; the
                            // same category still goes through the section routing below.
                            if ((is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1"))) {
                                // The image name is prefixed with URLS.IMAGE_URL, and
                                // slider_redirection_code is appended as the app id of a Play
                                // Store details URI; every field is read even when only one flag
                                // is set, so each key must exist.
                                RedirectionModel rModel = new RedirectionModel(URLS.IMAGE_URL + jsonObjectCategories.getString("image"), is_slider_redirection, Uri.parse("http://play.google.com/store/apps/details?id=" + jsonObjectCategories.getString("slider_redirection_code")), is_slider_playlist, jsonObjectCategories.getString("slider_playlist_code"), is_singal_slider_video, jsonObjectCategories.getString("singal_slider_video_url"), jsonObjectCategories.getString("max_records"), jsonObjectCategories.getString("name"), jsonObjectCategories.getString("pro_genr"), jsonObjectCategories.getString("item_ID"), jsonObjectCategories.getString("pro_resolution"), jsonObjectCategories.getString("pro_type"), jsonObjectCategories.getString("pro_url"), jsonObjectCategories.getString("pro_url1"), jsonObjectCategories.getString("pro_url2"), jsonObjectCategories.getString("pro_url3"), jsonObjectCategories.getString("pro_rating"), jsonObjectCategories.getString("pro_direct"), jsonObjectCategories.getString("pro_cast"));
                                stringArrayListRedirection.add(rModel);
                            }

                            // Every key below is read with getString, so each active category must
                            // carry all of them; sortOrder is stored as read and nothing here
                            // sorts by it.
                            cModel.setItem_ID(jsonObjectCategories.getString("item_ID"));
                            cModel.setName(jsonObjectCategories.getString("name"));
                            cModel.setCategory_content(jsonObjectCategories.getString("category_content"));
                            cModel.setKeyword(jsonObjectCategories.getString("keyword"));
                            cModel.setPlaylist_code(jsonObjectCategories.getString("playlist_code"));
                            cModel.setIsPlaylist(jsonObjectCategories.getString("isPlaylist"));
                            cModel.setRedirection_package(jsonObjectCategories.getString("redirection_package"));
                            cModel.setIsRedirect(jsonObjectCategories.getString("isRedirect"));
                            cModel.setSingle_video_url(jsonObjectCategories.getString("single_video_url"));
                            cModel.setIs_singal_video(jsonObjectCategories.getString("is_singal_video"));
                            cModel.setSlider_redirection_code(jsonObjectCategories.getString("slider_redirection_code"));
                            cModel.setIs_slider_redirection(jsonObjectCategories.getString("is_slider_redirection"));
                            cModel.setSlider_playlist_code(jsonObjectCategories.getString("slider_playlist_code"));
                            cModel.setIs_slider_playlist(jsonObjectCategories.getString("is_slider_playlist"));
                            cModel.setSingal_slider_video_url(jsonObjectCategories.getString("singal_slider_video_url"));
                            cModel.setIs_singal_slider_video(jsonObjectCategories.getString("is_singal_slider_video"));
                            cModel.setFeatured_playlist_code(jsonObjectCategories.getString("featured_playlist_code"));
                            cModel.setIs_featured_playlist(jsonObjectCategories.getString("is_featured_playlist"));
                            cModel.setFeatured_singal_video_code(jsonObjectCategories.getString("featured_singal_video_code"));
                            cModel.setIs_featured_singal_video(jsonObjectCategories.getString("is_featured_singal_video"));
                            cModel.setTranding_video_url(jsonObjectCategories.getString("tranding_video_url"));
                            cModel.setIs_tranding_video(jsonObjectCategories.getString("is_tranding_video"));
                            cModel.setMax_records(jsonObjectCategories.getString("max_records"));
                            cModel.setPro_url(jsonObjectCategories.getString("pro_url"));
                            cModel.setPro_type(jsonObjectCategories.getString("pro_type"));
                            cModel.setPro_resolution(jsonObjectCategories.getString("pro_resolution"));
                            cModel.setPro_trail(jsonObjectCategories.getString("pro_trail"));
                            cModel.setPro_direct(jsonObjectCategories.getString("pro_direct"));
                            cModel.setPro_genr(jsonObjectCategories.getString("pro_genr"));
                            cModel.setRedirection_country(jsonObjectCategories.getString("redirection_country"));
                            cModel.setPro_rating(jsonObjectCategories.getString("pro_rating"));
                            cModel.setPro_cast(jsonObjectCategories.getString("pro_cast"));
                            cModel.setSortOrder(jsonObjectCategories.getString("sortOrder"));
                            cModel.setImage("" + jsonObjectCategories.getString("image"));

                            String pro_genr = jsonObjectCategories.getString("pro_genr");
                            String isFeatured = jsonObjectCategories.getString("is_featured_playlist");
                            String isNew = jsonObjectCategories.getString("is_tranding_video");

                            // Routing takes the first match: featured beats trending, which beats
                            // genre. Example: is_featured_playlist "1", is_tranding_video "1",
                            // pro_genr "Comedy" lands only in Featured with code 3. Genre matching
                            // ignores case, and an unlisted genre such as "Romance" reaches no
                            // section list but still reaches completeDataList.
                            if (isFeatured.equalsIgnoreCase("1")) {
                                cModel.setCategoryIsSingleVideo(3);
                                completeDataListFeatured.add(cModel);
                            } else if (isNew.equalsIgnoreCase("1")) {
                                cModel.setCategoryIsSingleVideo(2);
                                completeDataListNew.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Action")) {
                                completeDataListAction.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Comedy")) {
                                completeDataListComedy.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Adventure")) {
                                completeDataListAdventure.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Crime")) {
                                completeDataListCrime.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Drama")) {
                                completeDataListDrama.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Animation")) {
                                completeDataListAnimation.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Biography")) {
                                completeDataListBioGraphy.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Documentary")) {
                                completeDataListDocumentary.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Family")) {
                                completeDataListFamily.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Fantasy")) {
                                completeDataListFantasy.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("History")) {
                                completeDataListHistory.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Horror")) {
                                completeDataListHorror.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Musical")) {
                                completeDataListMusical.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Mystery")) {
                                completeDataListMystery.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Sci-Fi")) {
                                completeDataListSciFi.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Sport")) {
                                completeDataListSports.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Sport")) {
                                completeDataListSports.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Thriller")) {
                                completeDataListThriller.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("War")) {
                                completeDataListWar.add(cModel);
                            } else if (pro_genr.equalsIgnoreCase("Western")) {
                                completeDataListWestern.add(cModel);
                            }

                            // Added after routing, so completeDataList holds every active category
                            // once, in JSON order.
                            completeDataList.add(cModel);

                        }
                    }


                    // The slider row (code 0) comes first and needs both at least one redirection
                    // item and top_slider equal to "1".
                    if (stringArrayListRedirection.size() > 0) {
                        if (top_slider.equals("1")) {
                            Categories_Model cModel = new Categories_Model();
                            cModel.setIsRedirect("true");
                            cModel.setCategoryIsSingleVideo(0);
                            completeDataListViews.add(cModel);
                        }
                    }

                    // The code 1 row is added unconditionally, so an active app always has at
                    // least one row.
                    Categories_Model cModel3 = new Categories_Model();
                    cModel3.setIsRedirect("true");
                    cModel3.setCategoryIsSingleVideo(1);
                    completeDataListViews.add(cModel3);

                    // Later rows follow in the order of these checks, New, Featured, Comedy,
                    // Crime, Action, each only when its list has entries; that order is the row
                    // order in completeDataListViews.
                    if (completeDataListNew.size() > 0) {
                        Categories_Model cModel3y = new Categories_Model();
                        cModel3y.setIsRedirect("true");
                        cModel3y.setCategoryIsSingleVideo(2);
                        completeDataListViews.add(cModel3y);
                    }

                    if (completeDataListFeatured.size() > 0) {
                        Categories_Model cModel3u = new Categories_Model();
                        cModel3u.setIsRedirect("true");
                        cModel3u.setCategoryIsSingleVideo(3);
                        completeDataListViews.add(cModel3u);
                    }

                    if (completeDataListComedy.size() > 0) {
                        Categories_Model cModel3u = new Categories_Model();
                        cModel3u.setIsRedirect("true");
                        cModel3u.setCategoryIsSingleVideo(4);
                        completeDataListViews.add(cModel3u);
                    }

                    if (completeDataListCrime.size() > 0) {
                        Categories_Model cModel3u = new Categories_Model();
                        cModel3u.setIsRedirect("true");
                        cModel3u.setCategoryIsSingleVideo(5);
                        completeDataListViews.add(cModel3u);
                    }

                    if (completeDataListAction.size() > 0) {
                        Categories_Model cModel3u = new Categories_Model();
                        cModel3u.setIsRedirect("true");
                        cModel3u.setCategoryIsSingleVideo(6);
                        completeDataListViews.add(cModel3u);
                    }

                }

                // Previews cap each section at its first 15 entries in JSON order, while the full
                // lists stay in fields for view-all. Example: 20 comedy entries give tComedy
                // indexes 0 to 14, and the view-all screen receives all 20.
                ArrayList<Categories_Model> tNew = new ArrayList<>();
                if (completeDataListNew.size() > 0) {
                    if (completeDataListNew.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            tNew.add(completeDataListNew.get(i));
                        }
                    } else {
                        tNew.addAll(completeDataListNew);
                    }
                }

                ArrayList<Categories_Model> tFeatured = new ArrayList<>();
                if (completeDataListFeatured.size() > 0) {
                    if (completeDataListFeatured.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            tFeatured.add(completeDataListFeatured.get(i));
                        }
                    } else {
                        tFeatured.addAll(completeDataListFeatured);
                    }
                }

                ArrayList<Categories_Model> tComedy = new ArrayList<>();
                if (completeDataListComedy.size() > 0) {
                    if (completeDataListComedy.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            tComedy.add(completeDataListComedy.get(i));
                        }
                    } else {
                        tComedy.addAll(completeDataListComedy);
                    }
                }

                ArrayList<Categories_Model> tCrime = new ArrayList<>();
                if (completeDataListCrime.size() > 0) {
                    if (completeDataListCrime.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            tCrime.add(completeDataListCrime.get(i));
                        }
                    } else {
                        tCrime.addAll(completeDataListCrime);
                    }
                }

                ArrayList<Categories_Model> tAction = new ArrayList<>();
                if (completeDataListAction.size() > 0) {
                    if (completeDataListAction.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            tAction.add(completeDataListAction.get(i));
                        }
                    } else {
                        tAction.addAll(completeDataListAction);
                    }
                }

                // View setup runs inside the try and after parsing, so any parse failure leaves
                // the list without an adapter.
                homeScreenList = rootView.findViewById(R.id.homeScreenList);
                // Screen density factor, handed to the adapter unchanged.
                final float scale = getResources().getDisplayMetrics().density;
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                // The adapter gets the full row list and redirections but only the 15-entry
                // previews; the argument order puts featured before new, the reverse of the row
                // order.
                mAdapter = new CategoriesItemAdapter(getActivity(), completeDataListViews, stringArrayListRedirection, scale, tFeatured, tNew, tComedy, tCrime, tAction);
                homeScreenList.setLayoutManager(mLayoutManager);
                homeScreenList.setItemAnimator(new DefaultItemAnimator());
                homeScreenList.setAdapter(mAdapter);

            } catch (Exception e) {
                // Errors are only printed; the caller gets no signal that parsing failed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the full section list for the clicked view-all button into the shared
     * Constant.commonCatArrayList and opens VideosAllActivity with a title. Positions map 1 to
     * New, 2 to Featured, 4 to Comedy, 5 to Crime and 6 to Action. Any other position opens the
     * screen with an empty title and an emptied list.
     */
    @Override
    public void stateChangedViewAllVideos(int position) {

        // Emptied before refilling so the next screen shows only this section, not entries from an
        // earlier selection.
        if (Constant.commonCatArrayList != null && Constant.commonCatArrayList.size() > 0) {
            Constant.commonCatArrayList.clear();
        }

        String title = "";

        if (position == 2) {
            title = "Feature Movies";
            Constant.commonCatArrayList.addAll(completeDataListFeatured);
        } else if (position == 1) {
            title = "New Movies";
            Constant.commonCatArrayList.addAll(completeDataListNew);
        } else if (position == 4) {
            title = "Comedy";
            Constant.commonCatArrayList.addAll(completeDataListComedy);
        } else if (position == 5) {
            title = "Crime";
            Constant.commonCatArrayList.addAll(completeDataListCrime);
        } else if (position == 6) {
            title = "Action";
            Constant.commonCatArrayList.addAll(completeDataListAction);
        }

        // The list travels through the shared static field rather than the intent; only the title
        // is an extra, so the list must be filled before startActivity.
        Intent intent = new Intent(getActivity(), VideosAllActivity.class);
        intent.putExtra("genreName", title);
        startActivity(intent);

    }

    /**
     * Only records the clicked position; categoryType is not used here.
     */
    @Override
    public void stateChangedCategoryVideos(int position, int categoryType) {
        clickedPosition = position;
    }
}
