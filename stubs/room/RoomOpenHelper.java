package room;

// Stand-in for Room's RoomOpenHelper, declaring only its ValidationResult, in the argument order the
// merged WorkDatabase schema check in app.callbacks.MultiTypeDelegate.validateSchema uses; no job
// reaches that code. Room itself is served, but that argument order is not its own, so the
// stand-in stays outside Room's packages.
public class RoomOpenHelper {
    public static class ValidationResult {
        /**
         * Drops both arguments; Room's keeps them as fields.
         */
        public ValidationResult(String expectedFoundMsg, boolean isValid) {
        }
    }
}
