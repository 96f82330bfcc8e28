package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

// Stand-in for androidx.appcompat.view.ActionMode.Callback in the form the merged
// ActionModeCallbackWrapperV9 (app.core.DispatchHolder) implements it (onCreateActionMode taking a
// MenuBuilder); no job reaches that code.
public interface ActionModeCallback {
    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onCreateActionMode(ActionMode mode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);

    void onDestroyActionMode(ActionMode mode);
}
