/*
 * A GuideListener whose onDismiss is empty, so dismissing the guide view leaves the reader screen
 * and its stored settings exactly as they were.
 */
package listeners;

import android.view.View;

import com.dalvitra.shonabible.BookViewer;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Dismiss callback of the one-time tutorial on the reader's version label. The "shown" flag is
 * saved before the tutorial opens, so closing it has nothing left to do.
 */
public final class TutorialCloseListener implements GuideListener {
    public final BookViewer viewer;
    public final int kind;

    public TutorialCloseListener(BookViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void onDismiss(View view) {
    }
}
