// Stand-in for smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener (GuideView / showcaseview,
// served only by JitPack): told when the guide is dismissed, with the view it pointed at.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
