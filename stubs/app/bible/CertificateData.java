package app.bible;

// Stand-in for play-services-basement's internal byte-array certificate (com.google.android.gms.common.zzk),
// built by the merged GoogleSignatureVerifier in app.bible.BibleRepository; no job reaches that code.
public class CertificateData extends CertificateEntry {
    public CertificateData(byte[] bytes) {
    }
}
