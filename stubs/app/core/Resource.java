package app.core;

// Stand-in for Glide's com.bumptech.glide.load.engine.Resource as the merged BitmapDrawableEncoder
// in app.core.DispatchHolder reads it; no job reaches that code.
public interface Resource {
    Object get();
}
