/*
 * A Runnable that calls showQuestion on the quiz screen it was built with, on whichever thread
 * runs it. That is normally the main looper it was posted to, so the views update there.
 */
package tasks;

import com.dalvitra.shonabible.myquiz.QuizActivity;

/**
 * Posted by QuizActivity.onClick 3.5 s after an answer. questionIndex has already been advanced
 * there, so this shows the next question, or the result dialog after the last one.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final QuizActivity activity;

    public DelayedAction(QuizActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showQuestion();
    }
}
