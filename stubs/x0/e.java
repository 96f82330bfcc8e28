package x0;

import java.util.Map;
import java.util.Set;

// Stand-in for Room's util.TableInfo (constructor and read a), used by
// app.callbacks.MultiTypeDelegate.validateSchema; no job reaches that code.
public class e {
    public e(String name, Map columns, Set foreignKeys, Set indices) {
    }

    public static e a(A0.b_2 database, String tableName) {
        return null;
    }
}
