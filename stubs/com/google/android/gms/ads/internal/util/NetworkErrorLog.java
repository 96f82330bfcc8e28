package com.google.android.gms.ads.internal.util;

// Stand-in for a Google Mobile Ads SDK internal holder (its own name scrambled by the build) whose
// static field the merged network-error lambda in app.callbacks.MultiTypeDelegate.g reads; no job
// reaches that code.
public class NetworkErrorLog {
    public static Object b;
}
