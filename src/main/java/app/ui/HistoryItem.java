/*
 * Immutable holder of one history row, every value a string as given to the constructor; besides
 * the shown title and day label it carries the book name, chapter, version, chapter count and book
 * number of that entry.
 */
package app.ui;

/**
 * One row of the reading history. title is the history key book_and_chapter (book name, space,
 * chapter); subtitle is the day label, "" on every row but the first of its day.
 */
public final class HistoryItem {
    public final String title;
    public final String bookName;
    public final String chapterNumber;
    public final String bookVersion;
    public final String chapterCount;
    public final String subtitle;
    public final String bookNumber;

    public HistoryItem(String title, String bookName, String chapterNumber, String bookVersion, String chapterCount, String subtitle, String bookNumber) {
        this.title = title;
        this.bookName = bookName;
        this.chapterNumber = chapterNumber;
        this.bookVersion = bookVersion;
        this.chapterCount = chapterCount;
        this.subtitle = subtitle;
        this.bookNumber = bookNumber;
    }
}
