/*
 * The adapter fills the public view fields after construction and assigns listener; the holder
 * itself binds nothing.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.dalvitra.shonabible.R;

/**
 * Row holder of ContentAdapter's bookmark list: reference, verse and version, plus the copy, share
 * and menu icons. The row container reports its clicks to the holder, which passes the row's
 * position on to listener.
 */
public final class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleText;
    public TextView subtitleText;
    public TextView contentText;
    public View copyIcon;
    public View shareIcon;
    public View menuIcon;
    /**
     * Must be set before the row container can be clicked, since onClick calls it without a null
     * check.
     */
    public IndexSelectionListener listener;

    @Override
    public void onClick(View v) {
        // Only clicks from the row container are forwarded.
        if (v.getId() == R.id.highlightedContainer) {
            // getAdapterPosition gives the row's current place in the adapter, which can differ
            // from its position at bind time after inserts or removals. During a pending layout it
            // can be RecyclerView.NO_POSITION (-1), which is passed on as is.
            this.listener.onIndexSelected(this.getAdapterPosition());
        }
    }

    public NoteViewHolder(View itemView) {
        super(itemView);
    }
}
