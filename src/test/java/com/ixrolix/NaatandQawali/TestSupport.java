/*
 * Shared helpers for one stub server per run: server, cache and network change static, database
 * and device state, while until alternates draining the main looper with short sleeps so work from
 * other threads can post back.
 */
package com.ixrolix.NaatandQawali;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixrolix.NaatandQawali.connections.URLS;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.models.Categories;
import com.ixrolix.NaatandQawali.utils.Constant;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests share: the stub server with the app's settings pointed at it, the catalogue
 * payload of stubs/data (edited per test) put into the app's cache, the device's network, and
 * waiting for background work while the main looper runs.
 */
final class TestSupport {

    /**
     * Created once and never stopped here, so every test in the JVM shares it.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stub server once and points Constant.apiUrl and URLS at it. */
    static StubServer server() {
        // Only the first call starts a server; every call still reassigns the three URLs, undoing
        // changes other code made to those static fields.
        if (server == null) {
            server = StubServer.start(0);
        }
        Constant.apiUrl = server.baseUrl() + "youtube/v3/";
        URLS.IMAGE_URL = server.baseUrl() + "images/";
        URLS.REGISTER_URL = server.baseUrl() + "register";
        return server;
    }

    /** The stubs/data catalogue as JSON, to edit before caching it. */
    static JSONObject catalogue() throws Exception {
        // A new object each call, so one test's edits don't carry into the next.
        return new JSONObject(StubServer.catalogue());
    }

    /** Replaces the app's cached payload with this one. */
    static void cache(String payload) {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.deleteCategories();
        db.addCategories(new Categories(payload));
        db.close();
    }

    /** Connects the device's active network, or takes it down. */
    static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type stays WIFI, subtype 0 and available true either way; only the detailed and plain
        // states follow connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the check lets posted callbacks run first; a condition already true
            // returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                // Sleeping 20 ms lets other threads post work; the ten-second deadline allows at
                // most about 500 rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
