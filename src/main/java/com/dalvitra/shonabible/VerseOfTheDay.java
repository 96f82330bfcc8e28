/*
 * Shows one verse from the raw verses JSON array together with today's date. onCreate reads the
 * whole array through readVerses, picks an index from the day of the year or at random, and fills
 * the verse, date and greeting views. Any failure in reading or parsing leaves the verse blank
 * instead of closing the screen. Ad setup starts on a background thread once the views are filled.
 * Both the back key and the action-bar up arrow go through onBackPressed.
 */
package com.dalvitra.shonabible;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdSetupRunnable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verse of the day screen. With "randomise" false (the home verse dialog and the drawer) it shows
 * today's verse from raw/verses, the same one the home dialog shows (that dialog records the
 * day in vodDays). With "randomise" true (a daily notification) it shows a random verse under
 * the notification's "greeting".
 */
public class VerseOfTheDay extends AppCompatActivity {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * While this is non-null, back navigation shows the ad instead of leaving the screen.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView bannerAd;
    public TextView greetingText;
    public TextView verseText;
    public TextView dateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verse_of_the_day);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        greetingText = findViewById(R.id.vod_greeting);
        verseText = findViewById(R.id.vod_verse);
        dateText = findViewById(R.id.vod_date);

        // A launch without the extra counts as false, so it shows the day's verse and hides the
        // greeting.
        boolean randomise = getIntent().getBooleanExtra("randomise", false);
        String greeting = getIntent().getStringExtra("greeting");

        Calendar today = Calendar.getInstance();
        // Ranges from 1 to 365, or to 366 in a leap year.
        int dayOfYear = today.get(Calendar.DAY_OF_YEAR);
        // The pattern has no year and keeps a space before the comma, so the text reads like "Mon
        // , Jan 5". format receives the time in milliseconds as a Long.
        dateText.setText(new SimpleDateFormat("E , MMM d").format(today.getTimeInMillis()));

        // Stays empty when anything in the try block throws, so the view then shows no text.
        String verse = "";
        try {
            // Example: on 3 February dayOfYear is 34, so index 33 is read. If the array has fewer
            // entries than the day needs, getJSONObject throws and is caught. With an empty array,
            // nextInt(0) throws IllegalArgumentException, which the same catch handles.
            JSONArray versesJson = new JSONArray(readVerses());
            // Day 1 reads index 0, as in the home verse dialog.
            int index = randomise ? new Random().nextInt(versesJson.length()) : dayOfYear - 1;
            // The entry is turned back into a string and parsed again before "verse" is read. An
            // entry without that key throws, and the verse stays empty.
            verse = new JSONObject(String.valueOf(versesJson.getJSONObject(index))).getString("verse");
        } catch (Exception e) {
            e.printStackTrace();
        }
        verseText.setText(verse);

        // The greeting is shown only when the launch is randomised and actually carries a
        // greeting. In every other case it is GONE, so it takes no space in the layout.
        if (randomise && greeting != null) {
            greetingText.setText(greeting);
            greetingText.setVisibility(View.VISIBLE);
        } else {
            greetingText.setVisibility(View.GONE);
        }

        // Ad setup runs on its own thread; it posts the view work back to the UI thread.
        new Thread(new AdSetupRunnable(this, 0)).start();
    }

    /**
     * Copies the raw resource into memory one byte at a time and decodes it with the platform's
     * default charset. An IOException from read passes to the caller; onCreate's catch handles it.
     */
    public String readVerses() throws IOException {
        InputStream inputStream = getResources().openRawResource(R.raw.verses);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int read;
        while ((read = inputStream.read()) != -1) {
            outputStream.write(read);
        }
        inputStream.close();
        return outputStream.toString();
    }

    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown first; its callback clears it and comes back here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The up arrow enabled in onCreate is sent through onBackPressed, so it gets the same
     * interstitial handling as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
