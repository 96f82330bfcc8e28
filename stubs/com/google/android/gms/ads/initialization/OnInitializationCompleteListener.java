// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
