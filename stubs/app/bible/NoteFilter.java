package app.bible;

// Stand-in for play-services-basement's GOOGLE_PLAY_SERVICES_VERSION_CODE holder, read by the merged
// handler app.bible.ApiErrorHandler; no job reaches that code.
public class NoteFilter {
    public static int requiredVersion;
}
