// Plain stand-in for the YouTube Android Player API, which this build cannot have: why a player could not be made.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
