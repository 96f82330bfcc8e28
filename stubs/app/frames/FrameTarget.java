package app.frames;

// Stand-in for Glide's GifFrameLoader.DelayTarget, used by the merged FrameLoaderCallback in
// app.handlers.KindCallback; no job reaches that code.
public class FrameTarget {
}
