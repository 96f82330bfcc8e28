/*
 * Dismisses the stored dialog on a click; every action value, including ones beyond 2, reaches a
 * branch that only calls dismiss, so action changes nothing.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

   public final void onClick(View view) {
       switch (action) {
           case 0:
               dialog.dismiss();
               break;

           case 1:
               dialog.dismiss();
               break;

           case 2:
               dialog.dismiss();
               break;

           default:
               dialog.dismiss();
               break;
       }
   }
}
