// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    @NonNull
    State getInitializationState();

    @NonNull
    String getDescription();

    int getLatency();
}
