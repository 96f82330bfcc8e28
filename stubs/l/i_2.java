package l;

import android.view.MenuItem;

// Stand-in for appcompat's MenuBuilder.Callback (onMenuItemSelected e, onMenuModeChange x), as
// implemented by app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface i_2 {
    boolean e(k_2 menu, MenuItem item);

    void x(k_2 menu);
}
