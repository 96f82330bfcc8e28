package com.google.firebase.database.core;

// Stand-in for Firebase RTDB's core.TokenProvider, declaring only its two listener interfaces, which
// app.callbacks.MultiTypeDelegate implements: TokenChangeListener (the merged Repo's App Check
// token listener) and GetTokenCompletionListener (onError E, onSuccess w); no job reaches that code.
public interface TokenProvider {
    interface TokenChangeListener {
        void onTokenChange(String token);
    }

    interface GetTokenCompletionListener {
        void E(String error);

        void w(String token);
    }
}
