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

/**
 * Discipleship teachings list. It loads through BibleDataTask mode 4, and search uses listener
 * mode 3.
 */
public class DiscipleshipList extends AppCompatActivity {

    public RecyclerView recyclerView;

    public ResultAdapter adapter;

    public TextView emptyText;

    public ProgressBar progressBar;

    public List teachings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492898);
        setTitle("Discipleship Teachings");
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.recyclerView = (RecyclerView) findViewById(2131296986);
        this.emptyText = (TextView) findViewById(2131297174);
        this.progressBar = (ProgressBar) findViewById(2131296953);
        // Created before the task is started with this activity.
        this.teachings = new ArrayList();

        String[] strArr = {"language"};
        new BibleDataTask(this, 4).execute(strArr);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623938, menu);
        SearchView searchView = (SearchView) menu.findItem(2131296416).getActionView();
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search ");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 3));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        // super still runs after finish(), so every item reaches the base class.
        return super.onOptionsItemSelected(menuItem);
    }

}
