package loader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel (its FACTORY and the
// SparseArrayCompat mLoaders with its size/keys/values fields), used by the merged
// LoaderManagerImpl in app.core.DispatchHolder (kind 25); no job reaches that code.
public class LoaderViewModel extends ViewModel {
    public static ViewModelProvider.Factory FACTORY;
    public Loaders loaders;

    public static class Loaders {
        public int size;
        public int[] keys;
        public Object[] values;
    }
}
