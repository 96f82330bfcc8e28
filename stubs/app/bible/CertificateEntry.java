package app.bible;

// Stand-in for play-services-basement's internal certificate holder (com.google.android.gms.common.zzj),
// used by the merged GoogleSignatureVerifier in app.bible.BibleRepository; no job reaches that code.
public class CertificateEntry {
}
