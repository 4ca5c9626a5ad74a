/*
 * Reads the item's details, ad ids and links from the launching intent into fields, then adds one
 * button per link to nextLinksLayout. openPlayer sends each screen only the extras it uses: the
 * VideoView screen gets the video id and interstitial settings but no link, the two native players
 * get the links and the name, and WebViewActivity gets every detail and ad id. The fields are set
 * once in onCreate and not changed afterwards.
 */
package com.ixrolix.NaatandQawali;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Opened by VideoInfoActivity's play. Shows the movie's name and one button per non-empty
 * movieURL..movieURL3; a tap opens the player that pro_resolution names, as
 * WebViewActivity.openPlayerActivity does: "0" VideoViewActivity, "1" FullscreenActivity,
 * "2" PlayerActivity, anything else WebViewActivity.
 */
public class VideosInfoNextActivity extends AppCompatActivity {

    private ArrayList<String> links;

    private String movieName = "";
    private String movieGenre = "";
    private String movieType = "";
    private String videoId = "";
    private String itemId = "";
    private String pro_resolution = "";
    private String searchBar = "";
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    /**
     * Falls back to 0 when the intent has no whichAdShow extra; a missing string extra sets its
     * field to null, replacing the empty default.
     */
    private int whichAdShow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_info_next);

        Intent intent = getIntent();
        movieName = intent.getStringExtra("movieName");
        movieGenre = intent.getStringExtra("movieGenre");
        movieType = intent.getStringExtra("movieType");
        videoId = intent.getStringExtra("videoId");
        itemId = intent.getStringExtra("ItemID");
        pro_resolution = intent.getStringExtra("pro_resolution");
        searchBar = intent.getStringExtra("search_bar");
        am_banner = intent.getStringExtra("am_banner");
        am_interstitial = intent.getStringExtra("am_interstitial");
        fb_banner = intent.getStringExtra("fb_banner");
        fb_interstitial = intent.getStringExtra("fb_interstitial");
        whichAdShow = intent.getIntExtra("whichAdShow", 0);
        // Uses the same helper as the players, so the buttons match the links a player would try;
        // null or empty URLs get no button.
        links = LinkPlayerActivity.links(intent);

        TextView title = findViewById(R.id.nextMovieName);
        title.setText(movieName);

        // The buttons are numbered in order among the links that are present.
        LinearLayout linksLayout = findViewById(R.id.nextLinksLayout);
        for (int i = 0; i < links.size(); i++) {
            // Copied to a final local so each listener keeps its own button's index.
            final int index = i;
            Button button = new Button(this);
            // Numbered among the links that are present: with movieURL and movieURL2 set, the
            // buttons read Link 1 and Link 2, and Link 2 opens movieURL2.
            button.setText("Link " + (i + 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlayer(index);
                }
            });
            linksLayout.addView(button);
        }
    }

    /**
     * The native players get the tapped link as movieURL and the other links, in order, as
     * movieURL1..movieURL3 to fall back on.
     */
    private void openPlayer(int index) {
        // index always comes from a button, so it is within links.
        String movieURL = links.get(index);
        // A switch on a String calls hashCode on it, so pro_resolution must not be null here.
        switch (pro_resolution) {
            case "0":
                Intent videoView = new Intent(this, VideoViewActivity.class);
                videoView.putExtra("videoId", videoId);
                videoView.putExtra("am_interstitial", am_interstitial);
                videoView.putExtra("fb_interstitial", fb_interstitial);
                videoView.putExtra("whichAdShow", whichAdShow);
                // Taken from AllElementsActivity's static field when the button is tapped, not
                // from this screen's intent.
                videoView.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                startActivity(videoView);
                break;

            case "1":
            case "2":
                // Both native players read the same extras, so only the target class differs.
                Intent player = new Intent(this, pro_resolution.equals("1") ? FullscreenActivity.class : PlayerActivity.class);
                player.putExtra("movieURL", movieURL);
                ArrayList<String> others = new ArrayList<>(links);
                // remove(int) removes by position, so a duplicate URL elsewhere in the list stays.
                others.remove(index);
                for (int i = 0; i < others.size(); i++) {
                    // With links A, B, C and B tapped, movieURL is B, movieURL1 is A and movieURL2
                    // is C; there are at most three others, so only movieURL1..movieURL3 are
                    // filled.
                    player.putExtra("movieURL" + (i + 1), others.get(i));
                }
                player.putExtra("movieName", movieName);
                // Sent under itemID, although this screen read it from ItemID.
                player.putExtra("itemID", itemId);
                startActivity(player);
                break;

            default:
                Intent web = new Intent(this, WebViewActivity.class);
                web.putExtra("movieURL", movieURL);
                // pro_resolution is sent twice, as movieFrom and as pro_resolution.
                web.putExtra("movieFrom", pro_resolution);
                web.putExtra("pro_resolution", pro_resolution);
                web.putExtra("pro_type", movieType);
                web.putExtra("movieGenre", movieGenre);
                web.putExtra("movieName", movieName);
                web.putExtra("itemID", itemId);
                web.putExtra("search_bar", searchBar);
                web.putExtra("whichAdShow", whichAdShow);
                web.putExtra("am_banner", am_banner);
                web.putExtra("am_interstitial", am_interstitial);
                web.putExtra("fb_banner", fb_banner);
                web.putExtra("fb_interstitial", fb_interstitial);
                startActivity(web);
                break;
        }
    }
}
