package viewcompat;

import java.util.WeakHashMap;

// Stand-in for androidx.core.view.ViewCompat's package-private sViewPropertyAnimatorMap, as read
// by the merged action-mode callback in app.core.DispatchHolder; no job reaches that code.
public class ViewCompatHelper {
    public static WeakHashMap animatorMap;
}
