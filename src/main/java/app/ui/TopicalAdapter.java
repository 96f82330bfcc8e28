/*
 * getItemViewType decides from the entry alone, and onCreateViewHolder and onBindViewHolder both
 * branch on that type. A null entry therefore always gets a bare empty View and never reaches the
 * casts in binding. Card rows reuse FilterResultViewHolder, whose title and subtitle views are
 * looked up once, at creation.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.TopicalBibleViewer;

import java.util.List;

/**
 * The reference cards of one topic on TopicalBibleViewer. Every entry is a TopicEntry (title and
 * its verses as StringPair(text, verse number)) or null: the task leaves a null slot at every
 * fourth index for an ad, and those rows are shown empty.
 */
public final class TopicalAdapter extends RecyclerView.Adapter {
    public final TopicalBibleViewer context;
    /**
     * A raw list held by reference and never copied here, so changes the caller makes show only
     * after a notify call.
     */
    public final List entries;
    public final String version;
    public final String topicName;

    public TopicalAdapter(TopicalBibleViewer context, List entries, String version, String topicName) {
        this.context = context;
        this.entries = entries;
        this.version = version;
        this.topicName = topicName;
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    // 0 is an ad slot (null entry), 1 a reference card.
    @Override
    public int getItemViewType(int position) {
        return this.entries.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Ad slots get an empty anonymous holder around a plain View, so there is nothing to
            // bind.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topical_verse_row, parent, false);
        FilterResultViewHolder holder = new FilterResultViewHolder(v);
        holder.titleView = v.findViewById(R.id.topic_title);
        holder.subtitleView = v.findViewById(R.id.topic_verses);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tests the holder's own view type rather than re-reading the entry, so the cast below is
        // only reached for holders created as cards.
        if (holder.getItemViewType() == 0) {
            return;
        }
        FilterResultViewHolder cardHolder = (FilterResultViewHolder) holder;
        TopicEntry entry = (TopicEntry) this.entries.get(position);
        cardHolder.titleView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf"));
        cardHolder.titleView.setText(entry.title);
        // Each verse on its own line as "number text", e.g. "16 For God so loved the world".
        StringBuilder verses = new StringBuilder();
        // Verses are appended in list order. The newline goes before every verse but the first, so
        // there is no trailing break, and an empty verse list leaves the subtitle empty.
        for (Object item : entry.verses) {
            StringPair pair = (StringPair) item;
            if (verses.length() > 0) {
                verses.append("\n");
            }
            verses.append(pair.second).append(" ").append(pair.first);
        }
        cardHolder.subtitleView.setText(verses.toString());
    }
}
