package l;

import android.view.Menu;

// Stand-in for appcompat's view.menu.MenuBuilder (getRootMenu k, close c), used by the merged menu
// callbacks in app.callbacks.MultiTypeDelegate; no job reaches that code.
public abstract class k_2 implements Menu {
    public k_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
    }
}
