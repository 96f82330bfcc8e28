/*
 * Lists Bible topics and offers a search box in the action bar. onCreate binds the recycler view,
 * progress bar and empty-message view, creates an empty topics list and starts a BibleDataTask
 * with "language". onCreateOptionsMenu attaches a SearchQueryListener to the search view. Both
 * helpers receive this activity, whose public fields hold these views and the list.
 */
package com.dalvitra.shonabible;

import bible.tasks.BibleDataTask;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResultAdapter;
import app.ui.SearchQueryListener;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShortTopicalBible extends AppCompatActivity {

    public RecyclerView topicsRecyclerView;
    public ResultAdapter topicsAdapter;
    public TextView emptyMessageView;
    public ProgressBar progressBar;
    public List topics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_topical_bible);
        setTitle("Verses by Topics");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        topicsRecyclerView = findViewById(R.id.topics_recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        // The list is created empty before the task is started.
        topics = new ArrayList();
        emptyMessageView = findViewById(R.id.empty_message);
        new BibleDataTask(this, 8)
                .execute("language");


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view_item, menu);
        // Assumes the search item's action view is a SearchView; any other view type makes this
        // cast throw.
        SearchView searchView = (SearchView)menu.findItem(R.id.search)
                .getActionView();

        // The keyboard shows a Done action instead of the default search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setQueryHint("Search ");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 6));

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The home arrow closes the activity; super still runs and its result is returned.
            this.finish();

        }

        return super.onOptionsItemSelected(item);
    }




}
