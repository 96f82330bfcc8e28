package F2;

// Stand-in for Room's RoomOpenHelper.ValidationResult in the argument order the merged
// WorkDatabase schema check in app.callbacks.MultiTypeDelegate.validateSchema uses; no job reaches that code.
public class d_2 {
    public d_2(String expectedFoundMsg, boolean isValid) {
    }
}
