package com.google.android.gms.internal.ads;

// Stand-in for R8's outlined string helpers (h, g: concatenation) and a null-check helper (o) that
// the build placed in this class; called by merged library code no job reaches
// (app.core.DispatchHolder kinds 15/25, app.handlers.KindCallback kind 0).
public class a_2 {
    public static String h(String a, String b, String c) {
        return a + b + c;
    }

    public static String g(String a, String b) {
        return a + b;
    }

    public static void o(Object value) {
    }
}
