package app.bible;

// Stand-in for play-services-basement's internal table of Google certificates
// (com.google.android.gms.common.zzm.zza), read by the merged GoogleSignatureVerifier in
// app.bible.BibleRepository; no job reaches that code.
public class TrustedCertificates {
    /**
     * Empty here; the real table holds Google's certificates.
     */
    public static final CertificateEntry[] all = new CertificateEntry[0];
}
