package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

// Stand-in for androidx.core.view.ViewCompat's internals (animate(View) and the package-private
// sViewPropertyAnimatorMap) as used by the merged action-mode callback in app.core.DispatchHolder;
// no job reaches that code.
public class ViewCompatHelper {
    public static WeakHashMap animatorMap;

    public static ViewAnimator animate(View view) {
        return new ViewAnimator();
    }
}
