/*
 * Robolectric tests of the home screen: the testament and version choice, the book list, search,
 * the launch prompts and every drawer entry. Before each test, a first-run Splash seeds the
 * preferences and is kept as a context for writing more. Each test then starts MainActivity and
 * polls until its background book loader sets verseStore. Rows are read after forcing the
 * RecyclerView to measure and lay out. Started activities are reduced by opened() to a class name,
 * URI or action, so a single assertion covers activities, links and choosers.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home screen (MainActivity): book list, testament, version, search, launch prompts and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Splash from firstRun supplies the context through which tests write preferences before a
     * launch.
     */
    private Splash splash;

    /**
     * Runs both before and after each test, because the default night mode is static, process-wide
     * state in AppCompatDelegate and would otherwise leak into the next test.
     */
    @Before
    @After
    public void reset() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Before
    public void firstRun() {
        // Every AsyncTask runs its background work inline at execute(), so its results arrive in a
        // fixed order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Splash copies the bibles and seeds the first-run prefs (version sho, all testaments)
        splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // idle() runs only what is due at the current virtual time, so Splash's delayed hand-off
        // never fires; only the work Splash does right away takes effect.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void store(String file, String key, String value) {
        // commit() writes synchronously, so the value is in place before the next launch() reads
        // it.
        splash.getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    private static String today() {
        // The day-of-year as a string, used as the key in the vodDays preferences. For example, 14
        // February gives "45".
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /** Opens the home screen as NavigateRunnable does and waits for StartupRunnable's book list. */
    private MainActivity launch() throws Exception {
        // Resetting the dialog record first means shownDialog only sees the prompts from this
        // launch.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(splash, MainActivity.class)).setup().get();
        // verseStore is set from a background load, so this waits in real time, 10 ms per round
        // for up to 300 rounds, running the looper each round.
        for (int i = 0; i < 300 && main.verseStore == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull("book list loaded", main.verseStore);
        return main;
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so a fixed 480×1600 px
     * layout is forced first. A position outside the laid-out range gives a null holder and a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String firstBook(MainActivity main) {
        // Position 1 is the first book, because position 0 of the list is an ad slot.
        return text(row(main.recyclerView, 1), R.id.row_title_text);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts; a dismissed one gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String opened(MainActivity main) {
        // This consumes the started intent, so tests that also need its extras peek at it first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // An explicit component gives its class name, a data URI gives its string, and otherwise
        // the action is used. The share chooser's action ends in ".CHOOSER", which the drawer test
        // matches.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getData() != null ? intent.getDataString() : intent.getAction();
    }

    @Test
    public void listShowsStoredTestamentAndVersionAndTapOpensSelectChapter() throws Exception {
        store("testament", "oldOrNewMain", "new");
        store("bookVersion", "version", "kjv");
        MainActivity main = launch();
        assertEquals("New Testament", "" + main.toolbar.getTitle());
        // Tab 2 is the New Testament; switchingTestamentByTabsAndTitleDialog shows tab 1 as Old
        // and tab 0 as all books.
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        assertEquals(27 + 3, main.verseStore.getItemCount()); // an ad slot at 0, 10 and 20
        assertEquals("Matthew", firstBook(main));

        // Position 4 is John: position 0 is the ad, and positions 1 to 3 are Matthew, Mark and
        // Luke.
        row(main.recyclerView, 4).findViewById(R.id.rowHolder).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(SelectChapter.class.getName(), opened(main));
        // John is passed as book 43 of the whole canon with 21 chapters, together with the stored
        // version and testament.
        assertEquals("John 43 21 kjv new", intent.getStringExtra("bookName") + " " + intent.getStringExtra("bookNumber") + " "
                + intent.getStringExtra("chapterCount") + " " + intent.getStringExtra("bookVersion") + " " + intent.getStringExtra("testament"));

        // two seconds after the resume the queued sync upload starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two seconds of virtual time above are what let the delayed PendingAdd start appear.
        assertEquals(PendingAdd.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachVersionRowStoresItsVersionAndReloadsTheList() throws Exception {
        MainActivity main = launch();
        assertEquals("Genesisi", firstBook(main));
        int[] rows = {R.id.kjv_layout, R.id.rsv_layout, R.id.niv_layout, R.id.nrsv_layout, R.id.amp_layout, R.id.sho_layout};
        // The version string stored for each row, paired by index with rows above; the nrsv_layout
        // row stores "nkjv".
        String[] versions = {"kjv", "rsv", "niv", "nkjv", "amp", "sho"};
        Menu menu = main.optionsMenu;
        for (int i = 0; i < rows.length; i++) {
            main.onOptionsItemSelected(menu.findItem(R.id.m_versions));
            Dialog picker = shownDialog();
            picker.findViewById(rows[i]).performClick();
            idle();
            assertFalse(picker.isShowing());
            assertEquals(versions[i], main.getSharedPreferences("bookVersion", 0).getString("version", null));
            // The menu title is the stored version in capitals between spaces, with a ▼ marker,
            // for example " KJV▼ ".
            assertEquals(" " + versions[i].toUpperCase() + "▼ ", menu.findItem(R.id.m_versions).getTitle().toString());
            // Only the Shona list, the sixth row, names the first book "Genesisi"; every English
            // version shows "Genesis".
            assertEquals(i == 5 ? "Genesisi" : "Genesis", firstBook(main));
        }
    }

    @Test
    public void homeWithNoSavedVersionOpensOnTheShonaList() throws Exception {
        // With no stored version, the home screen falls back to the Shona list, and the menu title
        // shows SHO.
        splash.getSharedPreferences("bookVersion", 0).edit().clear().commit();
        MainActivity main = launch();
        assertEquals("Genesisi", firstBook(main));
        assertEquals(" SHO▼ ", main.optionsMenu.findItem(R.id.m_versions).getTitle().toString());
    }

    @Test
    public void searchListsMatchingVersesAndOpensTheReaderAtOne() throws Exception {
        store("bookVersion", "version", "kjv");
        MainActivity main = launch();
        RecyclerView results = search(main, "light");
        // The header counts the matches; the KJV data finds one verse for "light".
        assertEquals("1 Search results for light", text(main.resultsLayout, R.id.indexTv));
        assertEquals("Genesis 1:3", text(row(results, 1), R.id.headName));

        row(results, 1).findViewById(R.id.mainHolder).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(BookViewer.class.getName(), opened(main));
        assertEquals("Genesis 1", intent.getStringExtra("bookName") + " " + intent.getStringExtra("chapterNumber"));
        // lastPosition is the zero-based verse index within the chapter: Genesis 1:3 gives 2.
        assertEquals(2, intent.getIntExtra("lastPosition", -1));

        // back leaves the results for the list; then only two presses within 2 s leave the app
        main.onBackPressed();
        // The first back press only closes the results and shows the book list again.
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
        assertEquals(View.GONE, main.resultsLayout.getVisibility());
        main.onBackPressed();
        // The next back press starts the two-second exit window and shows the toast.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The wait is real time because the exit window is measured on the wall clock, not the
        // looper clock. After 2100 ms the window has expired, so the next press only starts a new
        // one.
        Thread.sleep(2100); // the app reads the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press falls inside the new window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static RecyclerView search(MainActivity main, String query) {
        // Clicking the search item's action view opens the search dialog; the query is typed into
        // it and submitted.
        main.optionsMenu.findItem(R.id.m_search).getActionView().performClick();
        idle();
        Dialog search = shownDialog();
        ((TextInputEditText) search.findViewById(R.id.search_bar)).setText(query);
        search.findViewById(R.id.enter_btn).performClick();
        idle();
        assertFalse(search.isShowing());
        Dialog progress = shownDialog();
        // A progress dialog reports completion, and its right_move button dismisses it to reveal
        // the results layout.
        assertEquals("Search for " + query + " complete", text(progress.getWindow().getDecorView(), R.id.dialog_info));
        progress.findViewById(R.id.right_move).performClick();
        idle();
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, main.resultsLayout.getVisibility());
        return main.findViewById(R.id.mylistv);
    }

    @Test
    public void shonaResultWhoseShownTextLostTheQueryStillShowsItsVerse() throws Exception {
        // In the Shona text the query "2" only matched the verse number, which the displayed text
        // strips.
        RecyclerView results = search(launch(), "2"); // the Shona text's leading verse number is stripped
        assertEquals("Genesisi 1:2", text(row(results, 1), R.id.headName));
        // Even so, the row must show the verse body, not an empty or mismatched text.
        assertTrue(text(row(results, 1), R.id.bodyText).contains("(Muenzaniso) The land was empty"));
    }

    @Test
    public void verseOfTheDayShowsOnceADay() throws Exception {
        MainActivity main = launch();
        Dialog vod = shownDialog();
        assertNotNull(vod.findViewById(R.id.idVOD));
        // Showing the prompt stores today's key with the day number as its value. For example, day
        // 45 stores key "45" with value 45.
        assertEquals(Integer.parseInt(today()), main.getSharedPreferences("vodDays", 0).getInt(today(), 0));
        vod.findViewById(R.id.appDialogContext).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(VerseOfTheDay.class.getName(), opened(main));
        assertFalse(intent.getBooleanExtra("randomise", true));

        launch();
        // On the second launch the day is already marked, so either no dialog shows or the one
        // showing is another prompt without idVOD.
        assertTrue(shownDialog() == null || shownDialog().findViewById(R.id.idVOD) == null);
    }

    /** Once today's verse was seen, a launch shows the quiz prompt about one time in three; the others count to the rating prompt. */
    @Test
    public void quizPromptAndRatingPromptOnTheSixthCountedLaunch() throws Exception {
        // Marking today as seen stops the verse prompt from showing, which leaves the launch
        // choice to the quiz and rating prompts.
        splash.getSharedPreferences("vodDays", 0).edit().putInt(today(), 1).commit();
        int counted = 0;
        boolean quizSeen = false;
        // The quiz prompt is random, so the loop allows up to 60 launches until six counted
        // launches and one quiz prompt have both been seen.
        for (int i = 0; i < 60 && (counted < 6 || !quizSeen); i++) {
            MainActivity main = launch();
            Dialog prompt = shownDialog();
            // With the verse prompt ruled out, a dialog holding appDialogContext is taken to be
            // the quiz prompt. Launches that show it are not counted.
            if (prompt != null && prompt.findViewById(R.id.appDialogContext) != null) {
                if (!quizSeen) {
                    quizSeen = true;
                    prompt.findViewById(R.id.appDialogContext).performClick();
                    assertEquals(com.dalvitra.shonabible.myquiz.MainActivity.class.getName(), opened(main));
                    assertFalse(prompt.isShowing());
                }
            } else if (++counted <= 6) {
                // Launches one to five must show no rating dialog, and the sixth must show it.
                // Counts past six are not checked.
                assertEquals("launch " + counted, counted == 6, prompt != null && prompt.findViewById(R.id.button_submit) != null);
            }
            if (counted == 6 && prompt != null && prompt.findViewById(R.id.button_submit) != null) {
                // When the rating prompt appears, the launch counter is already back at 0. Tapping
                // Rate opens the store page and records isAppRated.
                assertEquals(0, main.getSharedPreferences("shareApp", 0).getInt("count_tracker", -1));
                assertTrue(((TextView) prompt.findViewById(R.id.share_msg)).getText().toString().contains("rate"));
                assertEquals("Rate", ((TextView) prompt.findViewById(R.id.button_submit)).getText().toString());
                prompt.findViewById(R.id.button_submit).performClick();
                assertEquals("market://details?id=com.dalvitra.shonabible", opened(main));
                assertTrue(main.getSharedPreferences("rated", 0).getBoolean("isAppRated", false));
            }
        }
        assertTrue(quizSeen);
        assertTrue(counted >= 6);
    }

    @Test
    public void switchingTestamentByTabsAndTitleDialog() throws Exception {
        MainActivity main = launch();
        main.tabLayout.getTabAt(1).select();
        idle();
        assertEquals("old", main.testamentPrefs.getString("oldOrNewMain", null));
        assertEquals("Old Testament", "" + main.toolbar.getTitle());
        // 39 Old Testament books plus an ad slot at positions 0, 10, 20, 30 and 40 give 44 rows.
        assertEquals(39 + 5, main.verseStore.getItemCount());

        main.toolbar.performClick();
        Dialog choice = shownDialog();
        // The title dialog's New choice must do the same as the tab: store "new", set the title
        // and select tab 2.
        choice.findViewById(R.id.new_testament).performClick();
        idle();
        assertFalse(choice.isShowing());
        assertEquals("new", main.testamentPrefs.getString("oldOrNewMain", null));
        assertEquals("New Testament", "" + main.toolbar.getTitle());
        assertEquals(2, main.tabLayout.getSelectedTabPosition());
        assertEquals("Mateo", firstBook(main));
        // choosing the shown testament again must not swallow the next tap on a tab
        main.toolbar.performClick();
        shownDialog().findViewById(R.id.new_testament).performClick();
        // After re-choosing the shown testament, this tab tap must still reload the list. 66 books
        // plus ads at 0, 10, …, 70 give 74 rows.
        main.tabLayout.getTabAt(0).select();
        idle();
        assertEquals(66 + 8, main.verseStore.getItemCount());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        MainActivity main = launch();
        int[] items = {R.id.nav_shortread, R.id.nav_distract, R.id.nav_about, R.id.nav_highlights, R.id.nav_bookmarks,
                R.id.nav_biblenames, R.id.nav_history, R.id.nav_quiz, R.id.nav_favverse, R.id.nav_user, R.id.nav_notes,
                R.id.nav_settings, R.id.nav_share, R.id.nav_rate, R.id.nav_privacy, R.id.nav_facebook};
        String[] screens = {".ShortTopicalBible", ".DiscipleshipList", ".About", ".Highlights", ".BookMarkList", ".BibleNames",
                ".VerseHistory", ".myquiz.MainActivity", ".VerseOfTheDay", ".LoginActivity", ".NotesList", ".Settings",
                ".CHOOSER", "market://details?id=com.dalvitra.shonabible", "https://www.freeprivacypolicy.com/", "https://www.facebook.com/"};
        Menu drawer = main.navigationView.getMenu();
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so the menu actions run on a drawer that is already open.
            main.drawerLayout.openDrawer(main.navigationView, false);
            if (items[i] == R.id.nav_quiz) assertEquals("Bible Quiz [New]", drawer.findItem(items[i]).getTitle().toString());
            // performIdentifierAction returns true only when the item's action was handled.
            assertTrue(drawer.performIdentifierAction(items[i], 0));
            String seen = opened(main);
            // A substring check, because screens holds class-name suffixes, an action tail and URI
            // prefixes.
            assertTrue(drawer.findItem(items[i]).getTitle() + " opened " + seen, seen.contains(screens[i]));
        }
        assertTrue(main.featurePrefs.getBoolean("quiz", false));

        // These two entries start nothing: search opens its dialog, and Old switches the list in
        // place to the Old Testament.
        drawer.performIdentifierAction(R.id.nav_search, 0);
        assertNotNull(shownDialog().findViewById(R.id.search_bar));
        drawer.performIdentifierAction(R.id.nav_old, 0);
        idle();
        assertEquals("Old Testament", "" + main.toolbar.getTitle());
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
        assertEquals(39 + 5, main.verseStore.getItemCount());
    }

    @Test
    public void drawerHeaderAndNightModeItem() throws Exception {
        MainActivity main = launch();
        main.drawerLayout.openDrawer(main.navigationView, false);
        idle();
        // With Firebase reset there is no signed-in user, so the header reads "Login", and tapping
        // it opens LoginActivity.
        assertEquals("Login", ((TextView) main.findViewById(R.id.nav_header_name)).getText().toString());
        assertEquals("Night mode", main.navigationView.getMenu().findItem(R.id.nav_help).getTitle().toString());
        main.findViewById(R.id.nav_header).performClick();
        assertEquals(LoginActivity.class.getName(), opened(main));

        // Each tap of the item toggles the night mode and stores the new state under IS_NIGHT.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.getSharedPreferences("day_night", 0).getBoolean("IS_NIGHT", false));
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(main.getSharedPreferences("day_night", 0).getBoolean("IS_NIGHT", true));
    }
}
