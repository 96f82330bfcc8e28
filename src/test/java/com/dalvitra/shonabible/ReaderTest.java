/*
 * Robolectric tests that go from the home book list through `SelectChapter` into `BookViewer`.
 * They cover chapter navigation, parallel versions, stored display settings, verse filtering,
 * bookmark, highlight and note rows in the "info" database, copy and share, text-to-speech and the
 * review prompt. `open` replays each started intent to build the next real screen. `reload` treats
 * a new `contentAdapter` instance as the sign that an asynchronous reload has finished. Rows are
 * read after `layout` forces a 480×3000 measure, so every verse of the short sample chapters has a
 * bound holder.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.Voice;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Choosing a chapter and reading it: SelectChapter, BookViewer, its options and verse actions. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        com.google.firebase.auth.FirebaseAuth.reset();
        com.google.firebase.database.FirebaseDatabase.reset();
        Robolectric.buildActivity(Splash.class).setup(); // first run: prefs and the bible databases
    }

    private static void waitFor(BooleanSupplier done) {
        // Makes up to 400 rounds of idling the looper and sleeping 25 ms, about ten seconds. The
        // final idle runs anything the background work posted in the last round.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The home list (version chosen there) → Genesis → chapter grid → the given chapter. */
    private BookViewer open(String version, int chapter) {
        // The version is stored before `MainActivity` starts, so the home list and the viewer both
        // read it.
        ctx.getSharedPreferences("bookVersion", 0).edit().putString("version", version).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.recyclerView.getAdapter() != null && home.recyclerView.getAdapter().getItemCount() > 0);
        layout(home.recyclerView);
        View book = home.recyclerView.getChildAt(0).findViewById(R.id.rowHolder); // a null first row is an ad slot
        (book != null ? book : home.recyclerView.getChildAt(1).findViewById(R.id.rowHolder)).performClick();
        SelectChapter picker = Robolectric.buildActivity(SelectChapter.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = picker.findViewById(R.id.chapters_grid);
        // The grid's view for position `chapter - 1` is clicked, since chapter numbers start at 1.
        grid.getAdapter().getView(chapter - 1, null, grid).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(BookViewer.class.getName(), intent.getComponent().getClassName());
        BookViewer viewer = Robolectric.buildActivity(BookViewer.class, intent).setup().get();
        waitFor(() -> viewer.contentAdapter != null);
        return viewer;
    }

    private static void reload(BookViewer viewer, Runnable action) {
        Object before = viewer.contentAdapter;
        action.run();
        // Compares by identity: the action must replace the adapter with a new object, not update
        // the old one.
        waitFor(() -> viewer.contentAdapter != before);
    }

    private static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 3000);
    }

    private static List<String> rows(BookViewer viewer, int id) {
        layout(viewer.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < viewer.recyclerView.getChildCount(); i++) {
            out.add(((TextView) viewer.recyclerView.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static View row(BookViewer viewer, int position) {
        layout(viewer.recyclerView);
        // Returns the holder for an adapter position, which exists only for rows inside the forced
        // layout.
        return viewer.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the verse and its release. */
    private static void select(BookViewer viewer, int position) {
        View verse = row(viewer, position).findViewById(R.id.layout_first_versename);
        verse.performLongClick();
        verse.performClick();
    }

    private static View swatch(RecyclerView colours, int position) {
        // Each colour holder's `swatch` view is the clickable tint.
        return colours.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.swatch);
    }

    private Cursor query(String db, String sql, String... args) {
        // Opens the app's database file read-only by name, so the test sees exactly what the app
        // wrote.
        return SQLiteDatabase.openDatabase(ctx.getDatabasePath(db).getPath(), null, SQLiteDatabase.OPEN_READONLY)
                .rawQuery(sql, args);
    }

    @Test
    public void pickingChapterTwoListsItsVersesAndNavigates() {
        BookViewer viewer = open("kjv", 2);
        assertEquals(2, viewer.chapterNumber);
        List<String> verses = rows(viewer, R.id.textTitle);
        // In this test data Genesis 2 has three verses.
        assertEquals(3, verses.size());
        assertTrue(verses.get(0).contains("Thus the heavens"));
        assertTrue(verses.get(2).contains("And God blessed the seventh day"));
        reload(viewer, () -> viewer.nextChapterButton.performClick());
        assertEquals(3, viewer.chapterNumber);
        assertTrue(rows(viewer, R.id.textTitle).get(0).contains("Now the serpent"));
        reload(viewer, () -> viewer.previousChapterButton.performClick());
        // Two presses take chapter 3 back to chapter 1.
        reload(viewer, () -> viewer.previousChapterButton.performClick());
        assertEquals(1, viewer.chapterNumber);
        assertTrue(rows(viewer, R.id.textTitle).get(0).contains("In the beginning God"));
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void parallelVersionShowsBesideEachVerseWhenOn() {
        BookViewer viewer = open("sho", 2); // first-run defaults: parallel on, KJV beside
        // The first `BookViewer` open records that it has been opened and shows its tutorial
        // dialog.
        assertTrue(ctx.getSharedPreferences("logBookViewerInitOpen", 0).getBoolean("isOpened", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the one-time tutorial on the version label
        List<String> beside = rows(viewer, R.id.textVerse);
        assertEquals(3, beside.size());
        assertTrue(beside.get(1).contains("And on the seventh day"));
        assertTrue(rows(viewer, R.id.textTitle).get(1).contains("(Muenzaniso) On the seventh day"));
        assertEquals(View.VISIBLE, row(viewer, 1).findViewById(R.id.layout_first).getVisibility());
        // `menuIcon` turns parallel display off and reloads the chapter, which hides the parallel
        // layout in each row.
        reload(viewer, () -> viewer.menuIcon.performClick());
        assertFalse(ctx.getSharedPreferences("showParallel", 0).getBoolean("isParallel", true));
        assertEquals(View.GONE, row(viewer, 1).findViewById(R.id.layout_first).getVisibility());
    }

    @Test
    public void versionParallelVersionFontAndSizeAreStoredAndReloaded() {
        BookViewer viewer = open("kjv", 1);
        viewer.versionLabel.performClick();
        reload(viewer, () -> dialogView(R.id.nivLayout).performClick());
        // The version is read back from preferences and the reloaded rows show the NIV sample
        // text.
        assertEquals("niv", ctx.getSharedPreferences("bookVersion", 0).getString("version", ""));
        assertTrue(rows(viewer, R.id.textTitle).get(0).contains("(NIV sample) At the start"));
        viewer.parallelVersionLabel.performClick();
        reload(viewer, () -> dialogView(R.id.parallel_nkjv_row).performClick());
        assertEquals("nkjv", ctx.getSharedPreferences("bookVersion2", 0).getString("version", ""));
        assertTrue(rows(viewer, R.id.textVerse).get(0).contains("(NKJV sample)"));
        shadowOf(viewer).clickMenuItem(R.id.action_font_style);
        reload(viewer, () -> dialogView(R.id.courierL).performClick());
        assertEquals("courier", ctx.getSharedPreferences("fontStylePrefs", 0).getString("fontStyle", ""));
        shadowOf(viewer).clickMenuItem(R.id.action_font_size);
        ((SeekBar) dialogView(R.id.SeekBar)).setProgress(26);
        // The size is saved and the chapter reloaded when the dialog closes, not while the bar
        // moves.
        reload(viewer, () -> ShadowDialog.getLatestDialog().dismiss());
        assertEquals(26, ctx.getSharedPreferences("fontSizePrefs", 0).getInt("fontSize", 0));
        TextView verse = row(viewer, 0).findViewById(R.id.textTitle);
        assertEquals(24 * viewer.getResources().getDisplayMetrics().scaledDensity, verse.getTextSize(), 0.5); // 26 - 2 beside a parallel
    }

    @Test
    public void filterKeepsOnlyMatchingVerses() {
        BookViewer viewer = open("kjv", 2);
        SearchView search = (SearchView) viewer.mMenu.findItem(R.id.action_search).getActionView();
        search.setQuery("Seventh", false);
        waitFor(() -> viewer.contentAdapter.getItemCount() == 2);
        List<String> verses = rows(viewer, R.id.textTitle);
        assertTrue(verses.get(0).contains("And on the seventh day"));
        assertTrue(verses.get(1).contains("And God blessed the seventh day"));
        // The view with id `toolbar` is the viewer's no-match message. It is hidden while any
        // verse matches.
        View noMatch = viewer.findViewById(R.id.toolbar);
        assertTrue(viewer.versionLabel.isShown()); // the header stays
        assertEquals(View.GONE, noMatch.getVisibility());
        search.setQuery("xyzzy", false);
        waitFor(() -> viewer.contentAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, noMatch.getVisibility());
        search.setQuery("", false);
        waitFor(() -> viewer.contentAdapter.getItemCount() == 3);
        assertEquals(View.GONE, noMatch.getVisibility());
        assertTrue(viewer.versionLabel.isShown());

        // typing on while a result waits for the main thread: the worker's next pass runs before it is shown
        app.ui.ListFilter filter = (app.ui.ListFilter) viewer.contentAdapter.getFilter();
        var day = filter.performFiltering("day");
        var blessed = filter.performFiltering("blessed");
        filter.publishResults("day", day);
        filter.publishResults("blessed", blessed);
        assertEquals(1, viewer.contentAdapter.altNotes.size()); // the parallel text stays beside its verse
        assertTrue(((app.ui.Note) viewer.contentAdapter.altNotes.get(0)).text.contains("And God blessed"));
    }

    @Test
    public void bookmarkHighlightAndNoteAreStoredAndMarkTheRow() {
        BookViewer viewer = open("kjv", 2);
        select(viewer, 0);
        viewer.parallelRow.performClick(); // Bookmark
        // Bookmarks are keyed by a reference such as "Genesis 2:1" and store the verse text.
        try (Cursor c = query("info", "SELECT verse FROM bookmark WHERE verse_numbers = ?", "Genesis 2:1")) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).contains("Thus the heavens"));
        }
        assertEquals(View.VISIBLE, row(viewer, 0).findViewById(R.id.imageLeft).getVisibility());

        select(viewer, 1);
        RecyclerView colours = viewer.findViewById(R.id.homeBar);
        layout(colours);
        // Checks that each swatch has its own drawable state, so tinting one swatch does not tint
        // the others.
        assertNotSame(swatch(colours, 0).getBackground().getConstantState(), // each tint stays its own
                swatch(colours, 1).getBackground().getConstantState());
        swatch(colours, 2).performClick(); // colour 3
        // Highlights are keyed as book#chapter#verse; "1#2#2" is Genesis 2:2. The stored colour is
        // the swatch position plus one.
        try (Cursor c = query("info", "SELECT color, bookName FROM highlights WHERE book_and_chapter_and_verse = ?", "1#2#2")) {
            assertTrue(c.moveToFirst());
            assertEquals("3", c.getString(0));
            assertEquals("Genesis", c.getString(1));
        }
        CharSequence marked = ((TextView) row(viewer, 1).findViewById(R.id.textTitle)).getText();
        // A highlighted verse carries exactly one `BackgroundColorSpan`.
        assertEquals(1, ((Spanned) marked).getSpans(0, marked.length(), BackgroundColorSpan.class).length);

        select(viewer, 2);
        viewer.versionRow.performClick(); // Note
        ((EditText) dialogView(R.id.Editor)).setText("Rest");
        dialogView(R.id.saveButton).performClick();
        try (Cursor c = query("info", "SELECT note FROM notes WHERE note_name = ?", "Genesis 2:3")) {
            assertTrue(c.moveToFirst());
            assertEquals("Rest", c.getString(0));
        }
        // The note is stored under the verse reference and marks the row with `imageRight`, while
        // bookmarks use `imageLeft`.
        assertEquals(View.VISIBLE, row(viewer, 2).findViewById(R.id.imageRight).getVisibility());
    }

    @Test
    public void copyAndShareSendTheVerseWithItsReference() {
        BookViewer viewer = open("kjv", 2);
        select(viewer, 2);
        viewer.ttsRow.performClick(); // Copy
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the reference, the version in parentheses, a space and two
        // newlines, followed by the verse.
        assertTrue(copied, copied.startsWith("Genesis 2:3 (KJV) \n\n"));
        assertTrue(copied.contains("And God blessed the seventh day"));
        select(viewer, 2);
        viewer.fontRow.performClick(); // Share
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing sends exactly the same text as copying, inside the chooser's `EXTRA_INTENT`.
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playSpeaksTheChapterInOrderAndStopStartsOver() {
        BookViewer viewer = open("kjv", 2);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US); // the device's English voice
        viewer.speechEngine.setVoice(new Voice("en-us", Locale.US, 300, 300, false, null));
        viewer.speakButton.performClick(); // the first play opens the audio settings
        ShadowDialog.getLatestDialog().dismiss(); // closing them starts playing
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(viewer.speechEngine);
        List<String> spoken = tts.getSpokenTextList();
        // A spoken heading followed by each of the three verses, in order.
        assertEquals(4, spoken.size());
        assertTrue(spoken.get(0).startsWith("Genesis chapter 2") && spoken.get(1).contains("Thus the heavens")
                && spoken.get(2).contains("And on the seventh day") && spoken.get(3).contains("And God blessed"));
        // Reports verse 1 as spoken before stopping, so the test can check that the next play
        // starts again from the heading.
        tts.getUtteranceProgressListener().onDone("1"); // verse 1 read
        shadowOf(Looper.getMainLooper()).idle();
        viewer.speechIcon.performClick(); // Stop
        assertEquals("Stop", ShadowToast.getTextOfLatestToast());
        viewer.speakButton.performClick();
        assertEquals("Play", ShadowToast.getTextOfLatestToast());
        // The fifth utterance is the heading again, so playback restarts at the top of the
        // chapter.
        assertTrue(tts.getSpokenTextList().get(4).startsWith("Genesis chapter 2"));
    }

    @Test
    public void pitchAndRateStepByATenthWithinBounds() {
        BookViewer viewer = open("kjv", 2);
        shadowOf(viewer).clickMenuItem(R.id.action_audio_settings);
        for (int i = 0; i < 7; i++) dialogView(R.id.rateMins).performClick();
        for (int i = 0; i < 6; i++) dialogView(R.id.pitchPlus).performClick();
        // Seven steps down and six steps up; the assertions expect the values to stop at 0.1 and
        // 1.5. The label shows the value with an "f" suffix.
        assertEquals("0.1f", ((TextView) dialogView(R.id.updateRate)).getText().toString());
        assertEquals("1.5f", ((TextView) dialogView(R.id.updatePitch)).getText().toString());
        SharedPreferences audio = ctx.getSharedPreferences("AudioSettingsPrefs", 0);
        assertEquals(0.1f, audio.getFloat("speechRate", 0), 0.001);
        assertEquals(1.5f, audio.getFloat("voicePitch", 0), 0.001);
        ShadowTextToSpeech sample = shadowOf(viewer.speechEngineAlt); // each step reads verse 1 as a sample
        // Each step reads verse 1 aloud with the second engine, in the English voice.
        assertTrue(sample.getLastSpokenText().contains("Thus the heavens"));
        assertEquals(Locale.US, sample.getCurrentLanguage());
    }

    @Test
    public void leavingAfterTheThirtiethChapterAsksForAReviewAndFinishes() {
        // Presets the counter at 30 so that opening the next chapter reaches the review threshold.
        ctx.getSharedPreferences("ReviewSharedPref", 0).edit().putInt("count_tracker", 30).commit();
        BookViewer viewer = open("kjv", 1);
        waitFor(() -> viewer.reviewPrefs != null);
        assertTrue(viewer.showReviewPrompt);
        // Reaching the threshold sets `showReviewPrompt` and resets the stored count to 0.
        assertEquals(0, ctx.getSharedPreferences("ReviewSharedPref", 0).getInt("count_tracker", -1));
        viewer.onBackPressed();
        waitFor(viewer::isFinishing);

        BookViewer next = open("kjv", 1); // the count starts again
        waitFor(() -> next.reviewPrefs != null);
        assertFalse(next.showReviewPrompt);
        // The next opening only raises the count to 1 and shows no prompt.
        assertEquals(1, ctx.getSharedPreferences("ReviewSharedPref", 0).getInt("count_tracker", -1));
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }
}
