package viewcompat;

// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat as inlined into the merged
// AppCompatDelegateImpl action-mode callback (app.core.DispatchHolder); no job reaches that code.
public class ViewAnimator {
    public void cancel() {
    }

    public ViewAnimator alpha(float value) {
        return this;
    }

    public ViewAnimator setListener(Object listener) {
        return this;
    }
}
