/*
 * Holds one bookmarked verse as plain strings that are set once through the constructor and read
 * back through getters, with no setters. The constructor's parameter order (verse_numbers first,
 * inserted_time last) differs from the field order. Callers must pass values in that exact
 * position, because two swapped strings still compile.
 */
package com.dalvitra.shonabible.data;

public class BookMarksPojo {
    String book;
    String inserted_time;
    String chapter;
    /**
     * verse_numbers and verseNumber are separate fields, each filled from its own constructor
     * argument; neither is derived from the other.
     */
    String verse, verse_numbers;
    String verseNumber;
    String bookName;
    String book_version;

    public BookMarksPojo(String verse_numbers, String verse, String book, String chapter, String verseNumber, String bookName, String book_version, String inserted_time) {
        this.verse_numbers = verse_numbers;
        this.verse = verse;
        this.book = book;
        this.chapter = chapter;
        this.verseNumber = verseNumber;
        this.bookName = bookName;
        this.book_version = book_version;
        this.inserted_time = inserted_time;
    }
    public String getInserted_time(){return inserted_time;}

    public String getBook() {
        return book;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBook_version() {
        return book_version;
    }

    public String getChapter() {
        return chapter;
    }

    public String getVerse() {
        return verse;
    }

    public String getVerseNumber() {
        return verseNumber;
    }

    public String getVerse_numbers() {
        return verse_numbers;
    }
}
