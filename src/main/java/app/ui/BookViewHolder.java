/*
 * Holds the views of one RecyclerView row in public fields that adapters fill in directly, and
 * turns a tap on the row into a listener call carrying the row's adapter position.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView textTitle;
    public TextView textVerse;
    public TextView textDate;
    public TextView textCount;
    public ImageView imageLeft;
    public ImageView imageRight;
    public ConstraintLayout layoutFirst;
    public ConstraintLayout layoutSecond;
    public ConstraintLayout layoutThird;
    // NotesAdapter's note row uses these instead; its container reports taps to the holder.
    public TextView titleText;
    public TextView subtitleText;
    public TextView previewText;
    public TextView dateText;
    public View menuIcon;
    /**
     * Must be assigned before any tap reaches onClick, which calls it without a check.
     */
    public IndexSelectionListener listener;

    public BookViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
        // removed or its data awaits layout, so the listener has to cope with -1.
        this.listener.onIndexSelected(getAdapterPosition());
    }
}
