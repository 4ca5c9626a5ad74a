/*
 * Pairs one page of Video entries with the token of the page after it. Callers pass the token back
 * in to fetch the next page, and stop when it is null.
 */
package com.ixrolix.NaatandQawali.models;

import java.util.ArrayList;

/**
 * One page of a YouTube listing: its videos and the token of the page after it (null on the last).
 */
public class VideoList {

    private String nextPageToken;
    private ArrayList<Video> videoList;

    public VideoList(String nextPageToken, ArrayList<Video> videoList) {
        this.nextPageToken = nextPageToken;
        this.videoList = videoList;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }
}
