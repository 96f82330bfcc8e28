/*
 * Lays out the book viewer's rows as a vertical, non-reversed list. After each layout pass, when
 * the viewer has set hasExplicitPosition, it flashes the row at the viewer's lastPosition.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.BookViewer;

import java.util.Objects;

public final class HighlightLayoutManager extends LinearLayoutManager {
  public final BookViewer viewer;

  // Flashes the background of the row the viewer was asked to jump to.
  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);
    int index = this.viewer.lastPosition;
    try {
      if (this.viewer.hasExplicitPosition) {
        // The flag is cleared before the holder lookup, so each request gets one attempt; if the
        // row has no holder yet, requireNonNull throws, the catch ends the attempt and no flash
        // runs.
        this.viewer.hasExplicitPosition = false;
        RecyclerView.ViewHolder holder = this.viewer.recyclerView.findViewHolderForAdapterPosition(index);
        Objects.requireNonNull(holder);
        ObjectAnimator animator = ObjectAnimator.ofObject(holder.itemView, "backgroundColor", new ArgbEvaluator(), new Object[]{this.viewer.getResources().getColor(R.color.flash_start), this.viewer.getResources().getColor(R.color.flash_end)});
        animator.setDuration(3500L);
        animator.setStartDelay(200L);
        animator.start();
      }
    } catch (Exception ignored) {
    }

  }

  public HighlightLayoutManager(BookViewer viewerFinal) {
    super(viewerFinal, 1, false);
    this.viewer = viewerFinal;
  }

}
