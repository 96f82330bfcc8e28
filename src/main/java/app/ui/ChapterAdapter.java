/*
 * Binds a list of BookEntry objects to RecyclerView rows with two view types and exposes a
 * ListFilter that narrows the shown list. Book rows use IndexViewHolder objects that are
 * themselves the row's click listener and carry a DispatchHolder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DispatchHolder;

import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's book list for one testament. A null item is an ad slot (every tenth row), shown
 * as an empty row. A tap on a book goes to DispatchHolder kind 1, which opens SelectChapter.
 */
public final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    // books and items are the same list: the one shown, which the filter refills in place.
    public final List books;
    public final List items;
    // The full list as it was at construction; the filter searches this copy.
    public final ArrayList filteredItems;
    public final TextView emptyView;
    public final String testament;
    public final String bookVersion;
    public final Filter filter;

    public ChapterAdapter(MainActivity context, List items, TextView emptyView, String testament, String bookVersion) {
        this.context = context;
        this.books = items;
        this.items = items;
        // A separate list, so refilling items leaves it intact.
        this.filteredItems = new ArrayList(items);
        this.emptyView = emptyView;
        this.testament = testament;
        this.bookVersion = bookVersion;
        // Built once; getFilter hands out this same instance every time.
        this.filter = new ListFilter(this, 3);
    }

    /**
     * Redraws every row; call it after items changes in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 0 for an ad slot, 1 for a book
    @Override
    public int getItemViewType(int position) {
        // Example: items [Genesis, Exodus, null] gives types 1, 1, 0.
        return this.items.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // An ad slot gets a bare View, so its holder has no titleView.
            return new IndexViewHolder(new View(parent.getContext()));
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_row, parent, false);
        IndexViewHolder holder = new IndexViewHolder(v);
        holder.titleView = v.findViewById(R.id.row_title_text);
        // Each book row's holder gets one DispatchHolder kind 1 that stays with it through
        // recycling.
        holder.listener = new DispatchHolder(this, null, 1);
        // The holder itself is the listener, set on the rowHolder view rather than the row root.
        v.findViewById(R.id.rowHolder).setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookEntry book = (BookEntry) this.items.get(position);
        // Keeps ad slots, whose holder has no title view, from being bound.
        if (book != null) {
            ((IndexViewHolder) holder).titleView.setText(book.name);
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
