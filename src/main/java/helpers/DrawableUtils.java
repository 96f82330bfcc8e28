/*
 * Shows message as a short toast; as with any Toast, it has to be called from a thread that has a
 * Looper.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast helper used by the login and account screens' callbacks.
 */
public final class DrawableUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
