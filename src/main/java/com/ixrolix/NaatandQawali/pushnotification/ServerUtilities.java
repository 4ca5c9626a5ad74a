package com.ixrolix.NaatandQawali.pushnotification;

import android.content.Context;
import android.util.Log;

import com.ixrolix.NaatandQawali.connections.URLS;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the device's push token with the app's server (URLS.REGISTER_URL).
 */
public class ServerUtilities {

    private static final String TAG = "ServerUtilities";
    private static final int TIMEOUT_MS = 15000;

    /**
     * POSTs regId=token, form-encoded. Runs on the caller's thread, so call it off the main
     * thread. A failure is logged and dropped; the next token refresh tries again.
     */
    public static void register(Context context, String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(URLS.REGISTER_URL).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(("regId=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")).getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                Log.w(TAG, "Token registration answered " + code);
            }
        } catch (IOException e) {
            Log.w(TAG, "Token registration failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
