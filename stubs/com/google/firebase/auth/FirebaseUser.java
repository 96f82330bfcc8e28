// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth), which no registry here serves.
// A view of one account of the FirebaseAuth stand-in: its getters read the account as it is now (so a
// verification done through FirebaseAuth.markEmailVerified shows at once), and its calls answer with
// real, already complete Tasks.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth.Account account) {
        this.account = account;
    }

    @NonNull
    public String getUid() {
        return account.uid;
    }

    @Nullable
    public String getEmail() {
        return account.email;
    }

    @Nullable
    public String getDisplayName() {
        return account.displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return account.photoUrl;
    }

    @NonNull
    public String getProviderId() {
        return "firebase";
    }

    public boolean isEmailVerified() {
        synchronized (FirebaseAuth.class) {
            return account.emailVerified;
        }
    }

    public boolean isAnonymous() {
        return false;
    }

    @NonNull
    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.class) {
            account.verificationEmails++;
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> reload() {
        // Does nothing, since the getters already read the live account; the SDK fetches the
        // profile again from the server.
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        // Always succeeds here, whereas the SDK can fail with
        // FirebaseAuthRecentLoginRequiredException.
        FirebaseAuth.deleteAccount(account);
        return Tasks.forResult(null);
    }
}
