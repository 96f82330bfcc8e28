package loader;

// Stand-in for Glide's MultiModelLoaderFactory, passed to app.bible.BibleRepository.createLoader;
// no job reaches that code.
public class LoaderParams {
}
