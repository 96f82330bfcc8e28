/*
 * Holds the icon, title, subtitle, date and time views and the container of one list row; all are
 * null until the code that creates the holder assigns them.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView timeView;
    public ConstraintLayout container;

    public DetailViewHolder(View view) {
        super(view);
    }
}
