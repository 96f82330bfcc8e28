/*
 * Two static helpers. putString writes a single key with apply, which updates the in-memory
 * preferences at once and saves them to disk asynchronously. stringValue passes a snapshot child's
 * value through String.valueOf.
 */
package prefs;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;

/**
 * Small static helpers: saving one string preference, and reading one child of a cloud record
 * as text.
 */
public final class PreferenceWriter {

    public static void putString(String key, SharedPreferences preferences, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The value stored under key in the record, as text ("null" when the child is missing).
     */
    public static String stringValue(DataSnapshot snapshot, String key) {
        return String.valueOf(snapshot.child(key).getValue());
    }
}
