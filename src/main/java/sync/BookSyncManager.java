/*
 * Decides once, when constructed, whether this user's items may go to the cloud, and keeps the uid
 * and three root references. Each public method passes its item and inserted time to send. send
 * checks the network when it is called: online it writes the whole object under the user's branch,
 * and offline it records the time and a type word in the pending-add table instead.
 */
package sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ui.BibleDatabase;

import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Sends a newly saved highlight, note or bookmark to the cloud under <root>/<uid>/<inserted_time>.
 * As in BibleDatabase's remove methods, only a signed-in user whose login is with Google or whose
 * email is verified is synced. Offline, the item is queued in pendingadd for PendingAdd instead.
 */
public final class BookSyncManager {
    public final Context context;
    public final String uid;
    public final DatabaseReference bookmarkRef;
    public final DatabaseReference noteRef;
    public final DatabaseReference highlightRef;
    /**
     * Fixed at construction. A user who signs in or verifies their email afterwards is still
     * skipped by an existing instance, so a new instance is needed to pick up the change.
     */
    public final boolean syncEnabled;

    public BookSyncManager(Context context) {
        this.context = context;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Null when nobody is signed in. syncEnabled is then false, so send returns before
        // child(uid) is ever called.
        this.uid = user != null ? user.getUid() : null;
        // Read from the "loggedInWithGoogle" preferences file under the key "default". A missing
        // value counts as false, so an email user then needs a verified address to be synced.
        boolean loggedInWithGoogle = context.getSharedPreferences("loggedInWithGoogle", Context.MODE_PRIVATE).getBoolean("default", false);
        this.syncEnabled = user != null && (loggedInWithGoogle || user.isEmailVerified());
        this.bookmarkRef = FirebaseDatabase.getInstance().getReference("BookMarks");
        this.noteRef = FirebaseDatabase.getInstance().getReference("Notes");
        this.highlightRef = FirebaseDatabase.getInstance().getReference("Highlights");
    }

    public void syncHighlight(HighLightsPojo highlight) {
        send(this.highlightRef, highlight.getInserted_time(), highlight, "highlight");
    }

    public void syncNote(NotesPojo note) {
        send(this.noteRef, note.getInserted_time(), note, "note");
    }

    public void push(BookMarksPojo bookmark) {
        send(this.bookmarkRef, bookmark.getInserted_time(), bookmark, "bookmark");
    }

    /**
     * The type word is stored only in the offline queue; an online write does not use it.
     */
    private void send(DatabaseReference root, String insertedTime, Object item, String type) {
        if (!this.syncEnabled) {
            return;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A connection that is still being set up counts as online, so the item goes to the
        // database client instead of the queue.
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (connected) {
            // setValue replaces any record under the same inserted time, so sending the same item
            // again overwrites it rather than adding a second copy.
            root.child(this.uid).child(insertedTime).setValue(item);
        } else {
            // Offline: remember the add so it can be synced later
            new BibleDatabase(this.context, 1).insertPendingAdd(insertedTime, type);
        }
    }
}
