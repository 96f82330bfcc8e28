package app.core;

// Stand-in for androidx.lifecycle.LiveData's package-private NOT_SET marker, compared by the merged
// LoaderManagerImpl.dump in app.core.DispatchHolder (kind 25); no job reaches that code.
public class LiveData {
    public static final Object NOT_SET = new Object();
}
