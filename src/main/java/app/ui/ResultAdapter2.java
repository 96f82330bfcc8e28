/*
 * Backs an AdapterView list in which each row inflates history_item and shows the text of the
 * TextHolder at that position. The text is set in verdana.ttf, loaded from the app assets. Row
 * taps go to a ChapterClickListener, which is given the row index and this adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvitra.shonabible.R;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter2 extends BaseAdapter {

    public final Context context;
    public final String label;
    public final String subtitle;
    public final List items;
    public ResultAdapter2(Context context, ArrayList list, String label,String subtitle) {
        this.context = context;
        this.items = list;
        this.label = label;
        this.subtitle = subtitle;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so callers must read items
     * directly.
     */
    public Object getItem(int i) {return null;}

    public long getItemId(int i) {
        return 0;
    }


    /**
     * A new row is inflated on each call, and items at position y must be TextHolder objects or
     * the cast throws ClassCastException.
     */
    public View getView(int y, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(R.layout.history_item, viewGroup, false);
        TextView startDateView = rowView.findViewById(R.id.chapter_number);
        TextHolder holder = (TextHolder)this.items.get(y);
        startDateView.setText(holder.text);
        Typeface myTypeface = Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf");
        startDateView.setTypeface(myTypeface);
        rowView.setOnClickListener(new ChapterClickListener( y,1,this));
        return rowView;
    }


}
