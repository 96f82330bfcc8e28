// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), which no registry here serves.
// A plain in-process sign-in service for the run: accounts live in memory, every call answers with a real
// Task of play-services-tasks (already complete; its listeners run on the main looper), and auth-state
// listeners are called on the main looper as the real client does.
// Test hooks (not in the real API): markEmailVerified(email) stands for the user following the emailed
// verification link; verificationEmailsSent(email) counts sendEmailVerification calls; reset() forgets
// every account, signs out and drops the listeners.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseAuth {

    /** Called on the main thread when the signed-in user changes, and once when it is added. */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    /** One account of the stand-in's user store. */
    static final class Account {
        final String uid;
        String email;
        String password;
        String displayName;
        Uri photoUrl;
        String providerId = "password";
        boolean emailVerified;
        int verificationEmails;

        Account(String uid) {
            this.uid = uid;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The current user is held only in memory, so a new process starts signed out, whereas the SDK
     * restores its persisted user.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        // The app argument is ignored and every app shares one instance, unlike the SDK, which
        // keeps one instance per app.
        return getInstance();
    }

    @NonNull
    public FirebaseApp getApp() {
        return app;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        Account account;
        synchronized (FirebaseAuth.class) {
            String key = email.trim().toLowerCase(Locale.US);
            if (!EMAIL.matcher(key).matches()) {
                // Every failure here is a plain FirebaseAuthException with its code set, where the
                // SDK uses subclasses (FirebaseAuthInvalidCredentialsException,
                // FirebaseAuthUserCollisionException, FirebaseAuthWeakPasswordException,
                // FirebaseAuthInvalidUserException), so instanceof tests on those never match in
                // this stub.
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            if (accounts.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            account = new Account(newUid());
            account.email = email.trim();
            account.password = password;
            accounts.put(key, account);
        }
        return Tasks.forResult(signIn(account, null));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        Account account;
        synchronized (FirebaseAuth.class) {
            String key = email.trim().toLowerCase(Locale.US);
            if (!EMAIL.matcher(key).matches()) {
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            account = accounts.get(key);
            if (account == null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (account.password == null || !account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
        }
        return Tasks.forResult(signIn(account, null));
    }

    /** Only Google credentials exist here: the user is created when new, and counts as verified. */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (!(credential instanceof GoogleAuthCredential)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        GoogleAuthCredential google = (GoogleAuthCredential) credential;
        String token = google.idToken != null ? google.idToken : google.accessToken;
        // The payload is read without checking the token's signature or expiry, unlike the SDK,
        // whose backend verifies the token; when the payload can't be read, the account key falls
        // back to the sub claim or to the raw token.
        JSONObject claims = readClaims(google.idToken);
        String email = claims == null ? null : claims.optString("email", null);
        String subject = claims == null ? null : claims.optString("sub", null);
        String key = email != null ? email.toLowerCase(Locale.US) : "google:" + (subject != null ? subject : token);
        Account account;
        synchronized (FirebaseAuth.class) {
            account = accounts.get(key);
            if (account == null) {
                account = new Account(newUid());
                account.email = email;
                account.providerId = GoogleAuthProvider.PROVIDER_ID;
                accounts.put(key, account);
            }
            account.emailVerified = true;
            if (claims != null) {
                if (claims.has("name")) {
                    account.displayName = claims.optString("name");
                }
                if (claims.has("picture")) {
                    account.photoUrl = Uri.parse(claims.optString("picture"));
                }
            }
        }
        return Tasks.forResult(signIn(account, credential));
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        final FirebaseAuth auth = this;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(auth));
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    // ---- test hooks of the stand-in (not in the real API) ----

    /** Marks the account of this email verified, as if its owner had followed the emailed link. */
    public static void markEmailVerified(@NonNull String email) {
        synchronized (FirebaseAuth.class) {
            Account account = accounts.get(email.trim().toLowerCase(Locale.US));
            if (account == null) {
                throw new IllegalArgumentException("No account for " + email);
            }
            account.emailVerified = true;
        }
    }

    /** How many verification emails were asked for this email's account. */
    public static int verificationEmailsSent(@NonNull String email) {
        synchronized (FirebaseAuth.class) {
            Account account = accounts.get(email.trim().toLowerCase(Locale.US));
            return account == null ? 0 : account.verificationEmails;
        }
    }

    /** Forgets every account and listener and signs out. */
    public static void reset() {
        synchronized (FirebaseAuth.class) {
            accounts.clear();
            if (instance != null) {
                instance.listeners.clear();
                synchronized (instance) {
                    instance.currentUser = null;
                }
            }
        }
    }

    // ---- internals ----

    static void deleteAccount(Account account) {
        synchronized (FirebaseAuth.class) {
            accounts.values().remove(account);
        }
        FirebaseAuth auth = getInstance();
        boolean signedOut = false;
        synchronized (auth) {
            if (auth.currentUser != null && auth.currentUser.account == account) {
                auth.currentUser = null;
                signedOut = true;
            }
        }
        if (signedOut) {
            auth.notifyListeners();
        }
    }

    private AuthResult signIn(Account account, AuthCredential credential) {
        final FirebaseUser user = new FirebaseUser(account);
        synchronized (this) {
            currentUser = user;
        }
        notifyListeners();
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AuthCredential getCredential() {
                return credential;
            }
        };
    }

    private void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        final FirebaseAuth auth = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthStateListener listener : listeners) {
                listener.onAuthStateChanged(auth);
            }
        });
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return uid.toString();
    }

    /** The claims of a Google ID token (a JWT); null when the token is not one. */
    private static JSONObject readClaims(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
