// Stand-in for com.google.firebase.database.DatabaseError (firebase-database), which no registry here
// serves. The in-process database of the stand-in never fails, so nothing makes one but fromCode.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    public static final int DATA_STALE = -1;
    public static final int OPERATION_FAILED = -2;
    public static final int PERMISSION_DENIED = -3;
    public static final int DISCONNECTED = -4;
    public static final int EXPIRED_TOKEN = -6;
    public static final int INVALID_TOKEN = -7;
    public static final int MAX_RETRIES = -8;
    public static final int OVERRIDDEN_BY_SET = -9;
    public static final int UNAVAILABLE = -10;
    public static final int USER_CODE_EXCEPTION = -11;
    public static final int NETWORK_ERROR = -24;
    public static final int WRITE_CANCELED = -25;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    @NonNull
    public static DatabaseError fromCode(int code) {
        String message;
        switch (code) {
            case PERMISSION_DENIED:
                message = "Permission denied";
                break;
            case DISCONNECTED:
                message = "The operation had to be aborted due to a network disconnect";
                break;
            case NETWORK_ERROR:
                message = "The operation could not be performed due to a network error";
                break;
            case UNAVAILABLE:
                message = "The service is unavailable";
                break;
            case WRITE_CANCELED:
                message = "The write was canceled by the user.";
                break;
            // Every other code, listed or not, gets this text in this stub, whereas the SDK has
            // its own message for each listed code and throws IllegalArgumentException for a code
            // it does not know.
            default:
                message = "An unknown error occurred";
                break;
        }
        return new DatabaseError(code, message, null);
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return details;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
