/*
 * Holds one search result's verse text, shown as the row title and searched while filtering, and
 * its reference, shown as the subtitle.
 */
package app.ui;

public final class VerseItem2 {
    public String text;
    public String reference;
}
