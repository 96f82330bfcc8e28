// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth), which no registry here serves:
// the result of a sign-in or account creation of the FirebaseAuth stand-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();

    @Nullable
    AuthCredential getCredential();
}
