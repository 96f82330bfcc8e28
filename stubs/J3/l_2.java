package J3;

// Stand-in for Firebase RTDB's core.utilities.Utilities (hardAssert), called by the merged
// IndexedFilter in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class l_2 {
    public static void b(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
