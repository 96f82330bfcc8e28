/*
 * Filterable RecyclerView adapter that shows a list of strings, one title per title_row layout, in
 * a Verdana font loaded from assets. The type number chosen at construction fixes three things
 * together. It picks the ListFilter mode (7 for type 1, otherwise 4), the holder class
 * (IndexViewHolder for type 0, otherwise ItemClickHolder) and the DispatchHolder mode that
 * receives row clicks (3 for type 0, otherwise 10).
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.dalvitra.shonabible.R;

public final class ResultAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public final Filter filter;
    public final TextView emptyView;
    /**
     * The live list the adapter shows. It is the caller's own list, not a copy, so changes the
     * caller makes appear on the next notify.
     */
    public final List items;
    /**
     * Snapshot of items taken at construction; later changes to items do not reach it.
     */
    public final ArrayList originalItems;
    public final int type;

    public ResultAdapter(Context context, List items, TextView emptyView, int type) {
        this.type = type;
        switch (type) {
            default:
                // Every type other than 1, including 0, uses ListFilter mode 4.
                this.filter = new app.ui.ListFilter(this, 4);
                this.context = context;
                this.items = items;
                this.originalItems = new ArrayList(items);
                this.emptyView = emptyView;
                break;
            case 1:
                this.filter = new app.ui.ListFilter(this, 7);
                this.context = context;
                this.items = items;
                this.originalItems = new ArrayList(items);
                this.emptyView = emptyView;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            default:
                return this.items.size();
            case 1:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 takes the default branch here and in onCreateViewHolder, so it uses
        // ItemClickHolder even though its filter differs from the other types.
        switch (this.type) {
            default:
                app.ui.ItemClickHolder holder1 = (app.ui.ItemClickHolder) holder;
                // position must lie within items, and each element must be a String or the cast
                // throws ClassCastException.
                String item = (String) this.items.get(position);
                holder1.titleView.setText(item);
                Typeface font = Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf");
                holder1.titleView.setTypeface(font);
                break;
            case 0:
                app.ui.IndexViewHolder holder2 = (app.ui.IndexViewHolder) holder;
                String item2 = (String) this.items.get(position);
                holder2.titleView.setText(item2);
                Typeface font2 = Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf");
                holder2.titleView.setTypeface(font2);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (this.type) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_row, parent, false);
                app.core.DispatchHolder listener = new app.core.DispatchHolder(this, 3);
                app.ui.IndexViewHolder holder2 = new app.ui.IndexViewHolder(v);
                holder2.titleView = v.findViewById(R.id.row_title_text);
                ConstraintLayout container = v.findViewById(R.id.rowHolder);
                holder2.listener = listener;
                // The whole row container, not only the text, receives clicks, with the holder
                // itself as the listener.
                container.setOnClickListener(holder2);
                return holder2;
            }
            default: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_row, parent, false);
                app.core.DispatchHolder listener = new app.core.DispatchHolder(this, 10);
                app.ui.ItemClickHolder holder = new app.ui.ItemClickHolder(v);
                holder.titleView = v.findViewById(R.id.row_title_text);
                ConstraintLayout container = v.findViewById(R.id.rowHolder);
                holder.actionHandler = listener;
                container.setOnClickListener(holder);
                return holder;
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        switch (this.type) {
            case 0:
                app.ui.IndexViewHolder resultHolder = (app.ui.IndexViewHolder) holder;
                break;
            default:
                app.ui.ItemClickHolder itemHolder = (app.ui.ItemClickHolder) holder;
                break;
        }
    }

    @Override
    public final Filter getFilter() {
        switch (this.type) {
            case 0:
                // Both branches return the same filter object built in the constructor.
                return (app.ui.ListFilter) this.filter;
            default:
                return (app.ui.ListFilter) this.filter;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        switch (this.type) {
            case 0:
                app.ui.IndexViewHolder resultHolder = (app.ui.IndexViewHolder) holder;
                break;
            default:
                app.ui.ItemClickHolder itemHolder = (app.ui.ItemClickHolder) holder;
                break;
        }
    }
}
