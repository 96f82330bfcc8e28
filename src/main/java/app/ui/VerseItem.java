/*
 * Every field is final and set once in the constructor, so the dialog reads a fixed snapshot. The
 * flags are boxed Booleans, so a reader that unboxes them needs ContentLoader to pass real values
 * rather than null.
 */
package app.ui;

import android.graphics.drawable.Drawable;

/**
 * The verse of the day as ContentLoader builds it for the launch dialog. showVerse is false when
 * today's verse is not to be shown.
 */
public final class VerseItem {
    public final String verse;
    public final String date;
    public final Drawable background;
    public final Boolean showVerse;
    public final Boolean isNewYear;
    public final Boolean isEaster;
    public final Boolean isChristmas;
    // [0] is the day and [1] the month of Easter
    public final int[] easterDate;

    /**
     * The array is stored as passed, not copied, so later writes to it by the caller show through.
     */
    public VerseItem(String verse, String date, Drawable background, Boolean showVerse, Boolean isNewYear, Boolean isEaster, Boolean isChristmas, int[] easterDate) {
        this.verse = verse;
        this.date = date;
        this.background = background;
        this.showVerse = showVerse;
        this.isNewYear = isNewYear;
        this.isEaster = isEaster;
        this.isChristmas = isChristmas;
        this.easterDate = easterDate;
    }
}
