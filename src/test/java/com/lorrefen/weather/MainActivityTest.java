/*
 * Drives MainActivity as a user would: types a city, taps the button, checks the Intent it starts,
 * then opens WeatherInfo from that Intent against the stub server and checks that the city's
 * forecast arrives.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void typedCityReachesWeatherInfoAndFindsItsForecast() throws Exception {
        Stand.start();
        // A space and a non-ASCII letter must both survive the query.
        for (String city : new String[] {"New York", "Zürich"}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.editText)).setText(city);
            activity.findViewById(R.id.button).performClick();

            // Robolectric records the Intent instead of launching it, so the test starts
            // WeatherInfo itself from this Intent.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WeatherInfo.class.getName(), next.getComponent().getClassName());
            assertEquals(city, next.getStringExtra("key"));
            WeatherInfo forecast = Stand.open(WeatherInfo.class, next);
            // Seven rows show that the city's forecast was found, so the typed name reached the
            // stub intact.
            assertEquals(7, ((ListView) forecast.findViewById(R.id.WeatherListView)).getAdapter().getCount());
        }
    }
}
