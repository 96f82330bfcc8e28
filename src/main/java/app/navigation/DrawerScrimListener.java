/*
 * Applies a running animator's progress to a view on each frame. Kind 0 fades a DrawerLayout's
 * scrim toward transparent, and any other kind copies the animator's value onto a held view's
 * alpha. The target is cast on every update, so its type must match kind.
 */
package app.navigation;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.animation.AnimationUtils;

import views.ViewAlphaHolder;

public final class DrawerScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public DrawerScrimListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                float fraction = animation.getAnimatedFraction();
                // Linear interpolation from START_ALPHA at fraction 0 down to 0 at fraction 1; at
                // fraction 0.5 the alpha is halfway between.
                int alpha = AnimationUtils.lerp(ScrimConstants.START_ALPHA, 0, fraction);
                // Base scrim color 0x99000000 with the animated alpha applied
                int color = ColorUtils.setAlphaComponent(-1728053248, alpha);
                ((DrawerLayout) target).setScrimColor(color);
                break;
            default:
                ViewAlphaHolder holder = (ViewAlphaHolder) target;
                // The animator must produce float values, because the boxed value is cast to
                // float.
                float viewAlpha = (float) animation.getAnimatedValue();
                holder.view.setAlpha(viewAlpha);
                break;
        }
    }
}
