package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK internal flag holder zzbed; zzd is the flag whose value
// (zze) is the ad-search URL path. Used only by bible.tasks.BibleDataTask kind 0, which no job
// reaches.
public class zzbed {
    public static zzbed zzd = new zzbed();

    public Object zze() {
        return "";
    }
}
