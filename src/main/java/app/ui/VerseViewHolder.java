/*
 * Holds one swatch row. VerseAdapter fills container after inflating the row and sets its
 * background and click listener when binding.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VerseViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public VerseViewHolder(View view) {
        super(view);
    }
}
