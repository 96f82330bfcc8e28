package app.bible;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for a play-services-base internal AtomicBoolean flag, read by the merged handler
// app.bible.ApiErrorHandler; no job reaches that code.
public class AvailabilityState {
    public static final AtomicBoolean flag = new AtomicBoolean();
}
