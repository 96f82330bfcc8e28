/*
 * Launch screen that applies the saved day or night theme, shows one random encouragement line,
 * and after two seconds hands off to NavigateRunnable. showRandomVerseAndNavigate checks the
 * "default" entry in "def": any value other than "0" navigates with mode 0. On "0" it instead
 * writes default version, parallel view, testament, share counter and font style settings, marks
 * the entry "1", loads the XML preference defaults and navigates with mode 1. Before that it
 * creates BibleDatabase helpers and inserts and removes a test highlight, ignoring any failure.
 */
package com.dalvitra.shonabible;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ui.BibleDatabase;
import app.ui.NavigateRunnable;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import prefs.PreferenceWriter;

public class Splash extends AppCompatActivity {

    /**
     * loadVerses appends to this final list, so a second call would repeat every line; onCreate
     * calls it once.
     */
    public final ArrayList verses = new ArrayList();
    public void loadVerses(){
        verses.add("Usaneta Kunamata!");
        verses.add("Tangai neni Mwari!");
        verses.add("Keep praying and believing in God");
        verses.add("Mwari vanokuda hama!");
        verses.add("Fear not,Sin not!");
        verses.add("Faith comes from hearing the word!");
        verses.add("Mwari vakanaka ,nokuti vakanaka!");
        verses.add("Mwari vachakupa!");
        verses.add("Jesu ndiye mufudzi wangu!");
        verses.add("Zvakanaka ngazvive newe!");
        verses.add("Namata Mwari vanopindura!");
        verses.add("Zvose zvakanaka zvichakutevera!");
        verses.add("Mwari vanewe!");
        verses.add("Zvose zvakanaka zvinobva kuna Kristu!");
        verses.add("Kutenda mabasa ako!");
        verses.add("Vanotsvaga vanowana munaKristu!");
        verses.add("Akavimbisa kuti ndinemi nguva dzose!");
        verses.add("Rudo rwaJesu haruperi!");
        verses.add("Zvinhu zvose zvichanaka!");
        verses.add("Zvanetsa udza Mwari!");
        verses.add("Ane nzeve dzokunzwa ngaanzwe zvinoreva mweya!");
        verses.add("Zuva rekuguma tichaona Ishe wokudenga!");
        verses.add("Ropa raJesu hariperi simba!");
        verses.add("Mwari vacharwa hondo dzako dzose!");
        verses.add("Rumbidza Jehovah nokuti akanaka!");
        verses.add("Mwari varikutaura newe nhasi!");
        verses.add("Ramba uchishingirira ,Zvinoita chete!");
        verses.add("Uri Mukundi!");
        verses.add("Mwari nggaave newe!");


    }
public TextView verseText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If hiding the action bar or the system UI fails, the error is printed and startup
        // continues.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences day_night = getSharedPreferences("day_night", Context.MODE_PRIVATE);

            boolean is_night = day_night.getBoolean("IS_NIGHT", false);

            // In AppCompatDelegate, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO. The mode is set
            // before setContentView so the layout inflates with the chosen theme.
            if (is_night) {

                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
            setContentView(R.layout.activity_splash);


            verseText = findViewById(R.id.verseOfTheNightField);

            loadVerses();

            showRandomVerseAndNavigate();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    public void showRandomVerseAndNavigate(){

        SharedPreferences mainMemory = getSharedPreferences("def", Context.MODE_PRIVATE);


        String isInstalled = mainMemory.getString("default","0");

        Random random = new Random();

        // With the 29 lines above, nextInt returns an index from 0 to 28, each equally likely.
        int i = random.nextInt(verses.size());

        // show random verse

        verseText.setText(String.valueOf(verses.get(i)));
        // setLetterSpacing takes ems, so 0.2 adds a fifth of the text size between letters.
        verseText.setLetterSpacing((float) 0.2);
        new BibleDatabase(this,0);

        // The empty catch means a failing test insert or remove never stops the navigation below.
        try {
            BibleDatabase bibleDatabaseTest = new BibleDatabase(this, 1);

            //adding test highlight
            System.currentTimeMillis();

            bibleDatabaseTest.insertHighlight("test1", "test","test", "test", "test", "test", "test", "test" );
            bibleDatabaseTest.removeHighlight("test1#test#test");

        } catch (Exception e) {

        }





        // The entry reads "0" until the write further down stores "1", so every launch after the
        // first takes this branch.
        if (!isInstalled.equals("0")) {


            verseText.setLetterSpacing((float) 0.2);

            // new Handler() binds to the calling thread's looper, here the main thread, and runs
            // the runnable after 2000 ms.
            new Handler().postDelayed(new NavigateRunnable(this, 0), 2000);


        } else {

            SharedPreferences prefs = getSharedPreferences("bookVersion", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // First launch makes "sho" the primary version and "kjv" the second one.
            editor.putString("version", "sho");
            editor.apply();

            SharedPreferences prefs2 = getSharedPreferences("bookVersion2", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("version", "kjv");
            editor2.apply();

            SharedPreferences prefs5 = getSharedPreferences("showParallel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = prefs5.edit();
            editor5.putBoolean("isParallel", true);
            editor5.apply();


            SharedPreferences prefs3 = getSharedPreferences("testament", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = prefs3.edit();
            editor3.putString("oldOrNew", "all");
            editor3.apply();

            SharedPreferences prefs4 = getSharedPreferences("shareApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = prefs4.edit();
            editor4.putInt("count_tracker", 0);
            editor4.apply();

            SharedPreferences prefs6 = getSharedPreferences("fontStylePrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor6 = prefs6.edit();
            editor6.putString("fontStyle", "helvetica");
            editor6.apply();

            // Writes "1" for the "default" key of mainMemory through PreferenceWriter; once
            // stored, the check above skips this setup.
            PreferenceWriter.putString("default", mainMemory, "1");


        // setDefaultValues fills in only keys that are not already set, so existing choices stay;
        // readAgain true lets it run again on later calls.
        PreferenceManager.setDefaultValues(this, R.xml.settings_pref, true);
            PreferenceManager.setDefaultValues(this, R.xml.notification_pref, true);

            new Handler().postDelayed(new NavigateRunnable(this, 1 ), 2000);
        }
    }



}
