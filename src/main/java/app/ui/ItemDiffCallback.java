package app.ui;

import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * mode fixes the element type of both lists: 0 BookMarksPojo, 1 HighLightsPojo, 2 HistoryItem, and
 * any other value NotesPojo. Both lists must hold that type.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final int mode;
    public final List oldItems;
    public final List newItems;

    public ItemDiffCallback(List items, List newItems, int mode) {
        this.mode = mode;
        this.oldItems = items;
        this.newItems = newItems;
    }

    /**
     * g() reports the new list's size and h() the old list's size, the same in every mode.
     */
    @Override
    public final int getNewListSize() {
        switch (mode) {
            case 0:
                return newItems.size();

            case 1:
                return newItems.size();
            case 2:
                return newItems.size();
            default:
                return newItems.size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (mode) {
            case 0:
                return oldItems.size();

            case 1:
                return oldItems.size();

            case 2:
                return oldItems.size();
            default:
                return oldItems.size();
        }
    }

    /**
     * Items are matched on one key per mode: verse numbers, current time, history title, or inserted
     * time. Objects.equals treats two nulls as equal, but the default mode calls equals on the old
     * value, which must be non-null.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:

                return Objects.equals(((BookMarksPojo) oldItems.get(oldItemPosition)).getVerse_numbers(), ((BookMarksPojo) newItems.get(newItemPosition)).getVerse_numbers());
            case 1:

                return Objects.equals(((HighLightsPojo) oldItems.get(oldItemPosition)).getCurrentTime(), ((HighLightsPojo) newItems.get(newItemPosition)).getCurrentTime());
            case 2:

                return Objects.equals(((HistoryItem) oldItems.get(oldItemPosition)).title, ((HistoryItem) newItems.get(newItemPosition)).title);
            default:
                return ((NotesPojo) oldItems.get(oldItemPosition)).getInserted_time().equals(((NotesPojo) newItems.get(newItemPosition)).getInserted_time());
        }
    }

    /**
     * The same test as areItemsTheSame, except that notes also compare their text.
     */
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:

                return Objects.equals(((BookMarksPojo) oldItems.get(oldItemPosition)).getVerse_numbers(), ((BookMarksPojo) newItems.get(newItemPosition)).getVerse_numbers());
            case 1:

                return Objects.equals(((HighLightsPojo) oldItems.get(oldItemPosition)).getCurrentTime(), ((HighLightsPojo) newItems.get(newItemPosition)).getCurrentTime());
            case 2:

                return Objects.equals(((HistoryItem) oldItems.get(oldItemPosition)).title, ((HistoryItem) newItems.get(newItemPosition)).title);
            default:
                // A note keeps its inserted time when edited, so its text is compared too.
                return ((NotesPojo) oldItems.get(oldItemPosition)).getInserted_time().equals(((NotesPojo) newItems.get(newItemPosition)).getInserted_time())
                        && Objects.equals(((NotesPojo) oldItems.get(oldItemPosition)).getNote(), ((NotesPojo) newItems.get(newItemPosition)).getNote());
        }
    }
}
