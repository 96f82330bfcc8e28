package m;

// Stand-in for Glide's Engine.EngineJobFactory (its executors a-d, listener e, resource listener f,
// pool g), read by the merged pool factory in app.callbacks.MultiTypeDelegate.p; no job reaches that code.
public class h1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
