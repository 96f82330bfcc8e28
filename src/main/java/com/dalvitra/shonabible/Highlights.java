/*
 * Lists highlights. onCreate binds the views, creates an empty highlights list and runs
 * HighlightsStartupTask on a new thread. Each resume after the first reloads through a
 * BibleDataTask with code 6 and an empty-string argument. The clear menu item asks for
 * confirmation before handing deletion to ClearHighlightsClickListener with the adapter, and shows
 * a toast when the list is empty. Back and Up show exitDialog when it is set and otherwise leave,
 * and search goes to SearchQueryListener with code 4.
 */
package com.dalvitra.shonabible;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.ClearHighlightsClickListener;
import listeners.DialogDismissListener;

import bible.tasks.BibleDataTask;

import app.ui.ContentAdapter;
import app.ui.HighlightsStartupTask;
import app.ui.SearchQueryListener;

public class Highlights extends AppCompatActivity {
    public static final int defaultFlag = 0;

    public RecyclerView recyclerView;
    public ConstraintLayout contentLayout;
    public ContentAdapter adapter;

    public SharedPreferences prefs;

    public int countTracker;

    public Intent shareIntent;
    public List highlights;
    /**
     * Holds an interstitial ad despite its name; while it is null, back and Up leave immediately.
     */
    public InterstitialAd exitDialog;
    public boolean dataChanged = false;
    public boolean firstResume = true;

    public boolean exitDialogShown = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_highlights);
        setTitle("Highlights");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.highlights_recycler);
        this.contentLayout = findViewById(R.id.highlights_empty_layout);
        this.highlights = new ArrayList();
        // The first load runs on a separate thread, not through the BibleDataTask that later
        // resumes use.
        new Thread(new HighlightsStartupTask(this, 0)).start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.exitDialog != null) {
                // exitDialogShown is set true before every show, both here and in onBackPressed.
                this.exitDialogShown = true;
                this.exitDialog.show(this);
            } else {
                finish();
            }
        }
        if (menuItem.getItemId() == R.id.clear_highlights) {
            // Requires adapter to be set, since its context builds the dialog; with an empty list
            // no dialog is built.
            if (this.highlights.size() > 0) {
                ContentAdapter contentAdapter = this.adapter;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(contentAdapter.context);
                dialogBuilder.setIcon(R.drawable.ic_clear_highlights);
                dialogBuilder.setTitle("Clear all Highlights");
                dialogBuilder.setMessage("Delete all Highlights?");
                dialogBuilder.setPositiveButton("Ok", new ClearHighlightsClickListener(contentAdapter, 3));
                dialogBuilder.setNegativeButton("Cancel", new DialogDismissListener(3));
                dialogBuilder.show();
            } else {
                Toast.makeText(this, "no highlights to delete", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Exceptions from starting the task are swallowed, which leaves firstResume unchanged.
        try {
            // The list is already loaded in onCreate, so only reload on later resumes
            if (!this.firstResume) {
                String[] strArr = {""};
                new BibleDataTask(this, 6).execute(strArr);
            }
            // Cleared after the check, so the resume that directly follows onCreate does not start
            // a second load.
            this.firstResume = false;
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.exitDialog != null) {
            this.exitDialogShown = true;
            this.exitDialog.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.list_search).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search Highlights");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 4));
        return true;
    }
}
