/*
 * Turns one weather snapshot from the launching Intent into a condition image, three advice texts
 * with two illustrations, and an optional hydration line. onCreate reads the serialized wheater
 * extra and copies its temperature, humidity and description into fields. It then runs a fixed
 * series of independent keyword-and-band checks. Every matching check writes the same six views
 * (img, display3 to display5, img4 and img5), and also writes display6 with img6 when humidity is
 * above 55. The views are the only state: when several checks match, the last one's content is
 * what shows, and when none match, the layout's own content stays.
 */
package com.lorrefen.weather;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrefen.weather.models.wheater;

public class Suggestions extends AppCompatActivity {

    /**
     * display3 to display5 carry the advice texts; display6 is bound to textView7 and receives
     * only the hydration line.
     */
    TextView display,display3,display4,display5,display6;
    ImageView img,img4,img5,img6;
    wheater wh;
    /**
     * These are boxed values and each comparison unboxes them. Because && short-circuits, a null
     * temperature throws NullPointerException at the first check whose keyword matches, and a null
     * humidity throws at the first matching block.
     */
    Double temperature,humidity;
    String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);

        // The key "wheater" must match the sender's; without that extra, wh is null and reading
        // its fields below throws NullPointerException.
        wh = (wheater) getIntent().getSerializableExtra("wheater");


        display3 = findViewById(R.id.textView3);
        display4 = findViewById(R.id.textView4);
        display5 = findViewById(R.id.textView5);
        display6 = findViewById(R.id.textView7);
        img = findViewById(R.id.imageView2);
        img4 = findViewById(R.id.imageView4);
        img5 = findViewById(R.id.imageView5);
        img6 = findViewById(R.id.imageView6);

        // The checks run once per onCreate call against these copies; nothing recomputes the
        // advice while the activity is shown.
        temperature = wh.temperature;
        humidity = wh.humidity;
        // description must be non-null, since every check calls contains on it first. Keywords are
        // tried in the order clear, clouds, rain, thunderstorm, snow, mist, and a later match
        // overwrites all six views an earlier one wrote.
        description = wh.description;

        // Each block below is a separate if, not else-if. A block matches when the description
        // contains a keyword (case-sensitive substring) and the temperature lies in a band: below
        // 10, 10–20, 20–34 or 34 and above. Each band holds its lower bound, and a block only
        // writes the views it sets. For example, a temperature of 15 with "clear sky" matches only
        // the second block.
        if(description.contains("clear")&&temperature<10){
            // img uses one drawable per keyword family: clear, clouds, rain, thunder, snow or
            // mist.
            img.setImageResource(R.drawable.clear);
            display3.setText("The sky is clear,no sign of clouds.");
            display4.setText("Wear gloves to protect your fingers from frostbite. Layering thin gloves with heavier mittens is a good idea so you can remove a layer if needed without exposing your bare skin to the frigid air");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            // img4 and img5 always change together with display4 and display5; across all blocks
            // img4 is glove, umb or thund, and img5 is wear or car.
            img4.setImageResource(R.mipmap.glove);
            img5.setImageResource(R.mipmap.wear);
            // The test is strictly greater than 55, so a humidity of exactly 55 leaves display6
            // and img6 as they were; every block repeats this same check with the same two writes.
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Writes the same content as the block below 10, only in another order, so the clear-sky
        // advice does not change at 10.
        if(description.contains("clear")&&temperature>=10&&temperature<20){
            display4.setText("Wear gloves to protect your fingers from frostbite. Layering thin gloves with heavier mittens is a good idea so you can remove a layer if needed without exposing your bare skin to the frigid air");
            display3.setText("The sky is clear,no sign of clouds.");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            img4.setImageResource(R.mipmap.glove);
            img5.setImageResource(R.mipmap.wear);
            img.setImageResource(R.drawable.clear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // At 20 the clear-sky advice switches from cold gear to heat: 19.9 shows the glove and
        // wear images, while 20.0 shows umb and car, with sun and timing advice in display4 and
        // display5.
        if(description.contains("clear")&&temperature>=20&&temperature<34){
            display3.setText(" The sky is clear,no sign of clouds.");
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you,Wear a wide-brimmed hat, sun block and light-colored, loose-fitting clothes when outdoors.  ");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            img.setImageResource(R.drawable.clear);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Same content as the 20–34 block, so for clear skies the split at 34 has no visible
        // effect.
        if(description.contains("clear")&&temperature>=34){
            display3.setText(" The sky is clear,no sign of clouds.");
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you,Wear a wide-brimmed hat, sun block and light-colored, loose-fitting clothes when outdoors.  ");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            img.setImageResource(R.drawable.clear);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // The four clouds bands are disjoint and, for any value other than NaN, exactly one holds,
        // so a clouds description always yields one set of advice. At exactly 34.0 only this block
        // matches, since the next one needs a value below 34.
        if(description.contains("clouds")&&temperature>=34){
            display3.setText(" The conditions are cloudy.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you,Wear a wide-brimmed hat. ");
            img.setImageResource(R.drawable.clouds);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Identical writes to the 34-and-above block; the cloudy heat advice omits the sun-block
        // wording used for clear skies.
        if(description.contains("clouds")&&temperature>=20&&temperature<34){
            display3.setText(" The conditions are cloudy.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you,Wear a wide-brimmed hat. ");
            img.setImageResource(R.drawable.clouds);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Below 20 the cloudy advice swaps to rain gear and warm footwear, with the wear image in
        // img5 instead of car.
        if(description.contains("clouds")&&temperature>=10&&temperature<20){
            display3.setText(" The conditions are cloudy.");
            display4.setText("Have an umbrella and raincoat anywhere & everywhere with you. ");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            img.setImageResource(R.drawable.clouds);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.wear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Differs from the 10–20 block only in the wording of display4.
        if(description.contains("clouds")&&temperature<10){
            display3.setText(" The conditions are cloudy.");
            display4.setText("Have an umbrella and a Raincoat anywhere & everywhere with you");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            img.setImageResource(R.drawable.clouds);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.wear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Any description containing "rain" lands here, with cold-weather footwear advice below 20
        // and heat advice from 20.
        if(description.contains("rain")&&temperature<10){
            display3.setText("There is Rain.");
            display4.setText("Have an umbrella and Raincoat anywhere & everywhere with you");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            img.setImageResource(R.drawable.rain);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.wear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Differs from the block below 10 only in display3, which adds the raincoat reminder.
        if(description.contains("rain")&&temperature>=10&&temperature<20){
            display3.setText("There is Rain ,carry raincoat and umbrella with you.");
            display4.setText("Have an umbrella and Raincoat anywhere & everywhere with you.");
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            img.setImageResource(R.drawable.rain);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.wear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // From 20 the rain advice trades the footwear text for the heat-planning text and the car
        // image, while display3 keeps the raincoat reminder.
        if(description.contains("rain")&&temperature>=20&&temperature<34){
            display3.setText("There is Rain ,carry raincoat and umbrella with you.");
            img.setImageResource(R.drawable.rain);
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Same content as the 20–34 rain block.
        if(description.contains("rain")&&temperature>=34){
            display3.setText("There is Rain ,carry raincoat and umbrella with you.");
            img.setImageResource(R.drawable.rain);
            img4.setImageResource(R.mipmap.umb);
            img5.setImageResource(R.mipmap.car);
            display4.setText("Have an umbrella and a bottle of water anywhere & everywhere with you.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Every thunderstorm band writes the same text and images, so the keyword alone decides. A
        // description with both "thunderstorm" and "rain" first runs a rain block, then this
        // family overwrites all six views; display6 and img6 are written identically by both.
        if(description.contains("thunderstorm")&&temperature>=34){
            display3.setText(" There is thunderstorm out there.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Go indoors because no place outside is safe when lightning is in the area. We want everyone to stay indoors until 30 minutes have passed after they hear the last clap of thunder.");
            img.setImageResource(R.drawable.thunder);
            img4.setImageResource(R.mipmap.thund);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Writes exactly what the 34-and-above block writes; the bands stay separate though their
        // output matches.
        if(description.contains("thunderstorm")&&temperature>=20&&temperature<34){
            display3.setText(" There is thunderstorm out there.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Go indoors because no place outside is safe when lightning is in the area. We want everyone to stay indoors until 30 minutes have passed after they hear the last clap of thunder.");
            img.setImageResource(R.drawable.thunder);
            img4.setImageResource(R.mipmap.thund);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        if(description.contains("thunderstorm")&&temperature>=10&&temperature<20){
            display3.setText(" There is thunderstorm out there.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Go indoors because no place outside is safe when lightning is in the area. We want everyone to stay indoors until 30 minutes have passed after they hear the last clap of thunder.");
            img.setImageResource(R.drawable.thunder);
            img4.setImageResource(R.mipmap.thund);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Even below 10 the thunderstorm advice keeps the heat-planning text in display5 and the
        // car image in img5, matching the warmer bands.
        if(description.contains("thunderstorm")&&temperature<10){
            img.setImageResource(R.drawable.thunder);
            display3.setText(" There is thunderstorm out there.");
            display5.setText(" Plan strenuous outdoor activities for early or late  in the day when temperatures are cooler; then gradually build up tolerance for warmer conditions.");
            display4.setText("Go indoors because no place outside is safe when lightning is in the area. We want everyone to stay indoors until 30 minutes have passed after they hear the last clap of thunder.");
            img4.setImageResource(R.mipmap.thund);
            img5.setImageResource(R.mipmap.car);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Snow has one band: at 10 or above a snow description matches nothing here, and unless
        // another keyword matches, the views keep their layout content. For "light rain and snow"
        // at 2, the rain block runs first and this block then overwrites all six views.
        if(description.contains("snow")&&temperature<10){
            display3.setText("There is snow out there,Dress properly for the weather, including a hat, scarf, coat, gloves, socks and water-resistant shoes or boots..");
            img.setImageResource(R.drawable.snow);
            display5.setText("Wear warm and waterproof footwear. When it is very cold, or when the wind chill is significant, cover as much exposed skin as possible. Your body's extremities, such as the ears, nose, fingers and toes lose heat the fastest.");
            display4.setText("Wear gloves to protect your fingers from frostbite. Layering thin gloves with heavier mittens is a good idea so you can remove a layer if needed without exposing your bare skin to the frigid air");
            img4.setImageResource(R.mipmap.glove);
            img5.setImageResource(R.mipmap.wear);
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Mist pairs the glove advice with a visibility and driving warning in display5 and the
        // car image in img5.
        if(description.contains("mist")&&temperature<10){
            display3.setText(" The mist conditions is out there.");
            img.setImageResource(R.drawable.mist);
            img4.setImageResource(R.mipmap.glove);
            img5.setImageResource(R.mipmap.car);
            display4.setText("Wear gloves to protect your fingers from frostbite. Layering thin gloves with heavier mittens is a good idea so you can remove a layer if needed without exposing your bare skin to the frigid air");
            display5.setText("If warning or reports of poor visibility and driving conditions, delay your trip until conditions improve, if possible.");
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
        // Same content as the block below 10; at 20 or above, a mist description matches no block.
        if(description.contains("mist")&&temperature>=10&&temperature<20){
            display3.setText(" The mist conditions is out there.");
            img.setImageResource(R.drawable.mist);
            img4.setImageResource(R.mipmap.glove);
            img5.setImageResource(R.mipmap.car);
            display4.setText("Wear gloves to protect your fingers from frostbite. Layering thin gloves with heavier mittens is a good idea so you can remove a layer if needed without exposing your bare skin to the frigid air");
            display5.setText("If warning or reports of poor visibility and driving conditions, delay your trip until conditions improve, if possible.");
            if(humidity>55){
                display6.setText("Humidity is high so drink lots of water to prevent dehydration");
                img6.setImageResource(R.mipmap.bottle);
            }
        }
    }

}
