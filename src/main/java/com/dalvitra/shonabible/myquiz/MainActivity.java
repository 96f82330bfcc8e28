/*
 * Shows the quiz menu screen: it hides the action bar, reads the saved quiz level and shows it in
 * the level label, hands the back control and the level label to QuizClickListener, and loads quiz
 * questions from BibleRepository into the public questions field. loadQuestions also sets
 * needsReload, and nothing in this class resets it. Because of that, every onResume after the
 * first load fetches the list again, including the resume that directly follows onCreate.
 */
package com.dalvitra.shonabible.myquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.quiz.QuizClickListener;

import app.bible.BibleRepository;

import androidx.appcompat.app.ActionBar;
import com.dalvitra.shonabible.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    /**
     * Raw list that each load replaces with the repository's list rather than filling it in place.
     */
    public ArrayList questions = new ArrayList<>();
    public String level;
    public SharedPreferences levelPrefs;
    public TextView levelText;


    public boolean needsReload = false; // Flag to trigger reload on resume

    public final void loadQuestions() {
        // clear() empties the old list object before the field is pointed at the new one, so any
        // other holder of that object also sees it empty.
        if (!questions.isEmpty()) questions.clear();
        BibleRepository repo = new BibleRepository(this, 1);
        questions = repo.loadQuizQuestions();
        needsReload = true; // Indicate that questions have been loaded
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ActionBar actionBar = this.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide(); // Hides the action bar
            getWindow().getDecorView().setSystemUiVisibility(4);
            requestWindowFeature(Window.FEATURE_NO_TITLE); // Removes the window title
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activit_main_menu);
        ProgressBar progressBar = findViewById(R.id.progress_circular);
        levelText = findViewById(R.id.qiuz_level);
        // Set click listeners for the buttons
        // Back button
        findViewById(R.id.back_presefd).setOnClickListener(new QuizClickListener(this, 0));

        levelText.setOnClickListener(new QuizClickListener(this, 1));


        levelPrefs = this.getSharedPreferences("quizLevelSharePrefs", MODE_PRIVATE);
        // Falls back to level "1" when the key was never saved, giving the label " Level 1▼ ".
        level = levelPrefs.getString("quiz_level", "1");
        levelText.setText(" Level " + level + "▼ ");
        loadQuestions(); // Initial load
    }

    @Override
    public final void onResume() {
        super.onResume();
        // True from the first loadQuestions in onCreate on, so this reload runs on every resume,
        // the first one included.
        if (needsReload) {
            if (!questions.isEmpty()) questions.clear();
            BibleRepository repo = new BibleRepository(this, 1);
            questions = repo.loadQuizQuestions();
        }
    }
}
