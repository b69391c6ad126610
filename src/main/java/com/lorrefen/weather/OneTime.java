/*
 * Shows the current city, country, temperature in Celsius and a condition icon, and decides on
 * each tap whether to move on to MainActivity. onCreate binds the views and starts GetWeather at
 * once. The task raises a progress dialog, then on a worker thread fetches a JSON location record,
 * queries the weather for its city, downloads the icon and formats the temperature into activity
 * fields. onPostExecute then copies those fields into the views on the UI thread. The tap handler
 * reads and writes one persistent SharedPreferences flag, so its behaviour depends on earlier
 * taps, even from earlier launches.
 */
package com.lorrefen.weather;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneTime extends AppCompatActivity {
    TextView txt_city,txt_temperature;
    RelativeLayout raman;
    /**
     * url holds the location endpoint. The fields from city down are written by doInBackground on
     * the worker thread and read by onPostExecute after it finishes, so they keep their initial
     * values until a fetch fills them.
     */
    String url = "";
    String city = "";
    String country = "";
    String weatherUrl = "";
    String celsiusFormatted = "";
    String icon = "";
    ImageView img;
    private ProgressDialog pDialog;
    Bitmap iconBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time);

        txt_city = findViewById(R.id.textView7);
        txt_temperature = findViewById(R.id.textView8);
        raman = findViewById(R.id.raman);
        img = findViewById(R.id.imageView6);
        url = "http://ip-api.com/json";
        Log.i("url", weatherUrl);
        new GetWeather().execute();
        raman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "ActivityPREF" file and the "activity_executed" key must match wherever else
                // this flag is read.
                SharedPreferences pref = getSharedPreferences("ActivityPREF", MODE_PRIVATE);
                // The first tap only stores the flag and stays here; any later tap, in this or a
                // later launch, opens MainActivity and finishes this activity so Back does not
                // return to it.
                if(pref.getBoolean("activity_executed", false)){
                    Intent i = new Intent(OneTime.this,MainActivity.class);
                    startActivity(i);
                    finish();
                }else{
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putBoolean("activity_executed", true);
                    // commit writes synchronously, so the flag is saved before the handler
                    // returns.
                    ed.commit();
                }
            }
        });
    }

    private class GetWeather extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(OneTime.this);
            pDialog.setIcon(R.drawable.clear);
            pDialog.setMessage("Getting Current location...");
            // With cancel disabled, the dialog blocks the screen until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(url, 1);
            Log.d("Response: ", "> " + jsonStr);
            // A null response ends the task early, but onPostExecute still runs and shows whatever
            // the fields already hold.
            if (jsonStr == null)
                return null;
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // getString throws JSONException for a missing key; control then jumps to the
                // outer catch, skipping the weather request, icon and temperature formatting.
                city = jsonObj.getString("city");
                country = jsonObj.getString("country");
                // Encoding the city keeps spaces and reserved characters from breaking the query
                // string, e.g. "New Delhi" becomes "New+Delhi".
                weatherUrl = "http://api.openweathermap.org/data/2.5/weather?q=" +  URLEncoder.encode(city) + "&APPID=YOUR_OPENWEATHERMAP_APPID";
                    String weatherStr = sh.makeServiceCall(weatherUrl, 1);



                    Log.d("Response: ", "> " + weatherStr);
                if (weatherStr == null)
                    return null;
                JSONObject weatherJson = new JSONObject(weatherStr);
                JSONObject mainObject = weatherJson.getJSONObject("main");
                Double temp = mainObject.getDouble("temp");
                // Getting JSON Array node
                JSONArray jWeather = weatherJson.getJSONArray("weather");
                // Only the first entry of the weather array supplies the icon code.
                JSONObject weatherObject = jWeather.getJSONObject(0);
                icon = weatherObject.optString("icon");
                String src ="http://openweathermap.org/img/w/"+icon+".png";
                    // An icon download failure is caught here on its own, so the temperature is
                    // still formatted; iconBitmap then keeps its earlier value (null on a first
                    // run).
                    try {
                        Log.e("src",src);
                        // This local url shadows the activity's url field, which keeps the
                        // location endpoint.
                        URL url = new URL(src);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        iconBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                        Log.e("Bitmap","returned");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Exception",e.getMessage());
                    }
                // Kelvin to Celsius: 293.15 becomes 20.0.
                temp =  temp - 273.15;
                // The pattern always prints two decimals but drops a zero integer part: 20.0 gives
                // "20.00", 0.35 gives ".35" and -5.5 gives "-5.50".
                DecimalFormat df = new DecimalFormat("#.00");
                celsiusFormatted = df.format(temp);
            }
            catch (JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            txt_city.setText(city+", "+country);
            txt_temperature.setText(celsiusFormatted+"°C.");
            img.setImageBitmap(iconBitmap);


        }

        }
    }
