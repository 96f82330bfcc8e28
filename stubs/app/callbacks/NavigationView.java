package app.callbacks;

import android.content.Context;

// Stand-in for material's NavigationView with the package-private members the merged library
// callbacks in app.callbacks.MultiTypeDelegate read (presenter u, listener v); no job reaches that code (the app's
// drawer uses the real com.google.android.material.navigation.NavigationView).
public class NavigationView extends R2.t_2 {
    public R2.q_2 u;
    public U2.d_2 v;

    public NavigationView(Context context) {
        super(context);
    }
}
