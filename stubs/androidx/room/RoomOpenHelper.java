package androidx.room;

// Stand-in for Room's RoomOpenHelper, declaring only its ValidationResult, in the argument order the
// merged WorkDatabase schema check in app.callbacks.MultiTypeDelegate.validateSchema uses; no job
// reaches that code.
public class RoomOpenHelper {
    public static class ValidationResult {
        public ValidationResult(String expectedFoundMsg, boolean isValid) {
        }
    }
}
