/*
 * Holds one note tied to a verse, with a title, body, book, chapter, verse, version, time and a
 * flag marking user notes. The full constructor fills every field, while the empty one leaves all
 * of them null, including the Boolean flag. So getUserNote can return null, and unboxing that into
 * a boolean would throw. setNote is the only setter, so only the body can change after
 * construction.
 */
package com.dalvitra.shonabible.data;

public class NotesPojo {
    String note_name;
    String note;
    String book;
    String inserted_time;
    String chapter;
    String verseNumber;
    String bookName;
    String book_version;
    Boolean isUserNote;

    public NotesPojo() {
    }

    public NotesPojo(String note_name, String note, String book, String chapter, String verseNumber,
                     String bookName, String book_version,String inserted_time, Boolean isUserNote) {
        this.note_name = note_name;
        this.note = note;
        this.book_version = book_version;
        this.inserted_time = inserted_time;
        this.book = book;
        this.chapter = chapter;
        this.verseNumber = verseNumber;
        this.bookName = bookName;
        this.isUserNote = isUserNote;

    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getInserted_time(){return inserted_time;}
    public String getNote_name() {
        return note_name;
    }

    public Boolean getUserNote() {
        return isUserNote;
    }

    /**
     * Returns the same field as getNote_name.
     */
    public String getNoteName() {
        return note_name;
    }

    public String getNote() {
        return note;
    }

    public String getBook_version() {
        return book_version;
    }

    public String getBook() {
        return book;
    }

    public String getChapter() {
        return chapter;
    }

    public String getVerseNumber() {
        return verseNumber;
    }

    public String getBookName() {
        return bookName;
    }
}
