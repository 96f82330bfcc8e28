/*
 * Shows notes in a RecyclerView, giving each row the note's title, an optional version label, its
 * text and a formatted insertion time. While searching is on, the first match of searchQuery in
 * the text is tinted. The static helpers build the per-note options bottom sheet, the share text
 * and a delete confirmation dialog, and each takes the adapter as its first argument. deleteNote
 * removes a note from storage and from both in-memory lists, then refreshes the rows and shows
 * emptyView once no notes remain.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.bible.BibleRepository;
import app.callbacks.DismissListener;
import app.core.DispatchHolder;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.NotesPojo;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The row count and binding use notes. filteredNotes is a separate copy made at construction;
 * deleteNote removes from both.
 */
public final class NotesAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public final List<NotesPojo> notes;
    public final ArrayList<NotesPojo> filteredNotes;
    public final ConstraintLayout emptyView;
    /**
     * Only used to format each note's insertion time into the row's preview text.
     */
    public final BibleRepository timeFormatter;
    public final int mode;
    /**
     * When true, binding tints the first case-insensitive match of searchQuery in each note's
     * text; searchQuery must then be non-null, since binding calls toLowerCase on it.
     */
    public boolean searching = false;
    public String searchQuery;

    public NotesAdapter(Context context, List<NotesPojo> notes, ConstraintLayout emptyView, int note) {
        this.context = context;
        this.notes = notes;
        this.filteredNotes = new ArrayList<>(notes);
        this.emptyView = emptyView;
        this.mode = note;
        this.timeFormatter = new BibleRepository(context, 1);
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows from onCreateViewHolder are always BookViewHolder, so this cast holds for this
        // adapter's own holders.
        BookViewHolder b = (BookViewHolder) holder;
        NotesPojo note = this.notes.get(position);
      // Both kinds set the title. Only verse notes write their upper-cased Bible version into
      // dateText; a user note clears it, as the row may be recycled.
      if (note.getUserNote()) {
        b.titleText.setText(note.getNoteName());
        b.dateText.setText("");
      } else {
        b.titleText.setText(note.getNoteName());
        String bookVersion = note.getBook_version().toUpperCase();
        b.dateText.setText(bookVersion);
      }

            // The plain text is set first so that a recycled row loses any earlier highlight; the
            // search branch below may replace it with a spanned copy.
            b.subtitleText.setText(note.getNote());

      String inserted_time = this.timeFormatter.formatDayLabelWithTime(note.getInserted_time());
        b.previewText.setText(inserted_time);
        // Matching lower-cases both sides. For the text "Grace and peace" and the query "PEACE",
        // start is 10 and end is 15, so only "peace" is coloured; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (this.searching && note.getNote().toLowerCase().contains(searchQuery.toLowerCase())) {
            int start = note.getNote().toLowerCase().indexOf(searchQuery.toLowerCase());
            int end = start + searchQuery.length();

            TextView tw = b.subtitleText;
            if (start != -1) {
                SpannableString spannable = new SpannableString(note.getNote());
                ForegroundColorSpan color = new ForegroundColorSpan(this.context.getResources().getColor(2131100464));
                spannable.setSpan(color, start, end, 33);
                tw.setText(spannable);
            } else {
                tw.setText(note.getNote());
            }
        }

        // A new listener is made on every bind so that it carries the note and position of this
        // bind.
        OptionsClickListener op = new OptionsClickListener(this, note, position, 2);
        b.menuIcon.setOnClickListener(op);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int kindOfList) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_row, parent, false);
        DispatchHolder onBookListener = new DispatchHolder(this, itemView, 8);
        BookViewHolder holder = new BookViewHolder(itemView);

        holder.titleText = itemView.findViewById(2131297182);
        holder.subtitleText = itemView.findViewById(2131297189);
        holder.previewText = itemView.findViewById(2131297181);
        holder.dateText = itemView.findViewById(2131297153);
        ConstraintLayout layout = itemView.findViewById(2131296553);
        holder.menuIcon = itemView.findViewById(2131296717);
        holder.listener = onBookListener;
        // Taps on the row layout go to the holder. The menu icon's listener is attached per bind
        // in onBindViewHolder instead, because it needs the note and the position.
        layout.setOnClickListener(holder);

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public Filter getFilter() {
        // Returns the same ListFilter instance on every call; it is created with this adapter when
        // the adapter is constructed.
        return this.filter;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * Precondition: position is notesPojo's index in notes, because notes is trimmed by index
     * while filteredNotes is trimmed by equality. showToast is unboxed, so a null Boolean throws
     * after the data has already been removed.
     */
    public void deleteNote(NotesPojo notesPojo, Boolean showToast, int position) {

      // A verse note is also cleared from every Bible version's database.
      if (!notesPojo.getUserNote()) {
        String book = notesPojo.getBook();
        String chapter = notesPojo.getChapter();
        String verse = notesPojo.getVerseNumber();
        String bookVersion = notesPojo.getBook_version();
        String noteData = "";

        BibleDatabase bible2DatabaseHelper = new BibleDatabase(this.context, "bible_kjv");
        BibleDatabase bible3DatabaseHelper = new BibleDatabase(this.context, "bible_niv");
        BibleDatabase bible4DatabaseHelper = new BibleDatabase(this.context, "bible_sho");
        BibleDatabase bible5DatabaseHelper = new BibleDatabase(this.context, "bible_rsv");
        BibleDatabase bible6DatabaseHelper = new BibleDatabase(this.context, "bible_nkjv");
        BibleDatabase bible7DatabaseHelper = new BibleDatabase(this.context, "bible_amp");

        // Each version's database is opened by its own name and given the same book, chapter and
        // verse, so the verse loses its note in all six, whichever bookVersion the note came from.
        bible5DatabaseHelper.updateNote(book, chapter, verse, noteData);
        bible2DatabaseHelper.updateNote(book, chapter, verse, noteData);
        bible6DatabaseHelper.updateNote(book, chapter, verse, noteData);
        bible3DatabaseHelper.updateNote(book, chapter, verse, noteData);
        bible4DatabaseHelper.updateNote(book, chapter, verse, noteData);
        bible7DatabaseHelper.updateNote(book, chapter, verse, noteData);
      }

        BibleDatabase bibleDatabase = new BibleDatabase(this.context, 1);
        // The note record itself is removed by name, for user notes and verse notes alike.
        bibleDatabase.removeNote(notesPojo.getNoteName());

        this.notes.remove(position);
        this.filteredNotes.remove(notesPojo);
        // notifyItemRemoved starts the removal animation, and notifyDataSetChanged then rebinds
        // all rows, so the positions held by each row's menu listener match the shortened list.
        notifyItemRemoved(position);
        notifyDataSetChanged();
        int countData = this.notes.size();
        // INVISIBLE rather than GONE keeps the empty view's space in the layout while notes
        // remain.
        this.emptyView.setVisibility(countData == 0 ? ConstraintLayout.VISIBLE : ConstraintLayout.INVISIBLE);
        if (showToast) {
            Toast.makeText(this.context, "Note successfully deleted", Toast.LENGTH_LONG).show();
        }
    }

    public final ListFilter filter = new ListFilter(this, 6);


    /**
     * Builds and shows a bottom sheet for one note, titled "Note - " plus its name. The edit
     * option is shown and wired only for verse notes. The other options are wired for every note,
     * and each listener receives the dialog, the adapter and the note; the last two also receive
     * the position.
     */
    public static void showOptionsDialog(NotesAdapter adapter, View v, NotesPojo notesPojo, int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);
        View dialogView = LayoutInflater.from(adapter.context).inflate(2131493014, v.findViewById(2131296896), false);

        TextView title = dialogView.findViewById(2131296892);
        title.setText("Note - " + notesPojo.getNoteName());

        boolean userNote = notesPojo.getUserNote() ? true : false;


        LinearLayout editOption = dialogView.findViewById(2131296299);
        if (userNote) {
          editOption.setVisibility(LinearLayout.GONE);
        } else {
          editOption.setVisibility(LinearLayout.VISIBLE);
          editOption.setOnClickListener(new NoteActionClickListener(0, dialog, adapter, notesPojo));
        }

        dialogView.findViewById(2131296296).setOnClickListener(new NoteActionClickListener(1, dialog, adapter, notesPojo));
        dialogView.findViewById(2131296300).setOnClickListener(new NoteActionClickListener(2, dialog, adapter, notesPojo));
        dialogView.findViewById(2131296297).setOnClickListener(new NoteDialogClickListener(position, dialog, adapter, notesPojo));
        dialogView.findViewById(2131296298).setOnClickListener(new NoteDialogClickListener(adapter, dialog, notesPojo, position, 1));

        dialog.setDismissWithAnimation(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * For the name "Hope" and the text "Be still", the result is "Note - Hope", a blank line, "Be
     * still", a blank line, then the promotional sentence with its leading and trailing spaces.
     */
    public static String buildShareText(NotesAdapter adapter, String noteName, String noteData) {
        return "Note - " + noteName + "\n\n" +
            noteData + "\n\n" +
            " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies. ";
    }

    /**
     * The message is "Note - for " plus the note name. Delete hands the note and position to
     * NoteUpdateAction, and Cancel goes to a DismissListener. Any exception while building or
     * showing is swallowed, and then no dialog appears.
     */
    public static void confirmDelete(NotesAdapter adapter, NotesPojo notesPojo, int position) {
        String title = "Note - for " + notesPojo.getNoteName();
        try {
            FancyAlertDialog.Builder builder = FancyAlertDialog.Builder.with(adapter.context);
            WeakReference<Context> contextRef = new WeakReference<>(adapter.context);
            builder.setIcon(R.drawable.ic_delete, View.VISIBLE);
            builder.setBackgroundColor(contextRef.get().getResources().getColor(R.color.dashtitle));
            builder.setNegativeBtnBackground(contextRef.get().getResources().getColor(R.color.colorAccent));
            builder.setPositiveBtnBackground(contextRef.get().getResources().getColor(R.color.colorAccent));
            builder.setTitle("Delete this note?");
            builder.setMessage(title);
            builder.setNegativeBtnText("Cancel");
            builder.setPositiveBtnText("Delete");
            builder.setAnimation(Animation.SLIDE);
            builder.isCancellable(true);
            builder.onPositiveClicked(new NoteUpdateAction(adapter, notesPojo, position));
            builder.onNegativeClicked(new DismissListener(adapter, 7));
            builder.build().show();
        } catch (Exception ignored) {
        }
    }
}
