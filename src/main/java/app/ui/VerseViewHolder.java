package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * container is set by VerseAdapter right after the holder is made.
 */
public final class VerseViewHolder extends u0.b0_2 {
    public ConstraintLayout container;
    public VerseViewHolder(View view) {
        super(view);
    }
}
