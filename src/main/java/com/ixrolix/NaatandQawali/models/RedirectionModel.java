/*
 * Holds the data for one home-screen slider card in public fields, filled once by the constructor
 * and read directly by callers. The flags (isSliderRedirection, isSliderPlaylist,
 * isSingalSliderVideo) are kept as strings rather than booleans, so readers compare text values.
 * The remaining fields carry what the card's tap needs: the app link, the playlist or video, and
 * the item's details.
 */
package com.ixrolix.NaatandQawali.models;

import android.net.Uri;

/**
 * One slider card of the home screen, with what its tap needs: the app link, the playlist or the
 * single video, and the item's details for the web and info screens.
 */
public class RedirectionModel {

    public String appImage;
    public String isSliderRedirection;
    public Uri appUri;
    public String isSliderPlaylist;
    public String sliderPlaylistCode;
    public String isSingalSliderVideo;
    public String singalSliderVideoURL;
    public String maxRecords;
    public String appName;
    public String categoryGenre;
    public String categoryID;
    public String categoryProResolution;
    public String categoryProType;
    public String movieURL;
    public String movieURL1;
    public String movieURL2;
    public String movieURL3;
    public String movieRating;
    public String movieDirector;
    public String movieStarts;

    /**
     * Copies each argument into the field of the same name, in the order declared. It does no
     * checks or conversion, so a null or empty argument is stored as given, and every field stays
     * public and writable afterwards.
     */
    public RedirectionModel(String appImage, String isSliderRedirection, Uri appUri, String isSliderPlaylist, String sliderPlaylistCode, String isSingalSliderVideo, String singalSliderVideoURL, String maxRecords, String appName, String categoryGenre, String categoryID, String categoryProResolution, String categoryProType, String movieURL, String movieURL1, String movieURL2, String movieURL3, String movieRating, String movieDirector, String movieStarts) {
        this.appImage = appImage;
        this.isSliderRedirection = isSliderRedirection;
        this.appUri = appUri;
        this.isSliderPlaylist = isSliderPlaylist;
        this.sliderPlaylistCode = sliderPlaylistCode;
        this.isSingalSliderVideo = isSingalSliderVideo;
        this.singalSliderVideoURL = singalSliderVideoURL;
        this.maxRecords = maxRecords;
        this.appName = appName;
        this.categoryGenre = categoryGenre;
        this.categoryID = categoryID;
        this.categoryProResolution = categoryProResolution;
        this.categoryProType = categoryProType;
        this.movieURL = movieURL;
        this.movieURL1 = movieURL1;
        this.movieURL2 = movieURL2;
        this.movieURL3 = movieURL3;
        this.movieRating = movieRating;
        this.movieDirector = movieDirector;
        this.movieStarts = movieStarts;
    }
}
