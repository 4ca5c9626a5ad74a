/*
 * Gives LinkPlayerActivity a BetterVideoPlayer as its player. play only sets the source; playback
 * starts in onResume and pauses in onPause, following the activity lifecycle. Errors move on to
 * the next link, completion finishes with RESULT_OK, and onDestroy releases the player.
 */
package com.ixrolix.NaatandQawali;

import android.net.Uri;
import android.os.Bundle;

import com.ixrolix.NaatandQawali.player.BetterVideoPlayer;
import com.ixrolix.NaatandQawali.player.utility.EmptyCallback;

/**
 * Plays the item's links full screen through BetterVideoPlayer, the next one when one fails (see
 * LinkPlayerActivity).
 */
public class PlayerActivity extends LinkPlayerActivity {

    private BetterVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        player = findViewById(R.id.betterPlayer);
        // EmptyCallback lets this override only the error and completion events.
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

    @Override
    void play(Uri link) {
        // Only sets the source; the first start comes from onResume.
        player.setSource(link);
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
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
