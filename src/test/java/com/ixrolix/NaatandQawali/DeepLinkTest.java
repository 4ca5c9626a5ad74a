/*
 * Robolectric tests for FirstInfoScreen, the screen that a link carrying an item id opens, and for
 * push token registration, the home's disclaimer button and CallServiceAsyncTask itself. Deep link
 * tests start the screen with a getID extra and wait for its retry alert after its first request
 * fails. They then hand it a catalogue answer themselves, either by running a CallServiceAsyncTask
 * against the test server or by calling CallBackOfAPIsListener.changeState directly, and read the
 * Intent it starts as it finishes. The @Before reset matters because the screen reads the static
 * AllElementsActivity lists that other tests leave filled.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.showdirect.FirstInfoScreen;
import com.ixrolix.NaatandQawali.utils.CallServiceAsyncTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The deep link (FirstInfoScreen), push token registration and the disclaimer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The alert message shown when the screen's request fails; alert() waits for this exact text.
     */
    private static final String TRY_AGAIN = "Please Try Again, We're Facing Issue Right Now.";

    @Before
    public void firstRun() {
        // The deep link is the first thing the app runs: the home has filled nothing.
        AllElementsActivity.completeDataList = null;
        AllElementsActivity.completeDataListNew = null;
        AllElementsActivity.completeDataListViews = null;
    }

    /**
     * Starts the deep link for this item, as a link does, checking its loading indicator once
     * created (before any answer can reach the main looper).
     */
    private static FirstInfoScreen open(String id, int indicatorOnCreate) {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), FirstInfoScreen.class).putExtra("getID", id);
        // Only create runs at first, so the indicator is read before start and resume could let
        // any answer arrive.
        ActivityController<FirstInfoScreen> c = Robolectric.buildActivity(FirstInfoScreen.class, link).create();
        // The indicator is expected to be VISIBLE when online and GONE when the network is off, as
        // the two callers pass.
        assertEquals(indicatorOnCreate, indicator(c.get()));
        return c.start().postCreate(null).resume().visible().get();
    }

    /** Waits for the screen's alert and checks its message and buttons. */
    private static AlertDialog alert(String message) {
        // The wait also checks the message, because a new alert can replace an older one that has
        // different text.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        return dialog;
    }

    private static int indicator(FirstInfoScreen screen) {
        return screen.findViewById(R.id.avi).getVisibility();
    }

    /** Opens the screen and lets its request to the hidden address fail. */
    private static FirstInfoScreen openAndFail(String id) {
        FirstInfoScreen screen = open(id, View.VISIBLE);
        alert(TRY_AGAIN);
        assertEquals(View.GONE, indicator(screen));
        return screen;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Collects the text of every TextView under the view, depth first, so the whole disclaimer
        // can be searched as one string.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void deepLinkLoadsThenOffersRetryWhenItsRequestFailsAndCancelCloses() {
        FirstInfoScreen screen = openAndFail("4");
        // The failure alone does not close the screen; only Cancel does.
        assertFalse(screen.isFinishing());
        alert(TRY_AGAIN).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(screen::isFinishing);
    }

    @Test
    public void deepLinkWithoutNetworkAsksToConnectAndRetriesOnceConnected() {
        network(false);
        FirstInfoScreen screen = open("4", View.GONE);
        AlertDialog first = alert("Please Connect The Internet");

        // Retry still offline asks again; once online it makes the request, which fails.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry replaces the alert with a new one, so waiting for a different object avoids
        // matching the old alert's message again.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        alert("Please Connect The Internet");
        // Once online, the next Retry makes the request, which fails and shows the try-again alert
        // instead.
        network(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alert(TRY_AGAIN);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deepLinkOpensTheLinkedItemWhoseInfoScreenShowsItsListsOnAFirstRun() {
        FirstInfoScreen screen = openAndFail("7");
        // The screen's request answered with the catalogue, as its task hands it on.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("itemId", "7"));
        // The task's answer of type "1" reaches the screen through the shared
        // CallBackOfAPIsListener, which the screen takes as its catalogue.
        new CallServiceAsyncTask(params, "1").execute(server().baseUrl() + "catalogue");
        until(screen::isFinishing);

        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("7", info.getStringExtra("ItemID"));
        assertEquals("Qawali Mehfil Collection", info.getStringExtra("movieName"));
        // stub-key is the catalogue's key, passed on as APPYTKEY.
        assertEquals("stub-key", info.getStringExtra("APPYTKEY"));

        VideoInfoActivity shown = Robolectric.buildActivity(VideoInfoActivity.class, info).setup().get();
        RecyclerView related = shown.findViewById(R.id.moreMoviesList);
        RecyclerView recently = shown.findViewById(R.id.recentlyMoviesList);
        // The screen starts loading its lists 20 ms after its creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Both lists are filled later, so their counts are read only once both adapters exist.
        until(() -> related.getAdapter() != null && recently.getAdapter() != null);
        // Musical items 1, 2, 4 and 7 are related; trending items 4, 5 and 6 are recent.
        assertEquals(4, related.getAdapter().getItemCount());
        assertEquals(3, recently.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.recentlyAddedLayout).getVisibility());
    }

    @Test
    public void deepLinkKeepsOnlyTheTypesItsSettingAllowsAndOpensTheFirstWhenTheLinkedOneIsOut() throws Exception {
        FirstInfoScreen screen = openAndFail("12");
        JSONObject payload = catalogue();
        // The setting travels inside the answer itself, because the screen reads its settings from
        // the catalogue it receives.
        payload.getJSONObject("App_Details").put("video_results_from", "2");
        // Item 12 is of type 2, which "2" leaves out.
        CallBackOfAPIsListener.getInstance().changeState(payload.toString(), "1");
        until(screen::isFinishing);

        List<String> types = new ArrayList<>();
        for (Categories_Model item : FirstInfoScreen.completeDataList) {
            types.add(item.getPro_type());
        }
        // All six kept items are pro_type 1. The linked item is not among them, so the first kept
        // one is opened instead.
        assertEquals(6, types.size());
        assertEquals(types.size(), Collections.frequency(types, "1"));
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstInfoScreen.completeDataList.get(0).getItem_ID(), info.getStringExtra("ItemID"));
    }

    @Test
    public void deepLinkPutsARedirectItemWhoseServerIndexIsPastTheKeptItemsAtTheEnd() throws Exception {
        FirstInfoScreen screen = openAndFail("14");
        JSONObject payload = catalogue();
        // Item 14 is last of 14 on the server, and the two pro_type 3 items before it are left out.
        payload.getJSONArray("Categories").getJSONObject(13).put("isRedirect", "1");
        CallBackOfAPIsListener.getInstance().changeState(payload.toString(), "1");
        until(screen::isFinishing);
        // The redirect item is still opened by its id, placed after the kept items rather than at
        // its server index.
        assertEquals("14", shadowOf(screen).getNextStartedActivity().getStringExtra("ItemID"));
    }

    @Test
    public void tokenRefreshRegistersTheInstanceToken() {
        server();
        // onTokenRefresh is called directly, and the token must then appear among the server's
        // registrations.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        until(() -> server().registrations().contains(token));
    }

    @Test
    public void homeDisclaimerButtonOpensTheDisclaimerText() throws Exception {
        server();
        cache(catalogue().toString());
        // The same cached-catalogue load as BrowseTest's home helper, written inline.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> AllElementsActivity.completeDataList != null);
        home.findViewById(R.id.btnDisclaimer).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, next).setup().get();
        String shown = String.join("\n", texts(disclaimer.getWindow().getDecorView()));
        assertTrue(shown.contains("Disclaimer"));
        assertTrue(shown.contains("It does not host any videos"));
    }

    @Test
    public void requestTaskHandsOnServerTimeOutOnFailuresAndPostsItsParamsAsAForm() throws Exception {
        List<String> answers = new ArrayList<>();
        CallBackOfAPIsListener.getInstance().setListener((result, type) -> answers.add(type + ":" + result));
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("regId", "form token/é&x"));

        // A null URL fails before any connection is made and still answers Server Time Out.
        new CallServiceAsyncTask(params, "1").execute((String) null);
        until(() -> answers.size() == 1);
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        URI base = URI.create(server().baseUrl());
        new CallServiceAsyncTask(params, "2").execute(new URI("http", null, base.getHost(), closed, "/catalogue", null, null).toString());
        until(() -> answers.size() == 2);
        // An unknown path also maps to Server Time Out.
        new CallServiceAsyncTask(params, "3").execute(server().baseUrl() + "missing");
        until(() -> answers.size() == 3);
        // register answers OK; trim allows for a trailing newline in the body.
        new CallServiceAsyncTask(params, "4").execute(server().baseUrl() + "register");
        until(() -> answers.size() == 4);

        assertEquals("1:Server Time Out", answers.get(0));
        assertEquals("2:Server Time Out", answers.get(1));
        assertEquals("3:Server Time Out", answers.get(2));
        assertEquals("4:OK", answers.get(3).trim());
        // The space, slash, accent and ampersand must arrive intact, which shows the params are
        // posted form-encoded.
        assertTrue(server().registrations().contains("form token/é&x"));
    }
}
