package app.animation;

import android.view.animation.LinearInterpolator;

// Stand-in for material's AnimationUtils (LINEAR_INTERPOLATOR), read by the merged
// BaseTransientBottomBar static initializer in app.handlers.MainHandler; no job reaches that code.
public class ValueInterpolator {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
