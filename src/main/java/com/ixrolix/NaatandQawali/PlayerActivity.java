package com.ixrolix.NaatandQawali;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ixrolix.NaatandQawali.player.BetterVideoPlayer;
import com.ixrolix.NaatandQawali.player.utility.EmptyCallback;

import java.util.ArrayList;

/**
 * Plays movieURL full screen through BetterVideoPlayer. When a link fails the next non-empty one
 * of movieURL1..movieURL3 is tried; when none is left, when playback completes or on back, it
 * finishes with RESULT_OK, which makes WebViewActivity show its interstitial.
 */
public class PlayerActivity extends Activity {

    private BetterVideoPlayer player;
    private final ArrayList<String> links = new ArrayList<>();
    private int nextLink = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        Intent intent = getIntent();
        for (String key : new String[]{"movieURL", "movieURL1", "movieURL2", "movieURL3"}) {
            String link = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(link)) {
                links.add(link);
            }
        }

        player = findViewById(R.id.betterPlayer);
        player.setCallback(new EmptyCallback() {
            @Override
            public void onError(BetterVideoPlayer player, Exception e) {
                playNextLink();
            }

            @Override
            public void onCompletion(BetterVideoPlayer player) {
                finishWithResult();
            }
        });
        playNextLink();
    }

    /**
     * Plays the next link in the list, or finishes when all have been tried. Links are parsed as
     * given.
     */
    private void playNextLink() {
        if (nextLink < links.size()) {
            player.setSource(Uri.parse(links.get(nextLink++)));
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.start();
    }

    @Override
    protected void onPause() {
        player.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
