/*
 * Shows each entry of items as text in a platform one-line row and attaches a fresh click listener
 * carrying that text on every bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list under the search bar of MainActivity's search popup (ActionClickListener mode 2). Each
 * row shows one entry; tapping it copies the entry into the search field through
 * ActionClickListener2 kind 3. context is the MultiTypeDelegate whose target is that
 * ActionClickListener.
 */
public final class HighlightAdapter extends RecyclerView.Adapter<HighlightItem> {
    public final ArrayList items;
    public final Object context;

    public HighlightAdapter(ArrayList items, Object context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public HighlightItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new HighlightItem(view);
    }

    @Override
    public void onBindViewHolder(HighlightItem holder, int position) {
        // String.valueOf accepts any object in items; the row shows its string form.
        String title = String.valueOf(items.get(position));
        holder.text.setText(title);
        // Set on each bind rather than at creation, so a recycled row always copies the title it
        // currently shows.
        holder.itemView.setOnClickListener(new ActionClickListener2(this, title, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
