package playcore;

// Stand-in for the Play review library's internal logger (com.google.android.play.core.review.internal.zzi-style
// logger with its tag, info(...) and static format(...)), used by the merged review client code in
// app.core.DispatchHolder (kind 26); no job reaches that code.
public class PlayLogger {
    public String tag;

    public void info(String message, Object... args) {
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(message, args);
    }
}
