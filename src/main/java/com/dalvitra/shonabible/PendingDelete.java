/*
 * Removes the bookmarks, notes and highlights queued in the local pendingdelete table from
 * Firebase, under the same connectivity and sign-in checks used for uploads. onHandleIntent
 * collects every row into a map from inserted time to type. For each entry it sets the child at
 * that inserted time, under the user's uid, to null, which deletes the node in the Realtime
 * Database. Nothing is read from the local record tables; the queued key alone addresses the
 * remote node. Each delete gets a RecordSuccessListener built from the BookSyncManager and the
 * key, and that listener fires only when the delete succeeds.
 */
package com.dalvitra.shonabible;

import com.google.firebase.database.DatabaseReference;

import sync.BookSyncManager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ui.BibleDatabase;
import app.ui.RecordSuccessListener;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

import com.google.firebase.auth.FirebaseUser;

public class PendingDelete extends IntentService {


    public PendingDelete() {
        super("PendingDelete");
    }


    /**
     * Runs on the IntentService worker thread, so the per-entry sleeps block only that thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {

        try {

            ConnectivityManager cm =
                    (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            // Offline runs return at once; this method leaves the pendingdelete table as it is.
            if (!isConnected) {
                return;
            }

            FirebaseApp.initializeApp(this);
            FirebaseAuth mAuth;
            FirebaseUser currentUser;
            mAuth = FirebaseAuth.getInstance();

            currentUser = mAuth.getCurrentUser();
            SharedPreferences loggedInWithGoogle = getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE);
            boolean loggedIn = loggedInWithGoogle.getBoolean("default", false);

            // A current user is always required. After that, the stored Google flag stands in for
            // email verification.
            if (currentUser == null) {
                return;
            } if (!loggedIn && !currentUser.isEmailVerified()) {
                return;
            }

            BibleDatabase bibleDatabase = new BibleDatabase(this, 1);
            SQLiteDatabase db = bibleDatabase.getWritableDatabase();

            Cursor feedCursor = null;
            try {

                feedCursor = db.rawQuery("SELECT * FROM pendingdelete ORDER BY type;", null);

            } catch (Exception e) {


            }

            // Rows with the same inserted time collapse to one entry. Since rows are read from
            // last to first, the row earliest in the type order is the one kept.
            HashMap<String, String> uidList = new HashMap<>();

            // An empty table makes moveToLast false, so no deletes are issued.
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



            for(Map.Entry<String,String> entry : uidList.entrySet()) {



                // Deletes bookmarkRef/uid/key. The key is the inserted time under which the add
                // sync wrote the record.
                if (entry.getValue().equals("bookmark")) {
                    String key = entry.getKey().toString();

                    ((DatabaseReference) bookinfo.bookmarkRef)
                            .child((String) bookinfo.uid)
                            .child(key)
                            .setValue(null)
                            .addOnSuccessListener(new RecordSuccessListener(bookinfo, key, 0));

                }



                // Each record type passes its own code to RecordSuccessListener: 0 for bookmarks,
                // 2 for notes, 1 for highlights.
                if (entry.getValue().equals("note")) {

                    String key = entry.getKey().toString();

                    ((DatabaseReference) bookinfo.noteRef)
                            .child((String) bookinfo.uid)
                            .child(key)
                            .setValue(null)
                            .addOnSuccessListener(new RecordSuccessListener(bookinfo, key, 2));

                }



                if (entry.getValue().equals("highlight")) {


                    String key = entry.getKey().toString();

                    ((DatabaseReference) bookinfo.highlightRef)
                            .child((String) bookinfo.uid)
                            .child(key)
                            .setValue(null)
                            .addOnSuccessListener(new RecordSuccessListener(bookinfo, key, 1));

                }

                // A 2000 ms pause follows every entry, so n queued entries keep the worker busy
                // for at least 2n seconds.
                try {
                    Thread.sleep(2000);
                } catch (Exception se) {


                }

            }



        } catch (Exception e) {

            // Any failure in the steps above, such as a missing column in getColumnIndexOrThrow,
            // is printed and ends the run.
            e.printStackTrace();

        }

    }
}
