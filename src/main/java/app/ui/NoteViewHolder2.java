/*
 * Holds the views of one list row and reports a tap on the row's mainHolder view to its
 * IndexSelectionListener, passing the row's adapter position.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalvitra.shonabible.R;

public final class NoteViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleView;
    public TextView bodyView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public IndexSelectionListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainHolder) {
          // listener must be assigned before a tap arrives; taps from views with any other id are
          // ignored.
          this.listener.onIndexSelected(this.getAdapterPosition());
        }

    }

    public NoteViewHolder2(View itemView) {
        super(itemView);
    }

}
