package bitmap;

import android.graphics.drawable.AnimatedImageDrawable;

// Stand-in for Glide's AnimatedImageDecoder.AnimatedImageDrawableResource, built by the merged
// AnimatedImageDecoder.decode in app.core.DispatchHolder; no job reaches that code.
public class AnimatedResource {
    public AnimatedResource(AnimatedImageDrawable drawable, int kind) {
    }
}
