package R2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

// Stand-in for material's ScrimInsetsFrameLayout (insets b, insetForeground a), read by the merged
// insets listener in app.callbacks.MultiTypeDelegate.f; no job reaches that code.
public class t_2 extends FrameLayout {
    public Rect b;
    public Drawable a;

    public t_2(Context context) {
        super(context);
    }
}
