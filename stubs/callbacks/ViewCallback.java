package callbacks;

import android.view.View;

// Stand-in for material's BackCallbackDelegate (stopListeningForBackCallbacks), called by
// app.navigation.MainMenuListener kind 0; no job reaches that code.
public interface ViewCallback {
    void onViewChanged(View view);
}
