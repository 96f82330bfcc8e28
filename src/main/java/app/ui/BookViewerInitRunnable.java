/*
 * The same class serves both steps: the kind picks the branch, and the first step creates the
 * second.
 */
package app.ui;

import com.google.android.gms.ads.MobileAds;
import com.dalvitra.shonabible.BookViewer;

/**
 * Kind 0 runs on the reader's background thread: it starts MobileAds and then reposts itself as
 * kind 1 onto the UI thread, where updateReviewCounter counts the visit and loads the banner.
 */
public final class BookViewerInitRunnable implements Runnable {
    public final int kind;
    public final BookViewer viewer;

    public BookViewerInitRunnable(BookViewer viewer, int kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        final BookViewer bookViewer = this.viewer;
        switch (this.kind) {
            case 0:
                // MobileAds.initialize gets the reader as context and a StaticFieldAccessor as its
                // completion listener.
                MobileAds.initialize(bookViewer, new StaticFieldAccessor(0));
                // The counter and banner touch views, so this step moves onto the UI thread; any
                // kind other than 0 takes the second branch.
                bookViewer.runOnUiThread(new BookViewerInitRunnable(bookViewer, 1));
                break;
            default:
                bookViewer.updateReviewCounter();
                break;
        }
    }
}
