package actionmode;

// Stand-in for androidx.appcompat.view.ActionMode as used by the merged
// AppCompatDelegateImpl.ActionModeCallbackWrapperV9 in app.core.DispatchHolder; no job reaches it.
public abstract class ActionMode {
}
