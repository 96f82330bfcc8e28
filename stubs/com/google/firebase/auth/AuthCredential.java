// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth), which no registry here serves.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {
    @NonNull
    public abstract String getProvider();

    @NonNull
    public abstract String getSignInMethod();
}
