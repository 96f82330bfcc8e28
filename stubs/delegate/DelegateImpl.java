package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.core.view.ViewPropertyAnimatorCompat;

// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl's package-private fields (mActionModePopup,
// mWindow, mShowActionModePopup, mActionModeView, mFadeAnim, mActionMode, mSubDecor) and
// updateBackInvokedCallbackState(), as the merged ActionModeCallbackWrapperV9 in
// app.core.DispatchHolder reads them, and its package-private checkCloseActionMenu, called with
// mWindow by the merged ActionMenuPresenterCallback in app.callbacks.MultiTypeDelegate (kind 26); no
// job reaches that code.
public class DelegateImpl {
    public Object actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
    public Object actionMode;
    public ViewGroup subDecor;

    public void updateBackCallback() {
    }

    /**
     * Empty here, while appcompat's checkCloseActionMenu dismisses the action bar popups and
     * reports the panel closed.
     */
    public void checkCloseActionMenu(MenuBuilder menu) {
    }
}
