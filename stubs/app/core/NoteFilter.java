package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import load.Key;

// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (package-private), called by the
// merged SourceGenerator callback in app.core.DispatchHolder; no job reaches that code.
public interface NoteFilter {
    void reschedule();

    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, FetchKey attemptedKey);

    void onDataFetcherFailed(FetchKey attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
