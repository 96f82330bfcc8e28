/*
 * Immutable pair of two strings, exposed as the fields first and second.
 */
package app.ui;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String text, String subtitle) {
        this.first = text;
        this.second = subtitle;
    }
}
