package app.core;

// Stand-in for Glide's com.bumptech.glide.load.Key as SourceGenerator.originalKey, passed on by the
// merged SourceGenerator callback in app.core.DispatchHolder; no job reaches that code.
public interface FetchKey {
}
