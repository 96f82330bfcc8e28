package l;

// Stand-in for appcompat's view.menu.SubMenuBuilder (mParentMenu L, its item M with id a), used by
// the merged ActionMenuPresenter callback in app.callbacks.MultiTypeDelegate; no job reaches that code.
public abstract class C_2 extends k_2 {
    public k_2 L;
    public Item M;

    // Stand-in for appcompat's MenuItemImpl (its id).
    public static class Item {
        public int a;
    }
}
