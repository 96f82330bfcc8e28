/*
 * Immutable holder of one search hit; every field, numbers included, is kept as the string given
 * and never parsed here.
 */
package app.ui;

/**
 * One search hit: the shown book name, the book number, chapter, verse and the verse text.
 */
public final class BookItem {
    public final String bookName;
    public final String bookNumber;
    public final String chapter;
    public final String verse;
    public final String text;

    public BookItem(String bookName, String bookNumber, String chapter, String verse, String text) {
        this.bookName = bookName;
        this.bookNumber = bookNumber;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
    }
}
