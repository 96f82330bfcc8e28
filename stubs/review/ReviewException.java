package review;

import com.google.android.gms.common.api.Status;

// Stand-in for com.google.android.play.core.review.ReviewException in the form the merged review
// client in app.core.DispatchHolder builds it (from a Status); no job reaches that code.
public class ReviewException extends Exception {
    public ReviewException(Status status) {
        super(status.getStatusMessage());
    }
}
