/*
 * Subclasses supply play. onCreate collects the links from the launching intent, and each subclass
 * calls playNextLink once its player is ready and again from its error callback. nextLink is the
 * index of the next untried link, so the list is walked front to back and each link is played at
 * most once.
 */
package com.ixrolix.NaatandQawali;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * What the two full-screen players share: they play movieURL, and when a link fails the next
 * non-empty one of movieURL1..movieURL3; when none is left, when playback completes or on back,
 * they finish with RESULT_OK, which makes WebViewActivity show its interstitial.
 */
public abstract class LinkPlayerActivity extends Activity {

    private ArrayList<String> links;
    /**
     * Only ever increases, so a failed link is not tried again.
     */
    private int nextLink = 0;

    /** Starts playing this link in the screen's player. Links are parsed as given. */
    abstract void play(Uri link);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Collected before a subclass's onCreate goes on to call playNextLink.
        links = links(getIntent());
    }

    /** The intent's non-empty movieURL..movieURL3, in order. */
    static ArrayList<String> links(Intent intent) {
        ArrayList<String> links = new ArrayList<>();
        for (String key : new String[]{"movieURL", "movieURL1", "movieURL2", "movieURL3"}) {
            String link = intent.getStringExtra(key);
            // Null and empty extras are skipped, so the list holds 0 to 4 links; with only
            // movieURL and movieURL2 set it holds two.
            if (!TextUtils.isEmpty(link)) {
                links.add(link);
            }
        }
        return links;
    }

    /** Plays the next link in the list, or finishes when all have been tried. */
    void playNextLink() {
        // With no links at all, the first call finishes at once with RESULT_OK.
        if (nextLink < links.size()) {
            play(Uri.parse(links.get(nextLink++)));
        } else {
            finishWithResult();
        }
    }

    void finishWithResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
