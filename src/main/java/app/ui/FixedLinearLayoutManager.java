package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Fixed answers: d() is always true and e() always false, whatever the direction.
 */
public final class FixedLinearLayoutManager extends LinearLayoutManager {
	public FixedLinearLayoutManager(int direction) {
		super(direction);
	}

	@Override
	public final boolean d() {
		return true;
	}

	@Override
	public final boolean e() {
		return false;
	}
}
