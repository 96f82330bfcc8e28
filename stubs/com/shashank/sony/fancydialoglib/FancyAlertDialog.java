// Stand-in for com.shashank.sony.fancydialoglib.FancyAlertDialog (FancyAlertDialog, served only by JitPack):
// a small working replacement built on the framework's android.app.AlertDialog. It shows the title, message,
// icon and the two buttons the Builder is given (button colours as their backgrounds, title in the
// background colour), and each button calls its FancyAlertDialogListener with the dialog, which then closes.
package com.shashank.sony.fancydialoglib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class FancyAlertDialog {
    private final Dialog dialog;

    private FancyAlertDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private WeakReference<Context> context;
        private String title;
        private String message;
        private String positiveBtnText;
        private String negativeBtnText;
        private int icon;
        private int visibility = View.GONE;
        private Animation animation;
        private FancyAlertDialogListener pListener;
        private FancyAlertDialogListener nListener;
        private int pBtnColor;
        private int nBtnColor;
        private int bgColor;
        private boolean cancel;

        private Builder() {
        }

        public static Builder with(Context context) {
            Builder builder = new Builder();
            builder.context = new WeakReference<>(context);
            return builder;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setBackgroundColorRes(int bgColorRes) {
            this.bgColor = context.get().getResources().getColor(bgColorRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(int pBtnColor) {
            this.pBtnColor = pBtnColor;
            return this;
        }

        public Builder setPositiveBtnBackgroundRes(int pBtnColorRes) {
            this.pBtnColor = context.get().getResources().getColor(pBtnColorRes);
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setNegativeBtnBackground(int nBtnColor) {
            this.nBtnColor = nBtnColor;
            return this;
        }

        public Builder setNegativeBtnBackgroundRes(int nBtnColorRes) {
            this.nBtnColor = context.get().getResources().getColor(nBtnColorRes);
            return this;
        }

        /** visibility is a View visibility (View.VISIBLE or View.GONE). */
        public Builder setIcon(int icon, int visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        /**
         * Stored but never read by build, so every dialog opens with the platform's default
         * animation.
         */
        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder onPositiveClicked(FancyAlertDialogListener pListener) {
            this.pListener = pListener;
            return this;
        }

        public Builder onNegativeClicked(FancyAlertDialogListener nListener) {
            this.nListener = nListener;
            return this;
        }

        public Builder isCancellable(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public FancyAlertDialog build() {
            Context ctx = context.get();
            final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(title);
            builder.setMessage(message);
            // The icon shows only when setIcon gave a nonzero resource with View.VISIBLE;
            // visibility starts as View.GONE, so an icon given without VISIBLE never shows.
            if (icon != 0 && visibility == View.VISIBLE) {
                builder.setIcon(icon);
            }
            builder.setCancelable(cancel);
            // A one-slot holder lets the click lambdas, made before create(), hand the finished
            // dialog to their listener; it is filled just before build returns, so any click sees
            // it set.
            final Dialog[] built = new Dialog[1];
            if (positiveBtnText != null) {
                builder.setPositiveButton(positiveBtnText, (d, which) -> {
                    if (pListener != null) {
                        pListener.onClick(built[0]);
                    }
                });
            }
            if (negativeBtnText != null) {
                builder.setNegativeButton(negativeBtnText, (d, which) -> {
                    if (nListener != null) {
                        nListener.onClick(built[0]);
                    }
                });
            }
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancel);
            // The buttons and title view are looked up only once the dialog is shown, so colours
            // are applied on show; a colour of 0 counts as unset and keeps the platform look.
            dialog.setOnShowListener(d -> {
                colour(dialog.getButton(AlertDialog.BUTTON_POSITIVE), pBtnColor);
                colour(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), nBtnColor);
                if (bgColor != 0) {
                    TextView titleView = dialog.findViewById(ctx.getResources().getIdentifier("alertTitle", "id", "android"));
                    if (titleView != null) {
                        titleView.setTextColor(bgColor);
                    }
                }
            });
            built[0] = dialog;
            return new FancyAlertDialog(dialog);
        }

        private static void colour(Button button, int color) {
            if (button != null && color != 0) {
                button.setBackgroundColor(color);
                button.setTextColor(Color.WHITE);
            }
        }
    }
}
