/*
 * Robolectric tests for the verse of the day, the four daily notification alarms, the drawer's
 * Verse of the Day, Settings and About entries, and the Settings checkboxes that mute one daily
 * time. Every test shares the application context and the shadow alarm and notification managers.
 * Helpers advance the paused main looper by virtual time, so delayed posts run without real
 * waiting. The alarm tests schedule through AlarmScheduler or a boot broadcast. Then fire() picks
 * one PendingIntent by its alarm_id extra, sends it, and runs the NotificationService it starts by
 * hand, because Robolectric only records started services.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.alarm.AlarmScheduler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Verse of the day, the daily verse notifications, Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseTest {

    /**
     * System services fetched from this context are Robolectric's shadows, so the alarms and
     * notifications the app creates can be read back from them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * These resets run before every test, so no Firebase auth or database state carries over from
     * an earlier test.
     */
    @Before
    public void reset() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        // The app's AsyncTasks run their background at execute(), so their answers are queued in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // ---- helpers ----

    private static void idle(long ms) {
        // Runs every message posted to the main looper that falls due within ms of virtual time;
        // the test thread does not sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Splash twice (first run seeds the prefs, the next one goes home) and the home screen it opens. */
    private MainActivity home() {
        // The first Splash run hands off after two seconds of virtual time, and its started intent
        // is consumed here. That way the next getNextStartedActivity returns the second run's
        // intent, not the first-run target.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(2000);
        shadowOf(splash).getNextStartedActivity();
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A second run must lead to the home screen; anything else means the first-run preferences
        // were not kept.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built with the exact intent Splash started, so it sees the same extras
        // and flags as in the app.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The home screen's verse-of-the-day dialog, once its loader has answered; null if none shows. */
    private static Dialog vodDialog() {
        // ShadowDialog keeps every dialog shown since its last reset, so the loop keeps only one
        // that is still showing and holds the idVOD view.
        idle(500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.idVOD) != null) return d;
        }
        return null;
    }

    /**
     * Reads the whole raw JSON file as one token, because the \A delimiter matches only at the
     * start of input. The list keeps file order, so index n holds the verse for day-of-year n+1.
     */
    private List<String> verses() throws Exception {
        try (InputStream in = context.getResources().openRawResource(R.raw.verses)) {
            JSONArray json = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<String> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) list.add(json.getJSONObject(i).getString("verse"));
            return list;
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView in the activity's current layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Calls the drawer listener directly with a menu item that carries only the id. It returns the
     * activity started, or null if that item starts none.
     */
    private Intent openFromDrawer(MainActivity main, int itemId) {
        main.onNavigationItemSelected(new RoboMenuItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The shadow's scheduled-alarm list is what the tests count and search. It holds the
     * PendingIntents as the app built them.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    // ---- jobs ----

    @Test
    public void homePromptOpensTodaysVerseOnceADay() throws Exception {
        MainActivity main = home();
        Dialog dialog = vodDialog();
        assertNotNull("verse of the day dialog", dialog);
        // A tap on the dialog's content area is what starts VerseOfTheDay from the home prompt.
        dialog.findViewById(R.id.appDialogContext).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VerseOfTheDay.class.getName(), intent.getComponent().getClassName());
        VerseOfTheDay vod = Robolectric.buildActivity(VerseOfTheDay.class, intent).setup().get();
        // The verse index is the day-of-year minus one. For example, on 1 February DAY_OF_YEAR is
        // 32, so the expected text is list entry 31.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(verses().get(day - 1), text(vod, R.id.vod_verse));
        // The greeting stays hidden when the screen is opened from the home prompt; only the
        // notification path shows it.
        assertEquals(View.GONE, vod.findViewById(R.id.vod_greeting).getVisibility());
        // adContainer is filled by a separate thread that posts back to the main looper. The loop
        // alternates 10 ms of real sleep with 10 ms of looper time, giving up after 500 rounds.
        for (int i = 0; i < 500 && vod.adContainer == null; i++) { // the ad setup thread posts back
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("banner in the ad container", vod.adContainer.getChildCount() > 0);

        // Seen today: the next launch shows no verse dialog.
        ShadowDialog.reset();
        // ShadowDialog was reset just before this line, so vodDialog can only find a dialog from
        // this second launch. None must appear, because today's verse is already marked as seen.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(vodDialog());
    }

    /** Fires the daily alarm of that id through its own PendingIntent, runs the service it starts; what it posted, or null. */
    private Notification fire(String id) throws Exception {
        // All notifications are cleared first, so the notification returned below can only be the
        // one this alarm posted.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        // Finds the scheduled alarm whose saved intent has the given alarm_id. findFirst().get()
        // throws NoSuchElementException if no alarm with that id is scheduled.
        PendingIntent alarm = alarms().getScheduledAlarms().stream()
                .map(a -> a.operation)
                .filter(p -> id.equals(shadowOf(p).getSavedIntent().getStringExtra("alarm_id")))
                .findFirst().get();
        // Sending the PendingIntent delivers its broadcast. The short idle lets AlarmReceiver run
        // and start the service.
        alarm.send();
        idle(10);
        // Robolectric records started services without running them. That is why the service is
        // built and its onHandleIntent called by hand with the same intent.
        Intent serviceIntent = shadowOf((Application) context).getNextStartedService();
        assertEquals(NotificationService.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, serviceIntent).create().get().onHandleIntent(serviceIntent);
        // Returns the notification posted under this fixed id, or null when the service posted
        // nothing, as with a muted time.
        return shadowOf(nm).getNotification(12489763);
    }

    /**
     * The RemoteViews are inflated into a throwaway FrameLayout parent only to read the greeting
     * TextView they set.
     */
    private String greeting(Notification n) {
        View content = n.contentView.apply(context, new FrameLayout(context));
        return ((TextView) content.findViewById(R.id.greeting)).getText().toString();
    }

    @Test
    public void morningAlarmPostsNotificationThatOpensRandomVerseWithGreeting() throws Exception {
        // Built only for its side effect: the constructor schedules the daily alarms that fire()
        // looks up.
        new AlarmScheduler(context);
        Notification n = fire("morning");
        assertEquals("rescheduling replaces the four alarms", 4, alarms().getScheduledAlarms().size());

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification channel must exist before the notification that names it is posted, and
        // the notification must carry that same channel id.
        assertNotNull(nm.getNotificationChannel("1241224"));
        assertEquals("1241224", n.getChannelId());
        assertEquals("Morning Inspiration", greeting(n));

        // The saved intent of the notification's contentIntent is what a tap would start; here it
        // asks VerseOfTheDay for a random verse.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(VerseOfTheDay.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("randomise", false));
        // Opened from the notification, the screen shows the greeting, and its verse can be any
        // entry in the bundled list.
        VerseOfTheDay vod = Robolectric.buildActivity(VerseOfTheDay.class, tap).setup().get();
        assertEquals(View.VISIBLE, vod.findViewById(R.id.vod_greeting).getVisibility());
        assertEquals("Good morning", text(vod, R.id.vod_greeting));
        assertTrue(verses().contains(text(vod, R.id.vod_verse)));
    }

    @Test
    public void bootSetsTheFourDailyAlarms() {
        // The boot broadcast alone must schedule the alarms; no activity has run in this test.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(10);
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(4, set.size());
        List<String> ids = new ArrayList<>();
        // now is read after scheduling, so every trigger time must lie strictly after it. For
        // example, an hour already past today is set for tomorrow, which is still within one
        // INTERVAL_DAY.
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm a : set) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            assertEquals(AlarmReceiver.class.getName(), i.getComponent().getClassName());
            assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());
            // The next time its hour comes round: ahead of now, within a day.
            assertTrue(a.getTriggerAtMs() > now && a.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            ids.add(i.getStringExtra("alarm_id"));
        }
        assertTrue(ids.containsAll(Arrays.asList("morning", "afternoon", "evening", "night")));
    }

    @Test
    public void alarmWithoutIdPostsNothingButStillReschedules() {
        // The receiver is called directly with an intent that has no alarm_id extra. This mimics
        // an alarm the service cannot match to a time of day.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        Intent serviceIntent = shadowOf((Application) context).getNextStartedService();
        Robolectric.buildService(NotificationService.class, serviceIntent).create().get().onHandleIntent(serviceIntent);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted for an unknown id, yet the four alarms are still there
        // afterwards.
        assertEquals(0, shadowOf(nm).size());
        assertEquals(4, alarms().getScheduledAlarms().size());
    }

    @Test
    public void drawerOpensVerseOfTheDaySettingsAndAbout() throws Exception {
        MainActivity main = home();
        Intent vod = openFromDrawer(main, R.id.nav_favverse);
        assertEquals(VerseOfTheDay.class.getName(), vod.getComponent().getClassName());
        // The default is true, so this only passes if the drawer explicitly sets randomise to
        // false.
        assertFalse(vod.getBooleanExtra("randomise", true));

        assertEquals(Settings.class.getName(), openFromDrawer(main, R.id.nav_settings).getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, openFromDrawer(main, R.id.nav_about)).setup().get();
        // About's view tree must contain a TextView showing the app name; shows() searches it
        // depth first.
        assertTrue(shows(about.getWindow().getDecorView(), "Shona Bible"));
    }

    @Test
    public void settingsTurnsADailyTimeOffAndOn() throws Exception {
        MainActivity main = home();
        Settings settings = Robolectric.buildActivity(Settings.class, openFromDrawer(main, R.id.nav_settings)).setup().get();
        // Settings lists its headers in a ListView. Header 0 must be Notifications, and a click on
        // it opens its fragment.
        ListView headers = settings.getListView();
        assertTrue(shows(headers.getAdapter().getView(0, null, headers), "Notifications"));
        headers.performItemClick(null, 0, 0);
        idle(100);
        // The first fragment in the manager is the one the header click added. idle(100) lets that
        // transaction commit first.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof Settings.PrefFragment);
        CheckBoxPreference morning = (CheckBoxPreference) fragment.findPreference("notify_morning");
        assertTrue(morning.isChecked()); // Splash seeded the defaults
        ListView boxes = fragment.getView().findViewById(android.R.id.list);
        // In the fragment's list, the Morning checkbox sits at position 1; the clicks below rely
        // on that position.
        assertSame(morning, boxes.getItemAtPosition(1));
        // The alarms are scheduled after the fragment is set up, so fire() can find each time's
        // PendingIntent.
        new AlarmScheduler(context);

        boxes.performItemClick(null, 1, 1); // untick Morning
        assertFalse(morning.isChecked());
        // With Morning unticked, the service posts nothing for the morning alarm, while the
        // evening alarm still posts normally.
        assertNull(fire("morning"));
        assertEquals("Evening Inspiration", greeting(fire("evening")));

        // A second click on the same row ticks Morning again, and its notification returns at
        // once.
        boxes.performItemClick(null, 1, 1); // tick it again
        assertEquals("Morning Inspiration", greeting(fire("morning")));
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled or spanned TextView text
        // still matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
