/*
 * Renders each wheater entry as a list row showing the temperature in Celsius and Fahrenheit, the
 * humidity, the description, the day label and a weather icon requested by URL. getView reuses
 * recycled row views through a ViewHolder stored in each view's tag, so findViewById runs only
 * when a row is inflated.
 */
package com.lorrefen.weather;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrefen.weather.models.wheater;

import java.text.DecimalFormat;
import java.util.List;

public class WheaterAdapter extends BaseAdapter {

    List<wheater> wheaterList;
    String src;
    public Bitmap myBitmap2;

    ViewHolder holder;


    public WheaterAdapter(List<wheater> wheaterList) {
        this.wheaterList = wheaterList;
    }

    @Override
    public int getCount() {
        return wheaterList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; callers read wheaterList by position instead, as the click handler in
        // WeatherInfo does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.weatherinfo_adapter, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder; the shared holder field is reassigned on
            // every call.
            holder = (ViewHolder) view.getTag();
        }

        // Celsius to Fahrenheit
        double f = wheaterList.get(position).temperature;
        // Fahrenheit = C × 1.8 + 32, e.g. 20.30 °C gives 68.54; "#.00" always prints two decimals
        // but drops a zero integer part, so 0.5 shows as ".50".
        f  = (f * (1.8)) + 32;
        DecimalFormat df = new DecimalFormat("#.00");
        String fahrenheitFormatted = df.format(f);
        holder.txt_temperature.setText("Temperature :" + wheaterList.get(position).temperature + "°C/" + fahrenheitFormatted + "°F");

        holder.txt_humidity.setText("Humidity:" + wheaterList.get(position).humidity);
        holder.txt_description.setText("" + wheaterList.get(position).description);
        holder.txt_day.setText("" + wheaterList.get(position).date);


        String icon = wheaterList.get(position).icon;


        // The icon code from the forecast is put into the openweathermap image URL; ImageLoader
        // receives that URL, the loader drawable and the target view.
        src = "http://openweathermap.org/img/w/" + icon + ".png";
        int loader = R.drawable.loader;
        ImageView image = view.findViewById(R.id.img_wheather);
        ImageLoader imgLoader = new ImageLoader(view.getContext());
        imgLoader.DisplayImage(src, loader, image);

        return view;
    }

    public class ViewHolder {
        public TextView txt_temperature;
        public TextView txt_humidity;
        public TextView txt_description;
        public ImageView season_condition;
        public TextView txt_day;


        public ViewHolder(View view) {

            txt_temperature = view.findViewById(R.id.txt_temperature);
            txt_humidity = view.findViewById(R.id.txt_humidity);
            txt_description = view.findViewById(R.id.txt_season);
            season_condition = view.findViewById(R.id.img_wheather);
            txt_day = view.findViewById(R.id.txt_day);
        }
    }
}
