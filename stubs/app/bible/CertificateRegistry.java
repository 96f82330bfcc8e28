package app.bible;

import android.content.Context;

// Stand-in for play-services-basement's GoogleCertificates.init (com.google.android.gms.common.zzn.zze),
// called by the merged GoogleSignatureVerifier.getInstance in app.bible.BibleRepository; no job reaches that code.
public class CertificateRegistry {
    public static void init(Context context) {
    }
}
