package bitmap;

import android.graphics.Bitmap;

import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

// Stand-in for Glide's Downsampler.DecodeCallbacks (onObtainBounds / onDecodeComplete) in the form
// the merged StreamBitmapDecoder.UntrustedCallbacks in app.core.DispatchHolder implements it; no
// job reaches that code.
public interface ImageWriter {
    void reset();

    void writeBitmap(Bitmap bitmap, BitmapPool pool) throws IOException;
}
