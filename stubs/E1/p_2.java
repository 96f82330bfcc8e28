package E1;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzavn;

import java.util.concurrent.Future;

// Stand-in for the Google Mobile Ads SDK internal (R8-renamed E1.p_2) that builds an ad-search URL
// and loads it into its WebView. Used only by bible.tasks.BibleDataTask kind 0, which no job
// reaches; only the members that code touches are declared.
public class p_2 {
    public zzavn t;
    public Future c;
    public o_2 e;
    public Context d;
    public WebView f;

    public String zzq() {
        return "";
    }
}
