package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

// Stand-in for the Google Mobile Ads SDK internal zzavn (the ad-data processor of
// com.google.android.gms.ads.internal.SearchAdLoader). Used only by bible.tasks.BibleDataTask kind 0,
// which no job reaches.
public class zzavn {
    public Uri zzb(Uri uri, Context context) throws zzavo {
        return uri;
    }
}
