package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK internal exception zzavo thrown by zzavn.zzb. Used only by
// bible.tasks.BibleDataTask kind 0, which no job reaches.
public class zzavo extends Exception {
}
