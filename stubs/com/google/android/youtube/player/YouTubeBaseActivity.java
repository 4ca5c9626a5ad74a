// Plain stand-in for the YouTube Android Player API, which this build cannot have: the activity base class that hosts a player.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
