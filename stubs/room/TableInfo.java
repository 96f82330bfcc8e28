package room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for Room's util.TableInfo (its constructor and read) and its Column, ForeignKey and Index,
// in the argument order the merged WorkDatabase schema check in
// app.callbacks.MultiTypeDelegate.validateSchema uses; no job reaches that code. Room itself is
// served, but that argument order is not its own, so the stand-in stays outside Room's packages.
public class TableInfo {
    /**
     * Drops its arguments; Room's keeps them for equals.
     */
    public TableInfo(String name, Map columns, Set foreignKeys, Set indices) {
    }

    /**
     * Gives null; Room's read builds the table's info from the database.
     */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        return null;
    }

    public static class Column {
        public Column(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        }
    }

    public static class ForeignKey {
        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        }
    }

    public static class Index {
        public Index(String name, boolean unique, List columns) {
        }
    }
}
