/*
 * Immutable holder for one book row; all three values stay strings as given, and ChapterAdapter
 * shows only the name.
 */
package app.ui;

/**
 * One book of the home book list: its shown name, its chapter count (the JSON "number") and its
 * book number (the JSON "count", 1 to 66).
 */
public final class BookEntry {
    public final String name;
    public final String chapterCount;
    public final String number;

    public BookEntry(String name, String chapterCount, String number) {
        this.name = name;
        this.chapterCount = chapterCount;
        this.number = number;
    }
}
