/*
 * A single static method builds, but does not register, the channel; the caller still has to pass
 * it to NotificationManager.createNotificationChannel.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the channel the daily verse notifications are posted on. Its id "1241224" is the one
 * NotificationService's builder names. Only call it on API 26 and above.
 */
public final class ChannelFactory {

    public static final String CHANNEL_ID = "1241224";

    public static NotificationChannel create() {
        // Default importance: the notification can make sound but does not pop up on screen.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Daily verse",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Morning, afternoon, evening and night inspiration");
        return channel;
    }
}
