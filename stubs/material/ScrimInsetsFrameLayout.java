package material;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

// Stand-in for material's ScrimInsetsFrameLayout (package-private insets and insetForeground), read by
// the merged insets listener in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * Draws no scrim, while material's layout paints insetForeground over the inset areas.
     */
    public Rect insets;
    public Drawable insetForeground;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }
}
