package room;

// Stand-in for androidx.sqlite's SupportSQLiteDatabase (execSQL i), used by the merged WorkDatabase
// schema code in app.callbacks.MultiTypeDelegate; no job reaches that code. androidx.sqlite is
// served, but the merged code calls execSQL under this short name, so the stand-in stays apart.
public interface SupportSQLiteDatabase {
    void i(String sql);
}
