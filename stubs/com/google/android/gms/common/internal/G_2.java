package com.google.android.gms.common.internal;

// Stand-in for play-services-basement Preconditions.checkNotNull (G_2.i) as called by the merged
// basement code in app.core.DispatchHolder (kinds 15, 16) and app.bible.BibleRepository
// (GoogleSignatureVerifier.getInstance); no job reaches that code.
public class G_2 {
    public static Object i(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
