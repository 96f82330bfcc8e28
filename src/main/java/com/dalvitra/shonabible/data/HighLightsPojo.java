/*
 * Holds one highlighted verse as eleven strings, including its colour and text, set only through
 * the constructor and read through getters. Every parameter is a String, so a swapped argument
 * compiles silently. In the parameter list, inserted_time comes before chapter_count and
 * currentTime is last. Nothing is checked or parsed, so chapter, verse and count values stay as
 * text exactly as given.
 */
package com.dalvitra.shonabible.data;

public class HighLightsPojo {
    /**
     * Combined key kept beside the separate book, chapter and verseNumber fields; the constructor
     * does not build it from them, so the caller must keep the two consistent.
     */
    String book_and_chapter_and_verse;
    String book;
    String chapter;
    String verseNumber;
    String bookName;
    String book_version;
    String color;
    String text;
    String chapter_count;
    String inserted_time;
    String currentTime;

    public HighLightsPojo(String book_and_chapter_and_verse, String book, String chapter, String verseNumber,
                          String bookName, String book_version, String color, String text, String inserted_time, String chapter_count, String currentTime) {
        this.book_and_chapter_and_verse = book_and_chapter_and_verse;
        this.book = book;
        this.chapter = chapter;
        this.verseNumber = verseNumber;
        this.bookName = bookName;
        this.book_version = book_version;
        this.color = color;
        this.text = text;
        this.chapter_count = chapter_count;
        this.inserted_time = inserted_time;
        this.currentTime = currentTime;
    }
    public String getCurrentTime(){return currentTime;}
    public String getChapter_count() { return chapter_count; }
    public String getInserted_time(){return inserted_time;}
    public String getText() { return text; }

    public String getBook() {
        return book;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBook_and_chapter_and_verse() {
        return book_and_chapter_and_verse;
    }

    public String getBook_version() {
        return book_version;
    }

    public String getChapter() {
        return chapter;
    }

    public String getColor() {
        return color;
    }

    public String getVerseNumber() {
        return verseNumber;
    }
}
