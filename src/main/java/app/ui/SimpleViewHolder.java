package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fields start null; the code that creates the holder must assign them.
 */
public final class SimpleViewHolder extends u0.b0_2 {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
