/*
 * Looks up the platform text1 view once at creation so binding does not search the row again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of HighlightAdapter: one text line (android.R.id.text1).
 */
public final class HighlightItem extends RecyclerView.ViewHolder {
    public final TextView text;

    public HighlightItem(View itemView) {
        super(itemView);
        this.text = itemView.findViewById(android.R.id.text1);
    }
}
