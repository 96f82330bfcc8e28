package loader;

// Stand-in for Glide's ModelLoaderFactory (build), implemented by the merged
// DirectResourceLoader factories in app.bible.BibleRepository (createLoader); no job reaches that code.
public interface ChapterItem {
    Loader createLoader(LoaderParams loaderParams);
}
