/*
 * Success listener for a sync task. Once the task completes, the pending-delete entry for key is
 * removed from the local database built with BibleDatabase(context, 1). All three modes run the
 * same steps.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import sync.BookSyncManager;

public final class RecordSuccessListener implements OnSuccessListener {
    /**
     * Its context field must be a Context, since it is cast to one before the database is opened.
     */
    public final BookSyncManager helper;
    public final String key;
    public final int mode;

    public RecordSuccessListener(BookSyncManager helper, String key, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.key = key;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success result is expected to be Void, that is, null.
        Void nil = (Void) obj;
        switch (mode) {
            case 0:
                try {
                    BookSyncManager helper = this.helper;
                    Context context = (Context) helper.context;
                    BibleDatabase database = new BibleDatabase(context, 1);
                    String key = this.key;
                    // If opening the database or deleting throws, the exception is dropped and the
                    // pending-delete entry stays.
                    database.removePendingDelete(key);
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    BookSyncManager helper1 = this.helper;
                    Context context1 = (Context) helper1.context;
                    BibleDatabase database1 = new BibleDatabase(context1, 1);
                    String key1 = this.key;
                    database1.removePendingDelete(key1);
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    BookSyncManager helper2 = this.helper;
                    Context context2 = (Context) helper2.context;
                    BibleDatabase database2 = new BibleDatabase(context2, 1);
                    String key2 = this.key;
                    database2.removePendingDelete(key2);
                } catch (Exception e) {
                }
                break;
        }
    }
}
