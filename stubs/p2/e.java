package p2;

// Stand-in for androidx.core's Preconditions.checkNotNull under its R8 name, called by the merged
// EmojiTextViewHelper constructor in app.callbacks.MultiTypeDelegate (kind 22); no job reaches that code.
public class e {
    public static Object n(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
