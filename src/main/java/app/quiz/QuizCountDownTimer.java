/*
 * Counts down the quiz time in one-second ticks, showing the remaining time as minutes and seconds
 * in the header. When time runs out it builds a non-cancelable result dialog with the percentage
 * of correct answers, a pass or time-out message, and buttons that close, restart or reload the
 * quiz.
 */
package app.quiz;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.myquiz.QuizActivity;

import java.util.List;

public final class QuizCountDownTimer extends CountDownTimer
{
    public final QuizActivity activity;

    public QuizCountDownTimer(QuizActivity activity, long millisInFuture)
    {
        // The interval of 1000 ms gives one onTick per second of remaining time.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish()
    {
        List questions = QuizActivity.questions;
        QuizActivity activity = this.activity;
        activity.getClass();
        int p = QuizActivity.questions.size();
        // The division is done in float, so 7 correct of 10 gives 0.7 and then 70; an empty list
        // with a score of 0 gives NaN, which casts to 0.
        float q = (float) activity.score / p;
        int percent = (int) (q * 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.end_quiz_pop_up, viewGroup, false);
        TextView message = view.findViewById(R.id.message);
        TextView tvPercentage = view.findViewById(R.id.percentage);
        TextView tvScore = view.findViewById(R.id.scored);
        BaseProgressIndicator circularProgressIndicator = view.findViewById(R.id.progressIndicator);
        Button btnClose = view.findViewById(R.id.btn_close);
        Button btnstartQuiz = view.findViewById(R.id.btn_start_quiz);
        Button btnReload = view.findViewById(R.id.btn_reload);
        circularProgressIndicator.setProgress(percent);
        tvPercentage.setText(percent + " %");

        // The pass mark is strictly above 60, so exactly 60 % shows the time-out message.
        if (percent > 60)
        {
            message.setText("Congrats! You have passed");
            message.setTextColor(Color.GREEN);
            // Questions are reloaded only on a pass.
            activity.loadQuestions();
        }
        else
        {
            message.setText("Oops! Time Out");
            message.setTextColor(Color.RED);
        }

        tvScore.setText(activity.score + " out of " + p + " are correct");
        btnClose.setOnClickListener(new QuizButtonListener(activity, 0));
        btnstartQuiz.setOnClickListener(new QuizButtonListener(activity, 1));
        btnReload.setOnClickListener(new QuizButtonListener(activity, 2));
        builder.setView(view);

        AlertDialog dialog = builder.create();

        // The dialog cannot be cancelled with back or an outside tap, so one of its buttons must
        // close it.
        dialog.setCancelable(false);
        // Dismissing the dialog releases the media player.
        dialog.setOnDismissListener(new DismissListener(activity, 0));
        // Replaces the close listener set above so the dialog is dismissed first
        btnClose.setOnClickListener(new DialogDismissClickListener(activity, dialog, 0));

        try
        {
            // Any exception from showing the dialog is swallowed, so the quiz then ends without a
            // result dialog.
            dialog.show();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        // For example, 125000 ms left gives 125 seconds, then 2 minutes and 5 seconds, shown as
        // "02:05".
        long l120 = millisUntilFinished / 1000;
        long n = l120 / 60;
        long yy = l120 % 60;
        QuizActivity activity = this.activity;

        // Under one full minute the header turns red; nothing here sets it back.
        if (n < 1)
        {
            activity.headerText.setTextColor(activity.getResources().getColor(R.color.red));
        }

        activity.headerText.setText(String.format("%02d:%02d", n, yy));
    }
}
