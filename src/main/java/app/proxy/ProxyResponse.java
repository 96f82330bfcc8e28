package app.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelCreator;
import app.safeparcel.SafeParcelBase;

public final class ProxyResponse extends SafeParcelBase
{
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new SafeParcelCreator(27);
    public final int versionCode;
    public final int statusCode;
    public final int errorCode;
    public final Bundle extras;
    public final byte[] body;
    public final PendingIntent pendingIntent;

    /**
     * The parameter order differs from the field order: pendingIntent comes third here. Callers
     * must pass arguments in this order, not the order the fields are declared.
     */
    public ProxyResponse(int versionCode, int statusCode, PendingIntent pendingIntent, int errorCode, Bundle extras, byte[] body)
    {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.extras = extras;
        this.body = body;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // All fields sit between e0 and g0. pendingIntent is the only field that is passed the
        // parcel flags. Field numbers 1 to 5 plus 1000 for versionCode must keep their pairing.
        int start = com.bumptech.glide.c_2.e0(20293, dest);
        com.bumptech.glide.c_2.h0(dest, 1, 4);
        dest.writeInt(statusCode);
        com.bumptech.glide.c_2.Y(dest, 2, pendingIntent, flags, false);
        com.bumptech.glide.c_2.h0(dest, 3, 4);
        dest.writeInt(errorCode);
        com.bumptech.glide.c_2.R(dest, 4, extras, false);
        com.bumptech.glide.c_2.S(dest, 5, body, false);
        com.bumptech.glide.c_2.h0(dest, 1000, 4);
        dest.writeInt(versionCode);
        com.bumptech.glide.c_2.g0(start, dest);
    }
}
