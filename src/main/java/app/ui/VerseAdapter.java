/*
 * Shows a row of highlight colour swatches. Each entry in chapterNumbers is parsed as a colour
 * index, which picks the tint for a copy of one background drawable. Tapping a swatch runs a mode
 * 0 ChapterClickListener, which applies that index to every selected verse using this adapter's
 * fields. The store, database, book details, user id and selection tracker are read only by that
 * listener, but they must be set before any swatch is tapped.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bible.BibleRepository;
import app.widgets.AdapterActionListener;
import com.dalvitra.shonabible.R;

public final class VerseAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by the Integer values in chapterKeys, not by swatch position.
     */
    public List<Note> chapterMap;
    /**
     * Holds one numeric string per swatch, and its size is the item count.
     */
    public ArrayList<String> chapterNumbers;
    /**
     * Positions in chapterMap of the verses currently selected.
     */
    public ArrayList<Integer> chapterKeys;
    public int chapterCount;
    public int bookNumber;
    public Context context;
    public String bookName;
    public String bookVersion;
    public String userId;
    public NotesAdapter2 progressTracker;
    public ImageView moreButton;
    public BibleRepository highlightStore;
    public BibleDatabase bibleDb;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder verseHolder = (VerseViewHolder) holder;
        // Throws NumberFormatException when the entry is not an integer.
        int colorIndex = Integer.parseInt(chapterNumbers.get(position));
        // mutate gives each swatch its own state, so one tint does not recolour the others.
        Drawable background = context.getResources().getDrawable(R.drawable.highlight_background).mutate();
        // Index 1, and any index outside 2 to 13, keeps this default; each index from 2 to 13
        // picks its own value.
        int tintColor = 2131099788;

        switch (colorIndex) {
            case 2:
                tintColor = 2131099793;
                break;
            case 3:
                tintColor = 2131099794;
                break;
            case 4:
                tintColor = 2131099795;
                break;
            case 5:
                tintColor = 2131099796;
                break;
            case 6:
                tintColor = 2131099797;
                break;
            case 7:
                tintColor = 2131099798;
                break;
            case 8:
                tintColor = 2131099799;
                break;
            case 9:
                tintColor = 2131099800;
                break;
            case 10:
                tintColor = 2131099789;
                break;
            case 11:
                tintColor = 2131099790;
                break;
            case 12:
                tintColor = 2131099791;
                break;
            case 13:
                tintColor = 2131099792;
                break;
        }

        // The chosen value is resolved as a colour through the context's resources on every bind.
        background.setTint(context.getResources().getColor(tintColor));
        verseHolder.container.setBackground(background);
        // The listener receives the parsed index, not the adapter position. For example, an entry
        // "5" at position 0 applies colour 5.
        verseHolder.container.setOnClickListener(new ChapterClickListener(colorIndex, 0, this));
        // moreButton is one view shared by all rows, so each bind replaces its listener with an
        // equal one, and the button must be set before binding.
        moreButton.setOnClickListener(new AdapterActionListener(this, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlight_swatch, parent, false);
        VerseViewHolder holder = new VerseViewHolder(view);
        // The container is looked up once here and reused on every later bind of this holder.
        holder.container = (ConstraintLayout) view.findViewById(2131296547);
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        VerseViewHolder verseHolder = (VerseViewHolder) holder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        VerseViewHolder verseHolder = (VerseViewHolder) holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        VerseViewHolder verseHolder = (VerseViewHolder) holder;
    }

    @Override
    public final int getItemCount() {
        // chapterNumbers must be set before the adapter is attached, or this throws.
        return chapterNumbers.size();
    }
}
