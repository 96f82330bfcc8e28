/*
 * Lists bookmarks. onCreate binds the recycler and empty-state views, creates an empty bookmarks
 * list and starts a BibleDataTask with code 2. Every resume after the first starts the same task
 * again, so the list is reloaded whenever the user returns to it. Search queries go to a
 * SearchQueryListener with code 1, and Up closes the screen.
 */
package com.dalvitra.shonabible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bible.tasks.BibleDataTask;

import app.ui.ContentAdapter;
import app.ui.SearchQueryListener;

public class BookMarkList extends AppCompatActivity {

    public RecyclerView recyclerView;

    public TextView emptyText;

    public ImageView emptyImage;

    public ContentAdapter adapter;

    public List bookmarks;

    public boolean loaded = false;

    /**
     * True only until the first onResume, which runs right after onCreate and must not start a
     * second load.
     */
    public boolean firstResume = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bookmarks);
        setTitle("Bookmarks");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.bookmarks_recycler);
        this.emptyText = findViewById(R.id.bookmarks_empty_text);
        this.emptyImage = findViewById(R.id.bookmarks_empty_image);
        this.bookmarks = new ArrayList();
        String[] strArr = {"language"};
        new BibleDataTask(this, 2).execute(strArr);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Exceptions from creating or starting the task are caught and ignored; if one is thrown,
        // firstResume is left unchanged.
        try {
            // The list is already loaded in onCreate, so only reload on later resumes
            if (!this.firstResume) {
                String[] strArr = {"language"};
                new BibleDataTask(this, 2).execute(strArr);
            }
            // Cleared after the check, so every resume from the second one on reloads the list.
            this.firstResume = false;
        } catch (Exception unused) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.list_search).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search BookMarks");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 1));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
