package com.google.android.gms.ads.internal.util;

import android.util.JsonWriter;

import java.io.IOException;

// Stand-in for the Google Mobile Ads SDK's internal JSON-writer callback (g; its own name scrambled
// by the build), implemented by the merged network-error lambda in app.callbacks.MultiTypeDelegate;
// no job reaches that code.
public interface JsonWriterCallback {
    void g(JsonWriter writer) throws IOException;
}
