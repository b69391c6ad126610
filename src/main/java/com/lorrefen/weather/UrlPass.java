/*
 * Returns a fixed weather query address for one city, also storing it in url.
 */
package com.lorrefen.weather;

public class UrlPass extends MainActivity {
    String url;

    public String GetUrl() {
        url = "http://api.openweathermap.org/data/2.5/weather?q=gurgaon&APPID=YOUR_OPENWEATHERMAP_APPID";
        return url;
    }
}
