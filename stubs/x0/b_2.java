package x0;

import java.util.List;

// Stand-in for Room's util.TableInfo.ForeignKey, built by app.callbacks.MultiTypeDelegate.validateSchema;
// no job reaches that code.
public class b_2 {
    public b_2(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
    }
}
