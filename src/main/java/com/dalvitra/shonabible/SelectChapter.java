/*
 * Shows a grid of chapter numbers for one book taken from the launching intent, and keeps the
 * title in step with the chosen Bible version. onCreate reads the book name, number, version and
 * chapter count extras, fills the grid with one TextHolder per chapter and starts ad setup on a
 * background thread. onResume re-reads the saved version and looks the book name up again by
 * number, so the title follows the version. Back and the home arrow show the interstitial when one
 * is held, instead of closing.
 */
package com.dalvitra.shonabible;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.bible.BibleRepository;
import app.ui.AdSetupTask;
import app.ui.ResultAdapter2;
import app.ui.TextHolder;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class SelectChapter extends AppCompatActivity {

    public AdView adView;
    public ArrayList chapters;
    public GridView chapterGrid;
    /**
     * bookName and bookVersion are static, so every instance shares them and each onResume
     * overwrites them.
     */
    public static String bookName;
    public String bookNumber;
    public int chapterCount;
    public SharedPreferences selectedChapter;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    public static String bookVersion;
    public int prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_chapter);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        bookName = getIntent().getExtras().getString("bookName");
        bookNumber = getIntent().getExtras().getString("bookNumber");
        bookVersion = getIntent().getExtras().getString("bookVersion");
        // The intent must carry these extras, and chapterCount must be a decimal string, or
        // parseInt throws NumberFormatException.
        chapterCount = Integer.parseInt(getIntent().getExtras().getString("chapterCount"));
        getIntent().getExtras().getString("testament");

        setTitle("Chapters ( "+bookName+" )");

        chapterGrid = findViewById(R.id.chapters_grid);
        chapters = new ArrayList();
        // Incremented so that the loop runs from 1 up to the original count. For example, "3"
        // becomes 4 and the grid gets "1", "2" and "3".
        chapterCount++;
        for (int i = 1; i < chapterCount; i++ ){

            TextHolder holder = new TextHolder();
            holder.text = String.valueOf(i);
            chapters.add(holder);
        }


        // The adapter gets the incremented count, for example "4" for a three-chapter book.
        ResultAdapter2 resultAdapter = new ResultAdapter2(
                SelectChapter.this, chapters, String.valueOf(chapterCount), bookNumber);
        chapterGrid.setAdapter(resultAdapter);

        // AdSetupTask runs on a new thread, off the UI thread.
        new Thread(new AdSetupTask(this, 0)).start();


    }

    @Override
    public void onBackPressed() {


        // While an interstitial is held, back shows it and the activity stays open; otherwise back
        // behaves as usual.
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
            // The home arrow follows the same rule. Either way, the result of super is returned.
            if(interstitialAd !=null) {
                interstitialAd.show(this);
            } else{
                finish();

            }
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();


        SharedPreferences prefs = getSharedPreferences("bookVersion", Context.MODE_PRIVATE);
        // Falls back to "kjv" when nothing is saved, and replaces the version taken from the
        // intent.
        String book_version = prefs.getString("version", "kjv");
        bookVersion = book_version;
        BibleRepository bibleRepository = new BibleRepository(this, 1);

        // Only "sho" uses the Shona name lookup; every other version gets the English book name.
        if(book_version.equals("sho")) {

            bookName = bibleRepository.getShonaBookByCount(String.valueOf(bookNumber));


        }else {

            bookName = bibleRepository.getEnglishBookFromJson(String.valueOf(bookNumber));

        }



        setTitle("Chapters ( "+bookName+" )");

    }






}
