package com.google.android.gms.ads.internal.util;

// Stand-in for the Google Mobile Ads SDK's internal logger (its own name scrambled by the build).
// Called by merged SDK code no job reaches (bible.tasks.BibleDataTask kind 0).
public class AdsLog {
    public static void log(String message, Throwable error) {
    }
}
