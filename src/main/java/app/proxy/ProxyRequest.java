package app.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelCreator;
import app.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ProxyRequest extends AbstractSafeParcelable
{
    /**
     * The creator is built with 26; ProxyResponse uses 27, so each class keeps its own value.
     */
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new SafeParcelCreator(26);
    public final int versionCode;
    public final String url;
    public final int method;
    public final long timeoutMillis;
    public final byte[] body;
    public final Bundle extras;

    public ProxyRequest(int versionCode, String url, int method, long timeoutMillis, byte[] body, Bundle extras)
    {
        this.versionCode = versionCode;
        this.url = url;
        this.method = method;
        this.timeoutMillis = timeoutMillis;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString()
    {
        return "ProxyRequest[ url: " + url + ", method: " + method + " ]";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // start is handed back to finishObjectHeader, so every field must be written between these
        // two calls. Each field carries a fixed number (1 to 5, and 1000 for versionCode). The size
        // passed before writeInt is 4 and before writeLong is 8, matching the bytes each writes.
        int start = SafeParcelWriter.beginObjectHeader(20293, dest);
        SafeParcelWriter.writeString(dest, 1, url, false);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(method);
        SafeParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(timeoutMillis);
        SafeParcelWriter.writeByteArray(dest, 4, body, false);
        SafeParcelWriter.writeBundle(dest, 5, extras, false);
        SafeParcelWriter.writeHeader(dest, 1000, 4);
        dest.writeInt(versionCode);
        SafeParcelWriter.finishObjectHeader(start, dest);
    }
}
