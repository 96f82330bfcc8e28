/*
 * Saves a Bundle alongside a view's parent saved state in a Parcel. Writing puts the super state
 * first and the bundle second, and the parcel constructor reads them back in that same order.
 */
package app.navigation;

import parcel.ParcelCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedBundleState extends AbsSavedState {
    /**
     * Parcels are turned back into instances through ParcelCreator.
     */
    public static final Parcelable.Creator<SavedBundleState> CREATOR = new ParcelCreator(5);
    public Bundle bundle;

    public SavedBundleState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        Bundle bundle1 = source.readBundle(classLoader);
        bundle = bundle1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(bundle);
    }

    /**
     * bundle stays null until assigned; Parcel.writeBundle accepts null, and reading it back then
     * gives null.
     */
    public SavedBundleState(Parcelable superState) {
        super(superState);
    }
}
