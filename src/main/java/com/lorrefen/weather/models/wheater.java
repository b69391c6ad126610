/*
 * One forecast day's values, Serializable so it can travel as an Intent extra.
 */
package com.lorrefen.weather.models;

import java.io.Serializable;

public class wheater implements Serializable {


    public double temperature;
    public String description;
    public double humidity;
    public String icon;
    public String date;

}
