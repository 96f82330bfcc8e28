package model;

import com.bumptech.glide.load.data.DataFetcher;

import load.Key;

// Stand-in for Glide's ModelLoader.LoadData in the form the merged SourceGenerator callback in
// app.core.DispatchHolder reads it; no job reaches that code.
public class LoadRequest {
    public Key sourceKey;
    public DataFetcher fetcher;
}
