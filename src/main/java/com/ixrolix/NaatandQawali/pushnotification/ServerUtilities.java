/*
 * Sends the device's push token to the registration address in URLS, using GetWebService.open for
 * a form-encoded POST. Only the status code is checked; the response body is never read.
 */
package com.ixrolix.NaatandQawali.pushnotification;

import android.content.Context;
import android.util.Log;

import com.ixrolix.NaatandQawali.connections.URLS;
import com.ixrolix.NaatandQawali.webservice.GetWebService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Registers the device's push token with the app's server (URLS.REGISTER_URL).
 */
public class ServerUtilities {

    private static final String TAG = "ServerUtilities";

    /**
     * POSTs regId=token, form-encoded. Runs on the caller's thread, so call it off the main
     * thread. A failure is logged and dropped; the next token refresh tries again.
     */
    public static void register(Context context, String token) {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("regId", token));
        HttpURLConnection connection = null;
        try {
            connection = GetWebService.open(URLS.REGISTER_URL, params);
            int code = connection.getResponseCode();
            // Any status outside 200–299 counts as a refusal. For example, 201 passes silently
            // while 404 or 500 is logged.
            if (code < 200 || code > 299) {
                Log.w(TAG, "Token registration answered " + code);
            }
        } catch (IOException e) {
            Log.w(TAG, "Token registration failed", e);
        } finally {
            // Runs on success and on failure alike, so the connection is always disconnected once
            // open has returned one.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
