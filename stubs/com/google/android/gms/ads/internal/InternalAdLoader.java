package com.google.android.gms.ads.internal;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for a Google Mobile Ads SDK internal ad loader (its own name scrambled by the build; its
// field b and request method e), called by the merged lambda in app.callbacks.MultiTypeDelegate.zza;
// no job reaches that code.
public class InternalAdLoader {
    public Object b;

    public Request e(Object context, Object adRequest, String format, Object a, Object b, Bundle extras) {
        return new Request();
    }

    // Stand-in for the SDK's internal request whose zzb() starts the load.
    public static class Request {
        public ListenableFuture zzb() {
            return null;
        }
    }
}
