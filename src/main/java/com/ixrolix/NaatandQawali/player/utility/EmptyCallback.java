/*
 * Implements each BetterVideoCallback method with an empty body, so a BetterVideoPlayer can be
 * given a callback object that ignores every player event, such as start, pause, preparation,
 * buffering, completion and control toggling.
 */
package com.ixrolix.NaatandQawali.player.utility;

import com.ixrolix.NaatandQawali.player.BetterVideoCallback;
import com.ixrolix.NaatandQawali.player.BetterVideoPlayer;

public class EmptyCallback implements BetterVideoCallback {
    @Override
    public void onStarted(BetterVideoPlayer player) {
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
    }

    /**
     * The exception passed in is dropped here without logging or rethrowing.
     */
    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {
    }
}
