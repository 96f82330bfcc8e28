/*
 * A RecyclerView row holder that forwards clicks on the view with id rowHolder to actionHandler,
 * passing the row's adapter position; the caller assigns both fields.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalvitra.shonabible.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView;
    public IndexSelectionListener actionHandler;

    public ItemClickHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rowHolder) {
            this.actionHandler.onIndexSelected(getAdapterPosition());
        }
    }
}
