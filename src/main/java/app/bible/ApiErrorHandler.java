/*
 * Turns Google Play services availability problems into notifications. A message whose what is 1
 * makes the handler check availability against the library's version code. For status 1, 2, 3 or 9
 * it then shows an error notification that opens the resolution intent when one exists.
 */
package app.bible;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.internal.common.zzd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ApiErrorHandler extends zaq {
    public final ApiAvailability apiAvailability;
    public final Context appContext;

    public ApiErrorHandler(ApiAvailability apiAvailability2, Context context) {
        // Uses the creating thread's looper, or the main looper when that thread has none, so a
        // null looper never reaches the base handler.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = apiAvailability2;
        // Keeps only the application context, not the activity or service context the caller
        // passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        // Any other what value is logged under the GoogleApiAvailability tag and dropped.
        if (i != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(i);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        int variant = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        int status = this.apiAvailability.checkAvailability(this.appContext, variant);
        AtomicBoolean atomicBoolean = AvailabilityState.flag;
        // Any status other than these four posts nothing.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            ApiAvailability availability = this.apiAvailability;
            Context context = this.appContext;
            Intent intent = availability.getErrorResolutionIntent(context, "n", status);
            // When there is no resolution intent, the notification gets a null PendingIntent
            // instead of the call failing.
            PendingIntent activity = intent == null ? null : PendingIntent.getActivity(context, 0, intent, zzd.zza | 134217728);
            availability.showErrorNotification(context, status, activity);
        }
    }
}
