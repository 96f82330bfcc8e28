// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads), which
// no registry here serves.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

import java.util.Map;

public interface InitializationStatus {
    @NonNull
    Map<String, AdapterStatus> getAdapterStatusMap();
}
