/*
 * Provides the HTTP fetch that every loader shares. It opens the URL, passes the response stream
 * to a HandleStream callback and returns what the callback produced; it also URL-encodes single
 * values.
 */
package com.vs.data.util;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class ControlCommonLoadData {
    private ControlCommonLoadData() {
    }

    /**
     * Any failure gives null: a malformed URL, an HTTP error or an exception thrown by the
     * callback. Each failure is printed, and an opened connection is disconnected in every case.
     */
    static <T> T loadData(String urlText, HandleStream<T> handleStream) {
        System.out.println(urlText);
        HttpURLConnection urlConnection = null;
        T result = null;
        try {
            final URL url = new URL(urlText);
            urlConnection = (HttpURLConnection) url.openConnection();
            try (final InputStream in = urlConnection.getInputStream()) {
                result = handleStream.handle(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Falls back to the raw, unencoded value if the UTF-8 encoding is reported unsupported.
     */
    static String encode(String val) {
        try {
            return URLEncoder.encode(val, ConstDataDefaults.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return val;
        }
    }
}
