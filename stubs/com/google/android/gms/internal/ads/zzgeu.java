package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for the Google Mobile Ads SDK's internal zzgeu callable (zza), implemented by
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface zzgeu {
    ListenableFuture zza();
}
