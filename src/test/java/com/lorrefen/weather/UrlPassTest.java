/*
 * Checks, without starting the stub server, that GetUrl returns the current-weather query for
 * gurgaon and leaves the same string in the url field.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlPassTest {

    @Test
    public void getUrlReturnsAndKeepsTheCurrentWeatherQueryForGurgaon() {
        UrlPass pass = new UrlPass();
        String expected = "http://api.openweathermap.org/data/2.5/weather?q=gurgaon&APPID=YOUR_OPENWEATHERMAP_APPID";
        assertEquals(expected, pass.GetUrl());
        assertEquals(expected, pass.url);
    }
}
