package androidx.sqlite.db;

// Stand-in for androidx.sqlite's SupportSQLiteDatabase (execSQL i), used by the merged WorkDatabase
// schema code in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface SupportSQLiteDatabase {
    void i(String sql);
}
