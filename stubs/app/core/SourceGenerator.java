package app.core;

import model.LoadRequest;

// Stand-in for Glide's SourceGenerator (package-private fields loadData, helper, dataToCache,
// cb, originalKey), read by its merged DataFetcher.DataCallback in app.core.DispatchHolder; no job
// reaches that code.
public class SourceGenerator {
    public LoadRequest loadData;
    public Helper helper;
    public Object dataToCache;
    public NoteFilter callback;
    public FetchKey originalKey;

    // Stand-in for Glide's DecodeHelper (its diskCacheStrategy).
    public static class Helper {
        public DecoderRegistry diskCacheStrategy;
    }
}
