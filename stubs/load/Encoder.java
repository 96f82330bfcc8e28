package load;

import com.bumptech.glide.load.Options;

import java.io.File;

// Stand-in for Glide's ResourceEncoder/Encoder in the form the merged BitmapDrawableEncoder in
// app.core.DispatchHolder implements it (int strategy), plus the cleanup() callback that class
// overrides; no job reaches that code.
public interface Encoder {
    boolean encode(Object data, File file, Options options);

    int getEncodeStrategy(Options options);

    default void cleanup() {
    }
}
