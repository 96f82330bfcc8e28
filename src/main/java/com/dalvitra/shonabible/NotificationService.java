/*
 * Handles each delivered intent on the IntentService worker thread. It first constructs an
 * AlarmScheduler, ignoring any failure, then reads "alarm_id" from the extras and posts a
 * notification unless the default preference "notify_" plus that id is false. showNotification
 * builds a VerseOfTheDay intent with a greeting for the id, wraps it in a PendingIntent and
 * creates the notification channel on API 26 and above. It then fills a custom RemoteViews layout
 * and posts the notification under a fixed id, so a newer notification replaces an older one.
 */
package com.dalvitra.shonabible;

import app.alarm.AlarmScheduler;
import app.notify.ChannelFactory;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationService extends IntentService {
    public NotificationService() {
        // The string names the worker thread that IntentService creates.
        super("BootService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            // Built only for what its constructor does; the instance is not kept.
            new AlarmScheduler(this);
        } catch (Exception e) {
        }

        try {
            // Missing extras or a missing id throws inside this try, and then no notification is
            // posted; so does a time that Settings has turned off ("notify_" + id).
            Bundle extras = intent.getExtras();
            String id = extras.getString("alarm_id");
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notify_" + id, true))
                showNotification(id);
        } catch (Exception e) {
        }

    }

    public final void showNotification(String id) {
        Intent verseIntent = new Intent(this, VerseOfTheDay.class);
        verseIntent.putExtra("randomise", true);
        // Only "morning", "afternoon", "evening" and "night" add a greeting; any other id opens
        // the screen without one and leaves the layout's greeting text as inflated.
        if (id.equals("morning")) {
            verseIntent.putExtra("greeting", "Good morning");
        }
        if (id.equals("afternoon")) {
            verseIntent.putExtra("greeting", "Good afternoon");
        }
        if (id.equals("evening")) {
            verseIntent.putExtra("greeting", "Good evening");
        }
        if (id.equals("night")) {
            verseIntent.putExtra("greeting", "Good night");
        }
        int notificationFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent resultPendingIntent;
        // From API 31, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT lets the latest extras replace those of an earlier intent
        // with the same request code.
        if (Build.VERSION.SDK_INT >= 31) {
            notificationFlag |= PendingIntent.FLAG_IMMUTABLE;
            resultPendingIntent = PendingIntent.getActivity(this, 12489763, verseIntent, notificationFlag);
        } else {
            resultPendingIntent = PendingIntent.getActivity(this, 12489763, verseIntent, notificationFlag);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.create();
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        RemoteViews dailyVerse = new RemoteViews(getPackageName(), R.layout.daily_verse);
        // The channel id is used on API 26 and above and ignored on older releases.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1241224");
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        if (id.equals("morning")) {
            dailyVerse.setTextViewText(R.id.greeting, "Morning Inspiration");
        }
        if (id.equals("afternoon")) {
            dailyVerse.setTextViewText(R.id.greeting, "Afternoon Inspiration");
        }
        if (id.equals("evening")) {
            dailyVerse.setTextViewText(R.id.greeting, "Evening Inspiration");
        }
        if (id.equals("night")) {
            dailyVerse.setTextViewText(R.id.greeting, "Night Inspiration");
        }
        dailyVerse.setImageViewResource(R.id.icon, R.drawable.notification_logo);
        notificationBuilder.setContent(dailyVerse);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // Tapping the notification opens VerseOfTheDay and removes the notification.
        notificationBuilder.setAutoCancel(true);
        Context context = this.getApplicationContext();
        Notification notification = notificationBuilder.build();
        // Uses the same fixed id on every call, so each post replaces the previous notification
        // instead of adding another.
        NotificationManagerCompat.from(context).notify(12489763, notification);

    }
}
