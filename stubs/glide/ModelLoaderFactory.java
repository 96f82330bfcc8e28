package glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

// Stand-in for Glide's ModelLoaderFactory without its teardown, in the form the merged factories
// implement it (app.callbacks.MultiTypeDelegate kind 23, app.bible.BibleRepository); no job reaches
// that code.
public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
