package viewcompat;

import android.view.View;

// Stand-in for androidx.core's SoftwareKeyboardControllerCompat show-soft-input runnable (an R8-merged
// class with a kind), posted by app.callbacks.MultiTypeDelegate.focusView; no job reaches that code.
public class ShowSoftInputRunnable implements Runnable {
    public ShowSoftInputRunnable(View view, int kind) {
    }

    @Override
    public void run() {
    }
}
