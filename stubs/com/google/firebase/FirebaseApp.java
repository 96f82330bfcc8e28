// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which no registry here serves.
// Only the members the app calls: initializeApp(Context), getInstance(), getInstance(String), getName(),
// getApplicationContext(). The default app exists on first use, as if FirebaseInitProvider had run.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private final String name;
    private Context applicationContext;

    private FirebaseApp(String name, Context context) {
        this.name = name;
        this.applicationContext = context;
    }

    @Nullable
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FirebaseApp existing = apps.get(DEFAULT_APP_NAME);
        if (existing != null) {
            if (existing.applicationContext == null) {
                existing.applicationContext = app;
            }
            return existing;
        }
        // It is always made here, whereas the SDK gives null when no options are found in the
        // resources.
        FirebaseApp created = new FirebaseApp(DEFAULT_APP_NAME, app);
        apps.put(DEFAULT_APP_NAME, created);
        return created;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance() {
        FirebaseApp app = apps.get(DEFAULT_APP_NAME);
        if (app == null) {
            // The default app is made here with a null context where the SDK throws
            // IllegalStateException, so getApplicationContext gives null until initializeApp sets
            // it.
            app = new FirebaseApp(DEFAULT_APP_NAME, null);
            apps.put(DEFAULT_APP_NAME, app);
        }
        return app;
    }

    @NonNull
    public static synchronized FirebaseApp getInstance(@NonNull String name) {
        FirebaseApp app = apps.get(name);
        if (app == null) {
            if (DEFAULT_APP_NAME.equals(name)) {
                return getInstance();
            }
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
        }
        return app;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public String toString() {
        return "FirebaseApp{name=" + name + "}";
    }
}
