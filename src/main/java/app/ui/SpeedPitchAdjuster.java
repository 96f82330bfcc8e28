/*
 * A click listener that steps a BookViewer's voice pitch or speech rate by 0.1, chosen by mode: 0
 * lowers pitch, 1 raises pitch, 2 lowers rate, and any other value raises rate. Each step shows
 * the rounded value with an "f" suffix, saves both values and speaks the first verse as a preview.
 * Pitch and rate stop at 0.1 at the low end and 1.5 at the high end.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.dalvitra.shonabible.BookViewer;

public final class SpeedPitchAdjuster implements View.OnClickListener {

    public final int mode;
    public final BookViewer viewer;
    public final TextView valueView;
    public final SharedPreferences prefs;

    public SpeedPitchAdjuster(BookViewer bookViewer, TextView textView, SharedPreferences sharedPreferences, int mode) {
        this.mode = mode;
        this.viewer = bookViewer;
        this.valueView = textView;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        BookViewer bookViewer = this.viewer;
        SharedPreferences.Editor edit;
        switch (this.mode) {
            case 0:
                // The bound is checked on the value returned by roundToOneDecimal, not the raw
                // float, since repeated 0.1f steps do not land exactly on 0.1.
                if (BookViewer.roundToOneDecimal(bookViewer.voicePitch) != 0.1d) {
                    bookViewer.voicePitch -= 0.1f;
                    String stringBuilder2 = BookViewer.roundToOneDecimal(bookViewer.voicePitch) + "f";
                    this.valueView.setText(stringBuilder2);
                    edit = this.prefs.edit();
                    // Both settings are written on every change, so the stored pitch and rate
                    // always form a pair.
                    edit.putFloat("voicePitch", (float) BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                    edit.putFloat("speechRate", (float) BookViewer.roundToOneDecimal(bookViewer.speechRate));
                    edit.apply();
                    // Speaks the first verse again so the new setting can be heard at once.
                    BookViewer.speakFirstVerse(bookViewer);
                    return;
                }
                return;
            case 1:
                if (BookViewer.roundToOneDecimal(bookViewer.voicePitch) != 1.5d) {
                    bookViewer.voicePitch += 0.1f;
                    // This raw float text is replaced right below by the rounded text, so only the
                    // rounded form remains shown.
                    String stringBuilder3 = bookViewer.voicePitch + "f";
                    this.valueView.setText(stringBuilder3);
                    TextView speedView = this.valueView;
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                    stringBuilder4.append("f");
                    speedView.setText(stringBuilder4.toString());
                    edit = this.prefs.edit();
                    edit.putFloat("voicePitch", (float) BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                    edit.putFloat("speechRate", (float) BookViewer.roundToOneDecimal(bookViewer.speechRate));
                    edit.apply();
                    BookViewer.speakFirstVerse(bookViewer);
                    return;
                }
                return;
            case 2:
                if (BookViewer.roundToOneDecimal(bookViewer.speechRate) != 0.1d) {
                    bookViewer.speechRate -= 0.1f;
                    String stringBuilder5 = BookViewer.roundToOneDecimal(bookViewer.speechRate) + "f";
                    this.valueView.setText(stringBuilder5);
                    edit = this.prefs.edit();
                    edit.putFloat("voicePitch", (float) BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                    edit.putFloat("speechRate", (float) BookViewer.roundToOneDecimal(bookViewer.speechRate));
                    edit.apply();
                    BookViewer.speakFirstVerse(bookViewer);
                    return;
                }
                return;
            default:
                // 1.5 is the upper limit for speech rate, matching the pitch limit.
                if (BookViewer.roundToOneDecimal(bookViewer.speechRate) != 1.5d) {
                    bookViewer.speechRate += 0.1f;
                    String stringBuilder6 = BookViewer.roundToOneDecimal(bookViewer.speechRate) + "f";
                    this.valueView.setText(stringBuilder6);
                    edit = this.prefs.edit();
                    edit.putFloat("voicePitch", (float) BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                    edit.putFloat("speechRate", (float) BookViewer.roundToOneDecimal(bookViewer.speechRate));
                    edit.apply();
                    BookViewer.speakFirstVerse(bookViewer);
                    return;
                }
                return;
        }
    }
}
