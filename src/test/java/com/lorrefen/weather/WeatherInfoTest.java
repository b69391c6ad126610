/*
 * Opens WeatherInfo for a city through the stub server and reads its forecast list: day names,
 * temperatures in both scales, humidity, description and the downloaded icon. It also checks the
 * humidity shown on later days and that an unknown city brings up the Failure screen.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest {

    @Before
    public void stand() throws Exception {
        Stand.start();
    }

    static ListView forecast(String city) throws Exception {
        return Stand.open(WeatherInfo.class, new Intent().putExtra("key", city)).findViewById(R.id.WeatherListView);
    }

    static String text(ListView list, int position, int id) {
        // getView with a null convertView inflates a fresh row for the position, so rows can be
        // read without the list being laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsSevenDaysFromTodayInCelsiusAndFahrenheitWithTheirIcons() throws Exception {
        ListView list = forecast("gurgaon");

        assertEquals(7, list.getAdapter().getCount());
        Calendar day = Calendar.getInstance();
        assertEquals("Today", text(list, 0, R.id.txt_day));
        // Each later row names the weekday i days after today, in its long English form.
        for (int i = 1; i < 7; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            assertEquals(day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US), text(list, i, R.id.txt_day));
        }
        // 27.0°C × 9/5 + 32 = 80.6, shown as 80.60°F with two decimals.
        assertEquals("Temperature :27.0°C/80.60°F", text(list, 0, R.id.txt_temperature));
        assertEquals("Humidity:40.0", text(list, 0, R.id.txt_humidity));
        assertEquals("clear sky", text(list, 0, R.id.txt_season));

        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.img_wheather);
        assertEquals(R.drawable.loader, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The row first shows the loader while the icon downloads on a background thread, so the
        // main looper is pumped until the drawable changes.
        Stand.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.loader);
        assertEquals(50, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void zeroHumidityFallsBackToTheFirstDayThenTo68() throws Exception {
        assertEquals("Humidity:40.0", text(forecast("Gurgaon"), 2, R.id.txt_humidity));
        assertEquals("Humidity:68.0", text(forecast("Zürich"), 1, R.id.txt_humidity));
    }

    @Test
    public void unknownCityOpensFailureInsteadOfTheList() throws Exception {
        WeatherInfo activity = Stand.open(WeatherInfo.class, new Intent().putExtra("key", "Atlantis"));

        // When the stub answers 404, no adapter is set and Failure is started instead.
        assertNull(((ListView) activity.findViewById(R.id.WeatherListView)).getAdapter());
        assertEquals(Failure.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
