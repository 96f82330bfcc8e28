package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ListItem;

/**
 * Row holder whose view fields stay null until something assigns them after construction. Only the
 * item view is passed to the superclass.
 */
public final class BookViewHolder extends ListItem {
    public TextView textTitle;
    public TextView textVerse;
    public TextView textDate;
    public TextView textCount;
    public ImageView imageLeft;
    public ImageView imageRight;
    public ConstraintLayout layoutFirst;
    public ConstraintLayout layoutSecond;
    public ConstraintLayout layoutThird;

    public BookViewHolder(View itemView) {
        super(itemView);
    }
}
