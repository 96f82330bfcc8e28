package review;

import playcore.PlayLogger;
import playtasks.TaskRegistry;

// Stand-in for the Play review library's internal client (com.google.android.play.core.review.zzi:
// packageName, its service-connection manager and static logger), used by the merged
// review-manager code in app.core.DispatchHolder (kind 26); no job reaches that code.
public class ReviewManager {
    public static PlayLogger logger;
    public String packageName;
    public TaskRegistry taskRegistry;
}
