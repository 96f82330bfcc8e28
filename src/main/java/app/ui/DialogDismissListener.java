/*
 * When the audio dialog is dismissed, hides the BookViewer's loading row and stops its alternate
 * speech engine if one exists, ignoring any failure. On the first play only, marked by an
 * isFirstPlay flag that defaults to true, it clears the flag, shows a hint about audio settings
 * and clicks the speak button programmatically.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.dalvitra.shonabible.BookViewer;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final SharedPreferences prefs;
    public final BookViewer viewer;

    public DialogDismissListener(BookViewer bookViewer, SharedPreferences sharedPreferences) {
        this.viewer = bookViewer;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BookViewer bookViewer = this.viewer;
        bookViewer.loadingRow.setVisibility(View.GONE);
        try {
            TextToSpeech speechEngine = bookViewer.speechEngineAlt;
            if (speechEngine != null) {
                speechEngine.stop();
            }
        } catch (Exception e) {
        }
        SharedPreferences prefs = this.prefs;
        if (prefs.getBoolean("isFirstPlay", true)) {
            // The flag is written false before the click, so this branch runs a single time even
            // if dismissal repeats.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("isFirstPlay", false);
            edit.apply();
            Toast.makeText(bookViewer, "You can change Audio Settings anytime in options above", Toast.LENGTH_LONG).show();
            bookViewer.speakButton.performClick();
        }
    }
}
