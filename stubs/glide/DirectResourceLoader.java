package glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

// Stand-in for Glide's DirectResourceLoader in the form (context, resource-opener kind) that the merged
// factories in app.bible.BibleRepository.build build it; no job reaches that code.
public class DirectResourceLoader implements ModelLoader {
    public DirectResourceLoader(Context context, int kind) {
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    /**
     * Always false here, while Glide's DirectResourceLoader accepts every Integer resource id.
     */
    @Override
    public boolean handles(Object model) {
        return false;
    }
}
