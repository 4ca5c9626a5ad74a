package com.ixrolix.NaatandQawali.utils;

import android.os.AsyncTask;

import com.ixrolix.NaatandQawali.listeners.CallBackOfAPIsListener;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * POSTs the params form-encoded to the url given to execute() and hands the body, tagged with
 * type, to CallBackOfAPIsListener on the main thread. A failed request (a null or bad url, a
 * network error, a timeout or a non-2xx answer) hands on "Server Time Out" instead.
 */
public class CallServiceAsyncTask extends AsyncTask<String, Void, String> {

    private static final String FAILURE = "Server Time Out";
    private static final int TIMEOUT_MS = 15000;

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
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            byte[] form = encode(params).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form);
            out.close();

            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                return FAILURE;
            }
            return read(connection.getInputStream());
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
        CallBackOfAPIsListener.getInstance().changeState(result, type);
    }

    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            form.append('=');
            form.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
