/*
 * Each menu row gets its own instance with a fixed code. onClick splits the code into three ranges
 * and subtracts the range start to index the two arrays. Every branch writes through one editor
 * with apply, so the preference is saved in the background while the viewer fields change at once.
 * loadChapter then redraws from those fields, and the sheet closes last.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.dalvitra.shonabible.BookViewer;

/**
 * One row of the reader's bottom-sheet menus, chosen by code: 0-5 the reading version (kjv, sho,
 * niv, rsv, nkjv, amp) saved under "version" in prefs, 6-15 the font style (default, serif,
 * sans_serif, ariel, monospace, courier, gfzemen, helvetica, timesNewRoman, verdana) saved under
 * "fontStyle", and 16-21 the parallel version in the same order as 0-5. The chapter is then
 * reloaded and the sheet, which the viewer keeps in versionDialog, is dismissed.
 */
public final class VersionFontOptionListener implements View.OnClickListener {
    public final BookViewer viewer;
    public final SharedPreferences prefs;
    public final int code;

    /**
     * The order matters: codes 0-5 and 16-21 index this array, so inserting a version shifts every
     * later code.
     */
    public static final String[] VERSIONS = {"kjv", "sho", "niv", "rsv", "nkjv", "amp"};
    public static final String[] FONTS = {"default", "serif", "sans_serif", "ariel", "monospace", "courier", "gfzemen", "helvetica", "timesNewRoman", "verdana"};

    public VersionFontOptionListener(BookViewer viewer, SharedPreferences prefs, int code) {
        this.viewer = viewer;
        this.prefs = prefs;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        BookViewer viewer = this.viewer;
        SharedPreferences.Editor editor = this.prefs.edit();
        if (this.code < 6) {
            // For example, code 3 gives "rsv", and code 19 in the last branch also gives "rsv",
            // since 19 - 16 = 3.
            viewer.bookVersion = VERSIONS[this.code];
            editor.putString("version", viewer.bookVersion);
            editor.apply();
            viewer.updateVersionLabel();
        } else if (this.code < 16) {
            // NotesAdapter2 reads the style when it is built, so the reload below applies it.
            editor.putString("fontStyle", FONTS[this.code - 6]);
            editor.apply();
        } else {
            viewer.parallelVersion = VERSIONS[this.code - 16];
            editor.putString("version", viewer.parallelVersion);
            editor.apply();
            viewer.updateParallelVersionLabel();
        }
        // A code below 0 or above 21 indexes past the arrays and throws before this point.
        viewer.loadChapter();
        // versionDialog must already be set on the viewer when a row is clicked, since it is
        // dismissed without a check.
        viewer.versionDialog.dismiss();
    }
}
