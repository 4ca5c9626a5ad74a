/*
 * Checks the home screen under Robolectric by seeding a cached catalogue payload, building
 * HomeActivity and waiting until the static AllElementsActivity.completeDataList is filled.
 * Helpers force a RecyclerView layout pass so a row's view holder exists, read the adapter's view
 * types to check row order, and pop the next started intent to see where a tap leads. The data
 * lists, MainActivity.completeDataList and CallBackOfAPIsListener are static or shared, so start()
 * clears completeDataList before every build. Without that, a value left by an earlier build would
 * satisfy the wait at once. Refresh tests deliver answers through
 * CallBackOfAPIsListener.changeState or a CallServiceAsyncTask aimed at the stub server.
 */
package com.ixrolix.NaatandQawali;

import static com.ixrolix.NaatandQawali.TestSupport.cache;
import static com.ixrolix.NaatandQawali.TestSupport.catalogue;
import static com.ixrolix.NaatandQawali.TestSupport.server;
import static com.ixrolix.NaatandQawali.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.utils.CallServiceAsyncTask;
import com.ixrolix.NaatandQawali.utils.Constant;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the catalogue from the cache, its refresh, its taps and the rows screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity start(JSONObject payload) {
        server();
        // Clearing the static list first makes the wait below pass only once this payload has been
        // loaded, not on a list left over from an earlier test or an earlier start() in the same
        // test.
        AllElementsActivity.completeDataList = null;
        cache(payload.toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // until polls the condition, so the activity's background loading of the cached catalogue
        // has finished before any assertion runs.
        until(() -> AllElementsActivity.completeDataList != null);
        return home;
    }

    /**
     * The settings object nested in the payload. Tests edit it in place before start(), so the
     * edits are part of the cached string.
     */
    private static JSONObject details(JSONObject payload) throws Exception {
        return payload.getJSONObject("App_Details");
    }

    /** Lays the list out around the adapter position and returns that row's view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind the row. Measuring and laying out at the list's current
        // size makes it bind the target position. A row that was not bound gives a null holder
        // here, and the test then fails with a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView homeList(HomeActivity home) {
        return home.findViewById(R.id.homeScreenList);
    }

    /** The first card of the home row at this position (slider, recently added or pro_type 3). */
    private static View firstCard(HomeActivity home, int rowPosition) {
        // row() is applied twice. It first finds the outer home row, then the first card inside
        // that row's own horizontal rowList.
        return row(row(homeList(home), rowPosition).findViewById(R.id.rowList), 0);
    }

    private static List<Integer> rowTypes(HomeActivity home) {
        // One view type per adapter position. Tests compare this sequence against expected layouts
        // such as 0,1,2,3,4,4,4.
        RecyclerView.Adapter<?> adapter = homeList(home).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    private static Intent started(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen opened and not one already checked.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** With video_results_from "1" an item opens its video, or its YouTube listing. */
    private static void assertOpens(Categories_Model item, Intent intent) {
        // Single-video items carry their video address in the videoId extra. All other items carry
        // their item id in the ItemID extra.
        if (item.getIs_singal_video().equals("1")) {
            assertEquals(item.getSingle_video_url(), intent.getStringExtra("videoId"));
        } else {
            assertEquals(item.getItem_ID(), intent.getStringExtra("ItemID"));
        }
    }

    @Test
    public void showsTheCachedCatalogueAsItsGrid() throws Exception {
        JSONObject payload = catalogue();
        // A cat_show of "3" caps the grid at three cells, so exactly three type-4 entries follow
        // the heading.
        details(payload).put("cat_show", "3");
        HomeActivity home = start(payload);
        List<Integer> types = rowTypes(home);
        // slider, recently added, pro_type 3 row, grid heading, then at most cat_show cells
        assertEquals(List.of(0, 1, 2, 3, 4, 4, 4), types);
        assertEquals("Recently Added", ((TextView) row(homeList(home), 1).findViewById(R.id.rowTitle)).getText().toString());
        assertEquals("All Categories", ((TextView) row(homeList(home), 3)).getText().toString());
        assertTrue(home.findViewById(R.id.btnRows).isEnabled());
    }

    @Test
    public void rowsFollowThePayloadsFlags() throws Exception {
        JSONObject payload = catalogue();
        // Turning the slider off and blanking the first section title removes types 0 and 1, so
        // the pro_type 3 row and the grid heading come first.
        details(payload).put("top_slider", "0").put("section1_title", "");
        assertEquals(List.of(2, 3), rowTypes(start(payload)).subList(0, 2));

        // Audience Network mode with a native id: a placeholder row after every 24 cells.
        payload = catalogue();
        // A cat_show of "150" is high enough that the cap does not hide any of the added cells.
        details(payload).put("ads_by", "1").put("fb_nati_id", "fb-native").put("cat_show", "150");
        JSONArray categories = payload.getJSONArray("Categories");
        JSONObject cell = categories.getJSONObject(10);
        // Thirty copies of cell 10, each with a distinct item_ID, push the grid past 24 cells so
        // one placeholder row is due.
        for (int i = 0; i < 30; i++) {
            categories.put(new JSONObject(cell.toString()).put("item_ID", "copy" + i));
        }
        List<Integer> types = rowTypes(start(payload));
        int firstCell = types.indexOf(4);
        // The placeholder (type 9) sits exactly 24 positions after the first cell. The count of
        // one below shows the grid stays under 48 cells.
        assertEquals(Integer.valueOf(9), types.get(firstCell + 24));
        assertEquals(1, types.stream().filter(t -> t == 9).count());
    }

    @Test
    public void anInactiveAnswerShowsTheWaitingTextAndABadPayloadTheCloseAlert() throws Exception {
        HomeActivity home = start(catalogue());
        JSONObject inactive = catalogue();
        details(inactive).put("active", "0");
        // changeState hands the payload to the listener as an API answer with code "1". An active
        // value of "0" swaps the list for the waiting text.
        CallBackOfAPIsListener.getInstance().changeState(inactive.toString(), "1");
        assertEquals("Data will be shown soon..", ((TextView) home.findViewById(R.id.notextfound)).getText().toString());
        assertEquals(View.GONE, homeList(home).getVisibility());

        JSONObject broken = catalogue();
        // Dropping the name of the first category makes the payload unreadable, which brings up
        // the close alert instead of the grid.
        broken.getJSONArray("Categories").getJSONObject(0).remove("name");
        home = start(broken);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We're Facing Issue Right Now. It will be fix soon.", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // home was reassigned above, so it is not effectively final. The lambda needs this final
        // copy.
        HomeActivity closing = home;
        until(closing::isFinishing);
    }

    @Test
    public void theNewVersionAndUpdateDialogsOpenTheirStorePages() throws Exception {
        JSONObject payload = catalogue();
        // Turning if_latest_app on with another package, and raising app_version_code, brings up
        // both the new-app dialog and the update dialog. Each dialog has its own btnok, told apart
        // by its label.
        details(payload).put("if_latest_app", "1").put("pkg_latest_app", "com.example.newer").put("app_version_code", "2.0");
        HomeActivity home = start(payload);
        List<Button> buttons = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            buttons.add(dialog.findViewById(R.id.btnok));
        }
        Button install = buttons.stream().filter(b -> b.getText().toString().equals("Install App")).findFirst().get();
        install.performClick();
        // Install opens the store page of pkg_latest_app. Update, below, opens the store page of
        // this app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newer", started(home).getDataString());

        buttons.stream().filter(b -> b.getText().toString().equals("Update")).findFirst().get().performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), started(home).getDataString());
    }

    @Test
    public void aFailedRefreshKeepsTheCacheAndACatalogueAnswerReplacesIt() throws Exception {
        JSONObject payload = catalogue();
        details(payload).put("section3_title", "Cached");
        HomeActivity home = start(payload);
        // The hidden address stays hidden, so the refresh fails and the cached grid stays.
        until(() -> home.findViewById(R.id.avi).getVisibility() == View.GONE);
        assertEquals("Cached", ((TextView) row(homeList(home), 3)).getText().toString());

        // Runs the service task directly against the stub catalogue endpoint with code "1". The
        // toast shows its answer was applied to the screen.
        new CallServiceAsyncTask(new ArrayList<NameValuePair>(), "1").execute(server().baseUrl() + "catalogue");
        until(() -> "Data has been refreshed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("All Categories", ((TextView) row(homeList(home), 3)).getText().toString());
        DatabaseHandler db = new DatabaseHandler(home);
        // The fresh answer replaced the stored data, leaving exactly one entry in the database.
        assertEquals(1, db.getAllCategories().size());
        db.close();
    }

    @Test
    public void aRefreshRebuildsTheGridWhenItsNativeAdsFailAsTheCachedOnesDid() throws Exception {
        JSONObject payload = catalogue();
        // Setting adm_app_id makes the grid ask for native ads. The refresh must rebuild the grid
        // even when those ads fail, as they did for the cached grid.
        details(payload).put("adm_app_id", "app-id").put("section3_title", "Cached");
        HomeActivity home = start(payload);
        until(() -> homeList(home).getAdapter() != null);
        assertEquals("Cached", ((TextView) row(homeList(home), 3)).getText().toString());

        details(payload).put("section3_title", "Fresh");
        CallBackOfAPIsListener.getInstance().changeState(payload.toString(), "1");
        // Polls with fresh layouts until the heading from the new payload shows, and then checks
        // that no dialog was left open.
        until(() -> "Fresh".equals(((TextView) row(homeList(home), 3)).getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachRowsCardOpensItsOwnItem() throws Exception {
        HomeActivity home = start(catalogue());
        // Row 1 (recently added) is backed by completeDataListNew. Row 2 (pro_type 3) is backed by
        // completeDataListViews.
        firstCard(home, 1).performClick();
        assertOpens(AllElementsActivity.completeDataListNew.get(0), started(home));

        firstCard(home, 2).performClick();
        assertOpens(AllElementsActivity.completeDataListViews.get(0), started(home));
    }

    @Test
    public void aGridCellOpensItsItemThroughEveryAdPath() throws Exception {
        // Each ads_by value takes a different ad path before the item opens. The wait uses peek,
        // which does not consume the intent, because the open can come later than the click.
        for (String adsBy : new String[]{"0", "1", "3"}) {
            JSONObject payload = catalogue();
            details(payload).put("ads_by", adsBy);
            HomeActivity home = start(payload);
            int cell = rowTypes(home).indexOf(4);
            row(homeList(home), cell).performClick();
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            // The adapter position of the cell is used directly as its index in completeDataList,
            // so this check relies on the two sharing positions.
            assertOpens(AllElementsActivity.completeDataList.get(cell), started(home));
        }
    }

    @Test
    public void aRedirectItemOpensItsStorePage() throws Exception {
        JSONObject payload = catalogue();
        JSONObject item = payload.getJSONArray("Categories").getJSONObject(10);
        // A sortOrder of "1" puts this redirect item in the first grid cell, which the tap below
        // hits.
        item.put("isRedirect", "1").put("redirection_package", "com.example.other").put("sortOrder", "1");
        HomeActivity home = start(payload);
        row(homeList(home), rowTypes(home).indexOf(4)).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.other", started(home).getDataString());
    }

    @Test
    public void sliderCardsAndViewAllOpenTheirScreens() throws Exception {
        HomeActivity home = start(catalogue());
        RecyclerView slider = row(homeList(home), 0).findViewById(R.id.rowList);
        // random_categories changes where slider cards lead. Both values are run over every card,
        // and each card is checked by its shown name.
        for (String random : new String[]{"1", "0"}) {
            AllElementsActivity.random_categories = random;
            for (int i = 0; i < slider.getAdapter().getItemCount(); i++) {
                String name = ((TextView) row(slider, i).findViewById(R.id.itemName)).getText().toString();
                row(slider, i).performClick();
                Intent intent = started(home);
                // The app-link card opens its store page whatever the random_categories setting
                // is.
                if (name.equals("Naat Player")) {
                    assertEquals("http://play.google.com/store/apps/details?id=com.example.naatplayer", intent.getDataString());
                } else if (random.equals("0")) {
                    assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(name, intent.getStringExtra("movieName"));
                } else if (name.equals("Naat Sharif Playlist")) {
                    assertEquals(GenreVideosActivity.class.getName(), intent.getComponent().getClassName());
                } else {
                    assertEquals(VideoInfoActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(name, intent.getStringExtra("movieName"));
                }
            }
        }

        // View all on the recently added row opens the genre listing titled "Recently Added". On
        // the pro_type 3 row it opens the all-genres screen.
        row(homeList(home), 1).findViewById(R.id.rowViewAll).performClick();
        Intent recently = started(home);
        assertEquals(GenreVideosActivity.class.getName(), recently.getComponent().getClassName());
        assertEquals("Recently Added", recently.getStringExtra("genreMovie"));
        row(homeList(home), 2).findViewById(R.id.rowViewAll).performClick();
        assertEquals(AllGenreMoviesActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** Switches the home to its rows screen and waits for the rows. */
    private static void showRows(HomeActivity home) {
        // The home's intent must carry a non-empty data extra before the rows button is pressed.
        assertFalse(home.getIntent().getStringExtra("data").isEmpty());
        home.findViewById(R.id.btnRows).performClick();
        // Waits for the rows screen's own static list and for at least one row in the adapter.
        until(() -> MainActivity.completeDataList != null && homeList(home).getAdapter() != null
                && homeList(home).getAdapter().getItemCount() > 0);
    }

    @Test
    public void theRowsTabShowsThePayloadsRowsAndViewAll() throws Exception {
        JSONObject payload = catalogue();
        // The Comedy item plays naatvid0008; its slider address is another field.
        payload.getJSONArray("Categories").getJSONObject(10).put("singal_slider_video_url", "slidervid01");
        HomeActivity home = start(payload);
        showRows(home);
        // slider, heading, new, featured, comedy, crime, action
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6), rowTypes(home));

        View comedy = row(homeList(home), 4);
        assertEquals("Comedy", ((TextView) comedy.findViewById(R.id.rowTitle)).getText().toString());
        comedy.findViewById(R.id.rowViewAll).performClick();
        Intent intent = started(home);
        assertEquals(VideosAllActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start without running it, so the screen is built from the
        // recorded intent.
        VideosAllActivity all = Robolectric.buildActivity(VideosAllActivity.class, intent).setup().get();
        assertEquals("Comedy", ((TextView) all.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(1, ((RecyclerView) all.findViewById(R.id.trendingList)).getAdapter().getItemCount());
        // Constant.commonCatArrayList is the static list the view-all screen was handed. Its first
        // item keeps the single video address.
        assertEquals("naatvid0008", Constant.commonCatArrayList.get(0).getSingle_video_url());
    }

    @Test
    public void aRowsSliderCardIsRecordedByTheRowsScreen() throws Exception {
        HomeActivity home = start(catalogue());
        showRows(home);
        RecyclerView slider = row(homeList(home), 0).findViewById(R.id.rowList);
        // app link, playlist and single movie cards alike
        for (int i = 0; i < slider.getAdapter().getItemCount(); i++) {
            row(slider, i).performClick();
            // clickedPosition is a private field of the fragment in homeContainer, read by
            // reflection after each tap.
            Object rows = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
            assertEquals(Integer.valueOf(i), ReflectionHelpers.getField(rows, "clickedPosition"));
        }
        // No activity was started by any slider tap. The rows screen only records which card was
        // clicked.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
