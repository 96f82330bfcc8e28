package E3;

import java.util.Map;

// Stand-in for Firebase RTDB's PersistentConnectionImpl (its logger, appCheckToken, connected(),
// sendAppCheckTokenRefresh and sendAction), as inlined into app.callbacks.MultiTypeDelegate.c; no job reaches that code.
public class p_2 {
    public Log x;
    public String r;

    public boolean a() {
        return false;
    }

    public void i(boolean restoreStateAfterComplete) {
    }

    public void m(String action, boolean isSensitive, Map data, Object onComplete) {
    }

    // Stand-in for Firebase RTDB's LogWrapper (debug).
    public static class Log {
        public void l(Throwable e, String message, Object... args) {
        }
    }
}
