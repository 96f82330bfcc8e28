package com.bumptech.glide.manager;

// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory as the merged
// LifecycleRequestManagerRetriever constructor in app.core.DispatchHolder (kind 13) takes it; no job
// reaches that code.
public interface l_2 {
}
