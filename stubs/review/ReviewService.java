package review;

import playcore.PlayLogger;
import playtasks.TaskRegistry;

// Stand-in for the Play review library's internal review-service client
// (com.google.android.play.core.review.zzi, logging as "ReviewService": its private packageName,
// service-connection manager and static logger), used by the merged review-manager code in app.core.DispatchHolder (kind 26); no job reaches that code.
public class ReviewService {
    public static PlayLogger logger;
    public String packageName;
    public TaskRegistry taskRegistry;
}
