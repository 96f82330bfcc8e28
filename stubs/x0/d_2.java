package x0;

import java.util.List;

// Stand-in for Room's util.TableInfo.Index, built by app.callbacks.MultiTypeDelegate.validateSchema;
// no job reaches that code.
public class d_2 {
    public d_2(String name, boolean unique, List columns) {
    }
}
