/*
 * Declares the listener that BetterVideoPlayer calls as it moves through preparing, playing,
 * pausing, buffering, failing and completing a source. onBuffering carries the percent the
 * MediaPlayer reports.
 */
package com.ixrolix.NaatandQawali.player;

/**
 * The events a BetterVideoPlayer reports while it prepares and plays a source.
 */
public interface BetterVideoCallback {

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onCompletion(BetterVideoPlayer player);

    void onToggleControls(BetterVideoPlayer player, boolean isShowing);
}
