package loader;

import android.content.Context;

// Stand-in for Glide's DirectResourceLoader (context and resource-opener kind), built by
// app.bible.BibleRepository.createLoader; no job reaches that code.
public class BibleLoader implements Loader {
    public BibleLoader(Context context, int kind) {
    }
}
