// Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (the "showcaseview" tutorial overlay, served
// only by JitPack): a small working replacement. show() puts the guide (title over content text) in a
// plain android.app.Dialog; a tap on the guide, outside it, or Back dismisses it, and the GuideListener is
// then told, with the target view. Gravity and pointer type are kept but not drawn.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final TextView titleView;
    private final TextView contentView;
    private GuideListener guideListener;
    private DismissType dismissType = DismissType.targetView;
    private Dialog dialog;

    private GuideView(Context context, View target) {
        super(context);
        this.target = target;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setTextColor(Color.DKGRAY);
        box.addView(titleView);
        box.addView(contentView);
        addView(box);
        // Any tap on the guide dismisses it, whatever the dismiss type, and the target view is
        // never clicked; in the library, targetView dismisses only on a tap inside the target,
        // which it also clicks, and outside dismisses only on a tap outside the message.
        setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? GONE : VISIBLE);
    }

    public void setContentText(String contentText) {
        contentView.setText(contentText);
    }

    public void setTitleTypeFace(Typeface typeface) {
        titleView.setTypeface(typeface, Typeface.BOLD);
    }

    public void setContentTypeFace(Typeface typeface) {
        contentView.setTypeface(typeface);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            // Only selfView stops an outside tap from dismissing, while the library handles
            // outside, anywhere, targetView and outsideTargetAndMessage each in its own way.
            dialog.setCanceledOnTouchOutside(dismissType != DismissType.selfView);
            dialog.setOnDismissListener(d -> {
                if (guideListener != null) {
                    guideListener.onDismiss(target);
                }
            });
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private PointerType pointerType;
        private Typeface titleTypeFace;
        private Typeface contentTypeFace;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeFace) {
            this.titleTypeFace = typeFace;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeFace) {
            this.contentTypeFace = typeFace;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        public GuideView build() {
            GuideView guideView = new GuideView(context, targetView);
            if (dismissType != null) {
                guideView.dismissType = dismissType;
            }
            guideView.setTitle(title);
            if (contentText != null) {
                guideView.setContentText(contentText);
            }
            if (titleTypeFace != null) {
                guideView.setTitleTypeFace(titleTypeFace);
            }
            if (contentTypeFace != null) {
                guideView.setContentTypeFace(contentTypeFace);
            }
            guideView.guideListener = guideListener;
            return guideView;
        }
    }
}
