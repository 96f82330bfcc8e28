package J1;

// Stand-in for the Google Mobile Ads SDK's internal logger (R8-renamed J1.h). Called by merged SDK
// code no job reaches (bible.tasks.BibleDataTask kind 0: h; app.ui.InterstitialAdCallback: e).
public class h {
    public static void h(String message, Throwable error) {
    }

    public static void e(String message, Throwable error) {
    }
}
