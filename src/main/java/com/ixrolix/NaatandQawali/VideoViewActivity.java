/*
 * Plays one YouTube video full screen. onCreate reads the ad settings and the videoId from the
 * launching Intent, then adds or reuses a YouTubePlayerFragment and initializes it with a key.
 * Once the player is ready the video is cued. Back presses add to Constant.overAllCount before
 * leaving.
 */
package com.ixrolix.NaatandQawali;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.ixrolix.NaatandQawali.showdirect.FirstInfoScreen;
import com.ixrolix.NaatandQawali.utils.Constant;

public class VideoViewActivity extends YouTubeBaseActivity {
	
    private String is_video_screen_ad="";
    private Intent videoIntent;
	private String am_interstitial = "";
    private String fb_interstitial = "";
    private int whichAdShow = 0;

	@Override
    protected void onResume()
    {
        super.onResume();
        
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so the window changes come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pyt_activityxml);
        videoIntent = getIntent();
        am_interstitial = videoIntent.getStringExtra("am_interstitial");
        fb_interstitial = videoIntent.getStringExtra("fb_interstitial");
        whichAdShow = videoIntent.getIntExtra("whichAdShow",0);
        is_video_screen_ad = videoIntent.getStringExtra("is_video_screen_ad");
    	final FragmentManager fm = this.getFragmentManager();
    	// Looks up the fragment by its class-name tag, so a recreated activity reuses the one
    	// already attached instead of adding a second. A new one is added to the content root only
    	// when none exists.
    	YouTubePlayerFragment instance = (YouTubePlayerFragment) fm.findFragmentByTag(YouTubePlayerFragment.class.getSimpleName());
        if (instance == null) {
          final FragmentTransaction ft = fm.beginTransaction();
          instance = YouTubePlayerFragment.newInstance();
          ft.add(android.R.id.content, instance, YouTubePlayerFragment.class.getSimpleName());
          ft.commit();
        }

        // Fall back to the key from the first info screen when none is set
        String appKey = AllElementsActivity.yt_key;
        if (TextUtils.isEmpty(appKey)){
            appKey = FirstInfoScreen.yt_key;
        }

        // The listener runs once initialize completes. On failure it only shows a Toast and leaves
        // the screen without a video.
        instance.initialize(appKey, new YouTubePlayer.OnInitializedListener() {
          @Override
          public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

              // cueVideo loads the video without starting playback. An empty or absent videoId
              // leaves the player empty.
              String videoId = videoIntent.getStringExtra("videoId");
              if (!TextUtils.isEmpty(videoId)){
                  player.cueVideo(videoId);
              }
          }

          @Override
          public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
              Toast.makeText(VideoViewActivity.this, "Error while initializing YouTubePlayer.", Toast.LENGTH_SHORT).show();
          }
        });
           
    }
    @Override
    public void onBackPressed() {
        // Counts the back press in Constant.overAllCount before the normal finish.
        Constant.overAllCount++;
        super.onBackPressed();
    }

}
