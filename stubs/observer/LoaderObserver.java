package observer;

// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver (mDeliveredData), read by the
// merged LoaderManagerImpl.dump in app.core.DispatchHolder; no job reaches that code.
public class LoaderObserver {
    public boolean deliveredData;
}
