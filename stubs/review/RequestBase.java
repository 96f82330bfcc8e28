package review;

// Stand-in for com.google.android.play.core.review.ReviewInfo as the merged launchReviewFlow in
// app.core.DispatchHolder (kind 26) takes it; no job reaches that code.
public abstract class RequestBase {
}
