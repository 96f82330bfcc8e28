package R2;

import android.view.View;
import android.view.ViewGroup;

// Stand-in for material's NavigationMenuPresenter (paddingTopDefault L, a boolean flag J,
// headerLayout a, menuView b), used by app.callbacks.MultiTypeDelegate.f; no job reaches that code.
public class q_2 {
    public int L;
    public boolean J;
    public View a;
    public ViewGroup b;
}
