package bitmap;

import android.graphics.Bitmap;

import pool.BitmapPool;

// Stand-in for Glide's com.bumptech.glide.load.resource.bitmap.BitmapResource as the merged
// BitmapDrawableEncoder in app.core.DispatchHolder builds it; no job reaches that code.
public class BitmapResource {
    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
    }
}
