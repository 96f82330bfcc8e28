package com.google.android.gms.internal.base;

import android.os.Handler;
import android.os.Looper;

// Stand-in for play-services-base's internal Handler base class (zau) that the merged
// GoogleApiAvailability handler app.bible.ApiErrorHandler extends; no job reaches that code.
public class zau extends Handler {
    public zau(Looper looper) {
        super(looper);
    }
}
