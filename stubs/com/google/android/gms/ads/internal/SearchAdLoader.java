package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzavn;

import java.util.concurrent.Future;

// Stand-in for the Google Mobile Ads SDK internal (its own name scrambled by the build; named here
// for what it does) that builds an ad-search URL and loads it into its WebView. Used only by
// bible.tasks.BibleDataTask kind 0, which no job reaches; only the members that code touches are
// declared.
public class SearchAdLoader {
    public zzavn t;
    public Future c;
    public SearchAdParams e;
    public Context d;
    public WebView f;

    public String zzq() {
        return "";
    }
}
