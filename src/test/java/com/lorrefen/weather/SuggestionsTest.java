/*
 * Tests the advice that Suggestions shows for a wheater: the sky image and text chosen by
 * description, the items chosen by temperature band, and the water advice chosen by humidity. One
 * test reaches Suggestions by tapping a forecast day in WeatherInfo.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.weather.models.wheater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    /**
     * Builds a wheater with only the three fields that Suggestions is tested on, and starts the
     * activity with it in the "wheater" extra.
     */
    static Suggestions advise(String description, double temperature, double humidity) {
        wheater wh = new wheater();
        wh.description = description;
        wh.temperature = temperature;
        wh.humidity = humidity;
        return Robolectric.buildActivity(Suggestions.class, new Intent().putExtra("wheater", wh)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(Activity activity, int id) {
        // Robolectric's drawable shadow reports the resource id a drawable was loaded from, so
        // images are compared as R ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedForecastDayGetsItsAdvice() throws Exception {
        Stand.start();
        WeatherInfo forecast = Stand.open(WeatherInfo.class, new Intent().putExtra("key", "Gurgaon"));
        ListView list = forecast.findViewById(R.id.WeatherListView);
        // A click at position 0 with no view and id 0 is enough for WeatherInfo's item listener to
        // start Suggestions for the first day.
        list.performItemClick(null, 0, 0);

        Intent next = shadowOf(forecast).getNextStartedActivity();
        assertEquals(Suggestions.class.getName(), next.getComponent().getClassName());
        Suggestions activity = Robolectric.buildActivity(Suggestions.class, next).setup().get();
        assertEquals(" The sky is clear,no sign of clouds.", text(activity, R.id.textView3));
        assertEquals(R.drawable.clear, image(activity, R.id.imageView2));
        assertEquals(R.mipmap.umb, image(activity, R.id.imageView4));
    }

    @Test
    public void descriptionAndTemperatureBandChooseTheBlock() {
        // Each row holds a description, a temperature, the expected imageView2, imageView4 and
        // imageView5 resources, and the expected textView3 text. Humidity is held at 40
        // throughout, under the water-advice threshold.
        Object[][] days = {
            {"clear sky", 5.0, R.drawable.clear, R.mipmap.glove, R.mipmap.wear, "The sky is clear,no sign of clouds."},
            {"broken clouds", 15.0, R.drawable.clouds, R.mipmap.umb, R.mipmap.wear, " The conditions are cloudy."},
            {"light rain", 36.0, R.drawable.rain, R.mipmap.umb, R.mipmap.car, "There is Rain ,carry raincoat and umbrella with you."},
            {"thunderstorm", 25.0, R.drawable.thunder, R.mipmap.thund, R.mipmap.car, " There is thunderstorm out there."},
            {"light snow", -3.0, R.drawable.snow, R.mipmap.glove, R.mipmap.wear, "There is snow out there,Dress properly for the weather, including a hat, scarf, coat, gloves, socks and water-resistant shoes or boots.."},
            {"mist", 12.0, R.drawable.mist, R.mipmap.glove, R.mipmap.car, " The mist conditions is out there."},
        };
        for (Object[] day : days) {
            Suggestions activity = advise((String) day[0], (Double) day[1], 40);
            // The description serves as the failure message, so a failing assert names its row.
            // day[2] and the boxed int are compared as Integers.
            assertEquals((String) day[0], day[2], image(activity, R.id.imageView2));
            assertEquals((String) day[0], day[3], image(activity, R.id.imageView4));
            assertEquals((String) day[0], day[4], image(activity, R.id.imageView5));
            assertEquals(day[5], text(activity, R.id.textView3));
        }
    }

    @Test
    public void onlyHumidityAbove55AddsTheWaterAdvice() {
        Suggestions humid = advise("clear sky", 25, 56);
        assertEquals("Humidity is high so drink lots of water to prevent dehydration", text(humid, R.id.textView7));
        assertEquals(R.mipmap.bottle, image(humid, R.id.imageView6));

        // A humidity of exactly 55 gets no advice and keeps the loader image, so the threshold is
        // strictly above 55.
        Suggestions dry = advise("clear sky", 25, 55);
        assertEquals("No advice", text(dry, R.id.textView7));
        assertEquals(R.drawable.loader, image(dry, R.id.imageView6));
    }

    @Test
    public void aTemperatureOnABandBoundGetsTheBandItStarts() {
        // At 20 degrees the clear-sky text gains a leading space and imageView4 shows umb rather
        // than the glove of the 5-degree row. So 20 falls in the band that begins at 20, and the
        // humidity of 80 also brings the bottle.
        Suggestions activity = advise("clear sky", 20, 80);
        assertEquals(" The sky is clear,no sign of clouds.", text(activity, R.id.textView3));
        assertEquals(R.mipmap.umb, image(activity, R.id.imageView4));
        assertEquals(R.mipmap.bottle, image(activity, R.id.imageView6));
    }
}
