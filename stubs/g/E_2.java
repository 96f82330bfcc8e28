package g;

import android.view.Window;

// Stand-in for appcompat's AppCompatDelegateImpl (mWindow x, checkCloseActionMenu r), used by the
// merged ActionMenuPresenterCallback in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class E_2 {
    public Window x;

    public void r(l.k_2 menu) {
    }
}
