/*
 * Drives the study screens through Robolectric and checks the names list, the topical Bible
 * viewer, and the lesson list and viewer, each from the home screen's drawer. `reset` runs Splash
 * before every test so the data the screens load is in place. `fromDrawer` and `open` build a
 * screen. `start` follows the intent a screen fired and keeps its controller for recreation.
 * Because the screens load and filter off the main thread, every check first calls `waitFor`,
 * which alternates real sleeps with looper time. `shown` and `row` lay a list out at a fixed size
 * so its rows exist before their text is read.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bible names dictionary, topical Bible and discipleship lessons: each job from the home screen's drawer, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Controller of the screen most recently built by `start`; `open` does not set it, so
     * `recreate` reaches only screens opened through `start`.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void reset() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        // A first run: Splash seeds the default prefs and copies the bundled databases.
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Advances the looper far enough for Splash's delayed work; the screen Splash starts is
        // never built here.
        idle(2000);
    }

    @Test
    public void namesListShowsNamesAndSearchNarrows() {
        BibleNames names = fromDrawer(R.id.nav_biblenames, BibleNames.class);
        // The adapter is assigned only after loading finishes off the main thread, so its non-null
        // value marks the list as ready.
        waitFor(() -> names.adapter != null);
        String shown = shown(names.recyclerView);
        assertTrue(shown, shown.contains("Abraham") && shown.contains("Father of a multitude") && shown.contains("Elijah"));
        SearchView search = (SearchView) menu(names).findItem(R.id.names_search).getActionView();
        // Passing false changes the query text without submitting it, so only the text-change
        // filtering runs.
        search.setQuery("sa", false);
        waitFor(() -> !shown(names.recyclerView).contains("Abraham"));
        shown = shown(names.recyclerView);
        // "sa" keeps Samuel and also Isaac, so the filter matches anywhere in a name, not only at
        // its start; David and Abraham contain no "sa".
        assertTrue(shown, shown.contains("Samuel") && shown.contains("Isaac"));
        assertFalse(shown, shown.contains("David"));
        search.setQuery("", false);
        waitFor(() -> shown(names.recyclerView).contains("Abraham"));
    }

    @Test
    public void topicListsItsVersesAndVersionSwitchReloadsThem() {
        ShortTopicalBible topics = fromDrawer(R.id.nav_shortread, ShortTopicalBible.class);
        waitFor(() -> topics.topicsAdapter != null);
        String shown = shown(topics.topicsRecyclerView);
        assertTrue(shown, shown.contains("Love") && shown.contains("Creation") && shown.contains("Comfort"));
        row(topics.topicsRecyclerView, "Love").performClick();
        TopicalBibleViewer viewer = start(topics, TopicalBibleViewer.class);
        assertEquals("Love", viewer.getTitle().toString());
        waitFor(() -> viewer.versesAdapter != null);
        shown = shown(viewer.versesRecyclerView);
        assertTrue(shown, shown.contains("Johani 3:16") && shown.contains("God loved the world so much")
                && shown.contains("1 Johani 4:7-8") && shown.contains("God is love") && shown.contains("love each other"));
        // The Shona text carries its own verse number before a parenthesis, such as "16(", and the
        // viewer must drop it because the reference is already shown.
        assertFalse("the Shona text's own verse number is dropped", shown.contains("16(") || shown.contains("7("));
        TextView label = (TextView) menu(viewer).findItem(R.id.book_version_db_menu).getActionView();
        // The comparison is exact, so the padding spaces and the arrow are part of what is
        // checked.
        assertEquals(" SHO▼  ", label.getText().toString());
        // A version switch is detected by the viewer installing a new adapter instance, not by a
        // change in content.
        Object before = viewer.versesAdapter;
        label.performClick();
        // The latest dialog is the version picker opened by the label; the KJV row selects that
        // version.
        ShadowDialog.getLatestDialog().findViewById(R.id.kjvLayout).performClick();
        waitFor(() -> viewer.versesAdapter != before);
        shown = shown(viewer.versesRecyclerView);
        assertTrue(shown, shown.contains("John 3:16") && shown.contains("For God so loved the world")
                && shown.contains("for God is love"));
        // None of the Shona text from the earlier load may remain after the switch.
        assertFalse(shown, shown.contains("Muenzaniso"));
        assertEquals(" KJV▼  ", label.getText().toString());
        // A fresh viewer built from the same intent still shows KJV, so the choice outlives the
        // viewer instance.
        TopicalBibleViewer again = Robolectric.buildActivity(TopicalBibleViewer.class, viewer.getIntent()).setup().get();
        waitFor(() -> again.versesAdapter != null);
        assertTrue(shown(again.versesRecyclerView).contains("For God so loved the world"));
    }

    @Test
    public void lessonOpensStepsAndShares() {
        DiscipleshipList list = fromDrawer(R.id.nav_distract, DiscipleshipList.class);
        waitFor(() -> list.adapter != null);
        row(list.recyclerView, "Lesson 2 Faith").performClick();
        DiscipleshipViewer lesson = start(list, DiscipleshipViewer.class);
        // shareLink is set once the lesson has loaded, so it serves as the ready signal.
        waitFor(() -> lesson.shareLink != null);
        assertEquals("Lesson 2 Faith", lesson.getTitle().toString());
        assertTrue(text(lesson, R.id.teaching_body).startsWith("Lesson 2 Faith\n\nA short study on faith."));
        // Down steps to the next lesson in list order, here 2 to 3; up steps back.
        lesson.findViewById(R.id.teaching_down).performClick();
        waitFor(() -> "Lesson 3 Grace".equals(lesson.getTitle().toString()));
        assertTrue(text(lesson, R.id.teaching_body).contains("A short study on grace."));
        lesson.findViewById(R.id.teaching_up).performClick();
        waitFor(() -> "Lesson 2 Faith".equals(lesson.getTitle().toString()));
        assertTrue(text(lesson, R.id.teaching_body).contains("A short study on faith."));
        lesson.onOptionsItemSelected(menu(lesson).findItem(R.id.teaching_share));
        Intent chooser = shadowOf(lesson).getNextStartedActivity();
        // The share action starts a chooser that wraps the ACTION_SEND intent in its EXTRA_INTENT
        // extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title followed by the body, and the body itself starts with the
        // title, hence the title twice.
        assertTrue(shared, shared.startsWith("Lesson 2 Faith\n\nLesson 2 Faith\n\nA short study on faith."));
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyNoticeAndClearingRestores() {
        BibleNames names = open(BibleNames.class);
        waitFor(() -> names.adapter != null);
        // Each screen has its own notice view; for the names list it is the content layout that
        // turns visible.
        expectEmptyNotice(menu(names).findItem(R.id.names_search), names.contentLayout, names.recyclerView);
        ShortTopicalBible topics = open(ShortTopicalBible.class);
        waitFor(() -> topics.topicsAdapter != null);
        expectEmptyNotice(menu(topics).findItem(R.id.search), topics.emptyMessageView, topics.topicsRecyclerView);
        DiscipleshipList lessons = open(DiscipleshipList.class);
        waitFor(() -> lessons.adapter != null);
        expectEmptyNotice(menu(lessons).findItem(R.id.teachings_search), lessons.emptyText, lessons.recyclerView);
    }

    private void expectEmptyNotice(MenuItem item, View notice, RecyclerView list) {
        SearchView search = (SearchView) item.getActionView();
        // "zzz" matches nothing in any of the three lists, so the list must empty out and the
        // notice must show.
        search.setQuery("zzz", false);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        waitFor(() -> notice.getVisibility() == View.GONE);
        // More than two rows after clearing shows the full list came back, not some leftover
        // filtered subset.
        assertTrue(list.getAdapter().getItemCount() > 2);
    }

    @Test
    public void lessonStepsStopAtBothEnds() {
        DiscipleshipList list = open(DiscipleshipList.class);
        waitFor(() -> list.adapter != null);
        SearchView search = (SearchView) menu(list).findItem(R.id.teachings_search).getActionView();
        // Filtering to a single row guarantees that row is laid out and can be clicked; lesson 296
        // sits at zero-based index 295.
        search.setQuery("lesson 296", false);
        waitFor(() -> list.adapter.getItemCount() == 1);
        row(list.recyclerView, "Lesson 296 Service").performClick();
        DiscipleshipViewer last = start(list, DiscipleshipViewer.class);
        waitFor(() -> last.shareLink != null);
        last.findViewById(R.id.teaching_down).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The End", ShadowToast.getTextOfLatestToast());
        // Stepping down from the last lesson only shows the toast; the index stays at 295.
        assertEquals(295, last.discipleshipIndex);
        // The fuller query avoids "lesson 1" also matching lessons 10 and up, which keeps the
        // count at one.
        search.setQuery("lesson 1 prayer", false);
        waitFor(() -> list.adapter.getItemCount() == 1);
        row(list.recyclerView, "Lesson 1 Prayer").performClick();
        DiscipleshipViewer first = start(list, DiscipleshipViewer.class);
        waitFor(() -> first.shareLink != null);
        first.findViewById(R.id.teaching_up).performClick();
        // Nothing is expected to change at the first lesson, so a fixed idle replaces waitFor
        // before checking that the index stays at 0.
        idle(100);
        assertEquals(0, first.discipleshipIndex);
        assertEquals("Lesson 1 Prayer", first.getTitle().toString());
    }

    @Test
    public void lessonSurvivesRecreation() {
        DiscipleshipList list = open(DiscipleshipList.class);
        waitFor(() -> list.adapter != null);
        row(list.recyclerView, "Lesson 2 Faith").performClick();
        DiscipleshipViewer lesson = start(list, DiscipleshipViewer.class);
        waitFor(() -> lesson.shareLink != null);
        lesson.findViewById(R.id.teaching_down).performClick();
        waitFor(() -> "Lesson 3 Grace".equals(lesson.getTitle().toString()));
        // Recreates the viewer through the controller `start` stored; the lesson reached by
        // stepping, 3, must survive recreation, not the lesson 2 in the intent.
        DiscipleshipViewer again = (DiscipleshipViewer) controller.recreate().get();
        waitFor(() -> again.shareLink != null);
        assertEquals("Lesson 3 Grace", again.getTitle().toString());
        assertTrue(text(again, R.id.teaching_body).contains("A short study on grace."));
    }

    /** Opens a screen with the intent the drawer builds for it. */
    private static <T extends Activity> T open(Class<T> cls) {
        // An explicit component intent with no extras, matching what the drawer sends for these
        // screens.
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle(100);
        return activity;
    }

    /** Opens the home screen and picks a drawer item. */
    private <T extends Activity> T fromDrawer(int itemId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time lets the home screen's delayed startup work finish before
        // the drawer is used.
        idle(3000);
        // performIdentifierAction returns true only when the item was found and handled, so a
        // missing or unhandled item fails here.
        assertTrue(main.navigationView.getMenu().performIdentifierAction(itemId, 0));
        return start(main, screen);
    }

    private <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails early with both class names if the started screen isn't the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, next).setup();
        controller = opened;
        idle(100);
        return opened.get();
    }

    /** The menu the activity's action bar holds, built as the app builds it. */
    private static Menu menu(Activity activity) {
        // A short idle runs queued main-thread work first, so the toolbar's menu is filled in
        // before it is read.
        idle(10);
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    /** The clickable row container of the list row showing the text. */
    private static View row(RecyclerView list, String text) {
        // Laying the list out first makes its rows exist as children to search.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder rowText = new StringBuilder();
            collect(list.getChildAt(i), rowText);
            // Matching the text plus a newline requires some TextView to end with it, so "Love"
            // does not pick a row reading "Loved"; the click goes to the row's rowHolder child.
            if (rowText.toString().contains(text + "\n")) return list.getChildAt(i).findViewById(R.id.rowHolder);
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app's AsyncTasks and filters finish on their threads while the main looper runs. */
    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of 20 ms real sleep, about ten seconds, let background threads
        // progress; each round's 10 ms idle delivers what they posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle(10);
        }
        // The condition is checked once more after the loop, so a result arriving on the final
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of every visible TextView under the view, laid out on a phone-sized screen. */
    private static String shown(View root) {
        // An exact 480 × 4000 px layout lets many rows bind; rows that fall below 4000 px are not
        // created and so are not seen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Every visible TextView adds a line, empty ones included, and `row` relies on each text
        // ending in a newline.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
