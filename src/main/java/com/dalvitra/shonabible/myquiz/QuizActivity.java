/*
 * Runs one timed round of multiple-choice questions taken from the static questions list, which
 * must be filled, along with timeLimitMinutes, before the activity starts. onCreate binds the
 * views, reads the level and sound preferences, lays out the first question and starts a countdown
 * of timeLimitMinutes minutes. Each option tap goes through onClick, which locks the options,
 * scores the answer, colours the buttons, plays a sound, advances questionIndex and posts a
 * delayed action. showQuestion either lays out the question at questionIndex or, once that index
 * equals the list size, cancels the timer and shows a result dialog with the percentage.
 */
package com.dalvitra.shonabible.myquiz;

import tasks.DelayedAction;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.AdLoader;
import app.quiz.DialogDismissClickListener;
import app.quiz.DismissListener;
import app.quiz.QuizButtonListener;
import app.quiz.QuizCountDownTimer;
import app.quiz.QuizEntry;

import app.bible.BibleRepository;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalvitra.shonabible.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any one activity and is shared with every reader of
     * QuizActivity.questions; a raw List whose elements are cast to QuizEntry at each use.
     */
    public static List questions = new ArrayList<QuizEntry>();
    /**
     * Index of the question on screen; once it equals questions.size(), showQuestion treats the
     * round as over.
     */
    public int questionIndex = 0;
    /**
     * Text of the tapped option; showQuestion resets it to empty for each new question.
     */
    public String selectedAnswer = "";
    /**
     * Correct answers this round; only onClick raises it, by one per correct tap.
     */
    public int score = 0;
    public CountDownTimer countDownTimer;
    public SharedPreferences prefs;
    /**
     * Option count of the current question, set in onCreate and showQuestion; onClick uses it to
     * choose which buttons to reset, treating any value other than 2 or 3 as four.
     */
    public int optionCount = 0;
    public Button optionA, optionB, optionC, optionD, nextButton;
    public TextView questionCounterText;
    public LinearProgressIndicator progressBar;
    public TextView questionText;
    public TextView scoreText;
    public TextView headerText;
    public TextView levelText;
    public SharedPreferences volumePrefs;
    /**
     * Player for the most recent sound; releaseMediaPlayer stops and releases it but leaves the
     * reference set, and each new sound assigns a fresh player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read from the isVolumeOn preference in onCreate with default true; when false, every sound
     * in this class is skipped.
     */
    public boolean volumeOn;
    public ImageView volumeButton;
    public ImageView backButton;
    public String level;
    public AdView bannerAdView;
    /**
     * Parsed with Long.parseLong in onCreate, so it must hold a whole number of minutes before the
     * activity starts, or onCreate throws NumberFormatException.
     */
    public static String timeLimitMinutes = "";
    /**
     * Checked only in onBackPressed, which shows it instead of leaving the screen when it is
     * non-null.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public int pendingIndex;

    /**
     * Stops and releases the current player. Any exception, such as stopping a player that was
     * already released, is printed and swallowed, so callers can invoke it before every new sound
     * without guarding.
     */
    public final void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the applus sound when volume is on, releasing the previous player first so only one
     * player is held at a time.
     */
    public final void playTone() {
        if (volumeOn) {
            try {
                // The player of the last sound is released before the next one is made.
                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(this, R.raw.applus);
                // Check if sound is already playing
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(this, R.raw.click);
                }
                mediaPlayer.start();
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    /**
     * Turns green every option button whose text equals correctAnswer, ignoring case; for example,
     * an answer of "moses" matches a button reading "Moses". Each button has its own try, so a
     * failure on one still lets the others be checked.
     */
    public final void highlightCorrectAnswer(String correctAnswer) {
        try {
            if (correctAnswer.equalsIgnoreCase(optionA.getText().toString())) {
                optionA.setBackgroundColor(getResources().getColor(R.color.green));
            }
        } catch (Exception e) {
        }

        try {
            if (correctAnswer.equalsIgnoreCase(optionB.getText().toString())) {
                optionB.setBackgroundColor(getResources().getColor(R.color.green));
            }
        } catch (Exception e) {
        }

        try {
            if (correctAnswer.equalsIgnoreCase(optionC.getText().toString())) {
                optionC.setBackgroundColor(getResources().getColor(R.color.green));
            }
        } catch (Exception e) {
        }

        try {
            if (correctAnswer.equalsIgnoreCase(optionD.getText().toString())) {
                optionD.setBackgroundColor(getResources().getColor(R.color.green));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the static list with a new set of questions at the saved level, as the quiz menu's
     * loadQuestions does. The timer calls it when a timed-out round was passed.
     */
    public final void loadQuestions() {
        // clear() empties the old list object in place before the static field is pointed at the
        // repository's new list, so any holder of the old reference sees it empty.
        if (!questions.isEmpty()) questions.clear();
        questions = new BibleRepository(this, 1).loadQuizQuestions();
    }

    /**
     * Expects questionIndex to be advanced already by onClick, and clears selectedAnswer before
     * either ending the round or laying out the question at that index.
     */
    public final void showQuestion() {
        selectedAnswer = "";
        int maxQuestions = questions.size();
        // The index only reaches the list size through the increment after the last answer, so
        // this branch is the end of the round.
        if (questionIndex == maxQuestions) {
            try {
                // The try stops a null or finished timer from blocking the result dialog.
                countDownTimer.cancel();
            } catch (Exception e) {
            }

            int total = questions.size();
            // Float division followed by truncation: 7 of 10 gives 70.0 and then 70, while 2 of 3
            // gives 66.66 and then 66.
            float per = ((float) score / (float) total) * 100;
            int resultPercentage = (int) per;
            // ✅ Quiz Result Dialog
            AlertDialog.Builder quizResultDialog = new AlertDialog.Builder(this, com.google.android.material.R.style.Theme_Material3_DayNight_Dialog_Alert);
            // The content view is passed only so the inflated layout gets its layout params;
            // attachToRoot is false, so the view is not added there and goes to the dialog
            // instead.
            final ViewGroup nullParent = findViewById(android.R.id.content);
            View quizResultView = LayoutInflater.from(this).inflate(R.layout.dialog_quize_status, nullParent, false);
            Button btnRetry = quizResultView.findViewById(R.id.btnRetry);
            Button btnReview = quizResultView.findViewById(R.id.btnReview);
            TextView result = quizResultView.findViewById(R.id.txtPassedOrFailed);
            TextView resultPercentageTV = quizResultView.findViewById(R.id.txtPassedOrFailedPercant);
            TextView messageTv = quizResultView.findViewById(R.id.txtPassedOrFailedActual);
            CircularProgressIndicator quizPercentageProgress = quizResultView.findViewById(R.id.quizPassedOrFailedProgress);
            Button btnOk = quizResultView.findViewById(R.id.btnPassedOrFailedOk);
            quizPercentageProgress.setProgress(resultPercentage);

            resultPercentageTV.setText(resultPercentage + " %");
            // Only a result strictly above 60 passes: exactly 60 % fails, while 61 % passes and
            // plays the applus tone.
            if (resultPercentage > 60) {
                result.setText("Congrats! You have passed");
                result.setTextColor(Color.GREEN);
                playTone();
            } else {
                result.setText("Oops! You have failed");
                result.setTextColor(Color.RED);
            }
            messageTv.setText(score + " out of " + total + " are correct");
            btnOk.setOnClickListener(new QuizButtonListener(this, 5));
            quizResultDialog.setView(quizResultView);
            AlertDialog showQuizResultDialog = quizResultDialog.create();
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // its buttons or an explicit dismiss.
            showQuizResultDialog.setCancelable(false);
            showQuizResultDialog.setOnDismissListener(new DismissListener(this, 1));
            btnRetry.setOnClickListener(new QuizButtonListener(this, 6));
            btnReview.setOnClickListener(new QuizButtonListener(this, 7));
            // Replaces the QuizButtonListener set on btnOk earlier, since a view holds only one
            // click listener.
            btnOk.setOnClickListener(new DialogDismissClickListener(this, showQuizResultDialog, 1));
            try {
                // An exception from show() is ignored, which leaves the round ended with no dialog
                // on screen.
                showQuizResultDialog.show();
            } catch (Exception e) {
            }
        } else {
            // Re-enables the four options that onClick disabled after the previous answer, each in
            // its own try so one failure does not skip the rest.
            try {
                optionA.setEnabled(true);
            } catch (Exception e) {
            }
            try {
                optionB.setEnabled(true);
            } catch (Exception e) {
            }

            try {
                optionC.setEnabled(true);
            } catch (Exception e) {
            }

            try {
                optionD.setEnabled(true);
            } catch (Exception e) {
            }

            // Any count other than 2 or 3 falls to the four-option branch and reads options 0 to
            // 3, so each entry needs 2, 3 or at least 4 options or get throws.
            optionCount = ((QuizEntry) questions.get(questionIndex)).options.size();
            questionCounterText.setText("Question " + (questionIndex + 1) + "/" + questions.size());
            // Progress counts the questions already finished: index 3 of 10 gives 30, and the last
            // question of 10 shows 90.
            progressBar.setProgress((int) ((float) questionIndex / (float) questions.size() * 100.0F));
            questionText.setText(((QuizEntry) questions.get(questionIndex)).text);
            // Only the shown buttons are reset to white here; hidden ones keep their last colour
            // until a later question shows them again, and the branch that shows them resets them
            // too.
            if (optionCount == 2) {
                optionA.setBackgroundColor(getResources().getColor(R.color.white));
                optionB.setBackgroundColor(getResources().getColor(R.color.white));
                optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
                optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
                optionC.setVisibility(View.GONE);
                optionD.setVisibility(View.GONE);
            } else if (optionCount == 3) {
                optionC.setVisibility(View.VISIBLE);
                optionA.setBackgroundColor(getResources().getColor(R.color.white));
                optionB.setBackgroundColor(getResources().getColor(R.color.white));
                optionC.setBackgroundColor(getResources().getColor(R.color.white));
                optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
                optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
                optionC.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(2));
                optionD.setVisibility(View.GONE);
            } else {
                optionC.setVisibility(View.VISIBLE);
                optionD.setVisibility(View.VISIBLE);
                optionA.setBackgroundColor(getResources().getColor(R.color.white));
                optionB.setBackgroundColor(getResources().getColor(R.color.white));
                optionC.setBackgroundColor(getResources().getColor(R.color.white));
                optionD.setBackgroundColor(getResources().getColor(R.color.white));
                optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
                optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
                optionC.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(2));
                optionD.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(3));
            }
        }
    }

    /**
     * Handles taps on the four option buttons and on the next button. The backgrounds of the
     * buttons in use are reset to white before the tapped view's id is checked.
     */
    @Override
    public void onClick(View view) {
        if (optionCount == 2) {
            optionA.setBackgroundColor(getResources().getColor(R.color.white));
            optionB.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (optionCount == 3) {
            optionA.setBackgroundColor(getResources().getColor(R.color.white));
            optionB.setBackgroundColor(getResources().getColor(R.color.white));
            optionC.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            optionA.setBackgroundColor(getResources().getColor(R.color.white));
            optionB.setBackgroundColor(getResources().getColor(R.color.white));
            optionC.setBackgroundColor(getResources().getColor(R.color.white));
            optionD.setBackgroundColor(getResources().getColor(R.color.white));
        }

        int id = view.getId();
        // A tap on the next button ends after the colour reset; any other view is taken to be an
        // option button and cast to Button.
        if (id != R.id.quiz_next_btn) {
            selectedAnswer = ((Button) view).getText().toString();
            // An option with empty text only raises a toast and leaves every option enabled.
            if (selectedAnswer.isEmpty()) {
                Toast.makeText(this.getApplicationContext(), "Please select answer to continue", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Disabling every option blocks a second answer to the same question until
                    // showQuestion enables them again.
                    optionA.setEnabled(false);
                } catch (Exception e) {
                }

                try {
                    optionB.setEnabled(false);
                } catch (Exception e) {
                }

                try {
                    optionC.setEnabled(false);
                } catch (Exception e) {
                }

                try {
                    optionD.setEnabled(false);
                } catch (Exception e) {
                }

                String correctAnswer = ((QuizEntry) questions.get(questionIndex)).answer;
                // Scoring uses exact, case-sensitive equality, while highlightCorrectAnswer
                // matches ignoring case, so a button can turn green even when its case-differing
                // text was scored wrong.
                if (selectedAnswer.equals(correctAnswer)) {
                    highlightCorrectAnswer(correctAnswer);
                    if (volumeOn) {
                        try {
                            releaseMediaPlayer();
                            mediaPlayer = MediaPlayer.create(this, R.raw.correct);
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = MediaPlayer.create(this, R.raw.click);
                            }
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // score and questionIndex both change at once, before the delayed action is
                    // posted 3500 ms later, so anything that runs then sees the advanced index.
                    ++score;
                    Log.i("Score of quiz", String.valueOf(this.score));
                    scoreText.setText("Score : " + this.score);
                    ++questionIndex;
                    (new Handler()).postDelayed(new DelayedAction(this, 26), 3500L);
                } else {
                    if (volumeOn) {
                        try {
                            releaseMediaPlayer();
                            mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = MediaPlayer.create(this, R.raw.click);
                            }
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The correct option turns green first; the blocks below then turn every other
                    // button red, including options that were not picked, so the one green button
                    // is the answer.
                    highlightCorrectAnswer(correctAnswer);

                    try {
                        if (!correctAnswer.equalsIgnoreCase(optionA.getText().toString())) {
                            optionA.setBackgroundColor(getResources().getColor(R.color.shade_red));
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!correctAnswer.equalsIgnoreCase(optionB.getText().toString())) {
                            optionB.setBackgroundColor(getResources().getColor(R.color.shade_red));
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!correctAnswer.equalsIgnoreCase(optionC.getText().toString())) {
                            optionC.setBackgroundColor(getResources().getColor(R.color.shade_red));
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (!correctAnswer.equalsIgnoreCase(optionD.getText().toString())) {
                            optionD.setBackgroundColor(getResources().getColor(R.color.shade_red));
                        }
                    } catch (Exception e) {
                    }

                    // Advanced on a wrong answer too, so the round moves on exactly as after a
                    // right one, only without raising score.
                    ++questionIndex;

                    (new Handler()).postDelayed(new DelayedAction(this, 26), 3500L);
                }
            }
        }
    }

    /**
     * Requires questions to hold at least one entry and timeLimitMinutes to be numeric; otherwise
     * questions.get or Long.parseLong throws during creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no action bar, requireNonNull throws and the rest of this block is skipped; the
        // exception is only printed and setup continues.
        try {
            ActionBar actionBar = this.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide(); // Hides the action bar
            getWindow().getDecorView().setSystemUiVisibility(4);
            requestWindowFeature(Window.FEATURE_NO_TITLE); // Removes the window title
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.activity_quiz);
        optionA = (Button) findViewById(R.id.optionA);
        optionB = (Button) findViewById(R.id.optionB);
        optionC = (Button) findViewById(R.id.optionC);
        optionD = (Button) findViewById(R.id.optionD);

        nextButton = (Button) findViewById(R.id.quiz_next_btn);
        headerText = (TextView) findViewById(R.id.header_text);
        progressBar = (LinearProgressIndicator) findViewById(R.id.progressbar);
        questionCounterText = (TextView) findViewById(R.id.question_counter_text);
        questionText = (TextView) findViewById(R.id.question_text);
        scoreText = (TextView) findViewById(R.id.quiz_score);
        levelText = (TextView) findViewById(R.id.quiz_level);


        backButton = (ImageView) findViewById(R.id.back_image);
        volumeButton = (ImageView) findViewById(R.id.volume_icon);

        backButton.setOnClickListener(new QuizButtonListener(this, 3));
        volumeButton.setOnClickListener(new QuizButtonListener(this, 4));
        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Reads the same preference file and key as MainActivity, with the same default level "1".
        SharedPreferences levelPrefs = this.getSharedPreferences("quizLevelSharePrefs", MODE_PRIVATE);
        level = levelPrefs.getString("quiz_level", "1");
        volumePrefs = this.getSharedPreferences("quizVolumeSharePrefs", MODE_PRIVATE);
        // Sound is on by default when the preference has never been saved, and the icon is chosen
        // to match.
        volumeOn = volumePrefs.getBoolean("isVolumeOn", true);
        if (volumeOn) {
            volumeButton.setImageDrawable(this.getDrawable(R.drawable.quiz_volume_on));
        } else {
            volumeButton.setImageDrawable(this.getDrawable(R.drawable.quiz_volume_off));
        }

        levelText.setText("Level : " + level);
        // Lays out the first question's options; showQuestion below repeats the layout and also
        // sets white backgrounds, the counter, the question text and the progress.
        optionCount = ((QuizEntry) questions.get(questionIndex)).options.size();
        if (optionCount == 2) {
            optionA.setVisibility(View.VISIBLE);
            optionB.setVisibility(View.VISIBLE);
            optionC.setVisibility(View.GONE);
            optionD.setVisibility(View.GONE);
            optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
            optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
        } else if (optionCount == 3) {
            optionA.setVisibility(View.VISIBLE);
            optionB.setVisibility(View.VISIBLE);
            optionC.setVisibility(View.VISIBLE);
            optionD.setVisibility(View.GONE);
            optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
            optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
            optionC.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(2));
        } else {
            optionA.setVisibility(View.VISIBLE);
            optionB.setVisibility(View.VISIBLE);
            optionC.setVisibility(View.VISIBLE);
            optionD.setVisibility(View.VISIBLE);
            optionA.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(0));
            optionB.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(1));
            optionC.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(2));
            optionD.setText((CharSequence) ((QuizEntry) questions.get(questionIndex)).options.get(3));
        }

        showQuestion();
        // Minutes are converted to milliseconds: "5" gives 5 × 60 × 1000 = 300000 ms.
        long quizTime = Long.parseLong(timeLimitMinutes) * 60L * 1000L;

        // CountDownTimer.start returns the timer itself, so the field holds the running timer that
        // showQuestion and onDestroy cancel.
        countDownTimer = (new QuizCountDownTimer(this, quizTime)).start();

        // Runs AdLoader on its own thread so onCreate returns without waiting for it.
        new Thread(new AdLoader(this, 0)).start();
    }
    /**
     * Cancels the timer and frees the sound player; the try covers a timer that was never created
     * because onCreate failed before starting it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }
        releaseMediaPlayer();
    }


    /**
     * While an interstitial ad is held, back shows it instead of leaving; otherwise the default
     * back handling runs.
     */
    @Override
    public final void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {

            super.onBackPressed();
        }
    }

}
