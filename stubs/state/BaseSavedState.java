package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

// Stand-in for androidx.customview.view.AbsSavedState under the name material's merged
// NavigationView.SavedState (app.navigation.SavedBundleState) extends; no job reaches that code.
public abstract class BaseSavedState extends AbsSavedState {
    protected BaseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    protected BaseSavedState(Parcelable superState) {
        super(superState);
    }
}
