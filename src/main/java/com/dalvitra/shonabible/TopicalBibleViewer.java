/*
 * Shows the verses for one topic in a chosen Bible version and offers a version picker in the
 * action bar. onCreate takes the topic name from the intent and the version from
 * "bookVersionTopical", then loadVerses starts a BibleDataTask with both. A visit counter decides
 * whether an interstitial ad is requested. onCreateOptionsMenu turns the menu item's action view
 * into a version label, and BookSearchController handles taps on it. Back and the home arrow show
 * a held interstitial instead of leaving.
 */
package com.dalvitra.shonabible;

import bible.tasks.BibleDataTask;

import com.google.android.gms.ads.MobileAds;

import handlers.BookSearchController;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.InterstitialLoadListener;
import app.ui.TopicalAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class TopicalBibleViewer extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView versesRecyclerView;
    public TopicalAdapter versesAdapter;
    public List verses;
    public ProgressBar progressBar;
    public SharedPreferences versionPrefs;
    public SharedPreferences adPrefs;
    public int tapCount;
    public String version;
    public String topicName;
    public TextView versionLabel;
    public AdManagerInterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_word_verse);

        topicName = getIntent().getExtras().getString("topicName");
        versionPrefs = getSharedPreferences("bookVersionTopical", Context.MODE_PRIVATE);
        // The version defaults to "sho" when none is saved.
        version = versionPrefs.getString("version", "sho");
        setTitle(topicName);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        versesRecyclerView = findViewById(R.id.search_recycler_view);
        progressBar = findViewById(R.id.search_progress_bar);

        // The Mobile Ads SDK is initialised before any ad load below.
        MobileAds.initialize(TopicalBibleViewer.this);

        loadVerses();



        adPrefs = getSharedPreferences("ShowInterstetialAdTopicalBible", Context.MODE_PRIVATE);
        // The counter starts at 1. Trace: on the first visit nothing is stored, so 1 is read and 2
        // is written; the second visit reads 2 and writes 3; the third reads 3 and requests an ad
        // without writing, so the stored value stays 3.
        tapCount = adPrefs.getInt("count_tracker", 1);

        // Every third visit loads an interstitial ad
        if (tapCount == 3) {

            AdManagerAdRequest.Builder loadState = new AdManagerAdRequest.Builder();

            // InterstitialLoadListener receives this activity along with the code 2.
            AdManagerInterstitialAd.load(TopicalBibleViewer.this, "ca-app-pub-0000000000000000/0000000000", loadState.build(), new InterstitialLoadListener(this, 2));

        } else {
            // Pre-increment, so the stored value is one more than the value just read.
            SharedPreferences.Editor editor = adPrefs.edit();
            editor.putInt("count_tracker", ++tapCount);
            editor.apply();
        }



    }


    public void loadVerses(){

        // A fresh list replaces the previous one each time, so a reload after a version change
        // starts empty.
        verses = new ArrayList();

        new BibleDataTask(this, 9)
                .execute(topicName, version);
    }

    /**
     * Needs versionLabel, which onCreateOptionsMenu assigns before it calls this. The checks are
     * independent ifs, so a version code not listed leaves the label text unchanged.
     */
    public void updateVersionLabel() {

        if (version.equals("csb")) {

            versionLabel.setText(" CSB▼  ");
        }
        if (version.equals("kjv")) {

            versionLabel.setText(" KJV▼  ");
        }
        if (version.equals("niv")) {

            versionLabel.setText(" NIV▼  ");
        }
        if (version.equals("nlt")) {

            versionLabel.setText(" NLT▼  ");
        }
        if (version.equals("rsv")) {

            versionLabel.setText(" RSV▼  ");
        }
        if (version.equals("esv")) {

            versionLabel.setText(" ESV▼  ");
        }
        if (version.equals("sho")) {

            versionLabel.setText(" SHO▼  ");
        }
        if (version.equals("nkjv")) {

            versionLabel.setText(" NKJV▼ ");
        }
        if (version.equals("amp")) {

            versionLabel.setText(" AMP▼ ");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.versions_from_db, menu);
        MenuItem item = menu.findItem(R.id.book_version_db_menu);
        // Assumes the item's action view is a TextView; any other view type makes this cast throw.
        versionLabel = (TextView) item.getActionView();
        updateVersionLabel();
        // setTextSize(float) works in scaled pixels, so 20 follows the user's font scale.
        versionLabel.setTextSize(20);
        versionLabel.setTextColor(getResources().getColor(R.color.textColor));

        versionLabel.setOnClickListener(new BookSearchController(this, 7));

        return true;
    }


    @Override
    public void onBackPressed() {


        // While an interstitial is held, back shows it and the activity stays open.
        if(interstitialAd !=null) {
            interstitialAd.show(this);
        } else{
            super.onBackPressed();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home arrow follows the same rule as back, and the result of super is returned
            // either way.
            if(interstitialAd !=null) {
                interstitialAd.show(this);
            } else{
                finish();

            }
        }

        return super.onOptionsItemSelected(item);
    }

}
