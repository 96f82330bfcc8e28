package glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (package-private), called by the
// merged SourceGenerator callback in app.core.DispatchHolder; no job reaches that code.
public interface FetcherReadyCallback {
    void reschedule();

    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
