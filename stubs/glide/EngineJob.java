package glide;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

// Stand-in for Glide's package-private EngineJob (its private DEFAULT_FACTORY and its constructor),
// built by the merged EngineJobFactory pool factory in app.callbacks.MultiTypeDelegate.create; no job
// reaches that code.
public class EngineJob {
    public static Object DEFAULT_FACTORY;

    public EngineJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, EngineJobListener engineJobListener, ResourceListener resourceListener, Pools.Pool pool) {
    }
}
