// Plain stand-in for the YouTube Android Player API, which this build cannot have: the player and its set-up callbacks.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Loads the video without starting it.
     */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
