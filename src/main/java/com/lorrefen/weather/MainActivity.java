package com.lorrefen.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for a city and opens its forecast in WeatherInfo, passing the city in the "key" extra.
 */
public class MainActivity extends AppCompatActivity {

    EditText city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        city = findViewById(R.id.editText);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, WeatherInfo.class);
                // The text is passed exactly as typed, even when empty or padded with spaces.
                i.putExtra("key", city.getText().toString());
                startActivity(i);
            }
        });
    }
}
