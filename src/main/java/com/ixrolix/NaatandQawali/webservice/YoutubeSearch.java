/*
 * Fetches one page of YouTube Data API JSON over HttpURLConnection and turns it into a VideoList
 * of Video entries plus the next page's token. callWebService opens the connection through
 * GetWebService and branches on the HTTP status. It hands a readable body to parse, which reads
 * each item's snippet in the way parsingMethod says, and otherwise asks errorMessage for the API's
 * error text. parsingMethod must be set before callWebService, since parse reads it for every
 * item. Error is reset at the start of each call, so it only describes the latest one.
 */
package com.ixrolix.NaatandQawali.webservice;

import android.app.Activity;
import android.net.Uri;

import com.ixrolix.NaatandQawali.models.Video;
import com.ixrolix.NaatandQawali.models.VideoList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Loads one page of a YouTube Data API v3 listing: playlistItems ("playlist") or search
 * ("search"). A failed request or an answer that cannot be read leaves its message in Error and
 * an empty result; Error is null after a page was read.
 */
public class YoutubeSearch {

    /**
     * Public and unsynchronized, so a later call on the same instance overwrites the message of an
     * earlier one.
     */
    public String Error;
    /**
     * Defaults to search parsing; any value other than "playlist" (case ignored) is parsed as
     * search results.
     */
    private String parsingMethod = "search";

    /** method is "playlist" or "search". */
    public void setParsingMethod(String method, Activity activity) {
        parsingMethod = method;
    }

    /** One VideoList with the page's videos and the next page's token, or empty on failure. */
    public ArrayList<VideoList> callWebService(String url) {
        ArrayList<VideoList> result = new ArrayList<>();
        Error = null;
        HttpURLConnection connection = null;
        try {
            connection = GetWebService.open(url, null);
            int code = connection.getResponseCode();
            // Any status outside 2xx, e.g. 403 or 404, reads the error stream instead, because
            // getInputStream would throw for an error status.
            if (code < 200 || code > 299) {
                Error = errorMessage(connection.getErrorStream(), code);
                return result;
            }
            // The whole body is read into a string before it is parsed. A JSONException from any
            // required field in parse drops the whole page, not just the one item.
            result.add(parse(new JSONObject(GetWebService.read(connection.getInputStream()))));
        } catch (IOException e) {
            Error = "Error: Internet connection problem.";
        } catch (JSONException e) {
            Error = "Error: The server's answer could not be read.";
        } finally {
            // Disconnecting in finally releases the connection after success, an error status or
            // an exception alike; connection is null only when open threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private VideoList parse(JSONObject page) throws JSONException {
        ArrayList<Video> videos = new ArrayList<>();
        JSONArray items = page.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                String title = snippet.optString("title");
                String thumbnail = thumbnail(snippet);
                // Playlist items carry the video id under snippet.resourceId, while search results
                // carry it in the item's own id object.
                if (parsingMethod.equalsIgnoreCase("playlist")) {
                    videos.add(new Video(snippet.getJSONObject("resourceId").getString("videoId"), title, thumbnail));
                } else {
                    JSONObject id = item.getJSONObject("id");
                    String kind = id.optString("kind");
                    // Search results of any other kind are skipped. Channels and playlists become
                    // Video entries built from a title, a thumbnail and a YouTube page Uri rather
                    // than from a video id.
                    if (kind.equals("youtube#video")) {
                        videos.add(new Video(id.getString("videoId"), title, thumbnail));
                    } else if (kind.equals("youtube#channel")) {
                        videos.add(new Video(title, thumbnail, Uri.parse("https://www.youtube.com/channel/" + id.getString("channelId"))));
                    } else if (kind.equals("youtube#playlist")) {
                        videos.add(new Video(title, thumbnail, Uri.parse("https://www.youtube.com/playlist?list=" + id.getString("playlistId"))));
                    }
                }
            }
        }
        // A missing token marks the last page, and null is handed on so the caller can stop
        // paging.
        String nextPageToken = page.has("nextPageToken") ? page.getString("nextPageToken") : null;
        return new VideoList(nextPageToken, videos);
    }

    /** The medium thumbnail, else the default one, else "". */
    private static String thumbnail(JSONObject snippet) {
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        if (thumbnails == null) {
            return "";
        }
        JSONObject picture = thumbnails.optJSONObject("medium");
        if (picture == null) {
            picture = thumbnails.optJSONObject("default");
        }
        return picture == null ? "" : picture.optString("url");
    }

    /** The API's error.message, or the status when the error body has none. */
    private static String errorMessage(InputStream in, int code) {
        try {
            if (in != null) {
                // Expects the API's {"error":{"message":...}} shape; any other body throws
                // JSONException and falls through to the status text.
                String message = new JSONObject(GetWebService.read(in)).getJSONObject("error").getString("message");
                if (message.length() > 0) {
                    return message;
                }
            }
        } catch (IOException | JSONException e) {
            // no readable message
        }
        // For example, a 500 with an empty body gives "Error: The server answered 500.".
        return "Error: The server answered " + code + ".";
    }
}
