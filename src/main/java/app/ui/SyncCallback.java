/*
 * Merges a user's cloud data into local storage as a Firebase value listener: mode 0 reads
 * highlights and mode 1 reads notes. The mode is set by the constructor, and the two constructors
 * differ only in argument order. Mode 0 writes each highlight to the store's colour codes and to
 * the highlights table, then sets BibleRepository.showShona. Mode 1 waits for that flag, writes
 * each note, and then sets BibleRepository.keepScreenOn. onCancelled sets the same flag as success
 * does, so a cancelled read still counts as finished to anything that checks it.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.bible.BibleRepository;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import prefs.PreferenceWriter;

public final class SyncCallback implements ValueEventListener {
    public final BibleDatabase db;
    public final int mode;
    public final BibleRepository store;
    public final String scope;

    /**
     * Notes constructor (mode 1); it takes db before store.
     */
    public SyncCallback(String scope, BibleDatabase db, BibleRepository store) {
        this.mode = 1;
        this.scope = scope;
        this.db = db;
        this.store = store;
    }

    /**
     * Highlights constructor (mode 0); it takes store before db.
     */
    public SyncCallback(String scope, BibleRepository store, BibleDatabase db) {
        this.mode = 0;
        this.scope = scope;
        this.store = store;
        this.db = db;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        switch (this.mode) {
            case 0:
                BibleRepository.showShona = true;
                return;
            default:
                BibleRepository.keepScreenOn = true;
                return;
        }
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        switch (this.mode) {
            case 0: {
                scope.equals("endu");
                // Each child is one record. snapshot.exists() is true whenever the snapshot has
                // children, so the check inside skips none of them.
                for (DataSnapshot child : snapshot.getChildren()) {
                    if (snapshot.exists()) {
                        // Each value is read from its full key, or from its short key when the full one is missing
                        String book;
                        // For example, a record stored as {a: "1", b: "3"} gives book "1" and
                        // chapter "3", while a record with full key names is read by those names.
                        if (child.child("book").getValue() == null) {
                            book = PreferenceWriter.stringValue(child, "a");
                        } else {
                            book = PreferenceWriter.stringValue(child, "book");
                        }
                        String chapter;
                        if (child.child("chapter").getValue() == null) {
                            chapter = PreferenceWriter.stringValue(child, "b");
                        } else {
                            chapter = PreferenceWriter.stringValue(child, "chapter");
                        }
                        String verseNumber;
                        if (child.child("verseNumber").getValue() == null) {
                            verseNumber = PreferenceWriter.stringValue(child, "c");
                        } else {
                            verseNumber = PreferenceWriter.stringValue(child, "verseNumber");
                        }
                        String bookName;
                        if (child.child("bookName").getValue() == null) {
                            bookName = PreferenceWriter.stringValue(child, "d");
                        } else {
                            bookName = PreferenceWriter.stringValue(child, "bookName");
                        }
                        String bookVersion = child.child("book_version").getValue() == null ? PreferenceWriter.stringValue(child, "e")
                                : PreferenceWriter.stringValue(child, "book_version");
                        String color;
                        if (child.child("color").getValue() == null) {
                            color = PreferenceWriter.stringValue(child, "f");
                        } else {
                            color = PreferenceWriter.stringValue(child, "color");
                        }
                        String textKey = "text";
                        if (child.child("text").getValue() == null) {
                            textKey = "g";
                        }
                        String verseText = PreferenceWriter.stringValue(child, textKey);
                        String chapterCount;
                        if (child.child("chapter_count").getValue() == null) {
                            chapterCount = PreferenceWriter.stringValue(child, "h");
                        } else {
                            chapterCount = PreferenceWriter.stringValue(child, "chapter_count");
                        }
                        String insertedTime = child.child("inserted_time").getValue() == null ? PreferenceWriter.stringValue(child, "i")
                                : PreferenceWriter.stringValue(child, "inserted_time");
                        String timeKey = "currentTime";
                        if (child.child("currentTime").getValue() == null) {
                            timeKey = "j";
                        }
                        // Each record must carry currentTime or j. The value is read and then
                        // dropped, and if both keys are absent a NullPointerException leaves
                        // onDataChange.
                        child.child(timeKey).getValue().toString();
                        // Joins book, chapter and verse with "#"; for example, book 1, chapter 3,
                        // verse 16 gives "1#3#16".
                        String bookChapterVerse = book + "#" + chapter + "#" + verseNumber;
                        // The store is updated before the row is inserted, so the store keeps the
                        // colour even if the insert fails.
                        this.store.updateColorCode(book, chapter, verseNumber, color);
                        // A writable handle is opened for each record and closed once that record
                        // is done.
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
                            // Conflict mode 4 is CONFLICT_IGNORE, so a row that clashes with a
                            // unique constraint keeps the local copy and drops the remote one.
                            bibleDatabase.insertWithOnConflict("highlights", null, contentValues, 4);
                            bibleDatabase.close();
                        } catch (Exception e2) {
                            // A failed insert only skips this entry
                        } catch (Throwable th) {
                            // For a Throwable that is not an Exception, the handle is closed
                            // before it is rethrown.
                            if (bibleDatabase != null && bibleDatabase.isOpen()) {
                                bibleDatabase.close();
                            }
                            throw th;
                        }
                        // After a normal insert the handle is already closed, and isOpen prevents
                        // a second close; after a caught Exception it is closed here.
                        if (bibleDatabase != null && bibleDatabase.isOpen()) {
                            bibleDatabase.close();
                        }
                    }
                }
                // Set once every highlight is handled; the notes pass in mode 1 waits on this
                // flag.
                BibleRepository.showShona = true;
                return;
            }

            default: {

                scope.equals("endu");

                // Notes are merged only after the highlights are done
                while (!BibleRepository.showShona) {
                }

                // The wait above spins on this thread until mode 0 or d() sets the static flag.
                // SyncTask clears it before attaching the listeners, so every run waits.
                for (DataSnapshot child : snapshot.getChildren()) {
                    if (snapshot.exists()) {
                        // Note records use different short keys from highlights: a is the name, b
                        // the note, d the time and i userNote, while e to h and c hold the verse
                        // location.
                        String nameKey = "note_name";
                        if (child.child("note_name").getValue() == null) {
                            nameKey = "a";
                        }
                        String noteName = PreferenceWriter.stringValue(child, nameKey);
                        String noteKey = "note";
                        if (child.child("note").getValue() == null) {
                            noteKey = "b";
                        }
                        String content = PreferenceWriter.stringValue(child, noteKey);
                        String timeKey = "inserted_time";
                        if (child.child("inserted_time").getValue() == null) {
                            timeKey = "d";
                        }
                        String insertedTime = PreferenceWriter.stringValue(child, timeKey);
                        String userNoteKey = "userNote";
                        if (child.child("userNote").getValue() == null) {
                            userNoteKey = "i";
                        }
                        // Boolean.parseBoolean treats only "true", in any case, as a free-standing
                        // note, which is stored with blank verse fields; any other value is a
                        // verse note. A record with neither userNote nor i throws
                        // NullPointerException.
                        if (Boolean.parseBoolean(child.child(userNoteKey).getValue().toString())) {
                            this.db.insertNoteAt(noteName, content, "", "", "", "", "", insertedTime, Boolean.TRUE);
                        } else {
                            String bookKey = "book";
                            if (child.child("book").getValue() == null) {
                                bookKey = "e";
                            }
                            String book = PreferenceWriter.stringValue(child, bookKey);
                            String chapterKey = "chapter";
                            if (child.child("chapter").getValue() == null) {
                                chapterKey = "f";
                            }
                            String chapter = PreferenceWriter.stringValue(child, chapterKey);
                            String verseKey = "verseNumber";
                            if (child.child("verseNumber").getValue() == null) {
                                verseKey = "g";
                            }
                            String verseNumber = PreferenceWriter.stringValue(child, verseKey);
                            String bookNameKey = "bookName";
                            if (child.child("bookName").getValue() == null) {
                                bookNameKey = "h";
                            }
                            String bookName = PreferenceWriter.stringValue(child, bookNameKey);
                            String versionKey = "book_version";
                            if (child.child("book_version").getValue() == null) {
                                versionKey = "c";
                            }
                            String bookVersion = PreferenceWriter.stringValue(child, versionKey);

                            // The verse note is written into every bundled translation
                            Context context = this.store.context;
                            BibleDatabase kjv = new BibleDatabase(context, "bible_kjv");
                            BibleDatabase niv = new BibleDatabase(context, "bible_niv");
                            BibleDatabase sho = new BibleDatabase(context, "bible_sho");
                            BibleDatabase rsv = new BibleDatabase(context, "bible_rsv");
                            BibleDatabase nkjv = new BibleDatabase(context, "bible_nkjv");
                            BibleDatabase amp = new BibleDatabase(context, "bible_amp");
                            // book, chapter and verse locate the verse in each of the six
                            // databases, all opened from the store's context.
                            rsv.updateNote(book, chapter, verseNumber, content);
                            kjv.updateNote(book, chapter, verseNumber, content);
                            nkjv.updateNote(book, chapter, verseNumber, content);
                            niv.updateNote(book, chapter, verseNumber, content);
                            sho.updateNote(book, chapter, verseNumber, content);
                            amp.updateNote(book, chapter, verseNumber, content);
                            // The local row keeps the verse location and is flagged FALSE, unlike
                            // the free-standing note above.
                            this.db.insertNoteAt(noteName, content, book, chapter, verseNumber, bookName, bookVersion, insertedTime, Boolean.FALSE);
                        }
                    }
                }
                // Set once every note is written, marking the notes merge finished.
                BibleRepository.keepScreenOn = true;
                return;
            }
        }
    }

}
