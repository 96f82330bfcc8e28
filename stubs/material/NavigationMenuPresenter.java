package material;

import android.view.View;
import android.view.ViewGroup;

// Stand-in for material's NavigationMenuPresenter (its private paddingTopDefault and package-private
// isBehindStatusBar, menuView and headerLayout), used by app.callbacks.MultiTypeDelegate's insets
// listener; no job reaches that code.
public class NavigationMenuPresenter {
    public int paddingTopDefault;
    public boolean isBehindStatusBar;
    public View menuView;
    public ViewGroup headerLayout;
}
