/*
 * Robolectric tests for the quiz. The level menu stores the chosen level in a preference, and its
 * start button launches `QuizActivity`, which fills the static `QuizActivity.questions` with ten
 * entries and runs a countdown. The tests find right and wrong options by comparing button text
 * with the current entry's `answer`. `idle(millis)` steps the paused main looper, so the delay
 * between questions, the timer and dialog results can be checked at exact times. Because questions
 * and the time limit are static, `reset` clears them and rebuilds the menu activity before each
 * test.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.quiz.QuizEntry;

import com.dalvitra.shonabible.myquiz.QuizActivity;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

/** The Bible quiz: level menu, a timed round, score, result and time-out dialogs, sound and back. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private com.dalvitra.shonabible.myquiz.MainActivity menu;

    @Before
    public void reset() {
        // Static fields keep their values between tests in the same JVM, so they are cleared here.
        QuizActivity.questions = new ArrayList<QuizEntry>();
        QuizActivity.timeLimitMinutes = "";
        // Every sound file "plays" (Robolectric's MediaPlayer needs to be told what a source holds).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The quiz menu, opened with the intent the home drawer's nav_quiz item builds.
        Intent intent = new Intent(app, com.dalvitra.shonabible.myquiz.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // `setFlags` replaces the `NEW_TASK` flag added just before, so the intent carries only
        // `CLEAR_TOP`.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menu = Robolectric.buildActivity(com.dalvitra.shonabible.myquiz.MainActivity.class, intent).setup().get();
    }

    @Test
    public void levelChosenInMenuIsStoredAndItsQuestionsAreAsked() throws Exception {
        menu.findViewById(R.id.qiuz_level).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the `level_3` item, because a shadow
        // popup menu is never clicked through its views.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.level_3));
        assertEquals("3", app.getSharedPreferences("quizLevelSharePrefs", 0).getString("quiz_level", null));
        // The level button's label is padded with spaces and ends in the arrow character.
        assertEquals(" Level 3▼ ", text(menu, R.id.qiuz_level));

        QuizActivity quiz = start().get();
        assertEquals("Level : 3", text(quiz, R.id.quiz_level));
        Set<String> level3 = questionsOfLevel("3");
        assertTrue(level3.contains(text(quiz, R.id.question_text)));
        assertEquals(10, QuizActivity.questions.size());
        // Every question of the round must come from the level-3 entries of the raw JSON.
        for (Object entry : QuizActivity.questions) assertTrue(level3.contains(((QuizEntry) entry).text));
    }

    @Test
    public void rightAnswerScoresWrongDoesNotAndTheNextQuestionFollowsTheDelay() {
        QuizActivity quiz = start().get();
        assertEquals("Question 1/10", text(quiz, R.id.question_counter_text));
        Button right = answer(quiz, true);
        MediaPlayer firstSound = quiz.mediaPlayer;
        assertEquals("Score : 1", text(quiz, R.id.quiz_score));
        assertEquals(app.getColor(R.color.green), colour(right));
        assertFalse(right.isEnabled());
        // At 3000 ms the first question is still shown; by 3500 ms the second has replaced it.
        idle(3000);
        assertEquals("Question 1/10", text(quiz, R.id.question_counter_text));
        idle(500);
        assertEquals("Question 2/10", text(quiz, R.id.question_counter_text));
        assertTrue(right.isEnabled());

        right = button(quiz, true);
        Button wrong = answer(quiz, false);
        // Once the second answer plays its own sound, the first player has reached `END`.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound).getState()); // each sound's player is let go
        assertEquals(1, quiz.score);
        assertEquals("Score : 1", text(quiz, R.id.quiz_score));
        assertEquals(app.getColor(R.color.shade_red), colour(wrong));
        assertEquals(app.getColor(R.color.green), colour(right));
        // The third question is changed before it is shown, to its first two options plus the
        // answer, so only three buttons are needed.
        QuizEntry third = (QuizEntry) QuizActivity.questions.get(2); // a three-option question next
        third.options = new ArrayList<>(third.options.subList(0, 2));
        third.options.add(third.answer);
        idle(3500);
        assertEquals("Question 3/10", text(quiz, R.id.question_counter_text));
        // The option C button must be back to a white background, so colours from the last answer
        // do not carry over to the next question.
        assertEquals(app.getColor(R.color.white), colour(quiz.findViewById(R.id.optionC)));
    }

    @Test
    public void roundEndsWithResultDialogPassingOnlyAboveSixtyPercent() {
        // 6 of 10 is exactly 60 %: a fail.
        QuizActivity quiz = play(start().get(), 6);
        View result = ShadowDialog.getLatestDialog().findViewById(R.id.txtPassedOrFailed);
        assertEquals("Oops! You have failed", ((TextView) result).getText().toString());
        assertEquals("60 %", text(result.getRootView(), R.id.txtPassedOrFailedPercant));
        assertEquals("6 out of 10 are correct", text(result.getRootView(), R.id.txtPassedOrFailedActual));
        result.getRootView().findViewById(R.id.btnPassedOrFailedOk).performClick();
        // The OK button closes the dialog and finishes the activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(quiz.isFinishing());

        // 7 of 10 passes.
        play(start().get(), 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Congrats! You have passed", text(dialog.findViewById(R.id.txtPassedOrFailed).getRootView(), R.id.txtPassedOrFailed));
        assertEquals("70 %", text(dialog.findViewById(R.id.txtPassedOrFailed).getRootView(), R.id.txtPassedOrFailedPercant));
    }

    @Test
    public void resultDialogRetryAsksNewQuestionsAndReviewTheSameOnes() {
        ActivityController<QuizActivity> round = start();
        // Kept by reference, so `assertSame` and `assertNotSame` tell whether the list was
        // replaced or reused.
        List asked = QuizActivity.questions;
        play(round.get(), 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReview).performClick();
        // `idle(0)` runs only tasks already due, with no time moved forward.
        idle(0);
        // Review replays the same list object from question 1 and sets the score to 0.
        assertSame(asked, QuizActivity.questions);
        assertEquals(0, round.get().score);
        assertEquals("Question 1/10", text(round.get(), R.id.question_counter_text));

        play(round.get(), 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry).performClick();
        idle(0);
        // Retry draws a new list of ten questions.
        assertNotSame(asked, QuizActivity.questions);
        assertEquals(10, QuizActivity.questions.size());
        assertEquals("Question 1/10", text(round.get(), R.id.question_counter_text));
    }

    @Test
    public void timerEndShowsItsDialog() {
        QuizActivity quiz = start().get();
        idle(1000);
        // One second in, the header reads `00:5x`, so the countdown started at one minute. It is
        // drawn in red.
        assertTrue(text(quiz, R.id.header_text).matches("00:5\\d"));
        assertEquals(app.getColor(R.color.red), ((TextView) quiz.findViewById(R.id.header_text)).getCurrentTextColor());
        idle(60000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Oops! Time Out", text(dialog.findViewById(R.id.message).getRootView(), R.id.message));
        // No answers were given, so the time-out dialog reports 0 of the 10 questions.
        assertEquals("0 out of 10 are correct", text(dialog.findViewById(R.id.scored).getRootView(), R.id.scored));
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timeOutAfterAPassingScoreLoadsTheNextQuestions() {
        QuizActivity quiz = start().get();
        List asked = QuizActivity.questions;
        // Seven right answers, each followed by the 3.5 s delay. The remaining questions are left
        // unanswered until the timer runs out.
        for (int i = 0; i < 7; i++) {
            answer(quiz, true);
            idle(3500);
        }
        idle(60000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congrats! You have passed", text(dialog.findViewById(R.id.message).getRootView(), R.id.message));
        assertEquals("7 out of 10 are correct", text(dialog.findViewById(R.id.scored).getRootView(), R.id.scored));
        // A passing time-out also replaces the question list with ten new entries.
        assertNotSame(asked, QuizActivity.questions);
        assertEquals(10, QuizActivity.questions.size());
    }

    @Test
    public void soundToggleShowsTheMatchingIconSilencesAnswersAndBackLeaves() {
        QuizActivity quiz = start().get();
        ImageView volume = quiz.findViewById(R.id.volume_icon);
        assertEquals(R.drawable.quiz_volume_on, shadowOf(volume.getDrawable()).getCreatedFromResId());
        answer(quiz, true);
        assertNotNull(quiz.mediaPlayer);
        // With sound on, a right answer creates a player and starts it.
        assertTrue(quiz.mediaPlayer.isPlaying());
        idle(3500);

        volume.performClick();
        assertEquals(R.drawable.volume_off_button, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertFalse(app.getSharedPreferences("quizVolumeSharePrefs", 0).getBoolean("isVolumeOn", true));
        Object played = quiz.mediaPlayer;
        answer(quiz, false);
        // With sound off, answering creates no new player, so the field still holds the earlier
        // one.
        assertSame(played, quiz.mediaPlayer);

        volume.performClick();
        // Turning sound back on shows `volume_on_button`. The next click turns it off again before
        // the new round starts.
        assertEquals(R.drawable.volume_on_button, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        QuizActivity next = start().get();
        // The new round reads the stored preference and starts with `quiz_volume_off`.
        assertEquals(R.drawable.quiz_volume_off, shadowOf(((ImageView) next.findViewById(R.id.volume_icon)).getDrawable()).getCreatedFromResId());

        next.findViewById(R.id.back_image).performClick();
        assertTrue(next.isFinishing());
    }

    /** Starts a round from the menu's start button, with the intent it builds. */
    private ActivityController<QuizActivity> start() {
        // The view with id `back_presefd` is the menu's start button. The intent it starts must
        // target `QuizActivity`.
        menu.findViewById(R.id.back_presefd).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QuizActivity.class, intent).setup();
    }

    /** Answers every question of the round, the first {@code right} of them rightly. */
    private QuizActivity play(QuizActivity quiz, int right) {
        for (int i = 0; i < 10; i++) {
            // `i < right` makes the first `right` answers correct and the rest wrong. The 3.5 s
            // idle after each answer brings up the next question, and after the tenth the result
            // dialog.
            answer(quiz, i < right);
            idle(3500);
        }
        return quiz;
    }

    private Button answer(QuizActivity quiz, boolean right) {
        Button button = button(quiz, right);
        button.performClick();
        return button;
    }

    private Button button(QuizActivity quiz, boolean right) {
        String answer = ((QuizEntry) QuizActivity.questions.get(quiz.questionIndex)).answer;
        for (int id : new int[] {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}) {
            Button button = quiz.findViewById(id);
            // Returns the first visible option whose text matches the answer when `right` is true,
            // or differs from it when false. Hidden buttons are skipped, so a three-option
            // question still works.
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(answer) == right) return button;
        }
        throw new AssertionError("no such option");
    }

    private Set<String> questionsOfLevel(String level) throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.quiz_questions)) {
            // The `\A` delimiter makes `next()` return the whole stream as one string.
            JSONArray all = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Set<String> texts = new HashSet<>();
            for (int i = 0; i < all.length(); i++) {
                // Only entries whose `difficulty` equals the level are collected, keyed by their
                // question text.
                if (all.getJSONObject(i).getString("difficulty").equals(level)) texts.add(all.getJSONObject(i).getString("question"));
            }
            return texts;
        }
    }

    private static int colour(View view) {
        // Assumes the background is a plain `ColorDrawable`; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
