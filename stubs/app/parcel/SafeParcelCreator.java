package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for the R8-merged SafeParcelable CREATOR of play-services-auth-base's ProxyRequest (26)
// and ProxyResponse (27), used by app.proxy; no job reaches that code.
public class SafeParcelCreator implements Parcelable.Creator {
    public SafeParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Always null; the real creator reads the object back from the parcel.
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
