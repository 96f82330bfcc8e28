/*
 * Shows the Bible names dictionary screen. onCreate binds the list and empty-state views and
 * starts a BibleDataTask for this activity. It also counts visits in a private preferences file to
 * decide when to request an interstitial ad. Text typed in the action-bar SearchView goes to a
 * SearchQueryListener built for this activity. Back and Up both show interstitialAd when it is set
 * instead of leaving, and otherwise close the screen as usual.
 */
package com.dalvitra.shonabible;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import com.google.android.gms.ads.MobileAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bible.tasks.BibleDataTask;

import app.ui.ContentAdapter;
import app.ui.InterstitialLoadListener;
import app.ui.SearchQueryListener;

public class BibleNames extends AppCompatActivity {

    public RecyclerView recyclerView;

    public ConstraintLayout contentLayout;
    public ContentAdapter adapter;

    public SharedPreferences preferences;

    /**
     * Visit counter mirrored from the "count_tracker" preference; it starts at 1 when the
     * preference is absent.
     */
    public int countTracker;

    /**
     * Raw list created empty in onCreate before the data task is started.
     */
    public List names;

    /**
     * Stays null unless set from outside onCreate; while null, back and Up leave the screen
     * directly.
     */
    public AdManagerInterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bible_names);
        setTitle("Bible Names Dictionary");
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar, so the Up arrow is never set on a null bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.names_recycler);
        this.contentLayout = findViewById(R.id.names_empty_layout);
        MobileAds.initialize(this);

        this.names = new ArrayList();
        String[] strArr = {"language"};
        // The task receives this activity and the code 1, and is started with the single argument
        // "language".
        new BibleDataTask(this, 1).execute(strArr);
        this.preferences = getSharedPreferences("ShowInterstetialAdBibleNamesDictionary", Context.MODE_PRIVATE);
        this.countTracker = this.preferences.getInt("count_tracker", 1);
        // Load an interstitial once the visit counter reaches 3, otherwise count this visit
        if (this.countTracker == 3) {
            AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
            AdManagerInterstitialAd.load(this, "YOUR_BIBLE_NAMES_INTERSTITIAL_AD_UNIT_ID", requestBuilder.build(), new InterstitialLoadListener(this, 0));
            // Returning here skips the increment, so the counter stays at 3 and every later visit
            // requests an ad again. For example, the first visit moves 1 to 2, the second moves 2
            // to 3, and the third loads the ad.
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        this.countTracker++;
        edit.putInt("count_tracker", this.countTracker);
        edit.apply();
    }

    @Override
    public final void onBackPressed() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bible_names_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.names_search).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search name");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 0));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Showing the ad replaces finish(), and the call still falls through to super
            // afterward.
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
