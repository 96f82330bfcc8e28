package o3;

// Stand-in for the Google Mobile Ads SDK's internal listenable future, returned by the merged ad
// request lambda in app.callbacks.MultiTypeDelegate.zza; no job reaches that code.
public interface a_2 {
}
