package appcompat;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

// Stand-in for appcompat's package-private ActionMenuPresenter (mMenu, mCallback, mOpenSubMenuId),
// read by the merged PopupPresenterCallback in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class ActionMenuPresenter {
    public MenuBuilder mMenu;
    public MenuPresenter.Callback mCallback;
    public int mOpenSubMenuId;
}
