package com.ixrolix.NaatandQawali;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import java.util.ArrayList;

/**
 * Plays movieURL full screen in a VideoView. When a link fails the next non-empty one of
 * movieURL1..movieURL3 is tried; when none is left, when playback completes or on back, it
 * finishes with RESULT_OK, which makes WebViewActivity show its interstitial.
 */
public class FullscreenActivity extends Activity {

    private VideoView videoView;
    private final ArrayList<String> links = new ArrayList<>();
    private int nextLink = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);

        Intent intent = getIntent();
        for (String key : new String[]{"movieURL", "movieURL1", "movieURL2", "movieURL3"}) {
            String link = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(link)) {
                links.add(link);
            }
        }

        videoView = findViewById(R.id.fullscreenVideo);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Handled here, so VideoView shows no error dialog of its own.
                playNextLink();
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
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
            videoView.setVideoURI(Uri.parse(links.get(nextLink++)));
            videoView.start();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
