/*
 * Lists discipleship teachings. onCreate binds the recycler, empty-state text and progress bar,
 * creates an empty teachings list and starts a BibleDataTask with code 4 and the argument
 * "language". The action-bar SearchView forwards queries to a SearchQueryListener with code 3, and
 * Up closes the screen.
 */
package com.dalvitra.shonabible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bible.tasks.BibleDataTask;

import app.ui.ResultAdapter;
import app.ui.SearchQueryListener;

public class DiscipleshipList extends AppCompatActivity {

    public RecyclerView recyclerView;

    public ResultAdapter adapter;

    public TextView emptyText;

    public ProgressBar progressBar;

    public List teachings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discipleship_list);
        setTitle("Discipleship Teachings");
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme has no action bar, before the Up arrow would be enabled.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.teachings_recycler);
        this.emptyText = findViewById(R.id.teachings_empty_text);
        this.progressBar = findViewById(R.id.teachings_progress);
        // Created empty before the task is started in the next step.
        this.teachings = new ArrayList();

        String[] strArr = {"language"};
        new BibleDataTask(this, 4).execute(strArr);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.discipleship_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.teachings_search).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search ");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 3));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Up calls finish() but is still passed to super, whose result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

}
