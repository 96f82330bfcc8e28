/*
 * Mutable holder of one verse: all fields are public and non-final, so code holding a Note can
 * change them after construction, and hasNote is a boxed Boolean that may be null.
 */
package app.ui;

/**
 * One verse of a chapter as BibleRepository.getVerses reads it from the bible table: the verse
 * text, its number, its highlight colour code ("0" for none), the verse note ("" for none) and
 * whether the verse is bookmarked.
 */
public final class Note {
    public String text;
    public String verseNumber;
    public String colorCode;
    public String noteText;
    // The bible table's isBookMarked flag; NotesAdapter2 shows the left icon for it.
    public Boolean hasNote;

    public Note(String text, String verseNumber, String colorCode, String noteText, Boolean hasNote) {
        this.text = text;
        this.verseNumber = verseNumber;
        this.colorCode = colorCode;
        this.noteText = noteText;
        this.hasNote = hasNote;
    }
}
