package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The constructor only passes the row view on; titleView and subtitleView stay null until
 * assigned.
 */
public final class FilterResultViewHolder extends u0.b0_2 {
    public TextView titleView;
    public TextView subtitleView;

    public FilterResultViewHolder(View view)
    {
        super(view);
    }
}
