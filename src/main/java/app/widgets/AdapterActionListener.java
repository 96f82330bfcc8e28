/*
 * Holds the VerseAdapter and reaches the selection state through its progressTracker field. The
 * click does nothing else, so no colour or note is written.
 */
package app.widgets;

import android.view.View;

import app.ui.VerseAdapter;

/**
 * The button beside the reader's highlight colour bar: leaves verse selection without applying a
 * colour, which clears the selection and hides the selection panel with the colour bar
 * (NotesAdapter2.resetSelection, the same step ChapterClickListener takes after a colour). kind
 * only tells the call site apart.
 */
public final class AdapterActionListener implements View.OnClickListener {
    public final VerseAdapter adapter;
    public final int kind;

    public AdapterActionListener(VerseAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Runs the same way for every kind.
        this.adapter.progressTracker.resetSelection();
    }
}
