/*
 * Runs one POST (or GET, when params is null) through GetWebService on AsyncTask's background
 * thread. The result string goes to the CallBackOfAPIsListener singleton, tagged with the type
 * passed to the constructor, so the listener can tell which request answered. Every failure
 * becomes the same FAILURE text, so receivers cannot tell the causes apart.
 */
package com.ixrolix.NaatandQawali.utils;

import android.os.AsyncTask;

import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;
import com.ixrolix.NaatandQawali.webservice.GetWebService;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * POSTs the params form-encoded to the url given to execute() and hands the body, tagged with
 * type, to CallBackOfAPIsListener on the main thread. A failed request (a null or bad url, a
 * network error, a timeout or a non-2xx answer) hands on "Server Time Out" instead.
 */
public class CallServiceAsyncTask extends AsyncTask<String, Void, String> {

    private static final String FAILURE = "Server Time Out";

    private final List<NameValuePair> params;
    private final String type;

    public CallServiceAsyncTask(List<NameValuePair> params, String type) {
        this.params = params;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first url passed to execute() is used. A null url makes new URL throw
            // MalformedURLException, which is an IOException and so ends in the FAILURE branch
            // below.
            connection = GetWebService.open(urls[0], params);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                return FAILURE;
            }
            // GetWebService.read closes the stream; the finally block below then disconnects the
            // connection.
            return GetWebService.read(connection.getInputStream());
        } catch (IOException e) {
            return FAILURE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, so changeState is always called there, with
        // either the body or FAILURE.
        CallBackOfAPIsListener.getInstance().changeState(result, type);
    }
}
