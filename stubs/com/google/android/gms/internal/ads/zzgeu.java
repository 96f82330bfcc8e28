package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK's internal zzgeu callable (zza), implemented by
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface zzgeu {
    o3.a_2 zza();
}
