package glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

// Stand-in for Glide's DataUrlLoader in the form (decoder, kind) that
// app.callbacks.MultiTypeDelegate.build builds it; no job reaches that code.
public class DataUrlLoader implements ModelLoader {
    public DataUrlLoader(DataUrlStreamDecoder decoder, int kind) {
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    /**
     * Always false here, while Glide's DataUrlLoader accepts models whose text starts with
     * data:image.
     */
    @Override
    public boolean handles(Object model) {
        return false;
    }
}
