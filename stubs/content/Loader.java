package content;

// Stand-in for androidx.loader.content.Loader / AsyncTaskLoader (package-private fields read by
// LoaderManagerImpl.dump), used by app.core.DispatchHolder kind 25; no job reaches that code.
public class Loader {
    public int id;
    public Object listener;
    public boolean started;
    public boolean contentChanged;
    public boolean abandoned;
    public boolean reset;
    public Object task;
    public Object cancellingTask;
}
