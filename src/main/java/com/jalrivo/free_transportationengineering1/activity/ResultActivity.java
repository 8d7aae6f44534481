/*
 * Shows the score of a finished quiz alongside the previously saved score and date, then saves the
 * current score and time for the next visit. The score and question count arrive as intent extras,
 * and the wrong count is derived from them. On open it shows any pre-cached interstitial and
 * queues a new one. Leaving by back or the up arrow also queues a fresh ad before finishing.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.services.MyApplication;
import com.jalrivo.free_transportationengineering1.utilities.AdManager;
import com.jalrivo.free_transportationengineering1.utilities.AppDefaults;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.util.Date;

public class ResultActivity extends BannerActivity {

    TextView RightAnswer,WrongAnswer,Score,LastResult,Date;
    Button Test;
    Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Intent intent = getIntent();
        mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getResources().getString(R.string.app_name) +": Result Activity " );
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        //BOTTOM BANNER
        setupAdAtBottom();

        //  Interstitial Ad which could be pre-cached
        InterstitialAd interstitial = AdManager.getAd();
        // Shows the interstitial cached by an earlier AdManager if one is ready; the AdManager
        // created just below requests the next one.
        if (interstitial != null) {
            interstitial.show();
        }
        //  Create the interstitial ad object.
        new AdManager(this, "ca-app-pub-0000000000000000/0000000000").createAd();

        // Both extras default to 0 when missing. With score 7 and 10 questions, wrongValue is 10 -
        // 7 = 3, and the texts read "7 Out of 10", "3 Out of 10" and "7/10".
        final int score = intent.getIntExtra("score", 0);
        final int questionCount = intent.getIntExtra("No. of Question", 0);

        int wrongValue = questionCount - score;

        final String result = String.valueOf(score);
        RightAnswer = (TextView) findViewById(R.id.right_answer);
        WrongAnswer = (TextView) findViewById(R.id.wrong_answer);
        Score = (TextView) findViewById(R.id.result);
        LastResult = (TextView) findViewById(R.id.last_score);
        Date =(TextView) findViewById(R.id.date);

        Test = (Button) findViewById(R.id.test);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Test Result");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Another Test Clicked")
                        .build());

                // Starts a new quiz; this activity is not finished here.
                startActivity(new Intent(ResultActivity.this,QuizActivity.class));
            }
        });

        // The stored result and date are read before saveResult runs at the end of onCreate, so
        // these views show the previous attempt, not this one.
        LastResult.setText(AppDefaults.getResult(this,AppDefaults.RESULT));
        Date.setText(AppDefaults.getResult(this,AppDefaults.DATE));
        // Uses the default locale's date-time style. This string is stored below and becomes the
        // "last" date shown on the next result screen.
        final String date = DateFormat.getDateTimeInstance().format(new Date());
        LastResult.setText(AppDefaults.getResult(this,AppDefaults.RESULT));
        Date.setText(AppDefaults.getResult(this,AppDefaults.DATE));

        RightAnswer.setText(score + " Out of " + questionCount );
        WrongAnswer.setText(wrongValue + " Out of " + questionCount);
        Score.setText(score + "/" + questionCount);

        AppDefaults.saveResult(this,AppDefaults.RESULT,result);
        AppDefaults.saveResult(this,AppDefaults.DATE,date);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AdManager(this, "ca-app-pub-0000000000000000/0000000000").createAd();
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public  void onBackPressed(){
        new AdManager(this, "ca-app-pub-0000000000000000/0000000000").createAd();
        finish();
    }
}
