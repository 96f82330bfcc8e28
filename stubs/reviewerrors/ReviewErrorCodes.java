package reviewerrors;

import java.util.HashMap;

// Stand-in for the Play review library's com.google.android.play.core.review.model.zza (error code
// descriptions and constant names), read by the merged review client in app.core.DispatchHolder; no
// job reaches that code.
public class ReviewErrorCodes {
    /**
     * Both maps are empty; the library fills both.
     */
    public static final HashMap messages = new HashMap();
    public static final HashMap names = new HashMap();
}
