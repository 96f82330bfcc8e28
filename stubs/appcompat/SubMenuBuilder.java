package appcompat;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

// Stand-in for appcompat's view.menu.SubMenuBuilder (its private mParentMenu and mItem, and that
// item's private mId), used by the merged ActionMenuPresenter callback in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public abstract class SubMenuBuilder extends MenuBuilder {
    public MenuBuilder mParentMenu;
    public MenuItemImpl mItem;

    public SubMenuBuilder(Context context) {
        super(context);
    }

    // Stand-in for appcompat's MenuItemImpl (its id).
    public static class MenuItemImpl {
        public int mId;
    }
}
