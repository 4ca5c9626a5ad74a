/*
 * Represents one listing entry in one of two shapes, picked by its constructor. The video form
 * keeps videoId and leaves isRedirection at "0". The redirection form sets isRedirection to "1"
 * and stores a Uri, leaving videoId null.
 */
package com.ixrolix.NaatandQawali.models;

import android.net.Uri;

/**
 * One entry of a YouTube listing. isRedirection "1" marks an entry that opens redirectionURL
 * instead of playing videoId.
 */
public class Video {

    private String videoId;
    private String title;
    private String thumbnail;
    private String isRedirection = "0";
    private Uri redirectionURL;

    public Video(String videoId, String title, String thumbnail) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    /**
     * Used for entries that open a link: videoId stays null, so callers must check
     * getIsRedirection before they use getVideoId.
     */
    public Video(String title, String thumbnail, Uri redirectionURL) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.isRedirection = "1";
        this.redirectionURL = redirectionURL;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIsRedirection() {
        return isRedirection;
    }

    public Uri getRedirectionURL() {
        return redirectionURL;
    }
}
