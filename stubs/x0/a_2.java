package x0;

// Stand-in for Room's util.TableInfo.Column in the argument order the merged WorkDatabase schema
// check in app.callbacks.MultiTypeDelegate.validateSchema uses; no job reaches that code.
public class a_2 {
    public a_2(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
    }
}
