/*
 * Uploads queued bookmarks, notes and highlights to Firebase when the device is online and a user
 * is signed in, then starts the delete sync. onHandleIntent reads every row of the local
 * pendingadd table into a map from inserted time to type. For each entry it loads the matching
 * record from BibleDatabase and writes it under the user's uid at the node for that record type,
 * with a DispatchHolder completion listener built from the BookSyncManager and the record. After
 * the loop, or after a caught exception, PendingDelete is started unless it is already running.
 */
package com.dalvitra.shonabible;

import com.google.firebase.database.DatabaseReference;

import sync.BookSyncManager;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.DispatchHolder;

import app.ui.BibleDatabase;

import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

import com.google.firebase.auth.FirebaseUser;

public class PendingAdd extends IntentService {


    /**
     * The name given to IntentService labels the worker thread that runs onHandleIntent.
     */
    public PendingAdd() {
        super("PendingAdd");
    }


    /**
     * Runs on the IntentService worker thread, one intent at a time, so the blocking sleeps below
     * do not hold up the UI thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {

        try {

            ConnectivityManager cm =
                    (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            // Returning here leaves the method before the PendingDelete start at the bottom, so an
            // offline run starts no delete sync either.
            if (!isConnected) {
                return;
            }

            // The default Firebase app is initialised before FirebaseAuth.getInstance so that auth
            // has an app to attach to in this process.
            FirebaseApp.initializeApp(this);
            FirebaseAuth mAuth;
            FirebaseUser currentUser;
            mAuth = FirebaseAuth.getInstance();

            currentUser = mAuth.getCurrentUser();
            SharedPreferences loggedInWithGoogle = getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);
            // The flag is read from key "default" and is false when it was never stored.
            boolean loggedIn = loggedInWithGoogle.getBoolean("default", false);

            // Both checks must pass: a current user must exist, and then either the stored Google
            // flag or the user's verified email must be true.
            if (currentUser == null) {
                return;
            } if (!loggedIn && !currentUser.isEmailVerified()) {
                return;
            }

            BibleDatabase bibleDatabase = new BibleDatabase(this, 1);
            SQLiteDatabase db = bibleDatabase.getWritableDatabase();

            Cursor feedCursor = null;
            try {

                feedCursor = db.rawQuery("SELECT * FROM pendingadd ORDER BY type;", null);

            } catch (Exception e) {


            }

            // Keyed by inserted time, so rows that share an inserted time collapse to one entry.
            // Because rows are read from last to first, the row nearest the start of the type
            // order wins. Example: rows (t1, bookmark) and (t1, note) sort as bookmark, note; note
            // is put first, then bookmark overwrites it, leaving t1 → bookmark.
            HashMap<String, String> uidList = new HashMap<>();

            // moveToLast returns false on an empty table, so the map stays empty and the loop
            // below uploads nothing.
            if (feedCursor.moveToLast()) {
                do {
                    String insertedTime = feedCursor.getString(feedCursor.getColumnIndexOrThrow("inserted_time"));
                    String type = feedCursor.getString(feedCursor.getColumnIndexOrThrow("type"));

                    uidList.put(insertedTime, type);

                } while (feedCursor.moveToPrevious());
            }

            feedCursor.close();
            bibleDatabase.close();

            BookSyncManager bookinfo = new BookSyncManager(this);

            // HashMap iteration order is unspecified, so uploads do not follow the ORDER BY type
            // of the query.
            for(Map.Entry<String,String> entry : uidList.entrySet()) {

                if (entry.getValue().equals("bookmark")) {
                    // The map key is the inserted time used to look the bookmark up. A null result
                    // skips the upload for this entry.
                    BookMarksPojo bookMarksPojo = bibleDatabase.getBookmark(entry.getKey().toString());

                    // The record is written at bookmarkRef/uid/insertedTime. setValue replaces
                    // whatever sits at that fixed key, so uploading the same record again
                    // overwrites it instead of adding a copy.
                    if (bookMarksPojo != null) {

                        ((DatabaseReference) bookinfo.bookmarkRef)
                                .child((String) bookinfo.uid)
                                .child(bookMarksPojo.getInserted_time())
                                .setValue(bookMarksPojo)
                                .addOnCompleteListener(new DispatchHolder(bookinfo, bookMarksPojo, 4));
                    }

                }
                // These are separate ifs, but the type strings are distinct, so at most one branch
                // matches an entry.
                if (entry.getValue().equals("note")) {

                    NotesPojo notesPojo = bibleDatabase.getNote(entry.getKey().toString());

                    if (notesPojo != null) {

                        ((DatabaseReference) bookinfo.noteRef)
                                .child((String) bookinfo.uid)
                                .child(notesPojo.getInserted_time())
                                .setValue(notesPojo)
                                .addOnCompleteListener(new DispatchHolder(bookinfo, notesPojo, 6));
                    }

                }

                // The path follows the same pattern under highlightRef. Note and highlight
                // listeners get a different numeric code from bookmarks: 6 and 5 against 4.
                if (entry.getValue().equals("highlight")) {

                    HighLightsPojo highLightsPojo = bibleDatabase.getHighlight(entry.getKey().toString());

                    if (highLightsPojo != null) {

                        ((DatabaseReference) bookinfo.highlightRef)
                                .child((String) bookinfo.uid)
                                .child(highLightsPojo.getInserted_time())

                                .setValue(highLightsPojo)
                                .addOnCompleteListener(new DispatchHolder(bookinfo, highLightsPojo, 5));
                    }

                }

                // Pauses 2000 ms after every entry, matching or not. For example, 5 queued entries
                // hold the worker for at least 10 seconds.
                try {
                    Thread.sleep(2000);
                } catch (Exception se) {


                }


            }




        } catch (Exception e) {

            // Any exception from the steps above is printed, and execution still falls through to
            // the PendingDelete start below.
            e.printStackTrace();

        }

        // Start the delete sync unless it is already running
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean run = false;
        // getRunningServices(Integer.MAX_VALUE) returns every entry the system reports, and each
        // is matched on the PendingDelete class name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PendingDelete.class.getName().equals(runningServiceInfo.service.getClassName())) {
                run = true;
            }
        }


        if(!run){
            Intent deleteIntent = new Intent(this, PendingDelete.class);
            startService(deleteIntent);
        }

    }
}
