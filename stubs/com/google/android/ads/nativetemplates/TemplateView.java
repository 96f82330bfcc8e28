// Stand-in for com.google.android.ads.nativetemplates.TemplateView (Google's native-ads templates, not
// served by any registry): a plain FrameLayout that layouts can hold. No native ad is ever served, so it
// stays empty; setNativeAd only keeps the ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(@NonNull Context context) {
        super(context);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflates no template layout and reads no attributes, unlike the real view.
        super(context, attrs);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(@NonNull NativeAd nativeAd) {
        // The real template also fills its views from the ad here.
        this.nativeAd = nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
