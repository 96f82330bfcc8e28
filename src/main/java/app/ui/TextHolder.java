/*
 * A mutable holder with one public field and an empty constructor; text starts as null.
 */
package app.ui;

/**
 * One cell of SelectChapter's chapter grid: the chapter number as text.
 */
public final class TextHolder {
    public String text;

    public TextHolder() {
    }
}
