package l;

// Stand-in for appcompat's MenuPresenter.Callback (onCloseMenu b, onOpenSubMenu v), implemented by
// the merged presenter callbacks in app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface v_2 {
    void b(k_2 menu, boolean allMenusAreClosing);

    boolean v(k_2 subMenu);
}
