/*
 * Static flags shared by every screen in the process. They start false and change only when code
 * sets them or the process restarts.
 */
package session;

/**
 * Flags left by account creation for the login screen. LoginActivity.onResume shows the
 * verification notice while verificationEmailSent is true, and goes on to MainActivity once
 * loginCompleted is set (clearing it).
 */
public final class SessionState {
    public static boolean verificationEmailSent;
    public static boolean loginCompleted;
}
