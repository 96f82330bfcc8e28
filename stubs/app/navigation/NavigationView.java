package app.navigation;

import android.content.Context;

import material.MaterialBackOrchestrator;

// Stand-in for material (>= 1.10) NavigationView with the back-animation members its drawer
// listener reads (backOrchestrator, drawerLayoutCornerSizeBackAnimationEnabled D,
// drawerLayoutCornerSizeBackAnimationMax C, maybeUpdateCornerSizeForDrawerLayout g), which
// material 1.9.0 lacks; used by app.navigation.MainMenuListener kind 0; no job reaches that code.
public class NavigationView extends com.google.android.material.navigation.NavigationView {
    public MaterialBackOrchestrator backOrchestrator;
    public boolean D;
    public int C;

    public NavigationView(Context context) {
        super(context);
    }

    /**
     * Empty here; material's version updates the drawer's corner size.
     */
    public void g(int width, int height) {
    }
}
