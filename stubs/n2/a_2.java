package n2;

// Stand-in for Firebase RTDB's ConnectionUtils.hardAssert, called by the merged token-change
// listener in app.callbacks.MultiTypeDelegate.c; no job reaches that code.
public class a_2 {
    public static void v(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
