package com.lorrefen.weather;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes an HTTP call and returns the response body, or null when no answer can be had.
 */
public class ServiceHandler {

    /**
     * Method 1 is GET, the only one called. The body is returned whatever the HTTP status, since
     * the weather server answers an unknown city with 404 and a JSON body whose "cod" says so.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // For codes 400 and up getInputStream throws, so the error body is read instead.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets its newline back, so the body always ends with one.
                response.append(line).append('\n');
            }
            reader.close();
            return response.toString();
        } catch (IOException e) {
            Log.e("ServiceHandler", "No answer from " + url, e);
            // A refused or failed connection ends here as null, which callers must check.
            return null;
        }
    }
}
