/*
 * A row holder with label and icon views for the caller to assign; it has no behavior of its own.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaybackHolder extends RecyclerView.ViewHolder {

    public TextView label;
    public ImageView icon;

    public PlaybackHolder(View view) {
        super(view);
    }
}
