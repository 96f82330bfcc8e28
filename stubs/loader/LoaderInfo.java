package loader;

import android.os.Bundle;

import content.Loader;
import observer.LoaderObserver;

// Stand-in for androidx.loader's LoaderManagerImpl.LoaderInfo (package-private fields), read by the
// merged LoaderManagerImpl.dump in app.core.DispatchHolder (kind 25); no job reaches that code.
public class LoaderInfo {
    public int id;
    public Bundle args;
    public Loader loader;
    public LoaderObserver observer;
    public Object mData;
    public int mActiveCount;
}
