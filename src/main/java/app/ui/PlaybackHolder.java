package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ListItem;

/**
 * Row holder; label and icon are not set here and must be assigned after construction.
 */
public final class PlaybackHolder extends ListItem {

    public TextView label;
    public ImageView icon;

    public PlaybackHolder(View view) {
        super(view);
    }
}
