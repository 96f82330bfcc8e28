package app.bible;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

// Stand-in for play-services-base GoogleApiAvailability in the form the merged handler
// app.bible.ApiErrorHandler calls it (isGooglePlayServicesAvailable, getErrorResolutionIntent with
// its arguments reordered, the private notification method); no job reaches that code.
public class ApiAvailability {
    public int checkAvailability(Context context, int minApkVersion) {
        // Always 0 (ConnectionResult.SUCCESS) here; the real check also reports missing or
        // outdated services.
        return 0;
    }

    public Intent getErrorResolutionIntent(Context context, String trackingSource, int errorCode) {
        return null;
    }

    public void showErrorNotification(Context context, int errorCode, PendingIntent pendingIntent) {
    }
}
