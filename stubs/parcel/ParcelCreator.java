package parcel;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the R8-merged ClassLoaderCreator of material's NavigationView.SavedState, used as
// app.navigation.SavedBundleState.CREATOR; no job reaches that code.
public class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public ParcelCreator(int kind) {
    }

    /**
     * Returns null here, while material's creator reads a NavigationView.SavedState from the
     * parcel.
     */
    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
