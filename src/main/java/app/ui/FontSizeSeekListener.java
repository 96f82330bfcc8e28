/*
 * Only onProgressChanged does work; touch start and stop are ignored.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvitra.shonabible.BookViewer;

/**
 * Saves the SeekBar value as "fontSize" in fontSizePrefs and shows it on the label, e.g. "21 sp".
 * The reader applies it when the sheet closes (DialogDismissListener2 kind 0).
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BookViewer viewer;
    public final TextView sizeLabel;
    public final SharedPreferences fontSizePrefs;

    public FontSizeSeekListener(BookViewer viewer, TextView sizeLabel, SharedPreferences fontSizePrefs) {
        this.viewer = viewer;
        this.sizeLabel = sizeLabel;
        this.fontSizePrefs = fontSizePrefs;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saves on every change, whether from the user or set in code, since fromUser is not
        // checked; dragging from 14 to 21 writes each value reported along the way.
        this.sizeLabel.setText(progress + " sp");
        SharedPreferences.Editor editor = this.fontSizePrefs.edit();
        editor.putInt("fontSize", progress);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the reload after the sheet closes sees the new size.
        editor.apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
