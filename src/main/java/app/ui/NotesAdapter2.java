/*
 * Binds a list of verse notes to a RecyclerView, optionally pairing each row with the entry at the
 * same position in a second list of alternate text. Each row is styled from font preferences, a
 * search-highlight query and a per-note colour code. The constructor reads font style and size
 * once and wires five toolbar buttons to VerseActionListener2 with codes 0 to 4. toggleSelection,
 * onBindViewHolder and onViewAttachedToWindow keep each row's tool strip in step with
 * selectedPositions, which buildShareText reads to build share text. confirmDelete asks before
 * deleting through DeleteConfirmListener, and deleteNote clears a note across several databases
 * and redraws.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;

import app.callbacks.DismissListener;
import app.actions.DeleteConfirmListener;

public final class NotesAdapter2 extends RecyclerView.Adapter implements Filterable {
    public final ImageView logoView;
    /**
     * Source list for every row: getItemCount uses its size, and the indexes in selectedPositions
     * point into it.
     */
    public final List notes;
    public final RecyclerView recyclerView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout emptyView;

    public boolean highlightQuery;
    public final String bookName;
    public final String chapterName;
    public String query;
    public final int chapterId;
    public final Context context;
    public final String title;
    public final int highlightColor;


    /**
     * Adapter positions of the selected rows, stored as Integer objects; toggleSelection keeps
     * them sorted ascending so that shared verses come out in list order.
     */
    public final ArrayList selectedPositions = new ArrayList<>();

    /**
     * Created with code 1 in the constructor and handed out by getFilter.
     */
    public final ListFilter filter;
    /**
     * A separate ArrayList built from notes at construction, so adding to or removing from one
     * list does not change the other.
     */
    public final ArrayList filteredNotes;

    public final String versionName;

    public final String fontStyle;
    public final int fontSize;

    public final NotesAdapter2 self;
    /**
     * When true, onBindViewHolder shows the tool strip on every bound row; resetSelection sets it
     * back to false.
     */
    public boolean selectionMode = false;

    public boolean isFiltering = false;

    public final ArrayList selectedIds = new ArrayList<>();

    public NotesAdapter2(
            Context context,
            List notes,
            List altNotes,
            boolean showAltText,
            ConstraintLayout headerLayout,
            String versionName,
            int bookId,
            int chapterId,
            ConstraintLayout buttonSecond,
            ConstraintLayout buttonFourth,
            ConstraintLayout buttonFifth,
            ConstraintLayout emptyView,
            String title,
            ConstraintLayout buttonThird,
            ConstraintLayout buttonFirst,
            RecyclerView recyclerView,
            ImageView logoView,
            int highlightColor,
            String bookName,
            String chapterName
    ) {


        // Copies notes before the field is assigned; the copy holds the same Note objects, so
        // edits to a Note such as clearing noteText show in both lists.
        filteredNotes = new ArrayList<>(notes);

        this.highlightQuery = false;
        this.filter = new ListFilter(this, 1);

        this.context = context;
        this.showAltText = showAltText;


        this.altNotes = altNotes;
        this.notes = notes;

        // filteredAltNotes is created only in alternate-text mode and otherwise stays null, so any
        // reader must check showAltText first.
        if (showAltText) {
            filteredAltNotes = new ArrayList<>(altNotes);
        }
        this.headerLayout = headerLayout;
        this.bookName = bookName;

        this.chapterName = chapterName;
        this.versionName = versionName;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.emptyView = emptyView;
        this.logoView = logoView;
        this.title = title;
        this.recyclerView = recyclerView;
        this.highlightColor = highlightColor;


        SharedPreferences sp = context.getSharedPreferences("day_night", Context.MODE_PRIVATE);
        boolean isNight = sp.getBoolean("IS_NIGHT", false);

        // Font style falls back to "helvetica" and size to 21 when unset; both are read once here,
        // so a preference change only reaches a newly built adapter.
        SharedPreferences sptf =
                context.getSharedPreferences("fontStylePrefs", Context.MODE_PRIVATE);
        fontStyle = sptf.getString("fontStyle", "helvetica");

        SharedPreferences spts =
                context.getSharedPreferences("fontSizePrefs", Context.MODE_PRIVATE);
        fontSize = spts.getInt("fontSize", 21);

        // Each toolbar button gets its own listener that shares this adapter, told apart only by
        // the code 0 to 4.
        buttonFirst.setOnClickListener(
                new VerseActionListener2(this, 0));

        buttonSecond.setOnClickListener(
                new VerseActionListener2(this, 1));


        buttonThird.setOnClickListener(
                new VerseActionListener2(this, 2));

        buttonFourth.setOnClickListener(
                new VerseActionListener2(this, 3));

        buttonFifth.setOnClickListener(
                new VerseActionListener2(this, 4));


        self = this;
    }

    public static void toggleSelection(NotesAdapter2 adapter, BookViewHolder holder) {

        // Boxed on purpose: remove(Object) below then removes the matching value, whereas an int
        // would make remove treat the position as a list index.
        Integer position = holder.getAdapterPosition();

       ArrayList updatedSelectedPositions = adapter.selectedPositions;

        if (!updatedSelectedPositions.contains(position)) {
            // If the item is not selected, select it
            holder.layoutSecond.setVisibility(View.VISIBLE);
            updatedSelectedPositions.add(position);
        } else {
            // If the item is already selected, deselect it
            holder.layoutSecond.setVisibility(View.GONE);
            updatedSelectedPositions.remove(position);
        }


        // Keeps the order ascending whatever order rows were tapped in, e.g. tapping rows 5 then 2
        // gives [2, 5], so buildShareText lists row 2 first.
        Collections.sort(updatedSelectedPositions);
    }

    public ArrayList filteredAltNotes;
    /**
     * Read at the same position as notes when showAltText is set, so it must hold at least as many
     * entries as notes.
     */
    public final List altNotes;
    public final int bookId;


    /**
     * The false initialiser is overwritten by the constructor argument.
     */
    public boolean showAltText = false;

    /**
     * Shows a confirmation dialog whose message names the book, chapter and verse, e.g. "Note for
     * : John 3 vs 16". Delete is handled by DeleteConfirmListener with code 3 and Cancel by
     * DismissListener with code 6. Any exception while building or showing the dialog is caught
     * and dropped, so in that case no dialog appears and nothing is reported.
     */
    public static void confirmDelete(NotesAdapter2 adapter, Note note2) {


        try {
            String identifier = "Note for : "
                    + adapter.bookName
                    + " " + adapter.chapterName
                    + " vs " + note2.verseNumber;


            FancyAlertDialog.Builder confirmDeleteDialog = FancyAlertDialog.Builder.with(adapter.context);
            // The three button and background colours are read through the context held by this
            // weak reference.
            WeakReference contextRef = new WeakReference<>(adapter.context);
            confirmDeleteDialog.setIcon(R.drawable.ic_delete, View.VISIBLE);
            confirmDeleteDialog.setBackgroundColor(
                    ((Context) contextRef.get()).getResources().getColor(R.color.dashtitle));
            confirmDeleteDialog.setNegativeBtnBackground(
                    ((Context) contextRef.get()).getResources().getColor(R.color.colorAccent));
            confirmDeleteDialog.setPositiveBtnBackground(
                    ((Context) contextRef.get()).getResources().getColor(R.color.colorAccent));
            confirmDeleteDialog.setTitle("Delete this note?");
            confirmDeleteDialog.setMessage(identifier);
            confirmDeleteDialog.setNegativeBtnText("Cancel");
            confirmDeleteDialog.setPositiveBtnText("Delete");
            confirmDeleteDialog.setAnimation(Animation.SLIDE);
            confirmDeleteDialog.isCancellable(true);
            confirmDeleteDialog.onPositiveClicked(new DeleteConfirmListener(adapter, note2, 3));
            confirmDeleteDialog.onNegativeClicked(new DismissListener(adapter, 6));
            confirmDeleteDialog.build().show();

        } catch (Exception e) {

        }
    }


    /**
     * Counts notes, not filteredNotes, so the row count follows the source list.
     */
    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Fills one row: the main note goes in textTitle, and in alternate-text mode the alternate
     * note goes in textVerse. The order of steps matters, because later steps replace the text set
     * by earlier ones. Plain text is set first. The query highlight may replace it, and the
     * colour-code background then replaces the title text again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {

        BookViewHolder holder = (BookViewHolder) holder1;


        Note selectedVerse = (Note) notes.get(position);
        Note articleDb = null;

        // The alternate-text section is shown or hidden on every bind, because a recycled holder
        // may carry the visibility from another row.
        if (showAltText) {
            holder.layoutThird.setVisibility(View.VISIBLE);
            articleDb = (Note) altNotes.get(position);
        } else {
            holder.layoutThird.setVisibility(View.GONE);
        }


        holder.textTitle.setTextSize(fontSize);
        // In alternate-text mode both texts shrink by two, e.g. a stored size of 21 gives 19 for
        // each.
        if (showAltText) {
            holder.textVerse.setTextSize(fontSize - 2);
            holder.textTitle.setTextSize(fontSize - 2);


            // Only the listed style values change the typeface; any other value leaves the holder
            // with whatever typeface it already had. The asset fonts are loaded again on each
            // bind.
            if (fontStyle.equals("default")) {
                holder.textTitle.setTypeface(null);
                holder.textVerse.setTypeface(null);

            }

            if (fontStyle.equals("ariel")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "ArialMT.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "ArialMT.ttf"));

            }

            if (fontStyle.equals("courier")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "courier.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "courier.ttf"));

            }


            if (fontStyle.equals("gfzemen")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "gfzemen.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "gfzemen.ttf"));

            }


            if (fontStyle.equals("helvetica")) {

                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "helvetica.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "helvetica.ttf"));

            }


            if (fontStyle.equals("timesNewRoman")) {

                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "TimesNewRomanPSMT.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "TimesNewRomanPSMT.ttf"));

            }


            if (fontStyle.equals("verdana")) {

                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

                holder.textVerse.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));

            }


            if (fontStyle.equals("sans_serif")) {
                holder.textTitle.setTypeface(Typeface.SANS_SERIF);
                holder.textVerse.setTypeface(Typeface.SANS_SERIF);
            }

            if (fontStyle.equals("serif")) {
                holder.textTitle.setTypeface(Typeface.SERIF);
                holder.textVerse.setTypeface(Typeface.SERIF);

            }

            if (fontStyle.equals("monospace")) {
                holder.textTitle.setTypeface(Typeface.MONOSPACE);
                holder.textVerse.setTypeface(Typeface.MONOSPACE);
            }

        } else {
            // Without alternate text only the title gets the chosen typeface.
            if (fontStyle.equals("default")) {
                holder.textTitle.setTypeface(null);

            }

            if (fontStyle.equals("ariel")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "ArialMT.ttf"));
            }

            if (fontStyle.equals("courier")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "courier.ttf"));
            }


            if (fontStyle.equals("gfzemen")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "gfzemen.ttf"));
            }

            if (fontStyle.equals("helvetica")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "helvetica.ttf"));


            }

            if (fontStyle.equals("timesNewRoman")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "TimesNewRomanPSMT.ttf"));


            }

            if (fontStyle.equals("verdana")) {
                holder.textTitle.setTypeface(
                        Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
            }

            if (fontStyle.equals("sans_serif")) {
                holder.textTitle.setTypeface(Typeface.SANS_SERIF);
            }

            if (fontStyle.equals("serif")) {
                holder.textTitle.setTypeface(Typeface.SERIF);
            }

            if (fontStyle.equals("monospace")) {
                holder.textTitle.setTypeface(Typeface.MONOSPACE);
            }

        }


        if (showAltText) {
            holder.textVerse.setText(articleDb.text);
            // A line-spacing multiplier of 1.4 with no extra spacing is applied to both texts.
            holder.textVerse.setLineSpacing(0, (float) 1.4);
        }
        holder.textTitle.setText((selectedVerse.text));
        holder.textTitle.setLineSpacing(0, (float) 1.4);


        // Colours the first case-insensitive match of query in the title, which requires query to
        // be non-null whenever highlightQuery is set. For example, with text "In the beginning"
        // and query "BEGIN" the match starts at 7 and ends at 7 + 5 = 12.
        if (highlightQuery) {
            if (selectedVerse.text.toLowerCase()
                    .contains(query.toLowerCase())) {
                int highlightStartIndex = selectedVerse.text.toLowerCase()
                        .indexOf(query.toLowerCase());
                int highlightEndIndex = highlightStartIndex + query.length();

                if (highlightStartIndex != -1) {


                    SpannableString spannableString = new SpannableString(
                            (selectedVerse.text)
                    );

                    ForegroundColorSpan foregroundColorSpan =
                            new ForegroundColorSpan(
                                    context.getResources().getColor(R.color.night_colors)
                            );

                    spannableString.setSpan(foregroundColorSpan, highlightStartIndex, highlightEndIndex, 33);
                    holder.textTitle.setText(spannableString);
                } else {
                    holder.textTitle.setText(selectedVerse.text);
                    if (showAltText) {
                        holder.textVerse.setText(articleDb.text);
                    }
                }
            }

        }

        // The verse number goes in the date view; in alternate-text mode the alternate note's
        // verse number goes in textCount.
        holder.textDate.setText(selectedVerse.verseNumber);

        if (showAltText) {
            holder.textCount.setText(articleDb.verseNumber);
        }


        // A colour code of "0" means no background. Any other code must be a numeric string, or
        // parseInt throws. The whole title is then rebuilt from plain text with a full-length
        // background, which drops any query highlight set above. The alternate text takes the
        // colour of the main note's code.
        if (!selectedVerse.colorCode.equals("0")) {

            SpannableString spannableTitle = new SpannableString(selectedVerse.text);

            int colorCode = Integer.parseInt(selectedVerse.colorCode);

            BackgroundColorSpan span = new BackgroundColorSpan(
                    getColorForIndex(colorCode)
            );

            spannableTitle.setSpan(span, 0, selectedVerse.text.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            holder.textTitle.setText(spannableTitle);


            if (showAltText) {
                String textVerseStr =
                        articleDb.text;

                SpannableString spannableVerse =
                        new SpannableString(textVerseStr);
                int colorCode1 = Integer.parseInt(selectedVerse.colorCode);
                BackgroundColorSpan spanVerse = new BackgroundColorSpan(
                        getColorForIndex(colorCode1)
                );
                spannableVerse.setSpan(spanVerse, 0, textVerseStr.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.textVerse.setText(spannableVerse);
            }


        }


        // The left icon follows the hasNote flag and the right icon follows whether noteText is
        // non-empty, so the two can differ for the same verse.
        if (selectedVerse.hasNote) {
            holder.imageLeft.setVisibility(View.VISIBLE);
        } else {
            holder.imageLeft.setVisibility(View.GONE);
        }


        if (!selectedVerse.noteText.equals("")) {
            holder.imageRight.setVisibility(View.VISIBLE);
        } else {
            holder.imageRight.setVisibility(View.GONE);
        }


        // Only the last row gets an 80 dp bottom margin, converted to pixels with the system
        // display density, e.g. a density of 2.0 gives 160 px. Every other row is set back to 0,
        // because a recycled holder that was once the last row would otherwise keep the gap.
        float extraBottomMargin = 0; // adjust as needed

        if (position + 1 == notes.size()) {

            // row is the last one

            extraBottomMargin = Resources.getSystem().getDisplayMetrics().density
                    * 80; // adjust as needed

            if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        (int) extraBottomMargin
                );
                holder.itemView.requestLayout();
            }

        } else {
            if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        (int) extraBottomMargin
                );
                holder.itemView.requestLayout();
            }
        }


        // New listeners are made on each bind so that they hold the Note now shown in this
        // recycled holder, not the one from an earlier bind.
        holder.imageRight.
                setOnClickListener(new
                        NoteDialogListener(this, selectedVerse, 0));


        holder.imageLeft.
                setOnClickListener(new
                        NoteDialogListener(this, selectedVerse, 1));


        holder.layoutFirst.setOnLongClickListener(
                new ChapterLongClickListener(this, holder));


        holder.layoutFirst.setOnClickListener(
                new ActionClickListener2(this, holder,0));



        // Applies the adapter-wide selection mode; onViewAttachedToWindow then replaces this with
        // the row's own entry in selectedPositions.
        holder.layoutSecond.setVisibility(
                selectionMode ? View.VISIBLE : View.GONE);

        holder.layoutSecond.invalidate();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so the RecyclerView adds the view itself while the
        // parent's layout params still apply.
        View v = LayoutInflater
                .from(parent.getContext()).inflate(
                        R.layout.search_verse_item,
                        parent,
                        false
                );

        BookViewHolder holder = new BookViewHolder(v);
        // Looks up the child views once and keeps them in the holder, so onBindViewHolder can
        // reach them without further lookups.
        holder.textTitle = v.findViewById(R.id.textTitle);
        holder.textVerse = v.findViewById(R.id.textVerse);
        holder.textDate = v.findViewById(R.id.textViewArticleDate);
        holder.textCount = v.findViewById(R.id.textCount);
        holder.imageLeft = v.findViewById(R.id.imageLeft);
        holder.imageRight = v.findViewById(R.id.imageRight);
        holder.layoutFirst = v.findViewById(R.id.layout_first_versename);
        holder.layoutSecond = v.findViewById(R.id.layout_tools);
        holder.layoutThird = v.findViewById(R.id.layout_first);

        return holder;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder1) {
        BookViewHolder holder = (BookViewHolder) holder1;
    }

    /**
     * Each time a row comes on screen its tool strip is shown only if its position is in
     * selectedPositions. A holder with no position yet reports -1, which is never in the list, so
     * its strip is hidden.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder1) {
        BookViewHolder holder = (BookViewHolder) holder1;

        Integer position = holder.getAdapterPosition();

        boolean isSelected = selectedPositions.contains(position);

        holder.layoutSecond.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    }


    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * Ends selection and filtering, clears all selected positions, hides the empty view and
     * rebinds every row so the tool strips close.
     */
    public void resetSelection() {


        this.isFiltering = false;

        this.selectionMode = false;

        selectedPositions.clear();

        this.emptyView.setVisibility(View.GONE);
        notifyDataSetChanged();

    }

    /**
     * Clears the note for this chapter and verse in six translation databases and blanks the
     * in-memory noteText, so the right-hand icon hides on the rebind. It then removes the entry
     * keyed "<book> <chapter>:<verse>", e.g. "John 3:16", from the store opened with 1. The toast
     * appears only when showMessage is true, and a null Boolean would throw when unboxed.
     */
    public void deleteNote(Note selectedVerse, Boolean showMessage) {
        String verseId = bookName + " " + chapterName + ":" + selectedVerse.verseNumber;
        String chapterId = String.valueOf(this.chapterId);
        Context context = this.context;
        BibleDatabase db = new BibleDatabase(context, "bible_kjv");
        BibleDatabase db1 = new BibleDatabase(context, "bible_niv");
        BibleDatabase db2 = new BibleDatabase(context, "bible_sho");
        BibleDatabase db3 = new BibleDatabase(context, "bible_rsv");
        BibleDatabase db4 = new BibleDatabase(context, "bible_nkjv");
        BibleDatabase db5 = new BibleDatabase(context, "bible_amp");
        // Clear the note in every translation database
        db3.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        db.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        db4.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        db1.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        db2.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        db5.updateNote(chapterId, chapterName, selectedVerse.verseNumber, "");
        selectedVerse.noteText = "";
        BibleDatabase bibleDatabase = new BibleDatabase(context, 1);
        bibleDatabase.removeNote(verseId);
        notifyDataSetChanged();
        if (showMessage) {
            Toast.makeText(context, "Note successfully deleted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs at least one selected position, since the single-verse branch reads index 0. With
     * several rows, each verse is written as "number text" with a blank line after it, under a
     * header such as "John 3 (KJV) ". With one row, the header carries the verse, e.g. "John 3:16
     * (KJV) ", and the verse body has its leading digits and the first space followed by two
     * no-break spaces removed. Both forms end with a fixed footer.
     */
    public String buildShareText() {

        String appName = context.getPackageName();
        StringBuilder builder = new StringBuilder();

        // The footer ends with a store address built from this app's package name.
        String footer = " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies. \n\n" + "https://play.google.com/store/apps/details?id=" + appName;


        if (selectedPositions.size() > 1) {


            for (int i = 0; i < selectedPositions.size(); i++) {
                Note selectedVerse = (Note) notes.get((Integer) selectedPositions.get(i));
                builder.append(selectedVerse.verseNumber).append(" ").append(selectedVerse.text).append("\n\n");
            }

            String verses = builder.toString();
            String version = " (" + versionName.toUpperCase() + ") ";


            return title + version + "\n\n" + verses + "\n\n" + footer;
        } else {
            Note selectedVerse = (Note) notes.get((Integer) selectedPositions.get(0));

            builder.append(selectedVerse.verseNumber)
                    .append(" ")
                    .append(selectedVerse.text)
                    .append("\n\n");


            String verse = builder.toString();

            String version = " (" + versionName.toUpperCase() + ") ";

            // Strip the leading verse number and the following no-break spaces
            String r = title + ":" + selectedVerse.verseNumber + version + "\n\n" +
                    verse.replaceFirst("[0-9]*", "").replaceFirst(" \u00A0\u00A0", "") + "\n\n" +
                    footer;
            return r;
        }

    }


    /**
     * Maps a stored colour code to a colour: 2 to 9 give the eight marker colours in order and 10
     * to 13 give the four highlight colours. Any other value, including 1, falls back to
     * highlight_zero. For example, code 4 returns marker_three.
     */
    public int getColorForIndex(int colorId) {
        switch (colorId) {
            case 2:
                return context.getResources().getColor(R.color.marker_one);
            case 3:
                return context.getResources().getColor(R.color.marker_two);
            case 4:
                return context.getResources().getColor(R.color.marker_three);
            case 5:
                return context.getResources().getColor(R.color.marker_four);
            case 6:
                return context.getResources().getColor(R.color.marker_five);
            case 7:
                return context.getResources().getColor(R.color.marker_six);
            case 8:
                return context.getResources().getColor(R.color.marker_seven);
            case 9:
                return context.getResources().getColor(R.color.marker_eight);
            case 10:
                return context.getResources().getColor(R.color.highlight_one);
            case 11:
                return context.getResources().getColor(R.color.highlight_two);
            case 12:
                return context.getResources().getColor(R.color.highlight_three);
            case 13:
                return context.getResources().getColor(R.color.highlight_four);
            default:
                return context.getResources().getColor(R.color.highlight_zero);
        }
    }


}
