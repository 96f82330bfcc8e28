package glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

// Stand-in for Glide's package-private SourceGenerator (fields loadData, helper, dataToCache,
// cb as callback, originalKey), read by its merged DataFetcher.DataCallback in
// app.core.DispatchHolder; no job reaches that code.
public class SourceGenerator {
    public ModelLoader.LoadData loadData;
    public Helper helper;
    public Object dataToCache;
    public FetcherReadyCallback callback;
    public Key originalKey;

    // Stand-in for Glide's DecodeHelper (its diskCacheStrategy).
    public static class Helper {
        public DiskCacheStrategy diskCacheStrategy;
    }
}
