/*
 * Background task behind the profile screen's sync, run in two phases. Mode 1 reads the
 * inserted_time of every local highlight, note and bookmark, queues each as a pending add, and on
 * completion starts a mode 0 task. Mode 0 registers one-time Firebase reads of the signed-in
 * user's Highlights, Notes and BookMarks nodes, handing results to SyncCallback and DispatchHolder
 * listeners. It then stores the sync time and returns a "Last Sync" label. Both modes hide the
 * action button and show the progress bar first, and only mode 0 restores them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dalvitra.shonabible.UserProfile;

import app.bible.BibleRepository;
import app.core.DispatchHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SyncTask extends AsyncTask {
    public final UserProfile profile;
    public final int mode;

    public SyncTask(UserProfile profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String[] input = (String[]) objects;
        int mode = this.mode;
        switch (mode) {
            case 0:
                UserProfile profile = this.profile;
                BibleDatabase database = new BibleDatabase(profile, 1);
                DatabaseReference hiLightsRef = FirebaseDatabase.getInstance().getReference("Highlights");
                DatabaseReference bookMarkRef = FirebaseDatabase.getInstance().getReference("BookMarks");
                DatabaseReference notesRef = FirebaseDatabase.getInstance().getReference("Notes");
                FirebaseAuth auth = FirebaseAuth.getInstance();
                FirebaseUser user = auth.getCurrentUser();
                // Requires a signed-in user, since getCurrentUser returns null otherwise. The uid
                // names the child node read under each of the three roots.
                final String id = user.getUid();
                BibleRepository db = new BibleRepository(profile.getApplicationContext(), 1);
                BibleRepository.showShona = false;
                BibleRepository.keepScreenOn = false;
                // SyncCallback gets (BibleRepository, BibleDatabase) for highlights but
                // (BibleDatabase, BibleRepository) for notes. Keep each order as it is.
                hiLightsRef.child(id).addListenerForSingleValueEvent(new SyncCallback(id, db, database));
                notesRef.child(id).addListenerForSingleValueEvent(new SyncCallback(id, database, db));
                // Bookmarks go through DispatchHolder mode 11 instead of a SyncCallback.
                bookMarkRef.child(id).addListenerForSingleValueEvent(new DispatchHolder(db, database, 11, false));
                // The stored value is the raw epoch milliseconds as text, while the returned label
                // is "Last Sync : " followed by formatDayLabelWithTime of that same value.
                String now = String.valueOf(System.currentTimeMillis());
                Context context = profile.getApplicationContext();
                SharedPreferences prefs = context.getSharedPreferences("lastSync", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String timestamp = "Last Sync : " + BibleRepository.formatDayLabelWithTime(now);
                editor.putString("last", now);
                editor.apply();
                try {
                    // The three reads above complete on their own callbacks. This fixed
                    // five-second pause only delays onPostExecute, which keeps the progress bar up
                    // in the meantime.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
                return timestamp;
            default:
                // Collect the insert times of all local records and queue them for upload
                BibleDatabase db1 = new BibleDatabase(this.profile, 1);
                SQLiteDatabase sqlDb = db1.getWritableDatabase();
                Cursor c = null;
                try {
                    c = sqlDb.rawQuery("SELECT inserted_time FROM highlights;", null);
                } catch (Exception e) {
                }
                // Keys are insert times, so records of different kinds with the same inserted_time
                // collapse into one entry. Tables are read as highlights, notes, then bookmarks,
                // so the later kind overwrites the earlier. For example, a highlight and a
                // bookmark both at "12345" yield one pending add of type bookmark.
                HashMap map = new HashMap();
                // Rows are walked from last to first, and the order has no effect because they
                // land in an unordered HashMap.
                if (c.moveToLast()) {
                    do {
                        int inserted = c.getColumnIndexOrThrow("inserted_time");
                        String time = c.getString(inserted);
                        map.put(time, "highlight");
                    } while (c.moveToPrevious());
                }
                c.close();
                db1.close();
                // After close, getWritableDatabase opens the database again for the next table.
                sqlDb = db1.getWritableDatabase();
                c = null;
                try {
                    c = sqlDb.rawQuery("SELECT inserted_time FROM notes;", null);
                } catch (Exception e) {
                }
                if (c.moveToLast()) {
                    do {
                        int inserted = c.getColumnIndexOrThrow("inserted_time");
                        String time = c.getString(inserted);
                        map.put(time, "note");
                    } while (c.moveToPrevious());
                }
                c.close();
                db1.close();
                sqlDb = db1.getWritableDatabase();
                c = null;
                try {
                    c = sqlDb.rawQuery("SELECT inserted_time FROM bookmark;", null);
                } catch (Exception e) {
                }
                if (c.moveToLast()) {
                    do {
                        int inserted = c.getColumnIndexOrThrow("inserted_time");
                        String time = c.getString(inserted);
                        map.put(time, "bookmark");
                    } while (c.moveToPrevious());
                }
                c.close();
                db1.close();
                Set entries = map.entrySet();
                Iterator iter = entries.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = entry.getKey().toString();
                    String type = entry.getValue().toString();
                    try {
                        // A failure on one entry is dropped and the loop goes on with the rest.
                        db1.insertPendingAdd(key, type);
                    } catch (Exception e) {
                    }
                }
                // The "sync" string is never displayed; onPostExecute's non-zero branch only
                // starts the next phase.
                return "sync";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String str = (String) result;
        int mode = this.mode;
        switch (mode) {
            case 0:
                UserProfile profile = this.profile;
                // Reverses what onPreExecute did and shows the label returned by doInBackground.
                profile.actionButton.setVisibility(View.VISIBLE);
                profile.progressBar.setVisibility(View.GONE);
                profile.lastSyncView.setText(str);
                Toast toast = Toast.makeText(profile, "Sync Successful", Toast.LENGTH_SHORT);
                toast.show();
                break;
            default:
                // Chains to phase 0 with a new instance, because an AsyncTask can be executed only
                // once.
                String[] params = {""};
                SyncTask task = new SyncTask(this.profile, 0);
                task.execute(params);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        UserProfile profile;
        int mode = this.mode;
        // Both modes do the same thing, so in a two-phase run the mode 0 task repeats it on views
        // already in that state.
        switch (mode) {
            case 0:
                profile = this.profile;
                profile.actionButton.setVisibility(View.GONE);
                profile.progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
                break;
            default:
                profile = this.profile;
                profile.actionButton.setVisibility(View.GONE);
                profile.progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
                break;
        }
    }
}
