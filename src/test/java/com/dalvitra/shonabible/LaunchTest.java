/*
 * Robolectric tests of app start-up: Splash's two-second hand-off, the defaults a first run
 * writes, the copied Bible databases, night mode, and the Quick Settings tile. launch() opens
 * Splash with a launcher intent and steps virtual time to check the delay. It then tears the
 * activity down and returns the intent Splash started. Preferences and database files stay in
 * place across launches within one test, so calling launch() twice takes the first-run path and
 * then the later-run path.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.bible.BibleRepository;
import app.ui.BibleDatabase;
import app.ui.Note;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launch: Splash's timed hand-off, the first-run defaults, the bundled Bibles, and the Quick Settings tile. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens Splash as the launcher does, runs its two-second hand-off and returns the intent it started. */
    private Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launcher).setup();
        Splash splash = controller.get();
        // Splash shows one of its own verses as soon as it is set up.
        assertTrue(splash.verses.contains(splash.verseText.getText().toString()));
        // At 1900 ms nothing has started yet; the extra 100 ms reaches the two-second mark, when
        // Splash starts the next screen and finishes.
        idle(1900);
        assertNull("the hand-off waits two seconds", shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertTrue(splash.isFinishing());
        // Driving the rest of the lifecycle leaves no live Splash behind, so a second launch() in
        // the same test starts from a clean state.
        controller.pause().stop().destroy();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The flags must be exactly these two, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        return next;
    }

    private String pref(String file, String key) {
        // Returns null when the file has no such key.
        return context.getSharedPreferences(file, 0).getString(key, null);
    }

    private static boolean shows(View view, String text) {
        // Compares the plain string form of each TextView's text, searching the view tree depth
        // first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunSeedsDefaultsAndOpensLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Everything from here to the "1" check is a first-run default, with KJV as the second
        // version for the parallel view.
        assertEquals("sho", pref("bookVersion", "version"));
        assertEquals("kjv", pref("bookVersion2", "version"));
        assertTrue(context.getSharedPreferences("showParallel", 0).getBoolean("isParallel", false));
        assertEquals("all", pref("testament", "oldOrNew"));
        assertEquals(0, context.getSharedPreferences("shareApp", 0).getInt("count_tracker", -1));
        assertEquals("helvetica", pref("fontStylePrefs", "fontStyle"));
        assertEquals("1", pref("def", "default"));
        // Both default-preference XMLs were read (settings_pref and 2132082694, notification_pref).
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(defaults.getBoolean("notify_morning", false));
        assertTrue(defaults.getBoolean("notifications", false));
        // No daily alarms yet: only the home-screen hand-off schedules them.
        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());

        // idle(100) lets the login screen post its layout work before its views are searched.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle(100);
        assertTrue(shows(login.getWindow().getDecorView(), "Log in"));
    }

    @Test
    public void laterRunKeepsChoicesSchedulesAlarmsAndOpensHomeList() {
        launch();
        // apply() updates the in-memory preferences at once, so the second launch below already
        // reads "kjv".
        context.getSharedPreferences("bookVersion", 0).edit().putString("version", "kjv").apply();

        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the first-run defaults are not seeded again", "kjv", pref("bookVersion", "version"));
        // Only a later run, handing off to the home screen, schedules the four daily alarms.
        assertEquals(4, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home list loads asynchronously, so it is given 3000 ms of virtual time before the
        // check.
        idle(3000);
        assertTrue(shows(home.recyclerView, "Genesis"));
    }

    @Test
    public void splashCopiesTheBundledBiblesOnceForTheReader() {
        launch();
        BibleRepository repository = new BibleRepository(context);
        for (String name : new String[]{"bible_kjv", "bible_niv", "bible_sho", "bible_rsv", "bible_nkjv",
                "bible_amp", "bible_names", "tp_bible"}) {
            // Each bundled database must exist as a non-empty file under the app's database path.
            assertTrue(name, context.getDatabasePath(name).length() > 0);
        }
        // For book "1", chapter "1", the KJV copy returns three Notes. The first one's text ends
        // with the opening verse, which may follow a prefix.
        List kjv = repository.getVerses("1", "1", "kjv");
        assertEquals(3, kjv.size());
        assertTrue(((Note) kjv.get(0)).text.endsWith("In the beginning God created the heaven and the earth."));
        // Book 43 in Shona must also return rows, which shows the Shona copy holds New Testament
        // books.
        assertFalse(repository.getVerses("43", "1", "sho").isEmpty());
        // The throwaway highlight Splash writes to test the user database is removed again.
        assertTrue(new BibleDatabase(context, 1).getReadableDatabase()
                .rawQuery("SELECT * FROM highlights", null).getCount() == 0);

        // A later run keeps the copies, so the reader's marks in them survive.
        repository.updateColorCode("1", "1", "1", "#ffeb3b");
        launch();
        assertEquals("#ffeb3b", ((Note) repository.getVerses("1", "1", "kjv").get(0)).colorCode);
    }

    @Test
    public void nightFlagChoosesNightModeBeforeTheSplashLayout() {
        // Only the IS_NIGHT flag changes between the two Splash builds, so each run must set the
        // default night mode from it.
        context.getSharedPreferences("day_night", 0).edit().putBoolean("IS_NIGHT", true).apply();
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        context.getSharedPreferences("day_night", 0).edit().putBoolean("IS_NIGHT", false).apply();
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void tileClickOpensSplashInANewTask() {
        // Because the tile service has no task of its own, the Splash it starts must carry
        // FLAG_ACTIVITY_NEW_TASK.
        Robolectric.buildService(MyTileService.class).create().get().onClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Splash.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Splash opens from it as from the launcher: a first run goes on to Login.
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        // Nothing has been seeded yet, so the tile's Splash behaves as a first run and hands off
        // to Login after two seconds.
        idle(2000);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
