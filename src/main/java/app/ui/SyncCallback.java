package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.store.HighlightStore;

/**
 * Merges remote highlights (mode 0) or notes (mode 1) into local storage. Argument order picks the
 * mode: (scope, db, store) gives 1 and (scope, store, db) gives 0.
 */
public final class SyncCallback implements B3.k_2 {
    public final BibleDatabase db;
    public final int mode;
    public final HighlightStore store;
    public final String scope;

    public SyncCallback(String scope, BibleDatabase db, HighlightStore store) {
        this.mode = 1;
        this.scope = scope;
        this.db = db;
        this.store = store;
    }

    public SyncCallback(String scope, HighlightStore store, BibleDatabase db) {
        this.mode = 0;
        this.scope = scope;
        this.store = store;
        this.db = db;
    }

    @Override
    public final void d() {
        switch (this.mode) {
            case 0:
                HighlightStore.highlightsSynced = true;
                return;
            default:
                HighlightStore.notesSynced = true;
                return;
        }
    }

    @Override
    public final void i(B2.c_2 snapshot) {
        switch (this.mode) {
            case 0: {
                scope.equals("endu");
                O3.n_2 children = (O3.n_2) snapshot.b;
                for (O3.r_2 entry : (Iterable<O3.r_2>) children) {
                    String key = entry.a.a;
                    B3.c_2 childRef = ((B3.c_2) snapshot.c).b(key);
                    O3.n_2 childNode = O3.n_2.c(entry.b);
                    B2.c_2 child = new B2.c_2(childRef, childNode, 1);
                    if (!children.a.isEmpty()) {
                        // Each value is read from its full key, or from its short key when the full one is missing
                        String book;
                        if (child.h("book").D() == null) {
                            book = n0.a_2.h(child, "a");
                        } else {
                            book = n0.a_2.h(child, "book");
                        }
                        String chapter;
                        if (child.h("chapter").D() == null) {
                            chapter = n0.a_2.h(child, "b");
                        } else {
                            chapter = n0.a_2.h(child, "chapter");
                        }
                        String verseNumber;
                        if (child.h("verseNumber").D() == null) {
                            verseNumber = n0.a_2.h(child, "c");
                        } else {
                            verseNumber = n0.a_2.h(child, "verseNumber");
                        }
                        String bookName;
                        if (child.h("bookName").D() == null) {
                            bookName = n0.a_2.h(child, "d");
                        } else {
                            bookName = n0.a_2.h(child, "bookName");
                        }
                        String bookVersion = child.h("book_version").D() == null ? n0.a_2.h(child, "e")
                                : n0.a_2.h(child, "book_version");
                        String color;
                        if (child.h("color").D() == null) {
                            color = n0.a_2.h(child, "f");
                        } else {
                            color = n0.a_2.h(child, "color");
                        }
                        String textKey = "text";
                        if (child.h("text").D() == null) {
                            textKey = "g";
                        }
                        String verseText = n0.a_2.h(child, textKey);
                        String chapterCount;
                        if (child.h("chapter_count").D() == null) {
                            chapterCount = n0.a_2.h(child, "h");
                        } else {
                            chapterCount = n0.a_2.h(child, "chapter_count");
                        }
                        String insertedTime = child.h("inserted_time").D() == null ? n0.a_2.h(child, "i")
                                : n0.a_2.h(child, "inserted_time");
                        String timeKey = "currentTime";
                        if (child.h("currentTime").D() == null) {
                            timeKey = "j";
                        }
                        child.h(timeKey).D().toString();
                        // Row key, e.g. book 1, chapter 3, verse 16 gives "1#3#16".
                        String bookChapterVerse = book + "#" + chapter + "#" + verseNumber;
                        this.store.updateColorCode(bookName, chapter, verseNumber, color);
                        // A new writable handle is opened for each entry and closed before the
                        // next one.
                        SQLiteDatabase bibleDatabase = this.db.getWritableDatabase();

                        try {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("book_and_chapter_and_verse", bookChapterVerse);
                            contentValues.put("book", book);
                            contentValues.put("chapter", chapter);
                            contentValues.put("verseNumber", verseNumber);
                            contentValues.put("bookName", bookName);
                            contentValues.put("book_version", bookVersion);
                            contentValues.put("color", color);
                            contentValues.put("verse_text", verseText);
                            contentValues.put("inserted_time", insertedTime);
                            contentValues.put("chapter_count", chapterCount);
                            // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE. A row clashing
                            // with an existing unique key keeps the local copy, and the remote one
                            // is dropped.
                            bibleDatabase.insertWithOnConflict("highlights", null, contentValues, 4);
                            bibleDatabase.close();
                        } catch (Exception e2) {
                            // A failed insert only skips this entry
                        } catch (Throwable th) {
                            // The handle is closed before any non-Exception throwable propagates.
                            if (bibleDatabase != null && bibleDatabase.isOpen()) {
                                bibleDatabase.close();
                            }
                            throw th;
                        }
                        // Reached after a success or a caught failure. The isOpen check avoids a
                        // second close after the one in the try.
                        if (bibleDatabase != null && bibleDatabase.isOpen()) {
                            bibleDatabase.close();
                        }
                    }
                }
                // Set only after every entry is handled, so the notes merge waiting on this flag
                // sees a complete highlights table.
                HighlightStore.highlightsSynced = true;
                return;
            }

            default: {

                scope.equals("endu");

                // Notes are merged only after the highlights are done
                while (!HighlightStore.highlightsSynced) {
                }

                // The wait above spins on this thread until mode 0 or d() sets the static flag.
                // Nothing in this class sets it back to false, so later runs do not wait.
                O3.n_2 children = (O3.n_2) snapshot.b;
                for (O3.r_2 entry : (Iterable<O3.r_2>) children) {
                    String key = entry.a.a;
                    B3.c_2 childRef = ((B3.c_2) snapshot.c).b(key);
                    O3.n_2 childNode = O3.n_2.c(entry.b);
                    B2.c_2 child = new B2.c_2(childRef, childNode, 1);
                    if (!children.a.isEmpty()) {
                        String nameKey = "note_name";
                        if (child.h("note_name").D() == null) {
                            nameKey = "a";
                        }
                        String noteName = n0.a_2.h(child, nameKey);
                        String noteKey = "note";
                        if (child.h("note").D() == null) {
                            noteKey = "b";
                        }
                        String content = n0.a_2.h(child, noteKey);
                        String timeKey = "inserted_time";
                        if (child.h("inserted_time").D() == null) {
                            timeKey = "d";
                        }
                        String insertedTime = n0.a_2.h(child, timeKey);
                        String userNoteKey = "userNote";
                        if (child.h("userNote").D() == null) {
                            userNoteKey = "i";
                        }
                        // Only the text "true", in any case, counts. Any other value turns the
                        // entry into a verse note.
                        if (Boolean.parseBoolean(child.h(userNoteKey).D().toString())) {
                            // A free-standing note stores blank book, chapter, verse, name and
                            // version.
                            this.db.insertNoteAt(noteName, content, "", "", "", "", "", insertedTime, Boolean.TRUE);
                        } else {
                            // The short keys here differ from the highlight ones: book falls back
                            // to e and version to c.
                            String bookKey = "book";
                            if (child.h("book").D() == null) {
                                bookKey = "e";
                            }
                            String book = n0.a_2.h(child, bookKey);
                            String chapterKey = "chapter";
                            if (child.h("chapter").D() == null) {
                                chapterKey = "f";
                            }
                            String chapter = n0.a_2.h(child, chapterKey);
                            String verseKey = "verseNumber";
                            if (child.h("verseNumber").D() == null) {
                                verseKey = "g";
                            }
                            String verseNumber = n0.a_2.h(child, verseKey);
                            String bookNameKey = "bookName";
                            if (child.h("bookName").D() == null) {
                                bookNameKey = "h";
                            }
                            String bookName = n0.a_2.h(child, bookNameKey);
                            String versionKey = "book_version";
                            if (child.h("book_version").D() == null) {
                                versionKey = "c";
                            }
                            String bookVersion = n0.a_2.h(child, versionKey);

                            // The verse note is written into every bundled translation
                            Context context = this.store.context;
                            BibleDatabase kjv = new BibleDatabase(context, "bible_kjv");
                            BibleDatabase niv = new BibleDatabase(context, "bible_niv");
                            BibleDatabase sho = new BibleDatabase(context, "bible_sho");
                            BibleDatabase rsv = new BibleDatabase(context, "bible_rsv");
                            BibleDatabase nkjv = new BibleDatabase(context, "bible_nkjv");
                            BibleDatabase amp = new BibleDatabase(context, "bible_amp");
                            // bookName, chapter and verse locate the verse in each of the six
                            // databases, all opened from the store's context.
                            rsv.setVerseNote(bookName, chapter, verseNumber, content);
                            kjv.setVerseNote(bookName, chapter, verseNumber, content);
                            nkjv.setVerseNote(bookName, chapter, verseNumber, content);
                            niv.setVerseNote(bookName, chapter, verseNumber, content);
                            sho.setVerseNote(bookName, chapter, verseNumber, content);
                            amp.setVerseNote(bookName, chapter, verseNumber, content);
                            // The note row is written only after every translation carries the
                            // note text.
                            this.db.insertNoteAt(noteName, content, book, chapter, verseNumber, bookName, bookVersion, insertedTime, Boolean.FALSE);
                        }
                    }
                }
                // Set after all entries are stored. d() sets it too.
                HighlightStore.notesSynced = true;
                return;
            }
        }
    }

}
