/*
 * Holds the icon, title and subtitle views of one list row; they stay null until the code that
 * creates the holder assigns them.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
