/*
 * Gives LinkPlayerActivity a VideoView as its player. play loads a link and starts it, a playback
 * error moves on to the next link, and completion finishes with RESULT_OK. The first link starts
 * at the end of onCreate, after both listeners are set, so an early error is already handled.
 */
package com.ixrolix.NaatandQawali;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the item's links full screen in a VideoView, the next one when one fails (see
 * LinkPlayerActivity).
 */
public class FullscreenActivity extends LinkPlayerActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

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

    @Override
    void play(Uri link) {
        videoView.setVideoURI(link);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the media before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
