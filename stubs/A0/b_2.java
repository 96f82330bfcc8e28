package A0;

// Stand-in for androidx.sqlite's SupportSQLiteDatabase (execSQL i), used by the merged WorkDatabase
// schema code in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface b_2 {
    void i(String sql);
}
