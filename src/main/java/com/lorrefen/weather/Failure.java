package com.lorrefen.weather;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Says that the weather for the asked city could not be found.
 */
public class Failure extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only the layout; no extra from the starting intent is read.
        setContentView(R.layout.activity_failure);
    }
}
