// Plain stand-in for the YouTube Android Player API, which this build cannot have: a fragment whose player plays nothing and shows the id of the cued video.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private final CuePlayer player = new CuePlayer();
    private TextView videoText;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    /**
     * Answers on the main looper: an empty key fails with DEVELOPER_KEY_INVALID, any other key
     * succeeds with this fragment's player.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerFragment.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerFragment.this, player, false);
                }
            }
        });
    }

    /**
     * The player handed to onInitializationSuccess, so a test can read what was cued.
     */
    public CuePlayer getPlayer() {
        return player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoText = new TextView(getActivity());
        videoText.setText(player.getCuedVideoId());
        return videoText;
    }

    @Override
    public void onDestroyView() {
        videoText = null;
        super.onDestroyView();
    }

    /**
     * Records the cued id and shows it in the fragment's view.
     */
    public class CuePlayer implements YouTubePlayer {

        private String cuedVideoId;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            if (videoText != null) {
                videoText.setText(videoId);
            }
        }

        public String getCuedVideoId() {
            return cuedVideoId;
        }
    }
}
