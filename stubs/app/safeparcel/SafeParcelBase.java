package app.safeparcel;

import android.os.Parcelable;

// Stand-in for play-services-basement's AbstractSafeParcelable, extended by the merged
// play-services-auth-base ProxyRequest/ProxyResponse in app.proxy; no job reaches that code.
public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
