/*
 * Shows notes in a list with a search box and an add form. onCreate starts BibleDataTask in mode
 * 7, and every resume after the first starts it again, so returning to this screen refreshes the
 * data. Adding a note hides the list and empty view and places a FormFragment in notes_fragment.
 * showNotesFragment later removes that fragment, rebuilds the adapter through setupRecycler and
 * shows either the list or the empty view. fragmentShown keeps those two steps paired.
 */
package com.dalvitra.shonabible;

import bible.tasks.BibleDataTask;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FormFragment;
import app.ui.NotesAdapter;
import app.ui.SearchQueryListener;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotesList extends AppCompatActivity {
    public List notes;
    public NotesAdapter notesAdapter;
    public RecyclerView notesRecycler;
    public ConstraintLayout emptyView;
    public FragmentManager fragmentManager;
    public FormFragment notesFragment;
    /**
     * Skips the first onResume, since onCreate has just started the same load.
     */
    public boolean firstResume = true;
    public boolean layoutReady = false;
    /**
     * Stops repeated add taps from stacking a second form; showNotesFragment clears it.
     */
    public boolean fragmentShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_layout);
        setTitle("Notes");

        ActionBar supportActionBar =  getSupportActionBar();
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

        notesRecycler = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.no_items) ;

        notes = new ArrayList();

        (new BibleDataTask(this, 7)).execute("language");

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.note_list, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.search_notes);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows a done action.
        searchView.setImeOptions(6);
        searchView.setQueryHint("Search Notes");
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 5));
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // finish does not return early; the id still falls through to the superclass call
            // below.
            finish();
        }
        if (item.getItemId() == R.id.add_note) {
            if (!fragmentShown) {
                fragmentShown = true;

                // Hidden, not gone, so the list keeps its place in the layout while the form is
                // shown.
                notesRecycler.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                fragmentManager = getSupportFragmentManager();
                FormFragment fragment = new FormFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ARG_PARAM1", "uri");
                bundle.putString("ARG_PARAM2", "path");
                fragment.setArguments(bundle);
                notesFragment = fragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.notes_fragment, notesFragment);
                transaction.commit();
            }
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (firstResume) {
                firstResume = false;
            } else {
                (new BibleDataTask(this, 7)).execute("language");
            }
        } catch (Exception exception) {
        }

    }


    public final void setupRecycler() {
        int offset;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int displayHeight = dm.heightPixels;
            // The adapter gets half the display height, for example 960 for a 1920-pixel-tall
            // screen, or 0 if reading the metrics throws.
            offset = displayHeight / 2;
        } catch (Exception exception) {
            offset = 0;
        }
        notesAdapter = new NotesAdapter(this, notes, emptyView, offset);
        notesRecycler.setLayoutManager(new LinearLayoutManager(this));
        notesRecycler.setAdapter(notesAdapter);
        notesAdapter.notifyDataSetChanged();
        if (!layoutReady) {
            layoutReady = true;
        }
    }

    /**
     * Expects the add-note branch to have run first, because fragmentManager and notesFragment are
     * only assigned there.
     */
    public final void showNotesFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(notesFragment);
        transaction.commit();
        notesRecycler.setVisibility(View.VISIBLE);
        setupRecycler();
        int notesSize = notes.size();
        // An empty list shows the empty view instead of the blank recycler.
        if (notesSize == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        fragmentShown = false;
    }
}
