package com.google.android.gms.ads.internal;

// Stand-in for the Google Mobile Ads SDK internal (its own name scrambled by the build) holding the
// ad-search request parameters of SearchAdLoader: b pubId, c query, e mappver, f the extra
// parameters. Used only by bible.tasks.BibleDataTask kind 0, which no job reaches.
public class SearchAdParams {
    public Object b;
    public Object c;
    public Object e;
    public Object f;
}
