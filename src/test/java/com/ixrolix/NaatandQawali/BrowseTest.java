/*
 * Robolectric UI tests for browsing from the home screen, driven by TestSupport's JSON catalogue
 * placed in the cache. Each test edits that catalogue, changing App_Details settings through
 * payload and single entries through item. It then starts HomeActivity through home, so the shared
 * AllElementsActivity.completeDataList is refilled, opens a list screen from a View All tap or a
 * built Intent, and taps cards found by position or by name. Helpers measure and lay out each
 * RecyclerView at 1080x1920 so that holders exist without a real window, and started Intents are
 * read back from the Robolectric shadow to check which screen each tap leads to.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Browsing from the home: the genre list ("view all" 2), a genre's videos, search and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Prefix of the store page that a redirect item opens; the item's redirection package is
     * appended to it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /** The stubs/data catalogue with these App_Details settings (key, value, ...). */
    private static JSONObject payload(String... settings) throws Exception {
        JSONObject p = catalogue();
        // Settings come in key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        // For example, ("cat_per_rows", "4") sets App_Details.cat_per_rows to "4".
        for (int i = 0; i < settings.length; i += 2) {
            p.getJSONObject("App_Details").put(settings[i], settings[i + 1]);
        }
        return p;
    }

    /** The payload's catalogue entry with this item_ID. */
    private static JSONObject item(JSONObject p, String id) throws Exception {
        JSONArray items = p.getJSONArray("Categories");
        for (int i = 0; i < items.length(); i++) {
            // Returns the entry inside the payload itself, so a put on it changes what home later
            // caches.
            if (items.getJSONObject(i).getString("item_ID").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        throw new AssertionError("no item " + id);
    }

    /**
     * Looks up the pro_genr of the first entry with this name, to compare it with the genre that a
     * tap hands on.
     */
    private static String genreOf(JSONObject p, String name) throws Exception {
        JSONArray items = p.getJSONArray("Categories");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("name").equals(name)) {
                return items.getJSONObject(i).getString("pro_genr");
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** Starts the home from this payload in the cache. */
    private static HomeActivity home(JSONObject p) {
        server();
        cache(p.toString());
        // Cleared first so that the wait below sees this run's load and not a list left by an
        // earlier test or home.
        AllElementsActivity.completeDataList = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list can still be null when setup returns, so waiting here keeps later screens from
        // reading a stale or missing list.
        until(() -> AllElementsActivity.completeDataList != null);
        return home;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 50 ms of fake time, such as
        // posted clicks and adapter updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The laid-out holder at this adapter position, scrolled into view. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int pos) {
        // Scrolling alone only requests a layout. The explicit measure and layout at 1080x1920
        // make the holder for pos exist, so that findViewHolderForAdapterPosition does not return
        // null.
        list.scrollToPosition(pos);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos);
    }

    /** The card named so in the list (not one in a nested row). */
    private static View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = holder(list, i);
            TextView text = h.itemView.findViewById(R.id.itemName);
            // The getParent() check skips itemName views that sit inside nested rows, whose
            // holders contain child cards with their own names.
            if (text != null && text.getParent() == h.itemView && name.contentEquals(text.getText())) {
                return h.itemView;
            }
        }
        // The message lists what the list and the favourites table hold, to show why the name was
        // not found.
        throw new AssertionError("no card " + name + " in " + names(list) + ", favourites " + favourites());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every holder must have an itemName TextView; a row without one throws a
            // NullPointerException here.
            names.add(((TextView) holder(list, i).itemView.findViewById(R.id.itemName)).getText().toString());
        }
        return names;
    }

    /** Taps the card at this position; answers its name. */
    private static String tap(RecyclerView list, int pos) {
        View cell = holder(list, pos).itemView;
        // The name is read after the click from the same view, so it is the name of the card that
        // was tapped.
        cell.performClick();
        return ((TextView) cell.findViewById(R.id.itemName)).getText().toString();
    }

    /** Taps "View All" of the home row with this view type; answers the screen it starts. */
    private static Intent viewAll(HomeActivity home, int rowType) {
        RecyclerView list = home.findViewById(R.id.homeScreenList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Home rows are told apart by their adapter view type, and the first row of the
            // requested type is the one used.
            if (list.getAdapter().getItemViewType(i) == rowType) {
                holder(list, i).itemView.findViewById(R.id.rowViewAll).performClick();
                // Robolectric records the Intent instead of starting the screen, so callers start
                // it themselves.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + rowType);
    }

    private static Intent next(Activity a) {
        // Each call removes the oldest recorded Intent, so a second call returns null until
        // another screen is started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static AllGenreMoviesActivity genreList(JSONObject p) {
        HomeActivity home = home(p);
        // Row type 2 is the genre row, whose View All must open AllGenreMoviesActivity.
        Intent intent = viewAll(home, 2);
        assertEquals(AllGenreMoviesActivity.class.getName(), intent.getComponent().getClassName());
        return start(AllGenreMoviesActivity.class, intent);
    }

    private static GenreVideosActivity genre(String name) {
        // genreMovie is the extra the screen reads its genre from, the same extra the home's
        // Recently Added row sets.
        return start(GenreVideosActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenreVideosActivity.class).putExtra("genreMovie", name));
    }

    @Test
    public void genreListShowsTheProType3ItemsInItsGrid() throws Exception {
        // Four grid columns and a visible search icon follow from cat_per_rows "4" and search_bar
        // "1".
        AllGenreMoviesActivity screen = genreList(payload("cat_per_rows", "4", "search_bar", "1"));
        RecyclerView list = screen.findViewById(R.id.trendingList);
        assertEquals("Genre:", ((TextView) screen.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        // Compared as sets, because the grid's order is not what this test checks.
        assertEquals(new HashSet<>(Arrays.asList("Top Qawali Performances", "Top Naat Recitations")), new HashSet<>(names(list)));
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, screen.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shareApppImage).getVisibility());
    }

    @Test
    public void genreListWithoutItemsShowsNotFoundAndNoSearchIcon() throws Exception {
        JSONObject p = payload("search_bar", "0", "cat_per_rows", "1");
        // Moving items 9 and 10 to pro_type 1 leaves no pro_type 3 item, so the grid has nothing
        // to show.
        item(p, "9").put("pro_type", "1");
        item(p, "10").put("pro_type", "1");
        home(p);
        // An Intent with no extras is enough, because the screen reads the shared list that the
        // home filled.
        AllGenreMoviesActivity screen = start(AllGenreMoviesActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.trendingList).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.shareApppImage).getVisibility());
    }

    @Test
    public void genreListTapOpensTheTappedItem() throws Exception {
        JSONObject p = payload("random_categories", "0");
        // Ten items in the grid, so a tap that opens another one than it shows is seen.
        for (int i = 4; i <= 13; i++) {
            item(p, String.valueOf(i)).put("pro_type", "3");
        }
        AllGenreMoviesActivity screen = genreList(p);
        // Position 1 rather than 0, so an offset between the card shown and the item opened fails
        // the name check.
        String name = tap(screen.findViewById(R.id.trendingList), 1);
        Intent web = next(screen);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(name, web.getStringExtra("movieName"));

        // With random_categories "1", a tap opens the item's genre screen instead of the web page.
        p.getJSONObject("App_Details").put("random_categories", "1");
        screen = genreList(p);
        RecyclerView list = screen.findViewById(R.id.trendingList);
        name = tap(list, 2);
        Intent genre = next(screen);
        assertEquals(GenreVideosActivity.class.getName(), genre.getComponent().getClassName());
        // The genre handed on must be the pro_genr of the tapped item.
        assertEquals(genreOf(p, name), genre.getStringExtra("genreMovie"));

        // A redirect item opens the store page for its package instead of either of the other
        // screens.
        item(p, "10").put("isRedirect", "1").put("redirection_package", "com.example.topnaat");
        screen = genreList(p);
        card(screen.findViewById(R.id.trendingList), "Top Naat Recitations").performClick();
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.example.topnaat", store.getDataString());
    }

    /** With Audience Network ads the ad path opens the item only once the no-fill answer arrives. */
    @Test
    public void genreListTapsGoThroughTheAdAsAdsShownClicksSays() throws Exception {
        // With ads_shown_clicks "0", two taps differ: one starts a screen at once, and the other
        // only after idle lets the ad's answer arrive.
        AllGenreMoviesActivity screen = genreList(payload("ads_by", "1", "ads_shown_clicks", "0"));
        RecyclerView list = screen.findViewById(R.id.trendingList);
        boolean[] direct = new boolean[2];
        for (int i = 0; i < 2; i++) {
            tap(list, 0);
            direct[i] = next(screen) != null;
            idle();
            if (!direct[i]) {
                assertNotNull(next(screen));
            }
        }
        assertTrue("taps alternate", direct[0] != direct[1]);

        // With "1", every tap goes through the ad, so nothing starts before idle.
        screen = genreList(payload("ads_by", "1", "ads_shown_clicks", "1"));
        list = screen.findViewById(R.id.trendingList);
        for (int i = 0; i < 2; i++) {
            tap(list, 0);
            assertNull(next(screen));
            idle();
            assertNotNull(next(screen));
        }
    }

    @Test
    public void genreListTapOpensTheItemInUnityModeWhenResumedOffline() throws Exception {
        HomeActivity home = home(payload("ads_by", "3", "ads_shown_clicks", "1"));
        Intent intent = viewAll(home, 2);
        // The network is switched off after the home has loaded but before the genre list starts,
        // and the tap must still open an item.
        network(false);
        AllGenreMoviesActivity screen = start(AllGenreMoviesActivity.class, intent);
        tap(screen.findViewById(R.id.trendingList), 0);
        assertNotNull(next(screen));
    }

    @Test
    public void genreListBackShowsAnAdEveryAdsShowenBackCountPresses() throws Exception {
        JSONObject p = payload("ads_by", "1", "ads_shown_back", "1", "ads_showen_back_count", "2");
        home(p);
        // Reset because the count is static and is shared by every test that presses back.
        Utilities.overAllCount = 0;
        // With ads_showen_back_count "2", the first two back presses close the screen at once.
        for (int i = 0; i < 2; i++) {
            AllGenreMoviesActivity screen = start(AllGenreMoviesActivity.class, new Intent());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        AllGenreMoviesActivity screen = start(AllGenreMoviesActivity.class, new Intent());
        screen.onBackPressed();
        assertFalse("the ad comes first", screen.isFinishing());
        // The third press shows the ad and resets the count to 0. The screen only finishes once
        // idle lets the ad's answer arrive, and it opens no item.
        assertEquals(0, Utilities.overAllCount);
        idle();
        assertTrue(screen.isFinishing());
        assertNull("no item opens", next(screen));
    }

    @Test
    public void genreVideosListsThePreGenreAndFiltersAsTheUserTypes() throws Exception {
        HomeActivity home = home(payload("search_bar", "1"));
        // Row type 1 is the Recently Added row, whose View All opens the genre videos screen for
        // that name.
        Intent intent = viewAll(home, 1);
        assertEquals("Recently Added", intent.getStringExtra("genreMovie"));
        GenreVideosActivity screen = start(GenreVideosActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.trendingList);
        assertEquals("Recently Added:", ((TextView) screen.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("New Naat Sharif", "New Qawali Uploads", "Latest Hamd")), new HashSet<>(names(list)));

        // On this screen shareApppImage is the search icon; tapping it shows the search field.
        screen.findViewById(R.id.shareApppImage).performClick();
        SearchView search = screen.findViewById(R.id.searchView_Hit);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Filtering ignores case: "QAWALI" matches one of the three names.
        search.setQuery("QAWALI", false);
        assertEquals(Arrays.asList("New Qawali Uploads"), names(list));
        View close = search.findViewById(R.id.search_close_btn);
        // The first close only clears the non-empty query. The second close, on an empty query,
        // hides the field and brings the header back.
        close.performClick();
        assertEquals("", search.getQuery().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.getVisibility());
        close.performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.headerImage).getVisibility());

        // genre() supplies only a name. The lowercase "comedy" still finds the item that "Comedy"
        // opens in the next test, so genre names are matched regardless of case.
        assertEquals(new HashSet<>(Arrays.asList("Qawali Mehfil Collection", "Sufi Qawali Classics")),
                new HashSet<>(names(genre("Upcoming Movies").findViewById(R.id.trendingList))));
        assertEquals(Arrays.asList("Naat for Children"), names(genre("comedy").findViewById(R.id.trendingList)));
        // Its only item is of pro_type 3 and its other one is recently added.
        assertEquals(View.VISIBLE, genre("Punjabi").findViewById(R.id.notFoundLayOut).getVisibility());
    }

    @Test
    public void genreVideosTapPlaysOrOpensTheItem() throws Exception {
        JSONObject p = payload("random_categories", "0");
        // Makes item 13 a redirect, so that tapping it under Action checks the store path.
        item(p, "13").put("isRedirect", "1").put("redirection_package", "com.example.live").put("sortOrder", "1");
        home(p);
        GenreVideosActivity screen = genre("Upcoming Movies");
        tap(screen.findViewById(R.id.trendingList), 1);
        Intent play = next(screen);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // Position 1 of Upcoming Movies is a playable item, and its videoId is handed to the
        // player.
        assertEquals("PLqawali01", play.getStringExtra("videoId"));

        screen = genre("Comedy");
        tap(screen.findViewById(R.id.trendingList), 0);
        Intent web = next(screen);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Naat for Children", web.getStringExtra("movieName"));

        screen = genre("Action");
        tap(screen.findViewById(R.id.trendingList), 0);
        assertEquals(STORE + "com.example.live", next(screen).getDataString());

        // With random_categories "1", the same tap in Comedy opens the info screen instead of the
        // web page; home is rerun so that the changed setting is cached.
        p.getJSONObject("App_Details").put("random_categories", "1");
        home(p);
        screen = genre("Comedy");
        tap(screen.findViewById(R.id.trendingList), 0);
        Intent info = next(screen);
        assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Naat for Children", info.getStringExtra("movieName"));
    }

    @Test
    public void searchListsEveryItemWithAnImageAndOpensTheTappedFilteredOne() throws Exception {
        home(payload());
        SearchActivity screen = start(SearchActivity.class, new Intent());
        // A progress dialog shows while the screen builds its list, so the test waits until the
        // adapter exists and the dialog has closed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = screen.findViewById(R.id.searchList);
        idle();
        until(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Eight names: every catalogue item that the screen lists, each with an image.
        assertEquals(new HashSet<>(Arrays.asList("New Naat Sharif", "New Qawali Uploads", "Latest Hamd", "Qawali Mehfil Collection",
                "Sufi Qawali Classics", "Naat for Children", "Ramadan Naat", "Qawali Live Stage")), new HashSet<>(names(list)));

        ((SearchView) screen.findViewById(R.id.searchView_Hit)).setQuery("naat", false);
        // The filter matches substrings regardless of case, so "naat" keeps the three names that
        // contain Naat.
        assertEquals(new HashSet<>(Arrays.asList("New Naat Sharif", "Naat for Children", "Ramadan Naat")), new HashSet<>(names(list)));
        // Position 2 is taken in the filtered list, so the opened name must be the filtered item's
        // and not the third unfiltered one.
        String name = tap(list, 2);
        Intent info = next(screen);
        assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(name, info.getStringExtra("movieName"));
    }

    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        // Reads the favourites table directly, so the checks see what was stored rather than what
        // is drawn.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (Categories_Model m : db.getAllFavUnFav()) {
            names.add(m.getName());
        }
        db.close();
        return names;
    }

    /** Taps the home grid's heart of the item named so; answers the heart shown after. */
    private static String heart(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.homeScreenList);
        card(list, name).findViewById(R.id.itemAction).performClick();
        // The card is looked up again because the click may rebind the list and replace the view
        // that was tapped.
        return ((TextView) card(list, name).findViewById(R.id.itemAction)).getText().toString();
    }

    private static RecyclerView favouritesTab(HomeActivity home) {
        // idle lets the work posted by the tab switch run before favList is read.
        home.findViewById(R.id.btnFav).performClick();
        idle();
        return home.findViewById(R.id.favList);
    }

    @Test
    public void homeHeartAddsThenRemovesTheFavourite() throws Exception {
        HomeActivity home = home(payload());
        TextView action = card(home.findViewById(R.id.homeScreenList), "Ramadan Naat").findViewById(R.id.itemAction);
        assertEquals("\u2661", action.getText().toString());
        assertEquals("\u2665", heart(home, "Ramadan Naat"));
        assertEquals(Arrays.asList("Ramadan Naat"), favourites());
        assertEquals("\u2661", heart(home, "Ramadan Naat"));
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void favouritesTabOpensTheTappedFavouriteAsVideoResultsFromSays() throws Exception {
        HomeActivity home = home(payload("video_results_from", "1"));
        heart(home, "New Naat Sharif");
        heart(home, "Naat for Children");
        RecyclerView list = favouritesTab(home);
        // Favourites are listed in the order they were added.
        assertEquals(Arrays.asList("New Naat Sharif", "Naat for Children"), names(list));
        tap(list, 0);
        Intent result = next(home);
        assertEquals(VideosResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("New Naat Sharif", result.getStringExtra("movieName"));
        // With video_results_from "1", the results screen opens with the item's playlist code.
        assertEquals("PLnaat01", result.getStringExtra("PlayListCode"));

        // The favourites stay in the table across home restarts, so the second home still lists
        // both, and position 1 is Naat for Children.
        home = home(payload("video_results_from", "0"));
        list = favouritesTab(home);
        tap(list, 1);
        Intent web = next(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Naat for Children", web.getStringExtra("movieName"));
    }

    @Test
    public void favouritesTabRemovesOneAndShowsTheEmptyTextWhenNoneAreLeft() throws Exception {
        HomeActivity home = home(payload());
        heart(home, "Latest Hamd");
        heart(home, "Ramadan Naat");
        RecyclerView list = favouritesTab(home);
        TextView empty = home.findViewById(R.id.notextfound);
        // On the favourites list a heart tap also removes the item, both from the list and from
        // the table.
        card(list, "Latest Hamd").findViewById(R.id.itemAction).performClick();
        assertEquals(Arrays.asList("Ramadan Naat"), names(list));
        assertEquals(Arrays.asList("Ramadan Naat"), favourites());
        assertEquals(View.GONE, empty.getVisibility());
        // The remaining card's action reads Remove on this tab rather than showing a heart.
        TextView remove = holder(list, 0).itemView.findViewById(R.id.itemAction);
        assertEquals("Remove", remove.getText().toString());
        remove.performClick();
        assertTrue(favourites().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Going home and coming back rebuilds the tab, and the empty text must still show.
        home.findViewById(R.id.btnHome).performClick();
        idle();
        favouritesTab(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.notextfound).getVisibility());
    }
}
