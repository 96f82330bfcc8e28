/*
 * Holds one RecyclerView row; its title and subtitle text fields start null and callers set them.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class FilterResultViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    public FilterResultViewHolder(View view)
    {
        super(view);
    }
}
