package views;

import android.view.View;

// Stand-in for material's ClearTextEndIconDelegate (its end icon view), used by the merged alpha
// animator in app.navigation.DrawerScrimListener; no job reaches that code.
public class ViewAlphaHolder {
    public View view;
}
