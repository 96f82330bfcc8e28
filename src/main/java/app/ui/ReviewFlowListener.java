/*
 * Drives the in-app review sequence for the book viewer. Kind 0 receives the result of the review
 * request and, on success, launches the review flow with new listeners of kinds 2 and 3; any other
 * outcome calls finishWithoutReview. Once the flow is launched, both its completion and its
 * failure end in finishWithoutReview, so the viewer finishes whether or not a review was given.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.dalvitra.shonabible.BookViewer;

public final class ReviewFlowListener implements OnCompleteListener, OnFailureListener {
    public final BookViewer viewer;
    // 0 handles the review request; the other kinds handle the launched review flow.
    public final int kind;

    public ReviewFlowListener(BookViewer viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0 -> {
                try {
                    if (task.isSuccessful()) {
                        Log.i("inAppReview", "requestReviewFlow: Success ");
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

                        // The launch uses the viewer as the activity. The success path does not
                        // finish here but waits for the flow's own listeners.
                        viewer.reviewManager.launchReviewFlow(viewer, reviewInfo)
                                .addOnCompleteListener(new ReviewFlowListener(viewer, 2))
                                .addOnFailureListener(new ReviewFlowListener(viewer, 3));
                    } else {
                        // A failure whose exception is not a ReviewException throws here and is caught
                        // below, which also finishes.
                        Log.i("inAppReview", "launchReviewFlow: Failed " + ((ReviewException) task.getException()).getMessage());
                        viewer.finishWithoutReview();
                    }
                } catch (Exception e) {
                    Log.i("inAppReview", "requestReviewFlow Exception: " + e);
                    viewer.finishWithoutReview();
                }
            }
            default -> {
                Log.i("inAppReview", "launchReviewFlow: Success ");
                viewer.finishWithoutReview();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            // Kind 1 finishes without logging; every other kind logs a failed launch first.
            case 1 -> viewer.finishWithoutReview();
            default -> {
                Log.i("inAppReview", "launchReviewFlow: Failed ");
                viewer.finishWithoutReview();
            }
        }
    }

}
