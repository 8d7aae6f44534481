/*
 * Home screen whose three buttons open the test, search and reminder screens.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalrivo.free_transportationengineering1.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.take_test, QuizActivity.class);
        open(R.id.search, SearchActivity.class);
        open(R.id.reminder, ReminderActivity.class);
    }

    /**
     * Sets a click listener that starts the given activity. screen is final so the anonymous
     * listener can capture it.
     */
    void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
