/*
 * Checks the item info screen, the next-link screen, the YouTube listing, the three players and
 * the web screen. Each test first builds HomeActivity from a payload so the static item lists and
 * settings are filled. It then hands an item to one of the Utilities.passData methods, takes the
 * intent that call started, and builds the target activity from it with Robolectric. Asynchronous
 * work is awaited with await, which advances the main looper's clock on each poll. Settings such
 * as AllElementsActivity.yt_key, FirstInfoScreen.yt_key and Constant.IRequest are static and are
 * set or read directly. A value set in one test can therefore reach later code.
 */
package com.ixrolix.NaatandQawali;

import static com.ixrolix.NaatandQawali.TestSupport.cache;
import static com.ixrolix.NaatandQawali.TestSupport.catalogue;
import static com.ixrolix.NaatandQawali.TestSupport.network;
import static com.ixrolix.NaatandQawali.TestSupport.server;
import static com.ixrolix.NaatandQawali.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerFragment;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.Video;
import com.ixrolix.NaatandQawali.showdirect.FirstInfoScreen;
import com.ixrolix.NaatandQawali.utils.Constant;
import com.ixrolix.NaatandQawali.utils.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Playback: item info, the next screen, the YouTube listing, the players and the web
 * pages. The hidden server bases decode to null, so built addresses start with "null".
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** Starts the home from this payload, which fills the static lists and settings. */
    private HomeActivity home(JSONObject payload) {
        server();
        cache(payload.toString());
        // Cleared before the build so the wait below only passes on this payload's list.
        AllElementsActivity.completeDataList = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> AllElementsActivity.completeDataList != null);
        // Robolectric's networks have no type names; a device names them WIFI and MOBILE.
        for (NetworkInfo ni : home.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // Writes the private type name by reflection: WIFI for the wifi type, MOBILE for every
            // other type.
            ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        return home;
    }

    private HomeActivity home() throws Exception {
        return home(catalogue());
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Each poll idles the main looper for 50 ms of clock time, so delayed posts such as image
        // callbacks and list loads can run before the check.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The home's item with this id (grid or pro_type 3 row), alone in a list. */
    private static ArrayList<Categories_Model> item(String id) {
        // Searches the grid list first and then the pro_type 3 list. It returns a mutable one-item
        // ArrayList because the passData methods take an ArrayList. An unknown id fails the test.
        ArrayList<Categories_Model> all = new ArrayList<>(AllElementsActivity.completeDataList);
        all.addAll(AllElementsActivity.completeDataListViews);
        for (Categories_Model m : all) {
            if (id.equals(m.getItem_ID())) {
                return new ArrayList<>(Collections.singletonList(m));
            }
        }
        throw new AssertionError("no item " + id);
    }

    private static Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    private static void assertOpens(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView cards(Activity a, int id) {
        return a.findViewById(id);
    }

    private VideoInfoActivity info(HomeActivity home, String id) {
        // Hands the single item at position 0 to the selection path, which starts
        // VideoInfoActivity. That start is then taken from the home and built.
        Utilities.passDataBySelectionFromNative(home, item(id), 0, 0, "", "", "", "", "1", "1");
        VideoInfoActivity info = open(VideoInfoActivity.class, started(home));
        // The image's loading ends either way: the progress is hidden again.
        await(() -> cards(info, R.id.moreMoviesList).getChildCount() > 0
                && cards(info, R.id.recentlyMoviesList).getChildCount() > 0
                && info.findViewById(R.id.videoProgress).getVisibility() == View.GONE);
        return info;
    }

    @Test
    public void infoShowsTheItemItsRelatedAndRecentRows() throws Exception {
        JSONObject payload = catalogue();
        JSONArray items = payload.getJSONArray("Categories");
        for (int i = 0; i < 6; i++) {
            // Six copies of item 6, with ids "100" to "105" and names "Musical 0" to "Musical 5",
            // fill the related row. It is then expected to hold six cards.
            items.put(new JSONObject(items.getJSONObject(6).toString()).put("item_ID", "10" + i).put("name", "Musical " + i));
        }
        VideoInfoActivity info = info(home(payload), "4");
        assertEquals("New Naat Sharif", text(info, R.id.movieNameText));
        assertEquals("Rating: 8.1", text(info, R.id.movieRatingText));
        assertEquals("Directed By: Recited by the Mehfil Group", text(info, R.id.movieDirectorText));
        assertEquals("Duration: The newest naat sharif recitations in one playlist.", text(info, R.id.movieStarsText));
        RecyclerView related = cards(info, R.id.moreMoviesList);
        assertEquals(6, related.getAdapter().getItemCount());
        for (int i = 0; i < related.getChildCount(); i++) {
            String name = text(related.getChildAt(i), R.id.itemName);
            // Each visible related card is one of the copies or one of the two named items, and
            // the failing name is given as the message.
            assertTrue(name, name.startsWith("Musical ") || name.equals("New Naat Sharif") || name.equals("Qawali Mehfil Collection"));
        }
        assertEquals(3, cards(info, R.id.recentlyMoviesList).getAdapter().getItemCount());
    }

    @Test
    public void infoPlayAndTheImageOpenTheNextScreen() throws Exception {
        VideoInfoActivity info = info(home(), "5");
        // The play text and the image lead to the same next screen. movieURL1 carries the item's
        // second link.
        for (int id : new int[]{R.id.playTEXT, R.id.videoIcon}) {
            info.findViewById(id).performClick();
            Intent next = started(info);
            assertOpens(VideosInfoNextActivity.class, next);
            assertEquals("New Qawali Uploads", next.getStringExtra("movieName"));
            assertEquals("qawali05b.mp4", next.getStringExtra("movieURL1"));
        }
    }

    @Test
    public void infoCardsOpenTheirOwnInfoScreen() throws Exception {
        VideoInfoActivity info = info(home(), "4");
        for (int id : new int[]{R.id.moreMoviesList, R.id.recentlyMoviesList}) {
            // The first card of the related row, then of the recent row, must open the info screen
            // for that card's own name.
            View card = cards(info, id).getChildAt(0);
            card.performClick();
            Intent next = started(info);
            assertOpens(VideoInfoActivity.class, next);
            assertEquals(text(card, R.id.itemName), next.getStringExtra("movieName"));
        }
    }

    @Test
    public void infoViewAllAndSearchOpenTheirScreens() throws Exception {
        VideoInfoActivity info = info(home(), "4");
        info.findViewById(R.id.textViewAll).performClick();
        Intent all = started(info);
        assertOpens(GenreVideosActivity.class, all);
        assertEquals("Recently Added", all.getStringExtra("genreMovie"));
        info.findViewById(R.id.searchImage).performClick();
        assertOpens(SearchActivity.class, started(info));
    }

    private Intent nextScreen(String id) throws Exception {
        // Builds the info screen for the item and takes the intent its play text starts.
        VideoInfoActivity info = info(home(), id);
        info.findViewById(R.id.playTEXT).performClick();
        return started(info);
    }

    private static ViewGroup buttons(Activity next) {
        return next.findViewById(R.id.nextLinksLayout);
    }

    @Test
    public void nextScreenShowsOneButtonPerLinkAndOpensTheNamedPlayer() throws Exception {
        // Item 5 has two links, so two buttons are shown. Tapping the second puts its link in
        // movieURL and the other link in movieURL1.
        VideosInfoNextActivity next = open(VideosInfoNextActivity.class, nextScreen("5"));
        assertEquals("New Qawali Uploads", text(next, R.id.nextMovieName));
        assertEquals(2, buttons(next).getChildCount());
        buttons(next).getChildAt(1).performClick();
        Intent player = started(next);
        assertOpens(FullscreenActivity.class, player);
        assertEquals("qawali05b.mp4", player.getStringExtra("movieURL"));
        assertEquals("qawali05.mp4", player.getStringExtra("movieURL1"));
    }

    @Test
    public void nextScreenPicksThePlayerByResolution() throws Exception {
        Intent intent = nextScreen("5");
        // Each case overrides pro_resolution on a copy of the intent. "0" opens VideoViewActivity,
        // "2" PlayerActivity and "3" WebViewActivity, while "1" is the fullscreen case above.
        Object[][] cases = {{"0", VideoViewActivity.class}, {"2", PlayerActivity.class}, {"3", WebViewActivity.class}};
        for (Object[] c : cases) {
            VideosInfoNextActivity next = open(VideosInfoNextActivity.class, new Intent(intent).putExtra("pro_resolution", (String) c[0]));
            buttons(next).getChildAt(0).performClick();
            assertOpens((Class<?>) c[1], started(next));
        }
    }

    private VideosResultActivity listing(HomeActivity home, ArrayList<Categories_Model> list) {
        // The plain passData path, without the selection flag, starts VideosResultActivity.
        Utilities.passData(home, list, 0, 0, "", "", "", "", "1");
        return open(VideosResultActivity.class, started(home));
    }

    private static ListView rows(Activity listing) {
        return listing.findViewById(R.id.videoLV);
    }

    private static String title(Activity listing, int i) {
        return ((Video) rows(listing).getAdapter().getItem(i)).getTitle();
    }

    /** Lets a page that was asked for arrive, if any was. */
    private static void settle() throws InterruptedException {
        // The sleep gives a page request on a background thread time to answer. Idling then
        // delivers its result, so a later unchanged count means no page was asked for.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Scrolls the list to this row and lets it lay out, as a user's scroll does. */
    private static void scrollTo(ListView list, int position) {
        // setSelection only requests the scroll. The wait lets layout run until the wanted row is
        // the last one shown, which is what triggers the next-page check.
        list.setSelection(position);
        await(() -> list.getLastVisiblePosition() == position);
    }

    @Test
    public void listingSearchesTheKeyword() throws Exception {
        VideosResultActivity listing = listing(home(), item("5"));
        // Five rows do not fill the screen, so the list asks for the next page at once.
        await(() -> rows(listing).getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(title(listing, i).contains("Qawali"));
        }
    }

    @Test
    public void listingLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        VideosResultActivity listing = listing(home(), item("7"));
        ListView list = rows(listing);
        // Fifteen rows fill the screen: the first page alone loads.
        await(() -> list.getAdapter().getCount() == 15 && list.getChildCount() > 0);
        settle();
        assertEquals(15, list.getAdapter().getCount());
        scrollTo(list, 14);
        // Reaching row 14 of 15 asks for the next page, which adds three rows for a total of 18.
        await(() -> list.getAdapter().getCount() == 18);
        assertEquals("Mehfil-e-Sama, Part 12", title(listing, 17));
        // The last page has no token: scrolling to its end loads no more.
        scrollTo(list, 17);
        settle();
        assertEquals(18, list.getAdapter().getCount());
    }

    /** Waits for an alert other than the progress dialog and the one given. */
    private static AlertDialog alert(AlertDialog previous) {
        // ProgressDialog is a subclass of AlertDialog, so it is skipped. Skipping the previous
        // alert makes each call wait for a newly shown one.
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != previous && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        // Idles so that work posted by the button, such as finishing or retrying, runs before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listingShowsTheRetryAlertWhenTheApiAnswersAnError() throws Exception {
        HomeActivity home = home();
        // An empty key makes the stub API answer with its key error. The negative button then
        // finishes the listing.
        AllElementsActivity.yt_key = "";
        VideosResultActivity listing = listing(home, item("4"));
        AlertDialog alert = alert(null);
        assertEquals("API key not valid. Please pass a valid API key.", shadowOf(alert).getMessage().toString());
        press(alert, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(listing.isFinishing());

        // A non-empty key with an unknown playlist code gives the not-found error instead. Retry
        // asks again, fails again and shows a fresh alert, while the screen stays open.
        AllElementsActivity.yt_key = "stub-key";
        ArrayList<Categories_Model> unknown = item("4");
        unknown.get(0).setPlaylist_code("PLunknown");
        VideosResultActivity second = listing(home, unknown);
        AlertDialog retry = alert(alert);
        assertTrue(shadowOf(retry).getMessage().toString().startsWith("The playlist identified"));
        press(retry, DialogInterface.BUTTON_POSITIVE);
        assertTrue(alert(retry).isShowing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void listingSearchButtonOpensTheSearchInStartAppModeWhenResumedOffline() throws Exception {
        JSONObject payload = catalogue();
        // An ads_shown_clicks of "1", the value 3 passed to passData and the network turned off
        // before the listing opens together select the offline path checked here.
        payload.getJSONObject("App_Details").put("ads_shown_clicks", "1");
        HomeActivity home = home(payload);
        network(false);
        Utilities.passData(home, item("4"), 0, 3, "", "", "", "", "1");
        VideosResultActivity listing = open(VideosResultActivity.class, started(home));
        listing.findViewById(R.id.shareApppImage).performClick();
        // The search may open after posted work, so the test peeks until an intent exists before
        // taking it.
        await(() -> shadowOf(listing).peekNextStartedActivity() != null);
        assertOpens(SearchActivity.class, started(listing));
    }

    @Test
    public void listingShowsThePlaylistAndATapPlaysItsVideo() throws Exception {
        VideosResultActivity listing = listing(home(), item("4"));
        // The first playlist page holds eight videos. The wait also requires rows to be laid out
        // so their views can be read and tapped.
        await(() -> rows(listing).getAdapter().getCount() == 8 && rows(listing).getChildCount() > 0);
        assertEquals("Naat Sharif Collection 1", text(rows(listing).getChildAt(0), R.id.videoTitle));
        assertEquals("Soulful Naat for Children", title(listing, 7));
        // The third row's video id goes to VideoViewActivity as videoId.
        rows(listing).getChildAt(2).performClick();
        Intent play = started(listing);
        assertOpens(VideoViewActivity.class, play);
        assertEquals("naatvid0003", play.getStringExtra("videoId"));
    }

    @Test
    public void listingRedirectEntryOpensItsAddress() throws Exception {
        VideosResultActivity listing = listing(home(), item("4"));
        await(() -> rows(listing).getAdapter().getCount() == 8);
        // The stub API answers videos only; a channel found by a search becomes such an entry.
        Uri channel = Uri.parse("https://www.youtube.com/channel/UCstub");
        // Appends to the private videoList by reflection. The adapter must be told the data
        // changed before the new ninth row can be shown and tapped.
        ReflectionHelpers.<ArrayList<Video>>getField(listing, "videoList").add(new Video("A channel", "", channel));
        ((BaseAdapter) rows(listing).getAdapter()).notifyDataSetChanged();
        scrollTo(rows(listing), 8);
        // ListView children are only the visible rows, so the child index is the adapter position
        // minus the first visible position.
        rows(listing).getChildAt(8 - rows(listing).getFirstVisiblePosition()).performClick();
        Intent open = started(listing);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(channel, open.getData());
    }

    private static YouTubePlayerFragment youTube(Activity a) {
        // The player fragment is looked up under the tag formed from its simple class name.
        return (YouTubePlayerFragment) a.getFragmentManager().findFragmentByTag(YouTubePlayerFragment.class.getSimpleName());
    }

    @Test
    public void videoViewCuesTheGivenVideo() {
        // A non-empty key lets the player initialise. The fragment's view then shows the cued id
        // as its text, and no error toast appears.
        AllElementsActivity.yt_key = "stub-key";
        VideoViewActivity view = open(VideoViewActivity.class, new Intent().putExtra("videoId", "naatvid0003"));
        await(() -> "naatvid0003".equals(youTube(view).getPlayer().getCuedVideoId()));
        assertEquals("naatvid0003", ((TextView) youTube(view).getView()).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void videoViewSaysSoWhenThePlayerCannotStart() {
        // Both static keys are emptied so initialisation fails. The failure shows as a toast, and
        // no video is cued.
        AllElementsActivity.yt_key = "";
        FirstInfoScreen.yt_key = "";
        VideoViewActivity view = open(VideoViewActivity.class, new Intent().putExtra("videoId", "naatvid0003"));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error while initializing YouTubePlayer.", ShadowToast.getTextOfLatestToast());
        assertNull(youTube(view).getPlayer().getCuedVideoId());
    }

    private static Intent links(String... urls) {
        Intent i = new Intent();
        for (int k = 0; k < urls.length; k++) {
            // The first link goes under "movieURL" and later ones under "movieURL" plus their
            // index. For example, links("a", "", "b") gives movieURL=a, movieURL1="" and
            // movieURL2=b.
            i.putExtra(k == 0 ? "movieURL" : "movieURL" + k, urls[k]);
        }
        return i;
    }

    /** Fails the VideoView's current link as its MediaPlayer would. */
    private static void fail(FullscreenActivity full) {
        // Calls the VideoView's registered error listener directly with what 1 and extra 0. The
        // MediaPlayer argument is passed as null.
        shadowOf((VideoView) full.findViewById(R.id.fullscreenVideo)).getOnErrorListener().onError(null, 1, 0);
    }

    @Test
    public void fullscreenMovesToTheNextLinkAndFinishesOk() {
        FullscreenActivity full = open(FullscreenActivity.class, links("qawali05.mp4", "", "qawali05b.mp4"));
        VideoView video = full.findViewById(R.id.fullscreenVideo);
        assertEquals("qawali05.mp4", shadowOf(video).getVideoURIString());
        // The first failure skips the empty link and moves on to "qawali05b.mp4". Failing that
        // last link finishes the screen with RESULT_OK.
        fail(full);
        assertEquals("qawali05b.mp4", shadowOf(video).getVideoURIString());
        assertFalse(full.isFinishing());
        fail(full);
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
    }

    @Test
    public void playerActivityMovesToTheNextLinkAndFinishesOk() {
        Context app = RuntimeEnvironment.getApplication();
        DataSource bad = DataSource.toDataSource(app, Uri.parse("mehfil07.mp4"));
        DataSource good = DataSource.toDataSource(app, Uri.parse("mehfil07b.mp4"));
        // The first link throws IOException when it is set as a data source. The second has media
        // info with a duration of 1000 ms, so it can be prepared.
        ShadowMediaPlayer.addException(bad, new IOException("fails"));
        ShadowMediaPlayer.addMediaInfo(good, new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects every shadow player the activity makes, so the test can
        // inspect and fail them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PlayerActivity activity = open(PlayerActivity.class, links("mehfil07.mp4", "mehfil07b.mp4"));
        // The first player created holds the second link's source, which shows the failing first
        // link was passed over.
        assertEquals(good, players.get(0).getDataSource());
        assertFalse(activity.isFinishing());
        // An error on the last link finishes the activity with RESULT_OK.
        players.get(0).invokeErrorListener(1, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private WebViewActivity web(HomeActivity home, String id) {
        // The selection path, without the native variant, starts WebViewActivity for the item.
        Utilities.passDataBySelection(home, item(id), 0, 0, "", "", "", "", "1", "1");
        return open(WebViewActivity.class, started(home));
    }

    private static WebView page(Activity web) {
        return web.findViewById(R.id.webview);
    }

    private static String loaded(Activity web) {
        return shadowOf(page(web)).getLastLoadedUrl();
    }

    /** Taps a link in the page: the WebView asks its client first. */
    private static void tap(WebViewActivity web, String url) {
        // shouldOverrideUrlLoading must return true, which means the client handled the link
        // itself instead of leaving it to the WebView.
        assertTrue(shadowOf(page(web)).getWebViewClient().shouldOverrideUrlLoading(page(web), url));
    }

    @Test
    public void webLoadsTheAddressItBuilds() throws Exception {
        HomeActivity home = home();
        WebViewActivity web = web(home, "5");
        assertEquals("null?UKRINE=IND&UKITEM=5&UKGENRE=Punjabi&UKPROTYPE=2&UKVIDEOSFROM=1", loaded(web));
        // Item 9 is pro_type 3, so its address has a different shape: it has no "?" and its query
        // parts come in a different order from the pro_type 2 address above.
        assertEquals("nullUKGENRE=Punjabi&UKRINE=IND&UKPROTYPE=3&UKVIDEOSFROM=1", loaded(web(home, "9")));
        // A movieFrom of "4" with a movieURL loads that link appended to the base.
        WebViewActivity movie = open(WebViewActivity.class, new Intent(web.getIntent())
                .putExtra("movieURL", "live13.mp4").putExtra("movieFrom", "4"));
        assertEquals("nulllive13.mp4", loaded(movie));
    }

    @Test
    public void webOpensFromTheHomeSlider() throws Exception {
        JSONObject payload = catalogue();
        // A random_categories of "0" sends slider cards to the web screen, so the tapped slider
        // card is expected to open it.
        payload.getJSONObject("App_Details").put("random_categories", "0");
        HomeActivity home = home(payload);
        RecyclerView grid = home.findViewById(R.id.homeScreenList);
        await(() -> grid.getChildCount() > 0);
        RecyclerView slider = grid.getChildAt(0).findViewById(R.id.rowList);
        // The slider shows three cards. Only the one with the wanted name is tapped.
        await(() -> slider.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (text(slider.getChildAt(i), R.id.itemName).equals("Qawali Night Highlight")) {
                slider.getChildAt(i).performClick();
            }
        }
        Intent intent = started(home);
        assertOpens(WebViewActivity.class, intent);
        assertEquals("null?UKRINE=IND&UKITEM=3&UKGENRE=Punjabi&UKPROTYPE=2&UKVIDEOSFROM=1",
                loaded(open(WebViewActivity.class, intent)));
    }

    private static String playerLink(String itemId, String id, String player) {
        // For example, playerLink("4", "naatvid0004", "0") gives the base followed by
        // "watch/URLITEMID4URLTYPGENREMusicalURLTYPEnaatvid0004URLTYPEPLAYER0". The number after
        // URLTYPEPLAYER picks the route.
        return server().baseUrl() + "watch/URLITEMID" + itemId + "URLTYPGENREMusicalURLTYPE" + id + "URLTYPEPLAYER" + player;
    }

    @Test
    public void webRoutesPlayerLinksByTheirMarkers() throws Exception {
        WebViewActivity web = web(home(), "4");
        // Player 0 opens VideoViewActivity with the id taken from after URLTYPE.
        tap(web, playerLink("4", "naatvid0004", "0"));
        Intent view = started(web);
        assertOpens(VideoViewActivity.class, view);
        assertEquals("naatvid0004", view.getStringExtra("videoId"));

        // Player 1 opens FullscreenActivity with the links of the item named by URLITEMID, and
        // passes that item id.
        tap(web, playerLink("5", "x", "1"));
        Intent full = started(web);
        assertOpens(FullscreenActivity.class, full);
        assertEquals("qawali05.mp4", full.getStringExtra("movieURL"));
        assertEquals("qawali05b.mp4", full.getStringExtra("movieURL1"));
        assertEquals("5", full.getStringExtra("itemID"));

        // Player 2 opens PlayerActivity with the item's first link.
        tap(web, playerLink("7", "x", "2"));
        Intent player = started(web);
        assertOpens(PlayerActivity.class, player);
        assertEquals("mehfil07.mp4", player.getStringExtra("movieURL"));

        // Players 3 and 4 stay in the page: the link loads, the window goes fullscreen and the
        // toolbar hides. Tapping a plain link first shows the toolbar again, so each pass starts
        // from a visible toolbar.
        for (String n : new String[]{"3", "4"}) {
            tap(web, server().baseUrl() + "plain");
            assertEquals(View.VISIBLE, web.findViewById(R.id.container_toolbar).getVisibility());
            tap(web, playerLink("13", "x", n));
            assertEquals(playerLink("13", "x", n), loaded(web));
            assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertEquals(View.GONE, web.findViewById(R.id.container_toolbar).getVisibility());
        }
        // None of the in-page links started another screen.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void webAnswersAPlayersOkWithItsInterstitialStep() throws Exception {
        WebViewActivity web = web(home(), "5");
        tap(web, playerLink("5", "x", "1"));
        Intent intent = started(web);
        FullscreenActivity full = open(FullscreenActivity.class, intent);
        // Two failures exhaust the item's two links, so the fullscreen player finishes with
        // RESULT_OK.
        fail(full);
        fail(full);
        // The step asks for a new interstitial; a player that did not answer OK asks for none.
        int requests = Constant.IRequest;
        // A canceled result leaves the interstitial request count unchanged.
        shadowOf(web).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(requests, Constant.IRequest);
        shadowOf(web).receiveResult(intent, shadowOf(full).getResultCode(), null);
        assertEquals(requests + 1, Constant.IRequest);
    }

    @Test
    public void webLoadsOtherLinksInThePageAndBackWalksItsHistory() throws Exception {
        WebViewActivity web = web(home(), "5");
        String page2 = server().baseUrl() + "page2";
        // The WebView's history holds the pages that loaded.
        shadowOf(page(web)).pushEntryToHistory(loaded(web));
        tap(web, page2);
        assertEquals(page2, loaded(web));
        shadowOf(page(web)).pushEntryToHistory(page2);
        assertNull(shadowOf(web).getNextStartedActivity());
        // The first back walks the WebView history. The second finds no earlier page and finishes
        // the screen.
        web.onBackPressed();
        assertEquals(1, shadowOf(page(web)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webShowsTheErrorDialogAndItsOkClosesTheScreen() throws Exception {
        WebViewActivity web = web(home(), "5");
        // Reports a network error (code -2). The screen answers with its own dialog that has an
        // errorTv text and a btnok button.
        shadowOf(page(web)).getWebViewClient().onReceivedError(page(web), -2, "failed", server().baseUrl() + "x");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cannot connect to server.", text(dialog.getWindow().getDecorView(), R.id.errorTv));
        assertFalse(web.isFinishing());
        // Its OK button finishes the web screen.
        dialog.findViewById(R.id.btnok).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webShowsTheNextPageAfterAFailedOne() throws Exception {
        WebViewActivity web = web(home(), "5");
        WebViewClient client = shadowOf(page(web)).getWebViewClient();
        client.onReceivedError(page(web), -2, "failed", server().baseUrl() + "x");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnok) != null);
        // Back dismisses the error dialog; then another page loads.
        ShadowDialog.getLatestDialog().cancel();
        // A new page start followed by progress 100 shows the WebView again after the earlier
        // failure.
        client.onPageStarted(page(web), server().baseUrl() + "page2", null);
        shadowOf(page(web)).getWebChromeClient().onProgressChanged(page(web), 100);
        assertEquals(View.VISIBLE, page(web).getVisibility());
    }
}
