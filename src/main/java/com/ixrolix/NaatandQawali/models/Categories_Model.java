/*
 * Mutable bean for one catalogue item. Every text field starts as "", so getters return non-null
 * values until a setter passes null; the two ints start at 0 and the ad reference at null.
 * DatabaseHandler stores only some of these fields in its favourites table and rebuilds favourites
 * through the id constructor plus setters, so the other fields come back at their defaults. No
 * field is validated or converted, and flags and codes are kept as text.
 */
package com.ixrolix.NaatandQawali.models;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One catalogue item as the payload's Categories entries describe it. categoryIsSingleVideo is the
 * row code the adapters switch on; unifiedNativeAd is set only on native-ad rows.
 */
public class Categories_Model {

    /**
     * Key of the favourites table and the id ViewAll_ItemAdapter sends on removal; two items left
     * at the empty default would share one favourites row.
     */
    private String item_ID = "";
    private String name = "";
    private String category_content = "";
    private String keyword = "";
    private String playlist_code = "";
    /**
     * Flag held as text and stored and reloaded with favourites; its values are not checked here.
     */
    private String isPlaylist = "";
    /**
     * Not stored with a favourite, and neither is isRedirect, so both come back as "" on
     * favourites read from the database.
     */
    private String redirection_package = "";
    private String isRedirect = "";
    /**
     * Stored and reloaded with favourites, together with is_singal_video below.
     */
    private String single_video_url = "";
    private String is_singal_video = "";
    /**
     * This field and the eleven after it, through is_tranding_video, are not in the favourites
     * table and reload as "".
     */
    private String slider_redirection_code = "";
    private String is_slider_redirection = "";
    private String slider_playlist_code = "";
    private String is_slider_playlist = "";
    private String singal_slider_video_url = "";
    private String is_singal_slider_video = "";
    private String featured_playlist_code = "";
    private String is_featured_playlist = "";
    private String featured_singal_video_code = "";
    private String is_featured_singal_video = "";
    private String tranding_video_url = "";
    private String is_tranding_video = "";
    /**
     * Kept as text although it names a count; neither this class nor DatabaseHandler converts it
     * to a number.
     */
    private String max_records = "";
    private String pro_url = "";
    /**
     * pro_url1 to pro_url3 are not in the favourites table, unlike pro_url above, so favourites
     * reload them as "".
     */
    private String pro_url1 = "";
    private String pro_url2 = "";
    private String pro_url3 = "";
    private String pro_type = "";
    private String pro_resolution = "";
    /**
     * Not stored with favourites; reloads as "".
     */
    private String pro_trail = "";
    private String pro_direct = "";
    private String pro_genr = "";
    /**
     * pro_pre_genr and redirection_country are absent from the favourites table, while pro_genr
     * above is stored.
     */
    private String pro_pre_genr = "";
    private String redirection_country = "";
    private String pro_rating = "";
    private String pro_cast = "";
    /**
     * Held as text and not stored with favourites.
     */
    private String sortOrder = "";
    private String image = "";
    /**
     * Not stored with favourites, like every field from here down.
     */
    private String isActive = "";
    /**
     * Defaults to 0; DatabaseHandler never sets it, so every favourite read back carries row code
     * 0.
     */
    private int categoryIsSingleVideo;
    /**
     * Also 0 by default and never written by DatabaseHandler.
     */
    private int categoryRePosition;
    /**
     * Null unless set; it is not persisted, so reloaded favourites never carry an ad.
     */
    private UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves every field at its default.
     */
    public Categories_Model() {
    }

    /**
     * DatabaseHandler uses this to rebuild a favourite before filling the stored columns with
     * setters; a null argument is kept as null.
     */
    public Categories_Model(String item_ID) {
        this.item_ID = item_ID;
    }

    public String getItem_ID() {
        return item_ID;
    }

    /**
     * Setters store the value as given, with no trimming or null check; this holds for every
     * setter in this class.
     */
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    /**
     * Stored and reloaded with favourites; "" if never set.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_content() {
        return category_content;
    }

    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPlaylist_code() {
        return playlist_code;
    }

    public void setPlaylist_code(String playlist_code) {
        this.playlist_code = playlist_code;
    }

    /**
     * Text, not boolean; "" when no value was supplied.
     */
    public String getIsPlaylist() {
        return isPlaylist;
    }

    public void setIsPlaylist(String isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    public String getRedirection_package() {
        return redirection_package;
    }

    public void setRedirection_package(String redirection_package) {
        this.redirection_package = redirection_package;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public String getSingle_video_url() {
        return single_video_url;
    }

    public void setSingle_video_url(String single_video_url) {
        this.single_video_url = single_video_url;
    }

    /**
     * Text like the other flags; stored with favourites, so it survives a reload.
     */
    public String getIs_singal_video() {
        return is_singal_video;
    }

    public void setIs_singal_video(String is_singal_video) {
        this.is_singal_video = is_singal_video;
    }

    public String getSlider_redirection_code() {
        return slider_redirection_code;
    }

    public void setSlider_redirection_code(String slider_redirection_code) {
        this.slider_redirection_code = slider_redirection_code;
    }

    public String getIs_slider_redirection() {
        return is_slider_redirection;
    }

    public void setIs_slider_redirection(String is_slider_redirection) {
        this.is_slider_redirection = is_slider_redirection;
    }

    public String getSlider_playlist_code() {
        return slider_playlist_code;
    }

    public void setSlider_playlist_code(String slider_playlist_code) {
        this.slider_playlist_code = slider_playlist_code;
    }

    public String getIs_slider_playlist() {
        return is_slider_playlist;
    }

    public void setIs_slider_playlist(String is_slider_playlist) {
        this.is_slider_playlist = is_slider_playlist;
    }

    public String getSingal_slider_video_url() {
        return singal_slider_video_url;
    }

    public void setSingal_slider_video_url(String singal_slider_video_url) {
        this.singal_slider_video_url = singal_slider_video_url;
    }

    public String getIs_singal_slider_video() {
        return is_singal_slider_video;
    }

    public void setIs_singal_slider_video(String is_singal_slider_video) {
        this.is_singal_slider_video = is_singal_slider_video;
    }

    public String getFeatured_playlist_code() {
        return featured_playlist_code;
    }

    public void setFeatured_playlist_code(String featured_playlist_code) {
        this.featured_playlist_code = featured_playlist_code;
    }

    public String getIs_featured_playlist() {
        return is_featured_playlist;
    }

    public void setIs_featured_playlist(String is_featured_playlist) {
        this.is_featured_playlist = is_featured_playlist;
    }

    public String getFeatured_singal_video_code() {
        return featured_singal_video_code;
    }

    public void setFeatured_singal_video_code(String featured_singal_video_code) {
        this.featured_singal_video_code = featured_singal_video_code;
    }

    public String getIs_featured_singal_video() {
        return is_featured_singal_video;
    }

    public void setIs_featured_singal_video(String is_featured_singal_video) {
        this.is_featured_singal_video = is_featured_singal_video;
    }

    public String getTranding_video_url() {
        return tranding_video_url;
    }

    public void setTranding_video_url(String tranding_video_url) {
        this.tranding_video_url = tranding_video_url;
    }

    public String getIs_tranding_video() {
        return is_tranding_video;
    }

    public void setIs_tranding_video(String is_tranding_video) {
        this.is_tranding_video = is_tranding_video;
    }

    /**
     * Returns the raw text, "" when unset; it is never converted to a number here.
     */
    public String getMax_records() {
        return max_records;
    }

    public void setMax_records(String max_records) {
        this.max_records = max_records;
    }

    /**
     * Stored with favourites, unlike pro_url1 to pro_url3.
     */
    public String getPro_url() {
        return pro_url;
    }

    public void setPro_url(String pro_url) {
        this.pro_url = pro_url;
    }

    public String getPro_url1() {
        return pro_url1;
    }

    public void setPro_url1(String pro_url1) {
        this.pro_url1 = pro_url1;
    }

    public String getPro_url2() {
        return pro_url2;
    }

    public void setPro_url2(String pro_url2) {
        this.pro_url2 = pro_url2;
    }

    public String getPro_url3() {
        return pro_url3;
    }

    public void setPro_url3(String pro_url3) {
        this.pro_url3 = pro_url3;
    }

    public String getPro_type() {
        return pro_type;
    }

    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
    }

    public String getPro_resolution() {
        return pro_resolution;
    }

    public void setPro_resolution(String pro_resolution) {
        this.pro_resolution = pro_resolution;
    }

    public String getPro_trail() {
        return pro_trail;
    }

    public void setPro_trail(String pro_trail) {
        this.pro_trail = pro_trail;
    }

    public String getPro_direct() {
        return pro_direct;
    }

    public void setPro_direct(String pro_direct) {
        this.pro_direct = pro_direct;
    }

    public String getPro_genr() {
        return pro_genr;
    }

    public void setPro_genr(String pro_genr) {
        this.pro_genr = pro_genr;
    }

    public String getPro_pre_genr() {
        return pro_pre_genr;
    }

    public void setPro_pre_genr(String pro_pre_genr) {
        this.pro_pre_genr = pro_pre_genr;
    }

    public String getRedirection_country() {
        return redirection_country;
    }

    public void setRedirection_country(String redirection_country) {
        this.redirection_country = redirection_country;
    }

    public String getPro_rating() {
        return pro_rating;
    }

    public void setPro_rating(String pro_rating) {
        this.pro_rating = pro_rating;
    }

    public String getPro_cast() {
        return pro_cast;
    }

    public void setPro_cast(String pro_cast) {
        this.pro_cast = pro_cast;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * No prefix such as URLS.IMAGE_URL is added here; this returns the value exactly as set.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    /**
     * Any int is accepted; there is no range check against the row codes the adapters switch on.
     */
    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public int getCategoryRePosition() {
        return categoryRePosition;
    }

    public void setCategoryRePosition(int categoryRePosition) {
        this.categoryRePosition = categoryRePosition;
    }

    /**
     * Null for every item never given an ad, including all favourites loaded from the database.
     */
    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    /**
     * Holds only the reference; passing null clears it.
     */
    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
