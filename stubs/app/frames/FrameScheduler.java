package app.frames;

// Stand-in for Glide's GifFrameLoader (onFrameReady and its requestManager), used by the merged
// FrameLoaderCallback in app.handlers.KindCallback; no job reaches that code.
public class FrameScheduler {
    public Requests requests;

    /**
     * Empty here; Glide's loader shows the frame and schedules the next.
     */
    public void onFrameReady(FrameTarget delayTarget) {
    }

    // Stand-in for Glide's RequestManager (clear).
    public static class Requests {
        public void clear(FrameTarget target) {
        }
    }
}
