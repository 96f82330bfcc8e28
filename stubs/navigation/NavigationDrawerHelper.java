package navigation;

import androidx.lifecycle.ViewModelStore;

// Stand-in for androidx.lifecycle.ViewModelProvider in the form the merged LoaderManagerImpl
// constructor (app.core.DispatchHolder kind 25) calls it: get(Class, key); no job reaches that code.
public class NavigationDrawerHelper {
    public NavigationDrawerHelper(ViewModelStore store, Object factory) {
    }

    public Object get(Class modelClass, String key) {
        throw new UnsupportedOperationException();
    }
}
