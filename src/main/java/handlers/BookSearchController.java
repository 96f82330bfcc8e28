/*
 * Builds a new bottom-sheet version menu each time the bound view is clicked. Four parallel arrays
 * list, for each version code, its row, check mark and label views. The loop marks the current
 * version and gives each row its own listener. Each listener captures that row's version code and
 * the sheet, and updates the viewer through its public fields and methods.
 */
package handlers;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.TopicalBibleViewer;

/**
 * Version picker of the topical verses screen, on its action-bar label. It shows the reader's
 * version sheet with the current version marked; a row saves its version under "version" in
 * bookVersionTopical, relabels the action bar, reloads the verses and closes the sheet.
 */
public final class BookSearchController implements View.OnClickListener {
    public final TopicalBibleViewer activity;
    public final int kind;

    public BookSearchController(TopicalBibleViewer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final TopicalBibleViewer viewer = this.activity;
        final BottomSheetDialog dialog = new BottomSheetDialog(viewer);
        // The menu is inflated fresh on every click with attachToRoot false. The looked-up parent
        // only supplies layout parameters; setContentView is what attaches the view.
        View popUpView = LayoutInflater.from(viewer).inflate(R.layout.version_menu, (ViewGroup) view.findViewById(R.id.popUp), false);

        // Index i must name the same version in all four arrays. The loop runs to versions.length,
        // so a shorter id array would throw ArrayIndexOutOfBoundsException.
        String[] versions = {"kjv", "sho", "niv", "rsv", "nkjv", "amp"};
        int[] rows = {R.id.kjvLayout, R.id.shoLayout, R.id.nivLayout, R.id.rsvLayout, R.id.nkjvLayout, R.id.ampLayout};
        int[] checks = {R.id.kjv_check, R.id.sho_check, R.id.niv_check, R.id.rsv_check, R.id.nkjv_check, R.id.amp_check};
        int[] labels = {R.id.KJV, R.id.Shona, R.id.NIV, R.id.RSV, R.id.NKJV, R.id.AMP};
        for (int i = 0; i < versions.length; i++) {
            final String version = versions[i];
            // Every check mark starts hidden, so only the row equal to viewer.version ends up
            // marked. A version outside these six marks no row.
            popUpView.findViewById(checks[i]).setVisibility(View.GONE);
            if (version.equals(viewer.version)) {
                ((TextView) popUpView.findViewById(labels[i])).setTextColor(viewer.getResources().getColor(R.color.app_gold));
                popUpView.findViewById(checks[i]).setVisibility(View.VISIBLE);
            }
            // Each listener captures its own final version, so a row always saves the code at its
            // own index.
            popUpView.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference and the field are written before relabelling and reloading,
                    // so both of those calls run with the new version already in place.
                    SharedPreferences.Editor editor = viewer.versionPrefs.edit();
                    editor.putString("version", version);
                    editor.apply();
                    viewer.version = version;
                    viewer.updateVersionLabel();
                    viewer.loadVerses();
                    dialog.dismiss();
                }
            });
        }

        // Makes dismiss() slide the sheet out instead of removing it at once.
        dialog.setDismissWithAnimation(true);
        dialog.setContentView(popUpView);
        dialog.show();
    }
}
