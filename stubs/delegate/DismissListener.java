package delegate;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

// Stand-in for appcompat's AppCompatDelegateImpl.ActionModeCallbackWrapperV9$1 (the fade-out
// animator listener) used by the merged action-mode callback in app.core.DispatchHolder; no job
// reaches that code.
public class DismissListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Inherits only no-op callbacks, while appcompat's listener hides the action mode view when
     * the fade ends.
     */
    public DismissListener(Object owner, int kind) {
    }
}
