package loader;

// Stand-in for Glide's ModelLoader, returned by app.bible.BibleRepository.createLoader; no job reaches that code.
public interface Loader {
}
