/*
 * Robolectric tests that seed bookmarks, highlights, notes and reading history through the real
 * reader and `BibleDatabase`. They then open each list from `MainActivity`'s drawer and check row
 * order, opening a row, share and copy, and a search, delete and search again cycle. Each step
 * moves between activities by taking the next started intent from the shadow of the activity
 * before it. Background loaders and filters are waited out with `waitFor`, which moves both the
 * real clock and the paused main looper forward. Rows are read only after `holder` forces a
 * 480×1600 layout, because the RecyclerView binds no holders before layout.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import app.ui.BibleDatabase;
import app.ui.BookViewHolder;

/** Bookmarks, highlights, notes and reading history, each list opened from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private Context app;

    @Before
    public void setUp() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        // AsyncTasks run inline on the calling thread, so work the app hands to them has finished
        // when the triggering call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Moves the paused main looper 2.5 seconds forward, so anything `Splash` posts with a
        // delay up to that runs before the test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void bookmarks() {
        BookViewer reader = read("1");
        // Verses are bookmarked in reverse order, position 1 (John 1:2) and then position 0 (John
        // 1:1). The expected list puts the later insert, John 1:1, first.
        bookmark(reader, 1);
        bookmark(reader, 0);
        BookMarkList list = home(R.id.nav_bookmarks, BookMarkList.class);
        assertEquals(Arrays.asList("John 1:1", "John 1:2"), texts(list.recyclerView, R.id.highlightedTitle));
        // A scroll position saved for John 1 must not win over verse 1, which is list position 0.
        app.getSharedPreferences("lastPosition", 0).edit().putInt("John1", 2).commit();
        row(list.recyclerView, 0).performClick();
        // `reader` only creates the viewer from the intent the row click started, so
        // `lastPosition` shows what the intent and the stored position gave. Here it must be 0,
        // not the 2 written above.
        assertEquals(0, reader(list).lastPosition);
        row(list.recyclerView, 0).findViewById(R.id.shareHighlightsIcon).performClick();
        // The share button starts a chooser; the `ACTION_SEND` intent itself travels inside it as
        // `EXTRA_INTENT`.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("John 1:1  (KJV)"));
        // The description is checked because the view ids do not match their roles:
        // `menuHighlightsIcon` is the copy button and, below, `copyHighlightsIcon` is the delete
        // button.
        assertEquals("Copy", row(list.recyclerView, 0).findViewById(R.id.menuHighlightsIcon).getContentDescription());
        row(list.recyclerView, 0).findViewById(R.id.menuHighlightsIcon).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("In the beginning was the Word"));
        searchDeleteSearch(list, R.id.list_search, list.recyclerView, R.id.highlightedTitle, "1:2", "bookmark",
                () -> {
                    View delete = row(list.recyclerView, 1).findViewById(R.id.copyHighlightsIcon);
                    assertEquals("Delete", delete.getContentDescription());
                    delete.performClick();
                }, true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void highlights() {
        Highlights list = highlighted();
        // John 3:16 was inserted after a `tick`, so it has the later insert time and is expected
        // first.
        assertEquals(Arrays.asList("John 3:16", "John 1:1"), texts(list.recyclerView, R.id.row_title));
        row(list.recyclerView, 0).performClick();
        BookViewer opened = reader(list);
        // Verse 16 opens at list position 15, since positions count from zero.
        assertEquals(15, opened.lastPosition);
        assertEquals(3, opened.chapterNumber);
        View icon = row(list.recyclerView, 1).findViewById(R.id.row_icon); // beside a long verse, still inside the row
        // The icon must be laid out with a positive width and its right edge no further than its
        // parent's width, even beside the long John 1:1 text. This is why the test uses native
        // graphics.
        assertTrue(icon.getWidth() > 0 && icon.getRight() <= ((View) icon.getParent()).getWidth());
        searchDeleteSearch(list, R.id.list_search, list.recyclerView, R.id.row_title, "1:1", "highlights", () -> {
            row(list.recyclerView, 1).findViewById(R.id.row_icon).performClick();
            ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            popup.performItemClick(null, 2, 2); // "Remove highlight"
            idle();
        }, true);
    }

    @Test
    public void clearAllHighlightsAsksFirst() {
        Highlights list = highlighted();
        MenuBuilder menu = menu(list);
        list.onOptionsItemSelected(menu.findItem(R.id.clear_highlights));
        answer(DialogInterface.BUTTON_NEGATIVE, "Cancel");
        // Cancel must leave both seeded highlights in the table.
        assertEquals(2, count("highlights", null));
        list.onOptionsItemSelected(menu.findItem(R.id.clear_highlights));
        answer(DialogInterface.BUTTON_POSITIVE, "Ok");
        assertEquals(0, count("highlights", null));
        assertEquals(0, list.adapter.getItemCount());
        // With every highlight gone, the adapter is empty and `contentLayout` is shown.
        assertEquals(View.VISIBLE, list.contentLayout.getVisibility());
        list.onOptionsItemSelected(menu.findItem(R.id.clear_highlights));
        // A third request, with nothing left, gives a toast and no confirmation dialog.
        assertEquals("no highlights to delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notes() {
        BibleDatabase db = new BibleDatabase(app, 1);
        db.insertNote("Word", "The Word was God", "43", "1", "1", "John", "kjv", false);
        tick();
        // Inserted after a `tick`, as a user note with empty book, chapter and verse. "Prayer" is
        // therefore newer and is expected above "Word".
        db.insertNote("Prayer", "Pray without ceasing", "", "", "", "", "", true);
        NotesList list = home(R.id.nav_notes, NotesList.class);
        assertEquals(Arrays.asList("Prayer", "Word"), texts(list.notesRecycler, R.id.note_row_title));
        // Row 1 is the "Word" note, tied to John 1:1. Opening its verse must land on position 0.
        option(list, 1, R.id.note_option_open_verse);
        assertEquals(0, reader(list).lastPosition);
        option(list, 1, R.id.note_option_edit);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.Editor)).setText("In the beginning was the Word");
        editor.findViewById(R.id.saveButton).performClick();
        assertEquals(1, count("notes", "note = 'In the beginning was the Word'"));
        // Subtitles keep their order after the edit, so editing does not move the note to the top.
        assertEquals(Arrays.asList("Pray without ceasing", "In the beginning was the Word"),
                texts(list.notesRecycler, R.id.note_row_subtitle));
        // `confirm` is false because the runnable already answers the note's own "Delete" dialog.
        searchDeleteSearch(list, R.id.search_notes, list.notesRecycler, R.id.note_row_title, "begin", "notes", () -> {
            option(list, 1, R.id.note_option_delete);
            answer(DialogInterface.BUTTON_POSITIVE, "Delete");
        }, false);
    }

    @Test
    public void freeNoteFromTheFormComesFirst() {
        new BibleDatabase(app, 1).insertNote("Word", "The Word was God", "43", "1", "1", "John", "kjv", false);
        NotesList list = home(R.id.nav_notes, NotesList.class);
        list.onOptionsItemSelected(menu(list).findItem(R.id.add_note));
        idle();
        View form = list.notesFragment.requireView();
        // Submitting the empty form must be refused with a toast.
        form.findViewById(R.id.form_submit).performClick();
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.form_email)).setText("Shepherd");
        ((EditText) form.findViewById(R.id.form_password)).setText("The Lord is my shepherd");
        form.findViewById(R.id.form_submit).performClick();
        idle();
        // The fields with ids `form_email` and `form_password` supply the note's name and text.
        // The row must be stored with `isUserNote` set.
        assertEquals(1, count("notes", "note_name = 'Shepherd' AND note = 'The Lord is my shepherd' AND isUserNote"));
        assertEquals(Arrays.asList("Shepherd", "Word"), texts(list.notesRecycler, R.id.note_row_title));
        // After a successful save the form fragment is removed from the activity.
        assertFalse(list.notesFragment.isAdded());
    }

    @Test
    public void readingHistory() {
        read("1");
        tick();
        // The `tick` gives the two `read` calls distinct times, so the history lists John 3, the
        // later read, above John 1.
        read("3");
        VerseHistory list = home(R.id.nav_history, VerseHistory.class);
        assertEquals(Arrays.asList("John 3", "John 1"), texts(list.historyList, R.id.row_title));
        row(list.historyList, 1).performClick();
        BookViewer opened = reader(list);
        assertEquals("John", opened.bookName);
        assertEquals(1, opened.chapterNumber);
        // The query "1" matches only the second title, "John 1".
        searchDeleteSearch(list, R.id.search, list.historyList, R.id.row_title, "1", "history",
                () -> row(list.historyList, 1).findViewById(R.id.row_icon).performClick(), true);
    }

    /** Filters to the second of two rows, deletes that row (confirm: answer "Ok") and checks it stays gone. */
    private void searchDeleteSearch(Activity list, int searchId, RecyclerView rows, int titleId, String query,
                                    String table, Runnable delete, boolean confirm) {
        // Requires exactly two rows, with the query matching only the second one. The before list
        // is used as the reference for every later check.
        List<String> before = texts(rows, titleId);
        SearchView search = (SearchView) menu(list).findItem(searchId).getActionView();
        search.setQuery(query, false);
        // Filtering finishes on another thread, so the test polls the adapter's count instead of
        // reading rows at once.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(before.subList(1, 2), texts(rows, titleId));
        search.setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        delete.run();
        if (confirm) answer(DialogInterface.BUTTON_POSITIVE, "Ok");
        // After the delete only the first original row remains.
        assertEquals(before.subList(0, 1), texts(rows, titleId));
        assertEquals(1, count(table, null));
        // Searching again for the deleted row must find nothing, so the filter cannot still hold a
        // copy of the deleted entry.
        search.setQuery(query, false);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        search.setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(before.subList(0, 1), texts(rows, titleId));
    }

    private Highlights highlighted() {
        BibleDatabase db = new BibleDatabase(app, 1);
        // John 1:1 is given colour "3" and a long verse text; `highlights` uses that text to check
        // the row icon's position.
        db.insertHighlight("43", "1", "1", "John", "kjv", "3",
                "In the beginning was the Word, and the Word was with God, and the Word was God.", "21");
        tick();
        db.insertHighlight("43", "3", "16", "John", "kjv", "5", "For God so loved the world", "21");
        Highlights list = home(R.id.nav_highlights, Highlights.class);
        // The list's adapter is set only after its loader finishes.
        waitFor(() -> list.adapter != null);
        return list;
    }

    private BookViewer read(String chapter) {
        // All extras are passed as strings, including the chapter number and the chapter count
        // "21".
        Intent intent = new Intent(app, BookViewer.class).putExtra("bookName", "John").putExtra("bookNumber", "43")
                .putExtra("chapterNumber", chapter).putExtra("chapterCount", "21").putExtra("bookVersion", "kjv");
        BookViewer reader = Robolectric.buildActivity(BookViewer.class, intent).setup().get();
        waitFor(() -> reader.contentAdapter != null);
        return reader;
    }

    /** A long press on a verse (ending in a click, as the press is not consumed), then the bookmark button. */
    private static void bookmark(BookViewer reader, int verse) {
        View verseRow = ((BookViewHolder) holder(reader.recyclerView, verse)).layoutFirst;
        verseRow.performLongClick();
        verseRow.performClick();
        // In the reader's selection bar, the view named `parallelRow` acts as the bookmark button.
        reader.parallelRow.performClick();
        idle();
    }

    private static void option(NotesList list, int row, int option) {
        row(list.notesRecycler, row).performClick();
        // A tap on a note row opens a dialog; the chosen option is clicked inside that dialog.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
    }

    private static <T extends Activity> T home(int item, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Selecting the drawer item starts the list activity. `started` finds that intent and the
        // activity is built from it.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        T activity = Robolectric.buildActivity(cls, started(main, cls)).setup().get();
        idle();
        return activity;
    }

    /** The reader as onCreate leaves it, before any scrolling moves lastPosition. */
    private static BookViewer reader(Activity from) {
        return Robolectric.buildActivity(BookViewer.class, started(from, BookViewer.class)).create().get();
    }

    /**
     * Skips other started activities until one targets `cls`. If none does, the loop reaches a
     * null intent and the test fails with an exception.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        do intent = shadowOf(from).getNextStartedActivity();
        while (!cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The options menu, built by the activity's own onCreateOptionsMenu. */
    private static MenuBuilder menu(Activity activity) {
        // Each call builds a new menu, so `searchDeleteSearch` keeps one `SearchView` and reuses
        // it for every query.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static void answer(int button, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Works with both the AppCompat and the framework `AlertDialog`, since the lists use
        // either kind. The button's label and visibility are checked before it is clicked.
        TextView view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        assertEquals(label, view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        idle();
    }

    private long count(String table, String where) {
        // A null `where` counts every row in the table.
        return DatabaseUtils.queryNumEntries(new BibleDatabase(app, 1).getReadableDatabase(), table, where);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rows, int position) {
        // `1 << 30` is `MeasureSpec.EXACTLY`. Only rows that fall inside 480×1600 get holders, and
        // a position further down returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(1600, 1 << 30));
        rows.layout(0, 0, 480, 1600);
        return rows.findViewHolderForAdapterPosition(position);
    }

    private static View row(RecyclerView rows, int position) {
        return holder(rows, position).itemView;
    }

    private static List<String> texts(RecyclerView rows, int id) {
        idle();
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, so the whole list must fit in the 1600-pixel layout.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) texts.add(((TextView) row(rows, i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Lets both the real and the looper clock move on, so rows get distinct insert times. */
    private static void tick() {
        // Sleeps 5 ms of real time, because insert times come from the real clock, not the looper
        // clock.
        try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filters and the lists' loaders finish on other threads. */
    private static void waitFor(BooleanSupplier done) {
        // Polls at most 1000 ticks, at least five seconds of real time, before the final assertion
        // reports a timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) tick();
        assertTrue("timed out", done.getAsBoolean());
    }
}
