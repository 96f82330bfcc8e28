package app.core;

import com.bumptech.glide.load.DataSource;

// Stand-in for Glide's DiskCacheStrategy (isDataCacheable), read through DecodeHelper by the
// merged SourceGenerator callback in app.core.DispatchHolder; no job reaches that code.
public abstract class DecoderRegistry {
    public abstract boolean isDataCacheable(DataSource dataSource);
}
