/*
 * BibleDataTask is given this activity and fills entries and the adapter on delivery. onResume
 * decides whether to start another load, and the search box filters the same adapter. firstResume
 * exists because onResume always follows onCreate, which has already started a load.
 */
package com.dalvitra.shonabible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bible.tasks.BibleDataTask;

import app.ui.ContentAdapter;
import app.ui.SearchQueryListener;

/**
 * Reading history list. It loads through BibleDataTask kind 10 in onCreate and again on each
 * later resume, into a ContentAdapter of view type 3. rootLayout is shown for an empty list.
 */
public class VerseHistory extends AppCompatActivity {

    public RecyclerView historyList;

    public ConstraintLayout rootLayout;

    public ContentAdapter historyAdapter;

    public List entries;

    /**
     * False until the first delivery has built the adapter; later deliveries refill it.
     */
    public boolean loading = false;

    /**
     * True only until the first onResume. That call follows onCreate directly and would otherwise
     * start a second load right after the first.
     */
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verse_history);
        setTitle("History");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.historyList = findViewById(R.id.history_list);
        this.rootLayout = findViewById(R.id.history_empty);
        // Created before the task is started with this activity.
        this.entries = new ArrayList();
        String[] strArr = {"language"};
        // Kind 10 selects the history load, and the single argument is passed through as given.
        new BibleDataTask(this, 10).execute(strArr);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Exceptions from starting the reload are swallowed, and the list stays as it was.
        try {
            // The list is already loaded in onCreate, so only reload on later resumes
            if (!this.firstResume) {
                String[] strArr = {"language"};
                new BibleDataTask(this, 10).execute(strArr);
            }
            // Cleared on every resume, including the first, so each later return to the screen
            // refreshes the list.
            this.firstResume = false;
        } catch (Exception unused) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view_item, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search History");
        // Modes 7 and above filter historyAdapter.
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 7));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // home is the up arrow enabled in onCreate; finish returns to the previous screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
