/*
 * A linear layout manager that is never reversed and always reports horizontal scrolling as
 * allowed and vertical scrolling as refused, whatever orientation is passed in.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FixedLinearLayoutManager extends LinearLayoutManager {
	public FixedLinearLayoutManager(Context context, int direction) {
		// The false is reverseLayout, so items are laid out from the start edge.
		super(context, direction, false);
	}

	@Override
	public final boolean canScrollHorizontally() {
		return true;
	}

	@Override
	public final boolean canScrollVertically() {
		return false;
	}
}
