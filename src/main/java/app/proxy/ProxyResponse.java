/*
 * Carries the result of a proxied request (status code, error code, extras, body bytes and an
 * optional PendingIntent) across a Parcel. Reading goes through the shared SafeParcelCreator with
 * kind 27, and writing goes through writeToParcel below.
 */
package app.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelCreator;
import app.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ProxyResponse extends AbstractSafeParcelable
{
    /**
     * Kind 27 selects how the shared creator rebuilds this type, so the value must match the field
     * layout written below.
     */
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new SafeParcelCreator(27);
    public final int versionCode;
    public final int statusCode;
    public final int errorCode;
    public final Bundle extras;
    public final byte[] body;
    public final PendingIntent pendingIntent;

    /**
     * The parameter order differs from the field numbering: pendingIntent is the third argument
     * here but field 2 in the parcel.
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
        // All fields sit between beginObjectHeader and finishObjectHeader. pendingIntent is the
        // only field that is passed the parcel flags. Field numbers 1 to 5 plus 1000 for
        // versionCode must keep their pairing.
        int start = SafeParcelWriter.beginObjectHeader(20293, dest);
        // The header size of 4 matches the four bytes writeInt then adds for statusCode.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(statusCode);
        SafeParcelWriter.writeParcelable(dest, 2, pendingIntent, flags, false);
        // As with statusCode, errorCode is a 4-byte int under field 3.
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(errorCode);
        SafeParcelWriter.writeBundle(dest, 4, extras, false);
        SafeParcelWriter.writeByteArray(dest, 5, body, false);
        SafeParcelWriter.writeHeader(dest, 1000, 4);
        dest.writeInt(versionCode);
        SafeParcelWriter.finishObjectHeader(start, dest);
    }
}
