// Stand-in for com.google.firebase.auth.FirebaseAuthException (firebase-auth), which no registry here
// serves: the failure of a FirebaseAuth stand-in call; its message is the real client's text for the case.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
