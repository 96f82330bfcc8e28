package fragment;

// Stand-in for an androidx.fragment internal holder (field d whose M() the merged callback in
// app.callbacks.MultiTypeDelegate.refreshList calls); no job reaches that code.
public class FragmentInternalHolder {
    public Manager d;

    // Stand-in for the androidx.fragment internal whose M() is called.
    public static class Manager {
        public void M() {
        }
    }
}
