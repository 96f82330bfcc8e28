package O;

import android.view.View;

// Stand-in for androidx.core OnApplyWindowInsetsListener in the form the merged
// ScrimInsetsFrameLayout listener in app.callbacks.MultiTypeDelegate (f) implements it; no job reaches that code.
public interface r_2 {
    v0_2 f(View view, v0_2 insets);
}
