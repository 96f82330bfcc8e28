package pool;

import android.graphics.Bitmap;

// Stand-in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as the merged
// Glide code in app.core.DispatchHolder calls it; no job reaches that code.
public interface BitmapPool {
    void put(Bitmap bitmap);
}
