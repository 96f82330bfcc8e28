package m;

import l.v_2;

// Stand-in for appcompat's ActionMenuPresenter (mMenu c, mCallback e, mOpenSubMenuId K), read by
// the merged PopupPresenterCallback in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class k_2 {
    public l.k_2 c;
    public v_2 e;
    public int K;
}
