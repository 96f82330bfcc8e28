package g;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Stand-in for appcompat's ActionBarDrawerToggle.Delegate (setActionBarUpIndicator d,
// isNavigationVisible n, getThemeUpIndicator s, setActionBarDescription t,
// getActionBarThemedContext y), implemented by app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface a_2 {
    void d(Drawable upDrawable, int contentDescRes);

    boolean n();

    Drawable s();

    void t(int contentDescRes);

    Context y();
}
