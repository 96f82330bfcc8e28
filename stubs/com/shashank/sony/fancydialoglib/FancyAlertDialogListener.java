// Stand-in for com.shashank.sony.fancydialoglib.FancyAlertDialogListener (FancyAlertDialog, served only by
// JitPack): called with the dialog when its button is clicked.
package com.shashank.sony.fancydialoglib;

import android.app.Dialog;

public interface FancyAlertDialogListener {
    void onClick(Dialog dialog);
}
