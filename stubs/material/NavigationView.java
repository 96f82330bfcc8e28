package material;

import android.content.Context;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

// Stand-in for material's NavigationView with the members the merged library callbacks in
// app.callbacks.MultiTypeDelegate read (its private presenter and package-private listener); no job
// reaches that code (the app's drawer uses the real com.google.android.material.navigation.NavigationView).
public class NavigationView extends ScrimInsetsFrameLayout {
    public NavigationMenuPresenter presenter;
    public OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        super(context);
    }
}
