/*
 * Makes HTTP requests with HttpURLConnection; open is shared by this class's callWebService,
 * CallServiceAsyncTask and ServerUtilities. open sets timeouts, and when params is not null it
 * writes the form-encoded body before returning; the caller's getResponseCode then waits for the
 * answer. read drains a stream into a UTF-8 string. Callers must disconnect the connection that
 * open returns.
 */
package com.ixrolix.NaatandQawali.webservice;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a body: GET when there are no params, else a form-encoded POST.
 */
public class GetWebService {

    /**
     * 15 seconds, applied separately to connecting and to each read, so one request can take
     * longer than 15 seconds in total.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Returns the body of the answer, whatever its status. A request that cannot be made or read
     * gives "", so the listing goes on to YoutubeSearch, which repeats the request and reports
     * the failure in its Error.
     */
    public String callWebService(String url, ArrayList<NameValuePair> params) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = open(url, params);
            int code = connection.getResponseCode();
            // A non-2xx answer still returns its body, read from the error stream. getErrorStream
            // can be null when the server sent no body, which gives "".
            InputStream in = (code >= 200 && code <= 299) ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? "" : read(in);
        } catch (IOException e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Opens a request to url: a GET when params is null, else a form-encoded POST of params.
     */
    public static HttpURLConnection open(String url, List<NameValuePair> params) throws IOException {
        // A null or malformed url throws MalformedURLException here, which callers see as an
        // IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (params != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Opening the output stream starts the connection, so the method, doOutput and headers
            // must be set before this line.
            OutputStream out = connection.getOutputStream();
            out.write(encode(params).getBytes("UTF-8"));
            out.close();
        }
        return connection;
    }

    /**
     * Joins the pairs in list order. For example, the pairs (regId, "a b") and (x, null) give
     * "regId=a+b&x=", because URLEncoder turns a space into '+' and a null value is sent as empty.
     */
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

    /** The whole stream as UTF-8 text; closes it. */
    public static String read(InputStream in) throws IOException {
        // Collects the whole body in memory in 4096-byte chunks; the bytes are only decoded as
        // UTF-8 at the end, so a character split across two chunks still decodes correctly.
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
