/*
 * Click handler for the previous and next controls of DiscipleshipViewer. Mode 0 steps
 * discipleshipIndex back and any other mode steps it forward, each time followed by loadContent to
 * show the new entry.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dalvitra.shonabible.DiscipleshipViewer;

public final class ChapterNavListener implements View.OnClickListener {
    public final DiscipleshipViewer viewer;
    public final int mode;

    public ChapterNavListener(DiscipleshipViewer viewer, int mode) {
        this.mode = mode;
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View v) {
        DiscipleshipViewer viewer = this.viewer;
        switch (this.mode) {
            case 0:
                int current = viewer.discipleshipIndex;
                // At index 0 a back click does nothing, so the index never goes below zero.
                if (current != 0) {
                    viewer.discipleshipIndex--;
                    viewer.loadContent();
                }
                break;
            default:
                int current2 = viewer.discipleshipIndex;
                int total = viewer.discipleshipListIndex;
                // Once discipleshipIndex equals discipleshipListIndex, a click shows "The End" instead of
                // advancing.
                if (current2 != total) {
                    viewer.discipleshipIndex++;
                    viewer.loadContent();
                } else {
                    Toast.makeText(viewer, "The End", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
