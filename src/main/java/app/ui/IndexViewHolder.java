/*
 * Row holder that passes taps on the view with id rowHolder to its IndexSelectionListener,
 * together with the row's current adapter position.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;
import com.dalvitra.shonabible.R;

public final class IndexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public IndexSelectionListener listener;
    public TextView titleView;

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rowHolder) {
            // listener must be set before any tap. getAdapterPosition returns NO_POSITION (-1)
            // while the adapter is updating.
            this.listener.onIndexSelected(getAdapterPosition());
        }
    }

    public IndexViewHolder(View view) {
        super(view);
    }
}
