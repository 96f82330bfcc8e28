package P1;

import android.os.Bundle;

// Stand-in for a Google Mobile Ads SDK internal ad loader (its field b and request method e),
// called by the merged lambda in app.callbacks.MultiTypeDelegate.zza; no job reaches that code.
public class j_2 {
    public Object b;

    public Request e(Object context, Object adRequest, String format, Object a, Object b, Bundle extras) {
        return new Request();
    }

    // Stand-in for the SDK's internal request whose zzb() starts the load.
    public static class Request {
        public o3.a_2 zzb() {
            return null;
        }
    }
}
