/*
 * Manages two kinds of local SQLite data for the reader. With kind 1 it opens the "info" database
 * and creates tables for bookmarks, notes, history, highlights and two sync queues. With other
 * kinds it opens a bible database, and the int constructor copies bundled raw-resource databases
 * into the app's database directory once. Insert methods stamp each row with the current time in
 * milliseconds, and that inserted_time string is the key shared by the cloud copy under the
 * signed-in user's node and by the pendingadd and pendingdelete queues. Remove methods read that
 * key first, update the queues through a fresh kind 1 helper, clear the cloud node, and then
 * delete the local row. Most methods open the database, do one operation and close it, catching
 * their exceptions instead of passing them to the caller.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

import callbacks.ActionSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;
import listeners.SyncSuccessListener;
import sync.BookSyncManager;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BibleDatabase extends SQLiteOpenHelper {
    // 1 opens the user data database ("info"), other values the bundled bible database
    public final int kind;

    /**
     * Holds the Context given to the int constructor and stays null with the name constructor. The
     * copy methods, the three cloud-aware remove methods, insertHighlight and insertNote cast it
     * back to Context, so they need an instance built through the int constructor.
     */
    public Object holder;

    /**
     * Absolute file paths of the bundled databases, shared by all instances as statics. They stay
     * empty until an instance is built through the int constructor with a kind other than 1, and
     * each such construction rewrites them from its own Context.
     */
    public static String kjvPath = "";
    public static String nivPath = "";
    public static String shonaPath = "";
    public static String rsvPath = "";
    public static String nkjvPath = "";
    public static String ampPath = "";
    public static String namesPath = "";
    public static String tpBiblePath = "";

    /**
     * Opens any named database without copying anything. Kind is fixed at 2, so onCreate and
     * onUpgrade leave that file's schema alone, and holder is not set.
     */
    public BibleDatabase(Context context, String name) {
        super(context, name, null, 2);
        this.kind = 2;
    }

    public BibleDatabase(Context context, int kind) {
        // Both constructors pass version 2. Kind 1 names the user-data file "info"; every other
        // kind uses the "bible_sample" file.
        super(context, kind == 1 ? "info" : "bible_sample", null, 2);
        this.kind = kind;
        this.holder = context;
        // The user-data database has no bundled copy, so kind 1 skips the path setup and all
        // copying.
        if (kind == 1) {
            return;
        }
        // getDatabasePath only builds a location under the app's database directory; it neither
        // creates nor opens the file.
        kjvPath = context.getDatabasePath("bible_kjv").toString();
        nivPath = context.getDatabasePath("bible_niv").toString();
        shonaPath = context.getDatabasePath("bible_sho").toString();
        rsvPath = context.getDatabasePath("bible_rsv").toString();
        nkjvPath = context.getDatabasePath("bible_nkjv").toString();
        ampPath = context.getDatabasePath("bible_amp").toString();
        namesPath = context.getDatabasePath("bible_names").toString();
        tpBiblePath = context.getDatabasePath("tp_bible").toString();
        // Opening the helper's own database first makes the database directory exist on a fresh
        // install, and the FileOutputStream calls in the copy methods need that directory. For
        // these kinds onCreate adds no tables.
        getWritableDatabase();

        // The copies run in a fixed order inside one try. An exception that escapes one copy, such
        // as a missing raw resource, skips the remaining copies until the next construction;
        // stream errors are caught inside each copy method.
        try {
            copyKjvDatabase();
            copyNivDatabase();
            copyShonaDatabase();
            copyRsvDatabase();
            copyNkjvDatabase();
            copyAmpDatabase();
            copyNamesDatabase();
            copyTpDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the flag into every row of the bible table whose book, chapter and verse all equal
     * the given strings; when no row matches, nothing changes. A Boolean in ContentValues is
     * stored by SQLite as 1 or 0. Closing afterwards makes the helper reopen the database on its
     * next use.
     */
    public void setBookmarked(String book, String chapter, String verse, boolean bookmarked) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("isBookMarked", Boolean.valueOf(bookmarked));
            writableDatabase.update("bible",
                    contentValues,
                    "book  = ? AND  chapter  = ? AND  verse  = ?",
                    new String[]{book, chapter, verse});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches rows the same way as setBookmarked but sets the colorcode column; passing null
     * stores SQL NULL.
     */
    public void setHighlightColor(String book,String chapter,String verse,String colorCode) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("colorcode", colorCode);
            writableDatabase.update("bible", contentValues, "book  = ? AND  chapter  = ? AND  verse  = ?", new String[]{book, chapter, verse});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the note text directly in the matching bible rows. This does not touch the notes
     * table of the user-data database, which insertNote and removeNote manage.
     */
    public void updateNote(String book,String chapter,String verse,String note) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("notes", note);
            writableDatabase.update("bible", contentValues, "book  = ? AND  chapter  = ? AND  verse  = ?", new String[]{book, chapter, verse});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when a file named bible_amp already exists in the database directory, so a
     * finished copy is never overwritten by later constructions. Otherwise it streams raw resource
     * bible_amp into ampPath.
     */
    public void copyAmpDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = ampPath;
        boolean exists = context.getDatabasePath("bible_amp").exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_amp);
        try {
            outputStream = new FileOutputStream(path);
            // Copies in 1024-byte chunks. read returns -1 at end of stream, and the <= 0 test also
            // stops on a zero-length read. A 5000-byte resource takes four full chunks and one
            // final write of 904 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file makes the exists check fail on the next construction, so
            // the copy is attempted again.
            new File(path).delete();
        }
        // Flush and close run whether or not the copy failed. outputStream is still null when the
        // FileOutputStream could not be created, and the null checks cover that case.
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_kjv to kjvPath; the existence
     * check is made on kjvPath itself.
     */
    public void copyKjvDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = kjvPath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_kjv);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_niv to nivPath; the existence
     * check is made on nivPath itself.
     */
    public void copyNivDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = nivPath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_niv);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_nkjv to nkjvPath, skipped when a
     * file named bible_nkjv already exists.
     */
    public void copyNkjvDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = nkjvPath;
        boolean exists = context.getDatabasePath("bible_nkjv").exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_nkjv);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_names to namesPath; the
     * existence check is made on namesPath itself.
     */
    public void copyNamesDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = namesPath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_names);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_rsv to rsvPath; the existence
     * check is made on rsvPath itself.
     */
    public void copyRsvDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = rsvPath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_rsv);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy steps as copyAmpDatabase, from raw resource bible_sho to shonaPath; the existence
     * check is made on shonaPath itself.
     */
    public void copyShonaDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = shonaPath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.bible_sho);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same copy steps as copyAmpDatabase, from raw resource tp_bible to tpBiblePath; the existence
     * check is made on tpBiblePath itself.
     */
    public void copyTpDatabase() {
        OutputStream outputStream = null;
        Context context = (Context) holder;
        String path = tpBiblePath;
        boolean exists = context.getDatabasePath(path).exists();
        if (exists) {
            return;
        }
        InputStream openRawResource = context.getResources().openRawResource(R.raw.tp_bible);
        try {
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openRawResource.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
        }
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            openRawResource.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the bookmark keyed by verseNumbers locally and, when sync applies, its cloud copy
     * keyed by the row's inserted_time. The time has to be read before the local delete, because
     * the row is the only place it is kept. Call this on a kind 1 instance, since only that
     * database has a bookmark table.
     */
    public void removeBookmark(String verseNumbers) {
        Context context = (Context) this.holder;
        // The flag is kept in the "loggedInWithGoogle" preferences file under key "default". Its
        // default of false makes the email-verification check apply.
        SharedPreferences prefs = context.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);
        boolean loggedInWithGoogle = prefs.getBoolean("default", false);
        DatabaseReference highlightCloud = FirebaseDatabase.getInstance().getReference("Highlights");
        DatabaseReference bookMarksCloud = FirebaseDatabase.getInstance().getReference("BookMarks");
        DatabaseReference notesCloud = FirebaseDatabase.getInstance().getReference("Notes");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // uid is null without a signed-in user. The sync branch runs only when skipSync is false,
        // which requires a user, so child(uid) then gets a real id.
        String uid = user != null ? user.getUid() : null;
        // Cloud sync needs a signed-in user; non-Google logins also need the verified flag
        boolean skipSync = (user == null) || (loggedInWithGoogle
                ? false
                : !user.isEmailVerified());
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        String insertedTime = "";
        try {
            // verse_numbers is the primary key, so at most one row matches. If none matches,
            // insertedTime stays empty; the backwards loop would leave the first row's value if
            // there were several.
            cursor = db.rawQuery("SELECT inserted_time FROM bookmark WHERE verse_numbers = ?", new String[]{verseNumbers});
            if (cursor.moveToLast()) {
                do {
                    insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        } catch (Exception e) {
        }
        finally {
             // Closing here means the later getWritableDatabase call opens a new connection for
             // the delete.
             if (db != null && db.isOpen()) {
                 db.close();
             }
        }
        // With no inserted_time there is no cloud entry or queued add to touch: an empty key would
        // name the whole user node.
        if (!skipSync && !insertedTime.isEmpty()) {

            // getActiveNetworkInfo returns null when there is no active network, which counts as
            // offline here.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            if (!connected){
                // Offline: remember the delete so it can be synced later
                try {
                    // The queue entry is written through a separate kind 1 helper under the same
                    // time. insertPendingDelete replaces any earlier queued delete for that time.
                    new BibleDatabase(context, 1).insertPendingDelete(insertedTime, "bookmark");
                } catch (Exception ignored) {
                }
            }
            // Runs both online and offline: dropping the pendingadd row for this time ensures the
            // queue no longer holds an add for an item that is being deleted.
            new BibleDatabase(context, 1).removePendingAdd(insertedTime);
            // Setting the value to null removes BookMarks/uid/insertedTime from the Realtime
            // Database; the registered listener runs only if that write succeeds.
            bookMarksCloud.child(uid).child(insertedTime).setValue(null).addOnSuccessListener(new SyncSuccessListener(20));
        }
        // The local delete runs whether or not the sync step ran; a key with no row deletes
        // nothing.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("bookmark", "verse_numbers=?", new String[]{verseNumbers});
            writableDatabase.close();
        } catch (Exception ignored) {
        }
        finally {
            if (writableDatabase != null && writableDatabase.isOpen()) writableDatabase.close();
        }
    }

    /**
     * Same flow as removeBookmark, applied to the notes table keyed by note_name. It queues
     * offline deletes with type "note" and clears the matching child of the Notes cloud node.
     */
    public void removeNote(String noteName) {
        Context context = (Context) this.holder;
        SharedPreferences prefs = context.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);
        boolean loggedInWithGoogle = prefs.getBoolean("default", false);
        DatabaseReference highlightCloud = FirebaseDatabase.getInstance().getReference("Highlights");
        DatabaseReference bookMarksCloud = FirebaseDatabase.getInstance().getReference("BookMarks");
        DatabaseReference notesCloud = FirebaseDatabase.getInstance().getReference("Notes");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user != null ? user.getUid() : null;
        // Cloud sync needs a signed-in user; non-Google logins also need the verified flag
        boolean skipSync = (user == null) || (loggedInWithGoogle
                ? false
                : !user.isEmailVerified());
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        String insertedTime = "";
        try {
            // note_name is the primary key, so at most one inserted_time can be found.
            cursor = db.rawQuery("SELECT inserted_time FROM notes WHERE note_name = ?", new String[]{noteName});
            if (cursor.moveToLast()) {
                do {
                    insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // The connection is closed inside the try and again in finally when still open, so it
            // is released even if the query throws.
            db.close();
        } catch (Exception e) {
        }
        finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        if (!skipSync && !insertedTime.isEmpty()) {

            NetworkInfo networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            if (!connected){
                // Offline: remember the delete so it can be synced later
                try {
                    new BibleDatabase(context, 1).insertPendingDelete(insertedTime, "note");
                } catch (Exception ignored) {
                }
            }
            new BibleDatabase(context, 1).removePendingAdd(insertedTime);
            // uid is non-null here for the same reason as in removeBookmark: skipSync is false
            // only with a signed-in user.
            notesCloud.child(uid).child(insertedTime).setValue(null).addOnSuccessListener(new ActionSuccessListener(24));
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("notes", "note_name=?", new String[]{noteName});
            writableDatabase.close();
        }catch (Exception ignored) {
        }
        finally {
            if (writableDatabase != null && writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Same flow as removeBookmark, applied to the highlights table keyed by the book#chapter#verse
     * string that insertHighlight builds, for example "1#3#16". Unlike the other two removals, it
     * prints a failed local delete.
     */
    public void removeHighlight(String bookAndChapterAndVerse) {
        Context context = (Context) this.holder;
        SharedPreferences prefs = context.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);
        boolean loggedInWithGoogle = prefs.getBoolean("default", false);
        DatabaseReference highlightCloud = FirebaseDatabase.getInstance().getReference("Highlights");
        DatabaseReference bookMarksCloud = FirebaseDatabase.getInstance().getReference("BookMarks");
        DatabaseReference notesCloud = FirebaseDatabase.getInstance().getReference("Notes");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user != null ? user.getUid() : null;
        // Cloud sync needs a signed-in user; non-Google logins also need the verified flag
        boolean skipSync = (user == null) || (loggedInWithGoogle
                ? false
                : !user.isEmailVerified());
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        String insertedTime = "";
        try {
            // book_and_chapter_and_verse is the primary key, so at most one inserted_time is
            // returned.
            cursor = db.rawQuery("SELECT inserted_time FROM highlights WHERE book_and_chapter_and_verse = ?", new String[]{bookAndChapterAndVerse});
            if (cursor.moveToLast()) {
                do {
                    insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        if (!skipSync && !insertedTime.isEmpty()) {

            NetworkInfo networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            if (!connected){
                // Offline: remember the delete so it can be synced later
                try {
                    new BibleDatabase(context, 1).insertPendingDelete(insertedTime, "highlight");
                } catch (Exception ignored) {
                }
            }
            new BibleDatabase(context, 1).removePendingAdd(insertedTime);
            // Clears the matching child under Highlights/uid; the local delete below follows
            // whether or not this write succeeds.
            highlightCloud.child(uid).child(insertedTime).setValue(null).addOnSuccessListener(new ActionSuccessListener(23));
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("highlights", "book_and_chapter_and_verse=?", new String[]{bookAndChapterAndVerse});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writableDatabase != null && writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Deletes the history row for one book_and_chapter key. This removal only touches the local
     * table; it does no inserted_time lookup, queueing or cloud step.
     */
    public void removeHistory(String bookAndChapter) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("history", "book_and_chapter=?", new String[]{bookAndChapter});
            writableDatabase.close();
        } catch (Exception e) {
        } finally {
            if (writableDatabase != null && writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Drops a queued add by its time. removeBookmark, removeNote and removeHighlight call it on a
     * kind 1 helper before clearing the cloud copy; a time that is not queued changes nothing.
     */
    public void removePendingAdd(String time) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("pendingadd", "inserted_time=?", new String[]{time});
            writableDatabase.close();
        } catch (Exception e) {
        } finally {
            if (writableDatabase != null && writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Drops a queued delete by its time; deleting a time that is not queued changes nothing, and
     * errors are discarded.
     */
    public void removePendingDelete(String insertedTime) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("pendingdelete", "inserted_time=?", new String[]{insertedTime});
            writableDatabase.close();
        } catch (Exception e) {
        } finally {
            if (writableDatabase != null && writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Runs once, when the helper's file is first created. Only kind 1 builds tables. For other
     * kinds nothing is created, so methods that read the bible table need a file that already
     * holds it.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.kind) {
            case 1:
                try {
                    // Both queues are keyed by inserted_time, so each time appears at most once
                    // per queue.
                    String str = "create table pendingadd (inserted_time "
                            + " text  primary key ,type text)";
                    db.execSQL(str);
                    str = "create table pendingdelete (inserted_time "
                            + " text  primary key ,type text)";
                    db.execSQL(str);
                    // Each user table uses its natural key as the primary key: verse_numbers,
                    // note_name, book_and_chapter, or book_and_chapter_and_verse. inserted_time is
                    // a plain column, so a lookup by time is not guaranteed to match a single row.
                    str = "create table bookmark (verse_numbers "
                            + " text  primary key ,verse text,book text,chapter text,verseNumber text,"
                            + "bookName text,book_version text,inserted_time text)";
                    db.execSQL(str);
                    str = "create table notes (note_name text "
                            + " primary key ,note text,book text,chapter text,verseNumber text,bookName "
                            + "text,book_version text,isUserNote boolean,inserted_time text)";
                    db.execSQL(str);
                    str = "create table history (book_and_chapter"
                            + " text  primary key ,book text,chapter text,"
                            + "book_version text,chapter_count text,inserted_time text,bookNumber text)";
                    db.execSQL(str);
                    str = "create table highlights (book_and_chapter_and_verse"
                            + " text  primary key ,book text,chapter text,verseNumber text,bookName "
                            + "text,book_version text,color text,verse_text text,"
                            + "inserted_time text,chapter_count text)";
                    db.execSQL(str);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 0:
            default:
                return;
        }
    }
    /**
     * Called when the stored version is below 2. For kind 1 it drops all six user tables and
     * recreates them, which discards existing bookmarks, notes, history, highlights and queued
     * sync entries. Other kinds keep their file as is.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.kind) {
            case 1:
                db.execSQL("DROP TABLE IF EXISTS bookmark");
                db.execSQL("DROP TABLE IF EXISTS notes");
                db.execSQL("DROP TABLE IF EXISTS history");
                db.execSQL("DROP TABLE IF EXISTS highlights");
                db.execSQL("DROP TABLE IF EXISTS pendingdelete");
                db.execSQL("DROP TABLE IF EXISTS pendingadd");
                onCreate(db);
                break;
            case 0:
            default:
                return;
        }
    }

    /**
     * Looks a bookmark up by its inserted_time, the key used by the cloud copy and the sync
     * queues. It returns null when no row matches or the read throws. Html.fromHtml turns stored
     * markup in the verse into plain text. If several rows shared the time, walking from last to
     * first would leave the first row's object.
     */
    public BookMarksPojo getBookmark(String insertedTime) {
        BookMarksPojo color = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM bookmark WHERE inserted_time = ?";
        try {
            Cursor cursorHis = db.rawQuery(selectQuery, new String[]{insertedTime});
            if (cursorHis.moveToLast()) {
                do {
                    String versenumber = cursorHis.getString(cursorHis.getColumnIndexOrThrow("verse_numbers"));
                    String verse = cursorHis.getString(cursorHis.getColumnIndexOrThrow("verse"));
                    String book = cursorHis.getString(cursorHis.getColumnIndexOrThrow("book"));
                    String chapter = cursorHis.getString(cursorHis.getColumnIndexOrThrow("chapter"));
                    String verseNumber = cursorHis.getString(cursorHis.getColumnIndexOrThrow("verseNumber"));
                    String bookName = cursorHis.getString(cursorHis.getColumnIndexOrThrow("bookName"));
                    String book_version = cursorHis.getString(cursorHis.getColumnIndexOrThrow("book_version"));
                    String inserted_time = cursorHis.getString(cursorHis.getColumnIndexOrThrow("inserted_time"));
                    color = new BookMarksPojo(versenumber, Html.fromHtml(verse).toString(),book,chapter,verseNumber,bookName,book_version,inserted_time);
                } while (cursorHis.moveToPrevious());
            }
            cursorHis.close();
        } catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return color;
    }

    /**
     * Returns an open cursor over content and verse for one chapter; the caller must close it, and
     * the database is left open for it. Both values are bound as strings, so chapter 3 of book
     * "43" binds "43" and "3".
     */
    public Cursor getChapterVerses(int chapter, String bookNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        return 
        db.rawQuery("SELECT content,verse FROM bible where book = ? and chapter" 
        + " = ?", new String[]{String.valueOf(bookNumber), String.valueOf(chapter)});
    }

    /**
     * Same lookup as getBookmark, for the highlights table. inserted_time fills both the ninth and
     * the last constructor arguments, as in insertHighlight.
     */
    public HighLightsPojo getHighlight(String insertedTime) {
        HighLightsPojo color = null;
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM highlights WHERE inserted_time = ?";
        Cursor cursorHis = null;
        try {
            cursorHis = db.rawQuery(selectQuery, new String[]{insertedTime});
            if (cursorHis.moveToLast()) {
                do {
                    String bookandandVerse = cursorHis.getString(cursorHis.getColumnIndexOrThrow("book_and_chapter_and_verse"));
                    String book = cursorHis.getString(cursorHis.getColumnIndexOrThrow("book"));
                    String chapter = cursorHis.getString(cursorHis.getColumnIndexOrThrow("chapter"));
                    String verseNumber = cursorHis.getString(cursorHis.getColumnIndexOrThrow("verseNumber"));
                    String bookName = cursorHis.getString(cursorHis.getColumnIndexOrThrow("bookName"));
                    String Color = cursorHis.getString(cursorHis.getColumnIndexOrThrow("color"));
                    String VerseText = cursorHis.getString(cursorHis.getColumnIndexOrThrow("verse_text"));
                    String ChapterCount = cursorHis.getString(cursorHis.getColumnIndexOrThrow("chapter_count"));
                    String book_version = cursorHis.getString(cursorHis.getColumnIndexOrThrow("book_version"));
                    String inserted_time = cursorHis.getString(cursorHis.getColumnIndexOrThrow("inserted_time"));
                    color = new HighLightsPojo(bookandandVerse,book,chapter,verseNumber,bookName,book_version,Color,VerseText,inserted_time,ChapterCount,inserted_time);
                } while (cursorHis.moveToPrevious());
            }
            cursorHis.close();
        } catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return color;
    }

    /**
     * Same lookup as getBookmark, for the notes table. isUserNote is read as an int because the
     * Boolean that insertNote puts is stored as 1 or 0, so any nonzero value reads back as true.
     */
    public NotesPojo getNote(String insertedTime) {
        NotesPojo note = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM notes WHERE inserted_time = ?", new String[]{insertedTime});
            if (cursor.moveToLast()) {
                do {
                    String noteName = cursor.getString(cursor.getColumnIndexOrThrow("note_name"));
                    String noteText = cursor.getString(cursor.getColumnIndexOrThrow("note"));
                    String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                    String chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                    String verseNumber = cursor.getString(cursor.getColumnIndexOrThrow("verseNumber"));
                    String bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName"));
                    String bookVersion = cursor.getString(cursor.getColumnIndexOrThrow("book_version"));
                    Boolean isUserNote = cursor.getInt(cursor.getColumnIndexOrThrow("isUserNote")) != 0;
                    String time = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));
                    note = new NotesPojo(noteName,noteText,book,chapter,verseNumber,bookName,bookVersion,time,isUserNote);
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) db.close();
        }
        return note;
    }

    /**
     * Returns a cursor of book, chapter, verse and content for rows whose content contains the
     * query, and the caller closes it. "All" searches every book, "New" only books comparing
     * greater than '39', and "Old" only books below '40'. Any other testament string returns null,
     * and a null testament throws.
     */
    public Cursor searchVerses(String testament,String query) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Wrapping in % gives a substring match, so "love" becomes "%love%". Any % or _ typed by
        // the user also acts as a LIKE wildcard, and SQLite's LIKE ignores case for ASCII letters.
        String[] args = new String[]{"%" + query + "%"};
        if(testament.equals("All")) {
            return db.rawQuery("SELECT book,chapter,verse," + "content FROM bible " + "where content LIKE ?", args);
        }else if(testament.equals("New")){
            return db.rawQuery("SELECT book,chapter,verse," + "content FROM bible " + "where book >'39' and content like  ?", args);
        }else if(testament.equals("Old")){
            return db.rawQuery("SELECT book,chapter,verse," + "content FROM bible " + "where book <'40' and content like  ?", args);
        }else{
            return null;
        }

    }

    /**
     * Saves or replaces the highlight for one verse, then passes a matching HighLightsPojo to
     * BookSyncManager.
     */
    public void insertHighlight(String book,String chapter,String verseNumber, String bookName,
                                String book_version,String color,String verse_text,String chapterCount) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // The key joins book, chapter and verse with #, so book "1", chapter "3", verse "16"
            // gives "1#3#16". removeHighlight deletes by this exact string.
            values.put("book_and_chapter_and_verse", book+"#"+chapter+"#"+verseNumber);
            values.put("book", book);
            values.put("chapter", chapter);
            values.put("verseNumber", verseNumber);
            values.put("bookName", bookName);
            values.put("book_version", book_version);
            values.put("color", color);
            values.put("verse_text", verse_text);
            // The current time in milliseconds, as a decimal string, becomes the item's identity
            // for the cloud copy and the sync queues.
            String insertedTime = String.valueOf(System.currentTimeMillis());
            values.put("inserted_time", insertedTime);
            values.put("chapter_count", chapterCount);
            // 5 is SQLiteDatabase.CONFLICT_REPLACE. Highlighting the same verse again replaces the
            // row, so it takes the new color and a new inserted_time.
            db.insertWithOnConflict("highlights", null, values, 5);
            // The connection is closed before the sync call; the finally block then only closes it
            // if it is still open.
            db.close();
            HighLightsPojo highLight = new HighLightsPojo(book+"#"+chapter+"#"+verseNumber, book, chapter, verseNumber, bookName, book_version, color, verse_text, insertedTime, chapterCount, insertedTime);
            BookSyncManager sync = new BookSyncManager((Context) this.holder);
            // Sync runs only after the local insert completes without throwing; an exception in
            // either step is printed and not rethrown.
            sync.syncHighlight(highLight);
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) db.close();
        }
    }

    /**
     * Saves or replaces a note named noteName, stamped with the current time, then passes it to
     * BookSyncManager. Unlike insertHighlight, any exception here is discarded without a message.
     */
    public void insertNote(String noteName,String note,String book,String chapter,String verseNumber,String bookName,String book_version, Boolean isUserNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("note_name", noteName);
            values.put("note", note);
            values.put("book", book);
            values.put("chapter", chapter);
            values.put("verseNumber", verseNumber);
            values.put("bookName", bookName);
            values.put("book_version", book_version);
            values.put("isUserNote", isUserNote);
            String insertedTime = String.valueOf(System.currentTimeMillis());
            values.put("inserted_time", insertedTime);
            // CONFLICT_REPLACE: a note with an existing name overwrites the old row, including its
            // inserted_time, so the previous time no longer finds it locally.
            db.insertWithOnConflict("notes", null, values, 5);
            db.close();
            NotesPojo color = new NotesPojo(noteName,note,book,chapter,verseNumber,bookName,book_version,insertedTime,isUserNote);
            BookSyncManager sync = new BookSyncManager((Context) this.holder);
            sync.syncNote(color);
        }catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) db.close();
        }
    }

    /**
     * Stores a note with a caller-given inserted_time and makes no sync call, so the time passed
     * in is kept exactly.
     */
    public void insertNoteAt(String noteName,String note,String book,String chapter,String verseNumber,String bookName,String book_version,String time, Boolean isUserNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("note_name", noteName);
            values.put("note", note);
            values.put("book", book);
            values.put("chapter", chapter);
            values.put("verseNumber", verseNumber);
            values.put("bookName", bookName);
            values.put("book_version", book_version);
            values.put("isUserNote", isUserNote);
            values.put("inserted_time", time);
            // CONFLICT_IGNORE keeps an existing note with the same name unchanged, so repeated
            // calls with one note_name insert it at most once and never update it.
            db.insertWithOnConflict("notes", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            db.close();
        } catch (Exception e) {
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    // Records an item in the pendingadd table
    public void insertPendingAdd(String insertedTime,String type) {
        // Opens and closes the database per call, like the other writers; errors are discarded.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", type);
            contentValues.put("inserted_time", insertedTime);
            // 5 replaces an existing entry for the same time, so queueing one item twice leaves a
            // single row carrying the latest type.
            sqLiteDatabase.insertWithOnConflict("pendingadd", null, contentValues, 5);

            sqLiteDatabase.close();
        } catch (Exception ignored) {
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }

    // Records an item in the pendingdelete table
    public void insertPendingDelete(String insertedTime,String type) {
        // removeBookmark, removeNote and removeHighlight call this on a fresh kind 1 helper when
        // offline, passing the item's inserted_time and a type of "bookmark", "note" or
        // "highlight".
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", type);
            contentValues.put("inserted_time", insertedTime);
            // CONFLICT_REPLACE on the inserted_time key: a second queued delete for the same time
            // overwrites the first instead of adding a row.
            sqLiteDatabase.insertWithOnConflict("pendingdelete", null, contentValues, 5);
            sqLiteDatabase.close();
        } catch (Exception ignored) {

        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
    }
}
