package glide;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

// Stand-in for Glide's package-private Engine.EngineJobFactory (its executors, listeners and pool),
// read by the merged pool factory in app.callbacks.MultiTypeDelegate.create; no job reaches that code.
public class EngineJobFactory {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor sourceUnlimitedExecutor;
    public GlideExecutor animationExecutor;
    public EngineJobListener engineJobListener;
    public ResourceListener resourceListener;
    public Pools.Pool pool;
}
