// Stand-in for com.shashank.sony.fancydialoglib.Animation (FancyAlertDialog, served only by JitPack): the
// dialog's entry animation. The stand-in keeps it but shows every dialog the plain way.
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP,
    SIDE,
    SLIDE
}
