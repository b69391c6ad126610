/*
 * Fetches a seven-day daily forecast for a city passed in by the launching Intent and shows it as
 * a list. onCreate builds the request URL from the city, then starts GetWeather. Its onPreExecute
 * shows a blocking progress dialog, doInBackground fetches and parses the JSON into wheater rows
 * on a worker thread, and onPostExecute, back on the UI thread, either binds the rows to the
 * ListView or opens Failure. The fields wheaterList, check, count and day are shared state that
 * the background step writes and later steps read. Tapping a row opens Suggestions with that row's
 * data.
 */
package com.lorrefen.weather;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorrefen.weather.models.wheater;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfo extends AppCompatActivity {

    ListView ramanView;
    ListAdapter ramanAdapter;

    /**
     * Written by the worker thread in doInBackground and handed to the adapter in onPostExecute,
     * which AsyncTask runs only after doInBackground returns.
     */
    List<wheater> wheaterList = new ArrayList<wheater>();

    Double cities[] = {2.45, 3.45, 2.34, 3.56, 2.11};
    Double humidities[] = {2.8, 4.5, 8.6, 9.8, 9.6};

    int count = 0;


    String cod = "";
    String city = "";


    /**
     * Set to false only when the response's cod is not 200; a null response or a JSON error leaves
     * it true, so the list is still shown, possibly empty or partial.
     */
    boolean check = true;

    private ProgressDialog pDialog, pDialog1;

    String url = "";

    String description = "";
    String icon = "";
    String Descriptions[];


    double temp;
    int humidity;

    Calendar calendar = Calendar.getInstance();
    /**
     * Calendar weekday when the activity object is built, 1 for Sunday through 7 for Saturday; the
     * forecast loop advances it in place to label each day.
     */
    int day = calendar.get(Calendar.DAY_OF_WEEK);


    JSONObject weatherJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_info);

        ramanView = findViewById(R.id.WeatherListView);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, or no "key" entry, city stays empty and is still sent in the query.
            city = extras.getString("key", "");
        }


        // URLEncoder.encode escapes spaces and symbols in the city name so it forms a single query
        // value, e.g. New York becomes New+York.
        url = "http://api.openweathermap.org/data/2.5/forecast/daily?q=" + URLEncoder.encode(city) + "&APPID=YOUR_OPENWEATHERMAP_APP_ID";


        new GetWeather().execute();


    }


    private class GetWeather extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(WeatherInfo.this);
            pDialog.setIcon(R.drawable.clear);
            pDialog.setMessage("Getting Weather....");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(url, 1);

            Log.d("Response: ", "> " + jsonStr);

            // A null body is only logged and flagged through count; check stays true, so
            // onPostExecute shows an empty list rather than opening Failure.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    // optString turns a numeric or missing cod into text, so any value other than
                    // 200 sets check to false.
                    if (jsonObj.optString("cod").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("list");

                        // Reads exactly seven entries; with fewer, getJSONObject throws, the catch
                        // below ends parsing, and the days already added stay in the list.
                        for (int i = 0; i < 7; i++) {
                            wheater wh = new wheater();


                            JSONObject dayObject = jsonArray.getJSONObject(i);

                            JSONObject tempObject = dayObject.getJSONObject("temp");

                            humidity = dayObject.getInt("humidity");
                            // A zero reading falls back to the first entry's humidity, and if that
                            // is also zero, to 68.
                            if (humidity == 0) {
                                // Fall back to today's humidity, then to a default value
                                JSONObject firstDayObject = jsonArray.getJSONObject(0);
                                humidity = firstDayObject.getInt("humidity");
                                if (humidity == 0) {

                                    humidity = 68;
                                }

                            }


                            wh.humidity = humidity;
                            // Advance the weekday for every entry after today
                            day = day + 1;
                            if (i == 0) {
                                wh.date = "Today";
                                day = day - 1;
                            } else {
                                if (day == 8)
                                    day = Calendar.SUNDAY;
                                switch (day) {
                                    case Calendar.SUNDAY:
                                        wh.date = "Sunday";
                                        break;
                                    case Calendar.MONDAY:
                                        wh.date = "Monday";
                                        break;
                                    case Calendar.TUESDAY:
                                        wh.date = "Tuesday";
                                        break;
                                    case Calendar.WEDNESDAY:
                                        wh.date = "Wednesday";
                                        break;
                                    case Calendar.THURSDAY:
                                        wh.date = "Thursday";
                                        break;
                                    case Calendar.FRIDAY:
                                        wh.date = "Friday";
                                        break;
                                    case Calendar.SATURDAY:
                                        wh.date = "Saturday";
                                        break;

                                }
                            }


                            // get temperature from JSON Object, Kelvin to Celsius truncated to two decimals
                            temp = tempObject.getDouble("day");
                            // Kelvin to Celsius, then truncated (not rounded) to two decimals by
                            // scaling, casting to int and scaling back: 293.456 K gives 20.306,
                            // then 2030.6, 2030 and 20.30; negatives truncate toward zero, so
                            // -5.678 becomes -5.67.
                            temp = temp -
                                    273.15;
                            temp = temp * 100;
                            temp = (int) temp;
                            temp = temp / 100;
                            wh.temperature = temp;

                            JSONArray jWeather = dayObject.getJSONArray("weather");
                            // Only the first weather condition of each day supplies the icon code
                            // and the description.
                            JSONObject weatherObject = jWeather.getJSONObject(0);

                            // get Weather Icon from JSON Object
                            icon = weatherObject.optString("icon");
                            // get wheather description from JSON Object
                            description = weatherObject.optString("description");
                            wh.description = description;
                            wh.icon = icon;

                            wheaterList.add(wh);


                        }

                    } else {
                        check = false;
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }


            } else {
                count = 1;

                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closes the dialog from onPreExecute on both the success path and the failure path.
            if (pDialog.isShowing()) {
                pDialog.dismiss();

            }
            if (check == true) {
                ramanView.setAdapter(new WheaterAdapter(wheaterList));

                ramanView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        Intent intent = new Intent(WeatherInfo.this, Suggestions.class);
                        // position indexes wheaterList directly, matching the adapter, which
                        // renders the same list in order; the row travels as a Serializable extra
                        // under "wheater".
                        intent.putExtra("wheater", wheaterList.get(position));
                        startActivity(intent);


                    }

                });
            }else {
                Intent intent = new Intent(WeatherInfo.this, Failure.class);
                startActivity(intent);

            }

        }
    }

}
