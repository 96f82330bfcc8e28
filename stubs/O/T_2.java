package O;

import android.view.View;

// Stand-in for androidx.core ViewCompat.dispatchApplyWindowInsets in the form
// app.callbacks.MultiTypeDelegate.f calls it; no job reaches that code.
public class T_2 {
    public static v0_2 b(View view, v0_2 insets) {
        return insets;
    }
}
