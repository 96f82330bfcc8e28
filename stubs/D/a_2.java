package D;

import android.view.View;

// Stand-in for androidx.core's SoftwareKeyboardControllerCompat show-soft-input runnable, posted
// by app.callbacks.MultiTypeDelegate.focusView; no job reaches that code.
public class a_2 implements Runnable {
    public a_2(View view, int kind) {
    }

    @Override
    public void run() {
    }
}
